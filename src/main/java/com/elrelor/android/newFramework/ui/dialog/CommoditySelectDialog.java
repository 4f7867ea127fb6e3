/*
 * Shows a bottom-anchored sheet where the user picks a product SKU and a quantity, then passes the
 * choice to a CommoditySelectListener to add to cart or buy now. setData (and optionally
 * setSelectedSku and setSellState) must run first, because initListeners reads commodity, skuList,
 * listener and the synthesized defaultSku to fill the views that initViews bound. After that, SKU
 * and attribute events from the SkuSelectScrollView update shared state: selectedSku, quantity,
 * selectedText and selectionComplete. The plus and minus buttons and the purchase buttons read
 * that state. The dialog also watches the host FragmentActivity's lifecycle from onCreate until it
 * is detached, and re-applies the skin on each resume.
 */
package com.elrelor.android.newFramework.ui.dialog;

import app.sku.callback.SkuSelectionListener;

import app.util.ClickDebouncer;
import app.util.ScreenUtils2;
import app.util.ToastUtil;



import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.SkuAttribute;
import com.elrelor.android.newFramework.model.bean.SkuBean;
import com.elrelor.android.newFramework.model.bean.TreeBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.sku.SkuSelectScrollView;

import java.util.List;

/**
 * 选择商品属性弹窗
 */

@SuppressLint("NonConstantResourceId")
public class CommoditySelectDialog extends BaseDialog implements LifecycleEventObserver {

    /**
     * Pixel cap for the attribute scroll area, read once from the dp_200 dimension when the class
     * loads; adjustListHeight shrinks the list to this height.
     */
    public static final int maxListHeight = app.common.ResourceUtils.getDimensionPixelSizeSafe(com.elrelor.android.R.dimen.dp_200);

    /**
     * 商品属性tree结构数据
     */
    public List<TreeBean> skuTreeList;
    /**
     * 商品属性非tree结构数据
     */
    public List<SkuBean> skuList;
    /**
     * The value "1" makes initListeners show sellStateView; any other value, or null, hides it
     * with INVISIBLE, so its space stays reserved.
     */
    public String sellState;
    public ImageView commodityImage;
    /**
     * 商品原价
     */
    public TextView originalPriceView;
    /**
     * 商品价格
     */
    public TextView promotionPriceView;
    /**
     * 商品促销描述
     */
    public TextView promotionStrView;
    public TextView stockView;
    public TextView selectView;
    public SkuSelectScrollView skuScrollView;
    public ImageView cutImage;
    public TextView quantityText;
    public ImageView addImage;
    public TextView addCartButton;
    public TextView buyButton;
    public View rootView;

    public TextView commodityNumView;
    public ImageView newBookFlagImage;
    public TextView newBookFlagText;
    public TextView sellStateView;
    public String extraInfo;
    public View kindsView;
    public NestedScrollView scrollView;
    /**
     * Null while no complete SKU is chosen. setData, setSelectedSku and onSkuSelected set it, and
     * onAttributeCleared clears it. Every quantity and purchase handler refuses to act while it is
     * null.
     */
    public SkuBean selectedSku;
    public CommodityBean commodity;
    public View toastArea;
    public TextView toastText;
    /**
     * Stand-alone SKU built by setData from the first list entry's image and prices, with stock
     * set to the maxStock passed in; its values are shown whenever nothing is selected.
     */
    public SkuBean defaultSku;
    /**
     * Purchase limit: onPlusClick stops when quantity reaches it, and the purchase handlers reject
     * any quantity above it.
     */
    public int maxQuantity;
    /**
     * Width budget in pixels for selectView: the screen width minus 123 dp, set in initData.
     */
    public int maxTextWidth;
    /**
     * Current count; the plus and minus buttons change it only through refreshSelectionText, which
     * writes this field.
     */
    public int quantity = 1;

    /**
     * Picks the label prefix "已选" (chosen) or "请选择" (please choose); buildSelectedText and
     * onSkuSelected set it.
     */
    public boolean selectionComplete;
    public CommoditySelectListener listener;

    /**
     * Attribute description appended to the selection label; it is rebuilt on every SKU or
     * attribute event.
     */
    public String selectedText = "";
    //是否正在刷新界面
    public boolean refreshing;

    public CommoditySelectDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    /**
     * Tapping the toast area closes the dialog; fast repeat taps are ignored, and any exception
     * from dismiss is printed instead of thrown.
     */
    private void onCloseClick(View view) {
        if (ClickDebouncer.isFastClick())
            return;
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements by handing the new value to refreshSelectionText, which stores it in quantity and
     * redraws the label; for example 3 becomes 2 and the minus icon stays bright. At 1 only a
     * toast is shown.
     */
    private void onMinusClick(View view) {
        if (selectedSku == null) {
            ToastUtil.showToast("请选择商品属性");
            return;
        }
        if (quantity <= 0 || selectedSku == null) {
            return;
        }
        if (quantity > 1) {
            int i = quantity - 1;
            quantityText.setText(String.valueOf(i));
            updateButtonsAlpha(i);
            refreshSelectionText(i);
        } else {
            ToastUtil.showToast("不能减少了");
        }
    }

    /**
     * Checks the purchase limit before stock. For example, with maxQuantity 5, stock 3 and
     * quantity 3, the limit check passes and the stock check fails, so the toast reads "商品库存不足"
     * (out of stock).
     */
    private void onPlusClick(View view) {
        if (selectedSku == null) {
            ToastUtil.showToast("请选择商品属性");
            return;
        }
        if (quantity <= 0 || selectedSku == null) {
            return;
        }
        //检验是否超过限购数量
        if (quantity >= maxQuantity) {
            ToastUtil.showToast("已超过限购数量");
            return;
        }
        //检验库存数量是否足够
        if (quantity >= selectedSku.getStock()) {
            ToastUtil.showToast("商品库存不足");
            return;
        }
        // The new count reaches the field through refreshSelectionText, not by direct assignment.
        int i = quantity + 1;
        quantityText.setText(String.valueOf(i));
        updateButtonsAlpha(i);
        refreshSelectionText(i);
    }

    /**
     * 立即购买
     */
    private void onBuyClick(View view) {
        if (selectedSku == null) {
            ToastUtil.showToast("请选择商品属性");
            return;
        }
        if (quantity <= 0) {
            return;
        }
        if (quantity > maxQuantity) {
            ToastUtil.showToast("已超过限购数量");
            return;
        }
        if (quantity <= 0 || quantity > selectedSku.getStock()) {
            ToastUtil.showToast("商品库存不足");
            return;
        }
        listener.onBuyNow(selectedSku, quantity);
        dismiss();
    }


    /**
     * 添加到购物车
     */
    private void onAddToCartClick(View view) {
        if (selectedSku == null) {
            ToastUtil.showToast("请选择商品属性");
            return;
        }
        if (quantity <= 0) {
            return;
        }
        if (quantity > maxQuantity) {
            ToastUtil.showToast("已超过限购数量");
            return;
        }
        if (quantity <= 0 || quantity > selectedSku.getStock()) {
            ToastUtil.showToast("商品库存不足");
            return;
        }
        listener.onAddToCart(selectedSku, quantity);
        dismiss();
    }

    /**
     * 调整列表高度
     */
    private void adjustListHeight() {
        int height = scrollView.getHeight();
        if (scrollView == null) {
            return;
        }
        android.view.ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
        if (!(scrollView.getContext() instanceof Activity)) {
            return;
        }
        if (layoutParams != null && height > maxListHeight) {
            layoutParams.height = maxListHeight;
            scrollView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Unwraps at most one ContextThemeWrapper layer and returns the base context only if it is a
     * FragmentActivity, otherwise null. The return type is Context, so callers cast it.
     */
    public final Context getFragmentActivity() {
        Context context = getContext();
        Context result = context;
        if (context instanceof android.view.ContextThemeWrapper) {
            result = ((android.view.ContextThemeWrapper) context).getBaseContext();
        } else {
            result = getContext();
        }

        if (result instanceof FragmentActivity) {
            return result;
        } else {
            return null;
        }
    }

    /**
     * Detaches this observer from the host activity's lifecycle, skipping activities that are
     * already destroyed.
     */
    public void removeLifecycleObserver() {
        if (getFragmentActivity() != null) {
            FragmentActivity fragmentActivity = (FragmentActivity) getFragmentActivity();
            if (!fragmentActivity.isDestroyed()) {
                fragmentActivity.getLifecycle().removeObserver(this);
            }
        }
    }

    /**
     * Stores the data that initListeners later reads. A null or empty skuList returns before
     * listener, defaultSku and maxQuantity are set. With several SKUs, a selection made earlier is
     * swapped for the list entry with the same id so its stock is current; if that entry has stock
     * 0 the selection is dropped. For example, a preselected id "A" whose list entry has stock 0
     * leaves selectedSku null.
     */
    public void setData(CommodityBean commodity, List<TreeBean> skuTreeList, List<SkuBean> skuList, int maxStock, int maxQuantity, CommoditySelectListener listener) {
        this.commodity = commodity;
        this.skuTreeList = skuTreeList;
        this.skuList = skuList;
        if (skuList == null || skuList.isEmpty()) {
            return;
        }
        if (skuList.size() == 1) {
            // A single SKU is chosen automatically, keeping any positive quantity already set and
            // otherwise using 1.
            quantity = quantity > 0 ? quantity : 1;
            selectedSku = skuList.get(0); //默认选中第一个
        } else {
            if (selectedSku != null) {
                for (SkuBean skuBean : this.skuList) {
                    if (skuBean.getSkuId().equals(selectedSku.getSkuId())) {
                        if (skuBean.getStock() == 0) {
                            selectedSku = null;
                            break;
                        }
                        quantity = quantity <= 0 ? 1 : quantity;
                        selectedSku = skuBean;
                    }
                }
            }
        }
        this.listener = listener;
        // Built from the first SKU's image and prices, but with the aggregate maxStock as its
        // stock.
        defaultSku = new SkuBean();
        defaultSku.setImgUrl(skuList.get(0).getImgUrl());
        defaultSku.setPrice(skuList.get(0).getPrice());
        defaultSku.setOriginalPrice(skuList.get(0).getOriginalPrice());
        defaultSku.setStock(maxStock);

        this.maxQuantity = maxQuantity;
    }

    @SuppressLint("SetTextI18n")
    public final void refreshSelectionText(int quantity) {
        this.quantity = quantity;
        if (commodityNumView == null) {
            return;
        }
        String desc;
        if (isSelectionComplete()) {
            desc = "已选：" + (quantity == 0 ? "" : "数量x" + quantity + "，") + selectedText;
        } else {
            desc = "请选择：" + selectedText;
            commodityNumView.setVisibility(View.GONE);
            quantity = 1;
            commodityNumView.setText("");
            selectView.setMaxWidth(maxTextWidth);
        }
        selectView.setText(desc);
        quantityText.setText("" + quantity);
        // The width step below runs only while showing or during initListeners.
        if (!isShowing() && !refreshing) {
            return;
        }
        int width = 0;
        CharSequence text = commodityNumView.getText();
        if (!TextUtils.isEmpty(text)) {
            width = text.length();
        }
        // Estimates the width of commodityNumView as text size times character count. For example,
        // a text size of 30 px and the 2-character text "x3" give 60, so with maxTextWidth 900 the
        // label gets 900 - 60 - 2 = 838.
        int offsetWidth = (int) (commodityNumView.getTextSize() * width);
        int max = maxTextWidth - offsetWidth - 2;
        selectView.setMaxWidth(max);
    }

    /**
     * Stores a preselection. A later setData re-validates it against the SKU list, and
     * initListeners pushes it into the scroll view.
     */
    public void setSelectedSku(SkuBean selectedSku, int quantity) {
        this.selectedSku = selectedSku;
        this.quantity = quantity;
    }

    /**
     * Makes the window full width, as tall as its content and pinned to the bottom of the screen.
     */
    public final void setWindowLayout() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;//设置弹出模式
        window.setAttributes(lp);
    }

    /**
     * 102 dims an icon and 255 shows it fully. With no SKU, or stock of 1 or less, both are
     * dimmed. With stock 10 and maxQuantity 3: at quantity 1 only minus is dimmed, at 2 both are
     * bright, and at 3 plus is dimmed.
     */
    public final void updateButtonsAlpha(int quantity) {
        if (selectedSku == null) {
            cutImage.setImageAlpha(102);
            addImage.setImageAlpha(102);
            return;
        }
        if (selectedSku.getStock() <= 1) {
            cutImage.setImageAlpha(102);
            addImage.setImageAlpha(102);
            return;
        }
        if (quantity <= 1) { //减少到1，不能再减了
            cutImage.setImageAlpha(102);
            addImage.setImageAlpha(255);
        } else if (quantity < selectedSku.getStock() && quantity < maxQuantity) {
            cutImage.setImageAlpha(255);
            addImage.setImageAlpha(255);
        } else {
            cutImage.setImageAlpha(255);
            addImage.setImageAlpha(102);

        }
    }

    /**
     * 更新库存文案
     *
     * @param stock 当前库存
     */
    @SuppressLint("SetTextI18n")
    public final void updateStockText(int stock) {
        // Below 6 items the text switches to a low-stock warning in a highlight colour; for
        // example 5 gives "库存紧张，剩5件" (stock is low, 5 left).
        if (stock < 6) {
            stockView.setText("库存紧张，剩" + stock + "件");
            stockView.setTextColor(Color.parseColor("#CC5110"));
        } else {
            stockView.setText("库存" + stock + "件");
            stockView.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
        }
    }

    @Override
    public void onStartBefore() {
        super.onStartBefore();

        toastArea.setOnClickListener(v -> onCloseClick(v));
        cutImage.setOnClickListener(v -> onMinusClick(v));
        addImage.setOnClickListener(v -> onPlusClick(v));
        skuScrollView.setOnSkuListener(new SkuSelectionListener() {
            @Override
            public void onSkuSelected(SkuBean skuObject) {
                // A pick with no stock is ignored, so the previous selection and labels stay as
                // they were.
                if (skuObject != null && skuObject.getStock() <= 0) {
                    return;
                }
                selectedSku = skuObject; //记录规格选择的结果

                if (selectedSku.getStock() <= 0) {
                    // 无库存时显示提示区域
                    toastArea.setVisibility(View.VISIBLE);
                    toastArea.postDelayed(() -> hideToastText(), 1000);
                }

                GlideHelper.displayDrawable(getContext(), commodityImage, selectedSku.getImgUrl(), new RequestOptions().dontAnimate().centerCrop());


                List<SkuAttribute> selectList = selectedSku.getAttributes();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < selectList.size(); i++) {
                    if (i != 0) {
                        builder.append("　");
                    }
                    builder.append("\"" + selectList.get(i).getValue() + "\"");
                }
                selectedText = builder.toString();
                // The label says quantity 1 because quantity is reset to 1 below;
                // refreshSelectionText at the end rewrites it the same way.
                String s = "已选：数量x1，" + builder.toString();

                selectView.setText(s);
                setSelectionComplete(true);

                promotionPriceView.setText("¥" + skuObject.getPrice());
                listener.onSelectionChanged(builder.toString());
                listener.showSelectionText(selectedSku.getSkuId());

                updateStockText(selectedSku.getStock());
                if (!TextUtils.isEmpty(selectedSku.getTag())) {
                    newBookFlagText.setText(selectedSku.getTag());
                    newBookFlagText.setVisibility(View.VISIBLE);
                } else {
                    newBookFlagText.setVisibility(View.INVISIBLE);
                }
                // Resets the count for every new SKU so a count chosen against another SKU's stock
                // is not carried over.
                quantity = 1;
                updateButtonsAlpha(quantity);
                quantityText.setText("" + quantity);

                // Whether the original price appears is decided by defaultSku's value, but the
                // text shown is the selected SKU's original price.
                if (defaultSku.getOriginalPrice().equals("")) {
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.setText("¥" + selectedSku.getOriginalPrice());
                }

                refreshSelectionText(quantity);
            }

            // Fires 1 s after the out-of-stock notice and hides only the text. The isShowing check
            // covers a dialog closed in the meantime, and exceptions are printed.
            private void hideToastText() {
                try {
                    if (isShowing() && toastArea != null)
                        toastText.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Hides the whole toast area 1 s after onSkuMessage; it has the same showing guard.
            private void hideToastArea() {
                try {
                    if (isShowing() && toastArea != null)
                        toastArea.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSkuMessage(String msg) {
                toastText.setText(msg);
                toastArea.setVisibility(View.VISIBLE);
                toastArea.postDelayed(() -> hideToastArea(), 1000);
            }

            @Override
            public void onAttributeSelected(SkuAttribute attribute) {
                String desc = buildSelectedText();
                selectedText = desc;
                listener.onSelectionChanged(desc);
                String s;
                if (isSelectionComplete()) {
                    s = "已选：数量x1，" + selectedText;
                } else {
                    s = "请选择：" + selectedText;
                    promotionPriceView.setText("¥" + defaultSku.getPrice());
                }
                selectView.setText(s);
                quantity = 1;
                quantityText.setText("" + quantity);
                updateButtonsAlpha(quantity); // 当前数量

                if (defaultSku.getOriginalPrice().equals("")) {
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.setText("¥" + defaultSku.getOriginalPrice());
                }

                commodityNumView.setVisibility(View.GONE);
                commodityNumView.setText("");
                selectView.setMaxWidth(maxTextWidth);
            }

            @Override
            public void onAttributeCleared(SkuAttribute attribute) {
                // Tells the listener there is no SKU, clears the selection, and switches the image
                // and stock back to defaultSku.
                listener.showSelectionText(null);

                selectedSku = null;

                GlideHelper.displayDrawable(getContext(), commodityImage, defaultSku.getImgUrl(), new RequestOptions().dontAnimate().centerCrop());

                updateStockText(defaultSku.getStock());

                String desc = buildSelectedText();
                selectedText = desc;
                listener.onSelectionChanged(desc);

                String s;
                if (isSelectionComplete()) {
                    s = "已选：数量x1，" + selectedText;
                } else {
                    s = "请选择：" + selectedText;
                    promotionPriceView.setText("¥" + defaultSku.getPrice());
                }
                selectView.setText(s);

                quantity = 1;
                quantityText.setText("" + quantity);
                // Because selectedSku is now null, updateButtonsAlpha dims both icons whatever
                // count is passed.
                updateButtonsAlpha(defaultSku.getStock());

                if (defaultSku.getOriginalPrice().equals("")) {
                    originalPriceView.setVisibility(View.GONE);
                } else {
                    originalPriceView.setVisibility(View.VISIBLE);
                    originalPriceView.setText("¥" + defaultSku.getOriginalPrice());
                }

                commodityNumView.setVisibility(View.GONE);
                commodityNumView.setText("");
                selectView.setMaxWidth(maxTextWidth);
            }

        });
        addCartButton.setOnClickListener(v -> onAddToCartClick(v));
        buyButton.setOnClickListener(v -> onBuyClick(v));
        // Every change to quantityText, including those made in code, is parsed as an int and
        // reported to the listener.
        quantityText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onQuantityChanged(Integer.parseInt(s.toString()));
                }
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // 123 dp is converted to pixels and subtracted from the screen width.
        maxTextWidth = ScreenUtils2.getScreenWidth(AppContext.getInstance()) - ScreenUtils2.dpToPxInt(123);
        setWindowLayout();
    }

    @Override
    public void initViews() {
        super.initViews();
        commodityImage = (ImageView) findViewById(R.id.commodity_imge);
        originalPriceView = (TextView) findViewById(R.id.commodity_price);
        promotionPriceView = (TextView) findViewById(R.id.commodity_promotion_price);
        promotionStrView = (TextView) findViewById(R.id.commodity_promotion_str);
        stockView = (TextView) findViewById(R.id.commodity_warehouse);
        selectView = (TextView) findViewById(R.id.commodity_select);
        skuScrollView = (SkuSelectScrollView) findViewById(R.id.commodity_sku_list);
        cutImage = (ImageView) findViewById(R.id.cart_commodity_cut);
        quantityText = (TextView) findViewById(R.id.cart_commodity_num);
        addImage = (ImageView) findViewById(R.id.cart_commodity_add);
        addCartButton = (TextView) findViewById(R.id.commodity_add_cart_btn);
        buyButton = (TextView) findViewById(R.id.commodity_buy_btn);
        rootView = findViewById(R.id.rootView);
        commodityNumView = (TextView) findViewById(R.id.commodity_num);
        newBookFlagImage = (ImageView) findViewById(R.id.iv_new_book_discount_flag);
        newBookFlagText = (TextView) findViewById(R.id.tv_new_book_discount_flag);
        sellStateView = (TextView) findViewById(R.id.tv_sell_state);
        kindsView = findViewById(R.id.ll_kinds);
        toastArea = findViewById(R.id.toast_area);
        toastText = (TextView) findViewById(R.id.tv_toast);
        scrollView = (NestedScrollView) findViewById(R.id.nsView);

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initListeners() {
        super.initListeners();

        refreshing = true;
        skuScrollView.setSkuData(skuList, skuTreeList);

        if (TextUtils.equals("1", sellState)) {
            sellStateView.setVisibility(View.VISIBLE);
        } else {
            sellStateView.setVisibility(View.INVISIBLE);
        }

        // Draws the original price struck through and anti-aliased.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //默认商品信息
        if (defaultSku != null) {
            // Hides the original price when it is empty, "0.00", "0", or equal to the price; for
            // example, a price of "59.00" with an original of "59.00" hides it.
            if (TextUtils.isEmpty(defaultSku.getOriginalPrice()) || TextUtils.equals("0.00", defaultSku.getOriginalPrice()) || TextUtils.equals("0", defaultSku.getOriginalPrice()) || TextUtils.equals(defaultSku.getPrice(), defaultSku.getOriginalPrice())) {
                originalPriceView.setVisibility(View.GONE);
            } else {
                originalPriceView.setVisibility(View.VISIBLE);
                originalPriceView.setText("¥" + defaultSku.getOriginalPrice());
            }

            if (!TextUtils.isEmpty(defaultSku.getTag())) {
                newBookFlagText.setText(defaultSku.getTag());
                newBookFlagText.setVisibility(View.VISIBLE);
            } else {
                newBookFlagText.setVisibility(View.INVISIBLE);
            }
        }

        promotionStrView.setVisibility(View.GONE);
        // commodity must be non-null here. The promotion text shows only when the flag is "1" and
        // the text is non-empty.
        if (commodity.getIsPromotion().equals("1") && !TextUtils.isEmpty(commodity.getPromotionStr())) {
            promotionStrView.setVisibility(View.VISIBLE);
            promotionStrView.setText(commodity.getPromotionStr());
        } else {
            promotionStrView.setVisibility(View.GONE);
        }


        // A preselected SKU is first pushed into the scroll view, so buildSelectedText below reads
        // that selection.
        if (selectedSku != null) {
            skuScrollView.setSelectedSku(this.selectedSku);
            if (!TextUtils.isEmpty(selectedSku.getTag())) {
                newBookFlagText.setText(selectedSku.getTag());
                newBookFlagText.setVisibility(View.VISIBLE);
            } else {
                newBookFlagText.setVisibility(View.INVISIBLE);
            }
            promotionPriceView.setText("¥" + selectedSku.getPrice());
            GlideHelper.displayDrawable(getContext(), commodityImage, selectedSku.getImgUrl(), new RequestOptions().dontAnimate().fitCenter());

            updateStockText(selectedSku.getStock());

            // The stock shown is taken from the list entry with the same id, overriding the value
            // just written from selectedSku.
            for (SkuBean skuBean : skuList) {
                if (skuBean.getSkuId().equals(selectedSku.getSkuId())) {
                    updateStockText(skuBean.getStock());
                    break;
                }
            }

            String desc = buildSelectedText();
            selectedText = desc;
            listener.onSelectionChanged(desc);
            String s;
            if (isSelectionComplete()) {
                s = "已选：" + (quantity == 0 ? "" : "数量x" + quantity + "，") + selectedText;
                refreshSelectionText(quantity);
            } else {
                s = "请选择：" + selectedText;
                commodityNumView.setVisibility(View.GONE);
                quantity = 1;
                commodityNumView.setText("");
                selectView.setMaxWidth(maxTextWidth);
            }
            selectView.setText(s);
            quantityText.setText("" + quantity);

        } else if (defaultSku != null) {
            promotionPriceView.setText("¥" + defaultSku.getPrice());
            GlideHelper.displayDrawable(getContext(), commodityImage, defaultSku.getImgUrl(), new RequestOptions().dontAnimate().centerCrop());
            updateStockText(defaultSku.getStock());

            if (!TextUtils.isEmpty(defaultSku.getTag())) {
                newBookFlagText.setText(defaultSku.getTag());
                newBookFlagText.setVisibility(View.VISIBLE);
            } else {
                newBookFlagText.setVisibility(View.INVISIBLE);
            }
        }
        updateButtonsAlpha(quantity);
        refreshing = false;
        // Delayed so that layout has measured the scroll view before its height is clamped.
        scrollView.postDelayed(() -> adjustListHeight(), 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for the activity lifecycle; onDetachedFromWindow removes it, so the activity
        // stops referencing the dialog once it leaves the window.
        super.onCreate(savedInstanceState);

        addLifecycleObserver();

    }

    @Override
    public void onDetachedFromWindow() {
        removeLifecycleObserver();
        super.onDetachedFromWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_commodity_select;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_RESUME: {
                if (rootView != null && isShowing()) {
                    applySkin(rootView);
                }
            }
            break;

            default:
                break;
        }
    }

    /**
     * Observes the host activity only when it is a FragmentActivity that is not yet destroyed.
     */
    public void addLifecycleObserver() {
        if (getFragmentActivity() != null) {
            FragmentActivity fragmentActivity = (FragmentActivity) getFragmentActivity();
            if (fragmentActivity == null || fragmentActivity.isDestroyed()) {
                return;
            }
            fragmentActivity.getLifecycle().addObserver(this);
        }
    }

    /**
     * Depth-first walk that calls skinnableView on every view in the tree that implements
     * ViewsMatch.
     */
    public void applySkin(View view) {
        if (view instanceof io.galvafen.library.ui.skinwidget.core.ViewsMatch) {
            ((io.galvafen.library.ui.skinwidget.core.ViewsMatch) view).skinnableView();
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; ++i) {
                View child = viewGroup.getChildAt(i);
                applySkin(child);
            }
        }
    }

    /**
     * 获取非tree类别的商品选择属性
     */
    public final String buildSelectedText() {
        // Returns null, leaving selectionComplete untouched, when the scroll view gives no list.
        // Otherwise it resets the flag and sets it again if any attribute has a value. Unset
        // attributes show their key, and parts are joined with two spaces; for example, color=红色
        // with an empty size gives "红色  尺码" and the flag true.
        List<SkuAttribute> selectedAttributeList = skuScrollView.getSelectedAttributeList();
        if (selectedAttributeList == null) {
            return null;
        }
        setSelectionComplete(false);
        StringBuilder builder = new StringBuilder();
        int size = selectedAttributeList.size();
        SkuAttribute skuAttribute;
        for (int i = 0; i < size; i++) {
            skuAttribute = selectedAttributeList.get(i);
            if (i != 0) {
                builder.append("  ");
            }
            if (TextUtils.isEmpty(skuAttribute.getValue())) {
                builder.append(skuAttribute.getKey());
            } else {
                builder.append(skuAttribute.getValue());
                setSelectionComplete(true);
            }
        }

        return builder.toString();
    }

    public boolean isSelectionComplete() {
        return selectionComplete;
    }

    public void setSelectionComplete(boolean selectionComplete) {
        this.selectionComplete = selectionComplete;
    }


    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setSellState(String sellState) {
        this.sellState = sellState;
    }

    public void setCommodityImage(ImageView commodityImage) {
        this.commodityImage = commodityImage;
    }

    /**
     * Implemented by the code that opens the dialog; setData supplies it.
     */
    public interface CommoditySelectListener {

        /**
         * Receives the chosen SKU's id, or null when an attribute is cleared.
         */
        void showSelectionText(String skuCode);

        /**
         * 当点击添加至购物车时，弹出选购弹窗的接口回调
         *
         * @param selectedSku 当前所选择的sku
         * @param quantity    当前所选择数量
         */
        void onAddToCart(SkuBean selectedSku, int quantity);

        /**
         * 规格选择变后回调
         *
         * @param selectedText 当前所选规格描述
         */
        void onSelectionChanged(String selectedText);

        /**
         * 当点击立即购买时，弹出选购弹窗的接口回调
         *
         * @param selectedSku 当前所选择的sku
         * @param quantity    当前所选择数量
         */
        void onBuyNow(SkuBean selectedSku, int quantity);

        /**
         * 当数量编辑框文字数量变化
         *
         * @param quantity 数量
         */
        void onQuantityChanged(int quantity);

        void onDismissRequested();

    }
}
