/*
 * Schedules and cancels the exact alarms that back up a free practice session. There is one alarm
 * for each interval bell and one for the end of the session, all timed on the elapsed-realtime
 * clock. Each alarm is a broadcast PendingIntent to MindfulnessExactAlarmReceiver. Its request
 * code comes from the session id, event type and target second. This lets
 * cancelFreePracticeBackupAlarms rebuild the same PendingIntents, provided it gets the same
 * session id, duration and interval that were used to schedule.
 */
package com.elrelor.android.service.mindfulnessservice.apicompat.alarm;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

public final class MindfulnessExactAlarmScheduler {
    private static final String TAG = "MindfulnessBellDebug";
    public static final String ACTION_ALARM = "com.elrelor.android.mindfulness.EXACT_ALARM";
    public static final String EXTRA_EVENT_TYPE = "event_type";
    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_BELL_SOURCE = "bell_source";
    public static final String EXTRA_TARGET_SECONDS = "target_seconds";
    public static final String EXTRA_TRIGGER_ELAPSED = "trigger_elapsed";

    public static final int EVENT_INTERVAL_BELL = 1;
    public static final int EVENT_COMPLETE_FREE_PRACTICE = 2;

    /**
     * The two bases keep bell and completion request codes apart for the same session and second.
     */
    private static final int REQUEST_BASE_INTERVAL = 100000000;
    private static final int REQUEST_BASE_COMPLETE = 200000000;

    private MindfulnessExactAlarmScheduler() {
    }

    public static boolean canScheduleExactAlarm(Context context) {
        if (context == null) return false;
        // Below Android 12, exact alarms need no special permission, so scheduling is always
        // reported as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true;
        AlarmManager alarmManager = getAlarmManager(context);
        return alarmManager != null && alarmManager.canScheduleExactAlarms();
    }

    @Nullable
    public static Intent buildExactAlarmPermissionIntent(Context context) {
        // Returns null below Android 12, where there is no exact-alarm settings page to open.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return null;
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets the settings screen start from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static boolean scheduleFreePracticeBackupAlarms(Context context,
                                                           String sessionId,
                                                           int targetDurationSeconds,
                                                           int bellInterval,
                                                           String bellSource) {
        // Invalid input or a missing permission schedules nothing and returns false.
        if (context == null || TextUtils.isEmpty(sessionId) || targetDurationSeconds <= 0) {
            Log.e(TAG, "exact alarm schedule skipped, invalid params, session=" + sessionId + ", duration=" + targetDurationSeconds);
            return false;
        }
        if (!canScheduleExactAlarm(context)) {
            Log.e(TAG, "exact alarm schedule skipped, permission unavailable, session=" + sessionId);
            return false;
        }
        // Captured once, so every alarm in the set is measured from the same starting point.
        long nowElapsed = SystemClock.elapsedRealtime();
        boolean success = true;

        // For example, a duration of 600 and an interval of 120 give bells at 120, 240, 360 and
        // 480. No bell is set at 600, because the completion alarm covers it. An interval of 0, a
        // negative interval, or one not shorter than the duration gives no bells.
        if (bellInterval > 0 && bellInterval < targetDurationSeconds) {
            for (int second = bellInterval; second < targetDurationSeconds; second += bellInterval) {
                // The &= keeps scheduling after a failure, but the result is false if any single
                // alarm failed.
                success &= scheduleExactAlarm(
                        context,
                        sessionId,
                        EVENT_INTERVAL_BELL,
                        bellSource,
                        second,
                        nowElapsed + (second * 1000L)
                );
            }
        }

        // The completion alarm carries an empty bell source.
        success &= scheduleExactAlarm(
                context,
                sessionId,
                EVENT_COMPLETE_FREE_PRACTICE,
                "",
                targetDurationSeconds,
                nowElapsed + (targetDurationSeconds * 1000L)
        );
        return success;
    }

    /**
     * Must be called with the same session id, duration and interval as the schedule call, so that
     * the loop produces the same request codes.
     */
    public static void cancelFreePracticeBackupAlarms(Context context,
                                                      String sessionId,
                                                      int targetDurationSeconds,
                                                      int bellInterval) {
        if (context == null || TextUtils.isEmpty(sessionId) || targetDurationSeconds <= 0) return;
        if (bellInterval > 0 && bellInterval < targetDurationSeconds) {
            for (int second = bellInterval; second < targetDurationSeconds; second += bellInterval) {
                cancelExactAlarm(context, sessionId, EVENT_INTERVAL_BELL, second);
            }
        }
        cancelExactAlarm(context, sessionId, EVENT_COMPLETE_FREE_PRACTICE, targetDurationSeconds);
        Log.e(TAG, "exact alarm cancel free practice, session=" + sessionId
                + ", duration=" + targetDurationSeconds
                + ", interval=" + bellInterval);
    }

    @SuppressLint("ScheduleExactAlarm")
    private static boolean scheduleExactAlarm(Context context,
                                              String sessionId,
                                              int eventType,
                                              String bellSource,
                                              int targetSeconds,
                                              long triggerAtElapsedRealtime) {
        AlarmManager alarmManager = getAlarmManager(context);
        if (alarmManager == null) {
            Log.e(TAG, "exact alarm schedule failed, alarmManager null");
            return false;
        }
        PendingIntent pendingIntent = buildPendingIntent(
                context,
                sessionId,
                eventType,
                bellSource,
                targetSeconds,
                triggerAtElapsedRealtime,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
        try {
            // The wakeup type on elapsed realtime fires regardless of wall-clock changes and is
            // allowed while the device is idle.
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    triggerAtElapsedRealtime,
                    pendingIntent
            );
            Log.e(TAG, "exact alarm scheduled, session=" + sessionId
                    + ", type=" + eventType
                    + ", target=" + targetSeconds
                    + ", delayMs=" + Math.max(0L, (triggerAtElapsedRealtime - SystemClock.elapsedRealtime())));
            return true;
        } catch (SecurityException securityException) {
            Log.e(TAG, "exact alarm schedule failed, permission denied, session=" + sessionId + ", type=" + eventType, securityException);
            return false;
        } catch (Exception exception) {
            Log.e(TAG, "exact alarm schedule failed, session=" + sessionId + ", type=" + eventType, exception);
            return false;
        }
    }

    private static void cancelExactAlarm(Context context, String sessionId, int eventType, int targetSeconds) {
        AlarmManager alarmManager = getAlarmManager(context);
        if (alarmManager == null) return;
        // FLAG_NO_CREATE returns an existing PendingIntent or null. Extras do not count when
        // PendingIntents are matched, so the empty source and zero trigger time still match the
        // scheduled one.
        PendingIntent pendingIntent = buildPendingIntent(
                context,
                sessionId,
                eventType,
                "",
                targetSeconds,
                0L,
                PendingIntent.FLAG_NO_CREATE
        );
        // Nothing to cancel if no alarm was ever created for this slot.
        if (pendingIntent == null) return;
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    @Nullable
    private static PendingIntent buildPendingIntent(Context context,
                                                    String sessionId,
                                                    int eventType,
                                                    String bellSource,
                                                    int targetSeconds,
                                                    long triggerAtElapsedRealtime,
                                                    int flags) {
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, MindfulnessExactAlarmReceiver.class);
        intent.setAction(ACTION_ALARM);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_EVENT_TYPE, eventType);
        intent.putExtra(EXTRA_BELL_SOURCE, bellSource);
        intent.putExtra(EXTRA_TRIGGER_ELAPSED, triggerAtElapsedRealtime);
        intent.putExtra(EXTRA_TARGET_SECONDS, targetSeconds);

        int reqCode = buildRequestCode(sessionId, eventType, targetSeconds);
        // FLAG_IMMUTABLE is added to every call, since the receiver only reads the extras.
        int mergedFlags = flags | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getBroadcast(appContext, reqCode, intent, mergedFlags);
    }

    private static int buildRequestCode(String sessionId, int eventType, int targetSeconds) {
        int base = eventType == EVENT_COMPLETE_FREE_PRACTICE ? REQUEST_BASE_COMPLETE : REQUEST_BASE_INTERVAL;
        // The session part is taken from the hash modulo 1000 and made positive. For example, a
        // hash of -123456 gives 456, which becomes 4560000. An interval bell at second 120 then
        // gets 100000000 + 4560000 + 120 = 104560120.
        int sessionPart = Math.abs(sessionId.hashCode() % 1000) * 10000;
        return base + sessionPart + Math.max(0, targetSeconds);
    }

    @Nullable
    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
    }
}
