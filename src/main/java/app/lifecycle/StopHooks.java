/*
 * Keeps one process-wide list of Runnables that run() calls in the order they were added. add()
 * ignores null.
 */
package app.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面 onStop 时要执行的操作
 */
public final class StopHooks {
    /**
     * Copy-on-write: run() iterates over a snapshot, so a hook that adds or removes hooks does not
     * throw, and the change applies from the next run().
     */
    private static final List<Runnable> HOOKS = new CopyOnWriteArrayList<>();

    private StopHooks() {
    }

    public static void add(Runnable hook) {
        // Duplicates are kept, so a hook added twice runs twice, and each remove() drops only its
        // first occurrence.
        if (hook != null) HOOKS.add(hook);
    }

    public static void remove(Runnable hook) {
        HOOKS.remove(hook);
    }

    public static void run() {
        for (Runnable hook : HOOKS) {
            hook.run();
        }
    }
}
