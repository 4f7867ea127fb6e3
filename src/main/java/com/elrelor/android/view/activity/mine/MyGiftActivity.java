/*
 * My gifts list, opened at an index. launch sends no index, launchWithIndex sends one under
 * EXTRA_INDEX_KEY, and createViewModel reads it into a GiftTabViewModel.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import app.coupon.GiftTabViewModel;

import ui.binding2.RecyclerPageBinding;

/**
 * 我的礼物列表页面
 */
public class MyGiftActivity extends BaseCommonVMActivity<RecyclerPageBinding, GiftTabViewModel> {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyGiftActivity.class));
    }

    /**
     * Public, so the code that writes the index and the code that reads it use the same key.
     */
    public static final String EXTRA_INDEX_KEY = "EXTRA_INDEX";

    public static void launchWithIndex(Context context, int index) {
        Intent intent = new Intent(context, MyGiftActivity.class);
        intent.putExtra(EXTRA_INDEX_KEY, index);
        context.startActivity(intent);
    }

    @Override
    public GiftTabViewModel createViewModel() {
        // Falls back to 0 when the page was started through launch, which puts no index extra.
        int index = getIntent().getIntExtra(EXTRA_INDEX_KEY, 0);
        return new GiftTabViewModel(index);
    }

    @Override
    public void onViewAttached(GiftTabViewModel viewModel) {
        setStatuBarByMultiMethods(true);
    }

    @Override
    public String getLinkUrl() {
        return "bramevio://giftList";
    }
}
