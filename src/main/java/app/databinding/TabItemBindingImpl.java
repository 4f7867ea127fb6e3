/*
 * Binds a tab-item layout, a FrameLayout holding one TextView, to a ViewMoreViewModel. The model
 * and three of its observables (count, label and isNight) are registered as slots 0 to 3, a change
 * on slot n sets bit 1<<n, and 0x10 stands for a full rebind. executeBindings copies and clears
 * the flags, rereads only the values whose masks match, and then sets the TextView's click
 * listener, text, text colour and a margin taken from count.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel2.ViewMoreViewModel;

import com.elrelor.android.R;

import io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter;

public class TabItemBindingImpl extends ViewMoreBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final TextView mboundView1;

    public TabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the FrameLayout root at index 0 and the TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public TabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, localFieldIds 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x10, which is part of every mask tested in executeBindings, so the
     * next pass rereads all values and writes every property of the TextView.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setModel((ViewMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model becomes slot 3, so its whole-object notifications set the same 0x8 bit as this
     * call. 0x8 is in every mask, so a new model rereads all values; a null model drops the
     * registration.
     */
    @Override
    public void setModel(@Nullable ViewMoreViewModel model) {
        updateRegistration(3, model);
        this.mModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 count, 1 label, 2 isNight, 3 the model;
     * true tells the base class to request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCountChanged((ObservableInt) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onNightChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((ViewMoreViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change the observables report on set,
     * and ORs in its slot's bit; other ids return false.
     */
    public final boolean onCountChanged(ObservableInt count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNightChanged(ObservableBoolean isNight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(ViewMoreViewModel model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so changes arriving mid-pass set new bits
     * and schedule another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewMoreViewModel model = this.mModel;
        int countGetValueIntValue;
        String labelGetValue;
        int textColor;
        View.OnClickListener modelClickListener;

        // 0x1f is every bit in use; with none set, all values default and no write below fires.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 means count, model or full; a null model or count gives 0.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt count = null;
                if (model != null) {
                    count = model.count;
                }
                updateRegistration(0, count);
                countGetValueIntValue = count != null ? count.get() : 0;
            } else {
                countGetValueIntValue = 0;
            }
            // 0x1a means label, model or full; the label may be null, which setText accepts.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> label = null;
                if (model != null) {
                    label = model.getLabel();
                }
                updateRegistration(1, label);
                labelGetValue = label != null ? label.get() : null;
            } else {
                labelGetValue = null;
            }
            // isNight is read and registered so its changes reach onNightChanged; the local 0x40
            // or 0x20 bit records the branch, and the colour is resolved against mboundView1's
            // context.
            long nightDirty = dirtyFlags & 0x1cL;
            if (nightDirty != 0) {
                ObservableBoolean isNight = null;
                if (model != null) {
                    isNight = model.isNight;
                }
                updateRegistration(2, isNight);
                boolean night = isNight != null ? isNight.get() : false;
                dirtyFlags |= night ? 0x40L : 0x20L;
                textColor = ViewDataBinding.getColorFromResource(mboundView1, R.color.color_txt_C6B178);
            } else {
                textColor = 0;
            }
            // The listener isn't observable, so it is reread only on a model or full change; a
            // null model clears it.
            if ((dirtyFlags & 0x18L) != 0 && model != null) {
                modelClickListener = model.getClickListener();
            } else {
                modelClickListener = null;
            }
        } else {
            countGetValueIntValue = 0;
            textColor = 0;
            labelGetValue = null;
            modelClickListener = null;
        }
        // Each write uses the same mask as its read, so the TextView is touched only for values
        // that were reread.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView1.setOnClickListener(modelClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, labelGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView1.setTextColor(textColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Count is the third of the four margin arguments and the rest are zero; for example,
            // count 24 gives setMargin(mboundView1, 0, 0, 24, 0).
            BaseBindingAdapter.setMargin(this.mboundView1, 0, 0, countGetValueIntValue, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
