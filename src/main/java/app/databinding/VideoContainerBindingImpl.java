/*
 * Wraps a layout whose root frame layout holds a transitionView linear layout and a
 * videoViewContainer ratio frame layout, and accepts a LibraryVideoViewModel as its only variable.
 * setItem stores the item without observing it or requesting a rebind, and executeBindings writes
 * nothing to the views. The dirty flags only record whether a pass is pending, which
 * hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LibraryVideoViewModel;

import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.elrelor.android.R;

public class VideoContainerBindingImpl extends IncludeVideoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The two id-mapped views fill slots 1 and 2; slot 0 is the root layout.
        sViewsWithIds.put(R.id.transitionView, 1);
        sViewsWithIds.put(R.id.videoViewContainer, 2);
    }
    // views
    @NonNull
    public final FrameLayout mRootLayout;

    public VideoContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public VideoContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for the item, which onFieldChange routes to
        // onChangeItem.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (RatioFrameLayout) bindings[2]
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate bit; hasPendingBindings stays true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns the variable does not belong to this
        // layout.
        if (2 == variableId) {
            setItem((LibraryVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LibraryVideoViewModel Item) {
        // Only stores the reference: no registration, dirty bit or rebind request follows, so the
        // views are not refreshed by this call.
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((LibraryVideoViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeItem(LibraryVideoViewModel Item, int fieldId) {
        // Field id 0 sets 0x1; any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound from the item; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
