/*
 * Binds a title text view inside a relative layout to a RelateTitleViewModel, observing both the
 * model and its isNight flag and setting the title's text colour. Bits 0x1 (night flag), 0x2
 * (model) and 0x4 (invalidate) all fall in the single mask 0x7, so any change leads to the one
 * colour write.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.RelateTitleViewModel;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifBoldTextView;

import io.galvafen.library.viewmodel.BaseViewModel;

public class TitleBinding2 extends app.databinding.RelateTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final RelativeLayout container;

    // bit set of the bindings that still have to be applied
    public long dirtyFlags = -1;

    public TitleBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the two tagged views; index 1 is handed to the parent class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TitleBinding2(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {
        // The 2 is the slot count, matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
                , (SerifBoldTextView) bindings[1]
        );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside mask 0x7, so it alone drives a full pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setModel((RelateTitleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable RelateTitleViewModel Model) {
        // Slot 1 observes the model itself; a null model drops the earlier registration.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isNight flag registered in executeBindings and slot 1 is the model; other
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((RelateTitleViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean ViewModelIsNight, int fieldId) {
        // Only fieldId 0, the whole-object notification from ObservableBoolean.set, marks the bit.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(RelateTitleViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving during the pass schedule another
        // one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelIsNight = null;
        // The model is read through its BaseViewModel type, and isNight is reached as a field of
        // that type.
        BaseViewModel viewModel = this.model;
        int textColor = 0;
        boolean viewModelIsNightGet = false;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.isNight
                viewModelIsNight = viewModel.isNight;
            }
            // Re-points slot 0 at the current isNight field, or removes the listener when the
            // model or field is null.
            updateRegistration(0, viewModelIsNight);

            if (viewModelIsNight != null) {
                // read viewModel.isNight.get()
                viewModelIsNightGet = viewModelIsNight.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModelIsNightGet) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // The colour is resolved through the title view's context on every pass that passes
            // mask 0x7.
            textColor = ViewDataBinding.getColorFromResource(titleText, R.color.color_txt_333333);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.titleText.setTextColor(textColor);
        }
    }
}
