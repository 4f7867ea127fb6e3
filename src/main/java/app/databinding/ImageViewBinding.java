/*
 * Binds an AlbumBannerViewModel to a single ImageView that is also the layout root, loading the
 * model's banner URL with its placeholder drawable through ImageBindingAdapter.bindImageLink. The
 * URL field, the placeholder field and the model are observed in slots 0, 1 and 2. Their callbacks
 * set bits 1, 2 and 4 in dirtyFlags, and invalidateAll sets bit 8. executeBindings takes and
 * clears the flags under the lock. Its mask 15 covers all four bits, so any change reloads the
 * image with both current values.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.book.viewmodel.AlbumBannerViewModel;
import app.image.ImageBindingAdapter;

public class ImageViewBinding extends ItemAlbumDetailImgBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor calls invalidateAll; the field is read and written
     * under this binding's monitor.
     */
    public long dirtyFlags = -1L;

    public ImageViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects only one view: the root ImageView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under one lock keeps a change that lands mid-pass for the next
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final AlbumBannerViewModel data = this.data;
        String dataTextGet = null;
        Drawable dataPlaceHolderGet = null;

        // Example: only the placeholder changes, so the flags are 2; 2 & 15 is non-zero, and the
        // image is rebound with the unchanged URL and the new drawable.
        if ((dirtyFlags & 15L) != 0) {
            final ObservableField<String> dataText;
            final ObservableField<Drawable> dataPlaceHolder;
            if (data != null) {
                dataText = data.getBannerUrlField();
                dataPlaceHolder = data.getPlaceHolderDrawable();
            } else {
                dataText = null;
                dataPlaceHolder = null;
            }
            // Re-registered each pass so slots 0 and 1 follow the observables of the current
            // model.
            updateRegistration(0, dataText);
            updateRegistration(1, dataPlaceHolder);
            // A null model or field passes a null URL and a null placeholder to the adapter.
            dataTextGet = (dataText != null) ? dataText.get() : null;
            dataPlaceHolderGet = (dataPlaceHolder != null) ? dataPlaceHolder.get() : null;
        }
        if ((dirtyFlags & 15L) != 0) {
            ImageBindingAdapter.bindImageLink(this.image, dataTextGet, dataPlaceHolderGet);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the model, is accepted; other ids return false.
        if (2 == variableId) {
            setData((AlbumBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setData(@Nullable AlbumBannerViewModel Data) {
        // Slot 2 watches the model, so its field-0 notifications set bit 4.
        updateRegistration(2, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with bit 8 only; mask 15 includes it, so the next pass rebinds the image.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public ImageViewBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Three observable slots; the image passed up is the same view as the root.
        super(bindingComponent, root_, 3, (ImageView) bindings[0]
        );
        image.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    
    /**
     * Only field id 0 marks the model dirty; other ids return false.
     */
    public final boolean onChangeViewModel(AlbumBannerViewModel viewModel, int fieldId) {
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

    public final boolean onChangeText(ObservableField<String> text, int fieldId) {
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

    public final boolean onChangePlaceHolder(ObservableField<Drawable> placeHolder, int fieldId) {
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
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by slot, 0 to the URL field, 1 to the placeholder and 2 to the model; any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeText(((ObservableField<String>) object), fieldId);
            case 2 :
                return onChangeViewModel(((AlbumBannerViewModel) object), fieldId);
            case 1 :
                return onChangePlaceHolder(((ObservableField<Drawable>) object), fieldId);
        }
        return false;
    }

}
