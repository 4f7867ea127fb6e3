/*
 * Drives the audio player's lyric page: it shows the latest playback record's blurred cover,
 * progress and duration, sends play, seek, skip and 15-second jump commands to MusicManager, and
 * loads lyric paragraphs that it highlights and scrolls in step with playback time. The record and
 * article are re-read from ArticleRepository and MusicManager whenever the audio status listener,
 * which is registered in onResume and removed in onPause, reports a change. Lyrics come from a
 * prefs cache, the presenter's showLyric callback or a chapter-change bus event, and all three
 * paths end in applyLyric. Purchase taps pass through login and phone-binding checks before
 * opening pay dialogs or PayController.
 */
package app.fragment;

import app.adapter.LyricAdapter;
import app.common.ResourceUtils;
import app.contract.ShareContract;
import app.db.ArticleRepository;
import com.bumptech.glide.request.RequestOptions;
import app.presenter.ArticleDetailPresenter;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.span.BlurTransformation;
import com.bumptech.glide.load.MultiTransformation;
import app.ui.PayResultHandler;
import app.user.UserSession;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.EventTracker;
import app.util.LyricLookup;
import app.util.NetworkUtils;
import app.util.ScreenUtils2;
import app.util.SleepTimer;
import app.util.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.elrelor.android.R;
import com.elrelor.android.entity.PayEntity;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.LyricContentBean;
import com.elrelor.android.newFramework.model.bean.LyricDataBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.LightMovableTextView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.bean.CustomMediaDescription;
import com.elrelor.android.service.musicservice.bean.PlaybackStateBean;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.service.musicservice.interfacedoc.MusicMountCallBack;
import com.elrelor.android.service.musicservice.interfacedoc.OnAudioStatusChangeListener;
import com.elrelor.android.service.musicservice.model.IMusicInfo;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.LanvoDorActivity;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;
import com.scwang.smartrefresh.header.MaterialHeader;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.gson.Gsons;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

/**
 * Works as a page of AudioPlayerActivity's ViewPager, which switchPage drives. The shared fields
 * below are read and written by the bus handlers, click handlers and scroll listener, all on the
 * main thread.
 */
@SuppressLint("NonConstantResourceId")
public class LyricFragment extends BaseMVPHostFragment<ShareContract.Presenter>
        implements ShareContract.View2, View.OnClickListener {

    // ==================== 业务数据模型 ====================
    public PlayerHistoryRecordBean record;
    /**
     * Overwritten from MusicManager by several refresh paths. getVoiceCode reads its content type,
     * so library voice codes depend on this being current.
     */
    public ArticleBean article;
    /**
     * Final, so the same list is cleared and refilled in place by applyLyric and handed to the
     * adapter and to LyricLookup searches.
     */
    public final List<LyricContentBean> lyricLines = new ArrayList<>();

    /** 用户是否正在手动滚动歌词（true 时不自动滚动） */
    public boolean userScrolling = false;
    /** 当前高亮歌词行的索引（-1 表示未初始化） */
    public int currentLyricIndex = -1;
    /** 歌词对应的文章 ID，用于判断是否需要重新请求 */
    public String lyricArticleId = "";
    /** 歌词对应的音色编码，用于判断是否需要重新请求 */
    public String lyricVoiceCode = "";
    /** 是否当前保持屏幕常亮 */
    public boolean keepScreenOn = false;
    /**
     * Both this and session are filled from their singletons in restoreState.
     */
    public AppPrefs prefs;
    public SleepTimer session;

    /** 歌词是否可听（可听时才允许滚动） */
    public boolean listenable;
    /** 歌词是否带时间线（有时间数据才能自动滚动） */
    public boolean timed;
    /** 是否允许自动滚动歌词列表 */
    public boolean autoScrollEnabled = true;
    /**
     * Set to true when a lyric request goes to the presenter or when the user touches a lyric, and
     * cleared by applyLyric and showShareError.
     */
    public boolean pendingLoad;

    /**
     * Built in initData2. Its canScrollVertically returns false while listenable is false, which
     * stops the user scrolling a locked lyric.
     */
    public LinearLayoutManager layoutManager;
    public LyricAdapter lyricAdapter;

    /**
     * Holds the RxJava 2 player-state subscription from initObservers. It is passed to
     * addDisposable and also disposed directly in onDestroy.
     */
    @SuppressLint("AutoDispose")
    public Disposable stateDisposable;
    public Subscription progressSubscription;
    public Subscription chapterSubscription;
    public Subscription stateSubscription;

    // ==================== 播放状态监听器 ====================
    /**
     * 音频状态变更监听器
     * 监听播放状态改变、元数据变更（换章切歌）等事件，联动更新歌词页 UI
     */
    public OnAudioStatusChangeListener audioStatusListener = new OnAudioStatusChangeListener() {
        // Runs when the playing item changes. It re-reads the record and article, then
        // refreshCurrentArticle reloads the cover and refreshState re-syncs progress, duration and
        // the play button.
        @Override
        public void onMetadataChanged(IMusicInfo iMusicInfo) {
            record = MusicManager.getInstance().getLastRecord();
            article = MusicManager.getInstance().getCurrentArticleBean();
            refreshCurrentArticle();
            refreshState();
        }

        @Override
        public void onPlaybackStateChanged(@NotNull PlaybackStateBean bean) {
            // Forwards to onPlaybackStateChanged2, which also decides whether lyrics must be
            // requested again.
            onPlaybackStateChanged2(bean);
        }

        @Override
        public void onQueueChanged(List<CustomMediaDescription> list) {
        }
    };

    // ==================== UI 控件引用 ====================
    public View systemBar;
    public ImageView backBtn;
    public ImageView shareBtn;
    /** 封面图（带模糊效果） */
    public ImageView coverImage;
    /** 拖动 SeekBar 时顶部悬浮显示时间 */
    public TextView timeDialog;
    public TextView currentTimeView;
    /** 音频播放进度条 */
    public SeekBar seekBar;
    public TextView durationView;
    public View reverseView;
    public View prevView;
    public View playView;
    public ImageView playButton;
    public View nextView;
    public View forwardView;
    /** 播放时的 Loading 加载指示器 */
    public View loadingView;
    public View bottomMask;
    /** 试听权限提示布局 */
    public View trialTipLayout;
    public SkinnableTextView contentsView;
    /** 播放 Tab 按钮 */
    public SkinnableTextView playerTab;
    /** 歌词 Tab 按钮 */
    public SkinnableTextView lyricTab;
    /** 播放 Tab 选中时的圆点指示器 */
    public View playerDot;
    /** 歌词 Tab 选中时的圆点指示器 */
    public View lyricDot;
    public View outlineView;
    /** 歌词 RecyclerView */
    public RecyclerView lyricRecyclerView;
    /** 试听提示文字 */
    public SkinnableTextView trialTip;
    /** 回到当前歌词按钮 */
    public ImageView goBackButton;
    /** 播放控制栏根布局 */
    public View controllerView;
    public TextView libTrialTip;

    /**
     * Finishes any live AudioPlayerActivity before starting a new one, so one player screen is
     * left. FLAG_ACTIVITY_NEW_TASK is needed when the context passed in is not an Activity.
     */
    public static void start(Context context) {
        Activity activity = AppManager.getActivity(AudioPlayerActivity.class);
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            activity.finish();
        }
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // ==================== Fragment 生命周期 ====================

    @Override
    public ShareContract.Presenter createPresenter() {
        return new ArticleDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lyric;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        // The height of systemBar is set to the status bar height later, in restoreState.
        systemBar = view.findViewById(R.id.player_system_bar);
        // 播放控制栏
        backBtn = view.findViewById(R.id.player_back_btn);
        shareBtn = view.findViewById(R.id.player_share_btn);
        coverImage = view.findViewById(R.id.player_cover_iv);
        timeDialog = view.findViewById(R.id.player_time_dialog);
        currentTimeView = view.findViewById(R.id.player_progress_tv);
        seekBar = view.findViewById(R.id.player_seek_bar);
        durationView = view.findViewById(R.id.player_duration_tv);

        reverseView = view.findViewById(R.id.player_reverse15_rl);
        prevView = view.findViewById(R.id.player_last_chapter_rl);
        playView = view.findViewById(R.id.player_play);
        playButton = view.findViewById(R.id.player_play_iv);
        nextView = view.findViewById(R.id.player_next_chapter_rl);
        forwardView = view.findViewById(R.id.player_forward15_rl);
        loadingView = view.findViewById(R.id.ll_player_loading);
        bottomMask = view.findViewById(R.id.view_bottom_masker);
        // 试听提示
        trialTipLayout = view.findViewById(R.id.ll_trial_tip);
        contentsView = view.findViewById(R.id.tv_player_contents);
        playerTab = view.findViewById(R.id.tab_player);
        lyricTab = view.findViewById(R.id.tab_lyric);
        playerDot = view.findViewById(R.id.dot_player);
        lyricDot = view.findViewById(R.id.dot_lyric);
        outlineView = view.findViewById(R.id.tv_outline);
        // 歌词页
        lyricRecyclerView = view.findViewById(R.id.rv_lyric);
        trialTip = view.findViewById(R.id.tv_trial_tip);
        goBackButton = view.findViewById(R.id.iv_go_back);
        controllerView = view.findViewById(R.id.ll_controller);
        libTrialTip = view.findViewById(R.id.tv_lib_trial_tip);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initListeners() {
        super.initListeners();

        // The adapter is created in initData2, so the lyric click hook is attached only if the
        // adapter already exists when listeners are bound.
        if (lyricAdapter != null) {
            lyricAdapter.setClickListener(v -> onLyricUserTouch(v));
        }

        backBtn.setOnClickListener(this::onBackClick);
        shareBtn.setOnClickListener(this::onShareClick);

        // Seek Bar 拖动监听器
        final float padding = ScreenUtils2.dpToPxInt(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Does nothing once the activity is finishing. Otherwise the bubble follows the
                // thumb, using left + (width − padding) / max × progress in float math. For
                // example, left 40, width 1000px, padding 300px (100dp at density 3), max 60000
                // and progress 30000 give 40 + 700/60000×30000 = 390.
                if (getActiveActivity() == null) return;

                // 计算时间悬浮框水平位置
                float thumbX = LyricFragment.this.seekBar.getLeft()
                        + (seekBar.getWidth() - padding) / Math.abs(seekBar.getMax()) * progress;
                timeDialog.setX(thumbX);

                // 更新时间显示
                String progressText = DateTimeUtils.formatDuration(progress);
                // The bubble shows the dragged position over the duration label's current text,
                // and the left time label follows the drag live.
                timeDialog.setText(progressText + "/" + durationView.getText().toString());
                currentTimeView.setText(progressText);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动，显示时间悬浮框
                if (timeDialog != null) {
                    timeDialog.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动，隐藏时间悬浮框
                if (timeDialog != null) {
                    timeDialog.setVisibility(View.GONE);
                }
                // Re-enables auto-scroll so the lyric list can follow the new position after the
                // seek.
                resetScrollState();

                // 如果当前没有播放记录，直接返回
                if (record == null) return;

                // seek 到拖动的进度位置
                int progress = seekBar.getProgress();
                Bundle bundle = new Bundle();
                String readId = record.getReadId();

                // Content type "0" sends content and article ids. Any other type sends library,
                // library-article and chapter ids plus the voice code when one exists. readId is
                // added in both cases when present.
                if (TextUtils.equals("0", record.getContentType())) {
                    bundle.putString("content_id", record.getContentId());
                    bundle.putString("article_id", record.getArticleId());
                    bundle.putString("contentType", "0");
                } else {
                    bundle.putString("library_id", record.getLibraryId());
                    bundle.putString("library_article_id", record.getLibraryArticleId());
                    bundle.putString("chapter_id", record.getChapterId());
                    bundle.putString("contentType", "1");
                    String voiceCode = getVoiceCode();
                    if (!TextUtils.isEmpty(voiceCode)) {
                        bundle.putString("voice_code", voiceCode);
                    }
                }
                if (!TextUtils.isEmpty(readId)) {
                    bundle.putString("readId", readId);
                }

                // The progress is the SeekBar value, which is in milliseconds because the max is
                // set from the record's duration in updateProgressUi.
                MusicManager.getInstance().seekTo(progress, bundle, null);
            }
        });

        contentsView.setOnClickListener(this::onContentClick);
        playerTab.setOnClickListener(this::onTabPlayerClick);
        lyricTab.setOnClickListener(this::onTabLyricClick);
        goBackButton.setOnClickListener(this::onGoBackClick);
        trialTipLayout.setOnClickListener(this::onBuyClick);
        // A static method reference, since pausing from the loading view needs no fragment state.
        loadingView.setOnClickListener(LyricFragment::onLoadingClick);

        // These five controls share onClick, which debounces all but the two 15-second jumps and
        // dispatches by view id.
        reverseView.setOnClickListener(this);
        prevView.setOnClickListener(this);
        playView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        forwardView.setOnClickListener(this);

        // RecyclerView 滚动监听器（检测用户操作后停止自动滚动）
        bindScrollListener();
    }

    @Override
    @SuppressLint("AutoDispose")
    public void initObservers() {
        super.initObservers();

        // The state bus is subscribed on channel 1 and delivered on the Android main thread,
        // because onPlayerStateMsg touches views directly.
        addDisposable(stateDisposable = com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateMsg));

        subscribeChapterChanges();
    }

    // ==================== 章节变化订阅 ====================

    /**
     * 订阅章节变化（切章时刷新歌词）
     */
    public final void subscribeChapterChanges() {
        // Drops any earlier subscription first, so calling this twice does not apply each chapter
        // event twice. Errors are printed by the error action instead of reaching the stream's
        // default handler.
        if (chapterSubscription != null && !chapterSubscription.isUnsubscribed()) {
            chapterSubscription.unsubscribe();
        }
        chapterSubscription = RxBus.getDefault()
                .receiveEvent(LyricDataBean.class, "chapter_article_detail_changed")
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onChapterArticleChanged)
                .subscribe(Actions.empty(), RxActions.printThrowable("--chapterArticleDetailChanged--"));
    }

    // ==================== Tab 切换处理 ====================

    /**
     * 显示播放 Tab UI（切换颜色 + 显示圆点）
     */
    public void setPlayerTabSelected(boolean selected) {
        if (selected) {
            playerTab.setTextColorByRes(R.color.color_28354A_EAECED);
            playerDot.setVisibility(View.VISIBLE);
        } else {
            playerTab.setTextColorByRes(R.color.color_7728354A_77EAECED);
            playerDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示歌词 Tab UI（切换颜色 + 显示圆点）
     */
    public void setLyricTabSelected(boolean selected) {
        if (selected) {
            lyricTab.setTextColorByRes(R.color.color_28354A_EAECED);
            lyricDot.setVisibility(View.VISIBLE);
        } else {
            lyricTab.setTextColorByRes(R.color.color_7728354A_77EAECED);
            lyricDot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处理 Tab 切换（0=播放 Tab, 1=歌词 Tab）
     */
    public void onTabSelected(int position) {
        // Position 0 marks the player tab and 1 the lyric tab. Any other value leaves both tab
        // indicators unchanged.
        if (position == 0) {
            setPlayerTabSelected(true);
            setLyricTabSelected(false);
        } else if (position == 1) {
            setPlayerTabSelected(false);
            setLyricTabSelected(true);
        }
    }

    /** Tab 播放页点击 */
    private void onTabPlayerClick(View v) {
        // Both tab handlers debounce rapid taps before asking the ViewPager to change page.
        if (ClickDebouncer.isFastClick()) return;
        switchPage(0);
    }

    /** Tab 歌词页点击 */
    private void onTabLyricClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        switchPage(1);
    }

    /**
     * 通过 ViewPager 切换页面
     */
    public final void switchPage(int position) {
        // Guards each step of the ViewPager lookup. With two pages, position 1 is accepted and
        // position 2 is ignored because it is above count − 1.
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AudioPlayerActivity)) return;

        AudioPlayerActivity a = (AudioPlayerActivity) activity;
        if (a.isFinishing() || a.isDestroyed()) return;

        ViewPager vp = a.getViewPager();
        if (vp == null) return;

        PagerAdapter adapter = vp.getAdapter();
        if (adapter == null) return;

        int count = adapter.getCount();
        if (count <= 0 || position > count - 1) return;

        vp.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        // 快进/快退之外的按钮做重复点击防抖
        if (v.getId() != R.id.player_reverse15_rl
                && v.getId() != R.id.player_forward15_rl) {
            // The 15-second rewind and forward buttons skip the debounce, so repeated taps stack
            // up jumps.
            if (ClickDebouncer.isFastClick()) return;
        }

        // Without a playback record there is nothing to build a command from, so the tap is
        // dropped.
        if (record == null) {
            return;
        }

        MediabBrowserListener service = MusicManager.getInstance().getService();
        dispatchControl(v.getId(), service, record);
    }

    // ==================== 生命周期 ====================

    @Override
    public void showError() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 注册播放状态回调
        MusicManager.getInstance().addOnAudioStatusListener(audioStatusListener);
        refreshState();
        setKeepScreenOn(true);
    }

    @Override
    public void onPause() {
        // Screen-on is dropped before pausing. The listener is removed after super.onPause().
        setKeepScreenOn(false);
        super.onPause();
        MusicManager.getInstance().removeAudioStateListener(audioStatusListener);
    }

    @Override
    public void onDestroyView() {
        setKeepScreenOn(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases every subscription and the SeekBar listener before super.onDestroy(), so bus
        // events and drag callbacks cannot reach the dead views.
        if (stateSubscription != null && !stateSubscription.isUnsubscribed()) {
            stateSubscription.unsubscribe();
        }
        if (stateDisposable != null && !stateDisposable.isDisposed()) {
            stateDisposable.dispose();
        }
        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(null);
        }
        if (chapterSubscription != null && !chapterSubscription.isUnsubscribed()) {
            chapterSubscription.unsubscribe();
        }

        stateSubscription = null;
        progressSubscription = null;
        chapterSubscription = null;

        // Dereferences lyricRecyclerView without a null check, so initViews must have run before
        // destruction.
        lyricRecyclerView.clearOnScrollListeners();
        if (lyricAdapter != null) {
            lyricAdapter.clearLyrics();
        }
        lyricLines.clear();

        super.onDestroy();
    }

    @Override
    public void showShareError(Throwable e) {
        // A failed request clears the pending-load flag.
        pendingLoad = false;
    }

    @Override
    public void showShareFailure(Throwable e) {

    }

    @Override
    public void showLyric(LyricDataBean bean) {
        // Presenter results are routed into applyLyric, the same path used by the cache and by
        // chapter events.
        applyLyric(bean);
    }

    @Override
    public void showLyricError(Throwable e) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showShareDialog(ShareParams params, boolean onlyShowCopyLink) {
        // Skips the dialog if the host is finishing or destroyed, since showing a dialog on a dead
        // window throws.
        FragmentActivity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        ArticleShareDialog dialog = new ArticleShareDialog(activity, params, true, false, onlyShowCopyLink);
        dialog.show(true);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);

        // Sizes the top spacer to the status bar before any early return, so it is applied even
        // with no playback record.
        systemBar.getLayoutParams().height = getStatusBarHeight();

        ArticleRepository repository = ArticleRepository.getInstance();
        if (repository == null) {
            return;
        }
        // Record and singletons are loaded before the null check on record, so prefs and session
        // are set even when nothing has played yet.
        record = repository.findLatestPlayerHistory();
        prefs = AppPrefs.getInstance();
        session = SleepTimer.getInstance();

        if (record == null) {
            return;
        }
        // The id is chosen by priority: broadcast id, then art id, then content id. If all three
        // are empty, no state refresh happens.
        String sourceId = !TextUtils.isEmpty(record.getBroadcastId()) ? record.getBroadcastId()
                : !TextUtils.isEmpty(record.getArtId()) ? record.getArtId()
                        : record.getContentId();

        if (TextUtils.isEmpty(sourceId)) {
            return;
        }

        refreshState();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);

        // Sets up the lyric list and trial tip, then loads lyrics from cache or through the
        // presenter. This is skipped when the activity is finishing or no record exists.
        FragmentActivity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        ArticleRepository repository = ArticleRepository.getInstance();
        if (repository == null) {
            return;
        }
        record = repository.findLatestPlayerHistory();

        trialTip.setPaintFlags(trialTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (record == null) {
            return;
        }
        String readId = record.getReadId();
        String fileId = record.getArticleId();

        // Content type "0" uses the plain underlined trial tip. Other types show the library tip
        // layout, which onBuyClick handles.
        if (TextUtils.equals("0", record.getContentType())) {
            trialTip.setText(R.string.tip_trail_finish);
            trialTip.setVisibility(View.VISIBLE);
            trialTipLayout.setVisibility(View.GONE);
        } else {
            libTrialTip.setPaintFlags(libTrialTip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            libTrialTip.setText(R.string.tip_trail_finish);
            trialTip.setVisibility(View.GONE);
            trialTipLayout.setVisibility(View.VISIBLE);
        }

        MaterialHeader header = new MaterialHeader(activity);
        header.setColorSchemeColors(getResources().getColor(io.galvafen.library.R.color.colorPrimary, null));
        lyricAdapter = new LyricAdapter(activity);
        // Vertical scrolling follows listenable on each call, so it changes as soon as applyLyric
        // updates the flag.
        layoutManager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                // 不可听时不允许滚动
                if (!listenable) return false;
                return super.canScrollVertically();
            }
        };
        // Turning off the item animator removes RecyclerView's change animations when
        // replaceLyrics swaps the content.
        lyricRecyclerView.setItemAnimator(null);
        lyricRecyclerView.setLayoutManager(layoutManager);
        lyricRecyclerView.setAdapter(lyricAdapter);
        // The same horizontal padding is given to both ends of the SeekBar.
        int seekHorizontal = ResourceUtils.getDimensionPixelSizeSafe(R.dimen.qb_px_8);
        seekBar.setPadding(seekHorizontal, 0, seekHorizontal, 0);
        // Lyrics are loaded only when readId is empty. For read playback the list stays as it is.
        if (TextUtils.isEmpty(readId)) {
            String lyricCache = AppPrefs.getInstance().getString("ENV_GLOBAL_LYRIC");
            String currentVoiceCode = getVoiceCode();
            LyricDataBean cachedLyricData = null;
            if (!TextUtils.isEmpty(lyricCache)) {
                cachedLyricData = Gsons.fromJson(lyricCache, LyricDataBean.class);
            }
            // The cached JSON is reused only if it belongs to the same non-empty article id and
            // the same voice code. Otherwise a fresh request goes to the presenter and pendingLoad
            // marks it as outstanding.
            if (cachedLyricData != null
                    && TextUtils.equals(fileId, cachedLyricData.getArticleId())
                    && TextUtils.equals(currentVoiceCode, cachedLyricData.getVoiceCode())
                    && !TextUtils.isEmpty(fileId)) {
                applyLyric(cachedLyricData);
            } else {
                pendingLoad = true;
                presenter.shareLyric(fileId, record.getContentType(), currentVoiceCode);
            }
        }
    }

    /**
     * Returns "" when there are no lines or when Gson serialization throws. Otherwise returns the
     * JSON array of the current paragraphs.
     */
    public String getLyricJson() {
        if (lyricLines.isEmpty()) {
            return "";
        }
        try {
            return Gsons.toJson(lyricLines);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public View getLyricView() {
        return lyricRecyclerView;
    }

    public void setCurrentArticle(ArticleBean article) {
        this.article = article;
    }

    // ==================== 播放状态 ====================

    private void onPlayerStateMsg(UpdataPlayerStateMsg msg) throws Exception {
        // Progress and highlight update only for Playing messages with a non-zero total time. The
        // SeekBar takes the current time in milliseconds.
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing && msg.getTotalTime() != 0L) {
            int currentTime = (int) msg.getCurrentTime();
            seekBar.setProgress(currentTime);

            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
            }
            if (playButton.getVisibility() != View.VISIBLE) {
                playButton.setVisibility(View.VISIBLE);
            }

            boolean isCurrentArticle;
            if (TextUtils.equals("0", msg.getContentType())) {
                isCurrentArticle = TextUtils.equals(lyricArticleId, msg.getArticleId());
            } else {
                isCurrentArticle = TextUtils.equals(lyricArticleId, msg.getLibraryArticleId());
            }
            // Highlights only when the message's article id matches the loaded lyric, using the
            // library article id for non-"0" types, and the lyric is listenable and timed.
            // Otherwise the shared cached start and end points are reset to -1.
            if (!TextUtils.isEmpty(lyricArticleId) && isCurrentArticle && listenable && timed) {
                updateLyricHighlight(currentTime);
            } else {
                LyricLookup.cachedStartPoint = -1L;
                LyricLookup.cachedEndPoint = -1L;
            }
        }

        // 更新播放/暂停按钮
        if (msg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
            loadingView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else {
            // Buffering shows the spinner in place of the button. Any other state hides the
            // spinner and picks the pause icon for Playing and the play icon for everything else.
            loadingView.setVisibility(View.GONE);
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                playButton.setImageResource(R.drawable.ic_player_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_player_play);
            }
            playButton.setVisibility(View.VISIBLE);
        }
    }

    /** 处理播放状态变更 */
    public final void onPlaybackStateChanged2(PlaybackStateBean playbackStateBean) {
        // Handles media-session states. Paused and stopped show the play icon, playing shows the
        // pause icon, and buffering swaps the button for the spinner. Other states leave the
        // controls as they are.
        FragmentActivity activity = getActiveActivity();
        if (activity == null) return;
        if (playbackStateBean == null) return;
        int state = playbackStateBean.getState();
        switch (state) {
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_STOPPED:
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.ic_player_play);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                break;

            case PlaybackStateCompat.STATE_PLAYING:
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.ic_player_pause);
                    playButton.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                break;

            case PlaybackStateCompat.STATE_BUFFERING:
                if (loadingView != null) {
                    loadingView.setVisibility(View.VISIBLE);
                }
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                break;
        }

        // If MusicManager has no current article, nothing more happens. The favourite flag is
        // copied from the record because the record holds the stored value.
        article = MusicManager.getInstance().getCurrentArticleBean();
        if (article == null)
            return;
        if (record != null) {
            TextUtils.isEmpty(record.getReadId());
            record.getArticleName();
            article.setIsFavorite(record.getIsFavorite());
        }
        // Buffering returns before the duration and lyric work, which runs on the next
        // non-buffering state.
        if (state == PlaybackStateCompat.STATE_BUFFERING) {
            return;
        }

        try {
            checkViews(seekBar, currentTimeView, durationView);
            // parseInt throws on a missing or non-numeric duration. The catch then skips the cover
            // and duration text for this update.
            String durationStr = DateTimeUtils.formatDuration(Integer.parseInt(article.getDuration()) * 1000);
            if (article != null
                    && !TextUtils.isEmpty(article.getBroadcastId())) {
                if (coverImage != null) {
                    MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(activity, 80, 2));
                    loadCover(article.getBackgroundImg(), transformation);
                }
            }
            if (article != null) {
                // An isListenAll value of "0" shows the trial duration string. Otherwise the full
                // duration string is shown.
                if (TextUtils.equals("0", article.getIsListenAll())) {
                    durationView.setText(article.getTrailDurationStr());
                } else {
                    durationView.setText(article.getDurationStr());
                }
            } else {
                durationView.setText(durationStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Lyrics are requested again when the article id is non-empty and either it or the voice
        // code differs from the loaded lyric. Changing only the voice of a library chapter
        // therefore triggers a reload.
        String currentVoiceCode = getVoiceCode();
        if (!TextUtils.isEmpty(article.getArticleId())
                && (!TextUtils.equals(lyricArticleId, article.getArticleId())
                        || !TextUtils.equals(lyricVoiceCode, currentVoiceCode))) {
            presenter.shareLyric(article.getArticleId(), article.getContentType(), currentVoiceCode);
        }
    }

    // ==================== 点击事件 ====================

    /** 返回按钮 */
    private void onBackClick(View v) {
        // Debounced close that finishes the host with the slide-down transition.
        if (ClickDebouncer.isFastClick()) return;
        closeActivity();
    }

    /** 文稿按钮，打开对应的阅读页 */
    private void onContentClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        FragmentActivity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        if (record == null) {
            return;
        }
        // A readId opens the read-along screen. Otherwise content type "0" opens the article
        // reader and other types open the library reader with the library article id.
        String readId = record.getReadId();
        if (!TextUtils.isEmpty(readId)) {
            LanvoDorActivity.start(activity, record.getReadId(), "", "");
        } else {
            if (TextUtils.equals("0", record.getContentType())) {
                ReaderActivity.startReader(activity, record.getArticleId(), null, true, false);
            } else {
                LibReaderActivity.start(activity, record.getLibraryArticleId(), false);
            }
        }
    }

    /** 分享按钮 */
    private void onShareClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        if (getActiveActivity() == null) {
            return;
        }
        // The record is re-read from the repository before sharing, so the share uses the newest
        // stored history and not a possibly stale field.
        record = ArticleRepository.getInstance().findLatestPlayerHistory();
        if (record == null) {
            return;
        }
        if (article != null) {
            String shareFreeCount = article.getShareFreeCount();
            // A non-empty share-free count other than "0" sets the player give-pop flag before
            // sharing.
            if (!TextUtils.isEmpty(shareFreeCount) && !TextUtils.equals("0", shareFreeCount)) {
                AppPrefs.getInstance().saveBoolean("PLAYER_GIVE_POP_SHOW", true);
            }
            presenter.shareArticle(article.getContentId(), record, article);
        }
    }

    /** 回到当前歌词位置 */
    private void onGoBackClick(View v) {
        if (ClickDebouncer.isFastClick()) return;
        scrollToCurrentLyric();
    }

    /** 页面可用时回到当前歌词 */
    private void resetLyricPosition() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        scrollToCurrentLyric();
    }

    /** 购买点击，未登录时先去登录 */
    private void onBuyClick(View v) {
        // Each guard returns silently. Buying needs a record, a BaseActivity host, no readId, a
        // non-empty content id and a live activity.
        if (ClickDebouncer.isFastClick()) return;
        if (record == null) return;
        Activity activity = getActivity();
        if (!(activity instanceof BaseActivity)) return;
        if (!TextUtils.isEmpty(record.getReadId())) return;
        String contentId = record.getContentId();
        if (TextUtils.isEmpty(contentId)) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;

        // A logged-in user of non-free content who must bind a phone and has no phone on file is
        // sent to the bind screen instead of payment.
        if (UserSession.isLoggedIn()) {
            // 已登录但需要绑定手机号
            if (UserSession.getInstance().getUserAuth().get() != null
                    && !"free".equals(record.getType())
                    && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                    && Strings.isEmpty(new String[]{UserSession.getInstance().getPhone().get()})) {
                LoginOrRegisterActivity.launchWithUserAuth(activity, 2,
                        UserSession.getInstance().getUserAuth().get());
                return;
            }

            // 普通节目
            if (TextUtils.equals("0", record.getContentType())) {
                // For type "0" the dialog is reached with isPaid "" and canListen true. With no
                // VIP, isVipOnly "1" shows tip 1, isVipFree "1" shows the two-button dialog, and
                // anything else falls through to tip 4.
                String isVipOnly = record.getIsVipOnly();
                String isVipFree = record.getIsVipFree();
                showPayDialog((BaseActivity) activity, record.getContentType(), 3,
                        contentId, isVipOnly, isVipFree, "", !TextUtils.isEmpty(record.getBroadcastId()), true);
            }
            // 图书馆
            else {
                String libId = record.getLibraryId();
                if (TextUtils.isEmpty(libId)) return;
                // Library content is paid through PayController with the goods type and library
                // id. An empty library id stops the flow.
                PayController.getInstance(activity).getPayfee(buildPayfeeParams(libId),
                        createPayCallback(activity),
                        LyricFragment::onBuyFinished);
            }
        } else {
            // 未登录
            Config.putString("login_from",
                    "free".equals(record.getType()) ? "文稿免费订阅" : "文稿点击购买");
            LoginOrRegisterActivity.launch(activity);
        }
    }

    /** 点击 loading 视图可暂停 */
    public static void onLoadingClick(View v) {
        // Pausing from the spinner is allowed only for logged-in users and is debounced.
        if (!UserSession.isLoggedIn()) return;
        if (ClickDebouncer.isFastClick()) return;
        MusicManager.getInstance().pause();
    }

    // ==================== 封面图（带模糊效果） ====================
    public final void loadCover(String coverUrl, MultiTransformation<Bitmap> transformation) {
        // An empty URL clears the cover to transparent at once. Otherwise loading is posted so it
        // runs after layout, when the ImageView may have its real size.
        if (!isAdded() || coverImage == null)
            return;
        if (TextUtils.isEmpty(coverUrl)) {
            coverImage.setImageResource(R.color.transparent);
            return;
        }

        coverImage.post(() -> loadCoverImage(coverUrl, transformation));
    }

    private void loadCoverImage(String coverUrl, MultiTransformation transformation) {
        if (!isAdded() || coverImage == null)
            return;
        // A view not yet measured falls back to the screen width, and height falls back to width.
        // On a 1080px-wide screen with an unmeasured view this requests a 1080×1080 center crop.
        int width = coverImage.getWidth();
        int height = coverImage.getHeight();
        if (width <= 0) {
            width = Resources.getSystem().getDisplayMetrics().widthPixels;
        }
        if (height <= 0) {
            height = width;
        }
        Glide.with(this).asBitmap().load(coverUrl)
                .apply(new RequestOptions().override(width, height).centerCrop().transform(transformation)
                        .placeholder(R.color.transparent))
                .into(coverImage);
    }

    // ==================== 支付 ====================

    public final String getGoodsType() {
        return "24";
    }

    /**
     * Library purchase parameters combine the fixed goods type with the library id.
     */
    public final PayfeeParams buildPayfeeParams(String libId) {
        return new PayfeeParams()
                .setGoodsType(getGoodsType())
                .setLibraryId(libId);
    }

    public final PayResultHandler createPayCallback(Context context) {
        return new PayResultHandler(context) {
            @Override
            public void onPaySuccess(String goodsId, PayEntity payEntity) {
                super.onPaySuccess(goodsId, payEntity);
            }

            @Override
            public void onPaySuccess() {
                super.onPaySuccess();
            }

            @Override
            public void onPayCancel() {
                super.onPayCancel();
            }

            @Override
            public void onPayFail() {
                super.onPayFail();
            }
        };
    }

    public static void onBuyFinished() {
    }

    /**
     * Buys by goods type and content id. Only a failure that comes with a message sends the
     * buy_err tracking event.
     */
    public final void buyContent(String goodsType, String contentId) {
        PayController.getInstance(getContext()).getPayfee(
                new PayfeeParams().setGoodsType(goodsType).setContentId(contentId),
                new PayResultHandler(getContext()) {
                    @Override
                    public void onPayFail() {
                        super.onPayFail();
                    }

                    @Override
                    public void onPaySuccess() {
                        super.onPaySuccess();
                    }

                    @Override
                    public void onPayFail(String message) {
                        super.onPayFail(message);
                        EventTracker.getInstance().trackSimpleEvent("buy_err");
                    }

                    @Override
                    public void onPaySuccess(String goodsId, PayEntity payEntity) {
                        super.onPaySuccess(goodsId, payEntity);
                    }
                }, null);
    }

    // ==================== 歌词状态管理 ====================

    /** 滚动到当前歌词行 */
    public final void scrollToCurrentLyric() {
        // Re-enables auto-scroll, then scrolls to the highlighted line. An index below 1, which
        // includes the initial -1, is replaced by a lookup from the record's saved progress.
        if (record == null)
            return;
        resetScrollState();
        int idxToScroll = currentLyricIndex;
        if (idxToScroll < 1) {
            idxToScroll = LyricLookup.findParagraphIndex(lyricLines, record.getArticleProgress());
        }
        scrollToLyricLine(idxToScroll);
        hideGoBackButton();
    }

    public final void hideGoBackButton() {
        // Both visibility helpers change the view only when its visibility differs.
        if (goBackButton.getVisibility() != View.GONE) {
            goBackButton.setVisibility(View.GONE);
        }
    }

    public final void showGoBackButton() {
        if (goBackButton.getVisibility() != View.VISIBLE) {
            goBackButton.setVisibility(View.VISIBLE);
        }
    }

    /** 恢复自动滚动 */
    public void resetScrollState() {
        // Clears both manual-scroll flags so updateLyricHighlight and scrollToLyricLine can move
        // the list again.
        autoScrollEnabled = true;
        userScrolling = false;
    }

    /**
     * Runs the centring pass again after a jump. If the row is still not laid out,
     * scrollToLyricLine jumps and posts another pass.
     */
    private void scrollToLyricLineAfterDelay(int lineIndex) {
        scrollToLyricLine(lineIndex);
    }

    private void scrollToLyricLineLater(int lineIndex) {
        scrollToLyricLine(lineIndex);
    }

    private void resetAutoScroll() {
        // Posted 300ms after a smooth scroll starts, so that scroll is not interrupted by another
        // auto-scroll.
        autoScrollEnabled = true;
    }

    /** 刷新播放器状态 */
    public final void refreshState() {
        syncPlayerState();
    }

    public final void syncPlayerState() {
        // Keeps the current record when MusicManager has none. The pause icon is set only while
        // the service reports playing, and the play icon only when there is no service.
        PlayerHistoryRecordBean lastRecord = MusicManager.getInstance().getLastRecord();
        if (lastRecord != null) {
            record = lastRecord;
        }
        updatePlayerUi();
        if (MusicManager.getInstance().getService() != null) {
            if (MusicManager.getInstance().isPlaying()) {
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.ic_player_pause);
                }
            }
        } else {
            if (playButton != null) {
                playButton.setImageResource(R.drawable.ic_player_play);
            }
        }
    }

    /** 根据播放记录更新封面、进度和播放按钮 */
    public final void updatePlayerUi() {
        // Refreshes cover, progress and the play icon from the record. It needs a live activity
        // and a record.
        FragmentActivity activity = getActiveActivity();
        if (activity == null)
            return;
        if (record == null) {
            return;
        }
        TextUtils.isEmpty(record.getReadId());
        try {
            if (!TextUtils.isEmpty(record.getContentId())) {
                // Stores a deep link built from the record's content id, under the prefs key
                // source_url.
                AppPrefs.getInstance().saveString("source_url",
                        "exampleapp://content?content_id=" + record.getContentId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(activity, 50, 2));
        loadCover(record.getNormalBgImg(), transformation);

        // 更新播放进度展示
        updateProgressUi(record);

        // 更新播放/暂停按钮状态
        if (MusicManager.getInstance().getService() != null) {
            if (MusicManager.getInstance().isPlaying()) {
                playButton.setImageResource(R.drawable.ic_player_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_player_play);
            }
        }
    }

    /**
     * All three progress views must exist, or checkViews throws and the catch skips the update.
     */
    public void updateProgressUi(PlayerHistoryRecordBean currentRecord) {
        if (currentRecord == null)
            return;

        try {
            checkViews(seekBar, currentTimeView, durationView);
            String currDuration = currentRecord.getDurationStr();
            String ctDuration = currentRecord.getTrailDurationStr();
            int duration = (int) currentRecord.getArticleDuration();
            // When isListen is "0", the bar's max becomes a fixed 123000 ms instead of the article
            // duration, and the trial duration text is shown.
            if (TextUtils.equals("0", currentRecord.getIsListen())) {
                duration = 123000;
            }
            seekBar.setMax(duration);

            // 恢复上次播放进度
            if (currentRecord.getArticleProgress() > 0L) {
                // Progress is restored only when above zero, so a fresh record leaves the bar and
                // time label as they were.
                String progressStr = DateTimeUtils.formatDuration(currentRecord.getArticleProgress());
                seekBar.setProgress((int) currentRecord.getArticleProgress());
                currentTimeView.setText(progressStr);
            }

            // 更新总时长文本
            if (TextUtils.equals("0", currentRecord.getIsListen())) {
                durationView.setText(ctDuration);
            } else {
                durationView.setText(currDuration);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 同步当前播放的文章 */
    public final void refreshCurrentArticle() {
        FragmentActivity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        // Copies the record's favourite flag onto the fresh article. The cover is reloaded only
        // for articles with a broadcast id.
        article = MusicManager.getInstance().getCurrentArticleBean();
        if (record != null && article != null) {
            article.setIsFavorite(record.getIsFavorite());
        }
        if (article != null && !TextUtils.isEmpty(article.getBroadcastId())) {
            if (coverImage != null) {
                MultiTransformation transformation = new MultiTransformation<>(new BlurTransformation(activity, 80, 2));
                loadCover(article.getBackgroundImg(), transformation);
            }
        }
    }

    public void setArticle(ArticleBean bean) {
        article = bean;
    }

    public View getLyricListView() {
        return lyricRecyclerView;
    }

    public String getLyricArticleId() {
        return lyricArticleId;
    }

    /**
     * Only articles with content type "1" have a voice code. For anything else, or with no
     * article, "" is returned, which still matches an empty cached voice code.
     */
    public final String getVoiceCode() {
        if (article != null && TextUtils.equals("1", article.getContentType())) {
            return article.resolveAiVoiceCode();
        }
        return "";
    }

    /**
     * Returns null while the activity is finishing or destroyed, so callers treat a dying host the
     * same as a detached fragment.
     */
    public final FragmentActivity getActiveActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            return activity;
        }
        return null;
    }

    public final void closeActivity() {
        Activity activity = getActiveActivity();
        if (activity == null) {
            return;
        }
        // The transition must be set right after finish() to replace the default exit animation.
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_current, R.anim.slide_bottom_out);
    }

    // ==================== 滚动监听器 ====================

    /**
     * 绑定 RecyclerView 滚动监听器
     * 用户手动滚动歌词时，检测高亮行是否超出可视区域，决定是否显示返回当前歌词按钮
     */
    public final void bindScrollListener() {
        // Only active for listenable, timed lyrics. Dragging stops auto-follow, and each scroll
        // step checks whether the highlighted sentence is still on screen.
        lyricRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!listenable || !timed)
                    return;

                // Dragging marks a manual scroll and shows the return button. Reaching idle clears
                // userScrolling only if auto-scroll was re-enabled in between.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户开始拖动列表
                    userScrolling = true;
                    autoScrollEnabled = false;
                    showGoBackButton();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && autoScrollEnabled) {
                    userScrolling = false;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!listenable || !timed)
                    return;

                // No check happens before a highlight exists, an index below 1. A highlighted row
                // that is off screen or lacks its text view counts as out of view.
                if (currentLyricIndex < 1)
                    return;
                if (layoutManager == null)
                    return;

                View lyricView = layoutManager.findViewByPosition(currentLyricIndex);
                if (lyricView == null) {
                    showGoBackButton();
                    return;
                }

                LightMovableTextView content = lyricView.findViewById(R.id.tv_content);
                if (content == null) {
                    showGoBackButton();
                    return;
                }

                // 计算高亮行在屏幕上的绝对位置
                int contentTop = content.getSentenceTopByIndex();
                int[] lyricLocation = new int[2];
                lyricView.getLocationOnScreen(lyricLocation);
                int contentTopScreen = lyricLocation[1] + contentTop;

                int[] listLocation = new int[2];
                recyclerView.getLocationOnScreen(listLocation);
                int listTopScreen = listLocation[1];
                int listBottomScreen = recyclerView.getHeight() + listTopScreen;

                // The sentence top must sit at least 20px inside both list edges. With the list at
                // y 200 and 1000px high, a sentence at 215 or 1185 is outside, so auto-follow
                // stops and the return button shows.
                if (contentTopScreen >= listTopScreen + 20 && contentTopScreen <= listBottomScreen - 20) {
                    resetScrollState();
                    hideGoBackButton();
                    return;
                }

                // 高亮行已滚出界面，取消自动滚动，显示返回按钮
                userScrolling = true;
                autoScrollEnabled = false;
                showGoBackButton();
            }
        });
    }

    public final void showShadowToast(Activity activity, CharSequence content, long dur) {
        // The player activity shows its own timed toast. Other hosts fall back to the shared
        // reusable toast, and its failures are only printed.
        if (activity instanceof AudioPlayerActivity) {
            ((AudioPlayerActivity) activity).showToast(activity, content, dur);
        } else {
            try {
                ToastUtil.showToastReusing(content.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 滚动到指定歌词行，使该行文字处于列表中间位置
     */
    public final void scrollToLyricLine(int lyricIndex) {
        // Centres the highlighted sentence. It does nothing unless the lyric is listenable and
        // timed and auto-scroll is on.
        if (!listenable || !timed)
            return;
        if (!autoScrollEnabled)
            return;
        if (lyricRecyclerView == null)
            return;

        RecyclerView.LayoutManager lm = lyricRecyclerView.getLayoutManager();
        if (!(lm instanceof LinearLayoutManager))
            return;
        LinearLayoutManager linearLayout = (LinearLayoutManager) lm;

        View lyricView = null;
        try {
            lyricView = linearLayout.findViewByPosition(lyricIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An off-screen row is first jumped to with scrollToPosition, then centred 50ms later once
        // it has been laid out.
        if (lyricView == null) {
            // 视图不在屏幕上，先跳转再延迟居中
            try {
                linearLayout.scrollToPosition(lyricIndex);
                lyricRecyclerView.postDelayed(() -> scrollToLyricLineAfterDelay(lyricIndex), 50L);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        LightMovableTextView content = lyricView.findViewById(R.id.tv_content);
        if (content == null)
            return;

        // 高亮句子的顶部偏移
        int contentTopOffset = content.getSentenceTopByIndex();
        // 需要滚动的偏移量（使文字居中）
        int deltaY = lyricView.getTop() + contentTopOffset - lyricRecyclerView.getHeight() / 2;

        // deltaY is row top + sentence offset − half the list height. A row at 800 with offset 40
        // in a 1000px list gives 340. That exceeds 16dp (48px at density 3), so auto-scroll pauses
        // for 300ms while the list smooth-scrolls 340px.
        if (Math.abs(deltaY) > ScreenUtils2.dpToPxInt(16)) {
            autoScrollEnabled = false;
            lyricRecyclerView.smoothScrollBy(0, deltaY);
            lyricRecyclerView.postDelayed(this::resetAutoScroll, 300L);
        }
    }

    // ==================== 歌词同步 ====================

    /**
     * 根据播放进度查找并高亮对应的歌词行，用户未手动滚动时自动滚动到该行
     */
    public final void updateLyricHighlight(long progressMs) {
        // Maps playback time to a paragraph. An empty list or a -1 lookup leaves the current
        // highlight as it is.
        if (lyricLines.isEmpty())
            return;

        int paragraphIndex = LyricLookup.findParagraphIndex(lyricLines, progressMs);
        if (paragraphIndex == -1)
            return;

        LyricContentBean currentParagraph = lyricLines.get(paragraphIndex);
        // The paragraph's start and end points are stored in LyricLookup's static fields, which
        // onPlayerStateMsg resets to -1 when the playing item doesn't match.
        LyricLookup.cachedStartPoint = currentParagraph.getParaStartPoint();
        LyricLookup.cachedEndPoint = currentParagraph.getParaEndPoint();
        currentLyricIndex = paragraphIndex;

        if (!userScrolling && listenable && timed) {
            RecyclerView.LayoutManager lm = lyricRecyclerView.getLayoutManager();
            if (!(lm instanceof LinearLayoutManager))
                return;
            LinearLayoutManager linearLayout = (LinearLayoutManager) lm;

            // A laid-out row is scrolled only if its sentence is outside the 16dp band. A row not
            // laid out is jumped to and centred after 50ms.
            View lyricView = linearLayout.findViewByPosition(paragraphIndex);
            if (lyricView != null) {
                LightMovableTextView content = lyricView.findViewById(R.id.tv_content);
                if (content != null && !isLyricLineVisible(lyricView, content)) {
                    scrollToLyricLine(paragraphIndex);
                }
            } else {
                // 视图不在屏幕上，使用快速跳转
                linearLayout.scrollToPosition(paragraphIndex);
                lyricRecyclerView.postDelayed(() -> scrollToLyricLineLater(paragraphIndex), 50L);
            }
        }
    }

    /** 判断当前高亮行是否在列表可视区域内 */
    public final boolean isLyricLineVisible(View lyricView, LightMovableTextView content) {
        // Visible means the sentence top lies between 16dp and list height − 16dp. With 48px
        // padding and a 1000px list, tops from 48 to 952 count as visible.
        int contentTopOffset = content.getSentenceTopByIndex() + lyricView.getTop();
        int padding = ScreenUtils2.dpToPxInt(16);
        int listHeight = lyricRecyclerView.getHeight();
        return contentTopOffset >= padding + 0
                && contentTopOffset <= listHeight - padding;
    }

    public final void setKeepScreenOn(boolean keepOn) {
        if (getActivity() == null)
            return;
        Window window = requireActivity().getWindow();
        // The keepScreenOn field makes repeated calls harmless, because the window flag is added
        // or cleared only when the requested state differs.
        if (keepOn && !keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = true;
        } else if (!keepOn && keepScreenOn) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            keepScreenOn = false;
        }
    }

    // ==================== 购买弹窗 ====================

    public void showPayDialog(BaseActivity activity, String contentType, int articleType, String contentId,
            String isVipOnly, String isVipFree, String isPaid, boolean hasBroadcastId, boolean canListen) {
        // Checks run in a fixed order: library content, VIP-only without VIP, broadcast that
        // cannot be heard, VIP-free without VIP, then unpaid. The first match fills the shared
        // reusable dialog and returns.
        if (activity.isFinishing() || activity.isDestroyed())
            return;
        ReusableDialog dialog = activity.getReusDialog();
        if (dialog == null)
            return;
        // 图书馆内容显示图书馆购买提示
        if (TextUtils.equals("1", contentType)) {
            // Each branch re-checks isDestroyed inside a try, and any exception is treated as a
            // dead host.
            try {
                if (activity.isDestroyed()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            dialog.setContentView(createBuyTipView(activity, dialog, contentType, -1, ""));
            dialog.showDialog();
            return;
        }
        UserAuthEntity entity = UserSession.getInstance().getUserAuth().get();
        if (TextUtils.equals("1", isVipOnly) && (entity == null || TextUtils.isEmpty(entity.getVipType()))) {
            try {
                if (activity.isDestroyed()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            dialog.setContentView(createBuyTipView(activity, dialog, contentType, 1, ""));
            dialog.showDialog();
            return;
        }

        if (hasBroadcastId && !canListen) {
            try {
                if (activity.isDestroyed()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            dialog.setContentView(createBuyTipView(activity, dialog, contentType, 2, ""));
            dialog.showDialog();
            return;
        }

        // 可单独购买，也可开通会员
        if (TextUtils.equals("1", isVipFree) && (entity == null || TextUtils.isEmpty(entity.getVipType()))) {
            try {
                if (activity.isDestroyed()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            dialog.setContentView(createBuyDialogView(activity, dialog, articleType, contentId));
            dialog.showDialog();
            return;
        }

        if (!TextUtils.equals("1", isPaid)) {
            try {
                if (activity.isDestroyed()) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            dialog.setContentView(createBuyTipView(activity, dialog, contentType, 4, contentId));
            dialog.showDialog();
        }
    }

    /** 创建“单独购买 / 开通会员”双按钮弹窗内容视图 */
    public final View createBuyDialogView(Activity activity, ReusableDialog dialog, int type, String contentId) {
        // Builds the two-button dialog from a fresh inflate. Type 3 uses the audio background and
        // any other type the video one, and both buttons lead to the buy or VIP flows.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_common_double, null);
        View mainLayout = dialogView.findViewById(R.id.ll_pop_main);
        TextView buyBtn = dialogView.findViewById(R.id.tv_content);
        TextView openVipBtn = dialogView.findViewById(R.id.tv_vip);
        View closeBtn = dialogView.findViewById(R.id.iv_close);

        buyBtn.setText("单独购买节目");
        if (type == 3) {
            openVipBtn.setText("开通会员");
            mainLayout.setBackgroundResource(R.drawable.cab_buy_content_vip_audio);
        } else {
            openVipBtn.setText("开通会员");
            mainLayout.setBackgroundResource(R.drawable.cab_buy_content_vip_video);
        }

        buyBtn.setOnClickListener(v -> openBuyPage(contentId, activity, dialog, v));
        openVipBtn.setOnClickListener(v -> openVipPage(activity, dialog, v));
        closeBtn.setOnClickListener(v -> closeDialogOnClick(dialog, v));
        return dialogView;
    }

    /** 创建单按钮购买提示弹窗内容视图 */
    public final View createBuyTipView(Activity activity, ReusableDialog dialog, String type, int tipType, String contentId) {
        // For type "0", tip types 1 and 2 show a visible VIP button, and tip 4 and others hide it
        // and make the whole panel clickable. Library content always shows the library purchase
        // button.
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_common_tip, null);
        View mainLayout = dialogView.findViewById(R.id.ll_pop_main);
        TextView actionBtn = dialogView.findViewById(R.id.tv_renew);
        View closeBtn = dialogView.findViewById(R.id.iv_close);

        if (TextUtils.equals("0", type)) {
            if (tipType == 1) {
                mainLayout.setBackgroundResource(R.drawable.cab_buy_content_vip_alone);
                actionBtn.setText("开通会员");
                actionBtn.setVisibility(View.VISIBLE);
                mainLayout.setOnClickListener(null);
            } else if (tipType == 2) {
                mainLayout.setBackgroundResource(R.drawable.cab_buy_content_broadcast);
                actionBtn.setText("开通会员");
                actionBtn.setVisibility(View.VISIBLE);
                mainLayout.setOnClickListener(null);
            } else if (tipType == 4) {
                mainLayout.setBackgroundResource(R.drawable.cab_buy_content_alone);
                actionBtn.setText("购买节目");
                actionBtn.setVisibility(View.GONE);
                mainLayout.setOnClickListener(v -> onAudioActionClick(dialog, contentId, type, v));
            } else {
                mainLayout.setBackgroundResource(R.drawable.cab_buy_content_alone);
                actionBtn.setText("订阅图书馆");
                actionBtn.setVisibility(View.GONE);
                mainLayout.setOnClickListener(v -> onLibraryActionClick(dialog, contentId, type, v));
            }
        } else {
            // 图书馆
            mainLayout.setBackgroundResource(R.drawable.cab_buy_content_broadcast);
            actionBtn.setText("购买图书馆");
            actionBtn.setVisibility(View.VISIBLE);
            mainLayout.setOnClickListener(null);
        }
        // The action button always goes to onVipLinkClick, which opens the VIP link only for tip
        // types 1 and 2 and otherwise just dismisses.
        actionBtn.setOnClickListener(v -> onVipLinkClick(tipType, activity, dialog, v));
        closeBtn.setOnClickListener(v -> closeTipDialogOnClick(dialog, v));
        return dialogView;
    }

    // ==================== 弹窗操作 ====================

    /** 关闭弹窗 */
    public static void closeDialogOnClick(ReusableDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /** 打开购买页 */
    public static void openBuyPage(String contentId, Activity act, ReusableDialog dialog, View v) {
        // When showLoginIfNeeded reports that login is needed, the method returns and the dialog
        // stays open. After a purchase starts, the dialog is dismissed.
        boolean loginRequired = UserSession.getInstance().showLoginIfNeeded();
        if (loginRequired) {
            return;
        }
        if (!TextUtils.isEmpty(contentId)) {
            PayController.getInstance(act).buyCourseWithoutCloseContext(act, contentId);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 打开开通会员页 */
    public static void openVipPage(Activity act, ReusableDialog dialog, View view) {
        boolean loginRequired = UserSession.getInstance().showLoginIfNeeded();
        if (loginRequired) {
            return;
        }
        // The VIP page URL comes from prefs, and an empty value skips navigation but still
        // dismisses.
        String vipLink = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(vipLink)) {
            WebViewHelper.openNativeUrl(act, vipLink);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 购买节目点击 */
    private void onAudioActionClick(ReusableDialog dialog, String contentId, String type, View v) {
        // Payment needs the AudioPlayerActivity host. Any other host only dismisses the dialog,
        // and an empty content id also skips payment.
        FragmentActivity act = getActivity();
        if (!(act instanceof AudioPlayerActivity)) {
            try {
                dialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (!TextUtils.isEmpty(contentId)) {
            ((AudioPlayerActivity) act).payForContent(contentId, type);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 订阅图书馆点击 */
    private void onLibraryActionClick(ReusableDialog dialog, String contentId, String type, View v) {
        FragmentActivity act = getActivity();
        if (!(act instanceof AudioPlayerActivity)) {
            try {
                dialog.dismissDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (!TextUtils.isEmpty(contentId)) {
            ((AudioPlayerActivity) act).payForContent(contentId, type);
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 关闭提示弹窗 */
    public static void closeTipDialogOnClick(ReusableDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /** 开通会员跳转 */
    public static void onVipLinkClick(int type, Activity act, ReusableDialog dialog, View view) {
        // Stops when login is needed. VIP navigation happens only for tip types 1 and 2.
        boolean loginRequired = UserSession.getInstance().showLoginIfNeeded();
        if (loginRequired) {
            return;
        }
        if (type == 1 || type == 2) {
            String vipLink = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(vipLink)) {
                WebViewHelper.openNativeUrl(act, vipLink);
            }
        }
        try {
            dialog.dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== 歌词数据 ====================

    /** 章节切换回调，文章 ID 与音色一致时才使用该歌词 */
    private void onChapterArticleChanged(LyricDataBean lyricDataBean) {
        // Applies a pushed lyric only when it succeeded and the current playback is not
        // read-along, and when its article id and voice code match the current record.
        Activity activity = getActiveActivity();
        if (activity == null)
            return;
        if (activity.isFinishing())
            return;
        if (!lyricDataBean.isSuccess())
            return;
        if (record == null)
            return;
        String readId = record.getReadId();
        String articleId = record.getArticleId();
        String currentVoiceCode = getVoiceCode();
        if (TextUtils.isEmpty(readId) && !TextUtils.isEmpty(articleId)
                && TextUtils.equals(articleId, lyricDataBean.getArticleId())
                && TextUtils.equals(currentVoiceCode, lyricDataBean.getVoiceCode())) {
            applyLyric(lyricDataBean);
        }
    }

    public final void applyLyric(LyricDataBean lyricDataBean) {
        // Sets the locked and timed flags from the data before the empty check, so an empty lyric
        // still updates the trial tip, the mask and the outline.
        pendingLoad = false;
        List<LyricContentBean> lyricContents = lyricDataBean.getContent();
        listenable = TextUtils.equals("1", lyricDataBean.getIsListen());
        boolean isReadPlayback = record != null && !TextUtils.isEmpty(record.getReadId());
        // The lock tip shows only for non-listenable content outside read playback, and the bottom
        // mask is shown exactly when the tip is hidden.
        boolean toShowLocked = !listenable && !isReadPlayback;
        trialTipLayout.setVisibility(toShowLocked ? View.VISIBLE : View.GONE);
        bottomMask.setVisibility(toShowLocked ? View.GONE : View.VISIBLE);

        timed = TextUtils.equals("1", lyricDataBean.getIsTimed());
        outlineView.setVisibility(timed ? View.GONE : View.VISIBLE);

        // Ids and lines are replaced only for non-empty content. The adapter is refreshed only
        // when a record exists.
        if (lyricContents != null && !lyricContents.isEmpty()) {
            lyricArticleId = lyricDataBean.getArticleId();
            lyricVoiceCode = lyricDataBean.getVoiceCode();
            lyricLines.clear();
            lyricLines.addAll(lyricContents);
            if (record != null) {
                if (TextUtils.equals("0", record.getContentType())) {
                    boolean hasArticleId = !TextUtils.isEmpty(record.getArticleId());
                    boolean hasIsTimed = TextUtils.equals("1", lyricDataBean.getIsTimed());
                    // The adapter gets the record's article id, or library article id for non-"0"
                    // types, only for timed lyrics. Untimed lyrics pass "".
                    String articleIdToUse = (hasArticleId && hasIsTimed) ? record.getArticleId() : "";
                    lyricAdapter.replaceLyrics(lyricLines, articleIdToUse, listenable, timed);
                } else {
                    boolean hasLibraryId = !TextUtils.isEmpty(record.getLibraryArticleId());
                    boolean hasIsTimed = TextUtils.equals("1", lyricDataBean.getIsTimed());
                    String libIdToUse = (hasLibraryId && hasIsTimed) ? record.getLibraryArticleId() : "";
                    lyricAdapter.replaceLyrics(lyricLines, libIdToUse, listenable, timed);
                }
            }
            // Re-centres on the current line one second later, giving the new rows time to lay
            // out.
            lyricRecyclerView.postDelayed(this::resetLyricPosition, 1000L);
        }
    }

    // ==================== 播放控制 ====================

    /** 根据播放服务状态和播放模式分发控制按钮点击 */
    public final void dispatchControl(int id, MediabBrowserListener serviceBinder, PlayerHistoryRecordBean currentRecord) {
        // Needs both an article id and a content id. With no service or no current article,
        // control goes through command bundles. Otherwise prefs mode 1 also uses commands and any
        // other mode calls MusicManager directly.
        if (currentRecord == null)
            return;

        if (TextUtils.isEmpty(currentRecord.getArticleId()) || TextUtils.isEmpty(currentRecord.getContentId()))
            return;

        if (serviceBinder == null || serviceBinder.getCurrentArticleBean() == null) {
            onControlClick(id, currentRecord);
            return;
        }

        int playMode = AppPrefs.getInstance().getInt("music_play_mode", 0);
        if (playMode == 1) {
            onControlClick(id, currentRecord);
        } else {
            dispatchPlayerControl(id, currentRecord);
        }
    }

    private void onLyricUserTouch(View v) {
        // Lyric taps only mark a pending load.
        pendingLoad = true;
    }

    /**
     * 播放控制操作（通过 MusicManager 发送播放命令）
     * 控制类型：快退 15s、上一条、下一条、快进 15s、播放/暂停
     */
    public final void onControlClick(int id, PlayerHistoryRecordBean currentRecord) {
        // Builds one command bundle per tap. The resource name of the tapped id is logged for
        // debugging.
        FragmentActivity activity = getActiveActivity();
        if (activity == null)
            return;
        MediabBrowserListener serviceBinder = MusicManager.getInstance().getService();
        Bundle bundle = new Bundle();
        boolean isReadPlayback = record != null && !TextUtils.isEmpty(record.getReadId());
        try {
            String name = getResources().getResourceEntryName(id);
            Log.d("aptx", "资源名字为: " + name);
        } catch (Resources.NotFoundException e) {
            Log.e("aptx", "未找到资源名", e);
        }
        String cmdMode = "send_play_audio_for_seek";
        if (id == R.id.player_reverse15_rl) {
            // Rewind uses service progress when connected, else saved progress. From 20000 ms the
            // target 5000 is saved to the record and bar. From 10000 ms the target −5000 is
            // dropped, so the bundle has no listen_time_ms.
            long progress = serviceBinder == null ? currentRecord.getArticleProgress()
                    : MusicManager.getInstance().getCurrentProgress();
            ArticleRepository repository = ArticleRepository.getInstance();
            if (repository != null) {
                long toProgress = progress - 15000L;
                if (toProgress > 0L && seekBar != null) {
                    currentRecord.setArticleProgress(toProgress);
                    repository.savePlayerHistory(currentRecord);
                    seekBar.setProgress((int) toProgress);
                    bundle.putLong("listen_time_ms", toProgress);
                }
            }
            resetScrollState();
            EventTracker.getInstance().trackRewind15(currentRecord.getContentId(), currentRecord.getArticleId());
        } else if (id == R.id.player_last_chapter_rl) {
            if (isReadPlayback) {
                showShadowToast(activity, "已经是第一条", 500L);
                return;
            }
            cmdMode = "notice_last_btn";
        } else if (id == R.id.player_play) {
            cmdMode = "push_btn_from_audio_player";
        } else if (id == R.id.player_next_chapter_rl) {
            if (isReadPlayback) {
                showShadowToast(activity, "已经是最后一条", 500L);
                return;
            }
            cmdMode = "notice_next_btn";
        } else if (id == R.id.player_forward15_rl) {
            // Forward jumps only while the target stays 3 s short of the end. With duration 60000,
            // 40000 → 55000 is accepted, but 43000 → 58000 is not below 57000, so nothing is
            // saved.
            long progress = serviceBinder == null ? currentRecord.getArticleProgress()
                    : MusicManager.getInstance().getCurrentProgress();
            long duration = currentRecord.getArticleDuration();

            ArticleRepository repository = ArticleRepository.getInstance();
            if (repository != null) {
                long toProgress = progress + 15000L;
                if (toProgress < duration - 3000L && seekBar != null) {
                    currentRecord.setArticleProgress(toProgress);
                    repository.savePlayerHistory(currentRecord);
                    seekBar.setProgress((int) toProgress);
                    bundle.putLong("listen_time_ms", toProgress);
                }
            }
            resetScrollState();
            EventTracker.getInstance().trackFastForward15(currentRecord.getContentId(),
                    currentRecord.getArticleId());
        } else {
            // Unknown ids still send a bundle, with an empty command.
            cmdMode = "";
        }

        // 通用参数（isFromArt/readId/listen_time/customPercent）
        bundle.putBoolean("isFromArt", !TextUtils.isEmpty(currentRecord.getArtId()));
        bundle.putString("readId", currentRecord.getReadId());
        // Seconds and percent come from the possibly just-updated record. At 55000 of 60000 ms
        // this gives 55 s of 60 s and 91 percent. Previous and next send 0 s, and a zero duration
        // gives 0 percent.
        int listenTime = (int) (currentRecord.getArticleProgress() / 1000L);
        int duration = (int) (currentRecord.getArticleDuration() / 1000L);
        if (TextUtils.equals("notice_last_btn", cmdMode) || TextUtils.equals("notice_next_btn", cmdMode)) {
            listenTime = 0;
        }
        int progressPercent = duration == 0 ? 0 : (int) ((listenTime * 1.0f / duration) * 100);
        bundle.putInt("listen_time", listenTime);
        bundle.putInt("customPercent", progressPercent);

        if (TextUtils.equals("0", currentRecord.getContentType())) {
            bundle.putString("content_id", currentRecord.getContentId());
            bundle.putString("article_id", currentRecord.getArticleId());
            bundle.putString("contentType", "0");
        } else {
            bundle.putString("library_id", currentRecord.getLibraryId());
            bundle.putString("library_article_id", currentRecord.getLibraryArticleId());
            bundle.putString("chapter_id", currentRecord.getChapterId());
            bundle.putString("host_id", currentRecord.getHostId());
            bundle.putString("contentType", "1");
            String vc = getVoiceCode();
            if (!TextUtils.isEmpty(vc)) {
                bundle.putString("voice_code", vc);
            }
        }

        // When the command opens a service connection, the status listener is registered again so
        // the page gets updates from the new service.
        MusicManager.getInstance().excuteCommand(cmdMode, bundle, new MusicMountCallBack() {

            @Override
            public void onClose(MediabBrowserListener service) {

            }

            @Override
            public void onOpen(MediabBrowserListener mediabBrowserListenerService) {
                if (mediabBrowserListenerService == null) {
                    return;
                }
                MusicManager.getInstance().addOnAudioStatusListener(audioStatusListener);
            }

            @Override
            public void release() {
            }
        });
    }

    /**
     * 根据点击的控件 ID 直接调用 MusicManager 的播放控制
     * @param id 点击的控制按钮 ViewId
     * @param currentRecord 当前播放记录
     */
    public final void dispatchPlayerControl(int id, PlayerHistoryRecordBean currentRecord) {
        // Direct-control path. Jumps reset auto-scroll and are tracked, skips are refused with a
        // toast during read playback, and play goes through playOrPauseFromRecord.
        FragmentActivity activity = getActiveActivity();
        if (activity == null)
            return;

        boolean isReadPlayback = currentRecord != null && !TextUtils.isEmpty(currentRecord.getReadId());
        Bundle bundle = new Bundle();
        boolean networkConnected = NetworkUtils.isNetworkConnected();
        boolean isNetAvailable = NetworkUtils.isNetworkAvailable();

        if (id == R.id.player_reverse15_rl) {
            if (currentRecord != null) {
                EventTracker.getInstance().trackRewind15(currentRecord.getContentId(), currentRecord.getArticleId());
            }
            resetScrollState();
            MusicManager.getInstance().fallBack15();
        } else if (id == R.id.player_last_chapter_rl) {
            if (isReadPlayback) {
                showShadowToast(activity, "已经是第一条", 500L);
                return;
            }
            MusicManager.getInstance().skipToPrevious();
        } else if (id == R.id.player_play) {
            playOrPauseFromRecord(currentRecord, isReadPlayback, bundle, networkConnected, isNetAvailable);
        } else if (id == R.id.player_next_chapter_rl) {
            if (isReadPlayback) {
                showShadowToast(activity, "已经是最后一条", 500L);
                return;
            }
            MusicManager.getInstance().skipToNext();
        } else if (id == R.id.player_forward15_rl) {
            if (currentRecord != null) {
                EventTracker.getInstance().trackFastForward15(currentRecord.getContentId(), currentRecord.getArticleId());
            }
            resetScrollState();
            MusicManager.getInstance().forward15();
        }
    }

    public static void playOrPauseFromRecord(PlayerHistoryRecordBean currentRecord, boolean isReadPlayback,
            Bundle bundle, boolean networkConnected, boolean isNetAvailable) {
        // With a network or live playback, plain items toggle directly and read playback toggles
        // with a full bundle. Offline, a plain item resends a play command and read playback shows
        // a network error toast.
        if ((networkConnected && isNetAvailable) || MusicManager.getInstance().isMediaPlaying()) {
            if (!isReadPlayback) {
                MusicManager.getInstance().onPlayOrPause();
            } else {
                bundle.putBoolean("isFromArt", !TextUtils.isEmpty(currentRecord.getArtId()));
                bundle.putString("readId", currentRecord.getReadId());
                int listenTime = (int) (currentRecord.getArticleProgress() / 1000L);
                int duration = (int) (currentRecord.getArticleDuration() / 1000L);
                int loadedState = duration == 0 ? 0 : (int) ((listenTime * 1.0f / duration) * 100);
                bundle.putInt("listen_time", listenTime);
                bundle.putInt("customPercent", loadedState);

                bundle.putString("content_id", currentRecord.getContentId());
                bundle.putString("article_id", currentRecord.getArticleId());
                if (TextUtils.equals("0", currentRecord.getContentType())) {
                    bundle.putString("contentType", "0");
                } else {
                    bundle.putString("library_id", currentRecord.getLibraryId());
                    bundle.putString("library_article_id", currentRecord.getLibraryArticleId());
                    bundle.putString("chapter_id", currentRecord.getChapterId());
                    bundle.putString("host_id", currentRecord.getHostId());
                    bundle.putString("contentType", "1");

                    String currVoiceCode;
                    ArticleBean currArticle = MusicManager.getInstance().getCurrentArticleBean();
                    if (currArticle == null) {
                        currVoiceCode = "";
                    } else {
                        currVoiceCode = currArticle.resolveAiVoiceCode();
                    }
                    if (!TextUtils.isEmpty(currVoiceCode)) {
                        bundle.putString("voice_code", currVoiceCode);
                    }
                }

                MusicManager.getInstance().onPlayOrPause(bundle);
            }

        } else if (!isReadPlayback) {
            bundle.putBoolean("isFromArt", !TextUtils.isEmpty(currentRecord.getArtId()));
            bundle.putString("readId", currentRecord.getReadId());
            int listenTime = (int) (currentRecord.getArticleProgress() / 1000L);
            int duration = (int) (currentRecord.getArticleDuration() / 1000L);
            int loadedState = duration == 0 ? 0 : (int) ((listenTime * 1.0f / duration) * 100);
            bundle.putInt("listen_time", listenTime);
            bundle.putInt("customPercent", loadedState);

            // This raw content type is replaced just below by "0" or "1", so the service sees only
            // those two values.
            bundle.putString("contentType", currentRecord.getContentType());
            bundle.putString("content_id", currentRecord.getContentId());
            bundle.putString("article_id", currentRecord.getArticleId());
            if (TextUtils.equals("0", currentRecord.getContentType())) {
                bundle.putString("contentType", "0");
            } else {
                bundle.putString("library_id", currentRecord.getLibraryId());
                bundle.putString("library_article_id", currentRecord.getLibraryArticleId());
                bundle.putString("chapter_id", currentRecord.getChapterId());
                bundle.putString("host_id", currentRecord.getHostId());
                bundle.putString("contentType", "1");

                String currVoiceCode;
                ArticleBean currArticle = MusicManager.getInstance().getCurrentArticleBean();
                if (currArticle == null) {
                    currVoiceCode = "";
                } else {
                    currVoiceCode = currArticle.resolveAiVoiceCode();
                }
                if (!TextUtils.isEmpty(currVoiceCode)) {
                    bundle.putString("voice_code", currVoiceCode);
                }
            }
            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
        } else {
            ToastUtil.showToastReusing("网络错误");
        }
    }

    /**
     * Throws on the first null view, so callers wrap their view updates in try/catch and skip the
     * update if any view is missing.
     */
    public void checkViews(View... views) throws Exception {
        for (View view : views) {
            checkViewInstance(view);
        }
    }

    public void checkViewInstance(View view) throws Exception {
        if (view == null) {
            throw new Exception("The view can not be null at checkViewInstance");
        }
    }
}
