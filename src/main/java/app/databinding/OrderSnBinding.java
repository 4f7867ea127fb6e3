/*
 * Binds an OrderTextModel to a layout whose root is a LinearLayout holding a view with id
 * order_sn, but writes nothing to either view. setVariable and setViewModel only store the model,
 * and executeBindings only clears the dirty bits.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrelor.android.R;

import app.feedback.OrderTextModel;

public class OrderSnBinding extends ItemFeedBackOrderBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The order_sn view is found by id and lands in slot 1 of the two-slot bindings array.
        // Slot 0 is the root.
        sViewsWithIds.put(R.id.order_sn, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;


    public OrderSnBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public OrderSnBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields, matching local id 0 in onFieldChange. The
        // order_sn view from slot 1 goes to the super constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1 alone; executeBindings clears the bits without testing them.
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setViewModel((OrderTextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderTextModel ViewModel) {
        // Only stores the reference. No observer registration, dirty bit or rebind request
        // follows.
        this.viewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return observeOrderModel((OrderTextModel) object, fieldId);
        }
        return false;
    }
    public final boolean observeOrderModel(OrderTextModel OrderModel, int fieldId) {
        // Only field id 0 sets bit 0; any other field id returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // After clearing, hasPendingBindings returns false until an observer or invalidateAll sets
        // a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): OrderModel
        flag 1 (0x2L): null
    flag mapping end*/
}
