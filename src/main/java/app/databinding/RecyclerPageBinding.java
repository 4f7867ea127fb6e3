/*
 * Binds a page in which a NestedScrollView holds a CoordinatorLayout that includes the
 * include_recycler layout, and holds a ChapterListViewModel as data. This binding owns the
 * included binding and passes invalidation, the pending-binding check, the lifecycle owner and
 * execution on to it, so the child rebinds whenever the parent does. Dirty bits track the include
 * (0x1), the data (0x2) and a full refresh (0x4). executeBindings clears them and then runs the
 * included binding, because no view here is bound to the data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.share2.ChapterListViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;

public class RecyclerPageBinding extends DialogChooseChapterBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots. The include goes into slot 2 and is placed inside the view at slot
        // 1, the CoordinatorLayout. The three arrays pair the layout tag name, the target slot and
        // the layout resource, so they must stay the same length.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, 
            new String[] {"include_recycler"},
            new int[] {2},
            new int[] {R.layout.include_recycler});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView mScrollView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mCoordinatorLayout;

    public RecyclerPageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public RecyclerPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local observable ids that onFieldChange handles: 0 for the include
        // and 1 for the data.
        super(bindingComponent, root, 2
            , (IncludeRecyclerBinding) bindings[2]
            );
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through the parent instead of being scheduled on their own.
        setContainedBinding(this.includeRecycler);
        mScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mScrollView.setTag(null);
        mCoordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mCoordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated before requestRebind so that its bits are already set when the
        // parent's pass runs executeBindingsOn on it.
        includeRecycler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A parent with no dirty bits still reports pending work if the included binding has any.
        if (includeRecycler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((ChapterListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable ChapterListViewModel Data) {
        // Stores the model without registering it or setting bit 0x2, so it does not trigger a
        // rebind on its own.
        this.mData = Data;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecycler((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeData((ChapterListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeRecycler(IncludeRecyclerBinding IncludeRecycler, int fieldId) {
        // Only field id 0, the whole-object change notification, marks the include dirty. Any
        // other property id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData(ChapterListViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included views observe LiveData through the same owner as the parent, so both stop
        // and resume together.
        includeRecycler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The parent's bits are reset and then the included binding runs its own pending bindings,
        // so one executeBindings call brings both up to date.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeRecycler);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecycler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
