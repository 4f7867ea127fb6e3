/*
 * Binds a SearchMoreItem to a LinearLayout that holds a dot icon and a label. The item's title and
 * isNight fields are watched in observable slots 0 and 1, and the item itself in slot 2. Their
 * notifications set dirty bits 0x1, 0x2 and 0x4, and 0x8 stands for a full rebind. executeBindings
 * consumes those bits and updates the label text, the icon and label color, and the label's click
 * listener, each only when one of its inputs changed.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

import search.item.SearchMoreItem;

public class DotIndicatorBinding2 extends SearchMoreBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView icon;

    public DotIndicatorBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three view slots: 0 is the root layout, 1 the icon and 2 the label handed to
        // the parent. No view is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DotIndicatorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here 3 counts observable slots (title, isNight and the item), not views.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // invalidateAll sets the full-rebind bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in the 0xd, 0xe and 0xc masks, so it alone refreshes everything.
                mDirtyFlags = 0x8L;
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
        // Only variable id 2 is accepted; any other id returns false.
        if (2 == variableId) {
            setModel((SearchMoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SearchMoreItem model) {
        // Slot 2 observes the item itself, and null unregisters the old item.
        updateRegistration(2, model);
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 (title) sets 0x1, slot 1 (isNight) 0x2 and slot 2 (the item) 0x4. A true result
        // schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNight((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((SearchMoreItem) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLabel(ObservableField<String> modelLabel, int fieldId) {
        // fieldId 0 is the whole-value notification sent by set on an observable field. Other ids
        // leave the flags as they are, in this handler and the next two.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeNight(ObservableBoolean modelNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
                return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(SearchMoreItem modelVal, int fieldId) {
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
            // The bits are taken and zeroed under the lock, so notifications that arrive during
            // this pass lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelNight = false;
        androidx.databinding.ObservableField<java.lang.String> modelLabel = null;
        int labelTextColor = 0;
        android.view.View.OnClickListener modelClickListener = null;
        java.lang.String modelLabelGet = null;
        androidx.databinding.ObservableBoolean modelNightObservableBoolean = null;
        Drawable iconDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers the label field, the item and a full rebind; the label text comes from
            // the item's title field.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.title
                    modelLabel = model.title;
                }
                // Registering on each pass tracks a replaced title field and drops observation
                // when the item is null.
                updateRegistration(0, modelLabel);

                if (modelLabel != null) {
                    // read model.title.get()
                    modelLabelGet = modelLabel.get();
                }
            }


            // Example: isNight.set(true) sets only 0x2, which matches 0xe here and in the icon
            // block below but neither 0xd nor 0xc, so the text and listener are untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.isNight
                    modelNightObservableBoolean = model.isNight;
                }
                updateRegistration(1, modelNightObservableBoolean);

                if (modelNightObservableBoolean != null) {
                    // read model.isNight.get()
                    modelNight = modelNightObservableBoolean.get();
                }
                if(modelNight) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }

                // color and dot are the same in both modes
                labelTextColor = ViewDataBinding.getColorFromResource(label, R.color.color_txt_A1A8AD);
                iconDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.shape_dot_cfbd8c);
            }


            // The listener is read through a getter on the item, so it changes only with the item
            // or a full rebind (0xc).
            if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    // read model.clickListener
                    modelClickListener = model.getClickListener();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // Icon and label color share the 0xe mask with the isNight read, and they get the same
            // resources whichever branch ran.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            this.label.setTextColor(labelTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The listener goes on the label, not the root layout, and a null item clears it.
            this.label.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, modelLabelGet);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
