/*
 * Shopping cart list adapter. Each row shows a commodity's image, title, spec, quantity and price
 * in one of four states (offline, sold out, quantity over stock, normal), with a swipe menu that
 * holds a delete button. The adapter tracks at most one open swipe menu through openPosition and
 * openMenu. Row listeners report when a menu opens, closes or moves, and a tap on any other row
 * first closes the open menu and is swallowed. User actions never edit quantities here: delete,
 * quantity and selection changes are posted as CartChangeMsg on RxBus with code 7 for a listener
 * to handle.
 */
package app.adapter;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.AbstractItem;
import app.ui.list.BaseRecyclerAdapter;
import app.ui.list.ItemBinder;
import app.ui.swipemenu.SwipeMenuListener;
import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.CartChangeMsg;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.CommodityBean;
import com.elrelor.android.newFramework.ui.dialog.CommoditySetNumDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.swipemenu.SwipeMenuLayout;
import com.elrelor.android.skinviews.SkinnableTextView;

/**
 * 购物车适配器，负责生成购物车条目样式
 */
@SuppressLint("NonConstantResourceId")
public class CartAdapter extends BaseRecyclerAdapter<CommodityBean> {
    // 是否可以滑动删除
    public boolean canSwipe = true;
    /**
     * -1 means no menu is open. openMenu can be null while openPosition is set, for example after
     * forgetOpenMenu drops a view that was rebound to another row; closing then falls back to
     * rebinding that row.
     */
    public int openPosition = -1;
    public SwipeMenuLayout openMenu;

    /**
     * Returns true only if a menu was recorded as open.
     */
    public boolean closeAnyOpenMenu() {
        return closeOpenMenu(true);
    }

    /**
     * 收起当前已展开的删除按钮。
     */
    public boolean closeOpenMenu(boolean animate) {
        // Nothing is recorded as open, so there is nothing to close.
        if (openPosition == -1 && openMenu == null) {
            return false;
        }

        SwipeMenuLayout menuToClose = openMenu;
        int lastOpenPosition = openPosition;
        // State is cleared before closeMenu runs, so the onMenuClosed callback it may cause finds
        // nothing to forget: forgetOpenMenu sees neither the position nor the view.
        openPosition = -1;
        openMenu = null;
        if (menuToClose != null) {
            menuToClose.closeMenu(animate);
        } else if (lastOpenPosition != -1) {
            // With no live view to animate, the row is rebound; bind then calls openMenu(false)
            // because the row's position no longer equals openPosition.
            notifyItemChanged(lastOpenPosition);
        }
        return true;
    }

    /**
     * 如果已有其他条目展开，就先收起它并消费本次点击。
     */
    public boolean closeOtherMenus(int position) {
        // Returns true only when a different row's menu was open; the caller then drops its click.
        // For example, with the menu open on row 2, a minus tap on row 5 closes row 2 and changes
        // nothing on row 5. A tap inside the open row itself returns false and proceeds.
        if (openPosition == -1) {
            return false;
        }
        if (openPosition != position) {
            closeOpenMenu(true);
            return true;
        }
        return false;
    }

    @Override
    public ItemBinder<CommodityBean> createItemBinder(int viewType) {
        return new CartViewHolder();
    }

    /**
     * Turning swipe off closes any open menu at once with no animation, then rebinds every row so
     * bind applies setSwipeEnabled again.
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
        if (!canSwipe) {
            closeOpenMenu(false);
        }
        notifyDataSetChanged();
    }

    /**
     * 维护当前唯一展开中的侧滑菜单位置。
     */
    public final void openMenuAt(int position, SwipeMenuLayout swipeMenuLayout) {
        // While swiping is disabled, a menu that starts to move is snapped shut and not recorded.
        if (!canSwipe) {
            swipeMenuLayout.closeMenu(false);
            return;
        }

        // Called from onMenuMoved, so dragging a new row closes the one already open with
        // animation; if that row's view is gone, the row is rebound instead.
        if (openPosition != -1 && openPosition != position) {
            SwipeMenuLayout menuToClose = openMenu;
            int previousOpenPosition = openPosition;
            openPosition = -1;
            openMenu = null;
            if (menuToClose != null) {
                menuToClose.closeMenu(true);
            } else {
                notifyItemChanged(previousOpenPosition);
            }
        }
        openPosition = position;
        openMenu = swipeMenuLayout;
    }

    /**
     * Called from onMenuOpened; it only records the menu, without checking canSwipe or closing
     * another one, because openMenuAt has already done that while the menu was being dragged.
     */
    public final void rememberOpenedMenu(int position, SwipeMenuLayout swipeMenuLayout) {
        openPosition = position;
        openMenu = swipeMenuLayout;
    }

    /**
     * If the closing view has already been rebound to another row, only the view reference is
     * dropped. The recorded position stays, so a later close still reaches that row through
     * notifyItemChanged.
     */
    public final void forgetOpenMenu(int position, SwipeMenuLayout swipeMenuLayout) {
        if (openPosition == position) {
            openPosition = -1;
            openMenu = null;
        } else if (openMenu == swipeMenuLayout) {
            openMenu = null;
        }
    }

    /**
     * Binder for one cart row. initView looks up the views once, and bind refills them for each
     * commodity. Because rows are reused, each branch in bind sets visibility explicitly instead
     * of relying on defaults.
     */
    public class CartViewHolder extends AbstractItem<CommodityBean> {
        // 选择框
        public CheckBox selectCheckBox;
        // 商品图片
        public ImageView commodityImage;
        // 商品标题
        public TextView nameText;
        // 商品规格
        public TextView typeText;
        // 商品价格
        public TextView priceText;
        public View priceLayout;
        // 商品数量减少
        public ImageView cutButton;
        // 商品数量
        public TextView numText;
        // 商品数量增加
        public ImageView addButton;
        // 侧滑菜单
        public SwipeMenuLayout swipeLayout;
        // 删除按钮
        public TextView deleteButton;
        // 商品状态
        public TextView stateText;
        // 原价
        public TextView originPriceText;
        // 数量加减按钮
        public View optNumLayout;
        // 图片遮罩层
        public ImageView coverImage;
        // 预售标示
        public TextView sellStateText;
        // 优惠标示
        public TextView discountFlagText;
        // 设置数量弹框
        public CommoditySetNumDialog setNumDialog;
        /**
         * Stock of the commodity bound last; updateAddMinusAlpha reads it as its upper bound.
         */
        public int stock;

        @Override
        public void initView() {
            swipeLayout = getView().findViewById(R.id.cart_swipe_layout);
            selectCheckBox = getView().findViewById(R.id.cart_select_cb);
            commodityImage = getView().findViewById(R.id.cart_commodity_img);
            coverImage = getView().findViewById(R.id.cart_commodity_cover);
            nameText = getView().findViewById(R.id.cart_commodity_name);
            typeText = getView().findViewById(R.id.cart_commodity_type);
            priceText = getView().findViewById(R.id.cart_commodity_price);
            priceLayout = getView().findViewById(R.id.cart_commodity_price_ll);
            cutButton = getView().findViewById(R.id.cart_commodity_cut);
            numText = getView().findViewById(R.id.cart_commodity_num);
            addButton = getView().findViewById(R.id.cart_commodity_add);
            deleteButton = getView().findViewById(R.id.cart_swipe_delete_btn);
            stateText = getView().findViewById(R.id.cart_commodity_state);
            originPriceText = getView().findViewById(R.id.cart_orign_price);
            optNumLayout = getView().findViewById(R.id.ll_opt_num);
            sellStateText = getView().findViewById(R.id.tv_sell_state);
            discountFlagText = getView().findViewById(R.id.tv_new_book_discount_flag);
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_cart_commodity;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bind(CommodityBean commodity, int position) {
            // 每次绑定都重新判断是否允许滑动以及当前条目是否应该保持展开。
            swipeLayout.setSwipeEnabled(canSwipe && !commodity.isEdit());
            // The listener is replaced on every bind and captures this bind's position, so
            // callbacks from a reused view report the row it now shows.
            swipeLayout.setSwipeMenuChangeListener(new SwipeMenuListener() {
                @Override
                public void onMenuOpened(SwipeMenuLayout swipeMenuLayout) {
                    rememberOpenedMenu(position, swipeMenuLayout);
                }

                @Override
                public void onMenuClosed(SwipeMenuLayout swipeMenuLayout) {
                    forgetOpenMenu(position, swipeMenuLayout);
                }

                @Override
                public void onMenuMoved(SwipeMenuLayout swipeMenuLayout) {
                    openMenuAt(position, swipeMenuLayout);
                }
            });
            // Restores the open state without animation: the menu is open only on the recorded row
            // and closed on every other row that reuses this view.
            swipeLayout.openMenu(position == openPosition, false);
            GlideHelper.displayDrawable(
                    getContext2(),
                    commodityImage,
                    commodity.getCoverImg(),
                    new RequestOptions()
                            .dontAnimate()
                            .fitCenter()
                            .placeholder(R.color.translucent_bg)
            );

            // Clearing the listener first stops the setChecked calls below from running
            // onSelectChanged and posting a message.
            selectCheckBox.setOnCheckedChangeListener(null);
            // setFlags replaces all paint flags, so strike-through and anti-aliasing are set
            // together here.
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            if(nameText instanceof SkinnableTextView) {
                ((SkinnableTextView) nameText).setSeparateNightColor(true);
            }
            nameText.setText(commodity.getTitle());
            typeText.setText(commodity.getSkuAttr());
            numText.setText(commodity.getNum());
            stock= commodity.getStockNum();
            boolean needShowPrice = true;

            // The quantity is parsed loosely: an empty or non-numeric string leaves intNum at 0,
            // which never counts as exceeding stock.
            String num = commodity.getNum();
            int intNum = 0;
            if (!TextUtils.isEmpty(num)) {
                try {
                    intNum = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The branches are checked in order: state not "1" shows the offline stamp and hides
            // the price row, stock 0 shows the sold-out stamp, a quantity above stock shows a
            // stock warning instead of the price, and anything else is normal. Example: state "1",
            // stock 3, num "5" takes the third branch.
            if (!"1".equals(commodity.getState())) {
                needShowPrice = true;
                coverImage.setImageResource(R.drawable.ic_offline_stamp);
                coverImage.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.VISIBLE);
                priceLayout.setVisibility(View.GONE);
                sellStateText.setVisibility(View.INVISIBLE);
                discountFlagText.setVisibility(View.INVISIBLE);
            } else if (stock == 0) {
                needShowPrice = true;
                coverImage.setImageResource(R.drawable.ic_sell_out_stamp);
                coverImage.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                optNumLayout.setVisibility(View.GONE);
                // The original price is shown only when it is present and differs from the current
                // price string.
                if (!TextUtils.isEmpty(commodity.getOriPrice()) && !TextUtils.equals(commodity.getOriPrice(), commodity.getPrice())) {
                    originPriceText.setText("¥" + commodity.getOriPrice());
                    originPriceText.setVisibility(View.VISIBLE);
                } else {
                    originPriceText.setVisibility(View.GONE);
                }
                sellStateText.setVisibility(View.INVISIBLE);
                discountFlagText.setVisibility(View.INVISIBLE);
            } else if (intNum > stock) {
                priceText.setText("商品库存不足");
                // Clearing needShowPrice keeps the warning text from being overwritten by
                // updatePriceText below.
                needShowPrice = false;
                coverImage.setVisibility(View.GONE);
                originPriceText.setVisibility(View.GONE);
                optNumLayout.setVisibility(View.VISIBLE);
                stateText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", commodity.getIsPresell())) {
                    sellStateText.setText("预售");
                    sellStateText.setVisibility(View.VISIBLE);
                } else {
                    sellStateText.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(commodity.getDiscountTip())) {
                    discountFlagText.setText(commodity.getDiscountTip());
                    discountFlagText.setVisibility(View.VISIBLE);
                } else {
                    discountFlagText.setVisibility(View.INVISIBLE);
                }
            } else {
                needShowPrice = true;
                coverImage.setVisibility(View.GONE);
                stateText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.VISIBLE);
                optNumLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals("1", commodity.getIsPresell())) {
                    sellStateText.setText("预售");
                    sellStateText.setVisibility(View.VISIBLE);
                } else {
                    sellStateText.setVisibility(View.INVISIBLE);
                }
            }

            if (needShowPrice) {
                updatePriceText(commodity);
            }

            // This runs after the branches, so its result decides the discount flag for every
            // state, including those that hid it above.
            if (!TextUtils.isEmpty(commodity.getDiscountTip())) {
                discountFlagText.setText(commodity.getDiscountTip());
                discountFlagText.setVisibility(View.VISIBLE);
            } else {
                discountFlagText.setVisibility(View.INVISIBLE);
            }

            //修改颜色
            if (stock == 0 || !TextUtils.equals("1", commodity.getState())) {
                if(nameText instanceof SkinnableTextView) {
                    ((SkinnableTextView) nameText).setTextColorByRes( R.color.color_txt_A1A8AD);
                }else {
                    nameText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                }
            }else {
                if(nameText instanceof SkinnableTextView) {
                    ((SkinnableTextView) nameText).setTextColorByRes( R.color.color_txt_28354A);
                }else {
                    nameText.setTextColor(ResourceUtils.getColor(R.color.color_txt_28354A));
                }
            }

            updateAddMinusAlpha(intNum, commodity.getSkuLimitNum());

            // 初始化复选框
            if (commodity.isEdit()) {
                selectCheckBox.setEnabled(true);
                selectCheckBox.setChecked(commodity.isDelSelect());
            } else {
                selectCheckBox.setChecked(commodity.isBuySelect());
                if ("1".equals(commodity.getState()) && stock > 0 && intNum <= stock) {
                    selectCheckBox.setEnabled(true);
                } else {
                    selectCheckBox.setEnabled(false);
                }
            }

            // Every handler captures this bind's commodity and position, so they are reset on each
            // bind along with the row.
            deleteButton.setOnClickListener(v -> onDeleteClick(commodity, position, v));
            // 购物车商品数量
            numText.setOnClickListener(v -> onNumClick(position, commodity, v));
            // The dialog is kept per holder, so its listener is set again on each bind to point at
            // the current commodity.
            getSetNumDialog().setListener(newNum -> sendNumChange(commodity, position, newNum));

            cutButton.setOnClickListener(v -> onMinusClick(position, commodity, v));
            addButton.setOnClickListener(v -> onPlusClick(position, commodity, v));
            selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectChanged(position, commodity, buttonView, isChecked));
        }

        /**
         * An alpha of 102 out of 255 dims a button and 255 shows it fully. The checks run in
         * order: stock of 1 or less dims both, a quantity of 1 or less dims minus, and a quantity
         * at stock or at the limit dims plus. Example: stock 10, limit 5, num 5 leaves minus full
         * and plus dimmed. Only the look changes; the click handlers enforce the limits
         * themselves.
         */
        public final void updateAddMinusAlpha(int num, int limitNum) {
            if (this.stock <= 1) {
                cutButton.setImageAlpha(102);
                addButton.setImageAlpha(102);
            } else if (num <= 1) {
                cutButton.setImageAlpha(102);
                addButton.setImageAlpha(255);
            } else if (num >= stock || num >= limitNum) {
                cutButton.setImageAlpha(255);
                addButton.setImageAlpha(102);
            } else {
                cutButton.setImageAlpha(255);
                addButton.setImageAlpha(255);
            }
        }

        @SuppressLint("SetTextI18n")
        public final void updatePriceText(CommodityBean commodity) {
            String currentPrice = commodity.getPrice();
            String originPrice = commodity.getOriPrice();
            String couponPrice = commodity.getSkuPrice();
            boolean isUseCoupon = TextUtils.equals("1", commodity.getIsUseCoupon());
            // A coupon price counts only if it is non-empty and is not one of the zero strings
            // "0", "0.0" or "0.00".
            boolean hasCouponPrice = !TextUtils.isEmpty(couponPrice)
                    && !TextUtils.equals("0", couponPrice)
                    && !TextUtils.equals("0.0", couponPrice)
                    && !TextUtils.equals("0.00", couponPrice);

            String displayPrefix;
            // The prefix is chosen in order: the coupon flag, then a positive light-point
            // discount, otherwise no prefix.
            if (isUseCoupon) {
                displayPrefix = "券后";
            } else if (isPositiveNumber(commodity.getLightPointDiscount())) {
                displayPrefix = "优惠后";
            } else {
                displayPrefix = "";
            }

            if (hasCouponPrice) {
                priceText.setText(displayPrefix + "¥" + couponPrice);
            } else {
                priceText.setText(displayPrefix + "¥" + currentPrice);
            }

            // The struck price is the original price, unless it is empty or equal to the shown
            // price. In that case the pre-coupon price is struck when a differing coupon price is
            // shown. Example: price 50, coupon 45, and original price empty or 45 gives "¥45" with
            // "¥50" struck.
            String currentDisplayPrice = hasCouponPrice ? couponPrice : currentPrice;
            String originDisplayPrice = originPrice;
            if (TextUtils.isEmpty(originDisplayPrice) || TextUtils.equals(originDisplayPrice, currentDisplayPrice)) {
                if (hasCouponPrice && !TextUtils.equals(couponPrice, currentPrice)) {
                    originDisplayPrice = currentPrice;
                } else {
                    originDisplayPrice = "";
                }
            }

            if (!TextUtils.isEmpty(originDisplayPrice)) {
                originPriceText.setText("¥" + originDisplayPrice);
                originPriceText.setVisibility(View.VISIBLE);
                // The width check is posted so it runs after layout, once the views report real
                // widths.
                postHideOriginPrice();
            } else {
                originPriceText.setText("");
                originPriceText.setVisibility(View.GONE);
            }
        }

        /**
         * Empty or unparseable values count as not positive instead of throwing.
         */
        public final boolean isPositiveNumber(String value) {
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            try {
                return Double.parseDouble(value) > 0D;
            } catch (NumberFormatException ignored) {
                return false;
            }
        }

        public final void postHideOriginPrice() {
            priceLayout.post(this::hideOverflowOriginPrice);
        }

        // 价格与原价放不下时隐藏原价
        private void hideOverflowOriginPrice() {
            // Skipped before layout (width 0) or when the quantity controls are hidden, because
            // the subtraction below assumes they take up space.
            if (priceLayout.getWidth() <= 0 || optNumLayout.getVisibility() != View.VISIBLE) {
                return;
            }

            int availableWidth = priceLayout.getWidth() - optNumLayout.getWidth();
            int priceWidth = measureTextWidth(priceText);
            int originPriceWidth = measureTextWidth(originPriceText);
            ViewGroup.LayoutParams params = originPriceText.getLayoutParams();
            if (params instanceof LinearLayout.LayoutParams) {
                originPriceWidth += ((LinearLayout.LayoutParams) params).leftMargin;
            }

            // Example: row 300 wide with controls 120 leaves 180; price 100 plus original 70 plus
            // margin 12 is 182, so the original price is hidden. The next updatePriceText shows it
            // again.
            if (priceWidth + originPriceWidth > availableWidth) {
                originPriceText.setVisibility(View.GONE);
            }
        }

        public final int measureTextWidth(TextView textView) {
            String text = textView.getText().toString();
            // Rounding up keeps a fractional pixel width from being cut off; padding is added so
            // the result matches the view's own width.
            int width = (int) Math.ceil(textView.getPaint().measureText(text));
            return width + textView.getPaddingLeft() + textView.getPaddingRight();
        }

        private void onDeleteClick(CommodityBean commodity, int pos, View v) {
            // The menu is closed at once, with no animation, before the delete request goes out.
            swipeLayout.closeMenu(false);
            // 发布购物车改变消息
            CartChangeMsg msg = new CartChangeMsg();
            msg.setMsgTpye(3);
            msg.setSkuId(commodity.getSkuId()); // 添加SKU ID
            msg.setPos(pos);
            msg.setType("3");
            // Only the request is posted; the row stays in the list until the bus listener acts on
            // it.
            RxBus.getInstance().post(7, msg);
        }

        private void onNumClick(int position, CommodityBean commodity, View v) {
            // If this tap only closed another row's menu, the dialog is not opened.
            if (closeOtherMenus(position)) {
                return;
            }
            // The dialog starts at the current quantity with stock as its limit; the chosen value
            // comes back through sendNumChange.
            getSetNumDialog().setNumberAndLimit(commodity.getNum(), commodity.getStockNum());
            getSetNumDialog().show();
        }

        private void onMinusClick(int position, CommodityBean commodity, View v) {
            if (closeOtherMenus(position)) {
                return;
            }
            // Rapid repeat taps are dropped so that one tap sends one change.
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Going below 1 is refused with a toast; otherwise the requested quantity is the
            // current value minus 1.
            if (Integer.parseInt(commodity.getNum()) == 1) {
                ToastUtil.showToast("不能减少了");
                return;
            }
            CartChangeMsg msg = new CartChangeMsg();
            msg.setMsgTpye(4);
            msg.setSkuId(commodity.getSkuId()); // 添加SKU ID
            msg.setPos(position);
            msg.setType("1");
            msg.setNum((Integer.parseInt(commodity.getNum()) - 1) + "");
            RxBus.getInstance().post(7, msg);
        }

        private void onPlusClick(int position, CommodityBean commodity, View v) {
            if (closeOtherMenus(position)) {
                return;
            }
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // The purchase limit is checked before stock, so when both are reached the limit
            // message is the one shown.
            if (Integer.parseInt(commodity.getNum()) >= commodity.getSkuLimitNum()) {
                ToastUtil.showToast("已超出限购数量");
                return;
            }
            if (Integer.parseInt(commodity.getNum()) >= commodity.getStockNum()) {
                ToastUtil.showToast("商品库存不足");
                return;
            }
            CartChangeMsg msg = new CartChangeMsg();
            msg.setMsgTpye(4);
            msg.setSkuId(commodity.getSkuId()); // 添加SKU ID
            msg.setPos(position);
            msg.setType("2");
            // Posts the requested quantity, current plus 1; the list itself is not changed here.
            msg.setNum((Integer.parseInt(commodity.getNum()) + 1) + "");
            RxBus.getInstance().post(7, msg);
        }

        private void onSelectChanged(int position, CommodityBean commodity, CompoundButton buttonView, boolean isChecked) {
            // isPressed separates a user tap from a programmatic change. A tap used to close
            // another menu puts the box back to its old state and sends nothing.
            if (buttonView.isPressed() && closeOtherMenus(position)) {
                buttonView.setChecked(!isChecked);
                return;
            }
            // Edit mode and buy mode keep separate selection flags on the adapter's item for this
            // position.
            if (commodity.isEdit()) {
                // 设置删除选中状态
                CartAdapter.this.getItem(position).setDelSelect(isChecked);
            } else {
                // 设置购买状态
                CartAdapter.this.getItem(position).setBuySelect(isChecked);
            }
            // 发布购物车改变消息
            CartChangeMsg msg = new CartChangeMsg();
            // The message carries only its type, with no item data; the receiver has to read the
            // selection flags from the beans.
            msg.setMsgTpye(1);
            RxBus.getInstance().post(7, msg);
        }

        private void sendNumChange(CommodityBean commodity, int pos, String num) {
            // Nothing is posted when the dialog returns the current quantity. Unlike the plus and
            // minus paths, this message sets no type string.
            if (commodity.getNum().equals(num)) {
                return;
            }
            CartChangeMsg msg = new CartChangeMsg();
            msg.setMsgTpye(4);
            msg.setSkuId(commodity.getSkuId()); // 添加SKU ID
            msg.setPos(pos);
            msg.setNum(num);
            RxBus.getInstance().post(7, msg);
        }

        public final CommoditySetNumDialog getSetNumDialog() {
            // Created on first use and then reused for every later bind of this holder.
            if (setNumDialog == null) {
                setNumDialog = new CommoditySetNumDialog(getContext2());
            }
            return setNumDialog;
        }
    }
}
