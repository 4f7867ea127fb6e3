/*
 * Shows the text field of a ReplyTextModel in one text view and refreshes it when the model or
 * that field changes. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, registers the current text field in
 * slot 0 and sets its value on the view. The model is watched in slot 1, so replacing the model or
 * the field inside it both lead to a fresh read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.feedback.ReplyTextModel;

public class TitleTextBinding2 extends FeedbackReplyTextBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray sparseIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public TitleTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sparseIds));
    }
    public TitleTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, 0 for the text field and 1 for the model, that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x4, which is inside the 0x7 mask, so the first pass sets
        // the text even with no model; the text view then gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Only variable id 2 is accepted; any other id changes nothing and returns false.
        if (2 == variableId) {
            setReply((ReplyTextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReply(@Nullable ReplyTextModel Reply) {
        // The model is registered in slot 1 before it is stored, so its own change reports reach
        // onItemChanged and set 0x2.
        updateRegistration(1, Reply);
        this.mReply = Reply;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onItemChanged((ReplyTextModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a change reported with field id 0 marks the text dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onItemChanged(ReplyTextModel Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change that arrives while binding
            // sets new bits and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> title = null;
        ReplyTextModel item = this.mReply;
        java.lang.String titleGet = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (item != null) {
                    // read item.textField
                    title = item.textField;
                }
                // This runs even when the model is null, so slot 0 always follows the field now in
                // use.
                updateRegistration(0, title);


                if (title != null) {
                    // read item.textField.get()
                    titleGet = title.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, titleGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.textField
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
