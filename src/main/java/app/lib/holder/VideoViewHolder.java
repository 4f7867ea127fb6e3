/*
 * Hosts one video in a list row: bindEntity stores the media entity and callback, then attachView
 * reuses or builds a VideoView with a stack of overlay layers and a PlaybackController, adds it to
 * the row's container and marks the holder ready. Play, pause, seek, resume, stop and
 * currentPosition all return early until ready is true. The controller reports player events to
 * onEvent, which reposts them to the main thread, where handleEvent updates state, the cached
 * position and audio focus. The position field is shared: events and resumeAt write it, while
 * play, resume and new controllers read it as the start point. release tears everything down and
 * clears ready.
 */
package app.lib.holder;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.playback.widgets.RatioFrameLayout;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.CoverLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.MediaEntity;
import com.ss.ttvideoengine.TTVideoEngine;

import app.card.VideoViewListener;
import app.common.VideoEngineHelper;
import app.dlna.CoverControlLayer;
import app.dlna.FullscreenLayer;
import app.dlna.ControlLayer;
import app.dlna.StatusLayer;
import app.dlna.ProgressLayer;
import app.dlna.TimeProgressDialogLayer;
import app.dlna.TitleBarLayer2;
import app.dlna.LoadingLayer;
import app.dlna.ShareLayer;
import app.dlna.GestureLayer;

import app.layer.ErrorLayer;

import app.viewmodel2.MediaPagerViewModel;

public class VideoViewHolder extends RecyclerView.ViewHolder implements Dispatcher.EventListener {

    public final Context context;
    /**
     * Main-thread handler created in the constructor; release sets it to null, after which onEvent
     * drops incoming events.
     */
    public Handler handler;

    public RatioFrameLayout container;
    public VideoView videoView;
    public PlaybackController playbackController;
    public MediaEntity entity;

    /**
     * Set only by attachView and cleared by release; playback commands check it first.
     */
    public boolean ready;

    public AudioManager audioManager;
    /**
     * A flag driven by player events, not by the result of requestAudioFocus.
     */
    public boolean hasAudioFocus;

    public final AudioManager.OnAudioFocusChangeListener focusListener = this::handleAudioFocus;

    /**
     * Only full and transient loss pause playback; gain and duck changes are just logged.
     */
    private void handleAudioFocus(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.v("AppAudio", "Video_AppAudioFocus1");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.v("AppAudio", "Video_AppAudioFocus2");
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.v("AppAudio", "Video_AppAudioFocus3");
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.v("AppAudio", "Video_AppAudioFocus4");
                break;
        }
    }

    /**
     * Holds the code of the last lifecycle event handled in handleEvent; 3011 events leave it
     * unchanged.
     */
    public int state;

    /**
     * Cached playback position in the player's units, divided by 1000 in handleEvent to get whole
     * seconds.
     */
    public long position;

    /**
     * Returns the cached value, so it can lag behind the player; currentPosition() asks the player
     * directly.
     */
    public long getPlayPosition() {
        return position;
    }

    /**
     * When the view or controller is gone the holder rebuilds them and starts from position
     * through play; otherwise it seeks to position without forcing, clamped at 0, so -500 becomes
     * 0.
     */
    public void resume() {
        if (!isReady()) return;
        if (getVideoView() == null || playbackController == null) {
            unbindController();
            removeLayers();
            attachView();
            play();
            return;
        }

        long targetPosition = position;
        if (targetPosition < 0) {
            targetPosition = 0;
        }

        seekTo(targetPosition, false);
    }

    /**
     * Like resume, but first overwrites the cached position, so a rebuilt controller and play()
     * both start from the given value.
     */
    public void resumeAt(long position) {
        if (!isReady()) return;
        this.position = position;
        if (getVideoView() == null || playbackController == null) {
            unbindController();
            removeLayers();
            attachView();
            play();
            return;
        }

        long targetPosition = this.position;
        if (targetPosition < 0) {
            targetPosition = 0;
        }
        seekTo(targetPosition, false);
    }

    /**
     * Does nothing unless a player has already been created for the view.
     */
    public void stop() {
        if (!isReady()) return;
        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            return;
        }
        Player player = videoView.player();
        if (player == null) {
            return;
        }
        videoView.stopPlayback();
    }


    /**
     * Throws IllegalArgumentException when the entity is null or its URL is empty; the cover comes
     * from the entity's image.
     */
    public MediaSource createSource(MediaEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
            throw new IllegalArgumentException("vid is empty!");
        }
        MediaSource source = MediaSource.createUrlSource(null, entity.getUrl(), null);
        source.setCoverUrl(entity.getImage());
        return source;
    }


    /**
     * stop runs first while the controller is still bound; pending handler callbacks are cleared
     * so queued events no longer run, and ready goes false so later commands return early until
     * attachView runs again.
     */
    public void release() {
        stop();
        unbindController();
        removeLayers();
        if (videoView != null && container != null) {
            container.removeView(videoView);
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusListener);
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        videoView = null;
        playbackController = null;
        audioManager = null;
        callback = null;
        ready = false;
    }

    public final void mute() {
        setMuted(true);
    }

    /**
     * No-op when VideoEngineHelper finds no engine for the current view, as before attachView or
     * after release.
     */
    public final void setMuted(boolean muted) {
        TTVideoEngine videoEngine = VideoEngineHelper.getTTVideoEngine(videoView);
        if (videoEngine == null) return;
        videoEngine.setIsMute(muted);
    }

    /**
     * -1 means nothing recorded yet; attachView resets it so the first position event after
     * attaching is recorded at once.
     */
    public long lastReportedPosition = -1L;

    public void toggleControls() {
        if (videoView == null) return;
        FullscreenLayer.toggle(videoView, true);
    }

    public final void unbindController() {
        if (playbackController != null) {
            playbackController.unbind();
        }
    }

    public final void removeLayers() {
        if (videoView != null) {
            VideoLayerHost layerHost = videoView.layerHost();
            if (layerHost != null) {
                layerHost.removeAllLayers();
            }
        }
    }

    /**
     * Builds the view, its layer host and a new PlaybackController stored in the field, bound to
     * the view with this holder as playback listener, so player events reach onEvent.
     */
    public final VideoView createVideoView(Context context) {
        VideoView videoView = new VideoView(context);
        VideoLayerHost host = new VideoLayerHost(context);
        // ControlLayer goes in first; every layer added after it overrides isLayerTypeSpec to
        // return true for ControlLayer instances.
        host.addLayer(new ControlLayer().setFullScreen(false).setShowOnStart(true));
        host.addLayer(new FullscreenLayer(new VideoViewListener() {
            // On attach the title bar is hidden, the progress layer shown and list scrolling
            // disabled through callback; detach turns scrolling back on. Both skip the callback
            // when it is null, as after release.
            @Override
            public void onVideoAttached(VideoView videoView) {
                TitleBarLayer2 titleLayer = host.findLayer(TitleBarLayer2.class);
                if (titleLayer != null) {
                    titleLayer.hide();
                }
                ProgressLayer progressLayer = host.findLayer(ProgressLayer.class);
                if (progressLayer != null) {
                    progressLayer.show();
                }
                if (callback != null) {
                    callback.setScrollEnabled(false);
                }
            }

            @Override
            public void onVideoDetached(VideoView videoView) {
                if (callback != null) {
                    callback.setScrollEnabled(true);
                }
            }
        }) {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });
        host.addLayer(new CoverLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });

        // Seeking through the progress layer is enabled, while the time dialog below is disabled
        // and the title bar hides its back button.
        host.addLayer(new ProgressLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        }.setSeekEnabled(true));
        host.addLayer(new StatusLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });

        host.addLayer(new ShareLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });
        host.addLayer(new ErrorLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });

        host.addLayer(new TimeProgressDialogLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        }.setDialogEnabled(false));
        host.addLayer(new TitleBarLayer2() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        }.setBackVisible(false));

        host.addLayer(new LoadingLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });


        host.addLayer(new CoverControlLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });
        host.addLayer(new GestureLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });

        // Layers are attached before the controller binds, and the controller's default position
        // is the cached position at creation time.
        host.attachToVideoView(videoView);
        videoView.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        videoView.setDisplayMode(3);
        videoView.selectDisplayView(0);
        playbackController = new PlaybackController().setNeedReuseSurface(false);
        playbackController.setDefaultPosition(position);
        playbackController.bind(videoView);
        playbackController.addPlaybackListener(this);
        return videoView;
    }

    /**
     * If a player exists and its current position is negative or not before its duration, for
     * example 0 of 0, nothing happens. A playing player seeks to position; a paused or absent
     * player gets position as its start and playback starts.
     */
    public void play() {
        if (!isReady()) {
            return;
        }
        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            return;
        }

        Player player = videoView.player();
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            if (currentPosition < 0 || currentPosition >= duration) {
                return;
            }
            if (player.isPlaying()) {
                player.seekTo(position);
            } else {
                playbackController.setStartPosition(position);
                videoView.startPlayback();
            }
        } else {
            playbackController.setStartPosition(position);
            videoView.startPlayback();
        }
    }

    /**
     * Only pauses when the player reports it is playing, so repeated calls have no further effect.
     */
    public void pause() {
        if (!isReady()) return;
        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            return;
        }
        Player player = videoView.player();
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            videoView.pausePlayback();
        }
    }


    public VideoView getVideoView() {
        return videoView;
    }


    public final boolean isReady() {
        return ready;
    }

    /**
     * Returns 0 whenever the holder is not ready or has no view or no player.
     */
    public long currentPosition() {
        if (!isReady()) return 0;
        VideoView videoView = getVideoView();
        if (videoView == null) return 0;
        Player player = videoView.player();
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * Without forceSeek the same range check as play applies; with it, the seek goes through even
     * at 0 of duration 0. A player that is not playing seeks and then restarts playback, and with
     * no player the target becomes the start position.
     */
    public void seekTo(long seekToPosition, boolean forceSeek) {
        if (!isReady()) return;
        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            return;
        }

        Player player = videoView.player();
        if (player != null) {
            long currentPosition = player.getCurrentPosition();
            long duration = player.getDuration();
            if (!forceSeek && (currentPosition < 0 || currentPosition >= duration)) {
                return;
            }
            if (player.isPlaying()) {
                player.seekTo(seekToPosition);
            } else {
                player.seekTo(seekToPosition);
                videoView.startPlayback();
            }
        } else {
            playbackController.setStartPosition(seekToPosition);
            videoView.startPlayback();
        }
    }

    public final void handleEvent(Event event) {
        if (event == null) return;
        // 播放器事件码
        switch (event.code()) {
            case 3011: { // 同步当前播放位置，按秒更新 lastReportedPosition
                // Position events also set hasAudioFocus, without requesting focus.
                if (!hasAudioFocus) {
                    hasAudioFocus = true;
                }
                long currentPosition = currentPosition();

                position = currentPosition;


                // lastReportedPosition moves only when the whole-second value changes: from 4200,
                // a reading of 4900 keeps it (4 and 4) and 5100 replaces it (5 against 4).
                long oldSecond = lastReportedPosition / 1000;
                long newSecond = currentPosition / 1000;
                if (lastReportedPosition == -1) {
                    lastReportedPosition = currentPosition;
                } else if (newSecond - oldSecond != 0) {
                    lastReportedPosition = currentPosition;
                }
                break;
            }
            // Unlike 2006, 2007 and 2008, this code and 2005 leave any focus request in place and
            // only clear the flag.
            case 2009: {
                state = 2009;
                hasAudioFocus = false;
                PlayerException error = event.cast(StateError.class).e;
                break;
            }
            case 2006: {
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(focusListener);
                }
                state = 2006;
                hasAudioFocus = false;
                break;
            }
            case 2008: {
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(focusListener);
                }
                state = 2008;
                hasAudioFocus = false;
                break;
            }
            case 2005: {
                state = 2005;
                hasAudioFocus = false;
                break;
            }
            // Requests music-stream focus with full gain, then shows the progress layer if the
            // view has one.
            case 2004: {
                if (audioManager != null) {
                    audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                state = 2004;
                hasAudioFocus = true;
                VideoView videoView = getVideoView();
                if (videoView != null) {
                    VideoLayerHost layerHost = videoView.layerHost();
                    if (layerHost != null) {
                        ProgressLayer progressLayer = layerHost.findLayer(ProgressLayer.class);
                        if (progressLayer != null) {
                            progressLayer.show();
                        }
                    }
                }
                break;
            }
            // Turns on looping for the player, then applies the engine options.
            case 2003: {
                VideoView videoView = getVideoView();
                if (videoView != null) {
                    Player player = videoView.player();
                    if (player != null) {
                        player.setLooping(true);
                    }
                }
                state = 2003;
                applyPlaybackOptions();
                break;
            }
            case 2007: {
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(focusListener);
                }
                state = 2007;
                break;
            }
            case 2001:
                state = 2001;
                break;
        }
    }

    /**
     * Sets engine int option 415 to 1 and both channels to half volume; no-op without an engine.
     */
    public final void applyPlaybackOptions() {
        TTVideoEngine engine = VideoEngineHelper.getTTVideoEngine(videoView);
        if (engine == null) return;
        engine.setIntOption(415, 1);
        engine.setVolume(0.5f, 0.5f);
    }

    @Override
    public void onEvent(Event event) {
        if (handler != null) {
            handler.post(() -> onEventMain(event));
        }
    }

    private void onEventMain(Event event) {
        handleEvent(event);
    }


    /**
     * The audio manager comes from the application context; the video view itself is not built
     * until attachView.
     */
    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        handler = new Handler(Looper.getMainLooper());
        container = itemView.findViewById(R.id.videoViewContainer);
        audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * URL of the last bound entity; bindEntity compares the new URL against it.
     */
    public String url = "";

    /**
     * Receives scroll enable and disable calls from the fullscreen layer listener; release clears
     * it.
     */
    public MediaPagerViewModel callback;


    /**
     * Reuses an existing view, otherwise creates one; a source is bound only when an entity is
     * set, and createSource throws on an empty URL. Android's addView throws if the view already
     * has a parent, so the view must be out of the container before this runs again, which release
     * does.
     */
    public final void attachView() {
        if (videoView == null) {
            videoView = createVideoView(context);
        }
        if (entity != null) {
            videoView.bindDataSource(createSource(entity));
        }
        container.addView(videoView, new FrameLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        videoView.setPlayScene(4);
        lastReportedPosition = -1;
        ready = true;
    }

    /**
     * entity must be non-null, since its URL is read before anything else.
     */
    public void bindEntity(MediaEntity entity, int position, MediaPagerViewModel callback) {
        if (audioManager == null) {
            audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (!TextUtils.equals(this.url, entity.getUrl())) {
            position = 0;
        }
        this.entity = entity;
        this.url = this.entity.getUrl();
        this.callback = callback;
        attachView();
    }
}
