/*
 * Binds a MainBottomViewModel to a bottom-bar item made of an icon, a text label and a divider
 * whose background and visibility follow the model. The model's icon, title, night and selected
 * observables each own a dirty bit and a listener slot, and the model has one too. A whole-object
 * change on one of them ORs its bit into mDirtyFlags. executeBindings re-reads only the marked
 * values from the model's public fields and applies them to the divider, icon and label. The
 * container is tagged but receives no value here.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import app.viewmodel4.MainBottomViewModel;

public class ThemeIconBinding extends ItemMainBottomBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit map: 0x1 icon, 0x2 title, 0x4 night, 0x8 selected, 0x10 model, 0x20 full invalidate.
     * Every update mask contains 0x30, so a new model or invalidateAll refreshes all views; the -1
     * start value is replaced in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ThemeIconBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ThemeIconBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // 5 listener slots match localFieldId 0 to 4. The views fill the inherited fields: divider
        // from bindings[1], icon from bindings[2], container from bindings[0] (the root) and label
        // from bindings[3].
        super(bindingComponent, root, 5
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
        );
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing: 0x20 alone is enough because every update mask
                // includes it.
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
        // Only variable id 2, the id setModel announces through notifyPropertyChanged, is
        // accepted; other ids return false.
        if (2 == variableId) {
            setModel((MainBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MainBottomViewModel Model) {
        // Slot 4 watches the model object; bit 0x10 makes the next pass read all four observables
        // from the new model, null included.
        updateRegistration(4, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 icon, 1 title (handled by onTextChanged), 2 night, 3 selected, 4 model. An
        // unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onDrawableChanged((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onModelChanged((MainBottomViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onDrawableChanged(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ModelDrawable, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the bit; other field ids return false, and
        // each handler below follows this rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChanged(androidx.databinding.ObservableField<java.lang.String> ModelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(androidx.databinding.ObservableBoolean ModelIsNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectedChanged(androidx.databinding.ObservableBoolean ModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onModelChanged(MainBottomViewModel Model, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set while this pass runs survive for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> modelDrawable = null;
        androidx.databinding.ObservableBoolean modelSelected = null;
        boolean modelSelectedValue = false;
        java.lang.String modelTextValue = null;
        androidx.databinding.ObservableField<java.lang.String> modelText = null;
        android.graphics.drawable.Drawable modelIsNightDividerAndroidDrawableDrawableDividerGetContextResCompatGetDrawableDividerGetContextRDrawableShapeOvalCfbd8c = null;
        boolean modelIsNightValue = false;
        android.graphics.drawable.Drawable modelDrawableValue = null;
        androidx.databinding.ObservableBoolean modelIsNight = null;
        MainBottomViewModel model = mModel;

        // 0x3f covers all six state bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: selecting the item sets 0x8; 0x31, 0x32 and 0x34 all miss it, so only the
            // selected observable is read and only the divider's visibility is updated below.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (model != null) {
                        // read model.icon
                        modelDrawable = model.icon;
                    }
                    updateRegistration(0, modelDrawable);


                    if (modelDrawable != null) {
                        // read model.icon.get()
                        modelDrawableValue = modelDrawable.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (model != null) {
                        // read model.title
                        modelText = model.title;
                    }
                    updateRegistration(1, modelText);


                    if (modelText != null) {
                        // read model.title.get()
                        modelTextValue = modelText.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (model != null) {
                        // read model.isNight
                        modelIsNight = model.isNight;
                    }
                    updateRegistration(2, modelIsNight);


                    if (modelIsNight != null) {
                        // read model.isNight.get()
                        modelIsNightValue = modelIsNight.get();
                    }
                // The night value only picks which extra bit goes into the local copy; the divider
                // drawable below is loaded the same way in both cases.
                if((dirtyFlags & 0x34L) != 0) {
                    if(modelIsNightValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read AppCompatResources.getDrawable(divider.getContext(), R.drawable.shape_oval_cfbd8c)
                    modelIsNightDividerAndroidDrawableDrawableDividerGetContextResCompatGetDrawableDividerGetContextRDrawableShapeOvalCfbd8c = androidx.appcompat.content.res.AppCompatResources.getDrawable(divider.getContext(), R.drawable.shape_oval_cfbd8c);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (model != null) {
                        // read model.selected
                        modelSelected = model.selected;
                    }
                    updateRegistration(3, modelSelected);


                    if (modelSelected != null) {
                        // read model.selected.get()
                        modelSelectedValue = modelSelected.get();
                    }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The divider background is set again whenever the night or model bit is dirty.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, modelIsNightDividerAndroidDrawableDrawableDividerGetContextResCompatGetDrawableDividerGetContextRDrawableShapeOvalCfbd8c);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Selection goes to the visible adapter of the divider, not of the container or icon.
            io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visible(this.divider, modelSelectedValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Icon and label receive null when their bit is dirty but the model or observable is
            // null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, modelDrawableValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelTextValue);
        }
    }
}
