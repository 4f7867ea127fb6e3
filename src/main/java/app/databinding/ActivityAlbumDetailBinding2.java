/*
 * Binds the album detail layout to an AlbumDetailViewModel. The layout is a root LinearLayout that
 * holds a frame container, an app bar and an included recycler layout. mapBindings finds the views
 * once and places them in a four-slot array, whose entries are then passed to the parent class's
 * fields. Setting data or invalidating sets dirty bits under the object's lock and requests a
 * rebind. executeBindings clears those bits and runs the pending work of the included binding,
 * which is also invalidated, checked for pending work and given the same lifecycle owner as this
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.elrelor.android.R;
import app.viewmodel3.AlbumDetailViewModel;
import io.galvafen.library.databinding.IncludeRecyclerBinding;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class ActivityAlbumDetailBinding2 extends ActivityAlbumDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The included recycler layout sits inside the view in slot 0 and is stored in slot 3;
        // slots 1 and 2 hold the two views found by id below.
        sIncludes.setIncludes(0, new String[] {"include_recycler"}, new int[] {3}, new int[] {io.galvafen.library.R.layout.include_recycler});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlbumDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityAlbumDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is this binding's count of observed local fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (AppBarLayout) bindings[2]
            , (IncludeRecyclerBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include so that it is rebound together with this binding.
        setContainedBinding(this.recyclerInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, and it replaces the all-ones start value; setData
            // adds 0x1 on top.
            mDirtyFlags = 0x2L;
        }
        recyclerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setData((AlbumDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable AlbumDetailViewModel data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner so its observers follow the same lifecycle.
        recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are swapped out under the lock first, so a setData call made during this
            // run sets a fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(recyclerInclude);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
