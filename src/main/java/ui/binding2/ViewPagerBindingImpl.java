/*
 * Pushes an adapter and a page-change listener into a ViewPager. Each setter stores its value,
 * sets its dirty bit and requests a rebind. executeBindings then swaps the listener and sets the
 * adapter according to which bits were set. Neither variable is observed, so there are no local
 * field slots and onFieldChange never reports a change. Bit 1 is the adapter, bit 2 the listener
 * and bit 4 a full invalidation.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.BR;

public class ViewPagerBindingImpl extends ViewPagerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // Bit flags of the bindings that still have to be applied
    public long mDirtyFlags = -1L;
    // Listener most recently added to the ViewPager by this binding
    @Nullable
    private ViewPager.OnPageChangeListener mBoundPageChangeListener;

    public ViewPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public ViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, because nothing here is registered for change notifications.
        super(bindingComponent, root, 0
                , (ViewPager) bindings[0]
        );
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 falls in both masks used by executeBindings, so the first pass after
            // construction sets the adapter and attaches the listener.
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.adapter == variableId) {
            setAdapter((PagerAdapter) variable);
        } else if (BR.pageChangeListener == variableId) {
            setPageChangeListener((ViewPager.OnPageChangeListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter Adapter) {
        // No updateRegistration here, so changes inside the adapter never mark this binding dirty.
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }
    @Override
    public void setPageChangeListener(@Nullable ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(BR.pageChangeListener);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PagerAdapter adapter = this.adapter;
        ViewPager.OnPageChangeListener pageChangeListener = this.pageChangeListener;
        // Mask 5 is the adapter bit or a full invalidation. Example: setAdapter alone leaves 1, so
        // 1 & 5 sets the adapter while 1 & 6 is zero and the listener is left untouched.
        long dirtyFlags1 = dirtyFlags & 5L;
        // Mask 6 is the listener bit or a full invalidation. addOnPageChangeListener adds to the
        // ViewPager's listeners rather than replacing them, so the previously bound one is removed
        // first, and this runs before the adapter is set in the same pass.
        if ((dirtyFlags & 6L) != 0) {
            if (mBoundPageChangeListener != null) {
                this.viewPager.removeOnPageChangeListener(mBoundPageChangeListener);
            }
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            // Remembered so the next listener change removes exactly this instance.
            mBoundPageChangeListener = pageChangeListener;
        }
        if (dirtyFlags1 != 0) {
            this.viewPager.setAdapter(adapter);
        }
    }
}
