/*
 * Binds a CollectionItemViewModel to a menu entry made of an outer frame, an icon frame and a
 * label. Setters and observable callbacks only OR bits into mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits, re-reads only the
 * view-model fields whose bit group is set, re-registers listeners on them and writes the results
 * to the views. Each observable has a fixed slot: 0 width, 1 textColor, 2 the observable returned
 * by getEnabledObservable(), 3 the view model and 4 enabled. Bit 0x20 forces every group.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;

import app.viewmodel.player.CollectionItemViewModel;
import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import ui.binding.ViewBindingAdapters;

public class MenuItemBinding extends MoreCollectionBinding {

    /**
     * Both static tables are null and go to mapBindings unchanged, so no included layouts or
     * id-only views are collected.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * iconLayout is bindings[1]; executeBindings drives its background, selected state, click
     * listener, width and height.
     */
    @NonNull
    public final FrameLayout iconLayout;
    /**
     * labelView is bindings[2]; its text and text color follow the view model.
     */
    @NonNull
    public final TextView labelView;

    /**
     * outerLayout is bindings[0]; this class only clears its tag.
     */
    @NonNull
    public final FrameLayout outerLayout;
    /**
     * The 3 sizes the array mapBindings fills, matching indices 0 to 2 read by the other
     * constructor.
     */
    public MenuItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    public MenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observable slots 0 to 4, the same ids updateRegistration uses and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 5);

        this.outerLayout = ((FrameLayout) bindings[0]);
        // Each tag is cleared once the view has been captured in the array.
        this.outerLayout.setTag(null);

        this.iconLayout = ((FrameLayout) bindings[1]);
        this.iconLayout.setTag(null);

        this.labelView = ((TextView) bindings[2]);
        this.labelView.setTag(null);

        // invalidateAll runs last, after every view field is assigned, so the first
        // executeBindings writes all views.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x20 before any bind; it
     * is read and changed only under the object lock.
     */
    public long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x20 is part of every group mask in executeBindings, so
            // this one bit refreshes all views and re-registers all observables.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits from field changes that have not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted; any other id returns false and leaves the binding
        // untouched. A value of another type for id 2 throws ClassCastException at the cast.
        if (2 == variableId) {
            setCollection((app.viewmodel.player.CollectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCollection(@Nullable app.viewmodel.player.CollectionItemViewModel Collection) {
        // Slot 3 watches the view model itself, so its whole-object notifications reach
        // onViewModelChange; this replaces any earlier registration in that slot.
        updateRegistration(3, Collection);
        this.mCollection = Collection;
        synchronized(this) {
            // Bit 0x8 is in every group mask, so a new view model re-reads every field on the next
            // pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onWidthChange((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onTextColorChange((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onSelectedChange((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChange((app.viewmodel.player.CollectionItemViewModel) object, fieldId);
            case 4 :
                return onEnabledChange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onWidthChange(androidx.databinding.ObservableInt Width, int fieldId) {
        // Only fieldId 0, the id that ObservableInt and ObservableBoolean send on set, marks the
        // slot dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextColorChange(androidx.databinding.ObservableInt TextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChange(androidx.databinding.ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChange(app.viewmodel.player.CollectionItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onEnabledChange(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when the view model or a field is null, so a null view model
        // writes size 0 and text color 0.
        int viewModelWidthGet = 0;
        ObservableInt viewModelTextColor = null;
        int viewModelTextColorGet = 0;
        boolean viewModelSelectedGet = false;
        Drawable androidxAppcompatContentResResDrawableSelectorF2f2f2F0dd71Bg = null;
        ObservableBoolean viewModelEnabled = null;
        View.OnClickListener viewModelOnClickLabelDetail = null;
        boolean viewModelEnabledGet = false;
        String viewModelEnabledLabelDetailViewMenuCollectViewMenuUnCo = null;
        ObservableBoolean viewModelSelected = null;
        CollectionItemViewModel viewModel = mCollection;
        ObservableInt viewModelWidth = null;

        // 0x3f is the union of all six bits; each inner block tests only its own group mask.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The width group 0x29 is 0x20 | 0x8 | 0x1. Example: width.set(48) ORs only 0x1, so
            // this block and the size write run, while the text color block (0x2a) is skipped.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.width
                    viewModelWidth = viewModel.width;
                }
                // Registers even when the value is null; passing null drops whatever slot 0 was
                // watching, so an old view model's width stops triggering rebinds.
                updateRegistration(0, viewModelWidth);

                if (viewModelWidth != null) {
                    // read viewModel.width.get()
                    viewModelWidthGet = viewModelWidth.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.textColor;
                }
                updateRegistration(1, viewModelTextColor);

                if (viewModelTextColor != null) {
                    // read viewModel.textColor.get()
                    viewModelTextColorGet = viewModelTextColor.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getEnabledObservable();
                }
                updateRegistration(2, viewModelSelected);

                if (viewModelSelected != null) {
                    // read viewModel.selected.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
                if((dirtyFlags & 0x2cL) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // Loaded from resources each time the 0x2c group is dirty, whatever value was read
                // above.
                androidxAppcompatContentResResDrawableSelectorF2f2f2F0dd71Bg = AppCompatResources.getDrawable(iconLayout.getContext(), R.drawable.selector_f2f2f2_f0dd71_bg);
            }
            if ((dirtyFlags & 0x28L) != 0) {
                if (viewModel != null) {
                    // Read only on full invalidation or a new view model (0x28); a null view model
                    // yields a null listener.
                    viewModelOnClickLabelDetail = viewModel.getClickListener();
                }
            }
            // Group 0x38 also covers slot 4 (0x10), so toggling enabled re-reads it and updates
            // the label text and the icon's selected state.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.enabled;
                }
                updateRegistration(4, viewModelEnabled);

                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // True picks menu_collect; false, or a missing view model or field, picks
                // menu_un_collect.
                viewModelEnabledLabelDetailViewMenuCollectViewMenuUnCo = labelView.getResources().getString(viewModelEnabledGet ? R.string.menu_collect : R.string.menu_un_collect);
            }
        }
        // Each write uses the same mask that filled its local, so a group whose locals were not
        // recomputed is never overwritten with defaults.
        if ((dirtyFlags & 0x2cL) != 0) {
            ViewBindingAdapter.setBackground(this.iconLayout, androidxAppcompatContentResResDrawableSelectorF2f2f2F0dd71Bg);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.iconLayout.setOnClickListener(viewModelOnClickLabelDetail);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            BaseBindingAdapter.selected(this.iconLayout, viewModelEnabledGet);
            TextViewBindingAdapter.setText(this.labelView, viewModelEnabledLabelDetailViewMenuCollectViewMenuUnCo);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // One value sets both dimensions, so the icon frame is square: width 48 gives 48 by 48
            // in whatever unit ViewBindingAdapters applies.
            ViewBindingAdapters.setLayoutHeight(this.iconLayout, viewModelWidthGet);
            ViewBindingAdapters.setLayoutWidth(this.iconLayout, viewModelWidthGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.labelView.setTextColor(viewModelTextColorGet);
        }
    }
}
