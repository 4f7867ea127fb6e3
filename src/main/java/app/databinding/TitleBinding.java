/*
 * Binds a single tab-title TextView to the text of a LastTopTabViewModel. setCommentTab registers
 * the model as observable slot 0, marks it dirty and requests a rebind, and a later change on
 * field 0 marks it dirty again. executeBindings snapshots and clears mDirtyFlags, then pushes the
 * model's getText() into the title, or null when no model is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LastTopTabViewModel;

public class TitleBinding extends IncludeCommentLastTopTabBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * There are no included layouts and no views reached only by id: mapBindings fills two slots,
     * the root in slot 0 and the title in slot 1.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks the view model changed and 0x2 a full rebind; the constructor's invalidateAll
     * replaces the -1 start with 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the view model registered in setCommentTab.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (2 == variableId) {
            setCommentTab((LastTopTabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommentTab(@Nullable LastTopTabViewModel CommentTab) {
        updateRegistration(0, CommentTab);
        this.mCommentTab = CommentTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 2, the id setVariable accepts, before the pass is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentTab((LastTopTabViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommentTab(LastTopTabViewModel CommentTab, int fieldId) {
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
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a change that arrives during the pass set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String commentTabText = null;
        LastTopTabViewModel CommentTab = mCommentTab;
        // Mask 0x3 covers both the model bit and the full-rebind bit. For example, right after
        // construction the flags are 0x2, so this block runs, and with no model set commentTabText
        // stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (CommentTab != null) {
                    // read commentTab.text
                    commentTabText = CommentTab.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tabTitle, commentTabText);
        }
    }
}
