/*
 * Handles push broadcasts for four actions: update-course, update-tag, reply and support. The JSON
 * under EXTRA_DATA_KEY is parsed into a NotifyEntity. For a logged-in user the alert is saved as
 * an unread message and then shown as a system notification. That notification uses channel
 * "subscribe" and is grouped and sort-keyed by the entity's action. On Xiaomi devices it goes to
 * NotificationHelper.setBadgeCount instead of NotificationManager.notify.
 */
package com.elrelor.android.view.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.NotifyEntity;

import app.database2.MessageCenterManager;
import app.common.NotificationHelper;
import app.user.UserSession;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;

public class KLXBroadcastReceiver extends BroadcastReceiver {

    public static final String EXTRA_DATA_KEY = "com.avos.avoscloud.Data";
    /**
     * 小米设备
     */
    public static final String XIAOMI_MANUFACTURER = "Xiaomi";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("onReceive action", action);
        Log.d("intent", intent.toString());
        // Unsupported actions return before any extras are read.
        if (!isSupportedAction(action)) {
            return;
        }

        Bundle extras = intent.getExtras();

        String data = extras.getString(EXTRA_DATA_KEY);
        NotifyEntity notifyEntity = null;
        // Missing or empty data leaves notifyEntity null, and the method returns below.
        if (Strings.isNotEmpty(data)) {
            notifyEntity = Gsons.fromJson(data, NotifyEntity.class);
        }

        if (notifyEntity == null)
            return;

        boolean loggedIn = UserSession.getInstance().getLoggedIn().get();
        // When logged out the message is neither stored nor shown.
        if (loggedIn) {
            MessageCenterManager.getInstance(AppContext.getInstance());
            MessageCenterManager.saveUnreadMessage(NotificationHelper.getMessageCenterKey(),
                    notifyEntity.getAlert(), notifyEntity.getExpirationTime());
            showNotification(context, notifyEntity);
        }

    }

    public static void showNotification(Context context, NotifyEntity notifyEntity) {
        NotificationManager manager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance(), "subscribe");
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setContentTitle(notifyEntity.getTitle())
                .setContentText(notifyEntity.getAlert())
                .setWhen(System.currentTimeMillis())
                .setContentIntent(NotificationHelper.getInstance().buildContentIntent(context, notifyEntity))
                .setLights(AppContext.getInstance().getResources().getColor(R.color.color_txt_F0DD71), 300, 1000)
                .setGroup(notifyEntity.getAction())
                .setAutoCancel(true)
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(AppContext.getInstance().getResources().getColor(R.color.color_txt_F0DD71))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSortKey(notifyEntity.getAction());

        Notification notification = builder.build();
        // Exact, case-sensitive match on the device manufacturer string.
        if (Strings.isEquals(Build.MANUFACTURER, XIAOMI_MANUFACTURER)) {
            NotificationHelper.setBadgeCount(context, notification, NotificationHelper.getUnreadCount());
        } else {
            // The tag is the current time in seconds with app_name as id, so alerts from different
            // seconds stay as separate entries, while two in the same second share the tag and the
            // second replaces the first.
            manager.notify(System.currentTimeMillis() / 1000 + "", R.string.app_name, notification);
        }
    }

    public final boolean isSupportedAction(String action) {
        // Matching is exact and case-sensitive against the four action strings.
        if (action.equals("update-course")) {
            return true;
        }
        if (action.equals("update-tag")) {
            return true;
        }
        if (action.equals("reply")) {
            return true;
        }
        if (action.equals("support")) {
            return true;
        }
        return false;
    }
}
