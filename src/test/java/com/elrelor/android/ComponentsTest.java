/*
 * Checks two pieces of manifest and receiver wiring without starting the full app. An arriving
 * push notification must post one new-notification event on the shared RxBus once push is
 * registered. A media-button broadcast must resolve to `MediaButtonReceiver` and start
 * `MusicService`.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;

import androidx.media.session.MediaButtonReceiver;

import app.common.PushRegister;

import com.android.push.xiaomi.receiver.XMBroadcastReceiver;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.galvafen.library.rx.bus.RxBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;

/**
 * Robolectric creates a plain `Application` instead of the manifest's application class, so the
 * app's own startup code does not run before these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void arrivedPushReachesTheAppOnceRegistered() {
        // The subscription starts before registering and delivering, so an event posted
        // synchronously during delivery is still caught.
        List<Object> events = new ArrayList<>();
        Subscription subscription = RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_NEW_NOTIFICATION)
                .subscribe(events::add);

        PushRegister.registerPush(app);
        new XMBroadcastReceiver().onNotificationMessageArrived(app, new MiPushMessage());

        // Unsubscribing before the assert keeps any later event from changing the count.
        subscription.unsubscribe();
        // Exactly one event: a duplicate post on arrival would fail just as a missing one would.
        assertEquals(1, events.size());
    }

    @Test
    public void mediaButtonGoesToTheMusicService() {
        Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        // Checks the manifest first, so a receiver that is not declared for this action fails here
        // rather than only through the direct call below.
        assertEquals(true, resolvesTo(Intent.ACTION_MEDIA_BUTTON, MediaButtonReceiver.class));

        new MediaButtonReceiver().onReceive(app, button);

        // `getNextStartedService` takes the first started service from Robolectric's queue, so
        // this checks that the receiver forwarded the key to `MusicService`.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private boolean resolvesTo(String action, Class<?> receiver) {
        // Limiting the query to the app's own package leaves out other receivers for the same
        // action. Flags 0 means no extra filtering.
        List<ResolveInfo> infos = app.getPackageManager()
                .queryBroadcastReceivers(new Intent(action).setPackage(app.getPackageName()), 0);
        for (ResolveInfo info : infos) {
            // Compares the declared receiver class name with the given class's full name. Returns
            // false when no entry matches.
            if (info.activityInfo.name.equals(receiver.getName())) {
                return true;
            }
        }
        return false;
    }
}
