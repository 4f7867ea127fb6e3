/*
 * Binds a layout's clickable text to a RechargeHeaderViewModel, whose buildClickListener supplies
 * the text view's click handler. Setting the model, a change notification from it, or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings then asks the current
 * model for a listener and installs it, or installs null when no model is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.share2.RechargeHeaderViewModel;

public class ClickableTextBinding4 extends DialogRechargeHeaderBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView clickableText;

    public ClickableTextBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views take part: index 0 is the root LinearLayout and index 1 is the clickable text.
        // The single observable slot, 0, follows the view model.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ClickableTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickableText = (TextView) bindings[1];
        this.clickableText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh and bit 0x1 a new or changed model; either one
                // passes the 0x3 checks in executeBindings.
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
            setRechargeHeader((RechargeHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRechargeHeader(@Nullable RechargeHeaderViewModel RechargeHeader) {
        // Re-registers slot 0 on the new model so its change notifications arrive in
        // onFieldChange; a null model only removes the old registration.
        updateRegistration(0, RechargeHeader);
        this.mRechargeHeader = RechargeHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RechargeHeaderViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(RechargeHeaderViewModel ViewModel, int fieldId) {
        // Only fieldId 0 causes a rebind; any other property id of the model returns false and
        // leaves the flags alone.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared under the lock, a model change during this pass sets
            // new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener rechargeHeaderBuildClickListener = null;
        RechargeHeaderViewModel rechargeHeader = this.mRechargeHeader;

        if ((dirtyFlags & 0x3L) != 0) {
            if (rechargeHeader != null) {

                // Called again on every pass that sees bit 0x1 or 0x2, so a replaced or changed
                // model supplies the listener it builds at that time.
                rechargeHeaderBuildClickListener = rechargeHeader.buildClickListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model the listener stays null, which replaces any handler set by an
            // earlier pass. Example: setRechargeHeader(null) sets 0x1, 0x1 & 0x3 is nonzero, and
            // null is installed.
            this.clickableText.setOnClickListener(rechargeHeaderBuildClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
