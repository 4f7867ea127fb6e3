/*
 * Keeps one list row in step with a LanvoDorTitleItem: a title label, a back button, a cover
 * image, a clickable container and a row background. The item's retracted flag, the flag returned
 * by getNightState() and its title are each registered in a numbered slot, and their change
 * notices set dirty bits. setData and invalidateAll add bits of their own. executeBindings takes
 * and clears the bits, reads only the values whose masks match, and writes visibility, drawables,
 * colours, click listeners and text into the views.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.PlayStateView;
import com.elrelor.android.newFramework.widget.SpectralGraphView;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import app.lanvodor.LanvoDorTitleItem;

/**
 * Binds one LanvoDorTitleItem to its row views. Dirty bits: 0x1 retracted, 0x2 listenState, 0x4 the item
 * itself, 0x8 title, 0x10 full refresh. A step runs when its mask shares a bit with the pending
 * set. For example, 0x15 covers retracted, the item and a full refresh.
 */
public class PlayItemBindingImpl extends LanvoDorListTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three views are found by id rather than by binding tag. Their values 5, 6 and 7 are the
        // array indices where mapBindings places them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_playing, 5);
        sViewsWithIds.put(R.id.iv_listen, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
    }
    // views
    @NonNull
    public final LinearLayout container2;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView titleView;
    /**
     * Overwritten with 0x10 by the constructor's invalidateAll before any pass runs. After
     * construction it is read and changed only under synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public PlayItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight array slots: tagged views 0 to 4 plus the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PlayItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3. Indices 3 and 4
        // are container and coverImage. Indices 6 and 5 are views found by id, so their tags are
        // not cleared below.
        super(bindingComponent, root, 4
            , (FrameLayout) bindings[3]
            , (ImageView) bindings[4]
            , (PlayStateView) bindings[6]
            , (SpectralGraphView) bindings[5]
            , (ProgressBar) bindings[7]
            );
        // Clears the marker tag that mapBindings used to find each tagged view.
        this.container.setTag(null);
        this.coverImage.setTag(null);
        this.container2 = (LinearLayout) bindings[0];
        this.container2.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Queues the first pass with only the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x10 is in every step mask, so on its own it
                // forces every read and write.
                mDirtyFlags = 0x10L;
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
        // Only id 2 is accepted. A non-null value of another type throws ClassCastException in the
        // cast.
        if (2 == variableId) {
            setData((LanvoDorTitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable LanvoDorTitleItem Data) {
        // Slot 2 now watches the new item so onChangeVar can flag whole-item changes. 0x4 is in
        // every step mask, so a new item re-reads and re-registers every slot.
        updateRegistration(2, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is registered to getNightState() but flags the listenState bit 0x2. Each cast
        // must match what its slot registers.
        switch (localFieldId) {
            case 0 :
                return onChangeDataRetracted((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataListenState((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVar((LanvoDorTitleItem) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeDataRetracted(ObservableBoolean Data, int fieldId) {
        // Only fieldId 0, the whole-object change, sets a bit. Other ids return false and leave
        // the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeDataListenState(ObservableBoolean Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVar(LanvoDorTitleItem Var, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock, so a change made during this pass
            // schedules a new one.
            mDirtyFlags = 0;
        }
        // With a null item, retracted reads as false (INVISIBLE), the title and listeners are
        // null, and the fixed drawables and colours are still applied with the non-light ripples.
        LanvoDorTitleItem var = mData;
        String dataTitleGet = null;
        Drawable backButtonImage = null;
        Drawable coverImageImage = null;
        Drawable coverImageBackground = null;
        Drawable backButtonBackground = null;
        View.OnClickListener playClickListener = null;
        View.OnClickListener shareClickListener = null;
        View.OnClickListener backClickListener = null;
        int container2BackgroundColor = 0;
        int titleViewTextColor = 0;
        int retractedVisibility = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                    ObservableBoolean dataRetracted = null;
                    if (var != null) {
                        dataRetracted = var.retracted;
                    }
                    // Re-points slot 0 at the item's current retracted flag. A null flag
                    // unregisters the slot.
                    updateRegistration(0, dataRetracted);

                    boolean dataRetractedGet = false;
                    if (dataRetracted != null) {
                        dataRetractedGet = dataRetracted.get();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(dataRetractedGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                    // read data.retracted.get() ? View.VISIBLE : View.INVISIBLE
                    retractedVisibility = ((dataRetractedGet) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            // 0x16 is full refresh, the item and the listenState bit 0x2.
            if ((dirtyFlags & 0x16L) != 0) {
                    ObservableBoolean dataListenState = null;
                    if (var != null) {
                        dataListenState = var.getNightState();
                    }
                    updateRegistration(1, dataListenState);

                    boolean dataListenStateGet = false;
                    if (dataListenState != null) {
                        dataListenStateGet = dataListenState.get();
                    }
                if((dirtyFlags & 0x16L) != 0) {
                    if(dataListenStateGet) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // These four values come from fixed resources whatever the state. Only the two
                    // ripple backgrounds below depend on it.
                    backButtonImage = AppCompatResources.getDrawable(backButton.getContext(), R.drawable.ic_left_arrow_black);
                    titleViewTextColor = getColorFromResource(titleView, R.color.color_txt_333333);
                    coverImageImage = AppCompatResources.getDrawable(coverImage.getContext(), R.drawable.ic_daynight_share);
                    container2BackgroundColor = getColorFromResource(container2, R.color.color_bg_FFFFFF);
                    // light ripples while data.listenState is set
                    Context backButtonContext = backButton.getContext();
                    backButtonBackground = dataListenStateGet
                            ? AppCompatResources.getDrawable(backButtonContext, io.galvafen.library.R.drawable.ripple_default_light)
                            : AppCompatResources.getDrawable(backButtonContext, io.galvafen.library.R.drawable.ripple_default);
                    Context coverImageContext = coverImage.getContext();
                    coverImageBackground = dataListenStateGet
                            ? AppCompatResources.getDrawable(coverImageContext, io.galvafen.library.R.drawable.ripple_default_light)
                            : AppCompatResources.getDrawable(coverImageContext, io.galvafen.library.R.drawable.ripple_default);
            }
            // Listeners are not observed. They are read only on a new item or a full refresh, and
            // a null item leaves all three null, so the views' listeners are cleared.
            if ((dirtyFlags & 0x14L) != 0 && var != null) {
                    playClickListener = var.getPlayClickListener();
                    shareClickListener = var.getShareClickListener();
                    backClickListener = var.getBackClickListener();
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<String> title = null;
                    if (var != null) {
                        title = var.title;
                    }
                    // Slot 3 tracks the item's current title field. A title change flags 0x8,
                    // which matches only 0x1c, so only this read and the text write run again.
                    updateRegistration(3, title);
                if (title != null) {
                    dataTitleGet = title.get();
                }
            }
        }
        // Example: setData with a new item gives 0x4, which matches 0x14, 0x15, 0x16 and 0x1c, so
        // every write below runs.
        if ((dirtyFlags & 0x14L) != 0) {
            this.container.setOnClickListener(playClickListener);
            this.coverImage.setOnClickListener(shareClickListener);
            this.backButton.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The same visibility value goes to both the container and the title.
            BaseBindingAdapter.visibility(this.container, retractedVisibility);
            BaseBindingAdapter.visibility(this.titleView, retractedVisibility);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The background, image and colour writes all follow the state step, so they always
            // run together.
            ViewBindingAdapter.setBackground(this.coverImage, coverImageBackground);
            ImageViewBindingAdapter.setImageDrawable(this.coverImage, coverImageImage);
            BaseBindingAdapter.backgroundColor(this.container2, container2BackgroundColor);
            ViewBindingAdapter.setBackground(this.backButton, backButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.backButton, backButtonImage);
            this.titleView.setTextColor(titleViewTextColor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null title field or a null item passes null text.
            TextViewBindingAdapter.setText(this.titleView, dataTitleGet);
        }
    }
}
