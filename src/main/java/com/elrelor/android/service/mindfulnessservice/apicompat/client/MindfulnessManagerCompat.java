/*
 * Gives callers one shared entry point for mindfulness playback. Start, bell, complete and
 * stop-all commands go straight to MindfulnessPlaybackService's static methods. Pause, resume and
 * stop prefer the service's media session, reached through a MediaBrowserCompat connection that
 * connect opens and connectionCallback completes asynchronously. Until onConnected has run, and
 * after any suspension, failure or disconnect, the transport controls are null and those three
 * commands fall back to the service's static methods. The application context is cached on each
 * call that passes a context, so later calls and the session controller can reuse it.
 */
package com.elrelor.android.service.mindfulnessservice.apicompat.client;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;

import androidx.annotation.NonNull;

import com.elrelor.android.service.mindfulnessservice.apicompat.MindfulnessPlaybackService;

public class MindfulnessManagerCompat {

    private static final String TAG = "MindfulnessBellDebug";
    /**
     * Built eagerly, so every caller shares the same browser, controller and cached context.
     */
    private static final MindfulnessManagerCompat INSTANCE = new MindfulnessManagerCompat();

    /**
     * Last application context seen; it stays in use when a later call passes null, and stays null
     * if no context was ever given.
     */
    private Context appContext;
    /**
     * Created once on the first usable connect and reused across disconnect and reconnect.
     */
    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;
    /**
     * Non-null only between onConnected and the next disconnect, suspension or failure; pause,
     * resume and stop branch on this field.
     */
    private MediaControllerCompat.TransportControls transportControls;

    private MindfulnessManagerCompat() {
    }

    public static MindfulnessManagerCompat getInstance() {
        return INSTANCE;
    }

    /**
     * The result is not returned; it arrives later through connectionCallback. A call with no
     * context and none cached does nothing, and an already connected browser is left alone.
     */
    public synchronized void connect(Context context) {
        Context safeContext = getAppContext(context);
        if (safeContext == null) {
            return;
        }
        if (mediaBrowser != null && mediaBrowser.isConnected()) {
            return;
        }
        if (mediaBrowser == null) {
            mediaBrowser = new MediaBrowserCompat(
                safeContext,
                new ComponentName(safeContext, MindfulnessPlaybackService.class),
                connectionCallback,
                null
            );
        }
        if (!mediaBrowser.isConnected()) {
            // If the browser is still connecting from an earlier call, connect() can throw; the
            // exception is logged so the caller's command still goes through.
            try {
                Log.e(TAG, "mindfulness manager connect media browser");
                mediaBrowser.connect();
            } catch (Exception e) {
                Log.e(TAG, "mindfulness manager connect failed", e);
            }
        }
    }

    public synchronized void disconnect() {
        try {
            // Controls are cleared before disconnecting, so later pause, resume and stop use the
            // static fallback. The browser is kept, so the next connect reconnects it.
            transportControls = null;
            mediaController = null;
            if (mediaBrowser != null && mediaBrowser.isConnected()) {
                Log.e(TAG, "mindfulness manager disconnect media browser");
                mediaBrowser.disconnect();
            }
        } catch (Exception ignored) {
        }
    }

    public void startMain(Context context, String path, boolean loop, float volume) {
        startMain(context, path, loop, volume, null, null, null);
    }

    /**
     * Connecting first only prepares the session for later transport commands; the start itself
     * goes to the service at once, without waiting for the connection.
     */
    public void startMain(Context context, String path, boolean loop, float volume, String endBell, String endMessage, String endVoice) {
        connect(context);
        MindfulnessPlaybackService.startMain(getAppContext(context), path, loop, volume, endBell, endMessage, endVoice);
    }

    public void startFreePractice(Context context, String path, int intervalSeconds, int loopCount, String innerBell, String secondaryBell, String finalBell, float volume) {
        startFreePractice(context, path, intervalSeconds, loopCount, innerBell, secondaryBell, finalBell, volume, null, null, null);
    }

    public void startFreePractice(Context context, String path, int intervalSeconds, int loopCount, String innerBell, String secondaryBell, String finalBell, float volume, String startBell, String startMessage, String startVoice) {
        connect(context);
        MindfulnessPlaybackService.startFreePractice(getAppContext(context), path, intervalSeconds, loopCount, innerBell, secondaryBell, finalBell, volume, startBell, startMessage, startVoice);
    }

    public void playBell(Context context, String path) {
        MindfulnessPlaybackService.playBell(getAppContext(context), path);
    }

    public void completeFreePractice(Context context) {
        MindfulnessPlaybackService.completeFreePractice(getAppContext(context));
    }

    /**
     * Right after the first connect the controls are usually still null, because onConnected has
     * not run yet, so pauseMain is used instead.
     */
    public void pause(Context context) {
        connect(context);
        if (transportControls != null) {
            transportControls.pause();
            return;
        }
        MindfulnessPlaybackService.pauseMain(getAppContext(context));
    }

    public void resume(Context context) {
        connect(context);
        if (transportControls != null) {
            transportControls.play();
            return;
        }
        MindfulnessPlaybackService.resumeMain(getAppContext(context));
    }

    public void stop(Context context) {
        connect(context);
        if (transportControls != null) {
            transportControls.stop();
            return;
        }
        MindfulnessPlaybackService.stopMain(getAppContext(context));
    }

    public void stopAll(Context context) {
        MindfulnessPlaybackService.stopAll(getAppContext(context));
    }

    /**
     * A non-null context always replaces the cache with its application context. A null context
     * returns whatever is cached, which may be null.
     */
    private Context getAppContext(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        return appContext;
    }

    /**
     * MediaControllerCompat needs a context, so nothing happens until one is cached. If building
     * the controller fails, both fields are reset so commands keep using the fallback.
     */
    private void connectToSession(@NonNull MediaBrowserCompat browser) {
        if (appContext == null) {
            return;
        }
        try {
            mediaController = new MediaControllerCompat(appContext, browser.getSessionToken());
            transportControls = mediaController.getTransportControls();
            Log.e(TAG, "mindfulness manager connected media session");
        } catch (Exception e) {
            Log.e(TAG, "mindfulness manager connect media session failed", e);
            mediaController = null;
            transportControls = null;
        }
    }

    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            if (mediaBrowser != null) {
                connectToSession(mediaBrowser);
            }
        }

        @Override
        public void onConnectionSuspended() {
            // The browser object is kept; because it is no longer connected, the next connect call
            // tries to connect it again.
            transportControls = null;
            mediaController = null;
            Log.e(TAG, "mindfulness manager connection suspended");
        }

        @Override
        public void onConnectionFailed() {
            transportControls = null;
            mediaController = null;
            Log.e(TAG, "mindfulness manager connection failed");
        }
    };
}
