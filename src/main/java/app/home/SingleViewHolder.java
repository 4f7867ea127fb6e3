/*
 * Binds the home feed's daily-update card from the first entry of the today-update list. It fills
 * in the title, date, description, cover, tagged article title and author line, and chooses which
 * media and play controls to show. It then installs tap handlers that open the reader, open
 * TodaySignActivity, or start, toggle or pause audio through MusicManager. todayBean is the state
 * shared by bind, the handlers and the player-state subscription. bind must set it before
 * subscribeToPlayerState runs, and each player-state message then updates the play button, loading
 * bar and playing animation.
 */
package app.home;

import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTodayUpdateBean;
import com.elrelor.android.newFramework.ui.activity.TodaySignActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class SingleViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public LinearLayout singleLayout;
    public TextView descText;
    public ImageView coverImage;
    public ImageView videoIcon;
    public ImageView podcastIcon;
    public TagTitleTextView partNameView;
    public TextView partDescText;
    public RelativeLayout playerLayout;
    public ImageView playingIcon;
    public ImageView listenIcon;
    public TextView titleText;
    public TextView dateText;
    public View playButton;
    public TextView secTitleText;
    public TextView authorText;
    public View dailyArticleLayout;
    public ProgressBar loadingBar;
    /**
     * True while this card last showed its article as playing. onPlayerStateChanged uses it to
     * swap the listen and playing icons and to reset the card when another item takes over.
     */
    public boolean playing = false;
    public TextView homeTitleText;
    public View checkAllButton;
    public AnimationDrawable playingAnimation;
    /**
     * Holds the first entry of the bound today-update list. It stays null until a non-empty list
     * is bound, and every click handler returns early while it is null.
     */
    public HomeTodayUpdateBean todayBean;
    /**
     * The live subscription to player-state messages. It is replaced on each bind, so each holder
     * keeps at most one.
     */
    private Disposable playerStateDisposable;

    public SingleViewHolder(View view) {
        super(view);
        context = view.getContext();
        singleLayout = view.findViewById(R.id.home_single_layout);
        descText = view.findViewById(R.id.home_single_desc);
        coverImage = view.findViewById(R.id.home_single_cover);
        videoIcon = view.findViewById(com.luck.picture.lib.R.id.iv_video);
        podcastIcon = view.findViewById(R.id.ic_pod_cast);
        partNameView = view.findViewById(R.id.home_single_part_name);
        partDescText = view.findViewById(R.id.home_single_part_desc);
        playerLayout = view.findViewById(R.id.home_single_player);
        playingIcon = view.findViewById(R.id.home_single_playing);
        listenIcon = view.findViewById(R.id.home_single_listen);
        titleText = view.findViewById(R.id.tv_today_title);
        dateText = view.findViewById(R.id.tv_today_date);
        playButton = view.findViewById(R.id.fl_play_btn);
        secTitleText = view.findViewById(R.id.tv_sec_title);
        authorText = view.findViewById(R.id.tv_author);
        dailyArticleLayout = view.findViewById(R.id.fl_daily_article);
        loadingBar = view.findViewById(R.id.pb_loading);
        homeTitleText = view.findViewById(R.id.tv_home_title);
        checkAllButton = view.findViewById(R.id.home_check_all_btn);
    }

    /**
     * The card's context must be an Activity for the cast, and a destroyed Activity ignores the
     * tap. The ids are stored and the click is tracked before the date check, so a tap on an entry
     * with an empty date is still recorded but opens nothing. Otherwise the reader opens on the
     * entry's catalog and article.
     */
    private void onDailyArticleClick(HomePageBean model, View view) {
        Activity activity = (Activity) dailyArticleLayout.getContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (todayBean == null) return;

        AppContext.getInstance().setModelId(model.getModelId());
        AppContext.getInstance().setModelCardId(model.getModelCardId());
        AppContext.getInstance().setExtraId(model.getExtraId());
        AppContext.getInstance().recordModelSource(model.getModelId(), model.getExtraId());

        EventTracker.getInstance().trackIdeaDocClick(model.getExtraId());
        if (TextUtils.isEmpty(todayBean.getDate())) {
            return;
        }
        ReaderActivity.startReaderPlayNow(context, todayBean.getCatalogId(), todayBean.getArticleId(), null, false);
    }

    /**
     * Unlike onDailyArticleClick, the date is checked before any ids are stored or events tracked,
     * so an entry without a date leaves AppContext untouched. Otherwise TodaySignActivity opens
     * for the entry's date.
     */
    private void onSingleLayoutClick(HomePageBean model, View view) {
        Activity activity = (Activity) dailyArticleLayout.getContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (todayBean == null) return;
        if (TextUtils.isEmpty(todayBean.getDate())) {
            return;
        }
        AppContext.getInstance().setModelId(model.getModelId());
        AppContext.getInstance().setModelCardId(model.getModelCardId());
        AppContext.getInstance().setExtraId(model.getExtraId());
        AppContext.getInstance().recordModelSource(model.getModelId(), model.getExtraId());

        EventTracker.getInstance().trackIdeaMoreClick(todayBean.getContentId());
        TodaySignActivity.start(context, todayBean.getDate());
    }

    /**
     * Runs the same steps as onSingleLayoutClick, for the check-all button.
     */
    private void onCheckAllClick(HomePageBean model, View view) {
        Activity activity = (Activity) dailyArticleLayout.getContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (todayBean == null) return;
        if (TextUtils.isEmpty(todayBean.getDate())) {
            return;
        }

        AppContext.getInstance().setModelId(model.getModelId());
        AppContext.getInstance().setModelCardId(model.getModelCardId());
        AppContext.getInstance().setExtraId(model.getExtraId());
        AppContext.getInstance().recordModelSource(model.getModelId(), model.getExtraId());

        EventTracker.getInstance().trackIdeaMoreClick(todayBean.getContentId());
        TodaySignActivity.start(context, todayBean.getDate());
    }

    /**
     * Debounced. The audio-play event is tracked for every non-null entry before branching, video
     * entries included. Video entries behave like a card tap. Audio entries choose between
     * toggling the current track and starting this one.
     */
    private void onPlayerClick(HomePageBean model, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = (Activity) dailyArticleLayout.getContext();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (todayBean == null) return;
        EventTracker.getInstance().trackIdeaAudioPlay(todayBean.getArticleId());

        if (TextUtils.equals("video", todayBean.getMediaTypeEn())) {  // Vídeo
            if (TextUtils.isEmpty(todayBean.getDate())) {
                return;
            }
            AppContext.getInstance().setModelId(model.getModelId());
            AppContext.getInstance().setModelCardId(model.getModelCardId());
            AppContext.getInstance().setExtraId(model.getExtraId());
            AppContext.getInstance().recordModelSource(model.getModelId(), model.getExtraId());

            EventTracker.getInstance().trackIdeaMoreClick(todayBean.getContentId());
            TodaySignActivity.start(context, todayBean.getDate());
        } else {  // Áudio
            ArticleBean articleBean = MusicManager.getInstance().getCurrentArticleBean();

            boolean isCurrentPlay = MusicManager.getInstance().isPlaying();

            // Falso somente se este mesmo áudio já estiver tocando
            if (isCurrentPlay && articleBean != null) {
                // Example: with article A playing, tapping card A leaves isCurrentPlay false and
                // toggles playback. With B playing, or nothing playing, it is true and A goes
                // through the start path. A paused A counts as not playing, so it also takes the
                // start path rather than the toggle.
                if (TextUtils.equals(articleBean.getArticleId(), todayBean.getArticleId())) {
                    isCurrentPlay = false;
                } else {
                    isCurrentPlay = true;
                }
            } else {
                isCurrentPlay = true;
            }

            // The login check runs after that decision but before any playback command, so a user
            // who must log in triggers neither the toggle nor a start.
            if (!isPlayAllowed()) {
                return;
            }

            if (!isCurrentPlay) {
                MusicManager.getInstance().onPlayOrPause();
            } else {
                // Free entries start at once. Other entries start only when listening is enabled
                // ("1") and a full media URL exists; otherwise the tap does nothing. Content type
                // "0" matches the only type onPlayerStateChanged accepts for this card.
                if (TextUtils.equals("free", todayBean.getType())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", todayBean.getContentId());
                    bundle.putString("article_id", todayBean.getArticleId());
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                } else if (TextUtils.equals("1", todayBean.getIsListen()) && !TextUtils.isEmpty(todayBean.getMediaKeyFullUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", todayBean.getContentId());
                    bundle.putString("article_id", todayBean.getArticleId());
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            }
        }
    }

    /**
     * Static so it can be the loading bar's click handler through a method reference; tapping the
     * spinner shown during buffering sends the pause command. Debounced like the other taps.
     */
    public static void pauseReaderMusic(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }

    /**
     * Runs on the main thread for each player-state message. Messages missing a content or article
     * id are ignored. The playing icon's drawable must be an AnimationDrawable, and todayBean is
     * already set because bind subscribes only after assigning it. The subscriber has no error
     * handler, so an exception thrown here ends the subscription until the next bind subscribes
     * again.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {

        if (updataPlayerStateMsg == null || updataPlayerStateMsg.getContentId() == null || updataPlayerStateMsg.getArticleId() == null) {
            return;
        }
        AnimationDrawable playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
        // The message applies to this card only when the content id, the article id and content
        // type "0" all match the bound entry.
        if (updataPlayerStateMsg.getContentId().equals(todayBean.getContentId()) && updataPlayerStateMsg.getArticleId().equals(todayBean.getArticleId()) && TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {

            // While buffering, the loading bar replaces the play button; any other state brings
            // the button back.
            if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                playButton.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);

                if (updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {

                    playing = true;
                } else {
                    playing = false;
                }
                // The animation is started or stopped only when its running state disagrees with
                // playing. Repeated messages in the same state therefore leave the icons alone.
                if (!playing && playingAnimation.isRunning()) {
                    listenIcon.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    playingAnimation.stop();
                } else {
                    if (playing && !playingAnimation.isRunning()) {
                        listenIcon.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                        playingAnimation.start();
                    }
                }
            }
        } else {

            // A message for other content means this card is no longer the active one. A card
            // still marked as playing goes back to the listen icon and clears its flag.
            if (playing) {
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                playingAnimation.stop();
                playing = false;
            }
        }
    }

    /**
     * Only the first entry of the list is shown. A null or empty list changes nothing, so a
     * recycled holder keeps the views, listeners and subscription from its previous bind.
     */
    public void bind(HomePageBean model, int position) {
        List<HomeTodayUpdateBean> list = model.getmTodayUpdateList();
        if (list != null && !list.isEmpty()) {
            todayBean = list.get(0);
            String title = todayBean.getTitle();
            titleText.setText(title);
            String dateStr = todayBean.getDateTxt() + " | " + todayBean.getDateWeekEn();
            dateText.setText(dateStr);
            descText.setText(todayBean.getDesc());
            // The screen-reader text drops '#' from the title and replaces the date separator with
            // a space.
            titleText.setContentDescription(title.replace("#", "").trim());
            dateText.setContentDescription(dateStr.replace("|", " "));
            GlideHelper.displayDrawable(context, coverImage, todayBean.getBackgroundImg(),
                    new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

            // The free flag passed here is the literal "1", so the tag label is always set on this
            // card.
            applyTagStyle("1", todayBean.getArticleTitle());
            String authorStr = todayBean.getAuthor() + " · " + todayBean.getContentTitle();
            secTitleText.setText(authorStr);

            dailyArticleLayout.setOnClickListener((view) -> onDailyArticleClick(model, view));

            singleLayout.setOnClickListener((view) -> onSingleLayoutClick(model, view));

            checkAllButton.setOnClickListener((view) -> onCheckAllClick(model, view));
            // When listening is disabled, only the play button is hidden; playerLayout keeps
            // whatever visibility it already had.
            if (todayBean != null && TextUtils.equals("1", todayBean.getIsListen())) {
                playerLayout.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(View.GONE);
            }

            // Podcast content shows the podcast icon and never the video icon. Other content shows
            // the video icon only for video media.
            if (!AppContext.getInstance().isPodcastContent(todayBean.getContentId())) {
                videoIcon.setVisibility(TextUtils.equals("video", todayBean.getMediaTypeEn()) ? View.VISIBLE : View.GONE);
                podcastIcon.setVisibility(View.GONE);
            } else {
                videoIcon.setVisibility(View.GONE);
                podcastIcon.setVisibility(View.VISIBLE);
            }

            // The play button shows only for listenable entries that are not video. This overrides
            // the button visibility set just above.
            if (!TextUtils.equals("1", todayBean.getIsListen()) || TextUtils.equals("video", todayBean.getMediaTypeEn())) {
                playButton.setVisibility(View.GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
            }

            playerLayout.setOnClickListener((view) -> onPlayerClick(model, view));
            loadingBar.setOnClickListener(SingleViewHolder::pauseReaderMusic);

            // Must run after todayBean is set, because the handler reads it. Each bind replaces the
            // previous subscription. DROP discards states the main thread cannot keep up with, and observing on
            // the main thread lets the handler touch views.
            subscribeToPlayerState();
        }
    }

    /**
     * Returns early when the layout has no tag-title view. The tag label is non-empty only when
     * isFree is "1". Each color setter receives a pair of colors, and skinnableView() is called
     * only after all of them are set.
     */
    public final void applyTagStyle(String isFree, String articleTitle) {
        if (partNameView == null) {
            return;
        }
        partNameView.setTagCornerRadius(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_2));
        partNameView.setTagPadding(ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_3), ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_1));
        partNameView.setTagText(TextUtils.equals("1", isFree) ? "限免" : "");
        partNameView.setTitleText(articleTitle);
        partNameView.setTagBgColors(Color.parseColor("#FFDED9E6"), Color.parseColor("#FF4F4D55"));
        partNameView.setTagTextColors(Color.parseColor("#FF835BBA"), Color.parseColor("#FFB5A9C7"));
        partNameView.setTitleColors(Color.parseColor("#28354A"), Color.parseColor("#FFB5A9C7"));
        partNameView.skinnableView();
    }

    /**
     * Disposing the previous subscription first stops a rebound holder from handling each message
     * through several subscriptions that all read the same todayBean.
     */
    public void subscribeToPlayerState() {

        if (playerStateDisposable != null && !playerStateDisposable.isDisposed()) {
            playerStateDisposable.dispose();
        }
        playerStateDisposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateChanged);

    }

    /**
     * Playback is allowed only when showLoginIfNeeded() returns false; a true result blocks the
     * play attempt.
     */
    public final boolean isPlayAllowed() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }
}
