/*
 * Binds a payment-choice layout to a PayWayViewModel. Ten ObservableField strings feed the order
 * subject, tip, cancel and confirm labels, prices, coupon text and light-point texts, and five
 * click listeners from the model go to seven views. setData marks bit 0x1, invalidateAll resets
 * the flags to 0x2, and a change in any registered field marks 0x4. executeBindings snapshots and
 * clears the flags, re-reads all ten strings for any bit and sets listeners only for 0x1 or 0x2.
 * Views with layout ids go to the superclass, while five id-less text views are kept here as
 * mboundView fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.SerifRegularTextView;
import app.share2.PayWayViewModel;
import android.util.SparseIntArray;
import androidx.databinding.DataBindingComponent;

public class PaymentItemBinding extends DialogChoosePayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 32 go to the superclass in order, and slot 37, pay_root, is passed first.
        // Slots 0, 33 to 36 and 38 have no entry here but are still filled by mapBindings. That is
        // why the array size is 39: the largest slot, 38, plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.cancel_text, 2);
        sViewsWithIds.put(R.id.tip_text, 3);
        sViewsWithIds.put(R.id.close_icon, 4);
        sViewsWithIds.put(R.id.method_container, 5);
        sViewsWithIds.put(R.id.method_title, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.wechat_icon, 8);
        sViewsWithIds.put(R.id.alipay_icon, 9);
        sViewsWithIds.put(R.id.wechat_row, 10);
        sViewsWithIds.put(R.id.alipay_row, 11);
        sViewsWithIds.put(R.id.balance_row, 12);
        sViewsWithIds.put(R.id.coupon_row, 13);
        sViewsWithIds.put(R.id.extra_row, 14);
        sViewsWithIds.put(R.id.bottom_row, 15);
        sViewsWithIds.put(R.id.price_text, 16);
        sViewsWithIds.put(R.id.original_price_text, 17);
        sViewsWithIds.put(R.id.divider_line, 18);
        sViewsWithIds.put(R.id.header_row, 19);
        sViewsWithIds.put(R.id.icon_left, 20);
        sViewsWithIds.put(R.id.icon_right, 21);
        sViewsWithIds.put(R.id.footer_row, 22);
        sViewsWithIds.put(R.id.amount_text, 23);
        sViewsWithIds.put(R.id.discount_text, 24);
        sViewsWithIds.put(R.id.pay_button_text, 25);
        sViewsWithIds.put(R.id.pay_tip_text, 26);
        sViewsWithIds.put(R.id.agreement_text, 27);
        sViewsWithIds.put(R.id.policy_text, 28);
        sViewsWithIds.put(R.id.refund_text, 29);
        sViewsWithIds.put(R.id.help_text, 30);
        sViewsWithIds.put(R.id.bottom_divider, 31);
        sViewsWithIds.put(R.id.web_view, 32);
        sViewsWithIds.put(R.id.pay_root, 37);
    }
    // the coupon row's amount, the light-point row's discount and hint, and the price beside the title
    @NonNull
    private final TextView mboundView33;
    @NonNull
    private final TextView mboundView34;
    @NonNull
    private final TextView mboundView35;
    @NonNull
    private final TextView mboundView36;
    // the order's subject, in the title bar; titleText is the activity tip in payRoot
    @NonNull
    private final TextView mboundView38;

    public PaymentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    private PaymentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observable slots, matching the updateRegistration ids 0 to 9 and the
        // localFieldId < 10 check. bindings[37] leads the list because the superclass constructor
        // takes the pay_root view before the views in slots 1 to 32. A view of the wrong type in
        // any slot fails its cast with ClassCastException.
        super(bindingComponent, root, 10
            , (RelativeLayout) bindings[37]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (SerifRegularTextView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (RelativeLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[14]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (View) bindings[18]
            , (RelativeLayout) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (View) bindings[31]
            , (WebView) bindings[32]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView33 = (TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (TextView) bindings[36];
        this.mboundView36.setTag(null);
        // The tags mapBindings used are cleared on the root and on the five id-less text views.
        // setRootTag then stores this binding on the root, and invalidateAll sets 0x2 so the first
        // pass fills every text and listener.
        this.mboundView38 = (TextView) bindings[38];
        this.mboundView38.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. 0x2 alone passes the 0x3 and 0x7 tests, so no pending
            // work is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flags; the all-ones starting value also
            // counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Other ids return false without side effects, and an
        // object of another type under id 2 throws ClassCastException from the cast.
        if (2 == variableId) {
            setData((PayWayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable PayWayViewModel d) {
        // Null is accepted: the next pass then writes null into all ten texts and passes null to
        // every setOnClickListener. Because requestRebind only schedules the pass, repeated
        // setData calls before it coalesce into one.
        this.mData = d;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // All ten slots share bit 0x4. Trace: couponText.set arrives as localFieldId 7 with
        // fieldId 0, and since 7 < 10 the flag becomes 0x4. The following pass skips both listener
        // blocks, because 0x4 & 0x3 and 0x4 & 0x1 are 0, but it rewrites all ten texts.
        if (localFieldId < 10 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. Bits set by a setter during the pass then start
            // another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so every step of this pass uses the same object
        // even if setData runs meanwhile.
        PayWayViewModel mData = this.mData;
        String orderSubjectGet = null;
        String tipTextGet = null;
        String cancelTextGet = null;
        String confirmTextGet = null;
        String priceGet = null;
        String completePriceGet = null;
        String payPriceTextGet = null;
        String couponTextGet = null;
        String lightPointDiscountGet = null;
        String lightPointHintGet = null;
        View.OnClickListener payModeClick = null;
        View.OnClickListener otherModeClick = null;
        View.OnClickListener couponClick = null;
        View.OnClickListener lightPointClick = null;
        View.OnClickListener dismissClick = null;
        // The listeners are read again only when the view model is set or everything is rebound.
        if ((dirtyFlags & 0x3L) != 0 && mData != null) {
            payModeClick = mData.getPayModeClickListener();
            otherModeClick = mData.getOtherModeClickListener();
            couponClick = mData.getCouponClickListener();
            lightPointClick = mData.getLightPointClickListener();
            dismissClick = mData.getDismissClickListener();
        }
        // Each field is registered before it is read, so a later set on it reaches onFieldChange
        // under the slot number given here. A null model registers null in every slot, dropping
        // the previous model's fields.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<String> orderSubjectObservable = mData != null ? mData.orderSubject : null;
            updateRegistration(0, orderSubjectObservable);
            if (orderSubjectObservable != null) {
                orderSubjectGet = orderSubjectObservable.get();
            }
            androidx.databinding.ObservableField<String> tipTextObservable = mData != null ? mData.tipText : null;
            updateRegistration(1, tipTextObservable);
            if (tipTextObservable != null) {
                tipTextGet = tipTextObservable.get();
            }
            androidx.databinding.ObservableField<String> cancelTextObservable = mData != null ? mData.cancelText : null;
            updateRegistration(2, cancelTextObservable);
            if (cancelTextObservable != null) {
                cancelTextGet = cancelTextObservable.get();
            }
            androidx.databinding.ObservableField<String> confirmTextObservable = mData != null ? mData.confirmText : null;
            updateRegistration(3, confirmTextObservable);
            if (confirmTextObservable != null) {
                confirmTextGet = confirmTextObservable.get();
            }
            androidx.databinding.ObservableField<String> priceObservable = mData != null ? mData.price : null;
            updateRegistration(4, priceObservable);
            if (priceObservable != null) {
                priceGet = priceObservable.get();
            }
            androidx.databinding.ObservableField<String> completePriceObservable = mData != null ? mData.completePrice : null;
            updateRegistration(5, completePriceObservable);
            if (completePriceObservable != null) {
                completePriceGet = completePriceObservable.get();
            }
            androidx.databinding.ObservableField<String> payPriceTextObservable = mData != null ? mData.payPriceText : null;
            updateRegistration(6, payPriceTextObservable);
            if (payPriceTextObservable != null) {
                payPriceTextGet = payPriceTextObservable.get();
            }
            androidx.databinding.ObservableField<String> couponTextObservable = mData != null ? mData.couponText : null;
            updateRegistration(7, couponTextObservable);
            if (couponTextObservable != null) {
                couponTextGet = couponTextObservable.get();
            }
            androidx.databinding.ObservableField<String> lightPointDiscountObservable = mData != null ? mData.lightPointDiscount : null;
            updateRegistration(8, lightPointDiscountObservable);
            if (lightPointDiscountObservable != null) {
                lightPointDiscountGet = lightPointDiscountObservable.get();
            }
            androidx.databinding.ObservableField<String> lightPointHintObservable = mData != null ? mData.lightPointHint : null;
            updateRegistration(9, lightPointHintObservable);
            if (lightPointHintObservable != null) {
                lightPointHintGet = lightPointHintObservable.get();
            }
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals the
            // current one. Rewriting all ten after any single field change therefore touches only
            // the views whose text differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, orderSubjectGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, tipTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, cancelTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButtonText, confirmTextGet);
            // the pay bar shows what the order is to pay; the price stands beside the title
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, payPriceTextGet);
            // mboundView36, 33, 34 and 35 are the id-less text views held by this class.
            // completePrice goes to originalPriceText, not to the price shown beside the title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, priceGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, couponTextGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, lightPointDiscountGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView35, lightPointHintGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPriceText, completePriceGet);
        }
        // Runs on 0x1 or 0x2. With a null model, or after invalidateAll before any setData, every
        // listener is null, which removes any earlier one. cancelText and closeIcon receive the
        // same listener object from a single getter call.
        if ((dirtyFlags & 0x3L) != 0) {
            // 支付 and the WeChat row pay by pay type "2", the Alipay icon by "3"; 取消 and the X close.
            this.payButtonText.setOnClickListener(payModeClick);
            this.wechatRow.setOnClickListener(payModeClick);
            this.alipayIcon.setOnClickListener(otherModeClick);
            this.couponRow.setOnClickListener(couponClick);
            this.bottomRow.setOnClickListener(lightPointClick);
            this.cancelText.setOnClickListener(dismissClick);
            this.closeIcon.setOnClickListener(dismissClick);
        }
        // Runs only when setData marked 0x1, and it comes after the block above. For payButtonText
        // and cancelText the listener left in place is therefore the one from this second getter
        // call. After invalidateAll alone (0x2), these two keep the listeners from the block
        // above.
        if ((dirtyFlags & 0x1L) != 0) {
            this.payButtonText.setOnClickListener(mData != null ? mData.getPayModeClickListener() : null);
            this.cancelText.setOnClickListener(mData != null ? mData.getDismissClickListener() : null);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
