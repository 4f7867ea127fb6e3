/*
 * Binds a PreviewPictureViewModel to a frame holding a PhotoView, loading the model's text value
 * as an image link with a placeholder drawable. Setting the model, or a whole-object change on its
 * text or placeholder observable, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then reads both observables again and passes the two values together to
 * ImageBindingAdapter.bindImageLink.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapter;
import app.viewmodel4.PreviewPictureViewModel;

public class PhotoBinding extends ItemPreviewPicturePhotoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit map: 0x1 text, 0x2 placeholder, 0x4 model, 0x8 full invalidate; the -1 start value is
     * replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public PhotoBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public PhotoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // 3 listener slots match localFieldId 0 to 2; bindings[1] becomes the inherited photo
        // field and bindings[0] the root frame.
        super(bindingComponent, root, 3
            , (uk.co.senab.photoview.PhotoView) bindings[1]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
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
        // Only variable id 2, the id setModel announces, is accepted; other ids return false.
        if (2 == variableId) {
            setModel((PreviewPictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PreviewPictureViewModel Model) {
        // Slot 2 watches the model itself; bit 0x4 makes the next pass look up both observables on
        // the new model.
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model's text observable, slot 1 its placeholder, slot 2 the model; each
        // handler marks its bit only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPlaceholderChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onModelChanged((PreviewPictureViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPlaceholderChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelPlaceHolderDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModelChanged(PreviewPictureViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        PreviewPictureViewModel model = mModel;
        java.lang.String modelTextValue = null;
        android.graphics.drawable.Drawable modelPlaceHolderDrawableValue = null;

        // One mask, 0xf, covers every bit, so any change reads both observables again. Example:
        // only the placeholder changes (0x2), yet bindImageLink still receives the current text as
        // well.
        if ((dirtyFlags & 0xfL) != 0) {
            androidx.databinding.ObservableField<java.lang.String> modelText = null;
            androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelPlaceHolderDrawable = null;
            if (model != null) {
                // read model.text and model.placeHolderDrawable
                modelText = model.getText();
                modelPlaceHolderDrawable = model.getPlaceHolderDrawable();
            }
            // Both slots are re-pointed on every pass, so observables swapped inside the model are
            // followed.
            updateRegistration(0, modelText);
            updateRegistration(1, modelPlaceHolderDrawable);
            // A null model or observable leaves the value null, and bindImageLink is still called
            // with it.
            modelTextValue = modelText != null ? modelText.get() : null;
            modelPlaceHolderDrawableValue = modelPlaceHolderDrawable != null ? modelPlaceHolderDrawable.get() : null;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            ImageBindingAdapter.bindImageLink(this.photo, modelTextValue, modelPlaceHolderDrawableValue);
        }
    }
}
