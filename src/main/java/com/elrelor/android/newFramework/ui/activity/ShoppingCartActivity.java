/*
 * Shows the user's shopping cart as a paged, pull-to-refresh list and keeps a bottom bar of
 * selection count, total price and a settle or delete button in step with it. Pages come from the
 * presenter through showCommodityList, which replaces the list on page one or appends later pages,
 * and carries each item's buy and delete ticks across reloads by SKU. After a selection or list
 * change, the ticked items that are on sale and in stock are sent to be priced, and the reply in
 * showOrderPaid fills orderCommodities and needPayPrice, which refreshItemPrices and updateSummary
 * then fold into the items and the displayed total. A manage toggle switches between buying and
 * deleting, deletes and quantity changes go through loadCommodityByFilter, and showCommodityCount
 * reloads from page one after they succeed. Cart events from an app bus, and login and token
 * events from a library bus, trigger further reloads or close the page.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.CartAdapter;
import app.contract.CommodityListContract;
import app.card.ReusableDialogListener;
import app.presenter.CartPresenter;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.EventTracker;
import io.galvafen.library.ui.skinwidget.utils.StatusBarUtils;
import app.util.ToastUtil;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.CartChangeMsg;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import com.uber.autodispose.AutoDispose;

@SuppressLint("NonConstantResourceId")
public class ShoppingCartActivity extends BaseMVPActivity<CommodityListContract.Presenter> implements CommodityListContract.View2 {

    public static final String EXTRA_BUSINESS_TYPE = "extra_busness_type";
    public static final String EXTRA_GOODS_ID = "extra_goods_id";
    /**
     * 1-based page of the last request; every full reload sets it back to 1 first so
     * showCommodityList replaces the list instead of appending.
     */
    public int currentPage = 1;//当前页
    /**
     * Taken from the last list response; onLoadMore asks for another page only while currentPage
     * is below it.
     */
    public int totalPages = 1;//总页数
    public DialogManager dialogManager;
    public RelativeLayout systemBar;//占位
    public ImageView backButton;//返回
    public TextView editButton;//编辑按钮
    public TextView titleText;//标题
    public MyStateLayout stateLayout;//布局状态
    public SmartRefreshLayout refreshLayout;//刷新
    public RecyclerView recyclerView;//列表

    public View selectAllView;//全选
    public CheckBox selectAllBox;
    public LinearLayout priceLayout;//价格
    public TextView totalPriceText;//总价
    /**
     * Recomputed only by updateSummary in edit mode, as the number of items ticked for deletion.
     */
    public int deleteCount = 0;//删除统计数据
    /**
     * Recomputed only by updateSummary outside edit mode, as the number of ticked items with state
     * "1" and stock above zero.
     */
    public int buyCount = 0;//选中购买
    /**
     * Sum of price times quantity over ticked purchasable items, replaced by needPayPrice when
     * that is a non-zero price; rebuilt on every updateSummary outside edit mode.
     */
    public float totalPrice = 0f;
    public TextView descText;//描述说明
    public TextView settleButton;//结算按钮

    public CartAdapter adapter;//购物车列表适配器
    /**
     * True while the manage toggle is on: ticks then mean delete, the price bar is hidden, swiping
     * is off and settlement pricing is skipped unless forced.
     */
    public boolean editMode = false;//编辑模式
    /**
     * Read once from the intent in initData; null when the caller passed an empty value, and
     * passed unchanged to every list load together with goodsId.
     */
    public String businessType;//从其他页面传过来
    public String goodsId;//从其他页面传过来
    public Subscription loginSubscription;
    public Subscription tokenErrorSubscription;
    /**
     * Set by showCommodityCount after a delete so the next list load requests a settlement price
     * even in edit mode; cleared once that load has been shown.
     */
    public boolean forceRefresh = false;
    /**
     * Cleared when page one arrives and extended by later pages; refreshItemPrices falls back to
     * "0" for SKUs missing here.
     */
    public final Map<String, String> couponFlags = new HashMap<>();//sku 对应的优惠券标记
    /**
     * Settlement lines from the last price reply, keyed by SKU; entries for items no longer ticked
     * and purchasable are pruned before each new price request.
     */
    public final Map<String, CommodityBean> orderCommodities = new HashMap<>();
    /**
     * Payable total from the last price reply; cleared before each new request and by
     * clearOrderPrices.
     */
    public String needPayPrice = "";
    /**
     * SKU from a type 4 cart event that must come back ticked for buying after the reload; reset
     * to empty at the end of showCommodityList.
     */
    public String pendingSkuId = "";

    /**
     * item 点击 event
     * @param adapterView
     * @param pos
     */
    private void onItemClick(View adapterView, int pos) {

        // If this tap only closed another item's open swipe menu, it ends here and no page opens.
        if (adapter.closeOtherMenus(pos)) {
            return;
        }

        if (!editMode) {
            // Outside edit mode, items whose state is "0" do not open their detail page; every
            // other state does.
            if (!TextUtils.equals("0", adapter.getItem(pos).getState())) {
                CommodityDetailActivity.start(this, adapter.getItem(pos).getGoodsId());
            }
         }
    }

    /**
     * 全选点击 event
     * @param view
     */
    private void onSelectAllClick(View view){

        // A tap that closes an open swipe menu does nothing else.
        if (adapter.closeAnyOpenMenu()) {
            return;
        }

        // Each item is set to the opposite of the box's current state before the box itself flips,
        // so one tap ticks all when unchecked and clears all when checked; in buy mode unavailable
        // items are ticked too, though the summary ignores them.
        for (int i = 0; i < adapter.getItemCount(); i ++) {

            CommodityBean commodityBean = adapter.getItem(i);

            if (editMode) {
                commodityBean.setDelSelect(!selectAllBox.isChecked());
            } else {
                commodityBean.setBuySelect(!selectAllBox.isChecked());
            }
        }

        // updateSummary below may overwrite this check state from the actual counts.
        selectAllBox.setChecked(!selectAllBox.isChecked());

        // updateSummary parses prices and quantities with Float.valueOf, which can throw; here a
        // failure is only printed so the list still redraws and a new price is still requested.
        try{
            updateSummary();
        }catch (Exception e){
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        // In edit mode this returns without a request because it does not force one.
        refreshOrderPrice();
    }

    /**
     * 窗口结算 event
     * @param view
     */
    private void onSettleClick(View view) {

        if (adapter.closeAnyOpenMenu()) {
            return;
        }

        String purchasedSkus = "";
        int purchaseCount = 0;

        // In edit mode the button deletes: ticked SKUs are joined with commas, e.g. "a" then
        // "a,b", and sent with type "3" only after the user confirms.
        if (editMode) {
            for (CommodityBean commodityBean : adapter.getItems()) {

                if (commodityBean.isDelSelect()) {

                    purchasedSkus = purchaseCount == 0 ? commodityBean.getSkuId()
                            : (purchasedSkus + "," + commodityBean.getSkuId());
                    purchaseCount++;
                }
            }

            final ArrayMap<String, String> deleteMap = new ArrayMap<>();
            deleteMap.put("sku_id", purchasedSkus);
            deleteMap.put("type", "3");

            // Nothing is sent when no item is ticked; the user gets a toast instead.
            if (purchaseCount == 0) {
                ToastUtil.showToast("您还没有选择商品");
                return;
            }

            showConfirmDialog("确认删除吗？", () -> deleteSelected(deleteMap));

        } else {

            // canSettle is false whenever showLoginIfNeeded returns true, and then the click does
            // nothing further.
            if (canSettle()) {

                // A user with no stored phone number is sent to the login or register page with
                // their auth value instead of settling.
                if (Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                    return;
                }

                EventTracker.getInstance().trackSimpleEvent("ShopCartPay");

                for (CommodityBean commodityBean : adapter.getItems()) {

                    // Only ticked items with state "1" and stock above zero are settled, the same
                    // test that updateSummary and requestOrderPrice use.
                    if (commodityBean.isBuySelect() && commodityBean.getState().equals("1") && commodityBean.getStockNum() > 0) {
                        purchasedSkus = purchaseCount == 0 ? commodityBean.getSkuId()
                                : (purchasedSkus + "," + commodityBean.getSkuId());
                        purchaseCount++;
                    }
                }
                if( purchaseCount == 0){
                    ToastUtil.showToast("您还没有选择商品");
                    return;
                }

                // Kept for showOrderSubmitted, which navigates only while this is non-empty.
                selectedSkuIds = purchasedSkus;
                mPresenter.cancelCommodity(purchasedSkus);
            }
        }
    }

    /**
     * 顶部刷新
     * @param refreshLayout
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        adapter.closeOpenMenu(false);
        currentPage = 1;
        loadCartData();
    }


    /**
     * 底部刷新更多数据
     * @param refreshLayout
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        adapter.closeOpenMenu(false);
        // Example: with currentPage 2 and totalPages 3, page 3 is requested; at 3 of 3 a toast
        // shows and the footer animation is stopped here because no request will finish it.
        if (currentPage < totalPages) {
            currentPage += 1;
            loadCartData();
        } else {
            ToastUtil.showToastReusing("已经到底了");
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Dispatches bus messages by type: 1 only recomputes the summary and requests a price, 2 and 4
     * send the SKU and quantity through loadCommodityByFilter, and 3 deletes one item after the
     * user confirms.
     */
    private void onCartChanged(CartChangeMsg msg) throws Exception {

        if (msg.getMsgTpye() == 1) {

            updateSummary();
            refreshOrderPrice();

        } else if (msg.getMsgTpye() == 2) {

            final ArrayMap<String, String> deleteMap = new ArrayMap<>();
            deleteMap.put("sku_id", msg.getSkuId());
            deleteMap.put("num", msg.getNum());

            // The message's type "1" maps to filter type 1 and any other value to 2.
            mPresenter.loadCommodityByFilter(deleteMap, msg.getPos(), msg.getType().equals("1") ? 1 : 2);

        } else if (msg.getMsgTpye() == 3) {

            final ArrayMap<String, String> deleteMap = new ArrayMap<>();
            deleteMap.put("sku_id", msg.getSkuId());
            deleteMap.put("type", msg.getType());
            // The SKU and the message's own type go into the map; the delete runs only when the
            // user confirms.
            showConfirmDialog("确认删除该商品？", () -> deleteOne(deleteMap, msg));

        } else if (msg.getMsgTpye() == 4) {

            final ArrayMap<String, String> deleteMap = new ArrayMap<>();
            deleteMap.put("sku_id", msg.getSkuId());
            deleteMap.put("num", msg.getNum());

            // Remembered so that showCommodityList ticks this SKU for buying after the reload,
            // whatever its tick was before.
            pendingSkuId = msg.getSkuId();
            mPresenter.loadCommodityByFilter(deleteMap, msg.getPos(), 5);
        }
    }

    private void onLoginSuccess(Object event) {
        // After login the edit button is shown again and the cart reloads from page one.
        editButton.setVisibility(View.VISIBLE);
        adapter.closeOpenMenu(false);
        currentPage = 1;
        loadCartData();
    }

    private void onTokenError(Object event) {
        // A token error closes this page unless it is already destroyed.
        if (isDestroyed()) {
            return;
        }
        finish();
    }

    public static void start(Context context) {
        startWithExtras(context, null, null);
    }

    public static void startWithBusinessType(Context context, String bussinessType) {
        startWithExtras(context, bussinessType, null);
    }

    public static void startWithGoodsId(Context context, String goodsId) {
        startWithExtras(context, null, goodsId);
    }

    /**
     * Empty extras are left out of the intent, so initData reads them back as null.
     */
    public static void startWithExtras(Context context, String bussinessType, String goodsId) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        if (!TextUtils.isEmpty(bussinessType)) {
            intent.putExtra(EXTRA_BUSINESS_TYPE, bussinessType);
        }
        if (!TextUtils.isEmpty(goodsId)) {
            intent.putExtra(EXTRA_GOODS_ID, goodsId);
        }
        context.startActivity(intent);
    }

    @Override
    public CommodityListContract.Presenter bindPresenter() {
        return new CartPresenter();
    }

    public final boolean canSettle() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }


    @Override
    public void showCommodityList(List<CommodityBean> dataList, int totalPage, String titleTxt) {
        // 保存每个条目原来的购买、删除选择状态
        Map<String, Boolean> buySelectedMap = new HashMap<>();
        Map<String, Boolean> deleteSelectedMap = new HashMap<>();
        // Items without a SKU are skipped, so their ticks are not carried over.
        for (CommodityBean commodityBean : adapter.getItems()) {
            if (commodityBean == null || TextUtils.isEmpty(commodityBean.getSkuId())) {
                continue;
            }
            buySelectedMap.put(commodityBean.getSkuId(), commodityBean.isBuySelect());
            deleteSelectedMap.put(commodityBean.getSkuId(), commodityBean.isDelSelect());
        }

        // 无更多条目时，禁止加载
        if (currentPage == totalPage){
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        adapter.closeOpenMenu(false);
        totalPages = totalPage;
        if (!TextUtils.isEmpty(titleTxt)) { //标题文本
            titleText.setText(titleTxt);
        }

        // Coupon flags are dropped only on page one, since later pages add to the existing list.
        if (currentPage == 1) {
            couponFlags.clear();
        }

        if (dataList != null) {
            for (CommodityBean commodityBean : dataList) {
                if (commodityBean == null || TextUtils.isEmpty(commodityBean.getSkuId())) {
                    continue;
                }
                couponFlags.put(commodityBean.getSkuId(), commodityBean.getIsUseCoupon());
            }
        }

        // 保存条目数据
        if (currentPage == 1) {
            // Page one replaces the adapter's items; later pages are appended to them.
            adapter.replaceItems(dataList);
        } else {
            adapter.appendItems(dataList);
        }

        // Restores earlier ticks by SKU onto the new beans; SKUs not seen before keep whatever
        // tick the server sent.
        for (CommodityBean item : adapter.getItems()) {
            if (item == null || TextUtils.isEmpty(item.getSkuId())) {
                continue;
            }

            Boolean buySelected = buySelectedMap.get(item.getSkuId());
            if (buySelected != null) {
                item.setBuySelect(buySelected);
            }

            // The pending SKU from a type 4 event is forced to ticked even if it was unticked
            // before.
            if (!TextUtils.isEmpty(pendingSkuId) && TextUtils.equals(pendingSkuId, item.getSkuId())) {
                item.setBuySelect(true);
            }

            Boolean delSelected = deleteSelectedMap.get(item.getSkuId());
            if (delSelected != null) {
                item.setDelSelect(delSelected);
            }
        }

        // Passing false updates the beans' prices without an adapter notify.
        refreshItemPrices(false);//数据刷新item
        // 状态设置
        stateLayout.showContent();
        // 结束刷新动画
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty cart shows the empty state; otherwise in edit mode every item is put in edit
        // display and its delete tick is cleared, so delete ticks restored above do not survive a
        // reload while editing.
        if (adapter.getDataCount() == 0) {
            stateLayout.showEmpty("购物车空空如也");
        } else if(editMode){
            for (int i = 0; i < adapter.getItemCount(); i++) {
                CommodityBean bean = adapter.getItem(i);
                bean.setEdit(editMode);
                bean.setDelSelect(false);
            }
            adapter.notifyDataSetChanged();
        }

        updateSummary();
        // forceRefresh and pendingSkuId apply to a single load and are reset right after use.
        requestOrderPrice(forceRefresh);
        forceRefresh = false;
        pendingSkuId = "";
    }

    /**
     * Writes each item's settlement price and coupon flag into its bean: the price is the reply's
     * skuPrice, or its price when that is empty, only while the item is ticked, in state "1", in
     * stock and present in orderCommodities; otherwise the price is blanked and the coupon flag
     * comes from couponFlags or "0".
     */
    public final void refreshItemPrices(boolean notifyDataSetChanged){//购物车列表项目数据刷新

        boolean hasUpdate = false;//是否有更新

        for (CommodityBean item : adapter.getItems()) {
            if (item == null) {
                continue;
            }

            String price = "";
            String couponFlag = couponFlags.containsKey(item.getSkuId()) ? couponFlags.get(item.getSkuId()) : "0";//优惠券标记
            boolean isSelectedAvailable = item.isBuySelect()
                    && TextUtils.equals("1", item.getState())
                    && item.getStockNum() > 0;
            if (isSelectedAvailable) {
                CommodityBean orderCommodity = orderCommodities.get(item.getSkuId());
                if (orderCommodity != null) {
                    price = !TextUtils.isEmpty(orderCommodity.getSkuPrice())
                            ? orderCommodity.getSkuPrice()
                            : orderCommodity.getPrice();
                    couponFlag = orderCommodity.getIsUseCoupon();//优惠券标记
                }
            }

            String currentPrice = item.getSkuPrice();
            String currentCoupon = item.getIsUseCoupon();
            // Only beans whose price or coupon flag differs are rewritten, so an unchanged list
            // triggers no redraw.
            boolean priceChanged = !TextUtils.equals(currentPrice, price);
            boolean couponChanged = !TextUtils.equals(currentCoupon, couponFlag);

            if (priceChanged || couponChanged) {
                item.setSkuPrice(price);
                item.setIsUseCoupon(couponFlag);
                hasUpdate = true;
            }
        }

        if (hasUpdate) {
            if (notifyDataSetChanged) {
                adapter.notifyDataSetChanged();
            }
            updateSummary();
        } else if (notifyDataSetChanged) {
            updateSummary();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void updateSummary() {

        if (adapter == null || adapter.getItems() == null || adapter.getItems().isEmpty()) {
            return;
        }

        final List<CommodityBean> dataList = adapter.getItems();

        if (editMode) {
            descText.setVisibility(View.GONE);
            descText.setText("");

            // Example: 2 of 5 ticked shows "删除2件" and leaves the select-all box unchecked.
            deleteCount = 0;
            for (CommodityBean commodityBean : dataList) {

                if (commodityBean.isDelSelect() ) {
                    deleteCount  += 1;
                }
            }

            settleButton.setText(deleteCount == 0 ? "删除" : "删除" + deleteCount + "件");
            if (deleteCount == dataList.size()) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);

            }

        } else {

            buyCount = 0;
            totalPrice = 0;
            int PurchaseNumber = 0;
            int unavailableCount = 0;

            for (CommodityBean commodityBean : dataList) {

                if (commodityBean.isBuySelect() && commodityBean.getState().equals("1") && commodityBean.getStockNum() > 0) {
                    buyCount += 1;

                    String numStr = commodityBean.getNum();
                    if (!TextUtils.isEmpty(numStr)) {
                        // A quantity that does not parse as an integer counts as 0 toward the
                        // piece count.
                        int itemQty = 0;
                        try {
                            itemQty = Integer.parseInt(numStr);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        PurchaseNumber += itemQty;
                    }

                    // The price used is skuPrice when it is a non-zero value, else the list price;
                    // e.g. price "12.5" with num "2" adds 25.0 to the total.
                    if (!TextUtils.isEmpty(commodityBean.getNum())) {
                        String priceText = commodityBean.getPrice();
                        String price = commodityBean.getSkuPrice();
                        if (!TextUtils.isEmpty(price) && !TextUtils.equals("0", price)
                                && !TextUtils.equals("0.0", price) && !TextUtils.equals("0.00", price)) {
                            priceText = price;
                        }

                        // Items with no price at all still count toward the pieces but add nothing
                        // to the total.
                        if (TextUtils.isEmpty(priceText)) {
                            continue;
                        }

                        totalPrice += Float.valueOf(priceText) * Float.valueOf(commodityBean.getNum());

                    }
                }

                // Items with state "0" or no stock count as unavailable; an item in stock whose
                // state is neither "0" nor "1" is neither bought nor counted here.
                if (commodityBean.getState().equals("0") || commodityBean.getStockNum() <= 0) {
                    unavailableCount++;
                }
            }

            // When something is selected and the price reply gave a non-zero payable total, that
            // total replaces the summed one; e.g. a sum of 25.0 with needPayPrice "20" shows
            // "¥20.00".
            if (PurchaseNumber > 0 && isValidPrice(needPayPrice)) {
                try {
                    totalPrice = Float.parseFloat(needPayPrice);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            DecimalFormat pricef = new DecimalFormat("0.00");
            totalPriceText.setText("¥" + pricef.format(totalPrice));
            settleButton.setText(buyCount == 0 ? "结算" : "结算" + PurchaseNumber + "件");
            // Select-all is checked when every available item is ticked; e.g. 5 items with 1 out
            // of stock and 4 ticked gives 4 == 5 - 1.
            if (buyCount == dataList.size() - unavailableCount) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
            if (PurchaseNumber > 0) {
                descText.setText("已选" + PurchaseNumber + "件，不含运费");
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.GONE);
                descText.setText("");
            }
        }
    }

    /**
     * Linear search of the loaded items; returns null for an empty SKU or when no loaded item
     * matches.
     */
    public final CommodityBean findCommodityBySku(String skuId) {
        if (TextUtils.isEmpty(skuId)) {
            return null;
        }
        for (CommodityBean item : adapter.getItems()) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(skuId, item.getSkuId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Only the exact spellings "0", "0.0" and "0.00" count as zero; any other non-empty string
     * passes.
     */
    public final boolean isValidPrice(String priceText) {
        return !TextUtils.isEmpty(priceText)
                && !TextUtils.equals("0", priceText)
                && !TextUtils.equals("0.0", priceText)
                && !TextUtils.equals("0.00", priceText);
    }

    /**
     * Drops the last price reply so that refreshItemPrices blanks every item's settlement price.
     */
    public final void clearOrderPrices(boolean notifyDataSetChanged) {
        needPayPrice = "";
        if (!orderCommodities.isEmpty()) {
            orderCommodities.clear();
        }
        refreshItemPrices(notifyDataSetChanged);
    }

    public final void pruneOrderCommodities() {//移除已不再选中可购买的商品结算数据
        if (orderCommodities.isEmpty()) {
            return;
        }
        // Removal goes through the iterator so the map can shrink while it is being walked.
        for (Iterator<Map.Entry<String, CommodityBean>> iterator = orderCommodities.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, CommodityBean> entry = iterator.next();
            CommodityBean current = findCommodityBySku(entry.getKey());
            // An entry stays only while its SKU is still loaded, ticked, in state "1" and in
            // stock.
            if (current == null || !current.isBuySelect()
                    || !TextUtils.equals("1", current.getState())
                    || current.getStockNum() <= 0) {
                iterator.remove();
            }
        }
    }

    /**
     *  回显删除和更新 操作的数据成功后，刷新列表数据
     * @param type
     */
    @Override
    public void showCommodityCount(int num,int pos,int type) {

        // Announces the cart change on the library bus before reloading from page one.
        RxBus.getDefault().send("change", "event_shoppcart_change");
        if(editMode){
            // In edit mode the button goes back to the bare delete label until the reload's
            // summary counts again.
            settleButton.setText("删除");
        }

        // Type 4, the value both delete helpers pass, makes the next list load request a
        // settlement price even in edit mode.
        forceRefresh = type == 4;
        adapter.closeOpenMenu(false);
        currentPage = 1;
        loadCartData();
    }

    public final void showConfirmDialog(String message, Runnable onConfirm) {
        // Does nothing once the activity is destroyed or when there is no action; the dialog
        // manager is created on first use and then reused.
        if (isDestroyed() || onConfirm == null) {
            return;
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager();
        }
        dialogManager.showDialog(this, R.layout.dialog_double_btn_right_sure, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View contentView, Hashtable<String, ReusableDialog> dialogs) {
                View root = contentView.findViewById(R.id.view_root);
                View ivClose = contentView.findViewById(R.id.iv_close);
                TextView tvSure = contentView.findViewById(R.id.tv_sure);
                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

                // Confirm dismisses first, then runs the action; cancel, the close icon and the
                // background only dismiss. Taps that the debouncer reports as too fast are
                // ignored.
                tvSure.setOnClickListener(v -> {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    dialog.dismissDialog();
                    onConfirm.run();
                });
                tvCancel.setOnClickListener(v -> {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    dialog.dismissDialog();
                });
                root.setOnClickListener(v -> {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    dialog.dismissDialog();
                });
                ivClose.setOnClickListener(v -> {
                    if (ClickDebouncer.isFastClick()) {
                        return;
                    }
                    dialog.dismissDialog();
                });
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View contentView) {
                // On dismissal the title is set to the message, or to the default delete prompt
                // when it is empty, and both button labels are reset.
                TextView title = contentView.findViewById(R.id.tv_title);
                TextView tvSure = contentView.findViewById(R.id.tv_sure);
                TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                title.setText(TextUtils.isEmpty(message) ? "确认删除吗？" : message);
                tvCancel.setText("取消");
                tvSure.setText("确认删除");
            }
        });
    }

    public final void loadCartData() {//根据页面传入的业务类型来加载商品

        // Loads whatever currentPage holds, so callers set it first.
        mPresenter.loadCommodityList(currentPage,businessType,goodsId);
    }

    /**
     * 刷新订单结算价格请求
     */
    public final void refreshOrderPrice(){
        requestOrderPrice(false);
    }

    /**
     * Skipped in edit mode unless forced. Otherwise stale order lines are pruned, the payable
     * total is cleared, and ticked purchasable items are joined in list order, e.g. SKUs "a,b"
     * with nums "2,1".
     */
    public final void requestOrderPrice(boolean forceRequest) {
        // 编辑模式下，仅当需要强制刷新时才请求结算价格
        if (editMode && !forceRequest) {
            return;
        }
        pruneOrderCommodities();
        needPayPrice = "";

        StringBuilder skuIds = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        for (CommodityBean item : adapter.getItems()) {//valid data for calculation
            boolean isAvailable = item.isBuySelect()
                    && TextUtils.equals("1", item.getState())
                    && item.getStockNum() > 0;
            if (!isAvailable) {
                continue;
            }
            if (skuIds.length() > 0) {
                skuIds.append(",");
                nums.append(",");
            }
            skuIds.append(item.getSkuId());
            nums.append(item.getNum());
        }

        // With nothing purchasable ticked, no request is made; prices are cleared and the list is
        // redrawn.
        if (skuIds.length() == 0 || nums.length() == 0) {
            clearOrderPrices(true);//清空订单结算价格
            return;
        }

        // Both lists are built in the same order, so the n-th number belongs to the n-th SKU.
        mPresenter.submitCommodityOrder(skuIds.toString(), nums.toString());
    }

    /**
     * 回显刷新订单结算价格
     * @param info
     */
    @Override
    public void showOrderPaid(OrderBean info) {
        // Each reply replaces all earlier settlement data; a null reply leaves it empty.
        orderCommodities.clear();
        needPayPrice = "";

        if (info != null) {//记录
            needPayPrice = info.getNeedPayPrice();
            List<CommodityBean> commodityList = info.getCommodityList();
            if (commodityList != null) {
                for (CommodityBean commodityBean : commodityList) {
                    if (commodityBean == null || TextUtils.isEmpty(commodityBean.getSkuId())) {
                        continue;
                    }
                    // Lines without a SKU are skipped; a repeated SKU keeps its last line.
                    orderCommodities.put(commodityBean.getSkuId(), commodityBean);
                }
            }
        }
        // true redraws the list and recomputes the summary with the new total.
        refreshItemPrices(true);//列表数据刷新
    }

    /**
     * 回显商品结算信息
     * @param info
     */
    @Override
    public void showCommodityMessage(String info) {//返回购买数据提示
        // Clearing the skus makes a later showOrderSubmitted return without opening the order page.
        selectedSkuIds = "";
        ToastUtil.showToast(info);
    }

    /**
     * Set by the settle click to the joined SKUs being settled, and emptied by
     * showCommodityMessage.
     */
    public String selectedSkuIds;//接收订单提交商品列表

    /**
     * 提交订单成功后跳转到确认订单页
     * @param info
     */
    @Override
    public void showOrderSubmitted(OrderBean info) {
        if (TextUtils.isEmpty(selectedSkuIds)) {
            return;
        }
        // Passes AppManager's current activity as the context, which need not be this activity.
        PhysicalOrderActivity.start(AppManager.currentActivity(), info, selectedSkuIds, "", "1", "1", false);
    }

    /**
     * 设置返回、编辑、全选、结算等点击事件
     */
    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> finish());
        priceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting this listener makes the price bar clickable, so taps there do not reach
                // views beneath it; the listener does nothing beyond calling the debouncer.
                ClickDebouncer.isFastClick();
            }
        });

        // 编辑商品列表
        editButton.setOnClickListener(v -> {
            EventTracker.getInstance().trackSimpleEvent("ShopCartEdit");
            adapter.closeOpenMenu(false);
            // The price bar's visibility is the toggle's state: hidden means edit mode.
            if (priceLayout.getVisibility() == View.GONE) {
                priceLayout.setVisibility(View.VISIBLE);
                editButton.setText("管理");
                settleButton.setText("结算");
                editMode = false;
            } else {
                priceLayout.setVisibility(View.GONE);
                editButton.setText("取消");
                settleButton.setText("删除");
                editMode = true;

            }
            // Every item switches display mode and loses its delete tick, and swiping is turned
            // off while editing.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                CommodityBean bean = adapter.getItem(i);
                bean.setEdit(editMode);
                bean.setDelSelect(false);
            }

            adapter.setCanSwipe(!editMode);
            updateSummary();
        });

        // item 点击事件
        adapter.setItemClickListener((v, pos ) -> onItemClick(v,pos));

        // 全选按钮点击事件
        selectAllView.setOnClickListener(v -> onSelectAllClick(v));

        // 结算按钮点击事件
        settleButton.setOnClickListener(v -> onSettleClick(v));

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(this);
        // systemBar must already be bound by initViews, or sizing it here throws.
        systemBar.getLayoutParams().height = getStatusBarHeight();

        businessType = getIntent().getStringExtra(EXTRA_BUSINESS_TYPE);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        // The subscriptions made here are released in onDestroy.
        registerRxEvents();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds every view the other methods use; later handlers assume none of these is null.
        systemBar = findViewById(R.id.cart_system_bar);
        backButton = findViewById(R.id.cart_back);
        editButton = findViewById(R.id.cart_edit_btn);
        titleText = findViewById(R.id.cart_title);
        stateLayout = findViewById(R.id.cart_state_layout);
        refreshLayout = findViewById(R.id.cart_smart_refresh);
        recyclerView = findViewById(R.id.cart_rv);
        selectAllView = findViewById(R.id.cart_select_rl);
        selectAllBox = findViewById(R.id.cart_select_cb);
        priceLayout = findViewById(R.id.cart_price_ll);
        totalPriceText = findViewById(R.id.cart_total_price);
        descText = findViewById(R.id.cart_desc);
        settleButton = findViewById(R.id.cart_settlement);
     }

    @Override
    public void initWidget() {
        super.initWidget();
        MaterialHeader materialHeader = new MaterialHeader(this);
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setRefreshHeader(materialHeader);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // The adapter is created here, and every method that touches it assumes this has run.
        adapter = new CartAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setCanSwipe(true);

        // The first page is requested as soon as the list is set up, with the loading state shown
        // until showCommodityList or showError replaces it.
        stateLayout.showLoading();
        loadCartData();
        EventTracker.getInstance().trackSimpleEvent("ShopCart");
    }

    /**
     * 回调返回请求成功
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A toast appears only for this exact pair of request and result codes with data present,
        // and only when its "message" extra is non-empty.
        if (data != null && 20012 == resultCode && 20011 == requestCode) {
            String payResult = data.getStringExtra("message");
            if (!TextUtils.isEmpty(payResult)) {
                showToast(this, payResult, 1500L);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Open dialogs are dismissed and bus subscriptions released before the base class tears
        // down.
        if (dialogManager != null) {
            dialogManager.dismissAll();
        }
        unregisterRxEvents();
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        adapter.closeOpenMenu(false);
        // Returning to this page always reloads page one with the loading state shown; ticks carry
        // over only through the SKU restore in showCommodityList.
        stateLayout.showLoading();
        currentPage = 1;
        loadCartData();
     }

    @Override
    public void processLogic() {
        super.processLogic();
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // Cart events with code 7 from the app's own bus are handled on the main thread and
        // disposed with the lifecycle; this is a different bus from the one used by
        // registerRxEvents and showCommodityCount.
        addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(7, CartChangeMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(this::onCartChanged));
    }

    @Override
    public void complete() { }

    public final void registerRxEvents(){
        // Both listeners run their handlers on the main thread, and errors from either stream are
        // printed with a tag.
        loginSubscription = RxBus.getDefault().receiveEvent(Object.class,EventConstants.EVENT_LOGIN_SUCCESS)
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext(this::onLoginSuccess)
                            .subscribe(Actions.empty(), RxActions.printThrowable("--subLoginSuccessEvent--"));

        // Token error events are subscribed on the io scheduler and handled on the main thread.
        tokenErrorSubscription = RxBus.getDefault().receiveEvent(Object.class,EventConstants.EVENT_TOKEN_ERROR)
                            .subscribeOn(Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext(this::onTokenError)
                            .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));
    }

    public final void unregisterRxEvents(){

        // Each subscription is cancelled only if still active, then both fields are nulled, so a
        // second call does nothing.
        if( loginSubscription != null && !loginSubscription.isUnsubscribed() ){
            loginSubscription.unsubscribe();
        }

        if( tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed() ){
            tokenErrorSubscription.unsubscribe();
        }
        loginSubscription = null;
        tokenErrorSubscription = null;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.activity_shopping_cart;
    }

    @Override
    public void showError() {
        stateLayout.showError();
    }

    private void deleteSelected(ArrayMap<String, String> deleteMap) {

        // Bulk delete from the settle button uses position 0 and filter type 4.
        mPresenter.loadCommodityByFilter(deleteMap, 0, 4);

    }

    private void deleteOne(ArrayMap<String, String> deleteMap, CartChangeMsg msg) {

        // A single delete from a cart event keeps the event's position and also uses filter type
        // 4.
        mPresenter.loadCommodityByFilter(deleteMap, msg.getPos(), 4);

    }

}
