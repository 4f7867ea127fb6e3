/*
 * Shows replies to feedback and makes sure a home screen exists when the user backs out.
 * createIntent and start both put the same "data" extra; createIntent only builds the intent,
 * start also launches it.
 */
package com.elrelor.android.view.activity.setting;

import android.content.Context;
import android.content.Intent;

import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import io.galvafen.library.helper.AppManager;

import account.security.FeedbackReplyPage;

import ui.binding2.RecyclerRefreshBinding;

public class FeedBackCallBackActivity extends BaseCommonVMActivity<RecyclerRefreshBinding, FeedbackReplyPage> {

    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, FeedBackCallBackActivity.class);
        intent.putExtra("data", data);
        return intent;
    }

    public static void start(Context context, String data) {
        Intent intent = new Intent(context, FeedBackCallBackActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The normal back handling runs first; the check below then looks for a MainActivity
        // instance tracked by AppManager.
        super.onBackPressed();
        //退出到首页
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            // With no MainActivity tracked, one is started on tab 0 from whatever activity
            // AppManager reports as current.
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }
    }

    @Override
    public FeedbackReplyPage createViewModel() {
        return new FeedbackReplyPage();
    }

    @Override
    public void onViewAttached(FeedbackReplyPage viewModel) {

    }


}
