/*
 * Lists the goods a coupon code can be used on. launch passes the coupon id as the data extra, and
 * createViewModel stores it in couponId and gives it to a CouponGoodsViewModel. getLinkUrl builds
 * the use-coupon link from that same field.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.viewmodel.CouponGoodsViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 优惠码可用的商品列表页面
 */
public class CouponGoodsListActivity extends PlayerVMActivity<RecyclerPageBinding, CouponGoodsViewModel> {

    public static void launch(Context context, String data) {
        Intent intent = new Intent(context, CouponGoodsListActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Set in createViewModel. getLinkUrl depends on that having run first, or the link would end
     * in the text null.
     */
    public String couponId;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public CouponGoodsViewModel createViewModel() {
        couponId = getIntent().getStringExtra("data");
        return new CouponGoodsViewModel(couponId);
    }

    @Override
    public void onViewAttached(CouponGoodsViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }

    @Override
    public String getLinkUrl() {
        // For example, a data extra of 42 gives a link ending in coupon_code_id=42.
        return "bramevio://use-coupon?coupon_code_id=" + couponId;
    }
}
