// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the
// handle the app shares and signs in through.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;

public interface IWBAPI {
    void setLoggerEnable(boolean enable);

    void registerApp(Context context, AuthInfo authInfo);

    boolean isWBAppInstalled();

    void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly);

    void doResultIntent(Intent intent, WbShareCallback callback);

    void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);
}
