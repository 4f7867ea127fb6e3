/*
 * Hosts one URL video inside the attached layout's frame and relays player events to a
 * PlayerCallback. On attach it registers a call-state listener below SDK 31, fetches the audio
 * manager, builds a VideoView with its layers and a PlaybackController bound to this object, and
 * binds a media source built from videoUrl and coverUrl. The pause, seek, resume, play-at and stop
 * methods each check attachment, the view and the controller before touching the player. onEvent
 * records the last event code, takes or drops audio focus, updates a static playing flag and
 * copies progress into startPosition, which later resumes start from. onDestroy stops playback
 * before unbinding the controller, then clears layers and the call listener.
 */
package app.viewmodel2;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.CoverLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;

import app.dlna.CompletionLayer;
import app.dlna.CoverControlLayer;
import app.dlna.DetailLayer;
import app.dlna.DlnaLayer;
import app.dlna.FullscreenLayer;
import app.dlna.GestureLayer;
import app.dlna.GiveLayer;
import app.dlna.LoadingLayer;
import app.dlna.LoadingLayer2;
import app.dlna.ShareLayer;
import app.dlna.StatusLayer;
import app.dlna.TopBarLayer;

import app.layer.BufferLayer;
import app.layer.ErrorLayer;
import app.layer.SpeedLayer;

import app.card.FloatWindow;
import app.card.VideoViewListener;

import app.db.ArticleRepository;

import app.databinding.SingleUrlVideoBinding;

import app.list.ThemeViewModel;

import io.galvafen.library.viewmodel.view.ViewInterface;

/**
 * Standard single URL video players.
 */
public class VideoPlayerViewModel extends ThemeViewModel<ViewInterface<SingleUrlVideoBinding>> implements Dispatcher.EventListener, DlnaLayer.PlaybackCallback {
    public String coverUrl; // link to cover picture
    public String videoUrl; // link to video resource
    public String subtitle = ""; //video subtitle
    /**
     * Also rewritten by onEvent with each reported progress value, so togglePlayback and rebinding
     * resume from the last reported point rather than only the value set through setStartPosition.
     */
    public long startPosition; // player progress
    public VideoView videoView;
    /**
     * Holds a position in milliseconds despite its name; -1 means no progress has been seen since
     * the last bind, and the next progress event only seeds it.
     */
    public long lastSecond = -1;
    public PlayerCallback playerCallback;
    public InfoProgressUpdate progressUpdate;
    public PlaybackController playbackController;
    public ReaderDetailEntity reader; // Page Details
    public PartEntity part; // Chapter information
    public CourseDetailEntity course;

    /**
     * Last event code seen by onEvent; it is not updated while playerCallback is null, because
     * onEvent returns before the switch.
     */
    public int playerState;
    public AudioManager audioManager;
    public CallStateListener phoneStateListener;

    /**
     * Static, so the flag is shared by every instance of this view model and reflects whichever
     * player sent the latest event.
     */
    public static boolean playing; //video play status

    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> handleAudioFocus(focusChange);

    /**
     * Only the two loss cases pause; regaining focus just logs and does not restart playback, so a
     * pause caused by focus loss stays paused until something else resumes it.
     */
    private void handleAudioFocus(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Gain audio focus
                Log.v("AppAudio", "Video_AppAudioFocus1");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Loss of audio focus.
                Log.v("AppAudio", "Video_AppAudioFocus2");
                pausePlayer();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // The temporary loss of audio focus, pause output.
                Log.v("AppAudio", "Video_AppAudioFocus3");
                pausePlayer();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.v("AppAudio", "Video_AppAudioFocus4");
                // ducking is allowed, keep playing.
                break;
        }
    }

    /**
     * Find the music floating view of the hosting activity
     *
     * @param context activity上下文
     * @param musicFloatingView fallback floating view
     * @return FloatWindow
     */
    public final FloatWindow findFloatingView(Context context, FloatWindow musicFloatingView) {
        // If the context is neither activity type, the passed fallback is returned unchanged; the
        // listeners below pass null, so they get null in that case and skip the show or hide.
        if (context instanceof BasePlayerVMActivity) {
            musicFloatingView = ((BasePlayerVMActivity) context).getMusicFloatingView();
        } else if (context instanceof BaseCommonVMActivity) {
            musicFloatingView = ((BaseCommonVMActivity) context).getMusicFloatingView();
        }
        return musicFloatingView;
    }

    public final VideoView createVideoView(Context context) {
        VideoView videoView = new VideoView(context);

        VideoLayerHost layerHost = new VideoLayerHost(context); // create an instance of the layer container.
        // A new VideoLayerHost is filled with every layer before attachToVideoView, so all of them
        // are present when the host is attached to the view.
        layerHost.addLayer(new CompletionLayer());

        layerHost.addLayer(new FullscreenLayer(new VideoViewListener() {
            @Override
            public void onVideoAttached(VideoView videoView) {
                Context context = videoView.getContext();
                FloatWindow floatingView = findFloatingView(context, null);

                // Only show the floating view when a play history exists.
                if (ArticleRepository.getInstance().findLatestPlayerHistory() == null) {
                    return;
                }
                if (floatingView != null) {
                    floatingView.show();
                }
            }

            @Override
            public void onVideoDetached(VideoView videoView) {
                Context context = videoView.getContext();
                FloatWindow floatingView = findFloatingView(context, null);
                if (floatingView != null) {
                    floatingView.hide();
                }
            }
        }));

        layerHost.addLayer(new CoverLayer()); // display cover images
        layerHost.addLayer(new TopBarLayer());
        layerHost.addLayer(new BufferLayer());
        layerHost.addLayer(new GiveLayer());
        layerHost.addLayer(new StatusLayer());
        layerHost.addLayer(new ShareLayer());
        layerHost.addLayer(new ErrorLayer());
        layerHost.addLayer(new SpeedLayer());
        layerHost.addLayer(new LoadingLayer());
        layerHost.addLayer(new LoadingLayer2());
        layerHost.addLayer(new DetailLayer());
        layerHost.addLayer(new CoverControlLayer());
        layerHost.addLayer(new GestureLayer());

        layerHost.attachToVideoView(videoView); // attach the layer container to the playback view.

        videoView.setBackgroundColor(getResources().getColor(android.R.color.black));
        // The display mode and the display-view index are passed as plain numbers to the player
        // library.
        videoView.setDisplayMode(3);

        videoView.selectDisplayView(0);

        // Each call replaces the playbackController field, so calling createVideoView again leaves
        // the earlier view bound to a controller this object no longer holds.
        playbackController = new PlaybackController();
        playbackController.setDefaultPosition(startPosition);
        playbackController.bind(videoView);
        // Registering this object routes player events into onEvent; it must happen after bind so
        // the controller has a view whose events it can forward.
        playbackController.addPlaybackListener(this);
        return videoView;
    }


    public VideoView getVideoViewIfAttached() {
        // Returns null once detached, which lets each control method below bail out without
        // touching a released view.
        if (!isAttach()) return null;
        return videoView;
    }

    public final void initVideoView() {
        // Must run after the view is attached, since it reads the binding, and must create the
        // view before bindVideoSource, which uses both videoView and the playbackController that
        // createVideoView sets.
        videoView = createVideoView(getContext());
        getView().getBinding().videoFrame.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // set the scene for playback.
        videoView.setPlayScene(4);
        // Reset so the first progress event after a new source only seeds lastSecond instead of
        // reporting a jump.
        lastSecond = -1;
        // switch video url.
        bindVideoSource();
    }

    /**
     * Determine if the video is playing
     *
     * @return boolean: true -> playing. false -> not playing
     */
    public boolean isPlaying() {
        // Both view and controller are required; the player is read through the controller, while
        // the control methods below read it through the view.
        if (videoView == null) return false;
        if (playbackController == null) return false;
        Player player = playbackController.player();
        if (player == null) return false;
        return player.isPlaying();
    }

    public void bindVideoSource() {
        videoView.bindDataSource(createMediaSource());
        // A view already in play scene 5 keeps it; any other scene is switched to 4.
        videoView.setPlayScene(videoView.getPlayScene() == 5 ? videoView.getPlayScene() : 4);
        lastSecond = -1;
        // Default and start positions are both set so the next startPlayback begins at
        // startPosition, which may hold the last reported progress.
        playbackController.setDefaultPosition(startPosition);
        playbackController.setStartPosition(startPosition);
        Player player = videoView.player();
        // A player already on the view is given the start time and released; an exception here is
        // printed and does not stop the bind.
        if (player != null) {
            try {
                player.setStartTime(startPosition);
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pause video playback.
     */
    public void pausePlayer() {
        if (!isAttach()) {
            return;
        }
        VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) return;
        if (playbackController == null) return;
        Player player = videoView.player();
        if (player == null) return;
        // Pausing only when playing keeps repeated pause calls, such as from focus loss and a
        // ringing call together, from reaching the view when nothing plays.
        if (player.isPlaying()) {
            videoView.pausePlayback();
        }
    }

    /**
     * hop to a time in the video
     *
     * @param position: position of video hop in milliseconds
     */
    public void seekPlayer(long position) {
        // Negative positions are ignored rather than clamped to zero.
        if (position < 0) {
            return;
        }
        if (!isAttach()) {
            return;
        }
        VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) return;
        if (playbackController == null) return;
        Player player = videoView.player();
        if (player == null) return;
        player.seekTo(position);
    }

    /**
     * Resume playback at the saved start position
     */
    public void togglePlayback() {
        if (!isAttach()) {
            return;
        }
        VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) return;
        if (playbackController == null) return;
        Player player = videoView.player();
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            // A position before zero or at or past the duration makes this a no-op; for example,
            // with duration 60000 and position 60000 after completion, nothing happens.
            if (currentPosition < 0 || currentPosition >= duration) return;
            if (player.isPlaying()) {
                // While playing, the call does not pause; it jumps back to startPosition.
                player.seekTo(startPosition);
            } else {
                playbackController.setStartPosition(startPosition);
                videoView.startPlayback();
            }
        } else {
            // With no player yet, the controller's start position decides where the new playback
            // begins.
            playbackController.setStartPosition(startPosition);
            videoView.startPlayback();
        }
    }


    /**
     * Play from a time in the video
     *
     * @param position: position of video hop in milliseconds
     * @param fromResume: true to seek even when the current position is out of range
     */
    public void playAt(long position, boolean fromResume) {
        if (!isAttach()) {
            return;
        }
        VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) return;
        if (playbackController == null) return;
        Player player = videoView.player();
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            // fromResume skips the range check; with fromResume false, a current position of -1 or
            // equal to the duration leaves playback untouched.
            if (fromResume || (currentPosition >= 0 && currentPosition < duration)) {
                if (player.isPlaying()) {
                    player.seekTo(position);
                } else {
                    // Seeking before startPlayback makes a paused player resume at the requested
                    // position rather than where it stopped.
                    player.seekTo(position);
                    videoView.startPlayback();
                }
            }
        } else {
            // Without a player the position cannot be sought, so it is handed to the controller as
            // the start point for the new playback.
            playbackController.setStartPosition(position);
            videoView.startPlayback();
        }
    }

    /**
     * Stop playing video
     */
    public void stopPlayer() {
        if (!isAttach()) {
            return;
        }
        VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) return;
        if (playbackController == null) return;
        Player player = videoView.player();
        // stopPlayback is only called when a player exists, so stopping a view that never started
        // does nothing.
        if (player == null) return;
        videoView.stopPlayback();
    }

    public class CallStateListener extends PhoneStateListener {
        /**
         * Set only when ringing interrupts actual playback, so the end of a call never starts a
         * video the user had already paused.
         */
        private boolean pausedByCall;

        /**
         * Pause on an incoming call and resume when the call ends
         */
        @Override
        public void onCallStateChanged(int state, String number) {
            super.onCallStateChanged(state, number);
            try {
                getVideoViewIfAttached();

                // Off-hook does nothing and ringing pauses. Returning to idle resumes only what
                // ringing paused, through togglePlayback, which needs an existing player within
                // range or else starts from startPosition.
                switch (state) {
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        if (isPlaying()) {
                            pausedByCall = true;
                        }
                        pausePlayer();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (pausedByCall) {
                            pausedByCall = false;
                            togglePlayback();
                        }
                        break;
                }
            } catch (IllegalStateException e) {
                // Only IllegalStateException is caught; other exceptions from the player calls
                // propagate to the telephony callback.
                e.printStackTrace();
            }
        }
    }

    public final CallStateListener getPhoneListener() {
        // Created lazily and cached, so the same instance is added in onViewAttached and removed
        // in onDestroy.
        if (phoneStateListener == null) {
            phoneStateListener = new CallStateListener();
        }
        return phoneStateListener;
    }


    ////////////////////////////////////// Implementation of data source///////////////////////////////////////////////

    public MediaSource createMediaSource() {
        // Both URLs are written to the verbose log every time a source is built.
        Log.v("videocheck","videoUrl="+this.videoUrl+", coverImageUrl="+this.coverUrl);
        MediaSource dataSource = MediaSource.createUrlSource(videoUrl, videoUrl, "");
        dataSource.setCoverUrl(coverUrl); // set the cover image
        return dataSource;
    }

    @Override
    public void onDestroy() {
        // Must run before the controller is cleared, because stopPlayer returns early when
        // playbackController is null.
        stopPlayer();
        if (playbackController != null) {
            playbackController.unbind();
        }
        playbackController = null;
        if (videoView != null) {
            VideoLayerHost videoLayerHost = videoView.layerHost();
            if (videoLayerHost != null) {
                // Layers are removed so the floating-window listener and other layer callbacks no
                // longer act on a destroyed view.
                videoLayerHost.removeAllLayers();
            }
        }
        videoView = null;
        playerCallback = null;
        try {
            // getPhoneListener creates a listener if none exists, so removal is attempted even
            // when no listener was added, for example on SDK 31 and above; failures are printed.
            AppContext.getInstance().removePhoneStateListener(getPhoneListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
        phoneStateListener = null;
        super.onDestroy();
    }

    ////////////////////////////////////// Playback events listeners///////////////////////////////////////////////

    @Override
    public void onEvent(Event event) {

        if (event == null) {
            return;
        }
        // Without a callback the event is dropped entirely: no state code, no audio focus change
        // and no update to the playing flag.
        if (playerCallback == null) {
            return;
        }
        int eventCode = event.code();

        switch (eventCode) {
            case 2001:
                playerState = 2001;
                break;
            case 2003:
                playerState = 2003;
                playerCallback.onPrepared();
                break;
            case 2004:
                // audioManager is set in onViewAttached, so these events assume the view was
                // attached first.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                playerState = 2004;
                playing = true;
                playerCallback.onPlay();
                break;
            case 2005:
                playerState = 2005;
                playing = false;
                playerCallback.onPause();
                break;
            case 2006:
                audioManager.abandonAudioFocus(audioFocusListener);
                playerState = 2006;
                playing = false;
                playerCallback.onStop();
                break;
            case 2007:
                audioManager.abandonAudioFocus(audioFocusListener);
                playerState = 2007;
                break;
            case 2008:
                audioManager.abandonAudioFocus(audioFocusListener);
                playerState = 2008;
                playerCallback.onComplete();
                playing = false;
                break;
            case 2009:
                playerState = 2009;
                playing = false;
                PlayerException exception = event.cast(StateError.class).e;
                playerCallback.onError(exception);
                // A failed source is rebound only when the chapter carries a non-empty vid;
                // bindVideoSource then resumes from startPosition.
                if (part != null && !TextUtils.isEmpty(part.getVid())) {
                    bindVideoSource();
                }
                break;
            case 3011:
                // Progress events also set playing, so the flag recovers even if the start event
                // was missed.
                if (!playing) {
                    playing = true;
                }
                progressUpdate = event.cast(InfoProgressUpdate.class);
                if (progressUpdate != null) {
                    long current = progressUpdate.currentPosition;

                    // report progress at most once per second
                    long currentSecond = current / 1000;
                    // Example: seeded at 1500 by the first event; at 1800 both seconds equal 1 and
                    // nothing is reported; at 2100 the seconds differ (2 versus 1), so 2100 is
                    // reported and stored in lastSecond and startPosition.
                    if (lastSecond == -1) {
                        lastSecond = current;
                    } else if (currentSecond - lastSecond / 1000 != 0) {
                        playerCallback.onProgress(current);
                        lastSecond = current;
                        startPosition = current;
                    }
                }
                break;
            default:
                break;
        }


    }


    ///////////////////////////////getter()//////////////////////////////////////

    public ReaderDetailEntity getReader() {
        return reader;
    }


    public PartEntity getPart() {
        return part;
    }


    @Override
    public int getItemLayoutId() {
        return R.layout.include_base_common_single_url_video;
    }



    ///////////////////////////////setter()//////////////////////////////////////

    public VideoPlayerViewModel setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public VideoPlayerViewModel setStartPosition(long startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public VideoPlayerViewModel setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public VideoPlayerViewModel setPart(PartEntity part) {
        this.part = part;
        return this;
    }


    public VideoPlayerViewModel setReader(ReaderDetailEntity reader) {
        this.reader = reader;
        return this;
    }

    public VideoPlayerViewModel setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        return this;
    }


    /**
     * Delegates with fromResume false, so seeking while the current position is out of range does
     * nothing.
     */
    public void seekTo(long position) {
        playAt(position,false);
    }


    /**
     * Defines all callback actions
     */
    public interface PlayerCallback {

        /**
         * Player prepared
         */
        void onPrepared();

        /**
         * Playback started
         */
        void onPlay();

        /**
         * start event
         */
        void onStart();

        /**
         * pause event
         */
        void onPause();

        /**
         * stop events
         */
        void onStop();

        /**
         * error event
         *
         * @param e playback error
         */
        void onError(PlayerException e);

        /**
         * Finish playing the video
         */
        void onComplete();

        /**
         * play progress event
         */
        void onProgress(long progress);
    }

    /**
     * The DlnaLayer.PlaybackCallback methods are empty; events from the controller reach this
     * class through onEvent.
     */
    @Override
    public void onPlaybackResume() {
    }

    @Override
    public void onPlaybackPause() {
    }

    @Override
    public void onPlaybackComplete() {
    }

    @Override
    public void onPlaybackStop() {
    }

    @Override
    public void onProgressUpdate(long position) {
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }


    @Override
    public void onViewAttached(View view) {
        // The listener is registered through the application context, so it must be removed in
        // onDestroy to stop pause and resume calls reaching a destroyed view model.
        if (Build.VERSION.SDK_INT < 31) { // listen to the call state below Android 12
            AppContext.getInstance().addPhoneStateListener(getPhoneListener());
        }
        // Fetched before initVideoView so onEvent can request and abandon focus for the first
        // playback events.
        audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        setRefreshEnabled(false);
        setNight(false);
        initVideoView();
    }

}
