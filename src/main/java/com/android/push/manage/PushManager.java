/*
 * Starts push delivery on a single channel object created with the singleton. register initialises
 * that channel, gives it a PushMessageReceiver2 if it has no receiver, publishes it in
 * PushCommonManager and only then asks it to register.
 */
package com.android.push.manage;

import app.ui.PushMessageReceiver2;

import com.android.push.common.PushCommonCallback;
import com.android.push.common.impl.PushCommonManager;
import com.android.push.xiaomi.XIAOMIPushImpl;
import io.galvafen.library.BaseApp;

/**
 * 推送入口：应用使用小米推送通道
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final PushCommonCallback channel = new XIAOMIPushImpl();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * The channel is published in PushCommonManager before register is called, so lookups through
     * PushCommonManager already find it once registration begins. The three null arguments to init
     * are passed through as they are.
     */
    public void register() {
        channel.init(BaseApp.me(), null, null, null);
        // A receiver already set on the channel is kept; PushMessageReceiver2 is only the
        // fallback.
        if (channel.getOnPushReceiverCallback() == null) {
            channel.setOnPushReceiverCallback(new PushMessageReceiver2());
        }
        PushCommonManager.getInstance().setPushCommonCallback(channel);
        channel.register();
    }

    public String getChannelCode() {
        return channel.getChannelCode();
    }
}
