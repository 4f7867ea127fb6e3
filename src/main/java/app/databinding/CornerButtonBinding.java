/*
 * Binds a PreSaleEnterViewModel to a LinearLayout row holding two TextViews. It colors both texts,
 * gives the right text a rounded background, and puts the model's enter click listener on the
 * whole row. Setters and change callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Bit 1 marks a change in the model's isNight flag, bit 2 a new or changed
 * model, and bit 4 a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.elrelor.android.R;
import presale.PreSaleEnterViewModel;

public class CornerButtonBinding extends IncludeSubscribePreSaleEnterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout root;
    /**
     * Starts with every bit set, so nothing counts as clean before the first pass; the constructor
     * then replaces it through invalidateAll. It is read and written under this binding's monitor.
     */
    public long dirtyFlags = -1L;

    public CornerButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the three tagged views (root at 0, left text at 1, right text at 2) and hands
        // them to the array constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable rightTextBackground = null;
        int rightTextColor = 0;
        int leftTextColor = 0;
        View.OnClickListener dataOnClick = null;
        final PreSaleEnterViewModel data = this.data;

        // Mask 7 covers all three change bits. Example: a toggle of isNight alone leaves
        // dirtyFlags at 1, so colors are reapplied, but 1 & 6 is zero and the click listener is
        // left as it is.
        if ((dirtyFlags & 7L) != 0) {
            final ObservableBoolean dataIsNight = data != null ? data.isNight : null;
            final boolean innerDataIsNightGet;
            // Registers slot 0 on the current isNight observable so its changes reach
            // onChangeIsNight; this is redone on each pass because a new model brings a different
            // observable.
            updateRegistration(0, dataIsNight);
            // With no model or no flag, the row is bound as if isNight were false.
            innerDataIsNightGet = (dataIsNight != null) ? dataIsNight.get() : false;

            if ((dirtyFlags & 7L) != 0) {
                if (innerDataIsNightGet) {
                    dirtyFlags |= 16L | 64L | 256L;
                } else {
                    dirtyFlags |= 8L | 32L | 128L;
                }
            }

            rightTextBackground = AppCompatResources.getDrawable(this.rightText.getContext(), R.drawable.shape_corner_faf6de_dp2);
            // Colors are resolved through each target view's own context.
            rightTextColor = ViewDataBinding.getColorFromResource(this.rightText, R.color.color_txt_C6B178);
            leftTextColor = ViewDataBinding.getColorFromResource(this.leftText, R.color.color_txt_A1A8AD);
            // The listener is read only when the model changed or everything was invalidated; a
            // null model leaves dataOnClick null, and that null is then set on the row.
            if ((dirtyFlags & 6L) != 0 && data != null) {
                dataOnClick = data.getEnterClickListener();
            }
        }
        if ((dirtyFlags & 6L) != 0) {
            this.root.setOnClickListener(dataOnClick);
        }
        if ((dirtyFlags & 7L) != 0) {
            this.leftText.setTextColor(leftTextColor);
            ViewBindingAdapter.setBackground(this.rightText, rightTextBackground);
            this.rightText.setTextColor(rightTextColor);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the initial all-ones value, means executeBindings still has
        // work to do.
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
        // Only variable id 2, the data variable, is accepted; other ids return false so the caller
        // knows this layout has no such variable.
        if (2 == variableId) {
            setData((PreSaleEnterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    @Override
    public void setData(@Nullable PreSaleEnterViewModel Data) {
        // Watches the model itself in slot 1, so its field-0 notifications reach onChangeViewModel
        // and set bit 2.
        updateRegistration(1, Data);
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone satisfies every mask in executeBindings, so all
            // views are rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public CornerButtonBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Two local observable slots: 0 for isNight, 1 for the model.
        super(bindingComponent, root_, 2
        );
        this.root = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate each view.
        this.root.setTag(null);
        this.leftText = (TextView) bindings[1];
        this.leftText.setTag(null);
        this.rightText = (TextView) bindings[2];
        this.rightText.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    
    /**
     * Only field id 0 counts as a change; other ids return false and leave the flags untouched.
     */
    public final boolean onChangeViewModel(PreSaleEnterViewModel viewModel, int fieldId) {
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

    public final boolean onChangeIsNight(ObservableBoolean IsNight, int fieldId) {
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
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsNight(((ObservableBoolean) object), fieldId);
            case 1 :
                return onChangeViewModel(((PreSaleEnterViewModel) object), fieldId);
        }
        return false;
    }

}
