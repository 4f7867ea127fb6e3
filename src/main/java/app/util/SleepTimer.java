/*
 * Keeps one shared countdown for a sleep timer and reports the remaining milliseconds on RxBus
 * under code 2 once a second. When the countdown ends it posts 0 and sends the pause command to
 * MusicManager. start replaces any running countdown. cancelTimer stops the ticking but keeps the
 * remaining time, so resume can restart from the last tick. cancel stops the countdown and zeroes
 * the remaining time.
 */
package app.util;

import android.os.CountDownTimer;

import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.service.musicservice.MusicManager;

// 计时器服务
public class SleepTimer {
    public CountDownTimer timer;
    public long remainingMillis = 0;
    public static final long MINUTE_MS = 60000;
    public static final long INTERVAL_MS = 1000;

    public static SleepTimer instance; // 单例
    public static SleepTimer getInstance() {
        if (instance == null) {
            synchronized (SleepTimer.class) {
                if (instance == null) {
                    instance = new SleepTimer();
                }
            }
        }
        return instance;
    }

    /**
     * A duration of 0 only posts 0 and creates no timer. Example: start(5 * MINUTE_MS) posts
     * 300000 at once, then roughly 299000, 298000 and so on as the ticks arrive.
     */
    public void start(final long duration) {
        cancelTimer();
        remainingMillis = duration;

        if (remainingMillis == 0) {
            RxBus.getInstance().post(2, 0L);
        } else {
            RxBus.getInstance().post(2, remainingMillis);
            timer = new CountDownTimer(remainingMillis, INTERVAL_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The last tick value is what resume restarts from, so a pause and resume can
                    // lose up to one interval.
                    remainingMillis = millisUntilFinished;
                    RxBus.getInstance().post(2, remainingMillis);
                }

                @Override
                public void onFinish() {
                    // The timer and the remaining time are cleared before the pause command is
                    // sent, so a later resume does nothing.
                    if (getTimer() != null) {
                        getTimer().cancel();
                        timer = null;
                        remainingMillis = 0;
                    }
                    RxBus.getInstance().post(2, 0L);
                    MusicManager.getInstance().excuteCommand("reader_pause_music", null);
                }
            }.start();
        }
    }

    /**
     * Keeps remainingMillis so resume() can continue; cancel() clears it.
     */
    public void cancelTimer() {
        if (getTimer() != null) {
            getTimer().cancel();
            timer = null;
        }
    }

    /**
     * Does nothing once the time has run out or cancel() has cleared it.
     */
    public void resume() {
        if (remainingMillis != 0) {
            start(remainingMillis);
        }
    }

    public void cancel() {
        if (getTimer() != null) {
            getTimer().cancel();
            timer = null;
            remainingMillis = 0;
        }
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    public CountDownTimer getTimer() {
        return timer;
    }
}
