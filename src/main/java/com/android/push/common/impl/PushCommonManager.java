/*
 * A process-wide singleton that keeps the push channel in use and hands out its receiver callback.
 * PushManager.register stores the channel here after it has been initialised.
 */
package com.android.push.common.impl;

import com.android.push.common.OnPushReceiverCallback;
import com.android.push.common.PushCommonCallback;

/**
 * 持有当前使用的推送通道，推送接收器从这里取回调
 */
public class PushCommonManager {
    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final PushCommonManager INSTANCE = new PushCommonManager();

    private PushCommonCallback pushCommonCallback;

    public static PushCommonManager getInstance() {
        return INSTANCE;
    }

    public void setPushCommonCallback(PushCommonCallback pushCommonCallback) {
        this.pushCommonCallback = pushCommonCallback;
    }

    /**
     * Null when no channel has been set yet; otherwise whatever receiver callback the channel
     * holds, which may itself be null.
     */
    public OnPushReceiverCallback getOnPushReceiverCallback() {
        return pushCommonCallback == null ? null : pushCommonCallback.getOnPushReceiverCallback();
    }
}
