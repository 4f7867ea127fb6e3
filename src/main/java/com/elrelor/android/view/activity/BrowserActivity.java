/*
 * Shows a web page inside a player-capable activity whose view model is built entirely from launch
 * intent extras. The static starters pack the title, URL, footer flag, an optional full-screen
 * flag and an optional member pop, which is serialized to JSON with Gsons. createViewModel reads
 * those extras back, stamps a session time and keeps the view model in a field that the lifecycle
 * hooks use. onResume and onPause toggle resumed2 and report page visibility to the view model.
 * onResume then shows, at most once, a member pop stored in AppPrefs. Back presses go to the web
 * page first and fall back to the default behavior.
 */
package com.elrelor.android.view.activity;

import app.util.AppPrefs;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.elrelor.android.R;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.newFramework.ui.dialog.MemberJoinDialog;
import com.elrelor.android.view.activity.base.PlayerVMActivity;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.utils.util.gson.Gsons;

import app.browser.BrowserViewModel;

import app.databinding.ActivityBrowserWebViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import app.router.WebViewHelper;

public class BrowserActivity extends PlayerVMActivity<ActivityBrowserWebViewBinding, BrowserViewModel> {

    /**
     * Holds at most one dialog: an open one is dismissed before a new one replaces it, and
     * onDestroy dismisses it and clears the reference.
     */
    public MemberJoinDialog memberJoinDialog;

    /**
     * Set in createViewModel; onPause and onResume dereference it without a null check, so they
     * rely on createViewModel having run first.
     */
    public BrowserViewModel viewModel;
    public String url;
    /**
     * True between onResume and onPause; showMemberPopIfNeeded reads it to decide whether the page
     * counts as visible.
     */
    public boolean resumed2;

    /**
     * Wall-clock milliseconds taken when the view model is created and passed to it as its session
     * id.
     */
    public long createTime;

    /**
     * Starts as the launch URL, can be replaced through setLinkUrl, and is what the getLinkUrl
     * override returns.
     */
    public String linkUrl;

    public static void start(Context context, String title, String url) {
        // Plain start shows the footer.
        startWithFooter(context, title, url, true);
    }

    public static void startWithFooter(Context context, String title, String url, boolean visibleFooter) {

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("visible_footer", visibleFooter);
        // FLAG_ACTIVITY_NEW_TASK is required when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void startWithNightMode(Context context, String title, String url, boolean visibleFooter, boolean fullScreen) {

        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("visible_footer", visibleFooter);
        // The full-screen flag travels under the key data_deal_night_mode, which createViewModel
        // reads back as isFullScreen; the other starters never set it, so it defaults to false.
        intent.putExtra("data_deal_night_mode", fullScreen);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startWithMemberPop(Context context, String title, String url, String base64Code, VipPopEntity entity) {
        startWithMemberPopAndFooter(context, title, url, base64Code, true, entity);
    }

    public static void startWithMemberPopAndFooter(Context context, String title, String url, String base64Code, boolean visibleFooter, VipPopEntity entity) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("base64_code", base64Code);
        // A null entity becomes an empty string, which createViewModel treats as no pop because
        // TextUtils.isEmpty is true.
        intent.putExtra("member_pop_json", null != entity ? Gsons.toJson(entity) : "");
        intent.putExtra("visible_footer", visibleFooter);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * 创建 ViewModel
     */
    @Override
    public BrowserViewModel createViewModel() {

        applyStatusBarStyle();

        String titleName = getIntent().getStringExtra("title");


        url = getIntent().getStringExtra("url");

        linkUrl = url;


        String base64Code = getIntent().getStringExtra("base64_code");


        String popJson = getIntent().getStringExtra("member_pop_json");

        VipPopEntity vipPopEntity = null;


        // A missing extra (null) or an empty string skips parsing, so vipPopEntity stays null.
        if (!TextUtils.isEmpty(popJson)) {

            vipPopEntity = Gsons.fromJson(popJson, VipPopEntity.class);

        }


        createTime = System.currentTimeMillis();

        // Defaults to true, matching start; every starter sets it explicitly.
        boolean bFooterVisible = getIntent().getBooleanExtra("visible_footer", true);


        boolean isFullScreen = getIntent().getBooleanExtra("data_deal_night_mode", false);


        // A null base64 code is passed on as an empty string; the member pop entity may be null.
        viewModel = new BrowserViewModel(titleName, url)
                .setFullScreen(isFullScreen)
                .setTipEnabled(bFooterVisible)
                .setSessionId(createTime)
                .setPopJson(TextUtils.isEmpty(base64Code) ? "" : base64Code)
                .setVipPop(vipPopEntity);


        return viewModel;
    }


    @Override
    public void onViewAttached(BrowserViewModel viewModel) {


        setStatuBarByMultiMethods(true);
    }


    public final void applyStatusBarStyle() {

        // Any ImmersionBar failure is caught and printed, so status bar styling never aborts view
        // model creation or a day/night switch.
        try {
            if (SkinActivity.isLocalNight) {

                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            } else {

                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_FFFFFF_1E2023)
                        .statusBarAlpha(1f)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always reports the current visibility to the view model first. The pending pop is then read
     * from the MEMBER_GROUP_POP preference. An empty value, a parse failure or a null result
     * returns without changing the stored value. Only a successfully parsed entity clears it, so
     * each stored pop is shown once.
     */
    public final void showMemberPopIfNeeded() {
        if (!resumed2) {

            Log.v("memberAp", "a10");
            if (viewModel != null) {
                Log.v("memberAp", "a11");
                viewModel.onPageVisibilityChanged(false);
            }
            return;
        }

        Log.v("memberAp", "a5");
        if (viewModel != null) {
            Log.v("memberAp", "a6");
            viewModel.onPageVisibilityChanged(true);
        }


        String json = AppPrefs.getInstance().getString("MEMBER_GROUP_POP");

        if (TextUtils.isEmpty(json)) {

            return;
        }
        else {

            Log.v("memberAp", "a7");
        }


        VipPopEntity beanData = null;
        try {
            beanData = Gsons.fromJson(json, VipPopEntity.class);
        } catch (Exception e) {

            Log.v("memberAp", "a8");

            e.printStackTrace();
        }

        if (null == beanData) {
            return;
        }


        Log.v("memberAp", "a9");


        // the pending pop is consumed once it has been read
        AppPrefs.getInstance().saveString("MEMBER_GROUP_POP", "");

        // The preference is already cleared at this point, so a pop that is skipped because the
        // activity is finishing or destroyed is not tried again.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // Closes a dialog that is still showing so only one is on screen; failures from
            // dismiss are swallowed.
            if (null != memberJoinDialog && memberJoinDialog.isShowing()) {
                try {
                    memberJoinDialog.dismiss();
                } catch (Exception e) {


                    e.printStackTrace();
                }
            }
            memberJoinDialog = new MemberJoinDialog(getActivity(), beanData);
            memberJoinDialog.show();
        }
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public void setDayNightFlag() {
        // Re-applies the status bar after super so its color follows the day/night switch.
        super.setDayNightFlag();
        applyStatusBarStyle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Request code 20011 with result 20012 shows the returned message extra as a 1.5 s toast.
        // Request code 1000123 is forwarded to the view model whatever the result code, and data
        // may be null.
        if (data != null && 20012 == resultCode && 20011 == requestCode) {
            String data2 = data.getStringExtra("message");

            if (!TextUtils.isEmpty(data2)) {
                showToast(data2, 1500L);
            }
        } else if (requestCode == 1000123) {

            if (null != viewModel) {
                viewModel.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static void onSavePathPicked(String data) {
    }

    @Override
    public void onBackPressed() {


        // Order matters here. When the page is ready, a return script is injected and the press is
        // consumed without checking history. Otherwise the web view goes back if it can. Only then
        // does the default handling run.
        BrowserViewModel model = getViewModel();
        if (null != model && null != model.getWebView()) {

            if (model.isPageReady()) {

                WebViewHelper.notifyScript(model.getWebView(), WebViewHelper.buildReturnScript(), BrowserActivity::onSavePathPicked);
                return;
            } else if (model.getWebView().canGoBack()) {

                model.getWebView().goBack();
                return;
            }
        }

        super.onBackPressed();
    }


    @Override
    public void onDestroy() {

        // Dismisses before super.onDestroy so the dialog window is not left attached to a
        // destroyed activity.
        if (null != memberJoinDialog && memberJoinDialog.isShowing()) {
            try {
                memberJoinDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        memberJoinDialog = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed2 = false;
        // Runs after resumed2 is cleared, so a later showMemberPopIfNeeded call also reports
        // hidden.
        viewModel.onPageVisibilityChanged(false);
    }


    @Override
    public void onResume() {
        super.onResume();

        resumed2 = true;
        viewModel.onPageVisibilityChanged(true);
        // Visibility is already reported here; showMemberPopIfNeeded reports true once more and
        // then checks for a pending pop.
        showMemberPopIfNeeded();
    }


}
