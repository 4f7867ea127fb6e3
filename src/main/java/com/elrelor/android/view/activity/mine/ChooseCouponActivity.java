/*
 * Opens the coupon chooser with six string extras and hands them, in the same order, to a
 * CouponListViewModel built in createViewModel. The two shorter launchers both funnel into
 * launchWithAllParams, so every extra is always written. A parameter that a shorter launcher lacks
 * is sent as an empty string, not null.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.coupon.CouponListViewModel;

import ui.binding2.ScreenBinding;

/**
 * 选择优惠券页面
 */
public class ChooseCouponActivity extends PlayerVMActivity<ScreenBinding, CouponListViewModel> {

    /**
     * Sends empty strings for both the sku ids and the nums extras.
     */
    public static void launchWithCouponAndGift(Context context, String data, String chooseCouponId, String goodsType, String giftId) {
        launchWithAllParams(context, data, chooseCouponId, goodsType, giftId, "", "");
    }

    /**
     * Sends skuIds as given and an empty string for nums.
     */
    public static void launchWithNums(Context context, String data, String chooseCouponId, String goodsType, String giftId, String skuIds) {
        launchWithAllParams(context, data, chooseCouponId, goodsType, giftId, skuIds, "");
    }

    /**
     * Each key here must match the one read in createViewModel. Renaming only one side makes that
     * value arrive as null.
     */
    public static void launchWithAllParams(Context context, String data, String chooseCouponId, String goodsType, String giftId, String skuIds, String nums) {
        Intent intent = new Intent(context, ChooseCouponActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("goodsType", goodsType);
        intent.putExtra("choose_coupon_id", chooseCouponId);
        intent.putExtra("choose_with_gift_id", giftId);
        intent.putExtra("sku_ids", skuIds);
        intent.putExtra("nums", nums);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public CouponListViewModel createViewModel() {
        // getStringExtra returns null for a key that was never put. That only happens if the page
        // is started without these launch methods.
        String data = getIntent().getStringExtra("data");
        String goodsType = getIntent().getStringExtra("goodsType");
        String couponId = getIntent().getStringExtra("choose_coupon_id");
        String giftId = getIntent().getStringExtra("choose_with_gift_id");
        String skuIds = getIntent().getStringExtra("sku_ids");
        String nums = getIntent().getStringExtra("nums");
        return new CouponListViewModel(data, couponId, goodsType, giftId, skuIds, nums);
    }

    @Override
    public void onViewAttached(CouponListViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
