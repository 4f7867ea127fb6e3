/*
 * Recharge record list with no launch extras. createViewModel builds a RechargeRecordViewModel
 * with no arguments, and onViewAttached calls setStatuBarByMultiMethods(true) once the view
 * exists.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.coupon.RechargeRecordViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 充值记录页面
 */
public class RechargeRecordActivity extends PlayerVMActivity<RecyclerRefreshBinding, RechargeRecordViewModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RechargeRecordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Returns true, as the other PlayerVMActivity pages here do, except ChooseCouponActivity,
     * which returns false.
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public RechargeRecordViewModel createViewModel() {
        return new RechargeRecordViewModel();
    }

    @Override
    public void onViewAttached(RechargeRecordViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
