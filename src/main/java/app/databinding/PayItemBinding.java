/*
 * Binds a recharge row to a RechargeBottomViewModel: amountText shows a string resource followed
 * by coinsText, countText shows priceText, and actionText gets a click listener the view model
 * builds. Slots 0, 1 and 2 hold coinsText, priceText and the view model, whose handlers set bits
 * 1, 2 and 4; bit 8 forces a full pass. executeBindings takes and clears the bits, then updates
 * each view only when its mask is hit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elrelor.android.R;
import app.share2.RechargeBottomViewModel;

public class PayItemBinding extends ItemDialogRechargeBottomBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1; the constructor's invalidateAll then sets it to 8.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView actionText;

    public PayItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six slots: indices 0–2 are container, amount and action; 4 and 5 come from the id table;
        // 3 is the count text passed to the superclass.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Zeroing under the lock keeps changes that arrive mid-pass for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RechargeBottomViewModel data = this.data;
        View.OnClickListener actionTextViewAndroidOnClickAndroidViewViewOnClickListener = null;
        String actionTextToString = null;
        String titleText = null;
        if ((0xfL & dirtyFlags) != 0) {


            // 0xc is only view model and full rebind, so a new listener is built when the view
            // model is set or replaced, not when coinsText or priceText change.
            if ((dirtyFlags & 0xcL) != 0) {
                if(data != null) {
                    // read data.createClickListener()
                    actionTextViewAndroidOnClickAndroidViewViewOnClickListener = data.createClickListener();
                }

            }
            // 0xd covers coinsText, view model and full rebind; slot 0 follows the current view
            // model's coinsText field.
            if ((dirtyFlags & 0xdL) != 0) {

                    ObservableField amountData = null;
                    if(data != null) {
                        // read data.coinsText
                        amountData = data.coinsText;
                    }

                    this.updateRegistration(0, amountData);

                    String amount= null;
                    if(amountData != null) {
                        // read data.coinsText.get()
                        amount = (String)amountData.get();
                    }

                // The amount follows the resource string with no separator; the string is read
                // from the amount view's resources.
                titleText = this.amountText.getResources().getString(R.string.menu_pay_amount) + amount;

            }
            // 0xe covers priceText, view model and full rebind, with slot 1 following the current
            // priceText field.
            if ((dirtyFlags & 0xeL) != 0) {


                    ObservableField title = null;
                    if(data != null) {
                        // read data.priceText
                        title = data.priceText;
                    }
                    this.updateRegistration(1, title);

                    if(title != null) {
                        // read data.priceText.get()
                        actionTextToString = (String)title.get();
                    }
                }

        }

        // Example: a coinsText change sets bit 1, which hits 0xd only, so amountText is rewritten
        // while the listener and countText are left as they are.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.amountText, titleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.actionText.setOnClickListener(actionTextViewAndroidOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.countText, actionTextToString);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 8 lies in all three masks, so the next pass applies every value and rebuilds the
            // listener.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    /**
     * Registers the view model in slot 2 and marks bit 4, which all three masks include, so the
     * listener and both texts are refreshed.
     */
    @Override
    public void setData(@Nullable RechargeBottomViewModel data) {
        this.updateRegistration(2, data);
        this.data = data;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Whole-object change (fieldId 0) marks bit 4 for a full reread; other ids return false.
     */
    public final boolean onChangeViewModel(RechargeBottomViewModel viewModel, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeAmount(ObservableField<String> amount, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot numbers match the updateRegistration calls: 0 coinsText, 1 priceText, 2 view model.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeAmount((ObservableField)object, fieldId);
            case 1:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModel((RechargeBottomViewModel)object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Three observable slots; the image at index 5 and the texts at 4 and 3 go to the superclass,
     * and the views the bindings write to have their tags cleared.
     */
    public PayItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (ImageView)bindings[5], (TextView)bindings[4], (TextView)bindings[3]);
        this.container = (LinearLayout)bindings[0];
        this.container.setTag((Object)null);
        this.amountText = (TextView)bindings[1];
        this.amountText.setTag((Object)null);
        this.actionText = (TextView)bindings[2];
        this.actionText.setTag((Object)null);
        this.countText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                this.setData((RechargeBottomViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    static {
        // Only the balance text and grey image are located by id, at indices 4 and 5; the rest are
        // found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_v_balance, 4);
        sViewsWithIds.put(R.id.iv_v_grey, 5);
    }
}
