/*
 * Shows a full-screen dialog where the user picks product specs and a quantity, then adds to cart
 * or buys. A SpecsChoiceController built in initView draws the spec options into a container. It
 * reports changes back through onSpecSizeChanged or onSpecSizeDataChanged, which store the latest
 * SpecSizeChangeResult in selectedResult and refresh the image, prices, stock, selected text,
 * quantity buttons and action buttons. The add-to-cart and buy taps first run checkSelection,
 * which may show a short in-dialog toast through the shared Handler, before they call the
 * SpecsChoiceListener and dismiss. setData must run before initView, because initView hands
 * commodityBean to the controller and reads skuBeansData. The dialog also observes the host
 * FragmentActivity's lifecycle, re-skinning on resume and releasing the controller on destroy.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.bean.Constants;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.SkuBeansData;
import com.elrelor.android.newFramework.model.bean.SpecSizeChangeResult;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.util.SpecsChoiceController;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.sku.SpecSizeChangeListener;

import io.galvafen.library.ui.dialog.BaseDialog;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

/**
 * Implements SpecSizeChangeListener so the controller can call back into the dialog, and
 * LifecycleEventObserver so it can be registered on the host activity's lifecycle.
 */
public class SpecsChoiceDialog extends BaseDialog implements LifecycleEventObserver, SpecSizeChangeListener {
    /**
     * Held weakly so the dialog does not keep its activity alive; once release() clears it,
     * getHostActivity returns null and initData does nothing.
     */
    public WeakReference<Activity> activityRef;
    public SkuBeansData skuBeansData;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the dialog; showToast
     * posts the hide step on it and release() drops anything pending.
     */
    public Handler handler;
    /**
     * Only the value "1" makes sellStateText visible; any other value, null included, leaves it
     * invisible.
     */
    public String sellState;
    /**
     * Set by setData from the commodity text and time, or directly by setCronOnline; it decides
     * whether timingOnlineText is shown.
     */
    public boolean cronOnline;
    /**
     * Copied from the last controller result; they set the cut and add icons' alpha to 255 when
     * true and 102 (40% of 255) when false.
     */
    public boolean subState;
    public boolean addState;
    public View rootView;
    public View contentLayout;

    public ImageView productImage;
    public TextView tagText;
    public TextView sellStateText;
    public TextView promotionPrefixText;
    public TextView promotionPriceText;
    public TextView priceText;
    public TextView strText;
    public SkinnableTextView stockText;
    public TextView selectedText;
    public TextView rangePromotionText;
    public SpecsChoiceController specsController;
    public ImageView cartCutButton;
    public TextView cartNumText;
    public ImageView cartAddButton;
    public TextView addCartButton;
    public TextView buyButton;
    public Group addBuyGroup;
    public TextView emptyTipText;
    public View toastArea;
    public TextView toastText;
    public TextView timingOnlineText;
    public CommodityBean commodityBean;
    /**
     * Taken from skuBeansData in initView; updatePromotionStr shows it in strText whenever no
     * range promotion text takes that place.
     */
    public String promotionStr;
    public SpecsChoiceListener listener;
    /**
     * Latest controller result: initData passes its selected SKU back to the controller, and
     * checkSelection and the add/buy callbacks read it.
     */
    public SpecSizeChangeResult selectedResult;

    /**
     * onSpecChanged fires after every spec update; onAddToCart and onBuyNow fire only after
     * checkSelection passes, right before the dialog dismisses.
     */
    public interface SpecsChoiceListener {
        void onSpecChanged(SpecSizeChangeResult result, Set<String> selectedNames);
        void onAddToCart(SpecSizeChangeResult result);
        void onBuyNow(SpecSizeChangeResult result);
    }

    public SpecsChoiceDialog(Activity activity) {
        super(activity);
        this.activityRef = new WeakReference<>(activity);
        this.handler = new Handler();
    }

    /**
     * goodProd must be non-null, because setData reads its cron-online text.
     */
    public SpecsChoiceDialog(Activity activity, SkuBeansData skuBeansData, CommodityBean goodProd, long cronOnline) {
        this(activity);
        setData(skuBeansData, goodProd, cronOnline);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @SuppressLint("InflateParams")
    @Override
    public void beforeInitView() {
        // Inflates only while the activity exists and is not destroyed; a null root is passed
        // because the view has no parent yet, hence the InflateParams suppression.
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isDestroyed()) {
            setContentView(LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_specs_choice, null));
        }
    }

    @Override
    public void dismiss() {
        // Only a hint to the runtime; the dismissal itself is done by super.
        System.gc();
        super.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // Returns early when the activity is gone or destroyed, so no data is pushed into a
        // controller tied to a dead activity.
        Activity hostActivity = getHostActivity();
        if (hostActivity == null) {
            return;
        }
        if (specsController != null) {
            SkuBean selectedSkuItem = null;
            // The previously selected SKU, or null when nothing was selected yet, goes to the
            // controller along with the data.
            if (selectedResult != null && selectedResult.getSelectedSkuItem() != null) {
                selectedSkuItem = selectedResult.getSelectedSkuItem();
            }
            specsController.setData(skuBeansData, selectedSkuItem);
        }
    }

    @Override
    public void initListener() {
        // Routes the controller's change callbacks into this dialog's SpecSizeChangeListener
        // methods.
        if (specsController != null) {
            specsController.setListener(this);
        }
        cartCutButton.setOnClickListener(this::onDecreaseClick);
        cartAddButton.setOnClickListener(this::onIncreaseClick);
        addCartButton.setOnClickListener(this::onAddToCartClick);
        buyButton.setOnClickListener(this::onBuyClick);
        // Setting a listener, even an empty one, makes these views consume their taps, so a tap on
        // them does not reach rootView and close the dialog.
        emptyTipText.setOnClickListener(SpecsChoiceDialog::onTipClick);
        timingOnlineText.setOnClickListener(SpecsChoiceDialog::onTimingClick);
        contentLayout.setOnClickListener(SpecsChoiceDialog::onContentClick);
        // A tap on rootView outside the clickable children closes the dialog, after debouncing.
        rootView.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.rootView);
        contentLayout = findViewById(R.id.ll_specs_content);
        productImage = findViewById(R.id.iv_img);
        tagText = findViewById(R.id.tv_new_book_discount_flag);
        sellStateText = findViewById(R.id.tv_sell_state);
        promotionPrefixText = findViewById(R.id.tv_promotion_prefix);
        promotionPriceText = findViewById(R.id.tv_promotion_price);
        priceText = findViewById(R.id.tv_price);
        strText = findViewById(R.id.tv_str);
        stockText = findViewById(R.id.tv_warehouse);
        selectedText = findViewById(R.id.tv_select);
        rangePromotionText = findViewById(R.id.tv_spec_price);
        LinearLayout specContainer = findViewById(R.id.ll_specs);
        cartCutButton = findViewById(R.id.cart_cut);
        cartNumText = findViewById(R.id.cart_num);
        cartAddButton = findViewById(R.id.cart_add);
        addCartButton = findViewById(R.id.tv_add_cart_btn);
        buyButton = findViewById(R.id.tv_buy_btn);
        addBuyGroup = findViewById(R.id.gp_add_buy);
        emptyTipText = findViewById(R.id.tv_tip_empty);
        toastArea = findViewById(R.id.toast_area);
        toastText = findViewById(R.id.tv_toast);
        timingOnlineText = findViewById(R.id.tv_timing_online);

        // setFlags replaces every paint flag with anti-aliasing plus strike-through, so the
        // original price is drawn crossed out.
        priceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // The prefix stays hidden until setPromotionPrice gives it text.
        if(TextUtils.isEmpty(promotionPrefixText.getText())){
            promotionPrefixText.setVisibility(View.GONE);
        }
        // Built after the views exist, from the spec container and commodityBean, so setData must
        // already have run.
        specsController = new SpecsChoiceController(activityRef.get(), specContainer, commodityBean);

        // With no data strText is cleared and hidden, the same state updatePromotionStr leaves for
        // an empty promotionStr.
        if (skuBeansData != null) {
            promotionStr = skuBeansData.getPromotionStr();
            updatePromotionStr();
        } else {
            strText.setText("");
            strText.setVisibility(View.GONE);
        }
        stockText.setSeparateNightColor(true);
    }

    /**
     * Dialog wraps its context in a ContextThemeWrapper, so one layer is unwrapped; the result is
     * returned only when it is a FragmentActivity, else null.
     */
    public final Context isUseToLifeCycle() {

        Context context = getContext();

        context = context instanceof ContextThemeWrapper ? ((ContextThemeWrapper) context).getBaseContext() : getContext();

        if (context instanceof FragmentActivity) {
            return context;
        }

        return null;
    }

    /**
     * A plain Activity host is skipped. LifecycleRegistry ignores an observer that is already
     * added, so calling this from both onCreate and onAttachedToWindow registers it once.
     */
    public void addObserverForLifeCycle() {
        if (isUseToLifeCycle() != null) {
            FragmentActivity activity = (FragmentActivity) isUseToLifeCycle();
            if (activity == null) {
                return;
            }
            // Skips only when the activity is both finishing and destroyed; either state alone
            // still registers.
            if (activity.isFinishing() && activity.isDestroyed()) {
                return;
            }
            // Added in onCreate and onAttachedToWindow and removed in onDetachedFromWindow, so the activity's lifecycle
            // does not keep referring to a detached dialog.
            activity.getLifecycle().addObserver(this);
        }
    }

    public void removeObserverForLifeCycle() {
        if (isUseToLifeCycle() != null) {
            FragmentActivity activity = (FragmentActivity) isUseToLifeCycle();
            if (activity == null) {
                return;
            }
            if (activity.isFinishing() && activity.isDestroyed()) {
                return;
            }
            activity.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Re-applies the skin to the view and all of its children.
     */
    public void applySkin(View view) {
        // Depth-first: the view is re-skinned before each of its children.
        if (view instanceof ViewsMatch) {
            ((ViewsMatch) view).skinnableView();
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0, l = viewGroup.getChildCount(); i < l; i++) {
                applySkin(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Resume re-skins the whole tree only while the dialog is showing; destroy releases the
        // controller even when dismiss was never called.
        if (event == Lifecycle.Event.ON_RESUME) {
            if (rootView != null && isShowing()) {
                applySkin(rootView);
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (specsController != null) specsController.release();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onSpecSizeChanged(SpecSizeChangeResult specSizeChangeResult, Set<String> selectedNames) {
        this.selectedResult = specSizeChangeResult;
        SkuBean skuBean = specSizeChangeResult.getSelectedSkuItem();
        int selectedSize = selectedNames.size();
        // Only a stock of exactly 0 counts as out of stock; with no SKU selected yet, the add/buy
        // buttons stay visible.
        boolean outOfStock = skuBean != null && skuBean.getStock() == 0;

        GlideHelper.displayDrawable(getContext(), productImage, specSizeChangeResult.getCurrentImg(),
                new RequestOptions().dontAnimate().centerCrop());

        String grayPriceStr = specSizeChangeResult.getGrayPriceStr();
        // An empty original price hides the struck-through price view.
        if (!TextUtils.isEmpty(grayPriceStr)) {
            priceText.setText(grayPriceStr);
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
        }

        priceText.setText(specSizeChangeResult.getGrayPriceStr());
        stockText.setText(specSizeChangeResult.getCurrentStockStr());
        // A color of 0 means none is given, so the stock text keeps its previous color.
        if (specSizeChangeResult.getCurrentStockColor() != 0) {
            stockText.setTextColorByRes(specSizeChangeResult.getCurrentStockColor());
        }
        // With at least one name selected, the "已选：" prefix is added, e.g. "已选：" followed by
        // getSelected(); with none, only getSelected() is shown.
        selectedText.setText((selectedSize > 0 ? "已选：" : "") + specSizeChangeResult.getSelected());
        subState = specSizeChangeResult.isSubState();
        addState = specSizeChangeResult.isAddState();
        cartCutButton.setImageAlpha(subState ? 255 : 102);
        cartAddButton.setImageAlpha(addState ? 255 : 102);
        cartNumText.setText(String.valueOf(specSizeChangeResult.getSelectedCount()));

        // A range promotion takes strText's place; otherwise strText falls back to promotionStr
        // through updatePromotionStr.
        if (!TextUtils.isEmpty(specSizeChangeResult.getRangePromotionStr())) {
            rangePromotionText.setText(specSizeChangeResult.getRangePromotionStr());
            rangePromotionText.setVisibility(View.VISIBLE);
            strText.setVisibility(View.GONE);
        } else {
            rangePromotionText.setVisibility(View.GONE);
            rangePromotionText.setText("");
            updatePromotionStr();
        }
        if (TextUtils.equals("1", sellState)) {
            sellStateText.setVisibility(View.VISIBLE);
        } else {
            sellStateText.setVisibility(View.INVISIBLE);
        }
        if (skuBean != null && !TextUtils.isEmpty(skuBean.getTag())) {
            tagText.setText(skuBean.getTag());
            tagText.setVisibility(View.VISIBLE);
        } else {
            tagText.setVisibility(View.INVISIBLE);
        }
        // Out of stock swaps the add/buy group for the empty-stock tip, so ordering is blocked at
        // the view level too.
        addBuyGroup.setVisibility(outOfStock ? View.GONE : View.VISIBLE);
        emptyTipText.setVisibility(outOfStock ? View.VISIBLE : View.GONE);
        timingOnlineText.setVisibility(cronOnline ? View.VISIBLE : View.GONE);
        // Text changes only when the data marks cron online with "1" and has text, else the view
        // keeps its old text; skuBeansData is read unchecked, so it must be set whenever
        // cronOnline is true.
        if (cronOnline && !TextUtils.isEmpty(skuBeansData.getCronOnlineText()) && TextUtils.equals("1", skuBeansData.getIsCronOnline())) {
            timingOnlineText.setText(skuBeansData.getCronOnlineText());
        }

        // The listener is told only after the dialog's own views are updated.
        if (listener != null) {
            listener.onSpecChanged(specSizeChangeResult, selectedNames);
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onSpecSizeDataChanged(SpecSizeChangeResult mSpecSizeChangeResult, Map<String, Integer> stockRemainMap, Map<String, String> priceMap, Set<String> filterSame) {
        // The same refresh as onSpecSizeChanged, except that the stock color is applied after the
        // promotion text rather than with the stock text.
        this.selectedResult = mSpecSizeChangeResult;
        SkuBean skuBean = mSpecSizeChangeResult.getSelectedSkuItem();
        // filterSame plays the role that selectedNames has in onSpecSizeChanged. Its size decides the
        // "已选：" prefix.
        int selectedSize = filterSame.size();
        boolean outOfStock = skuBean != null && skuBean.getStock() == 0;
        GlideHelper.displayDrawable(getContext(), productImage, mSpecSizeChangeResult.getCurrentImg(),
                new RequestOptions().dontAnimate().centerCrop());

        String grayPriceStr = mSpecSizeChangeResult.getGrayPriceStr();
        if (!TextUtils.isEmpty(grayPriceStr)) {
            priceText.setText(grayPriceStr);
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
        }

        stockText.setText(mSpecSizeChangeResult.getCurrentStockStr());
        selectedText.setText((selectedSize > 0 ? "已选：" : "") + mSpecSizeChangeResult.getSelected());
        subState = mSpecSizeChangeResult.isSubState();
        addState = mSpecSizeChangeResult.isAddState();
        cartCutButton.setImageAlpha(subState ? 255 : 102);
        cartAddButton.setImageAlpha(addState ? 255 : 102);
        cartNumText.setText(String.valueOf(mSpecSizeChangeResult.getSelectedCount()));

        if (!TextUtils.isEmpty(mSpecSizeChangeResult.getRangePromotionStr())) {
            rangePromotionText.setText(mSpecSizeChangeResult.getRangePromotionStr());
            rangePromotionText.setVisibility(View.VISIBLE);
            strText.setVisibility(View.GONE);
        } else {
            rangePromotionText.setVisibility(View.GONE);
            rangePromotionText.setText("");
            updatePromotionStr();
        }
        if (mSpecSizeChangeResult.getCurrentStockColor() != 0) {
            stockText.setTextColorByRes(mSpecSizeChangeResult.getCurrentStockColor());
        }
        if (TextUtils.equals("1", sellState)) {
            sellStateText.setVisibility(View.VISIBLE);
        } else {
            sellStateText.setVisibility(View.INVISIBLE);
        }
        if (skuBean != null && !TextUtils.isEmpty(skuBean.getTag())) {
            tagText.setText(skuBean.getTag());
            tagText.setVisibility(View.VISIBLE);
        } else {
            tagText.setVisibility(View.INVISIBLE);
        }
        addBuyGroup.setVisibility(outOfStock ? View.GONE : View.VISIBLE);
        emptyTipText.setVisibility(outOfStock ? View.VISIBLE : View.GONE);
        timingOnlineText.setVisibility(cronOnline ? View.VISIBLE : View.GONE);
        if (cronOnline && !TextUtils.isEmpty(skuBeansData.getCronOnlineText()) && TextUtils.equals("1", skuBeansData.getIsCronOnline())) {
            timingOnlineText.setText(skuBeansData.getCronOnlineText());
        }

        if (listener != null) {
            listener.onSpecChanged(mSpecSizeChangeResult, filterSame);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registration follows super so the lifecycle observer is attached once the window exists.
        super.onAttachedToWindow();
        addObserverForLifeCycle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addObserverForLifeCycle();
    }

    @Override
    public void onDetachedFromWindow() {
        removeObserverForLifeCycle();
        super.onDetachedFromWindow();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-applied on each start because setCronOnline or updateData may have changed cronOnline
        // since the last show.
        timingOnlineText.setVisibility(cronOnline ? View.VISIBLE : View.GONE);
        if (cronOnline && !TextUtils.isEmpty(skuBeansData.getCronOnlineText()) && TextUtils.equals("1", skuBeansData.getIsCronOnline())) {
            timingOnlineText.setText(skuBeansData.getCronOnlineText());
        }
    }

    /**
     * Empty handlers whose only effect is consuming the tap.
     */
    public static void onTipClick(View v) {
    }

    public static void onTimingClick(View v) {
    }

    public static void onContentClick(View v) {
    }

    private void onCloseClick(View v) {
        // ClickDebouncer.isFastClick is checked first in every button handler, so a rapid repeat
        // tap is dropped.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        dismiss();
    }

    private void onDecreaseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (specsController == null) {
            return;
        }
        // The displayed count changes only when the controller calls back with a new result; this
        // handler sets no view itself.
        specsController.pause();
    }

    private void onIncreaseClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Like the decrease button, this only calls the controller and relies on its callback to
        // update the count and icons.
        specsController.reset();
    }

    private void onAddToCartClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (listener == null) {
            return;
        }
        // checkSelection returns true when ordering must stop, and it has already shown the
        // reason.
        if (checkSelection()) {
            return;
        }
        // The listener gets the same selectedResult that checkSelection just validated, then the
        // dialog closes.
        listener.onAddToCart(selectedResult);
        dismiss();
    }

    private void onBuyClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (checkSelection()) {
            return;
        }
        listener.onBuyNow(selectedResult);
        dismiss();
    }

    /**
     * Fluent setters only store the value and return this; the views reflect it at the next spec
     * callback or onStart.
     */
    public SpecsChoiceDialog setSellState(String sellState) {
        this.sellState = sellState;
        return this;
    }

    public SpecsChoiceDialog setListener(SpecsChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public SpecsChoiceDialog setSkuBeansData(SkuBeansData skuBeansData) {
        this.skuBeansData = skuBeansData;
        return this;
    }

    public SpecsChoiceDialog setCronOnline(boolean cronOnline) {
        this.cronOnline = cronOnline;
        return this;
    }

    /**
     * New data goes to the existing controller along with the current selected SKU; the controller
     * keeps the commodityBean it was built with.
     */
    public void updateData(SkuBeansData skuBeanData, CommodityBean goodProd, long cronOnline) {
        setData(skuBeanData, goodProd, cronOnline);
        initData();
    }

    public void updatePrice(String productPrice, boolean useCoupon) {
        // Always allows the light-spot prefix when no coupon applies.
        boolean useLightSpot = true;
        updatePriceDisplay(productPrice, useCoupon, useLightSpot);
    }

    /**
     * With no price given, the selected result's red price is used; with neither, prefix and price
     * are both cleared. Prefix order: a coupon gives "券后", else a positive light-point discount on
     * the selected SKU gives "优惠后", else none. E.g. "99", no coupon, discount "5" gives "优惠后" and
     * the RMB sign constant before 99.
     */
    public void updatePriceDisplay(String productPrice, boolean useCoupon, boolean useLightSpot) {
        if (promotionPriceText == null || promotionPrefixText == null) {
            return;
        }
        if (TextUtils.isEmpty(productPrice)) {
            if (selectedResult != null) {
                productPrice = selectedResult.getRedPrice();
            }
        }
        if (TextUtils.isEmpty(productPrice)) {
            setPromotionPrice("", "");
            return;
        }
        String prefix = "";
        if (useCoupon) {
            prefix = "券后";
        }
        if (useLightSpot && TextUtils.isEmpty(prefix)) {
            if (selectedResult != null && selectedResult.getSelectedSkuItem() != null) {
                if (isPositivePrice(selectedResult.getSelectedSkuItem().getLightPointDiscount())) {
                    prefix = "优惠后";
                }
            }
        }
        setPromotionPrice(prefix, Constants.RMBSIGN + productPrice);
    }

    /**
     * Empty or unparsable text counts as not positive: "0.01" is true, "0" and "abc" are false.
     */
    public final boolean isPositivePrice(String productPrice) {
        if (TextUtils.isEmpty(productPrice)) {
            return false;
        }
        boolean result = false;
        try {
            result = Double.parseDouble(productPrice) > 0;
        } catch (NumberFormatException unused) {
        }
        return result;
    }

    public final void setPromotionPrice(String prefixStr, String priceStr) {
        if (promotionPrefixText != null) {
            promotionPrefixText.setText(prefixStr);
            // The prefix view is shown only when it has text, so an empty prefix takes no space.
            promotionPrefixText.setVisibility(TextUtils.isEmpty(prefixStr) ? View.GONE : View.VISIBLE);
        }
        if (promotionPriceText != null) {
            promotionPriceText.setText(priceStr);
        }
    }

    /**
     * goodProd must be non-null. cronOnline is true only with a non-empty cron-online text and a
     * time above 0; e.g. 0, or a missing text, turns it off.
     */
    public final void setData(SkuBeansData skuBeansData, CommodityBean goodProd, long cronOnline) {
        this.skuBeansData = skuBeansData;
        this.commodityBean = goodProd;
        this.cronOnline = !TextUtils.isEmpty(goodProd.getCronOnlineText()) && cronOnline > 0;
    }

    public final void updatePromotionStr() {
        if (!TextUtils.isEmpty(promotionStr)) {
            strText.setText(promotionStr);
            strText.setVisibility(View.VISIBLE);
        } else {
            strText.setText("");
            strText.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true and shows a hint when the current selection can't be ordered yet.
     */
    public final boolean checkSelection() {
        // Before any controller callback there is nothing to order, so this blocks without a
        // toast.
        if (selectedResult == null) {
            return true;
        }
        SkuBean selectedSkuBean = selectedResult.getSelectedSkuItem();
        Set<String> hiatusSet = selectedResult.getNameHiatus();
        int hiatusSize = hiatusSet.size();
        // Missing spec names are joined with ", " in the set's iteration order, e.g. {Color, Size}
        // gives "请选择Color, Size"; getNameHiatus must not return null.
        if (selectedSkuBean == null && hiatusSize > 0) {
            StringBuilder hiatusBuilder = new StringBuilder();
            boolean isFirst = true;
            for (String item : hiatusSet) {
                if (isFirst) {
                    hiatusBuilder.append(item);
                } else {
                    hiatusBuilder.append(", ").append(item);
                }
                isFirst = false;
            }
            showToast("请选择" + hiatusBuilder);
            return true;
        }
        // Next it checks a stock of exactly 0, then a quantity of 0, each with its own toast; only
        // when every check passes does it return false.
        if (selectedSkuBean != null && selectedSkuBean.getStock() == 0) {
            showToast("该规格暂时缺货");
            return true;
        }
        if (selectedResult.getSelectedCount() == 0) {
            showToast("请选择商品数量");
            return true;
        }
        return false;
    }

    public final void showToast(String text) {
        // Cancels any pending hide, so each new message gets a full 1000 ms, e.g. a second toast
        // 800 ms after the first still stays 1000 ms.
        handler.removeCallbacksAndMessages(null);
        toastText.setText(text);
        toastArea.setVisibility(View.VISIBLE);
        handler.postDelayed(this::hideToast, 1000);
    }

    private void hideToast() {
        try {
            // Skips when the dialog is no longer showing; the try keeps a late callback from
            // throwing out of the handler.
            if (!isShowing() || toastArea == null) {
                return;
            }
            toastArea.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the reference was never set, was cleared by release(), was collected, or the
     * activity is destroyed.
     */
    public final Activity getHostActivity() {
        if (activityRef == null || activityRef.get() == null) {
            return null;
        }
        Activity activity = activityRef.get();
        if (activity.isDestroyed()) {
            return null;
        }
        return activity;
    }

    public SkuBeansData getSkuBeansData() {
        return skuBeansData;
    }

    /**
     * Releases the controller, drops pending toast callbacks, and nulls the references; showToast
     * needs handler afterwards, so call this only when the dialog is done.
     */
    public void release() {
        if (specsController != null) {
            specsController.release();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (activityRef != null) {
            activityRef.clear();
        }

        activityRef = null;
        handler = null;
        skuBeansData = null;
    }

    @Override
    public void onBackPressed() {
        // dismiss is called after super, so the back key closes the dialog whatever super does.
        super.onBackPressed();
        dismiss();
    }
}
