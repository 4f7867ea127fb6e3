/*
 * Binds one home-feed card to the first article of a HomePageBean, showing cover, title, an
 * "author · subtitle" line, summary and an icon area chosen by media type. Audio articles with a
 * media URL subscribe to player-state messages on RxBus, and onPlayerStateChanged switches between
 * listen icon, playing animation and buffering bar. Video and other types dispose that
 * subscription. Clicks are debounced: a listen click sends a play command whose ids depend on
 * whether the article is a library article, and an article click records AppContext values and
 * tracking before opening the link or the reader. State is shared through the fields article,
 * playerState and playingArticleId, and through static MainActivity player fields read in bind.
 */
package app.home;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import app.util.EventTracker;

import app.card.LongClickProvider;

import app.common.CourseHelper;

import app.common.ResourceUtils;

import app.user.UserSession;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.SingleArticleBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * As a LongClickProvider, this holder exposes cardId as its label and attaches long-click
 * listeners to its root and article layouts.
 */
@SuppressLint("NonConstantResourceId")
public class ArticleCardViewHolder extends RecyclerView.ViewHolder
        implements LongClickProvider {
    public Context context;
    public String cardId;//对应HomePageBean的id
    public String modelCardId;//对应HomePageBean的modelCardId

    public View rootView;//根布局
    public View articleLayout;//文章内容布局
    public TextView headTitleView;//cell head 标题
    public ImageView coverImage;//封面图片
    public TextView titleView; //标题
    public TextView secTitleView;//二级标题 作者 · 副标题
    public TextView authorView;//作者
    public TextView aboutView;//简介
    public View playerStatusLayout;//播放状态布局
    public View playButtonLayout;//播放按钮布局
    public ProgressBar loadingBar;//缓冲
    public ImageView playingIcon;//播放动画
    public ImageView listenIcon;//收听
    public ImageView videoIcon;//视频 图书
    public ImageView podcastIcon;//podcast
    public TextView libTipView;//图书推荐的tip
    /**
     * Set in bind from the first element of the card's article list; null before the first
     * successful bind and after recycle, which isLibraryArticle and playAudio check.
     */
    public SingleArticleBean article;
    /**
     * Live only while the bound article is audio with a media URL; video and other branches
     * dispose and null it through unbindResources.
     */
    public Disposable subscription;
    /**
     * Last player state from a message whose content type matched this card's; together with
     * playingArticleId it lets repeated messages be skipped.
     */
    public UpdataPlayerStateMsg.Type playerState;
    /**
     * Article id from the last matching-type message, using the library article id for library
     * articles.
     */
    public String playingArticleId;
    /**
     * Regular article id cached in bind and read back in onPlayerStateChanged for non-library
     * articles.
     */
    public String articleId;

    /**
     * Pixel size of the 5dp dimension, read once in the constructor and applied as the item's
     * bottom margin unless the card's font size is "big".
     */
    public int bottomMargin;

    public ArticleCardViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view);
        articleLayout = itemView.findViewById(R.id.sl_article);
        headTitleView = (TextView) itemView.findViewById(R.id.tv_head_title);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        secTitleView = (TextView) itemView.findViewById(R.id.tv_sec_title);
        authorView = (TextView) itemView.findViewById(R.id.tv_author);
        aboutView = (TextView) itemView.findViewById(R.id.tv_about);
        playerStatusLayout = itemView.findViewById(R.id.fl_player_status);
        playButtonLayout = itemView.findViewById(R.id.fl_play_btn);
        loadingBar  = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        playingIcon = (ImageView) itemView.findViewById(R.id.home_single_playing);
        listenIcon = (ImageView) itemView.findViewById(R.id.home_single_listen);
        videoIcon = (ImageView) itemView.findViewById(com.luck.picture.lib.R.id.iv_video);
        podcastIcon = (ImageView) itemView.findViewById(R.id.pod_cast_icon);
        libTipView = (TextView) itemView.findViewById(R.id.tv_lib_tip);
        bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_5);
    }

    @SuppressLint("SetTextI18n")
    public void bind(HomePageBean modelCard, int position) {
        modelCard.getModelName();
        String fontSize = modelCard.getFontSize();
        modelCardId = modelCard.getModelCardId();
        cardId = modelCard.getCardId();
        /**
         * 因RecyclerView复用机制
         * 设置redraw的同时也需要setMargin
         */
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        if (params != null) {
            // Any value other than "big", including null, gets the 5dp margin; "big" gets 0.
            if (TextUtils.equals("big",fontSize)) {
                params.bottomMargin = 0;
            } else {
                params.bottomMargin = bottomMargin;
            }
            // The changed params must be set back because the recycled view may carry a margin
            // from its previous card.
            rootView.setLayoutParams(params);
        }
        headTitleView.setVisibility(View.GONE);
        List<SingleArticleBean> list = modelCard.getmArticleList();
        if (null == list || list.isEmpty()) {
            return;
        }
        article = list.get(0);
        // dontAnimate avoids a fade on recycled cells; the grey placeholder shows until the image
        // loads.
        GlideHelper.displayDrawable(context, coverImage, article.getImage(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.color_bg_EDEDED));
        titleView.setText(article.getTitle());
        String author = article.getAuthor();
        //图书 制定推荐渲染
        if (isLibraryArticle()) {
            // With author "A" and subtitle "S" the line reads "A · S"; with an empty author it
            // reads just "S". Library articles also show the tip view.
            secTitleView.setText((TextUtils.isEmpty(author) ? "" : author + " · ") + article.getSubtitle());
            libTipView.setVisibility(View.VISIBLE);
        } else {
            secTitleView.setText((TextUtils.isEmpty(author) ? "" : author + " · ") + article.getSubtitle());
            libTipView.setVisibility(View.GONE);
        }
        authorView.setVisibility(View.GONE);
        articleId = article.getArticleId();
        String about = article.getSummary();
        if (TextUtils.isEmpty(about)) {
            aboutView.setVisibility(View.GONE);
        } else {
            aboutView.setText(about);
            aboutView.setVisibility(View.VISIBLE);
        }
        String filePath = article.getMediaKeyFullUrl();
        //播放动画
        AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
        String mediaType = article.getMediaType();
        // Three cases: video; audio only when the media URL is non-empty; everything else, which
        // includes audio without a URL.
        if (TextUtils.equals("video", mediaType)) {//视频类文章
            playerStatusLayout.setVisibility(View.GONE);
            if (animationDrawable != null && animationDrawable.isRunning()) {//动画在播放则停止动画
                animationDrawable.stop();
            }
            if (!AppContext.getInstance().isPodcastContent(article.getContentId())) {
                videoIcon.setVisibility(View.VISIBLE);
                //图书以图标显示
                if (isLibraryArticle()) {
                    videoIcon.setImageResource(R.drawable.ic_library_video_small);
                } else {
                    videoIcon.setImageResource(R.drawable.art_icon_play);
                }
                podcastIcon.setVisibility(View.GONE);
            } else {
                podcastIcon.setVisibility(View.VISIBLE);
            }

            listenIcon.setOnClickListener(null);
            // Video cards do not follow playback, so the player subscription and listen click are
            // dropped.
            unbindResources();
        } else if (TextUtils.equals("audio", mediaType) && !TextUtils.isEmpty(filePath)) {// 音频类文章
            // Subscribing before the snapshot below means later state messages keep this cell
            // current.
            subscribePlayerState();
            if (!AppContext.getInstance().isPodcastContent(article.getContentId())) {
                podcastIcon.setVisibility(View.GONE);
            } else {
                podcastIcon.setVisibility(View.VISIBLE);
            }
            MediabBrowserListener listener = MusicManager.getInstance().getService();
            if (listener != null) {
                // The card counts as playing only if the service is playing, the static player
                // article id equals this card's id (library article id for library articles) and
                // the player content type is "1" for library or "0" otherwise. Example: regular
                // article "42", playerArticleId "42", playerContentType "0", isPlaying true gives
                // the playing branch.
                if (listener.isPlaying() && TextUtils.equals(MainActivity.playerArticleId,
                        isLibraryArticle() ? article.getLibraryArticleId() : article.getArticleId())
                        && TextUtils.equals(isLibraryArticle() ? "1" : "0", MainActivity.playerContentType)) {
                    // While buffering the spinner replaces the play button; the icons are left as
                    // they were.
                    if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                        playButtonLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        if (animationDrawable != null && !animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                        playingIcon.setVisibility(View.VISIBLE);
                        listenIcon.setVisibility(View.GONE);
                        playButtonLayout.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    }
                } else {
                    playingIcon.setVisibility(View.GONE);
                    listenIcon.setVisibility(View.VISIBLE);
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    playButtonLayout.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                }
            } else {
                playingIcon.setVisibility(View.GONE);
                listenIcon.setVisibility(View.VISIBLE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                playButtonLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
            // Set again on every audio bind because the other branches clear this listener.
            listenIcon.setOnClickListener(v -> {
                onListenClick(v);
            });
            playerStatusLayout.setOnClickListener(v -> onPauseClick(v));
            videoIcon.setVisibility(View.GONE);
            playerStatusLayout.setVisibility(View.VISIBLE);
        } else {
            if (animationDrawable != null && animationDrawable.isRunning()) {//动画可见并播放则停止动画
                animationDrawable.stop();
            }
            //图书播客
            if (!AppContext.getInstance().isPodcastContent(article.getContentId())) {
                podcastIcon.setVisibility(View.GONE);
            } else {
                podcastIcon.setVisibility(View.VISIBLE);
            }
            //图文 图书 做图标展示
            if (isLibraryArticle()
                    && TextUtils.equals("article", mediaType)) {
                videoIcon.setVisibility(View.VISIBLE);
                videoIcon.setImageResource(R.drawable.ic_library_article_small);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            playerStatusLayout.setVisibility(View.GONE);
            listenIcon.setOnClickListener(null);
            // Also clears the listen click listener and disposes the subscription for non-audio
            // cards.
            unbindResources();
        }
        // The lambda captures this bind's modelCard, so tracking uses the card currently shown.
        articleLayout.setOnClickListener(v -> {
            onArticleClick(modelCard, v);
        });
    }

    /**
     * 损坏资源 设置不可用
     */
    public final void unbindResources() {
        // Disposes only a live subscription and then nulls the field, so calling it twice is
        // harmless.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (listenIcon != null) {
            listenIcon.setOnClickListener(null);
        }
        subscription = null;
    }
    //文章播放
    private void onListenClick(final View v) {
        // Debounce check shared by all click handlers here; a second tap within its window is
        // ignored.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        EventTracker.getInstance().trackHpNewPlayClick(article.getContentId(), article.getArticleId());
        playAudio();
    }

    /**
     * 暂停
     *
     * @param v
     */

    public static void onPauseClick(final View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }

    /**
     * 文章点击
     *
     * @param modelCard
     * @param view
     */
    private void onArticleClick(final HomePageBean modelCard, final View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // The card's model, extra and card ids are stored in AppContext before tracking and
        // navigation run.
        AppContext.getInstance().setPlaylistTitle(modelCard.getModelCardId());
        AppContext.getInstance().setCurrentUserId(modelCard.getModelId());
        AppContext.getInstance().setPlayerId(modelCard.getExtraId());
        AppContext.getInstance().addModelExtra(modelCard.getModelId(), modelCard.getExtraId());
        //埋点
        if (modelCard.isFixModel()) {//写死的模块
            if (TextUtils.equals("-34", modelCard.getModelId())) {
                EventTracker.getInstance().trackHpNewRecommendItem(article.getContentId(), article.getArticleId());
            } else if (TextUtils.equals("-36", modelCard.getModelId())) {
                EventTracker.getInstance().trackHpRecommend(article.getContentId(), article.getArticleId());
            } else {
                EventTracker.getInstance().trackHpNewRecommendItem(article.getContentId(), article.getArticleId());
            }
        } else {//其他配置模块
            EventTracker.getInstance().trackHpCardClick(modelCard.getModelId(), modelCard.getCardId());
        }
        String linkUrl = article.getLinkUrl();
        // Only links whose host is "article" require login; if showLoginIfNeeded returns true the
        // click stops here. A link with no host parses to a null host and skips this check.
        if (!TextUtils.isEmpty(linkUrl) && TextUtils.equals("article", Uri.parse(linkUrl).getHost())) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
        }
        if (!TextUtils.isEmpty(linkUrl)) {
            // The cast requires the item view's context to be an Activity.
            WebViewHelper.openNativeUrl((Activity)context, linkUrl);
        } else {
            // Without a link the reader opens directly from the catalog id and article id.
            ReaderActivity.startReaderPlayNow(context, article.getCatalogId(), article.getArticleId(), null, false);
        }

    }

    /**
     * Drops the player subscription and the article so a reused holder holds no stale data until
     * the next bind.
     */
    public void recycle() {
        unbindResources();
        article = null;
    }

    // 播放音频
    public final void playAudio() {
        // Does nothing without a bound article or when a login prompt was shown.
        if (article == null) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Library articles send library ids with contentType "1" (host_id repeats the library id);
        // others send content and article ids with "0", the same values bind and
        // onPlayerStateChanged compare against.
        if(isLibraryArticle()) {
            bundle.putString("library_id", article.getLibraryId());
            bundle.putString("library_article_id", article.getLibraryArticleId());
            bundle.putString("host_id", article.getLibraryId());
            bundle.putString("contentType", "1");
        } else {
            bundle.putString("content_id", article.getContentId());
            bundle.putString("article_id", article.getArticleId());
            bundle.putString("contentType", "0");
        }

        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }


    //播放状态改变
    public final void onPlayerStateChanged(UpdataPlayerStateMsg status) {
        // Any exception, such as a message with a null article id reaching equals below, is caught
        // and printed, leaving the cell unchanged from that point.
        try {
            if (article == null) {
                return;
            }
            // Video-like cards ignore player state.
            if (CourseHelper.isVideoLike(article.getMediaTypeEn())) {
                return;
            }
            // A message repeating the last state for the same article id is skipped; this check
            // compares the regular article id even for library articles.
            if (this.playerState == status.getState() && status.getArticleId().equals(playingArticleId)) {
                return;
            }

            // Messages of the other content type leave playerState unchanged but still go on to
            // update the UI below.
            if (TextUtils.equals(isLibraryArticle() ? "1" : "0", status.getContentType())) {
                this.playerState = status.getState();
            }

            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            // Library articles are matched on the library article id, others on the regular
            // article id.
            boolean isSame = article != null
                    && TextUtils.equals(isLibraryArticle() ? status.getLibraryArticleId() :
                            status.getArticleId(),
                    isLibraryArticle() ? article.getLibraryArticleId() : article.getArticleId());

            // Pause or finish resets every card to idle, whichever article the message names.
            if (this.playerState == UpdataPlayerStateMsg.Type.Player_Pause
                    || this.playerState == UpdataPlayerStateMsg.Type.Player_Finish) {
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                animationDrawable.stop();
                playButtonLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            } else if (isSame
                    && TextUtils.equals(isLibraryArticle() ? "1" : "0", status.getContentType())) {
                // Shadows the field; for library articles it holds the library article id.
                String articleId = isLibraryArticle() ? article.getLibraryArticleId() : this.articleId;
                String statusArticleId = isLibraryArticle() ? status.getLibraryArticleId() :
                        status.getArticleId();
                // Buffering on this article shows the spinner and returns before playingArticleId
                // is updated.
                if (this.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING &&
                        TextUtils.equals(statusArticleId, articleId)) {
                    playButtonLayout.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.VISIBLE);
                    return;
                } else {
                    playButtonLayout.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    /**
                     * 场景：同一列表，用户点击其他item播放时重置UI
                     */
                    if (TextUtils.equals(statusArticleId, articleId)) {
                        listenIcon.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    } else {
                        listenIcon.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                }
            } else {
                // A different article or content type draws this card as idle.
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                animationDrawable.stop();
                playButtonLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
            // Remembered for the duplicate check at the top of the next message.
            if (TextUtils.equals(!isLibraryArticle() ? "0" : "1", status.getContentType())) {
                playingArticleId = isLibraryArticle() ? status.getLibraryArticleId() :
                        status.getArticleId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies to every descendant depth-first but not to the view passed in; a null listener also
     * makes each child non-long-clickable.
     */
    public final void setLongClickListenerRecursive(View view, View.OnLongClickListener listener) {
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            final int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                final View child = parent.getChildAt(i);
                if (child != null) {
                    child.setLongClickable(listener != null);
                    child.setOnLongClickListener(listener);
                    if (child instanceof ViewGroup) {
                        setLongClickListenerRecursive(child, listener);
                    }
                }
            }
        }
    }

    /**
     * Disposing first keeps at most one subscription per holder. Messages of UpdataPlayerStateMsg
     * under code 1 are observed on the main thread because the handler changes views.
     */
    public void subscribePlayerState() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    onPlayerStateChanged(status);
                });
    }

    /**
     * Only the root and article layouts get the listener; null turns long-clicking off on both.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        if (rootView != null) {
            rootView.setLongClickable(l != null);
            rootView.setOnLongClickListener(l);
        }

        if (articleLayout != null) {
            articleLayout.setLongClickable(l != null);
            articleLayout.setOnLongClickListener(l);
        }
    }

    /**
     * Card id from the last bind; null before any bind.
     */
    @Override
    public String getLabel() {
        return cardId;
    }

    /**
     * False when no article is bound.
     */
    public final boolean isLibraryArticle() {
        return article != null &&
                TextUtils.equals("library_article", article.getSourceType());
    }
}
