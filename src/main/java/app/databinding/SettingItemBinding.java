/*
 * Binds a ReaderThemeDialogViewModel to a dialog with three selectable options, a title text and
 * three more text views. It sets option backgrounds, click listeners, selected states and one
 * shared text color. Six observable slots feed onFieldChange, each setting bit 1 << slot in
 * mDirtyFlags; setViewModel sets 0x8 and invalidateAll sets 0x40. executeBindings takes and clears
 * those bits under the object lock, re-reads only the values whose masks match, and writes only
 * the views tied to those masks.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import com.suke.widget.SwitchButton;

import app.viewmodel4.ReaderThemeDialogViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class SettingItemBinding extends DialogChangeReaderThemeBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Only the close frame and the switch are placed by id, at slots 8 and 9, which stay below
        // the 10 slots given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_close, 8);
        sViewsWithIds.put(R.id.sw_btn, 9);
    }

    /**
     * Bits 0x1 to 0x20 follow slots 0 to 5, with 0x8 being the view model. 0x40 is the
     * full-refresh bit that invalidateAll stores, and it replaces the starting -1.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;

    public SettingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 6 observable slots, matching cases 0 to 5 in onFieldChange. Slots 3, 5 and 7
        // are kept here as titleView, subtitleView and valueView.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[0]
                , (FrameLayout) bindings[8]
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (SwitchButton) bindings[9]
                , (TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.thirdOptionView.setTag(null);
        this.firstOptionView.setTag(null);
        this.secondOptionView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.valueView = (TextView) bindings[7];
        this.valueView.setTag(null);
        this.titleText.setTag(null);
        // Links this binding to the root view before invalidateAll schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x40, so this one bit refreshes everything.
            mDirtyFlags = 0x40L;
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
        // Only variable id 2 is accepted; any other id is refused with false and nothing changes.
        if (2 == variableId) {
            setViewModel((ReaderThemeDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ReaderThemeDialogViewModel viewModel) {
        // Slot 3 tracks the view model. Its bit 0x8 is in every field mask (0x48, 0x49, 0x4a,
        // 0x4c, 0x58, 0x68), so a new view model causes every value to be re-read.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n maps to bit 1 << n; for example, slot 4 goes to onVisibleChange, which sets 0x10.
        // Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onNightModeChange((ObservableBoolean) object, fieldId);
            case 1:
                return onPressedChange((ObservableBoolean) object, fieldId);
            case 2:
                return onCheckedChange((ObservableBoolean) object, fieldId);
            case 3:
                return onViewModelChange((ReaderThemeDialogViewModel) object, fieldId);
            case 4:
                return onVisibleChange((ObservableBoolean) object, fieldId);
            case 5:
                return onFontSizeChange((ObservableInt) object, fieldId);
        }
        return false;
    }

    public final boolean onNightModeChange(ObservableBoolean NightMode, int fieldId) {
        // Only the whole-object notification (field id 0) marks a bit, here and in each handler
        // below.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPressedChange(ObservableBoolean Pressed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCheckedChange(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChange(ReaderThemeDialogViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleChange(ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFontSizeChange(ObservableInt FontSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change during binding sets a
        // new bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReaderThemeDialogViewModel viewModel = this.mViewModel;
        View.OnClickListener firstOptionClick = null;
        View.OnClickListener secondOptionClick = null;
        View.OnClickListener thirdOptionClick = null;
        boolean firstOptionSelected = false;
        boolean secondOptionSelected = false;
        boolean thirdOptionSelected = false;
        Drawable rootBackground = null;
        Drawable firstOptionBackground = null;
        Drawable secondOptionBackground = null;
        Drawable thirdOptionBackground = null;
        int itemColor = 0;

        // 0x7f spans all seven bits, so with none pending nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {

            // The three listeners are fetched only on a view model change or a full refresh. With
            // a null view model all three options receive null listeners.
            if ((dirtyFlags & 0x48L) != 0 && viewModel != null) {
                firstOptionClick = viewModel.createMediumClickListener();
                secondOptionClick = viewModel.createLargeClickListener();
                thirdOptionClick = viewModel.createExtraLargeClickListener();
            }

            // Slot 0 holds isMedium, which is read under 0x49: its own bit 0x1, the view model or
            // a full refresh.
            if ((dirtyFlags & 0x49L) != 0) {
                ObservableBoolean viewModelFirstOptionSelected = null;
                if (viewModel != null) {
                    viewModelFirstOptionSelected = viewModel.isMedium;
                }
                updateRegistration(0, viewModelFirstOptionSelected);

                if (viewModelFirstOptionSelected != null) {
                    firstOptionSelected = viewModelFirstOptionSelected.get();
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                ObservableBoolean viewModelIsNightTheme = null;
                if (viewModel != null) {
                    viewModelIsNightTheme = viewModel.getIsNight();
                }
                // Slot 1 is re-pointed at whatever getIsNight returns on each pass, including null
                // when there is no view model.
                updateRegistration(1, viewModelIsNightTheme);

                boolean isNightTheme = viewModelIsNightTheme != null ? viewModelIsNightTheme.get() : false;
                if ((dirtyFlags & 0x4aL) != 0) {
                    if (isNightTheme) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }

                // The four backgrounds are loaded each time this block runs, each from its target
                // view's context.
                secondOptionBackground = AppCompatResources.getDrawable(secondOptionView.getContext(), R.drawable.no_night_selector_font_size_bg);
                thirdOptionBackground = AppCompatResources.getDrawable(thirdOptionView.getContext(), R.drawable.no_night_selector_font_size_bg);
                rootBackground = AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.shape_corner_ffffff_dp4);
                firstOptionBackground = AppCompatResources.getDrawable(firstOptionView.getContext(), R.drawable.no_night_selector_font_size_bg);
            }

            if ((dirtyFlags & 0x4cL) != 0) {
                ObservableBoolean viewModelThirdOptionSelected = null;
                if (viewModel != null) {
                    viewModelThirdOptionSelected = viewModel.isExtraLarge;
                }
                updateRegistration(2, viewModelThirdOptionSelected);

                if (viewModelThirdOptionSelected != null) {
                    thirdOptionSelected = viewModelThirdOptionSelected.get();
                }
            }
            // For example, when isLarge changes it sets 0x10. Only 0x58 and the outer 0x7f match,
            // so only secondOptionView's selected state is read and written.
            if ((dirtyFlags & 0x58L) != 0) {
                ObservableBoolean viewModelSecondOptionSelected = null;
                if (viewModel != null) {
                    viewModelSecondOptionSelected = viewModel.isLarge;
                }
                updateRegistration(4, viewModelSecondOptionSelected);

                if (viewModelSecondOptionSelected != null) {
                    secondOptionSelected = viewModelSecondOptionSelected.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt viewModelItemColor = null;
                if (viewModel != null) {
                    viewModelItemColor = viewModel.textColor;
                }
                updateRegistration(5, viewModelItemColor);

                // With no textColor observable, itemColor stays 0, and that 0 is what the four
                // text views receive.
                if (viewModelItemColor != null) {
                    itemColor = viewModelItemColor.get();
                }
            }
        }
        // Backgrounds are applied under the same 0x4a mask that loaded them. On other passes the
        // drawables are still null and would wipe the current backgrounds.
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
            ViewBindingAdapter.setBackground(this.thirdOptionView, thirdOptionBackground);
            ViewBindingAdapter.setBackground(this.firstOptionView, firstOptionBackground);
            ViewBindingAdapter.setBackground(this.secondOptionView, secondOptionBackground);
        }
        // Listeners are set only under 0x48, the mask under which they were fetched.
        if ((dirtyFlags & 0x48L) != 0) {
            this.thirdOptionView.setOnClickListener(thirdOptionClick);
            this.firstOptionView.setOnClickListener(firstOptionClick);
            this.secondOptionView.setOnClickListener(secondOptionClick);
        }
        // Each option's selected state is written under the mask of its own flag: third 0x4c,
        // first 0x49, second 0x58.
        if ((dirtyFlags & 0x4cL) != 0) {
            BaseBindingAdapter.selected(this.thirdOptionView, thirdOptionSelected);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            BaseBindingAdapter.selected(this.firstOptionView, firstOptionSelected);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            BaseBindingAdapter.selected(this.secondOptionView, secondOptionSelected);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // One color, taken from textColor, is applied to all four text views.
            this.titleView.setTextColor(itemColor);
            this.subtitleView.setTextColor(itemColor);
            this.valueView.setTextColor(itemColor);
            this.titleText.setTextColor(itemColor);
        }
    }

}
