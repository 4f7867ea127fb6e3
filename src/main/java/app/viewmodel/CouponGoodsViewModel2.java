/*
 * Turns one CouponGoodsEntity into display fields for a goods row, all computed once in the
 * constructor. The price gets a currency prefix, the discount tip shows only when it is non-empty,
 * and a hyphen in the price marks it as a range. Tapping opens the stored link in the foreground
 * activity; when the entity has no schema, the link falls back to a goods deep link built from the
 * goods id.
 */
package app.viewmodel;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elrelor.android.R;
import com.elrelor.android.entity.CouponGoodsEntity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;

import app.databinding.ItemCouponGoodsBinding;

import app.router.WebViewHelper;

/**
 * 优惠券可用商品列表项 ViewModel（支持显示原价划线、优惠标签、按配置跳转）
 */
public class CouponGoodsViewModel2 extends BaseViewModel<ViewInterface<ItemCouponGoodsBinding>> {

    public ObservableField<String> image = new ObservableField<>();
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public ObservableField<String> price = new ObservableField<>();
    public ObservableField<String> originalPrice = new ObservableField<>();
    public ObservableField<String> discountTip = new ObservableField<>();
    public ObservableField<String> link = new ObservableField<>();

    public ObservableBoolean showOriginalPrice = new ObservableBoolean(false);
    public ObservableBoolean showDiscountTip = new ObservableBoolean(false);
    public ObservableBoolean isSinglePrice = new ObservableBoolean(true);

    public CouponGoodsViewModel2(CouponGoodsEntity entity) {
        image.set(entity.getImg());
        title.set(entity.getTitle());
        subtitle.set(entity.getSubTitle());

        // Example: price "19.9" with isCoupon "1" becomes "券后¥19.9". Any other isCoupon gives
        // "¥19.9", and an empty price gives "".
        price.set(formatPrice(entity.getPriceStr(), entity.getIsCoupon()));

        // 原价：当存在且与 price 不同（避免同价）显示划线原价
        if (!TextUtils.isEmpty(entity.getOriPriceStr())
                && !TextUtils.equals(entity.getOriPriceStr(), entity.getPriceStr())) {
            originalPrice.set("¥" + entity.getOriPriceStr());
            showOriginalPrice.set(true);
        }

        discountTip.set(entity.getDiscountTip());
        showDiscountTip.set(!TextUtils.isEmpty(entity.getDiscountTip()));

        // A price such as "9.9-29.9" counts as a range and sets isSinglePrice false; an empty or
        // hyphen-free price stays single.
        isSinglePrice.set(!isPriceRange(entity.getPriceStr()));

        String deepLink = entity.getSchema();
        if (TextUtils.isEmpty(deepLink) && !TextUtils.isEmpty(entity.getGoodsId())) {
            deepLink = "example://goods?goods_id=" + entity.getGoodsId();
        }
        link.set(deepLink);
    }

    public final String formatPrice(String value, String isCoupon) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (TextUtils.equals("1", isCoupon)) {
            return "券后¥" + value;
        }
        return "¥" + value;
    }

    public final boolean isPriceRange(String priceStr) {
        return !TextUtils.isEmpty(priceStr) && priceStr.contains("-");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_coupon_goods;
    }

    private void openLink(View v) {
        String value = link.get();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // Uses the foreground activity rather than the tapped view's context. If there is none or
        // it is destroyed, the tap is dropped.
        Activity activity = AppManager.currentActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(activity, value);
    }

    public View.OnClickListener createClickListener() {
        return v -> openLink(v);
    }

    @Override
    public void onViewAttached(View view) {
        // setFlags replaces the paint's existing flags, so anti-aliasing is passed together with
        // strike-through to keep tvName's text smooth.
        getView().getBinding().tvName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
