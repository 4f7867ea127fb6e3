/*
 * Binds a two-icon row to an AdDialogViewModel: the left icon loads the image link held in the
 * view model's popImageField, and both icons take click listeners supplied by the view model.
 * setViewModel, or a change reported on the observed string field, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of those bits, reads only the values
 * the set bits cover and pushes them to the views. Two observable slots are watched: slot 0 is the
 * string field and slot 1 is the view model, and onFieldChange routes each slot to its own flag
 * setter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;
import app.share2.AdDialogViewModel;

public class IconPairBinding extends ItemDialogAdBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both lookup tables are null, so every view is located through the bindings array alone, with
     * no included layouts and no id-only views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    /**
     * Bit 1 means the image string field changed, bit 2 the view model changed, and bit 4 a full
     * rebind; the constructor's invalidateAll replaces the -1 start value with 4.
     */
    public long mDirtyFlags = -1L;

    public IconPairBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Collects three views into slots 0 to 2: the root layout and then the left and right
        // icons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public IconPairBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 is the number of observable slots this binding watches, matching the two cases
        // handled in onFieldChange.
        super(bindingComponent,
                root,
                2);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.leftIcon = (ImageView) bindings[1];
        this.leftIcon.setTag((Object) null);
        this.rightIcon = (ImageView) bindings[2];
        this.rightIcon.setTag((Object) null);
        this.setRootTag(root);
        // Marks a full rebind so the first executeBindings pass fills every view.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AdDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final AdDialogViewModel ViewModel) {
        // Moves the slot-1 observer onto the new view model before storing it, then sets bit 2 so
        // the listeners and the image are bound again.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the bits under the lock means a change that arrives while views
            // are being updated sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final AdDialogViewModel viewModel = this.viewModel;
        ObservableField<String> popImageField = null;
        String popImageFieldGet = null;
        View.OnClickListener p = null;
        View.OnClickListener onClickListenerIconViewModelLightColor = null;

        // Mask 7 matches any bit, and mask 6 matches only the view-model and full-rebind bits. A
        // bare image-field change (dirtyFlags 1) rereads the string but leaves both listeners
        // untouched.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                // read viewModel.popImage
                popImageField = viewModel.popImageField;
            }
            updateRegistration(0, popImageField);
            // read viewModel.popImage.get()
            popImageFieldGet = (popImageField != null) ? popImageField.get() : null;
            if ((dirtyFlags & 6L) != 0L) {
                if (viewModel != null) {
                    p = viewModel.getProgressBar();
                    onClickListenerIconViewModelLightColor = viewModel.getLightColor();
                }
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The view model's getLightColor listener goes to the left icon and its getProgressBar
            // listener to the right one; with no view model both are set to null.
            this.leftIcon.setOnClickListener(onClickListenerIconViewModelLightColor);
            this.rightIcon.setOnClickListener(p);
        }
        if ((dirtyFlags & 7L) != 0L) {
            ImageBindingAdapter.bindImageLink(this.leftIcon, popImageFieldGet, null);
        }
    }

    /**
     * Only variableId 0 sets bit 1 and returns true; any other id leaves the flags unchanged and
     * returns false.
     */
    public final boolean onTextChanged(final ObservableField<String> text, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onViewModelChanged(final AdDialogViewModel viewModel, final int variableId) {
        if (variableId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int variableId) {
        return switch (localFieldId) {
            case 0 -> this.onTextChanged((ObservableField<String>) object, variableId);
            case 1 -> this.onViewModelChanged((AdDialogViewModel) object, variableId);
            default -> false;
        };
    }
}
