/*
 * A deprecated page that passes one string extra, data, from launch into a
 * DownloadManageViewModel2, then styles the status bar once the view is attached.
 */
package com.elrelor.android.view.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.view.activity.base.PlayerVMActivity;

import app.coupon.DownloadManageViewModel2;

import ui.binding2.RecyclerRefreshBinding;

@Deprecated
public class ClassBookDetailActivity extends PlayerVMActivity<RecyclerRefreshBinding, DownloadManageViewModel2> {

    public static void launch(Context context, String data) {
        Intent intent = new Intent(context, ClassBookDetailActivity.class);
        // This key must match the one read in createViewModel.
        intent.putExtra("data", data);
        context.startActivity(intent);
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
    public DownloadManageViewModel2 createViewModel() {
        // This is null if the page was started without launch, since then the data extra was never
        // put.
        String data = getIntent().getStringExtra("data");
        return new DownloadManageViewModel2(data);
    }

    @Override
    public void onViewAttached(DownloadManageViewModel2 viewModel) {
        setStatuBarByMultiMethods(true);
    }
}
