/*
 * Runs the mindfulness screen: a three-page pager for free practice, guided practice and review
 * under a blurred tab bar, plus a full-screen overlay that runs a timed session. A child page
 * starts a session through onPracticeStart or onArticlePlay. Both set practiceType and
 * durationSeconds, ask MindfulnessManagerCompat to play audio, and call startPractice, which shows
 * the overlay, starts the breathing pulse and posts tick once a second. tick advances
 * elapsedSeconds from the real clock, updates the countdown, sends progress reports and calls
 * completePractice when the duration is reached. Completion submits a practice record for a
 * logged-in user; for a guest it keeps a PracticeSession, which syncPendingSession submits after a
 * later index load. Ticks run on a main-looper Handler and every Rx result is observed on the main
 * thread, so the session fields are read and written on that thread.
 */
package app.fragment;

import app.api2.ContentApi;
import app.api2.MindfulnessRepository;
import app.common.ArticleRecordDebug;
import app.common.ResourceUtils;
import app.config.AppConfig;
import app.ui.list.BaseFragment;
import app.user.UserSession;
import app.util.AesUtil;
import app.util.MindfulnessAudioCache;
import app.util.ScreenUtils2;
import app.util.SloganProvider;
import app.util.ToastUtil;
import app.share3.MindfulnessShareView;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elrelor.android.R;
import com.elrelor.android.entity.MindfulnessIndexEntity;
import com.elrelor.android.entity.params.ArticalRecordParams;
import com.elrelor.android.entity.params.ShareParams;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MindfulnessTabTitleView;
import com.elrelor.android.newFramework.widget.TabDividerNavigator;
import com.elrelor.android.newFramework.widget.mindfulness.MindfulnessResultContentView;
import com.elrelor.android.service.mindfulnessservice.apicompat.client.MindfulnessManagerCompat;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.dialog.BookShareDialog;
import com.elrelor.android.view.widget.view.NoScrollViewPager;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Page host and session controller in one: the child pages call back into it to start sessions,
 * and it owns the timer, overlay, dialogs and network subscriptions for the life of its view.
 */
@SuppressLint("NonConstantResourceId")
public class MindfulnessPracticeFragment
        extends BaseFragment
        implements MindfulnessFreePracticeFragment.OnPracticeListener, MindfulnessGuideFragment.OnArticlePlayListener {

    /**
     * Session kinds stored in practiceType; TYPE_NONE means no session is running, and most
     * session methods return early on it.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_FREE = 1;
    public static final int TYPE_GUIDE = 2;
    /**
     * Minimum gap in elapsed seconds between two interval progress reports in reportProgress,
     * measured from the last report of any kind.
     */
    public static final int BELL_INTERVAL_THRESHOLD_SECONDS = 180;
    /**
     * Percent at which reportProgress sends its one near-completion report; with a 600 s duration
     * that first happens at 588 s, since 588 * 100 / 600 = 98.
     */
    public static final int COMPLETE_PERCENT = 98;
    /**
     * Length of one breathing cycle of the circle; the animator repeats it without end while it
     * runs.
     */
    public static final long PULSE_DURATION_MS = 9400L;

    /**
     * Width the result card is laid out for; narrower screens scale the card down in
     * computeLayoutMetrics.
     */
    public static final float DESIGN_WIDTH_DP = 353f;
    public static final float PAGE_MARGIN_DP = 22f;
    /**
     * Both scale bounds are 1, so the circle rests at its natural size and the result card is
     * never scaled up.
     */
    public static final float SCALE_MIN = 1f;
    public static final float SCALE_MAX = 1f;

    /**
     * Pulse phases as fractions of the 9400 ms cycle: grow until 0.42 (3948 ms), hold at 1.15
     * until 0.5 (4700 ms), shrink until 0.92 (8648 ms), then rest at 1 for the last 752 ms.
     */
    public static final float PULSE_PEAK_SCALE = 1.15f;
    public static final float PULSE_PEAK_START = 0.42f;
    public static final float PULSE_HOLD_START = 0.5f;
    public static final float PULSE_PEAK_END = 0.92f;

    /**
     * Text and fallback images for the book share dialog; the fallback images are used only when
     * the index data gives no http link.
     */
    public static final String SHARE_TITLE = "正念练习";
    public static final String SHARE_SUBJECT = "正念，世俗时代的精神修炼";
    public static final String DEFAULT_SHARE_IMAGE = "https://cdn.mindful.example/e43fd982-65ad-4e0d-beef-8fd0dbd6df78.jpg";
    public static final String DEFAULT_POSTER_IMAGE = "https://cdn.mindful.example/519742b9-3dd4-46d4-b86d-8efad5b926b5.jpg";

    /**
     * Blur settings for the tab bar; the overlay color string goes through Color.parseColor in
     * setupBlur, so it must stay in a form that method accepts.
     */
    public static final float BLUR_RADIUS_DP = 20f;
    public static final String BLUR_OVERLAY_COLOR = "#1F9ECCFC";
    /**
     * Tab labels in the same order as the pages added in initData2: free practice, guided
     * practice, review.
     */
    public static final String[] TAB_TITLES = new String[]{"自由练习", "引导练习", "回顾"};
    public static final float EPSILON = 0.0001f;
    /**
     * Tag for the session log lines, which log writes at error level.
     */
    public static final String LOG_TAG = "MindfulnessBellDebug";
    public static final boolean DEBUG_ENABLED = false;

    public NoScrollViewPager viewPager;
    public BlurTarget blurTarget;
    public BlurView blurView;
    public View systemBarView;
    public MagicIndicator navIndicator;
    public View practiceOverlay;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView circleView;
    public TextView timerView;
    public TextView quoteView;
    public View runningButton;
    public LinearLayout pauseActions;
    public TextView endButton;
    public View resumeButton;

    /**
     * Child pages in pager order; the same list instance is handed to PracticePagerAdapter and
     * walked by applyIndexData.
     */
    public final List<Fragment> fragments = new ArrayList<>();
    /**
     * Every Rx subscription started here, kept until onDestroyView unsubscribes and clears them.
     */
    public final List<Subscription> subscriptions = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so handler.removeCallbacks(tickRunnable) in stopPracticeTicker
     * cancels exactly the queued tick.
     */
    public final Runnable tickRunnable = this::tick;
    /**
     * Point-symmetric ease-in-out curve used by lerpScale; an input of 0.5 yields 0.5, so each
     * grow and shrink phase is half done at its midpoint.
     */
    public final TimeInterpolator interpolator = new PathInterpolator(
            0.37f,
            0f,
            0.63f,
            1f
    );

    /**
     * The result, login, locked and exit prompts all share resultDialog, so showing one closes any
     * other.
     */
    public CommonBottomShareDialog shareDialog;
    public BookShareDialog bookShareDialog;
    public ReusableDialog resultDialog;

    /**
     * Last loaded index data; null until the first fetch succeeds, and the share and label helpers
     * fall back when it is null.
     */
    public MindfulnessIndexEntity indexData;
    /**
     * Slogan shown on the overlay and result card; replaced by a fresh random pick each time index
     * data is applied.
     */
    public MindfulnessIndexEntity.GuidedSlogan guidedSlogan;
    /**
     * Article of the current guided session, or of the locked prompt being shown; cleared for free
     * practice and on reset.
     */
    public MindfulnessIndexEntity.ArticleData articleData;
    public ValueAnimator pulseAnimator;
    /**
     * Result card of the last completed session; once set it is reused by previews and share
     * dialogs until a later completion replaces it.
     */
    public PendingResult pendingResult;
    /**
     * Finished session of a guest, waiting for login; only the latest is kept.
     */
    public PracticeSession pendingSession;

    public int practiceType = TYPE_NONE;
    /**
     * Session length and seconds counted so far; tick never lets elapsedSeconds pass
     * durationSeconds.
     */
    public int durationSeconds;
    public int elapsedSeconds;
    /**
     * Free-practice bell interval in seconds after normalizeBellInterval; 0 means no interval
     * bell, which is what guided sessions use.
     */
    public int bellIntervalSeconds;
    public int nextBellSeconds;
    /**
     * Elapsed value at the last progress report, and the seconds counted since then, which go out
     * as contentListenTime with the next report.
     */
    public int lastRecordedSeconds;
    public int unrecordedSeconds;
    /**
     * Realtime clock value from which the next tick measures its gap; startTicker resets it, so
     * paused time is not counted.
     */
    public long lastTickRealtime;
    public boolean paused;
    /**
     * Set once the 98 percent report is sent, so that report goes out only once per session.
     */
    public boolean ninetyEightRecorded;
    /**
     * True while a pending session is being submitted, so overlapping index loads do not submit it
     * twice.
     */
    public boolean syncingSession;
    public boolean sessionEnded;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mindfulness_container;
    }

    @Override
    public void restoreState(Bundle b) {
        super.restoreState(b);
        // Sizes the spacer under the status bar to the bar's height.
        systemBarView.getLayoutParams().height = getStatusBarHeight();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        viewPager = rootView.findViewById(R.id.mindfulness_vp);
        blurTarget = rootView.findViewById(R.id.mindfulness_title_blur_target);
        blurView = rootView.findViewById(R.id.mindfulness_title_blur_view);
        systemBarView = rootView.findViewById(R.id.mindfulness_system_bar);
        navIndicator = rootView.findViewById(R.id.mindfulness_nav_bar);
        practiceOverlay = rootView.findViewById(R.id.mindfulness_practice_overlay);
        titleView = rootView.findViewById(R.id.practice_title);
        subtitleView = rootView.findViewById(R.id.practice_subtitle);
        circleView = rootView.findViewById(R.id.practice_circle);
        timerView = rootView.findViewById(R.id.practice_timer);
        quoteView = rootView.findViewById(R.id.practice_quote);
        runningButton = rootView.findViewById(R.id.practice_running_btn);
        pauseActions = rootView.findViewById(R.id.practice_pause_actions);
        endButton = rootView.findViewById(R.id.practice_end_btn);
        resumeButton = rootView.findViewById(R.id.practice_resume_btn);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The running button pauses; while paused, resume continues and the end button asks
        // whether to leave without saving.
        runningButton.setOnClickListener(v -> pausePractice());
        resumeButton.setOnClickListener(v -> resumePractice());
        endButton.setOnClickListener(v -> showExitPrompt());
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public void initData2(Bundle b) {
        super.initData2(b);
        // Page order must match TAB_TITLES; indexes 1 and 2 are used elsewhere for the guided and
        // review pages.
        fragments.add(MindfulnessFreePracticeFragment.newInstance());
        fragments.add(MindfulnessGuideFragment.newInstance());
        fragments.add(MindfulnessReviewFragment.newInstance());
        viewPager.setAdapter(new PracticePagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setCanScroll(true);
        // Keeps all three pages alive, so none is recreated while swiping between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Tabs are set up after the adapter because ViewPagerHelper.bind in setupTabs ties the
        // indicator to this pager.
        setupTabs();
        setupBlur();
        // Opens on the guided-practice page without animation.
        viewPager.setCurrentItem(1, false);
        hideIncludePadding();
        // Starts with the overlay hidden, the running controls shown and the timer at 00:00.
        setPracticeOverlayVisible(false);
        setPausedUi(false);
        updateCountdown(0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads index data on every start, which also retries a pending session for a user who
        // has just logged in.
        fetchIndexData();
    }

    @Override
    public void onDestroyView() {
        log("onDestroyView, elapsed=" + elapsedSeconds + ", duration=" + durationSeconds + ", type=" + practiceType + ", nextBell=" + nextBellSeconds + ", now=" + SystemClock.elapsedRealtime());
        // Tears down everything tied to the view: the screen flag, the queued tick, the pulse, all
        // service playback, the dialogs and the subscriptions, so a session does not outlive the
        // view.
        setKeepScreenOn(false);
        stopPracticeTicker();
        stopPulseAnimation(true);
        if (getContext() != null) MindfulnessManagerCompat.getInstance().stopAll(getContext());
        dismissResultDialog();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
        dismissBookShareDialog();
        unsubscribeAll();
        super.onDestroyView();
    }

    @Override
    public void onPracticeStart(int totalSeconds, int bellIntervalSeconds) {
        // A zero or negative length is ignored before any state changes.
        if (totalSeconds <= 0) return;

        log("start free practice, duration=" + totalSeconds + ", bellInterval=" + bellIntervalSeconds + ", now=" + SystemClock.elapsedRealtime());
        // Audio source order: a cached copy of the remote silent audio, then the remote URL
        // itself, and only when no remote URL is known the path from getSilentAudioPath.
        String remoteAudioUrl = indexData != null && indexData.getAudioData() != null ? indexData.getAudioData().getSilentAudioSrc() : "";
        log("main silent audio remote=" + remoteAudioUrl);
        String audioPath = MindfulnessAudioCache.getCachedSilentAudioPath(requireContext(), remoteAudioUrl);
        if (TextUtils.isEmpty(audioPath)) {
            audioPath = TextUtils.isEmpty(remoteAudioUrl) ? MindfulnessAudioCache.getSilentAudioPath(requireContext()) : remoteAudioUrl;
        }
        log("main free practice audio source=" + audioPath);
        // Clears any article left from a guided session or locked prompt, so records and result
        // cards treat this as free practice.
        articleData = null;
        practiceType = TYPE_FREE;
        durationSeconds = totalSeconds;
        // The normalized interval is stored in both the parameter and the field, and
        // nextBellSeconds starts at the first interval. For a 600 s session, an interval of 120
        // stays 120, while 600 or more becomes 0.
        bellIntervalSeconds = normalizeBellInterval(bellIntervalSeconds, durationSeconds);
        this.bellIntervalSeconds = bellIntervalSeconds;
        this.nextBellSeconds = bellIntervalSeconds;
        // Local state and the overlay start before the service is asked to play, so the ticker and
        // the start report already use the new duration.
        startPractice();
        // The start, interval and end bowl sounds go to the service together with the interval;
        // tick itself plays no sound.
        MindfulnessManagerCompat.getInstance().startFreePractice(
                requireContext(),
                audioPath,
                durationSeconds,
                bellIntervalSeconds,
                MindfulnessAudioCache.getStartBowlAudioPath(requireContext()),
                MindfulnessAudioCache.getIntervalBowlAudioPath(requireContext()),
                MindfulnessAudioCache.getEndBowlAudioPath(requireContext()),
                1f,
                "自由练习",
                "练习进行中",
                getShareImage(null)
        );
        log("request service controlled free practice, elapsed=" + elapsedSeconds + ", duration=" + durationSeconds + ", interval=" + this.bellIntervalSeconds + ", now=" + SystemClock.elapsedRealtime());
    }

    @Override
    public void onArticlePlay(MindfulnessIndexEntity.ArticleData article, int position, boolean local) {
        if (article == null) {
            return;
        }
        // Guests are sent to login and no session starts.
        if (!UserSession.isLoggedIn()) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LoginOrRegisterActivity.launch(activity);
            }
            return;
        }
        // When the local flag is false, the article is remembered and the locked prompt is shown;
        // its button opens the book for the first content id.
        if (!local) {
            articleData = article;
            showLockedPrompt();
            return;
        }
        // The article needs both a playable http URL and a positive whole-second duration;
        // otherwise a toast is shown and no session state changes.
        String audioUrl = resolveAudioUrl(article);
        if (TextUtils.isEmpty(audioUrl)) {
            ToastUtil.showToastReusing("暂无可播放音频");
            return;
        }
        int seconds = parseDurationSeconds(article.getDuration());
        if (seconds <= 0) {
            ToastUtil.showToastReusing("暂无练习时长");
            return;
        }
        articleData = article;
        practiceType = TYPE_GUIDE;
        durationSeconds = seconds;
        // Guided sessions have no interval bell.
        bellIntervalSeconds = 0;
        nextBellSeconds = 0;
        startPractice();
        String title = getArticleTitle(article);
        // The notification title falls back to a generic label when the article has neither title
        // nor prefix.
        MindfulnessManagerCompat.getInstance().startMain(
                requireContext(),
                audioUrl,
                false,
                1f,
                TextUtils.isEmpty(title) ? "引导练习" : title,
                "练习进行中",
                getShareImage(article)
        );
    }

    public boolean handleBackPress() {
        // Returns true when the press was consumed: during a session it opens the exit prompt
        // instead of leaving, and the ticker keeps running while the prompt is open.
        if (practiceOverlay.getVisibility() == View.VISIBLE) {
            showExitPrompt();
            return true;
        }
        return false;
    }

    public void onShareRequested() {
        showBookShareDialog();
    }

    public final void setupTabs() {
        // Builds the tab bar: each title switches the pager on tap, the indicator is a fixed 23 dp
        // white line, and dividers are drawn between titles.
        TabDividerNavigator navigator = new TabDividerNavigator(requireContext());
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                MindfulnessTabTitleView titleView = new MindfulnessTabTitleView(context) {
                    @Override
                    public void onDeselected(int index, int total) {
                        super.onDeselected(index, total);
                        // Deselected tabs use the same blue as the selected tab at about 70
                        // percent alpha.
                        setTextColor(0xB2336E9C);
                    }

                    @Override
                    public void onSelected(int index, int total) {
                        super.onSelected(index, total);
                        setTextColor(0xFF336E9C);
                    }
                };
                titleView.setText(TAB_TITLES[index]);
                titleView.setTextSize(15);
                int horizontal = net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 17.0);
                titleView.setPadding(horizontal, 0, horizontal, 0);
                titleView.setNormalColor(0xB2336E9C);
                titleView.setSelectedColor(ResourceUtils.getColor(R.color.color_bg_28354A));
                titleView.setGravity(Gravity.CENTER);
                titleView.setIncludeFontPadding(false);
                titleView.setOnClickListener(v -> selectItem(index, titleView));
                return titleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 23.0));
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 2.0));
                indicator.setYOffset(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 6.0));
                indicator.setColors(Color.WHITE);
                return indicator;
            }

            private void selectItem(int index, View view) {
                viewPager.setCurrentItem(index, true);
            }
        });
        navIndicator.setNavigator(navigator);
        navigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        navigator.getTitleContainer().setDividerPadding(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(requireContext(), 16.0));
        navigator.setDividerDrawableByRes(R.drawable.shape_mindfulness_tab_splitter);
        // Keeps indicator and pager in step: swiping moves the indicator, and taps set the pager
        // item through selectItem.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(navIndicator, viewPager);
        // Centering is posted, so it runs after the titles have been measured.
        navIndicator.post(() -> centerTitleContainer(navigator));
    }

    // Pads the title row so the tabs are centred inside the indicator bar.
    public final void centerTitleContainer(TabDividerNavigator navigator) {
        LinearLayout titleContainer = navigator.getTitleContainer();
        // Skips while the indicator has no width, which means layout has not happened yet.
        if (titleContainer == null || navIndicator.getWidth() <= 0) {
            return;
        }
        int totalWidth = 0;
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            totalWidth += titleContainer.getChildAt(i).getMeasuredWidth();
        }
        // Splits the spare width evenly: an indicator 360 px wide with titles totalling 240 px
        // gets 60 px on each side, and titles wider than the bar get no padding.
        int horizontalPadding = Math.max(0, (navIndicator.getWidth() - totalWidth) / 2);
        // Leaves the layout alone when the padding is already right, so repeated calls do not
        // request another layout pass.
        if (titleContainer.getPaddingLeft() == horizontalPadding && titleContainer.getPaddingRight() == horizontalPadding) {
            return;
        }
        titleContainer.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        titleContainer.requestLayout();
    }

    public final void setupBlur() {
        View rootView = getView();
        // The root background clears each blur frame; with no root view yet it is null.
        Drawable windowBackground = rootView == null ? null : rootView.getBackground();
        blurView.setBlurAutoUpdate(true);
        blurView.setupWith(blurTarget, 4f, false)
                .setFrameClearDrawable(windowBackground)
                .setOverlayColor(Color.parseColor(BLUR_OVERLAY_COLOR))
                .setBlurRadius(BLUR_RADIUS_DP);
    }

    public final void hideIncludePadding() {
        // Drops the extra font padding above and below the timer digits.
        timerView.setIncludeFontPadding(false);
    }

    public final void startPractice() {
        // Shared start path for both session kinds; callers must set practiceType and
        // durationSeconds first.
        dismissResultDialog();
        setKeepScreenOn(true);
        // Counters reset before the first report, so reportProgress(true) below sees
        // elapsedSeconds 0 and names it the start event.
        elapsedSeconds = 0;
        lastRecordedSeconds = 0;
        unrecordedSeconds = 0;
        ninetyEightRecorded = false;
        // The overlay must be visible before setPausedUi(false), which starts the pulse only while
        // the overlay is showing.
        setPracticeOverlayVisible(true);
        setPausedUi(false);
        updateQuote();
        updateCountdown(durationSeconds);
        startTicker();
        reportProgress(true);
        onPracticeStarted();
    }

    public final void completePractice() {
        // Reached from tick once elapsedSeconds reaches durationSeconds; does nothing when no
        // session is active.
        if (practiceType == TYPE_NONE) return;
        log("complete practice, elapsed=" + elapsedSeconds + ", duration=" + durationSeconds + ", type=" + practiceType + ", now=" + SystemClock.elapsedRealtime());
        stopPracticeTicker();
        // Free practice is completed through the service, which received the end bowl sound at
        // start; guided playback is just stopped.
        if (practiceType == TYPE_FREE) {
            log("request service complete free practice, elapsed=" + elapsedSeconds + ", duration=" + durationSeconds + ", now=" + SystemClock.elapsedRealtime());
            MindfulnessManagerCompat.getInstance().completeFreePractice(requireContext());
        }
        else MindfulnessManagerCompat.getInstance().stop(requireContext());
        // The final forced report is sent while elapsedSeconds still equals durationSeconds, so
        // buildEventName names it the complete event.
        reportProgress(true);
        // The result, the record and the saved session are all built before resetPracticeState,
        // which clears the type, duration and article they read.
        pendingResult = buildPendingResult();
        boolean loggedIn = UserSession.isLoggedIn();
        if (loggedIn) {
            submitPracticeRecord();
        } else {
            savePendingSession();
        }
        // The type is kept aside because the reset sets practiceType to TYPE_NONE.
        int type = practiceType;
        resetPracticeState();
        setPracticeOverlayVisible(false);
        // Guests get a login prompt while their session waits in pendingSession; logged-in users
        // see the result card.
        if (!loggedIn) {
            showLoginPrompt();
        } else if (type != TYPE_NONE) {
            showResultPreview();
        }
    }

    public final void exitPracticeWithoutReport() {
        // Leaves a session with no progress report, record or result card; stopAll ends all
        // service playback, not just the current session.
        log("exit practice without report, elapsed=" + elapsedSeconds + ", duration=" + durationSeconds + ", type=" + practiceType + ", now=" + SystemClock.elapsedRealtime());
        stopPracticeTicker();
        MindfulnessManagerCompat.getInstance().stopAll(requireContext());
        resetPracticeState();
        setPracticeOverlayVisible(false);
    }

    public final void pausePractice() {
        // Ignored when idle or already paused, so repeated taps send one pause and one forced
        // report.
        if (practiceType == TYPE_NONE || paused) return;
        log("pause practice, elapsed=" + elapsedSeconds + ", nextBell=" + nextBellSeconds + ", now=" + SystemClock.elapsedRealtime());
        stopPracticeTicker();
        // The paused UI pauses the pulse rather than resetting it, so it continues from the same
        // scale on resume.
        setPausedUi(true);
        MindfulnessManagerCompat.getInstance().pause(requireContext());
        // The forced report sends the seconds counted so far; unless the session is at 0 s, at 98
        // percent or due an interval report, buildEventName names it the force event.
        reportProgress(false);
    }

    public final void resumePractice() {
        if (practiceType == TYPE_NONE || !paused) return;
        log("resume practice, elapsed=" + elapsedSeconds + ", nextBell=" + nextBellSeconds + ", now=" + SystemClock.elapsedRealtime());
        setPausedUi(false);
        MindfulnessManagerCompat.getInstance().resume(requireContext());
        // startTicker takes a fresh clock reading, so the time spent paused is not added on the
        // next tick.
        startTicker();
    }

    public final void tick() {
        // A tick that runs after a pause or reset leaves the state unchanged and posts no further
        // tick.
        if (practiceType == TYPE_NONE || paused) {
            log("tick skipped, type=" + practiceType + ", paused=" + paused + ", elapsed=" + elapsedSeconds + ", nextBell=" + nextBellSeconds + ", now=" + SystemClock.elapsedRealtime());
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long deltaMillis = now - lastTickRealtime;
        // Whole seconds since the last tick, never less than 1: a 980 ms gap counts 1 with nothing
        // carried, and a 2350 ms gap after a stall counts 2.
        int delta = Math.max(1, (int) (deltaMillis / 1000L));
        // The leftover milliseconds of a gap of a second or more are carried into the next tick.
        lastTickRealtime = deltaMillis >= 1000L ? now - deltaMillis % 1000L : now;
        int previous = elapsedSeconds;
        // elapsedSeconds is capped at durationSeconds, so unrecordedSeconds gets the real increase
        // rather than delta on the last tick.
        elapsedSeconds = Math.min(durationSeconds, elapsedSeconds + delta);
        unrecordedSeconds += Math.max(0, elapsedSeconds - previous);
        if (practiceType == TYPE_FREE) {
            log("tick, deltaMs=" + deltaMillis + ", deltaSeconds=" + delta + ", elapsed=" + elapsedSeconds + ", nextBell=" + nextBellSeconds + ", duration=" + durationSeconds + ", now=" + now);
        }
        updateCountdown(durationSeconds - elapsedSeconds);
        reportProgress(false);
        // Completion is checked after the countdown and report, so 00:00 is shown and a due 98
        // percent report goes out before the complete one.
        if (elapsedSeconds >= durationSeconds) {
            completePractice();
            return;
        }
        // The next tick is posted only while the session continues.
        handler.postDelayed(tickRunnable, 1000L);
    }

    public final void startTicker() {
        // Removes any queued tick first, so a resume or restart never leaves two tick chains
        // running.
        stopPracticeTicker();
        lastTickRealtime = SystemClock.elapsedRealtime();
        log("start ticker, elapsed=" + elapsedSeconds + ", nextBell=" + nextBellSeconds + ", lastTickRealtime=" + lastTickRealtime);
        handler.postDelayed(tickRunnable, 1000L);
    }

    public final void stopPracticeTicker() {
        // Also logs which method stopped the ticker, through getBellDebugCaller.
        log("stop ticker, elapsed=" + elapsedSeconds + ", nextBell=" + nextBellSeconds + ", type=" + practiceType + ", paused=" + paused + ", caller=" + getBellDebugCaller() + ", now=" + SystemClock.elapsedRealtime());
        handler.removeCallbacks(tickRunnable);
    }

    public final void setPausedUi(boolean pausedState) {
        // Only place that sets the paused flag; both branches switch the overlay controls, and
        // only the running branch may start the pulse.
        paused = pausedState;
        if (pausedState) {
            stopPulseAnimation(false);
            titleView.setText("暂停练习");
            subtitleView.setVisibility(View.GONE);
            runningButton.setVisibility(View.GONE);
            pauseActions.setVisibility(View.VISIBLE);
            return;
        }
        // The pulse starts only during a session with the overlay showing, so the
        // setPausedUi(false) call in initData2 does not animate.
        if (practiceType != TYPE_NONE && practiceOverlay.getVisibility() == View.VISIBLE) {
            startPulseAnimation();
        }
        titleView.setText("专注中");
        subtitleView.setText("请保持手机屏幕常亮");
        subtitleView.setVisibility(View.VISIBLE);
        runningButton.setVisibility(View.VISIBLE);
        pauseActions.setVisibility(View.GONE);
    }

    public final void setPracticeOverlayVisible(boolean visible) {
        // Overlay and pager are shown alternately; hiding the overlay also resets the pulse to
        // scale 1.
        practiceOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        navIndicator.setVisibility(visible ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (!visible) {
            stopPulseAnimation(true);
        }
    }

    public final void updateCountdown(int seconds) {
        // Does nothing before the timer view is bound.
        if (timerView == null) {
            return;
        }
        timerView.setText(formatClock(Math.max(0, seconds)));
    }

    public final String formatClock(int seconds) {
        // Minutes are not wrapped into hours: 754 s gives 12:34, 3725 s gives 62:05, and negative
        // input shows 00:00.
        int safeSeconds = Math.max(0, seconds);
        int minutes = safeSeconds / 60;
        int remainSeconds = safeSeconds % 60;
        return String.format("%02d:%02d", minutes, remainSeconds);
    }

    public final void updateQuote() {
        // The chosen slogan comes first, then the index quote, then an empty line.
        String slogan = (guidedSlogan != null && !TextUtils.isEmpty(guidedSlogan.getText())) ? guidedSlogan.getText() : (indexData == null || TextUtils.isEmpty(indexData.getQuote()) ? "" : indexData.getQuote());
        quoteView.setText(slogan);
    }

    public final void startPulseAnimation() {
        // Creates the animator lazily, resumes it when paused, and otherwise starts it only if it
        // has not started, so repeated calls never restart a running cycle.
        if (circleView == null) {
            return;
        }
        if (pulseAnimator == null) {
            pulseAnimator = createPulseAnimator();
        }
        if (pulseAnimator.isPaused()) {
            pulseAnimator.resume();
            return;
        }
        if (!pulseAnimator.isStarted() && !pulseAnimator.isRunning()) {
            pulseAnimator.start();
        }
    }

    public final void stopPulseAnimation(boolean reset) {
        // With reset, the animator is cancelled and dropped, so the next start builds a fresh one
        // from progress 0; without reset, it is only paused.
        if (pulseAnimator != null) {
            if (reset) {
                pulseAnimator.cancel();
                pulseAnimator = null;
            } else {
                pulseAnimator.pause();
            }
        }
        if (reset && circleView != null) {
            circleView.setScaleX(SCALE_MIN);
            circleView.setScaleY(SCALE_MIN);
        }
    }

    public final ValueAnimator createPulseAnimator() {
        // Drives a linear progress from 0 to 1 over each cycle; computePulseScale applies the
        // easing within each phase.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PULSE_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        MindfulnessPracticeFragment fragment = this;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Skips frames once the circle view is gone.
                if (fragment.circleView == null) return;
                float progress = (Float) animation.getAnimatedValue();
                float scale = computePulseScale(progress);
                fragment.circleView.setScaleX(scale);
                fragment.circleView.setScaleY(scale);
            }
        });
        return animator;
    }

    // Breathing curve: grow to the peak, hold it, shrink back, then rest until the cycle repeats.
    public final float computePulseScale(float progress) {
        // Example: progress 0.21 is half of the grow phase, and the eased half gives 1 + 0.15 *
        // 0.5 = 1.075; progress 0.71 is half of the shrink phase and gives the same 1.075.
        if (progress <= PULSE_PEAK_START) {
            return lerpScale(SCALE_MIN, PULSE_PEAK_SCALE, progress / PULSE_PEAK_START);
        }
        if (progress <= PULSE_HOLD_START) {
            return PULSE_PEAK_SCALE;
        }
        if (progress <= PULSE_PEAK_END) {
            return lerpScale(PULSE_PEAK_SCALE, SCALE_MIN, (progress - PULSE_HOLD_START) / (PULSE_PEAK_END - PULSE_HOLD_START));
        }
        return SCALE_MIN;
    }

    public final float lerpScale(float start, float end, float fraction) {
        // The fraction is clamped to 0..1 before easing, so values just outside a phase do not
        // overshoot the start or end scale.
        float position = Math.max(0f, Math.min(1f, fraction));
        return start + (end - start) * interpolator.getInterpolation(position);
    }

    public final void resetPracticeState() {
        // Returns to idle: clears the screen-on flag, resets the pulse and the session fields, and
        // shows 00:00; pendingResult, pendingSession and lastRecordedSeconds are left as they are.
        log("reset practice state, elapsed=" + elapsedSeconds + ", duration=" + durationSeconds + ", type=" + practiceType + ", nextBell=" + nextBellSeconds + ", now=" + SystemClock.elapsedRealtime());
        setKeepScreenOn(false);
        stopPulseAnimation(true);
        practiceType = TYPE_NONE;
        articleData = null;
        durationSeconds = 0;
        unrecordedSeconds = 0;
        elapsedSeconds = 0;
        bellIntervalSeconds = 0;
        nextBellSeconds = 0;
        ninetyEightRecorded = false;
        paused = false;
        updateCountdown(0);
    }

    // Reports listening progress on start/end, every few minutes, and once near completion.
    public final void reportProgress(boolean force) {
        // Reports only for a logged-in user during a session, and only when the index gives a
        // content id.
        if (!UserSession.isLoggedIn() || practiceType == TYPE_NONE) return;
        String contentId = getContentId3();
        if (TextUtils.isEmpty(contentId)) return;
        // Integer percent, rounded down and capped at 100: 587 of 600 s gives 97, and 588 gives
        // 98.
        int percent = durationSeconds > 0 ? Math.min(100, elapsedSeconds * 100 / durationSeconds) : 0;
        // An interval report is due once at least 180 s have passed since the last report; after
        // the start report at 0 s, the first is due at 180 s.
        boolean interval = elapsedSeconds > 0 && elapsedSeconds - lastRecordedSeconds >= BELL_INTERVAL_THRESHOLD_SECONDS;
        boolean near = !ninetyEightRecorded && percent >= COMPLETE_PERCENT;
        if (!force && !interval && !near) return;

        // The name is chosen before ninetyEightRecorded and lastRecordedSeconds change, and both
        // change before the request, so a failed request is not retried.
        String recordType = buildEventName(force, interval, near);
        if (near) {
            ninetyEightRecorded = true;
        }
        lastRecordedSeconds = elapsedSeconds;
        // listenTime is the total elapsed seconds, while contentListenTime is only the seconds
        // counted since the previous report.
        int contentListenTime = consumeUnrecordedSeconds();
        ArticalRecordParams params = new ArticalRecordParams()
                .setContentId(contentId)
                .setListenTime(String.valueOf(elapsedSeconds))
                .setContentListenTime(String.valueOf(contentListenTime))
                .setDuration(String.valueOf(durationSeconds));

        // Only guided sessions with an article send the article id and percent; free practice
        // sends an empty percent and the mindfulness flag.
        if (practiceType == TYPE_GUIDE && articleData != null) {
            params.setArticleId(articleData.getArticleId())
                    .setListenPercent(String.valueOf(percent));
        } else {
            params.setListenPercent("");
        }

        if (practiceType == TYPE_FREE) {
            params.setIsMindfulness("1");
        }
        long startTime = System.currentTimeMillis();
        // If the call completes without emitting a value, doOnCompleted still reports success with
        // a null value; the flag stops a normal emission from being reported twice.
        boolean[] completed = new boolean[]{false};
        addSubscription(ContentApi.submitArticleRecord(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    if (!completed[0]) ArticleRecordDebug.reportArticleRecord(params, null, null, "success", recordType, startTime, 1f, false);
                })
                .subscribe(
                value -> {
                    completed[0] = true;
                    ArticleRecordDebug.reportArticleRecord(params, value, null, "success", recordType, startTime, 1f, false);
                },
                e -> ArticleRecordDebug.reportArticleRecord(params, null, e, "failed", recordType, startTime, 1f, false)
        ));
    }

    public final String buildEventName(boolean force, boolean interval, boolean near) {
        // Checks run in priority order: complete (forced at full duration), start (forced at 0 s),
        // 98 percent, interval, then force or unknown. A pause at 300 s with the last report at
        // 180 s yields the force name.
        String type = practiceType == TYPE_GUIDE ? "guide" : "free";
        if (force && elapsedSeconds >= durationSeconds && durationSeconds > 0) return "mindfulness_" + type + "_complete";
        if (force && elapsedSeconds <= 0) return "mindfulness_" + type + "_start";
        if (near) return "mindfulness_" + type + "_98_percent";
        if (interval) return "mindfulness_" + type + "_interval";
        return force ? "mindfulness_" + type + "_force" : "mindfulness_" + type + "_unknown";
    }

    public final int consumeUnrecordedSeconds() {
        // Returns the count, never below 0, and zeroes it.
        int value = Math.max(0, unrecordedSeconds);
        unrecordedSeconds = 0;
        return value;
    }

    // Keeps a finished session so it can be submitted after the user logs in.
    public final void savePendingSession() {
        // Skips idle or zero-length sessions and guided ones with no article id; a later call
        // overwrites an earlier session.
        if (practiceType == TYPE_NONE || durationSeconds <= 0) return;
        String articleId = getArticleIdForRecord();
        if (practiceType == TYPE_GUIDE && TextUtils.isEmpty(articleId)) return;
        pendingSession = new PracticeSession(practiceType, durationSeconds, articleId);
    }

    public final void syncPendingSession() {
        // Runs after each index load and waits for login and for any submission already in flight.
        if (!UserSession.isLoggedIn() || syncingSession || pendingSession == null) return;
        PracticeSession session = pendingSession;
        // Invalid sessions are dropped, not kept for retry.
        if (session.type == TYPE_NONE || session.durationSeconds <= 0) {
            pendingSession = null;
            return;
        }
        if (session.type == TYPE_GUIDE && TextUtils.isEmpty(session.articleId)) {
            pendingSession = null;
            return;
        }
        Map<String, String> params = buildRecordParams(session.type, session.durationSeconds, session.articleId);
        // params is null only if the login check inside buildRecordParams fails, and the session
        // then stays pending.
        if (params == null) return;
        syncingSession = true;
        // On success the session is cleared only if it is still the same object, so a newer
        // session saved meanwhile stays pending; the reload then calls this method again with
        // nothing to send. On failure the session stays for the next load.
        recordPractice(params, false, () -> {
            syncingSession = false;
            if (pendingSession == session) {
                pendingSession = null;
            }
            fetchIndexData();
        }, () -> syncingSession = false);
    }

    public final void submitPracticeRecord() {
        // Direct record for a logged-in completion; recordPractice reloads the index after success
        // so the totals refresh.
        Map<String, String> params = buildRecordParams(practiceType, durationSeconds, getArticleIdForRecord());
        if (params == null) return;
        recordPractice(params, true, null, null);
    }

    public final void recordPractice(Map<String, String> params, boolean withMessage, Runnable onSuccess, Runnable onFail) {
        long startTime = System.currentTimeMillis();
        // The event name tells a direct completion from a delayed one for the debug reporter.
        String eventName = withMessage ? "mindfulness_practice_complete" : "mindfulness_pending_complete";
        boolean[] completed = new boolean[]{false};
        // As in reportProgress, an empty completion is reported as success once, but onSuccess and
        // the index reload run only when a value arrives.
        addSubscription(MindfulnessRepository.queryMindfulness(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> {
                    if (!completed[0]) onRecordSuccess(params, null, eventName, startTime);
                })
                .subscribe(
                value -> {
                    completed[0] = true;
                    onRecordSuccess(params, value, eventName, startTime);
                    if (onSuccess != null) onSuccess.run();
                    if (withMessage) fetchIndexData();
                },
                e -> {
                    onRecordFailure(params, e, eventName, startTime);
                    if (onFail != null) onFail.run();
                }
        ));
    }

    public final Map<String, String> buildRecordParams(int type, int duration, String articleId) {
        // Returns null for a guest, an idle type or a non-positive duration, and callers then send
        // nothing.
        if (!UserSession.isLoggedIn() || type == TYPE_NONE || duration <= 0) return null;
        Map<String, String> params = new ArrayMap<>();
        params.put("api_token", UserSession.getInstance().getApiToken().get());
        // Server type codes are 2 for guided and 1 for free; a free session without an article id
        // sends article_id 0, while a guided one without it sends no article_id.
        params.put("type", type == TYPE_GUIDE ? "2" : "1");
        params.put("duration", String.valueOf(duration));
        if (!TextUtils.isEmpty(articleId)) params.put("article_id", articleId);
        else if (type == TYPE_FREE) params.put("article_id", "0");
        return params;
    }

    public final String getArticleIdForRecord() {
        // Article id for a guided session, 0 for free practice, otherwise an empty string.
        if (practiceType == TYPE_GUIDE && articleData != null && !TextUtils.isEmpty(articleData.getArticleId())) {
            return articleData.getArticleId();
        }
        if (practiceType == TYPE_FREE) return "0";
        return "";
    }

    public final String getContentId3() {
        // Content id of the first content entry, or empty when none is loaded; reports, book
        // opening and share params all use it.
        if (indexData == null || indexData.getContentData().isEmpty()) return "";
        return indexData.getContentData().get(0).getContentId();
    }

    public final void showResultPreview() {
        // Uses pendingResult when a session has finished, otherwise a zero-length preview from
        // getResultSnapshot.
        dismissResultDialog();
        PendingResult result = getResultSnapshot();
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mindfulness_result_preview, null);
        bindResultView(dialogView, result);
        showDialogView(dialogView);
    }

    public final void bindResultView(View dialogView, PendingResult result) {
        FrameLayout container = dialogView.findViewById(R.id.mindfulness_result_container);
        ImageView dataBtn = dialogView.findViewById(R.id.mindfulness_result_data_btn);
        ImageView shareBtn = dialogView.findViewById(R.id.mindfulness_result_share_btn);
        MindfulnessResultContentView content = new MindfulnessResultContentView(requireContext());
        // The card is built in code each time and is scaled only when the screen is narrower than
        // the design width.
        content.bind(result.type, result.content);
        LayoutMetrics metrics = computeLayoutMetrics();
        if (metrics.scale < SCALE_MAX) {
            content.applyScale(metrics.scale);
        }
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // The container width is fixed to the computed width, and its height wraps the card.
        lp.width = metrics.width;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        container.setLayoutParams(lp);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(
                metrics.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        contentLp.gravity = Gravity.CENTER;
        // Clears the container so rebinding does not stack cards.
        container.removeAllViews();
        container.addView(content, contentLp);
        // Both buttons close the dialog first, since the review page or the share sheet takes its
        // place.
        dataBtn.setOnClickListener(v -> {
            dismissResultDialog();
            switchToResultTab();
        });
        shareBtn.setOnClickListener(v -> {
            dismissResultDialog();
            showShareDialog();
        });
    }

    // Fits the result card to the screen width, scaling it down below the design width.
    public final LayoutMetrics computeLayoutMetrics() {
        // Example: a 360 dp screen leaves 316 dp after two 22 dp margins, giving a scale of 316 /
        // 353 ≈ 0.895; a 411 dp screen gives 367 / 353, which is clamped to 1.
        int designWidth = ScreenUtils2.dpToPx(DESIGN_WIDTH_DP);
        int width = ScreenUtils2.getScreenWidth(requireContext()) - ScreenUtils2.dpToPx(PAGE_MARGIN_DP) * 2;
        float scale = designWidth > 0 ? Math.min(SCALE_MAX, width * 1.0f / designWidth) : SCALE_MAX;
        return new LayoutMetrics(width, scale);
    }

    public final void switchToResultTab() {
        // Page 2 is the review page in the order set by initData2.
        setPracticeOverlayVisible(false);
        viewPager.setCurrentItem(2, true);
    }

    public final void showLoginPrompt() {
        // The positive button closes the prompt and opens login; a pending session is sent on an
        // index load after login.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mindfulness_prompt_login, null);
        TextView positive = dialogView.findViewById(R.id.mindfulness_prompt_positive);
        positive.setOnClickListener(v -> {
            dismissResultDialog();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                LoginOrRegisterActivity.launch(activity);
            }
        });
        showDialogView(dialogView);
    }

    public final void showLockedPrompt() {
        // The positive button leads to openBook, which closes the prompt and opens the book for
        // the first content id.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mindfulness_prompt_locked, null);
        TextView positive = dialogView.findViewById(R.id.mindfulness_prompt_positive);
        positive.setOnClickListener(v -> openBook());
        showDialogView(dialogView);
    }

    public final void showExitPrompt() {
        // The negative button leaves without saving through exitPracticeWithoutReport; the
        // positive button only closes the prompt, and the session carries on.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_mindfulness_prompt_exit, null);
        TextView negative = dialogView.findViewById(R.id.mindfulness_prompt_negative);
        TextView positive = dialogView.findViewById(R.id.mindfulness_prompt_positive);
        negative.setOnClickListener(v -> {
            dismissResultDialog();
            exitPracticeWithoutReport();
        });
        positive.setOnClickListener(v -> dismissResultDialog());
        showDialogView(dialogView);
    }

    // Tapping outside the card closes the dialog; taps on the card itself are swallowed.
    public final void showDialogView(View contentView) {
        // Closes any earlier dialog first, so at most one prompt is open at a time.
        dismissResultDialog();
        contentView.setOnClickListener(v -> dismissResultDialog());
        View dialogCard = contentView.findViewById(R.id.mindfulness_dialog_card);
        // Result previews have no dialog card id, so their result container plays that role.
        if (dialogCard == null) {
            dialogCard = contentView.findViewById(R.id.mindfulness_result_container);
        }
        if (dialogCard != null) {
            dialogCard.setOnClickListener(v -> {});
        }
        Activity activity = getActivity();
        // When the activity is gone or finishing, nothing is shown and resultDialog stays null.
        if (activity == null || activity.isFinishing()) return;
        resultDialog = new ReusableDialog(activity, 0, true);
        resultDialog.setWrapContentGravity(Gravity.CENTER);
        resultDialog.setContentViewWithCancel(contentView, true);
        resultDialog.showDialog();
    }

    public final void dismissResultDialog() {
        // Closes and clears the shared dialog and drops the reference, so a second call does
        // nothing.
        if (resultDialog != null) {
            resultDialog.dismissDialog();
            resultDialog.dismissAndClear();
            resultDialog = null;
        }
    }

    public final void openBook() {
        dismissResultDialog();
        // Needs a content id from the index and a live activity; otherwise it only closes the
        // prompt.
        String contentId = getContentId3();
        if (TextUtils.isEmpty(contentId)) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        ClassBookActivity.startWithSource(activity, contentId, "正念冥想");
    }

    public final void showBookShareDialog() {
        // Needs either index data or a finished result; before either exists it only shows a
        // loading toast.
        if (indexData == null && pendingResult == null) {
            ToastUtil.showToastReusing("数据加载中");
            return;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // Any open book share dialog is closed before a new one is built.
        dismissBookShareDialog();
        ShareParams params = buildShareParams();
        bookShareDialog = new BookShareDialog(activity, params, true, false, isHttpLink(params.getPosterImageUrl()));
        bookShareDialog.show(true);
    }

    public final void dismissBookShareDialog() {
        if (bookShareDialog != null && bookShareDialog.isShowing()) {
            bookShareDialog.dismiss();
        }
        bookShareDialog = null;
    }

    public final ShareParams buildShareParams() {
        // The share URL gets a fresh timestamp on each call, and the images fall back to the
        // default constants when the index has no http link.
        return new ShareParams()
                .setTitle(SHARE_TITLE)
                .setSubject(SHARE_SUBJECT)
                .setShareUrl(getShareUrl())
                .setShareImg(getShareImageOrDefault())
                .setPosterImageUrl(getSharePosterOrDefault())
                .setShareType("mindfulness")
                .setContentId(getContentId3())
                .setSource("Mindfulness");
    }

    public final void showShareDialog() {
        if (indexData == null && pendingResult == null) {
            ToastUtil.showToastReusing("数据加载中");
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // Uses the same snapshot as the result card, so the share view matches the last finished
        // session or the preview for the current page.
        PendingResult result = getResultSnapshot();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        MindfulnessShareView shareView = new MindfulnessShareView(activity, result.type, result.content);
        shareDialog = new CommonBottomShareDialog(activity, shareView);
        shareDialog.show();
    }

    public final PendingResult getResultSnapshot() {
        if (pendingResult != null) return pendingResult;
        // Without a finished session, page 1 yields a guided preview with the first article, and
        // any other page yields a free one.
        int type = viewPager.getCurrentItem() == 1 ? TYPE_GUIDE : TYPE_FREE;
        return buildResultContent(type, 0, type == TYPE_GUIDE ? firstArticleData() : null);
    }

    public final PendingResult buildPendingResult() {
        return buildResultContent(practiceType == TYPE_GUIDE ? TYPE_GUIDE : TYPE_FREE, durationSeconds, articleData);
    }

    public final PendingResult buildResultContent(int type, int duration, MindfulnessIndexEntity.ArticleData article) {
        MindfulnessResultContentView.ContentData data = new MindfulnessResultContentView.ContentData();
        // Zero duration gives 00:00 and an empty practice name; a 630 s session gives 10:30 and a
        // label of 10 minutes 30 seconds.
        data.timer = duration > 0 ? formatClock(duration) : "00:00";
        data.userName = getUserDisplayName();
        data.finishTitle = "本次完成";
        data.practiceName = formatMinutesLabel(duration);
        data.guidedName = article == null ? "" : getArticleTitle(article);
        data.totalSummary = buildTotalLabel(duration);
        // Slogan text, source and author come from the chosen slogan; without one only the index
        // quote is used.
        MindfulnessIndexEntity.GuidedSlogan slogan = getOrPickSlogan();
        if (slogan != null && !TextUtils.isEmpty(slogan.getText())) {
            data.quote = slogan.getText();
            data.quoteLine = slogan.getSource();
            data.quoteAuthor = slogan.getAuthor();
        } else if (indexData != null) {
            data.quote = indexData.getQuote();
        }
        return new PendingResult(type, data);
    }

    public final String getUserDisplayName() {
        // Nickname from the index user data first, then the session nickname, else empty.
        if (indexData != null && indexData.getUserData() != null && !TextUtils.isEmpty(indexData.getUserData().getNickname())) {
            return indexData.getUserData().getNickname();
        }
        if (!TextUtils.isEmpty(UserSession.getInstance().getNickname().get())) {
            return UserSession.getInstance().getNickname().get();
        }
        return "";
    }

    public final String buildTotalLabel(int duration) {
        // Adds this session to the stored total: a numeric total of 3600 s plus a 600 s session
        // gives 70 minutes.
        int safeDuration = Math.max(0, duration);
        if (indexData != null && indexData.getStatistics() != null
                && indexData.getStatistics().getTotalData() != null
                && !TextUtils.isEmpty(indexData.getStatistics().getTotalData().getDuration())) {
            String durationText = indexData.getStatistics().getTotalData().getDuration();
            int totalSeconds = parseDurationValue(durationText);
            if (totalSeconds >= 0) {
                return "累计练习 · " + minutesFromSeconds(totalSeconds + safeDuration) + "分钟";
            }
            int baseMinutes = minutesFromSeconds(safeDuration);
            int totalMinutes = parseMinutes(durationText);
            if (totalMinutes >= 0 && baseMinutes > 0) {
                return "累计练习 · " + (totalMinutes + baseMinutes) + "分钟";
            }
            // A total already written with a minute or hour unit, or one that is not a number, is
            // shown through normalizeDurationText.
            return "累计练习 · " + normalizeDurationText(durationText);
        }
        // Without a stored total only this session counts, rounded down to whole minutes, so a 45
        // s session shows 0 minutes.
        if (safeDuration > 0) {
            return "累计练习 · " + minutesFromSeconds(safeDuration) + "分钟";
        }
        return "";
    }

    public final MindfulnessIndexEntity.GuidedSlogan getOrPickSlogan() {
        // Keeps the current slogan so the overlay and result card agree, and picks a new one only
        // when the current one has no text.
        if (guidedSlogan != null && !TextUtils.isEmpty(guidedSlogan.getText())) {
            return guidedSlogan;
        }
        guidedSlogan = pickRandomSlogan(indexData);
        return guidedSlogan;
    }

    public final void fetchIndexData() {
        // Errors are dropped, and the screen keeps its earlier index data.
        addSubscription(MindfulnessRepository.getMindfulnessIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                this::applyFetchedIndex,
                this::ignoreError
        ));
    }

    private void applyFetchedIndex(MindfulnessIndexEntity entity) {
        // Starts background caching of the audio listed by the index, applies the data, then tries
        // the pending session.
        if (getContext() != null) MindfulnessAudioCache.cacheAllAudioAsync(getContext(), entity.getAudioData());
        applyIndexData(entity);
        syncPendingSession();
    }

    public final void applyIndexData(MindfulnessIndexEntity entity) {
        if (entity == null) return;
        // An empty slogan list is filled from SloganProvider before a random slogan is picked.
        if (entity.getGuidedSloganList().isEmpty()) {
            entity.setGuidedSloganList(SloganProvider.getSlogans());
        }
        indexData = entity;
        guidedSlogan = pickRandomSlogan(entity);
        // Each child page that implements these callbacks gets the new data, and the chosen slogan
        // together with the index quote.
        for (Fragment fragment : fragments) {
            if (fragment instanceof MindfulnessIndexCallback) {
                ((MindfulnessIndexCallback) fragment).onMindfulnessIndexLoaded(entity);
            }
            if (fragment instanceof GuidedSloganListener) {
                ((GuidedSloganListener) fragment).onSloganSelected(guidedSlogan, entity.getQuote());
            }
        }
    }

    public final void onRecordSuccess(Map<String, String> params, Object value, String eventName, long startTime) {
        // The hook is wrapped, so a failure inside the debug reporter is only logged and does not
        // reach the Rx callbacks.
        try {
            ArticleRecordDebug.reportPracticeData(params, value, null, "success", eventName, startTime);
        } catch (Throwable t) {
            Log.e("ArticleRecordDebug", "record mindfulness practice data success hook failed", t);
        }
    }

    public final void onRecordFailure(Map<String, String> params, Throwable throwable, String eventName, long startTime) {
        try {
            ArticleRecordDebug.reportPracticeData(params, null, throwable, "failed", eventName, startTime);
        } catch (Throwable t) {
            Log.e("ArticleRecordDebug", "record mindfulness practice data failure hook failed", t);
        }
    }

    public final void unsubscribeAll() {
        // Unsubscribes each live subscription and empties the list; onDestroyView calls it.
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();
        }
        subscriptions.clear();
    }

    public final void addSubscription(Subscription subscription) {
        if (subscription == null) return;
        subscriptions.add(subscription);
    }

    public final void setKeepScreenOn(boolean keepOn) {
        // Uses the host window flag; when the activity is finishing no window is returned and
        // nothing changes.
        Window window = getHostWindow();
        if (window == null) return;
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            log("keep screen on enabled");
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            log("keep screen on cleared");
        }
    }

    public final Window getHostWindow() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity.getWindow();
    }

    public final String getShareUrl() {
        // The timestamp parameter makes each share link different.
        return getShopBaseUrl() + "/mindfulness/index?t=" + System.currentTimeMillis();
    }

    public final String getShareImage(MindfulnessIndexEntity.ArticleData article) {
        // Precedence: the index share image, then the article image, then the first content image,
        // else empty; unlike getShareImageOrDefault, there is no http check here.
        if (indexData != null && !TextUtils.isEmpty(indexData.getShareLinkImage())) return indexData.getShareLinkImage();
        if (article != null && !TextUtils.isEmpty(article.getImage())) return article.getImage();
        if (indexData != null && !indexData.getContentData().isEmpty()) return indexData.getContentData().get(0).getImage();
        return "";
    }

    public final String getShareImageOrDefault() {
        if (indexData != null && isHttpLink(indexData.getShareLinkImage())) return indexData.getShareLinkImage();
        return DEFAULT_SHARE_IMAGE;
    }

    public final String getSharePosterOrDefault() {
        if (indexData != null && isHttpLink(indexData.getSharePoster())) return indexData.getSharePoster();
        return DEFAULT_POSTER_IMAGE;
    }

    public final int parseDurationSeconds(String value) {
        // Whole seconds only: 600 gives 600, -5 gives 0, and text such as 10:00 fails to parse and
        // gives 0.
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Math.max(0, Integer.parseInt(value));
        } catch (Exception ignored) {
            return 0;
        }
    }

    public final int parseMinutes(String value) {
        int seconds = parseDurationValue(value);
        return seconds < 0 ? -1 : seconds / 60;
    }

    public final int parseDurationValue(String value) {
        // Unlike parseDurationSeconds, returns -1 for empty, unit-bearing or unparsable text, so
        // callers can tell a failed parse from 0.
        if (TextUtils.isEmpty(value) || value.contains("分钟") || value.contains("小时")) return -1;
        try {
            return Math.max(0, Integer.parseInt(value));
        } catch (Exception ignored) {
            return -1;
        }
    }

    public final int minutesFromSeconds(int seconds) {
        // Rounds down: 119 s gives 1, and zero or negative input gives 0.
        if (seconds <= 0) return 0;
        return seconds / 60;
    }

    public final String normalizeDurationText(String value) {
        // Text with a unit is kept; a number of seconds becomes whole minutes, so 150 gives 2;
        // other text gets the minute unit appended.
        if (TextUtils.isEmpty(value)) return "";
        if (value.contains("分钟") || value.contains("小时")) return value;
        int seconds = parseDurationValue(value);
        if (seconds >= 0) {
            return (seconds / 60) + "分钟";
        }
        return value + "分钟";
    }

    public final boolean isHttpLink(String value) {
        return !TextUtils.isEmpty(value) && (value.startsWith("http://") || value.startsWith("https://"));
    }

    // Derives the shop origin from the configured member page URL when available.
    public final String getShopBaseUrl() {
        // Keeps everything before the /member_new segment of the configured URL; if the segment is
        // missing or at index 0, a build-specific default host is used.
        String memberUrl = AppConfig.shopUrl;
        if (!TextUtils.isEmpty(memberUrl)) {
            int index = memberUrl.indexOf("/member_new");
            if (index > 0) return memberUrl.substring(0, index);
        }
        return AppConfig.IS_DEBUG_BUILD ? "https://test-shop.mindful.example" : "https://shop.mindful.example";
    }

    public final String resolveAudioUrl(MindfulnessIndexEntity.ArticleData article) {
        // Tries, in order: the play URL, plain or decrypted; the media key if it is already http;
        // the full media URL if http; then the full media URL decrypted. Returns empty when none
        // of these yields an http URL.
        String playUrl = resolveMediaUrl(article.getPlayUrl());
        if (!TextUtils.isEmpty(playUrl)) return playUrl;
        if (isHttpUrl(article.getMediaKey())) return article.getMediaKey();
        if (isHttpUrl(article.getMediaKeyFullUrl())) return article.getMediaKeyFullUrl();
        String full = resolveMediaUrl(article.getMediaKeyFullUrl());
        if (!TextUtils.isEmpty(full)) return full;
        return "";
    }

    public final String resolveMediaUrl(String value) {
        if (TextUtils.isEmpty(value)) return "";
        if (isHttpUrl(value)) return value;
        // Non-http values go through AesUtil.decryptDefault, and the result is accepted only if it
        // is non-empty, not the literal Error and itself an http URL.
        String decoded = AesUtil.decryptDefault(value);
        if (!TextUtils.isEmpty(decoded) && !TextUtils.equals("Error", decoded) && isHttpUrl(decoded)) {
            return decoded;
        }
        return "";
    }

    public final boolean isHttpUrl(String value) {
        return !TextUtils.isEmpty(value) && (value.startsWith("http://") || value.startsWith("https://"));
    }

    public final String getArticleTitle(MindfulnessIndexEntity.ArticleData article) {
        // Joins prefix and title without repeating the prefix when the title already starts with
        // it; either part alone is returned as it is.
        if (article == null) return "";
        String prefix = TextUtils.isEmpty(article.getTitlePrefix()) ? "" : article.getTitlePrefix();
        String title = TextUtils.isEmpty(article.getTitle()) ? "" : article.getTitle();
        if (TextUtils.isEmpty(prefix)) return title;
        if (TextUtils.isEmpty(title)) return prefix;
        if (title.startsWith(prefix)) return title;
        return prefix + title;
    }

    public final MindfulnessIndexEntity.ArticleData firstArticleData() {
        // First article of the index, used for the guided preview; null when none is loaded.
        if (indexData == null || indexData.getArticleData().isEmpty()) return null;
        return indexData.getArticleData().get(0);
    }

    public final String formatMinutesLabel(int seconds) {
        // 600 s gives 10 with the minute unit, 630 s gives 10 minutes 30 seconds, and 0 or less
        // gives an empty label.
        if (seconds <= 0) return "";
        int minutes = seconds / 60;
        int remainSeconds = seconds % 60;
        if (remainSeconds == 0) return minutes + "分钟";
        return minutes + "分" + remainSeconds + "秒";
    }

    // Tries progressively more generic settings screens until one can be opened.
    public final void openBatterySettings() {
        Activity activity = getActivity();
        if (activity == null) return;
        // Order: this app's details page, the battery optimization list, battery saver, then
        // general settings; the toast appears only if none of them opens.
        Intent detail = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        detail.setData(Uri.parse("package:" + activity.getPackageName()));
        if (tryStartActivity(activity, detail)) return;
        if (tryStartActivity(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))) return;
        if (tryStartActivity(activity, new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS))) return;
        if (!tryStartActivity(activity, new Intent(Settings.ACTION_SETTINGS))) {
            ToastUtil.showToastReusing("请前往系统设置查看电池相关设置");
        }
    }

    public final boolean tryStartActivity(Activity activity, Intent intent) {
        // Checks that some activity can take the intent before starting it, and turns a start
        // failure into false so the caller moves on to the next intent.
        if (intent.resolveActivity(activity.getPackageManager()) == null) return false;
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public final boolean isPowerSaveEnabled() {
        // Returns false without a context or power service, otherwise the system power-save state.
        Context context = getContext();
        if (context == null) return false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean enabled = powerManager != null && powerManager.isPowerSaveMode();
        log("power save mode=" + enabled);
        return enabled;
    }

    private int normalizeBellInterval(int interval, int duration) {
        // Returns 0, meaning no interval bell, when the interval is not positive or not shorter
        // than the session: 120 of 600 stays 120, and 600 of 600 becomes 0.
        return interval <= 0 || interval >= duration ? 0 : interval;
    }

    /**
     * Called last in startPractice; it has no body.
     */
    public final void onPracticeStarted() {
    }

    private void log(String message) {
        Log.e(LOG_TAG, message);
    }

    // Skips the frames of this lookup and of stopPracticeTicker to report who stopped the ticker.
    public final String getBellDebugCaller() {
        // Walks the stack from the top and returns the first method name and source position that
        // is not a thread frame, this lookup or stopPracticeTicker; for example, pausePractice
        // when a pause stopped the ticker.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            String method = element.getMethodName();
            if ("java.lang.Thread".equals(element.getClassName())
                    || "getStackTrace".equals(method)
                    || "getBellDebugCaller".equals(method)
                    || "stopPracticeTicker".equals(method)) {
                continue;
            }
            return method + ":" + element.getLineNumber();
        }
        return "unknown";
    }

    public final MindfulnessIndexEntity.GuidedSlogan pickRandomSlogan(MindfulnessIndexEntity entity) {
        // Math.random stays below 1, so the index stays inside the list: with 5 slogans, a draw of
        // 0.99 picks index 4.
        if (entity == null || entity.getGuidedSloganList().isEmpty()) return null;
        int index = (int) (Math.random() * entity.getGuidedSloganList().size());
        return entity.getGuidedSloganList().get(index);
    }

    /**
     * Giving Rx an error handler keeps a failed load from raising OnErrorNotImplementedException;
     * the error is discarded.
     */
    private void ignoreError(Throwable throwable) {
    }

    /**
     * Serves the pages from the same list the fragment owns; FragmentPagerAdapter calls getItem
     * only for pages its manager has not yet created.
     */
    public static class PracticePagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments;

        public PracticePagerAdapter(FragmentManager fragmentManager, List<Fragment> list) {
            super(fragmentManager);
            this.fragments = list;
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }
    }

    /**
     * Session kind and filled result card data, shared by the preview dialog and the share view.
     */
    public static class PendingResult {
        public final int type;
        public final MindfulnessResultContentView.ContentData content;

        public PendingResult(int t, MindfulnessResultContentView.ContentData c) {
            type = t;
            content = c;
        }
    }

    /**
     * What a guest's finished session needs for a later record: kind, length in seconds, and
     * article id, which is 0 for free practice.
     */
    public static class PracticeSession {
        public final int type;
        public final int durationSeconds;
        public final String articleId;

        public PracticeSession(int type, int durationSeconds, String articleId) {
            this.type = type;
            this.durationSeconds = durationSeconds;
            this.articleId = articleId;
        }
    }

    /**
     * Card width in pixels and the scale computed for it, never above 1.
     */
    public static class LayoutMetrics {
        public final int width;
        public final float scale;

        public LayoutMetrics(int width, float scale) {
            this.width = width;
            this.scale = scale;
        }
    }
}
