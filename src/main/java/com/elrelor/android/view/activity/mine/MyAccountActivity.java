/*
 * My account page with no launch extras. createViewModel builds a MineRechargeViewModel, and
 * onViewAttached calls setStatuBarByMultiMethods(true). It binds through ScrollableLayoutBinding,
 * where the other pages here use recycler or screen bindings.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.coupon.MineRechargeViewModel;

import app.databinding.ScrollableLayoutBinding;

/**
 * 我的账户页面
 */
public class MyAccountActivity extends PlayerVMActivity<ScrollableLayoutBinding, MineRechargeViewModel> {

    /**
     * This adds no flags or extras, so every launch opens the same initial state.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyAccountActivity.class));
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

    @Override
    public MineRechargeViewModel createViewModel() {
        return new MineRechargeViewModel();
    }

    @Override
    public void onViewAttached(MineRechargeViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
