/*
 * Binds a ReaderTitleViewModel to a root LinearLayout, image views and a RelativeLayout.
 * Notifications reach onFieldChange, which ORs one bit per source into mDirtyFlags.
 * executeBindings then takes and clears those bits under the lock, reads and re-registers only the
 * observables whose masks match, and writes images, backgrounds, visibility, selection and click
 * listeners. data.notPurchased picks light or default ripple backgrounds, while each other
 * observable drives a single view property. Until setData or setVariable supplies a view model,
 * every view-model value read is null or false.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.reader.ReaderTitleViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.CircularProgressView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class VipBannerBinding extends ItemReaderListTitleBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven view ids map to slots 7 to 17, so mapBindings also finds these views by id. The
     * constructor passes them on to the base class.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_layout, 7);
        sViewsWithIds.put(R.id.iv_progress, 8);
        sViewsWithIds.put(R.id.iv_round, 9);
        sViewsWithIds.put(R.id.ll_vip_tip, 10);
        sViewsWithIds.put(R.id.tv_vip_tip, 11);
        sViewsWithIds.put(R.id.iv_vip_tip_close, 12);
        sViewsWithIds.put(R.id.ll_trail_tip, 13);
        sViewsWithIds.put(R.id.tv_trail_tip_num, 14);
        sViewsWithIds.put(R.id.tv_trail_tip, 15);
        sViewsWithIds.put(R.id.ll_expiring, 16);
        sViewsWithIds.put(R.id.tv_expiring_tip, 17);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final RelativeLayout mboundView3;

    /**
     * Eighteen slots, since the id table reaches index 17.
     */
    public VipBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public VipBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local field ids, 0 to 6, that onFieldChange dispatches.
        super(bindingComponent, root, 7
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (CircularProgressView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[14]
            , (TextView) bindings[11]
            );
        this.coverImage.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        // invalidateAll sets mDirtyFlags to exactly 0x80, so the first executeBindings binds every
        // view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: every inner mask in executeBindings contains 0x80, so this one bit
     * refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 2 is accepted and passed to setData; any other id returns false. A value of
     * the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((ReaderTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering under local id 1 routes the view model's own notifications to onViewModelChange.
     * Bit 0x2 is in every inner mask, so a new view model re-reads everything. setData(null), for
     * instance, leaves all five click listeners null, passes false for both visibilities and the
     * selection, and picks the default ripples.
     */
    @Override
    public void setData(@Nullable ReaderTitleViewModel data) {
        updateRegistration(1, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The registration id, not the handler name, decides which field a handler serves: 0
        // data.notPurchased, 1 data, 2 data.bookmarkIcon, 3 data.isPayRequired, 4 data.moreIcon, 5
        // data.isFavorite, 6 data.isAttached.
        switch (localFieldId) {
            case 0 :
                return onVisibleChange((ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChange((ReaderTitleViewModel) object, fieldId);
            case 2 :
                return onIconChange((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onSelectedChange((ObservableBoolean) object, fieldId);
            case 4 :
                return onImageChange((ObservableField<Drawable>) object, fieldId);
            case 5 :
                return onEnabledChange((ObservableBoolean) object, fieldId);
            case 6 :
                return onThemeChange((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Handles id 0, data.notPurchased. Bit 0x1 meets only mask 0x83, so a purchase change reloads
     * the fixed images, the root colour and the four ripple backgrounds, and nothing else.
     */
    public final boolean onVisibleChange(ObservableBoolean data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles id 1, the view model itself. Only fieldId 0 sets 0x2; any other fieldId returns
     * false and schedules nothing.
     */
    public final boolean onViewModelChange(ReaderTitleViewModel data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onIconChange(ObservableField<Drawable> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles id 3, data.isPayRequired. Bit 0x8 meets only mask 0x8a, which re-reads the flag and
     * updates coverImage's visibility alone.
     */
    public final boolean onSelectedChange(ObservableBoolean data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles id 4, data.moreIcon. Bit 0x10 meets only 0x92, which sets coverImage's image.
     */
    public final boolean onImageChange(ObservableField<Drawable> data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles id 5, data.isFavorite. Bit 0x20 meets only 0xa2, so mboundView3's selected state is
     * the one view touched.
     */
    public final boolean onEnabledChange(ObservableBoolean data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Handles id 6, data.isAttached. Bit 0x40 meets only 0xc2, which updates iconOne's visibility.
     */
    public final boolean onThemeChange(ObservableBoolean data, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copying and clearing under the lock keeps notifications that arrive mid-pass for the next
     * pass. Every inner mask is 0x82 plus at most one field bit, so each observable's read,
     * registration and view writes run independently. For example, a pass holding only 0x20 skips
     * every block except the two keyed to 0xa2.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        View.OnClickListener dataThemeClickListener = null;
        View.OnClickListener dataCollectClickListener = null;
        View.OnClickListener dataBuyClickListener = null;
        View.OnClickListener dataShareClickListener = null;
        View.OnClickListener dataDetailClickListener = null;
        Drawable dataIconGet = null;
        ObservableField<Drawable> dataIcon = null;
        boolean dataIsFavoriteGet = false;
        ObservableBoolean dataIsFavorite = null;
        boolean dataIsPayRequiredGet = false;
        ObservableBoolean dataIsPayRequired = null;
        Drawable dataMoreIconGet = null;
        ObservableField<Drawable> dataMoreIcon = null;
        boolean dataIsAttachedGet = false;
        ObservableBoolean dataIsAttached = null;
        ReaderTitleViewModel data = this.mData;
        ObservableBoolean dataNotPurchased = null;
        boolean dataNotPurchasedGet = false;
        Drawable mboundView1Image = null;
        Drawable mboundView1Background = null;
        int mboundView0Color = 0;
        Drawable coverImageBackground = null;
        Drawable iconOneImage = null;
        Drawable iconOneBackground = null;
        Drawable mboundView2Image = null;
        Drawable mboundView2Background = null;

        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {

                    if (data != null) {
                        // read data.notPurchased
                        dataNotPurchased = data.notPurchased;
                    }
                    // Registering on each read keeps id 0 tied to the ObservableBoolean that data
                    // currently holds. With data null, the flag reads false.
                    updateRegistration(0, dataNotPurchased);


                    if (dataNotPurchased != null) {
                        // read data.notPurchased.get()
                        dataNotPurchasedGet = dataNotPurchased.get();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(dataNotPurchasedGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // The three images and mboundView0's colour come from fixed resources and
                    // don't depend on notPurchased. They are simply reloaded with the ripples
                    // whenever 0x83 is met.
                    mboundView1Image = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.ic_left_arrow_black);
                    mboundView0Color = ViewDataBinding.getColorFromResource(mboundView0, R.color.color_bg_FFFFFF);
                    // ripple backgrounds use the light variant while data.notPurchased is true
                    coverImageBackground = AppCompatResources.getDrawable(coverImage.getContext(), dataNotPurchasedGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                    iconOneImage = AppCompatResources.getDrawable(iconOne.getContext(), R.drawable.ic_black_share);
                    mboundView2Background = AppCompatResources.getDrawable(mboundView2.getContext(), dataNotPurchasedGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                    mboundView2Image = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.no_night_font_size_title);
                    mboundView1Background = AppCompatResources.getDrawable(mboundView1.getContext(), dataNotPurchasedGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                    iconOneBackground = AppCompatResources.getDrawable(iconOne.getContext(), dataNotPurchasedGet ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
            }

            // The listeners are read through getters only when data is non-null. With no view
            // model all five stay null, so the writes under 0x82 remove every view's click
            // listener.
            if ((dirtyFlags & 0x82L) != 0) {

                    if (data != null) {
                        // read data.themeClickListener
                        dataThemeClickListener = data.getThemeClickListener();
                        // read data.collectClickListener
                        dataCollectClickListener = data.getCollectClickListener();
                        // read data.buyClickListener
                        dataBuyClickListener = data.getBuyClickListener();
                        // read data.shareClickListener
                        dataShareClickListener = data.getShareClickListener();
                        // read data.detailClickListener
                        dataDetailClickListener = data.getDetailClickListener();
                    }
            }
            // 0x86 is data.bookmarkIcon, which sets the image of iconTwo.
            if ((dirtyFlags & 0x86L) != 0) {

                    if (data != null) {
                        // read data.bookmarkIcon
                        dataIcon = data.bookmarkIcon;
                    }
                    updateRegistration(2, dataIcon);


                    if (dataIcon != null) {
                        // read data.bookmarkIcon.get()
                        dataIconGet = dataIcon.get();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (data != null) {
                        // read data.isPayRequired
                        dataIsPayRequired = data.isPayRequired;
                    }
                    updateRegistration(3, dataIsPayRequired);


                    if (dataIsPayRequired != null) {
                        // read data.isPayRequired.get()
                        dataIsPayRequiredGet = dataIsPayRequired.get();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (data != null) {
                        // read data.moreIcon
                        dataMoreIcon = data.moreIcon;
                    }
                    updateRegistration(4, dataMoreIcon);


                    if (dataMoreIcon != null) {
                        // read data.moreIcon.get()
                        dataMoreIconGet = dataMoreIcon.get();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (data != null) {
                        // read data.isFavorite
                        dataIsFavorite = data.isFavorite;
                    }
                    updateRegistration(5, dataIsFavorite);


                    if (dataIsFavorite != null) {
                        // read data.isFavorite.get()
                        dataIsFavoriteGet = dataIsFavorite.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (data != null) {
                        // read data.isAttached
                        dataIsAttached = data.isAttached;
                    }
                    updateRegistration(6, dataIsAttached);


                    if (dataIsAttached != null) {
                        // read data.isAttached.get()
                        dataIsAttachedGet = dataIsAttached.get();
                    }
            }
        }
        // coverImage gets only its ripple background in this group; its image comes from
        // data.moreIcon under 0x92. iconOne's image is the fixed share drawable.
        if ((dirtyFlags & 0x83L) != 0) {

            ViewBindingAdapter.setBackground(this.coverImage, coverImageBackground);
            ViewBindingAdapter.setBackground(this.iconOne, iconOneBackground);
            ImageViewBindingAdapter.setImageDrawable(this.iconOne, iconOneImage);
            BaseBindingAdapter.backgroundColor(this.mboundView0, mboundView0Color);
            ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Image);
            ViewBindingAdapter.setBackground(this.mboundView2, mboundView2Background);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, mboundView2Image);
        }
        if ((dirtyFlags & 0x82L) != 0) {

            this.coverImage.setOnClickListener(dataCollectClickListener);
            this.iconOne.setOnClickListener(dataShareClickListener);
            this.mboundView1.setOnClickListener(dataDetailClickListener);
            this.mboundView2.setOnClickListener(dataThemeClickListener);
            this.mboundView3.setOnClickListener(dataBuyClickListener);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.coverImage, dataMoreIconGet);
        }
        // coverImage's visibility follows data.isPayRequired; false is passed when data or the
        // field is null.
        if ((dirtyFlags & 0x8aL) != 0) {

            BaseBindingAdapter.visible(this.coverImage, dataIsPayRequiredGet);
        }
        // iconOne's visibility follows data.isAttached, with the same false fallback.
        if ((dirtyFlags & 0xc2L) != 0) {

            BaseBindingAdapter.visible(this.iconOne, dataIsAttachedGet);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.iconTwo, dataIconGet);
        }
        // mboundView3's selected state follows data.isFavorite, and is false when data or the
        // field is null.
        if ((dirtyFlags & 0xa2L) != 0) {

            BaseBindingAdapter.selected(this.mboundView3, dataIsFavoriteGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.notPurchased
        flag 1 (0x2L): data
        flag 2 (0x4L): data.icon
        flag 3 (0x8L): data.isPayRequired
        flag 4 (0x10L): data.moreIcon
        flag 5 (0x20L): data.isFavorite
        flag 6 (0x40L): data.isAttached
        flag 7 (0x80L): invalidateAll
        flags 8 to 23: data.notPurchased.get(), false on even flags and true on odd flags
    flag mapping end*/
}
