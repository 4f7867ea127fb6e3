/*
 * Binds a dialog layout whose root LinearLayout holds an included recycler layout, head and bottom
 * FrameLayouts and a close ImageView, and hands all value-setting to the included binding. The
 * view model passed to setVariable is only stored. executeBindings just clears mDirtyFlags and
 * runs the included binding's pending work. Invalidation and the pending check both cover this
 * binding's flags and the included binding's.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share2.UpdateDialogViewModel;

import io.galvafen.library.databinding.IncludeRecyclerBinding;

public class RecyclerPanelBinding extends DialogUpdateBinding  {

    /**
     * Five slots: the root in slot 0 includes include_recycler into slot 1, while head, bottom and
     * the close button are found by id into slots 2, 3 and 4.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes =  new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"include_recycler"},
            new int[] {1},
            new int[] {com.elrelor.android.R.layout.include_recycler});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elrelor.android.R.id.head, 2);
        sViewsWithIds.put(io.galvafen.utils.R.id.bottom, 3);
        sViewsWithIds.put(com.elrelor.android.R.id.iv_close, 4);
    }
    /**
     * Bit 0x1 marks the include changed, 0x2 the view model changed and 0x4 a full rebind; the
     * constructor's invalidateAll replaces the -1 start with 0x4.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public RecyclerPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public RecyclerPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases of onFieldChange; each
        // cast relies on the slot layout set up in the static block.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (IncludeRecyclerBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        setContainedBinding(this.recyclerInclude);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes a full rebind refresh the recycler content too.
        recyclerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recyclerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setUpdateData((UpdateDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUpdateData(@Nullable UpdateDialogViewModel UpdateData) {
        this.mUpdateData = UpdateData;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        recyclerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerInclude((IncludeRecyclerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((UpdateDialogViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets a bit; any other id returns false, so the change is reported as not
     * handled.
     */
    public final boolean onChangeRecyclerInclude(IncludeRecyclerBinding RecyclerInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(UpdateDialogViewModel ViewModel, int fieldId) {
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
        // None of this binding's own views receive values; the pass consists of clearing the flags
        // and running the include.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(recyclerInclude);
    }
}
