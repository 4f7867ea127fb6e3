/*
 * Binds a single close ImageButton to a CloseButtonViewModel. The click listener is attached once,
 * during the full pass started by invalidateAll. It routes clicks through PositionClickListener
 * into onItemClick, which calls onCloseClick on the model current at click time, so replacing the
 * model needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.PositionClickListener;
import app.viewmodel2.CloseButtonViewModel;

public class ImageButtonBinding extends IncludeCommonCloseBtnBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * 0x1 marks the model reference and 0x2 a full refresh; executeBindings only acts on 0x2.
     */
    public long mDirtyFlags = -1;

    @NonNull
    public final ImageButton mImageButton;
    @Nullable
    public final View.OnClickListener mCallback;

    public ImageButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludedViews, sViewsWithIds));
    }

    public ImageButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mImageButton = (ImageButton) bindings[0];
        this.mImageButton.setTag(null);

        setRootTag(root);
        // Built with callback id 1 before invalidateAll, whose pass attaches it to the button.
        mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public final boolean onViewModelChanged(CloseButtonViewModel model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setModel((CloseButtonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((CloseButtonViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setModel(@Nullable CloseButtonViewModel model) {
        // Slot 0 routes the model's change notifications to onViewModelChanged. The 0x1 bit they
        // set leads to a pass that changes no view, as executeBindings tests only 0x2.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            this.mImageButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onItemClick(int position, View v) {
        // Reads the model at click time, so a click with no model set does nothing. The position
        // and view arguments are not used.
        CloseButtonViewModel model = this.mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (model) != (null);
        if (viewModelJavaLangObjectNull) {
            model.onCloseClick();
        }
    }
}
