/*
 * Hooks an ExchangeDialogViewModel's listeners onto a dialog's views. The result of
 * createTouchListener goes onto inputEdit through BaseBindingAdapter, and the result of
 * createScanClickListener goes onto actionButton. Bit 0x1 marks a view-model change and 0x2 a full
 * rebind; either one makes executeBindings call both factory methods again and reapply their
 * results.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class SearchBarBinding extends DialogExchangeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView6, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.Button actionButton;

    public SearchBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, held by the view model.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.inputEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.actionButton = (android.widget.Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, which passes the 0x3 mask, so the first pass installs both
        // listeners.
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
        // Accepts variable id 2 only; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.share2.ExchangeDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.share2.ExchangeDialogViewModel ViewModel) {
        // Registered as local field 0 so its own notifications reach onViewModelChanged, which
        // marks the same bit 0x1 as this setter.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onViewModelChanged((app.share2.ExchangeDialogViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(app.share2.ExchangeDialogViewModel ViewModel, int fieldId) {
        // Field id 0 marks 0x1; other ids return false.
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
            // Snapshot and clear under the lock, so bits raised during the pass stay for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelCreateScanClickListener = null;
        app.share2.ExchangeDialogViewModel viewModel = this.viewModel;
        android.view.View.OnTouchListener viewModelCreateTouchListener = null;

        // The create methods are called on every pass that sees 0x1 or 0x2, so each view-model
        // notification reapplies whatever they return at that time. A null view model leaves both
        // listeners null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel::createTouchListener
                    viewModelCreateTouchListener = viewModel.createTouchListener();
                    // read viewModel::createScanClickListener
                    viewModelCreateScanClickListener = viewModel.createScanClickListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Null listeners are applied too; setOnClickListener(null) removes actionButton's
            // listener.
            BaseBindingAdapter.setOnTouchListener(this.inputEdit, viewModelCreateTouchListener);
            this.actionButton.setOnClickListener(viewModelCreateScanClickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
