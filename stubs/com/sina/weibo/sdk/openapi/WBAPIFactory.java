// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): a plain
// stand-in. Weibo counts as installed only when its package is on the device; a share without it
// reaches the app's callback as an error, a result with no share pending as a cancel; no sign-in
// starts here, so a sign-in result is dropped.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

public class WBAPIFactory {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static IWBAPI createWBAPI(Context context) {
        return new Api(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    private static final class Api implements IWBAPI {
        private final Context context;
        private AuthInfo authInfo;
        private WeiboMultiMessage pending;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public void setLoggerEnable(boolean enable) {
        }

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public boolean isWBAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public void shareMessage(Activity activity, WeiboMultiMessage message, boolean clientOnly) {
            pending = message;
        }

        @Override
        public void doResultIntent(Intent intent, WbShareCallback callback) {
            WeiboMultiMessage message = pending;
            pending = null;
            if (callback == null) {
                return;
            }
            if (message != null) {
                callback.onError(new UiError(-1, authInfo == null ? "Weibo is not registered" : "Weibo is not available", null));
            } else {
                callback.onCancel();
            }
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
        }
    }
}
