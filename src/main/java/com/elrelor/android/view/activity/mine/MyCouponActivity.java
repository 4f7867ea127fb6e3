/*
 * My coupons page that builds a CouponPage view model and reports a fixed my-coupon link. It
 * styles the status bar itself, once on attach and again on each setDayNightFlag call.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.ui.activity.SkinActivity;

import app.coupon.CouponPage;

import ui.binding2.ScreenBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 我的优惠券页面
 */
public class MyCouponActivity extends PlayerVMActivity<ScreenBinding, CouponPage> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyCouponActivity.class));
    }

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

    /**
     * Overridden with an empty body, so the base class's version of this method does not run for
     * this page.
     */
    @Override
    public void setInnerNavigation() {
    }

    @Override
    public CouponPage createViewModel() {
        return new CouponPage();
    }

    @Override
    public void onViewAttached(CouponPage viewModel) {
        applyStatusBarStyle();
    }

    @Override
    public String getLinkUrl() {
        return "bramevio://my-coupon";
    }

    /**
     * Uses a light status bar font at night and a dark one by day, decided by
     * SkinActivity.isLocalNight at call time. The color resource and opacity are the same in both
     * branches. Exceptions from ImmersionBar are printed and swallowed.
     */
    public void applyStatusBarStyle() {
        try {
            if (SkinActivity.isLocalNight) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDayNightFlag() {
        // The base method runs first and the bar is restyled after it, so the bar is redone on
        // every day/night update.
        super.setDayNightFlag();
        applyStatusBarStyle();
    }
}
