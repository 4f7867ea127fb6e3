/*
 * Binds a settings row, made of a background view, a label and a SwitchButton, to a
 * CommonSwitchViewModel. setData and the observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those bits under the lock, and reads
 * and re-registers the title, checked and night observables. It applies only the groups whose mask
 * matched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import app.viewmodel2.CommonSwitchViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

/**
 * @desc 基础继承switch的item Binding
 */
public class SwitchItemBinding extends CommonSwitchBinding {

    /**
     * Both tables stay null because this layout has no includes and no id-only views.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray includedIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View backgroundView;
    /**
     * One bit per source: 1 title, 2 checked, 4 night mode, 8 view model, 16 full refresh; -1
     * keeps every bit set until invalidateAll replaces it.
     */
    public long dirtyFlags = -1L;

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills four slots: 0 root, 1 background view, 2 label, 3 switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, includedIds));
    }

    public SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, local ids 0 to 3; bindings[3] is the switch and bindings[2] the
        // label.
        super(bindingComponent, root, 4, (SwitchButton) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.switchButton.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone lies in all three masks (25, 26, 28), so the next pass rewrites every
            // view.
            this.dirtyFlags = 16;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Without any included binding, only this binding's flags decide the answer.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; other ids return false.
        if (2 == variableId) {
            this.setData((CommonSwitchViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setData(@Nullable CommonSwitchViewModel viewModel) {
        // Local id 3 routes the view model's own change events to onChangeViewModel; null
        // unregisters the previous one.
        this.updateRegistration(3, viewModel);
        this.mData = viewModel;
        synchronized (this) {
            // Bit 8 sits in every mask, so a new view model refreshes title, checked state and
            // colours.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match those used in executeBindings and setData: 0 title, 1 checked, 2 night mode, 3
        // view model.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return this.onChangeChecked((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeIsNight((ObservableBoolean) object, fieldId);
            case 3:
                return this.onChangeViewModel((CommonSwitchViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeTitle(ObservableField<String> objObservableField, int fieldId) {
        // Only field id 0 marks the field dirty; other ids return false without touching the
        // flags.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeChecked(ObservableBoolean objObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeIsNight(ObservableBoolean objObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModel(CommonSwitchViewModel objObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        String valueTitle = null;
        long newDirtyFlags;
        boolean isNightIsNight = false;
        boolean valueChecked = false;
        int isNightIsNightResourcesTextColor = 0;
        int isNightIsNightResourcesBgColor = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes during the pass set bits for the
            // following pass.
            newDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        CommonSwitchViewModel viewModel = this.mData;
        // 31 is any bit; e.g. a checked-only change (flags 2) fails 25 and 28 but passes 26, so
        // only the switch state is written.
        if ((31L & newDirtyFlags) != 0L) {
            if ((25L & newDirtyFlags) != 0L) {

                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // With a null view model the title registration is cleared and the text becomes
                // null.
                this.updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    valueTitle = viewModelTitle.get();
                }
            }
            if ((26L & newDirtyFlags) != 0L) {
                ObservableBoolean viewModelChecked = null;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.getChecked();
                }
                // Re-registered each pass so the listener follows a swapped checked field; a
                // missing field leaves valueChecked false.
                this.updateRegistration(1, viewModelChecked);
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    valueChecked = viewModelChecked.get();
                }
            }
            if ((28L & newDirtyFlags) != 0L) {

                ObservableBoolean viewModelNight = null;
                if (viewModel != null) {
                    // read viewModel.isNight
                    viewModelNight = viewModel.isNight;
                }
                // Registering night mode keeps a night toggle triggering this group even though
                // the colours read do not depend on it.
                this.updateRegistration(2, viewModelNight);

                if (viewModelNight != null) {
                    // read viewModel.isNight.get()
                    isNightIsNight = viewModelNight.get();
                }
                if ((28L & newDirtyFlags) != 0L) {
                    if (isNightIsNight) {
                        newDirtyFlags |= 64L;
                        newDirtyFlags |= 256L;
                    } else {
                        newDirtyFlags |= 32L;
                        newDirtyFlags |= 128L;
                    }
                }

                // the same colors are read whatever the night state
                isNightIsNightResourcesBgColor = ViewDataBinding.getColorFromResource(this.backgroundView, R.color.color_bg_EDEDED);
                isNightIsNightResourcesTextColor = ViewDataBinding.getColorFromResource(this.label, R.color.color_txt_333333);
            }
        }

        // batch finished
        if ((28L & newDirtyFlags) != 0L) {
            // The background colour goes through the library adapter rather than a direct setter.
            BaseBindingAdapter.backgroundColor(this.backgroundView, isNightIsNightResourcesBgColor);

            this.label.setTextColor(isNightIsNightResourcesTextColor);
        }
        if ((26L & newDirtyFlags) != 0L) {

            // With a null view model the switch is set unchecked.
            this.switchButton.setChecked(valueChecked);
        }
        if ((25L & newDirtyFlags) != 0L) {

            // Text is written last, after the colour group has run.
            TextViewBindingAdapter.setText(this.label, valueTitle);
        }
    }

    static {
        // Null tables tell mapBindings there is nothing included to resolve.
        includedLayouts = null;
        includedIds = null;
    }
}
