/*
 * Web page for giving a gift to a friend. launchWithUrl puts the URL under EXTRA_URL_KEY, and
 * createViewModel passes it to a BrowserViewModel along with the fixed title 赠送好友.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.browser.BrowserViewModel;

import app.common.EventTracker2;

import ui.binding2.RecyclerPageBinding;

/**
 * 赠送好友页面（h5页面）
 */
public class MyGiftGiveActivity extends BaseCommonVMActivity<RecyclerPageBinding, BrowserViewModel> {

    public static final String EXTRA_URL_KEY = "EXTRA_URL";

    public static void launchWithUrl(Context context, String url) {
        Intent intent = new Intent(context, MyGiftGiveActivity.class);
        intent.putExtra(EXTRA_URL_KEY, url);
        context.startActivity(intent);
    }

    @Override
    public BrowserViewModel createViewModel() {
        // This is null if the page was started without launchWithUrl.
        String url = getIntent().getStringExtra(EXTRA_URL_KEY);
        return new BrowserViewModel("赠送好友", url);
    }

    @Override
    public void onViewAttached(BrowserViewModel viewModel) {
        // Reports the page visit under a fixed label each time the view is attached, then styles
        // the status bar.
        EventTracker2.showToast(getContext(), "定制礼品页访问");
        setStatuBarByMultiMethods(true);
    }
}
