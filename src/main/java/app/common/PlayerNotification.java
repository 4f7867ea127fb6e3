/*
 * Builds and manages the ongoing player notification: a custom RemoteViews layout with play,
 * pause, forward and close buttons, each sending a broadcast limited to this app's package. A
 * receiver registered as not exported listens for the same four action strings, so
 * createPlayerIntentFilter and buildNotification must stay in step. The singleton caches the
 * notification manager, the receiver, the inflated RemoteViews and the last entity shown, so
 * buildNotification and the show-button methods all change the same views. On API 26 and above,
 * createChannels must run before the notification is posted.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.view.receiver.KLXPlayerBroadcastReceiver;

import io.galvafen.utils.util.Systems;

public class PlayerNotification {

    /**
     * buildNotification posts to this channel, so createPlayerChannel must have run on API 26 and
     * above.
     */
    public static final String PLAYER_CHANNEL_ID = "player";
    public static final String SUBSCRIBE_CHANNEL_ID = "subscribe";
    /**
     * Fallback used when Systems.getPackageInfo returns null.
     */
    public static final String APP_PACKAGE = "com.elrelor.android";
    public static PlayerNotification instance;

    /**
     * -1 means no notification is tracked; cancelNotification does nothing while it holds that
     * value.
     */
    public int notificationId = -1;
    public NotificationManager notificationManager = null;
    public KLXPlayerBroadcastReceiver receiver;
    public RemoteViews controlViews;
    public MediaDataEntity currentEntity;

    public static PlayerNotification getInstance() {
        if (instance == null) {
            instance = new PlayerNotification();
        }
        return instance;
    }

    public void cancelNotification() {
        // With no tracked notification, the receiver is left registered and the cached views are
        // kept.
        if (notificationId == -1) {
            return;
        }
        // The receiver is unregistered before the notification is cancelled. Clearing controlViews
        // afterwards makes the next build inflate a fresh layout.
        unregisterReceiver();
        getNotificationManager().cancel(notificationId);
        controlViews = null;
        notificationId = -1;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public final void createChannel(NotificationChannel channel) {
        NotificationManager manager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            // Cached after the first lookup and reused by cancelNotification.
            notificationManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public String getAppPackageName() {
        PackageInfo packageInfo = Systems.getPackageInfo(AppContext.getInstance());
        // Systems.getPackageInfo may return null, and the constant is used in that case.
        return packageInfo != null ? packageInfo.packageName : APP_PACKAGE;
    }

    public IntentFilter createPlayerIntentFilter() {
        IntentFilter filter = new IntentFilter();
        // These four action strings must match the Intents created in buildNotification. The
        // forward action is spelled differently from the other three, and both places use that
        // same spelling.
        filter.addAction("kang_lixiang_player_play");
        filter.addAction("kang_lixiang_player_pause");
        filter.addAction("kang_li_xiang_player_forward");
        filter.addAction("kang_lixiang_player_close");
        return filter;
    }

    public KLXPlayerBroadcastReceiver getReceiver() {

        if (receiver == null) {
            receiver = new KLXPlayerBroadcastReceiver();
        }
        return receiver;
    }

    public RemoteViews getControlViews() {

        if (controlViews == null) {
            // Created once and reused, so visibility and text changes from earlier calls persist
            // until cancelNotification clears it.
            controlViews = new RemoteViews(getAppPackageName(), R.layout.item_player_control_notify);
        }
        return controlViews;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public void createSubscribeChannel() {
        // Visible channel name "通知" with default importance.
        createChannel(new NotificationChannel(SUBSCRIBE_CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
    }


    public void createChannels() {
        // Channels exist only from API 26, so on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createPlayerChannel();
            createSubscribeChannel();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createPlayerChannel() {
        // Default importance, with lights, vibration and sound turned off below, so updates to the
        // playing notification stay silent.
        NotificationChannel channel = new NotificationChannel(PLAYER_CHANNEL_ID, "播放器", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(false);
        channel.enableVibration(false);

        channel.setDescription("no sound");
        channel.setSound(null, null);
        createChannel(channel);
    }


    public Notification buildNotification(MediaDataEntity entity, boolean isPlaying) {
        // Remembered so the singleton keeps a reference to the entity it last displayed.
        currentEntity = entity;
        Intent playIntent = new Intent("kang_lixiang_player_play");
        Intent forwardIntent = new Intent("kang_li_xiang_player_forward");
        Intent pauseIntent = new Intent("kang_lixiang_player_pause");
        Intent closeIntent = new Intent("kang_lixiang_player_close");
        String packageName = getAppPackageName();
        // Setting the package makes each broadcast reach only this app, which the not-exported
        // receiver needs.
        playIntent.setPackage(packageName);
        forwardIntent.setPackage(packageName);
        pauseIntent.setPackage(packageName);
        closeIntent.setPackage(packageName);


        // All four share request code 0 but have different actions, so the system keeps them as
        // separate PendingIntents.
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(AppContext.getInstance(), 0, playIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(AppContext.getInstance(), 0, forwardIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(AppContext.getInstance(), 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(AppContext.getInstance(), 0, closeIntent, PendingIntent.FLAG_IMMUTABLE);

        RemoteViews views = getControlViews();

        // Each button in the layout gets its own broadcast; forward is wired to the forward action
        // and pause to the pause action.
        views.setOnClickPendingIntent(R.id.ib_play, playPendingIntent);
        views.setOnClickPendingIntent(R.id.ib_forward, nextPendingIntent);
        views.setOnClickPendingIntent(R.id.ib_close, closePendingIntent);
        views.setOnClickPendingIntent(R.id.ib_pause, stopPendingIntent);

        updateTitles(entity);
        // Only one of play and pause is visible at a time; isPlaying shows pause.
        if (isPlaying) {
            showPauseButton();
        } else {
            showPlayButton();
        }
        // setOngoing keeps the notification from being swiped away, and setOnlyAlertOnce avoids
        // re-alerting when it is rebuilt with new state.
        Notification notification = new NotificationCompat.Builder(AppContext.getInstance(), PLAYER_CHANNEL_ID)
                .setContentTitle("悦听")
                .setContentText("悦听音乐播放")
                .setSmallIcon(R.drawable.ic_launcher)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setLargeIcon(BitmapFactory.decodeResource(AppContext.getInstance().getResources(), R.drawable.ic_launcher))
                .setContentIntent(createContentIntent())
                .setContent(views)
                .build();

        return notification;
    }

    /**
     * 注册播放器通知的receiver
     */
    public void registerReceiver() {
        KLXPlayerBroadcastReceiver receiver = getReceiver();
        IntentFilter filter = createPlayerIntentFilter();

        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver, which
        // matches the package-limited Intents.
        ContextCompat.registerReceiver(AppContext.getInstance(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void showPlayButton() {
        // Hides pause and shows play. The change reaches the screen only when the notification is
        // built and posted again.
        getControlViews().setViewVisibility(R.id.ib_pause, View.GONE);
        getControlViews().setViewVisibility(R.id.ib_play, View.VISIBLE);
    }


    public void showPauseButton() {

        if (getControlViews() == null) {
            return;
        }
        getControlViews().setViewVisibility(R.id.ib_pause, View.VISIBLE);
        getControlViews().setViewVisibility(R.id.ib_play, View.GONE);
    }

    public void unregisterReceiver() {
        if (getReceiver() != null) {
            // Unregisters whatever getReceiver returns, then clears the field so the next
            // registerReceiver gets a new instance.
            AppContext.getInstance().unregisterReceiver(getReceiver());
        }
        receiver = null;
    }


    /**
     * 设置更新title
     */
    public void updateTitles(MediaDataEntity entity) {
        if (entity == null) {
            return;
        }
        String title1;
        String title2;
        // The result of CourseHelper.isAvailableStatus chooses between the available-title fields
        // and the catalog and course names for the two text lines.
        if (CourseHelper.isAvailableStatus(entity.getContentType())) {
            title1 = entity.getAvailableTitle();
            title2 = entity.getAvailableTypeName();
        } else {
            title1 = entity.getCatalogName();
            title2 = entity.getCoursesName();

        }
        // Only the cached views change here; the notification shows the new text after it is
        // rebuilt and posted.
        getControlViews().setTextViewText(R.id.iv_title1, title1);
        getControlViews().setTextViewText(R.id.iv_title2, title2);
    }


    public PendingIntent createContentIntent() {
        // Opens the app's launch activity when the notification body is tapped.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request code
        // 0.
        Intent intent = AppContext.getInstance().getPackageManager().getLaunchIntentForPackage(getAppPackageName());
        return PendingIntent.getActivity(AppContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }


}
