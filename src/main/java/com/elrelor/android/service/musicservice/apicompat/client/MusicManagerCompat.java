/*
 * Connects the app to MusicService through a MediaBrowserCompat and gives callers one object for
 * playback control, state queries and per-user settings. init stores a pending command in the
 * connection callback, then builds a new browser and connects. When the connection succeeds,
 * onConnected hands the injected service listener to the mount callback and builds a
 * MediaControllerCompat from the session token (connectToSession). It then sends the pending
 * command through sendCommand. Controller callbacks are turned into PlaybackStateBean, IMusicInfo
 * and CustomMediaDescription values and passed to every registered listener. Until a connection
 * exists, mMediaController and mTransportControls are null, so most transport calls do nothing and
 * most getters return null, empty or default values.
 */
package com.elrelor.android.service.musicservice.apicompat.client;

import app.db.ArticleRepository;
import app.util.AppPrefs;
import app.util.DeviceUtils;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.event.PlayAudioMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.service.musicservice.bean.CustomMediaDescription;
import com.elrelor.android.service.musicservice.bean.MusicInfo;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.bean.StartForegroundBean;
import com.elrelor.android.service.musicservice.interfacedoc.IMusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.MusicMountCallBack;
import com.elrelor.android.service.musicservice.interfacedoc.OnAudioStatusChangeListener;
import com.elrelor.android.service.musicservice.interfacedoc.OnSaveRecordListener;
import com.elrelor.android.service.musicservice.interfacedoc.impl.MusicConnectionCompatCallback;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.service.musicservice.utils.MusicConvertUtil;
import com.elrelor.android.service.musicservice.utils.NetUtils;
import com.elrelor.android.service.musicservice.utils.SettingConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses two channels: transport controls on the media controller for standard actions, and the
 * injected MediabBrowserListener (mService) for app-specific commands, progress and history.
 * Either channel may be null on its own, so each method checks the one it uses.
 */
public class MusicManagerCompat implements IMusicManager {
    /**
     * Holds a single listener, so each call to addOnRecorListener replaces the previous one rather
     * than adding to a list.
     */
    private OnSaveRecordListener mRecordListener;
    /**
     * Changed only by setHumanStrongSwitch. This class writes the value to preferences but never
     * reads it back, so it reads false until the setter has run in this instance.
     */
    private boolean isEnableHumanStrong;
    private static final String TAG = "MusicManager";

    /**
     * Cached by setNum even when no service is present, so getSetNum still returns the last value
     * set.
     */
    private int mSetNum;


    /**
     * Injected from outside through setService and passed to the mount callback in onConnected. A
     * null value sends excuteCommand down the init path and makes the service-backed getters fall
     * back to defaults.
     */
    private MediabBrowserListener mService;


    /**
     * Set to the application context by init. isValidPackage, isNetWorkAllow and
     * setHumanStrongSwitch read it, so init must run before them.
     */
    private Context mContext = null;

    // 连接MediaService的连接器
    private MediaBrowserCompat mMediaBrowser;

    /**
     * Non-null only between connectToSession and disconnect or a later init. Getters use it to
     * tell "not connected" (null result) from "connected but empty" (default object).
     */
    private MediaControllerCompat mMediaController;
    /**
     * Taken from the controller in connectToSession. Every transport command checks it for null
     * first, so commands sent before a connection are dropped without any error.
     */
    private MediaControllerCompat.TransportControls mTransportControls;
    /**
     * Holds foreground-notification data until one consumer collects it through
     * getStartForegroundBean.
     */
    private StartForegroundBean notificationInfo;

    @Override
    public void setStartForegroundBean(StartForegroundBean info) {
        notificationInfo = info;
    }

    private Intent serviceIntent;

    @Override
    public void setStartIntent(Intent intent) {
        serviceIntent = intent;
    }

    @Override
    public StartForegroundBean getStartForegroundBean() {
        // One-shot handoff: returns the stored bean and clears the field, so a second call returns
        // null until setStartForegroundBean runs again.
        StartForegroundBean temp = notificationInfo;
        notificationInfo = null;
        return temp;
    }

    @Override
    public Intent getStartIntent() {
        // Same one-shot pattern as the notification bean: the stored intent can be collected only
        // once.
        Intent temp = serviceIntent;
        serviceIntent = null;
        return temp;
    }

    /**
     * Listeners in the order they were added. addOnAudioStatusListener skips duplicates, and each
     * controller callback walks the whole list.
     */
    private final List<OnAudioStatusChangeListener> mAudioChangeListeners = new ArrayList<>();

    /**
     * 解析Service中通过RemoteCallback传过来的值
     */
    private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        // Converts the session metadata into the app's IMusicInfo model before fanning it out, so
        // listeners never see the compat types.
        @Override
        public void onMetadataChanged(final MediaMetadataCompat metadata) {
            Log.d(TAG, "mediaControllerCallback.onMetadataChanged: " + metadata);
            final IMusicInfo music = MusicConvertUtil.convertToMusic(metadata);
            MusicManagerCompat.this.onMetadataChanged(music);
        }

        @Override
        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
            // A null state is dropped rather than forwarded, so listeners keep their last known
            // state.
            if (null == state) {
                return;
            }
            Log.d(TAG, "mediaControllerCallback.onPlaybackStateChanged: state is " + state.getState());
            // An error state is only logged here. It is still mapped and forwarded like any other
            // state below.
            if (state.getState() == PlaybackStateCompat.STATE_ERROR) {
                Log.v(TAG, "errorMessage = " + state.getErrorMessage());
            }
            final Bundle extras = state.getExtras();
            // Duration is not part of PlaybackStateCompat, so it is read from the "duration"
            // extra. It defaults to 0 when the extras or the key are missing.
            long duration = 0L;
            if (null != extras && extras.containsKey("duration")) {
                duration = extras.getLong("duration");
            }
            // The compat state constant is mapped through SettingConfig.playStateTransform, so
            // listeners get the app's own state codes. Position and speed are copied unchanged.
            MusicManagerCompat.this.onPlaybackStateChanged(new PlaybackStateBean()
                    .setState(SettingConfig.playStateTransform(state.getState()))
                    .setPosition(state.getPosition())
                    .setDuration(duration)
                    .setPlaybackSpeed(state.getPlaybackSpeed()));
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            Log.d(TAG, "mediaControllerCallback.onQueueChanged: " + (null == queue ? "null" : queue.size()));
            // A null queue still produces an empty list, because transformDatas only appends.
            // Listeners therefore always receive a non-null list from this callback.
            final List<CustomMediaDescription> list = new ArrayList<>();
            transformDatas(queue, list);
            MusicManagerCompat.this.onQueueChanged(list);
        }

    };
    /**
     * Runs after the browser connects. It builds the controller from the session token, registers
     * the callback, then pushes the current playback state, metadata and queue to the listeners.
     * Listeners added before the connection therefore get an initial value without waiting for the
     * next change.
     */
    private void connectToSession(MediaSessionCompat.Token token) {
        mMediaController = new MediaControllerCompat(mContext, token);

        // 接下来注册监听器，监听播放状态的改变
        mMediaController.registerCallback(mMediaControllerCallback);
        // Must come after the controller is built. Every transport command in this class goes
        // through the controls taken here.
        mTransportControls = mMediaController.getTransportControls();

        //从当前状态初始化UI
        onPlaybackStateChanged(getPlaybackState());
        onMetadataChanged(getMediaMetadata());

        // Unlike the callback path, getQueue can return null, but only when the controller is
        // null, which cannot happen at this point.
        List<CustomMediaDescription> queue = getQueue();
        Log.d(TAG, "queue : " + (null == queue ? "null" : "size = " + queue.size()));
        onQueueChanged(queue);

    }

    /**
     * Holds the command, data and mount callback that init stored through its setters. onConnected
     * reads them back once the browser has connected.
     */
    private final MusicConnectionCompatCallback mConnectionCallback = new MusicConnectionCompatCallback() {
        /**
         * Invoked after MediaBrowserCompat#connect() successfully completes.
         */
        @Override
        public void onConnected() {
            Log.d(TAG, "onConnected");
            // The mount callback receives the current service listener before the session is
            // attached. It runs even if building the controller fails below.
            if (musicMountCallBack != null) {
                musicMountCallBack.onOpen(mService);
            }
            try {
                // If connectToSession throws, the exception is logged and sendCommand is skipped,
                // so the pending command from init is not delivered.
                connectToSession(mMediaBrowser.getSessionToken());
                //send msg to play the audio
                sendCommand(command, data);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "could not connect media controller");
            }
        }
    };

    public static String getTAG() {
        return TAG;
    }

    @Override
    public void addOnRecorListener(OnSaveRecordListener listener) {
        // Overwrites any earlier listener; there is no way to register more than one.
        mRecordListener = listener;
    }

    @Override
    public OnSaveRecordListener getRecordListener() {
        return mRecordListener;
    }

    @Override
    public void init(Context context) {
        // Passes an empty command and a null bundle. sendCommand ignores an empty command, so this
        // only connects without dispatching anything.
        init(context, "", null, null);
    }

    @Override
    public void disconnect() {
        AppContext.logPlayback("disconnect1");
        // Unregisters the callback before dropping the controller, so the old session cannot call
        // back into listeners after disconnect.
        if (null != mMediaController) {
            mMediaController.unregisterCallback(mMediaControllerCallback);
            mMediaController = null;
        }
        // The browser is disconnected only when it reports a live connection.
        if (mMediaBrowser.isConnected()) {
            AppContext.logPlayback("disconnect2");
            mMediaBrowser.disconnect();
        }
    }

    @Override
    public void connect() {
        // Nothing to connect until init has created a browser.
        if (null == mMediaBrowser) {
            AppContext.logPlayback("init5");
            return;
        }
        // Connects only when not already connected. Any exception from connect is logged and
        // swallowed, and the caller is not told.
        if (!mMediaBrowser.isConnected()) {
            AppContext.logPlayback("init6");
            try {
                mMediaBrowser.connect();
            } catch (Exception e) {
                e.printStackTrace();
                AppContext.logPlayback("init7");
            }
        }
    }

    @Override
    public boolean isConnected() {
        // True only when a browser exists and reports a live connection; whether a controller has
        // been built is not checked.
        return null != mMediaBrowser && mMediaBrowser.isConnected();
    }

    @Override
    public void restMusic() {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void addOnAudioStatusListener(OnAudioStatusChangeListener onAudioStatusChangeListener) {
        // Adding the same listener twice has no effect, so each listener gets each event once.
        if (!mAudioChangeListeners.contains(onAudioStatusChangeListener)) {
            mAudioChangeListeners.add(onAudioStatusChangeListener);
        }
        // 如果已经连接上，直接给回调赋值
        if (null != mMediaController) {
            onAudioStatusChangeListener.onPlaybackStateChanged(getPlaybackState());
            onAudioStatusChangeListener.onMetadataChanged(getMediaMetadata());
            onAudioStatusChangeListener.onQueueChanged(getQueue());
        }
    }

    @Override
    public void removeAudioStateListener(OnAudioStatusChangeListener onAudioStatusChangeListener) {
        try {
            mAudioChangeListeners.remove(onAudioStatusChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startMusic(Intent within) {
        // Delegates only when a service listener is present; otherwise the intent is ignored.
        if (mService != null) {
            mService.startMusic(within);
        }
    }

    @Override
    public void seekTo(long msec) {
        // After a transport seek, the service is told not to treat the position change as a
        // notification drag.
        if (null != mTransportControls) {
            mTransportControls.seekTo(msec);
            mService.setNotDragNotification(true);
        }
    }

    @Override
    public void seekToPositon(long seekTime) {
        // Reaches the transport controls through the controller rather than the cached field.
        // Exceptions are logged and swallowed.
        if (null != mMediaController) {
            try {
                mMediaController.getTransportControls().seekTo(seekTime);
                mService.setNotDragNotification(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

    }

    @Override
    public void skipToNext() {
        // Like the other plain transport commands below, this does nothing until the session
        // connection has supplied transport controls.
        if (null != mTransportControls) {
            mTransportControls.skipToNext();
        }
    }

    @Override
    public void skipToPrevious() {
        if (null != mTransportControls) {
            mTransportControls.skipToPrevious();
        }
    }

    @Override
    public void play() {
        if (null != mTransportControls) {
            mTransportControls.play();
        }
    }

    @Override
    public void pause() {
        if (null != mTransportControls) {
            mTransportControls.pause();
        }
    }

    @Override
    public void stop() {
        if (null != mTransportControls) {
            mTransportControls.stop();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void playMusic(IMusicInfo music) {
        // A single track is sent as a one-element list at index 0. It therefore follows
        // playMusicList's equality rules, and replaying the same single track uses
        // playFromMediaId.
        if (null == music) {
            return;
        }
        List<IMusicInfo> list = new ArrayList<>(1);
        list.add(music);
        playMusicList(list, 0);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public <T extends IMusicInfo> void updatePlayList(final List<T> musics, final int index) {
        // An empty list or a missing controller is ignored without error.
        if (null == musics || musics.isEmpty()) {
            return;
        }
        if (null == mMediaController) {
            return;
        }
        // List.equals compares element by element, so an equal list, even a different instance,
        // sends nothing and the service keeps its current queue.
        if (musics.equals(mPlayList)) {
            Log.v(TAG, "");
        } else {
            // The caller's list reference is stored, not a copy. Later changes to that list affect
            // future equality checks.
            mPlayList = musics;
            Bundle bundle = new Bundle();
            // The queue is converted with convertToMediaMetadataList and sent under the update
            // action, while playMusicList uses convertToMediaMetadataCompatList and the play
            // action. The same keys carry the list and the index.
            bundle.putParcelableArrayList("KEY_MUSIC_QUEUE", MusicConvertUtil.convertToMediaMetadataList(musics));
            bundle.putInt("KEY_MUSIC_QUEUE_PLAY_INDEX", index);
            // 跟service交互，更新实际的播放列表
            mMediaController.getTransportControls().sendCustomAction("CUSTOM_MUSIC_QUEUE_UPDATE", bundle);
        }
    }

    /**
     * Shared by updatePlayList and playMusicList. A list last sent by either method makes the next
     * playMusicList call with an equal list skip resending and play by media id.
     */
    private List<?> mPlayList;

    @Override
    public <T extends IMusicInfo> void playMusicList(final List<T> musics, final int position) {
        if (null == musics || musics.isEmpty()) {
            return;
        }
        if (null == mMediaController) {
            return;
        }
        // When the list is unchanged, only the chosen track is played. For a three-item list,
        // position 2 plays item 2's media id, while position 3 fails the size check and does
        // nothing.
        if (musics.equals(mPlayList)) {
            if (position < mPlayList.size()) {
                mMediaController.getTransportControls().playFromMediaId(musics.get(position).getMediaId(), null);
            }
        } else {
            // A new list is stored and sent whole with the start index, so the service replaces
            // its queue and starts at that position.
            mPlayList = musics;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("KEY_MUSIC_QUEUE", MusicConvertUtil.convertToMediaMetadataCompatList(musics));
            bundle.putInt("KEY_MUSIC_QUEUE_PLAY_INDEX", position);
            // 跟service交互，更新实际的播放列表
            mMediaController.getTransportControls().sendCustomAction("CUSTOM_MUSIC_QUEUE_PLAY", bundle);
        }
    }


    @Override
    public void excuteCommand(String command, Bundle bundle) {
        // Checks for the service listener, not the connection. With no service, init rebuilds the
        // browser and the command waits in the connection callback until onConnected. Otherwise it
        // is sent at once.
        if (mService == null) {
            AppContext.logPlayback("init2-3");
            init(AppContext.getInstance(), command, bundle, null);
        } else {
            AppContext.logPlayback("init2-4");
            sendCommand(command, bundle);
        }
    }


    @Override
    public void excuteCommand(String command, Bundle bundle, MusicMountCallBack mountCallBack) {
        // Same as the two-argument form, but the mount callback is passed to init so it runs from
        // onConnected once connected.
        if (mService == null) {
            AppContext.logPlayback("init1-3");
            init(AppContext.getInstance(), command, bundle, mountCallBack);
        } else {
            AppContext.logPlayback("init1-4");
            sendCommand(command, bundle);
        }
    }

    @Override
    public void seekTo(long startTime, Bundle bundle, MusicMountCallBack musicMountCallBack) {
        // A null bundle aborts the whole seek, because the position is carried inside it.
        if (bundle == null) {
            return;
        }

        //意味着startTime代表上次播放停留的位置
        bundle.putLong("listen_time_ms", startTime < 0 ? 0 : startTime);

        if (isConnected() && mService != null) {
            // The returned value is discarded; this line has no effect.
            bundle.getString("contentType");
            String contentId = bundle.getString("content_id");
            String articleId = bundle.getString("article_id");
            String libraryId = bundle.getString("library_id");
            String libraryArticleId = bundle.getString("library_article_id");
            boolean isSameContent = false;
            ArticleRepository articleRepository = ArticleRepository.getInstance();
            // Counts as the same content when the latest history record matches. For a record of
            // type "0", content_id and article_id must match; for type "1", library_id and
            // library_article_id must match. The record's own type decides which pair is compared.
            if (articleRepository != null && articleRepository.findLatestPlayerHistory() != null &&
                    ((TextUtils.equals("0", articleRepository.findLatestPlayerHistory().getContentType())
                            && TextUtils.equals(contentId, articleRepository.findLatestPlayerHistory().getContentId())
                            && TextUtils.equals(articleId, articleRepository.findLatestPlayerHistory().getArticleId())) ||
                            (TextUtils.equals("1", articleRepository.findLatestPlayerHistory().getContentType())
                                    && TextUtils.equals(libraryId, articleRepository.findLatestPlayerHistory().getLibraryId())
                                    && TextUtils.equals(libraryArticleId, articleRepository.findLatestPlayerHistory().getLibraryArticleId())
                            )
                    )) {
                isSameContent = true;
            }
            if (isSameContent) {
                AppContext.logPlayback("seektbm1");

                // A controller state of playing or buffering allows an in-place seek. Without
                // transport controls, the seek goes to the service as a command instead.
                if (isPlaying()) {
                    AppContext.logPlayback("seektbm2");
                    if (null != mTransportControls) {
                        mTransportControls.seekTo(startTime);
                        mService.setNotDragNotification(true);
                    } else {
                        AppContext.logPlayback("seektbm3");
                        sendCommand("send_play_audio_for_seek", bundle);
                    }

                } else {
                    // The controller says not playing, but the service reports playing or paused.
                    // A live seek is done here, then play is called so playback resumes at the new
                    // position.
                    if (mService.getPlayerState() == PlaybackStateCompat.STATE_PLAYING || mService.getPlayerState() == PlaybackStateCompat.STATE_PAUSED) {
                        AppContext.logPlayback("seektbm4");

                        if (null != mTransportControls) {
                            mTransportControls.seekTo(startTime);
                            mService.setNotDragNotification(true);
                            mTransportControls.play();//重新触发play
                        } else {
                            AppContext.logPlayback("seektbm5");
                            sendCommand("send_play_audio_for_seek", bundle);
                        }
                    } else {
                        // The service has nothing loaded to seek in, so the command makes it load
                        // the content and start from listen_time_ms.
                        AppContext.logPlayback("seektbm6");
                        sendCommand("send_play_audio_for_seek", bundle);
                    }

                }

            } else {
                // Different content always goes through the service command, which loads the
                // requested item at the stored start time.
                AppContext.logPlayback("seektbm7");
                sendCommand("send_play_audio_for_seek", bundle);
            }

        } else {
            // Without a connection, init stores the seek command and the bundle so onConnected
            // sends them once the browser connects.
            init(AppContext.getInstance(), "send_play_audio_for_seek", bundle, null);
        }
    }

    @Override
    public void onPlayOrPause(Bundle bundle) {
        // The bundle decides the path: a non-empty bundle becomes a PlayAudioMsg in sendCommand,
        // while null or empty sends the bare command.
        sendCommand("push_btn_from_audio_player", bundle);
    }

    @Override
    public boolean hasPlayQueue() {
        // False both before a connection (null queue) and when the session has no items.
        List<CustomMediaDescription> list = getQueue();
        return null != list && !list.isEmpty();
    }

    @Override
    public void onPlayOrPause() {
        sendCommand("push_btn_from_audio_player", null);
    }

    @Override
    public void fallBack15() {
        // Both the service listener and a browser must exist for the live path. Otherwise the
        // saved history is adjusted and playback is started through a command.
        if (mService != null && mMediaBrowser != null) {
            fallBack15WithService();
        } else {
            fallBack15WithOutService();
        }
    }

    @Override
    public void forward15() {
        if (mService != null && mMediaBrowser != null) {
            forward15WithService();
        } else {
            forward15WithOutService();
        }

    }

    @Override
    public IMusicInfo getMediaMetadata() {
        // Returns null when not connected but an empty MusicInfo when connected without metadata,
        // so callers can tell the two apart.
        if (null == mMediaController) {
            return null;
        }
        MediaMetadataCompat metadataCompat = mMediaController.getMetadata();
        if (null == metadataCompat) {
            return new MusicInfo();
        } else {
            final IMusicInfo music = MusicConvertUtil.convertToMusic(metadataCompat);
            ((MusicInfo) music).setCurrentPosition(null != mService ? mService.getCurrentPosition() : 0);
            return music;
        }
    }

    @Override
    public PlaybackStateBean getPlaybackState() {
        // Same null-versus-default rule as getMediaMetadata. Duration comes from the "duration"
        // extra and defaults to 0, as in the controller callback.
        if (null == mMediaController) {
            return null;
        }
        final PlaybackStateCompat playbackState = mMediaController.getPlaybackState();
        if (null == playbackState) {
            return new PlaybackStateBean();
        }
        final Bundle extras = playbackState.getExtras();
        long duration = 0L;
        if (null != extras && extras.containsKey("duration")) {
            duration = extras.getLong("duration");
        }
        return new PlaybackStateBean().setState(SettingConfig.playStateTransform(playbackState.getState()))
                .setPosition(playbackState.getPosition())
                .setDuration(duration)
                .setPlaybackSpeed(playbackState.getPlaybackSpeed());
    }

    /**
     * Returns null when not connected and an empty list when the session has no queue. Items come
     * from transformDatas, which skips null entries.
     */
    public List<CustomMediaDescription> getQueue() {
        if (null == mMediaController) {
            return null;
        }
        List<MediaSessionCompat.QueueItem> list = mMediaController.getQueue();
        List<CustomMediaDescription> targets = new ArrayList<>();
        if (null == list) {
            return targets;
        }
        transformDatas(list, targets);
        return targets;
    }

    @Override
    public long getCurrentProgress() {
        // Any failure or a missing service yields 0, so callers cannot tell a real position of 0
        // from no data.
        if (mService != null) {
            try {
                return mService.getCurrentProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public long getDuration() {
        // Returns -1 when there is no service. forward15WithService passes this into its bounds
        // check, where -1 blocks every seek.
        if (mService == null) {
            return -1;
        }
        IMusicInfo info = getCurrentPlayMedia();
        return info != null ? info.getDurationLong() : -1;
    }

    @Override
    public String getCurrentPlayMediaId() {
        // Null both when not connected and when the session has no metadata.
        if (null == mMediaController) {
            return null;
        }
        final MediaMetadataCompat metadataCompat = mMediaController.getMetadata();
        return null == metadataCompat ? null : metadataCompat.getDescription().getMediaId();
    }

    @Override
    public boolean isMediaPlaying() {
        // Asks the service for its own playing flag, while isPlaying reads the session playback
        // state. The two can differ during transitions.
        return mService != null && mService.isPlaying();
    }

    @Override
    public IMusicInfo getCurrentPlayMedia() {
        // Never returns null because of connection state: an empty MusicInfo stands for both "not
        // connected" and "no metadata".
        if (null == mMediaController) {
            return new MusicInfo();
        }
        final MediaMetadataCompat metadataCompat = mMediaController.getMetadata();
        return null == metadataCompat ? new MusicInfo() : MusicConvertUtil.convertToMusic(metadataCompat);
    }

    @Override
    public boolean isPlaying() {
        if (null == mMediaController) {
            return false;
        }
        final PlaybackStateCompat playbackState = mMediaController.getPlaybackState();
        if (null == playbackState) {
            return false;
        }
        // Buffering counts as playing, so seekTo and callers treat a track that is still loading
        // as active.
        return playbackState.getState() == PlaybackStateCompat.STATE_PLAYING || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING;
    }

    @Override
    public String getVersion() {
        // Reports a fixed string literal, not one read from the build.
        return "4.15.0";
    }

    @Override
    public boolean isCurrentPlayData(String contentId, String articleId, String contentType) {
        ArticleRepository articleRepository = ArticleRepository.getInstance();
        return articleRepository != null && articleRepository.findLatestPlayerHistory() != null &&
                ((TextUtils.equals("0", contentType)
                        && TextUtils.equals(contentId, articleRepository.findLatestPlayerHistory().getContentId())
                        && TextUtils.equals(articleId, articleRepository.findLatestPlayerHistory().getArticleId())) ||
                        (TextUtils.equals("1", contentType)
                                && TextUtils.equals(contentId, articleRepository.findLatestPlayerHistory().getLibraryId())
                                && TextUtils.equals(articleId, articleRepository.findLatestPlayerHistory().getLibraryArticleId())));
    }

    //后退15s
    private void fallBack15WithService() {
        // The live path applies only when the service reports playing or paused. Any other state
        // edits the saved history instead.
        if (mService.getPlayerState() == PlaybackStateCompat.STATE_PLAYING || mService.getPlayerState() == PlaybackStateCompat.STATE_PAUSED) {
            if (null == mTransportControls) {
                return;
            }
            long currentTime = mService.getCurrentPosition();
            String mediaId = getCurrentPlayMediaId();
            if (!TextUtils.isEmpty(mediaId)) {
                // 3000 * 5 is 15000 ms. At 40000 ms the seek goes to 25000. At 12000 ms the result
                // is -3000, which fails the check, so nothing happens; the position is not clamped
                // to 0.
                long seekTime = currentTime - 3000 * 5;
                if (seekTime > 0) {
                    mTransportControls.seekTo(seekTime);
                    // A seek while paused also starts playback, so the user hears the rewound
                    // audio at once.
                    if (!mService.isPlaying()) {
                        mTransportControls.play();//重新触发play
                    }
                    mService.setNotDragNotification(true);
                }
            }
        } else {
            // Without live playback, only the stored progress is moved back. No command is sent,
            // so playback does not start.
            ArticleRepository articleRepository = ArticleRepository.getInstance();
            if (articleRepository == null) {
                return;
            }
            PlayerHistoryRecordBean playerHistoryRecordBean = articleRepository.findLatestPlayerHistory();
            if (playerHistoryRecordBean == null) {
                // Falls back to the service's last record when the repository has none. If both
                // are missing, the method returns without changing anything.
                playerHistoryRecordBean = getLastRecord();
                if (playerHistoryRecordBean == null) {
                    return;
                }
            }
            long playTime = playerHistoryRecordBean.getArticleProgress();
            long seekTime = playTime - 3000 * 5;
            if (seekTime > 0) {
                playerHistoryRecordBean.setArticleProgress(seekTime);
                articleRepository.savePlayerHistory(playerHistoryRecordBean);
            }
        }

    }

    //后退15s
    private void fallBack15WithOutService() {
        // Moves the stored progress back, then asks the service to play from that point through
        // excuteCommand. With no service, excuteCommand goes through init and the command waits
        // for onConnected.
        ArticleRepository articleRepository = ArticleRepository.getInstance();
        if (articleRepository == null) {
            return;
        }
        PlayerHistoryRecordBean playerHistoryRecordBean = articleRepository.findLatestPlayerHistory();
        if (playerHistoryRecordBean == null) {
            playerHistoryRecordBean = getLastRecord();
            if (playerHistoryRecordBean == null) {
                return;
            }
        }
        long playTime = playerHistoryRecordBean.getArticleProgress();
        long seekTime = playTime - 3000 * 5;
        if (seekTime > 0) {
            playerHistoryRecordBean.setArticleProgress(seekTime);
            articleRepository.savePlayerHistory(playerHistoryRecordBean);
        } else {
            // A negative result starts from 0 without saving. For example, progress 9000 gives
            // -6000, so the history is left unchanged and listen_time is 0.
            seekTime = 0;
        }
        Bundle data = new Bundle();
        data.putString("content_id", playerHistoryRecordBean.getContentId());
        data.putString("article_id", playerHistoryRecordBean.getArticleId());
        // listen_time is in whole seconds, so 25500 ms becomes 25.
        data.putInt("listen_time", (int) (seekTime / 1000));
        data.putString("contentType", playerHistoryRecordBean.getContentType());
        // contentType is first copied from the record, then overwritten with "0" or "1". Any type
        // other than "0" is sent with library fields and type "1".
        if (TextUtils.equals("0", playerHistoryRecordBean.getContentType())) {
            data.putString("contentType", "0");
            data.putString("readId", playerHistoryRecordBean.getReadId());
        } else {
            data.putString("library_id", playerHistoryRecordBean.getLibraryId());
            data.putString("library_article_id", playerHistoryRecordBean.getLibraryArticleId());
            data.putString("chapter_id", playerHistoryRecordBean.getChapterId());
            data.putString("contentType", "1");
            data.putString("host_id", playerHistoryRecordBean.getHostId());
        }
        excuteCommand("send_play_audio", data);
    }

    //快进15s
    private void forward15WithService() {
        // Mirrors fallBack15WithService, but bounds the seek by the current duration minus 3000
        // ms.
        if (mService.getPlayerState() == PlaybackStateCompat.STATE_PLAYING || mService.getPlayerState() == PlaybackStateCompat.STATE_PAUSED) {
            if (null == mTransportControls) {
                return;
            }
            long currentTime = mService.getCurrentPosition();
            long duration = getDuration();
            String mediaId = getCurrentPlayMediaId();
            if (!TextUtils.isEmpty(mediaId)) {
                long seekTime = currentTime + 3000 * 5;
                // Example: current 100000, duration 200000 gives 115000, which is below 197000, so
                // the seek happens. At 190000 the target is 205000, so nothing happens. If
                // getDuration returned -1, no seek ever passes this check.
                if (seekTime < duration - 3000) {
                    mTransportControls.seekTo(seekTime);
                    if (!mService.isPlaying()) {
                        mTransportControls.play();//重新触发play
                    }
                    mService.setNotDragNotification(true);
                }
            }
        } else {
            ArticleRepository articleRepository = ArticleRepository.getInstance();
            if (articleRepository == null) {
                return;
            }
            PlayerHistoryRecordBean playerHistoryRecordBean = articleRepository.findLatestPlayerHistory();
            if (playerHistoryRecordBean == null) {
                playerHistoryRecordBean = getLastRecord();
                if (playerHistoryRecordBean == null) {
                    return;
                }
            }
            // The bound uses the duration stored in the history record, because no live player
            // position is available on this path.
            long duration = playerHistoryRecordBean.getArticleDuration();
            long playTime = playerHistoryRecordBean.getArticleProgress();
            long seekTime = playTime + 3000 * 5;
            // Example: progress 60000 and duration 200000 save 75000. Progress 185000 gives
            // 200000, which is not below 197000, so nothing is saved.
            if (seekTime < duration - 3000) {
                playerHistoryRecordBean.setArticleProgress(seekTime);
                articleRepository.savePlayerHistory(playerHistoryRecordBean);
            }
        }
    }

    //快进15s
    private void forward15WithOutService() {
        ArticleRepository articleRepository = ArticleRepository.getInstance();
        if (articleRepository == null) {
            return;
        }
        PlayerHistoryRecordBean playerHistoryRecordBean = articleRepository.findLatestPlayerHistory();
        if (playerHistoryRecordBean == null) {
            playerHistoryRecordBean = getLastRecord();
            if (playerHistoryRecordBean == null) {
                return;
            }
        }
        long duration = playerHistoryRecordBean.getArticleDuration();
        long playTime = playerHistoryRecordBean.getArticleProgress();
        long seekTime = playTime + 3000 * 5;
        // Same 18-second margin as the live path. Here a rejected jump does not abort: seekTime
        // becomes 0 and the command still sends listen_time 0.
        if (seekTime < duration - 3000) {
            playerHistoryRecordBean.setArticleProgress(seekTime);
            articleRepository.savePlayerHistory(playerHistoryRecordBean);
        } else {
            seekTime = 0;
        }
        // Builds the same bundle layout as fallBack15WithOutService, so sendCommand turns it into
        // a PlayAudioMsg with type-specific ids.
        Bundle data = new Bundle();
        data.putString("content_id", playerHistoryRecordBean.getContentId());
        data.putString("article_id", playerHistoryRecordBean.getArticleId());
        data.putInt("listen_time", (int) (seekTime / 1000));
        data.putString("contentType", playerHistoryRecordBean.getContentType());
        if (TextUtils.equals("0", playerHistoryRecordBean.getContentType())) {
            data.putString("contentType", "0");
            data.putString("readId", playerHistoryRecordBean.getReadId());
        } else {
            data.putString("library_id", playerHistoryRecordBean.getLibraryId());
            data.putString("library_article_id", playerHistoryRecordBean.getLibraryArticleId());
            data.putString("chapter_id", playerHistoryRecordBean.getChapterId());
            data.putString("contentType", "1");
            data.putString("host_id", playerHistoryRecordBean.getHostId());
        }
        excuteCommand("send_play_audio", data);
    }

    /**
     * 校验包名
     */
    private boolean isValidPackage(String pkgName, int uid) {
        // An empty package name is rejected before the package manager is queried.
        if (TextUtils.isEmpty(pkgName)) {
            return false;

        }
        // getPackagesForUid returns null for an unknown uid, and that counts as invalid. Otherwise
        // the name must exactly match one of the packages sharing that uid.
        String[] packages = mContext.getPackageManager().getPackagesForUid(uid);
        if (packages == null) {
            return false;
        }
        for (String pkg : packages) {
            if (pkg.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * One try wraps the whole loop, so an exception from one listener also skips the listeners
     * after it for this event.
     */
    private void onMetadataChanged(IMusicInfo music) {
        try {
            for (OnAudioStatusChangeListener changeListener : mAudioChangeListeners) {
                changeListener.onMetadataChanged(music);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same fan-out rule as metadata: the first listener to throw ends delivery of this state.
     */
    private void onPlaybackStateChanged(PlaybackStateBean state) {
        try {
            for (OnAudioStatusChangeListener changeListener : mAudioChangeListeners) {
                changeListener.onPlaybackStateChanged(state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners may receive null here when connectToSession passes through a null queue.
     */
    private void onQueueChanged(List<CustomMediaDescription> queue) {
        try {
            for (OnAudioStatusChangeListener changeListener : mAudioChangeListeners) {
                changeListener.onQueueChanged(queue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(Context context, String command, Bundle bundle, MusicMountCallBack musicMountCallBack) {

        AppContext.logPlayback("init3");
        // Keeps the application context, so the stored context and the browser hold no reference
        // to the caller's component.
        this.mContext = context.getApplicationContext();
        //校验是否非法调用
        if (!isValidPackage(mContext.getPackageName(), Binder.getCallingUid())) {
            return;
        }
        // The pending command, data and mount callback are stored before the browser exists, so
        // onConnected can read them once the connection completes.
        mConnectionCallback.setCommand(command);
        mConnectionCallback.setData(bundle);
        mConnectionCallback.setMusicMountCallBack(musicMountCallBack);
        // A second init unregisters the old controller callback and disconnects the old browser
        // first. Otherwise two connections could each deliver callbacks to the same listeners.
        if (null != mMediaBrowser) {
            if (null != mMediaController) {
                mMediaController.unregisterCallback(mMediaControllerCallback);
                mMediaController = null;
            }
            mMediaBrowser.disconnect();
        }
        // The browser targets MusicService in this app with the shared connection callback and no
        // root hints.
        mMediaBrowser = new MediaBrowserCompat(mContext,
                new ComponentName(mContext, MusicService.class), mConnectionCallback, null
        );

        AppContext.logPlayback("init4");
        connect();
    }

    /**
     * Sends app-specific commands to the service listener rather than through the media session.
     * The payload depends on both the command name and the bundle.
     */
    private void sendCommand(String command, Bundle bundle) {
        AppContext.logPlayback("init8");
        // A PlayAudioMsg is built only for a non-empty command with a non-empty bundle. A null or
        // empty bundle falls to the final branch, which sends the command with a null message.
        if ((!TextUtils.isEmpty(command) && bundle != null && !bundle.isEmpty())) {

            // Only the three play-related commands carry a message. Any other command is sent with
            // a null message even when a bundle is supplied.
            if (TextUtils.equals("send_play_audio", command) || TextUtils.equals("push_btn_from_audio_player", command) ||
                    TextUtils.equals("send_play_audio_for_seek", command)) {
                AppContext.logPlayback("init9");
                PlayAudioMsg msg = new PlayAudioMsg();
                msg.setContentType(bundle.getString("contentType"));
                msg.setContentId(bundle.getString("content_id"));
                Log.v("musicLook", "msg.getContentId=" + msg.getContentId());
                msg.setArticleId(bundle.getString("article_id"));
                msg.setHostId(bundle.getString("host_id"));
                Log.v("musicLook", " data.getString(library_article_id)=" + bundle.getString("library_article_id"));
                msg.setLibraryId(bundle.getString("library_id"));
                msg.setLibraryArticleId(bundle.getString("library_article_id"));
                msg.setChapterId(bundle.getString("chapter_id"));
                msg.setCatalogId(bundle.getString("catalog_id"));
                msg.setVoiceCode(bundle.getString("voice_code"));
                // Missing listen_time and listen_time_ms default to 0, so the service gets a start
                // offset of zero.
                msg.setListenTime(bundle.getInt("listen_time", 0));
                msg.setListenTimeMs(bundle.getLong("listen_time_ms", 0));
                msg.setUserId(bundle.getString("user_id"));
                msg.setLocalEnter(bundle.getBoolean("local_enter", false));
                // Optional flags and values are copied only when present, so absent keys leave the
                // message's own defaults in place.
                if (bundle.containsKey("isNotShowTip")) {
                    msg.setNotShowTip(bundle.getBoolean("isNotShowTip"));
                }
                if (bundle.containsKey("is_from_sub")) {
                    msg.setFromSub(bundle.getBoolean("is_from_sub"));
                }
                if (bundle.containsKey("isFromArt")) {
                    msg.setFromArt(bundle.getBoolean("isFromArt"));
                }
                if (bundle.containsKey("isSeekPlayNow")) {
                    msg.setSeekPlayNow(bundle.getBoolean("isSeekPlayNow"));
                }

                if (bundle.containsKey("isStartPlayForSeek")) {
                    msg.setStartPlayForSeek(bundle.getBoolean("isStartPlayForSeek"));
                }
                if (bundle.containsKey("listen_percent")) {
                    msg.setListenPercent(bundle.getInt("listen_percent"));
                }
                if (bundle.containsKey("playType")) {
                    msg.setPlayType(bundle.getInt("playType"));
                }
                if (bundle.containsKey("playTotal")) {
                    msg.setPlayTotal(bundle.getBoolean("playTotal"));
                }
                if (bundle.containsKey("customPercent")) {
                    msg.setCustomPercent(bundle.getInt("customPercent"));
                }
                if (bundle.containsKey("readId")) {
                    msg.setReadId(bundle.getString("readId"));
                }
                if (bundle.containsKey("leadContentId")) {
                    msg.setLeadContentId(bundle.getString("leadContentId"));
                }
                // Without a service listener the message is built but never delivered; only the
                // log line after this still runs.
                if (null != mService) {
                    AppContext.logPlayback("init10");
                    mService.executeMsgCommand("ACTION_CMD", command, msg);
                }
                AppContext.logPlayback("command-listenPercent=" + msg.getListenPercent() + ", listenTime=" + msg.getListenTime());
            } else {
                if (!TextUtils.isEmpty(command)) {
                    AppContext.logPlayback("init11");
                    if (null != mService) {
                        AppContext.logPlayback("init12");
                        mService.executeMsgCommand("ACTION_CMD", command, null);
                    }
                }
            }
        } else {
            // Also reached from init's default empty command. An empty command sends nothing.
            if (!TextUtils.isEmpty(command)) {
                AppContext.logPlayback("init11");
                if (null != mService) {
                    AppContext.logPlayback("init12");
                    mService.executeMsgCommand("ACTION_CMD", command, null);
                }
            }
        }
    }

    /**
     * Intentionally empty: calling this has no effect.
     */
    @Override
    public void startNotificationForWork(boolean foreground) {
    }

    /**
     * Empty body, so the id and notification are ignored.
     */
    @Override
    public void startForegroundForService(int id, Notification notification) {

    }

    @Override
    public void startForegroundForWork(Context context, int id, Notification notification, int type) {
        // Delegates to startForegroundForService, whose body is empty, so context, id,
        // notification and type have no effect.
        startForegroundForService(id, notification);
    }

    @Override
    public boolean isEnableHumanStrongSwitch() {
        return isEnableHumanStrong;
    }

    @Override
    public void resetData() {
        if (mService != null) {
            try {
                mService.resetData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getSetNum() {
        return mSetNum;
    }

    @Override
    public void setNum(int num) {

        // The value is stored before forwarding, so getSetNum returns it even when there is no
        // service or the service call throws.
        mSetNum = num;
        if (mService != null) {
            try {
                mService.setNum(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setOnlyNum(int num) {
        // Unlike setNum, nothing is cached here; without a service the value is lost.
        if (mService != null) {
            try {
                mService.setOnlyNum(num);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @Deprecated
    public void startOnlyMusic() {
    }

    @Override
    @Nullable
    public ArticleBean getCurrentArticleBean() {
        if (mService != null) {
            return mService.getCurrentArticleBean();
        }
        return null;
    }

    @Override
    @Nullable
    public List<ArticleBean> getPlayerList () {
        // Without a service this returns an empty list rather than null, despite the Nullable
        // annotation.
        if (mService != null) {
            return mService.getPlayerList();
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    @Nullable
    public PlayerHistoryRecordBean getCardLastRecord() {
        // Null without a service; otherwise the service's card record is returned as is.
        if (mService != null) {
            return mService.getCardLastRecord();
        }
        return null;
    }

    @Override
    @Nullable
    public PlayerHistoryRecordBean getLastRecord() {
        // fallBack15 and forward15 use this as their second source when the repository has no
        // latest history.
        if (mService != null) {
            return mService.getLastRecord();
        }
        return null;
    }

    @Override
    public MediabBrowserListener getService() {
        return mService;
    }

    @Override
    public void setService(MediabBrowserListener mService) {
        // Replacing the listener changes where sendCommand and the getters delegate. The
        // connection and the controller are not touched.
        this.mService = mService;
    }

    @Override
    public void setHumanStrongSwitch(boolean isEnable) {
        // Updates the field and the saved preference first, then starts MusicService with the
        // switch action. mContext must already be set by init.
        isEnableHumanStrong = isEnable;
        AppPrefs.getInstance().saveBoolean("ENABLE_HUMAN_STRONG", isEnable);
        Intent intent = new Intent(mContext, MusicService.class);
        intent.setAction("ACTION_HUMAN_STRONG_SWITCH");
        startForegroundServiceForWork(mContext, intent);
    }

    @Override
    public void loadHumanStrong() {
        if (mService != null) {
            mService.loadHumanStrong();
        }
    }

    @Override
    public void startForegroundServiceForWork(Context context, Intent intent) {
        // Background state is only logged; the start is attempted regardless.
        AppContext.logPlayback("appInBackground2=" + DeviceUtils.isAppBackground());
        startService(context, intent);
    }

    private static void startService(Context context, Intent intent) {
        // On Android 12 and later, starting a foreground service from the background throws
        // ForegroundServiceStartNotAllowedException. It is caught and logged, and the intent is
        // dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                AppContext.logPlayback("compatStartService1");
                context.startForegroundService(intent);
            } catch (ForegroundServiceStartNotAllowedException e) {
                e.printStackTrace();
                AppContext.logPlayback("哎呀崩了");
            }
        } else {
            AppContext.logPlayback("compatStartService2");
            // Android 8 to 11 use startForegroundService; older versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    /**
     * Appends to the target list instead of returning a new one. Null items are skipped, and an
     * item without a description still adds an entry holding only its queue id.
     */
    private void transformDatas(List<MediaSessionCompat.QueueItem> queue, final List<CustomMediaDescription> target) {
        if (null != queue && !queue.isEmpty()) {
            for (MediaSessionCompat.QueueItem item : queue) {
                if (null == item) {
                    continue;
                }
                CustomMediaDescription description = new CustomMediaDescription();
                description.setId(item.getQueueId());
                MediaDescriptionCompat imageDescription = item.getDescription();
                if (null != imageDescription) {
                    description.setMediaId(imageDescription.getMediaId());
                    description.setTitle(imageDescription.getTitle());
                    description.setSubtitle(imageDescription.getSubtitle());
                    description.setDescription(imageDescription.getDescription());
                    Uri iconUri = imageDescription.getIconUri();
                    // Icon and media URIs become strings only when present, so missing URIs leave
                    // those fields unset instead of storing the text "null".
                    if (null != iconUri) {
                        description.setIconUrl(iconUri.toString());
                    }
                    description.setExtras(imageDescription.getExtras());
                    Uri mediaUri = imageDescription.getMediaUri();
                    if (null != mediaUri) {
                        description.setMediaUrl(mediaUri.toString());
                    }
                }
                target.add(description);
            }
        }
    }

    @Override
    public boolean isNetWorkAllow() {
        // No network means no playback. With a network, Wi-Fi always allows it, and mobile data
        // needs the user's cellular-play setting from SettingConfig.
        if (!NetUtils.isConnected(mContext))
            return false;
        if (NetUtils.isWIFI(mContext) || SettingConfig.isGPRSPlayAllowed(mContext)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isAllowPlay() {
        // Playback permission currently depends only on the network rule above.
        return isNetWorkAllow();
    }

    @Override
    public boolean isSpecNotifiStation() {
        // True only on Android 8 and later and when the lowercased manufacturer equals one fixed
        // string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && TextUtils.equals("smartisan", Build.MANUFACTURER.toLowerCase())) {
            return true;
        }
        return false;
    }

}
