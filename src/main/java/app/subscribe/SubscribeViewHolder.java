/*
 * Binds one subscribed item in the subscription list: cover, badges, title, author and up to two
 * of its articles, each with a listen-progress label and a play control. bind fills the views from
 * a SubscribeBean, wires clicks that open the book page, open an article in the reader or send a
 * play command to MusicManager, then subscribes to player state messages on the event bus. Play
 * controls are painted first by updatePlayState from the global MainActivity player fields, then
 * per message by updateChapter1State and updateChapter2State. The subscription is disposed at the
 * start of the next bind.
 */
package app.subscribe;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.user.UserSession;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.common.EmptyUtils;
import app.common.NumberParser;
import app.common.ResourceUtils;

//拼版订阅页Holder
public class SubscribeViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public ImageView coverImage;
    public ImageView videoFlagIcon;
    public ImageView podcastIcon;
    public TextView titleText;
    public TextView subtitleText;
    public TextView invalidText;
    public TextView authorText;
    public View articlesLayout;
    public View chapter1Layout;
    public TextView chapter1TitleText;
    public TextView chapter1TimeText;
    public TextView chapter1ListenStateText;
    public View chapter1PlayStateLayout;
    public ImageView chapter1PlayIcon;
    public ImageView chapter1PlayingIcon;
    public ProgressBar chapter1Loading;
    public View chapter2Layout;
    public TextView chapter2TitleText;
    public TextView chapter2TimeText;
    public TextView chapter2ListenStateText;
    public View chapter2PlayStateLayout;
    public ImageView chapter2PlayIcon;
    public ImageView chapter2PlayingIcon;
    public ProgressBar chapter2Loading;
    /**
     * Articles of the item from the last bind; the play clicks and both per-message updates read
     * it, so it must match what the rows show.
     */
    public List<SubPartBean> articleList;
    /**
     * Animated drawables of the two playing icons, reread in bind and subscribeToPlayerEvents; the
     * casts require those image views to hold an AnimationDrawable or no drawable at all.
     */
    public AnimationDrawable firstPlayingAnim;
    public AnimationDrawable secondPlayingAnim;
    /**
     * Article id and state of the last player message recorded for row 1; updateChapter1State
     * compares a new message with this pair to skip repeats.
     */
    public String firstPlayingArticleId;
    public UpdataPlayerStateMsg.Type firstPlayState;

    /**
     * Same pair for row 2, recorded only when MainActivity.playerContentType is "0".
     */
    public String secondPlayingArticleId;
    public UpdataPlayerStateMsg.Type secondPlayState;

    /**
     * Ids of the articles bound to the two rows, or "" when a row has none; message article ids
     * are compared with these to decide which row shows as playing.
     */
    public String firstArticleId;
    public String secondArticleId;
    /**
     * Handle of the current bus subscription; bind sets it to null and onSubscribe fills it again.
     */
    public Disposable subscription;
    /**
     * Set in bind from the media type; when true the play controls stay hidden and both
     * per-message updates return at once.
     */
    public boolean isAudio = false;
    public final Context context;

    public SubscribeViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rootView = itemView.findViewById(R.id.root_view);
        this.coverImage = itemView.findViewById(R.id.iv_cover);
        this.videoFlagIcon = itemView.findViewById(R.id.iv_video_flag);
        this.podcastIcon = itemView.findViewById(R.id.pod_cast_icon);
        this.titleText = itemView.findViewById(R.id.tv_title);
        this.subtitleText = itemView.findViewById(R.id.tv_subtitle);
        this.invalidText = itemView.findViewById(R.id.tv_invalid);
        this.authorText = itemView.findViewById(R.id.tv_author);
        this.articlesLayout = itemView.findViewById(R.id.ll_articles);
        this.chapter1Layout = itemView.findViewById(R.id.ll_chapter1);
        this.chapter1TitleText = itemView.findViewById(R.id.tv_art_title1);
        this.chapter1TimeText = itemView.findViewById(R.id.tv_time1);
        this.chapter1ListenStateText = itemView.findViewById(R.id.tv_listen_state1);
        this.chapter1PlayStateLayout = itemView.findViewById(R.id.fl_play_state1);
        this.chapter1PlayIcon = itemView.findViewById(R.id.iv_play_state1);
        this.chapter1PlayingIcon = itemView.findViewById(R.id.iv_playing1);
        this.chapter1Loading = itemView.findViewById(R.id.pb_loading1);
        this.chapter2Layout = itemView.findViewById(R.id.ll_chapter2);
        this.chapter2TitleText = itemView.findViewById(R.id.tv_art_title2);
        this.chapter2TimeText = itemView.findViewById(R.id.tv_time2);
        this.chapter2ListenStateText = itemView.findViewById(R.id.tv_listen_state2);
        this.chapter2PlayStateLayout = itemView.findViewById(R.id.fl_play_state2);
        this.chapter2PlayIcon = itemView.findViewById(R.id.iv_play_state2);
        this.chapter2PlayingIcon = itemView.findViewById(R.id.iv_playing2);
        this.chapter2Loading = itemView.findViewById(R.id.pb_loading2);
        this.context = itemView.getContext();
        // The item view must already carry RecyclerView.LayoutParams, as when inflated with the
        // list as parent; otherwise the cast fails, and with no params at all the assignment
        // throws.
        int bottomMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_30);
        RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemParams.bottomMargin = bottomMargin;
        itemView.setLayoutParams(itemParams);
    }

    /**
     * 点击文章列表任意区域，打开书详情
     */
    private void openBookPage(SubscribeBean subBean, View view) {
        // Needs a bean with a non-empty content id; the empty string is passed as is to both
        // startWithSource and trackHpNew.
        if (EmptyUtils.isEmptyObject(subBean) || TextUtils.isEmpty(subBean.getContentId())) return;
        String contentId = subBean.getContentId();
        ClassBookActivity.startWithSource(getContext(),contentId,"");
        EventTracker.getInstance().trackHpNew(contentId,"");
    }

    /**
     * 点击第一篇文章的文字区域（除播放图标外），打开该文
     */
    private void openChapter1(SubPartBean article, View view) {
        // Uses the article captured at bind time, so the row opens its own article even after
        // articleList changes.
        if (EmptyUtils.isEmptyObject(article)) return;
        if (ClickDebouncer.isFastClick()) return;
        ReaderActivity.startReaderPlayNow(getContext(), article.getCatalogId(), article.getArticleId(), null, false);
    }

    /**
     * 点击第一篇文章的播放图标，播放该文
     */
    private void playChapter1(View view) {
        // Reads articleList at click time, which bind has already replaced with the current item's
        // list.
        if (articleList == null || articleList.isEmpty()) return;
        if (ClickDebouncer.isFastClick()) return;
        SubPartBean firstArticle = articleList.get(0);
        if (firstArticle == null) return;
        playArticle(firstArticle);
    }

    /**
     * 点击第二篇文章的文字区域（除播放图标外），打开该文
     */
    private void openChapter2(SubPartBean article, View view) {
        if (EmptyUtils.isEmptyObject(article)) return;
        if (ClickDebouncer.isFastClick()) return;
        ReaderActivity.startReaderPlayNow(getContext(), article.getCatalogId(), article.getArticleId(), null, false);
    }

    /**
     * 点击第二篇文章的播放图标，播放该文
     */
    private void playChapter2(View view) {
        // Needs at least two articles; a null element is left to playArticle, which returns on
        // null.
        if (articleList == null || articleList.isEmpty()) return;
        if (articleList.size() < 2) return;
        if (ClickDebouncer.isFastClick()) return;
        SubPartBean secondArticle = articleList.get(1);
        playArticle(secondArticle);
    }

    @SuppressLint("InflateParams")
    public void bind(SubscribeBean subBean, int position) {
        // Disposal comes before any early return, so the previous subscription can never repaint
        // this recycled row for a new item.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;

        // Without a live Activity the method returns before Glide is called, leaving the views as
        // the last bind left them and with no subscription.
        if (!(getContext() instanceof Activity)) return;
        final Activity activity = (Activity) getContext();
        if (activity.isFinishing() || activity.isDestroyed()) return;

        if (subBean == null) return;
        GlideHelper.displayDrawable(activity, coverImage,
                subBean.getSmallBackgroundImg(), new com.bumptech.glide.request.RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        isAudio = !TextUtils.equals("audio", subBean.getMediaTypeEn());
        // Podcast content shows only the podcast icon; other content shows the video flag exactly
        // when isAudio is true.
        if (!AppContext.getInstance().isPodcastContent(subBean.getContentId())) {
            if (isAudio) {
                videoFlagIcon.setVisibility(View.VISIBLE);
            } else {
                videoFlagIcon.setVisibility(View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        } else {
            podcastIcon.setVisibility(View.VISIBLE);
            videoFlagIcon.setVisibility(View.GONE);
        }
        // Only the value "1" shows the subtitle; any other value, null included, shows the invalid
        // label instead.
        if (TextUtils.equals("1", subBean.getIsListen())) {
            invalidText.setVisibility(View.GONE);
            subtitleText.setVisibility(View.VISIBLE);
        } else {
            invalidText.setVisibility(View.VISIBLE);
            subtitleText.setVisibility(View.GONE);
        }

        titleText.setText(subBean.getTitle());
        authorText.setText(subBean.getAuthor());
        subtitleText.setText(subBean.getSubTitle());

        rootView.setOnClickListener(v -> openBookPage(subBean, v));

        articleList = subBean.getArticleList();
        SubPartBean article1 = null;
        SubPartBean article2 = null;
        // With no articles the listeners are cleared so a recycled row cannot fire a lambda bound
        // to an earlier item's article, both ids become "", and the method returns before
        // subscribing.
        if (articleList == null || articleList.isEmpty()) {
            articlesLayout.setVisibility(View.GONE);
            chapter1Layout.setOnClickListener(null);
            chapter2Layout.setOnClickListener(null);
            chapter1PlayIcon.setOnClickListener(null);
            chapter2PlayIcon.setOnClickListener(null);
            firstArticleId = "";
            secondArticleId = "";
            return;
        } else {
            articlesLayout.setVisibility(View.VISIBLE);
            chapter1Layout.setVisibility(View.VISIBLE);
        }
        int artSize = articleList.size();
        article1 = articleList.get(0);
        firstArticleId = article1.getArticleId();
        this.chapter1TitleText.setText(article1.getTitle());
        this.chapter1TimeText.setText(article1.getDurationStr());
        // Example: a percent of 99 gives "已听完", 45 gives "已听 45%", and 0 or less keeps "未收听"; 98
        // still shows "已听 98%" because the test is strictly above 98.
        String chapter1ListenState = "未收听";
        int precentArt1 = NumberParser.parseInt("" + article1.getListenPercent());
        if (precentArt1 > 98) {
            chapter1ListenState = "已听完";
        } else if (precentArt1 > 0) {
            chapter1ListenState = "已听 " + precentArt1 + "%";
        }
        this.chapter1ListenStateText.setText(chapter1ListenState);
        // article1 is reassigned above and so is not effectively final; this copy is what the
        // lambda can capture.
        SubPartBean finalArticle = article1;
        chapter1Layout.setOnClickListener(v -> openChapter1(finalArticle, v));
        chapter1PlayIcon.setOnClickListener(v -> playChapter1(v));
        if (artSize > 1) {
            this.chapter2Layout.setVisibility(View.VISIBLE);
            article2 = articleList.get(1);
            secondArticleId = article2.getArticleId();
            this.chapter2TitleText.setText(article2.getTitle());
            this.chapter2TimeText.setText(article2.getDurationStr());
            String chapter2ListenState = "未收听";
            int precentArt2 = NumberParser.parseInt("" + article2.getListenPercent());
            if (precentArt2 > 98) {
                chapter2ListenState = "已听完";
            } else if (precentArt2 > 0) {
                chapter2ListenState = "已听 " + precentArt2 + "%";
            }
            this.chapter2ListenStateText.setText(chapter2ListenState);
            SubPartBean finalArticle1 = article2;
            this.chapter2Layout.setOnClickListener(v -> openChapter2(finalArticle1, v));
            this.chapter2PlayIcon.setOnClickListener(v -> playChapter2(v));
        } else {
            secondArticleId = "";
            this.chapter2Layout.setVisibility(View.GONE);
            // secondPlayingAnim still holds the drawable read by the previous bind here, since it
            // is reread only below.
            if (secondPlayingAnim != null && secondPlayingAnim.isRunning()) {
                secondPlayingAnim.stop();
            }
        }

        // Casting a null drawable yields null, which the null checks below allow for; a drawable
        // of any other type throws ClassCastException.
        firstPlayingAnim = (AnimationDrawable) chapter1PlayingIcon.getDrawable();
        secondPlayingAnim = (AnimationDrawable) chapter2PlayingIcon.getDrawable();
        // When isAudio is true every play control and loading bar is hidden and both animations
        // are stopped, leaving the rows as text only.
        if (isAudio) {
            chapter1PlayStateLayout.setVisibility(View.GONE);
            chapter2PlayStateLayout.setVisibility(View.GONE);
            chapter1PlayingIcon.setVisibility(View.GONE);
            chapter2PlayingIcon.setVisibility(View.GONE);
            chapter1Loading.setVisibility(View.GONE);
            chapter2Loading.setVisibility(View.GONE);
            if (firstPlayingAnim != null && firstPlayingAnim.isRunning()) {
                firstPlayingAnim.stop();
            }
            if (secondPlayingAnim != null && secondPlayingAnim.isRunning()) {
                secondPlayingAnim.stop();
            }
        } else {
            // article1 is non-null on this path, so updatePlayState never takes its both-null
            // branch when called from bind.
            updatePlayState(article1, article2);
        }
        // Runs only for non-empty lists, after the views are filled.
        subscribeToPlayerEvents();
    }

    public final Context getContext() {
        return context;
    }

    /**
     * 更新文章播放状态
     */
    public final void updatePlayState(SubPartBean article1, SubPartBean article2)  {
        // Paints both rows from the global MainActivity.playerArticleId and playerState plus the
        // service's isPlaying, not from bus messages; with both articles null every control is
        // reset to idle and the article block is hidden.
        if (article1 == null && article2 == null) {
            chapter1Layout.setVisibility(View.GONE);
            chapter2Layout.setVisibility(View.GONE);
            chapter1PlayingIcon.setVisibility(View.GONE);
            chapter1PlayIcon.setVisibility(View.VISIBLE);
            if (firstPlayingAnim != null && firstPlayingAnim.isRunning()) {
                firstPlayingAnim.stop();
            }
            chapter2PlayingIcon.setVisibility(View.GONE);
            chapter2PlayIcon.setVisibility(View.VISIBLE);
            if (secondPlayingAnim != null && secondPlayingAnim.isRunning()) {
                secondPlayingAnim.stop();
            }
            chapter1PlayStateLayout.setVisibility(View.VISIBLE);
            chapter1Loading.setVisibility(View.GONE);
            chapter2PlayStateLayout.setVisibility(View.VISIBLE);
            chapter2Loading.setVisibility(View.GONE);
            articlesLayout.setVisibility(View.GONE);
            return;
        }
        // Without a music service nothing counts as playing, so the final else paints both rows
        // idle.
        MediabBrowserListener mMuiscService = MusicManager.getInstance().getService();
        if (mMuiscService != null) {
            // A row counts as playing only when the service reports playing and the global article
            // id equals the row's id; for example, a match with state Player_BUFFERING shows the
            // loading bar in place of row 1's play controls.
            if (article1 != null && mMuiscService.isPlaying() && TextUtils.equals(MainActivity.playerArticleId, article1.getArticleId())) {
                if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                    chapter1PlayStateLayout.setVisibility(View.GONE);
                    chapter1Loading.setVisibility(View.VISIBLE);
                    // Buffering on row 1 resets row 2 to its play controls; the row 2 block runs
                    // afterwards, so its own result wins when row 2 is the playing one.
                    chapter2PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter2Loading.setVisibility(View.GONE);
                } else {
                    // bind assigns this field before this call, so the animation also starts on
                    // the first bind.
                    if (firstPlayingAnim != null && !firstPlayingAnim.isRunning()) {
                        firstPlayingAnim.start();
                    }
                    chapter1PlayingIcon.setVisibility(View.VISIBLE);
                    chapter1PlayIcon.setVisibility(View.GONE);
                    chapter1PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter1Loading.setVisibility(View.GONE);
                }
                chapter1Layout.setVisibility(View.VISIBLE);
            } else {
                chapter1PlayingIcon.setVisibility(View.GONE);
                chapter1PlayIcon.setVisibility(View.VISIBLE);
                if (firstPlayingAnim != null && firstPlayingAnim.isRunning()) {
                    firstPlayingAnim.stop();
                }
                chapter1PlayStateLayout.setVisibility(View.VISIBLE);
                chapter1Loading.setVisibility(View.GONE);
            }
            if (article2 != null && mMuiscService.isPlaying() && TextUtils.equals(MainActivity.playerArticleId, article2.getArticleId())) {
                if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                    chapter2PlayStateLayout.setVisibility(View.GONE);
                    chapter2Loading.setVisibility(View.VISIBLE);
                    chapter1PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter1Loading.setVisibility(View.GONE);
                } else {
                    if (secondPlayingAnim != null && !secondPlayingAnim.isRunning()) {
                        secondPlayingAnim.start();
                    }
                    chapter2PlayingIcon.setVisibility(View.VISIBLE);
                    chapter2PlayIcon.setVisibility(View.GONE);
                    chapter2PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter2Loading.setVisibility(View.GONE);
                }
                chapter2Layout.setVisibility(View.VISIBLE);
            } else {
                // A non-null article2 keeps its row visible; only a missing one hides it.
                if (article2 == null) {
                    chapter2Layout.setVisibility(View.GONE);
                }
                chapter2PlayingIcon.setVisibility(View.GONE);
                chapter2PlayIcon.setVisibility(View.VISIBLE);
                if (secondPlayingAnim != null && secondPlayingAnim.isRunning()) {
                    secondPlayingAnim.stop();
                }
                chapter2PlayStateLayout.setVisibility(View.VISIBLE);
                chapter2Loading.setVisibility(View.GONE);
            }
        } else {
            if (article1 == null) {
                chapter1Layout.setVisibility(View.GONE);
            }
            if (article2 == null) {
                chapter2Layout.setVisibility(View.GONE);
            }
            chapter1PlayingIcon.setVisibility(View.GONE);
            chapter1PlayIcon.setVisibility(View.VISIBLE);
            if (firstPlayingAnim != null && firstPlayingAnim.isRunning()) {
                firstPlayingAnim.stop();
            }
            chapter2PlayingIcon.setVisibility(View.GONE);
            chapter2PlayIcon.setVisibility(View.VISIBLE);
            if (secondPlayingAnim != null && secondPlayingAnim.isRunning()) {
                secondPlayingAnim.stop();
            }
            chapter1PlayStateLayout.setVisibility(View.VISIBLE);
            chapter1Loading.setVisibility(View.GONE);
            chapter2PlayStateLayout.setVisibility(View.VISIBLE);
            chapter2Loading.setVisibility(View.GONE);
        }
        // Reached in every case except both-null, so the article block is shown again after an
        // earlier hide.
        articlesLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新第一篇的播放状态
     */
    public final void updateChapter1State(UpdataPlayerStateMsg info) {
        // Handles one bus message for row 1; any exception, such as one from a message with a null
        // article id, is printed and dropped.
        try {
            if (isAudio) return;
            // Skips a message whose state and article id both equal the last recorded pair, so
            // duplicates do not restart the animation.
            if (firstPlayState == info.getState() && info.getArticleId().equals(firstPlayingArticleId)) {
                return;
            }
            // Only content type "0" updates the recorded state; for other types the previously
            // recorded state drives the branches below.
            if (TextUtils.equals("0", info.getContentType())) {
                firstPlayState = info.getState();
            }
            AnimationDrawable animation = (AnimationDrawable) chapter1PlayingIcon.getDrawable();
            boolean used = true;
            // used is true only when the message names the first article of the current list.
            if (articleList == null || !TextUtils.equals(info.getArticleId(), articleList.get(0).getArticleId())) {
                used = false;
            }
            // Pause or Finish returns row 1 to its play icon whichever article the message names.
            if (firstPlayState == UpdataPlayerStateMsg.Type.Player_Pause || firstPlayState == UpdataPlayerStateMsg.Type.Player_Finish) {
                chapter1PlayIcon.setVisibility(View.VISIBLE);
                chapter1PlayingIcon.setVisibility(View.GONE);
                animation.stop();
                chapter1PlayStateLayout.setVisibility(View.VISIBLE);
                chapter1Loading.setVisibility(View.GONE);
            } else {
                if (used && TextUtils.equals("0", info.getContentType())) {
                    // This return skips recording firstPlayingArticleId, so a repeated buffering
                    // message is not caught by the duplicate check unless that id was already
                    // recorded.
                    if (firstPlayState == UpdataPlayerStateMsg.Type.Player_BUFFERING && TextUtils.equals(info.getArticleId(), firstArticleId)) {//拼版音频播放 缓冲
                        chapter1PlayStateLayout.setVisibility(View.GONE);
                        chapter1Loading.setVisibility(View.VISIBLE);
                        return;
                    }
                    chapter1PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter1Loading.setVisibility(View.GONE);
                    if (TextUtils.equals(info.getArticleId(), firstArticleId) && TextUtils.equals("0", info.getContentType())) {
                        chapter1PlayIcon.setVisibility(View.GONE);
                        chapter1PlayingIcon.setVisibility(View.VISIBLE);
                        animation.start();
                    } else {
                        chapter1PlayIcon.setVisibility(View.VISIBLE);
                        chapter1PlayingIcon.setVisibility(View.GONE);
                        animation.stop();
                    }
                } else {
                    // Messages for another article, or of another content type, leave row 1 idle.
                    chapter1PlayIcon.setVisibility(View.VISIBLE);
                    chapter1PlayingIcon.setVisibility(View.GONE);
                    animation.stop();
                    chapter1PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter1Loading.setVisibility(View.GONE);
                }
            }

            if (TextUtils.equals("0", info.getContentType())) {
                firstPlayingArticleId = info.getArticleId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新第二篇的播放状态
     */
    public final void updateChapter2State(UpdataPlayerStateMsg info) {
        // Mirrors updateChapter1State for row 2, but takes the content type from the global
        // MainActivity.playerContentType instead of the message and compares with the article at
        // index 1.
        try {
            if (isAudio) return;
            if (secondPlayState == info.getState() && info.getArticleId().equals(secondPlayingArticleId)) {
                return;
            }
            if (TextUtils.equals("0", MainActivity.playerContentType)) {
                secondPlayState = info.getState();
            }
            boolean used = true;
            // used is true only when the message names the article at index 1 of the current list.
            if (articleList == null || !TextUtils.equals(info.getArticleId(), articleList.get(1).getArticleId())) {
                used = false;
            }
            AnimationDrawable secondAnimation = (AnimationDrawable) chapter2PlayingIcon.getDrawable();
            if (secondPlayState == UpdataPlayerStateMsg.Type.Player_Pause || secondPlayState == UpdataPlayerStateMsg.Type.Player_Finish) {
                chapter2PlayIcon.setVisibility(View.VISIBLE);
                chapter2PlayingIcon.setVisibility(View.GONE);
                secondAnimation.stop();
                chapter2PlayStateLayout.setVisibility(View.VISIBLE);
                chapter2Loading.setVisibility(View.GONE);
            } else {
                if (used && TextUtils.equals("0", MainActivity.playerContentType)) {
                    if (secondPlayState == UpdataPlayerStateMsg.Type.Player_BUFFERING && TextUtils.equals(info.getArticleId(), secondArticleId)) {
                        chapter2PlayStateLayout.setVisibility(View.GONE);
                        chapter2Loading.setVisibility(View.VISIBLE);
                        return;
                    }
                    chapter2PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter2Loading.setVisibility(View.GONE);
                    if (TextUtils.equals(info.getArticleId(), secondArticleId)) {
                        chapter2PlayIcon.setVisibility(View.GONE);
                        chapter2PlayingIcon.setVisibility(View.VISIBLE);
                        secondAnimation.start();
                    } else {
                        chapter2PlayIcon.setVisibility(View.VISIBLE);
                        chapter2PlayingIcon.setVisibility(View.GONE);
                        secondAnimation.stop();
                    }
                } else {
                    chapter2PlayIcon.setVisibility(View.VISIBLE);
                    chapter2PlayingIcon.setVisibility(View.GONE);
                    secondAnimation.stop();
                    chapter2PlayStateLayout.setVisibility(View.VISIBLE);
                    chapter2Loading.setVisibility(View.GONE);
                }
            }
            // Recording follows the same global content type, so for any other type the last pair
            // is kept and later messages are compared with it.
            if (TextUtils.equals("0", MainActivity.playerContentType)) {
                secondPlayingArticleId = info.getArticleId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the play command for one article and sends it to MusicManager as "send_play_audio"
     * with content type "0"; a non-free article first goes through showLoginIfNeeded, and when
     * that returns true nothing is sent.
     */
    public final void playArticle(SubPartBean articlePart) {
        if (articlePart == null) {
            return;
        }
        if (!TextUtils.equals("free", articlePart.getType())) {
            if (UserSession.getInstance().showLoginIfNeeded()) {
                return;
            }
        }
        Bundle data = new Bundle();
        data.putString("content_id", articlePart.getContentId());
        data.putString("article_id", articlePart.getArticleId());
        data.putBoolean("is_from_sub", true);
        // Above 97 percent playback restarts: at 98 both listen time and percent are sent as 0,
        // while at 97 the stored time and percent are sent to resume.
        if (articlePart.getListenPercent() > 97) {
            data.putInt("listen_time", 0);
            data.putInt("listen_percent", 0);
        } else {
            data.putInt("listen_time", articlePart.getListenTime());
            data.putInt("listen_percent", articlePart.getListenPercent());
        }
        data.putString("contentType", "0");
        MusicManager.getInstance().excuteCommand("send_play_audio", data);
    }

    /**
     * Rereads both animated drawables, then subscribes to messages of code 1 on the event bus,
     * moved to the main thread because the handlers change views; each message goes to the row 1
     * update and then the row 2 update.
     */
    public void subscribeToPlayerEvents() {
        firstPlayingAnim = (AnimationDrawable) chapter1PlayingIcon.getDrawable();
        secondPlayingAnim = (AnimationDrawable) chapter2PlayingIcon.getDrawable();
        RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdataPlayerStateMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the next bind can dispose this subscription before rebinding the
                        // row.
                        subscription = d;
                    }

                    @Override
                    public void onNext(UpdataPlayerStateMsg updataPlayerStateMsg) {
                        updateChapter1State(updataPlayerStateMsg);
                        updateChapter2State(updataPlayerStateMsg);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
