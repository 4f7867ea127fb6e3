/*
 * Binds one daily-record card in a RecyclerView. It sizes the card's sections from the screen
 * width, applies one of two colour themes, and fills text, cover and media flags from a
 * DailyRecordEntity. It then shows either a play button or a running playing animation. bind
 * drives each item: adjustLayoutSizes, applyThemeForMode and updateLikeState run first, then the
 * play state is read from MusicManager and the static current-playing fields.
 * subscribeToPlayerState then replaces any earlier RxBus subscription, so onPlayerStateChanged
 * keeps the animation in step with later player messages. Footer, play and playing taps open a
 * reader, start audio or pause it; like, comment and share taps go to the adapter's listener.
 */
package app.ui.holder;

import app.user.UserSession;
import app.adapter.DailySignAdapter;
import app.common.ResourceUtils;
import app.util.ClickDebouncer;
import app.util.DateTimeUtils;
import app.util.EventTracker;
import app.ui.NoOpTouchListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 每日签到
 */
public class DailyRecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Static, so shared by every holder instance. bind and togglePlayback compare
     * currentPlayingArticleId with this card's article id (or library article id). bind also
     * treats currentPlayerState == Player_Playing as playing even when the service reports
     * otherwise.
     */
    public static String currentPlayingContentId = "";
    public static String currentPlayingArticleId = "";
    public static UpdataPlayerStateMsg.Type currentPlayerState;
    /**
     * Per-holder ids last recorded by onPlayerStateChanged; an empty string means none. For
     * library articles both fields hold the library article id. A Playing message starts the
     * animation only when these differ from the bound entity's ids.
     */
    public String playingContentId = "";
    public String playingArticleId = "";
    // 外部主布局
    public final View mainLayout;
    // 打卡头部布局
    public final View todayHeadLayout;
    // 年
    public final TextView yearText;
    // 日期
    public final TextView weekDateText;
    // Logo
    public final ImageView logoImage;
    // 内容布局
    public final View todayContentLayout;
    // 内容标题
    public final TextView contentTitleText;
    // 内容文本
    public final TextView contentText;
    // 内容时间
    public final TextView contentTimeText;
    // 底部布局
    public final LinearLayout todayFootLayout;
    // 封面
    public final ImageView coverImage;
    // 标记布局
    public final View flagLayout;
    // 是视频
    public final ImageView videoFlagImage;
    // 文章标记
    public final ImageView articleFlagImage;
    //podcast图标
    public final ImageView podcastIcon;
    // 小标题1
    public final TextView singlePartNameText;
    // 小标题2
    public final TextView secTitleText;
    // 作者
    public final TextView authorText;
    // 底部-分割线
    public final View footDivider;
    // 操作,播放
    public final FrameLayout frameLayout;
    // 播放
    public final ImageView playImage;
    // 播放状态
    public final ImageView playingImage;
    // 正文顶部分割线
    public final View contentDivider1;
    // 正文底部分割线
    public final View contentDivider2;
    // 正文标题布局
    public final View contentTitleLayout;
    // 赞文本
    public final SkinnableTextView likeNumberText;
    // 评论文本
    public final SkinnableTextView discussionNumberText;
    // 滑动布局
    public NestedScrollView scrollView;
    // 点赞
    public final ImageView signLikeImage;
    // 评论
    public final ImageView signCommentImage;
    // 分享布局
    public final View signShareLayout;
    // 女神节分享布局
    public final View signWomanShareLayout;
    // 事件监听器
    public final DailySignAdapter.OnItemClickListener2 listener;
    // 上下文
    public final Context context;
    /**
     * Kept so releaseSubscription can dispose the previous RxBus subscription before
     * subscribeToPlayerState creates a new one; null after release.
     */
    public Disposable playerSubscription;
    public DailyRecordEntity entity; // 数据实体
    /**
     * Created once when first needed and then refilled by Display.getSize on each
     * adjustLayoutSizes call.
     */
    public Point displaySize; // 屏幕尺寸
    /**
     * Defaults only: applyThemeForMode overwrites every one of these theme fields except
     * pauseIconResId and likeIconResId before applying them. updateLikeState sets likeIconResId,
     * so values seen here matter only before the first bind.
     */
    public int yearTextColor = 0xFFA1A8AD; // 年文本颜色
    public int weekTextColor = 0xFF333333; // 周文本颜色
    public int logoResId = R.drawable.ic_daily_sign_logo; // Logo
    public int backgroundResId = R.drawable.cab_today_bg; // 主布局背景
    public int titleColor = 0xFF333333; // 标题颜色值
    public int contentTextColor = 0xFF333333; // 内容文本颜色
    public int footerColor = 0xFF7B8185; // 底部标题颜色
    public int contentBackgroundResId = R.drawable.shape_cab_today_content_a09e98_conner_0; // 内容背景
    public int headerDividerColor = 0xFFFBFBFB; // 标题及来源背景颜色
    public int dividerColor = 0xFFA09E98; // 分割线
    public int partNameColor = 0xFF333333; // 小标题颜色
    public int secTitleColor = 0xFFA1A8AD; // 小标题2
    public int footBackgroundResId = R.drawable.shape_cab_today_content_a09e98_conner_0; // 底部布局背景
    public int dividerBackgroundResId = R.color.color_A09E98; // 底部分割线背景
    public int playIconResId = R.drawable.ic_player_play; // 播放图标
    public int pauseIconResId = R.drawable.ic_player_pause; // 暂停图标
    public int likeIconResId = R.drawable.ic_sign_unlike; // 赞图标资源
    public int likeTextColor = R.color.color_7B8185_7B8185; // 赞文本颜色
    public int commentIconResId = R.drawable.ic_comment_new; // 评论图标资源
    public int commentTextColor = R.color.color_7B8185_7B8185; // 评论文本颜色

    /**
     * All view lookups assume the item layout contains every listed id; a missing id leaves the
     * final field null and fails on first use. context comes from the item view and must be an
     * Activity for adjustLayoutSizes.
     */
    public DailyRecordViewHolder(@NonNull View itemView, DailySignAdapter.OnItemClickListener2 listener) {
        super(itemView);
        this.listener = listener;
        this.context = itemView.getContext();

        // 外部主布局
        mainLayout = itemView.findViewById(R.id.ll_main);
        // 打卡头部布局
        todayHeadLayout = itemView.findViewById(R.id.ll_today_head);
        // 年
        yearText = itemView.findViewById(R.id.tv_year);
        // 日期
        weekDateText = itemView.findViewById(R.id.tv_week_date);
        // Logo
        logoImage = itemView.findViewById(R.id.iv_logo);
        // 内容布局
        todayContentLayout = itemView.findViewById(R.id.ll_today_content);
        // 内容标题
        contentTitleText = itemView.findViewById(R.id.tv_content_title);
        // 内容文本
        contentText = itemView.findViewById(R.id.tv_content);
        // 内容时间
        contentTimeText = itemView.findViewById(R.id.tv_content_time);
        // 底部布局
        todayFootLayout = itemView.findViewById(R.id.ll_today_foot);
        // 封面
        coverImage = itemView.findViewById(R.id.iv_cover);
        // 标记布局
        flagLayout = itemView.findViewById(R.id.fl_flag);
        // 是视频
        videoFlagImage = itemView.findViewById(R.id.iv_flag_video);
        // 文章标记
        articleFlagImage = itemView.findViewById(R.id.iv_flag_article);
        //podcast图标
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon);
        // 小标题1
        singlePartNameText = itemView.findViewById(R.id.tv_single_part_name);
        // 小标题2
        secTitleText = itemView.findViewById(R.id.tv_sec_title);
        // 作者
        authorText = itemView.findViewById(R.id.tv_author);
        // 底部-分割线
        footDivider = itemView.findViewById(R.id.view_foot_divider);
        // 操作,播放
        frameLayout = itemView.findViewById(R.id.frame);
        // 播放
        playImage = itemView.findViewById(R.id.iv_play);
        // 播放状态
        playingImage = itemView.findViewById(R.id.iv_playing);
        // 正文顶部分割线
        contentDivider1 = itemView.findViewById(R.id.content_divider1);
        // 正文底部分割线
        contentDivider2 = itemView.findViewById(R.id.content_divider2);
        // 正文标题布局
        contentTitleLayout = itemView.findViewById(R.id.ll_content_title);
        // 赞文本
        likeNumberText = itemView.findViewById(R.id.tv_like_number);
        // 评论文本
        discussionNumberText = itemView.findViewById(R.id.tv_discussion_number);
        // 滑动布局
        scrollView = itemView.findViewById(R.id.sv_root);
        // 赞布局
        View signLikeLayout = itemView.findViewById(R.id.ll_sign_like);
        // 点赞
        signLikeImage = itemView.findViewById(R.id.iv_sign_like);
        // 评论
        signCommentImage = itemView.findViewById(R.id.iv_sign_comment);
        // 评论布局
        View signCommentLayout = itemView.findViewById(R.id.ll_sign_comment);
        // 分享布局
        signShareLayout = itemView.findViewById(R.id.ll_sign_share);
        // 女神节分享布局
        signWomanShareLayout = itemView.findViewById(R.id.ll_sign_woman_share);
        // Both counters are SkinnableTextView; their text colour is later set by resource id
        // through setTextColorByRes in applyThemeForMode.
        likeNumberText.setSeparateNightColor(true);
        discussionNumberText.setSeparateNightColor(true);

        // These four tap targets all route through onClick to the adapter listener. The like and
        // comment layouts are locals, held only by the view tree once the listener is set.
        signLikeLayout.setOnClickListener(this);
        signCommentLayout.setOnClickListener(this);
        signShareLayout.setOnClickListener(this);
        signWomanShareLayout.setOnClickListener(this);
    }

    /**
     * Footer tap handler. Debounced, then library articles open LibReaderActivity whatever their
     * media type; any other entity opens ReaderActivity for its catalog and article. The view
     * argument is not read.
     */
    private void openReader(DailyRecordEntity entity, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (isLibraryArticle(entity)) {
            // The third argument is true only when mediaType is "2", the same value bind uses to
            // show the video flag for library articles.
            LibReaderActivity.start(context, entity.getLibraryArticleId(), TextUtils.equals("2", entity.getMediaType()));
        } else {
            ReaderActivity.startReaderPlayNow(context, entity.getCatalogId(), entity.getArticleId(), null, false);
        }
    }

    /**
     * Play-button handler. Library articles whose mediaType is not "1" open LibReaderActivity;
     * entities with mediaTypeEn "video" open ReaderActivity. Everything else goes to playAudio.
     * This mirrors bind, which shows the play frame only for non-library entities or mediaType
     * "1".
     */
    private void playEntity(DailyRecordEntity entity, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (isLibraryArticle(entity) && !TextUtils.equals("1", entity.getMediaType())) {
            LibReaderActivity.start(context, entity.getLibraryArticleId(), TextUtils.equals("2", entity.getMediaType()));
        } else {
            // For example, a non-library entity with mediaTypeEn "video" never reaches playAudio
            // even though the play frame may be visible.
            if (TextUtils.equals("video", entity.getMediaTypeEn())) {
                ReaderActivity.startReaderPlayNow(context, entity.getCatalogId(), entity.getArticleId(), null, false);
            } else {
                // 普通文章、播放音频
                playAudio(entity);
            }
        }
    }

    /**
     * Handler for the animated playing view. It routes library and video entities exactly as
     * playEntity does. For audio it only pauses and never resumes: a tap on a card whose article
     * is not the playing one does nothing.
     */
    private void togglePlayback(DailyRecordEntity entity, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (isLibraryArticle(entity) && !TextUtils.equals("1", entity.getMediaType())) {
            LibReaderActivity.start(context, entity.getLibraryArticleId(), TextUtils.equals("2", entity.getMediaType()));
        } else {
            if (TextUtils.equals("video", entity.getMediaTypeEn())) {
                ReaderActivity.startReaderPlayNow(context, entity.getCatalogId(), entity.getArticleId(), null, false);
            } else {
                // Only article ids are compared here, not content ids. A library entity is matched
                // by its library article id against the same static field.
                boolean sameArticle = isLibraryArticle(entity)
                    ? TextUtils.equals(currentPlayingArticleId, entity.getLibraryArticleId())
                    : TextUtils.equals(currentPlayingArticleId, entity.getArticleId());
                // 普通文章、暂停音频
                MediabBrowserListener service = MusicManager.getInstance().getService();
                // All three must hold: a connected service, active playback, and this card's
                // article being the current one. "reader_pause_music" is sent with a null bundle.
                if (service != null && service.isPlaying() && sameArticle) {
                    MusicManager.getInstance().excuteCommand("reader_pause_music", null);
                }
            }
        }
    }

    /**
     * RxBus callback, run on the main thread. It decides whether a player-state message concerns
     * the bound entity and shows either the play icon or the running animation. playingContentId
     * and playingArticleId record which ids were last seen. Any exception inside is caught and
     * printed, so one bad message does not end the subscription.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (msg == null) {
            return;
        }
        try {
            // If the playing view's drawable is not an AnimationDrawable, this cast throws and the
            // outer catch swallows it, leaving the views unchanged.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingImage.getDrawable();
            // Before the first bind there is no entity to match, so the card is reset to the play
            // icon.
            if (entity == null) {
                playingImage.setVisibility(View.GONE);
                playImage.setVisibility(View.VISIBLE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    try {
                        animationDrawable.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            boolean libraryArticle = isLibraryArticle(entity);
            // The match rule mirrors the bundle built in playAudio. Library articles match on
            // contentType "1" plus library article id. Others match on contentType "0" plus both
            // content id and article id. For example, a "0" message with the right article id but
            // another content id does not match.
            boolean match = libraryArticle
                ? TextUtils.equals("1", msg.getContentType())
                    && TextUtils.equals(msg.getLibraryArticleId(), entity.getLibraryArticleId())
                : TextUtils.equals("0", msg.getContentType())
                    && TextUtils.equals(msg.getContentId(), entity.getContentId())
                    && TextUtils.equals(msg.getArticleId(), entity.getArticleId());
            // Another item is active: stop this card's animation, but still record the other
            // item's ids. A later matching Playing message then sees different ids and restarts
            // the animation.
            if (!match) { // 非当前条目
                // 停止播放动画
                playingImage.setVisibility(View.GONE);
                playImage.setVisibility(View.VISIBLE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    try {
                        animationDrawable.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                playingContentId = libraryArticle ? msg.getLibraryArticleId() : msg.getContentId();
                playingArticleId = libraryArticle ? msg.getLibraryArticleId() : msg.getArticleId();
                return;
            }
            // 匹配成功
            if (match) {
                // 播放状态
                UpdataPlayerStateMsg.Type playerState = msg.getState();
                // Any state other than Player_Playing, such as paused or stopped, falls to the
                // else branch and clears the recorded ids.
                if (playerState == UpdataPlayerStateMsg.Type.Player_Playing) {// 播放中
                    // 相同内容
                    boolean isSameContent = TextUtils.equals(playingContentId, libraryArticle ? entity.getLibraryArticleId() : entity.getContentId())
                        && TextUtils.equals(playingArticleId, libraryArticle ? entity.getLibraryArticleId() : entity.getArticleId());
                    // 不同内容
                    if (!isSameContent) {// 播放动画
                        // Start and show only when the recorded ids differ from this entity.
                        // Repeated Playing messages for the same item leave the running animation
                        // alone. Starting an already running animation is skipped by the isRunning
                        // check.
                        if (animationDrawable != null && !animationDrawable.isRunning()) {
                            try {
                                animationDrawable.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        playingImage.setVisibility(View.VISIBLE);
                        playImage.setVisibility(View.GONE);
                    }
                    // The ids are recorded even when nothing was changed, so the next Playing
                    // message for this item is treated as a repeat.
                    playingContentId = libraryArticle ? msg.getLibraryArticleId() : msg.getContentId();
                    playingArticleId = libraryArticle ? msg.getLibraryArticleId() : msg.getArticleId();
                } else {
                    // 停止播放动画
                    playingImage.setVisibility(View.GONE);
                    playImage.setVisibility(View.VISIBLE);
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        try {
                            animationDrawable.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared to empty, so the next Playing message for this entity counts as new
                    // content and restarts the animation.
                    playingContentId = "";
                    playingArticleId = "";
                }
            }
        } catch (Exception e) {
            // Catches the cast failure and any view or message error, so the callback never throws
            // into the RxBus subscription.
            e.printStackTrace();
        }
    }

    /**
     * 绑定视图
     *
     * @param entity   数据实体
     * @param position 当前位置
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void bind(final DailyRecordEntity entity, int position) {
        // Stored for onPlayerStateChanged, which compares incoming messages with whichever entity
        // is bound now. entity must be non-null: its getters are called below without checks.
        this.entity = entity;
        // 是否女神节
        boolean isWomenToday = TextUtils.equals("1", entity.getIsWomenToday());
        // 是否女神节活动
        boolean isWomenAct = TextUtils.equals("1", entity.getIsWomenAct());

        // 设置尺寸
        adjustLayoutSizes(entity);
        // 应用主题
        applyThemeForMode(isWomenToday, entity);
        // 应用点赞状态
        updateLikeState(isWomenAct, entity);

        // 将滚动条滑动到顶部
        scrollView.scrollTo(0, 0);
        // 年
        yearText.setText(entity.getDateYear());
        // 日期
        weekDateText.setText(entity.getDateTxt() + " | " + entity.getDateWeekCn());
        // 内容标题
        contentTitleText.setText(entity.getTitle());
        // 内容
        contentText.setText(entity.getIntroduction());
        // 内容滚动
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 正文触摸处理
        contentText.setOnTouchListener(new NoOpTouchListener());
        // 封面图
        GlideHelper.displayDrawable(context, coverImage, entity.getBackgroundImg(), new RequestOptions()
            .dontAnimate()
            .centerCrop()
            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // 小标题
        singlePartNameText.setText(entity.getArticleTitle());
        // 作者
        String author = isLibraryArticle(entity)
            ? entity.getContentTitle()
            : entity.getAuthor();
        // 小标题2
        secTitleText.setText(isLibraryArticle(entity)
            ? entity.getContentTitle()
            : author);
        // 作者
        String contentTitle = isLibraryArticle(entity)
            ? entity.getContentTitle()
            : (" · " + entity.getContentTitle());
        // For library articles the author, second title and this text all show contentTitle.
        // Otherwise the second title shows the author and this text shows " · " followed by
        // contentTitle.
        authorText.setText(contentTitle);
        //判断是否为物包的文章 显示podcast图标
        if (isLibraryArticle(entity)) {
            // Library media types: "2" shows the video flag, "3" the article flag, and any other
            // value hides the flag frame.
            if (TextUtils.equals("2", entity.getMediaType())) {
                articleFlagImage.setVisibility(View.GONE);
                videoFlagImage.setVisibility(View.VISIBLE);
                flagLayout.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", entity.getMediaType())) {
                articleFlagImage.setVisibility(View.VISIBLE);
                videoFlagImage.setVisibility(View.GONE);
                flagLayout.setVisibility(View.VISIBLE);
            } else {
                flagLayout.setVisibility(View.GONE);
            }
        } else {
            // Podcast content shows only the podcast icon and no flag. Other non-library content
            // shows the video flag when mediaTypeEn is "video", otherwise no flag.
            if (!AppContext.getInstance().isPodcastContent(entity.getContentId())) {
                if(TextUtils.equals("video",entity.getMediaTypeEn())){
                    articleFlagImage.setVisibility(View.GONE);
                    videoFlagImage.setVisibility(View.VISIBLE);
                    flagLayout.setVisibility(View.VISIBLE);
                }else{
                    flagLayout.setVisibility(View.GONE);
                }
                podcastIcon.setVisibility(View.GONE);
            } else {
                podcastIcon.setVisibility(View.VISIBLE);
                flagLayout.setVisibility(View.GONE);
            }
        }

        // Counts are strings as received. A null, empty or "0" value shows a fixed label instead
        // of a number. For example, "0" shows the like label, while "12" shows "12".
        String like_num = entity.getLikeCount();
        String comment_num = entity.getCommentCount();
        if (!TextUtils.isEmpty(like_num) && !TextUtils.equals("0", like_num)) {
            likeNumberText.setText(entity.getLikeCount());
        } else {
            likeNumberText.setText("赞");
        }
        if (!TextUtils.isEmpty(comment_num) && !TextUtils.equals("0", comment_num)) {
            discussionNumberText.setText(entity.getCommentCount());
        } else {
            discussionNumberText.setText("评论");
        }
        // 播放状态
        AnimationDrawable animationDrawable = (AnimationDrawable) playingImage.getDrawable();
        // Initial play state comes from the service and static fields. Later changes arrive
        // through the subscription set up just below, so this check covers recycled holders bound
        // while audio is already playing.
        MediabBrowserListener service = MusicManager.getInstance().getService();
        if (service != null) {
            boolean sameArticle = isLibraryArticle(entity)
                ? TextUtils.equals(currentPlayingArticleId, entity.getLibraryArticleId())
                : TextUtils.equals(currentPlayingArticleId, entity.getArticleId());
            // For example, if the service reports not playing but currentPlayerState is
            // Player_Playing and the article ids match, the animation is shown. With a different
            // article id it is hidden regardless of state.
            boolean isPlaying = (service.isPlaying() || currentPlayerState == UpdataPlayerStateMsg.Type.Player_Playing) && sameArticle;
            if (isPlaying) { // 播放动画
                if (animationDrawable != null && !animationDrawable.isRunning()) {
                    animationDrawable.start();
                }
                playingImage.setVisibility(View.VISIBLE);
                playImage.setVisibility(View.GONE);
            } else {
                playingImage.setVisibility(View.GONE);
                playImage.setVisibility(View.VISIBLE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        } else {
            // With no service connected, the card always shows the play icon.
            playingImage.setVisibility(View.GONE);
            playImage.setVisibility(View.VISIBLE);
            // 关闭动画
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }

        // 订阅单个事件
        subscribeToPlayerState();

        // 阅读
        todayFootLayout.setOnClickListener(v -> openReader(entity, v));
        // 监听
        String listen = entity.getIsListen();
        // Logged-in users see the play frame when isListen is "1"; others only when type is
        // "free". Both cases also require a non-library entity or one whose mediaType is "1".
        if (UserSession.isLoggedIn()) {
            if (TextUtils.equals("1", listen) && (!isLibraryArticle(entity) || TextUtils.equals("1", entity.getMediaType()))) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        } else {
            if (TextUtils.equals("free", entity.getType()) && (!isLibraryArticle(entity) || TextUtils.equals("1", entity.getMediaType()))) {
                frameLayout.setVisibility(View.VISIBLE);
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        }

        // 播放
        playImage.setOnClickListener(v -> playEntity(entity, v));
        // 播放状态
        playingImage.setOnClickListener(v -> togglePlayback(entity, v));
    }

    /**
     * 调整布局大小
     *
     * @param entity 实体对象
     */
    public final void adjustLayoutSizes(DailyRecordEntity entity) {
        // Requires the item view's context to be an Activity; any other Context type makes this
        // cast throw. A destroyed activity skips all resizing.
        Activity activity = (Activity) this.context;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // The width read into displaySize is the base for every height below. Each section keeps a
        // fixed ratio against either the card width or the inner width.
        Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        if (displaySize == null) {
            displaySize = new Point();
        }
        // Dimensions below: doublePixel is qb_px_1 truncated to int but at least 1 px. For
        // example, 0.5 gives 1 and 2.75 gives 2.
        display.getSize(displaySize);
        // 屏幕宽度
        int width = displaySize.x;
        // 边框宽度
        int doublePixel = (int) Math.max(ResourceUtils.getResources().getDimension(R.dimen.qb_px_1), 1f);
        // 左右边距12
        float marginSize = ResourceUtils.getResources().getDimension(R.dimen.qb_px_12);
        // 去掉左右边距16后的宽度
        float cardWidth = width - ResourceUtils.getResources().getDimension(R.dimen.qb_px_16) * 2;
        // As an example, for a 1080 px screen with qb_px_16 = 32 px and qb_px_12 = 24 px,
        // cardWidth is 1080 − 64 = 1016. allSize is then 1016 − 48 = 968.
        int cardSize = (int) cardWidth;
        // 左右边距16 + 左右边距12
        int allSize = (int) (cardWidth - marginSize * 2);
        //// 调整外部布局大小
        ViewGroup.LayoutParams todayParams = mainLayout.getLayoutParams();
        // Card height follows a 557:343 ratio to card width. With cardSize 1016: 1016 × 557 / 343
        // = 1649.9, truncated to 1649.
        todayParams.height = (int) (cardSize * 557 * 1.0f / 343);
        mainLayout.setLayoutParams(todayParams);
        //// 打卡头部布局
        // 调整大小
        ViewGroup.LayoutParams headParams = todayHeadLayout.getLayoutParams();
        // With cardSize 1016, the header height is 1016 × 72 / 343 = 213.
        headParams.height = (int) (cardSize * 72 * 1.0f / 343);
        todayHeadLayout.setLayoutParams(headParams);
        // 边框
        todayHeadLayout.setPadding(doublePixel, doublePixel, doublePixel, doublePixel);
        //// 内容布局
        ViewGroup.LayoutParams conLayPptParams = todayContentLayout.getLayoutParams();
        // Sections inside the card scale against allSize over 318. With allSize 968, content is
        // 968 × 366 / 318 = 1114 and the title row is 968 × 44 / 318 = 133.
        conLayPptParams.height = (int) (allSize * 366 * 1.0f / 318);
        todayContentLayout.setLayoutParams(conLayPptParams);
        //// 标题布局
        ViewGroup.LayoutParams conTitleParams = contentTitleLayout.getLayoutParams();
        conTitleParams.height = (int) (allSize * 44 * 1.0f / 318);
        contentTitleLayout.setLayoutParams(conTitleParams);
        //// 设置正文高度
        ViewGroup.LayoutParams contentParams = contentText.getLayoutParams();
        // The themed card trades 8 units of body height for 10 more units of source line, so both
        // still total 317 of 318. With allSize 968, the body is 888 normally and 864 themed.
        contentParams.height = (int) ((TextUtils.equals("1", entity.getIsWomenToday()) ? 284 : 292) * allSize * 1.0f / 318);
        contentText.setLayoutParams(contentParams);
        //// 设置来源高度
        ViewGroup.LayoutParams sourceParams = contentTimeText.getLayoutParams();
        // With allSize 968 the source line is 76 normally and 106 for the themed card.
        sourceParams.height = (int) ((TextUtils.equals("1", entity.getIsWomenToday()) ? 35 : 25) * allSize * 1.0f / 318);
        contentTimeText.setLayoutParams(sourceParams);
        //// 正文顶部分割线
        ViewGroup.LayoutParams div1Params = contentDivider1.getLayoutParams();
        // Both content dividers are fixed at doublePixel, not scaled.
        div1Params.height = doublePixel;
        contentDivider1.setLayoutParams(div1Params);
        //// 正文底部分割线
        ViewGroup.LayoutParams div2Params = contentDivider2.getLayoutParams();
        div2Params.height = doublePixel;
        contentDivider2.setLayoutParams(div2Params);
        //// 底部布局
        ViewGroup.LayoutParams bottomParams = todayFootLayout.getLayoutParams();
        bottomParams.height = (int) (allSize * 51 * 1.0f / 318);
        todayFootLayout.setLayoutParams(bottomParams);
        // 边框
        todayFootLayout.setPadding(doublePixel, doublePixel, doublePixel, doublePixel);
        //// 封面图
        int coverSize = (int) (allSize * 50 * 1.0f / 318);
        // Cover and play frame share one square size. With allSize 968, coverSize is 968 × 50 /
        // 318 = 152 and the footer height is 968 × 51 / 318 = 155.
        ViewGroup.LayoutParams coverParams = coverImage.getLayoutParams();
        coverParams.height = coverSize;
        coverParams.width = coverSize;
        coverImage.setLayoutParams(coverParams);
        //// 封面操作
        ViewGroup.LayoutParams fl_flag_Params = frameLayout.getLayoutParams();
        fl_flag_Params.height = coverSize;
        fl_flag_Params.width = coverSize;
        frameLayout.setLayoutParams(fl_flag_Params);
        //// 标记,是视频
        int wVideo = (int) (allSize * 12 * 1.0f / 318);
        // With allSize 968 the video flag is 36 wide by 24 high. The article flag is 27 by 33, and
        // the podcast icon reuses the video width as a 36 by 36 square.
        ViewGroup.LayoutParams flagParams = videoFlagImage.getLayoutParams();
        flagParams.height = (int) (allSize * 8 * 1.0f / 318);
        flagParams.width = wVideo;
        videoFlagImage.setLayoutParams(flagParams);
        //// 标记,是文章
        ViewGroup.LayoutParams articleParams = articleFlagImage.getLayoutParams();
        articleParams.height = (int) (allSize * 11 * 1.0f / 318);
        articleParams.width = (int) (allSize * 9 * 1.0f / 318);
        articleFlagImage.setLayoutParams(articleParams);
        //// podcast图标
        ViewGroup.LayoutParams podParams = podcastIcon.getLayoutParams();
        podParams.height = wVideo;
        podParams.width = wVideo;
        podcastIcon.setLayoutParams(podParams);
    }

    /**
     * Shared by the like, comment, share and themed share layouts; the listener tells them apart
     * by the clicked view.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            // getLayoutPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // laid out or removed.
            listener.onItemClick2(v, getLayoutPosition(), this);
        }
    }

    /**
     * 释放订阅对象
     */
    public void releaseSubscription() {
        // Safe to call repeatedly: an already disposed or null subscription is skipped, and the
        // field always ends null.
        if (playerSubscription != null && !playerSubscription.isDisposed()) {
            playerSubscription.dispose();
        }
        playerSubscription = null;
    }

    /**
     * Chooses the liked or unliked heart from isLiked == "1", using the themed heart pair when
     * isWomenAct is true. Only the icon is applied here; likeTextColor is set to the same value in
     * both branches.
     */
    public final void updateLikeState(boolean isWomenAct, DailyRecordEntity entity) { // 是否女神节活动
        if (!isWomenAct) {
            // 点赞
            likeIconResId = R.drawable.ic_sign_unlike;
            if (TextUtils.equals("1", entity.getIsLiked())) {
                likeIconResId = R.drawable.ic_sign_like;
            }
            likeTextColor = R.color.color_7B8185_7B8185;
        } else {
            // 点赞
            likeIconResId = R.drawable.ic_woman_act_heart_unlike;
            if (TextUtils.equals("1", entity.getIsLiked())) {
                likeIconResId = R.drawable.ic_woman_act_heart_like;
            }
            likeTextColor = R.color.color_7B8185_7B8185;
        }
        signLikeImage.setImageResource(likeIconResId);
    }

    /**
     * 根据是否女神节设置主题颜色和资源。
     */
    @SuppressLint("SetTextI18n")
    public final void applyThemeForMode(boolean isWomenToday, DailyRecordEntity entity) {
        // The two share layouts are mutually exclusive: exactly one is visible for each card.
        int visible = isWomenToday ? View.GONE : View.VISIBLE;
        signShareLayout.setVisibility(visible);
        signWomanShareLayout.setVisibility(isWomenToday ? View.VISIBLE : View.GONE);

        // 当前时间
        String nowTime = DateTimeUtils.formatToday("yyyyMMdd");
        // 日期
        String date = entity.getDate();
        // 标记,是否为今日免费
        int todayFree = (TextUtils.isEmpty(nowTime) || !TextUtils.equals(nowTime, date)) ? 0 : 1;
        // todayFree is 1 only when today's date formatted as yyyyMMdd is non-empty and equals the
        // entity's date string; only then is this suffix appended to the source text.
        String freeTxt = " · 今日免费听";
        // Each branch assigns the full set of theme fields. The block below then applies them all,
        // so a recycled holder never keeps the other theme's colours.
        if (!isWomenToday) {
            yearTextColor = 0x77333333;
            weekTextColor = 0xFF333333;
            logoResId = R.drawable.ic_daily_sign_logo;
            backgroundResId = R.drawable.cab_today_bg;
            titleColor = 0xFF333333; // 标题颜色值
            contentTextColor = 0xFF333333; // 内容文本颜色
            footerColor = 0xFF7B8185; // 底部标题颜色
            contentBackgroundResId = R.drawable.shape_cab_today_content_a09e98_conner_0; // 内容背景
            headerDividerColor = 0xFFFBFBFB; // 标题及来源背景颜色
            dividerColor = 0xFFA09E98; // 分割线
            partNameColor = 0xFF333333; // 小标题颜色
            secTitleColor = 0xFFA1A8AD; // 小标题2
            footBackgroundResId = R.drawable.shape_cab_today_content_a09e98_conner_0; // 底部布局背景
            dividerBackgroundResId = R.color.color_A09E98; // 底部分割线背景
            playIconResId = R.drawable.ic_player_play_nonight; // 播放图标
            likeTextColor = R.color.color_7B8185_7B8185; // 赞文本颜色
            commentIconResId = R.drawable.ic_comment_new; // 评论图标资源
            commentTextColor = R.color.color_7B8185_7B8185; // 评论文本颜色
            // 来源文本
            contentTimeText.setText("Brightleaf  Daily" + (todayFree == 0 ? "" : freeTxt));
        } else {
            // Values with a 0x40 or 0x77 alpha byte are translucent. For example, 0x77FFFFFF is
            // white at 119 of 255 opacity.
            yearTextColor = 0x77FFFFFF;
            weekTextColor = 0xFFFFFFFF;
            logoResId = R.drawable.ic_women_act_logo;
            backgroundResId = R.drawable.cab_women_today_bg;
            titleColor = 0xFFB34366; // 标题颜色值
            contentTextColor = 0xFF332E30; // 内容文本颜色
            footerColor = 0xFFB34366; // 底部标题颜色
            contentBackgroundResId = R.drawable.shape_cab_today_content_baafca_conner_0; // 内容背景
            headerDividerColor = 0x40BAAFCA; // 标题及来源背景颜色
            dividerColor = 0xFFBAAFCA; // 分割线
            partNameColor = 0xFF322E30; // 小标题颜色
            secTitleColor = 0xFFA1A8AD; // 小标题2
            footBackgroundResId = R.drawable.shape_cab_today_content_baafca_conner_0; // 底部布局背景
            dividerBackgroundResId = R.color.color_BAAFCA_BAAFCA; // 底部分割线背景
            playIconResId = R.drawable.ic_player_play_women; // 播放图标
            pauseIconResId = R.drawable.ic_player_pause; // 暂停图标
            likeTextColor = R.color.color_BAAFCA_BAAFCA; // 赞文本颜色
            commentIconResId = R.drawable.ic_comment_new_women; // 评论图标资源
            commentTextColor = R.color.color_BAAFCA_BAAFCA; // 评论文本颜色
            // 来源文本
            contentTimeText.setText("Women's Month" + (todayFree == 0 ? "" : freeTxt));
        }

        // 年字体
        yearText.setTextColor(yearTextColor);
        // 日期字体
        weekDateText.setTextColor(weekTextColor);
        // 设置Logo
        logoImage.setImageResource(logoResId);
        // 设置主背景
        mainLayout.setBackgroundResource(backgroundResId);
        // 内容标题
        contentTitleText.setTextColor(titleColor);
        // 正文内容
        contentText.setTextColor(contentTextColor);
        // 正文时间
        contentTimeText.setTextColor(footerColor);
        // 内容背景
        todayContentLayout.setBackgroundResource(contentBackgroundResId);
        // 标题背景
        contentTitleLayout.setBackgroundColor(headerDividerColor);
        // 底部背景
        contentTimeText.setBackgroundColor(headerDividerColor);
        // 正文顶部分割线背景
        contentDivider1.setBackgroundColor(dividerColor);
        // 正文底部分割线背景
        contentDivider2.setBackgroundColor(dividerColor);
        // 小标题1
        singlePartNameText.setTextColor(partNameColor);
        // 小标题2
        secTitleText.setTextColor(secTitleColor);
        // 作者
        authorText.setTextColor(secTitleColor);
        // 底部分割线
        footDivider.setBackgroundResource(dividerBackgroundResId);
        // 底部阅读背景
        todayFootLayout.setBackgroundResource(footBackgroundResId);
        // 播放
        playImage.setImageResource(playIconResId);
        // 赞文本颜色
        likeNumberText.setTextColorByRes(likeTextColor);
        // 评论
        signCommentImage.setImageResource(commentIconResId);
        // 评论文本颜色
        discussionNumberText.setTextColorByRes(commentTextColor);
    }

    /**
     * 播放音频
     *
     * @param entity 音频实体对象
     */
    public final void playAudio(DailyRecordEntity entity) {
        // Non-free entities need showLoginIfNeeded() to return false before playing. When it
        // returns true, playback is skipped.
        if (entity == null) {
            return;
        }
        if (!TextUtils.equals("free", entity.getType())) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
        }

        // 埋点-音频播放
        EventTracker.getInstance().trackIdeaAudioPlay(isLibraryArticle(entity)
            ? entity.getLibraryArticleId()
            : entity.getArticleId());
        // contentType "1" with library_article_id, or "0" with content_id and article_id.
        // onPlayerStateChanged uses the same two values and ids to recognise this card's later
        // state messages.
        Bundle bundle = new Bundle();
        if (isLibraryArticle(entity)) { // 物包文章
            bundle.putString("library_article_id", entity.getLibraryArticleId());
            bundle.putString("contentType", "1");
        } else { // 普通文章
            bundle.putString("content_id", entity.getContentId());
            bundle.putString("article_id", entity.getArticleId());
            bundle.putString("contentType", "0");
        }
        // Only the command is sent here. The play icon switches to the animation later, when a
        // Playing message arrives through the subscription.
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * Called on every bind, so each holder has at most one live subscription, always tied to its
     * latest entity through the entity field.
     */
    @SuppressLint("AutoDispose")
    public final void subscribeToPlayerState() {
        // Disposes the old subscription first; otherwise each rebind would add another handler
        // updating the same views.
        releaseSubscription();
        // BackpressureStrategy.DROP discards messages that arrive while the main-thread consumer
        // has no outstanding demand. observeOn moves handling to the main thread because
        // onPlayerStateChanged touches views.
        playerSubscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
            .toFlowable(BackpressureStrategy.DROP)
            // 请求在主线程订阅
            .observeOn(AndroidSchedulers.mainThread())
            // 订阅消息
            .subscribe(this::onPlayerStateChanged);
    }

    // 是否未vip
    public final boolean isNotVip() {
        // True exactly when showLoginIfNeeded() returns false.
        return !UserSession.getInstance().showLoginIfNeeded();
    }

    /**
     * Null-safe: a null entity or any sourceType other than "library_article" counts as a regular
     * article.
     */
    public final boolean isLibraryArticle(DailyRecordEntity entity) {
        return entity != null && TextUtils.equals("library_article", entity.getSourceType());
    }
}
