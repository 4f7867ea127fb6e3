/*
 * Binds an image item, a FrameLayout holding an ImageView, to a TodayHeaderChildViewModel. Five
 * observable slots feed separate dirty bits: slot 0 the link read from getCoverUrl (0x1), slot 1
 * the placeholder drawable (0x2), slot 2 the width (0x4), slot 3 the model (0x8) and slot 4 the
 * height (0x10), with 0x20 for a full refresh. executeBindings masks the snapshot so each view
 * property is recomputed and written only when a bit it depends on is set. Those properties are
 * the frame's click listener, the image's width and height, and the image link with its
 * placeholder.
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

import app.idle.TodayHeaderChildViewModel;
import app.image.ImageBindingAdapter;
import ui.binding.ViewBindingAdapters;

public class ImageItemBinding4 extends IdleTodayHeaderChildBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView imageView;

    public ImageItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root FrameLayout, handed to the superclass, and index 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five slots must stay in step with the cases in onFieldChange and the slot numbers in
        // each updateRegistration call.
        super(bindingComponent, root, 5
            , (FrameLayout) bindings[0]
            );
        this.frameLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x28, 0x2b, 0x2c, 0x38),
                // so a full refresh rebuilds the listener, both dimensions and the image. It also
                // replaces the all-ones start value of mDirtyFlags during construction.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setIdleTodayHeader((TodayHeaderChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIdleTodayHeader(@Nullable TodayHeaderChildViewModel idleTodayHeader) {
        // Slot 3 follows the model itself. With a null model the old listener is removed, and on
        // the next pass every derived value falls back to null or 0.
        updateRegistration(3, idleTodayHeader);
        this.mIdleTodayHeader = idleTodayHeader;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 2 carries the width observable and slot 4 the height observable, although their
        // handlers are named onChangeSize and onChangeTint; each handler sets only its own slot's
        // bit.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePlaceholder((ObservableField<Drawable>) object, fieldId);
            case 2 :
                return onChangeSize((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModel((TodayHeaderChildViewModel) object, fieldId);
            case 4 :
                return onChangeTint((ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(TodayHeaderChildViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeTint(ObservableInt tint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSize(ObservableInt size, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangePlaceholder(ObservableField<Drawable> placeholder, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so a change raised during the
            // view updates sets bits for a new pass.
            mDirtyFlags = 0;
        }
        TodayHeaderChildViewModel idleTodayHeader = this.mIdleTodayHeader;
        View.OnClickListener idleTodayHeaderCreateClickListener = null;
        ObservableInt idleTodayHeaderHeight = null;
        int idleTodayHeaderHeightGet = 0;
        String idleTodayHeaderTitleGet = null;
        ObservableField<String> idleTodayHeaderTitle = null;
        ObservableField<Drawable> idleTodayHeaderPlaceholder = null;
        ObservableInt idleTodayHeaderWidth = null;
        Drawable idleTodayHeaderPlaceholderGet = null;
        int idleTodayHeaderWidthGet = 0;

        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x28 is the model bit plus the full-refresh bit, so changes to the link,
                // placeholder, width or height observables do not rebuild the click listener.
                if ((dirtyFlags & 0x28L) != 0 && idleTodayHeader != null) {
                    // read idleTodayHeader.createClickListener()
                    idleTodayHeaderCreateClickListener = idleTodayHeader.createClickListener();
                }

                // 0x2b covers the link (0x1), placeholder (0x2), model (0x8) and full refresh
                // (0x20). Both values are read together because bindImageLink takes both; for
                // example, a placeholder change (0x2) still re-reads the link and rebinds with the
                // current one.
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (idleTodayHeader != null) {
                            // read idleTodayHeader.title
                            idleTodayHeaderTitle = idleTodayHeader.getCoverUrl();
                            // read idleTodayHeader.placeholder
                            idleTodayHeaderPlaceholder = idleTodayHeader.getPlaceHolderDrawable();
                        }
                        // Re-points slots 0 and 1 at the current model's observables on each such
                        // pass. When the model is null both are unregistered and the image is
                        // bound with a null link and a null placeholder.
                        updateRegistration(0, idleTodayHeaderTitle);
                        updateRegistration(1, idleTodayHeaderPlaceholder);

                        if (idleTodayHeaderTitle != null) {
                            // read idleTodayHeader.title.get()
                            idleTodayHeaderTitleGet = idleTodayHeaderTitle.get();
                        }
                        if (idleTodayHeaderPlaceholder != null) {
                            // read idleTodayHeader.placeholder.get()
                            idleTodayHeaderPlaceholderGet = idleTodayHeaderPlaceholder.get();
                        }
                }

                // 0x2c is width (0x4), model and full refresh. Example: a width change sets only
                // 0x4; 0x4 & 0x2c is nonzero, but 0x4 & 0x28, 0x4 & 0x2b and 0x4 & 0x38 are all 0,
                // so only setLayoutWidth runs.
                if ((dirtyFlags & 0x2cL) != 0) {

                        if (idleTodayHeader != null) {
                            // read idleTodayHeader.width
                            idleTodayHeaderWidth = idleTodayHeader.getWidth();
                        }
                        updateRegistration(2, idleTodayHeaderWidth);

                        if (idleTodayHeaderWidth != null) {
                            // read idleTodayHeader.width.get()
                            idleTodayHeaderWidthGet = idleTodayHeaderWidth.get();
                        }
                }

                // 0x38 is height (0x10), model and full refresh; the height observable is tracked
                // in slot 4.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (idleTodayHeader != null) {
                            // read idleTodayHeader.height
                            idleTodayHeaderHeight = idleTodayHeader.getHeight();
                        }
                        updateRegistration(4, idleTodayHeaderHeight);

                        if (idleTodayHeaderHeight != null) {
                            // read idleTodayHeader.height.get()
                            idleTodayHeaderHeightGet = idleTodayHeaderHeight.get();
                        }
                }
        }
        // Each write uses the same mask as the block that computed its value, so a value is
        // written only on a pass that just read it. With a null model this writes a null listener,
        // which replaces a previous one.
        if ((dirtyFlags & 0x28L) != 0) {

            this.frameLayout.setOnClickListener(idleTodayHeaderCreateClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdapters.setLayoutHeight(this.imageView, idleTodayHeaderHeightGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            ViewBindingAdapters.setLayoutWidth(this.imageView, idleTodayHeaderWidthGet);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // The string from getCoverUrl is passed as the link and the drawable as the
            // placeholder.
            ImageBindingAdapter.bindImageLink(this.imageView, idleTodayHeaderTitleGet, idleTodayHeaderPlaceholderGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
