/*
 * Binds a share-item row to a ShareItemViewModel: a square FrameLayout sized from the view model's
 * width, an icon image with the view model's click listener, and a text view showing a label in a
 * chosen color. Five observer slots cover textColor (0, bit 0x1), width (1, 0x2), label (2, 0x4),
 * the view model itself (3, 0x8) and icon (4, 0x10), with 0x20 meaning a full rebind. Handlers
 * only set bits under the object's lock. executeBindings then reads and re-registers just the
 * observables whose masks match and updates only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemIconBinding extends ItemMoreShareBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.TextView textView;

    public ItemIconBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views: the root LinearLayout at 0, the FrameLayout at 1, the icon at 2 and
        // the text view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the observer slot count; it has to cover every slot id used in onFieldChange
        // and in the updateRegistration calls of executeBindings.
        super(bindingComponent, root, 5
                , (android.widget.ImageView) bindings[2]
        );
        this.icon.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        this.textView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 appears in every mask of executeBindings, so this one bit refreshes all
                // five view updates.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setViewModel((app.viewmodel.player.ShareItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.viewmodel.player.ShareItemViewModel viewModel) {
        // Puts the view model in observer slot 3, so a change notice on the view model itself sets
        // bit 0x8.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings: slot 1 is
        // viewModel.width (handled by onChangeCount), slot 2 is viewModel.label (onChangeText) and
        // slot 4 is viewModel.icon (onChangeImage).
        switch (localFieldId) {
            case 0 :
                return onChangeTextSelectColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((app.viewmodel.player.ShareItemViewModel) object, fieldId);
            case 4 :
                return onChangeImage((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(app.viewmodel.player.ShareItemViewModel ViewModel, int fieldId) {
        // A whole view-model change sets 0x8, which every inner mask contains, so all views are
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextSelectColor(androidx.databinding.ObservableInt TextSelectColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeText(androidx.databinding.ObservableField<java.lang.String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Width changes set 0x2; of the masks only 0x2a contains it, so only the frame size is redone.
     */
    public final boolean onChangeCount(androidx.databinding.ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImage(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> Image, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together lets changes made during this pass queue a new
            // pass.
            mDirtyFlags = 0;
        }
        int textViewModelTextSelectColorGet = 0;
        int frameLayoutViewModelWidthGet = 0;
        androidx.databinding.ObservableInt viewModelWidth = null;
        androidx.databinding.ObservableInt viewModelTextSelectColor = null;
        android.graphics.drawable.Drawable viewModelImageViewModelIconObservableGet = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelIconObservable = null;
        app.viewmodel.player.ShareItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelLabelObservableGet = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabelObservable = null;

        // 0x3f covers all six bits; each inner mask is one field's bit plus 0x8 and 0x20, for
        // example 0x29 = 0x20 | 0x8 | 0x1 for textColor.
        if ((dirtyFlags & 0x3fL) != 0) {


            // With no view model or no textColor field, the color passed on is 0.
            if ((dirtyFlags & 0x29L) != 0) {

                    // read viewModel.textColor
                    viewModelTextSelectColor = (viewModel != null) ? viewModel.textColor : null;
                    // read viewModel.textColor.get()
                    textViewModelTextSelectColorGet = (viewModelTextSelectColor != null) ? viewModelTextSelectColor.get() : 0;
                    // viewModel.textColor
                    updateRegistration(0, viewModelTextSelectColor);
            }
            // Mask 0x38 is the icon bit plus the view-model and full-rebind bits; a missing view
            // model or field yields a null drawable.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.getIcon()
                    viewModelIconObservable = (viewModel != null) ? viewModel.icon : null;
                    // read viewModel.getIcon().get()
                    viewModelImageViewModelIconObservableGet = (viewModelIconObservable != null) ? viewModelIconObservable.get() : null;
                    // viewModel.getIcon()
                    updateRegistration(4, viewModelIconObservable);
            }
            // Mask 0x2c tracks label; re-registering slot 2 follows a replaced label field.
            if ((dirtyFlags & 0x2cL) != 0) {

                    // read viewModel.getLabel()
                    viewModelLabelObservable = (viewModel != null) ? viewModel.label : null;
                    // read viewModel.getLabel().get()
                    viewModelLabelObservableGet = (viewModelLabelObservable != null) ? viewModelLabelObservable.get() : null;
                    // viewModel.getLabel()
                    updateRegistration(2, viewModelLabelObservable);
            }
            // Example: width.set(48) sets only 0x2; 0x2 & 0x2a is nonzero while 0x29, 0x38, 0x2c
            // and 0x28 each give 0, so only the frame is resized to 48.
            if ((dirtyFlags & 0x2aL) != 0) {

                    // read viewModel.getWidth()
                    viewModelWidth = (viewModel != null) ? viewModel.width : null;

                    // read viewModel.getWidth().get()
                    frameLayoutViewModelWidthGet = (viewModelWidth != null) ? viewModelWidth.get() : 0;
                    // viewModel.getWidth()
                    updateRegistration(1, viewModelWidth);
            }
            // The listener is read through a plain getter with no observer slot, so only 0x8 or
            // 0x20 fetches it again.
            if ((dirtyFlags & 0x28L) != 0) {

                // read (viewModel != null) ? viewModel.getClickListener() : null
                viewModelClickListener = ((viewModel != null) ? (viewModel.getClickListener()) : (null));
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // A null listener, as when there is no view model, is passed on unchanged.
            this.icon.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelImageViewModelIconObservableGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // Height and width both take the width value, which keeps the frame square; with no
            // view model both get 0.
            ui.binding.ViewBindingAdapters.setLayoutHeight(this.frameLayout, frameLayoutViewModelWidthGet);
            ui.binding.ViewBindingAdapters.setLayoutWidth(this.frameLayout, frameLayoutViewModelWidthGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelLabelObservableGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The color comes from viewModel.textColor and is reapplied only under mask 0x29.
            io.galvafen.library.ui.bindingadapter.textview.BaseBindingAdapter.setTextSelectColor(this.textView, textViewModelTextSelectColorGet);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
