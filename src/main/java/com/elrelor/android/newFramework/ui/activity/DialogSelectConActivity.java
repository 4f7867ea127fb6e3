/*
 * Hosts BroadcastJoinFragment2 in a window stretched to full screen, passing it the broadcast id
 * from the launching intent's "broadcastIdStr" extra. The screen binds an OrderPresenter, but
 * every ExpressView callback here has an empty body. Back is ignored while one or no fragment is
 * on the stack, and touches outside the window do not finish it.
 */
package com.elrelor.android.newFramework.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.elrelor.android.R;
import com.elrelor.android.entity.ExpressCompany;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.model.bean.OrderBean;

import java.util.List;

import app.contract.ExpressContract;
import app.fragment.BroadcastJoinFragment2;
import app.presenter.OrderPresenter;

/**
 * 以弹窗样式承载Fragment的Activity
 */
public class DialogSelectConActivity extends BaseMVPActivity<ExpressContract.ExpressPresenter> implements ExpressContract.ExpressView {

    public static void startWithBroadcastId(Context context, String broadcastIdStr) {
        Intent intent = new Intent(context, DialogSelectConActivity.class);
        // This key must match the one read in initWidget.
        intent.putExtra("broadcastIdStr", broadcastIdStr);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_select_con;
    }

    @Override
    public String getLinkUrl() {
        return "";
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Intent intent = getIntent();
        // Without an intent no fragment is added, leaving the container empty.
        if (intent == null) return;
        String broadcastIdStr = intent.getStringExtra("broadcastIdStr");
        // If the extra is missing, the id passed on is null.
        addFragmentToAct(new BroadcastJoinFragment2().setBroadcastId(broadcastIdStr), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ExpressContract.ExpressPresenter bindPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onBackPressed() {
        // With zero or one stacked fragments the press is swallowed, so back never closes the
        // activity itself; it only pops deeper fragments.
        if (getStackFragmentsCount() <= 1) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void initClick() {
        super.initClick();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Taps outside the window do not finish the activity.
        setFinishOnTouchOutside(false);
        setFullScreenWindow();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_content;
    }

    /**
     * 设置为全屏窗口
     */
    public final void setFullScreenWindow() {
        // dm is filled but not used for sizing. Each null check returns early and leaves the
        // window at its current size.
        DisplayMetrics dm = new DisplayMetrics();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager windowManager = window.getWindowManager();
        if (windowManager == null) {
            return;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return;
        }
        display.getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both dimensions become MATCH_PARENT, so the window fills the screen whatever its default
        // size.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onPause() {
        // 关闭进入和退出动画
        overridePendingTransition(0, 0);
        super.onPause();
    }

    /**
     * The ExpressView callbacks from here to the end all have empty bodies, so presenter results
     * change nothing on this screen.
     */
    @Override
    public void showExpressLoading() {
    }

    @Override
    public void showExpressRetry() {
    }

    @Override
    public void showExpressEmpty() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showExpressOrder(OrderBean order) {
    }

    @Override
    public void showExpressSubmitted() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showExpressUpdate(OrderBean order) {
    }

    @Override
    public void showExpressSuccess() {
    }

    @Override
    public void showExpressCompanies(List<ExpressCompany> companies) {
    }

    @Override
    public void requestExpressRefresh() {

    }
}
