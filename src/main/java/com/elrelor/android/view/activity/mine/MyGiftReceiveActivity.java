/*
 * Gift claim page. launchWithGiftId stores the gift id under EXTRA_GIFT_ID_KEY, and
 * createViewModel reads it back into a GiftReceiveViewModel. onViewAttached then styles the status
 * bar.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.coupon.GiftReceiveViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 礼物领取页面
 */
public class MyGiftReceiveActivity extends BaseCommonVMActivity<RecyclerPageBinding, GiftReceiveViewModel> {

    public static final String EXTRA_GIFT_ID_KEY = "EXTRA_GIFT_ID";

    public static void launchWithGiftId(Context context, String giftId) {
        Intent intent = new Intent(context, MyGiftReceiveActivity.class);
        intent.putExtra(EXTRA_GIFT_ID_KEY, giftId);
        context.startActivity(intent);
    }

    @Override
    public GiftReceiveViewModel createViewModel() {
        // This is null if the page was started without launchWithGiftId. The view model receives
        // that null as is.
        String giftId = getIntent().getStringExtra(EXTRA_GIFT_ID_KEY);
        return new GiftReceiveViewModel(giftId);
    }

    @Override
    public void onViewAttached(GiftReceiveViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
