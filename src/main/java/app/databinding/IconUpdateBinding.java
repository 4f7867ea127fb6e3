/*
 * Binds an UpdateImageViewModel to a dialog layout that holds one ImageView inside a FrameLayout.
 * It tracks three bits in mDirtyFlags: 0x1 for the model's isNight flag, 0x2 for a replaced model
 * and 0x4 for a full refresh. executeBindings takes and clears that mask and, when any of the
 * three bits is set, re-registers isNight and sets the icon_update drawable on the image.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elrelor.android.R;

import io.galvafen.library.viewmodel.BaseViewModel;
import app.viewmodel4.UpdateImageViewModel;

/**
 * The layout has no included layouts and no id-only views, so both static tables are null and
 * mapBindings fills just two slots.
 */
public class IconUpdateBinding extends DialogUpdateImageBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.FrameLayout frameRoot;

    public IconUpdateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public IconUpdateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for isNight and 1 for the model; slot 1 in the bindings array is
        // the ImageView.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with the full-refresh bit 0x4, which the 0x7 mask in
                // executeBindings includes.
                mDirtyFlags = 0x4l;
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
        // Id 2 is the data variable; any other id returns false so the caller knows it was not
        // accepted.
        if (2 == variableId) {
            setData((UpdateImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable UpdateImageViewModel Data) {
        // Moves listener slot 1 to the new model so its whole-object changes reach onChangeData;
        // bit 0x2 then forces the drawable step to run.
        updateRegistration(1, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNight((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeData((UpdateImageViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNight(androidx.databinding.ObservableBoolean Night, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeData(UpdateImageViewModel Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // data
        BaseViewModel data = this.mData;
        // data.isNight
        ObservableBoolean dataIsNight = null;
        // data.isNight.get()
        boolean dataIsNightBoolean = false;
        Drawable iconUpdateDrawable = null;


        // 0x7 is the union of all three tracked bits, so any change reaches this block.
        if ((dirtyFlags & 0x7l) != 0) {

                    if (data != null) {
                        // read data.isNight
                        dataIsNight = data.isNight;
                    }
                    // Watches the current model's isNight field, so a later toggle sets bit 0x1
                    // and rebinds.
                    updateRegistration(0, dataIsNight);


                    if (dataIsNight != null) {
                        // read data.isNight.get()
                        dataIsNightBoolean = dataIsNight.get();
                    }
                if((dirtyFlags & 0x7l) != 0) {
                    if(dataIsNightBoolean) {
                            dirtyFlags |= 0x10l;
                    }
                    else {
                            dirtyFlags |= 0x8l;
                    }
                }

                // The same drawable resource is loaded whatever the isNight value, using the image
                // view's context.
                iconUpdateDrawable = AppCompatResources.getDrawable(image.getContext(), R.drawable.icon_update);
        }
        if ((dirtyFlags & 0x7l) != 0) {

                // Sets the loaded drawable on the image whenever any of the three bits was dirty.
                ImageViewBindingAdapter.setImageDrawable(this.image, iconUpdateDrawable);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1l;
}
