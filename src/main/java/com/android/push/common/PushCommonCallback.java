/*
 * Contract for one push channel: it names its channel code, is initialized with app id, key and
 * secret, registers or unregisters, and holds both callback interfaces.
 */
package com.android.push.common;

import android.content.Context;

public interface PushCommonCallback {
    String getChannelCode();
    void init(Context context, String mPushAppId, String mPushAppKey, String mPushAppSecret);
    void register();
    void unReigster();
    void setOnPushReceiverCallback(OnPushReceiverCallback onPushReceiverCallback);
    OnPushReceiverCallback getOnPushReceiverCallback();
    void setPushApiOptCallback(PushApiOptCallback pushApiOptCallback);
    PushApiOptCallback getPushApiOptCallback();
}
