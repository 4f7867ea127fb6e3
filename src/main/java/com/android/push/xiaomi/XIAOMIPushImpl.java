/*
 * Adapts the Xiaomi MiPush client to the common push interface. init stores the context and
 * credentials, register starts MiPush registration and routes the SDK's own log output to
 * Android's Log, and unReigster unregisters. init must run before register or unReigster, because
 * both read mContext, which stays null until then. The two callback fields only hold whatever the
 * caller sets; nothing in this class invokes them.
 */
package com.android.push.xiaomi;

import android.content.Context;
import android.util.Log;

import com.android.push.common.OnPushReceiverCallback;
import com.android.push.common.PushApiOptCallback;
import com.android.push.common.PushCommonCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

public class XIAOMIPushImpl implements PushCommonCallback {

    private static final String TAG = "MIPUSH";
    private Context mContext;
    private String appId;
    private String appKey;
    private String appSecret;
    private OnPushReceiverCallback onPushReceiverCallback;
    private PushApiOptCallback pushApiCallback;

    @Override
    public void init(Context context, String appId, String appKey, String appSecret) {
        Log.v("ckChannel","this is excuting in xiaomi");
        this.mContext = context;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public void register() {
        // mContext is null here unless init was called first.
        Context context = mContext;
        MiPushClient.registerPush(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");

        // Forwards MiPush SDK log lines to logcat at debug level under TAG; setTag is ignored, so
        // every line keeps this tag.
        LoggerInterface logger = new LoggerInterface() {
            @Override public void setTag(String tag) {
            }

            @Override public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override public void log(String content) {
                Log.d(TAG, content);
            }
        };
        Logger.setLogger(mContext, logger);
    }

    @Override
    public String getChannelCode() {
        // Fixed identifier for this channel, returned as text rather than a number.
        return "3";
    }

    @Override
    public OnPushReceiverCallback getOnPushReceiverCallback() {
        return onPushReceiverCallback;
    }

    @Override
    public PushApiOptCallback getPushApiOptCallback() {
        return pushApiCallback;
    }

    @Override
    public void setOnPushReceiverCallback(OnPushReceiverCallback callback) {
        this.onPushReceiverCallback = callback;
    }

    @Override
    public void setPushApiOptCallback(PushApiOptCallback pushApiOptCallback) {
        this.pushApiCallback = pushApiOptCallback;
    }

    /**
     * Needs the context stored by init, like register.
     */
    @Override public void unReigster() {
        MiPushClient.unregisterPush(mContext);
    }
}
