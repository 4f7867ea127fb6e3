/*
 * Receives the broadcasts set up by MindfulnessExactAlarmScheduler and carries out the event they
 * describe. It checks the action, reads the event type, session, bell source, target second and
 * planned trigger time from the extras, and logs how late the alarm arrived. Then it either plays
 * an interval bell or completes the free practice through MindfulnessPlaybackService.
 */
package com.elrelor.android.service.mindfulnessservice.apicompat.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.elrelor.android.service.mindfulnessservice.apicompat.MindfulnessPlaybackService;

public class MindfulnessExactAlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "MindfulnessBellDebug";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;
        // Intents with any other action are ignored.
        if (!MindfulnessExactAlarmScheduler.ACTION_ALARM.equals(intent.getAction())) return;

        int eventType = intent.getIntExtra(MindfulnessExactAlarmScheduler.EXTRA_EVENT_TYPE, -1);
        String sessionId = intent.getStringExtra(MindfulnessExactAlarmScheduler.EXTRA_SESSION_ID);
        String bellSource = intent.getStringExtra(MindfulnessExactAlarmScheduler.EXTRA_BELL_SOURCE);
        int targetSeconds = intent.getIntExtra(MindfulnessExactAlarmScheduler.EXTRA_TARGET_SECONDS, 0);
        long triggerElapsed = intent.getLongExtra(MindfulnessExactAlarmScheduler.EXTRA_TRIGGER_ELAPSED, 0L);
        long now = SystemClock.elapsedRealtime();
        // A missing trigger time reads as 0 and yields 0. Otherwise, an alarm planned for elapsed
        // time 50000 and received at 50120 gives 120.
        long lateMs = triggerElapsed > 0 ? (now - triggerElapsed) : 0L;
        Log.e(TAG, "exact alarm received, session=" + sessionId
                + ", type=" + eventType
                + ", target=" + targetSeconds
                + ", lateMs=" + lateMs
                + ", source=" + bellSource
                + ", now=" + now);

        // The service calls are given the application context rather than the receiver's context.
        Context appContext = context.getApplicationContext();
        if (eventType == MindfulnessExactAlarmScheduler.EVENT_INTERVAL_BELL) {
            // A bell event with an empty or missing source plays nothing. Any type other than the
            // two known ones, including the default -1, does nothing.
            if (!TextUtils.isEmpty(bellSource)) {
                MindfulnessPlaybackService.playBell(appContext, bellSource);
            }
        } else if (eventType == MindfulnessExactAlarmScheduler.EVENT_COMPLETE_FREE_PRACTICE) {
            MindfulnessPlaybackService.completeFreePractice(appContext);
        }
    }
}
