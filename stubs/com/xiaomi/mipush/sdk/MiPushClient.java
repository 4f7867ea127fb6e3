// Stand-in for MiPush's client (push SDK, not served): registration, alias and account calls reach no push
// service, so no command result ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiPushClient {

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        Logger.log("registerPush: no push service here, nothing registered");
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void setUserAccount(Context context, String userAccount, String category) {
    }

    public static void reportMessageClicked(Context context, MiPushMessage message) {
    }
}
