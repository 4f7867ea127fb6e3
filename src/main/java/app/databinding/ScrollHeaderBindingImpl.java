/*
 * Binds a scroll-header layout that has no bound expressions. The constructor locates the root
 * RelativeLayout and six layouts found by id, and the model is stored but never read or observed.
 * Dirty flags are kept so the base class can ask whether a bind is pending, but executeBindings
 * only clears them, so no view is written from the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ScrollableViewModel2;

import com.elrelor.android.R;

import ru.noties.scrollable.ScrollableLayout;

public class ScrollHeaderBindingImpl extends ScrollableLayoutBinding2  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its index in the bindings array, with index 0 left for the root;
        // the last id comes from a library's R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_content, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.sc_bar, 3);
        sViewsWithIds.put(R.id.fl_header_content, 4);
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(io.galvafen.utils.R.id.content, 6);
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ScrollHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ScrollHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, localFieldId 0, which is the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (ScrollableLayout) bindings[3]
            , (LinearLayout) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the full-rebind bit; it keeps hasPendingBindings true until executeBindings runs.
     */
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
            setModel((ScrollableViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: nothing is registered, flagged or rebound, so setting a model
     * through here never reaches onViewModelChanged or changes a view.
     */
    @Override
    public void setModel(@Nullable ScrollableViewModel2 mModel) {
        this.mModel = mModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ScrollableViewModel2) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(ScrollableViewModel2 mModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears any pending flags and writes nothing, since no expressions read the model.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
