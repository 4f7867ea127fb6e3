/*
 * Binds a daily-recommendation item view model to a frame, an image view and a click target,
 * keeping the frame's width and height, the loaded image and the click listener in step with the
 * model's observables. Five observable slots feed five dirty bits: slot 0 imageUrl sets 0x1, slot
 * 1 width sets 0x2, slot 2 the placeholder drawable sets 0x4, slot 3 the model sets 0x8, and slot
 * 4 height sets 0x10. invalidateAll uses 0x20. executeBindings takes and clears the bits, then
 * tests a separate mask for each output, so only outputs whose inputs changed are read again and
 * re-applied. setModel and the callbacks only set bits and request a rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.banner.DailyRecommendationItemViewModel;
import app.image.ImageBindingAdapter;
import ui.binding.ViewBindingAdapters;

public class PlaceholderImageBinding extends ItemDailyRecommendationChildBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * There is no id map, so all three views are found through binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = null;

    /**
     * Starts fully set; the constructor's invalidateAll then narrows it to 0x20.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final View clickTarget;

    public PlaceholderImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public PlaceholderImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots used by updateRegistration in this class.
        super(bindingComponent, root, 5);
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.clickTarget = (View) bindings[2];
        this.clickTarget.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DailyRecommendationItemViewModel viewModel = mModel;
        int modelHeightGet = 0;
        int modelWidthGet = 0;
        Drawable viewModelPlaceHolderDrawable = null;
        String viewModelImageUrlGet = null;
        View.OnClickListener viewModelClickListener = null;

        // 0x3f covers all six bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x2d is 0x20|0x8|0x4|0x1. A full invalidation, a new model, a new URL or a new
            // placeholder drawable causes both image inputs to be read together.
            if ((dirtyFlags & 0x2dL) != 0) {
                ObservableField<String> viewModelImageUrl = null;
                ObservableField<Drawable> viewModelPlaceHolderDrawableField = null;
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.getPlaceHolderDrawable()
                    viewModelPlaceHolderDrawableField = viewModel.getPlaceHolderDrawable();
                }
                // Re-registers slots 0 and 2 on the current observables. A null model leaves both
                // slots null, and the image then gets a null URL and a null placeholder.
                updateRegistration(0, viewModelImageUrl);
                updateRegistration(2, viewModelPlaceHolderDrawableField);

                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlGet = viewModelImageUrl.get();
                }
                if (viewModelPlaceHolderDrawableField != null) {
                    // read viewModel.getPlaceHolderDrawable().get()
                    viewModelPlaceHolderDrawable = viewModelPlaceHolderDrawableField.get();
                }
            }
            // 0x2a is 0x20|0x8|0x2. For example, when only width fires (0x2), 0x2 & 0x2d is 0 so
            // the image is skipped, 0x2 & 0x2a is 2 so width is read, and the height and listener
            // masks are 0. Only setLayoutWidth runs.
            if ((dirtyFlags & 0x2aL) != 0) {
                ObservableInt modelWidth = null;
                if (viewModel != null) {
                    // read viewModel.width
                    modelWidth = viewModel.width;
                }
                // Slot 1 tracks width; without a model the width passed on is 0.
                updateRegistration(1, modelWidth);

                if (modelWidth != null) {
                    // read viewModel.width.get()
                    modelWidthGet = modelWidth.get();
                }
            }
            // 0x38 is 0x20|0x10|0x8, the height counterpart of the width mask.
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableInt modelHeight = null;
                if (viewModel != null) {
                    // read viewModel.height
                    modelHeight = viewModel.height;
                }
                updateRegistration(4, modelHeight);

                if (modelHeight != null) {
                    // read viewModel.height.get()
                    modelHeightGet = modelHeight.get();
                }
            }
            // 0x28 is 0x20|0x8: the listener is fetched only on a full invalidation or a new
            // model, because no slot watches the listener itself.
            if ((dirtyFlags & 0x28L) != 0 && viewModel != null) {
                // read viewModel.getClickListener()
                viewModelClickListener = viewModel.getClickListener();
            }
        }
        // Each write uses the same mask as its read, so a value is applied only in a pass where it
        // was computed; otherwise the zero or null defaults would overwrite the view.
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAdapters.setLayoutWidth(this.frameContainer, modelWidthGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapters.setLayoutHeight(this.frameContainer, modelHeightGet);
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            ImageBindingAdapter.bindImageLink(this.imageView, viewModelImageUrlGet, viewModelPlaceHolderDrawable);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // A null listener, as happens with no model, replaces any listener set earlier.
            this.clickTarget.setOnClickListener(viewModelClickListener);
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
                // Assigns 0x20, which every output mask contains, so the next pass refreshes
                // everything.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 2 is handled; other ids return false and leave the model unchanged.
            if (2 == variableId) {
                setModel((DailyRecommendationItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        @Override
    public void setModel(@Nullable DailyRecommendationItemViewModel mModel) {
        // Slot 3 holds the model itself, so onItemChanged can react to its whole-object
        // notifications.
        updateRegistration(3, mModel);
        this.mModel = mModel;
        synchronized(this) {
                dirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 2 changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Handles slot 0, which holds imageUrl, and sets 0x1 only for field id 0.
     */
    public final boolean onTitleChanged(ObservableField<String> observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 4, which holds height, and sets 0x10.
     */
    public final boolean onBadgeChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 1, which holds width, and sets 0x2.
     */
    public final boolean onStateChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 2, the placeholder drawable field, and sets 0x4.
     */
    public final boolean onIconChanged(ObservableField<Drawable> observable, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the model, and sets 0x8. Every output mask includes 0x8, so a model-wide
     * change refreshes every output.
     */
    public final boolean onItemChanged(DailyRecommendationItemViewModel DailyRecommendationItemViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot number; each cast matches the type registered in that slot by
        // executeBindings or setModel.
        switch (localFieldId) {
            case 0: {
                return onTitleChanged((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onStateChanged((ObservableInt) object, fieldId);
            }
            case 2: {
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            }
            case 3: {
                return onItemChanged((DailyRecommendationItemViewModel) object, fieldId);
            }
            case 4: {
                return onBadgeChanged((ObservableInt) object, fieldId);
            }
        }
        return false;
    }
}
