/*
 * Drives a page layout's night-mode styling. This covers the background colours of the content
 * frame, title layout, title bar and top layout, the title and search text colours, and the search
 * button drawable. setData stores a PlayerRecyclerViewModel and listens to it in slot 1.
 * executeBindings listens in slot 0 to the ObservableBoolean from the model's getNightMode(). Any
 * notification or invalidateAll sets a bit. The pass then recomputes all nine view properties and
 * applies them together.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.list.PlayerRecyclerViewModel;
import app.widget.BaseRefreshViewModel;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds the night-mode colours and the search button drawable from data.getNightMode(). Bits: 0x1
 * night flag changed, 0x2 data replaced or notified, 0x4 full invalidate. 0x8 to 0x100000 exist
 * only within one pass.
 */
public class PageStateBinding extends IncludePlayerRecyclerBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 18 of the 19-slot array are found by id; slots 0 to 8 have no entry and are
     * filled by mapBindings on its own.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // dirty flag
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.global_top_plugin, 9);
        sViewsWithIds.put(R.id.lly_header, 10);
        sViewsWithIds.put(R.id.fl_content, 11);
        sViewsWithIds.put(R.id.ll_con, 12);
        sViewsWithIds.put(R.id.top_plugin, 13);
        sViewsWithIds.put(R.id.foot_container, 14);
        sViewsWithIds.put(R.id.lly_empty, 15);
        sViewsWithIds.put(R.id.lly_network_error, 16);
        sViewsWithIds.put(R.id.fl_loading, 17);
        sViewsWithIds.put(R.id.loading_view, 18);
    }

    /**
     * Inflation entry point; mapBindings walks root into 19 slots for the three-argument
     * constructor.
     */
    public PageStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Bits are read and cleared under the lock so a notification during the pass schedules a
        // new pass instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel data = mData;
        // All three stored bits lie in 0x7, so any pending bit redoes the whole pass. For example,
        // setData alone gives nightChanged 0x2 and still re-reads night mode from the new model.
        long nightChanged = dirtyFlags & 0x7L;
        ObservableBoolean observableField = null;
        Drawable btnSearchBackground = null;
        boolean dataIsNight = false;
        int contentFrameColor = 0;
        int tvTitleTextColor;
        int titleBarColor;
        int topLayoutColor;
        int tvSearchBgTextColor;
        int tvSearchTextColor;
        int tvSearchBgColor;
        int titleLayoutColor;

        if (nightChanged != 0) {
            if (data != null) {
                // read data.getNightMode()
                observableField = data.getNightMode();
            }
            // Re-registering slot 0 each pass moves the night listener to whatever getNightMode()
            // now returns, or clears it when that or data is null.
            updateRegistration(0, observableField);

            // A missing model or field reads as false.
            if (observableField != null) {
                // read data.getNightMode().get()
                dataIsNight = observableField.get();
            }
            if (nightChanged != 0) {
                if (dataIsNight) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x20000L;
                }
            }
            // Every value below comes from a fixed resource id whichever branch ran. Colours are
            // resolved through each target view's own context, and the drawable through
            // btnSearch's context.
            tvSearchTextColor = getColorFromResource(tvSearch, R.color.color_txt_FFFFFF);
            tvTitleTextColor = getColorFromResource(tvTitle, R.color.color_txt_C6B178);
            btnSearchBackground = AppCompatResources.getDrawable(btnSearch.getContext(), R.drawable.shape_oval_f0dd71_dp12);
            titleBarColor = getColorFromResource(titleBar, R.color.color_bg_FBFBFB);
            topLayoutColor = getColorFromResource(topLayout, R.color.color_bg_FFFFFF);
            tvSearchBgTextColor = getColorFromResource(tvSearchBg, R.color.color_txt_28354A);
            contentFrameColor = getColorFromResource(contentFrame, R.color.color_bg_FBFBFB);
            // tvSearchBg receives two values: this background colour and the text colour read
            // above.
            tvSearchBgColor = getColorFromResource(tvSearchBg, R.color.color_bg_F1EEE4);
            titleLayoutColor = getColorFromResource(titleLayout, R.color.color_bg_FFFFFF);
        } else {
            titleLayoutColor = 0;
            tvSearchBgTextColor = 0;
            tvSearchTextColor = 0;
            tvTitleTextColor = 0;
            tvSearchBgColor = 0;
            titleBarColor = 0;
            topLayoutColor = 0;
        }
        // There is no finer mask here, so any notification rewrites every colour and the search
        // drawable together.
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(contentFrame, contentFrameColor);
            BaseBindingAdapter.backgroundColor(titleLayout, titleLayoutColor);
            BaseBindingAdapter.backgroundColor(titleBar, titleBarColor);
            BaseBindingAdapter.backgroundColor(topLayout, topLayoutColor);
            tvTitle.setTextColor(tvTitleTextColor);
            // setBackground replaces btnSearch's whole background drawable.
            ViewBindingAdapter.setBackground(btnSearch, btnSearchBackground);
            BaseBindingAdapter.backgroundColor(tvSearchBg, tvSearchBgColor);
            tvSearchBg.setTextColor(tvSearchBgTextColor);
            tvSearch.setTextColor(tvSearchTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing pending bits with 0x4 loses nothing, since every check in executeBindings
            // uses 0x7.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (2 == variableId) {
            setData((PlayerRecyclerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable PlayerRecyclerViewModel Data) {
        // Slot 1 moves from the old model to the new one before it is stored, so the old model's
        // notifications stop counting.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the night-mode ObservableBoolean and slot 1 the model; any other slot is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIsNight((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeData((PlayerRecyclerViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeData(PlayerRecyclerViewModel Data, int fieldId) {
        // Only whole-object notifications (fieldId 0) count; single-property notifications are
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDataIsNight(ObservableBoolean IsNight, int fieldId) {
        // ObservableBoolean.set sends fieldId 0 when the value changes, so each flip sets 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public PageStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the listener slot count; every cast must match the view type at its slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 2, (FrameLayout) bindings[11], (PercentFrameLayout) bindings[17],
                (FrameLayout) bindings[14], (FrameLayout) bindings[9], (FrameLayout) bindings[8],
                (LinearLayout) bindings[12], (LinearLayout) bindings[4], (RelativeLayout) bindings[3],
                (LinearLayout) bindings[15], (LinearLayout) bindings[2], (LinearLayout) bindings[10],
                (LinearLayout) bindings[16], (MaterialProgressBar) bindings[18], (TextView) bindings[5],
                (RelativeLayout) bindings[6], (FrameLayout) bindings[13], (TextView) bindings[1],
                (TextView) bindings[7]);
        // Clearing the matched binding tags keeps these views from being bound twice;
        // invalidateAll then queues the first full pass.
        contentFrame.setTag(null);
        titleLayout.setTag(null);
        titleBar.setTag(null);
        topLayout.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        tvTitle.setTag(null);
        btnSearch.setTag(null);
        tvSearchBg.setTag(null);
        tvSearch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
