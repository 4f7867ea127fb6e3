/*
 * Holds the views of a ConstraintLayout that contains a ViewPager2 and accepts a
 * MediaPagerViewModel as variable 2, but pushes nothing to the views: setMediaItem only stores the
 * item and executeBindings only clears mDirtyFlags. One observable slot exists, and a whole-object
 * change reported on it sets bit 0x1 through onViewModelChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel2.MediaPagerViewModel;

public class ViewPagerBinding extends MediaViewPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The ViewPager2 is found by its id and ends up at index 1 of the mapped views; index 0 is
        // the root layout.
        sViewsWithIds.put(R.id.vp_content, 1);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // holder for flag of ViewDataBinding.
    public long mDirtyFlags = -1L;

    public ViewPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ViewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 1 gives the single observable slot that onFieldChange sends to
        // onViewModelChanged.
        super(bindingComponent, root, 1
                , (androidx.viewpager2.widget.ViewPager2) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full invalidation; together with the -1 start, hasPendingBindings
            // returns true until the first executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Variable id 2 is the only one accepted; any other id returns false.
        if (2 == variableId) {
            setMediaItem((MediaPagerViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMediaItem(@Nullable MediaPagerViewModel mMediaItem) {
        // Stores the item without registering it in slot 0, setting a dirty bit or requesting a
        // rebind.
        this.mMediaItem = mMediaItem;
    }

    public final boolean onViewModelChanged(MediaPagerViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((app.viewmodel2.MediaPagerViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears every bit under the lock so hasPendingBindings returns false afterwards; no view
        // is read or written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
