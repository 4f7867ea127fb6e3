package com.elrelor.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.api2.AccountApi;
import app.common.LoginHelper;
import app.user.UserSession;

import io.galvafen.library.helper.AppManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

import server.StandInServer;

/** Steps the job tests share: waiting for the app's Rx work, opening the screen it started, signing in. */
final class JobSteps {
    private static final long TIMEOUT_MS = 15000;

    private JobSteps() {
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Builds the activity that the app last asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openStarted(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Ends the test's app state that outlives Robolectric's reset: the activity stack and the session. */
    static void closeApp(StandInServer server) {
        AppManager.finishAllActivity();
        UserSession.getInstance().logout();
        server.stop();
    }

    /** Signs in with the seed user's phone and password through the app's login call. */
    static void signIn(Context context) throws InterruptedException {
        AccountApi.loginByPassword("13800000001", "secret123", "86")
                .subscribeOn(Schedulers.io())
                .subscribe(auth -> LoginHelper.onLoginSuccess(context, auth), Throwable::printStackTrace);
        await("sign-in", UserSession::isLoggedIn);
        assertNotNull(UserSession.getInstance().getApiToken().get());
    }

    /** Builds the activity that an intent names, as Android would. */
    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
