/*
 * Drives one library article's video: it builds a VideoView with a stack of playback layers, binds
 * either the full or the preview media source depending on the article's lock flag, and reacts to
 * player events, in-app seek broadcasts and the user's dialog choices. onViewAttached must run
 * first, because it creates the main-thread Handler and the AudioManager, builds the view and
 * controller, and subscribes to seek events; onDestroy tears these down again. Player events
 * arrive through onEvent, are reposted to the main looper, and update playerState, the static
 * sPlaying flag, audio focus and the PlayerEventListener. A player error triggers a fresh detail
 * fetch whose play token restarts playback from the saved position. The more, quality and
 * exit-projection dialogs share one lazily created DialogManager.
 */
package app.viewmodel2;

import app.util.ClickDebouncer;
import app.util.DialogManager;
import app.util.ToastUtil;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.PlayerException;
import com.bytedance.playerkit.player.event.InfoProgressUpdate;
import com.bytedance.playerkit.player.event.StateError;
import com.bytedance.playerkit.player.playback.PlaybackController;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;
import com.bytedance.playerkit.player.source.Quality;
import com.bytedance.playerkit.player.source.Track;
import com.bytedance.playerkit.player.ui.layer.CoverLayer;
import com.bytedance.playerkit.player.ui.layer.base.dialog.DialogListLayer;
import com.bytedance.playerkit.utils.event.Dispatcher;
import com.bytedance.playerkit.utils.event.Event;
import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.DlnaDataBean;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.entity.LibArticleDetailsEntity;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderPlayerBean;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.ui.activity.MyDlnaActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;

import app.adapter.TrackListAdapter;
import app.api2.LibraryRepository;
import app.card.FloatWindow;
import app.card.PlayerEventListener;
import app.card.ReusableDialogListener;
import app.card.VideoViewListener;
import app.databinding.IncludeVideoBinding;
import app.db.ArticleRepository;
import app.dlna.CoverControlLayer;
import app.dlna.DetailLayer;
import app.dlna.DlnaLayer2;
import app.dlna.ExtraLayer;
import app.dlna.FloatLayer;
import app.dlna.GestureLayer;
import app.dlna.GestureLayer2;
import app.dlna.GiveLayer;
import app.dlna.LoadingLayer;
import app.dlna.LoadingLayer2;
import app.dlna.MiscLayer;
import app.dlna.MoreDialogLayer;
import app.dlna.QualityLayer;
import app.dlna.ShareFullDialogLayer;
import app.dlna.ShareLayer;
import app.dlna.StatusLayer;
import app.dlna.TitleBarLayer;
import app.dlna.WifiTipsLayer;
import app.list.ThemeViewModel;
import app.layer.AdLayer;
import app.layer.BufferLayer;
import app.layer.ErrorLayer;
import app.user.UserSession;
import app.common.EmptyUtils;
import app.common.NumberParser;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 图书馆视频播放逻辑。
 * <p>
 * 创建播放器及各播放层，处理分享、投屏、清晰度与更多弹窗，并在播放出错时重新获取播放令牌。
 */
public class LibraryVideoViewModel extends ThemeViewModel<ViewInterface<IncludeVideoBinding>> implements Dispatcher.EventListener, DlnaLayer2.DlnaCallback {

    /**
     * Static, so every instance shares it; written by setPlaying, setBackgroundPlay and
     * onPlayerEvent, and read by isBackgroundPlay.
     */
    private static boolean sPlaying;

    /**
     * Writes the same static flag as setBackgroundPlay, so the two setters can be used
     * interchangeably.
     */
    public static void setPlaying(boolean playing) {
        sPlaying = playing;
    }
    /**
     * Created in createVideoView and bound to videoView, then set to null in onDestroy, which is
     * why the playback methods check it before use.
     */
    private PlaybackController playbackController;
    private VideoView videoView;
    private PlayerEventListener playbackCallback;
    /**
     * Start position in milliseconds: used as the controller's default in createVideoView and as
     * the target in resumePlayback; set through setResumePosition and overwritten on every
     * whole-second progress report.
     */
    private long resumePosition;
    /**
     * Last event code recorded by onPlayerEvent; the quality dialog reads it to decide whether a
     * track switch may go ahead while the player is not playing.
     */
    private int playerState;
    /**
     * Main-looper handler created in onViewAttached and cleared in onDestroy; while it is null,
     * player events and audio-focus pauses are dropped instead of handled.
     */
    private Handler handler;
    private long pendingSeek = -1;
    private String pendingVid = "";
    /**
     * -1 means no baseline: the first progress event after a source change only stores its
     * position, and reports start once the whole-second value changes.
     */
    private long lastReportedPosition = -1;

    /**
     * Obtained in onViewAttached together with handler, so whenever an event is handled through
     * the handler this is already set.
     */
    private AudioManager audioManager;
    private InfoProgressUpdate progressUpdate;
    /**
     * Created lazily by whichever of the three dialog methods runs first, so that method's
     * anonymous subclass serves every later dialog until dismissDialogs clears it.
     */
    private DialogManager dialogManager;
    /**
     * Projection device name and URL from the latest showProjectionDialogFor call; the confirm
     * button reads them when clicked, not when the dialog opens.
     */
    private String dlnaName;
    private String dlnaUrl;
    /**
     * Held in a field so that requestAudioFocus and every abandonAudioFocus call pass the same
     * listener instance.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = this::handleAudioFocus;
    private int lastAudioFocus = -1;
    private String cachedKey;
    /**
     * Current article, set through setDetail before attach or replaced by startPlaybackWith; most
     * methods return early or fall back to defaults while it is null.
     */
    private LibArticleDetailsEntity detail;
    private String articleId;
    /**
     * Rebuilt each time the quality dialog opens; the adapter's row positions index straight into
     * it, so it must hold exactly the rows shown.
     */
    private final List<DialogListLayer.Item<Track>> layerItems = new ArrayList();

    /**
     * Dereferences detail without a check, so it must only be called once an article is set.
     * Content type "1" is the same marker the seek-event filter and the projection messages use.
     */
    private DlnaDataBean buildDlnaData() {
        return new DlnaDataBean()
                .setContentType("1")
                .setHostId(detail.getLibraryId())
                .setDocId(detail.getLibraryArticleId())
                .setIsLock(detail.getIsLock())
                .setTitle(detail.getTitle());
    }

    /**
     * Login comes first: when showLoginIfNeeded returns true the prompt has been shown and nothing
     * plays. Playback only starts while the view sits inside a parent, and then the bottom
     * MoreDialogLayer is dismissed.
     */
    private void onPlayClick(View view) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) {
            return;
        }
        if (videoView.getParent() != null) {
            videoView.startPlayback();
            final VideoLayer bottomLayer = findBottomLayer();
            if (bottomLayer != null) {
                bottomLayer.dismiss();
            }
        }
    }

    /**
     * Opens the cast screen for the current article with content type "1"; it does nothing without
     * an article or when the view's context is not a live Activity.
     */
    private void onCastClick(View view) {
        if (detail == null) {
            return;
        }
        if (view.getContext() instanceof Activity) {
            final Activity context = (Activity) view.getContext();
            if (!context.isDestroyed()) {
                MyDlnaActivity.startWithContent(context, detail.getLibraryId(), detail.getLibraryArticleId(), "1");
            }
        }
    }

    /**
     * Full and transient losses post pauseIfPlaying through the handler, so the pause runs on the
     * main looper and is dropped once onDestroy has cleared the handler. Ducking and regaining
     * focus only log; playback is neither lowered nor resumed here.
     */
    private void handleAudioFocus(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            Log.v("AppAudio", "Video_AppAudioFocus2");
            if (handler != null) {
                handler.post(this::pauseIfPlaying);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            Log.v("AppAudio", "Video_AppAudioFocus3");
            if (handler != null) {
                handler.post(this::pauseIfPlaying);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            Log.v("AppAudio", "Video_AppAudioFocus4");
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            Log.v("AppAudio", "Video_AppAudioFocus1");
        }
    }

    /**
     * 处理分享点击事件
     */
    private void onShareClick(View view) {
        if (detail == null) {
            return;
        }
        // Repeated taps caught by ClickDebouncer are ignored; the share payload is built from
        // detail at the moment of the click.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        final ShareParams params = buildShareParams(detail);
        showShareDialog(params);
    }

    /**
     * 拿到播放令牌后，再切换播放源并续播。
     */
    private void onPlayTokenReady(boolean isListenContinue, LibArticleDetailsEntity entity) {
        // Only a non-empty token leads anywhere; an empty one leaves the current playback as it
        // is. The entity is also serialized with Gson and passed along as the source JSON.
        if (!TextUtils.isEmpty(entity.getPlayToken())) {
            entity.setPlayToken(entity.getPlayToken());
            startPlaybackWith(entity, new Gson().toJson(entity), isListenContinue);
        }
    }

    /**
     * Applies a seek broadcast only when it names this article (doc id, host id, content type "1")
     * and its activity hash code matches this view's context, so another page showing the same
     * article ignores it.
     */
    private void onSeekProgress(ReaderPlayerBean bean) {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return;
        }
        if (detail == null) {
            return;
        }
        if (TextUtils.equals(detail.getLibraryArticleId(), bean.getDocId()) && TextUtils.equals(detail.getLibraryId(), bean.getHostId()) && TextUtils.equals("1", bean.getContentType())) {
            final View containerView = getVideoViewIfAttached();
            if (containerView == null) {
                return;
            }
            final Context context = containerView.getContext();
            if (context == null) {
                return;
            }
            if (context.hashCode() != bean.getActHashCode()) {
                return;
            }
            // When not playing, seekTo also starts playback after seeking. When already playing,
            // the position is only moved.
            if (!isPlayingNow()) {
                seekTo(bean.getSeekProgress(), false);
            } else {
                seekIfPlaying(bean.getSeekProgress());
            }
        }
    }

    /**
     * createVideoView must run before bindDataSource, which calls videoView.bindDataSource. A lock
     * value of "0" binds the full source with source type 0; any other value, null included, binds
     * the preview URL with source type 1. Without detail the view is still added, only with no
     * source.
     */
    private void initPlayer() {
        videoView = createVideoView(getContext());
        if (detail != null) {
            if (TextUtils.equals("0", detail.getIsLock())) { //全量视频
                detail.setSourceType(0);
                logSource("init-full-source", "vid-source");
                bindDataSource("init-full-media-source", detail.toMediaSource(false));
            } else {//预览视频
                detail.setSourceType(1);
                logSource("init-preview-source", detail.getPreviewUrl());
                bindDataSource("init-preview-media-source", detail.toMediaSource(false, "", detail.getPreviewUrl()));
            }
        }
        // The view fills the binding's ratioFrameLayout, centered and match-parent in both
        // directions.
        ViewGroup containerView = getView().getBinding().ratioFrameLayout;
        containerView.addView(videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setPlayScene(4);
        // Resetting the baseline makes the next progress event record a position without reporting
        // it.
        lastReportedPosition = -1;
    }

    /**
     * False when the view, controller or player is missing; otherwise the player's own playing
     * state.
     */
    public boolean isPlayingNow() {
        if (videoView == null) {
            return false;
        }
        if (playbackController == null) {
            return false;
        }
        Player player = playbackController.player();
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    /**
     * Logs the article ids, lock value, source type, vid, whether a play token exists (not the
     * token itself), duration and media type beside the given source description.
     */
    private void logSource(String tag, String media) {
        if (detail == null) {
            Log.d("LibraryVideoSource", tag + ", detail=null");
            return;
        }
        Log.d("LibraryVideoSource", tag
                + ", libraryId=" + detail.getLibraryId()
                + ", articleId=" + detail.getLibraryArticleId()
                + ", isLock=" + detail.getIsLock()
                + ", sourceType=" + detail.getSourceType()
                + ", vid=" + detail.getVid()
                + ", hasPlayToken=" + !TextUtils.isEmpty(detail.getPlayToken())
                + ", duration=" + detail.getDuration()
                + ", mediaType=" + detail.getMediaType()
                + ", sourceUrl=" + media);
    }

    /**
     * Forwards to the listener's onPlayPause; with no listener set, nothing happens.
     */
    public void notifyPlaybackChange() {
        if (playbackCallback != null) {
            playbackCallback.onPlayPause();
        }
    }

    /**
     * Rebinds the source exactly as initPlayer does, then works out the start position and
     * restarts. Example: with isListenContinue true, a current position of 5000 ms and
     * lastListenedTime "12", the start is max(5000, 12000) = 12000 ms; a listenPercent of 98 or
     * more overrides that to 0, and with isListenContinue false the start is 0.
     */
    public void startPlaybackWith(LibArticleDetailsEntity entity, String sourceGson, boolean isListenContinue) {
        if (entity == null) {
            return;
        }
        // From here on the getters, sharing and projection all refer to the new entity.
        if (detail != entity) {
            detail = entity;
        }
        if (TextUtils.equals("0", detail.getIsLock())) {//全量视频
            detail.setSourceType(0);
            logSource("continue-full-source", "vid-source");
            bindDataSource("continue-full-media-source", detail.toMediaSource(false));
        } else {//预览视频
            detail.setSourceType(1);
            logSource("continue-preview-source", detail.getPreviewUrl());
            bindDataSource("continue-preview-media-source", detail.toMediaSource(false, "", detail.getPreviewUrl()));
        }
        // Play scene 5 is kept as it is; any other value becomes 4.
        videoView.setPlayScene(videoView.getPlayScene() == 5 ? videoView.getPlayScene() : 4);
        lastReportedPosition = -1;
        articleId = entity.getLibraryArticleId();
        // Read before the old player is released below, so the resume point comes from the
        // playback being replaced; a negative position counts as 0.
        final long currentPosition = getCurrentPosition();
        final long currTextTime = currentPosition < 0 ? 0 : currentPosition;
        final long resumePosition = isListenContinue
                ? Math.max(currTextTime, NumberParser.parseInt(entity.getLastListenedTime()) * 1000L) : 0;
        final long listenPercent = NumberParser.parseInt(entity.getListenPercent());
        final long startPos = listenPercent >= 98 ? 0 : resumePosition;
        playbackController.setDefaultPosition(startPos);
        playbackController.setStartPosition(startPos);
        // The current player is released before startPlayback; an exception from release is
        // printed and playback still starts, with the default position set again afterwards.
        final Player player = videoView.player();
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        playbackController.setDefaultPosition(startPos);
        videoView.startPlayback();
    }

    /**
     * Pauses only a player that is currently playing; it is posted on audio-focus loss and called
     * before the cast screen opens.
     */
    public void pauseIfPlaying() {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null || playbackController == null) {
            return;
        }
        final Player player = videoView.player();
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            videoView.pausePlayback();
        }
    }

    /**
     * Returns at once on an empty vid, although only articleId goes into the request. The detail
     * load runs on the io scheduler, empty entities are filtered out, and onPlayTokenReady runs on
     * the main thread.
     */
    public void fetchPlayToken(String articleId, String vid, boolean isListenContinue) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        LibraryRepository.loadLibraryArticleDetails(articleId)
                .subscribeOn(Schedulers.io())
                .filter(entity -> isDetailValid(entity))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(entity -> onPlayTokenReady(isListenContinue, entity))
                .doOnError(Throwable::printStackTrace)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--KLXVideo--"));
    }

    /**
     * Moves an existing player only: unlike seekTo it never starts playback and never sets a start
     * position when no player exists. Negative targets are ignored.
     */
    public void seekIfPlaying(long seekSelectedValue) {
        if (seekSelectedValue < 0) {
            return;
        }
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null || playbackController == null) {
            return;
        }
        final Player player = videoView.player();
        if (player == null) {
            return;
        }
        player.seekTo(seekSelectedValue);
    }

    /**
     * Stores the device name and URL first, even when the dialog then cannot open, because the
     * confirm click reads them from the fields. The layout's left view (tv_cancel) confirms
     * leaving projection, while the right button and the close icon only dismiss.
     */
    private void showProjectionDialogFor(String dlnaName, String dlnaUrl) {
        this.dlnaName = dlnaName;
        this.dlnaUrl = dlnaUrl;
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (FragmentActivity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                // After the base handling, removes the map entry keyed by the dialog's hash code
                // as a string; a failure there is printed and ignored.
                @Override
                public void onDialogCreated(Activity activity, AlertDialog alertDialog, Hashtable<String, ReusableDialog> mDialogs) {
                    super.onDialogCreated(activity, alertDialog, mDialogs);
                    final String uniqueKey = alertDialog.hashCode() + "";
                    try {
                        mDialogs.remove(uniqueKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        dialogManager.showDialog(activity, R.layout.dialog_double_btn_video, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View dialogView, Hashtable<String, ReusableDialog> mDialogs) {
                TextView tvLeft = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView tvRight = (TextView) dialogView.findViewById(R.id.tv_sure);
                ImageView ivClose = (ImageView) dialogView.findViewById(R.id.iv_close);
                tvLeft.setOnClickListener(view -> onProjectionConfirm(dialog, view));
                tvRight.setOnClickListener(view -> onDismissClick(dialog, view));
                ivClose.setOnClickListener(view -> onCloseClick(dialog, view));
            }

            // This callback fills in the title and both labels: the left view, wired to
            // onProjectionConfirm, reads "确定" and the right one reads "再想想".
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View dialogView) {
                Context context = getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
                TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                TextView tvLeft = (TextView) dialogView.findViewById(R.id.tv_cancel);
                TextView tvRight = (TextView) dialogView.findViewById(R.id.tv_sure);
                tvTitle.setText("是否退出投屏");
                tvLeft.setText("确定");
                tvRight.setText("再想想");
            }

            // Marks the app-wide connection flag as false before building the params, so the
            // broadcast on the "EVENT_DLNA_VIDEO" tag carries false together with the stored
            // device name and URL, content type "1"; then the dialog closes.
            private void onProjectionConfirm(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                AppContext.connected = false;
                DlnaParams dlnaParams = new DlnaParams(AppContext.connected,
                        LibraryVideoViewModel.this.dlnaName,
                        LibraryVideoViewModel.this.dlnaUrl)
                        .setContentType("1");
                RxBus.getDefault().send(dlnaParams, "EVENT_DLNA_VIDEO");
                dialog.dismissDialog();
            }

            // Closes the dialog unless ClickDebouncer reports a fast repeat tap.
            public static void onDismissClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }

            public static void onCloseClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Lists the player's tracks of type 1 that carry a Quality, each labelled with its
     * description; it returns silently when the activity is gone, no player exists or the list is
     * null or empty.
     */
    private void showDefinitionDialog() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (FragmentActivity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (videoView == null) {
            return;
        }
        final Player player = videoView.player();
        if (player == null) {
            return;
        }
        final List<Track> qualityTracks = player.getTracks(1);
        if (qualityTracks == null) {
            return;
        }
        if (qualityTracks.isEmpty()) {
            return;
        }
        // Cleared first so rows from an earlier dialog cannot shift the positions the adapter
        // reports.
        layerItems.clear();
        for (final Track qualityTrack : qualityTracks) {
            final Quality quality = qualityTrack.getQuality();
            if (quality == null) {
                continue;
            }
            layerItems.add(new DialogListLayer.Item(qualityTrack, quality.getQualityDesc()));
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                // Same removal as in the projection dialog's manager, here without the try/catch.
                @Override
                public void onDialogCreated(Activity activity, AlertDialog alertDialog, Hashtable<String, ReusableDialog> mDialogs) {
                    super.onDialogCreated(activity, alertDialog, mDialogs);
                    final String uniqueKey = alertDialog.hashCode() + "";
                    mDialogs.remove(uniqueKey);
                }
            };
        }
        dialogManager.showDialog(activity, R.layout.dialog_select_definition, new ReusableDialogListener() {
            private QualityLayer qualityLayer;
            private TrackListAdapter trackAdapter;
            private WifiTipsLayer wifiTipsLayer;

            @Override
            public void onDialogShown(ReusableDialog dialog, View dialogView, Hashtable<String, ReusableDialog> mDialogs) {
                dialogView.findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(dialog, view));
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View dialogView) {
                Context context = getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
                // The list, its adapter and the saved default quality (720 when nothing has been
                // saved) are set up in this callback, with each row click routed to onTrackClick.
                RecyclerView rvDefinition = (RecyclerView) dialogView.findViewById(R.id.rv_definition);
                rvDefinition.setLayoutManager(new LinearLayoutManager(getContext()));
                int defVideoQuality = Config.getInt("default_video_quality_new", 720);
                rvDefinition.setAdapter(trackAdapter = new TrackListAdapter(getContext(), layerItems, (view, position, id) -> onTrackClick(dialog, player, view, position, id), defVideoQuality));
            }

            // Choosing the row that TrackListAdapter's static selected position already marks only
            // shows a toast with its label. Otherwise the switch goes ahead when the player is
            // playing, when playerState is 2005, or when the Wi-Fi tips layer is showing and
            // playerState is 2001; in any other case the click returns and the dialog stays open.
            private void onTrackClick(ReusableDialog dialog, Player player, View view, int position, int id) {
                final DialogListLayer.Item item = layerItems.get(position);
                if (item == null) {
                    return;
                }
                final Track track = (Track) item.getObj();
                if (track == null) {
                    return;
                }
                final Quality quality = track.getQuality();
                if (quality == null) {
                    return;
                }
                if (videoView == null) {
                    return;
                }
                final Player currentPlayer = videoView.player();
                if (currentPlayer == null) {
                    dialog.dismissDialog();
                    return;
                }
                if (videoView != null) {
                    // Looks up the Wi-Fi tips and quality layers by their string keys on every
                    // click and keeps the latest references in the listener's fields.
                    VideoLayerHost layerHost = videoView.layerHost();
                    if (layerHost != null) {
                        wifiTipsLayer = (WifiTipsLayer) layerHost.findLayer("Wifi_Tips_Panel");
                    }
                    if (layerHost != null) {
                        qualityLayer = (QualityLayer) layerHost.findLayer("quality_select");
                    }
                }
                // Saved before the selection checks, so the chosen quality becomes the stored
                // default even when the switch is refused below.
                Config.putInt("default_video_quality_new", quality.getQualityRes());
                if (position != TrackListAdapter.getSelectedPosition()) {
                    if (!currentPlayer.isPlaying() &&
                            playerState != 2005 && (wifiTipsLayer == null || !wifiTipsLayer.isShowing() || playerState != 2001)) {
                        return;
                    }
                    // Hides the tips panel and flags the quality layer as switching, then selects
                    // the track on the player captured when the dialog opened and records the new
                    // selected position before closing.
                    if (wifiTipsLayer != null && wifiTipsLayer.isShowing()) {
                        wifiTipsLayer.dismiss();
                    }
                    if (qualityLayer != null) {
                        qualityLayer.setSwitching(true);
                    }
                    Config.putInt("default_video_quality_new", quality.getQualityRes());
                    player.selectTrack(track.getTrackType(), track);
                    TrackListAdapter.setSelectedPosition(position);
                    dialog.dismissDialog();
                } else {
                    Toast.makeText(getContext(), "已经是" + item.getText(), Toast.LENGTH_LONG).show();
                }
            }

            public static void onCancelClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Shows the more-actions sheet. The projection entry is always hidden, the quality entry
     * appears only for the full video, and the background entry's label follows the stored
     * "background_video" flag. Nothing is wired when detail is null.
     */
    private void showMoreDialog() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (FragmentActivity) context;
        if (activity.isDestroyed()) {
            return;
        }
        if (dialogManager == null) {
            dialogManager = new DialogManager() {
                // Same hash-code removal as the other two dialog managers.
                @Override
                public void onDialogCreated(Activity activity, AlertDialog alertDialog, Hashtable<String, ReusableDialog> mDialogs) {
                    super.onDialogCreated(activity, alertDialog, mDialogs);
                    final String uniqueKey = alertDialog.hashCode() + "";
                    mDialogs.remove(uniqueKey);
                }
            };
        }
        dialogManager.showDialog(activity, R.layout.dialog_video_more, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View dialogView, Hashtable<String, ReusableDialog> mDialogs) {
                if (detail == null) {
                    return;
                }
                TextView tvProjection = (TextView) dialogView.findViewById(R.id.tv_projection);
                TextView tvBackground = (TextView) dialogView.findViewById(R.id.tv_background);
                TextView tvDefinition = (TextView) dialogView.findViewById(R.id.tv_definition);
                View cancelView = dialogView.findViewById(R.id.tv_cancel);
                tvProjection.setVisibility(View.GONE);
                String lockStatus = detail.getIsLock();
                // 只有全量视频才能切换清晰度
                boolean showDefinition = TextUtils.equals("0", lockStatus);
                tvDefinition.setVisibility(showDefinition ? View.VISIBLE : View.GONE);
                tvProjection.setOnClickListener(v -> onProjectionClick(cancelView, dialog, v));
                tvBackground.setOnClickListener(view -> onBackgroundClick(tvBackground, dialog, view));
                tvDefinition.setOnClickListener(view -> onDefinitionClick(dialog, view));
                cancelView.setOnClickListener(view -> onCloseClick(dialog, view));
            }

            // The label shows the action the next tap performs: cancel when background play is on,
            // set it when off.
            @Override
            public void onDialogDismissed(ReusableDialog dialog, View dialogView) {
                Context context = getContext();
                if (!(context instanceof Activity)) {
                    return;
                }
                if (((FragmentActivity) context).isDestroyed()) {
                    return;
                }
                TextView tvBackground = (TextView) dialogView.findViewById(R.id.tv_background);
                if (Config.getBoolean("background_video", false)) {
                    tvBackground.setText("取消后台播放");
                } else {
                    tvBackground.setText("后台播放");
                }
            }

            // Pauses and opens the cast screen with the article's vid only when a vid exists; the
            // dialog closes either way, unless ClickDebouncer swallows the tap.
            private void onProjectionClick(View anchor, ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (detail == null) {
                    return;
                }
                if (!TextUtils.isEmpty(detail.getVid())) {
                    pauseIfPlaying();
                    MyDlnaActivity.startWithUrl((Activity) anchor.getContext(), detail.getLibraryId(), detail.getLibraryArticleId(), detail.getVid(), "1");
                }
                dialog.dismissDialog();
            }

            // Flips the "background_video" preference and confirms it: a live ViewModelActivity
            // gets its own styled toast for 1500 ms, any other context the reusable app toast.
            public static void onBackgroundClick(TextView tvBackground, ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                final boolean hasSetBackground = Config.getBoolean("background_video", false);
                if (hasSetBackground) {
                    Config.putBoolean("background_video", false);
                    Context context = tvBackground.getContext();
                    if (context instanceof ViewModelActivity) {
                        ViewModelActivity activity = (ViewModelActivity) context;
                        if (!activity.isDestroyed()) {
                            activity.showToast("已取消后台播放", 1500L, R.color.color_txt_505D66, R.color.color_bg_FFFFFF);
                        } else {
                            ToastUtil.showToastReusing("已取消后台播放");
                        }
                    } else {
                        ToastUtil.showToastReusing("已取消后台播放");
                    }
                } else {
                    Config.putBoolean("background_video", true);
                    Context context = tvBackground.getContext();
                    if (context instanceof ViewModelActivity) {
                        ViewModelActivity activity = (ViewModelActivity) context;
                        if (!activity.isDestroyed()) {
                            activity.showToast("已设置后台播放", 1500L, R.color.color_txt_505D66, R.color.color_bg_FFFFFF);
                        } else {
                            ToastUtil.showToastReusing("已设置后台播放");
                        }
                    } else {
                        ToastUtil.showToastReusing("已设置后台播放");
                    }
                }
                dialog.dismissDialog();
            }

            // Opens the quality dialog before closing this one; both go through the same
            // DialogManager.
            private void onDefinitionClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                showDefinitionDialog();
                dialog.dismissDialog();
            }

            // Closes the sheet unless ClickDebouncer reports a fast repeat tap.
            public static void onCloseClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }

    /**
     * With a player, acts only while its position lies in [0, duration): a paused player restarts
     * from resumePosition and a playing one seeks there. Example: position 0 with duration 0 fails
     * the check, so nothing happens. Without a player, resumePosition becomes the start position
     * and playback starts.
     */
    public void resumePlayback() {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null || playbackController == null) {
            return;
        }
        final Player player = videoView.player();
        if (player != null) {
            final long currentPosition = player.getCurrentPosition();
            final long duration = player.getDuration();
            if (currentPosition >= 0 && currentPosition < duration) {
                if (!player.isPlaying()) {
                    playbackController.setStartPosition(resumePosition);
                    videoView.startPlayback();
                } else {
                    player.seekTo(resumePosition);
                }
            }
        } else {
            playbackController.setStartPosition(resumePosition);
            videoView.startPlayback();
        }
    }

    /**
     * Logs the source dump, the track count and the first track's URL (empty when there is no
     * track), then binds; videoView must already exist.
     */
    private void bindDataSource(String tag, MediaSource dataSource) {
        String url = "";
        if (dataSource != null && dataSource.getTracks() != null && !dataSource.getTracks().isEmpty() && dataSource.getTracks().get(0) != null) {
            url = dataSource.getTracks().get(0).getUrl();
        }
        Log.d("LibraryVideoSource", tag
                + ", dump=" + MediaSource.dump(dataSource)
                + ", trackCount=" + (dataSource == null || dataSource.getTracks() == null ? 0 : dataSource.getTracks().size())
                + ", trackUrl=" + url);
        videoView.bindDataSource(dataSource);
    }

    /**
     * Example: author "A" gives "A · " followed by the fixed library label; a null or empty author
     * gives the label alone.
     */
    private String buildAuthorLine(String author) {
        if (TextUtils.isEmpty(author)) {
            return "学者数字图书馆";
        }
        return author + " · 学者数字图书馆";
    }

    /**
     * Uses the same range check as resumePlayback, which force skips. A paused player is seeked
     * and then started, a playing one is only seeked, and without a player the target becomes the
     * start position of a new playback. seekFromUser and the seek-broadcast path pass force as
     * false.
     */
    public void seekTo(long seekSelectedValue, boolean force) {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null || playbackController == null) {
            return;
        }
        Player player = videoView.player();
        if (player != null) {
            final long currentPosition = player.getCurrentPosition();
            final long duration = player.getDuration();
            if (force || currentPosition >= 0 && currentPosition < duration) {
                if (player.isPlaying()) {
                    player.seekTo(seekSelectedValue);
                } else {
                    player.seekTo(seekSelectedValue);
                    videoView.startPlayback();
                }
            }
        } else {
            playbackController.setStartPosition(seekSelectedValue);
            videoView.startPlayback();
        }
    }

    /**
     * Adds the layers in the order written, attaches the host, then creates the controller. The
     * controller's default position is resumePosition, so setResumePosition must be called before
     * onViewAttached to affect the first start. Registering this object as playback listener is
     * what routes player events into onEvent.
     */
    private VideoView createVideoView(Context context) {
        VideoView videoView = new VideoView(context);
        VideoLayerHost layerHost = new VideoLayerHost(context);
        //手势
        layerHost.addLayer(new GestureLayer2());
        //播放浮层
        layerHost.addLayer(new FloatLayer(new VideoViewListener() {
            // On attach the floating music window is shown only when a latest player-history
            // record exists; on detach it is hidden whenever the window is found.
            @Override
            public void onVideoAttached(VideoView videoView) {
                final Context context = videoView.getContext();
                FloatWindow floatingView = LibraryVideoViewModel.this.resolveMusicFloatingView(context, null);
                if (ArticleRepository.getInstance().findLatestPlayerHistory() == null) {
                    return;
                }
                if (floatingView != null) {
                    floatingView.show();
                }
            }

            @Override
            public void onVideoDetached(VideoView videoView) {
                final Context context = videoView.getContext();
                FloatWindow floatingView = LibraryVideoViewModel.this.resolveMusicFloatingView(context, null);
                if (floatingView != null) {
                    floatingView.hide();
                }
            }
        }));
        //封面
        layerHost.addLayer(new CoverLayer());
        layerHost.addLayer(new MiscLayer());
        //标题
        layerHost.addLayer(new TitleBarLayer() {
            // The title bar gets its article data from buildDlnaData, its own share listener, the
            // more-dialog opener, and the float-layer toggle as its back action.
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                // 与手势层归为同一类层
                return layer instanceof GestureLayer2;
            }
        }.setDataProvider(LibraryVideoViewModel.this::buildDlnaData)
                .setShareListener(createClickListener())
                .setMoreListener(this::onMoreClick)
                .setBackListener(LibraryVideoViewModel.this::toggleFloatLayer));
        //清晰度
        layerHost.addLayer(new QualityLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //缓冲
        layerHost.addLayer(new BufferLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //分享全屏
        layerHost.addLayer(new ShareFullDialogLayer(new ShareFullDialogLayer.ShareHost() {
            @Override
            public LibArticleDetailsEntity getArticleDetails() {
                return detail;
            }

            @Override
            public void onPartSelected(PartEntity partData, int index) {
            }
        }));
        //广告
        layerHost.addLayer(new AdLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //打赏
        layerHost.addLayer(new GiveLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        // Grouped with GestureLayer2 like the other overriding layers.
        layerHost.addLayer(new StatusLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //分享浮层
        layerHost.addLayer(new ShareLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //错误
        layerHost.addLayer(new ErrorLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //额外
        layerHost.addLayer(new ExtraLayer());
        //加载
        layerHost.addLayer(new LoadingLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //加载
        layerHost.addLayer(new LoadingLayer2() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //详情
        layerHost.addLayer(new DetailLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //控制浮层
        layerHost.addLayer(new CoverControlLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //手势
        layerHost.addLayer(new GestureLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        });
        //WIFI提示
        layerHost.addLayer(new WifiTipsLayer() {
            @Override
            public boolean isLayerTypeSpec(VideoLayer layer) {
                return layer instanceof GestureLayer2;
            }
        }.setTipsEnabled(true));
        //dlnaLayer(投屏)
        layerHost.addLayer(new DlnaLayer2().setShareClickListener(createClickListener()).setPlaybackCallback(this).setDlnaCallback(new DlnaLayer2.DlnaDataProvider() {
            // Builds the same data as buildDlnaData. detail must be non-null here, and isShareable
            // lets the layer check that first.
            @Override
            public DlnaDataBean getDlnaData() {
                return new DlnaDataBean().setContentType("1")
                        .setHostId(detail.getLibraryId())
                        .setDocId(detail.getLibraryArticleId())
                        .setIsLock(detail.getIsLock())
                        .setTitle(detail.getTitle());
            }

            // The cast layer's more button opens the same sheet as the title bar.
            @Override
            public void onMore() {
                LibraryVideoViewModel.this.showMoreDialog();
            }

            // Leaving projection goes through the confirmation dialog, which stores the name and
            // URL for the confirm click.
            @Override
            public void exitDlna(String dlnaName, String dlnaUrl) {
                LibraryVideoViewModel.this.showProjectionDialogFor(dlnaName, dlnaUrl);
            }

            // A position chosen in the cast layer is applied through the non-forced seek.
            @Override
            public void savePosition(long seekTarget) {
                seekFromUser(seekTarget);
            }

            @Override
            public boolean isShareable() {
                return detail != null;
            }
        }));
        //更多弹窗
        layerHost.addLayer(new MoreDialogLayer(this::onPlayClick)
                .setCastListener(this::onCastClick)
                .setShareListener(createClickListener())
                .setMoreListener(this::onMoreButtonClick)
                .setArticleSupplier(this::getDetailOrNull));
        // Attached only after the whole stack is built; the black background and the display
        // settings follow.
        layerHost.attachToVideoView(videoView);
        videoView.setBackgroundColor(getResources().getColor(android.R.color.black));
        videoView.setDisplayMode(3);
        videoView.selectDisplayView(0);
        // Surface reuse is turned off, and binding happens before the listener is added.
        playbackController = new PlaybackController();
        playbackController.setNeedReuseSurface(false);
        playbackController.setDefaultPosition(resumePosition);
        playbackController.bind(videoView);
        playbackController.addPlaybackListener(this);
        return videoView;
    }

    /**
     * Stops only when a player exists; otherwise the call has no effect.
     */
    public void stopPlayback() {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null || playbackController == null) {
            return;
        }
        final Player player = videoView.player();
        if (player == null) {
            return;
        }
        videoView.stopPlayback();
    }

    /**
     * Passes projection params to the DlnaLayer2 only when a view, a layer host, an article, the
     * layer and non-null params all exist; otherwise the params are dropped.
     */
    public void updateDlnaParams(DlnaParams arg) {
        if (videoView == null) {
            return;
        }
        final VideoLayerHost videoLayerHost = videoView.layerHost();
        if (videoLayerHost == null) {
            return;
        }
        if (detail == null) {
            return;
        }
        final DlnaLayer2 dlnaLayer = videoLayerHost.findLayer(DlnaLayer2.class);
        if (dlnaLayer == null) {
            return;
        }
        if (arg == null) {
            return;
        }
        dlnaLayer.handleDlnaParams(arg);
    }

    /**
     * Bus events are filtered for empty beans and handed to onSeekProgress on the main thread;
     * onViewAttached subscribes once per attach.
     */
    public void subscribeSeekEvents() {
        //接听 EVENT_LIB_ARTICLE_SEEK_PROGRESS 事件，更新播放进度。
        RxBus.getDefault().receiveEvent(ReaderPlayerBean.class, EventConstants.EVENT_LIB_ARTICLE_SEEK_PROGRESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(el -> isSeekValid(el))
                .doOnNext(el -> onSeekProgress(el))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subReaderVideoPlayOpt--"));
    }

    /**
     * Without a PlayerEventListener every event is ignored, including the playerState, sPlaying
     * and audio-focus updates below.
     */
    private void onPlayerEvent(Event event) {
        if (event == null) {
            return;
        }
        if (playbackCallback == null) {
            return;
        }
        event.code();
        switch (event.code()) {
            case 2001:
                playerState = 2001;
                break;
            // Marks playback as active, then reports the position once per whole-second change.
            case 3011: {
                if (!sPlaying) {
                    sPlaying = true;
                }
                long currentPosition = getCurrentPosition();
                long currentSecond = currentPosition / 1000;
                if (lastReportedPosition == -1) {
                    lastReportedPosition = currentPosition;
                } else {
                    // Example: with a baseline of 1200 ms, an event at 1900 ms falls in the same
                    // second (1 - 1 = 0) and is skipped, while 2050 ms (2 - 1 = 1) is reported,
                    // becomes the new baseline and is saved as resumePosition. Any non-zero
                    // difference counts, so a jump backwards is reported as well.
                    if (currentSecond - (lastReportedPosition / 1000) != 0) {
                        playbackCallback.onProgress(currentPosition);
                        lastReportedPosition = currentPosition;
                        resumePosition = currentPosition;
                    }
                }
                break;
            }
            case 2003:
                playerState = 2003;
                playbackCallback.onPrepared();
                break;
            // Dismisses the cover layer, requests music-stream focus, marks playback as active and
            // calls onPlayComplete.
            case 2004: {
                VideoView videoView = this.videoView;
                if (videoView != null) {
                    final VideoLayerHost layerHost = videoView.layerHost();
                    if (layerHost != null) {
                        final CoverLayer coverLayer = layerHost.findLayer(CoverLayer.class);
                        if (coverLayer != null) {
                            Log.v("aptx", "ax8");
                            coverLayer.dismiss();
                        }
                    }
                }
                // audioManager is set together with handler in onViewAttached, and events only
                // reach this switch through that handler.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                playerState = 2004;
                sPlaying = true;
                playbackCallback.onPlayComplete();
                break;
            }
            // Clears the shared flag and calls onPlayStart.
            case 2005:
                playerState = 2005;
                sPlaying = false;
                playbackCallback.onPlayStart();
                break;
            // Releases focus with the same listener, clears the flag and calls onPlayStop.
            case 2006:
                audioManager.abandonAudioFocus(audioFocusListener);
                playerState = 2006;
                sPlaying = false;
                playbackCallback.onPlayStop();
                break;
            // Releases focus and records the state without notifying the listener.
            case 2007:
                audioManager.abandonAudioFocus(audioFocusListener);
                playerState = 2007;
                break;
            // Releases focus, notifies onPlayPause, then clears the flag.
            case 2008:
                audioManager.abandonAudioFocus(audioFocusListener);
                playerState = 2008;
                playbackCallback.onPlayPause();
                sPlaying = false;
                break;
            // Reads the PlayerException from the event's StateError, logs it and passes it to the
            // listener before any retry.
            case 2009: {
                playerState = 2009;
                sPlaying = false;
                final StateError stateError = event.cast(StateError.class);
                PlayerException error = stateError.e;
                Log.e("LibraryVideoSource", "player-error=" + error);
                playbackCallback.onPlayError(error);
                // Retries with isListenContinue true, so the restart resumes from the later of the
                // current position and the saved listening time; only articles with a vid are
                // retried.
                if (this.detail != null && !TextUtils.isEmpty(detail.getVid())) {//请求播放令牌
                    fetchPlayToken(detail.getLibraryArticleId(), detail.getVid(), true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Order matters: playback stops while the controller is still bound, then it unbinds, the
     * layers are dropped, pending handler posts are removed so queued events or pauses cannot run
     * on a torn-down view, focus is released, and the fields the guards check are nulled.
     */
    @Override
    public void onDestroy() {
        stopPlayback();
        if (playbackController != null) {
            playbackController.unbind();
        }
        if (videoView != null) {
            VideoLayerHost layerHost = videoView.layerHost();
            if (layerHost != null) {
                layerHost.removeAllLayers();
            }
        }
        if (handler != null) {//清除尚未执行的消息
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        playbackController = null;
        videoView = null;
        playbackCallback = null;
        super.onDestroy();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.include_base_lib_common_new_video;
    }

    /**
     * Reposts each event to the main looper; events that arrive before onViewAttached or after
     * onDestroy are dropped because the handler is null then.
     */
    @Override
    public void onEvent(Event event) {
        if (handler != null) {
            handler.post(() -> handlePlayerEvent(event));
        }
    }

    /**
     * Handler and AudioManager are created before initPlayer, so events from the controller
     * registered there find both ready. A lock value of "1" shows the MoreDialogLayer at once;
     * note this tests "1", while source selection tests "0".
     */
    @Override
    public void onViewAttached(View view) {
        handler = new Handler(Looper.getMainLooper());
        audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (detail != null) {
            articleId = detail.getLibraryArticleId();
        }
        setRefreshEnabled(false);
        setNight(false);
        //初始化播放器
        initPlayer();
        //页面创建完成
        onReady();
        //接听播放进度跳转
        subscribeSeekEvents();
        //处理锁住显示操作
        if (detail != null && TextUtils.equals("1", detail.getIsLock())) {
            VideoLayerHost videoLayerHost = videoView.layerHost();
            if (videoLayerHost != null) {
                MoreDialogLayer moreDialogLayer = videoLayerHost.findLayer(MoreDialogLayer.class);
                if (moreDialogLayer != null) {
                    moreDialogLayer.show();
                }
            }
        }
    }

    /**
     * After this the next dialog creates a fresh manager.
     */
    public void dismissDialogs() {
        if (dialogManager != null) {
            dialogManager.dismissAll();
        }
        dialogManager = null;
    }

    /**
     * Returns "" when there is no article or its id is empty.
     */
    public String getArticleId() {
        if (detail != null && !TextUtils.isEmpty(detail.getLibraryArticleId())) {
            return detail.getLibraryArticleId();
        }
        return "";
    }

    /**
     * Returns "" when there is no article or its library id is empty.
     */
    public String getLibraryId() {
        if (detail != null && !TextUtils.isEmpty(detail.getLibraryId())) {
            return detail.getLibraryId();
        }
        return "";
    }

    /**
     * 0 when detached or when no view or player exists; otherwise the player's position in
     * milliseconds.
     */
    public long getCurrentPosition() {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return 0;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null) {
            return 0;
        }
        final Player player = videoView.player();
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    /**
     * Falls back to the article's duration field scaled by 1000, so "90" gives 90000; once a
     * player exists its own duration is returned instead, whatever its value.
     */
    public long getDurationMs() {
        if (detail == null) {
            return 0;
        }
        final long videoDuration = NumberParser.parseLong(detail.getDuration()) * 1000L;
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return videoDuration;
        }
        final VideoView videoView = getVideoViewIfAttached();
        if (videoView == null || playbackController == null) {
            return videoDuration;
        }
        final Player player = videoView.player();
        if (player == null) {
            return videoDuration;
        }
        return player.getDuration();
    }

    /**
     * Returns the activity's music floating window for either base activity type; otherwise the
     * passed-in result, which both callers give as null.
     */
    private FloatWindow resolveMusicFloatingView(Context context, FloatWindow result) {
        if (context instanceof BasePlayerVMActivity) {
            result = ((BasePlayerVMActivity) context).getMusicFloatingView();
        } else if (context instanceof BaseCommonVMActivity) {
            result = ((BaseCommonVMActivity) context).getMusicFloatingView();
        }
        return result;
    }

    /**
     * Null without a view or a layer host.
     */
    public MoreDialogLayer findBottomLayer() {
        if (videoView == null) {
            return null;
        }
        final VideoLayerHost videoLayerHost = videoView.layerHost();
        if (videoLayerHost == null) {
            return null;
        }
        return videoLayerHost.findLayer(MoreDialogLayer.class);
    }

    /**
     * Non-forced, so a player whose position lies outside [0, duration) is left alone.
     */
    public void seekFromUser(long arg) {
        seekTo(arg, false);
    }

    /**
     * initPlayer reads this, so it must be set before attach for a source to be bound.
     */
    public LibraryVideoViewModel setDetail(LibArticleDetailsEntity arg) {
        detail = arg;
        return this;
    }

    public LibraryVideoViewModel setPendingVid(String arg) {
        pendingVid = arg;
        return this;
    }

    /**
     * Without a listener onPlayerEvent ignores every event.
     */
    public LibraryVideoViewModel setPlaybackCallback(PlayerEventListener arg) {
        playbackCallback = arg;
        return this;
    }

    public LibArticleDetailsEntity getDetailEntity() {
        return detail;
    }

    /**
     * Read when createVideoView sets the default position and by resumePlayback; progress reports
     * overwrite it.
     */
    public LibraryVideoViewModel setResumePosition(long arg) {
        resumePosition = arg;
        return this;
    }

    /**
     * Maps the article onto the share fields; the display name comes from buildAuthorLine, and the
     * small share image doubles as the background image.
     */
    private ShareParams buildShareParams(LibArticleDetailsEntity detail) {
        String durationStr = detail.getDurationStr();
        return new ShareParams()
                .setShareImg(detail.getShareSmallImage())
                .setComefrom("分享图书馆")
                .setMediaType(detail.getMediaTypeStr())
                .setMediaTypeEn(detail.getMediaTypeStr())
                .setLibraryArticleId(detail.getLibraryArticleId())
                .setLibraryId(detail.getLibraryId())
                .setLibraryChapterTitle(detail.getLibraryChapterTitle())
                .setLibraryDisplayName(buildAuthorLine(detail.getAuthor()))
                .setPartTitle(detail.getTitle())
                .setShareUrl(detail.getShareUrl())
                .setMiniProgramPath(detail.getMiniProgramPath())
                .setShareFreeCount(detail.getShareFreeCount())
                .setTitle(detail.getTitle())
                .setSubject(detail.getShareSubtitle())
                .setSubtitle(detail.getSubTitle())
                .setSource("Library")
                .setShareImg(detail.getShareSmallImage())
                .setAuthor(detail.getAuthor())
                .setDuration(durationStr)
                .setCommentCount(detail.getCommentCount())
                .setBackgroundImg(detail.getShareSmallImage())
                .setBookName(detail.getTitle())
                .setCardProfile(detail.getPosterShareDesc())
                .setMiniProgramCardType("lib_article");
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    /**
     * Returns null whenever the view model is not attached, even while videoView is still set;
     * most playback methods go through this guard.
     */
    public VideoView getVideoViewIfAttached() {
        //如果销毁了就不用往下走
        if (!isAttach()) {
            return null;
        }
        return videoView;
    }

    /**
     * Reads the static flag that onPlayerEvent and both setters write.
     */
    public static boolean isBackgroundPlay() {
        return sPlaying;
    }

    public static void setBackgroundPlay(boolean playing) {
        sPlaying = playing;
    }

    /**
     * The boxed Boolean results feed the Rx filter steps in fetchPlayToken and
     * subscribeSeekEvents.
     */
    private static Boolean isDetailValid(LibArticleDetailsEntity detailEntity) {
        return !EmptyUtils.isEmptyObject(detailEntity);
    }

    private static Boolean isSeekValid(ReaderPlayerBean seekVo) {
        return !EmptyUtils.isEmptyObject(seekVo);
    }

    private void onMoreClick(View v) {
        showMoreDialog();
    }

    /**
     * Used as the title bar's back action.
     */
    private void toggleFloatLayer() {
        FloatLayer.toggle(videoView, true);
    }

    private void onMoreButtonClick(View v) {
        showMoreDialog();
    }

    private LibArticleDetailsEntity getDetailOrNull() {
        return detail;
    }

    /**
     * Each call returns a new listener, and all of them end in onShareClick; the title bar, cast
     * layer and more layer each get one.
     */
    public View.OnClickListener createClickListener() {
        return this::onShareClick;
    }

    /**
     * These callbacks have empty bodies; positions and play-state changes for this screen come
     * through onPlayerEvent instead.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void updatePosition(long v) {

    }

    /**
     * Main-looper entry point for events posted by onEvent.
     */
    private void handlePlayerEvent(Event event) {
        onPlayerEvent(event);
    }

    /**
     * Called by onViewAttached right after initPlayer; the body is empty.
     */
    private void onReady() {

    }

    /**
     * A null payload opens nothing; otherwise a new share dialog is built on the current context
     * and shown.
     */
    private void showShareDialog(ShareParams params) {
        if (params == null) {
            return;
        }
        final ArticleShareDialog mShareDialog = new ArticleShareDialog(getContext(), params, true, false, false);
        mShareDialog.show(true);
    }

}
