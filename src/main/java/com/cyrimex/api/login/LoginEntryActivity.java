/*
 * Base screen for third-party login. Its onCreate runs setContentLayout, findViews,
 * initLoginHandlers, bindListeners and initData in that order, so subclasses already have the QQ,
 * Weibo and WeChat handlers when they bind listeners. onActivityResult uses the request code to
 * route a returned result either to the QQ SDK with qqLoginHandler or to the Weibo API.
 */
package com.cyrimex.api.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

import login.QqLoginListener;
import login.WeChatLoginListener;
import login.WeiboLoginListener;

import sdk.PushSdkManager;

import auth.LoginCallback;

public abstract class LoginEntryActivity extends Activity implements LoginCallback {

    public QqLoginListener qqLoginHandler;

    public WeiboLoginListener weiboLoginHandler;

    public WeChatLoginListener wechatLoginHandler;

    public void initLoginHandlers() {
        qqLoginHandler = new QqLoginListener(this);
        weiboLoginHandler = new WeiboLoginListener(this, this);
        wechatLoginHandler = new WeChatLoginListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ 登录回调
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginHandler);
        } else if (requestCode == 32973) {
            // 微博授权回调，透传结果
            if (PushSdkManager.getWeiboApi() == null) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
            PushSdkManager.getWeiboApi().authorizeCallback(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout();
        findViews();
        initLoginHandlers();
        bindListeners();
        initData();
    }

    public abstract void setContentLayout();

    public abstract void bindListeners();

    public abstract void findViews();

    public abstract void initData();
}
