/*
 * Binds a list-screen layout that takes a CoursePageViewModel variable but has no bound
 * expressions: it holds the container and seven views located by id and keeps the dirty-flag
 * bookkeeping. executeBindings only clears the flags, so a pass never touches any view. Bit 1
 * marks a view-model change and bit 2 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;
import com.zhy.android.percent.support.PercentFrameLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;
import app.book.viewmodel.CoursePageViewModel;

public class ListLayoutBinding extends BookDirectoryPlayerBinding  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1; the constructor's invalidateAll then sets it to 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout container;

    /**
     * Eight slots: index 0 is the container and indices 1–7 come from the id table in the static
     * block.
     */
    public ListLayoutBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, sViewsWithIds));
    }
    /**
     * No expressions are bound, so a pass has nothing to apply beyond clearing the pending bits.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    /**
     * Slot 0 handler: a whole-object change (fieldId 0) sets bit 1 and returns true; other ids
     * return false.
     */
    public final boolean onChangeViewModel(CoursePageViewModel mViewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }
    /**
     * One observable slot; the seven id-located views are passed to the superclass in its
     * parameter order, not in index order.
     */
    public ListLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (PercentFrameLayout)bindings[6], (FrameLayout)bindings[2], (LinearLayout)bindings[4],
                (LinearLayout)bindings[3],(LinearLayout)bindings[1],
                (LinearLayout)bindings[5], (MaterialProgressBar)bindings[7]);
        this.container = (ConstraintLayout)bindings[0];
        this.container.setTag((Object)null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Stores the view model without registering it or requesting a rebind, so calling this marks
     * nothing dirty.
     */
    @Override
    public void setViewModel(@Nullable CoursePageViewModel mViewModel) {
        this.mViewModel = mViewModel;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModel((CoursePageViewModel)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                this.setViewModel((CoursePageViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    static {
        // Maps layout ids to the array indices the constructor reads, e.g. R.id.fl_loading lands
        // at 6 and is passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lly_header, 1);
        sViewsWithIds.put(R.id.include_recycler, 2);
        sViewsWithIds.put(R.id.lly_float_header, 3);
        sViewsWithIds.put(R.id.lly_empty, 4);
        sViewsWithIds.put(R.id.lly_network_error, 5);
        sViewsWithIds.put(R.id.fl_loading, 6);
        sViewsWithIds.put(R.id.loading_view,7);
    }
}
