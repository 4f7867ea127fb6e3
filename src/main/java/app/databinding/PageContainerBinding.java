/*
 * Binds a page whose root FrameLayout holds two included layouts and two FrameLayouts found by id.
 * It pushes no values to views of its own: its rebind pass only clears its flags and runs the two
 * included bindings. Invalidation, pending-work checks and the lifecycle owner are all forwarded
 * to those includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.book.viewmodel.CourseDirectoryViewModel;

/**
 * The include fields, the two FrameLayout fields and the viewModel field are inherited from
 * ItemClassbookDirectoryBinding.
 */
public class PageContainerBinding extends ItemClassbookDirectoryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;
    @NonNull
    public final FrameLayout mboundView0;

    static {
        // Root index 0 includes two layouts, placed at binding indices 1 and 2. The views with ids
        // fly_empty and fly_network_error get indices 3 and 4.
        sIncludes.setIncludes(0, new String[]{"include_loading_vmodel", "include_recycler"}, new int[]{1, 2},
                new int[]{R.layout.include_loading_vmodel, R.layout.include_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fly_empty, 3);
        sViewsWithIds.put(R.id.fly_network_error, 4);
    }

    public PageContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, indices 0–4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public PageContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots: the two includes (0 and 1) and the view model (2), matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (io.galvafen.library.databinding.IncludeRecyclerBinding) bindings[2]
            , (IncludeLoadingVmodelBinding) bindings[1]
            );
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding.
        setContainedBinding(this.recyclerInclude);
        setContainedBinding(this.toolbarInclude);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the bit just above the three slots and means all. The includes are
            // invalidated as well, so their own views are refilled.
            mDirtyFlags = 0x8L;
        }
        toolbarInclude.invalidateAll();
        recyclerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending work for this page.
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (2 == variableId) {
                setViewModel((CourseDirectoryViewModel) variable);
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CourseDirectoryViewModel ViewModel) {
        // Only stores the reference. No bit is set and no rebind is requested, and executeBindings
        // here does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((IncludeLoadingVmodelBinding) object, fieldId);
            case 1 :
                return onRecyclerChanged((io.galvafen.library.databinding.IncludeRecyclerBinding) object, fieldId);
            case 2 :
                return onPageViewModelChanged((CourseDirectoryViewModel) object, fieldId);
            default:
                return false;
        }
    }
    public final boolean onLoadingChanged(IncludeLoadingVmodelBinding LoadingBinding, int fieldId) {
        // As with every handler here, only fieldId 0 sets the slot's bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onRecyclerChanged(io.galvafen.library.databinding.IncludeRecyclerBinding RecyclerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPageViewModelChanged(CourseDirectoryViewModel CourseDirectoryViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because this binding writes to no view
            // itself; the pass just flushes the includes in order.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarInclude);
        executeBindingsOn(recyclerInclude);
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on so that both includes observe with the same lifecycle owner as this page.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }
}
