/*
 * Binds a row of three controls (delete and share image buttons and an add text view inside a
 * linear layout) to a NoteDeleteViewModel. It picks day or night drawables and text colour from
 * the model's night-mode flag and shows the add view according to the model's visibility flag.
 * onFieldChange turns each notification into a bit in dirtyFlags: 0x1 for the night flag, 0x2 for
 * the model, 0x4 for the add-visibility flag, and 0x8 for a full invalidate. requestRebind then
 * schedules executeBindings, which snapshots and clears those bits and refreshes only the view
 * groups whose masks match. Until setModel supplies a model, the night and visibility flags read
 * as false and the click listeners as null.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.reader.NoteDeleteViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class ActionBarBinding extends app.databinding.NotesDetailBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Both tables are null, so mapBindings collects only the tagged views of this layout and
        // no included layouts.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final TextView addText;

    // bit set of the bindings that still have to be applied
    public long dirtyFlags = -1;

    public ActionBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers the four tagged views into the array that the other constructor indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActionBarBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // The 3 is the number of observable slots this binding may register, matching localFieldId
        // cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
        );
        // The array order is container 0, delete button 1, add text 2, share button 3, which is
        // not the order of the fields. Each view's binding tag is cleared once the view has been
        // captured.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.deleteButton = (ImageButton) bindings[1];
        this.deleteButton.setTag(null);
        this.addText = (TextView) bindings[2];
        this.addText.setTag(null);
        this.shareButton = (ImageButton) bindings[3];
        this.shareButton.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll runs last so that the
        // first pass sees every view field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x8 is enough for a full pass, because each group mask in
            // executeBindings (0xb, 0xa, 0xe) contains 0x8.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one that arrived after the last pass
            // cleared the rest.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is handled. Any other id returns false, telling the caller that this
        // layout has no such variable.
        if (2 == variableId) {
            setModel((NoteDeleteViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable NoteDeleteViewModel Model) {
        // Slot 1 observes the model itself, so a later whole-model notification arrives as
        // onViewModelChanged. Registering null drops whatever slot 1 observed before.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this) {
            // Bit 0x2 is in every group mask, so a new model refreshes drawables, listeners and
            // add-view visibility together.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the night flag, 1 the model
        // and 2 the add visibility. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onViewModelChanged((NoteDeleteViewModel) object, fieldId);
            case 2:
                return onFavoriteChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    public final boolean onNightChanged(ObservableBoolean ViewModelNightMode, int fieldId) {
        // Only fieldId 0, the whole-object notification that ObservableBoolean.set sends, marks
        // the night bit. Any other id returns false and schedules no pass.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onViewModelChanged(NoteDeleteViewModel ViewModel, int fieldId) {
        // Same rule as the night handler, but bit 0x2 matches all three masks, so every view group
        // refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onFavoriteChanged(ObservableBoolean ViewModelAddVisible, int fieldId) {
        // Bit 0x4 matches only mask 0xe, so a visibility change re-reads the flag without
        // reloading any drawable or listener.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the bits under the lock means a change landing mid-pass sets a
        // fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NoteDeleteViewModel viewModel = this.model;
        ObservableBoolean viewModelNightMode = null;
        boolean viewModelNightModeGet = false;
        Drawable shareButtonImage = null;
        Drawable addTextDrawableLeft = null;
        Drawable addTextBackground = null;
        Drawable shareButtonBackground = null;
        Drawable deleteButtonImage = null;
        Drawable deleteButtonBackground = null;
        int addTextColor = 0;
        View.OnClickListener viewModelDeleteClickListener = null;
        View.OnClickListener viewModelShareClickListener = null;
        View.OnClickListener viewModelAddClickListener = null;
        ObservableBoolean viewModelAddVisible = null;
        boolean viewModelAddVisibleGet = false;

        // 0xf covers all four input bits, and each inner mask selects the inputs one view group
        // depends on. For example, a night-flag change (0x1) matches 0xb only, so the listeners
        // and visibility are left untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNightMode()
                    viewModelNightMode = viewModel.getNightMode();
                }
                // Re-registering slot 0 on every night pass moves the listener to whatever
                // ObservableBoolean the model now returns, or removes it when the model or its
                // flag is null.
                updateRegistration(0, viewModelNightMode);

                if (viewModelNightMode != null) {
                    // read viewModel.getNightMode().get()
                    viewModelNightModeGet = viewModelNightMode.get();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelNightModeGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }

                // Every drawable and the text colour below choose between a night and a day
                // resource on this same flag. With no model or no night observable the flag stays
                // false and the day resources are used.
                shareButtonImage = AppCompatResources.getDrawable(this.shareButton.getContext(), ((viewModelNightModeGet) ? (R.drawable.night_share) : (R.drawable.no_night_share)));
                addTextDrawableLeft = AppCompatResources.getDrawable(this.addText.getContext(), ((viewModelNightModeGet) ? (R.drawable.night_add_small) : (R.drawable.no_night_add_small)));
                addTextBackground = ((viewModelNightModeGet) ? (AppCompatResources.getDrawable(this.addText.getContext(), R.drawable.ripple_corner_333333_dp100)) : (AppCompatResources.getDrawable(this.addText.getContext(), R.drawable.ripple_corner_f5f5f5_dp100)));
                shareButtonBackground = ((viewModelNightModeGet) ? (AppCompatResources.getDrawable(this.shareButton.getContext(), R.drawable.ripple_oval_333333)) : (AppCompatResources.getDrawable(this.shareButton.getContext(), R.drawable.ripple_oval_f5f5f5)));
                deleteButtonImage = ((viewModelNightModeGet) ? (AppCompatResources.getDrawable(this.deleteButton.getContext(), R.drawable.night_delete)) : (AppCompatResources.getDrawable(this.deleteButton.getContext(), R.drawable.no_night_delete)));
                deleteButtonBackground = ((viewModelNightModeGet) ? (AppCompatResources.getDrawable(this.deleteButton.getContext(), R.drawable.ripple_oval_333333)) : (AppCompatResources.getDrawable(this.deleteButton.getContext(), R.drawable.ripple_oval_f5f5f5)));
                addTextColor = ViewDataBinding.getColorFromResource(addText, viewModelNightModeGet ? R.color.color_txt_A1A8AD : R.color.color_txt_333333);
            }
            // Mask 0xa (model or invalidate) reloads the three click listeners. With a null model
            // they stay null.
            if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDeleteClickListener()
                    viewModelDeleteClickListener = viewModel.createDeleteClickListener();
                    // read viewModel.getShareClickListener()
                    viewModelShareClickListener = viewModel.createCancelClickListener();
                    // read viewModel.getAddClickListener()
                    viewModelAddClickListener = viewModel.createConfirmClickListener();
                }
            }
            // Mask 0xe adds the visibility bit, so slot 2 is re-pointed at the model's visible
            // field and its value is read again.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.addVisible
                    viewModelAddVisible = viewModel.visible;
                }
                updateRegistration(2, viewModelAddVisible);

                if (viewModelAddVisible != null) {
                    // read viewModel.addVisible.get()
                    viewModelAddVisibleGet = viewModelAddVisible.get();
                }
            }
        }
        // These writes run only when a night input, the model or an invalidate is marked, so an
        // unchanged theme keeps the drawables already set.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.deleteButton, deleteButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.deleteButton, deleteButtonImage);
            ViewBindingAdapter.setBackground(this.addText, addTextBackground);
            TextViewBindingAdapter.setDrawableLeft(this.addText, addTextDrawableLeft);
            this.addText.setTextColor(addTextColor);
            ViewBindingAdapter.setBackground(this.shareButton, shareButtonBackground);
            ImageViewBindingAdapter.setImageDrawable(this.shareButton, shareButtonImage);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // When there is no model, null listeners are applied here, which removes any earlier
            // click handler from these views.
            this.deleteButton.setOnClickListener(viewModelDeleteClickListener);
            this.addText.setOnClickListener(viewModelAddClickListener);
            this.shareButton.setOnClickListener(viewModelShareClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The flag passed here is false when the model or its visible field is missing.
            BaseBindingAdapter.visible(this.addText, viewModelAddVisibleGet);
        }
    }
}
