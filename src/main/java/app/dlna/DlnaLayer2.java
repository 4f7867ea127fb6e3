/*
 * Draws the casting (DLNA) control layer over a video player: it inflates a control bar, sends
 * play, pause and seek to the ByteCastSource singleton, and mirrors remote playback state back
 * into its views. Most actions first require AppContext.connected and check that the DlnaDataBean
 * fetched from the DlnaDataProvider matches the session recorded in AppContext's prevService
 * fields. handleDlnaParams is the entry point for connection changes: a matching cast pauses the
 * local Player and shows this layer, and any other change stops the cast and resumes local
 * playback at lastPosition. The IPlayerListener field receives remote events only after show or
 * handleDlnaParams registers it, and dismiss and onUnbindLayerHost unregister it. The provider
 * must be set through setDlnaCallback before show for cast data and the share button to appear.
 */
package app.dlna;

import app.cast.DramaEvents;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.ui.layer.base.AnimateLayer;
import com.bytedance.playerkit.utils.ExtraObject;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.DlnaDataBean;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.newFramework.ui.activity.MyDlnaActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.ss.cast.common.api.DramaBean;
import com.ss.cast.common.api.IPlayerListener;
import com.ss.cast.common.source.ServiceInfo;
import com.ss.cast.common.source.Statistics;
import com.ss.cast.source.api.ByteCastSource;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;

/**
 * 投屏播控UI
 *
 */
public class DlnaLayer2 extends VideoLayer {
    /**
     * Key under which the bound data source stores the title; resolveTitle reads it with this key.
     */
    private static final String EXTRA_TITLE_KEY = "extra_title";

    private ImageView backBtn;
    private TextView titleView;
    private ImageView shareButton;
    private ImageView moreButton;
    /**
     * Cast target read from dlnaCallback in show and cleared by handleDlnaParams when the cast
     * moves elsewhere; the seek, exit, switch and listener code all compare it with the session
     * fields in AppContext.
     */
    private DlnaDataBean dlnaData;
    private TextView nameView;
    private TextView exitDlnaView;
    private TextView switchDevView;

    private ImageView miniStartButton;
    private TextView currentTimeView;
    private SeekBar progressBar;
    private TextView totalTimeView;
    private ImageView fullscreenButton;

    /**
     * Used for sharing outside fullscreen; in the fullscreen scene the ShareDialogLayer is shown
     * instead.
     */
    private View.OnClickListener shareClickListener;
    /**
     * Receives remote playback events from playerListener, and only while AppContext.connected is
     * true.
     */
    private DlnaCallback playbackCallback;
    /**
     * Supplies the cast data and host actions such as exit, saving the position, the share flag
     * and the more menu; its type is DlnaDataProvider.
     */
    private DlnaDataProvider dlnaCallback;

    /**
     * 内部的业务
     */
    private long currentPosition;
    /**
     * True while remote playback is taken to be running; onMiniStartClicked uses it to choose
     * between pause and resume.
     */
    private boolean playing;
    private boolean paused;
    /**
     * Remote total duration from the last position update; while it is 0 seeking is skipped and
     * onSeekComplete shows an empty bar.
     */
    private long duration;

    /**
     * 最后播放进度
     */
    private long lastPosition;

    public DlnaLayer2() {
    }

    @Nullable
    @Override
    public String tag() {
        return "dlna";
    }

    @Nullable
    @Override
    public View createView(@NonNull ViewGroup parent) {
        // Inflates the layout without attaching it, caches every control, wires each listener, and
        // hides the more button before returning the view.
        View dlnaView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlna_layer, parent, false);
        backBtn = dlnaView.findViewById(com.elrelor.android.R.id.back);
        titleView = dlnaView.findViewById(androidx.media.R.id.title);
        shareButton = dlnaView.findViewById(R.id.share);
        moreButton = dlnaView.findViewById(R.id.more);
        nameView = dlnaView.findViewById(R.id.tv_name);
        exitDlnaView = dlnaView.findViewById(R.id.tv_exit_dlna);
        switchDevView = dlnaView.findViewById(R.id.tv_switch_dev);
        miniStartButton = dlnaView.findViewById(R.id.dlna_mini_start);
        currentTimeView = dlnaView.findViewById(R.id.dlna_current);
        progressBar = dlnaView.findViewById(R.id.dlna_progress);
        totalTimeView = dlnaView.findViewById(R.id.dlna_total);
        fullscreenButton = dlnaView.findViewById(R.id.dlna_fullscreen);

        // In the fullscreen scene, with a FullscreenLayer registered, back goes to the layer host
        // so fullscreen is left first; otherwise it goes to the activity, but never while the
        // scene is fullscreen.
        backBtn.setOnClickListener(v -> {
            VideoLayerHost layerHost = layerHost();
            if (null != layerHost) {
                VideoLayer videoLayer = layerHost.findLayer("fullscreen");
                if (videoLayer instanceof FullscreenLayer && playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
                    layerHost.onBackPressed();
                    return;
                }
            }
            Activity activity = activity();
            if (playScene() != FullscreenLayer.PLAY_SCENE_FULLSCREEN && activity != null) {
                activity.onBackPressed();
            }
        });
        shareButton.setOnClickListener(this::onShareClicked);
        moreButton.setOnClickListener(this::onMoreClicked);
        exitDlnaView.setOnClickListener(this::onExitDlnaClicked);
        switchDevView.setOnClickListener(this::onSwitchDeviceClicked);
        miniStartButton.setOnClickListener(this::onMiniStartClicked);
        fullscreenButton.setOnClickListener(this::onFullscreenClicked);

        /**
         * 快进控制
         */
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek is sent only when the shown cast data matches the session AppContext
                // records and a cast player exists, so a layer holding stale data cannot seek a
                // different stream.
                if (AppContext.connected && dlnaData != null
                        && TextUtils.equals(dlnaData.getHostId(), AppContext.prevServiceId)
                        && TextUtils.equals(dlnaData.getDocId(), AppContext.prevServiceType)
                        && TextUtils.equals(dlnaData.getContentType(), AppContext.prevServiceName) && AppContext.castPlayer != null) {
                    int pro = seekBar.getProgress();
                    // duration stays 0 until the first position update, so a drag made before then
                    // sends nothing.
                    if (duration > 0) {
                        // The bar runs from 0 to 100, so progress 25 with duration 200000 seeks to
                        // 50000.
                        long seekTo = (long) ((pro * 1.0 / 100) * duration);
                        ByteCastSource.getInstance().seekTo(seekTo, 0);
                    }
                }
            }
        });
        moreButton.setVisibility(View.GONE);
        return dlnaView;
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController playbackController) {
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController playbackController) {
    }

    @Override
    public void onVideoViewBindDataSource(MediaSource mediaSource) {
    }

    /**
     * Resets both time labels and detaches the remote listener before hiding, so later remote
     * events no longer reach this layer until show or handleDlnaParams registers it again.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void dismiss() {
        if(currentTimeView != null){
            currentTimeView.setText("00:00");
        }
        if(totalTimeView != null){
            totalTimeView.setText("00:00");
        }
        ByteCastSource.getInstance().setPlayerListener(null);
        super.dismiss();
    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost videoLayerHost) {
        // Drops the references to every host-supplied callback and detaches the remote listener
        // before the base class unbinds.
        shareClickListener = null;
        playbackCallback = null;
        dlnaCallback = null;
        ByteCastSource.getInstance().setPlayerListener(null);
        super.onUnbindLayerHost(videoLayerHost);
    }

    /**
     * Returns the title extra of the bound data source, or null when there is no video view or no
     * data source.
     */
    private String resolveTitle() {
        VideoView videoView = videoView();
        if (videoView != null) {
            ExtraObject extraObject = videoView.getDataSource();
            if (extraObject != null) {
                return extraObject.getExtra(EXTRA_TITLE_KEY, String.class);
            }
        }
        return null;
    }

    /**
     * 分享
     *
     * @param v
     */
    private void onShareClicked(View v) {
        // In fullscreen the host's ShareDialogLayer is animated in; in other scenes the click goes
        // to the listener from setShareClickListener, and nothing happens if none was set.
        if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            VideoLayerHost videoLayerHost = layerHost();
            if (null != videoLayerHost) {
                AnimateLayer shareDialogLayer = (ShareDialogLayer) videoLayerHost.findLayer(ShareDialogLayer.class);
                if (null != shareDialogLayer) {
                    shareDialogLayer.animateShow(false);
                }
            }
        } else {
            if (null != shareClickListener) {
                shareClickListener.onClick(v);
            }
        }
    }

    /**
     * 更多弹窗
     *
     * @param v
     */
    private void onMoreClicked(View v) {
        // The more menu is ignored in fullscreen and otherwise delegated to the provider.
        if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            return;
        }
        if (null != dlnaCallback) {
            dlnaCallback.onMore();
        }
    }

    /**
     * 退出dlna投屏
     *
     * @param v
     */
    private void onExitDlnaClicked(View v) {
        // Repeat taps that ClickDebouncer judges too fast are dropped before any state is read.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (AppContext.connected) {
            if (null == dlnaCallback || null == dlnaData) {
                return;
            }
            // Exit proceeds only when the doc id and content type match the session in AppContext;
            // the host id is passed on but not compared here.
            if (!TextUtils.equals(dlnaData.getDocId(), AppContext.prevServiceType) || !TextUtils.equals(AppContext.prevServiceName, dlnaData.getContentType())) {
                return;
            }
            dlnaCallback.exitDlna(dlnaData.getHostId(), dlnaData.getDocId());
        }
    }

    /**
     * 切换设备
     *
     * @param v
     */
    private void onSwitchDeviceClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Opens the device picker for the same content, but only when cast data was loaded and the
        // view's context is an activity that is not destroyed.
        if (dlnaData == null) {
            return;
        }
        Context context = switchDevView.getContext();
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            MyDlnaActivity.startWithContent((Activity) switchDevView.getContext(), dlnaData.getHostId(), dlnaData.getDocId(), dlnaData.getContentType());
        }
    }

    /**
     * 投屏播放暂停
     *
     * @param v
     */
    private void onMiniStartClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The choice rests on the local playing flag rather than a query to the receiver; the icon
        // changes only when the listener later reports onPause or onStart.
        if (AppContext.connected) {
            if (playing) {
                ByteCastSource.getInstance().pause();
            } else {
                ByteCastSource.getInstance().resume();
            }
        }
    }

    private void onFullscreenClicked(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        FullscreenLayer.toggle(videoView(), true);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void show() {
        // The base show runs first, so the layer is already visible when the destroyed-activity
        // check below returns early.
        super.show();
        Context context = fullscreenButton.getContext();
        // dlnaData is refreshed from the provider on every show; without a provider the previous
        // value is kept.
        if (dlnaCallback != null) {
            dlnaData = dlnaCallback.getDlnaData();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // Video content is shareable only when isLock is "0", and audio (content type "0") is
        // shareable when isLock is "0" or type is "free". For example, audio with type "free" and
        // isLock "1" shows the button, while video with the same values hides it.
        boolean isAudio = dlnaData != null && TextUtils.equals("0", dlnaData.getContentType());
        boolean isVideoLockFree = dlnaData != null && TextUtils.equals("free", dlnaData.getType());
        boolean isLock = dlnaData != null && TextUtils.equals("0", dlnaData.getIsLock());
        boolean canShare = (!isAudio && isLock) ||
                isAudio && (isVideoLockFree || isLock);
        // The provider must also allow sharing, and with no provider or no data the button stays
        // hidden.
        if (dlnaCallback != null && dlnaCallback.isShareable() && dlnaData != null && canShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        if (dlnaData != null) {
            String title = dlnaData.getTitle();
            if (nameView != null) {
                nameView.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }
        // The remote listener is registered only when the loaded data matches the active session;
        // otherwise the layer shows without receiving progress.
        if (AppContext.connected && dlnaData != null &&
                TextUtils.equals(dlnaData.getHostId(), AppContext.prevServiceId) &&
                TextUtils.equals(dlnaData.getDocId(), AppContext.prevServiceType) &&
                TextUtils.equals(dlnaData.getContentType(), AppContext.prevServiceName)) {
            titleView.setText("投屏中");
            ByteCastSource.getInstance().setPlayerListener(playerListener);
        }
    }

    /**
     * Reacts to a cast state change: it returns early when the provider has no data or the params
     * are null, then either takes over as the cast controller or tears the cast down, and ends
     * with applyParams using the provider's data.
     */
    public void handleDlnaParams(DlnaParams param) {
        if (dlnaData == null && dlnaCallback == null) {
            return;
        }
        DlnaDataBean dlnaDataBean = null;
        if (dlnaCallback != null) {
            dlnaDataBean = dlnaCallback.getDlnaData();
        }
        if (dlnaDataBean == null) {
            return;
        }
        if (param == null) {
            return;
        }
        boolean isDlna = param.isDlna();
        VideoLayerHost videoLayerHost = layerHost();
        TitleBarLayer titleBarLayer = null;
        if (videoLayerHost != null) {
            titleBarLayer = videoLayerHost.findLayer(TitleBarLayer.class);
        }
        String hostId = "";
        String docId = "";
        // Each id is read inside its own try, so an exception on one leaves only that id as an
        // empty string.
        try {
            hostId = dlnaDataBean.getHostId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            docId = dlnaDataBean.getDocId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With casting on and matching host and doc ids, the cast icon in the title bar is hidden
        // and local playback is paused. The loop in dismissOtherLayers can also reach this layer,
        // whose dismiss detaches the listener, so show must come after it to register the listener
        // again and make the layer visible.
        if (isDlna && TextUtils.equals(hostId, param.getHostId()) && TextUtils.equals(docId, param.getDocId())) {
            ByteCastSource.getInstance().setPlayerListener(playerListener);
            if (titleBarLayer != null) {
                titleBarLayer.setCastVisibility(View.GONE);
            }
            Player controllerPlayer = player();
            if (null != controllerPlayer && controllerPlayer.isPlaying()) {
                controllerPlayer.pause();
            }
            dismissOtherLayers();
            show();
        } else { //不属于同一个设备
            // Otherwise the receiver is stopped and the cast icon restored, and lastPosition goes
            // to the provider before dlnaData is cleared; the position is saved only when a local
            // Player exists.
            ByteCastSource.getInstance().setPlayerListener(null);
            ByteCastSource.getInstance().stop();
            if (titleBarLayer != null) {
                titleBarLayer.setCastVisibility(View.VISIBLE);
            }
            Player controllerPlayer = player();
            if (null != controllerPlayer) {
                if (dlnaCallback != null) {
                    dlnaCallback.savePosition(lastPosition);
                }
            }
            dlnaData = null;
        }
        // applyParams runs in both branches: with casting on it only sets playing, and with
        // casting off it restores local playback.
        applyParams(param, dlnaDataBean);
    }

    /**
     * Hides every host layer except MoreDialogLayer and GestureLayer2, animating AnimateLayer
     * instances out and dismissing the others directly; null slots are skipped.
     */
    private void dismissOtherLayers() {
        VideoLayerHost videoLayerHost = layerHost();
        if (null == videoLayerHost) {
            return;
        }
        int layerSize = videoLayerHost.layerSize();
        for (int i = 0; i < layerSize; i++) {
            VideoLayer videoLayer = videoLayerHost.findLayer(i);
            if (videoLayer instanceof MoreDialogLayer || videoLayer instanceof GestureLayer2) {
                continue;
            }
            if (videoLayer instanceof AnimateLayer) {
                ((AnimateLayer) videoLayer).animateDismiss();
            } else if (videoLayer != null) {
                videoLayer.dismiss();
            }
        }
    }

    private void applyParams(DlnaParams param, DlnaDataBean dlnaData) {
        if (param == null) {
            return;
        }
        handleDlnaState(param.isDlna(), param.getHostId(), param.getDocId(), param.getContentType(), dlnaData);
    }

    /**
     * For an active cast this only sets playing. For an inactive one it disconnects the service
     * when the params name the same host, doc and content type as the given data, then restarts
     * local playback from lastPosition and dismisses this layer.
     */
    private void handleDlnaState(boolean isDlna, String hostId, String docId, String contentType, DlnaDataBean dlnaData) {
        if (isDlna) {
            playing = true;
        } else {
            playing = false;
            if (dlnaData != null && TextUtils.equals(dlnaData.getHostId(), hostId)
                    && TextUtils.equals(dlnaData.getDocId(), docId)
                    && TextUtils.equals(dlnaData.getContentType(), contentType)) {
                if (AppContext.castPlayer != null) {
                    ByteCastSource.getInstance().stop();
                }
                /**
                 * 关掉投屏
                 */
                AppContext.getInstance().disconnectService();
            }

            VideoView videoView = videoView();
            PlaybackController playbackController = controller();
            Player player = player();
            if (null == videoView) {
                return;
            }
            // A negative saved position is raised to 0 before it is used as a seek or start
            // target.
            if (lastPosition < 0) {
                lastPosition = 0;
            }
            if (null != player) {
                long current = player.getCurrentPosition();
                long duration = player.getDuration();
                // A negative position, or one at or past the duration, returns before any restore,
                // which also skips dismiss and the lastPosition reset. For example, current 0 with
                // duration 0 returns here.
                if (current < 0 || current >= duration) {
                    return;
                }
                // A playing player only seeks; a stopped one is started and then seeks only if it
                // is already prepared.
                if (player.isPlaying()) {
                    player.seekTo(lastPosition);
                } else {
                    videoView.startPlayback();
                    if (player.isPrepared()) {
                        player.seekTo(lastPosition);
                    }
                }
            } else {
                // Without a Player the start position is set on the controller before starting, so
                // playback begins at lastPosition.
                if (null != playbackController) {
                    playbackController.setStartPosition(lastPosition);
                }
                videoView.startPlayback();
            }
            videoView.startPlayback();
            // The layer hides itself, and lastPosition is reset so a later restore does not reuse
            // the old position.
            dismiss();
            lastPosition = 0;
        }
    }

    /**
     * Each setter returns this, so the calls can be chained while the layer is built.
     */
    public DlnaLayer2 setPlaybackCallback(DlnaCallback playbackCallback) {
        this.playbackCallback = playbackCallback;
        return this;
    }

    public DlnaLayer2 setShareClickListener(View.OnClickListener shareClickListener) {
        this.shareClickListener = shareClickListener;
        return this;
    }

    public DlnaLayer2 setDlnaCallback(DlnaDataProvider dlnaCallback) {
        this.dlnaCallback = dlnaCallback;
        return this;
    }

    /**
     * Remote playback listener for ByteCastSource; only show and handleDlnaParams register it, and
     * the callbacks this layer does not use are left empty.
     */
    private final IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onStartMirror() {

        }

        @Override
        public void onStopMirror() {

        }

        @Override
        public void onVolumeChanged(float v) {

        }

        @Override
        public void onPause() {
            // Marks the receiver as paused, tells the host while connected, and shows the play
            // icon; the icon is skipped when the button's context is not an activity or the
            // activity is destroyed.
            paused = true;
            playing = false;
            if (playbackCallback != null && AppContext.connected) {
                playbackCallback.onPause();
            }
            if (AppContext.connected && miniStartButton != null) {
                try {
                    Context context = miniStartButton.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                    miniStartButton.setImageResource(R.drawable.ic_video_player_play);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStop() {
            // A stop ends the session locally as well. The early returns in the icon block below
            // also skip the reset of AppContext.connected and the bus event that follow it.
            paused = false;
            if (playbackCallback != null && AppContext.connected) {
                playbackCallback.onStop();
            }
            if (AppContext.connected && miniStartButton != null) {
                try {
                    Context context = miniStartButton.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                    miniStartButton.setImageResource(R.drawable.ic_video_player_play);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /**
             * 停止播放，刷新本地投屏参数
             */
            AppContext.connected = false;
            if (dlnaData == null) return;
            if (TextUtils.equals(dlnaData.getHostId(), AppContext.prevServiceId)
                    && TextUtils.equals(dlnaData.getDocId(), AppContext.prevServiceType)
                    && TextUtils.equals(dlnaData.getContentType(), AppContext.prevServiceName)) {
                // connected was set to false just above, so the posted DlnaParams always report
                // casting off on the EVENT_DLNA_VIDEO channel, and only when dlnaData matches the
                // recorded session.
                DlnaParams params = new DlnaParams(AppContext.connected, AppContext.prevServiceId, AppContext.prevServiceType)
                        .setContentType(dlnaData.getContentType());
                RxBus.getDefault().send(params,"EVENT_DLNA_VIDEO");
            }
        }

        @Override
        public void onCompletion() {
            // Clears both flags and shows the play icon; the host hears about completion only
            // while connected.
            paused = false;
            playing = false;
            if (AppContext.connected && playbackCallback != null) {
                playbackCallback.onCompletion();
            }
            if (AppContext.connected && miniStartButton != null) {
                try {
                    Context context = miniStartButton.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                    miniStartButton.setImageResource(R.drawable.ic_video_player_play);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStart() {
            // Each start resets position and duration and then gates playback: audio whose type is
            // not "free" needs a logged-in user, or else the receiver is stopped and the login
            // screen launched.
            paused = false;
            if (AppContext.connected) {
                currentPosition = 0;
                duration = 0;
                playing = true;
                boolean isAudio = TextUtils.equals("0", dlnaData.getContentType());
                if (isAudio) {
                    if (!TextUtils.equals("free", dlnaData.getType())) {
                        if (!(boolean) (UserSession.getInstance().getLoggedIn().get())) {
                            // When the login screen is already the current activity, nothing is
                            // stopped here and the flow falls through to the lock check.
                            if (!(AppManager.currentActivity() instanceof LoginOrRegisterActivity)) {
                                if (AppContext.connected && playing) {

                                    ByteCastSource.getInstance().stop();
                                }
                                playing = false;
                                LoginOrRegisterActivity.launch(AppManager.currentActivity());
                                return;
                            }
                        }
                    }
                }
                boolean canPlay;
                // Same rule as canShare in show: video needs isLock "0", and audio needs isLock
                // "0" or type "free". Content that fails it is stopped on the receiver and playing
                // is cleared.
                if ((!isAudio && TextUtils.equals("0", dlnaData.getIsLock()))
                        || isAudio
                        && (TextUtils.equals("0", dlnaData.getIsLock()) || TextUtils.equals("free", dlnaData.getType()))) {
                    canPlay = true;
                } else {
                    canPlay = false;
                }
                if (!canPlay) {
                    if (AppContext.connected) {
                        ByteCastSource.getInstance().stop();
                    }
                    playing = false;
                } else {
                    playing = true;
                }
                // connected is checked again because the stop calls above may have changed the
                // session state.
                if (AppContext.connected) {
                    try {
                        Context context = miniStartButton.getContext();
                        if (!(context instanceof Activity)) {
                            return;
                        }
                        if (((Activity) context).isDestroyed()) {
                            return;
                        }
                        miniStartButton.setImageResource(R.drawable.ic_video_player_pause);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onSeekComplete(long l) {
            // Redraws the bar from the currentPosition and duration stored by the last position
            // update; with duration 0 it shows 0.
            if (duration == 0) {
                progressBar.setProgress(0);
            } else {
                // For example, currentPosition 30 with duration 120 gives 25.
                int pos = (int) (currentPosition / ((double) duration) * 100);
                progressBar.setProgress(pos);
            }
        }

        @Override
        public void onPositionUpdate(long totalDuration, long position) {
            if (AppContext.connected) {
                // Requiring totalDuration > 0 keeps the percentage below from dividing by zero.
                if (totalDuration > 0) {
                    // These returns leave the whole method, so a missing view or a destroyed
                    // activity also skips storing lastPosition and the host update for that tick.
                    if (backBtn == null) {
                        return;
                    }
                    Context context = backBtn.getContext();
                    if (!(context instanceof Activity)) {
                        return;
                    }
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                    if (progressBar != null) {
                        duration = totalDuration;
                        currentPosition = position;
                        // For example, totalDuration 200 and position 50 give 25 on the 0..100 bar.
                        progressBar.setProgress((int) (position * 1.0 / totalDuration * 100));
                    }
                    if (currentTimeView != null) {
                        currentTimeView.setText(DateTimeUtils.formatDuration(position));
                    }
                    if (totalTimeView != null) {
                        totalTimeView.setText(DateTimeUtils.formatDuration(totalDuration));
                    }
                    // This is the value handleDlnaState later seeks local playback to when casting
                    // ends.
                    lastPosition = position;
                }
                if (playbackCallback != null && AppContext.connected) {
                    // Scaled by 1000 for the millisecond callback, so 90 becomes 90000. This runs
                    // even when totalDuration is 0, unlike the view updates above.
                    playbackCallback.updatePosition(position * 1000L);
                }
            }
        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onDramaId(ServiceInfo serviceInfo, String s) {
            // Drama id and list events are passed to DramaEvents, with this listener as the
            // source.
            DramaEvents.onDramaId(this, serviceInfo, s);
        }

        @Override
        public void onDramaList(ServiceInfo serviceInfo, DramaBean[] dramaBeans) {
            DramaEvents.onDramaList(this, serviceInfo, dramaBeans);
        }

        @Override
        public void onStatistics(Statistics statistics) {

        }

        // Only one error code maps to a toast message; every other code, and every extra value, is
        // ignored.
        @Override
        public void onError(int what, int extra) {
            String errorMsg = null;
            switch (what) {
                case 210010:
                    errorMsg = "播放无响应";
                    break;
            }
            if (errorMsg != null) {
                Toast.makeText(AppContext.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onInfo(int what, int extra) {

        }
    };

    /**
     * Host side that supplies the cast target and actions; getDlnaData is read on every show and
     * handleDlnaParams call, exitDlna receives the host and doc ids, and savePosition receives
     * lastPosition.
     */
    public interface DlnaDataProvider {
        //获取投屏参数
        DlnaDataBean getDlnaData();

        //退出
        void exitDlna(String hostId, String docId);

        //保存位置
        void savePosition(long lastPosition);

        //是否可以分享
        boolean isShareable();

        //更多弹窗
        void onMore();
    }

    /**
     * Host hooks for remote playback events; the listener calls them only while
     * AppContext.connected is true, and updatePosition receives the reported position multiplied
     * by 1000.
     */
    public interface DlnaCallback {
        void onStart();

        void onCompletion();

        void onPause();

        void onStop();

        void updatePosition(long positionMs);
    }
}
