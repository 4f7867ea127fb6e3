/*
 * Shows a single comment on its own screen. The launcher passes a comment id and a background
 * colour, the id is checked and handed to the presenter, and the presenter's view callbacks fill
 * in the author, text, praise count, tint colours and source article. showCommentShare stores the
 * CommentDetailShareBean in the shareBean field, and the praise, share, play and link actions read
 * that field and do nothing while it is null. Player state arrives on one event bus and drives the
 * play, loading and animated-playing icons for the matching article, while praise changes travel
 * on a second bus as CommentEntity events. The screen closes by the back button, the back key or a
 * completed swipe.
 */
package com.elrelor.android.newFramework.ui.activity;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.router.WebViewHelper;

import com.gw.swipeback.SwipeBackLayout;
import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CommentDetailShareBean;
import com.elrelor.android.entity.CommentEntity;
import com.elrelor.android.newFramework.base.BaseMVPActivity;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.ui.dialog.CommonBottomShareDialog;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.CustomSwipeBack;
import com.elrelor.android.newFramework.widget.PngTintImageView;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.skinviews.SkinnableGothamMediumTextView;
import com.elrelor.android.skinviews.SkinnableTextView;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;

import app.presenter.CommentPraisePresenter;

import app.contract.CommentDetailContract;

import app.ui.NoOpTouchListener;

import app.common.EmptyUtils;


import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.share3.FineCommentShareView;

/**
 * Each View field is null until initViews binds it, so initViews must run before initData,
 * initClick or any presenter callback touches the screen.
 */
@SuppressLint("NonConstantResourceId")
public class FineCommentDetailActivity extends BaseMVPActivity<CommentDetailContract.CommentDetailPresenter> implements View.OnClickListener, CommentDetailContract.CommentDetailView {
    public CustomSwipeBack swipeBackLayout;
    public View systemBar;
    public ImageView backBtn;
    public ImageView shareBtn;
    public ImageView coverBg;
    public View contentLayout;
    public ImageView avatarView;
    public View nameFlagLayout;
    public TextView userNameView;
    public ShadowImageView memberFlagView;
    public TextView recordTimeView;
    public View praiseLayout;
    public PngTintImageView praiseIcon;
    public SkinnableTextView praiseNumView;
    public SkinnableGothamMediumTextView contentView;
    public View fromLayout;
    public ImageView coverView;
    public ImageView videoFlagView;
    public TextView fromView;
    public View playButtonLayout;
    public ImageView playingIcon;
    public ImageView listenIcon;
    public View loadingView;
    public TextView shareTextView;
    public View maskerView;

    /**
     * Read from the launching intent's "commentId" extra and replaced in onNewIntent. Only values
     * that are non-empty, not "0" and free of '-' reach the presenter.
     */
    public String commentId;
    public int instanceHash;
    /**
     * Bean from the latest showCommentShare call. showCommentDetail and updateCommentUi change its
     * praise state in place, and handlePlayerState compares its article id with incoming player
     * events.
     */
    public CommentDetailShareBean shareBean;
    /**
     * Screen height left after the status bar and a fixed dimension, computed in initData and used
     * to cap the comment text's height.
     */
    public int maxContentHeight;
    /**
     * True only when the bean's showPlayButton is exactly "1". When false, handlePlayerState hides
     * the play views and ignores events.
     */
    public boolean showPlayButton;
    /**
     * Mirrors whether the playing animation was last started (true) or stopped (false) by
     * handlePlayerState.
     */
    public boolean playing;
    public int defaultColor;
    /**
     * Both start at defaultColor and are overwritten by showCommentShare only when the bean's
     * colour strings parse. currentColor also paints coverBg.
     */
    public int currentColor;
    public int currentColorBlack;
    /**
     * Held so that subscribeCommentUpdates can cancel the previous subscription before making a
     * new one.
     */
    public Subscription commentSubscription;
    /**
     * Kept across calls so that showShareDialog can refresh and re-show an open dialog instead of
     * stacking a second one.
     */
    public CommonBottomShareDialog shareDialog;


    /**
     * Chooses the presenter call from the current praise state. After the debounce, login and null
     * checks, an isSupported of exactly "1" sends requestCommentDetail, and any other value sends
     * requestCommentShare, each with the id parsed as an int. The guard rejects empty ids, "0" and
     * anything containing '-', so "0" or "-5" are never sent, while "42" is sent as 42.
     */
    private void onPraiseClick(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // A true result from showLoginIfNeeded ends the click without any request.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (shareBean == null) {
            return;
        }
        String id = shareBean.getId();
        if (TextUtils.isEmpty(id) || TextUtils.equals("0", id) || id.contains("-")) {
            return;
        }

        String isSupported = shareBean.getIsSupported();
        if (TextUtils.equals("1", isSupported)) {
            mPresenter.requestCommentDetail(Integer.parseInt(id));
        } else {
            mPresenter.requestCommentShare(Integer.parseInt(id));
        }


    }

    /**
     * Keeps the play controls in step with player events. With showPlayButton false, all three
     * play views are hidden and the event is ignored. Events lacking a content or article id are
     * dropped. An event for another article, or with a contentType other than "0", only resets a
     * running animation back to the listen icon. For the matching article, BUFFERING swaps the
     * play button for the loading view, and any other state shows the button and starts or stops
     * the animation so it runs only while the state is Player_Playing.
     */
    private void handlePlayerState(UpdataPlayerStateMsg msg) throws Exception {
        if (showPlayButton == false) {
            playButtonLayout.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
            listenIcon.setVisibility(View.GONE);
            return;
        }
        if (msg != null) {

            if (msg.getContentId() == null || msg.getArticleId() == null) {
                return;
            }
            Drawable playingIconDrawable = playingIcon.getDrawable();
            // The cast requires playingIcon's drawable to be an AnimationDrawable. Any other
            // drawable type throws ClassCastException inside the subscriber.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIconDrawable;

            boolean isSameArticle = msg.getArticleId().equals(shareBean.getArticleId());
            // Matches the contentType "0" that playAudio puts in its bundle.
            boolean sameType = TextUtils.equals("0", msg.getContentType());
            if (!isSameArticle || !sameType) {
                // Guarded by the playing flag, so an event for another article does nothing when
                // the animation is already idle.
                if (playing) {
                    listenIcon.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                    playing = false;
                }
                return;
            }


            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
//            缓冲，显示progressBar
                playButtonLayout.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            } else {
//            非缓冲，隐藏progressBar
                playButtonLayout.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                //            播放中
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
//                    放语音中
                    playing = true;
                } else {
                    playing = false;
                }

                // Acts only on a change. A Playing event while the animation already runs, or a
                // non-playing event while it is stopped, leaves the icons as they are.
                if (!playing && animationDrawable.isRunning()) {
                    //            非播放中
                    listenIcon.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                } else if (playing && !animationDrawable.isRunning()) {
                    listenIcon.setVisibility(View.GONE);
                    playingIcon.setVisibility(View.VISIBLE);
                    animationDrawable.start();
                }
            }

        }
    }

    /**
     * Keeps a single instance: a live FineCommentDetailActivity found through AppManager is
     * finished before the new one is launched. FLAG_ACTIVITY_NEW_TASK lets callers pass a
     * non-Activity Context, such as the application context.
     */
    public static void start(Context context, String id,int color) {
        Activity instance = AppManager.getActivity(FineCommentDetailActivity.class);
        if (instance != null) {
            if (!instance.isDestroyed() && !instance.isFinishing()) {
                instance.finish();
            }
        }
        Intent intent = new Intent(context, FineCommentDetailActivity.class);
        intent.putExtra("commentId", id);
        intent.putExtra("color", color);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * Supplies mPresenter, so every request in this class goes to a CommentPraisePresenter.
     */
    @Override
    public CommentDetailContract.CommentDetailPresenter bindPresenter() {
        return new CommentPraisePresenter();
    }

    /**
     * Only lifts the masker overlay. The error itself is not shown to the user.
     */
    @Override
    public void showShareError(Throwable e) {
        maskerView.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteError(Throwable e) {
        maskerView.setVisibility(View.GONE);
    }

    /**
     * Applies a refreshed praise state. It copies isSupported and the support count from the
     * entity into shareBean, then re-tints the text, the count and the heart with the bean's
     * colours. It then posts the entity on EVENT_COMMENT, where subscribeCommentUpdates, if
     * active, also receives it, and finally hides the masker.
     */
    @Override
    public void showCommentDetail(CommentEntity entity, boolean isPraised) {
        shareBean.setIsSupported(entity.getIsSupported());
        shareBean.setSupportCount(entity.getSupportsCount());
        String num = shareBean.getSupportCount();
        String isSupported = shareBean.getIsSupported();
        contentView.setSkinEnabled(true);
        int textColor = defaultColor;
        try {
            // Any exception from parseColor, such as for a null or malformed string, leaves the
            // colour at defaultColor.
            textColor = Color.parseColor(shareBean.getCommentColor());

        } catch (Exception e) {
            e.printStackTrace();
        }

        int textColorBlack = defaultColor;
        try {
            textColorBlack = Color.parseColor(shareBean.getCommentColorBlack());

        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.setTextColorEnabled(true);
        contentView.setDayNightTextColor(textColor, textColorBlack);
        contentView.setText(shareBean.getComment());
        String title = shareBean.getTitle();

        fromView.setText(title);


        praiseNumView.setTextColorOverride(true);
        praiseNumView.setDayNightTextColor(textColor, textColorBlack);
        praiseNumView.setText(shareBean.getComment());
        praiseNumView.setText(num);
        // Only the exact string "1" counts as praised. Null, "0" or any other value shows the
        // empty heart.
        if (TextUtils.equals("1", isSupported)) {
            praiseIcon.setDayNightTint(R.drawable.ic_heart_full, textColor, textColorBlack);
        } else {
            praiseIcon.setDayNightTint(R.drawable.ic_heart_empty_green2, textColor, textColorBlack);
        }
        RxBus.getDefault().send(entity, EventConstants.EVENT_COMMENT);
        maskerView.setVisibility(View.GONE);
    }

    public static void onSwipeRelease() {

    }

    /**
     * The back button and both share triggers pass through ClickDebouncer first, so a repeat tap
     * within its window is ignored. The praise row goes to onPraiseClick, which debounces by
     * itself.
     */
    @Override
    public void initClick() {
        super.initClick();
        backBtn.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            close();
        });
        shareBtn.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            showShareDialog();

        });
        shareTextView.setOnClickListener(view -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            showShareDialog();

        });
        praiseLayout.setOnClickListener(this::onPraiseClick);
        swipeBackLayout.setListener(FineCommentDetailActivity::onSwipeRelease);
    }

    /**
     * overridePendingTransition must follow finish to replace the default exit animation with the
     * slide-down one.
     */
    public final void close() {
        finish();
        overridePendingTransition(R.anim.slide_current, R.anim.slide_bottom_out);
    }

    /**
     * Listens for UpdataPlayerStateMsg on code 1 of the app's own RxJava 2 bus, separate from the
     * RxJava 1 bus used for comment events. Each message is handled on the main thread because
     * handlePlayerState changes views, and the disposable is handed to addDisposable.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void processLogic() {
        super.processLogic();
        addDisposable(com.elrelor.android.newFramework.event.RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(msg -> {
                    handlePlayerState(msg);
                }));
    }

    @Override
    public void showError() {

    }

    /**
     * Reuses one dialog. If it is already showing, it is dismissed, given the current share URL
     * and a fresh FineCommentShareView, and shown again; otherwise a new dialog is built. Nothing
     * happens before showCommentShare has stored a bean, or once the activity is finishing or
     * destroyed.
     */
    public final void showShareDialog() {
        if (shareBean == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {

            return;
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog.setShareText(shareBean.getShareUrl())
                    .setContent(new FineCommentShareView(this, shareBean, shareBean.getShareUrl()));

        } else {
            shareDialog = new CommonBottomShareDialog(this, new FineCommentShareView(this, shareBean, shareBean.getShareUrl()));
            shareDialog.setShareText(shareBean.getShareUrl());

        }
        shareDialog.show();

    }

    /**
     * Sets up colours and layout, then reads the intent. defaultColor is the fallback for every
     * failed colour parse in this class. The content's maximum height is the screen height minus
     * the status bar minus the dp_370 dimension: on a 2400 px screen with an 80 px status bar and
     * 1110 px for that dimension, the text may use 1210 px.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        defaultColor = Color.parseColor("#C6B178");
        currentColorBlack = defaultColor;
        currentColor = defaultColor;

        // The height written into these layout params is reused below in the maximum-height sum.
        ViewGroup.LayoutParams layoutParams = systemBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).init();
        instanceHash = hashCode();
        initSwipeBack();
        int paddingAndBottom = app.common.ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_370);
        maxContentHeight = getResources().getDisplayMetrics().heightPixels - layoutParams.height - paddingAndBottom;
        contentView.setMaxHeight(maxContentHeight);

        // A missing "color" extra falls back to the same default colour. showCommentShare later
        // repaints coverBg from the bean.
        int bgColor = getIntent().getIntExtra("color", Color.parseColor("#C6B178"));
        coverBg.setBackgroundColor(bgColor);
        commentId = getIntent().getStringExtra("commentId");
        //获取下发Id
        if (TextUtils.isEmpty(commentId) || TextUtils.equals("0", commentId) || commentId.contains("-")) {
            return;
        }
        // Parsed only after the guard above, so empty, "0" and ids containing '-' never reach
        // Integer.parseInt.
        mPresenter.requestCommentDelete(Integer.parseInt(commentId));
    }

    public final void initSwipeBack() {
        setupSwipeBack();
    }

    /**
     * Called from initData, onResume and onNewIntent, each time installing the swipe listener
     * again. A finished swipe closes the screen with no exit animation.
     */
    public final void setupSwipeBack() {
        swipeBackLayout.setDirectionMode(4);
        swipeBackLayout.setSwipeBackListener(new SwipeBackLayout.OnSwipeBackListener() {
            @Override
            public void onViewPositionChanged(View view, float xfraction, float yfraction) {

            }

            @Override
            public void onViewSwipeFinished(View view, boolean isEnd) {
                if (isEnd) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            }
        });
    }


    @Override
    public void complete() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fine_comment_detail;
    }

    /**
     * Returns the class's simple name, "FineCommentDetailActivity", as its link value.
     */
    @Override
    public String getLinkUrl() {
        return getClass().getSimpleName();
    }

    public static Boolean isNotEmpty(CommentEntity commentBean) {
        return !EmptyUtils.isEmptyObject(commentBean);
    }

    /**
     * Second filter in subscribeCommentUpdates, after isNotEmpty. It passes only entities whose id
     * is non-empty.
     */
    public static Boolean hasId(CommentEntity commentBean) {
        return !TextUtils.isEmpty(commentBean.getId());

    }


    @Override
    public void initWidget() {
        super.initWidget();

    }

    /**
     * The ids must exist in activity_fine_comment_detail. Every other method dereferences these
     * fields without null checks.
     */
    @Override
    public void initViews() {
        super.initViews();
        swipeBackLayout = findViewById(R.id.player_swipe_back_layout);
        systemBar = findViewById(R.id.system_bar);
        backBtn = findViewById(R.id.back_btn);
        shareBtn = findViewById(R.id.share_btn);
        coverBg = findViewById(R.id.cover_bg);
        contentLayout = findViewById(R.id.cl_comment_content);
        avatarView = findViewById(R.id.iv_head_user);
        nameFlagLayout = findViewById(R.id.ll_name_flag);
        userNameView = findViewById(R.id.tv_user_name);
        memberFlagView = findViewById(R.id.iv_member_flag);
        recordTimeView = findViewById(R.id.tv_record_time);
        praiseLayout = findViewById(R.id.ll_prise);
        praiseIcon = findViewById(R.id.img_prise);
        praiseNumView = findViewById(R.id.tv_prise_num);
        contentView = findViewById(R.id.tv_content);
        fromLayout = findViewById(R.id.ll_from);
        coverView = findViewById(R.id.iv_cover);
        videoFlagView = findViewById(R.id.iv_video_flag);
        fromView = findViewById(R.id.tv_from);
        playButtonLayout = findViewById(R.id.fl_play_btn);
        playingIcon = findViewById(R.id.single_playing);
        listenIcon = findViewById(R.id.single_listen);
        loadingView = findViewById(R.id.pb_loading);
        shareTextView = findViewById(R.id.tv_share);
        maskerView = findViewById(R.id.masker);
    }


    @Override
    public void setDayNightMode(int mode) {
        super.setDayNightMode(mode);

    }

    /**
     * Clicks on views other than the two seek ids are passed to ClickDebouncer.isFastClick, with
     * the result discarded. No action follows.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.player_reverse15_rl && view.getId() != R.id.player_forward15_rl) {
            ClickDebouncer.isFastClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Both listeners are cleared before super.onDestroy, each in its own try block, so a failure
     * clearing one still lets the other be cleared.
     */
    @Override
    public void onDestroy() {
        if (swipeBackLayout != null) {
            try {
                swipeBackLayout.setListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                swipeBackLayout.setSwipeBackListener(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Re-installs the swipe listener each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        initSwipeBack();

    }

    @Override
    public void showCommentDetailError(Throwable throwable) {

    }

    /**
     * Handles a relaunch of an existing instance. It reads the new commentId and, after the same
     * guard as initData, passes it to the presenter again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initSwipeBack();
        commentId = intent.getStringExtra("commentId");
        if (TextUtils.isEmpty(commentId) || TextUtils.equals("0", commentId) || commentId.contains("-")) {
            return;
        }
        mPresenter.requestCommentDelete(Integer.parseInt(commentId));
    }

    /**
     * Back runs close, which finishes with the slide animation. The key event still goes on to
     * super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the loading view's clicks. After the debounce and login checks, it pauses only when
     * MusicManager is playing and its current article id is non-empty and equal to the bean's.
     * With the player and the bean both on "A1", the pause command is sent; with the bean on "B2",
     * it is not.
     */
    public static void pauseMusicIfPlaying(CommentDetailShareBean shareBean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }


        if (MusicManager.getInstance().isPlaying() == false) {
            return;
        }
        ArticleBean b = MusicManager.getInstance().getCurrentArticleBean();
        if (b == null) {
            return;
        }
        String czId = b.getArticleId();
        String zyId = null;
        // A failing getArticleId, including a call on a null bean, leaves zyId null, so the ids
        // cannot match.
        try {
            zyId = shareBean.getArticleId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean sameAsPlayingId = !TextUtils.isEmpty(czId) && TextUtils.equals(czId, zyId);
        if (!sameAsPlayingId) {
            return;
        }
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);


    }

    /**
     * Asks MusicManager to play this comment's audio. The bundle carries the content id, the
     * article id, the session's user record id and contentType "0", the same type
     * handlePlayerState accepts as a match.
     */
    private void playAudio(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        if (shareBean == null) {
            return;
        }

        String zyId = shareBean.getContentId();
        String czId = shareBean.getArticleId();
        Bundle bundle = new Bundle();
        bundle.putString("content_id", zyId);
        bundle.putString("article_id", czId);
        bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
        bundle.putString("contentType", "0");

        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * Opens the bean's link through WebViewHelper. A missing bean, an empty link or a finishing
     * activity stops it.
     */
    private void openLink(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (shareBean == null) {
            return;
        }
        String link = shareBean.getLinkUrl();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            return;
        }
        WebViewHelper.openNativeUrl(this, link);

    }

    /**
     * Fills the whole screen from a new bean and makes it the shareBean used by every action.
     * Colours follow the same parse-or-default rule as showCommentDetail. Here the parsed values
     * also update currentColor and currentColorBlack, and the day colour paints coverBg and the
     * navigation bar. The click handlers for the loading view, the listen icon and the source row
     * are set here, so they exist only after the first bean arrives.
     */
    @Override
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void showCommentShare(CommentDetailShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        this.shareBean = shareBean;
        CommentDetailShareBean.UserBean userBean = shareBean.getUser();
        // A null user leaves the name null and falls back to the default avatar.
        userNameView.setText(userBean == null ? null : userBean.getNickname());
        String user = userBean == null ? null : userBean.getAvatarUrl();
        if (TextUtils.isEmpty(user)) {
            avatarView.setImageResource(R.drawable.ic_default_avatar);
        } else {
            GlideHelper.displayDrawable(avatarView.getContext(), avatarView, user,
                    new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().circleCrop().placeholder(R.color.color_bg_EDEDED));
        }
        String recordTime = shareBean.getCreatedTime();
        recordTimeView.setText(recordTime + "评论");


        String content = shareBean.getComment();
        contentView.setText(content);
        String isSupported = shareBean.getIsSupported();
        String num = shareBean.getSupportCount();

        String mediaTypeEn = shareBean.getMediaTypeEn();
        showPlayButton = TextUtils.equals("1", shareBean.getShowPlayButton());
        contentView.setSkinEnabled(true);
        int textColor = defaultColor;
        currentColorBlack = defaultColor;
        currentColor = defaultColor;
        try {
            // The chained assignment updates currentColor only when parsing succeeds. On failure
            // both values stay at defaultColor, which was set just above.
            textColor = currentColor = Color.parseColor(shareBean.getCommentColor());

        } catch (Exception e) {
            e.printStackTrace();
        }

        int textColorBlack = defaultColor;
        try {
            textColorBlack = currentColorBlack = Color.parseColor(shareBean.getCommentColorBlack());

        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.setTextColorEnabled(true);
        contentView.setDayNightTextColor(textColor, textColorBlack);
        contentView.setText(shareBean.getComment());


        String title = shareBean.getTitle();

        fromView.setText(title);

        praiseNumView.setTextColorOverride(true);
        praiseNumView.setDayNightTextColor(textColor, textColorBlack);
        praiseNumView.setText(shareBean.getComment());
        praiseNumView.setText(num);
        if (TextUtils.equals("1", isSupported)) {
            praiseIcon.setDayNightTint(R.drawable.ic_heart_full, textColor, textColorBlack);
        } else {
            praiseIcon.setDayNightTint(R.drawable.ic_heart_empty_green2, textColor, textColorBlack);
        }
        videoFlagView.setVisibility(TextUtils.equals("video", mediaTypeEn) ? View.VISIBLE : View.GONE);

        coverBg.setBackgroundColor(currentColor);
        try {
            // Wrapped in a try block, so a failure here does not stop the rest of the binding.
            getWindow().setNavigationBarColor(textColor);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String tag = "";
        CommentDetailShareBean.UserBean user1 = shareBean.getUser();
        if (user1 != null && !TextUtils.isEmpty(user1.getVipType())) {
            tag = user1.getVipType();
        }


        if (!TextUtils.isEmpty(tag)) {
            // The exact tag "lixiangjia" picks the ic_vip_flag_total icon, and any other non-empty
            // vipType picks the not-total icon. An empty tag hides the flag.
            if (TextUtils.equals("lixiangjia", tag)) {
                memberFlagView.setImageResource(R.drawable.ic_vip_flag_total);
                memberFlagView.setNotShadow(true);

            } else {
                memberFlagView.setImageResource(R.drawable.ic_vip_flag_not_total);
                memberFlagView.setNotShadow(true);
            }
            memberFlagView.setVisibility(View.VISIBLE);

        } else {
            memberFlagView.setVisibility(View.GONE);
        }
        GlideHelper.displayDrawable(avatarView.getContext(), coverView, shareBean.getCoverImg(),
                new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        playButtonLayout.setVisibility(showPlayButton ? View.VISIBLE : View.GONE);
        fromView.setText(shareBean.getTitle());
        // The animated icon starts hidden. handlePlayerState shows it once a Playing event for
        // this article arrives.
        playingIcon.setVisibility(View.GONE);
        if (showPlayButton == false) {

            listenIcon.setVisibility(View.GONE);
        } else {
            listenIcon.setVisibility(View.VISIBLE);

        }

        loadingView.setOnClickListener(view -> {
            pauseMusicIfPlaying(shareBean, view);
        });
        listenIcon.setOnClickListener(view -> {
            playAudio(view);
        });
        fromLayout.setOnClickListener(view -> {
            openLink(view);
        });

        // Delayed by 400 ms because getLineCount returns 0 until the TextView has been laid out
        // with its new text.
        contentView.postDelayed(this::enableScrollingIfNeeded, 400);
    }

    /**
     * Makes the text scrollable within its maximum height once it reaches 12 or more lines; with
     * 11 lines nothing changes. The liveness check is needed because the delayed call can run
     * after the activity has finished.
     */
    private void enableScrollingIfNeeded() {

        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (contentView.getLineCount() < 12) {
            return;
        }
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        contentView.setOnTouchListener(new NoOpTouchListener());
    }

    /**
     * Consumer of comment events from subscribeCommentUpdates. It repeats showCommentDetail's
     * refresh of praise state and colours but does not re-post the event, so handling one event
     * never emits another.
     */
    private void updateCommentUi(CommentEntity commentBean) {
        shareBean.setIsSupported(commentBean.getIsSupported());
        shareBean.setSupportCount(commentBean.getSupportsCount());
        String num = shareBean.getSupportCount();
        String isSupported = shareBean.getIsSupported();
        contentView.setSkinEnabled(true);
        int textColor = defaultColor;
        try {
            textColor = Color.parseColor(shareBean.getCommentColor());

        } catch (Exception e) {
            e.printStackTrace();
        }

        int textColorBlack = defaultColor;
        try {
            textColorBlack = Color.parseColor(shareBean.getCommentColorBlack());

        } catch (Exception e) {
            e.printStackTrace();
        }
        contentView.setTextColorEnabled(true);
        contentView.setDayNightTextColor(textColor, textColorBlack);
        contentView.setText(shareBean.getComment());
        String title = shareBean.getTitle();

        fromView.setText(title);


        praiseNumView.setTextColorOverride(true);
        praiseNumView.setDayNightTextColor(textColor, textColorBlack);
        praiseNumView.setText(shareBean.getComment());
        praiseNumView.setText(num);
        if (TextUtils.equals("1", isSupported)) {
            praiseIcon.setDayNightTint(R.drawable.ic_heart_full, textColor, textColorBlack);
        } else {
            praiseIcon.setDayNightTint(R.drawable.ic_heart_empty_green2, textColor, textColorBlack);
        }
        maskerView.setVisibility(View.GONE);
    }

    /**
     * Keeps at most one subscription: any earlier live one is cancelled before a new one is made.
     * CommentEntity events on EVENT_COMMENT pass only when they are non-empty and carry an id.
     * They are handled on the main thread because updateCommentUi changes views, and errors are
     * printed under a fixed tag.
     */
    public final void subscribeCommentUpdates() {
        if (commentSubscription != null && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        commentSubscription = RxBus.getDefault().receiveEvent(CommentEntity.class, EventConstants.EVENT_COMMENT)
                .subscribeOn(Schedulers.io())
                .filter(FineCommentDetailActivity::isNotEmpty)
                .filter(FineCommentDetailActivity::hasId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(commentBean -> updateCommentUi(commentBean))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subUpdateModelData--"));
    }


}
