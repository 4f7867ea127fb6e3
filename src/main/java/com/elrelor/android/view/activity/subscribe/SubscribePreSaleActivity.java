/*
 * Pre-sale subscription screen: an activity that binds a refreshable recycler layout to a
 * SubscribeListViewModel it creates itself, and turns on status bar styling once that view model
 * is attached.
 */
package com.elrelor.android.view.activity.subscribe;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import presale.SubscribeListViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 预售活动-认购
 */
public class SubscribePreSaleActivity extends BaseCommonVMActivity<RecyclerRefreshBinding, SubscribeListViewModel> {

    /**
     * Opens this screen from the given context with a plain explicit intent that carries no
     * extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, SubscribePreSaleActivity.class));
    }

    @Override
    public SubscribeListViewModel createViewModel() {
        return new SubscribeListViewModel();
    }

    @Override
    public void onViewAttached(SubscribeListViewModel subscribeListViewModel) {
       setStatuBarByMultiMethods(true);
    }
}
