/*
 * Renders one home-page card that holds an optional featured item and a list of article rows, and
 * keeps each row's audio controls in step with the music service. bind fills or hides the featured
 * block, grows or shrinks the article container to match the list, reuses existing row views, and
 * sets each row's play, loading, animation, video and lock indicators from MainActivity's player
 * globals. It then subscribes to player-state messages on the RxBus. onPlayerStateChanged records
 * each new state in two static fields shared by every instance and calls refreshPlayingState to
 * redraw the rows. Click handlers record the tap and then open a detail screen, open the reader or
 * start audio playback.
 */
package app.home;

import app.common.CourseHelper;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg.Type;
import com.elrelor.android.newFramework.model.bean.HomeFineChoiceBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 最精选
 */
public class FineChoiceViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holder for the featured item; it only ever gets one inflated child, which later binds reuse.
     */
    public FrameLayout contentContainer;
    /**
     * Wrapper around the article list; it is hidden as a whole when there are no articles.
     */
    public View articleSection;
    /**
     * Holds one inflated row per article; bind keeps its child count equal to the article list
     * size.
     */
    public LinearLayout articleContainer;
    public Context context;
    /**
     * Player-state subscription from the latest bind; each bind disposes and replaces it, so one
     * holder keeps a single listener.
     */
    public Disposable subscription;
    /**
     * Static, so it is shared by every holder. bind seeds it from MainActivity and
     * onPlayerStateChanged updates it. It is used to skip duplicate messages and to find the
     * current row.
     */
    public static String playingArticleId = "";// 正在播放听说课的ID
    /**
     * Static player state paired with playingArticleId; refreshPlayingState reads both to pick
     * which row shows buffering or the playing animation.
     */
    public static Type playerState;

    /**
     * Looks up the three containers once; bind fills them with inflated rows.
     */
    public FineChoiceViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentContainer = itemView.findViewById(R.id.fl_fine_content);
        articleSection = itemView.findViewById(R.id.sl_article);
        articleContainer = itemView.findViewById(R.id.ll_fine_article);
    }

    //绑定数据
    public void bind(final HomePageBean homePageBean, int position) {
        // The fine-choice bean is read without a null check, so the page bean must carry one. A
        // null content hides the featured block, and a null or empty article list hides the
        // article section.
        HomeFineChoiceBean homeFineChoiceBean = homePageBean.getHomeFineChoiceBean();
        HomeFineChoiceBean.ContentBean content = homeFineChoiceBean.getContent();
        //设置内容
        if (content == null) {
            // Drops the stale inflated view so that a later non-null content inflates a fresh one.
            if (contentContainer.getChildCount() > 0) {
                contentContainer.removeAllViews();
            }
            contentContainer.setVisibility(View.GONE);
        } else {
            View view;
            // Inflates only on the first bind with content; later binds reuse child 0 and only
            // rebind its views.
            if (contentContainer.getChildCount() <= 0) {
                view = View.inflate(context, R.layout.item_home_fine_content, null);
                contentContainer.addView(view);
            } else {
                view = contentContainer.getChildAt(0);
            }
            View home_fine_book_layout = view.findViewById(R.id.home_fine_book_layout);
            ImageView home_fine_book_cover = view.findViewById(R.id.home_fine_book_cover);
            View home_fine_video_icon = view.findViewById(R.id.home_fine_video_icon);//播放按钮
            TextView home_fine_book_title = view.findViewById(R.id.home_fine_book_title);
            TextView home_fine_book_des = view.findViewById(R.id.home_fine_book_des);
            TextView home_fine_book_author = view.findViewById(R.id.home_fine_book_author);
            TextView vipTipText = view.findViewById(R.id.tv_vip_flag);// 视频VIP标志位

            // The VIP text is set for every media type; whether the label shows is decided
            // separately by isVipFree below.
            if (TextUtils.equals("1", content.getIsVipOnly())) {
                vipTipText.setText("会员专享");
            } else {
                vipTipText.setText("会员免费");
            }
            // Only video media shows the play overlay on the cover.
            if (CourseHelper.isVideoType(content.getMediaTypeEn())) {//视频类型
                home_fine_video_icon.setVisibility(View.VISIBLE);
            } else {
                home_fine_video_icon.setVisibility(View.GONE);
            }
            //加载图片
            GlideHelper.displayDrawable(context, home_fine_book_cover, content.getSmallBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
            //设置数据
            home_fine_book_title.setText(content.getTitle());
            home_fine_book_des.setText(content.getSubtitle());
            home_fine_book_author.setText(content.getAuthor());

            if (TextUtils.equals("1", content.getIsVipFree())) {
                vipTipText.setVisibility(View.VISIBLE);
            } else {
                vipTipText.setVisibility(View.GONE);
            }

            // The lambda captures this bind's content, so a tap always opens the item currently
            // shown.
            home_fine_book_layout.setOnClickListener(v -> onContentClick(content, v));
            contentContainer.setVisibility(View.VISIBLE);
        }


        List<HomeFineChoiceBean.ArticleBean> article = homeFineChoiceBean.getArticle();

        if (article != null && article.size() > 0) {
            //设置文章
            int articleChildCount = articleContainer.getChildCount();
            int articleSize = article.size();
            // Trims or pads rows so the child count equals the list size. For example, 5 rows and
            // 3 articles removes the children at indices 4 and 3 from the end, while 2 rows and 3
            // articles inflates one more row.
            if (articleChildCount > articleSize) {
                //删除多余的
                while (articleChildCount > articleSize) {
                    if (articleChildCount - 1 >= 0) {
                        View child = articleContainer.getChildAt(articleChildCount - 1);
                        ImageView iv_home_fine_playing = child.findViewById(R.id.iv_home_fine_playing);
                        // A row's playing animation is stopped before the row is removed, so no
                        // frame animation stays running on a detached view.
                        AnimationDrawable animDwable = (AnimationDrawable) iv_home_fine_playing.getDrawable();
                        if (animDwable != null && animDwable.isRunning()) {
                            animDwable.stop();
                        }
                        articleContainer.removeViewAt(articleChildCount - 1);
                        // Re-reads the count on each pass so the loop ends once it reaches
                        // articleSize.
                        articleChildCount = articleContainer.getChildCount();
                    }
                }
            } else {
                //添加差的数量
                int difference = articleSize - articleChildCount;
                for (int i = 0; i < difference; i++) {
                    View child = View.inflate(context, R.layout.item_home_fine_article, null);
                    articleContainer.addView(child);
                }
            }

            // Re-read after trimming or padding; it now equals articleSize, so article.get(i)
            // below stays in range.
            articleChildCount = articleContainer.getChildCount();

            for (int i = 0; i < articleChildCount; i++) {

                View view = articleContainer.getChildAt(i);
                View itemRoot = view.findViewById(R.id.ll_article_root);
                ImageView iv_logo = view.findViewById(R.id.iv_cover);
                ImageView iv_play_btn = view.findViewById(R.id.iv_play_btn);
                ImageView iv_home_fine_playing = view.findViewById(R.id.iv_home_fine_playing);
                View iv_video = view.findViewById(com.luck.picture.lib.R.id.iv_video);// 视频标志位
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_sec_title = view.findViewById(R.id.tv_sec_title);
                TextView tv_author = view.findViewById(R.id.tv_author);
                View view_divider = view.findViewById(R.id.view_divider);
                View iv_lock = view.findViewById(R.id.iv_lock);
                View fl_play_btn = view.findViewById(R.id.fl_play_btn);// 播放按钮容器
                ProgressBar pb_loading = view.findViewById(R.id.pb_loading);// 加载中


                HomeFineChoiceBean.ArticleBean articleBean = article.get(i);

                // Only the last row hides its divider; with 3 rows, i = 2 hides it while i = 0 and
                // i = 1 show it.
                if (i >= articleChildCount - 1) {
                    view_divider.setVisibility(View.GONE);
                } else {
                    view_divider.setVisibility(View.VISIBLE);
                }
                //加载图片
                GlideHelper.displayDrawable(context, iv_logo, articleBean.getBackgroundImg(), new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
                tv_title.setText(articleBean.getTitle());
                String authorStr = " · " + articleBean.getAuthor();
                tv_sec_title.setText(articleBean.getContentTitle());
                tv_author.setText(authorStr);
                AnimationDrawable animDwable = (AnimationDrawable) iv_home_fine_playing.getDrawable();
                // Row state here comes from MainActivity's globals; the static fields are only
                // re-seeded from them after this loop.
                MediabBrowserListener service = MusicManager.getInstance().getService();
                if (service != null) {//服务不为空

                    // A row counts as current only if the service is playing, its article id
                    // matches MainActivity.playerArticleId and the content type is "0". While
                    // buffering, the spinner replaces the play frame; otherwise the animation runs
                    // in place of the play icon.
                    if (service.isPlaying() && TextUtils.equals(MainActivity.playerArticleId, articleBean.getArticleId()) && TextUtils.equals("0", MainActivity.playerContentType)) {
                        if (MainActivity.playerState == Type.Player_BUFFERING) {
                            fl_play_btn.setVisibility(View.GONE);
                            pb_loading.setVisibility(View.VISIBLE);
                        } else {
                            if (animDwable != null && !animDwable.isRunning()) {
                                animDwable.start();
                            }
                            iv_home_fine_playing.setVisibility(View.VISIBLE);
                            iv_play_btn.setVisibility(View.GONE);
                            fl_play_btn.setVisibility(View.VISIBLE);
                            pb_loading.setVisibility(View.GONE);
                        }
                    } else {//没有播放音乐或者不是播放的这一个
                        iv_home_fine_playing.setVisibility(View.GONE);
                        iv_play_btn.setVisibility(View.VISIBLE);
                        if (animDwable != null && animDwable.isRunning()) {
                            animDwable.stop();
                        }
                        fl_play_btn.setVisibility(View.VISIBLE);
                        pb_loading.setVisibility(View.GONE);
                    }
                } else {//服务是空的不显示动画
                    iv_home_fine_playing.setVisibility(View.GONE);
                    iv_play_btn.setVisibility(View.VISIBLE);
                    if (animDwable != null && animDwable.isRunning()) {
                        animDwable.stop();
                    }
                    fl_play_btn.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                }

                //视频类型
                if (CourseHelper.isVideoType(articleBean.getMediaTypeEn())) {
                    iv_home_fine_playing.setVisibility(View.GONE);
                    iv_play_btn.setVisibility(View.GONE);
                    iv_video.setVisibility(View.VISIBLE);
                } else {
                    iv_video.setVisibility(View.GONE);
                }

                final String isListen = articleBean.getIsListen();// 是否可听


                // Runs last and overrides the earlier branches: a row whose isListen is not "1"
                // shows only the lock, with no play button or animation.
                if (!TextUtils.equals("1", isListen)) {
                    iv_home_fine_playing.setVisibility(View.GONE);
                    iv_play_btn.setVisibility(View.GONE);

                    try {
                        if (animDwable != null && animDwable.isRunning()) {
                            animDwable.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    iv_lock.setVisibility(View.VISIBLE);
                } else {
                    iv_lock.setVisibility(View.GONE);
                }


                // A row tap opens the article's link, the lock opens the article screen, the play
                // button plays or opens the article, and the spinner pauses playback.
                itemRoot.setOnClickListener(v -> onArticleClick(articleBean, homePageBean, v));
                iv_lock.setOnClickListener(v -> openArticle(articleBean, homePageBean, v));
                iv_play_btn.setOnClickListener(v -> onPlayButtonClick(isListen, articleBean, v));
                pb_loading.setOnClickListener(v -> onPauseMusicClick(v));

            }
            articleSection.setVisibility(View.VISIBLE);
        } else {
            articleSection.setVisibility(View.GONE);
            // Stops every row's animation before clearing, so none keeps running after its view is
            // removed.
            if (articleContainer.getChildCount() > 0) {
                int childCount = articleContainer.getChildCount();
                //停止动画
                for (int i = 0; i < childCount; i++) {

                    ImageView iv_home_fine_playing = articleContainer.getChildAt(i).findViewById(R.id.iv_home_fine_playing);

                    AnimationDrawable animDwable = (AnimationDrawable) iv_home_fine_playing.getDrawable();
                    if (animDwable != null && animDwable.isRunning()) {
                        animDwable.stop();
                    }
                }
                articleContainer.removeAllViews();
            }
        }
        // Seeds the shared fields from MainActivity so the first incoming message is compared
        // against the current state rather than an older one.
        playingArticleId = MainActivity.playerArticleId;
        playerState = MainActivity.playerState;

        // Disposing the old subscription first stops a recycled holder from redrawing rows with an
        // earlier bind's article list.
        if (subscription != null) {
            subscription.dispose();
        }
        // Listens on bus code 1 for player-state messages on the main thread and drops any that
        // arrive faster than they are consumed. The lambda captures this bind's article list.
        subscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updataPlayerStateMsg -> onPlayerStateChanged(article, updataPlayerStateMsg));
    }


    /**
     * 收到播放状态改变
     */
    private void onPlayerStateChanged(List<HomeFineChoiceBean.ArticleBean> article, UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        // Only messages that carry both ids and have content type "0" are applied. A repeat of the
        // current state for the same article returns early, so the rows are not redrawn for
        // nothing. A null message, or one missing either id, resets the shared fields to paused
        // with no article and leaves the rows as they are.
        if (updataPlayerStateMsg != null &&
                updataPlayerStateMsg.getContentId() != null &&
                updataPlayerStateMsg.getArticleId() != null) {

            // contentType 不为 "0" 时不处理
            if (!TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
                return;
            }
            if (updataPlayerStateMsg.getState() == playerState && TextUtils.equals(updataPlayerStateMsg.getArticleId(), playingArticleId)) {
                return;
            }
            playerState = updataPlayerStateMsg.getState();
            playingArticleId = updataPlayerStateMsg.getArticleId();
            refreshPlayingState(article);
        } else {
            playerState = Type.Player_Pause;
            playingArticleId = "";
        }
    }


    /**
     * 刷新文章的播放状态
     */
    public final void refreshPlayingState(List<HomeFineChoiceBean.ArticleBean> article) {

        // Unlike bind, this method checks only that the service exists and reads the static
        // fields; it does not ask whether the service is playing. It walks min(child count, list
        // size) rows, so 3 rows and 4 articles updates rows 0 to 2. The lock rule is applied last
        // here too.
        if (articleContainer != null) {
            if (articleContainer.getChildCount() > 0) {
                if (article != null && article.size() > 0) {

                    int articleChildCount = articleContainer.getChildCount();

                    int size = Math.min(articleChildCount, article.size());

                    for (int i = 0; i < size; i++) {

                        View view = articleContainer.getChildAt(i);
                        ImageView iv_play_btn = view.findViewById(R.id.iv_play_btn);
                        ImageView iv_home_fine_playing = view.findViewById(R.id.iv_home_fine_playing);
                        View fl_play_btn = view.findViewById(R.id.fl_play_btn);
                        ProgressBar pb_loading = view.findViewById(R.id.pb_loading);

                        HomeFineChoiceBean.ArticleBean articleBean = article.get(i);
                        View iv_lock = view.findViewById(R.id.iv_lock);// 加锁
                        AnimationDrawable animDwable = (AnimationDrawable) iv_home_fine_playing.getDrawable();
                        MediabBrowserListener mMediaBrowserListener = MusicManager.getInstance().getService();
                        if (mMediaBrowserListener != null) {
                            // Buffering is checked before playing, so for the matching article the
                            // spinner replaces the whole play frame.
                            if (playerState == Type.Player_BUFFERING && TextUtils.equals(playingArticleId, articleBean.getArticleId())) {
                                fl_play_btn.setVisibility(View.GONE);
                                pb_loading.setVisibility(View.VISIBLE);
                            } else {
                                fl_play_btn.setVisibility(View.VISIBLE);
                                pb_loading.setVisibility(View.GONE);
                                if (playerState == Type.Player_Playing && TextUtils.equals(playingArticleId, articleBean.getArticleId())) {
                                    if (animDwable != null && !animDwable.isRunning()) {
                                        animDwable.start();
                                    }
                                    iv_home_fine_playing.setVisibility(View.VISIBLE);
                                    iv_play_btn.setVisibility(View.GONE);
                                } else {
                                    iv_home_fine_playing.setVisibility(View.GONE);
                                    iv_play_btn.setVisibility(View.VISIBLE);
                                    if (animDwable != null && animDwable.isRunning()) {
                                        animDwable.stop();
                                    }
                                }
                            }
                        } else {
                            iv_home_fine_playing.setVisibility(View.GONE);
                            iv_play_btn.setVisibility(View.VISIBLE);
                            if (animDwable != null && animDwable.isRunning()) {
                                animDwable.stop();
                            }
                        }

                        final String isListen = articleBean.getIsListen();// 是否可听

                        if (!TextUtils.equals("1", isListen)) {
                            iv_home_fine_playing.setVisibility(View.GONE);
                            iv_play_btn.setVisibility(View.GONE);

                            try {
                                if (animDwable != null && animDwable.isRunning()) {
                                    animDwable.stop();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            iv_lock.setVisibility(View.VISIBLE);
                        } else {
                            iv_lock.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * Debounced. It tracks the content id and opens the book detail screen with this card's fixed
     * source label.
     */
    private void onContentClick(final HomeFineChoiceBean.ContentBean contentBean, View v) {

        if (ClickDebouncer.isFastClick()) return;

        EventTracker.getInstance().trackHpNewRecommendConId(contentBean.getId());

        ClassBookActivity.startWithSource(context, contentBean.getId(), "首页最精选推荐");
    }

    /**
     * Returns the negation of UserSession's showLoginIfNeeded result.
     */
    public final boolean isNotLoggedIn() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }

    /**
     * Debounced. It records the module and extra ids in AppContext and then opens the link only
     * when it is non-empty, so a row without a link only tracks the tap.
     */
    private void onArticleClick(final HomeFineChoiceBean.ArticleBean articleBean, HomePageBean homePageBean, View v) {

        if (ClickDebouncer.isFastClick()) return;

        EventTracker.getInstance().trackHpNewRecommendItem(articleBean.getContentId(), articleBean.getArticleId());

        //设置模块ID和渠道ID
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        if (!TextUtils.isEmpty(articleBean.getLinkUrl())) {
            WebViewHelper.openNativeUrl((Activity) context, articleBean.getLinkUrl());
        }

    }

    /**
     * Static and tied to no holder, so it starts screens from AppManager's current activity rather
     * than a stored context. Video-like media opens the content's book screen with an empty
     * source; other media opens the reader and plays the article at once.
     */
    public static void openArticle(final HomeFineChoiceBean.ArticleBean articleBean, HomePageBean homePageBean, View v) {

        if (ClickDebouncer.isFastClick()) return;
        EventTracker.getInstance().trackHpNewRecommendPlay(articleBean.getContentId(), articleBean.getArticleId());

        //设置模块ID和渠道ID
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        if (CourseHelper.isVideoLike(articleBean.getMediaTypeEn())) {
            ClassBookActivity.startWithSource(AppManager.currentActivity(), articleBean.getContentId(), "");
        } else {
            ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), articleBean.getCatalogId(), articleBean.getArticleId(), null, false);
        }
    }


    /**
     * 播放按钮
     */
    private void onPlayButtonClick(final String isListen, final HomeFineChoiceBean.ArticleBean articleBean, View v) {
        // A row whose isListen is not "1" is routed the way openArticle routes it, but without the
        // tracking or the AppContext updates. A listenable row is tracked and passed to playAudio.
        if (ClickDebouncer.isFastClick()) return;
        if (!TextUtils.equals("1", isListen)) {
            if (CourseHelper.isVideoLike(articleBean.getMediaTypeEn())) {
                ClassBookActivity.startWithSource(AppManager.currentActivity(), articleBean.getContentId(), "");
            } else {
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), articleBean.getCatalogId(), articleBean.getArticleId(), null, false);
            }
        } else {
            EventTracker.getInstance().trackHpNewRecommendPlay(articleBean.getContentId(), articleBean.getArticleId());
            playAudio(articleBean);
        }
    }


    /**
     * 暂停音乐
     */
    public static void onPauseMusicClick(View view) {
        // Sends the reader pause command to the music service; in this class only the loading
        // spinner triggers it.
        if (ClickDebouncer.isFastClick()) return;
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }

    /**
     * 播放音频
     */
    public final void playAudio(HomeFineChoiceBean.ArticleBean articleBean) {
        // Any article type other than "free" must pass the login check, and if showLoginIfNeeded
        // returns true the play is abandoned. Content type "0" is the same value that bind and
        // onPlayerStateChanged use to recognize this card's audio.
        if (articleBean == null) {
            return;
        }

        // 用户未登录
        if (!TextUtils.equals("free", articleBean.getType())) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("content_id", articleBean.getContentId());
        bundle.putString("article_id", articleBean.getArticleId());
        bundle.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }
}
