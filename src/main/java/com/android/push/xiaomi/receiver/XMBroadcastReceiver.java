/*
 * Receives MiPush SDK events and relays them to the OnPushReceiverCallback held by the
 * PushCommonManager singleton. Each handler looks the callback up at call time, so a callback set
 * later is still used. A successful "register" command result stores the registration id, reports
 * it, then binds the callback's UID as both alias and user account. Notification arrivals and
 * clicks are serialized to JSON before being passed on. Pass-through messages are only logged.
 */
package com.android.push.xiaomi.receiver;

import android.content.Context;
import android.util.Log;

import com.android.push.common.OnPushReceiverCallback;
import com.android.push.common.impl.PushCommonManager;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;
import java.util.Map;

public class XMBroadcastReceiver extends PushMessageReceiver {
    /**
     * Holds the first command argument of the last successful "register" result; both command
     * handlers write it, and only logging reads it.
     */
    private String mRegId;
    private Gson gson;

    /**
     * Creates the Gson on first use and reuses it for this receiver instance.
     */
    private Gson getGsoner() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);

        String command = message.getCommand();
        System.out.println(command);
        // With no callback nothing is reported, and alias and account are not set even when
        // registration succeeded.
        OnPushReceiverCallback callback = PushCommonManager.getInstance().getOnPushReceiverCallback();
        if (callback == null) {
            return;
        }
        List<String> arguments = message.getCommandArguments();
        // First argument, or null when the list is null or empty; for "register" it carries the
        // registration id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 means success; any other code goes to onRegisterFail with the SDK's
            // reason text.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d("MIPUSH", "2y xiaomicommand mRegId："+mRegId);
                callback.onRegisterSuccess(context,mRegId);
                // The same UID from the callback is used for both the alias and the user account.
                MiPushClient.setAlias(context, callback.onGetUID(), null);
                MiPushClient.setUserAccount(context, callback.onGetUID(), null);
            }else {
                callback.onRegisterFail(context,message.getReason());
            }
        } else {
            // Every command other than "register", such as alias or account results, is reported
            // through onRegisterNot.
            callback.onRegisterNot(context,message.getReason());
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        OnPushReceiverCallback callback = PushCommonManager.getInstance().getOnPushReceiverCallback();
        if (callback != null) {
            // The whole message is serialized, not just its extras.
            callback.onNotificationMessageArrived(context, getGsoner().toJson(miPushMessage));
        }
        // Logged whether or not a callback exists.
        Log.d("MIPUSH", "xiaomionNotificationMessageArrived:"+miPushMessage.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

        super.onNotificationMessageClicked(context, miPushMessage);
        // On click only this extra map is forwarded, not the full message.
        Map<String, String> extra = miPushMessage.getExtra();
        try {
            Log.v("onNotificationMsg", "miPushMessage = " + miPushMessage.toString());
        }catch (Exception e){
            e.printStackTrace();
        }
        OnPushReceiverCallback callback = PushCommonManager.getInstance().getOnPushReceiverCallback();
        // The click is reported to MiPush before the callback check, so it happens even with no
        // callback.
        MiPushClient.reportMessageClicked(context, miPushMessage);
        if (callback != null) {
            // The same JSON string is passed as the first and third arguments, with the raw map
            // between them.
            callback.onNotificationMessageClicked(context, getGsoner().toJson(extra),
                    extra, getGsoner().toJson(extra));
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        // Not forwarded to any callback.
        Log.d("MIPUSH", "xiaomionReceivePassThroughMessage:"+miPushMessage.toString());
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.d("MIPUSH", "xiaomionReceiveRegisterResult is called. :"+miPushCommandMessage.toString());
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only records the id; success is reported to the callback in onCommandResult.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        }
    }
}
