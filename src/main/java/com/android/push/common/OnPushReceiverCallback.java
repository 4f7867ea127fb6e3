/*
 * Receives push events from a channel, covering registration results and outcomes, command
 * results, notification arrival and clicks, and pass-through messages, and supplies the app's user
 * id, token and UID on request.
 */
package com.android.push.common;

import android.content.Context;

import java.util.Map;

/**
 * 推送回调
 */
public interface OnPushReceiverCallback {
    void onRegister(String token);
    void onReceiveRegisterResult(Context context, String msg);
    String onGetUserId();
    String onGetToken();
    String onGetUID();
    void onRegisterSuccess(Context context, String result);
    void onRegisterNot(Context context, String result);
    void onRegisterFail(Context context, String result);
    void onCommandResult(Context context, String result);
    void onNotificationMessageClicked(Context context, String title, Map<String, String> extras, String customFiled);
    void onNotificationMessageArrived(Context context, String extras);
    void onReceivePassThroughMessage(Context context, String title);
}
