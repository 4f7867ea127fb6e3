/*
 * Hosts a full-screen, swipeable gallery of audio art pieces of one type. The presenter loads a
 * page into the banner adapter, and each page selection recolors the screen and may start
 * playback. Player-state events from the bus drive the play icon, the spinning round cover, a
 * progress ring and a per-piece resume cache. Playback goes through MusicManager commands built in
 * playCurrent, while articleId and contentId, taken from player messages, gate the buttons that
 * act only on the piece now playing. A first-run guide, saved under guide_art_show, covers the
 * banner until its fifth step and then starts playback itself. The one-shot flags
 * isPendingAutoStart, isNewPlay, isBannerReady and isGuideShowing are shared by showArtPage,
 * onPageSelected, advanceGuide and playCurrent, so the order in which those run decides whether a
 * selection plays.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.adapter.ArtGalleryAdapter;

import app.contract.ArtGalleryContract;
import com.gyf.immersionbar.ImmersionBar;
import app.presenter.ArtGalleryPresenter;
import app.span.ArtGalleryShareView;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.EventTracker;
import app.util.FileCacheUtils2;
import app.util.NetworkUtils;
import app.util.RotatePageTransformer;
import app.util.ScalePageTransformer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.request.RequestOptions;

import com.gyf.immersionbar.BarHide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.ui.dialog.ImgModelShareDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CircularProgressView;
import com.elrelor.android.newFramework.widget.banner.Banner;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.rx.RxActions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import pager.PageChangeListener;

import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 艺术长廊
 */
@SuppressLint("NonConstantResourceId")
public class ArtGalleryActivity extends BaseMVPActivity<ArtGalleryContract.ArtGalleryPresenterContract> implements ArtGalleryContract.ArtGalleryViewContract {

    /**
     * Runs the delayed random scroll posted by onRandomClicked; onDestroy clears its callbacks and
     * sets it to null, and with no handler onRandomClicked scrolls at once.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Queue of shuffled data indices that scrollToNext takes from the head; it is null until the
     * first random scroll and is rebuilt from the presenter whenever it is empty.
     */
    public Vector<Integer> pendingPages;

    /**
     * 艺术专区类型
     */
    public int artType, playIconRes = R.drawable.ic_player_play_white_nonight;

    /**
     * 当前旋转图片的动画
     */
    public Animation rotateAnimation;

    /**
     * 是否初始化
     */
    public boolean isInitialLoad;

    /**
     * 旋转动画是否进行中
     */
    public boolean isRotating;

    /**
     * 是否自动开始播放
     */
    public boolean autoPlayEnabled, isBannerReady, isGuideShowing, isNewPlay, isPendingAutoStart;

    /**
     * 正在请求的页码
     */
    public int pageNo = 1;

    /**
     * 是否正在 loading...
     */
    public boolean isLoadingPage;

    /**
     * 偏移数量
     */
    public int pageOffset = 0;

    /**
     * 用来记录各艺术作品的播放进度(秒)
     */
    public Hashtable<String, Integer> progressCache;

    public View topView, bottomView, bottomGuideView,
            progressLayout, insteadView, playerBgView, articleLayout,
            autoPlayLayout, systemBarView, guideImage1, guideImage2;
    /**
     * The four overlay groups of the guide; advanceGuide makes one of them visible for each of
     * steps 1 to 4 and hides all four at step 5.
     */
    public Group guideGroup1, guideGroup2, guideGroup3, guideGroup4;
    /**
     * Last guide step reached, loaded from and saved to the guide_art_show preference; a value of
     * 5 or more means the guide is finished and will not show again.
     */
    public int guideStep;
    public Banner banner;

    public ImageView maskerImage, checkImage,
            backgroundImage, roundImage;

    /**
     * Ids of the item the player last reported with content type "0", written at the end of
     * onPlayerStateChanged; the article, forward and backward buttons act only when the current
     * bean matches both.
     */
    public String articleId, contentId;
    /**
     * Item under the banner's selected page, set in onPageSelected, or at guide step 5 from the
     * first adapter item when it is still null.
     */
    public ArtGalleryBean currentBean;
    /**
     * Tilt applied to the first guide image at step 2, then cleared at step 3 and in onDestroy.
     */
    public RotateAnimation guideRotateAnimation;
    public ProgressBar loadingBar;
    public TextView titleView, randomTextView, checkTextView, titleTextView, authorTextView;

    @SuppressLint("ClickableViewAccessibility")
    public final void prepareViews() {
    }

    /**
     * Parses type as an integer; an empty, non-numeric or non-positive value starts nothing, so
     * launch only ever passes a positive type extra. NEW_TASK lets callers pass a context that is
     * not an activity.
     */
    public static void launch(Context context, String type) {
        if (TextUtils.isEmpty(type)) return;

        int typeInt = 0;
        try {
            typeInt = Integer.parseInt(type);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (typeInt <= 0) {
            return;
        }
        Intent intent = new Intent(context, ArtGalleryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", typeInt);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_art_gallery;
    }

    @Override
    public ArtGalleryContract.ArtGalleryPresenterContract bindPresenter() {
        return new ArtGalleryPresenter();
    }

    /**
     * Wires each button to its handler; the listeners are set on fields assigned in initViews, so
     * those must already be bound when this runs.
     */
    @Override
    public void initClick() {
        super.initClick();

        backButton.setOnClickListener(v -> finish());
        randomTextView.setOnClickListener(v -> onRandomClicked(v));
        playImage.setOnClickListener(v -> onPlayClicked(v));
        playerBgView.setOnClickListener(v -> onArticleClicked(v));
        articleLayout.setOnClickListener(v -> onTitleClicked(v));
        backwardImage.setOnClickListener(v -> onBackwardClicked(v));
        forwardImage.setOnClickListener(v -> onForwardClicked(v));
        progressLayout.setOnClickListener(v -> onProgressClicked(v));
        maskerLayout.setOnClickListener(v -> onGuideClicked(v));
        autoPlayLayout.setOnClickListener(v -> onAutoPlayClicked(v));
    }

    /**
     * Hides the system bars, sizes the status-bar placeholder view to the status bar height,
     * creates the resume cache and reads the saved auto-play choice, which is true when nothing is
     * stored.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // 状态栏占位高度
        systemBarView.getLayoutParams().height = getStatusBarHeight();

        progressCache = new Hashtable<>();
        autoPlayEnabled = AppPrefs.getInstance().getBoolean("ART_GUIDE_AUTO_PLAY", true);
    }

    public ImgModelShareDialog shareDialog;
    public ImageView backButton, forwardImage, playImage, backwardImage, shareButton, tipImage;
    public CircularProgressView progressView;

    /**
     * Created in initBanner and stays null when the activity starts without a type, which is why
     * the handlers below check it.
     */
    public ArtGalleryAdapter artAdapter;
    /**
     * 引导页使用的第一页和第二页预览图url
     */
    public String firstPreviewUrl, secondPreviewUrl;


    /**
     * Binds the view fields by id; initClick, initWidget and the handlers use these fields, mostly
     * without null checks.
     */
    @Override
    public void initViews() {
        super.initViews();

        backgroundImage = findViewById(R.id.iv_bg);
        maskerImage = findViewById(R.id.iv_bg_masker);
        systemBarView = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        titleView = findViewById(R.id.title);
        tipImage = findViewById(R.id.iv_tip);
        bottomView = findViewById(R.id.sll_bottom);
        progressView = findViewById(R.id.iv_progress);
        roundImage = findViewById(R.id.iv_round);
        loadingBar = findViewById(R.id.pb_loading);
        titleTextView = findViewById(R.id.tv_title);
        authorTextView = findViewById(R.id.tv_author);
        forwardImage = findViewById(R.id.iv_forward);
        playImage = findViewById(R.id.iv_play);
        backwardImage = findViewById(R.id.iv_backward);
        progressLayout = findViewById(R.id.fl_progress);
        insteadView = findViewById(R.id.view_instead);
        playerBgView = findViewById(R.id.main_player_bg);
        articleLayout = findViewById(R.id.ll_article);
        guideGroup1 = findViewById(R.id.gp_guide1);
        guideGroup2 = findViewById(R.id.gp_guide2);
        guideGroup3 = findViewById(R.id.gp_guide3);
        guideGroup4 = findViewById(R.id.gp_guide4);
        maskerLayout = findViewById(R.id.ll_masker);
        topView = findViewById(R.id.view_top);
        bottomGuideView = findViewById(R.id.view_bottom);
        guideImage1 = findViewById(R.id.img_guide1);
        guideImage2 = findViewById(R.id.img_guide2);
        randomTextView = findViewById(R.id.tv_radom);
        checkImage = findViewById(R.id.iv_check);
        checkTextView = findViewById(R.id.tv_check);
        autoPlayLayout = findViewById(R.id.ll_cb_auto);
        banner = findViewById(R.id.banner);
        shareButton = findViewById(R.id.share_btn);
    }

    /**
     * The order here matters. setAutoPlay reads checkImage, so the views must be bound first.
     * isLoadingPage is raised before the request so random scrolling waits for showArtPage.
     * initBanner creates the adapter that showArtPage fills, and the page load is requested last.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        // 初始化是否自动开始播放的 checkbox 标识，默认选中
        setAutoPlay(autoPlayEnabled);
        prepareViews();

        // Blocks random scrolling until the first page arrives in showArtPage.
        isLoadingPage = true;
        playImage.setImageResource(playIconRes);
        // 艺术专区类型
        artType = getIntent().getIntExtra("type", 0);
        // A missing or zero type leaves the screen with no banner adapter and requests nothing;
        // isLoadingPage stays true, so the random button only shows its toast.
        if (artType == 0) {
            return;
        }
        // Lets the first showArtPage call decide on the guide and jump to the current item;
        // showArtPage clears it at its end.
        isInitialLoad = true;
        initBanner();

        // 标识新播放
        isNewPlay = true;
        // With isBannerReady set, the first onPageSelected clears it instead of tracking a switch,
        // so only later selections count as switches.
        isBannerReady = true;

        AppContext.getInstance().setCurrentUserId("-501");
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        // Posted so the blur runs after layout, when maskerImage has a real size;
        // Bitmap.createBitmap throws for a zero width or height.
        maskerImage.post(() -> blurBackground());

        // 分享按钮
        shareButton.setOnClickListener(v -> onShareClicked(v));
        EventTracker.getInstance().trackVenueArtEnter();

        // First page request, with pageNo 1 and offset 0; the result comes back through
        // showArtPage.
        mPresenter.loadArtPage(artType, pageNo, pageOffset, true);
    }

    /**
     * Receives a loaded page. On refresh the old items are cleared before the new list is set.
     * Only the initial load decides whether the guide shows and whether to jump to the item the
     * presenter reports as current; later non-empty loads select banner item 1, which is data
     * index 0 under the offset of one used throughout.
     */
    @Override
    public void showArtPage(List<ArtGalleryBean> data, int pageno, int pagesize, int total, boolean refresh) {
        pageNo = pageno;

        if (refresh) {
            if (artAdapter.getData() != null) {
                artAdapter.getData().clear();
            }
        }

        // 初始化加载判断是否需要显示引导页
        if (isInitialLoad) {
            // A stored step below 5 means the guide was not finished. For example, a stored 2
            // shows the guide, and the advanceGuide call below moves it to step 3.
            guideStep = AppPrefs.getInstance().getInt("guide_art_show", 0);
            isGuideShowing = guideStep < 5;
        } else {
            isGuideShowing = false;
        }

        // Empty or null data leaves the banner untouched, but loading still ends, since
        // isLoadingPage and isInitialLoad are cleared either way.
        if (data != null && !data.isEmpty()) {
            // 记录第一页和第二页预览图url，用于引导页
            try {
                ArtGalleryBean bean1 = data.get(0);
                // With a single item, secondPreviewUrl keeps its previous value, which is null on
                // the first load.
                ArtGalleryBean bean2 = data.size() > 1 ? data.get(1) : null;
                if (bean1 != null) {
                    firstPreviewUrl = bean1.getPreviewImg();
                }
                if (bean2 != null) {
                    secondPreviewUrl = bean2.getPreviewImg();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 进行引导页判断
            if (isGuideShowing) {
                GlideHelper.displayDrawable(guideImage1.getContext(), guideImage1, firstPreviewUrl, new RequestOptions()
                        .dontAnimate()
                        .centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                GlideHelper.displayDrawable(guideImage2.getContext(), guideImage2, secondPreviewUrl, new RequestOptions()
                        .dontAnimate()
                        .centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                guideImage1.setVisibility(View.VISIBLE);
                // While the guide shows, the banner is hidden and the first guide image stands in
                // for it.
                banner.setVisibility(View.INVISIBLE);

                int colorResult = Color.parseColor("#C6B178");
                if (!TextUtils.isEmpty(data.get(0).getColor())) {
                    colorResult = Color.parseColor(data.get(0).getColor());
                }
                backgroundImage.setBackgroundColor(colorResult);
                insteadView.setBackgroundColor(colorResult);
                try {
                    getWindow().setNavigationBarColor(colorResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 首次引导
                if (pageno == 1) {
                    if (isInitialLoad) {
                        if (!data.isEmpty()) {
                            if (guideStep < 5) {
                                topView.setVisibility(View.VISIBLE);
                                bottomGuideView.setVisibility(View.VISIBLE);
                                maskerLayout.setVisibility(View.VISIBLE);
                                advanceGuide();
                            }
                        }
                    }
                }
            }

            // findCurrentIndex gives -1 when no item matches. The banner position is the data
            // index plus one, so a match at 3 selects item 4.
            int targetPos = mPresenter.findCurrentIndex(data);
            artAdapter.setData(data);
            if (isInitialLoad && targetPos > -1) {
                // Makes the next onPageSelected or playCurrent call, whichever comes first, skip
                // starting playback, because this selection targets the item the presenter found
                // as current.
                isPendingAutoStart = true;
                // When a player service exists but is not playing and auto-play is on, the player
                // is toggled through onPlayOrPause rather than by building a play command.
                if (!mPresenter.isPlaying() && autoPlayEnabled &&
                        MusicManager.getInstance().getService() != null) {
                    EventTracker.getInstance().trackVenueArtPlay();
                    if (autoPlayEnabled) {
                        MusicManager.getInstance().onPlayOrPause();
                    }
                }
                banner.setCurrentItem(targetPos + 1, false, true);
            } else {
                banner.setCurrentItem(1, false, true);
            }
        }
        isLoadingPage = false;
        isInitialLoad = false;
    }

    /**
     * Only connection failures reach the log call, recognised by exception type or by the resolver
     * message; any other error, including null, is ignored.
     */
    @Override
    public void showLoadError(Exception e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException || (null != e
                && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with" +
                " hostname"))) {
            Log.v("aptx", "");
        }
    }

    /**
     * Subscribes to player-state messages and to unlock events, both observed on the main thread;
     * onDestroy releases both subscriptions.
     */
    @Override
    @SuppressLint("AutoDispose")
    public void processLogic() {
        super.processLogic();

        playerStateSubscription = RxBus.getInstance().
                toObservable(1, UpdataPlayerStateMsg.class).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(this::onPlayerStateChanged);

        //解锁收听监听
        eventSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(String.class, "event_unlock_listen")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onUnlockListen)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSearchPlayListListen-"));
    }

    public View maskerLayout;

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    /**
     * 播放指定的艺术专拔
     */
    public final void playCurrent() {
        // Starts playback of currentBean, which callers must have set. A pending auto-start uses
        // up this one call and plays nothing.
        if (isPendingAutoStart) {
            // 等待自动播放，屏蔽当前的这次播放
            isPendingAutoStart = false;
            return;
        }

        Bundle bundle = new Bundle();
        String artPalylistId = currentBean.getArtPalylistId();
        String articleId = currentBean.getArticleId();
        String isLock = currentBean.getIsLock();
        // Resume path: the player is paused on the same article and content, its art id matches
        // the playlist id, and this is not the first play since launch. While isNewPlay is still
        // true, the first play goes through the full command, so its start position is sent.
        MediabBrowserListener service = MusicManager.getInstance().getService();
        if (null != service) {
            if (!service.isPlaying()) {
                ArticleBean playBean = service.getCurrentArticleBean();
                if (null != playBean && TextUtils.equals(playBean.getArticleId(),
                        currentBean.getArticleId()) && TextUtils.equals(playBean.getContentId(),
                        currentBean.getContentId())) {
                    // 播放器暂停在同一艺术作品上时，直接继续播放
                    if (!isNewPlay && !TextUtils.isEmpty(playBean.getArtId()) && TextUtils.equals(playBean.getArtId(),
                            currentBean.getArtPalylistId())) {
                        EventTracker.getInstance().trackVenueArtPlay();
                        MusicManager.getInstance().onPlayOrPause();
                        return;
                    }
                }
            }
        }

        EventTracker.getInstance().trackVenueArtPlay();
        if (isNewPlay) {
            isNewPlay = false;
        }

        // freeFlag is true when isLock is "1", and a cached file is played locally only when
        // freeFlag is false. For example, a cached file with isLock "0" gives canPlay2Local true.
        boolean freeFlag = TextUtils.equals("1", isLock);
        boolean canPlay2Local = false;
        // 如果当前文章已经缓存了,且未加锁,则本地播放
        if (FileCacheUtils2.isMp3Cached(UserSession.getInstance().getUserId().get(),
                artPalylistId, articleId)) {
            if (!freeFlag) {
                canPlay2Local = true;
            }
        }

        // 网络是否可用  不可用则进入本地播放
        if (!NetworkUtils.isNetworkConnected()) {
            // When offline, playType becomes 3 if the local copy can play and 0 if not; when
            // online no playType is set here, so the putInt below stores 2.
            bundle.putBoolean("local_enter", canPlay2Local);
            //艺术专拔 本地播放
            bundle.putInt("playType", canPlay2Local ? 3 : 0);
        }

        // A locked item starts at 0; otherwise the bean's start time is parsed into seconds.
        int startPos = 0;
        if (!TextUtils.equals("1", currentBean.getIsLock())) {
            startPos = DateUtils2.parseDurationSeconds(currentBean.getStartPlayTime());
        }

        // The resume cache overrides the bean's start when it holds a non-zero value for this
        // playlist id: a cached 45 replaces a start of 90, while a cached 0, written on finish,
        // keeps the 90. With no entry, a negative start is raised to 0.
        if (null != progressCache) {
            if (!progressCache.containsKey(currentBean.getArtPalylistId())) {
                if (startPos < 0) {
                    startPos = 0;
                }
            } else {
                int cachedPos = progressCache.get(currentBean.getArtPalylistId());
                if (cachedPos != 0) {
                    startPos = cachedPos;
                }
            }
        }

        // content_id is filled with the playlist id, the same value the resume check above
        // compares with the player's art id.
        bundle.putString("content_id", artPalylistId);
        bundle.putString("article_id", articleId);
        bundle.putString("user_id", UserSession.getInstance().getUserId().get());
        bundle.putInt("listen_time", startPos);
        bundle.putBoolean("isFromArt", true);
        bundle.putBoolean("isNotShowTip", true);
        // Reads playType back, so an offline value set above is kept and 2 is used when none was
        // set.
        bundle.putInt("playType", bundle.getInt("playType", 2));
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * 停止旋转动画
     */
    public final void stopRotateAnimation() {
        // Clearing the view, cancelling and resetting each sit in their own try, so a failure in
        // one does not skip the others; callers reset isRotating themselves.
        if (rotateAnimation != null) {
            try {
                if (roundImage != null) {
                    roundImage.clearAnimation();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rotateAnimation != null) {
                try {
                    rotateAnimation.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    rotateAnimation.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects "articleId@contentId", and any other number of parts is ignored. When the message
     * names the current bean, both that bean and its adapter entry are marked unlocked with "0",
     * so playCurrent no longer treats them as locked.
     */
    private void onUnlockListen(String info) {
        if (!TextUtils.isEmpty(info)) {
            String[] array = info.split("@");
            try {
                if (array.length == 2) {
                    // array[0]=articleId  array[1]=contentId
                    if (null != currentBean && TextUtils.equals(array[0],
                            currentBean.getArticleId()) && TextUtils.equals(array[1],
                            currentBean.getContentId())) {
                        // 更新当前bean的状态
                        currentBean.setIsLock("0");
                        // The adapter entry is found by the presenter from the ids and updated by
                        // index as well; a negative index means there was no match.
                        int pos = mPresenter.indexOfArt(artAdapter.getData(), currentBean.getContentId(),
                                currentBean.getArticleId());
                        if (pos >= 0) {
                            artAdapter.getData().get(pos).setIsLock("0");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放状态监听
     */
    @SuppressLint("AutoDispose")
    public Disposable playerStateSubscription;
    /**
     * Unlock-event subscription from processLogic, released in onDestroy.
     */
    public Subscription eventSubscription;

    /**
     * A message applies to this screen only when it names currentBean's article and content,
     * carries an art id containing "art", and has content type "0"; any other message resets the
     * icon, the spinner and the rotation. For a matching message, buffering shows the spinner and
     * stops rotation, playing switches to the pause icon, starts rotation and caches the position,
     * pause reverts the icon, and finish zeroes the cached position.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (null == msg) return;

        // 消息不属于当前艺术作品时，重置播放状态
        if (null == currentBean || TextUtils.isEmpty(msg.getArticleId()) || !TextUtils.equals(msg.getArticleId(),
                currentBean.getArticleId()) || TextUtils.isEmpty(msg.getContentId()) || !TextUtils.equals(msg.getContentId(),
                currentBean.getContentId()) ||
                TextUtils.isEmpty(msg.getArtId()) || !msg.getArtId().contains("art") || !TextUtils.equals("0",
                msg.getContentType())) {
            if (playIconRes != R.drawable.ic_player_play_white_nonight) {
                playIconRes = R.drawable.ic_player_play_white_nonight;
                if (playImage != null) {
                    playImage.setImageResource(R.drawable.ic_player_play_white_nonight);
                }
            }
            if (loadingBar != null && loadingBar.getVisibility() != View.INVISIBLE) {
                loadingBar.setVisibility(View.INVISIBLE);
            }
            isRotating = false;
            stopRotateAnimation();
        } else {
            // Once the activity is destroyed, a matching message only stops the animation, so no
            // further view updates follow.
            if (isDestroyed()) {
                stopRotateAnimation();
                return;
            }

            if (msg.getState() != UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    if (playIconRes != R.drawable.ic_player_pause_white_nonight) {
                        playIconRes = R.drawable.ic_player_pause_white_nonight;
                        if (playImage != null) {
                            playImage.setImageResource(R.drawable.ic_player_pause_white_nonight);
                        }
                    }
                    // Rotation restarts only when none exists or none is running, so repeated
                    // playing messages leave a running rotation alone.
                    if (rotateAnimation == null || !isRotating) {
                        startRotateAnimation();
                        isRotating = true;
                    }

                    if (null != progressCache && !TextUtils.isEmpty(msg.getArtId())) {
                        // The position is cached in whole seconds under the message's art id, for
                        // example 45500 ms becomes 45, and playCurrent resumes from it.
                        progressCache.put(msg.getArtId(), (int) (msg.getCurrentTime() / 1000));
                    }
                } else if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Pause) {
                    if (playIconRes != R.drawable.ic_player_play_white_nonight) {
                        playIconRes = R.drawable.ic_player_play_white_nonight;
                        if (playImage != null) {
                            playImage.setImageResource(R.drawable.ic_player_play_white_nonight);
                        }
                    }
                    isRotating = false;
                    stopRotateAnimation();
                }

                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Finish) {
                    // 播放完成，进度缓存时间变为0
                    if (!TextUtils.isEmpty(msg.getArtId())) {
                        // A cached zero makes playCurrent fall back to the bean's own start time
                        // the next time this piece plays.
                        progressCache.put(msg.getArtId(), 0);
                    }
                }

                // 收听栏目loading
                if (null != loadingBar && loadingBar.getVisibility() != View.INVISIBLE) {
                    loadingBar.setVisibility(View.INVISIBLE);
                }
            } else {
                if (null != loadingBar && loadingBar.getVisibility() != View.VISIBLE) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                isRotating = false;
                stopRotateAnimation();
            }

            // The ring shows percent of total, so 30000 of 120000 ms gives 25; a zero total sets 0
            // instead of dividing.
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing
                    && msg.getTotalTime() != 0) {
                int progress = (int) (msg.getCurrentTime() * 100 / msg.getTotalTime());
                if (progressView != null) {
                    progressView.setProgress(progress);
                }
            } else if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (progressView != null) {
                    progressView.setProgress(0);
                }
            }
        }

        // This runs for matching and non-matching messages alike, so these ids follow whatever the
        // player last reported with content type "0".
        if (TextUtils.equals("0", msg.getContentType())) {
            contentId = msg.getContentId();
            articleId = msg.getArticleId();
        }
    }

    /**
     * Creates the adapter with an empty list and attaches it together with both page transformers;
     * the listener below does the work for each selected page.
     */
    public final void initBanner() {
        artAdapter = new ArtGalleryAdapter(new ArrayList<>());

        banner.setAdapter(artAdapter);
        banner.addPageTransformer(new RotatePageTransformer());
        banner.addPageTransformer(new ScalePageTransformer());
        banner.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Selections are ignored while the adapter has no items.
                if (null == artAdapter || artAdapter.getData() == null || artAdapter.getRealCount() == 0) {
                    return;
                }
                if (!isBannerReady) {
                    EventTracker.getInstance().trackVenueArtSwitch();
                } else {
                    isBannerReady = false;
                }

                // currentBean comes from the adapter for banner position i; a null result stops
                // here and leaves currentBean null.
                currentBean = artAdapter.getRealData(i);

                if (currentBean == null) {
                    return;
                }

                // 设置艺术专区背景颜色
                int colorResult = Color.parseColor("#C6B178");
                if (!TextUtils.isEmpty(currentBean.getColor())) {
                    colorResult = Color.parseColor(currentBean.getColor());
                }
                backgroundImage.setBackgroundColor(colorResult);
                insteadView.setBackgroundColor(colorResult);
                try {
                    getWindow().setNavigationBarColor(colorResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                GlideHelper.displayDrawable(ArtGalleryActivity.this, roundImage, currentBean.getSmallBackgroundImg(), new RequestOptions()
                        .dontAnimate()
                        .circleCrop().placeholder(app.common.ResourceUtils.getDrawable(R.drawable.shape_glide_holder_ededed)));

                titleTextView.setText(currentBean.getArticleTitle());
                authorTextView.setText(currentBean.getAuthorName());

                // Colors, cover and text still update for the targeted item, but playback is
                // skipped this once.
                if (isPendingAutoStart) {
                    // 定位到正在播放的文章时不重复播放,只进行文字渲染
                    isPendingAutoStart = false;
                    return;
                }

                // Playback needs the guide to be closed, non-empty article and content ids and a
                // logged-in user. With auto-play on, anything already playing is paused before
                // playCurrent starts the new item.
                if (!isGuideShowing && null != currentBean) {
                    // 已登录状态才自动播放
                    if (!TextUtils.isEmpty(currentBean.getArticleId()) && !TextUtils.isEmpty(currentBean.getContentId()) && UserSession.isLoggedIn()) {
                        // 开启自动播放时先暂停正在播放的内容
                        if (MusicManager.getInstance().isPlaying() && autoPlayEnabled) {
                            MusicManager.getInstance().pause();
                        }

                        // 引导页展示中不自动播放
                        if (isGuideShowing) {
                            isGuideShowing = false;
                            return;
                        }

                        // 当用户不勾选自动播放选项时，不进行自动播放操作
                        if (!autoPlayEnabled) {
                            return;
                        }

                        // 播放当前滑动到的文章
                        playCurrent();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    public static void onProgressClicked(View v) {
        Log.v("flProgress", "");
    }

    /**
     * Moves the first-run guide forward one step and saves the new step, so a restart resumes from
     * it. Step 2 reveals the second preview and tilts the first one. Step 3 hides the second
     * preview and removes the tilt. Step 4 shows the last hint. Step 5 removes the mask, shows the
     * banner and plays the current or first item when auto-play is on. Steps above 5 change
     * nothing but are still saved.
     */
    public final void advanceGuide() {
        guideStep++;
        switch (guideStep) {
            case 1:
                guideGroup1.setVisibility(View.VISIBLE);
                guideGroup2.setVisibility(View.INVISIBLE);
                guideGroup3.setVisibility(View.INVISIBLE);
                guideGroup4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                guideImage2.setVisibility(View.VISIBLE);
                guideGroup1.setVisibility(View.INVISIBLE);
                guideGroup2.setVisibility(View.VISIBLE);
                guideGroup3.setVisibility(View.INVISIBLE);
                guideGroup4.setVisibility(View.INVISIBLE);

                try {
                    if (guideRotateAnimation != null) {
                        guideRotateAnimation.cancel();
                        guideRotateAnimation.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A pivot of 0.5 and 1 relative to the view is its bottom center; the 10 ms
                // duration with fillAfter makes the -5 degree tilt almost instant, and it stays in
                // place.
                guideRotateAnimation = new RotateAnimation(0f, -5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
                guideRotateAnimation.setDuration(10);
                guideRotateAnimation.setFillAfter(true);
                guideImage1.startAnimation(guideRotateAnimation);
                break;
            case 3:
                guideImage2.setVisibility(View.GONE);
                guideGroup1.setVisibility(View.INVISIBLE);
                guideGroup2.setVisibility(View.INVISIBLE);
                guideGroup3.setVisibility(View.VISIBLE);
                guideGroup4.setVisibility(View.INVISIBLE);
                bottomGuideView.setVisibility(View.INVISIBLE);

                try {
                    if (guideRotateAnimation != null) {
                        guideRotateAnimation.cancel();
                        guideRotateAnimation.reset();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                guideImage1.clearAnimation();
                break;
            case 4:
                bottomGuideView.setVisibility(View.VISIBLE);
                guideGroup1.setVisibility(View.INVISIBLE);
                guideGroup2.setVisibility(View.INVISIBLE);
                guideGroup3.setVisibility(View.INVISIBLE);
                guideGroup4.setVisibility(View.VISIBLE);
                break;
            case 5:
                guideGroup1.setVisibility(View.INVISIBLE);
                guideGroup2.setVisibility(View.INVISIBLE);
                guideGroup3.setVisibility(View.INVISIBLE);
                guideGroup4.setVisibility(View.INVISIBLE);
                maskerLayout.setVisibility(View.GONE);
                guideImage1.setVisibility(View.GONE);
                banner.setVisibility(View.VISIBLE);
                isGuideShowing = false;

                List<ArtGalleryBean> beans = artAdapter.getData();

                if (null == currentBean && beans != null && !beans.isEmpty()) {
                    // The adapter may not hold the data yet, so index 0 is read only when present.
                    currentBean = beans.get(0);
                }

                // 播放当前滑动到的文章
                if (null != currentBean && !TextUtils.isEmpty(currentBean.getArticleId()) && !TextUtils.isEmpty(currentBean.getContentId())) {
                    if (autoPlayEnabled) {
                        playCurrent();
                    }
                }
                break;
        }
        AppPrefs.getInstance().saveInt("guide_art_show", guideStep);
    }

    private void onGuideClicked(View v) {
        advanceGuide();
    }

    /**
     * Saves the choice first, then updates the field and the check icon and text color. initWidget
     * calls this with the stored value, which writes the same preference back.
     */
    public final void setAutoPlay(boolean autoPlay) {
        AppPrefs.getInstance().saveBoolean("ART_GUIDE_AUTO_PLAY", autoPlay);
        this.autoPlayEnabled = autoPlay;
        if (autoPlayEnabled) {
            checkImage.setImageResource(R.drawable.ic_art_check_true);
            checkTextView.setTextColor(Color.parseColor("#CFBD8C"));
        } else {
            checkImage.setImageResource(R.drawable.ic_art_check_false);
            checkTextView.setTextColor(Color.parseColor("#A1A8AD"));
        }
    }

    /**
     * Flips and saves auto-play; a fast repeated click is ignored.
     */
    private void onAutoPlayClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        setAutoPlay(!autoPlayEnabled);
    }

    /**
     * Opens the reader for the current article whether or not it is the one playing, unlike
     * onArticleClicked.
     */
    private void onTitleClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (currentBean == null || TextUtils.isEmpty(currentBean.getArticleId())) {
            return;
        }
        ReaderActivity.startReaderPlayNow(this, null, currentBean.getArticleId(), null, false);
    }

    /**
     * 执行随机操作
     */
    private void onRandomClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Random jumps are refused with a toast while a page is loading, including before the
        // first page arrives.
        if (this.isLoadingPage) {
            ToastUtil.showToastReusing("请稍后滑动");
            return;
        }
        if (null == artAdapter) {
            return;
        }

        if (artAdapter.getRealCount() == 0) {
            return;
        }

        if (isDestroyed()) return;

        // Shows the progress overlay for 500 ms, after which hideProgress hides it and scrolls.
        if (null != mainHandler) {
            progressLayout.setVisibility(View.VISIBLE);
            mainHandler.postDelayed(() -> {
                hideProgress();
            }, 500);
        } else {
            scrollToNext();
        }
    }

    /**
     * Runs from the delayed post; the destroyed check stops it from touching views during
     * teardown.
     */
    private void hideProgress() {
        if (isDestroyed()) return;
        progressLayout.setVisibility(View.GONE);
        scrollToNext();
    }

    /**
     * 随机滚动到下一页
     */
    public final void scrollToNext() {
        // Takes the head of the shuffled queue, selects banner item index plus one and removes the
        // head. For example, the queue [2, 0, 1] selects item 3 and leaves [0, 1]. A missing or
        // empty queue is first rebuilt from the adapter's real count.
        if (pendingPages == null || pendingPages.isEmpty()) {
            pendingPages = mPresenter.shuffledIndices(artAdapter.getRealCount());
        }
        int pageno = pendingPages.get(0);

        // 下标超出数据范围时重新生成随机序列
        if (pageno > artAdapter.getData().size() - 1) {
            pendingPages.clear();
            pendingPages = mPresenter.shuffledIndices(artAdapter.getData().size());
        }

        // An index beyond the real count returns without moving the banner.
        if (pageno > artAdapter.getRealCount() - 1) return;

        banner.setCurrentItem(pageno + 1, false, true);
        pendingPages.remove(0);
    }

    /**
     * Needs a logged-in user and a playable current bean. Any playback is paused first; then the
     * play icon, which mirrors the last matching player message, decides between calling
     * playCurrent and sending reader_pause_music.
     */
    private void onPlayClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // 未登录
        if (!UserSession.isLoggedIn()) {
            return;
        }

        // 如果当前文章无法播放
        if (null == currentBean || TextUtils.isEmpty(currentBean.getArticleId()) || TextUtils.isEmpty(currentBean.getContentId())) {
            return;
        }

        MusicManager.getInstance().pause();// 如果收听列表正在播放的话,停止
        if (playIconRes == R.drawable.ic_player_play_white_nonight) {
            playCurrent();
        } else if (playIconRes == R.drawable.ic_player_pause_white_nonight) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        }
    }

    /**
     * 进入新的文章详情页
     */
    private void onArticleClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Along with the checks below, the current bean must have both ids and must be the item
        // the player last reported, compared through the articleId and contentId fields.
        if (currentBean == null || TextUtils.isEmpty(currentBean.getContentId()) || TextUtils.isEmpty(currentBean.getArticleId())) {
            return;
        }

        // 只有当前正在播放的文章才能进入详情页
        if (!TextUtils.equals(currentBean.getArticleId(), articleId)) {
            return;
        }

        if (!TextUtils.equals(currentBean.getContentId(), contentId)) {
            return;
        }

        // Only logged-in users open the reader; an exception while starting it is printed and
        // swallowed.
        if (UserSession.isLoggedIn()) {
            try {
                ReaderActivity.startReaderPlayNow(this, "", currentBean.getArticleId(), null,
                        false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills a bitmap the size of maskerImage with a fixed color, blurs it in place with radius 8
     * and shows it; onDestroy recycles this bitmap.
     */
    private void blurBackground() {
        Bitmap bitmap = Bitmap.createBitmap(maskerImage.getWidth(), maskerImage.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#66000000"));
        bitmap = blurBitmap(this, bitmap, 8);
        maskerImage.setImageBitmap(bitmap);
    }

    /**
     * Blurs the given bitmap in place and returns the same instance; the U8_4 element matches
     * ARGB_8888 pixels, and ScriptIntrinsicBlur accepts radii above 0 up to 25. Each call creates
     * its own RenderScript context and destroys it at the end.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);
        Log.i("aptx", "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the in Allocation from the bitmap and an out Allocation of the same type
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());

        //Set the radius of the blur
        blurScript.setRadius(radius);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);

        //Copy the blurred result from the out Allocation back into the bitmap
        allOut.copyTo(bitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return bitmap;
    }

    /**
     * 启动当前的旋转动画
     */
    public final void startRotateAnimation() {
        // A running rotation is stopped first, so the old one is cleared before the new one
        // starts. A fresh animation is then loaded from resources with a linear interpolator for
        // constant speed, and its listener keeps isRotating in step.
        if (isRotating) {
            stopRotateAnimation();
        }
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_round_image);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isRotating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRotating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (roundImage != null) {
            roundImage.startAnimation(rotateAnimation);
        }
    }

    /**
     * 分享按钮点击时弹出分享对话框
     *
     * @param v 分享按钮
     */
    private void onShareClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (currentBean == null) {
            return;
        }

        showShareDialog(currentBean);
    }

    /**
     * 显示艺术专区的分享对话框
     *
     * @param bean 文章
     */
    public void showShareDialog(ArtGalleryBean bean) {
        // Appends source=art to the share URL unless it already ends with it, using & when a query
        // exists: a?b=1 becomes a?b=1&source=art and a becomes a?source=art. The result is written
        // back to the bean, so sharing again adds nothing.
        if (bean == null) return;

        String url = bean.getShareUrl();
        if (!TextUtils.isEmpty(url) && !url.endsWith("source=art")) {
            if (url.contains("?")) {
                url = url + "&source=art";
            } else {
                url = url + "?source=art";
            }
        }
        bean.setShareUrl(url);

        // A dialog that is already showing is dismissed, given the new QR content and share view,
        // and shown again; otherwise a new dialog is built.
        if (shareDialog != null && shareDialog.isShowing() && !isDestroyed()) {
            shareDialog.dismiss();
            shareDialog.setQrContent(bean.getShareUrl()).setShareContent(new ArtGalleryShareView(this, bean));
        } else {
            shareDialog = new ImgModelShareDialog(this, bean.getShareUrl(), new ArtGalleryShareView(this, bean));
        }
        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == 1002 && artAdapter != null) {
            Log.v("requestCode", "");
        }
    }

    /**
     * Releases what this screen holds: the blur bitmap, both bus subscriptions, the guide tilt,
     * cached progress, the shuffle queue and pending handler posts. stopRotateAnimation runs
     * before rotateAnimation is nulled, because it does nothing once the field is null.
     */
    @Override
    public void onDestroy() {
        // The drawable, when present, is the one set by blurBackground. The bitmap is recycled here
        // because it is owned by this activity.
        Bitmap maskerBitmap = maskerImage.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) maskerImage.getDrawable()).getBitmap() : null;
        if (maskerBitmap != null && !maskerBitmap.isRecycled()) maskerBitmap.recycle();

        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = null;

        try {
            if (guideRotateAnimation != null) {
                guideRotateAnimation.cancel();
                guideRotateAnimation.reset();
            }
            guideImage1.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (playerStateSubscription != null && !playerStateSubscription.isDisposed()) {
            playerStateSubscription.dispose();
        }
        playerStateSubscription = null;
        if (progressCache != null) {
            progressCache.clear();
        }
        if (pendingPages != null) {
            pendingPages.clear();
        }
        // Removing all callbacks drops a pending random-scroll post before the handler is set to
        // null.
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        mainHandler = null;

        stopRotateAnimation();
        rotateAnimation = null;
        super.onDestroy();
    }

    /**
     * Calls forward15 only when the current bean is the item the player last reported and playback
     * is running for a logged-in user.
     */
    private void onForwardClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (null == currentBean) {
            return;
        }

        // 只对当前正在播放的文章生效
        if (!TextUtils.equals(contentId, currentBean.getContentId())) {
            return;
        }
        if (!TextUtils.equals(articleId, currentBean.getArticleId())) {
            return;
        }

        if (UserSession.isLoggedIn()) {
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().forward15();
            }
        }
    }

    /**
     * Same checks as onForwardClicked, but calls fallBack15.
     */
    private void onBackwardClicked(View v) {
        // 快速点击判断
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (null == currentBean) return;

        if (!TextUtils.equals(contentId, currentBean.getContentId())) {
            return;
        }

        if (!TextUtils.equals(articleId, currentBean.getArticleId())) {
            return;
        }

        if (UserSession.isLoggedIn()) {
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().fallBack15();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MediabBrowserListener serviceController = MusicManager.getInstance().getService();
        // This runs only once an animation has been started at least once. While playing, a
        // stopped or finished rotation is restarted and a running one is kept. When not playing,
        // the round image is stopped.
        if (serviceController != null && roundImage != null && null != rotateAnimation) {
            if (serviceController.isPlaying()) {
                // 正在播放但旋转动画未运行时重新启动动画
                if (null == rotateAnimation || !isRotating || !rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
                    startRotateAnimation();
                }
                return;
            }
            // When the player is not playing, the cover animation is cleared, and isRotating is
            // left as the animation listener set it.
            roundImage.clearAnimation();
        }
    }
}
