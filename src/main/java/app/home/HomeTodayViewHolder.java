/*
 * Binds the home page's daily-update card. bind shows the first entry of the bean's today-update
 * list: title, date, description, cover, a tagged title and a subtitle. It then sets media icons
 * and play-button visibility depending on whether the entry is a podcast, a library article
 * (sourceType "library_article") or a video. Three click targets store model ids in AppContext and
 * then open a reader or the today-sign screen, while the player area starts or toggles audio
 * through MusicManager commands. Each bind re-subscribes to RxBus player-state messages, so the
 * play button, loading bar and animated playing icon follow playback of this card's article.
 * todayBean is set by bind and read by every handler and by isLibraryArticle.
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
import android.util.Log;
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
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.ui.activity.TodaySignActivity;
import com.elrelor.android.newFramework.widget.TagTitleTextView;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class HomeTodayViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public LinearLayout layout;
    public TextView descText;
    public ImageView coverImage;
    public ImageView videoIcon;
    public ImageView podcastIcon;
    public TagTitleTextView titleTag;
    public TextView partDescText;
    public RelativeLayout playerLayout;
    public ImageView playingIcon;
    public ImageView listenIcon;

    public TextView todayTitle;
    public TextView todayDate;
    public TextView secTitle;
    public TextView authorText;

    public View articleView;
    public View checkAllBtn;
    public TextView homeTitle;

    public ProgressBar loadingBar;
    public View playBtn;

    /**
     * Holds whether the last matching player-state message was Player_Playing; the non-matching
     * branch reads it to reset the icons once when another item takes over playback.
     */
    public boolean isPlaying = false;

    /**
     * First entry of the bound bean's today-update list; stays null until a bind finds a non-empty
     * list, and the click handlers return early while it is null.
     */
    public HomeTodayUpdateBean todayBean;

    public HomeTodayViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        layout = itemView.findViewById(R.id.home_single_layout);
        descText = itemView.findViewById(R.id.home_single_desc);
        coverImage = itemView.findViewById(R.id.home_single_cover);
        // The video icon id is taken from a library's R class rather than the app's own, so the
        // item layout must contain a view with that id.
        videoIcon = itemView.findViewById(com.luck.picture.lib.R.id.iv_video);
        podcastIcon = itemView.findViewById(R.id.ic_pod_cast);
        titleTag = itemView.findViewById(R.id.home_single_part_name);
        partDescText = itemView.findViewById(R.id.home_single_part_desc);
        playerLayout = itemView.findViewById(R.id.home_single_player);
        playingIcon = itemView.findViewById(R.id.home_single_playing);
        listenIcon = itemView.findViewById(R.id.home_single_listen);
        todayTitle = itemView.findViewById(R.id.tv_today_title);
        todayDate = itemView.findViewById(R.id.tv_today_date);
        playBtn = itemView.findViewById(R.id.fl_play_btn);
        secTitle = itemView.findViewById(R.id.tv_sec_title);
        authorText = itemView.findViewById(R.id.tv_author);
        articleView = itemView.findViewById(R.id.fl_daily_article);
        loadingBar = itemView.findViewById(R.id.pb_loading);
        homeTitle = itemView.findViewById(R.id.tv_home_title);
        checkAllBtn = itemView.findViewById(R.id.home_check_all_btn);
    }

    public void bind(HomePageBean bean, int position){
        List<HomeTodayUpdateBean> todayUpdatelist = bean.getmTodayUpdateList();
        // A null or empty list returns before todayBean is replaced, so views, listeners and the
        // subscription from any earlier bind stay in place.
        if(todayUpdatelist==null||todayUpdatelist.isEmpty())return;
        todayBean = todayUpdatelist.get(0);
        String title = todayBean.getTitle();
        todayTitle.setText(title);
        // The date reads dateTxt, " | ", then the weekday; the content descriptions drop '#' from
        // the title and turn the bar into a space for screen readers.
        String date = todayBean.getDateTxt() + " | " + todayBean.getDateWeekCn();
        todayDate.setText(date);
        descText.setText(todayBean.getDesc());
        todayTitle.setContentDescription(title.replace("#","").trim());
        todayDate.setContentDescription(date.replace("|"," "));
        Log.v("aptx",String.valueOf(todayBean.getBackgroundImg()));
        GlideHelper.displayDrawable(context,coverImage,todayBean.getBackgroundImg(),new RequestOptions().dontAnimate().centerCrop()
            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)) );
        // Type "1" makes bindTag show its fixed tag text beside the article title.
        bindTag("1",todayBean.getArticleTitle());

        // Library articles show only the content title; other entries prefix the author, so author
        // "A" and content "B" give "A · B".
        String author = isLibraryArticle() ? todayBean.getContentTitle() : todayBean.getAuthor() + " · " + todayBean.getContentTitle();
        secTitle.setText(author);

        // These lambdas capture this bind's bean; a later bind replaces them, so clicks always use
        // the bean bound last.
        articleView.setOnClickListener(v -> {
            onArticleClick(bean, v);
        });

        layout.setOnClickListener(v->{
            onCardClick(bean, v);
        });

        checkAllBtn.setOnClickListener(v -> {
            onCheckAllClick(bean,v);
        });

        // Podcast content shows only the podcast icon. Library articles pick the icon by mediaType
        // ("2" and "3" pick different drawables; any other value hides it). Other entries show the
        // play icon only when mediaTypeEn is "video".
        if (AppContext.getInstance().isPodcastContent(todayBean.getContentId())) {
            videoIcon.setVisibility(View.GONE);
            podcastIcon.setVisibility(View.VISIBLE);

        }else {
            if (isLibraryArticle()) {
                if (TextUtils.equals("2", todayBean.getMediaType())) {
                    videoIcon.setVisibility(View.VISIBLE);
                    videoIcon.setImageResource(R.drawable.ic_library_video_small);
                } else if (TextUtils.equals("3", todayBean.getMediaType())) {
                    videoIcon.setVisibility(View.VISIBLE);
                    videoIcon.setImageResource(R.drawable.ic_library_article_small);
                } else {
                    videoIcon.setVisibility(View.GONE);
                }

            } else {
                videoIcon.setImageResource(R.drawable.art_icon_play);
                videoIcon.setVisibility(TextUtils.equals("video", todayBean.getMediaTypeEn()) ? View.VISIBLE : View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        }
        String isListen = todayBean.getIsListen();
        // Library entries need mediaType "1" and isListen "1" for the play button; other entries
        // need isListen "1" and must not be a video.
        if (isLibraryArticle()) {
            playBtn.setVisibility(TextUtils.equals("1", todayBean.getMediaType()) && TextUtils.equals("1", isListen) ? View.VISIBLE : View.GONE);
        } else {
            playBtn.setVisibility((TextUtils.equals("1", isListen) && !TextUtils.equals("video", todayBean.getMediaTypeEn())) ? View.VISIBLE : View.GONE);
        }

        playerLayout.setOnClickListener(v->{
            onPlayerClick(bean, v);
        });
        // A tap on the visible loading bar pauses playback, subject to the debounce in pauseMusic.
        loadingBar.setOnClickListener(v -> {
            pauseMusic(v);
        });
        // Subscribing on every bind is safe because subscribePlayerState disposes the previous
        // subscription first.
        subscribePlayerState();
    }

    /**
     * The cast assumes the view's context is an Activity. Unlike the other two handlers, this one
     * writes AppContext state and sends the tracking event before the date check, so an entry
     * without a date still records the click but opens nothing.
     */
    private void onArticleClick(HomePageBean bean, View v) {
        Activity activity = (Activity) articleView.getContext();
        if (activity == null || activity.isDestroyed()) return;

        if(todayBean==null) return;

        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(),bean.getExtraId());

        EventTracker.getInstance().trackIdeaDocClick(bean.getExtraId());

        if (TextUtils.isEmpty(todayBean.getDate()) )return;
        if (isLibraryArticle()) {
            // Library articles open LibReaderActivity and pass whether mediaType is "2"; others
            // open ReaderActivity with the catalog and article ids.
            LibReaderActivity.start(context, todayBean.getLibraryArticleId(), TextUtils.equals("2", todayBean.getMediaType()));
        }else{
            ReaderActivity.startReaderPlayNow(context,todayBean.getCatalogId(),todayBean.getArticleId(),null,false);
        }


    }

    /**
     * Runs only when the entry has a date; it then stores the bean's model, card and extra ids in
     * AppContext, tracks the content id, and opens TodaySignActivity for that date.
     */
    private void onCardClick(HomePageBean bean, View v) {
        Activity activity = (Activity) articleView.getContext();
        if (activity == null || activity.isDestroyed()) return;

        if(todayBean==null) return;
        if (TextUtils.isEmpty(todayBean.getDate()) )return;

        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(),bean.getExtraId());

        EventTracker.getInstance().trackIdeaMoreClick(todayBean.getContentId());

        TodaySignActivity.start(context,todayBean.getDate());

    }

    /**
     * Same steps as onCardClick, bound to the check-all button.
     */
    private void onCheckAllClick(HomePageBean bean, View v) {
        Activity activity = (Activity) articleView.getContext();
        if (activity == null || activity.isDestroyed()) return;

        if(todayBean==null) return;
        if (TextUtils.isEmpty(todayBean.getDate()) )return;

        AppContext.getInstance().setCurrentUserId(bean.getModelId());
        AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
        AppContext.getInstance().setPlayerId(bean.getExtraId());
        AppContext.getInstance().addModelExtra(bean.getModelId(),bean.getExtraId());

        EventTracker.getInstance().trackIdeaMoreClick(todayBean.getContentId());

        TodaySignActivity.start(context,todayBean.getDate());
    }




    /**
     * Drops taps that ClickDebouncer reports as too fast, then sends the pause command to
     * MusicManager.
     */
    public static void pauseMusic(View view) {
        if (ClickDebouncer.isFastClick()){
            return;
        }
        MusicManager.getInstance().excuteCommand("reader_pause_music", null);
    }

    public AnimationDrawable animDrawable;
    private Disposable playerStateDisposable;
    /**
     * Order matters. First the debounce and Activity checks, then tracking. Library items that are
     * not audio open the reader. Non-library videos go to the today-sign screen like a card click.
     * Only after that is playback started or toggled.
     */
    private void onPlayerClick(HomePageBean bean, View v) {
        if (ClickDebouncer.isFastClick()){
            return;
        }
        Activity activity = (Activity) articleView.getContext();
        if (activity == null || activity.isDestroyed()) return;

        if(todayBean==null) return;

        EventTracker.getInstance().trackIdeaAudioPlay(todayBean.getArticleId());

        if (isLibraryArticle() && !TextUtils.equals("1", todayBean.getMediaType())) {
            LibReaderActivity.start(context, todayBean.getLibraryArticleId(), TextUtils.equals("2", todayBean.getMediaType()));
            return;
        }
        if (!isLibraryArticle() && TextUtils.equals("video", todayBean.getMediaTypeEn())) {

            if (TextUtils.isEmpty(todayBean.getDate()) )return;

            AppContext.getInstance().setCurrentUserId(bean.getModelId());
            AppContext.getInstance().setPlaylistTitle(bean.getModelCardId());
            AppContext.getInstance().setPlayerId(bean.getExtraId());
            AppContext.getInstance().addModelExtra(bean.getModelId(),bean.getExtraId());

            EventTracker.getInstance().trackIdeaMoreClick(todayBean.getContentId());

            TodaySignActivity.start(context,todayBean.getDate());
            return;
        }

        // orignalPlay stays true (start new playback) unless MusicManager is already playing this
        // same article. The comparison uses the library article id for library entries and the
        // article id otherwise. For example, if article 42 is playing and this card shows 42, the
        // value is false and the tap toggles play and pause.
        boolean orignalPlay = true;
        ArticleBean articleBean = MusicManager.getInstance().getCurrentArticleBean();

        if (MusicManager.getInstance().isPlaying()) {

            if (isLibraryArticle()){
                orignalPlay = !(articleBean!=null && TextUtils.equals(articleBean.getLibraryArticleId(),todayBean.getLibraryArticleId()));
            }else
                //正在播放 如果是原生音频就是false
                orignalPlay = !(articleBean!=null && TextUtils.equals(articleBean.getArticleId(),todayBean.getArticleId()));
        }

        // The login check comes after the comparison but before both branches, so a blocked user
        // neither starts nor toggles playback.
        if (!canPlayAudio()) {
            return;
        }
        if (!orignalPlay) {
            MusicManager.getInstance().onPlayOrPause();
        } else {
            // Library entries send library ids with contentType "1"; free and listenable entries
            // send content and article ids with contentType "0". These are the contentType values
            // onPlayerStateChanged matches, and listenable entries without a full media URL send
            // nothing.
            if (isLibraryArticle()) {
                Bundle bundle = new Bundle();
                bundle.putString("library_id", todayBean.getLibraryId());
                bundle.putString("library_article_id",todayBean.getLibraryArticleId());
                bundle.putString("host_id", todayBean.getLibraryId());
                bundle.putString("contentType", "1");
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            } else if (TextUtils.equals("free",todayBean.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("content_id", todayBean.getContentId());
                bundle.putString("article_id",todayBean.getArticleId());
                bundle.putString("contentType", "0");
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            } else if (TextUtils.equals("1",todayBean.getIsListen())) {
                if (!TextUtils.isEmpty(todayBean.getMediaKeyFullUrl())){
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", todayBean.getContentId());
                    bundle.putString("article_id",todayBean.getArticleId());
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }

            }
        }


    }


    /**
     * Runs on the main thread for each bus message and ignores messages without a content or
     * article id. A message matches this card in two cases. For library entries, contentType must
     * be "1" and the library article id must equal todayBean's. Otherwise the content id, article
     * id and contentType "0" must all match.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (msg==null || msg.getContentId()==null || msg.getArticleId()==null) return;

        // Assumes playingIcon holds an AnimationDrawable; this local shadows the animDrawable
        // field.
        AnimationDrawable animDrawable = (AnimationDrawable) playingIcon.getDrawable();
        boolean isshowPlayIcon = isLibraryArticle()?TextUtils.equals("1", msg.getContentType()) && msg.getLibraryArticleId().equals(todayBean.getLibraryArticleId()):
                msg.getContentId().equals(todayBean.getContentId()) && msg.getArticleId().equals(todayBean.getArticleId()) && TextUtils.equals("0", msg.getContentType());
        if (isshowPlayIcon) {
            // Buffering swaps the play button for the loading bar and returns before isPlaying or
            // the animation changes.
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                playBtn.setVisibility(View.GONE);
                loadingBar.setVisibility(View.VISIBLE);
                return;
            } else {
                playBtn.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }

            // The animation starts or stops only when the state actually changes, so repeated
            // Playing messages do not restart it.
            if (!isPlaying && animDrawable.isRunning()) {
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                animDrawable.stop();
            } else if (isPlaying && !animDrawable.isRunning()) {
                listenIcon.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                animDrawable.start();
            }
        }
        else
        {
            // A message for another item stops this card's animation once and clears isPlaying, so
            // later non-matching messages change nothing.
            if (isPlaying) {
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                animDrawable.stop();
                isPlaying = false;
            }

        }

    }



    /**
     * Does nothing if the layout has no tag title view. Otherwise it sets radius and padding from
     * dimension resources, sets tag text only for type "1", and passes two colors to each color
     * setter. skinnableView is called last, after all values are set.
     */
    public final void bindTag(String type, String CharSequence) {
        if (titleTag == null) return;
        titleTag.setTagCornerRadius(ResourceUtils.getDimension(io.galvafen.utils.R.dimen.dp_2));
        titleTag.setTagPadding(ResourceUtils.getDimension(io.galvafen.utils.R.dimen.dp_3), ResourceUtils.getDimension(io.galvafen.utils.R.dimen.dp_1));
        titleTag.setTagText(TextUtils.equals("1", type) ? "限免" : "");
        titleTag.setTitleText(CharSequence);
        titleTag.setTagBgColors(Color.parseColor("#77D3E1F0"), Color.parseColor("#1ACFBD8C"));
        titleTag.setTagTextColors(Color.parseColor("#FF6E97BC"), Color.parseColor("#FFCFBD8C"));
        titleTag.setTitleColors(Color.parseColor("#28354A"), Color.parseColor("#FFEAECED"));
        titleTag.skinnableView();
    }

    /**
     * Disposing first keeps a reused holder to one subscription. Messages from the bus for key 1
     * go through a Flowable that drops items the main thread has not yet consumed, and are handled
     * on the main thread.
     */
    public void subscribePlayerState() {
        if (playerStateDisposable != null) playerStateDisposable.dispose();
        playerStateDisposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    onPlayerStateChanged(msg);
                });
    }

    /**
     * Negates UserSession.showLoginIfNeeded; a true result there blocks playback in onPlayerClick.
     */
    public final boolean canPlayAudio() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }

    /**
     * Returns false while todayBean is null, so before a successful bind every branch treats the
     * entry as non-library.
     */
    public final boolean isLibraryArticle() {
        return todayBean != null && TextUtils.equals("library_article", todayBean.getSourceType());
    }
}
