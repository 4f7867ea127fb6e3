/*
 * Connects a single FrameLayout container to a LibArticleWebViewModel variable without binding any
 * view property. The container comes from the only mapped view slot and is handed to the
 * superclass. setContent just stores the model: it registers nothing, sets no dirty bit and
 * requests no rebind. executeBindings only clears the flags, so nothing in this class writes to
 * the container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reader.LibArticleWebViewModel;

public class FrameContainerBinding extends LibReaderWebViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;
    public FrameContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot is mapped, and the superclass also receives 1 as its count of local field
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public FrameContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2 is the full-bind bit, while 0x1 belongs to the model's local field id 0;
                // hasPendingBindings stays true from construction until executeBindings clears the
                // flags.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is accepted and forwarded to setContent; any other id returns
            // false.
            if (2 == variableId) {

                setContent((LibArticleWebViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable LibArticleWebViewModel Content) {
        this.content = Content;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LibArticleWebViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(LibArticleWebViewModel content, int fieldId) {
        // A whole-object notification (field id 0) sets bit 0x1 and returns true; other field ids
        // are ignored.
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
        synchronized(this) {
            // The flags are cleared under the lock, which ends the pending state.
            mDirtyFlags = 0;
        }
    }

}
