package io.galvafen.utils.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Repeating tasks on the main thread, stopped together by {@link #killAll()}.
 */
public class Timers {
    private static final List<Runnable> running = new ArrayList<>();

    /**
     * Runs the task every interval milliseconds, the first time one interval from now.
     */
    public static Runnable setInterval(final Runnable task, final long interval) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (!running.contains(this)) {
                    return;
                }
                task.run();
                if (running.contains(this)) {
                    Tasks.handler().postDelayed(this, interval);
                }
            }
        };
        running.add(tick);
        Tasks.handler().postDelayed(tick, interval);
        return tick;
    }

    public static void kill(Runnable timer) {
        running.remove(timer);
        Tasks.handler().removeCallbacks(timer);
    }

    public static void killAll() {
        for (Runnable timer : new ArrayList<>(running)) {
            kill(timer);
        }
    }
}
