/*
 * Lets the user type a redemption code, sends it through MemberRepository on an IO thread and
 * handles the answer on the main thread. The submit button is enabled only while the input has
 * text, and is disabled during a request until onExchangeSuccess or onExchangeError enables it
 * again. onExchangeSuccess uses the result's url and msgUrl to decide whether to open a url and
 * close, show a toast, or show a dialog. The dialog is either the tip dialog from
 * createTipDialogView or the pop dialog from createPopDialogView; both go through showResultDialog
 * and share the single reusableDialog field. Each dialog button goes to handleTipAction or
 * handleRedirectClick, which can open urls, the login screen, phone binding or a tab of
 * MainActivity.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.router.WebViewHelper;

import com.elrelor.android.R;
import com.elrelor.android.entity.VipPopEntity;
import com.elrelor.android.entity.WebPopBean;
import com.elrelor.android.entity.params.ExchangeParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ExchangeResult;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.api2.MemberRepository;

import app.user.UserSession;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import retrofit2.HttpException;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import account.security.ModifyPasswordPage;

/**
 * 兑换码页面
 */
@SuppressLint("NonConstantResourceId")
public class ExchangeCodeActivity extends BaseActivity {

    /**
     * Its height is set to the system status bar height in initWidget, so the layout below it
     * starts under the status bar.
     */
    public View systemBar;

    public ImageView backButton;
    public EditText codeInput;
    public TextView submitButton;

    /**
     * Replaced on every submit and kept so onDestroy can cancel a request that is still running.
     */
    public Subscription exchangeSubscription;
    // 复用弹窗
    public ReusableDialog reusableDialog;

    /**
     * Starts the screen with no extras, because the user types the code here.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ExchangeCodeActivity.class);
        context.startActivity(intent);
    }


    // ========== 生命周期 ==========

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_code;
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        codeInput = findViewById(R.id.et_code);
        submitButton = findViewById(R.id.tv_btn);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // This dereferences systemBar and, through initListener, the input and both buttons, so
        // initViews must already have run. The status bar is set to dark icons for this screen.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init();
        //设置状态栏布局高度
        systemBar.getLayoutParams().height = getStatusBarHeight();
        initListener();
    }

    /**
     * Any existing dialog is dismissed first and a fresh one is stored in reusableDialog. Returns
     * null once the activity is destroyed, so callers must check. showResultDialog calls this only
     * while the field is null, so later results reuse the same dialog.
     */
    @Override
    public ReusableDialog getReusDialog() {
        if (reusableDialog != null) {
            reusableDialog.dismissDialog();
            reusableDialog = null;
        }
        if (isDestroyed()) {
            return null;
        }
        reusableDialog = new ReusableDialog(this, 0, false);
        return reusableDialog;
    }

    @Override
    public int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and returns 0 when it is not
        // found, which leaves systemBar with zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    // ========== 点击事件 ==========

    public final void initListener() {
        // Submit goes through onSubmitClick, which applies its own debounce check.
        submitButton.setOnClickListener(v -> onSubmitClick(v));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped by ClickDebouncer, so finish is not called
                // twice.
                if (ClickDebouncer.isFastClick()) return;
                finish();
            }
        });

        // 输入框文字变化监听 - 控制按钮状态
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deleting back to empty. Empty text disables
                // submit with the a992E4E6F background; any text enables it with color_bg_2E4E6F.
                // Text made only of spaces counts as non-empty.
                if (TextUtils.isEmpty(s)) {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundResource(R.color.a992E4E6F);
                } else {
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundResource(R.color.color_bg_2E4E6F);
                }
            }
        });
    }

    /**
     * 提交兑换
     */
    private void onSubmitClick(View view) {
        if (ClickDebouncer.isFastClick()) return; // 防抖
        // 隐藏键盘
        hideKeyboard(this);
        // 获取输入框内容
        Editable editable = codeInput.getText();
        // Empty input shows a toast and returns without a request, and leaves the button state as
        // it is.
        if (TextUtils.isEmpty(editable)) {
            ToastUtil.showToastReusing(getString(R.string.text_input_exchange_code_error));
            return;
        }

        // 构建兑换参数
        String codeId = TextUtils.isEmpty(editable.toString()) ? "" : editable.toString();
        // Input that was empty has already returned, so codeId is always the typed text,
        // untrimmed.
        ExchangeParams params = new ExchangeParams(codeId);
        // The input flag is set to "1" on every request built here. Submit is then disabled until
        // a success or error handler enables it again.
        params.setInput("1");
        // 禁用提交按钮，防止重复点击
        submitButton.setEnabled(false);
        // 执行兑换
        exchangeCode(params);
    }

    // ========== 兑换逻辑 ==========

    /**
     * 兑换码兑换
     */
    public void exchangeCode(ExchangeParams params) {
        // Runs before every request and uses the same destroyed-guarded hideMaterLoading as
        // hideLoading.
        hideLoadingBeforeRequest();
        // The request runs on an IO thread and results arrive on the main thread. On failure,
        // doOnError runs onExchangeError first; then the subscriber's error action passes the
        // throwable to RxActions.printThrowable, tagged with ModifyPasswordPage's class name.
        // hideLoading runs whenever this subscription is unsubscribed, including from onDestroy.
        exchangeSubscription = MemberRepository.exchangeWithResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(() -> hideLoading())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> onExchangeError(throwable))
                .subscribe(result -> onExchangeSuccess(result)
                        , RxActions.printThrowable(ModifyPasswordPage.class.getName() + "_postExchange"));
    }

    /**
     * 兑换成功处理
     */
    private void onExchangeSuccess(ExchangeResult result) {
        // Logging is wrapped so that a failure in toString cannot stop the handling below.
        try {
            Log.v("checkExchange", "ExchangeResult=" + result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoading();
        // Past this check the handler touches views and may finish the activity.
        if (isDestroyed()) return;
        Log.v("checkExchange", "dialog1");
        submitButton.setEnabled(true);
        //检查url
        String url = result.getUrl();
        //检查msgUrl
        String msgUrl = result.getMsgUrl();

        if (!TextUtils.isEmpty(url) && !(!TextUtils.isEmpty(msgUrl) && !TextUtils.isEmpty(url) && msgUrl.startsWith("http"))) {
            Log.v("checkExchange", "url=" + url);
            if (!TextUtils.isEmpty(url)) {//url不为空

                Log.v("checkExchange", "dialog3");
                // With no msgUrl, url is opened natively and the screen closes.
                if (TextUtils.isEmpty(msgUrl)) {
                    Log.v("checkExchange", "dialog4");
                    WebViewHelper.openNativeUrl(this, url);
                    //关闭界面
                    finish();
                } else {
                    Log.v("checkExchange", "dialog5");
                    //解析msgUrl中的弹框信息
                    Uri uri = Uri.parse(msgUrl);
                    // This branch needs a non-empty msg_info query parameter in msgUrl. Without
                    // it, the else below shows a toast and keeps the screen open.
                    if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("msg_info"))) {

                        // The url scheme picks the dialog. An "http" url goes to the browser with
                        // the member pop, "bramevio" gets the in-app dialog, and anything else
                        // toasts and closes.
                        if(url.startsWith("http")){
                                Log.v("checkExchange", "dialog6");
                            // Only the first vip pop entry is passed, or null when the list is
                            // null or empty. msg_info is passed without decoding.
                            List<VipPopEntity>vipPopData=result.getVipPopData();
                            VipPopEntity vipPopData1=null;
                            if(vipPopData!=null&&!vipPopData.isEmpty()){
                                vipPopData1=vipPopData.get(0);
                            }
                            BrowserActivity.startWithMemberPop(this,"",url,uri.getQueryParameter("msg_info"),vipPopData1);
                        finish();
                        }else if(url.startsWith("bramevio")){
                            //打开自定义的弹框
                            Log.v("checkExchange", "dialog7");
                                String msgInfo = uri.getQueryParameter("msg_info");

                                if (!TextUtils.isEmpty(msgInfo)) {
                                    Log.v("checkExchange", "dialog8");
                                    // msg_info is base64-decoded by WebViewHelper and parsed as
                                    // JSON. If parsing throws, webPopBean stays null: no dialog is
                                    // shown, the screen stays open and submit is already enabled
                                    // again.
                                    String decode = WebViewHelper.decodeBase64Param(msgInfo);
                                    WebPopBean webPopBean = null;
                                    try {
                                        webPopBean = Gsons.fromJson(decode, WebPopBean.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (webPopBean != null) {
                                        // Mode 1 builds the pop dialog, and this result url
                                        // becomes the fallback for a button with no btnUrl.
                                        showResultDialog(result,1,webPopBean,url);
                                    }
                                }
                        }else{
                            // Unlike the two toasts below, this one also closes the screen.
                            ToastUtil.showToastReusing("请输入正确兑换码");
                            finish();
                        }
                    } else {

                        ToastUtil.showToastReusing("请输入正确兑换码");
                    }
                }
            } else {
                ToastUtil.showToastReusing("请输入正确兑换码");
            }
        } else {
            Log.v("checkExchange", "dialog2");
            // Mode 0 builds the tip dialog, which reads the code and msgUrl from the result
            // itself.
            showResultDialog(result,0,null,"");
        }
    }

    /**
     * oldNew picks the view: 0 builds the tip dialog from result, and 1 builds the pop dialog from
     * webPopBean and url. Any other value, a null input, or a builder that returns null means
     * nothing is shown. The existing reusableDialog is reused if there is one; otherwise
     * getReusDialog is asked, and it returns null after destroy.
     */
    public void showResultDialog(ExchangeResult result,int oldNew,WebPopBean webPopBean,String url){
        if (isDestroyed()) {
            return;
        }
        if (reusableDialog == null) {
            reusableDialog = getReusDialog();
        }
        if (reusableDialog == null) {
            return;
        }
        //旧新弹框
        View tipDialogView =null;
        if(oldNew==0){
            Log.v("checkExchange", "dialog9");
            if (result == null) {
                return;

            }
            tipDialogView = createTipDialogView(this, reusableDialog, result);
        }else if(oldNew==1){
            Log.v("checkExchange", "dialog10");
            if (webPopBean == null) {
                return;
            }
            tipDialogView = createPopDialogView(this, reusableDialog, result,webPopBean,url);
        }
        if (tipDialogView == null) {
            return;
        }
        reusableDialog.setContentView(tipDialogView);
        reusableDialog.showDialog();
    }
    /**
     * Fills the dialog_web_tip layout and picks the button action toWhere. A result code of 401
     * takes priority over msgUrl and asks for login. Otherwise msgUrl must carry msg_info, which
     * is decoded from base64 into a WebPopBean; if msg_info is missing, a toast is shown and null
     * is returned. With no msgUrl, or a null bean, the default text, the confirm button and action
     * 0 are used.
     */
    public final View createTipDialogView(Activity activity, ReusableDialog reusDialog,ExchangeResult result) {
        View tipDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView tvTitle = tipDialogView.findViewById(R.id.tv_title);
        TextView tvContent = tipDialogView.findViewById(R.id.tv_content);
        TextView tvBtn = tipDialogView.findViewById(R.id.tv_btn);
        View ivClose = tipDialogView.findViewById(R.id.iv_close);
        View rlPopMain = tipDialogView.findViewById(R.id.rl_pop_main);
        // The title starts hidden and is shown only when the decoded bean has a title.
        tvTitle.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        String btnText = getString(R.string.dialog_confirm);
        String str = "请输入正确兑换码";
        int toWhere;//0什么都不做，1打开url，2去登录，3前往绑定手机号
        String url = "";
        //检查msgUrl
        String msgUrl = result.getMsgUrl();
        //兑换码：需要先登录
        if (result.getCode() == 401) {
            Log.v("checkExchange", "dialog11");
            toWhere = 2;
            str = "您尚未登录，请先登录";
        } else if (!TextUtils.isEmpty(msgUrl)) {

            Log.v("checkExchange", "dialog12");
            //弹框显示
            Uri uri = Uri.parse(msgUrl);
            String webPop = "";
            if (uri == null) {
                ToastUtil.showToastReusing("请输入正确兑换码");
                return null;
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("msg_info"))) {
                webPop = uri.getQueryParameter("msg_info");
            } else {
                ToastUtil.showToastReusing("请输入正确兑换码");
                return null;
            }
            String decode = WebViewHelper.decodeBase64Param(webPop);

            WebPopBean webPopBean = Gsons.fromJson(decode, WebPopBean.class);
            if (webPopBean != null) {
                Log.v("checkExchange", "dialog13=webPopBean1=" + webPopBean.toString());
                if (!TextUtils.isEmpty(webPopBean.getTitle())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(webPopBean.getTitle());
                } else {
                    Log.v("checkExchange", "dialog14");
                    tvTitle.setVisibility(View.GONE);
                }
                String btnUrl = webPopBean.getBtnUrl();
                if (!TextUtils.isEmpty(webPopBean.getText())) {
                    str = webPopBean.getText();
                }
                if (TextUtils.isEmpty(webPopBean.getBtnText())) {

                    btnText = getString(R.string.dialog_confirm);
                } else {

                    btnText = webPopBean.getBtnText();
                }
                //路由到绑定手机号
                if (btnUrl != null && btnUrl.contains("bindPhone")) {
                    Log.v("checkExchange", "dialog15");
                    toWhere = 3;
                } else if (!TextUtils.isEmpty(btnUrl)) {
                    Log.v("checkExchange", "dialog16");
                    toWhere = 1;
                    url = webPopBean.getBtnUrl();
                } else {
                    toWhere = 0;
                }
            } else {
                toWhere = 0;
            }
        } else {
            toWhere = 0;
        }
        tvContent.setText(str);
        tvBtn.setText(btnText);
        // The lambda can only capture effectively final locals, and url is reassigned above, so
        // the values are copied first.
        int finalToWhere = toWhere;
        String finalUrl = url;
        tvBtn.setOnClickListener(view -> {
            handleTipAction(finalToWhere, activity, finalUrl,reusDialog,view);
        });
        // Tapping the close icon or the dialog body only dismisses the dialog, through the guarded
        // helpers below.
        ivClose.setOnClickListener((view) -> closeTipDialog(reusDialog,view));
        rlPopMain.setOnClickListener((view) -> clickTipDialogBody(reusDialog,view));
        return tipDialogView;
    }

    /**
     * Runs the action chosen in createTipDialogView and does nothing once the activity is
     * finishing or destroyed. Every action dismisses the dialog. Only action 1, and actions 2 and
     * 3 when their conditions hold, also finish the screen.
     */
    private void handleTipAction(int toWhere,Activity currentActivity,String url,ReusableDialog reusDialog,View view) {
        Log.v("checkExchange", "dialog17");
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.v("checkExchange", "dialog18");
        if (toWhere == 1) {
            Log.v("checkExchange", "dialog19");
            WebViewHelper.openNativeUrl(currentActivity, url);
            reusDialog.dismissDialog();
            //关闭界面
            finish();
        } else if (toWhere == 2) {
            Log.v("checkExchange", "dialog20");
            reusDialog.dismissDialog();
            //登录界面
            boolean isLogIn = UserSession.getInstance().getLoggedIn().get();
            // If the user is already logged in when the button is tapped, action 2 only dismisses
            // and the screen stays open.
            if (!isLogIn) {
                LoginOrRegisterActivity.launch(currentActivity);
                //关闭界面
                finish();
            }
        } else if (toWhere == 3) {
            Log.v("checkExchange", "dialog21");
            reusDialog.dismissDialog();
            // Phone binding opens only when needBindPhone is "1" and the session phone is empty.
            // It launches from AppManager.currentActivity, not from the activity passed in.
            // Otherwise the dialog is only dismissed.
            if (UserSession.getInstance().getUserAuth().get() != null) {
                if ("1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                        && Strings.isEmpty(UserSession.getInstance().getPhone().get())) {
                    Log.v("checkExchange", "dialog22");
                    //绑定手机号
                    LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2, UserSession.getInstance().getUserAuth().get());
                    //关闭当前界面
                    finish();
                }
            }
        } else {
            reusDialog.dismissDialog();
        }
    }
    /**
     * A tap that arrives after destroy, or when no dialog was passed in, does nothing.
     */
    private void closeTipDialog(ReusableDialog reusDialog,View view) {
        if (!isDestroyed() && reusDialog != null) {
            reusDialog.dismissDialog();
        }
    }

    private void clickTipDialogBody(ReusableDialog reusDialog,View view) {
        if (!isDestroyed() && reusDialog != null) {
            reusDialog.dismissDialog();
        }
    }



    /**
     * Fills the same dialog_web_tip layout from an already parsed WebPopBean. Title and content
     * are shown only when they are not empty, and the button falls back to the confirm string. The
     * button goes to handleRedirectClick; tapping the close icon or the body only dismisses.
     */
    public final View createPopDialogView(Activity activity, ReusableDialog reusableDialog1, ExchangeResult result,WebPopBean bean,String url) {
        View popDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_web_tip, null);
        TextView tvTitle = popDialogView.findViewById(R.id.tv_title);
        TextView tvContent = popDialogView.findViewById(R.id.tv_content);
        TextView tvBtn = popDialogView.findViewById(R.id.tv_btn);
        View ivClose = popDialogView.findViewById(R.id.iv_close);
        View rlPopMain = popDialogView.findViewById(R.id.rl_pop_main);

        String title = bean.getTitle();
        String text = bean.getText();
        String btnText = bean.getBtnText();
        String btnUrl = bean.getBtnUrl();

            tvTitle.setText(R.string.member_expired_renew_tip);
            Log.v("couponCheck", "webPopBean2=" + bean.toString());
            if (!TextUtils.isEmpty(btnText)) {
                Log.v("checkExchange", "dialog23");
                tvBtn.setText(bean.getBtnText());
            } else {
                Log.v("checkExchange", "dialog24");
                tvBtn.setText(R.string.dialog_confirm);
            }
            if (!TextUtils.isEmpty(title)) {
                Log.v("checkExchange", "dialog25");
                tvTitle.setText(bean.getTitle());
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                Log.v("checkExchange", "dialog26");
                tvTitle.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(text)) {
                Log.v("checkExchange", "dialog27");
                tvContent.setText(bean.getText());
                tvContent.setVisibility(View.VISIBLE);
            } else {
                Log.v("checkExchange", "dialog28");
                tvContent.setVisibility(View.GONE);
            }
            // btnUrl and url are captured when the dialog is built, not read at click time.
            tvBtn.setOnClickListener(view ->handleRedirectClick(btnUrl,activity,reusableDialog1,url,result,view));
            ivClose.setOnClickListener((v2) -> closePopDialog(reusableDialog1,v2));
            rlPopMain.setOnClickListener((v) -> clickPopDialogBody(reusableDialog1,v));
        return popDialogView;
    }

    /**
     * Picks a target from btnUrl first and falls back to url, the exchange result url, when btnUrl
     * is empty. An http btnUrl opens only its redirect_url, if it has one. A non-http btnUrl opens
     * its redirect_url when present, otherwise btnUrl itself. The dialog is dismissed on every
     * path, and the screen is never finished here.
     */
    private void handleRedirectClick(String btnUrl,Activity currentActivity,ReusableDialog reusableDialog2,String url,ExchangeResult result,View view) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Log.v("checkExchange", "dialog29");
            if (!TextUtils.isEmpty(btnUrl)) {
                Log.v("checkExchange", "dialog30");
                if (btnUrl.startsWith("http")) {
                    Log.v("checkExchange", "dialog31");
                    Uri uri = Uri.parse(btnUrl);
                    if (uri.getHost() != null) {
                        Log.v("checkExchange", "dialog32");
                        String redirectUrl = uri.getQueryParameter("redirect_url");
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            Log.v("checkExchange", "dialog33");
                            try {
                                redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Failures when opening are caught and printed, so the dialog is
                                // still dismissed at the end.
                                WebViewHelper.openNativeUrl(currentActivity, redirectUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } else {
                    Log.v("checkExchange", "dialog34");
                    Uri uri = Uri.parse(btnUrl);
                    if (uri.getHost() != null) {
                        Log.v("checkExchange", "dialog35");
                        String redirectUrl = uri.getQueryParameter("redirect_url");
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            Log.v("checkExchange", "dialog36");
                            try {
                                redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            try {
                                WebViewHelper.openNativeUrl(currentActivity, redirectUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // This path dismisses the dialog itself and returns early, which skips
                            // opening btnUrl below.
                            reusableDialog2.dismissDialog();
                            return;
                        }
                    }
                    // Reached when btnUrl has no host or no redirect_url.
                    WebViewHelper.openNativeUrl(currentActivity, btnUrl);
                }
            } else {
                Log.v("checkExchange", "dialog37");
                if (!TextUtils.isEmpty(url)) {
                    Log.v("checkExchange", "dialog38");
                    Uri uri = Uri.parse(url);
                    // TextUtils.equals tolerates a null host. Only a "lixiangjia" host switches to
                    // the main tab; any other url is opened natively.
                    if (TextUtils.equals("lixiangjia", uri.getHost())) {
                        // Passes data to MainActivity through static fields set before startAtTab:
                        // the refresh flag, the raw msg_info from url, and the first vip pop entry
                        // as JSON. The JSON is "" when there is no entry or when serializing
                        // throws.
                        MainActivity.pendingSource  = result.getNeedRefreshVip();
                        MainActivity.pendingNotice = uri.getQueryParameter("msg_info");
                        Log.v("checkExchange", "dialog39_vipCodeBase64=" + MainActivity.pendingNotice);
                        List<VipPopEntity>vipPopData=result.getVipPopData();
                        VipPopEntity vipPopData1=null;
                        if(vipPopData!=null&&!vipPopData.isEmpty()){
                            vipPopData1=vipPopData.get(0);
                        }
                        String json2="";
                        if(vipPopData1!=null){
                            try {
                                json2= Gsons.toJson(vipPopData1);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                        MainActivity.pendingTrace=json2;
                        // Tab 1 is started from AppManager.currentActivity rather than the
                        // activity passed in.
                        MainActivity.startAtTab(AppManager.currentActivity(), 1);
                    } else {
                        Log.v("checkExchange", "dialog40");
                        WebViewHelper.openNativeUrl(currentActivity, url);
                    }
                }
            }


        // One final dismiss for every path except the early return above.
        reusableDialog2.dismissDialog();
    }

    /**
     * Hides the soft keyboard with the decor view's window token, so it works whichever view has
     * focus. A null service is skipped.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 兑换失败处理
     */
    private void onExchangeError(Throwable e) {
        // Called from doOnError, before the subscriber's own error action. Submit is enabled again
        // only while the activity still exists.
        if (!isDestroyed()) {
            submitButton.setEnabled(true);
        }
        hideLoading();
        if (e != null) {
            String errorMessage = e.getMessage();
            // Any message containing "500" shows a toast: "HTTP 500 Internal Server Error" does,
            // "HTTP 401 Unauthorized" does not.
            if (errorMessage != null && (errorMessage.contains("500") ||
                    errorMessage.contains("HTTP 500") ||
                    errorMessage.equals("HTTP 500 Internal Server Error"))) {
                ToastUtil.showToastReusing("服务端错误，请稍后重试");
            }
        }
        if (e instanceof HttpException) {
            HttpException httpE = (HttpException) e;
            // A 401 while the ifExit flag is unset (default false) becomes a made-up result with
            // code 401, which createTipDialogView turns into the login prompt with action 2. Other
            // HTTP errors show nothing more.
            boolean ifExitFlag = Config.getBoolean("ifExit", false);
            if (httpE != null && httpE.code() == 401 && !ifExitFlag) {
                ExchangeResult result = new ExchangeResult();
                result.setCode(401);
                showResultDialog(result,0,null,"");
            }
        }
    }

    public final void hideLoadingBeforeRequest() {
        if (!isDestroyed()) {
            hideMaterLoading();
        }
    }

    public final void hideLoading() {
        if (!isDestroyed()) {
            hideMaterLoading();
        }
    }

    /**
     * Static, so it dismisses the dialog passed in rather than reading the field.
     */
    public static void closePopDialog(ReusableDialog reusableDialog1,View v) {
        reusableDialog1.dismissDialog();
    }

    public static void clickPopDialogBody(ReusableDialog reusableDialog1,View v) {
        reusableDialog1.dismissDialog();
    }

    // ========== 生命周期 ==========

    @Override
    public void onDestroy() {
        // Unsubscribing triggers doOnUnsubscribe, so hideLoading runs here, and no success or
        // error callback reaches this activity afterwards.
        if (exchangeSubscription != null && !exchangeSubscription.isUnsubscribed()) {
            exchangeSubscription.unsubscribe();
        }
        // Only a dialog that is showing is dismissed and cleared; both fields are set to null
        // after super.onDestroy in every case.
        if (reusableDialog != null && reusableDialog.isDialogShowing()) {
            reusableDialog.dismissAndClear();
        }
        super.onDestroy();
        exchangeSubscription = null;
        reusableDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A dialog that is still visible when the screen resumes picks up the current skin.
        if (reusableDialog != null && reusableDialog.isDialogShowing()) {
            reusableDialog.refreshSkin();
        }
    }
}
