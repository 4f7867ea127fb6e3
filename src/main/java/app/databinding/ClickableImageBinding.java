/*
 * Binds a LoginToolbarViewModel to a toolbar layout whose only bound behaviour is the click
 * listener of the icon ImageView. Setting the model, or the model reporting a change, raises a bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and copies the model's back-click listener onto the icon, so a change that arrives
 * during a pass is kept for the next one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.LoginToolbarViewModel;

public class ClickableImageBinding extends LoginToolbarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model was set or changed and bit 0x2 means a full rebind; the -1 start
     * keeps hasPendingBindings true until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    public ClickableImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ClickableImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root ConstraintLayout and bindings[1] the icon, the two slots asked
        // of mapBindings; the count 1 matches the single registration slot 0 used for the model.
        super(bindingComponent, root, 1
               , (ImageView) bindings[1] );
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so pending bits are replaced by 0x2, which executeBindings
            // handles like a model change through its 0x3 mask.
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
        if (2 == variableId) {
            setToolbarData((LoginToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setToolbarData(@Nullable LoginToolbarViewModel datum) {
        // Registers the model in slot 0 so its change notifications return through onFieldChange
        // with localFieldId 0.
        updateRegistration(0, datum);
        this.mToolbarData = datum;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onClickHandlerChanged((LoginToolbarViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onClickHandlerChanged(LoginToolbarViewModel object, int fieldId) {
        // Only fieldId 0 marks the binding dirty and returns true, letting the base class schedule
        // a rebind; any other id is ignored.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginToolbarViewModel toolbarModelData = this.mToolbarData;
        View.OnClickListener backClickListener = null;

        // With a null model backClickListener stays null, so the icon's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0 && toolbarModelData != null) {
            backClickListener = toolbarModelData.getBackClickListener();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.icon.setOnClickListener(backClickListener);
        }
    }
}
