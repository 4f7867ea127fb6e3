/*
 * Shows a swipeable pager of golden-word cards and keeps the selected card in step with sharing,
 * audio playback and lock state. The presenter loads the list into showGoldenWords, which fills
 * the adapter and reselects the card whose id is held in currentId. onPageSelected updates
 * currentWord and currentId on every swipe, and most other methods read them. Bus events for
 * player state, locking, unlocking, login, token errors and purchases either change lock flags in
 * place or request the list again with currentId pinned, so the same card comes back. playTimeMap
 * holds playback seconds per card, which playCurrent uses to pick a start position. setupBanner
 * reads newStyle, so initData must run before initWidget.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.util.FileCacheUtils2;
import app.util.NetworkUtils;
import app.util.RotatePageTransformer;
import app.util.ScalePageTransformer;
import app.util.ScreenUtils2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GoldenWordAdapter;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import app.contract.GoldenWordContract;
import app.presenter.GoldenWordPresenter;
import app.router.WebViewHelper;
import app.router2.PayController;
import app.span.GoldenShareView;
import app.ui.ClickListener;
import app.user.UserSession;

import com.gyf.immersionbar.BarHide;
import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.entity.params.GoldenShareParams;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;
import com.elrelor.android.newFramework.ui.dialog.ImgModelShareDialog;
import com.elrelor.android.newFramework.ui.dialog.ReusableDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.newFramework.widget.banner.Banner;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.dialog.OneButtonComCenterDialog;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import pager.PageChangeListener;

import rx.Subscription;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Implements the golden-word view contract. The presenter made in bindPresenter delivers results
 * through showGoldenWords, showGoldenWordError and showError.
 */
@SuppressLint("NonConstantResourceId")
public class GoldenWordsActivity extends BaseMVPActivity<GoldenWordContract.GoldenWordPresenter> implements GoldenWordContract.GoldenWordView {


    /**
     * Preference key that records whether the slide hint has been dismissed. It is set on the
     * first drag while the hint is visible, and in onDestroy when the list had at most one card.
     */
    private static final String TIP_GOLDEN_SIGN_SLIDE = "TIP_GOLDEN_SIGN_SLIDE";

    /**
     * Bus subscriptions created in processLogic. onDestroy unsubscribes each one and sets it to
     * null.
     */
    public Subscription goldenLockSubscription;
    public Subscription unlockListenSubscription;
    public Subscription loginSubscription;
    public Subscription tokenErrorSubscription;
    public Subscription vipBuySubscription;
    public Subscription courseBuySubscription;

    public ImageView bgImage;
    public ImageView maskImage;
    public View systemBar;
    public ImageView backButton;
    public TextView titleText;
    public TextView shareText;
    public View progressLayout;
    public View slideTip;
    public Banner banner;
    public View systemBarShadow;
    public MyStateLayout stateLayout;
    public ImageView shareButton;
    public View springTipTop;
    public View springTipBottom;
    public TextView albumText;
    public ImageView aprilReadImage;
    public ImageView activityEightImage;
    public ImageView quoteImage;
    public TextView eightText;
    /**
     * RxJava 2 subscription to player-state messages, disposed in onDestroy.
     */
    @SuppressLint("AutoDispose")
    public Disposable playerStateDisposable;

    /**
     * Drawable id toggled between the play and pause icons by onPlayerStateChanged.
     */
    public int playIcon = R.drawable.ic_player_play_white_nonight;

    /**
     * Playback seconds per card, keyed as articleId + "@" + contentId. For article "a1" and
     * content "c9" the key is "a1@c9". Hashtable rejects null keys and values, but string
     * concatenation never yields a null key. The map is created in initData and cleared in
     * onDestroy.
     */
    public Hashtable<String, Integer> playTimeMap;
    /**
     * Page type sent to the presenter. reloadData resets it to 1, and showGoldenWords replaces it
     * with the value the presenter returns.
     */
    public int pageType = 1;
    /**
     * Main-thread handler. onDestroy removes its pending work and sets it to null.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True until the first page selection. The selection caused by the first load is therefore not
     * tracked as a swipe. Nothing sets it back to true, so later reloads are tracked.
     */
    public boolean autoPlay = true;
    /**
     * Card at the selected page. It is null until onPageSelected runs with a non-empty adapter.
     */
    public GoldenWordBean currentWord;
    /**
     * Id of the card that should stay selected. It starts as the "id" extra and is updated on each
     * selection. showGoldenWords looks it up to restore the position after a load.
     */
    public String currentId;
    /**
     * Content and article ids of the last player message whose content type is "0", whether or not
     * it matched the current card.
     */
    public String currentContentId;
    public String currentArticleId;
    /**
     * True when the "GOLD_NEW_STYLE" preference equals "1". It switches the fixed-colour layout on
     * and the per-card background colours off.
     */
    public boolean newStyle;

    /**
     * Kept between calls so that share can reconfigure a dialog that is still showing instead of
     * stacking a new one.
     */
    public ImgModelShareDialog shareDialog;
    public GoldenWordAdapter adapter;


    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context. The id becomes currentId
     * in initData and decides which card is selected first.
     */
    public static void start(Context context, String goldenId) {
        Intent intent = new Intent(context, GoldenWordsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", goldenId);
        context.startActivity(intent);
    }

    /**
     * Tip 1 opens the "vip_link" URL from preferences if one is stored. Tip 2 starts a course
     * purchase if contentId is non-empty. Any other tip does nothing. In every case the dialog is
     * dismissed afterwards.
     */
    public static void onVipDialogAction(int tip, Activity activity, String contentId, ReusableDialog dialog, View view) {
        if (tip == 1) {
            String member_url = AppPrefs.getInstance().getString("vip_link");
            if (!TextUtils.isEmpty(member_url)) {
                WebViewHelper.openNativeUrl(activity, member_url);
            }
        } else if (tip == 2) {
            if (!TextUtils.isEmpty(contentId)) {
                PayController.getInstance(activity)
                        .buyCourseWithoutCloseContext(activity, contentId);
            }
        }
        dialog.dismissDialog();
    }

    public static void onDialogClose(ReusableDialog dialog, View view) {
        dialog.dismissDialog();
    }

    /**
     * A click that ClickDebouncer reports as too fast returns early and leaves the dialog open.
     * The same rule holds in onCloseClick.
     */
    public static void onRootClick(ReusableDialog dialog, View view) {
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

    /**
     * Same link handling as tip 1 of onVipDialogAction, but debounced and opened from this
     * activity.
     */
    private void onOpenVipClick(ReusableDialog dialog, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        String member_url = AppPrefs.getInstance().getString("vip_link");
        if (!TextUtils.isEmpty(member_url)) {
            WebViewHelper.openNativeUrl(this, member_url);
        }
        dialog.dismissDialog();
    }

    /**
     * Shares the selected card. Repeated fast taps, or taps before any card is selected, are
     * ignored.
     */
    private void onShareClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (currentWord == null) {
            return;
        }
        share(currentWord);
    }

    /**
     * Only pageType is reset. currentId is kept, so the card that was shown is reselected when the
     * data arrives.
     */
    private void reloadData() {
        pageType = 1;
        mPresenter.requestGoldenWords(pageType);
    }

    /**
     * Pins currentId to the shown card before reloading, so that after the reload showGoldenWords
     * returns to the same card with its updated lock state. currentWord must be non-null here.
     */
    private void onVipBuySuccess(OrderEntity order) {
        currentId = currentWord.getId();
        mPresenter.requestGoldenWords(pageType);
    }

    /**
     * Null orders are already filtered out upstream. Orders that CourseHelper.isOrderValid rejects
     * for these arguments are ignored and do not trigger a reload.
     */
    private void onCourseBuySuccess(OrderEntity order) {
        if (!CourseHelper.isOrderValid("0", "", order)) {
            return;
        }
        currentId = currentWord.getId();
        mPresenter.requestGoldenWords(pageType);
    }

    /**
     * A message that does not match the current card (different article or content id, an empty
     * id, or a content type other than "0") resets the icon to play. For a matching card,
     * buffering changes nothing, playing sets the pause icon and records the time, and pause sets
     * the play icon. A finish on a locked card resets its stored time to 0. After all of that, any
     * message of type "0" updates currentContentId and currentArticleId.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        if (updataPlayerStateMsg == null) {
            return;
        }
        if (currentWord == null || TextUtils.isEmpty(updataPlayerStateMsg.getArticleId())
                || !TextUtils.equals(updataPlayerStateMsg.getArticleId(), currentWord.getArticleId())
                || TextUtils.isEmpty(updataPlayerStateMsg.getContentId())
                || !TextUtils.equals(updataPlayerStateMsg.getContentId(), currentWord.getContentId())
                || !TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
            if (playIcon != R.drawable.ic_player_play_white_nonight) {
                playIcon = R.drawable.ic_player_play_white_nonight;
            }
        } else if (updataPlayerStateMsg.getState() != UpdataPlayerStateMsg.Type.Player_BUFFERING) {
            if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                if (playIcon != R.drawable.ic_player_pause_white_nonight) {
                    playIcon = R.drawable.ic_player_pause_white_nonight;
                }
                if (playTimeMap != null) {
                    // Converts milliseconds to whole seconds by integer division. For example,
                    // 83500 ms is stored as 83 under "a1@c9".
                    playTimeMap.put(currentWord.getArticleId() + "@" + currentWord.getContentId(), (int) (updataPlayerStateMsg.getCurrentTime() / 1000L));
                }
            } else if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Pause) {
                if (playIcon != R.drawable.ic_player_play_white_nonight) {
                    playIcon = R.drawable.ic_player_play_white_nonight;
                }
            }
            if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Finish) {
                // Only locked cards have their time reset on finish. An unlocked card keeps the
                // last recorded second.
                if (playTimeMap != null && TextUtils.equals("1", currentWord.getIsLock())) {
                    playTimeMap.put(currentWord.getArticleId() + "@" + currentWord.getContentId(), 0);
                }
            }
        }

        if (TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
            currentContentId = updataPlayerStateMsg.getContentId();
            currentArticleId = updataPlayerStateMsg.getArticleId();
        }
    }

    /**
     * Shows the purchase dialog for a locked item. An empty content id or a destroyed activity
     * returns without showing anything.
     */
    private void onGoldenLocked(String contentId) {

        String dialogTitle = ResourceUtils.getString(R.string.text_one_btn_unlimited_dialog);
        if (TextUtils.isEmpty(contentId)) {
            return;
        }

        if (isDestroyed()) {
            return;
        }

        showOneButtonDialog(GoldenWordsActivity.this, contentId, dialogTitle);

    }

    /**
     * The key must split on "@" into exactly two parts, articleId then contentId. "a1@c9" passes.
     * "a1@c9@x" gives three parts and "a1@" gives one, because split drops trailing empty strings,
     * so both are ignored. Only a key that matches the current card clears its lock. The card
     * object and the adapter's matching entry are both updated, so swiping away and back still
     * shows it unlocked.
     */
    private void onUnlockListen(String key) {
        if (!TextUtils.isEmpty(key)) {
            String[] split = key.split("@");
            try {
                if (split.length != 2) {
                    return;
                }
                String articleId = split[0];
                String contentId = split[1];
                if (currentWord != null && TextUtils.equals(articleId, currentWord.getArticleId())
                        && TextUtils.equals(contentId, currentWord.getContentId())) {
                    currentWord.setIsLock("0");
                    int size = mPresenter.countGoldenWords(adapter.getData(), currentWord.getContentId(), currentWord.getArticleId());
                    // A negative index from countGoldenWords means no adapter entry matched, and
                    // the list is left untouched.
                    if (size >= 0) {
                        GoldenWordBean wordBean = adapter.getData().get(size);
                        wordBean.setIsLock("0");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same reload as after a purchase: pin the shown card, then request the list again. The same
     * applies to onTokenError.
     */
    private void onLoginSuccess(Object object) {
        currentId = currentWord.getId();
        mPresenter.requestGoldenWords(pageType);
    }

    private void onTokenError(Object object) {
        currentId = currentWord.getId();
        mPresenter.requestGoldenWords(pageType);
    }

    /**
     * Blurs the bitmap with the RenderScript intrinsic and writes the result back into the same
     * bitmap, which is then returned. U8_4 expects four 8-bit channels per pixel.
     * ScriptIntrinsicBlur accepts radii above 0 up to 25 and throws outside that range. A new
     * RenderScript context is created and destroyed on each call.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        RenderScript renderScript = RenderScript.create(context);
        Log.i("aptx", "scale size:" + bitmap.getWidth() + "*" + bitmap.getHeight());
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setInput(input);
        blur.setRadius(radius);
        blur.forEach(output);
        output.copyTo(bitmap);
        renderScript.destroy();
        return bitmap;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_golden_words;
    }

    /**
     * Binds every view field. Later setup and callbacks read these fields, so they stay null until
     * this method runs.
     */
    @Override
    public void initViews() {
        super.initViews();
        bgImage = findViewById(R.id.iv_bg);
        maskImage = findViewById(R.id.iv_bg_masker);
        systemBar = findViewById(R.id.system_bar);
        backButton = findViewById(R.id.back_btn);
        titleText = findViewById(R.id.title);
        shareText = findViewById(R.id.tv_share);
        progressLayout = findViewById(R.id.fl_progress);
        slideTip = findViewById(R.id.iv_slide_tip);
        banner = findViewById(R.id.banner);
        systemBarShadow = findViewById(R.id.system_bar_shadow);
        stateLayout = findViewById(R.id.state_layout);
        shareButton = findViewById(R.id.share_btn);
        springTipTop = findViewById(R.id.ll_spring_tip_top);
        springTipBottom = findViewById(R.id.ll_spring_tip_bottom);
        albumText = findViewById(R.id.tv_album);
        aprilReadImage = findViewById(R.id.iv_april_read);
        activityEightImage = findViewById(R.id.iv_activity_eight);
        quoteImage = findViewById(R.id.iv_quote);
        eightText = findViewById(R.id.tv_eight);
    }

    /**
     * Hides the system bars, sizes the two status-bar placeholders, reads the style preference and
     * applies one of two fixed looks. It then reads the requested card id and creates the
     * play-time map.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        com.gyf.immersionbar.ImmersionBar
                .with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

        // Both placeholders are set to the exact status-bar height, so the content below them
        // starts under the status bar area.
        int statusBarHeight = getStatusBarHeight();
        systemBar.getLayoutParams().height = statusBarHeight;
        systemBarShadow.getLayoutParams().height = statusBarHeight;
        newStyle = TextUtils.equals("1", AppPrefs.getInstance().getString("GOLD_NEW_STYLE"));

        //取消RecyclerView的clipChildren属性

        RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        recyclerView.setClipChildren(false);

        // New style: one fixed background colour for both the background and the navigation bar,
        // dark back and share icons with a tint, and a fixed share label. Per-card colours are
        // never applied in this mode.
        if (newStyle) {
            quoteImage.setVisibility(View.VISIBLE);
            eightText.setVisibility(View.VISIBLE);
            ScreenUtils2.getScreenWidth(AppContext.getAppContext());
            ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_16);

            bgImage.setImageResource(0);
            int shareBtnBgColor = Color.parseColor("#D8E3E5");
            bgImage.setBackgroundColor(shareBtnBgColor);
            getWindow().setNavigationBarColor(shareBtnBgColor);

            shareText.setText("一起推石头");
            shareText.setTextColor(Color.parseColor("#DDE5E6"));
            shareText.setBackgroundColor(Color.parseColor("#498587"));

            aprilReadImage.setVisibility(View.GONE);
            activityEightImage.setVisibility(View.VISIBLE);
            backButton.setImageResource(R.drawable.ic_back_gold_black);
            shareButton.setImageResource(R.drawable.ic_square_share_gold_black);
            backButton.setColorFilter(Color.parseColor("#498587"));
            shareButton.setColorFilter(Color.parseColor("#498587"));
        } else {
            quoteImage.setVisibility(View.GONE);
            eightText.setVisibility(View.GONE);
            aprilReadImage.setVisibility(View.GONE);
            activityEightImage.setVisibility(View.GONE);
            bgImage.setImageResource(0);
            shareText.setTextColor(Color.parseColor("#E0E6EB"));
            shareText.setBackgroundColor(Color.parseColor("#33FFFFFF"));
            backButton.setImageResource(R.drawable.ic_back_white);
            shareButton.setImageResource(R.drawable.ic_square_share_white);
            backButton.clearColorFilter();
            shareButton.clearColorFilter();
            shareText.setText("分享金句");
        }


        // A missing extra leaves currentId null. The first load then selects the first card.
        Intent intent = getIntent();
        if (intent != null) {
            currentId = intent.getStringExtra("id");
        }
        playTimeMap = new Hashtable<>();
    }

    /**
     * Creates the banner adapter before the first request so that showGoldenWords has an adapter
     * to fill. The loading view stays up until the presenter reports content or an error.
     */
    @Override
    public void initWidget() {
        super.initWidget();

        setupTouchListener();
        setupBanner();

        getWindowManager().getDefaultDisplay().getRealSize(new Point());

        stateLayout.showLoadingView();

        mPresenter.requestGoldenWords(pageType);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupTouchListener() {

    }

    /**
     * The adapter starts empty. Its spring mode follows newStyle, which initData must already have
     * set. Both page transformers are added and applied to every page during scrolling.
     */
    public final void setupBanner() {
        adapter = new GoldenWordAdapter(new ArrayList<>());
        adapter.setSpringMode(newStyle);
        banner.setAdapter(adapter);
        banner.addPageTransformer(new RotatePageTransformer());
        banner.addPageTransformer(new ScalePageTransformer());
        banner.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A non-zero pixel offset means the pager is actually moving. The first such move
                // while the hint is visible stores the flag, so the hint stays hidden on later
                // visits.
                if (Math.abs(positionOffsetPixels) != 0) {
                    if (slideTip.getVisibility() == View.VISIBLE) {
                        AppPrefs.getInstance().saveBoolean(TIP_GOLDEN_SIGN_SLIDE, true);
                        if (isDestroyed()) {
                            return;
                        }
                        slideTip.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are mapped to cards by the adapter's getRealData. showGoldenWords
                // selects list index i as banner item i + 1. Selections on an empty adapter are
                // ignored.
                if (adapter != null && adapter.getData() != null && adapter.getRealCount() != 0) {
                    currentWord = adapter.getRealData(position);
                    if (currentWord == null) {
                        return;
                    }
                    if (!autoPlay) {
                        EventTracker.getInstance().trackQuoteSwipe();
                    } else {
                        autoPlay = false;
                    }
                    currentId = currentWord.getId();

                    if (!newStyle) {
                        // Uses the card's own background colour, or a fixed default when it is
                        // empty, and applies it to the background and the navigation bar. A
                        // malformed colour string makes Color.parseColor throw.
                        int bgColor = Color.parseColor(!TextUtils.isEmpty(currentWord.getBackgroundColor()) ? currentWord.getBackgroundColor() : "#C6B178");
                        bgImage.setBackgroundColor(bgColor);
                        try {
                            getWindow().setNavigationBarColor(bgColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every selection hides the album label and clears its text and click
                    // listener.
                    albumText.setVisibility(View.GONE);
                    albumText.setOnClickListener(null);
                    albumText.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Registers all event listeners. Player state arrives on the RxJava 2 bus with tag 1. The
     * other events use the older bus: they are received on the io scheduler and handled on the
     * main thread. An error from a handler is printed with the given tag and ends that
     * subscription, because onError terminates the stream.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void processLogic() {
        super.processLogic();
        playerStateDisposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onPlayerStateChanged);

        goldenLockSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(String.class, "event_golden_lock")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onGoldenLocked)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventGoldenLock-"));

        unlockListenSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(String.class, "event_unlock_listen")
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onUnlockListen)
                .subscribe(Actions.empty(), RxActions.printThrowable("-eventSearchPlayListListen-"));

        loginSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_LOGIN_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onLoginSuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("eventLoginSuccess"));

        tokenErrorSubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(Object.class, EventConstants.EVENT_TOKEN_ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onTokenError)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subTokenErrorEvent--"));

        vipBuySubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_VIP_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(this::onVipBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyVipSuccess--"));

        // filterNotNull drops null orders, so onCourseBuySuccess always receives an order.
        courseBuySubscription = io.galvafen.library.rx.bus.RxBus.getDefault()
                .receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .doOnNext(this::onCourseBuySuccess)
                .subscribe(Actions.empty(), RxActions.printThrowable("--eventCourseBuySuccess--"));
    }

    /**
     * Setting a click listener makes the progress layout clickable, so taps on it are consumed
     * there and do not reach views beneath it.
     */
    @Override
    public void initClick() {
        super.initClick();
        backButton.setOnClickListener(v -> finish());
        progressLayout.setOnClickListener(v -> Log.v("flProgress", ""));
        // Same debounce and null-card checks as onShareClick.
        shareText.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (currentWord == null) {
                return;
            }
            share(currentWord);
        });
        shareButton.setOnClickListener(this::onShareClick);
        // The error view's reload action runs reloadData and keeps the current card id.
        stateLayout.setOnReloadingListener(this::reloadData);
    }


    @Override
    public GoldenWordContract.GoldenWordPresenter bindPresenter() {
        return new GoldenWordPresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        stateLayout.showErrorView();
    }

    /**
     * The error view is shown only for connection failures, unknown hosts, or a message containing
     * the DNS failure text. Any other exception, or null, leaves the state layout as it is.
     */
    @Override
    public void showGoldenWordError(Exception e) {
        if (e instanceof ConnectException || e instanceof UnknownHostException ||
                (e != null && !TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("No address associated with hostname"))) {
            stateLayout.showErrorView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When finishing with at most one card, the slide hint is marked as seen, since there was
     * nothing to swipe. The mask bitmap is recycled, all subscriptions and the disposable are
     * released, the map is cleared and pending handler work is dropped. super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (isFinishing()) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() <= 1) {
                AppPrefs.getInstance().saveBoolean(TIP_GOLDEN_SIGN_SLIDE, true);
            }
        }
        // The cast requires the mask drawable to be a BitmapDrawable or null. Any other drawable
        // type throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) maskImage.getDrawable();
        if (drawable != null) {
            Bitmap bitmap = drawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        if (unlockListenSubscription != null && !unlockListenSubscription.isUnsubscribed()) {
            unlockListenSubscription.unsubscribe();
        }
        unlockListenSubscription = null;
        if (goldenLockSubscription != null && !goldenLockSubscription.isUnsubscribed()) {
            goldenLockSubscription.unsubscribe();
        }
        goldenLockSubscription = null;
        if (playerStateDisposable != null && !playerStateDisposable.isDisposed()) {
            playerStateDisposable.dispose();
        }
        playerStateDisposable = null;
        if (playTimeMap != null) {
            playTimeMap.clear();
        }
        // Passing null removes every pending callback and message before the handler reference is
        // set to null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loginSubscription != null && !loginSubscription.isUnsubscribed()) {
            loginSubscription.unsubscribe();
        }
        if (tokenErrorSubscription != null && !tokenErrorSubscription.isUnsubscribed()) {
            tokenErrorSubscription.unsubscribe();
        }
        if (vipBuySubscription != null && !vipBuySubscription.isUnsubscribed()) {
            vipBuySubscription.unsubscribe();
        }
        if (courseBuySubscription != null && !courseBuySubscription.isUnsubscribed()) {
            courseBuySubscription.unsubscribe();
        }
        loginSubscription = null;
        tokenErrorSubscription = null;
        vipBuySubscription = null;
        courseBuySubscription = null;
        handler = null;
        super.onDestroy();
    }

    /**
     * Shows the login screen first if it is needed. A member lock of "1" shows the single-button
     * membership dialog. Otherwise a VIP lock of "1" shows the VIP dialog. Otherwise the listen
     * tip is shown with tip 2, which offers a purchase. Each branch returns without showing
     * anything if the foreground activity is missing or destroyed.
     */
    @Deprecated
    public void showLockDialog(String contentId, String memberLock, String vipLock) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }

        if (TextUtils.equals("1", memberLock)) {
            Activity activity = AppManager.currentActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            ReusableDialog reusDialog = getReusDialog();
            if (reusDialog == null) {
                return;
            }

            View view = createSingleButtonView(activity, reusDialog);
            reusDialog.setContentView(view);
            reusDialog.showDialog();
        } else if (TextUtils.equals("1", vipLock)) {
            Activity activity = AppManager.currentActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            showVipDialog(contentId);
        } else {
            Activity activity = AppManager.currentActivity();
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            ReusableDialog reusDialog = getReusDialog();
            if (reusDialog == null) {
                return;
            }

            View view = createListenTipView(activity, reusDialog, 2, contentId);
            reusDialog.setContentView(view);
            reusDialog.showDialog();
        }
    }

    /**
     * If the dialog is still showing, it is dismissed, given the new QR URL and share view, and
     * shown again. Otherwise a new dialog is created. buildShareParams gets a non-null card here,
     * so shareParams is never null.
     */
    public void share(GoldenWordBean wordBean) {
        if (wordBean == null) {
            return;
        }

        GoldenShareParams shareParams = buildShareParams(wordBean);
        if (shareDialog != null && shareDialog.isShowing() && !isDestroyed()) {
            shareDialog.dismiss();
            shareDialog.setQrContent(shareParams.getShareUrl()).setShareContent(new GoldenShareView(this, shareParams));
        } else {
            shareDialog = new ImgModelShareDialog(this, shareParams.getShareUrl(),
                    new GoldenShareView(this, shareParams));
        }

        shareDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            if (adapter != null) {
                Log.v("requestCode", "");
            }
        }
    }

    /**
     * Stores the page type returned by the presenter. In the default style it colours the
     * background from the first card. It then restores the selection: if currentId is at index 2,
     * banner item 3 is selected without animation. A negative index selects item 1, the first
     * card. The data is set before the selection so that the target item exists.
     */
    @Override
    public void showGoldenWords(List<GoldenWordBean> wordBeanList, int pageType, int curPage, int totalPage) {

        this.pageType = pageType;
        if (wordBeanList != null && !wordBeanList.isEmpty() && !newStyle) {
            int bgColor = Color.parseColor(!TextUtils.isEmpty(wordBeanList.get(0).getBackgroundColor()) ? wordBeanList.get(0).getBackgroundColor() : "#C6B178");
            bgImage.setBackgroundColor(bgColor);
            try {
                getWindow().setNavigationBarColor(bgColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int pagePosition = mPresenter.countGoldenWordsByKey(wordBeanList, currentId);

        adapter.setData(wordBeanList);
        if (pagePosition > -1) {
            banner.setCurrentItem(pagePosition + 1, false, true);
        } else {
            banner.setCurrentItem(1, false, true);
        }
        List<GoldenWordBean> dataList = adapter.getData();

        // The slide hint appears only if it was never dismissed and the list is non-empty.
        // INVISIBLE keeps its layout space.
        if (!AppPrefs.getInstance().getBoolean(TIP_GOLDEN_SIGN_SLIDE, false)) {
            if (dataList != null && !dataList.isEmpty()) {
                slideTip.setVisibility(View.VISIBLE);
            } else {
                slideTip.setVisibility(View.INVISIBLE);
            }
        } else {
            slideTip.setVisibility(View.INVISIBLE);
        }
        stateLayout.showContentView();
    }

    /**
     * Copies every card field into the share parameters and tags the share URL with source=quote.
     * For example, "…/q/7" becomes "…/q/7?source=quote" and "…/q?id=7" becomes
     * "…/q?id=7&source=quote". An empty or null URL is passed through unchanged. A null card
     * returns null.
     */
    public GoldenShareParams buildShareParams(GoldenWordBean goldenWordBean) {
        if (goldenWordBean == null) {
            return null;
        }

        String shareUrl = goldenWordBean.getShareUrl();
        if (!TextUtils.isEmpty(shareUrl)) {
            if (shareUrl.contains("?")) {
                shareUrl += "&source=quote";
            } else {
                shareUrl += "?source=quote";
            }
        }
        GoldenShareParams shareParams = new GoldenShareParams()
                .setId(goldenWordBean.getId())
                .setDesc(goldenWordBean.getDesc())
                .setAuthor(goldenWordBean.getAuthor())
                .setBackgroundColor(goldenWordBean.getBackgroundColor())
                .setDescColor(goldenWordBean.getDescColor())
                .setCardColor(goldenWordBean.getCardColor())
                .setArticleId(goldenWordBean.getArticleId())
                .setContentId(goldenWordBean.getContentId())
                .setCatalogId(goldenWordBean.getCatalogId())
                .setArticleTitle(goldenWordBean.getArticleTitle())
                .setContentTitle(goldenWordBean.getContentTitle())
                .setBackgroundImg(goldenWordBean.getBackgroundImg())
                .setMediaType(goldenWordBean.getMediaType())
                .setMediaTypeEn(goldenWordBean.getMediaTypeEn())
                .setMediaKey(goldenWordBean.getMediaKey())
                .setIsLock(goldenWordBean.getIsLock())
                .setType(goldenWordBean.getType())
                .setIsTrial(goldenWordBean.getIsTrial())
                .setMediaKeyFullUrl(goldenWordBean.getMediaKeyFullUrl())
                .setContentMediaTypeEn(goldenWordBean.getContentMediaTypeEn())
                .setSampleMediaFullUrl(goldenWordBean.getSampleMediaFullUrl())
                .setLinkUrl(goldenWordBean.getLinkUrl())
                .setListenTime(goldenWordBean.getListenTime())
                .setListenPercent(goldenWordBean.getListenPercent())
                .setShareUrl(shareUrl);
        return shareParams;
    }


    /**
     * 创建播放提示页面View
     *
     * @return view
     */
    public final View createListenTipView(final Activity activity, final ReusableDialog mReusDialog,
                                          final int tip, final String contentId) {

        // The layout is inflated without a parent because it becomes the content of the reusable
        // dialog.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_listen_tip, null);
        View popMain = view.findViewById(R.id.ll_pop_main);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvRenew = view.findViewById(R.id.tv_renew);
        View ivClose = view.findViewById(R.id.iv_close);

        // Tip 1 uses the membership background and text, and tip 2 the purchase background and
        // text. Any other tip keeps the layout's defaults. The renew button passes the same tip to
        // onVipDialogAction, so the action always matches the text shown.
        if (tip == 1) {
            popMain.setBackgroundResource(R.drawable.ic_dialog_tip_middle_color_bg);
            tvTitle.setText(ResourceUtils.getString(R.string.text_one_btn_conm_dialog));
            tvRenew.setText(R.string.member_join_tip);
        }
        //引导购买
        else if (tip == 2) {
            popMain.setBackgroundResource(R.drawable.cab_dialog_buy_tip);
            tvTitle.setText(R.string.text_one_btn_charge);
            tvRenew.setText(R.string.text_buy_content_tip);
        }

        tvRenew.setOnClickListener(v -> onVipDialogAction(tip, activity, contentId, mReusDialog, v));

        ivClose.setOnClickListener(v -> onDialogClose(mReusDialog, v));

        return view;
    }

    /**
     * Builds the membership-only dialog with a fixed title. Tapping the close icon or the root
     * dismisses it, with debouncing. The button opens the stored membership link.
     */
    public final View createSingleButtonView(Activity activity, final ReusableDialog mReusDialog) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_single_btn_tip, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView btn = view.findViewById(R.id.tv_btn);
        View ivClose = view.findViewById(R.id.iv_close);
        View viewRoot = view.findViewById(R.id.view_root);
        title.setText("抱歉，该节目为会员专享节目，开通会员可享");
        btn.setText(R.string.text_member_go_to_open);

        ivClose.setOnClickListener(v -> onRootClick(mReusDialog, v));
        viewRoot.setOnClickListener(v -> onCloseClick(mReusDialog, v));
        btn.setOnClickListener(v -> onOpenVipClick(mReusDialog, v));

        return view;
    }

    /**
     * Shows the purchase dialog. ClickListener receives this activity and the content id to handle
     * the button.
     */
    public final void showVipDialog(final String contentId) {
        OneButtonComCenterDialog dialog = new OneButtonComCenterDialog(GoldenWordsActivity.this,
                ResourceUtils.getString(R.string.text_one_btn_unlimited_dialog),
                ResourceUtils.getString(R.string.text_join_vip_unlimited),
                ResourceUtils.getString(R.string.text_buy_content_tip),
                new ClickListener(GoldenWordsActivity.this, contentId)
        );
        dialog.show();
    }

    /**
     * Unlike showVipDialog, it takes a caller-supplied title and activity. It returns early if
     * that activity is null or destroyed. An exception thrown by show() is printed rather than
     * propagated.
     */
    public final void showOneButtonDialog(Activity activity, final String contentId, final String dialogTitle) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        Dialog dialog = new OneButtonComCenterDialog(activity, dialogTitle,
                ResourceUtils.getString(R.string.text_join_vip_unlimited),
                ResourceUtils.getString(R.string.text_buy_content_tip),
                new ClickListener(activity, contentId)
        );
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * currentWord must be non-null. If the player is idle and already holds this card, with the
     * same non-empty article id and the same content id, playback is toggled so it resumes in
     * place. Otherwise a new play command is sent for the card.
     */
    public final void playCurrent() {
        Bundle bundle = new Bundle();
        String contentId = currentWord.getContentId();
        String articleId = currentWord.getArticleId();
        String isLock = currentWord.getIsLock();
        MediabBrowserListener service = MusicManager.getInstance().getService();
        if (service != null && !service.isPlaying()) {
            ArticleBean currentArticleBean = service.getCurrentArticleBean();
            if (currentArticleBean != null
                    && TextUtils.equals(currentArticleBean.getArticleId(), currentWord.getArticleId())
                    && TextUtils.equals(currentArticleBean.getContentId(), currentWord.getContentId())
                    && !TextUtils.isEmpty(currentArticleBean.getArticleId())) {
                EventTracker.getInstance().trackVenueArtPlay();
                MusicManager.getInstance().onPlayOrPause();
                return;
            }
        }

        EventTracker.getInstance().trackVenueArtPlay();
        boolean isLocalEnter = false;
        boolean isLockContent = TextUtils.equals("1", isLock);
        boolean isCacheExist = FileCacheUtils2.isMp3Cached(UserSession.getInstance().getUserRecordId().get(), contentId, articleId);
        // Plays from local cache only when the audio file is cached and the card is not locked.
        // This choice is only passed on when the device is offline: playType 3 for local, 0
        // otherwise.
        if (isCacheExist && !isLockContent) {
            isLocalEnter = true;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            bundle.putBoolean("local_enter", isLocalEnter);
            bundle.putInt("playType", isLocalEnter ? 3 : 0);
        }

        // The start position is the larger of the card's listen time and the recorded time, and a
        // recorded 0 is ignored. For a listen time of "40", a recorded 83 gives 83, and a recorded
        // 0 gives 40. A non-numeric listen time makes parseInt throw NumberFormatException.
        String listenTimeStr = currentWord.getListenTime();
        int listenTime = 0;
        if (!TextUtils.isEmpty(listenTimeStr)) {
            listenTime = Integer.parseInt(listenTimeStr);
        }
        if (playTimeMap != null && playTimeMap.containsKey(currentWord.getArticleId() + "@" + currentWord.getContentId())) {
            int playTime = playTimeMap.get(currentWord.getArticleId() + "@" + currentWord.getContentId());
            if (playTime != 0 && playTime > listenTime) {
                listenTime = playTime;
            }
        }

        bundle.putString("content_id", contentId);
        bundle.putString("article_id", articleId);
        bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
        bundle.putInt("listen_time", listenTime);
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }
}
