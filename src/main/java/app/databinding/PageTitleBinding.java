/*
 * Binds a DateInfoViewModel to a row with two text views and a divider. Three observables and the
 * model are registered in slots 0 to 3, and each one sets its own dirty bit when it changes.
 * executeBindings takes a snapshot of the bits and re-reads only the fields whose masks overlap
 * them. It then sets the header text, the footer text, or the text and divider colors, depending
 * on which bits are set. Setting the model (0x8) or calling invalidateAll (0x10) sets a bit that
 * every mask contains, so everything is refreshed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.idle.DateInfoViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class PageTitleBinding extends ItemIdleDateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIds = null;
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Bits 0x1, 0x2, 0x4 and 0x8 match slots 0 to 3, and 0x10 means rebind everything. The
     * constructor's invalidateAll replaces the initial -1.
     */
    public long dirtyFlags = -1L;

    public PageTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root, and indices 1 to 3 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes made during this pass are kept for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textFieldGet = null;
        String titleFieldGet = null;
        boolean themeFlag = false;
        DateInfoViewModel model = this.mModel;
        ObservableField<String> titleField = null;
        ObservableField<String> textField = null;
        ObservableBoolean themeFlagField = null;
        int footerTextColor = 0;
        int headerTextColor = 0;
        int dividerColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is the footer bit 0x1, the model bit 0x8 and the full-rebind bit 0x10. The
            // footer text is written to endDateText.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    titleField = model.footerText;
                }
                updateRegistration(0, titleField);

                if (titleField != null) {
                    titleFieldGet = titleField.get();
                }
            }
            // 0x1a adds the header bit 0x2. The header text is written to startDateText.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    textField = model.headerText;
                }
                updateRegistration(1, textField);

                if (textField != null) {
                    textFieldGet = textField.get();
                }
            }
            // 0x1c adds the night-state bit 0x4, which reruns all three color lookups.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    themeFlagField = model.getNightState();
                }
                updateRegistration(2, themeFlagField);

                if (themeFlagField != null) {
                    themeFlag = themeFlagField.get();
                }
                // mark the expressions that depend on the flag as dirty
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (themeFlag) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }
                // Each color is resolved through the context of the view that receives it.
                footerTextColor = getColorFromResource(this.endDateText, R.color.color_txt_A1A8AD);
                headerTextColor = getColorFromResource(this.startDateText, R.color.color_txt_333333);
                dividerColor = getColorFromResource(this.divider, R.color.color_bg_D3D7DA);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.startDateText, textFieldGet);
        }
        // Applies the three colors together because they share the same inputs.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.startDateText.setTextColor(headerTextColor);
            this.endDateText.setTextColor(footerTextColor);
            BaseBindingAdapter.backgroundColor(this.divider, dividerColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.endDateText, titleFieldGet);
        }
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 selects every block, so any earlier bits need not be kept.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the model, is accepted. Any other id returns false.
        if (2 == variableId) {
            setModel((DateInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable DateInfoViewModel model) {
        // Moves slot 3 to the new model so its notifications set 0x8. Its inner fields are
        // registered again on the next pass.
        updateRegistration(3, model);
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public PageTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (0 to 3), and the casts must match the bindings
        // order.
        super(bindingComponent, root, 4
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (View) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startDateText.setTag(null);
        this.endDateText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Requests the first full pass, so the text and colors are set as soon as the binding is
        // built.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each slot to its handler. An unknown slot returns false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0:
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModel((DateInfoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks a change. It sets slot 0's bit 0x1 and returns true so a rebind
     * follows.
     */
    public final boolean onChangeTitleField(ObservableField<String> titleField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which refreshes startDateText.
     */
    public final boolean onChangeTextField(ObservableField<String> textField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the night-state flag, sets 0x4, which refreshes all colors.
     */
    public final boolean onChangeVisibleFlag(ObservableBoolean visibleFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the model, sets 0x8, which is in every mask.
     */
    public final boolean onChangeViewModel(DateInfoViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
