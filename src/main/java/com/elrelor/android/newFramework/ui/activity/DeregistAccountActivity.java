/*
 * Account-closing screen. It shows the account's phone, or the nickname when there is no phone,
 * and states the confirmation period in days from AppPrefs. The continue button only sends the
 * request once the read check box is ticked. requestDeregister keeps a single request subscription
 * and shows a loading dialog that the success, completion and error callbacks each hide. On
 * success it logs out, stops playback, clears some Config flags, posts 401 as a token-error event
 * on RxBus and starts MainActivity.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.api2.MemberRepository;
import app.common.ResourceUtils;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.util.SystemUiUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.newFramework.base.BaseActivity;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 注销账户
 */
public class DeregistAccountActivity extends BaseActivity {

    public RelativeLayout systemBar;
    public ImageView backButton;
    public TextView phoneText;
    public CheckBox readCheckBox;
    public View giveUpButton;
    public View continueButton;
    public TextView closeDaysText;
    /**
     * The one in-flight deregister request. It is replaced on each new request and cancelled in
     * onDestroy.
     */
    public Subscription requestSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deregist_account;
    }

    @Override
    public String getLinkUrl() {
        return getClass().getSimpleName();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeregistAccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public void initViews() {
        super.initViews();
        systemBar = (RelativeLayout) findViewById(R.id.speaker_system_bar);
        backButton = (ImageView) findViewById(R.id.speaker_back);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        readCheckBox = (CheckBox) findViewById(R.id.cb_read);
        giveUpButton = findViewById(R.id.tv_give_up);
        continueButton = findViewById(R.id.tv_continue);
        closeDaysText = (TextView) findViewById(R.id.tv_close_days_destroy);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemUiUtils.makeStatusBarTransparent(this);
        systemBar.getLayoutParams().height = getStatusBarHeight();

        String nickname = UserSession.getInstance().getNickname().get();
        String phone = UserSession.getInstance().getPhone().get();
        // An empty phone falls back to the nickname for display.
        if (TextUtils.isEmpty(phone)) {
            phone = nickname;
        }
        phoneText.setText(phone);

        String days = AppPrefs.getInstance().getString("CLOSE_ACCOUNT_DAYS");
        // A missing value or "0" falls back to 30 days; any other string is shown as it stands.
        // For example, "15" yields a fifteen-day confirmation period in the text.
        if (TextUtils.isEmpty(days) || TextUtils.equals("0", days)) {
            days = "30";
        }

        String closeDescription = "申请注销后您的账号会在所有设备上登出，并进入时长为" +
                days + "天的确认期，确认期结束后账号将自动注销。";
        closeDaysText.setText(closeDescription);
    }

    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(view -> finish());
        giveUpButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            finish();
        });
        continueButton.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) return;
            // Without the box ticked, only a toast appears and no request is sent.
            if (!readCheckBox.isChecked()) {
                showToast(this, "请仔细阅读并勾选知晓项", 0L);
                return;
            }
            requestDeregister();
        });

        readCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onReadCheckedChanged(buttonView, isChecked));
    }

    /**
     * 请求注销账号
     */
    public void requestDeregister() {
        // An unfinished earlier request is cancelled first, so only one response can act on the
        // screen.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        showMaterLoading(this, ResourceUtils.getString(R.string.loading));
        // Work is subscribed on the io scheduler and observed on the main thread, so the callbacks
        // that touch the loading dialog and navigation run on the UI thread.
        requestSubscription = MemberRepository.triggerSync()
                .doOnSubscribe(DeregistAccountActivity::onRequestStart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onDeregisterSucceeded)
                .doOnCompleted(this::onRequestCompleted)
                .doOnError(this::onRequestError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--addSupport--"));
    }
    // 勾选时加粗，取消时常规
    private void onReadCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            readCheckBox.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            readCheckBox.setTypeface(Typeface.DEFAULT);
        }
    }

    public static void onRequestStart() {
    }

    /**
     * Runs once per emitted item, and respData is not read.
     */
    private void onDeregisterSucceeded(Object respData) {
        hideMaterLoading();
        UserSession.getInstance().logout();
        AppContext.getInstance().stopPlaybackIfNotFree();
        Config.putBoolean("backNeedSucceedLogin",false);
        // The removal is wrapped so that a failure there cannot stop the event and navigation that
        // follow.
        try {
            Config.remove("IS_HAVING_GIFT_BAG");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sends 401 under EVENT_TOKEN_ERROR to every bus subscriber of that event.
        RxBus.getDefault().send(401, EventConstants.EVENT_TOKEN_ERROR);
        MainActivity.startAfterAccountDelete(this, 0, true);
    }

    private void onRequestCompleted() {
        hideMaterLoading();
    }

    private void onRequestError(Throwable e) {
        hideMaterLoading();
    }

    @Override
    public void onDestroy() {
        // The request is cancelled before super.onDestroy so its callbacks no longer fire for this
        // activity.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        requestSubscription = null;
        super.onDestroy();
    }
}
