/*
 * Decides whether to show, and then shows, a dialog asking the user to turn app notifications back
 * on. The time the dialog was last shown is kept in SharedPreferences. shouldShowNotificationTip
 * checks both the system notification setting and that timestamp, and showNotificationTip updates
 * the timestamp before showing the dialog. The positive button opens the system settings page for
 * this app.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限提示：通知被关闭时提示用户打开，同一设备七天内最多提示一次
 */
public class NotificationHelper {
    private static final String PREFS = "notification_tip";
    private static final String KEY_LAST_SHOWN = "last_shown";
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604800000.
     */
    private static final long TIP_INTERVAL = 7L * 24 * 60 * 60 * 1000;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean shouldShowNotificationTip(Context context) {
        // A null context, or notifications that are already enabled, never shows the tip.
        if (context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return false;
        }
        // The stored time defaults to 0, so the first check after notifications are disabled
        // returns true.
        long last = prefs(context).getLong(KEY_LAST_SHOWN, 0);
        return System.currentTimeMillis() - last >= TIP_INTERVAL;
    }

    public static void showNotificationTip(final Context context, String message) {
        if (context == null) {
            return;
        }
        // The time is recorded before the dialog opens, so dismissing it with "暂不" still starts
        // the seven-day wait.
        prefs(context).edit().putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply();
        new AlertDialog.Builder(context)
                .setTitle("开启通知")
                .setMessage(message)
                .setNegativeButton("暂不", null)
                .setPositiveButton("去开启", (dialog, which) -> openNotificationSettings(context))
                .show();
    }

    private static void openNotificationSettings(Context context) {
        Intent intent;
        // On Android O and later, the app's notification settings page opens directly. Older
        // versions open the app details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK allows starting the settings screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
