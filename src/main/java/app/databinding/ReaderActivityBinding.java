/*
 * Binds an activity layout to a LanvoDorPresenter, finding fourteen views and recoloring two of
 * them. The root ConstraintLayout and a footer LinearLayout are kept here; the other twelve go to
 * the superclass, each located by id through viewIdMap. Two observable slots, the presenter's
 * night state (bit 1) and the presenter itself (bit 2), plus the full-rebind bit 4 feed
 * dirtyFlags. Whenever any of those three bits is set, executeBindings re-reads the night state
 * and repaints both backgrounds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import app.viewmodel3.LanvoDorPresenter;
import app.widget.BaseRefreshViewModel;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReaderActivityBinding extends ActivityLanvoDorBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps view resource ids to their index in objects. Indices 0 and 1 are absent; they are the
     * two views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;

    public ReaderActivityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Fourteen views, indices 0 to 13, filled from binding tags and viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 14, includedLayouts, viewIdMap));
    }

    public ReaderActivityBinding(DataBindingComponent component, View root, Object[] objects) {
        // 2 is the slot count: slot 0 is the night state, slot 1 the presenter.
        super(component, root, 2, (AppBarLayout) objects[4], (PercentFrameLayout) objects[8], (LinearLayout) objects[11], (LinearLayout) objects[10], (LinearLayout) objects[6], (LinearLayout) objects[12], (LinearLayout) objects[5], (LinearLayout) objects[7], (FrameLayout) objects[2], (MaterialProgressBar) objects[9], (LinearLayout) objects[3], (TextView) objects[13]);
        // All ones only briefly: invalidateAll below replaces the mask with 4.
        this.dirtyFlags = -1;
        this.contentLayout = (ConstraintLayout) objects[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (LinearLayout) objects[1];
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is bit 2, inside the mask 7 that guards every step of executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered in executeBindings and slot 1 in setViewModel; any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeMenuFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((LanvoDorPresenter) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeMenuFlag(ObservableBoolean object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModel(LanvoDorPresenter presenter, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so a change made during the pass sets a new bit and
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read as a BaseRefreshViewModel for getNightState(). A null presenter leaves nightState
        // null and the night flag false.
        BaseRefreshViewModel viewModel = this.mViewModel;
        int contentLayoutColorFFFFFF = 0;
        int contentLayoutColorFBFBFB = 0;
        boolean nightStateGet = false;
        // 7 covers bits 0, 1 and 2: a night-state change, a new presenter or invalidateAll. After
        // invalidateAll the mask is 4, and 4 & 7 = 4, so the block runs.
        if ((dirtyFlags & 7) != 0) {
            ObservableBoolean nightState;
            if (viewModel != null) {
                nightState = viewModel.getNightState();
            } else {
                nightState = null;
            }
            // Re-registering slot 0 follows the presenter's current night observable; null
            // unregisters the previous one.
            updateRegistration(0, nightState);
            if (nightState != null) {
                nightStateGet = nightState.get();
            }
            if ((dirtyFlags & 7) != 0) {
                // Bits 8 to 64 exist only in this local copy; the colors below come from the same
                // two resources either way.
                if (nightStateGet) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                }
            }
            // Each color is resolved against the context of the view it will paint.
            contentLayoutColorFBFBFB = getColorFromResource(this.contentLayout, R.color.color_bg_FBFBFB);
            contentLayoutColorFFFFFF = getColorFromResource(this.footerLayout, R.color.color_bg_FFFFFF);
        }
        // Same mask as the read, so the zero defaults never reach the views.
        if ((dirtyFlags & 7) != 0) {
            BaseBindingAdapter.backgroundColor(this.contentLayout, contentLayoutColorFBFBFB);
            BaseBindingAdapter.backgroundColor(this.footerLayout, contentLayoutColorFFFFFF);
        }
    }

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.lly_status, 2);
        viewIdMap.put(R.id.reader_header, 3);
        viewIdMap.put(R.id.app_bar, 4);
        viewIdMap.put(R.id.lly_header, 5);
        viewIdMap.put(R.id.ll_pager, 6);
        viewIdMap.put(R.id.lly_list_footer, 7);
        viewIdMap.put(R.id.fl_loading, 8);
        viewIdMap.put(R.id.loading_view, 9);
        viewIdMap.put(R.id.ll_mini_player, 10);
        viewIdMap.put(R.id.ll_bottom_menu, 11);
        viewIdMap.put(R.id.ll_tips_limit_buy, 12);
        viewIdMap.put(R.id.tv_limit_buy, 13);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted; other ids return false so the caller knows the variable
        // isn't part of this layout.
        if (2 != variableId) {
            return false;
        }
        setViewModel((LanvoDorPresenter) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable LanvoDorPresenter ViewModel) {
        // Slot 1 listens to the presenter itself, so its fieldId-0 notifications set bit 2 through
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 7, so the next pass re-reads the night state from the new
            // presenter.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
