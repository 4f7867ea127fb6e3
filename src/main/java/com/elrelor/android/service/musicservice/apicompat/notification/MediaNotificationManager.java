/*
 * Builds and refreshes one media-playback notification for the music service: either a system
 * MediaStyle notification or a custom RemoteViews layout, chosen from a stored preference on each
 * refresh. A MediaControllerCompat bound to the service's session sends metadata and
 * playback-state changes into startNotification. That method builds and posts the notification
 * without a cover, then asks Glide for the cover art and posts again when the image arrives. The
 * counter mNotifyGen is captured before each image load and bumped on cancel, stop and destroy, so
 * a late image callback is dropped instead of re-posting a removed notification. The object is
 * also the BroadcastReceiver for notification buttons and screen on/off, and several one-shot
 * flags, cleared by their getters, steer how foreground is dropped. bindSession must run first,
 * because initMediaInfo refuses to build without a controller.
 */
package com.elrelor.android.service.musicservice.apicompat.notification;

import app.util.AppPrefs;
import app.util.DeviceUtils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.service.musicservice.utils.SettingConfig;
import com.elrelor.android.service.musicservice.interfacedoc.ObjectLifecycleListener;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;



/**
 * <p>
 * 统一处理通知栏UI
 * 通过onReceive直接接收广播
 * </p>
 */
public class MediaNotificationManager extends BroadcastReceiver implements
    ObjectLifecycleListener {

  private static final String TAG = "MediaNotification";

  /**
   * Every notify, cancel and startForeground call here uses this one id, so each build replaces
   * the posted notification instead of adding a second one.
   */
  private static final int NOTIFICATION_ID = 20200310;
  /**
   * Base request code: the service actions use REQUEST_CODE + 1 to + 5, so each of those
   * PendingIntents keeps its own slot and one does not overwrite another.
   */
  private static final int REQUEST_CODE = 100;
  /**
   * Shared by both builders and by the channel setup done on API 26 and above.
   */
  private static final String CHANNEL_ID = "soundscape_notice_player";

  /**
   * Set from PowerManager.isInteractive in the constructor, then kept current by the screen on/off
   * broadcasts in onReceive.
   */
  private boolean isScreenOn;

  private final MusicService mMusicService;
  /**
   * bindSession compares against this to skip rebinding the same session; setNotification also
   * hands it to MediaStyle, where it is null after unbinding.
   */
  private MediaSessionCompat.Token mSessionToken;
  private MediaControllerCompat mMediaController;
  private MediaControllerCompat.TransportControls mTransportControls;

  private NotificationManager mNotificationManager;
  /**
   * Re-read from the controller at the start of every build, so the callback's copy only decides
   * whether a refresh runs.
   */
  private MediaMetadataCompat mMediaMetadata;
  /**
   * Set by state callbacks and re-read from the controller in setTextInfoNotification; together
   * with the service's own isPlaying, it picks the play or pause button.
   */
  private PlaybackStateCompat mPlaybackState;
  private CharSequence title;
  private CharSequence subTitle;
  private CharSequence author;
  private CharSequence desc = "";
  /**
   * One-shot flags: setOngoing and setIsLoginInOutDestroy raise them, and their getters return the
   * value and clear it, so each one affects a single later read.
   */
  private boolean isOngoing;
  private boolean isLoginInOutDestroy;
  private boolean isNotReset;
  // 完成后是否继续播放
  private boolean isCompleteContinue = true;

  /**
   * The last notification built; executeNotify posts nothing while it is still null.
   */
  private Notification notification;
  /**
   * setNotification replaces this on every system-style build; the custom path reuses it and
   * recreates it only on a start or when it is null.
   */
  private NotificationCompat.Builder notificationBuilder;

  /**
   * 通知栏样式，0为系统样式，非0为自定义样式
   */
  private int type;
  private PendingIntent mPreviousIntent;

  private PendingIntent mNextIntent;

  private PendingIntent deleteIntent;

  // 播放
  private PendingIntent mPlayIntent;

  // 后退
  private PendingIntent mFallBackPi;

  private PendingIntent mForwardPi;

  private PendingIntent mPauseIntent;

  /**
   * initViewIntent replaces all three views on each custom build, so any reference kept from
   * outside goes stale after the next refresh.
   */
  public RemoteViews mNotifiPlayerMiniView;
  public RemoteViews mNotifiPlayerBigView;
  public RemoteViews mHeadPlayerBigView;

  /**
   * Click target of the custom layout's play button; setNotifyBtnForCustom points it at the pause
   * broadcast while playing and at the play service intent otherwise.
   */
  private PendingIntent mPlayPi;

  /**
   * Filled from the description's icon URI; when empty, both image loads fall back to the launcher
   * icon resource.
   */
  private CharSequence artUrl = "";
  /**
   * Set by a start build and by the cancel paths; stopNotification calls stopForeground only while
   * this is set, then clears it, so a second stop call does nothing.
   */
  private boolean mStarted = false;

  /**
   * Generation counter: image callbacks compare their captured copy with it and drop the result if
   * a cancel, stop or destroy happened in between.
   */
  private int mNotifyGen;

  private static final boolean isAllowToStop = false;

  /**
   * Pixel size of the 48dp dimension, used as the cover target size for the custom layout. It is
   * assigned before the null check in the constructor so the final field is always set.
   */
  private final int dp48;

  /**
   * Set by onInit and cleared by destroy; isDestroed returns its inverse.
   */
  private boolean mIsNotDestroyed;

  /**
   * Tells whether the callback is registered on the current controller, so it is not unregistered
   * twice or registered twice on the same controller.
   */
  private boolean callbackAttached = false;

  public void bindSession(@NonNull MediaSessionCompat.Token token) {
    MediaSessionCompat.Token old = mSessionToken;
    // Binding the same token again does nothing, so repeated calls do not re-register callbacks or
    // trigger a refresh.
    if (old != null && old.equals(token)) {
      return;
    }
    // Detach from the old controller first, so the previous session stops driving this
    // notification before the new one is attached.
    if (mMediaController != null && callbackAttached) {
      try {
        mMediaController.unregisterCallback(mMediaControllerCallBack);
      } catch (Exception ignored) {
      }
      callbackAttached = false;
    }
    mSessionToken = token;
    // If creating the controller or registering fails, the exception is printed and the refresh
    // below still runs with whatever controller field remains.
    try {
      mMediaController = new MediaControllerCompat(mMusicService, token);
      mTransportControls = mMediaController.getTransportControls();
      mMediaController.registerCallback(mMediaControllerCallBack);
      callbackAttached = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Refresh with isStart false: the notification is posted or updated without asking the service
    // to enter the foreground.
    startNotification(false);
  }

  public void unbindSession() {
    detachController();
  }

  //region register callback

  private final MediaControllerCompat.Callback mMediaControllerCallBack =
      new MediaControllerCompat.Callback() {

        @Override
        public void onMetadataChanged(MediaMetadataCompat info) {
          // Skip only when there was no metadata and still is none; a change from some metadata to
          // null still rebuilds.
          if (mMediaMetadata == null && info == null) {
            return;
          }
          mMediaMetadata = info;
          startNotification(false);
        }

        @Override
        public void onSessionDestroyed() {
          // Clears the session-derived fields, so initMediaInfo refuses further builds until
          // bindSession supplies a new token.
          super.onSessionDestroyed();
          try {
            if (mMediaController != null) {
              mMediaController.unregisterCallback(this);
            }
          } catch (Exception ignored) {
          }
          mMediaController = null;
          mTransportControls = null;
          mSessionToken = null;
          mMediaMetadata = null;
        }

        @Override
        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
         // Every playback-state change goes through the foreground decision before any rebuild.
         dealStateForSendNF(state);
        }
      };

  /**
   * 处理状态以发送前台通知
   */
  private void dealStateForSendNF(@Nullable final PlaybackStateCompat state) {
    // The state is stored before the guards, so later builds see it even when this call returns
    // early.
    mPlaybackState = state;

    if (mMusicService == null) {
      return;
    }

    if (state == null) {
      return;
    }

    // Read from the state's extras; when there are no extras or the key is missing, this stays
    // false.
    boolean isStopForeground = false;
    final Bundle playbackStateBundle = state.getExtras();
    if (playbackStateBundle != null) {
      isStopForeground = playbackStateBundle.getBoolean("isStopForeground");
    }

    // Both getters consume their flags, so a user pause or a "don't continue" setting applies to
    // this one state change only and then reverts to the defaults (false and true).
    final boolean isSwitchMusic = getCompleteContinue();
    final boolean isUserPause = getIsUserPause();
    final boolean appInBackground = DeviceUtils.isAppInBackground(AppContext.getAppContext());
    final boolean isNewPlayer = mMusicService.getIsNewPlayer();

    // Cancel if the user paused, or if the state asks to stop foreground while an existing player
    // runs in the foreground app with the screen on, or if completion should not continue.
    // Example: after the pause button, isUserPause is true, so isCancel becomes true whatever the
    // other values are.
    boolean isCancel = false;
    AppContext.logPlayback("completeContinue=" + isSwitchMusic);
    if (isUserPause) {
      isCancel = true;
      AppContext.logPlayback("userPause");
    } else {
      if (isStopForeground && !isNewPlayer && !appInBackground
          && mMusicService.isScreenStateOn()) {
        isCancel = true;
      } else if (!isSwitchMusic) {
        isCancel = true;
      }
    }

    // Also consumed on read; set by the close button or by setIsLoginInOutDestroy just before the
    // pause that leads to this callback.
    final boolean mIsLoginOutDestroy = getIsLoginInOutDestroy();
    AppContext.logPlayback(
        "nf-appInBackground=" + appInBackground + ", isStopForeground=" + isStopForeground
            + ", isNewPlayer=" + isNewPlayer
            + ", ScreenStateOn=" + mMusicService.isScreenStateOn());

    // A plain cancel passes false to stopForegroundCompat; the logout or close case passes true,
    // whatever isCancel is. Example: close button, then pause, then this callback, which takes the
    // second branch.
    if (isCancel && !mIsLoginOutDestroy) {
      AppContext.logPlayback("stopForegroundNF1");
      mMusicService.stopForegroundCompat(false);
    } else if (mIsLoginOutDestroy) {
      AppContext.logPlayback("stopForegroundNF2");
      mMusicService.stopForegroundCompat(true);
    }
    // In the logout or close case no rebuild runs, so the notification that the close handler
    // cancelled is not posted again.
    if (!mIsLoginOutDestroy) {
      startNotification(false);
    }
  }

  private boolean isUserPause = false;

  /**
   * Returns the flag set by the pause broadcast and clears it in the same call.
   */
  private boolean getIsUserPause() {
    final boolean isPause = this.isUserPause;
    this.isUserPause = false;
    return isPause;
  }

  //endregion

  private PendingIntent buildServicePI(Context context, String action, int reqCode) {
    // Builds a PendingIntent that starts MusicService with the given action. On API 26 and above
    // it uses getForegroundService so a tap can start the service from the background.
    // FLAG_IMMUTABLE is required on newer platforms, and FLAG_UPDATE_CURRENT reuses the slot for
    // the same request code.
    final Intent pi = new Intent(context, MusicService.class).setAction(action);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return PendingIntent
          .getForegroundService(context, reqCode, pi, PendingIntent.FLAG_UPDATE_CURRENT |
              PendingIntent.FLAG_IMMUTABLE);
    } else {
      return PendingIntent
          .getService(context, reqCode, pi, PendingIntent.FLAG_UPDATE_CURRENT |
              PendingIntent.FLAG_IMMUTABLE);

    }
  }

  private PendingIntent createContentIntent() {
    // Opens this app's launch activity. It returns null when there is no PackageManager, no launch
    // intent, or on any exception, and the builders then get a null content intent.
    try {
      final PackageManager pm = mMusicService.getPackageManager();
      if (pm == null) {
        return null;
      }
      final Intent openUI = pm.getLaunchIntentForPackage(mMusicService.getPackageName());
      if (openUI == null) {
        return null;
      }
      openUI.setPackage(AppContext.getInstance().getPackageName()).setFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK
              | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      // FLAG_CANCEL_CURRENT replaces the previous PendingIntent on every build, so each posted
      // notification carries a fresh one.
      return PendingIntent
          .getActivity(mMusicService, REQUEST_CODE, openUI,
              PendingIntent.FLAG_CANCEL_CURRENT |
                  PendingIntent.FLAG_IMMUTABLE);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
    return null;
  }

  public MediaNotificationManager(MusicService musicService) {
    mMusicService = musicService;
    dp48 = app.common.ResourceUtils.getDimensionPixelSize(R.dimen.dp_48);
    // With a null service or no NotificationManager, construction stops early: no intents or views
    // are created and the receiver is never registered.
    if (musicService == null) {
      return;
    }

    initNotifyManager();

    if (mNotificationManager == null) {
      return;
    }
    initViewIntent();

    // 创建时移除已有通知
    try {
      // Removes any notification left under the same id, so a new instance starts from nothing on
      // screen.
      mNotificationManager.cancel(NOTIFICATION_ID);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // 初始化屏幕是否亮起
    PowerManager powerManager = (PowerManager) mMusicService.getSystemService(Context.POWER_SERVICE);
    if (powerManager != null) {
      isScreenOn = powerManager.isInteractive();
    }
    Log.v(TAG, "isScreenOn = " + isScreenOn);
    // 加入广播接收
    receiverInstance();
  }

  /**
   * System-style build in two phases: build and post at once without a cover (entering the
   * foreground if isStart), then load the cover and post again.
   */
  private void createNotification(final boolean isStart) {
    if (!initNotificationBase(isStart)) {
      return;
    }
    setNotification(null);
    if (isStart) {
      AppContext.logPlayback("createNF1");
      mMusicService.startForegroundCompat(NOTIFICATION_ID, notification);
    }
    executeNotify();

    // Captured before the async load; the callbacks ignore their result if any cancel, stop or
    // destroy has bumped the counter since.
    final int gen = mNotifyGen;
    final RequestBuilder<Drawable> imageRB;
    if (!TextUtils.isEmpty(artUrl)) {
      imageRB = Glide.with(mMusicService).load(artUrl);
    } else {
      imageRB = Glide.with(mMusicService).load(R.drawable.ic_launcher);
    }
    // override(Integer.MIN_VALUE) is Glide's original-size value, so the cover is loaded at its
    // full size for setLargeIcon.
    imageRB.apply(new RequestOptions()
        .override(Integer.MIN_VALUE).dontAnimate()).into(new CustomTarget<Drawable>() {
      @Override
      public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        AppContext.logPlayback("nbitmap2");
        if (gen != mNotifyGen) {
          return;
        }
        // On failure the notification is rebuilt without a bitmap, which also picks up any state
        // that changed while the load ran.
        setNotification(null);
        executeNotify();
      }

      @Override
      public void onResourceReady(@NonNull Drawable resource,
          @Nullable Transition<? super Drawable> transition) {
        AppContext.logPlayback("nbitmap1");
        if (gen != mNotifyGen) {
          return;
        }
        final Bitmap bitmap = ((BitmapDrawable) resource.getCurrent()).getBitmap();
        setNotification(bitmap);
        executeNotify();
      }

      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {
      }
    });
  }

  /**
   * 实际发送通知的方法
   */
  @SuppressLint("NotificationPermission")
  private void executeNotify() {
    // Posting under the fixed id replaces the previous notification; nothing is posted if the
    // manager or the built notification is missing.
    if (mNotificationManager != null && notification != null) {
      AppContext.logPlayback("executeNotified");
      mNotificationManager.notify(NOTIFICATION_ID, notification);
    }
  }

  public void stopNotification(boolean isForeground) {
    // When isForeground is true, bump the generation, cancel, and set mStarted, so the block below
    // always reaches stopForeground; this depends on a NotificationManager being present.
    if (isForeground) {
      AppContext.logPlayback("stopNF1");
      mNotifyGen++;
      if (mNotificationManager != null) {
        try {
          mStarted = true;
          mNotificationManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // With isForeground false, stopForeground runs only if a start build happened. Example:
    // startNotification(), then stopNotification(false), calls stopForeground(false) once; a
    // second call finds mStarted false and skips it.
    if (mStarted) {
      AppContext.logPlayback("stopNF2");
      mStarted = false;
      mMusicService.stopForeground(isForeground);
    }
  }

  public void cancelNotification() {
    if (mNotificationManager != null) {
      AppContext.logPlayback("cancelNF");
      // Bumps the generation so cover loads still in flight cannot post again, and sets mStarted
      // so a later stopNotification still reaches stopForeground.
      mNotifyGen++;
      try {
        mStarted = true;
        mNotificationManager.cancel(NOTIFICATION_ID);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 以前台方式启动通知
   */
  public void startNotification() {
    AppContext.logPlayback("startNotification");
    // Foreground variant: the built notification is handed to startForegroundCompat before it is
    // posted.
    startNotification(true);
  }

  /* 各类通知栏UI的初始化方法 */

  private void createNotificationForCustom(final boolean isStart) {

    // Custom-layout variant of createNotification with the same two phases and generation check.
    // The cover is cached on disk and sized to dp48 square for the layout's image view.
    if (!initNotificationBase(isStart)) {
      return;
    }

    // The builder is reused across refreshes and recreated only when starting. The RemoteViews are
    // recreated on every build, so no text or images carry over between builds.
    if (notificationBuilder == null || isStart) {
      notificationBuilder = new NotificationCompat.Builder(mMusicService,
          CHANNEL_ID);
    }

    setCustomNotification(null);
    if (isStart) {
      AppContext.logPlayback("createNF2");
      mMusicService.startForegroundCompat(NOTIFICATION_ID, notification);
    }
    executeNotify();

    // Captured before loading, as in createNotification.
    final int gen = mNotifyGen;
    final RequestBuilder<Drawable> imageRB;
    if (!TextUtils.isEmpty(artUrl)) {
      imageRB = Glide.with(mMusicService).load(artUrl)
          .diskCacheStrategy(DiskCacheStrategy.ALL);
    } else {
      imageRB = Glide.with(mMusicService).load(R.drawable.ic_launcher);
    }
    imageRB.apply(new RequestOptions()
        .override(dp48, dp48)
        .dontAnimate()).into(new CustomTarget<Drawable>() {

      @Override
      public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        AppContext.logPlayback("nbitmap4");
        if (gen != mNotifyGen) {
          return;
        }
        setCustomNotification(null);
        executeNotify();
      }

      @Override
      public void onResourceReady(@NonNull Drawable resource,
          @Nullable Transition<? super Drawable> transition) {
        if (gen != mNotifyGen) {
          return;
        }
        final Bitmap bitmap = ((BitmapDrawable) resource.getCurrent()).getBitmap();
        AppContext.logPlayback("nbitmap3");
        setCustomNotification(bitmap);
        executeNotify();
      }

      @Override
      public void onLoadCleared(@Nullable Drawable placeholder) {
      }
    });
  }

  private boolean initNotificationBase(boolean isStart) {
    // A controller is required. On API 26 and above the channel setup must succeed too, and
    // mStarted is raised only after both checks pass and only for a start.
    if (!initMediaInfo()) {
      return false;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !initNotificationForApi26()) {
      return false;
    }

    if (isStart) {
      this.mStarted = true;
    }
    return true;
  }

  /**
   * @return 是否初始化成功
   */
  private boolean initMediaInfo() {
    // Without a bound controller no build can run; bindSession is the only place that sets one.
    if (mMediaController == null) {
      return false;
    }
    // Registers the callback again if it is detached, for example after a registration failure,
    // then takes fresh transport controls from the current controller.
    if (!callbackAttached) {
      try {
        mMediaController.registerCallback(this.mMediaControllerCallBack);
        callbackAttached = true;
      } catch (Exception ignored) {
      }
    }
    mTransportControls = mMediaController.getTransportControls();

    return true;
  }

  /**
   * @return 是否成功初始化通知UI
   */
  @RequiresApi(api = Build.VERSION_CODES.O)
  private boolean initNotificationForApi26() {
    // Fetches the manager again, creates the channel if it is absent, then submits CHANNEL_ID once
    // more with low importance, no sound, no vibration and public lockscreen visibility.
    initNotifyManager();
    if (mNotificationManager != null) {
      createNotificationChannel();
    } else {
      return false;
    }
    NotificationChannel channel =
        new NotificationChannel(CHANNEL_ID,
            "通知栏播放器",
            NotificationManager.IMPORTANCE_LOW);
    channel.setImportance(NotificationManager.IMPORTANCE_LOW);

    channel.setSound(null, null);
    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    channel.enableVibration(false);
    mNotificationManager.createNotificationChannel(channel);
    return true;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  private void createNotificationChannel() {

    // Creates the channel only when none exists under CHANNEL_ID; an existing channel is left as
    // it is.
    NotificationChannel mChannel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
    if (mChannel == null) {

      mChannel = new NotificationChannel(CHANNEL_ID, "Ssc_Channel_ID",
          NotificationManager.IMPORTANCE_DEFAULT);

      mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

      mChannel.setDescription("Channel ID for Ssc");
      mChannel.setShowBadge(true);

      mNotificationManager.createNotificationChannel(mChannel);
    }
  }

  private void addPlayPauseAction(NotificationCompat.Builder builder) {

    // Counts as playing if the session state is STATE_PLAYING or the service reports playing.
    // Example: state PAUSED while service.isPlaying() is true still shows the pause button.
    final boolean tempPlaying = mPlaybackState != null && mPlaybackState.getState()
        == PlaybackStateCompat.STATE_PLAYING;

    final boolean isPlaying = mMusicService != null ? tempPlaying
        || mMusicService.isPlaying() : tempPlaying;

    final String label;
    final int icon;
    final PendingIntent intent;
    if (isPlaying) {
      label = app.common.ResourceUtils.getString(R.string.label_pause);
      icon = R.drawable.ic_mini_pause;
      // Pause goes out as a package-scoped broadcast to this receiver; play starts the service
      // with ACTION_PLAY.
      intent = mPauseIntent;
    } else {
      label = app.common.ResourceUtils.getString(R.string.label_play);
      icon = R.drawable.ic_mini_play;
      intent = mPlayIntent;
    }
    builder.addAction(
        new NotificationCompat.Action(icon, label, intent));
  }

  private void setNotificationPlaybackState(NotificationCompat.Builder builder) {
    final boolean tempPlayer = mPlaybackState != null && mPlaybackState.getState()
        == PlaybackStateCompat.STATE_PLAYING;
    // Same playing test as addPlayPauseAction. isOngoing() consumes the setOngoing flag, so a
    // forced ongoing applies to one build only.
    final boolean isPlaying = mMusicService != null ? tempPlayer
        || mMusicService.isPlaying() : tempPlayer;
    final boolean ongoing = isOngoing();
    Log.v("musicLook", "ongoing=" + ongoing);
    builder.setOngoing(ongoing || isPlaying)
        .setAutoCancel(false);
  }

  private void setNotifyBtnForSwitch() {
    // Uses the same condition as startNotification, with type as stored by that method, so the
    // buttons match the style being built.
    if (type == 0 || MusicManager.getInstance().isSpecNotifiStation()) {
      setNotifyBtn();
    } else {
      setNotifyBtnForCustom();
    }
  }

  private void setNotifyBtn() {
    if (notificationBuilder == null) {
      return;
    }
    // Action order sets the indices: 0 fall back, 1 previous, 2 play/pause, 3 next, 4 forward.
    // setShowActionsInCompactView refers to these indices, so reordering or removing an action
    // changes the compact buttons.
    notificationBuilder.clearActions();

    // 始终显示快退和上一首
    {
      // 添加后退
      notificationBuilder.addAction(R.drawable.ic_player_reverse15_sec_new,
          mMusicService.getString(R.string.label_fall_back), mFallBackPi);

      // 添加上一首
      notificationBuilder.addAction(R.drawable.ic_pre_music, "", mPreviousIntent);
    }

    // 播放暂停
    addPlayPauseAction(notificationBuilder);

    // 添加下一首
    notificationBuilder.addAction(R.drawable.ic_next_music,
        mMusicService.getString(R.string.label_next), mNextIntent);

    // 添加快进
    notificationBuilder.addAction(R.drawable.ic_player_forward15_sec_new,
        mMusicService.getString(R.string.label_forward), mForwardPi);
  }

  // 自定义样式下切换播放/暂停按钮
  private void setNotifyBtnForCustom() {
    // Swaps the play icon on both custom views and points mPlayPi at the pause or play intent. It
    // must run after initViewIntent and before setCustomNotification binds mPlayPi to the play
    // button.
    if (mMusicService == null) {
      return;
    }
    if (notificationBuilder != null) {
      notificationBuilder.clearActions();
    }
    if (mMusicService.getApplicationContext() == null) {
      return;
    }

    final boolean tempPlaying = mPlaybackState != null && mPlaybackState.getState()
        == PlaybackStateCompat.STATE_PLAYING;
    if (tempPlaying || mMusicService.isPlaying()) {
      mNotifiPlayerBigView.setImageViewResource(R.id.notice_player_play_iv,
          R.drawable.ic_mini_pause);
      mNotifiPlayerMiniView.setImageViewResource(R.id.notice_player_play_iv,
          R.drawable.ic_mini_pause);
      mPlayPi = mPauseIntent;
    } else {
      mNotifiPlayerBigView.setImageViewResource(R.id.notice_player_play_iv,
          R.drawable.ic_mini_play);
      mNotifiPlayerMiniView.setImageViewResource(R.id.notice_player_play_iv,
          R.drawable.ic_mini_play);
      mPlayPi = mPlayIntent;
    }
  }

  private void initViewIntent() {
    String pkg = mMusicService.getPackageName();
    // Pause and delete broadcasts are limited to this package and match the actions registered in
    // receiverInstance, so they arrive in onReceive.
    mPauseIntent = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
        new Intent("com.soundscape.pause").setPackage(pkg), PendingIntent.FLAG_CANCEL_CURRENT |
            PendingIntent.FLAG_IMMUTABLE);

    new Intent(mMusicService, MusicService.class).setAction("com.soundscape.play").setPackage(pkg);

    mPlayIntent = buildServicePI(mMusicService, SettingConfig.ACTION_PLAY, REQUEST_CODE + 1);

    mPreviousIntent = buildServicePI(mMusicService, SettingConfig.ACTION_PREV, REQUEST_CODE + 2);

    mNextIntent = buildServicePI(mMusicService, SettingConfig.ACTION_NEXT, REQUEST_CODE + 3);

    mFallBackPi = buildServicePI(mMusicService, SettingConfig.ACTION_FALL_BACK, REQUEST_CODE + 4);

    mForwardPi = buildServicePI(mMusicService, SettingConfig.ACTION_FORWARD, REQUEST_CODE + 5);

    deleteIntent = PendingIntent.getBroadcast(mMusicService, 1100,
        new Intent("com.soundscape.delete").setPackage(pkg),
        PendingIntent.FLAG_CANCEL_CURRENT |
            PendingIntent.FLAG_IMMUTABLE);

    // Default click target for play; the custom build replaces it once it knows whether playback
    // is running.
    mPlayPi = mPlayIntent;

    final PendingIntent closePI = PendingIntent.getBroadcast(mMusicService, REQUEST_CODE,
        new Intent("ACTION_CLOSE_NOTIFICATION"), PendingIntent.FLAG_CANCEL_CURRENT |
            PendingIntent.FLAG_IMMUTABLE);

    // New RemoteViews are created on each call, so text, bitmaps and click targets set on older
    // views are dropped.
    mNotifiPlayerMiniView = new RemoteViews(mMusicService.getPackageName(),
        R.layout.notice_music_new_mini_player);
    mNotifiPlayerBigView = new RemoteViews(mMusicService.getPackageName(),
        R.layout.notice_music_new_player);
    mHeadPlayerBigView = new RemoteViews(mMusicService.getPackageName(),
        R.layout.notice_music_header);

    // 初始化Action
    mNotifiPlayerMiniView.setOnClickPendingIntent(
        R.id.notice_fall_back, mFallBackPi);
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.notice_fall_back,
        mFallBackPi);

    mNotifiPlayerMiniView.setOnClickPendingIntent(
        R.id.notice_last_btn, mPreviousIntent);
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.notice_last_btn,
        mPreviousIntent);

    mNotifiPlayerMiniView.setOnClickPendingIntent(R.id.notice_player_play,
        mPlayPi);
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.notice_player_play,
        mPlayPi);

    mNotifiPlayerMiniView.setOnClickPendingIntent(R.id.notice_player_next,
        mNextIntent);
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.notice_player_next,
        mNextIntent);

    mNotifiPlayerMiniView.setOnClickPendingIntent(R.id.notice_forward_btn,
        mForwardPi);
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.notice_forward_btn,
        mForwardPi);

    mNotifiPlayerMiniView.setOnClickPendingIntent(R.id.iv_close_mini_notice,
        closePI);
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.iv_close_notice, closePI);
  }

  // 注册接收
  @SuppressLint("UnspecifiedRegisterReceiverFlag")
  private void receiverInstance() {
    // The isReceiver flag keeps the receiver from being registered twice; destroy clears it after
    // unregistering.
    if (!isReceiver) {
      final IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("com.soundscape.delete");
      intentFilter.addAction("com.soundscape.pause");
      intentFilter.addAction("ACTION_CLOSE_NOTIFICATION");
      intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
      intentFilter.addAction(Intent.ACTION_SCREEN_ON);
      intentFilter.setPriority(100);

      mMusicService.registerReceiver(this, intentFilter);

      isReceiver = true;
    }
  }

  private boolean isReceiver;

  private void setCustomNotification(Bitmap bitmap) {
    // Fresh views on each build, so earlier actions and bitmaps do not pile up.
    initViewIntent();
    // Metadata is re-read first so setTextInfoNotification works from the controller's current
    // values.
    if (mMediaController != null) {
      mMediaMetadata = mMediaController.getMetadata();
    }
    // Placeholder title and subtitle, overwritten only when the metadata has a description.
    title = "声景";
    subTitle = "声景";
    // 更新当前播放信息
    setTextInfoNotification();

    // Without metadata, author keeps its previous value; an empty artist falls back to the fixed
    // tagline.
    if (mMediaMetadata != null) {
      author = mMediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
    }
    author = !TextUtils.isEmpty(author) ? author : "看见另一种可能";

    setNotifyBtnForSwitch();

    // Rebinding is needed because initViewIntent bound the default play intent before
    // setNotifyBtnForSwitch chose between play and pause.
    mNotifiPlayerBigView.setOnClickPendingIntent(R.id.notice_player_play,
        mPlayPi);
    mNotifiPlayerMiniView.setOnClickPendingIntent(R.id.notice_player_play,
        mPlayPi);

    mNotifiPlayerBigView.setTextViewText(R.id.tv_product_name,
        "声景 · " + (desc != null ? desc : ""));
    mNotifiPlayerMiniView.setTextViewText(R.id.notice_player_name, title);
    mNotifiPlayerBigView.setTextViewText(R.id.notice_player_name, title);

    mNotifiPlayerMiniView.setTextViewText(R.id.notice_player_desc, author);
    mNotifiPlayerBigView.setTextViewText(R.id.notice_player_desc, author);

    // Without a bitmap, the cover view shows whatever the layout defines, since the views were
    // just recreated.
    if (bitmap != null) {
      mNotifiPlayerBigView.setImageViewBitmap(R.id.notice_player_cover, bitmap);
      mNotifiPlayerMiniView.setImageViewBitmap(R.id.notice_player_cover, bitmap);
    }

    androidx.media.app.NotificationCompat.DecoratedMediaCustomViewStyle style = new androidx.media.
            app.NotificationCompat
        .DecoratedMediaCustomViewStyle();

    notificationBuilder.setStyle(style)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSmallIcon(R.color.translucent_bg)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setCustomHeadsUpContentView(mNotifiPlayerMiniView)
        .setCustomContentView(mNotifiPlayerMiniView)
        .setCustomBigContentView(mNotifiPlayerBigView)
        .setShowWhen(false)
        .setLargeIcon(null)
        .setDeleteIntent(deleteIntent)
        .setContentIntent(createContentIntent())
        .setDefaults(0)
        .setOnlyAlertOnce(true)
        .setSilent(true)
        .setSound(null);

    setNotificationPlaybackState(notificationBuilder);

    notification = notificationBuilder.build();
    // Whatever setOngoing chose, the final flags drop FLAG_ONGOING_EVENT and FLAG_NO_CLEAR, so the
    // user can dismiss the notification and deleteIntent can then fire.
    notification.flags = notification.flags & ~Notification.FLAG_ONGOING_EVENT &
        ~Notification.FLAG_NO_CLEAR;
  }

  private void setTextInfoNotification() {
    if (mMediaController == null) {
      return;
    }
    // Refreshes the cached playback state used by the play/pause choice later in the same build.
    mPlaybackState = mMediaController.getPlaybackState();

    final MediaMetadataCompat curSongMeta = mMediaMetadata;
    // With no metadata, desc and artUrl keep the values from the previous build.
    if (curSongMeta == null) {
      return;
    }

    final MediaDescriptionCompat description = curSongMeta.getDescription();
    desc = "看见另一种可能";
    // Reset before reading the description, so a track without an icon URI loads the launcher icon
    // and not the previous cover.
    artUrl = "";

    if (description != null) {
      title = description.getTitle();
      subTitle = description.getSubtitle();
      desc = description.getDescription();
      final Uri uri = description.getIconUri();
      if (uri != null) {
        artUrl = uri.toString();
      }
    }
  }

  /**
   * 恢复默认UI
   */
  private void setNotification(Bitmap bitmap) {
    // Every system-style build starts a new builder, so no actions or large icon carry over from
    // earlier builds.
    if (mMediaController != null) {
      this.mMediaMetadata = mMediaController.getMetadata();
    }
    title = "声景";
    subTitle = "声景";
    // 更新当前播放信息
    setTextInfoNotification();

    notificationBuilder = new NotificationCompat.Builder(mMusicService, CHANNEL_ID);
    setNotifyBtnForSwitch();

    // Compact view indices 0, 2, 4, 1, 3 refer to the action order built in setNotifyBtn.
    final androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app
        .NotificationCompat
        .MediaStyle()
        .setShowActionsInCompactView(0, 2, 4, 1, 3)
        .setMediaSession(mSessionToken);

    if (bitmap != null) {
      // When no bitmap is given, no large icon is set on this new builder, so the first phase
      // posts without a cover.
      notificationBuilder.setLargeIcon(bitmap);
    }
    notificationBuilder.setStyle(style)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setSmallIcon(getSmallIconResId())
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setShowWhen(false)
        .setDeleteIntent(deleteIntent)
        .setContentIntent(createContentIntent())
        .setContentTitle(title)
        .setContentText(subTitle)
        .setDefaults(0)
        .setOnlyAlertOnce(true)
        .setSilent(true)
        .setSound(null);
    setNotificationPlaybackState(notificationBuilder);

    notification = notificationBuilder.build();
    notification.flags = notification.flags & ~Notification.FLAG_ONGOING_EVENT &
        ~Notification.FLAG_NO_CLEAR;
  }

  private static int getSmallIconResId() {
    // Compares the lowercased Build.MANUFACTURER with a fixed list of names, some of them gated by
    // SDK level. The first matching branch wins, and an unlisted manufacturer keeps the default
    // no-alpha logo.
    final String manufacturer = android.os.Build.MANUFACTURER;
    int iconResId = R.drawable.ic_logo_no_alpha;

    // google、android 7.0 的 xiaomi、android 9.0 及以上的 huawei、android 8.0 及以上的 samsung 和 oneplus 使用带透明底的logo
    if (TextUtils.equals("google", manufacturer.toLowerCase())) {
      iconResId = R.drawable.ic_status_google;
    } else if (android.os.Build.VERSION.SDK_INT == 24
        && TextUtils.equals("xiaomi", manufacturer.toLowerCase())) {
      iconResId = R.drawable.ic_status_google;
    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
        && TextUtils.equals("huawei", manufacturer.toLowerCase())) {
      iconResId = R.drawable.ic_status_google;
    } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && TextUtils.equals("samsung", manufacturer.toLowerCase())) {
      iconResId = R.drawable.ic_status_google;
    } else if (TextUtils.equals("xiaomi", manufacturer.toLowerCase())) {
      iconResId = R.drawable.ic_logo_black_alpha;
    } else if (TextUtils.equals("oneplus", manufacturer.toLowerCase())) {
      iconResId = R.drawable.ic_status_google;
    }

    return iconResId;
  }

  private void initNotifyManager() {
    // Called again on each API 26+ build, so the manager field is refreshed there too.
    mNotificationManager = (NotificationManager) mMusicService.getSystemService(
        Context.NOTIFICATION_SERVICE);
  }

  private void detachController() {
    // Unregisters only if this controller holds the callback. All session fields are then cleared,
    // so later builds stop at initMediaInfo.
    if (mMediaController != null && callbackAttached) {
      try {
        mMediaController.unregisterCallback(mMediaControllerCallBack);
      } catch (Exception ignored) {
      }
    }
    callbackAttached = false;
    mMediaController = null;
    mTransportControls = null;
    mSessionToken = null;
    mMediaMetadata = null;
  }

  public boolean getCompleteContinue() {
    // Returns the flag and resets it to true. Example: setCompleteContinue(false), then one state
    // change, cancels foreground; the next change sees true again.
    boolean delay = isCompleteContinue;
    isCompleteContinue = true;
    return delay;
  }

  public void setCompleteContinue(boolean completeContinue) {
    isCompleteContinue = completeContinue;
  }

  public void setUserPress() {
    // noop
  }

  public void setListEnd() {
    // noop
  }

  public void setNotReset(boolean isRandomEnd) {
    // noop
  }

  public void setOngoing() {
    // Consumed by the next isOngoing() call during a build.
    isOngoing = true;
  }

  public boolean isOngoing() {
    boolean isOngonig = this.isOngoing;
    this.isOngoing = false;
    return isOngonig;
  }

  public void setIsLoginInOutDestroy() {
    // Consumed by the next dealStateForSendNF, which then passes true to stopForegroundCompat and
    // skips the rebuild.
    isLoginInOutDestroy = true;
  }

  public boolean getIsLoginInOutDestroy() {
    boolean b = isLoginInOutDestroy;
    isLoginInOutDestroy = false;
    return b;
  }

  /*
  接收通知栏按钮及屏幕亮灭的广播
   */
  @Override
  public void onReceive(Context context, Intent intent) {

    final String action = intent.getAction();
    AppContext.logPlayback("action = " + action);

    // Broadcasts without an action are ignored.
    if (action == null) {
      return;
    }
    switch (action) {
      case "com.soundscape.pause":
        if (mTransportControls != null) {
          // The flag is raised before pausing, so the next playback-state change treats the pause
          // as coming from the user and drops foreground.
          isUserPause = true;
          mTransportControls.pause();
        }
        break;
      case "com.soundscape.delete":
        // 删除通知栏时暂停播放
        if (mMusicService != null) {
          AppContext.logPlayback("ACTION_DELETE");
          // Runs when the user dismisses the notification through deleteIntent.
          mMusicService.pausePlaying();
        }
        break;
      case "ACTION_CLOSE_NOTIFICATION":
        // 播放中才暂停并关闭通知栏
        if (mMusicService != null && mMusicService.getCurrentArticleBean() != null
            && mMusicService.isPlaying()) {
          if (mTransportControls != null) {
            isLoginInOutDestroy = true;
            mTransportControls.pause();
          }
          //关闭通知栏
          if (mNotificationManager != null) {
            try {
              AppContext.logPlayback("ACTION_CLOSE_NOTIFICATION");
              mNotificationManager.cancel(NOTIFICATION_ID);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        break;
      case Intent.ACTION_SCREEN_ON:
        // These keep isScreenOn current after the first value read in the constructor.
        isScreenOn = true;
        break;
      case Intent.ACTION_SCREEN_OFF:
        isScreenOn = false;
        break;
      default:
        break;
    }
  }

  public void startNotification(final boolean isStart) {
    AppContext.logPlayback("startNotification");
    // Re-read on every refresh and stored in type, which setNotifyBtnForSwitch also checks; 0, the
    // default, selects the system style.
    type = AppPrefs.getInstance().getInt("SETTING_MUSIC_NOTIFICATION_TYPE", 0);
    if (type == 0 || MusicManager.getInstance().isSpecNotifiStation()) {
      createNotification(isStart);
    } else {
      createNotificationForCustom(isStart);
    }
  }

  /**
   * 解绑会话并注销广播接收
   */
  @Override
  public void destroy() {
    try {
      // Unbinds first so no session callback can start a rebuild while teardown runs.
      unbindSession();
    } catch (Exception e) {
      e.printStackTrace();
    }
    mIsNotDestroyed = false;
    // Bumps the generation so cover loads still in flight cannot post after destruction; the
    // posted notification itself is not cancelled here.
    mNotifyGen++;
    try {
      mMusicService.unregisterReceiver(this);
      isCompleteContinue = true;
      isReceiver = false;
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
      isReceiver = false;
    } finally {
      mMediaMetadata = null;
    }
  }

  @Override
  public void onInit() {
    // Paired with destroy; isDestroed reports the inverse of this flag.
    mIsNotDestroyed = true;
  }

  @Override
  public boolean isDestroed() {
    return !mIsNotDestroyed;
  }
}
