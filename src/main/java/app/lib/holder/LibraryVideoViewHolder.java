/*
 * Drives inline video playback for one item in the library details list, along with its mute state
 * and opening a preview. bind stores the entity, adapter index and URL provider. It then calls
 * bindVideo, which builds a VideoView with its layer stack and a PlaybackController the first
 * time, attaches a URL media source and marks the holder bound. Playback starts at once only when
 * the activity's head pager position equals this adapter index. Player events reach onEvent, which
 * updates playState, playing and position, requests or abandons audio focus, and posts a
 * play-state key on RxBus. Every playback method returns early until bound is true, and unbindView
 * tears the player down and clears the fields, so bind must run again before the holder is reused.
 */
package app.lib.holder;

import app.util.ClickDebouncer;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.view.activity.PreviewMediaActivity;
import com.ss.ttvideoengine.TTVideoEngine;

import app.dlna.CoverControlLayer;
import app.dlna.GestureLayer;
import app.dlna.LoadingLayer;
import app.dlna.FullscreenLayer;
import app.dlna.ControlLayer;
import app.dlna.SingleTapLayer;
import app.dlna.ProgressLayer;
import app.dlna.TimeProgressDialogLayer;
import app.dlna.TitleBarLayer2;

import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.gson.Gsons;

import app.card.VideoViewListener;
import app.card.UrlProvider;

import app.adapter.MediaAdapter;

import app.common.VideoEngineHelper;

public class LibraryVideoViewHolder extends RecyclerView.ViewHolder implements Dispatcher.EventListener {
    public final Context context;
    public View rootView;
    public RatioFrameLayout containerView;
    public VideoView videoView;
    public PlaybackController playbackController;
    /**
     * bindVideo sets this and unbindView clears it. Every playback method checks it first and does
     * nothing while it is false.
     */
    public boolean bound;
    /**
     * Index from the latest bind call. It is compared with the head pager position to decide
     * autoplay and is passed to the preview screen.
     */
    public int adapterIndex;
    public AudioManager audioManager;
    public int groupIndex;
    public MediaEntity entity;
    public UrlProvider clickListener;
    /**
     * Raw code of the last player event handled by onPlayerEvent.
     */
    public int playState;
    /**
     * Set to true by events 2004 and 3011, and to false by 2005, 2006, 2008 and 2009.
     */
    public boolean playing;
    /**
     * Playback position in ms, used as the start or seek target and passed to the preview screen.
     * Each 3011 event refreshes it, and bind resets it to 0 when the URL changes.
     */
    public long position;
    /**
     * The listener is kept in one field so that requestAudioFocus and abandonAudioFocus receive
     * the same instance.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = LibraryVideoViewHolder.this::onAudioFocusChange;
    /**
     * -1 means nothing has been recorded since the last bindVideo. Otherwise it holds the position
     * whose whole second was last recorded.
     */
    public long lastSyncPosition = -1;

/**
 * Permanent and transient focus loss both pause playback. The gain and can-duck cases only log, so
 * playback does not resume by itself when focus returns.
 */
private void onAudioFocusChange(int focusChange) {
    switch (focusChange) {
        case AudioManager.AUDIOFOCUS_GAIN:
            Log.v("AppAudio", "Video_AppAudioFocus1");
            break;
        case AudioManager.AUDIOFOCUS_LOSS:
            Log.v("AppAudio", "Video_AppAudioFocus2");
            //暂停或停止视频播放
            Log.v("pplx", "AUDIOFOCUS_LOSS-" + (entity != null ? Gsons.toJson(entity) : ""));
            pause();
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            Log.v("AppAudio", "Video_AppAudioFocus3");
            //暂停视频播放
            Log.v("pplx", "AUDIOFOCUS_LOSS_TRANSIENT-" + (entity != null ? Gsons.toJson(entity) : ""));
            pause();
            break;
        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            Log.v("AppAudio", "Video_AppAudioFocus4");
            break;
    }
}

    public LibraryVideoViewHolder(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView;
        containerView = itemView.findViewById(R.id.videoViewContainer);
        // Taken from the application context. unbindView sets this field to null, and bind fetches
        // the service again.
        audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reached from the single-tap layer over the video. It opens the preview only when a URL
     * provider is set, the click passes the debouncer and the host is a live
     * LibraryDetailsActivity. It passes the URL, the adapter index, the context hash code and the
     * stored playback position.
     */
    private void openPreviewFromView(View itemView) {
        if (clickListener == null) return;
        if (ClickDebouncer.isFastClick()) return;

        Context viewContext = itemView.getContext();
        if (!(viewContext instanceof LibraryDetailsActivity)) return;

        LibraryDetailsActivity activity = (LibraryDetailsActivity) viewContext;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        PreviewMediaActivity.startPreviewForResult(
                activity.getResultLauncher(),
                itemView,
                clickListener.getUrl(),
                adapterIndex,
                itemView.getContext().hashCode(),
                position,
                true
        );

    }

    /**
     * Fullscreen switching is handed to FullscreenLayer, and only when both a video view and a
     * controller exist.
     */
    public void toggleVideo() {
        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) return;

        FullscreenLayer.toggle(videoView, true);
    }

    /**
     * On the first tap for an entity (firstMute false), the entity is marked, the engine's mute
     * state is inverted and the inverse is stored in the adapter's autoPlay flag. For example, a
     * muted engine gives autoPlay false and sound on. Later taps treat autoPlay as the wanted mute
     * value. If the engine disagrees with it, the engine is only brought into line. If they agree,
     * the flag is flipped and applied, so autoPlay true with the engine muted becomes autoPlay
     * false with sound on.
     */
    public void toggleMute() {
        //用户点击控制静音
        Log.v("pplx", "pplx1-mute1");

        MediaAdapter adapter = getAdapter();
        if (adapter == null) return;

        Log.v("pplx", "pplx1-mute2");


        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            Log.v("pplx", "pplx1-mute3");
            return;
        }

        TTVideoEngine videoEngine = VideoEngineHelper.getTTVideoEngine(this.videoView);

        if (videoEngine == null) return;

        Log.v("pplx", "pplx1-mute4");

        if (entity != null && !entity.isFirstMute()) {
            Log.v("pplx", "pplx1-mute6");
            //videoEngine.isMute()为true 代表静音
            entity.setFirstMute(true);
            adapter.setAutoPlay(!videoEngine.isMute());
            setMute(!videoEngine.isMute());
        } else {
            Log.v("pplx", "pplx1-mute7");
            if (adapter.isAutoPlay() != videoEngine.isMute()) {
                Log.v("pplx", "pplx1-mute8");
                setMute(adapter.isAutoPlay());
            } else {
                Log.v("pplx", "pplx1-mute9");
                adapter.setAutoPlay(!adapter.isAutoPlay());
                setMute(adapter.isAutoPlay());
            }
        }
    }


    /**
     * Applies mute to the engine, then refreshes the header mute icon when the container sits in
     * LibraryDetailsActivity. If no engine exists yet, neither step happens.
     */
    public final void setMute(boolean mute) {
        Log.v("pplx", "pplx1-config1");

        TTVideoEngine videoEngine = VideoEngineHelper.getTTVideoEngine(videoView);
        if (videoEngine == null) {
            return;
        }
        Log.v("pplx", "pplx1-config2");

        videoEngine.setIsMute(mute);

        //更新头部控制静音图标
        Context context = containerView.getContext();
        if (context instanceof LibraryDetailsActivity) {
            Log.v("pplx", "pplx1-config3=" + mute);

            LibraryDetailsActivity activity = (LibraryDetailsActivity) context;
            activity.setMuteIcon(mute);
        }
    }

    /**
     * Called on event 2003. It sets engine option 415 to 1 and both channel volumes to 0.5, and
     * does nothing before the engine exists.
     */
    public final void setDefaultVolume() {
        TTVideoEngine videoEngine = VideoEngineHelper.getTTVideoEngine(videoView);
        if (videoEngine == null) {
            return;
        }

        videoEngine.setIntOption(415, 1);
        videoEngine.setVolume(0.5f, 0.5f);
    }

    /**
     * Starts playback or moves it to the stored position. If a player exists but its current
     * position is negative or not below its duration (for example, duration 10000 and position
     * 10000), nothing happens. A playing player only seeks. A stopped player gets the controller
     * start position and then starts. Without a player, the start position is set before
     * startPlayback so that playback begins there.
     */
    public void play() {
        if (!isBound()) return;

        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) return;

        Player player = videoView.player();
        if (player != null) {
            long duration = player.getDuration();
            long currentPosition = player.getCurrentPosition();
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
     * seek and play without playing state check
     */
    public void seekAndPlay(long position, boolean force) {
        // force skips the range check below, so a player at or past its end can still be moved. A
        // paused player is sought directly, unlike in play, which goes through the controller's
        // start position.
        if (!isBound()) return;

        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) return;

        Player player = videoView.player();
        if (player != null) {
            long duration = player.getDuration();
            long currentPosition = player.getCurrentPosition();
            if (!force) {
                if (currentPosition < 0 || currentPosition >= duration) {
                    return;
                }
            }
            if (player.isPlaying()) {
                player.seekTo(position);
            } else {
                player.seekTo(position);
                videoView.startPlayback();
            }
        } else {
            playbackController.setStartPosition(position);
            videoView.startPlayback();
        }
    }

    /**
     * If the view or controller is missing, the holder is rebuilt in order: release the
     * controller, clear the layers, rebuild through bindVideo, then play from the stored position.
     * Otherwise it seeks to the stored position, with negatives clamped to 0, and without force.
     */
    public void resume() {
        if (!isBound()) return;

        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            releasePlaybackController();
            removeAllLayers();
            bindVideo();
            play();
            return;
        }
        long seekPos = position < 0 ? 0 : position;
        seekAndPlay(seekPos, false);
    }

    /**
     * The new target is stored before either path, so both the rebuild path (through play) and the
     * seek path use it. While unbound, the call is ignored and the old position is kept.
     */
    public void setPosition(long position) {
        if (!isBound()) return;
        this.position = position;

        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) {
            releasePlaybackController();
            removeAllLayers();
            bindVideo();
            play();
            return;
        }

        long seekPos = position < 0 ? 0 : position;
        seekAndPlay(seekPos, false);
    }

    /**
     * Returns the constant -1 whatever the stored position is.
     */
    public long getStartPosition() {
        return -1;
    }

    /**
     * Clears the player's surface, then stops playback. It does nothing when no player exists.
     */
    public void stopPlayback() {
        if (!isBound()) return;
        VideoView videoView = getVideoView();
        if (videoView == null || playbackController == null) return;

        Player player = videoView.player();
        if (player == null) return;

        player.setSurface(null);
        videoView.stopPlayback();
    }

    /**
     * Builds a URL source that uses the entity's image as the cover. A null entity or empty URL
     * throws IllegalArgumentException. bindVideo checks only for null, so an empty URL passed to
     * bind throws from there.
     */
    public MediaSource createMediaSource(MediaEntity entity) {
        if (entity == null || TextUtils.isEmpty(entity.getUrl())) {
            throw new IllegalArgumentException("vid is empty!");
        }
        MediaSource source = MediaSource.createUrlSource(null, entity.getUrl(), null);
        source.setCoverUrl(entity.getImage());
        return source;
    }

    public final boolean isBound() {
        return bound;
    }

    /**
     * The order matters here. Stopping, releasing the controller and removing layers all read
     * videoView and playbackController, so they run before those fields are set to null. Once
     * videoView is null, the next bindVideo builds a fresh view, and with bound false every
     * playback method is a no-op until then.
     */
    public void unbindView() {
        Log.v("pplx", "unBindView-" + (entity != null ? Gsons.toJson(entity) : ""));
        Log.v("pplx", "unBindView-hashcode=" + this.hashCode());


        stopPlayback();
        releasePlaybackController();
        removeAllLayers();
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        videoView = null;
        playbackController = null;
        clickListener = null;
        audioManager = null;
        bound = false;
    }

    /**
     * Detaches this holder as a listener and unbinds the controller from its view. The field
     * itself stays set until a caller clears or replaces it.
     */
    public final void releasePlaybackController() {
        if (playbackController != null) {
            // PlaybackController Listener
            playbackController.removePlaybackListener(this);
            // PlaybackController bindings
            playbackController.unbind();
        }
    }

    public final void removeAllLayers() {
        if (videoView != null) {
            VideoLayerHost layerHost = videoView.layerHost();
            if (layerHost != null) {
                layerHost.removeAllLayers();
            }
        }
    }

    /**
     * Builds a new view, adds and attaches its layers, and as a side effect replaces the
     * playbackController field. The new controller is seeded with the current position, bound to
     * the new view and reports events to this holder. resume and setPosition release the old
     * controller before reaching this point.
     */
    public final VideoView createVideoView(Context context) {
        // VideoView
        VideoView videoView = new VideoView(context);

        // Layer host
        VideoLayerHost layerHost = new VideoLayerHost(context);
        // Layers are added in this order. Every layer except ControlLayer and SingleTapLayer
        // overrides isLayerTypeSpec to match ControlLayer instances.
        layerHost.addLayer(new ControlLayer());
     // The attach and detach callbacks are left empty.
     layerHost.addLayer(new FullscreenLayer(new VideoViewListener() {
                    @Override
                    public void onVideoAttached(VideoView videoView) {

                    }

                    @Override
                    public void onVideoDetached(VideoView videoView) {

                    }
                }) {
                    @Override
                    public boolean isLayerTypeSpec(VideoLayer layer) {
                        return layer instanceof ControlLayer;
                    }
                }
        );

        layerHost.addLayer(new CoverLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }

        });
        // A single tap on the video goes to openPreviewFromView, which reads the clickListener
        // field rather than a captured value.
        layerHost.addLayer(new SingleTapLayer().setClickListener(v -> openPreviewFromView(v)));
        layerHost.addLayer(new ProgressLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        }.setAlwaysShow(false));
        layerHost.addLayer(new TimeProgressDialogLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        }.setAlwaysShow(false));

        layerHost.addLayer(new TitleBarLayer2() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        }.setAlwaysShow(false));
        layerHost.addLayer(new LoadingLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });
        layerHost.addLayer(new CoverControlLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });
        layerHost.addLayer(new GestureLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof ControlLayer;
            }
        });

        layerHost.attachToVideoView(videoView);

        videoView.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        // Display mode 3, display view 0 and the non-reused surface below are fixed values passed
        // to the player library.
        videoView.setDisplayMode(3);
        videoView.selectDisplayView(0);

        // PlaybackController
        playbackController = new PlaybackController().setNeedReuseSurface(false);

        // PlaybackController defaultSource
        playbackController.setDefaultPosition(position);

        // PlaybackController bindings
        playbackController.bind(videoView);

        // PlaybackController Listener
        playbackController.addPlaybackListener(this);

        // Done
        return videoView;
    }

    public final void onPlayerEvent(Event event) {
        if (event == null) return;

        String id = "";
        switch (event.code()) {
            case 2001:
                playState = 2001;
                break;
            case 2003:
                playState = 2003;
                VideoView vv = getVideoView();
                if (vv != null) {

                    Player player = vv.player();
                    if (player != null) {
                        // On 2003 the player is set to loop, so the clip restarts instead of
                        // ending.
                        player.setLooping(true);
                    }
                }
                setDefaultVolume();
                // The key embeds the context's hash code and ends in @0 here, and in @1 for events
                // 2004 and 3011.
                id = "libDetails@" + context.hashCode() + "@0";
                RxBus.getDefault().send(id, "event_lib_play_state");
                break;
            case 2004:
                AudioManager audioManager = this.audioManager;
                if (audioManager != null) {
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                }
                playState = 2004;
                playing = true;

                // Mute is reapplied each time playback starts, so the engine and the header icon
                // follow the entity and adapter flags.
                syncMuteState();
                id = "libDetails@" + context.hashCode() + "@1";
                RxBus.getDefault().send(id, "event_lib_play_state");
                break;
            case 2005:
                this.playState = 2005;
                this.playing = false;
                id = "libDetails@" + context.hashCode() + "@0";
                RxBus.getDefault().send(id, "event_lib_play_state");
                break;
            case 2006:
                AudioManager audioManager2 = this.audioManager;
                if (audioManager2 != null) {
                    audioManager2.abandonAudioFocus(audioFocusListener);
                }
                playState = 2006;
                playing = false;
                id = "libDetails@" + context.hashCode() + "@0";
                RxBus.getDefault().send(id, "event_lib_play_state");
                break;
            case 2007:
                AudioManager audioManager6 = this.audioManager;
                if (audioManager6 != null) {
                    audioManager6.abandonAudioFocus(audioFocusListener);
                }
                playState = 2007;
                id = "libDetails@" + context.hashCode() + "@0";
                RxBus.getDefault().send(id, "event_lib_play_state");
                break;
            case 2008:
                AudioManager audioManager3 = this.audioManager;
                if (audioManager3 != null) {
                    audioManager3.abandonAudioFocus(audioFocusListener);
                }
                playState = 2008;
                this.playing = false;
                id = "libDetails@" + context.hashCode() + "@0";
                RxBus.getDefault().send(id, "event_lib_play_state");
                break;
            case 2009:
                playState = 2009;
                this.playing = false;
                StateError error = event.cast(StateError.class);
                PlayerException playerException = error.e;
                break;
            // This code arrives repeatedly during playback. Each time, it sets playing to true,
            // reposts the @1 key and copies the player's position into the position field.
            case 3011:
                if (!this.playing) {
                    this.playing = true;

                }
                id = "libDetails@" + context.hashCode() + "@1";
                RxBus.getDefault().send(id, "event_lib_play_state");

                long position = getCurrentPosition();
                this.position = position;
                // 记录上次更新的秒数，秒数变化时更新
                long curPosSecond = position / 1000;
                // lastSyncPosition moves only when the whole second changes. From 2500, a reading
                // of 2900 stays in second 2 and is skipped, while 3100 reaches second 3 and is
                // recorded.
                if (lastSyncPosition == -1) {
                    lastSyncPosition = position;
                } else {
                    long lastPosSecond = lastSyncPosition / 1000;
                    if (curPosSecond - lastPosSecond != 0) {
                        lastSyncPosition = position;
                    }
                }
                break;


        }


    }

    /**
     * getBindingAdapter returns null while the holder is detached, and any adapter other than
     * MediaAdapter also yields null. Callers treat null as nothing to do.
     */
    public final MediaAdapter getAdapter() {
        RecyclerView.Adapter adapter = getBindingAdapter();
        if (!(adapter instanceof MediaAdapter)) return null;
        return (MediaAdapter) adapter;
    }


    /**
     * Returns -1 when the host is not a live LibraryDetailsActivity. That never matches a
     * non-negative adapter index, so bind then skips autoplay.
     */
    public int getPagerPosition() {
        if (itemView == null) return -1;
        Context context = itemView.getContext();
        if (!(context instanceof LibraryDetailsActivity)) return -1;

        LibraryDetailsActivity activity = (LibraryDetailsActivity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return -1;
        return activity.getHeadPagerPosition();
    }

    /**
     * Returns 0 while unbound or before a player exists.
     */
    public long getCurrentPosition() {
        if (!isBound()) return 0L;
        VideoView videoView = getVideoView();
        if (videoView == null) return 0L;
        Player player = videoView.player();
        if (player == null) return 0L;
        return player.getCurrentPosition();
    }

    /**
     * An existing view is reused, so layers and the controller are built only once per view. The
     * data source is swapped only for a non-null entity. The container is emptied before adding,
     * so it keeps a single child even when the same view is added again, and lastSyncPosition is
     * reset for the new content.
     */
    public final void bindVideo() {
        if (videoView == null) {
            videoView = createVideoView(context);
        }
        // Bind video
        if (entity != null) {
            MediaSource mediaSource = createMediaSource(entity);
            videoView.bindDataSource(mediaSource);
        }

        containerView.removeAllViews();
        containerView.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER)
        );

        videoView.setPlayScene(4);

        lastSyncPosition = -1;

        bound = true;
    }


    /**
     * position here is the adapter index. The playback position field is reset to 0 when the
     * entity's URL differs from the previous one.
     */
    public void bind(MediaEntity videoEntity, int position, int groupIndex, UrlProvider l) {
        // unbindView sets the audio manager to null, so it is fetched again here before playback
        // can request focus.
        if (audioManager == null) {
            audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        adapterIndex = position;
        this.groupIndex = groupIndex;
        // The position resets when either entity is null or the URLs differ. Rebinding the same
        // URL keeps the old position, which was last updated by a 3011 event.
        if (this.entity == null || videoEntity == null || !TextUtils.equals(this.entity.getUrl(), videoEntity.getUrl())) {
            this.position = 0;
        }
        this.entity = videoEntity;
        clickListener = l;
        bindVideo();
        // Autoplay happens only for the row the head pager is showing.
        if (getPagerPosition() == adapterIndex) {
            play();
        }
        // The row click uses the provider captured by this call, while the single-tap layer reads
        // the clickListener field.
        rootView.setOnClickListener(v -> openPreview(l, v));
    }

    public VideoView getVideoView() {
        return videoView;
    }

    /**
     * Pauses only a player that reports playing. A stopped or missing player is left as it is.
     */
    public void pause() {
        if (!isBound()) return;

        VideoView videoView = getVideoView();

        if (videoView == null || playbackController == null) return;
        Player player = videoView.player();
        if (player == null) return;

        if (player.isPlaying()) {
            videoView.pausePlayback();
        }
    }

    /**
     * The play branch applies play's own range check, so a player whose position has reached its
     * duration does not restart here.
     */
    public void togglePlayPause() {
        if (!isBound()) return;

        VideoView videoView = getVideoView();

        if (videoView == null || playbackController == null) return;
        Player player = videoView.player();
        if (player == null) return;

        if (player.isPlaying()) {
            videoView.pausePlayback();
        } else {
            play();
        }
    }


    /**
     * Before the user's first toggle for this entity, playback starts muted. After that, the
     * adapter's autoPlay flag is the wanted mute value. The engine is set to it when they differ;
     * otherwise the engine's own state is reapplied, which refreshes the header icon.
     */
    public final void syncMuteState() {
        if (entity != null) {
            Log.v("pplx", "pplx1-comm1");
            if (!entity.isFirstMute()) {
                Log.v("pplx", "pplx1-comm2");
                setMute(true); //true 静音，对应静音图标点亮
            } else {
                Log.v("pplx", "pplx1-comm3");
                MediaAdapter adapter = getAdapter();
                if (adapter == null) return;
                Log.v("pplx", "pplx1-comm4");

                TTVideoEngine videoEngine = VideoEngineHelper.getTTVideoEngine(this.videoView);
                if (videoEngine == null) return;

                Log.v("pplx", "pplx1-comm5");
                if (adapter.isAutoPlay() != videoEngine.isMute()) {
                    Log.v("pplx", "pplx1-comm6");
                    setMute(adapter.isAutoPlay());
                } else {
                    Log.v("pplx", "pplx1-comm7");
                    setMute(videoEngine.isMute());
                }
            }
        }
    }

    public int getAdapterIndex() {
        return adapterIndex;
    }

    /**
     * Makes the same checks and passes the same arguments as openPreviewFromView, but uses the
     * provider captured at bind time instead of the field.
     */
    private void openPreview(UrlProvider clickListener, View v) {
        if (clickListener == null) return;
        if (ClickDebouncer.isFastClick()) return;

        Context viewContext = v.getContext();
        if (!(viewContext instanceof LibraryDetailsActivity)) return;

        LibraryDetailsActivity activity = (LibraryDetailsActivity) viewContext;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        PreviewMediaActivity.startPreviewForResult(
                activity.getResultLauncher(),
                v,
                clickListener.getUrl(),
                adapterIndex,
                v.getContext().hashCode(),
                position,
                true
        );

    }

    /**
     * Returns the stored position field, not a live reading from the player; getCurrentPosition
     * gives the live value.
     */
    public long getPlayPosition() {
        return position;
    }


    /**
     * Registered as the playback listener in createVideoView. Every event is forwarded to
     * onPlayerEvent.
     */
    @Override
    public void onEvent(Event event) {
        onPlayerEvent(event);
    }
}
