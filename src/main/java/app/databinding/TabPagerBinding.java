/*
 * Binds the root ControlScrollViewPager of its layout, exposed as viewPager, to a
 * ViewPagerViewModel variable. setPager only stores the view model, with no registration or rebind
 * request. executeBindings only clears mDirtyFlags, so the pager itself is never changed here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galvafen.tab.view.ControlScrollViewPager;

import app.viewmodel2.ViewPagerViewModel;

public class TabPagerBinding extends IncludeViewpagerBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public long mDirtyFlags = -1L;

    public TabPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root_) {
        // A single slot, index 0, for the root ControlScrollViewPager.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 1, sIncludes, sViewsWithIds));
    }

    public TabPagerBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // One local observable slot, slot 0, which onFieldChange sends to onChangeViewModel.
        super(bindingComponent, root_, 1
                , (ControlScrollViewPager) bindings[0]
        );
        this.viewPager.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit and keeps hasPendingBindings true until the next
            // executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 2 reaches setPager; other ids return false so the caller knows they were not
        // handled.
        if (2 == variableId) {
            setPager((ViewPagerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPager(@Nullable ViewPagerViewModel Pager) {
        this.mPager = Pager;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ViewPagerViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(ViewPagerViewModel object, int fieldId) {
        // Whole-object notices, fieldId 0, set 0x1; specific property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing every bit is all this pass does, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

}
