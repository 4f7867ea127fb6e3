/*
 * Binds a PreDailyTitleViewModel to a title row made of an outer linear layout, an accent bar, a
 * title label and a divider. Setters and observable callbacks OR bits into dirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits, re-reads month
 * and isNight as their groups require, and writes colors and text. The slots are 0 isNight, 1 the
 * view model and 2 month, and bit 8 forces both groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel.PreDailyTitleViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ThemedTitleBinding extends PreDailyTitleBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Bits 1, 2 and 4 stand for slots 0, 1 and 2, and 8 stands for full invalidation; the field is
     * accessed only under the object lock.
     */
    public long dirtyFlags;
    /**
     * accentBar is bindings[1] and dividerView is bindings[3]; both get background colors only.
     */
    @NonNull
    public final View accentBar;
    @NonNull
    public final View dividerView;
    /**
     * outerLayout is bindings[0] and only has its tag cleared; titleLabel is bindings[2] and gets
     * the month text and a text color.
     */
    @NonNull
    public final LinearLayout outerLayout;
    @NonNull
    public final TextView titleLabel;

    public ThemedTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 sizes the bindings array, covering indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public ThemedTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2, the ids that onFieldChange dispatches on.
        super(bindingComponent, root, 3);
        this.dirtyFlags = -1L;
        this.outerLayout = (LinearLayout) bindings[0];
        this.outerLayout.setTag((Object) null);
        this.accentBar = (View) bindings[1];
        this.accentBar.setTag((Object) null);
        this.titleLabel = (TextView) bindings[2];
        this.titleLabel.setTag((Object) null);
        this.dividerView = (View) bindings[3];
        this.dividerView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in both group masks (11 and 14), so this single value refreshes
            // everything.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            this.setTitle((PreDailyTitleViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setTitle(@Nullable PreDailyTitleViewModel Title) {
        // Slot 1 watches the view model itself; bit 2 lies in both masks, so a new view model
        // re-reads isNight and month.
        this.updateRegistration(1, Title);
        this.mTitle = Title;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each slot to its bit: 0 to 1, 1 to 2 and 2 to 4; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return this.onChangeNightModel((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeViewModel((PreDailyTitleViewModel) object, fieldId);
            case 2:
                return this.onChangeTitleModel((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    public final boolean onChangeNightModel(ObservableBoolean NightModel, int fieldId) {
        // Only fieldId 0, the whole-object change notification, marks the slot dirty.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeViewModel(PreDailyTitleViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeTitleModel(ObservableField<String> TitleModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means updates during this pass set fresh bits and
        // cause another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int viewModelNightModelAccentBarResColorBgEDEDEDAccentBarResColorBgE = 0;
        PreDailyTitleViewModel viewModel = this.mTitle;
        ObservableField<String> viewModelTitleModel = null;
        ObservableBoolean viewModelNightModel = null;
        boolean viewModelNightModelGet = false;
        String viewModelTitleModelGet = null;
        int androidxDatabindingDataBinderGetColorFromResourceAccentBarResColorBgELabelDetResourcesResC = 0;
        int androidxDatabindingDataBinderGetColorFromResourceTitleLabelResColorTxtA1a8adDividerViewRes = 0;
        // 15 is the union of all four bits; each inner block checks only its own group.
        if ((dirtyFlags & 15L) != 0L) {
            // Group 11 is 8 | 2 | 1. Example: isNight changes, bit 1 is set, 11 matches and 14
            // does not, so the colors are rewritten and the title text is left alone.
            if ((dirtyFlags & 11L) != 0L) {
                if (viewModel != null) {
                    viewModelNightModel = viewModel.isNight;
                }

                // Passing null drops the previous slot 0 registration, so an old view model's
                // isNight no longer triggers rebinds.
                this.updateRegistration(0, viewModelNightModel);
                if (viewModelNightModel != null) {
                    viewModelNightModelGet = viewModelNightModel.get();
                }

                if ((dirtyFlags & 11L) != 0L) {
                    if (viewModelNightModelGet) {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 16L;
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    }
                }

                // The colors are resolved through each view's context every time this group is
                // dirty, whatever night value was read.
                viewModelNightModelAccentBarResColorBgEDEDEDAccentBarResColorBgE = ViewDataBinding.getColorFromResource(this.accentBar, R.color.color_bg_EDEDED);
                androidxDatabindingDataBinderGetColorFromResourceAccentBarResColorBgELabelDetResourcesResC = ViewDataBinding.getColorFromResource(this.titleLabel, R.color.color_txt_A1A8AD);
                androidxDatabindingDataBinderGetColorFromResourceTitleLabelResColorTxtA1a8adDividerViewRes = ViewDataBinding.getColorFromResource(this.dividerView, R.color.color_bg_EDEDED);
            }

            // Group 14 is 8 | 4 | 2; a month change sets bit 4, which only this group contains.
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelTitleModel = viewModel.month;
                }

                // Slot 2 tracks month so that later set calls on it mark bit 4.
                this.updateRegistration(2, viewModelTitleModel);
                if (viewModelTitleModel != null) {
                    viewModelTitleModelGet = viewModelTitleModel.get();
                }
            }
        }

        // The writes use the same masks as the reads, so skipped groups never push default colors
        // or null text.
        if ((dirtyFlags & 11L) != 0L) {
            BaseBindingAdapter.backgroundColor(this.accentBar, viewModelNightModelAccentBarResColorBgEDEDEDAccentBarResColorBgE);
            this.titleLabel.setTextColor(androidxDatabindingDataBinderGetColorFromResourceAccentBarResColorBgELabelDetResourcesResC);
            BaseBindingAdapter.backgroundColor(this.dividerView, androidxDatabindingDataBinderGetColorFromResourceTitleLabelResColorTxtA1a8adDividerViewRes);
        }

        if ((dirtyFlags & 14L) != 0L) {
            // The text is null when the view model or month is null.
            TextViewBindingAdapter.setText(this.titleLabel, viewModelTitleModelGet);
        }

    }

    static {
        // Both tables stay null and are only handed to mapBindings.
        includes = null;
        viewIds = null;
    }
}
