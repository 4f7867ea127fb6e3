/*
 * Binds one download-schedule row, with an image, a label and an included schedule-control layout,
 * to a DownloadPartViewModel. Setters and observable callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later snapshots those bits, reads the view model's title,
 * cover image, placeholder and night-mode fields, and re-registers each one so its next change
 * returns through onFieldChange. It then writes only the views whose bit group changed, and runs
 * the included control binding in the same pass. All flag access is guarded by the binding's own
 * lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import app.image.ImageBindingAdapter;
import downloadpart.DownloadPartViewModel;

public class ScheduleItemBinding extends DownLoadingBinding {

    /**
     * Sized for five bound views; the view at slot 2 (contentLayout) hosts the
     * item_schedule_control include, whose binding is placed at slot 4 of the bindings array.
     */
    @Nullable
    public static final IncludedLayouts includedLayouts = new IncludedLayouts(5);
    @Nullable
    public static final SparseIntArray includedIds;

    static {
        includedLayouts.setIncludes(
                2,
                new String[]{"item_schedule_control"},
                new int[]{4},
                new int[]{R.layout.item_schedule_control}
        );
        // No views are looked up by id; every bound view comes from the tag mapping or the
        // include.
        includedIds = null;
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * One bit per source: 1 title, 2 schedule control, 4 image url, 8 placeholder, 16 night mode,
     * 32 view model, 64 full refresh; starting at -1 means every bit is set until invalidateAll
     * replaces it.
     */
    public long dirtyFlags = -1L;

    public ScheduleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 5-slot array in the slot order the other
        // constructor casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, includedIds));
    }

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, local ids 0 to 5 as handled in onFieldChange;
        // bindings[4] is the included control binding and bindings[3] the label.
        super(bindingComponent, root, 6, (ScheduleControlBinding) bindings[4], (TextView) bindings[3]);
        // Registers the included binding as a child of this one.
        this.setContainedBinding(this.progressBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each captured view has its mapping tag cleared, so the tag no longer marks it as a bound
        // view.
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.label.setTag(null);
        this.setRootTag(root);
        // Forces the first pass to fill every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 64 lies inside all three refresh masks (97, 108,
            // 112), so any earlier pending bits add nothing.
            this.dirtyFlags = 64L;
        }

        // The included control binding keeps its own flags, so it has to be invalidated
        // separately.
        this.progressBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Checked after this binding's own flags, so a pending change in the included control
        // alone still reports true.
        if (this.progressBar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false so the caller knows it was
        // not consumed.
        if (2 == variableId) {
            this.setData((DownloadPartViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Forwarded so the included binding observes with the same owner.
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setData(@Nullable DownloadPartViewModel viewModel) {
        // Local id 5 routes the view model's own change events to onChangeViewModel; registering
        // null drops the previous listener.
        this.updateRegistration(5, viewModel);
        this.mData = viewModel;
        synchronized (this) {
            // Bit 32 is in all three masks, so a new view model refreshes the title, the image and
            // the night-mode styling.
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match those given to updateRegistration: 0 title, 2 image url, 3 placeholder,
        // 4 night mode, 5 view model; each handler returns whether it marked anything dirty.
        switch (localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField) object, fieldId);
            case 1:
                return this.onChangeScheduleControl((ScheduleControlBinding) object, fieldId);
            case 2:
                return this.onChangeImageUrl((ObservableField) object, fieldId);
            case 3:
                return this.onChangePlaceholder((ObservableField) object, fieldId);
            case 4:
                return this.onChangeIsNight((ObservableBoolean) object, fieldId);
            case 5:
                return this.onChangeViewModel((DownloadPartViewModel) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeTitle(ObservableField<String> objObservableField, int fieldId) {
        // Only a change reported with field id 0 marks the title dirty; any other id returns false
        // and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }


    public final boolean onChangeScheduleControl(ScheduleControlBinding objScheduleControlBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeImageUrl(ObservableField<String> objObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangePlaceholder(ObservableField<Drawable> objObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeIsNight(ObservableBoolean objObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModel(DownloadPartViewModel objDownloadPartViewModel, int fieldId) {
        // Sets the same bit as setData, so a whole-view-model change refreshes every group.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        String valueImageUrl = null;
        long newDirtyFlags;
        String valueTitle = null;
        Drawable valuePlaceholder = null;
        boolean isNightIsNight = false;
        int isNightIsNightResourcesTextColor = 0;
        Drawable isNightIsNightRoundDrawable = null;
        synchronized (this) {
            // Snapshot and clear under the lock, then work outside it, so a change arriving
            // mid-pass sets fresh bits for the next pass instead of being lost.
            newDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DownloadPartViewModel viewModel = this.mData;
        // 125 covers every bit but 2; e.g. a title-only change (flags 1) passes 125 and 97 but
        // fails 108 and 112, so only the label text is rewritten.
        if ((125L & newDirtyFlags) != 0L) {
            if ((97L & newDirtyFlags) != 0L) {

                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.titleField;
                }
                // Re-registered on each pass so the listener follows the field when the view model
                // is swapped; with a null view model it registers null and the title stays null.
                this.updateRegistration(0, viewModelTitleField);

                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    valueTitle = viewModelTitleField.get();
                }
            }
            if ((108L & newDirtyFlags) != 0L) {
                ObservableField<String> viewModelCoverImageField = null;
                ObservableField<Drawable> viewModelPlaceHolderDrawable = null;
                if (viewModel != null) {
                    // read viewModel.coverImageField
                    viewModelCoverImageField = viewModel.coverImageField;
                    // read viewModel.getPlaceHolderDrawable()
                    viewModelPlaceHolderDrawable = viewModel.getPlaceHolderDrawable();
                }
                // Both image sources share mask 108, so a change in either reloads the image with
                // the current url and placeholder together.
                this.updateRegistration(2, viewModelCoverImageField);
                this.updateRegistration(3, viewModelPlaceHolderDrawable);
                if (viewModelCoverImageField != null) {
                    // read viewModel.coverImageField.get()
                    valueImageUrl = viewModelCoverImageField.get();
                }
                if (viewModelPlaceHolderDrawable != null) {
                    // read viewModel.getPlaceHolderDrawable().get()
                    valuePlaceholder = viewModelPlaceHolderDrawable.get();
                }
            }
            if ((112L & newDirtyFlags) != 0L) {

                ObservableBoolean viewModelNightMode = null;
                if (viewModel != null) {
                    // read viewModel.getNightMode()
                    viewModelNightMode = viewModel.getNightMode();
                }
                this.updateRegistration(4, viewModelNightMode);

                if (viewModelNightMode != null) {
                    // read viewModel.getNightMode().get()
                    isNightIsNight = viewModelNightMode.get();
                }
                if ((112L & newDirtyFlags) != 0L) {
                    if (isNightIsNight) {
                        newDirtyFlags |= 256L;
                        newDirtyFlags |= 1024L;
                    } else {
                        newDirtyFlags |= 128L;
                        newDirtyFlags |= 512L;
                    }
                }
                // Night mode selects the light ripple and otherwise the default ripple; the label
                // colour is read from the same resource in both cases.
                isNightIsNightRoundDrawable = AppCompatResources.getDrawable(this.rootLayout.getContext(), isNightIsNight ? io.galvafen.library.R.drawable.ripple_default_light : io.galvafen.library.R.drawable.ripple_default);
                isNightIsNightResourcesTextColor = ViewDataBinding.getColorFromResource(this.label, R.color.color_txt_333333);
            }
        }

        // batch finished
        if ((112L & newDirtyFlags) != 0L) {

            // All writes come after all reads and run only for the groups whose mask matched,
            // leaving unchanged views alone.
            ViewBindingAdapter.setBackground(this.rootLayout, isNightIsNightRoundDrawable);
            this.label.setTextColor(isNightIsNightResourcesTextColor);
        }
        if ((108L & newDirtyFlags) != 0L) {
            // With a null view model, both the url and the placeholder reach the adapter as null.
            ImageBindingAdapter.bindImageLink(this.imageView, valueImageUrl, valuePlaceholder);
        }
        if ((97L & newDirtyFlags) != 0L) {

            TextViewBindingAdapter.setText(this.label, valueTitle);
        }
        // Runs the included control binding's pending work in this same pass.
        ViewDataBinding.executeBindingsOn(this.progressBar);
    }
}
