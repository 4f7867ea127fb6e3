/*
 * Exposes static notify hooks for push receiver events: message arrival and click, notification
 * shown, registration, token, alias and tags. Each takes the callback to inform, but every body is
 * empty, so the callback is never invoked and no argument is read.
 */
package push.callbacks;

import android.content.Context;

import com.android.push.common.OnPushReceiverCallback;

import java.util.Map;

/**
 * PushReceiver事件回调钩子，当前均为空实现
 */
public final class PushReceiverEvents {

    public static void notifyMessageArrived(OnPushReceiverCallback callback, Context context, String model) {
    }

    public static void notifyMessageClicked(OnPushReceiverCallback callback, Context context, String model) {
    }

    public static void notifyNotificationShown(OnPushReceiverCallback callback, Context context, String model, Map extras, String targetUrl) {
    }

    public static void notifyRegistered(OnPushReceiverCallback callback, Context context, String regId) {
    }

    public static void notifyUnregistered(OnPushReceiverCallback callback, Context context, String regId) {
    }

    /**
     * Unlike the other hooks, the token hook takes no Context.
     */
    public static void notifyTokenReceived(OnPushReceiverCallback callback, String regId) {
    }

    public static void notifyAliasSet(OnPushReceiverCallback callback, Context context, String alias) {
    }

    public static void notifyTagSet(OnPushReceiverCallback callback, Context context, String code) {
    }

    public static void notifyTagUnset(OnPushReceiverCallback callback, Context context, String code) {
    }
}
