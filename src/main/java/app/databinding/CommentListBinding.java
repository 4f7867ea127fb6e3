/*
 * Binds a screen whose root LinearLayout holds a refresh layout and a RecyclerView to a
 * CommentListViewModel, tracking pending work in a long bit mask that is guarded by the instance
 * lock. The constructor maps the view tree into a three-slot array, passes slots 1 and 2 to the
 * parent and keeps slot 0 as the root, then marks everything dirty. executeBindings only clears
 * the mask and writes nothing to any view, so the flags only affect what hasPendingBindings
 * reports.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elrelor.android.R;

public class CommentListBinding extends FragmentClassBookCommentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // mapBindings puts the root in slot 0, so these two ids take slots 1 and 2, the same
        // indices the second constructor casts to the refresh layout and the RecyclerView.
        sViewsWithIds.put(R.id.class_book_comment_refresh, 1);
        sViewsWithIds.put(R.id.class_book_comment_rv, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout commentRoot;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the mask with 0x2.
     */
    public long mDirtyFlags = -1L;

    public CommentListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the three-element view array (root plus the two listed ids) and hands it to the
        // second constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public CommentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the parent how many local field ids this binding can observe; onFieldChange
        // handles only id 0.
        super(bindingComponent, root, 1
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // initialize views
        this.commentRoot = (android.widget.LinearLayout) bindings[0];
        this.commentRoot.setTag(null);
        // setRootTag stores this binding on the root view, so the view can later be mapped back to
        // its binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR, so earlier bits are replaced by the single
            // invalidateAll bit before requestRebind schedules executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller can look
        // elsewhere, and a value of the wrong type fails with a ClassCastException.
        if (2 == variableId) {
            setViewModel((app.book.viewmodel.CommentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.book.viewmodel.CommentListViewModel ViewModel) {
        // Stores the model without setting any dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommentItem((app.book.viewmodel.CommentListViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCommentItem(app.book.viewmodel.CommentListViewModel CommentItem, int fieldId) {
        // Field id 0 means the whole observable changed: bit 0x1 is raised and true tells the
        // caller a rebind is needed; any other field id is ignored.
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
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
