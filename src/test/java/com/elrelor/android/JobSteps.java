package com.elrelor.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import app.api.AuthApi;
import app.net.ErrorHandlingTransformer;
import app.user.UserSession;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.http.API;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Steps the job tests share: open a started screen, wait for background work, sign in. */
final class JobSteps {
    private JobSteps() {
    }

    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seed's first user in by password, storing the answer as the login screens do. */
    static void signIn() {
        API.createService(AuthApi.class)
                .loginWithPassword("13800000001", "secret123", "86")
                .compose(new ErrorHandlingTransformer<UserAuthEntity>())
                .subscribe(auth -> UserSession.getInstance().setUserAuth(auth));
        waitUntil(UserSession::isLoggedIn);
    }
}
