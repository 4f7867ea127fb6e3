/*
 * Binds a single root View to a LayoutViewModel and paints its background when the model's isNight
 * observable changes. Slot 1 watches the model itself and sets bit 0x2, through setModel or a
 * whole-model change. Slot 0 watches Model.isNight and sets bit 0x1, and invalidateAll sets bit
 * 0x4. Any of the three bits, tested with mask 0x7 in executeBindings, re-reads isNight,
 * re-registers it in slot 0 and applies the background color to the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import app.widget.LayoutViewModel;

public class NightThemeBindingImpl extends IncludeCommonLineBinding
{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final View mRoot;

    public long mDirtyFlags = -1L;

    public NightThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // mapBindings is asked for one slot, the root at index 0. The superclass constructor below
        // receives 2, the count of observer slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public NightThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 2);
        this.mRoot = (android.view.View) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
                if (mDirtyFlags != 0)
                {
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (2 == variableId)
        {
            setModel((LayoutViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable LayoutViewModel Model)
    {
        // Moves the slot 1 listener to the new model, or drops it for null, so later whole-model
        // notifications reach onChangeViewModel.
        updateRegistration(1, Model);
        this.model = Model;
        synchronized (this)
        {
            mDirtyFlags |= 0x2L;
        }
        // Reports variable id 2, the one setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // Slot 0 is whatever executeBindings registers as Model.isNight, and slot 1 is the model
        // registered by setModel.
        switch (localFieldId)
        {
            case 0:
                return onChangeModelNight((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModel((LayoutViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(LayoutViewModel ViewModel, int fieldId)
    {
            if (fieldId == 0)
            {
            synchronized (this)
            {
            mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }

    public final boolean onChangeModelNight(ObservableBoolean ModelNight, int fieldId)
    {
        if (fieldId == 0)
        {
            synchronized (this)
            {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
        // The mask is copied and cleared under the lock, so a change during this pass sets new
        // bits for another rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
        }
        ObservableBoolean ModelNight = null;
        // isNight is read through the BaseViewModel type. A null model leaves ModelNight null and
        // modelNightGet false.
        BaseViewModel Model = this.model;
        boolean modelNightGet = false;
        int rootBackgroundColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (Model != null) {
                    // read Model.isNight
                    ModelNight = Model.isNight;
                }
                // Re-registering on each pass keeps slot 0 on the current model's isNight, so
                // toggling it sets bit 0x1 and repaints the root. Null drops the old listener.
                updateRegistration(0, ModelNight);

                if (ModelNight != null) {
                    // read Model.isNight.get()
                    modelNightGet = ModelNight.get();
                }
                if((dirtyFlags & 0x7L) != 0) {
                    if(modelNightGet) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // The color is resolved against the root view's context on each pass and applied
                // in the block below.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(mRoot, R.color.color_bg_D3D7DA);
            }
        if ((dirtyFlags & 0x7L) != 0) {
            BaseBindingAdapter.backgroundColor(this.mRoot, rootBackgroundColor);
        }
    }
}
