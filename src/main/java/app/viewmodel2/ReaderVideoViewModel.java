/*
 * Runs embedded video playback for a reader or course page and reports it to a PlaybackListener.
 * The caller configures it with the chained with* setters, then onViewAttached creates the
 * main-thread Handler and AudioManager, builds a VideoView with its layers and PlaybackController,
 * and subscribes to RxBus seek events. Player events are re-posted to the main thread and turned
 * into listener callbacks, audio-focus requests and the shared playbackState and static playing
 * flag. Switching parts always ends in startPart, which binds the new source, picks the start
 * position, starts playback and broadcasts EVENT_REFRESH_READER. Parts reach startPart through
 * network lookups: loadPartByVid through onDetailLoaded, and playPartAt through
 * handleDetailLoaded, loadVideoByVid and onTokenReady. The bottom-sheet dialogs (more, quality,
 * exit cast) share one lazily created DialogManager, and onDestroy tears everything down in a
 * fixed order.
 */
package app.viewmodel2;

import app.card.FloatWindow;
import app.card.ReusableDialogListener;
import app.card.VideoViewListener;
import app.common.ArticleChargeUtils;
import app.common.EmptyUtils;
import app.common.NumberParser;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.DialogManager;
import app.util.ToastUtil;
import app.router.WebViewHelper;
import app.share4.ShareLinks;
import app.api2.CommentRequests;
import app.user.UserSession;
import app.db.ArticleRepository;
import app.adapter.TrackListAdapter;
import app.adapter.VideoDefinitionAdapter;
import app.list.ThemeViewModel;
import app.databinding.VideoBaseCommonBinding;
import app.dlna.CompletionLayer;
import app.dlna.CoverControlLayer;
import app.dlna.DetailLayer;
import app.dlna.DlnaLayer;
import app.dlna.FullscreenLayer;
import app.dlna.GestureLayer;
import app.dlna.GiveLayer;
import app.dlna.LoadingLayer;
import app.dlna.LoadingLayer2;
import app.dlna.QualityLayer;
import app.dlna.SelectVideoDialogLayer;
import app.dlna.ShareDialogLayer;
import app.dlna.ShareLayer;
import app.dlna.StatusLayer;
import app.dlna.TitleBarLayer;
import app.dlna.TopBarLayer;
import app.dlna.VipTipsLayer;
import app.dlna.WifiTipsLayer;
import app.layer.AdLayer;
import app.layer.BufferLayer;
import app.layer.ErrorLayer;
import app.layer.SpeedLayer;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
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
import com.elrelor.android.entity.ArticleRefreshEntity;
import com.elrelor.android.entity.CatalogEntity;
import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.entity.DlnaDataBean;
import com.elrelor.android.entity.DlnaParams;
import com.elrelor.android.entity.PartEntity;
import com.elrelor.android.entity.ReaderDetailEntity;
import com.elrelor.android.entity.ReaderPlayerBean;
import com.elrelor.android.entity.ReaderVideoPlayerBean;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.ui.activity.MyDlnaActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.service.musicservice.interfacedoc.impl.DialogCallbackImpl;
import com.elrelor.android.service.musicservice.interfacedoc.impl.VideoTokenFlatMap;
import com.elrelor.android.view.activity.base.BaseCommonVMActivity;
import com.elrelor.android.view.activity.base.BasePlayerVMActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.ViewModelActivity;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 视频素材播放ViewModel
 */

public class ReaderVideoViewModel extends ThemeViewModel<ViewInterface<VideoBaseCommonBinding>> implements Dispatcher.EventListener, DlnaLayer.PlaybackCallback {

    //当前播放的Part
    public PartEntity currentPart;
    //文本内容详细
    public ReaderDetailEntity readerDetail;
    /**
     * Set by withCourse, which also flattens it into partList; the selection and share layers
     * re-read its catalog on every call, so they need it to be non-null by the time they ask.
     */
    public CourseDetailEntity courseDetail;

    //记录最后的进度
    public long lastProgress = -1;

    /**
     * While this is null, handlePlayerEvent returns before doing anything, so playbackState and
     * playing stop changing too; onDestroy clears it.
     */
    public PlaybackListener listener;
    public InfoProgressUpdate progressUpdate;
    /**
     * Article id of the part most recently started; advanceToNext looks it up in partList to find
     * the current position. It is set in onViewAttached and again in startPart.
     */
    public String articleId;
    /**
     * Filled from courseDetail's content id in onViewAttached; stays null when no course was
     * given.
     */
    public String courseId;
    public String pendingContentId = "";
    /**
     * Static, so one flag is shared by every instance of this class; handlePlayerEvent and
     * setPlaying write it, and isPlaybackActive reads it.
     */
    public static boolean playing;
    /**
     * Last state code recorded by handlePlayerEvent; playPartAt allows switching only while
     * playing or in state 2005 or 2008, and the quality dialog also tests 2005 and 2001.
     */
    public int playbackState;

    /**
     * Stored by showProjectionDialog so the dialog's confirm handler, which runs later, can build
     * DlnaParams with the ids of the cast to end.
     */
    public String projectionHostId, projectionDocId;

    //播放控制器
    public PlaybackController playbackController;
    //播放器容器布局
    public VideoView videoView;

    //播放继续位置
    public long resumePosition;
    /**
     * 点击分集列表的index
     */
    public int currentIndex = -1;
    /**
     * Every part of every catalog in catalog order, built by withCourse; stays null when no course
     * was supplied, in which case advanceToNext does nothing.
     */
    public List<PartEntity> partList;
    /**
     * Rebuilt from the player's tracks each time showQualityDialog runs; the list adapter and
     * onItemClick both index into it by the clicked position.
     */
    public List<DialogListLayer.Item<Track>> qualityItems = new ArrayList<>();
    /**
     * Created lazily by whichever dialog method runs first and then reused, so dismissAll in
     * playPartAt and releaseDialog close dialogs opened from any of them.
     */
    public DialogManager dialogHelper;

    //在主线程Handler发送
    public Handler handler;
    /**
     * Looked up from the application context in onViewAttached; handlePlayerEvent uses it without
     * a null check, so player events must arrive only after attach.
     */
    public AudioManager audioManager;

    /**
     * One listener instance is kept so that the abandonAudioFocus calls match the earlier
     * requestAudioFocus call made with the same object.
     */
    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> onAudioFocusChange(focusChange);


    /**
     * Each with* setter returns this so configuration can be chained before onViewAttached;
     * resumePosition becomes the controller's default position when createVideoView runs.
     */
    public ReaderVideoViewModel withResumePosition(long resumePosition) {
        this.resumePosition = resumePosition;
        return this;
    }

    public ReaderVideoViewModel withPendingContentId(String pendingContentId) {
        this.pendingContentId = pendingContentId;
        return this;
    }

    public ReaderVideoViewModel withPart(PartEntity part) {
        this.currentPart = part;
        return this;
    }

    public ReaderVideoViewModel withDetail(ReaderDetailEntity detail) {
        this.readerDetail = detail;
        return this;
    }

    /**
     * Flattens the course catalog into partList and stamps each part with its catalog title,
     * mutating the shared PartEntity objects. Example: catalogs A with parts p1 and p2 and B with
     * p3 give [p1, p2, p3] titled A, A, B. A null course leaves partList as it was.
     */
    public ReaderVideoViewModel withCourse(CourseDetailEntity course) {
        courseDetail = course;
        if (courseDetail != null) {
            List<PartEntity> list = new ArrayList<PartEntity>();
            final List<CatalogEntity> catalogs = courseDetail.getCatalog();
            for (CatalogEntity catalog : catalogs) {
                final List<PartEntity> parts = catalog.getPart();
                for (PartEntity part : parts) {
                    String title = catalog.getCatalogTitle();
                    part.setCatalogTitle(title);
                    list.add(part);
                }
            }
            partList = list;
        }
        return this;
    }

    /**
     * Receives every progress, state and error callback; it must be set before playback events are
     * expected.
     */
    public ReaderVideoViewModel withListener(PlaybackListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getItemLayoutId() {
        // Layout inflated for this view model's item; attachVideoView later adds the VideoView
        // into its playerLayout.
        return R.layout.include_base_common_new_video;
    }

    /**
     * Returns a fresh listener on each call that delegates to onShareClick; the title bar's share
     * button and the DLNA layer's back button both receive one.
     */
    public View.OnClickListener getControlClickListener() {
        return v -> onShareClick(v);
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh stays off; onViewAttached also sets it off explicitly.
        return false;
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }


    /* 第一步。创建一个播放器容器布局 */
    public final VideoView createVideoView(final Context context) {
        // 第一步，创建一个播放器容器布局
        VideoView videoView = new VideoView(context);

        // 第二步，为播放器容器布局添加 Layer。
        VideoLayerHost layerHost = new VideoLayerHost(context);  // 创建一个 LayerHost
        // Layers are added one after another to a single host. The anonymous providers below read
        // this view model's fields at the moment they are asked, so they always see whichever part
        // and detail are current then, not the ones present at creation.
        layerHost.addLayer(new CompletionLayer());
        // The fullscreen layer's callbacks show or hide the host activity's music floating window
        // as the video view is attached to or detached from it.
        layerHost.addLayer(new FullscreenLayer(new VideoViewListener() {

            @Override
            public void onVideoAttached(VideoView vv) {
                Context context = vv.getContext();
                FloatWindow floatWindow = resolveMusicFloatingView(context, null);
                // On attach, the floating window is shown only when a latest player-history record
                // exists; without one the method returns and leaves the window as it is.
                if (ArticleRepository.getInstance().findLatestPlayerHistory() == null) {
                    return;
                }

                if (floatWindow != null) {
                    floatWindow.show();
                }
            }

            @Override
            public void onVideoDetached(VideoView view) {
                Context context = view.getContext();
                // On detach the floating window is hidden unconditionally, with no history check.
                FloatWindow floatWindow = resolveMusicFloatingView(context, null);
                if (floatWindow != null) {
                    floatWindow.hide();
                }
            }
        }));
        layerHost.addLayer(new CoverLayer());
        layerHost.addLayer(new TopBarLayer());
        // Builds a new DlnaDataBean from currentPart on each request with content type "0", the
        // same value used in this class for refresh broadcasts, DLNA params and seek filtering;
        // currentPart must be non-null when the title bar asks.
        layerHost.addLayer(new TitleBarLayer()
                .setDataProvider(() ->
                        new DlnaDataBean()
                                .setContentType("0")
                                .setHostId(currentPart.getContentId())
                                .setDocId(currentPart.getArticleId())
                                .setIsLock(currentPart.getIsLock())
                                .setTitle(currentPart.getTitle())
                                .setType(currentPart.getType())
                                .setCatalogId(currentPart.getCatalogId())
                )
                .setShareListener(getControlClickListener())
                .setMoreListener(this::onMoreClick));
        layerHost.addLayer(new QualityLayer());
        layerHost.addLayer(new BufferLayer());

        // Choosing a part in the selection dialog reloads it through loadPartByVid with isVideo
        // true, so its saved listening position is honoured by startPart.
        layerHost.addLayer(new SelectVideoDialogLayer(new SelectVideoDialogLayer.VideoCollectionDataSource() {
            @Override
            public void selectEntity(PartEntity view, int position) {
                // A null part or one without a vid is ignored, so parts without video cannot be
                // started from this list.
                if (view == null) return;
                String vid = view.getVid();
                if (TextUtils.isEmpty(vid)) {
                    return;
                }

                loadPartByVid(view.getArticleId(), vid, true);
            }

            @Override
            public List<PartEntity> getEntities() {
                // Rebuilds the flattened list from courseDetail on every call, using the same
                // catalog walk and title stamping as withCourse.
                List<PartEntity> list = new ArrayList<PartEntity>();
                final List<CatalogEntity> catalogs = courseDetail.getCatalog();
                for (CatalogEntity catalog : catalogs) {
                    final List<PartEntity> x = catalog.getPart();
                    for (PartEntity partEntity : x) {
                        String title = catalog.getCatalogTitle();
                        partEntity.setCatalogTitle(title);
                        list.add(partEntity);
                    }
                }
                return list;
            }

            @Override
            public PartEntity getCurrentEntity() {
                return getPart();
            }

            @Override
            public String getArticleId() {
                // Empty strings stand in for a missing part or article id, so the layer never
                // receives null.
                return (getPart() == null || TextUtils.isEmpty(getPart().getArticleId()) ? "" : getPart().getArticleId());
            }

            @Override
            public String getHeaderFlag() {
                return (getPart() == null || TextUtils.isEmpty(getPart().getCatalogType()) ? "" : getPart().getCatalogType());
            }
        }));

        // Supplies the share layer with the course parts, the current part and detail, and source
        // and origin labels taken from the current part.
        layerHost.addLayer(new ShareDialogLayer(new ShareDialogLayer.ShareHost() {
            @Override
            public List<PartEntity> getPartEntities() {
                List<PartEntity> list = new ArrayList<PartEntity>();
                final List<CatalogEntity> catalogs = courseDetail.getCatalog();
                for (CatalogEntity catalog : catalogs) {
                    final List<PartEntity> x = catalog.getPart();
                    for (PartEntity partEntity : x) {
                        String title = catalog.getCatalogTitle();
                        partEntity.setCatalogTitle(title);
                        list.add(partEntity);
                    }
                }
                return list;
            }

            @Override
            public PartEntity getCurrentPart() {
                return getPart();
            }

            @Override
            public ReaderDetailEntity getReaderDetail() {
                return getDetail();
            }

            @Override
            public void updatePart(PartEntity part, int index) {

            }

            @Override
            public String getSource() {
                // The source label is the current article id and the origin label is its catalog
                // type, each falling back to an empty string.
                return (getPart() == null || TextUtils.isEmpty(getPart().getArticleId()) ? "" : getPart().getArticleId());
            }

            @Override
            public String getComeFrom() {
                return (getPart() == null || TextUtils.isEmpty(getPart().getCatalogType()) ? "" : getPart().getCatalogType());
            }
        }));


        layerHost.addLayer(new AdLayer());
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
        layerHost.addLayer(new WifiTipsLayer()
                .setAutoContinue(true));

        // The DLNA layer's back button goes to the share handler, its playback callbacks come to
        // this object, and the control bridge below gives it part data, menus, cast exit and
        // seeking.
        layerHost.addLayer(new DlnaLayer()
                .setBackClickListener(getControlClickListener())
                .setPlaybackCallback(this)
                .setDlnaControl(new DlnaLayer.DlnaControl() {
                    @Override
                    public DlnaDataBean getCurrentBean() {
                        // Same field mapping as the title bar provider but read through getPart;
                        // requires a current part.
                        return new DlnaDataBean()
                                .setContentType("0")
                                .setHostId(getPart().getContentId())
                                .setDocId(getPart().getArticleId())
                                .setIsLock(getPart().getIsLock())
                                .setTitle(getPart().getTitle())
                                .setType(getPart().getType())
                                .setCatalogId(getPart().getCatalogId());
                    }

                    @Override
                    public void showMenu() {
                        showMoreDialog();
                    }

                    @Override
                    public void exitCast(String hostId, String videoId) {
                        // Exiting a cast opens a confirmation dialog; the host id and video id are
                        // stored as the projection ids that the confirm button later broadcasts.
                        showProjectionDialog(hostId, videoId);
                    }

                    @Override
                    public void saveProgress(long progress) {
                        // Progress saved by the cast layer is applied as a non-forced seek through
                        // seekToPosition, which also starts playback when paused.
                        seekToProgress(progress);
                    }

                    @Override
                    public boolean isCasting() {
                        // Reports casting as true whenever a reader detail has been loaded; no
                        // other cast state is consulted.
                        return readerDetail != null;
                    }
                }));
        // Clicking the VIP tip opens the configured VIP link; the data provider exposes the
        // current part and detail for the tip's decision.
        layerHost.addLayer(new VipTipsLayer(view -> {
            openVipLink(view);
        }).withDataProvider(new VipTipsLayer.VipTipsDataProvider() {
            @Override
            public PartEntity getCurrentPart() {
                return getPart();
            }

            @Override
            public ReaderDetailEntity getReaderDetail() {
                return getDetail();
            }
        }));

        // Attaches the host only after every layer has been added, so the view receives the
        // complete layer set.
        layerHost.attachToVideoView(videoView);  // 将 LayerHost 添加为播放器的 Layer。


        // 第三步，配置和绑定。
        videoView.setBackgroundColor(getResources().getColor(android.R.color.black));
        // Fixed display mode and display view index for this player; startPart and attachVideoView
        // set the play scene separately.
        videoView.setDisplayMode(3);
        videoView.selectDisplayView(0);
        // 创建一个 PlaybackController，用于初始化 PlaybackSession 数据源。
        playbackController = new PlaybackController();
        // resumePosition from withResumePosition becomes the default start; binding the controller
        // and registering this object as its listener is what routes player events into onEvent.
        playbackController.setDefaultPosition(resumePosition);
        playbackController.bind(videoView);
        playbackController.addPlaybackListener(this);    // 监听播放事件
        return videoView;
    }

    private void openVipLink(View view) {
        // Returns at once when a login prompt is shown, when no "vip_link" preference is stored,
        // or, after printing, when opening fails, for example if the context is not an Activity
        // and the cast throws.
        if (UserSession.getInstance().showLoginIfNeeded()) return;
        String link = AppPrefs.getInstance().getString("vip_link");
        if (TextUtils.isEmpty(link)) return;
        try {
            WebViewHelper.openNativeUrl((Activity) getContext(), link);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Permanent and transient focus losses pause playback; gain and duckable loss are only logged,
     * so playback does not resume by itself when focus returns.
     */
    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            //AudioFocus1
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.v("AppAudio", "Video_AppAudioFocus1");
                break;
            //AudioFocus2
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.v("AppAudio", "Video_AppAudioFocus2");
                if (handler != null) {
                    // The pause is posted through handler and skipped when handler is null, which
                    // happens before onViewAttached and after onDestroy.
                    handler.post(this::pausePlayback);
                }
                break;
            //AudioFocus3
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.v("AppAudio", "Video_AppAudioFocus3");
                if (handler != null) {
                    handler.post(this::pausePlayback);
                }
                break;
            //AudioFocus4
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.v("AppAudio", "Video_AppAudioFocus4");
                break;
        }
    }


    public PartEntity getPart() {
        return currentPart;
    }

    public ReaderDetailEntity getDetail() {
        return readerDetail;
    }

    private void onMoreClick(View v) {
        showMoreDialog();
    }

    /**
     * Does nothing without a loaded detail, and rapid repeated taps are dropped by ClickDebouncer
     * before the share dialog is built.
     */
    private void onShareClick(View v) {
        if (getDetail() == null) return;
        if (ClickDebouncer.isFastClick()) return;
        ShareParams shareParams = buildShareParams(getDetail());
        showShareDialog(shareParams);
    }

    public final ShareParams buildShareParams(ReaderDetailEntity detail) {
        // Uses the first part of the detail, so the detail must hold at least one part.
        if (detail == null) {
            return null;
        }
        PartEntity part = detail.getPartEntities().get(0);
        String author = detail.getAuthor();
        // Author falls back in order: detail author, then the part's author-info name, then the
        // part's own author field. Example: an empty detail author and null author info give
        // getPartAuthor().
        if (TextUtils.isEmpty(author) && part.getAuthorInfo() != null) {
            author = part.getAuthorInfo().getName();
        }
        if (TextUtils.isEmpty(author)) {
            author = part.getPartAuthor();
        }
        // The detail's subtitle wins unless it is empty, in which case the part's subtitle is
        // used.
        String subtitle = TextUtils.isEmpty(detail.getSubtitle()) ? part.getSubtitle() : detail.getSubtitle();
        // Seconds to milliseconds before formatting, e.g. "90" becomes 90000. An empty or
        // non-numeric duration is handled by NumberParser, as elsewhere in this class.
        String duration = DateTimeUtils.formatDuration(NumberParser.parseInt(part.getMediaDuration()) * 1000);
        // An article id produces the shared article link; without one, the part's own mini-program
        // path is used instead.
        String miniProgramPath = TextUtils.isEmpty(part.getArticleId()) ? part.getMiniProgramPath()
                : ShareLinks.articleLink(part.getArticleId());
        // Images come from the detail's background and smaller background image, and showGive
        // comes from ArticleChargeUtils using the part, the purchase flag and the VIP type.
        return new ShareParams()
                .setShareImg(detail.getBackgroundImg())
                .setSource("PlayerShare")
                .setComefrom("分享文稿")
                .setMediaType(detail.getMediaTypeEn())
                .setContentId(detail.getContentId())
                .setPartId(part.getPartId())
                .setPartId(part.getArticleId())
                .setPartTitle(part.getTitle())
                .setShareUrl(part.getShareUrl())
                .setMiniProgramPath(miniProgramPath)
                .setTitle(part.getTitle())
                .setSubject(detail.getShareDesc())
                .setSubtitle(subtitle)
                .setStatus(detail.getStatus())
                .setDuration(duration)
                .setAuthor(author)
                .setCommentCount("" + part.getCommentCount())
                .setBackgroundImg(detail.getSmallBackgroundImg())
                .setBookName(detail.getTitle())
                .setAuthor(author)
                .setCardProfile(part.getCardDesc())
                .setAuthorProfile(detail.getTextDesc())
                .setAvatar(detail.getAvatar())
                .setShowGive(ArticleChargeUtils.isShareFreePart(part, detail.getIsPurchased(), detail.getVipType()))
                .setShareFreeCount(part.getShareFreeCount())
                .setContentId(detail.getContentId())
                .setMiniProgramCardType("article");
    }

    public final void showShareDialog(ShareParams shareParams) {
        // Null params, which buildShareParams returns for a null detail, are ignored.
        if (shareParams == null) return;
        ArticleShareDialog articleShareDialog = new ArticleShareDialog(getContext(), shareParams, true, false, true);
        articleShareDialog.show(true);
    }

    @Override
    public void onEvent(Event event) {
        // Player events are re-posted to the main-thread handler, so handlePlayerEvent always runs
        // on the main thread; events arriving after onDestroy, when handler is null, are dropped.
        if (handler != null) {
            handler.post(() -> {
                handleEvent(event);
            });
        }
    }

    private void handleEvent(Event event) {
        handlePlayerEvent(event);
    }


    //播放器的监听。
    public final void handlePlayerEvent(Event event) {
        // Null events, and every event while no listener is set, are ignored without touching
        // state.
        if (event == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        int code = event.code();

        // now, handle the player event code
        switch (event.code()) {
            // Only recorded; the quality dialog checks it together with a visible Wi-Fi tip.
            case 2001:
                playbackState = 2001;

                break;

            // progress update
            case 3011:
                // The first progress event only sets a baseline; after that the listener hears
                // once per whole-second change. Example: lastProgress 4200 and position 4900 give
                // 4 minus 4, so nothing happens; position 5050 gives 5 minus 4, so
                // onProgress(5050) fires and both lastProgress and resumePosition become 5050.
                if (!playing) {
                    playing = true;
                }
                final long position = getCurrentPosition();
                final long current = position / 1000;
                if (lastProgress == -1) {
                    lastProgress = position;
                } else {
                    if (current - lastProgress / 1000 != 0) {
                        listener.onProgress(position);
                        lastProgress = position;
                        // Keeping resumePosition in step lets resumePlayback return to the last
                        // reported second, for instance after a phone call.
                        resumePosition = position;
                    }
                }
                break;
            case 2003:
                playbackState = 2003;
                listener.onPrepared();
                break;
            case 2004:
                // Focus is requested on the music stream each time this state arrives, using the
                // shared focus listener so it can be abandoned later.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                playbackState = 2004;
                playing = true;
                listener.onStarted();
                break;
            case 2005:
                playbackState = 2005;
                playing = false;
                listener.onPaused();
                break;
            case 2006:
                // Stopping gives up audio focus and clears the playing flag before notifying the
                // listener.
                audioManager.abandonAudioFocus(audioFocusListener);
                playbackState = 2006;
                playing = false;
                listener.onStopped();
                break;
            case 2008:
                // Completion gives up focus, notifies the listener, and then moves on to the next
                // part in partList.
                audioManager.abandonAudioFocus(audioFocusListener);
                playbackState = 2008;
                listener.onCompleted();
                playing = false;
                advanceToNext();
                break;
            case 2009:
                playbackState = 2009;
                playing = false;
                // The error is passed to the listener first; then, if the part has a vid, a fresh
                // detail and play token are fetched and the part restarts through loadPartByVid.
                // This fetch is issued for every error event.
                PlayerException error = event.cast(StateError.class).e;
                listener.onError(error);
                // 播放错误时自动尝试用 vid 重新获取 playToken 并播放
                if (currentPart != null && !TextUtils.isEmpty(currentPart.getVid())) {
                    loadPartByVid(currentPart.getArticleId(), currentPart.getVid(), true);
                }
                break;
            case 2007:
                // Only gives up audio focus and records the state; no listener callback is made
                // here.
                audioManager.abandonAudioFocus(audioFocusListener);
                playbackState = 2007;
                break;
        }
    }

    /**
     * Locates articleId in partList and plays the entry after it. When articleId is missing,
     * currentIndex keeps its previous value, -1 at first, so the next index is 0. Example: [a, b,
     * c] with articleId b plays index 2; with articleId c, index 3 is out of range and completion
     * is signalled.
     */
    public final void advanceToNext() {
        if (partList == null) {
            return;
        }
        String id = articleId;
        for (int i = 0; i < partList.size(); i++) {
            String temp = partList.get(i).getArticleId();
            if (Strings.isEquals(id, temp)) {
                currentIndex = i;
                break;
            }
        }
        currentIndex++;
        playPartAt(currentIndex);
    }

    public final void playPartAt(int pos) {
        // Any open dialog is dismissed first, and nothing happens without a view and a player.
        if (dialogHelper != null) {
            dialogHelper.dismissAll();
        }
        if (videoView == null) return;
        Player player = videoView.player();
        if (player == null) return;

        // An index outside the list shows the "no next episode" toast and notifies completion; an
        // index inside the list switches only while playing or in state 2005 or 2008, and
        // otherwise does nothing.
        if (pos >= 0 && pos <= partList.size() - 1) {
            //只有视频播放的时候才有切换上下集功能
            if (player.isPlaying() || playbackState == 2005 || playbackState == 2008) {
                // The detail is fetched on the io scheduler, details without parts are filtered
                // out, and handleDetailLoaded runs on the main thread; the subscription is tied to
                // this view model's lifecycle, and errors are only printed.
                CommentRequests.getReaderDetail(partList.get(pos).getArticleId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(detail -> hasParts(detail))
                        .doOnNext(detail -> {
                            handleDetailLoaded(detail);
                        })
                        .compose(RxVMLifecycle.bindViewModel(this))
                        .subscribe(Actions.empty(), RxActions.printThrowable("--KLXVideo--"));
            }
        } else {
            Toast.makeText(getContext(), "没有下一集了", Toast.LENGTH_LONG).show();
            notifyCompletion();
        }
    }

    /**
     * Returns true only for a non-null detail with a non-empty part list; used as a stream filter.
     */
    public static Boolean hasParts(ReaderDetailEntity entity) {
        return !(entity == null || entity.getPartEntities() == null || entity.getPartEntities().isEmpty());
    }

    /**
     * Stores the detail, takes its first part, and either plays it or blocks it. Parts with
     * limit-free "1" play directly when they have a vid, and the charge rules below decide the
     * rest.
     */
    private void handleDetailLoaded(ReaderDetailEntity detail) {
        this.readerDetail = detail;
        PartEntity partEntity = detail.getPartEntities().get(0);
        if (readerDetail == null) return;
        if ("1".equals(readerDetail.getIsLimitFree())) {
            if (!TextUtils.isEmpty(partEntity.getVid())) {
                loadVideoByVid(partEntity.getArticleId(), partEntity.getVid(), detail, false);
            }
        } else {
            // VIP access counts when the VIP-free flag is "1" with any non-empty VIP type, or when
            // the VIP-only flag is "1" with VIP type "lixiangjia". Example: isVipFree "1" and
            // vipType "x" gives true; isVipOnly "1" with vipType "x" gives false.
            boolean isChargeVipFree = (TextUtils.equals("1", readerDetail.getIsVipFree()) && !TextUtils.isEmpty(readerDetail.getVipType())) ||
                    TextUtils.equals("1", readerDetail.getIsVipOnly()) && TextUtils.equals("lixiangjia", readerDetail.getVipType());
            // A part is blocked when the type is "charge", it is not purchased, not a trial, and
            // not covered by VIP; blocked parts get the purchase dialog, a completion callback and
            // a refresh broadcast instead of playback.
            if (readerDetail.getType().equals("charge") && !"1".equals(readerDetail.getIsPurchased()) && !"1".equals(partEntity.getIsTrial()) && !isChargeVipFree) {
                if (readerDetail != null) {
                    String vipOnly = readerDetail.getIsVipOnly();
                    String vipFree = readerDetail.getIsVipFree();
                    String courseId = readerDetail.getContentId();
                    //会员购买弹窗
                    Context currentContext = getContext();
                    // The purchase dialog callback comes from one of three activity base types;
                    // any other activity skips the dialog but still gets the completion callback
                    // and the refresh broadcast.
                    if (currentContext instanceof Activity) {
                        DialogCallbackImpl dialogCallback = null;
                        if (currentContext instanceof BaseActivity) {
                            dialogCallback = ((BaseActivity) currentContext).getDialogCallback();
                        } else if (currentContext instanceof BaseCommonVMActivity) {
                            dialogCallback = ((BaseCommonVMActivity) currentContext).getDialogCallback();
                        } else if (currentContext instanceof BasePlayerVMActivity) {
                            dialogCallback = ((BasePlayerVMActivity) currentContext).getDialogCallback();
                        }
                        if (dialogCallback != null) {
                            int jumpScene = 4;
                            dialogCallback.executeCommonDialog(currentContext, jumpScene, courseId, vipOnly, vipFree, "0", false, true);
                        }
                    }
                }
                notifyCompletion();
                Context context = getContext();
                // The broadcast carries the detail as JSON and the hash of the current context, or
                // -1 without one, so the receiver can match the activity it belongs to.
                RxBus.getDefault().send(new ArticleRefreshEntity()
                                .setContentType("0")
                                .setDocId(partEntity.getArticleId())
                                .setDetailJson(new Gson().toJson(readerDetail))
                                .setRefreshAll(false)
                                .setVideo(true)
                                .setCode(context != null ? context.hashCode() : -1)
                        , "EVENT_REFRESH_READER");
            } else {
                // Allowed parts play through loadVideoByVid with isVideo false, so startPart
                // begins them from zero.
                if (!TextUtils.isEmpty(partEntity.getVid())) {
                    loadVideoByVid(partEntity.getArticleId(), partEntity.getVid(), detail, false);
                }
            }
        }
    }

    /**
     * Fetches the detail for articleId on the io scheduler, drops it without a first part,
     * attaches a play token through fetchVideoToken, and on the main thread drops it without a
     * token bean before onDetailLoaded. The vid is only checked for emptiness; errors are printed
     * and swallowed, and the chain ends with the view model's lifecycle.
     */
    public final void loadPartByVid(String articleId, String vid, boolean isVideo) {
        if (TextUtils.isEmpty(vid)) return;

        CommentRequests.getReaderDetail(articleId)
                .subscribeOn(Schedulers.io())
                .filter(detail -> hasValidPart(detail))
                .flatMap(detail -> fetchVideoToken(detail))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(detail -> hasPlayableToken(detail))
                .doOnNext(detail -> {
                    onDetailLoaded(isVideo, detail);
                })
                .doOnError(Throwable::printStackTrace)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--KLXVideo--"));
    }

    /**
     * Requires a non-null detail with a non-empty part list whose first entry is non-null.
     */
    public static Boolean hasValidPart(ReaderDetailEntity detail) {
        return !(detail == null || detail.getPartEntities() == null
                || detail.getPartEntities().isEmpty()
                || detail.getPartEntities().get(0) == null);
    }

    public static Observable<ReaderDetailEntity> fetchVideoToken(ReaderDetailEntity detail) {
        // Looks up the article of the detail's first part; null results are filtered out before
        // and after VideoTokenFlatMap, so an empty lookup ends the stream with no error.
        return CommentRequests.getArticle(detail.getPartEntities().get(0).getArticleId())
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .flatMap(new VideoTokenFlatMap(detail))
                .compose(RxFilter.filterNotNull());
    }

    public static Boolean hasPlayableToken(ReaderDetailEntity detail) {
        // Requires a token bean; an empty token string inside it is rejected later by
        // onDetailLoaded.
        return !(detail == null || detail.getPartEntities() == null
                || detail.getPartEntities().get(0) == null
                || detail.getPlayTokenArticleBean() == null);
    }

    /**
     * An empty token returns with nothing changed. The token is written to the new part after it
     * replaces currentPart.
     */
    private void onDetailLoaded(boolean isVideo, ReaderDetailEntity readerDetail) {
        ArticleBean tokenBean = readerDetail.getPlayTokenArticleBean();
        String playToken = tokenBean.getPlayToken();

        if (TextUtils.isEmpty(playToken)) return;
        // The fetched first part replaces currentPart and receives the token, and the whole detail
        // is serialised to JSON for the refresh broadcast in startPart.
        currentPart = readerDetail.getPartEntities().get(0);
        currentPart.setPlayToken(tokenBean.getPlayToken());
        Gson gson = new Gson();
        String detailJson = gson.toJson(readerDetail);
        startPart(currentPart, detailJson, isVideo);
    }

    public final void loadVideoByVid(String articleId, String vid, ReaderDetailEntity detail, boolean isVideo) {
        // Unlike loadPartByVid, the detail is already known here, so only the article is fetched
        // for its token; the playability filter runs on the io scheduler before switching to the
        // main thread.
        if (TextUtils.isEmpty(vid)) return;
        CommentRequests.getArticle(articleId)
                .subscribeOn(Schedulers.io())
                .filter(bean -> isBeanPlayable(detail, bean))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> {
                    onTokenReady(detail, isVideo, bean);
                })
                .doOnError(Throwable::printStackTrace)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--KLXVideo--"));
    }

    /**
     * Requires a detail and a bean with a non-empty play token, plus a non-null first part.
     */
    public static Boolean isBeanPlayable(ReaderDetailEntity detail, ArticleBean bean) {
        return !(detail == null || bean == null || TextUtils.isEmpty(bean.getPlayToken())
                || detail.getPartEntities() == null
                || detail.getPartEntities().isEmpty()
                || detail.getPartEntities().get(0) == null);
    }

    /**
     * Stores the detail, tells the listener to reset, and stops current playback before the new
     * part is started; videoView must exist at this point.
     */
    private void onTokenReady(ReaderDetailEntity detail, boolean isVideo, ArticleBean bean) {
        readerDetail = detail;
        PartEntity part = detail.getPartEntities().get(0);
        if (listener != null) {
            listener.onReset();
        }
        videoView.stopPlayback();
        // The token is checked again here, so an empty token leaves playback stopped after the
        // reset.
        if (TextUtils.isEmpty(bean.getPlayToken())) return;
        currentPart = part;
        currentPart.setPlayToken(bean.getPlayToken());
        Gson gson = new Gson();
        String detailJson = gson.toJson(readerDetail);
        startPart(currentPart, detailJson, isVideo);
    }

    /**
     * Binds the part as the new media source and keeps play scene 5 if already set, otherwise
     * scene 4; resetting lastProgress makes the next progress event a fresh baseline.
     */
    public void startPart(PartEntity part, String detailJson, boolean isVideo) {
        if (part == null) {
            return;
        }
        if (currentPart != part) {
            currentPart = part;
        }
        videoView.bindDataSource(part.toMediaSource(false));

        int scene = videoView.getPlayScene();
        videoView.setPlayScene((scene == 5 ? videoView.getPlayScene() : 4));
        lastProgress = -1;
        articleId = part.getArticleId();
        // The start position is read from the player still holding the previous part, clamped at
        // zero, and compared with the saved listening time in seconds. Example: saved "30" gives
        // 30000 and current 12000 gives 12000; with isVideo the start is 30000, and without it
        // both become 0.
        long position = getCurrentPosition();
        position = (position < 0 ? 0 : position);
        long start = NumberParser.parseInt(part.getLastListenedTime()) * 1000;
        if (!isVideo) {
            start = position = 0;
        } else {
            start = Math.max(position, start);
        }
        String percent = part.getListenPercent();
        // A listen percent of 98 or more restarts from 0. Example: "99" gives 0, while "50" with
        // start 30000 keeps 30000.
        long seekPos = (NumberParser.parseInt(percent) >= 98 ? 0 : start);
        playbackController.setDefaultPosition(seekPos);
        playbackController.setStartPosition(seekPos);

        Player player = videoView.player();
        if (player != null) {
            // The old player is released before startPlayback runs with the new source and
            // position; failures during release are printed and do not stop the start.
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        videoView.startPlayback();        // 启动播放，否则视频是不会开始播放的哟
        Context result = getContext();
        // Every start broadcasts the detail JSON with the context hash, or -1 without one, on
        // EVENT_REFRESH_READER, with content type "0".
        RxBus.getDefault().send(new ArticleRefreshEntity()
                        .setContentType("0")
                        .setDocId(part.getArticleId())
                        .setDetailJson(detailJson)
                        .setRefreshAll(false)
                        .setVideo(true)
                        .setCode(result != null ? result.hashCode() : -1)
                , "EVENT_REFRESH_READER");

    }

    @Override
    public void onDestroy() {
        // Playback is stopped first while the view still counts as attached, because
        // stopPlaybackSafe needs both the attachment and the controller; then the controller is
        // unbound, the layers are removed, audio focus is given up and queued handler work is
        // cleared, so later events and pause posts do nothing, and only then are the references
        // nulled.
        stopPlaybackSafe();
        if (playbackController != null) {
            playbackController.unbind();
        }
        if (videoView != null) {
            final VideoLayerHost host = videoView.layerHost();
            if (host != null) {
                host.removeAllLayers();
            }
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        playbackController = null;
        videoView = null;
        listener = null;
        phoneListener = null;
        super.onDestroy();
    }

    /**
     * Pauses only when attached, with a controller and a player that is currently playing;
     * otherwise it returns quietly.
     */
    public void pausePlayback() {
        if (!isAttach()) return;
        VideoView vv = getAttachedVideoView();
        if (vv != null && playbackController != null) {
            Player player = vv.player();
            if (player == null) return;
            if (player.isPlaying()) {
                vv.pausePlayback();
            }
        }
    }

    /**
     * Used when the list runs out and when a charged part is blocked, in addition to the
     * listener's completion callback from the player.
     */
    public void notifyCompletion() {
        if (listener != null) {
            listener.onCompleted();
        }
    }

    /**
     * The handler and audio manager are created first because player events and focus changes rely
     * on them; then ids are copied, the view is built, using resumePosition, and the two RxBus
     * subscriptions are started, bound to the lifecycle.
     */
    @Override
    public void onViewAttached(View itemView) {
        handler = new Handler(Looper.getMainLooper());
        audioManager = (AudioManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (currentPart != null) {
            articleId = currentPart.getArticleId();
        }
        if (courseDetail != null) {
            courseId = courseDetail.getContentId();
        }
        setRefreshEnabled(false);
        setNight(false);
        attachVideoView();
        initLayers();
        subscribeVideoOpt();
        subscribeSeekProgress();
    }

    /**
     * Builds the player view and binds currentPart as its source without starting playback, then
     * fills playerLayout with it, centred; play scene 4 and a fresh progress baseline are set.
     */
    public final void attachVideoView() {
        videoView = createVideoView(getContext());
        if (currentPart != null) {
            videoView.bindDataSource(currentPart.toMediaSource(false));
        }
        getView().getBinding().playerLayout.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        videoView.setPlayScene(4);
        lastProgress = -1;
    }

    public final void initLayers() {

    }

    /**
     * Unlike pausePlayback, this stops whenever a player exists, whether or not it is playing.
     */
    public void stopPlaybackSafe() {
        if (!isAttach()) return;
        VideoView vv = getAttachedVideoView();
        if (vv != null && playbackController != null) {
            Player player = vv.player();
            if (player == null) return;
            vv.stopPlayback();
        }
    }

    public String getCurrentArticleId() {
        // Returns an empty string rather than null when there is no part or no article id.
        if (currentPart == null || TextUtils.isEmpty(currentPart.getArticleId())) {
            return "";
        }
        return currentPart.getArticleId();
    }

    /**
     * Position in milliseconds, or 0 when detached or when no player exists yet.
     */
    public long getCurrentPosition() {
        if (!isAttach()) return 0;
        VideoView vv = getAttachedVideoView();
        if (vv == null) return 0;
        Player player = vv.player();
        if (player == null) return 0;
        return player.getCurrentPosition();
    }

    public long getDurationMs() {
        if (currentPart == null) return 0;
        // The fallback is the part's media duration in seconds multiplied by 1000, for example
        // "125" gives 125000; it is returned when detached, without a controller, or without a
        // player.
        long fallback = NumberParser.parseLong(currentPart.getMediaDuration()) * 1000;
        if (!isAttach()) return fallback;
        VideoView vv = getAttachedVideoView();
        if (vv == null || playbackController == null) return fallback;
        Player player = vv.player();
        if (player == null) return fallback;
        return player.getDuration();
    }

    /**
     * With a player, a position below 0 or at or past the duration makes this a no-op. A playing
     * player seeks to resumePosition; otherwise resumePosition becomes the start position and
     * playback starts. Without a player it starts at resumePosition.
     */
    public void resumePlayback() {
        if (!isAttach()) return;
        VideoView vv = getAttachedVideoView();
        if (vv == null || playbackController == null) return;
        Player player = vv.player();
        if (player != null) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (position < 0 || position >= duration) {
                return;
            }
            if (player.isPlaying()) {
                player.seekTo(resumePosition);
            } else {
                playbackController.setStartPosition(resumePosition);
                vv.startPlayback();
            }
        } else {
            playbackController.setStartPosition(resumePosition);
            vv.startPlayback();
        }
    }

    /**
     * 跳转指定位置
     *
     * @param progress 播放位置
     */
    public void seekTo(long progress) {
        // Negative positions are ignored; unlike seekToPosition, this never starts a paused
        // player.
        if (progress < 0) return;
        if (!isAttach()) return;
        VideoView vv = getAttachedVideoView();
        if (vv == null || playbackController == null) return;
        Player player = vv.player();
        if (player == null) return;
        player.seekTo(progress);

    }

    public VideoView getAttachedVideoView() {
        // Returns null while detached, so each caller that goes through it also stops when
        // detached.
        return isAttach() ? videoView : null;
    }

    public static boolean isPlaybackActive() {
        // Reads the static flag, so it reflects the latest event from any instance.
        return playing;
    }

    public static void setPlaying(boolean isPlaying) {
        playing = isPlaying;
    }

    // subscriber tool
    public void subscribeVideoOpt() {
        // Listens for EVENT_READER_VIDEO_OPT on the main thread; empty beans are filtered out, and
        // the subscription ends with the view model's lifecycle.
        RxBus.getDefault()
                .receiveEvent(ReaderVideoPlayerBean.class, EventConstants.EVENT_READER_VIDEO_OPT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isValidVideoBean(bean))
                .doOnNext(bean -> onVideoOpt(bean))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subReaderVideoPlayOpt--"));

    }

    public static Boolean isValidVideoBean(ReaderVideoPlayerBean bean) {
        // Valid only when EmptyUtils does not consider the bean empty.
        return !(EmptyUtils.isEmptyObject(bean));
    }

    public static void onVideoOpt(ReaderVideoPlayerBean bean) {

    }

    public void subscribeSeekProgress() {
        // Listens for EVENT_ARTICLE_SEEK_PROGRESS; non-empty beans reach onSeekProgressReceived on
        // the main thread until the lifecycle ends.
        RxBus.getDefault()
                .receiveEvent(ReaderPlayerBean.class, EventConstants.EVENT_ARTICLE_SEEK_PROGRESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> isValidSeekBean(bean))
                .doOnNext(bean -> onSeekProgressReceived(bean))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subReaderVideoPlayOpt--"));
    }

    private void onSeekProgressReceived(ReaderPlayerBean bean) {
        if (!isAttach()) return;
        if (currentPart == null) return;
        // A seek applies only when doc id and host id match the current part and content type is
        // "0".
        if (TextUtils.equals(currentPart.getArticleId(), bean.getDocId()) &&
                TextUtils.equals(currentPart.getContentId(), bean.getHostId()) &&
                TextUtils.equals("0", bean.getContentType())) {
            VideoView vv = getAttachedVideoView();
            if (vv == null) return;
            Context context = vv.getContext();
            if (context == null) return;
            int actHashCode = context.hashCode();
            int code = bean.getActHashCode();
            // The bean's activity hash must equal the hash of the video view's context, so a seek
            // aimed at another screen showing the same article is ignored.
            if (actHashCode != code) return;

            // When not playing, the non-forced seekToPosition also starts playback; when playing,
            // only the position moves.
            if (!isPlayerPlaying()) {
                seekToPosition(bean.getSeekProgress(), false);
            } else {
                seekTo(bean.getSeekProgress());
            }
        }
    }

    public void seekToProgress(long progress) {
        // A non-forced seek, so it is skipped when the player's position is outside the range from
        // 0 up to its duration.
        seekToPosition(progress, false);
    }

    public static Boolean isValidSeekBean(ReaderPlayerBean bean) {
        // Same emptiness rule as isValidVideoBean.
        return !(EmptyUtils.isEmptyObject(bean));
    }

    /**
     * Without force, a player whose position is below 0 or at or past its duration is left alone;
     * force skips that check. A paused player is seeked and then started, and with no player the
     * progress becomes the start position before playback begins.
     */
    public void seekToPosition(long progress, boolean force) {
        if (!isAttach()) return;
        VideoView vv = getAttachedVideoView();
        if (vv == null || playbackController == null) return;
        Player player = vv.player();
        if (player != null) {
            long position = player.getCurrentPosition();
            long duration = player.getDuration();
            if (!force && (position < 0 || position >= duration)) {
                return;
            }
            if (player.isPlaying()) {
                player.seekTo(progress);
            } else {
                player.seekTo(progress);
                vv.startPlayback();
            }
        } else {
            playbackController.setStartPosition(progress);
            vv.startPlayback();
        }
    }

    /**
     * Asks the controller's player rather than the attached view, so it does not check attachment;
     * it is false without a view, controller or player.
     */
    public boolean isPlayerPlaying() {
        if (videoView == null) {
            return false;
        }
        PlaybackController pc = getPlaybackController();
        if (pc == null) return false;
        Player player = pc.player();
        if (player == null) return false;
        return player.isPlaying();
    }

    /**
     * Only the two player-capable activity bases provide a floating window; any other context
     * returns defaultView.
     */
    public final FloatWindow resolveMusicFloatingView(Context context, FloatWindow defaultView) {
        if (context instanceof BasePlayerVMActivity) {
            return ((BasePlayerVMActivity) context).getMusicFloatingView();
        } else if (context instanceof BaseCommonVMActivity) {
            return ((BaseCommonVMActivity) context).getMusicFloatingView();
        }
        return defaultView;
    }

    public final void showQualityDialog() {
        // The Activity context is cast to FragmentActivity, so this needs a FragmentActivity that
        // is not destroyed, plus a player.
        Context currentContext = getContext();
        if (!(currentContext instanceof Activity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) currentContext;
        if (activity.isDestroyed()) {
            return;
        }
        if (videoView == null) return;
        Player player = videoView.player();
        if (player == null) return;
        // 1: video tracks
        List<Track> tracks = player.getTracks(1);
        if (tracks == null || tracks.isEmpty()) return;
        // Only tracks that carry a Quality are listed, labelled with the quality's description.
        qualityItems.clear();
        for (Track track : tracks) {
            Quality quality = track.getQuality();
            if (quality != null) {
                qualityItems.add(new DialogListLayer.Item<>(track, quality.getQualityDesc()));
            }
        }

        if (dialogHelper == null) {
            // After the base handling, the entry keyed by the dialog's hashCode string is removed
            // from the manager's dialog table.
            dialogHelper = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogs) {
                    super.onDialogCreated(activity, dialog, dialogs);
                    final String code = dialog.hashCode() + "";
                    dialogs.remove(code);
                }
            };
        }

        // The anonymous listener keeps the quality layer, adapter and Wi-Fi layer it finds, so
        // onItemClick can use them.
        dialogHelper.showDialog(activity, R.layout.dialog_select_definition, new ReusableDialogListener() {

            public QualityLayer qualityLayer;
            public TrackListAdapter adapter;
            public WifiTipsLayer wifiTipsLayer;

            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> dialogs) {
                view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                    onCancelClick(dialog, v);
                });
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                // Same Activity and not-destroyed checks as the outer method before touching
                // views.
                Context currentContext = getContext();
                if (!(currentContext instanceof Activity)) {
                    return;
                }
                FragmentActivity activity = (FragmentActivity) currentContext;
                if (activity.isDestroyed()) {
                    return;
                }
                RecyclerView rv = view.findViewById(R.id.rv_definition);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // The saved resolution, 720 when nothing is stored, is passed to the adapter
                // together with qualityItems and the click handler.
                int defaultResolution = Config.getInt("default_video_quality_new", 720);

                adapter = new TrackListAdapter(getContext(), qualityItems, (v1, pos, value) -> onItemClick(dialog, player, v1, pos, value), defaultResolution);
                rv.setAdapter(adapter);
            }

            // The chosen resolution is saved to Config before any further check. A different
            // position switches only while playing, in state 2005, or in state 2001 while the
            // Wi-Fi tip is showing; the same position shows an "already" toast, and other cases
            // return with the dialog still open.
            private void onItemClick(ReusableDialog dialog, Player player, View v, int pos, int value) {
                DialogListLayer.Item<Track> item = (DialogListLayer.Item<Track>) qualityItems.get(pos);
                if (item == null) return;
                Track track = item.getObj();
                if (track == null) return;
                Quality quality = track.getQuality();
                if (quality == null) return;
                if (videoView == null) return;
                Player p = videoView.player();
                // Without a player the dialog is dismissed instead of switching.
                if (p == null) {
                    dialog.dismissDialog();
                    return;
                }
                if (videoView != null) {
                    final VideoLayerHost host = videoView.layerHost();
                    if (host != null) {
                        // Layers are looked up by their string keys; missing layers leave the
                        // fields null and are skipped below.
                        wifiTipsLayer = (WifiTipsLayer) host.findLayer("Wifi_Tips_Panel");
                    }
                    if (host != null) {
                        qualityLayer = (QualityLayer) host.findLayer("quality_select");
                    }
                }
                Config.putInt("default_video_quality_new", quality.getQualityRes());
                if (pos != TrackListAdapter.getSelectedPosition()) {
                    if (p.isPlaying()
                            || (playbackState == 2005 || (wifiTipsLayer != null && wifiTipsLayer.isShowing() && playbackState == 2001))) {
                        if (wifiTipsLayer != null && wifiTipsLayer.isShowing()) {
                            wifiTipsLayer.dismiss();
                        }
                        if (qualityLayer != null) {
                            qualityLayer.setSwitching(true);
                        }
                        Config.putInt("default_video_quality_new", quality.getQualityRes());
                        // The track is selected on the player captured when the dialog was opened,
                        // after the Wi-Fi tip is dismissed and the quality layer is marked as
                        // switching.
                        player.selectTrack(track.getTrackType(), track);
                        VideoDefinitionAdapter.setSelectedPosition(pos);
                        dialog.dismissDialog();
                    } else {
                        return;
                    }
                } else {
                    Toast.makeText(getContext(), "已经是" + item.getText(), Toast.LENGTH_LONG).show();
                }
            }

            // Debounced dismissal; fast repeated taps are ignored.
            public static void onCancelClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }

    /**
     * Same FragmentActivity preconditions as the quality dialog, and the same shared
     * DialogManager.
     */
    public final void showMoreDialog() {
        Context currentContext = getContext();
        if (!(currentContext instanceof Activity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) currentContext;
        if (activity.isDestroyed()) {
            return;
        }

        if (dialogHelper == null) {
            dialogHelper = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogs) {
                    super.onDialogCreated(activity, dialog, dialogs);
                    final String code = dialog.hashCode() + "";
                    dialogs.remove(code);
                }
            };
        }
        dialogHelper.showDialog(activity, R.layout.dialog_video_more, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> dialogs) {
                TextView tvProjection = view.findViewById(R.id.tv_projection);
                TextView tvBackground = view.findViewById(R.id.tv_background);
                TextView tvDefinition = view.findViewById(R.id.tv_definition);
                View tvCancel = view.findViewById(R.id.tv_cancel);
                // The projection entry is hidden, although its click handler is still wired.
                tvProjection.setVisibility(View.GONE);
                tvProjection.setOnClickListener(v -> onProjectionClick(tvCancel, dialog, v));
                tvBackground.setOnClickListener(v -> onBackgroundClick(tvBackground, dialog, v));
                tvDefinition.setOnClickListener(v -> onDefinitionClick(dialog, v));
                tvCancel.setOnClickListener(v -> onCancelClick(dialog, v));
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                // Sets the background entry's text from the "background_video" flag, after the
                // same activity checks.
                Context currentContext = getContext();
                if (!(currentContext instanceof Activity)) {
                    return;
                }
                FragmentActivity activity = (FragmentActivity) currentContext;
                if (activity.isDestroyed()) {
                    return;
                }
                boolean isBackgroundVideo = Config.getBoolean("background_video", false);
                TextView tvBackground = view.findViewById(R.id.tv_background);
                if (isBackgroundVideo) {
                    tvBackground.setText("取消后台播放");
                } else {
                    tvBackground.setText("后台播放");
                }
            }


            // With a vid, playback pauses and the DLNA activity opens for the part's content id,
            // article id and vid with type "0"; the dialog is dismissed either way, and a missing
            // part returns before that.
            private void onProjectionClick(View dialogView, ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (getPart() == null) return;
                if (!TextUtils.isEmpty(getPart().getVid())) {
                    pausePlayback();

                    Context context = dialogView.getContext();
                    MyDlnaActivity.startWithUrl((Activity) context,
                            getPart().getContentId(),
                            getPart().getArticleId(),
                            getPart().getVid(),
                            "0");
                }
                dialog.dismissDialog();
            }

            // Toggles the "background_video" flag and confirms with a styled activity toast when
            // the context is a live ViewModelActivity, otherwise with ToastUtil; the dialog then
            // closes.
            public static void onBackgroundClick(TextView tvBackground, ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                if (Config.getBoolean("background_video", false)) {
                    Config.putBoolean("background_video", false);
                    Context currentContext = tvBackground.getContext();
                    if (currentContext instanceof ViewModelActivity) {
                        ViewModelActivity activity = (ViewModelActivity) currentContext;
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
                    Context currentContext = tvBackground.getContext();
                    if (currentContext instanceof ViewModelActivity) {
                        ViewModelActivity activity = (ViewModelActivity) currentContext;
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

            // The quality dialog is requested before this dialog is dismissed; both go through the
            // same DialogManager.
            private void onDefinitionClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                showQualityDialog();
                dialog.dismissDialog();
            }

            public static void onCancelClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }


    public final void showProjectionDialog(String hostId, String docId) {
        // The ids are stored before the context checks, so they change even when no dialog can be
        // shown.
        projectionHostId = hostId;
        projectionDocId = docId;
        Context currentContext = getContext();
        if (!(currentContext instanceof Activity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) currentContext;
        if (activity.isDestroyed()) {
            return;
        }
        if (dialogHelper == null) {
            dialogHelper = new DialogManager() {
                @Override
                public void onDialogCreated(Activity activity, AlertDialog dialog, Hashtable<String, ReusableDialog> dialogs) {
                    super.onDialogCreated(activity, dialog, dialogs);
                    final String code = dialog.hashCode() + "";
                    // Same table removal as in the other dialogs, here wrapped so that an
                    // exception is only printed.
                    try {
                        dialogs.remove(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        dialogHelper.showDialog(activity, R.layout.dialog_double_btn_video, new ReusableDialogListener() {
            @Override
            public void onDialogShown(ReusableDialog dialog, View view, Hashtable<String, ReusableDialog> dialogs) {
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                TextView tvSure = view.findViewById(R.id.tv_sure);
                ImageView imgClose = view.findViewById(R.id.iv_close);
                // The confirming action sits on tv_cancel, while tv_sure and the close icon only
                // dismiss; the labels themselves are set in onDialogDismissed.
                tvCancel.setOnClickListener(v -> onProjectClick(dialog, v));
                tvSure.setOnClickListener(v -> onCancelClick(dialog, v));
                imgClose.setOnClickListener(v -> onCloseClick(dialog, v));
            }

            @Override
            public void onDialogDismissed(ReusableDialog dialog, View view) {
                Context currentContext = getContext();
                if (!(currentContext instanceof Activity)) {
                    return;
                }
                FragmentActivity activity = (FragmentActivity) currentContext;
                if (activity.isDestroyed()) {
                    return;
                }
                TextView titleView = view.findViewById(R.id.tv_title);
                TextView cancelView = view.findViewById(R.id.tv_cancel);
                TextView sureView = view.findViewById(R.id.tv_sure);
                titleView.setText("是否退出投屏");
                cancelView.setText("确定");
                sureView.setText("再想想");
            }

            public static void onCloseClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }

            // Marks the app-wide connection flag false and broadcasts DlnaParams with the stored
            // projection ids and content type "0" on EVENT_DLNA_VIDEO.
            private void onProjectClick(ReusableDialog dialog, View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                //设置投屏断开状态
                AppContext.connected = false;

                DlnaParams params = new DlnaParams(AppContext.connected, projectionHostId, projectionDocId);
                params.setContentType("0");
                RxBus.getDefault().send(params, "EVENT_DLNA_VIDEO");
                dialog.dismissDialog();
            }

            public static void onCancelClick(ReusableDialog dialog, View v) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                dialog.dismissDialog();
            }
        });
    }

    public void releaseDialog() {
        // Dismisses everything open and drops the manager, so the next dialog call creates a new
        // one.
        if (dialogHelper != null) {
            dialogHelper.dismissAll();
        }
        dialogHelper = null;
    }

    public String getCurrentContentId() {
        // Returns an empty string rather than null when there is no part or content id.
        if (currentPart == null || TextUtils.isEmpty(currentPart.getContentId())) {
            return "";
        }
        return currentPart.getContentId();
    }

    /**
     * 播放器监听接口。
     */
    public interface PlaybackListener {

        /**
         * 进度回调
         */
        void onProgress(long progress);

        void onPaused();

        /**
         * Called for player completion and also by notifyCompletion, when no further part exists
         * or a charged part is blocked.
         */
        void onCompleted();

        void onStopped();

        void onStarted();

        void onError(PlayerException error);

        /**
         * Called by onTokenReady just before the current playback is stopped for a new part.
         */
        void onReset();

        /**
         * Called when state 2003 arrives.
         */
        void onPrepared();
    }

    /**
     * Resumes when the call state returns to idle and pauses when ringing; other states are
     * ignored, and an IllegalStateException is printed instead of propagating.
     */
    public class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            try {
                getAttachedVideoView();
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE:
                        // 挂断响铃恢复播放
                        resumePlayback();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        pausePlayback();
                        break;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public final PhoneStateListener getPhoneListener() {
        // Created once and reused; onDestroy clears the field, so a later call builds a new
        // listener.
        if (phoneListener == null) {
            phoneListener = new CallStateListener();
        }
        return phoneListener;
    }

    /**
     * The DLNA layer's playback callbacks have no effect in this class.
     */
    @Override
    public void onPlaybackPause() {

    }

    @Override
    public void onPlaybackResume() {

    }

    @Override
    public void onPlaybackStop() {

    }

    @Override
    public void onPlaybackComplete() {

    }

    @Override
    public void onProgressUpdate(long progress) {

    }

    public void pushDlnaParams(DlnaParams obj) {
        // Forwards the params to the DlnaLayer only when the view, layer host, current part, layer
        // and params are all present.
        if (videoView == null) return;
        final VideoLayerHost videoLayerHost = videoView.layerHost();
        if (videoLayerHost == null) return;
        if (currentPart == null) return;
        DlnaLayer dlnaLayer = videoLayerHost.findLayer(DlnaLayer.class);
        if (dlnaLayer == null) return;
        if (obj == null) return;
        dlnaLayer.onDlnaParams(obj);
    }

    /**
     * Cached by getPhoneListener and cleared in onDestroy.
     */
    public CallStateListener phoneListener;
}
