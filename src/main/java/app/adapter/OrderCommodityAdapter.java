/*
 * Lists the products of an order in a RecyclerView, first as a preview of at most three and then,
 * on request, in full. setCommodities copies the products and shows the preview; submitAll swaps
 * in every product, and both go through replaceItems. For each row the adapter makes a
 * CommodityViewHolder and copies its display flags into it in bindItem. bind lays out the cover,
 * prices, discount and refund labels, quantity and checkbox. Selection lives in the adapter's
 * selectedIds map: toggleSelection updates it and reports it to the listener, and each row reads
 * it to draw its checkbox.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.card.ParamsCallback;
import com.bumptech.glide.request.RequestOptions;
import app.router.WebViewHelper;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.list.ItemViewHolder;
import app.util.ClickDebouncer;
import app.util.ScreenUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class OrderCommodityAdapter extends BaseRecyclerAdapter<CommodityBean> {

    public boolean selectable;                     //是否可选择
    public boolean hidePrice;                      //不显示退款标签
    public boolean showDiscountTag;
    public boolean hideRefund;
    public boolean showPaidLabel;                  //显示实付单价字样
    public String statusFilter;                    //订单状态
    public ParamsCallback selectionListener;
    /**
     * showPreview always sets this to true; submitAll sets it to whether it had products to show.
     */
    public boolean ready;
    /**
     * setCommodities overwrites the contents of this list and replaces the reference only when it
     * is null.
     */
    public List<CommodityBean> commodities = new ArrayList<CommodityBean>();                //原订单数据列表
    public List<CommodityBean> pendingCommodities = new ArrayList<CommodityBean>();
    /**
     * Rebuilt by showPreview from at most the first three entries of commodities.
     */
    public List<CommodityBean> displayCommodities = new ArrayList<CommodityBean>();         //展示数据列表
    /**
     * Used as a set: each selected order item id is both key and value, and on every toggle the
     * whole map goes to the selection listener.
     */
    public HashMap<String, String> selectedIds = new HashMap<>();       //选中的数据ID集

    @Override
    public ItemBinder<CommodityBean> createItemBinder(int position) {
        return new CommodityViewHolder(this);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Copies the adapter's flags into the row binder. The names differ on the row: hidePrice
        // feeds its hideRefund, hideRefund feeds its paddingEnabled, and showDiscountTag feeds its
        // useLightPoint.
        super.bindItem(holder, position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ItemBinder binder = itemViewHolder.binder;
            if (binder instanceof CommodityViewHolder) {
                CommodityViewHolder viewHolder = (CommodityViewHolder) binder;
                viewHolder.setHideRefund(hidePrice);
                viewHolder.setPaddingEnabled(hideRefund);
                viewHolder.setUseLightPoint(showDiscountTag);
                viewHolder.setSelectable(selectable);
                viewHolder.setStatus(statusFilter);
                viewHolder.setShowPaidLabel(showPaidLabel);
            }
        }
    }

    /**
     * 展示订单缩略视图数据
     */
    public boolean showPreview() {
        // Always returns true, even when there are no products; in that case the rows on screen
        // stay as they are.
        ready = true;
        if (commodities == null || commodities.isEmpty()) {
            return ready;
        }

        boolean hasNextSize = true;
        if (displayCommodities == null || displayCommodities.isEmpty()) {
            hasNextSize = false;
        }
        // The list is recreated only when it has been set to null, so clear() below always has a
        // list to work on.
        if (!hasNextSize && displayCommodities == null) {     //取前面三个
            displayCommodities = new ArrayList<>();
        }
        displayCommodities.clear();
        int size = commodities.size();
        // Caps the preview at three: with five products, entries 0 to 2 are copied and shown.
        if (size > 3) {
            size = 3;
        }
        for (int index = 0; index < size; index++) {
            displayCommodities.add(commodities.get(index));
        }
        replaceItems(displayCommodities);
        return ready;
    }

    /**
     * 展示订单全部数据
     */
    public boolean submitAll() {
        // With no products, it returns false and leaves the rows unchanged.
        if (commodities == null || commodities.isEmpty()) {
            ready = false;
        } else {
            Log.v("checkList", "factorList=" + commodities.size());
            replaceItems(commodities);
            ready = true;
        }
        return ready;
    }

    /**
     * 切换点击状态
     *
     * @param orderItemId 商品ID
     * @return true 选中 false 取消
     */
    public boolean toggleSelection(String orderItemId) {
        // Returns false, with no change and no callback, when selection is off or the map is null.
        if (!selectable) {
            return false;
        }
        if (selectedIds == null) {
            return false;
        }
        // A second tap on the same id removes it; either way the listener receives the selectedIds
        // field itself, already updated.
        if (selectedIds.containsKey(orderItemId)) {
            selectedIds.remove(orderItemId);
            if (null != selectionListener) {
                selectionListener.onParamsReady(selectedIds);
            }
            return false;
        } else {
            selectedIds.put(orderItemId, orderItemId);
            if (null != selectionListener) {
                selectionListener.onParamsReady(selectedIds);
            }
            return true;
        }
    }

    /**
     * 设置新数据
     */
    public void setCommodities(List<CommodityBean> bookList) {
        // Null or empty input is ignored, so the previous products and preview stay on screen.
        if (bookList == null || bookList.isEmpty()) {
            return;
        }

        if (commodities == null) {
            commodities = new ArrayList<>();
        }
        commodities.clear();
        commodities.addAll(bookList);
        // A new product list always starts as the preview, even if submitAll was showing every
        // product.
        showPreview();
    }

    public HashMap<String, String> getSelectedIds() {
        return selectedIds;
    }

    public boolean isHideRefund() {
        return hideRefund;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setHidePrice(boolean disable) {
        this.hidePrice = disable;
    }

    public void setShowDiscountTag(boolean showDiscountTag) {
        this.showDiscountTag = showDiscountTag;
    }

    public void setHideRefund(boolean hideRefund) {
        this.hideRefund = hideRefund;
    }

    public void setShowPaidLabel(boolean showPaidLabel) {
        this.showPaidLabel = showPaidLabel;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionListener(ParamsCallback selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    /**
     * Item View Holder
     */
    public class CommodityViewHolder extends AbstractItem<CommodityBean> {
        /**
         * Copied from the adapter's hideRefund. It turns on end and bottom padding, and when
         * useLightPoint is off the light-point discount check also needs it.
         */
        public boolean paddingEnabled;
        /**
         * Copied from the adapter's hidePrice; when true, both refund labels are hidden and the
         * original-price visibility in the refund branch is skipped.
         */
        public boolean hideRefund;
        /**
         * Chooses which bean field decides the light-point discount prefix in bind.
         */
        public boolean useLightPoint;
        public boolean showPaidLabel;
        public boolean selectable;
        /**
         * Top margin in pixels for the first row's cover, computed in initView.
         */
        public int marginTop;
        public String status;

        public View rootView;                // 根布局
        public ImageView coverImage;                // 封面
        public TextView nameText;                // 商品名称
        public TextView typeText;                // 规格类型
        public TextView priceText;            // 单价
        public TextView oldPriceText;        // 原价
        public TextView numText;                // 数量
        public TextView refundingText;        // 退款中
        public TextView refundNumText;            // 退款数量
        public TextView refundSuccessText;    // 已退款
        public ImageView checkImage;            // 选中按钮
        public TextView advanceBookingText;   //预售标签
        public ImageView discountImage;    //优惠标记
        public TextView discountText;        //优惠标记文字

        /**
         * Adapter that owns this row; gives the row count and the selection map, and toggles
         * selection.
         */
        public OrderCommodityAdapter owner;

        public CommodityViewHolder(OrderCommodityAdapter adapter) {
            this.owner = adapter;
        }

        /**
         * 点击事件：打开链接
         *
         * @param onlineStatus 链接状态
         * @param linkUrl      链接地址
         */
        public static void openOnlineLink(String onlineStatus, String linkUrl, View view) {
            // Runs a debounce check and a check that the view belongs to a live Activity, then
            // opens the link only when onlineStatus is exactly "1" and the link is not empty.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (view == null) {
                return;
            }
            Context context = view.getContext();
            if (!(context instanceof Activity)) {
                return;
            }
            Activity mActivity = (Activity) context;
            if (mActivity.isDestroyed()) {
                return;
            }
            if (TextUtils.equals("1", onlineStatus)) {
                if (TextUtils.isEmpty(linkUrl)) {
                    return;
                }
                WebViewHelper.openNativeUrl(mActivity, linkUrl);
            }
        }

        /**
         * 点击事件：选中图标点击
         */
        private void onCheckClicked(CommodityBean item, View view) {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // The checkbox image is updated from the toggle result without rebinding the row; a
            // null id is stored in the HashMap like any other key.
            String bookId = item.getOrderItemId();
            if (owner == null) {
                return;
            }
            boolean selected = owner.toggleSelection(bookId);
            checkImage.setImageResource(selected ? R.drawable.address_checkbox_true : R.drawable.ic_checkbox_false);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_order_sub_commodity;
        }

        @Override
        public void initView() {
            marginTop = ScreenUtils2.dpToPxInt(20);
            rootView = getView().findViewById(R.id.view_root);
            coverImage = getView().findViewById(R.id.order_commodity_img);                    // 封面
            nameText = getView().findViewById(R.id.order_commodity_name);                        // 商品名称
            typeText = getView().findViewById(R.id.order_commodity_type);                        // 规格类型
            priceText = getView().findViewById(R.id.order_commodity_price);                    // 单价
            refundNumText = getView().findViewById(R.id.order_commodity_refund_num);                // 退款数量
            oldPriceText = getView().findViewById(R.id.order_commodity_price_gray);            // 原价
            numText = getView().findViewById(R.id.order_commodity_num);                        // 数量
            advanceBookingText = getView().findViewById(R.id.tv_advance_booking);    // 预售标签
            refundingText = getView().findViewById(R.id.order_refunding);                    //退款中
            refundSuccessText = getView().findViewById(R.id.order_refund_success);            // 已退款
            discountImage = getView().findViewById(R.id.iv_new_book_discount_flag);      //优惠标签图片
            discountText = getView().findViewById(R.id.tv_new_book_discount_flag);              //优惠标签文字
            checkImage = getView().findViewById(R.id.img_select);                                  // 选中按钮
        }

        /**
         * 检测字符串是否为数字且大于0
         *
         * @param str 字符串
         * @return true ： 数字且大于0 false：不是数字或者小于等于0
         */
        public final boolean isPositiveNumber(String str) {
            // Empty or null gives false. "0.5" gives true; "0", "-1" and "abc" give false, the
            // last through the caught NumberFormatException.
            if (TextUtils.isEmpty(str)) {
                return false;
            } else {
                try {
                    double d = Double.parseDouble(str);
                    return d > 0;
                } catch (NumberFormatException nfe) {
                    return false;
                }
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(CommodityBean item, int position) {
            // The owner's row count decides which row is the last one for the bottom padding.
            int count = owner.getDataItemCount();
            ConstraintLayout.LayoutParams coverParams = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
            // The cover's top margin is 20dp only on the first row and 0 elsewhere. The layout
            // params are set only when the value changes, so an unchanged row does not request a
            // new layout.
            if (position == 0) {
                ScreenUtils2.dpToPxInt(20);
                if (coverParams.topMargin != marginTop) {
                    coverParams.topMargin = marginTop;
                    coverImage.setLayoutParams(coverParams);
                }
            } else if (coverParams.topMargin != 0) {
                coverParams.topMargin = 0;
                coverImage.setLayoutParams(coverParams);
            }
            // With padding on, every row gets 25dp end padding, and the last row gets 15dp bottom
            // padding instead of 20dp; with padding off, the row's padding is left as it was.
            if (paddingEnabled) {
                if (position == count - 1) {
                    rootView.setPadding(0, 0, ScreenUtils2.dpToPxInt(25), ScreenUtils2.dpToPxInt(15));
                } else {
                    rootView.setPadding(0, 0, ScreenUtils2.dpToPxInt(25), ScreenUtils2.dpToPxInt(20));
                }
            }

            // 是否展示选择框
            checkImage.setVisibility(selectable ? View.VISIBLE : View.GONE);
            // A row that cannot be selected always shows the unchecked image, so a reused view
            // never shows an earlier check.
            if (selectable) {     // 设置与选中状态相应的图
                updateCheckImage(checkImage, item);
            } else {
                checkImage.setImageResource(R.drawable.ic_checkbox_false);
            }

            //优惠标记Tag标签
            if (!TextUtils.isEmpty(item.getDiscountTip())) {        //有优惠信息
                discountText.setText(item.getDiscountTip());
                discountText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space in the layout when there is no
                // discount tip.
                discountText.setVisibility(View.INVISIBLE);
                discountText.setText("");
            }


            //标记退款的样式 原价， 和当前标记
            if (hideRefund) {
                refundingText.setVisibility(View.GONE);
                refundSuccessText.setVisibility(View.GONE);
            } else {                //用数据填充退款标签控件
                // This visibility lasts only until the price block below, which sets oldPriceText
                // visibility again on every path.
                if (!TextUtils.isEmpty(item.getPrice()) && !TextUtils.equals(item.getOriPrice(), item.getPrice()) && !TextUtils.isEmpty(item.getOriPrice())) {
                    //显示原价
                    oldPriceText.setVisibility(View.VISIBLE);
                } else {
                    oldPriceText.setVisibility(View.GONE);
                }

                String refundStateName = item.getStatusCn();
                String refundState = item.getState();
                if (!TextUtils.equals("after_sale", refundState) && !TextUtils.equals("refunded", refundState)) {
                    //隐藏退款标签，防止textView错误复用
                    refundSuccessText.setVisibility(View.GONE);
                    refundingText.setVisibility(View.GONE);
                } else {
                    // The state "after_sale" shows statusCn in refundSuccessText, and "refunded"
                    // shows it in refundingText; only one of the two labels is ever visible.
                    if (TextUtils.equals("after_sale", refundState)) {
                        refundSuccessText.setVisibility(View.VISIBLE);
                        refundSuccessText.setText(refundStateName);
                        //退款中标签设置为不可见
                        refundingText.setVisibility(View.GONE);
                    } else if (TextUtils.equals("refunded", refundState)) {
                        refundingText.setText(refundStateName);
                        refundSuccessText.setVisibility(View.GONE);
                        refundingText.setVisibility(View.VISIBLE);
                    }
                }
            }
            // 原价设置为删除线
            oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // 封面
            GlideHelper.displayDrawable(getContext2(), coverImage, item.getCoverImg(), new RequestOptions().dontAnimate()
                    .fitCenter()
                    .placeholder(R.color.translucent_bg));

            //显示预售标签
            if (TextUtils.equals("1", item.getIsPresell())) {
                advanceBookingText.setVisibility(View.VISIBLE);
            } else {
                advanceBookingText.setVisibility(View.GONE);
            }
            // 商品名称
            nameText.setText(item.getTitle());
            // 规格类型
            typeText.setText(item.getSkuAttr());

            // 优惠信息(暂不用)
            String discountCoupon = item.getDiscountCoupon();
            // The suffix "实付" is added only when the paid unit price label is on.
            String temp = showPaidLabel ? "实付" : "";
            boolean hasCouponDiscount = TextUtils.equals("1", item.getIsUseCoupon());
            // With useLightPoint, isLightPointUsed must be "1"; otherwise padding must be on and
            // lightPointDiscount must parse as a number above zero.
            boolean hasLightPointDiscount = (useLightPoint)
                    ? TextUtils.equals("1", item.getIsLightPointUsed())
                    : paddingEnabled && isPositiveNumber(item.getLightPointDiscount());
            // A coupon takes precedence over a light-point discount. Example: coupon used with the
            // paid label on gives the prefix "券后实付", so the price reads "券后实付¥" plus the amount.
            String priceTag = hasCouponDiscount ? "券后" : (hasLightPointDiscount ? "优惠后" : "");
            String discountTag = priceTag + temp;

            // A non-empty skuPrice on its own is enough to take the discounted branch, and it is
            // shown in place of price.
            boolean hasDiscount = !TextUtils.isEmpty(item.getSkuPrice());
            // Example: price "8", oriPrice "10", no skuPrice and no paid label give "¥8" with
            // "¥10" struck through. Equal prices, or an empty price, fall to the else branch,
            // which shows oriPrice alone.
            if ((!TextUtils.isEmpty(item.getPrice()) && !TextUtils.equals(item.getOriPrice(), item.getPrice()) && !TextUtils.isEmpty(item.getOriPrice())) || hasDiscount) {
                //单价(在后台支持折扣价的情况下，价格为折扣后的价格)
                if (hasDiscount) {
                    priceText.setText(discountTag + "¥" + item.getSkuPrice());
                } else {
                    priceText.setText(discountTag + "¥" + item.getPrice());
                }
                // With the paid label on, the original price is never shown.
                if (showPaidLabel) {
                    oldPriceText.setVisibility(View.GONE);
                } else {
                    // 原价
                    oldPriceText.setText("¥" + item.getOriPrice());
                    oldPriceText.setVisibility(View.VISIBLE);
                }
            } else {
                //单价
                priceText.setText(discountTag + "¥" + item.getOriPrice());
                oldPriceText.setText("");
                oldPriceText.setVisibility(View.GONE);
            }
            //数量
            if (showPaidLabel) {
                // With the paid label on, the quantity reads "数量N" in the refund quantity view;
                // otherwise it reads "xN" in the regular view, and the other view is hidden.
                refundNumText.setText("数量" + item.getNum());
                refundNumText.setVisibility(View.VISIBLE);
                numText.setVisibility(View.GONE);
            } else {
                numText.setText("x" + item.getNum());
                numText.setVisibility(View.VISIBLE);
                refundNumText.setVisibility(View.GONE);
            }

            String link = item.getLinkUrl();
            String onlineStatus = item.getOnlineStatus();
            // The link and status are taken from the item bound now; the next bind replaces this
            // listener.
            rootView.setOnClickListener(v -> {
                openOnlineLink(onlineStatus, link, v);
            });

            // The checkbox listener is set only while selection is on and cleared otherwise, so a
            // reused row cannot toggle an id after selection is turned off.
            if (selectable) {
                checkImage.setOnClickListener(v -> {
                    onCheckClicked(item, v);
                });
            } else {
                // 解绑选中点击事件
                checkImage.setOnClickListener(null);
            }
        }

        /**
         * 设置与选中状态相应的图
         */
        public final void updateCheckImage(ImageView imageView, CommodityBean item) {
            // A null view is left alone. A missing item, owner or map, or an empty order item id,
            // clears the image with resource 0 instead of showing a checkbox state.
            if (imageView == null) {
                return;
            }
            if (item == null) {
                imageView.setImageResource(0);
                return;
            }
            if (owner == null) {
                imageView.setImageResource(0);
                return;
            }
            HashMap<String, String> selectedIds = owner.getSelectedIds();
            if (selectedIds == null) {
                imageView.setImageResource(0);
                return;
            }
            String id = item.getOrderItemId();
            if (TextUtils.isEmpty(id)) {
                imageView.setImageResource(0);
                return;
            }
            boolean selected = selectedIds.containsKey(id);
            imageView.setImageResource(selected ? R.drawable.address_checkbox_true : R.drawable.ic_checkbox_false);
        }

        public boolean isPaddingEnabled() {
            return paddingEnabled;
        }

        public boolean isSelectable() {
            return selectable;
        }

        // 使用自定义的点数优惠
        public void setUseLightPoint(boolean useLightPoint) {
            this.useLightPoint = useLightPoint;
        }

        public void setHideRefund(boolean hideRefund) {
            this.hideRefund = hideRefund;
        }

        public void setPaddingEnabled(boolean paddingEnabled) {
            this.paddingEnabled = paddingEnabled;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public void setShowPaidLabel(boolean showPaidLabel) {
            this.showPaidLabel = showPaidLabel;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
