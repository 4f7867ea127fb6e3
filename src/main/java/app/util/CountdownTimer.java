/*
 * Runs a per-second count-down, or a fixed 60-second count-up, on the main thread, holding its
 * activity only weakly. start() seeds remainingMillis and sends the first message. TimerHandler
 * then re-sends itself every second with the value reduced by 1000, optionally posts event code 23
 * on RxBus, and on the last step calls the ConfirmCallback. tick() (through onResume/onTick) and
 * pause() resync remainingMillis against SystemClock.elapsedRealtime(), because the handler chain
 * never writes back to the timer's fields. reset() and release() stop the chain, and release()
 * also drops every reference so late messages are ignored.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.card.ConfirmCallback;

import com.elrelor.android.newFramework.event.RxBus;

import java.lang.ref.WeakReference;

/**
 * 基于 Handler 的倒计时/计数器，参考 CountDownTimer
 */
public class CountdownTimer {
    /**
     * True after start() with a positive duration; tick() and pause() do nothing while it is
     * false.
     */
    public boolean running;
    /**
     * Elapsed-realtime stamp of the last resync. It is -1 after construction or reset(), which
     * turns tick() into a no-op because tick() requires a positive value.
     */
    public long lastTickTime;
    /**
     * Millis left as of lastTickTime, updated only by start(), tick() and pause(), not by each
     * handler step.
     */
    public long remainingMillis = 0;
    /**
     * When true, each handler step posts the remaining time on RxBus.
     */
    public boolean tickEnabled;
    public boolean finished;
    public boolean idle;
    /**
     * Count-up mode, chosen by start(-1, ...). It runs the same 60-second chain but posts 0 each
     * second and ends with onConfirm instead of onCancel.
     */
    public boolean countUp;
    public ConfirmCallback listener;
    public final TimerHandler handler;

    public CountdownTimer(Activity activity) {
        this.lastTickTime = -1;
        this.finished = true;
        this.idle = true;
        activityRef = new WeakReference<Activity>(activity);
        handler = new TimerHandler(activity, this);
    }

    /**
     * Static and holding weak references, so queued messages don't keep the timer or activity
     * alive; it reaches timer fields through the static accessors below.
     */
    public static class TimerHandler extends Handler {
        public final WeakReference<CountdownTimer> timerRef;
        public final WeakReference<Activity> activityRef;

        public TimerHandler(Activity activity, CountdownTimer timer) {
            super(Looper.getMainLooper());
            this.activityRef = new WeakReference<>(activity);
            this.timerRef = new WeakReference<>(timer);
        }

        /**
         * After this, get() returns null, so any message still queued returns at the timer check.
         */
        public void clearRefs() {
            timerRef.clear();
            activityRef.clear();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (timerRef == null)
                return;

            CountdownTimer timer = timerRef.get();
            if (timer == null)
                return;

            if (activityRef == null) {
                return;
            }

            Activity activity = activityRef.get();
            // Steps stop silently once the activity is gone and nothing is rescheduled, so the
            // chain ends without calling the listener.
            if (activity == null || activity.isFinishing() || activity.isDestroyed())
                return;

            // msg.obj always carries a Long of remaining millis. Trace for start(3, true): the
            // 3000 message posts 2000 and schedules 2000, then 1000 is posted, then 0, and the 0
            // message about three seconds after start finishes the timer.
            long millis = (long) msg.obj;
            if (millis >= 1000) {
                Message message = obtainMessage();
                millis -= 1000;
                message.obj = millis;
                if (isTickEnabled(timer)) {
                    if (!isCountUp(timer)) {
                        RxBus.getInstance().post(23, millis);
                    } else {
                        RxBus.getInstance().post(23, 0L);
                    }
                }
                // The one-second delay is fixed, so drift is corrected only when tick() resyncs.
                sendMessageDelayed(message, 1000);
            } else {// 剩余不足 1 秒，结束计时
                // Drops any other queued step so the listener fires once per chain.
                removeCallbacksAndMessages(null);
                // Without a listener the timer is not marked finished, so finished stays false.
                if (getListener(timer) == null) {
                    return;
                }
                // Both modes mark the timer finished. Count-down calls onCancel and count-up calls
                // onConfirm.
                if (!isCountUp(timer)) {
                    assignFinished(timer, true);
                    getListener(timer).onCancel();
                } else {
                    assignFinished(timer, true);
                    getListener(timer).onConfirm();
                }
            }
        }
    }

    /**
     * Hour-of-day part, zero-padded to two digits: 3,723,000 ms is 3723 s, giving "01" here, "02"
     * from formatMinutes (123 / 60) and "03" from formatSeconds. Whole days are dropped by the %
     * 86400.
     */
    @SuppressLint("DefaultLocale")
    public static String formatHours(long millis) {
        final long seconds = millis / 1000 % 86400;
        final long hours = seconds / 3600;
        return hours < 10 ? "0" + hours : "" + hours;
    }

    @SuppressLint("DefaultLocale")
    public static String formatMinutes(long millis) {
        long seconds = millis / 1000;
        final long minute = seconds % 3600 / 60;
        return minute < 10 ? "0" + minute : "" + minute;
    }

    @SuppressLint("DefaultLocale")
    public static String formatSeconds(long millis) {
        final long seconds = millis / 1000 % 60;
        return seconds < 10 ? "0" + seconds : "" + seconds;
    }

    /**
     * Re-derives the remaining time from elapsed realtime and restarts the handler chain from that
     * value. Example: remainingMillis 10000 stamped 2500 ms ago leaves 7500, and a message
     * carrying 7500 is sent at once, whose step posts 6500.
     */
    public final void tick() {
        // Skipped before start(), after reset() (lastTickTime is -1) and after finishing.
        if (running && lastTickTime > 0 && !finished) {
            handler.removeCallbacksAndMessages(null);
            final long now = SystemClock.elapsedRealtime();
            final long millisUntilFinished =
                    remainingMillis - (now - lastTickTime);
            this.lastTickTime = now;
            this.remainingMillis =
                    millisUntilFinished;
            // Same end handling as the handler's final step, done directly because the value is
            // already below one second.
            if (millisUntilFinished < 1000) {// 剩余不足 1 秒，结束计时
                handler.removeCallbacksAndMessages(null);
                if (listener == null) {
                    return;
                }
                if (!countUp) {
                    finished = true;
                    listener.onCancel();
                } else {
                    finished = true;
                    listener.onConfirm();
                }
            } else {
                Message message = handler.obtainMessage();
                message.obj = millisUntilFinished;
                try {
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void onStart() {
    }

    public void onResume() {
        tick();
    }

    public void onTick() {
        tick();
    }

    /**
     * Leaves countUp and listener untouched; lastTickTime -1 turns later tick() calls into no-ops.
     */
    public CountdownTimer reset() {
        handler.removeCallbacksAndMessages(null);
        this.lastTickTime = -1;
        this.remainingMillis = 0;
        this.finished = true;
        this.tickEnabled = false;
        this.running = false;
        return this;
    }

    /**
     * Only freezes the chain and records the remaining time. running stays true and lastTickTime
     * becomes the pause moment, so the next tick() also subtracts the time elapsed since this
     * pause.
     */
    public void pause() {
        if (running) {
            Log.v("ppxex", "asss");
            handler.removeCallbacksAndMessages(null);
            final long now = SystemClock.elapsedRealtime();
            final long millisUntilFinished =
                    remainingMillis - (now - lastTickTime);
            this.lastTickTime = now;
            this.remainingMillis =
                    millisUntilFinished;
        }
    }

    /**
     * Days plus zero-padded hours, minutes and seconds with Chinese unit labels; days are prefixed
     * only when non-zero. Example: 90,061,000 ms is 90061 s, that is 1 day, 1 h, 1 min and 1 s,
     * giving "1天01小时01分01秒".
     */
    @SuppressLint("DefaultLocale")
    public String formatDuration(long duration) {
        long seconds = duration / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        seconds = seconds % 60;
        if (days > 0) {
            return days + "天" + String.format("%02d小时%02d分%02d秒", hours, minutes, seconds);
        } else {
            return String.format("%02d小时%02d分%02d秒", hours, minutes, seconds);
        }
    }

    /**
     * 开始计时，seconds 为 -1 时按计数器模式运行
     */
    public void start(int seconds, boolean tickEnabled) {
        // With the activity gone, the timer is reset and no message is sent.
        if (isActivityGone()) {
            this.reset();
            return;
        }
        this.tickEnabled = tickEnabled;
        this.finished = false;
        if (seconds == -1) { // 计数器
            this.countUp = true;
            seconds = 60;
        } else {
            this.countUp = false;
        }
        // Multiplied as long so the millis value doesn't overflow int.
        this.remainingMillis = seconds * 1000L;
        // Zero or negative durations leave running false, so tick() and pause() ignore them.
        this.running = seconds > 0 ? true : false;
        this.lastTickTime = SystemClock.elapsedRealtime();
        handler.removeCallbacksAndMessages(null);
        // Under one second (input 0 or negative), no chain starts: a single 0 is posted, the
        // listener is never called and finished stays false.
        if (remainingMillis >= 1000) {
            Message message = handler.obtainMessage();
            message.obj = this.remainingMillis;
            try {
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            RxBus.getInstance().post(23, 0L);
        }
    }

    public final WeakReference<Activity> activityRef;

    /**
     * True when the activity was collected, is finishing or is destroyed.
     */
    public final boolean isActivityGone() {
        if (activityRef.get() == null || activityRef.get().isFinishing() | activityRef.get().isDestroyed())
            return true;

        return false;
    }

    /**
     * Once released, the timer can no longer reach its activity, so isActivityGone() is true and
     * start() only resets.
     */
    public void release() {
        this.reset();
        this.idle = true;
        this.listener = null;
        this.handler.clearRefs();
        this.activityRef.clear();
    }

    public CountdownTimer setRunning(boolean running) {
        this.running = running;
        return this;
    }

    public void onVisibilityChanged(boolean visibility) {

    }

    /**
     * These static accessors let the static TimerHandler read and write the timer it holds weakly.
     */
    public static boolean isTickEnabled(CountdownTimer timer) {
        return timer.tickEnabled;
    }

    public static boolean isCountUp(CountdownTimer timer) {
        return timer.countUp;
    }

    public static ConfirmCallback getListener(CountdownTimer timer) {
        return timer.listener;
    }

    public static boolean assignFinished(CountdownTimer timer, boolean finished) {
        timer.finished = finished;
        return timer.finished;
    }

    public boolean isRunning() {
        return running;
    }

    public CountdownTimer setFinished(boolean finished) {
        this.finished = finished;
        return this;
    }

    /**
     * Null is accepted; finishing then neither calls back nor sets finished.
     */
    public CountdownTimer assignListener(@Nullable ConfirmCallback listener) {
        this.listener = listener;
        return this;
    }
}
