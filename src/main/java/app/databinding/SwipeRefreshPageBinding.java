/*
 * Binds a page layout with a PercentLinearLayout root to a RefreshCollapsingViewModel set as
 * variable id 2. Its one bound behaviour turns layout-change animation on the content frame on or
 * off from the model's loading flag. setState and the two change callbacks set bits in dirtyFlags
 * and schedule a rebind. executeBindings then snapshots and clears the bits, registers the loading
 * flag again in slot 0 and applies its value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewGroupBindingAdapter;

import com.zhy.android.percent.support.PercentLinearLayout;

import app.viewmodel2.RefreshCollapsingViewModel;

import io.galvafen.library.R;

public class SwipeRefreshPageBinding extends CoordinatorCollapsingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.swipe_layout, 2);
        viewIdMap.put(com.elrelor.android.R.id.cdl_layout, 3);
        viewIdMap.put(com.elrelor.android.R.id.app_bar, 4);
        viewIdMap.put(com.elrelor.android.R.id.ly_title, 5);
        viewIdMap.put(com.elrelor.android.R.id.fl_header_content, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(com.elrelor.android.R.id.tab, 8);
        viewIdMap.put(io.galvafen.utils.R.id.content, 9);
        viewIdMap.put(com.elrelor.android.R.id.loading_view, 10);
        viewIdMap.put(com.elrelor.android.R.id.fly_content, 11);
        viewIdMap.put(com.elrelor.android.R.id.footer, 12);
    }
    @NonNull
    public final PercentLinearLayout rootLayout;

    public SwipeRefreshPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 13 entries, one per view index from 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }
    public SwipeRefreshPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local observable slots: 0 for the loading flag and 1 for the view model.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[10]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            );
        this.contentFrame.setTag(null);
        this.rootLayout = (com.zhy.android.percent.support.PercentLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask used by executeBindings, so the next pass applies
                // the loading flag.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setState((RefreshCollapsingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable RefreshCollapsingViewModel mState) {
        // Moves the slot-1 listener to the new state, so a whole-object change on it reaches
        // onViewModelChanged.
        updateRegistration(1, mState);
        this.mState = mState;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 2 changed, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot given to updateRegistration. A true result, given only for field id
        // 0, lets the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onViewModelChanged((app.viewmodel2.RefreshCollapsingViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean NightObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(app.viewmodel2.RefreshCollapsingViewModel ViewModelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The shared bits are snapshotted and cleared under the lock, so a change that arrives
            // during the pass sets fresh bits.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.viewmodel2.RefreshCollapsingViewModel viewModel = mState;
        boolean loadingStateGet = false;
        ObservableBoolean loadingState = null;

        // Each of the three bits leads to the same work, so both checks use 0x7. Example:
        // replacing the state with null gives 0x2. loadingState then stays null and
        // loadingStateGet stays false, so animation is turned off on the content frame.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingState
                    loadingState = viewModel.getLoadingState();
                }
                // Registers the current loading flag in slot 0 on every pass. A null model passes
                // null for this slot.
                updateRegistration(0, loadingState);


                if (loadingState != null) {
                    // read viewModel.loadingState.get()
                    loadingStateGet = loadingState.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // true enables animated layout changes on the frame, and false disables them.
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.contentFrame, loadingStateGet);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mState.loadingState
        flag 1 (0x2L): mState
        flag 2 (0x4L): null
    flag mapping end*/
}
