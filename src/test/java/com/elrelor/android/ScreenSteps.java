package com.elrelor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Steps the screen tests share: open the screen the app started, wait for its background work. */
public final class ScreenSteps {
    private static final long TIMEOUT_MS = 20000;

    private ScreenSteps() {
    }

    /** Starts the app on the stand-in server up to its main screen (StartApp). */
    public static Activity startToMain(StandInServer server) throws Exception {
        return StartApp.startToMain(server);
    }

    /** The next started screen of the given type; screens of other types started before it are passed over. */
    public static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** Opens the screen the app started, as Android would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Class<A> type) throws Exception {
        A activity = Robolectric.buildActivity(type, nextStarted(type)).setup().get();
        idle();
        return activity;
    }

    /** Waits for Rx work on the io threads, running the main looper between checks. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + TIMEOUT_MS + " ms");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
