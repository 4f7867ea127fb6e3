/*
 * Binds one recharge-amount view model to a three-view layout made of a container, a label and a
 * divider. The model and its three observable fields each set one bit of mDirtyFlags through
 * onFieldChange. executeBindings takes and clears those bits under the lock, re-reads the matching
 * groups, and writes the label text, the colors, a background drawable, a click listener and the
 * divider's visibility. The layout has no includes and no id-only views, so both lookup tables are
 * null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.elrelor.android.R;

public class ShapeTagBinding extends ItemMineRechargeAmountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView label;

    @NonNull
    public final android.view.View divider;

    // dirty flags: 0x1 visible, 0x2 isNight, 0x4 view model, 0x8 text, 0x10 invalidate all
    public long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 3-slot array holding the container at 0, the label at 1 and the divider
     * at 2.
     */
    public ShapeTagBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ShapeTagBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 is the number of local field ids, matching cases 0 to 3 of onFieldChange.
        super(bindingComponent, root, 4);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.divider = (android.view.View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. With no model yet, the label text is null, the divider is
        // set INVISIBLE and the container has no click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every group mask in executeBindings (0x15, 0x16, 0x14 and 0x1c),
            // so no other bit is needed.
            mDirtyFlags = 0x10L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings here, so only this binding's own flags count.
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
        // 2 is the binding id of the view model variable
        if (2 == variableId) {
            setAmount((app.viewmodel.RechargeAmountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAmount(@Nullable app.viewmodel.RechargeAmountViewModel Amount) {
        // Local id 2 watches the model itself. Registering a new model drops the listener on the
        // previous one, and null drops it without adding one.
        updateRegistration(2, Amount);
        this.mAmount = Amount;
        synchronized (this) {
            // 0x4 is in every group mask, so a new model re-reads every field and rebuilds the
            // click listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onNightChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onViewModelChanged((app.viewmodel.RechargeAmountViewModel) object, fieldId);
            case 3 :
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object id sent when the observable changes, marks the flag. Other
     * ids return false and cause no rebind.
     */
    public final boolean onVisibleChanged(androidx.databinding.ObservableBoolean amount_Visible, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onNightChanged(androidx.databinding.ObservableBoolean amount_Night, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Sets the same bit as setAmount, so a whole-model change notification re-reads everything.
     */
    public final boolean onViewModelChanged(app.viewmodel.RechargeAmountViewModel amount, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
                }
        }
        return false;
    }

    public final boolean onTextChanged(ObservableField<String> amount_Text, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
                }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock keeps any change that arrives during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String amountTextGet = null;
        boolean amountVisibleGet = false;
        app.viewmodel.RechargeAmountViewModel amount = this.mAmount;
        int amountVisibleViewGONEViewVISIBLE = 0;
        boolean amountNightGet = false;
        int amountNightViewDrawableColorBGFFFFFFAmountVis = 0;
        android.graphics.drawable.Drawable amountNightViewDrawableShapeSquareF0dd71ChecklabelColorT = null;
        android.view.View.OnClickListener amountCreateClickListener = null;
        int amountNightLabelTextColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // amount.selected drives visibility. The mask 0x15 is its bit 0x1 plus the model bit
            // 0x4 and the invalidate-all bit 0x10. A change to selected alone gives 0x1, which
            // enters this group but not the 0x16 night group.
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableBoolean amountVisible = null;
                if (amount != null) {
                    // read amount.visible
                    amountVisible = amount.selected;
                }
                updateRegistration(0, amountVisible);
                if (amountVisible != null) {
                    amountVisibleGet = amountVisible.get();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(amountVisibleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // true gives VISIBLE, and false or a missing model or field gives INVISIBLE, so
                // the divider keeps its space in the layout either way.
                amountVisibleViewGONEViewVISIBLE = amountVisibleGet ? View.VISIBLE : View.INVISIBLE;
            }
            // A night flag change (0x2) re-reads the flag and resolves the container color, the
            // label color and the divider drawable again. The same resources are used in either
            // case, and the drawable is loaded through the divider's context.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableBoolean amountIsNight = null;
                if (amount != null) {
                    // read amount.isNight
                    amountIsNight = amount.isNight;
                }
                updateRegistration(1, amountIsNight);
                if (amountIsNight != null) {
                    amountNightGet = amountIsNight.get();
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(amountNightGet) {
                            dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                    }
                }


        amountNightViewDrawableColorBGFFFFFFAmountVis = ViewDataBinding.getColorFromResource(container, R.color.color_bg_FFFFFF);
        amountNightViewDrawableShapeSquareF0dd71ChecklabelColorT = AppCompatResources.getDrawable(divider.getContext(), R.drawable.shape_square_f0dd71);
        amountNightLabelTextColor = ViewDataBinding.getColorFromResource(label, R.color.color_txt_333333);

                    }
                // The 0x14 mask means only a new model or a full invalidate rebuilds the click
                // listener.
                if ((dirtyFlags & 0x14L) != 0) {

                        if (amount != null) {
                            // read amount.container::click
                            amountCreateClickListener = (((app.viewmodel.RechargeAmountViewModel) amount).createClickListener());
                        }
                }
                // The label text comes from amount.description, and it is null when there is no
                // model or field.
                if ((dirtyFlags & 0x1cL) != 0) {
                        ObservableField<String> amountText = null;
                        if (amount != null) {
                            // read amount.text
                            amountText = amount.description;
                        }
                        updateRegistration(3, amountText);
                        if (amountText != null) {
                            amountTextGet = amountText.get();
                        }
                }
        }

        if ((dirtyFlags & 0x16L) != 0) {

                // The drawable goes to the divider while the color goes to the container. Both are
                // applied only when the night group was recomputed in this pass.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, amountNightViewDrawableShapeSquareF0dd71ChecklabelColorT);
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.backgroundColor(this.container, amountNightViewDrawableColorBGFFFFFFAmountVis);
                this.label.setTextColor(amountNightLabelTextColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                this.container.setOnClickListener(amountCreateClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, amountTextGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                // Uses the same 0x15 mask that computed the visibility value, so a stale default
                // is never written.
                io.galvafen.library.ui.bindingadapter.view.BaseBindingAdapter.visibility(this.divider, amountVisibleViewGONEViewVISIBLE);
        }
    }
}
