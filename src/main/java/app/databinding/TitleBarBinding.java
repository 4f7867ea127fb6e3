/*
 * Binds a title bar to a CommonTitleViewModel: a root LinearLayout, four ImageViews, a TextView
 * and two container layouts that are only looked up by id. Three sources set dirty bits: the
 * model's moreIcon drawable observable (slot 0, bit 0x1), its isNight observable (slot 1, bit 0x2)
 * and the model itself (slot 2, bit 0x4); 0x8 marks a full refresh. Under the 0xd mask,
 * executeBindings sets imageThree from moreIcon. Under the 0xe mask it reloads three fixed icons,
 * the title text color and the bar background from resources; the containers receive no values
 * here.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elrelor.android.R;

import app.browser.CommonTitleViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TitleBarBinding extends CommonTitleBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are listed here so that mapBindings places
     * them at fixed indices.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The left and right containers land at indices 6 and 7, after the bound views at indices
        // 0 to 5.
        sViewsWithIds.put(R.id.ll_left_container, 6);
        sViewsWithIds.put(R.id.ll_right_container, 7);
    }
    // views
    @NonNull
    public final LinearLayout containerLayout;

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views in all: index 0 is the root, 1 to 5 are the bound images and text, and 6 and
        // 7 are the two containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for moreIcon, 1 for isNight and 2 for the model. These numbers
        // must match onFieldChange and every updateRegistration call.
        super(bindingComponent, root, 3
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            );
        // Clears the layout tags that mapBindings used to locate the bound views; the two
        // containers, found by id, are not touched here.
        this.imageOne.setTag(null);
        this.imageTwo.setTag(null);
        this.imageThree.setTag(null);
        this.imageFour.setTag(null);
        this.textView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both 0xd and 0xe, so the first pass sets every icon, the text color
                // and the background; it also replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setCommonTitle((CommonTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonTitle(@Nullable CommonTitleViewModel commonTitle) {
        // Moves the slot 2 listener to the new model. With null, the old listener is dropped and
        // the next pass binds a null more icon.
        updateRegistration(2, commonTitle);
        this.mCommonTitle = commonTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler flags only fieldId 0; other property ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawable((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onChangeIsNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((CommonTitleViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(CommonTitleViewModel ViewModel, int fieldId) {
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
    public final boolean onChangeIsNight(ObservableBoolean isNight, int fieldId) {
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
    public final boolean onChangeDrawable(ObservableField<Drawable> drawable, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so changes made during this pass schedule
            // the next one.
            mDirtyFlags = 0;
        }
        Drawable commonTitleMoreIcon = null;
        ObservableField<Drawable> commonTitleMoreIconcommonTitleGetMoreIcon = null;
        boolean commonTitleIsNightGet = false;
        CommonTitleViewModel commonTitle = this.mCommonTitle;
        int textViewColorAndroidColorColor_txt_333333 = 0;
        int containerLayoutColorAndroidColorColor_bg_FFFFFF = 0;
        Drawable imageOneCompatMAndroidContentContextImageOneGetContextDrawabledrawable_ic_left_arrow_black = null;
        Drawable imageFourCompatMAndroidContentContextImageFourGetContextDrawabledrawable_ic_black_share = null;
        Drawable imageTwoCompatMAndroidContentContextImageTwoGetContextDrawabledrawable_ic_give_gift_bottom = null;
        ObservableBoolean commonTitleIsNight = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is full refresh 0x8, model 0x4 and moreIcon 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                if (commonTitle != null) {
                    // read commonTitle.moreIcon
                    commonTitleMoreIconcommonTitleGetMoreIcon = commonTitle.moreIcon;
                }
                // Points slot 0 at the model's current moreIcon field, which is read as a public
                // field. A null model or field clears the slot, and imageThree then receives a
                // null drawable.
                updateRegistration(0, commonTitleMoreIconcommonTitleGetMoreIcon);

                if (commonTitleMoreIconcommonTitleGetMoreIcon != null) {
                    // read commonTitle.moreIcon.get()
                    commonTitleMoreIcon = commonTitleMoreIconcommonTitleGetMoreIcon.get();
                }
            }
            // 0xe is full refresh 0x8, model 0x4 and isNight 0x2. Example: toggling night sets
            // 0x2; 0x2 & 0xe is nonzero but 0x2 & 0xd is 0, so the fixed icons and colors are
            // reloaded while imageThree keeps its drawable.
            if ((dirtyFlags & 0xeL) != 0) {

                if (commonTitle != null) {
                    // read commonTitle.isNight
                    commonTitleIsNight = commonTitle.isNight;
                }
                updateRegistration(1, commonTitleIsNight);

                if (commonTitleIsNight != null) {
                    // read commonTitle.isNight.get()
                    commonTitleIsNightGet = commonTitleIsNight.get();
                }

                if ((dirtyFlags & 0xeL) != 0) {
                    if (commonTitleIsNightGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                // Drawables are loaded through AppCompatResources with each view's own context,
                // and colors through getColorFromResource. Each resource is the same whichever
                // value isNight holds, so a toggle only reads them again through the current
                // context.
                imageOneCompatMAndroidContentContextImageOneGetContextDrawabledrawable_ic_left_arrow_black = AppCompatResources.getDrawable(imageOne.getContext(), R.drawable.ic_left_arrow_black);
                textViewColorAndroidColorColor_txt_333333 = getColorFromResource(textView, R.color.color_txt_333333);
                imageTwoCompatMAndroidContentContextImageTwoGetContextDrawabledrawable_ic_give_gift_bottom = AppCompatResources.getDrawable(imageTwo.getContext(), R.drawable.ic_give_gift_bottom);
                containerLayoutColorAndroidColorColor_bg_FFFFFF = getColorFromResource(containerLayout, R.color.color_bg_FFFFFF);
                imageFourCompatMAndroidContentContextImageFourGetContextDrawabledrawable_ic_black_share = AppCompatResources.getDrawable(imageFour.getContext(), R.drawable.ic_black_share);
            }
        }
        // These values are written only under the mask that just computed them, so the views never
        // receive the null or 0 defaults left by a skipped block.
        if ((dirtyFlags & 0xeL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageOne, imageOneCompatMAndroidContentContextImageOneGetContextDrawabledrawable_ic_left_arrow_black);
            ImageViewBindingAdapter.setImageDrawable(this.imageTwo, imageTwoCompatMAndroidContentContextImageTwoGetContextDrawabledrawable_ic_give_gift_bottom);
            ImageViewBindingAdapter.setImageDrawable(this.imageFour, imageFourCompatMAndroidContentContextImageFourGetContextDrawabledrawable_ic_black_share);

            this.textView.setTextColor(textViewColorAndroidColorColor_txt_333333);

            BaseBindingAdapter.backgroundColor(this.containerLayout, containerLayoutColorAndroidColorColor_bg_FFFFFF);
        }
        // Example: the model replaces moreIcon's drawable, which reports slot 0 with fieldId 0.
        // The flags become 0x1, only this block runs, and imageThree gets the new drawable.
        if ((dirtyFlags & 0xdL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageThree, commonTitleMoreIcon);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
