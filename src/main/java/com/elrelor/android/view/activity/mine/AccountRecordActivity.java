/*
 * Shows the purchase record list. launch starts the page, createViewModel builds a
 * PurchaseRecordListViewModel with no arguments, and onViewAttached styles the status bar. The
 * same styling runs again from setDayNightFlag, so the bar is restyled each time that hook fires.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.R;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.ui.activity.SkinActivity;

import app.coupon.PurchaseRecordListViewModel;

import ui.binding2.RecyclerRefreshBinding;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 账户记录
 */
public class AccountRecordActivity extends PlayerVMActivity<RecyclerRefreshBinding, PurchaseRecordListViewModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AccountRecordActivity.class));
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
    public PurchaseRecordListViewModel createViewModel() {
        return new PurchaseRecordListViewModel();
    }

    @Override
    public void onViewAttached(PurchaseRecordListViewModel viewModel) {
        applyStatusBarStyle();
    }

    /**
     * Picks the status bar font from SkinActivity.isLocalNight, read at each call: light font at
     * night, dark font by day, with the same color resource and full opacity in both branches. Any
     * exception from ImmersionBar is caught and printed, so it does not propagate to the caller.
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
        // The base method runs first and the bar is restyled after it, so the styling is redone
        // every time this hook runs.
        super.setDayNightFlag();
        applyStatusBarStyle();
    }
}
