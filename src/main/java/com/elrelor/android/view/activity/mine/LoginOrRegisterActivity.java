/*
 * Login or register page whose mode is chosen by the int extra login_page_type. Some launchers
 * also carry a UserAuthEntity or a password extra. Every launcher adds FLAG_ACTIVITY_NEW_TASK, so
 * the page can be started from a non-activity context. getLinkUrl maps the page type to a link.
 * onBackPressed records the close, brings up the main screen if it is absent, and may complete a
 * pending login before the page leaves.
 */
package com.elrelor.android.view.activity.mine;



import android.content.Context;
import android.content.Intent;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;

import app.login2.LoginPageViewModel;

import app.common.KeyValue;
import app.common.LoginHelper;
import app.common.EventTracker2;

import ui.binding2.RecyclerPageBinding;

public class LoginOrRegisterActivity extends BaseCommonVMActivity<RecyclerPageBinding, LoginPageViewModel> {

    /**
     * Defaults to page type 1, the same value getLinkUrl assumes when the extra is missing.
     */
    public static void launch(Context context) {
        launchWithPageType(context, 1);
    }

    public static void launchWithPageType(Context context, int codeRegisterOrLogin) {
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.putExtra("login_page_type", codeRegisterOrLogin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithUserAuth(Context context, int codeRegisterOrLogin, UserAuthEntity entity) {
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.putExtra("login_page_type", codeRegisterOrLogin);
        intent.putExtra("data", entity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launchWithPassword(Context context, int pageType, String password) {
        Intent intent = new Intent(context, LoginOrRegisterActivity.class);
        intent.putExtra("login_page_type", pageType);
        intent.putExtra("data_password", password);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public LoginPageViewModel createViewModel() {
        return new LoginPageViewModel();
    }

    @Override
    public void onViewAttached(LoginPageViewModel viewModel) {
        setStatuBarByMultiMethods(true);
        EventTracker2.sendEventWithContext(getContext(), "默认登录页展现", new KeyValue("来源页面", Config.getString("login_from", "其他来源")));
    }


    @Override
    public String getLinkUrl() {
        // For example, type 2 gives the bind-phone link, while type 1 or any other value gives the
        // simple class name, LoginOrRegisterActivity.
        int pageType = getIntent().getIntExtra("login_page_type", 1);
        // 页面类型 2 为绑定手机号
        if (pageType == 2) {
            return "bramevio://bindPhone";
        } else {
            return getClass().getSimpleName();
        }
    }

    @Override
    public void onBackPressed() {
        Config.putInt("login_forward", 1);
        app.util.EventTracker.getInstance().trackRegLoginClosed();
        EventTracker2.showToast(getActivity(), "注册登录关闭");
        // When no MainActivity is in the activity stack, this starts it at tab 0 through the
        // current activity. That happens before this page's own back handling runs.
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            MainActivity.startAtTab(AppManager.currentActivity(), 0);
        }
        // backNeedSucceedLogin is a one-shot flag. When it is set, backing out still completes
        // login with the view model's userAuth. It is cleared right after, so a later back press
        // does not repeat the login.
        if (Config.getBoolean("backNeedSucceedLogin", false)) {
            LoginHelper.onLoginSuccess(AppManager.currentActivity(), getViewModel().userAuth);
            Config.putBoolean("backNeedSucceedLogin", false);
        }
        super.onBackPressed();
    }
}
