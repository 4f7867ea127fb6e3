/*
 * Shows a casting control panel over the video player while the current episode plays on an
 * external device through ByteCastSource, and hands playback back to the local player when casting
 * ends. Cast-state events enter through onDlnaParams. When an event matches the current episode,
 * the layer registers playerListener, pauses the local player, hides the other layers and shows
 * itself. Otherwise it unregisters, saves progress and calls applyDlnaParams and then
 * resumeLocalPlayback. playerListener callbacks update the progress bar, time labels, play/pause
 * icon and the fields totalDuration, currentPosition, lastPosition and playable, and forward
 * events to PlaybackCallback. Most actions are gated on the static AppContext.isCasting flag and
 * on the cast host id, doc id and content type matching dataBean.
 */
package app.dlna;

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
 * A video layer tagged "dlna". Its views are bound in createView, and its episode data comes from
 * DlnaControl.getCurrentBean() each time show() or onDlnaParams runs.
 */
public class DlnaLayer extends VideoLayer {
    /**
     * Extra key that resolveTitle reads from the video view's data source.
     */
    public static final String EXTRA_TITLE = "extra_title";

    public ImageView backButton;
    public TextView titleView;
    public ImageView shareButton;
    public TextView nameView;

    public TextView switchDeviceView;
    public ImageView miniStartButton;
    public TextView currentTimeView;
    public SeekBar progressBar;
    public TextView totalTimeView;
    public ImageView fullscreenButton;

    public View.OnClickListener backClickListener;

    /**
     * Receives forwarded cast events only while AppContext.isCasting is true. It is set through
     * setPlaybackCallback and cleared in onUnbindLayerHost.
     */
    public PlaybackCallback playbackCallback;

    // 记录上一次播放进度
    public long lastPosition;
    /**
     * Supplies the current episode, the menu, cast exit and progress saving. Every use is
     * null-checked because onUnbindLayerHost clears it.
     */
    public DlnaControl dlnaControl;
    // 当前剧集数据
    public DlnaDataBean dataBean;
    /**
     * Duration from the last onPositionUpdate, in the units the cast source reports. It is reset
     * to 0 on onStart, and 0 makes the seek handler bail out and makes onSeekComplete show 0.
     */
    public long totalDuration;
    public boolean paused;

    // 当前播放时间
    public long currentPosition;
    // 是否可以播放
    public boolean playable;

    /**
     * Registered with ByteCastSource in show() and onDlnaParams. It is removed in dismiss(), in
     * onUnbindLayerHost and for non-matching events, so its callbacks only touch views while the
     * layer is active.
     */
    public final IPlayerListener playerListener = new IPlayerListener() {
        @Override
        public void onVolumeChanged(float volume) {
        }

        @Override
        public void onError(int error, int extra) {
            String message = null;
            // Only error code 210010 produces a toast (playback not responding); every other code
            // is ignored silently.
            if (error == 210010) {
                message = "播放无响应";
            }
            if (message != null) {
                Toast.makeText(AppContext.getInstance(), message, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
        }

        @Override
        public void onStatistics(Statistics statistics) {
        }

        @Override
        public void onStart() {
            // Runs before the casting guard, so paused is cleared even when no cast is active.
            paused = false;
            // 每次开始播放都要更新
            if (!AppContext.isCasting){
                return;
            }
            // Clears the previous episode's progress before the access checks recompute playable.
            currentPosition = 0;
            totalDuration = 0;
            playable = true;

            // 0-单剧
            boolean isOneDrama = TextUtils.equals("0", dataBean.getContentType());
            // 需要登录
            if (isOneDrama && !TextUtils.equals("free", dataBean.getType()) && !UserSession.getInstance().getLoggedIn().get() && !(AppManager.currentActivity() instanceof LoginOrRegisterActivity)) {
                // playable was just set true, so in practice this stop depends only on the casting
                // flag. The gate applies to single dramas (contentType "0") that are not "free",
                // when the user is not logged in and the login screen is not already in front.
                if (AppContext.isCasting && playable) {
                    ByteCastSource.getInstance().stop();
                }
                playable = false;
                LoginOrRegisterActivity.launch(AppManager.currentActivity());
                return;
            }

            // 锁定且非免费时不能播放
            boolean v1 = (!isOneDrama && !TextUtils.equals("0", dataBean.getIsLock()));
            // Despite its name, canSharing means playback must be blocked. For example,
            // contentType "1" with isLock "1" makes v1 true, so the cast stops and playable
            // becomes false. contentType "0" with isLock "1" and type "free" leaves v2 false, so
            // playable stays true.
            boolean v2 = (isOneDrama && !TextUtils.equals("0", dataBean.getIsLock()) && !TextUtils.equals("free", dataBean.getType()));
            boolean canSharing = v1 || v2;

            if (canSharing) {
                if (AppContext.isCasting) {
                    ByteCastSource.getInstance().stop();
                }
                playable = false;
            } else {
                playable = true;
            }
            // Rechecked before touching the UI, because the icon is only updated while a cast is
            // still flagged.
            if (!AppContext.isCasting){
                return;
            }
            try {
                // Icons are only changed on views whose Activity is still alive. Any exception is
                // printed and swallowed so a callback never propagates it into the cast source.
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

        @Override
        public void onPause() {
            // Clearing playable makes the next mini-player tap call resume() instead of pause().
            paused = true;
            playable = false;
            if (playbackCallback != null && AppContext.isCasting) {
                playbackCallback.onPlaybackPause();
            }
            if (!AppContext.isCasting || miniStartButton == null){
                return;
            }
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

        @Override
        public void onStop() {
            // The callback and the icon update both need isCasting to be true, so they must run
            // before the flag is cleared below.
            paused = false;
            if (playbackCallback != null && AppContext.isCasting) {
                playbackCallback.onPlaybackStop();
            }

            if (AppContext.isCasting && miniStartButton != null) {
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

            // Clearing the global flag makes the later clicks, seeks and position updates in this
            // layer become no-ops.
            AppContext.isCasting = false;
            if (dataBean == null) {
                return;
            }
            // When the stopped cast belongs to the episode shown here, an "EVENT_DLNA_VIDEO" event
            // is posted on RxBus. isCasting is already false at this point, so the event always
            // carries a non-casting state.
            if (TextUtils.equals(dataBean.getHostId(), AppContext.castHostId) && TextUtils.equals(dataBean.getDocId(), AppContext.castDocId) && TextUtils.equals(dataBean.getContentType(), AppContext.castContentType)) {
                DlnaParams dlnaParams = new DlnaParams(AppContext.isCasting, AppContext.castHostId, AppContext.castDocId).setContentType(dataBean.getContentType());
                RxBus.getDefault().send(dlnaParams, "EVENT_DLNA_VIDEO");
            }
        }

        @Override
        public void onCompletion() {
            // paused is cleared even when the cast flag is off. The callback and the icon update
            // are skipped in that case.
            paused = false;
            if (AppContext.isCasting && playbackCallback != null) {
                playbackCallback.onPlaybackComplete();
            }
            if (!AppContext.isCasting || miniStartButton == null){
                return;
            }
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

        @Override
        public void onLoading() {
        }

        @Override
        public void onSeekComplete(long position) {
            // 跳转完更新进度
            if (totalDuration == 0) {
                // The position argument is ignored. The bar uses currentPosition from the last
                // onPositionUpdate, so a currentPosition of 30000 with a totalDuration of 120000
                // sets 25.
                progressBar.setProgress(0);
            } else {
                int p = (int) (currentPosition * 1.0 / totalDuration * 100);
                progressBar.setProgress(p);
            }
        }

        @Override
        public void onStartMirror() {
        }

        @Override
        public void onStopMirror() {
        }


        @Override
        public void onDramaList(ServiceInfo serviceInfo, DramaBean[] dramaList) {
            IPlayerListener.super.onDramaList(serviceInfo, dramaList);
        }

        @Override
        public void onDramaId(ServiceInfo serviceInfo, String dramaId) {
            IPlayerListener.super.onDramaId(serviceInfo, dramaId);
        }

        // 定时器进度
        @Override
        public void onPositionUpdate(long duration, long position) {
            // Updates are dropped entirely when no cast is flagged, so totalDuration and
            // lastPosition keep their last values.
            if (!AppContext.isCasting){
                return;
            }
            // The positive-duration check prevents a division by zero in the percentage below.
            if (duration > 0) {
                if (backButton == null) {
                    return;
                }
                Context context = backButton.getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                // 当前进度
                if (progressBar != null) {
                    totalDuration = duration;
                    currentPosition = position;
                    // Progress is handled as a 0–100 percentage. Position 45 with duration 180
                    // gives 25, truncated by the int cast.
                    int p = (int) (position * 1.0 / duration * 100);
                    progressBar.setProgress(p);
                }
                if (currentTimeView != null) {
                    String currentTime = DateTimeUtils.formatDuration(position);
                    currentTimeView.setText(currentTime);
                }
                if (totalTimeView != null) {
                    String totalTime = DateTimeUtils.formatDuration(duration);
                    totalTimeView.setText(totalTime);
                }
                // Kept for dlnaControl.saveProgress and for resumeLocalPlayback's seek when
                // casting ends.
                lastPosition = position;
            }
            // 回调进度
            if (playbackCallback != null && AppContext.isCasting) {
                // The position is multiplied by 1000 before forwarding, so 45 reaches the callback
                // as 45000. This also runs when duration is 0 or negative.
                playbackCallback.onProgressUpdate(position * 1000);
            }
        }
    };

    /**
     * 分享
     */
    private void onShareClick(View view) {
        // In fullscreen the share dialog layer animates in. In other scenes the click goes to
        // backClickListener instead.
        if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            VideoLayerHost host = layerHost();
            if (host != null) {
                ShareDialogLayer layer = host.findLayer(ShareDialogLayer.class);
                if (layer != null) {
                    layer.animateShow(false);
                }
            }
        } else {
            if (backClickListener != null) {
                backClickListener.onClick(view);
            }
        }
    }

    /**
     * 更多选择
     */
    private void onMoreClick(View view) {
        // The menu is never offered in fullscreen.
        if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
            return;
        }
        if (dlnaControl == null) {
            return;
        }
        dlnaControl.showMenu();

    }

    /**
     * 退出投屏
     */
    private void onExitClick(View view) {
        // Rapid repeat taps are ignored by the shared debouncer, as in the other click handlers.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!AppContext.isCasting){
            return;
        }
        if (dlnaControl == null) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        // 相等才退出投屏
        if (TextUtils.equals(dataBean.getDocId(), AppContext.castDocId) && TextUtils.equals(AppContext.castContentType, dataBean.getContentType())) {
            // Only doc id and content type are compared against the active cast here; the host id
            // is passed on but not matched.
            dlnaControl.exitCast(dataBean.getHostId(), dataBean.getDocId());
        }
    }

    /**
     * 切换投屏设备
     */
    private void onSwitchDeviceClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        // The new screen is started from this view's Activity only if that Activity is not
        // destroyed.
        Context context = switchDeviceView.getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        if (((Activity) context).isDestroyed()) {
            return;
        }

        String hostId = dataBean.getHostId();
        String docId = dataBean.getDocId();

        // Device selection is delegated to MyDlnaActivity with the episode's host, doc and content
        // type, so the chosen device can cast this episode.
        MyDlnaActivity.startWithContent((Activity) switchDeviceView.getContext(), hostId, docId, dataBean.getContentType());

    }

    /**
     * 迷你播放器
     */
    private void onMiniStartClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!AppContext.isCasting){
            return;
        }
        // playable doubles as the toggle state: true means playing, so the tap pauses; false means
        // resume. Content blocked in onStart also has playable false, so a tap there calls
        // resume().
        if (playable) {
            ByteCastSource.getInstance().pause();
        } else {
            ByteCastSource.getInstance().resume();
        }

    }

    /**
     * 全屏
     */
    private void onFullscreenClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // Switches the host video view between scenes through FullscreenLayer.
        FullscreenLayer.toggle(videoView(), true);
    }


    @Nullable
    @Override
    public View createView(@NonNull ViewGroup container) {
        // Inflates the panel and binds every control. The views must exist before show() or any
        // listener callback, which dereference them.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dlna_layer, container, false);
        backButton = view.findViewById(R.id.back);
        titleView = view.findViewById(R.id.title);
        shareButton = view.findViewById(R.id.share);
        ImageView more = view.findViewById(R.id.more);
        nameView = view.findViewById(R.id.tv_name);

        TextView exitView = view.findViewById(R.id.tv_exit_dlna);
        switchDeviceView = view.findViewById(R.id.tv_switch_dev);
        // 底部播放器
        miniStartButton = view.findViewById(R.id.dlna_mini_start);
        currentTimeView = view.findViewById(R.id.dlna_current);
        progressBar = view.findViewById(R.id.dlna_progress);
        totalTimeView = view.findViewById(R.id.dlna_total);
        fullscreenButton = view.findViewById(R.id.dlna_fullscreen);

        // In fullscreen with a FullscreenLayer registered under "fullscreen", the host handles
        // back. Outside fullscreen the Activity's back runs, and a fullscreen scene without that
        // layer does nothing.
        backButton.setOnClickListener(v -> {
            VideoLayerHost host = layerHost();
            if (host != null) {
                VideoLayer layer = host.findLayer("fullscreen");
                if (layer instanceof FullscreenLayer && playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN) {
                    host.onBackPressed();
                    return;
                }
            }
            Activity activity = activity();
            if (playScene() == FullscreenLayer.PLAY_SCENE_FULLSCREEN || activity == null) {
                return;
            }
            activity.onBackPressed();
        });
        shareButton.setOnClickListener(v -> onShareClick(v));
        more.setOnClickListener(v -> onMoreClick(v));
        exitView.setOnClickListener(v -> onExitClick(v));
        switchDeviceView.setOnClickListener(v -> onSwitchDeviceClick(v));
        miniStartButton.setOnClickListener(v -> onMiniStartClick(v));

        fullscreenButton.setOnClickListener(v -> onFullscreenClick(v));

        // Only onStopTrackingTouch acts, so a seek is sent once when the user lifts the finger,
        // not on every drag step.
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A seek needs an active cast, a bean whose host id, doc id and content type all
                // match the cast, a connected device and a known duration.
                if (!AppContext.isCasting) {
                    return;
                }
                // 各种条件判断
                if (dataBean == null) {
                    return;
                }
                // 相等才可以快进
                if (!TextUtils.equals(dataBean.getHostId(), AppContext.castHostId) || !TextUtils.equals(dataBean.getDocId(), AppContext.castDocId) || !TextUtils.equals(dataBean.getContentType(), AppContext.castContentType)) {
                    return;
                }
                if (AppContext.castDevice == null) {
                    return;
                }
                int progress = seekBar.getProgress();
                if (totalDuration <= 0) {
                    return;
                }
                // The percentage is mapped back onto the cast duration. With a totalDuration of
                // 200 and progress 40, the seek goes to 80.
                long s = (long) (totalDuration * (progress * 1.0 / 100));
                ByteCastSource.getInstance().seekTo(s, 0);

            }
        });


        // 隐藏更多按钮
        more.setVisibility(View.GONE);
        // The "more" button is hidden right after wiring, so onMoreClick is unreachable from this
        // layout as bound.
        return view;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void dismiss() {
        // 重置进度
        if (currentTimeView != null) {
            currentTimeView.setText("00:00");
        }
        if (totalTimeView != null) {
            totalTimeView.setText("00:00");
        }
        // Unregistering here stops cast callbacks from updating a hidden layer. show() registers
        // the listener again only for a matching cast.
        ByteCastSource.getInstance().setPlayerListener(null);
        super.dismiss();
    }

    @Override
    public void onVideoViewBindDataSource(MediaSource source) {
    }

    @Override
    public void onBindPlaybackController(@NonNull PlaybackController controller) {
    }

    @Override
    public void onUnbindPlaybackController(@NonNull PlaybackController controller) {

    }

    @Override
    public void onUnbindLayerHost(@NonNull VideoLayerHost host) {
        // 批量清空
        backClickListener = null;
        // References to host-provided objects are dropped so the layer holds nothing from the old
        // host.
        playbackCallback = null;
        dlnaControl = null;
        ByteCastSource.getInstance().setPlayerListener(null);
        super.onUnbindLayerHost(host);
    }


    /**
     * Returns null when there is no video view, no data source, or no title extra.
     */
    public final String resolveTitle() {
        VideoView videoView = videoView();
        if (videoView != null) {
            ExtraObject dataSource = videoView.getDataSource();
            if (dataSource != null) {
                return dataSource.getExtra(EXTRA_TITLE, String.class);
            }
        }
        return null;
    }

    @Override
    public String tag() {
        return "dlna";

    }

    @Override
    public void show() {
        super.show();
        // The context is read before dataBean is refreshed. The refresh happens even if the
        // Activity is destroyed, and only the view updates are skipped.
        Context context = fullscreenButton.getContext();
        if (dlnaControl != null) {
            // 刷新数据
            dataBean = dlnaControl.getCurrentBean();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }

        // 是否显示分享
        boolean isOneDrama = dataBean != null && TextUtils.equals("0", dataBean.getContentType());
        // Sharing is allowed for an unlocked series, or for a single drama that is free or
        // unlocked. contentType "0" with type "free" and isLock "1" gives v2 true. v2 only
        // dereferences dataBean when isOneDrama, which already implies it is non-null.
        boolean v1 = dataBean != null && !isOneDrama && TextUtils.equals("0", dataBean.getIsLock());
        boolean v2 = isOneDrama && (TextUtils.equals("free", dataBean.getType()) || TextUtils.equals("0", dataBean.getIsLock()));
        boolean canShare = v1 || v2;
        // The share button is visible only while the host's control reports casting; otherwise it
        // is hidden.
        if (dlnaControl != null && dlnaControl.isCasting() && dataBean != null && canShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        // 显示剧名
        if (dataBean != null) {
            String title = dataBean.getTitle();
            if (nameView != null) {
                nameView.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }

        // 存在投屏，更新标题并监听播放
        if (AppContext.isCasting && dataBean != null) {
            // The title text and listener are set only when all three cast identifiers match;
            // otherwise the existing listener registration is left as it is.
            if (TextUtils.equals(dataBean.getHostId(), AppContext.castHostId) && TextUtils.equals(dataBean.getDocId(), AppContext.castDocId) && TextUtils.equals(dataBean.getContentType(), AppContext.castContentType)) {
                titleView.setText("投屏中");
                ByteCastSource.getInstance().setPlayerListener(playerListener);
            }
        }
    }


    /**
     * The setters return this so the host can chain them while building the layer.
     */
    public DlnaLayer setPlaybackCallback(PlaybackCallback callback) {
        this.playbackCallback = callback;
        return this;
    }


    public DlnaLayer setBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
        return this;
    }

    public DlnaLayer setDlnaControl(DlnaControl control) {
        dlnaControl = control;
        return this;
    }


    /**
     * 投屏播放回调
     */
    public interface PlaybackCallback {
        // 需要更新进度
        void onProgressUpdate(long position);

        // 播放暂停
        void onPlaybackPause();

        // 播放完成
        void onPlaybackComplete();

        //播放停止
        void onPlaybackStop();

        /**
         * Playback is resume.
         */
        void onPlaybackResume();
    }

    /**
     * Implemented by the host screen. getCurrentBean is the source of the episode data that show()
     * and onDlnaParams read.
     */
    public interface DlnaControl {

        void showMenu();

        void exitCast(String hostId, String docId);

        void saveProgress(long lastPosition);

        DlnaDataBean getCurrentBean();

        boolean isCasting();
    }

    /**
     * Null params are ignored. Otherwise the event's fields and the given bean go to
     * resumeLocalPlayback.
     */
    public final void applyDlnaParams(DlnaParams params, DlnaDataBean dataBean) {
        if (params == null) {
            return;
        }
        resumeLocalPlayback(params.isDlna(), params.getHostId(), params.getDocId(), params.getContentType(), dataBean);

    }
    /**
     * Walks every host layer by index and skips VipTipsLayer and CompletionLayer. The loop does
     * not skip this layer, so if it is in the host its dismiss() runs and clears the cast
     * listener. show() called afterwards registers the listener again only when AppContext's cast
     * ids match.
     */
    public final void dismissOtherLayers() {
        VideoLayerHost host = layerHost();
        if (host == null) {
            return;
        }

        int size = host.layerSize();
        for (int i = 0; i < size; i++) {
            VideoLayer layer = host.findLayer(i);
            if (layer instanceof VipTipsLayer) {
                continue;
            }
            if (layer instanceof CompletionLayer) {
                continue;
            }
            if (layer instanceof AnimateLayer) {
                ((AnimateLayer) layer).animateDismiss();
            } else if (layer != null) {
                // Layers that are not AnimateLayer are hidden at once.
                layer.dismiss();
            }

        }

    }

    // 处理投屏状态变化
    public void onDlnaParams(DlnaParams event) {
        // 没有设置数据因该不给更新---双重保险

        if (dataBean == null && dlnaControl == null) {
            // Nothing happens until either a bean or a control has been set.
            return;
        }
        // This local bean shadows the field and always comes from dlnaControl. When only the field
        // is set, the method returns at the next check.
        DlnaDataBean dataBean = null;
        if (dlnaControl != null) {
            dataBean = dlnaControl.getCurrentBean();
        }
        if (dataBean == null) {
            return;
        }
        if (event == null) {
            return;
        }

        boolean dlna = event.isDlna();

        VideoLayerHost host = layerHost();
        TitleBarLayer titleBarLayer = null;
        if (host != null) {
            titleBarLayer = host.findLayer(TitleBarLayer.class);
        }
        String hostId = "";
        // If a getter throws, the id keeps the empty string and the match below fails, so the
        // event is handled as not matching.
        try {
            hostId = dataBean.getHostId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String docId = "";
        try {
            docId = dataBean.getDocId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 正在投屏当前剧集
        if (dlna && TextUtils.equals(hostId, event.getHostId()) && TextUtils.equals(docId, event.getDocId())) {
            // The match ignores content type. The listener is registered first, then the local
            // player is paused, other layers are hidden and this panel is shown.
            ByteCastSource.getInstance().setPlayerListener(playerListener);

            if (titleBarLayer != null) {
                titleBarLayer.setCastVisibility(View.GONE);
            }

            Player player = player();
            if (player != null && player.isPlaying()) {
                player.pause();
            }
            dismissOtherLayers();

            show();

        } else {
            // For a different episode or an ended cast, the listener is removed, and the remote
            // player is stopped only when the event says casting is off.
            ByteCastSource.getInstance().setPlayerListener(null);
            if (!dlna) {
                ByteCastSource.getInstance().stop();
            }

            if (titleBarLayer != null) {
                titleBarLayer.setCastVisibility(View.VISIBLE);
            }
            if (player() != null && dlnaControl != null) {
                // lastPosition is saved only when a local player exists. The field bean is then
                // cleared, so show() must refresh it from dlnaControl.
                dlnaControl.saveProgress(lastPosition);
            }
            this.dataBean = null;
        }
        // Runs in both branches with the bean from dlnaControl, so a casting event only sets
        // playable, while a non-casting event restores local playback.
        applyDlnaParams(event, dataBean);

    }

    /**
     * For a casting event this only sets playable true. Otherwise it stops the cast and
     * disconnects the service if the event matches the bean, then restarts local playback at
     * lastPosition.
     */
    public final void resumeLocalPlayback(boolean dlna, String hostId, String docId, String contentType, DlnaDataBean dataBean) {
        if (dlna) {
            playable = true;
        } else {
            playable = false;
            // 同一剧时停止投屏并断开服务
            if (dataBean != null) {
                boolean equals = TextUtils.equals(dataBean.getHostId(), hostId) && TextUtils.equals(dataBean.getDocId(), docId) && TextUtils.equals(dataBean.getContentType(), contentType);
                if (equals) {
                    if (AppContext.castDevice != null) {
                        ByteCastSource.getInstance().stop();
                    }
                    AppContext.getInstance().disconnectService();
                }
            }
            VideoView videoView = videoView();
            PlaybackController controller = controller();
            Player player = player();
            if (videoView == null) {
                return;
            }
            long lastPlayingPosition = lastPosition;
            // A negative saved position is clamped to 0 before use.
            if (lastPlayingPosition < 0) {
                lastPlayingPosition = 0;
            }
            lastPosition = lastPlayingPosition;
            if (player != null) {
                long currentPosition = player.getCurrentPosition();
                long duration = player.getDuration();

                // Returns without dismissing or resetting lastPosition when the local position
                // falls outside the duration. Position 0 with duration 0 satisfies 0 >= 0, so a
                // player with no known duration takes this early return.
                if (currentPosition < 0 || currentPosition >= duration) {
                    return;
                }
                // A playing player only needs a seek. A stopped one is started first, and the seek
                // is applied only if the player already reports it is prepared.
                if (player.isPlaying()) {
                    player.seekTo(lastPlayingPosition);
                } else {
                    videoView.startPlayback();
                    // 准备好后才跳转
                    if (player.isPrepared()) {
                        player.seekTo(lastPlayingPosition);
                    }
                }
            } else {
                // Without a player, the start position is handed to the controller before playback
                // starts, so playback begins at the saved point.
                if (controller != null) {
                    controller.setStartPosition(lastPlayingPosition);
                }
                videoView.startPlayback();
            }


            videoView.startPlayback();

            // 关闭图层
            dismiss();
            // The saved position is reset after the panel closes, so a later resume begins at 0
            // unless new progress arrives.
            lastPosition = 0;

        }

    }
}
