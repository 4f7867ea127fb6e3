/*
 * Chooses where a tapped notification leads and tracks notification counts. buildContentIntent
 * checks isAppRunning: if the process is absent it wraps createLaunchIntent, otherwise it maps the
 * notification action to an activity. The unread count comes from the message-center record whose
 * key includes the current user's id. setBadgeCount tries to set a message count by reflection and
 * then posts the notification.
 */
package app.common;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.elrelor.android.entity.MessageCenterEntity;
import com.elrelor.android.entity.NotifyEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.view.activity.mine.NewsActivity;

import app.database2.MessageCenterManager;
import app.user.UserSession;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.log.Logger;

import java.util.List;

/**
 * 通知提示栏操作
 */
public class NotificationHelper {

    public final static String userIdKey = "userid";

    public final static String globalPushKey = "globalPush";


    /**
     * A missing message-center record counts as zero unread.
     */
    public static int getUnreadCount() {
        String key = getMessageCenterKey();
        MessageCenterEntity center = MessageCenterManager.findMessage(key, false);
        if (center != null) {
            return center.getUnReadNumber();
        }
        return 0;
    }

    public static NotificationHelper instance;

    /**
     * Created lazily on the first call and reused after that.
     */
    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }


    /**
     * 华为设备检测，当前始终返回 false
     *
     * @return false
     */
    public static boolean isHuaweiDevice() {
        // 获取设备厂商信息
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturer = "";
        }
        String channel = "sampleapp".toLowerCase();
        if (TextUtils.equals(channel, "huawei")
                || TextUtils.equals(channel, "sampleapp")
                || TextUtils.equals(channel, "yingyongbao")) {
            TextUtils.equals(manufacturer.toLowerCase(), "huawei");
        }
        return false;
    }

    public PendingIntent buildContentIntent(Context context, NotifyEntity data) {
        if (!isAppRunning(context)) {
            // When the process is not running, a tap opens the launcher entry with the
            // notification attached instead of a target screen. Request code 0 with
            // FLAG_UPDATE_CURRENT means a later PendingIntent for a matching intent replaces the
            // extras of this one.
            return PendingIntent.getActivity(context, 0, createLaunchIntent(context, data),
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        Intent intent = null;
        String action = data.getAction();
        // The update-course, reply and support actions all open the news screen, while update-tag
        // and any unknown action open the main screen.
        switch (action) {
            case "update-course":
                intent = NewsActivity.createIntent(context);//更新课程列表
                break;
            case "reply":
                intent = NewsActivity.createIntent(context);//回复答案
                break;
            case "support":
                intent = NewsActivity.createIntent(context);
                break;
            case "update-tag":
                intent = MainActivity.newMainIntent(context);//更新标签
                break;
            default:
                intent = MainActivity.newMainIntent(context);
                break;
        }

        if (null != intent) {
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return null;
    }

    /**
     * 应用进程是否在运行
     */
    public boolean isAppRunning(Context context) {
        // Walks the running processes and compares each process name with this package name; with
        // no match it logs and returns false.
        String packageName = Systems.getPackageInfo(context).packageName;
        ActivityManager am = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am
                .getRunningAppProcesses();
        for (int i = 0; i < list.size(); i++) {
            if (Strings.isEquals(list.get(i).processName, packageName)) {
                return true;
            }
        }
        Logger.i("NotificationLaunch:应用未启动");
        return false;
    }

    /**
     * 启动Intent,这里使用启动页，而不用主页.
     */
    public Intent createLaunchIntent(Context context, NotifyEntity data) {
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage(
                        Systems.getPackageInfo(context).packageName);
        // Starts the launcher entry in a new task, resetting an existing task if needed, and
        // carries the notification under the "data" extra.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("data", data);
        return intent;
    }


    public static String getMessageCenterKey() {
        // Requires a current user entity to be present, and the user id keeps each user's message
        // center separate.
        return "message_center_system-" + UserSession.getInstance().getUserEntity().get().getId();
    }

    /**
     * 设置角标（通过反射 extraNotification 设置消息数）
     */
    public static void setBadgeCount(Context context, Notification notification, int count) {
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            // Looks up a field declared on the notification's runtime class. If the field or its
            // setter is absent, the exception is caught and printed.
            Object obj = notification.getClass().getDeclaredField("extraNotification")
                    .get(notification);
            obj.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(obj, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notification is posted even if the badge reflection failed. The fixed id 0 means
        // each call replaces this app's previous notification with id 0.
        manager.notify(0, notification);
    }

}
