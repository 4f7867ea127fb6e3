/*
 * Builds and keeps up the media-style notification for MindfulnessPlaybackService, following the
 * service's media session. bindSession must supply a session token first, because
 * initNotificationBase refuses to build anything without one. After that, three things refresh the
 * notification without starting foreground: playback-state callbacks, screen-on broadcasts and a
 * finished cover-image load. A STOPPED state cancels the notification instead. The started flag is
 * set only by a foreground start and cleared by cancel, so async refreshes never bring back a
 * cancelled notification. destroy tears down the controller callback, the screen receiver, the
 * notification and any pending image load.
 */
package com.elrelor.android.service.mindfulnessservice.apicompat.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.elrelor.android.newFramework.ui.activity.MindfulnessActivity;
import com.elrelor.android.service.mindfulnessservice.apicompat.MindfulnessPlaybackService;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public class MindfulnessNotificationManager extends BroadcastReceiver {

    private static final String TAG = "MindfulnessBellDebug";
    /**
     * The channel is created only if it does not exist, so its settings are fixed at first
     * creation.
     */
    private static final String CHANNEL_ID = "bramevio_mindfulness_playback";
    private static final String CHANNEL_NAME = "正念冥想播放";
    /**
     * Base request code for the content intent. Service actions add fixed offsets (+10 pause, +11
     * resume, +30 stop all) so each gets its own PendingIntent.
     */
    private static final int REQUEST_CODE = 41320;

    private final MindfulnessPlaybackService service;
    private final NotificationManager notificationManager;

    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls transportControls;
    /**
     * Updated both by the controller callback and by a fresh read in initNotificationBase.
     */
    private PlaybackStateCompat playbackState;
    private MediaSessionCompat.Token sessionToken;
    private Bitmap largeIcon;
    private CustomTarget<Bitmap> largeIconTarget;
    /**
     * URL the current cover belongs to; "" means no cover is wanted.
     */
    private String largeIconUrl = "";
    /**
     * Non-empty while the load for that URL is in flight; cleared on success or failure, which
     * lets a failed URL be retried.
     */
    private String loadingLargeIconUrl = "";
    /**
     * True only after a foreground start; non-foreground refreshes are skipped while false.
     */
    private boolean started;
    private boolean callbackAttached;
    private boolean receiverRegistered;
    private boolean screenOn = true;

    /**
     * The screen receiver is registered here, so each instance needs destroy to unregister it.
     */
    public MindfulnessNotificationManager(@NonNull MindfulnessPlaybackService service) {
        this.service = service;
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        registerScreenReceiver();
    }

    /**
     * The token is kept even when building the controller fails. Notifications can then still be
     * built from the token and from the service's own playing flag.
     */
    public void bindSession(@NonNull MediaSessionCompat.Token token) {
        sessionToken = token;
        try {
            mediaController = new MediaControllerCompat(service, token);
            transportControls = mediaController.getTransportControls();
            mediaController.registerCallback(controllerCallback);
            callbackAttached = true;
        } catch (Exception e) {
            Log.e(TAG, "mindfulness notification bind session failed", e);
            mediaController = null;
            transportControls = null;
            callbackAttached = false;
        }
    }

    public void startNotification() {
        startNotification(true);
    }

    /**
     * Foreground mode always posts through startForegroundCompat and marks the notification
     * started. Non-foreground mode only re-posts an already started notification under the same
     * ID.
     */
    public void startNotification(boolean foreground) {
        if (!initNotificationBase()) {
            return;
        }
        Notification notification = buildNotification();
        if (notification == null) {
            return;
        }
        if (foreground) {
            started = true;
            Log.e(TAG, "mindfulness notification start foreground");
            service.startForegroundCompat(MindfulnessPlaybackService.NOTIFICATION_ID, notification);
            return;
        }
        if (started) {
            Log.e(TAG, "mindfulness notification refresh");
            NotificationManagerCompat.from(service).notify(MindfulnessPlaybackService.NOTIFICATION_ID, notification);
        }
    }

    public void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(MindfulnessPlaybackService.NOTIFICATION_ID);
        }
        started = false;
    }

    /**
     * The callback is unregistered while the controller is still referenced. Clearing largeIconUrl
     * makes any late image callback fail its URL check and do nothing.
     */
    public void destroy() {
        if (mediaController != null && callbackAttached) {
            try {
                mediaController.unregisterCallback(controllerCallback);
            } catch (Exception ignored) {
            }
        }
        callbackAttached = false;
        mediaController = null;
        transportControls = null;
        sessionToken = null;
        unregisterScreenReceiver();
        cancelNotification();
        clearLargeIconTarget();
        largeIcon = null;
        largeIconUrl = "";
        loadingLargeIconUrl = "";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        Log.e(TAG, "mindfulness notification receive action=" + action);
        // Screen-off only records the state; screen-on triggers a non-foreground refresh, which
        // does nothing unless a notification was already started.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            screenOn = false;
            Log.e(TAG, "mindfulness screen off, playing=" + isPlaying());
            return;
        }
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            screenOn = true;
            Log.e(TAG, "mindfulness screen on, playing=" + isPlaying());
            startNotification(false);
        }
    }

    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
            playbackState = state;
            // A null state is treated like any non-stopped state and refreshes the notification;
            // only STOPPED removes it.
            if (state == null || state.getState() != PlaybackStateCompat.STATE_STOPPED) {
                startNotification(false);
            } else {
                cancelNotification();
            }
        }

        @Override
        public void onSessionDestroyed() {
            // A destroyed session ends everything this instance holds, including the screen
            // receiver registration.
            destroy();
        }
    };

    /**
     * Returns false without a token. Otherwise it re-reads the playback state from the controller,
     * so the built notification does not depend on a callback having arrived.
     */
    private boolean initNotificationBase() {
        if (sessionToken == null) {
            return false;
        }
        if (mediaController != null) {
            playbackState = mediaController.getPlaybackState();
            transportControls = mediaController.getTransportControls();
        }
        createNotificationChannelIfNeeded();
        return true;
    }

    @Nullable
    private Notification buildNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, CHANNEL_ID);
        boolean playing = isPlaying();
        String title = service.getMindfulnessNotificationTitle();
        String subtitle = service.getMindfulnessNotificationSubtitle();
        ensureLargeIcon(service.getMindfulnessNotificationImageUrl());
        service.updateMediaSessionMetadata(largeIcon);
        builder.setSmallIcon(getSmallIconResId())
            .setContentTitle(title)
            .setContentText(playing ? subtitle : "练习已暂停")
            .setContentIntent(createContentIntent())
            .setDeleteIntent(buildServicePendingIntent("com.elrelor.android.mindfulness.STOP_ALL", REQUEST_CODE + 30))
            .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(sessionToken)
                .setShowActionsInCompactView(0))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setShowWhen(false)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setSound(null)
            .setOngoing(playing)
            .setAutoCancel(false);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        addPlayPauseAction(builder, playing);
        return builder.build();
    }

    /**
     * Exactly one action is added, so index 0 in the compact view always refers to it.
     */
    private void addPlayPauseAction(NotificationCompat.Builder builder, boolean playing) {
        if (playing) {
            builder.addAction(new NotificationCompat.Action(
                com.elrelor.android.R.drawable.ic_mini_pause,
                "暂停",
                buildServicePendingIntent("com.elrelor.android.mindfulness.PAUSE_MAIN", REQUEST_CODE + 10)
            ));
            return;
        }
        builder.addAction(new NotificationCompat.Action(
            com.elrelor.android.R.drawable.ic_mini_play,
            "播放",
            buildServicePendingIntent("com.elrelor.android.mindfulness.RESUME_MAIN", REQUEST_CODE + 11)
        ));
    }

    private PendingIntent createContentIntent() {
        // 点击通知进入正念冥想页
        Intent intent = new Intent(service, MindfulnessActivity.class);
        return PendingIntent.getActivity(
            service,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private PendingIntent buildServicePendingIntent(String action, int requestCode) {
        Intent intent = new Intent(service, MindfulnessPlaybackService.class).setAction(action);
        // From O onward, getForegroundService starts the service as a foreground service, which
        // the service must follow with startForeground. Older releases use a plain service start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(
                service,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );
        }
        return PendingIntent.getService(
            service,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
    }

    private void createNotificationChannelIfNeeded() {
        // Channels exist only from O, so earlier releases and a missing manager skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationManager == null) {
            return;
        }
        NotificationChannel existing = notificationManager.getNotificationChannel(CHANNEL_ID);
        if (existing != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(
            CHANNEL_ID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_LOW
        );
        channel.setImportance(NotificationManager.IMPORTANCE_LOW);
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableVibration(false);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Either source is enough. For example, a PAUSED session state while the service reports
     * playing still counts as playing.
     */
    private boolean isPlaying() {
        boolean sessionPlaying = playbackState != null && playbackState.getState() == PlaybackStateCompat.STATE_PLAYING;
        return sessionPlaying || service.isMindfulnessPlaying();
    }

    private void ensureLargeIcon(String url) {
        // Only normalizes null to "". The load below still uses the original url, which has the
        // same non-empty value here.
        String safeUrl = TextUtils.isEmpty(url) ? "" : url;
        if (TextUtils.isEmpty(safeUrl)) {
            clearLargeIconTarget();
            largeIcon = null;
            largeIconUrl = "";
            loadingLargeIconUrl = "";
            return;
        }
        // With the same URL, the method returns early when the bitmap is already present or its
        // load is still pending. It reloads only when an earlier load failed, which leaves both
        // the bitmap and the loading marker empty.
        if (TextUtils.equals(safeUrl, largeIconUrl)) {
            // 图片相同且已经加载完成时，只需要复用原位图刷新通知即可。
            if (largeIcon != null) {
                return;
            }
            if (TextUtils.equals(safeUrl, loadingLargeIconUrl)) {
                return;
            }
        }
        // A new or retried URL cancels the previous request first. For example, after loading "A",
        // a request for "B" clears A's target, and a late result for A is then dropped by the URL
        // check below.
        clearLargeIconTarget();
        largeIcon = null;
        largeIconUrl = safeUrl;
        loadingLargeIconUrl = safeUrl;
        String targetUrl = safeUrl;
        largeIconTarget = new CustomTarget<Bitmap>(256, 256) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A stale result for a URL no longer wanted is discarded.
                if (!TextUtils.equals(targetUrl, largeIconUrl)) {
                    return;
                }
                largeIcon = resource;
                loadingLargeIconUrl = "";
                service.updateMediaSessionMetadata(largeIcon);
                // Refreshes only if a notification was already started.
                startNotification(false);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Clearing the loading marker lets the next notification build try this URL again.
                if (TextUtils.equals(targetUrl, largeIconUrl)) {
                    loadingLargeIconUrl = "";
                }
            }
        };
        Glide.with(service)
            .asBitmap()
            .load(url)
            .apply(new RequestOptions().override(256, 256).centerCrop())
            .into(largeIconTarget);
    }

    private void clearLargeIconTarget() {
        if (largeIconTarget == null) {
            return;
        }
        try {
            // Failures while clearing are ignored, so teardown can continue.
            Glide.with(service).clear(largeIconTarget);
        } catch (Exception ignored) {
        }
        largeIconTarget = null;
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private void registerScreenReceiver() {
        if (receiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.setPriority(100);
        service.registerReceiver(this, filter);
        receiverRegistered = true;
        Log.e(TAG, "mindfulness screen receiver registered");
    }

    private void unregisterScreenReceiver() {
        if (!receiverRegistered) {
            return;
        }
        try {
            service.unregisterReceiver(this);
        } catch (IllegalArgumentException ignored) {
        }
        receiverRegistered = false;
        Log.e(TAG, "mindfulness screen receiver unregistered");
    }

    /**
     * Picks the status-bar icon from the lowercased Build.MANUFACTURER and the SDK level; checks
     * run in order and the first match wins. The N-only check for one manufacturer comes before
     * that manufacturer's general branch, so on N that device gets the status icon instead of the
     * black-alpha logo. Unmatched manufacturers get the no-alpha logo.
     */
    private static int getSmallIconResId() {
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (TextUtils.equals("google", brand)) {
            return com.elrelor.android.R.drawable.ic_status_google;
        }
        // 按厂商和系统版本选择状态栏小图标
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N && TextUtils.equals("xiaomi", brand)) {
            return com.elrelor.android.R.drawable.ic_status_google;
        }
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && TextUtils.equals("huawei", brand)) {
            return com.elrelor.android.R.drawable.ic_status_google;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.equals("samsung", brand)) {
            return com.elrelor.android.R.drawable.ic_status_google;
        }
        if (TextUtils.equals("xiaomi", brand)) {
            return com.elrelor.android.R.drawable.ic_logo_black_alpha;
        }
        if (TextUtils.equals("oneplus", brand)) {
            return com.elrelor.android.R.drawable.ic_status_google;
        }
        return com.elrelor.android.R.drawable.ic_logo_no_alpha;
    }
}
