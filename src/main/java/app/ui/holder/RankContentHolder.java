/*
 * Binds one ranked article row and keeps its play indicator in step with the audio player. For
 * audio items, bind subscribes to player-state messages on RxBus. On the main thread it swaps the
 * static music icon for an animated playing icon while this article is the one playing. mEvents
 * holds that subscription and is cleared at the start of every bind, so each recycled row listens
 * only for its current item. Tapping the cover pauses playback if this row is playing; otherwise
 * it opens video in the reader or sends a play command for audio, with a login check for items
 * that are not free. Tapping the content area or the row opens the reader directly.
 */
package app.ui.holder;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api2.ContentApi;
import app.common.CourseHelper;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.AbstractItem;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.RankPartBean;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.user.UserSession;

import io.galvafen.library.helper.AppManager;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RankContentHolder extends AbstractItem<RankPartBean.Data.DataBean> {
    public View rootLayout;
    public ImageView coverImage;
    public ImageView musicIcon;
    public ImageView playingIcon;
    public ImageView videoIcon, podCastIcon;
    public TextView titleText;
    public TextView authorText;
    public View contentLayout;

    public boolean isVideo = false;
    public CompositeDisposable mEvents;
    /**
     * Re-read from playingIcon's drawable on each player message, so that drawable must be an
     * AnimationDrawable.
     */
    public AnimationDrawable mPlayingAnim;
    /**
     * Starts false on every bind and is set only by player messages for this row's item;
     * onItemClick reads it to choose between pause and play.
     */
    public boolean isPlaying = false;


    @Override
    public void initView() {
        rootLayout = getView().findViewById( R.id.ll_root);
        coverImage = getView().findViewById( R.id.rp_cover_iv);
        musicIcon = getView().findViewById( R.id.rp_music_ic);
        playingIcon = getView().findViewById( R.id.rp_playing_iv);
        videoIcon = getView().findViewById( R.id.rp_video_ic);
        podCastIcon = getView().findViewById( R.id.pod_cast_icon);
        titleText = getView().findViewById( R.id.rp_titile_tv);
        authorText = getView().findViewById( R.id.rp_author_tv);
        contentLayout = getView().findViewById( R.id.rl_content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_rank_content;
    }

    @Override
    public void bind(RankPartBean.Data.DataBean item, int position) {
        isVideo = CourseHelper.isVideoType(item.getMediaTypeEn());
        // Reset together with clearing the old subscriptions, so a recycled row always starts in
        // the not-playing state shown by the icons below.
        isPlaying = false;
        if (mEvents != null) {
            mEvents.clear();
        }
        GlideHelper.displayDrawable(getContext2(), coverImage, item.getBackgroundImg(), new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(R.color.color_bg_EDEDED));
        // Podcast content shows only the podcast badge; otherwise the video badge follows isVideo.
        if (!AppContext.getInstance().isPodcastContent(item.getContentId())) {
            if (isVideo) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            this.podCastIcon.setVisibility(View.GONE);
        } else {
            podCastIcon.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        }
        if (isVideo) {
            musicIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            musicIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            // DROP discards player messages the downstream has not requested, and observeOn moves
            // handling to the main thread, where views may be touched.
            Disposable disposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                    .toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(msg -> onPlayerStateChanged(item, msg));
            // mEvents is created once and kept across binds. Each bind clears the earlier
            // subscription before an audio bind adds its own.
            if (mEvents == null) {
                mEvents = new CompositeDisposable();
            }
            mEvents.add(disposable);
        }
        titleText.setText(item.getTitle());
        authorText.setText(item.getAuthor() + " · " + item.getContentTitle());

        // Each lambda captures this bind's item, so taps act on the item currently shown.
        coverImage.setOnClickListener(view -> onItemClick(item, view));
        contentLayout.setOnClickListener(view -> openReaderFromContent(item, view));
        rootLayout.setOnClickListener(view -> openReaderFromRoot(item, view));
    }


    private void onPlayerStateChanged(RankPartBean.Data.DataBean item, UpdataPlayerStateMsg msg) throws Exception {
        // Messages without a content id or article id are ignored.
        if (msg == null || msg.getContentId() == null || msg.getArticleId() == null) {
            return;
        }
        mPlayingAnim = (AnimationDrawable) playingIcon.getDrawable();
        // A match needs the same content id, the same article id, and content type "0", which is
        // the type this holder sends with its own play command in onItemClick.
        if (msg.getContentId().equals(item.getContentId()) && msg.getArticleId().equals(item.getArticleId()) && TextUtils.equals("0", msg.getContentType())) {
            if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                isPlaying = true;
            } else {
                isPlaying = false;
            }
            if (!isPlaying) {
                musicIcon.setVisibility(View.VISIBLE);
                // The running checks avoid restarting an animation that is already running or
                // stopping one that has already stopped.
                if (mPlayingAnim.isRunning()) {
                    mPlayingAnim.stop();
                }
                playingIcon.setVisibility(View.GONE);
            } else if (isPlaying) {
                musicIcon.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);
                if (!mPlayingAnim.isRunning()) {
                    mPlayingAnim.start();
                }
            }
        } else {
            // A message for any other article returns this row to the music icon, but only if the
            // row was showing as playing.
            if (isPlaying) {
                musicIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                mPlayingAnim.stop();
                isPlaying = false;
            }
        }
    }

    private void onItemClick(RankPartBean.Data.DataBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        // While this row is playing, a tap pauses playback instead of starting it again.
        if (isPlaying) {
            MusicManager.getInstance().excuteCommand("reader_pause_music", null);
        } else {
            String payType = item.getType();
            EventTracker.getInstance().trackHotListDocClick(item.getArticleId());
            // Free video-like items open at once; otherwise showLoginIfNeeded is called, and the
            // reader opens only when it returns false.
            if (CourseHelper.isVideoLike(item.getMediaTypeEn())) {
                if (TextUtils.equals("free", payType)) {
                    ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                            item.getContentId(), item.getArticleId(), null, true);
                } else {
                    boolean showLogin = UserSession.getInstance().showLoginIfNeeded();
                    if (!showLogin) {
                        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                                item.getContentId(), item.getArticleId(), null, true);
                    }
                }
            } else {//音频
                // A percent or time string that does not parse stays 0, and the exception is only
                // printed.
                int listenPercentInt = 0;
                String listenPercent = item.getListenPercent();
                if (!TextUtils.isEmpty(listenPercent)) {
                    try {
                        listenPercentInt = Integer.parseInt(listenPercent);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                int listenTimeInt = 0;
                String listenTime = item.getListenTime();
                if (!TextUtils.isEmpty(listenTime)) {
                    try {
                        listenTimeInt = Integer.parseInt(listenTime);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                // Because of short-circuiting, showLoginIfNeeded is not called for free items.
                if (TextUtils.equals("free", payType) || !UserSession.getInstance().showLoginIfNeeded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", item.getContentId());
                    bundle.putString("article_id", item.getArticleId());
                    // Start from the beginning once 98 percent or more has been listened to
                    listenTimeInt = listenPercentInt >= 98 ? 0 : listenTimeInt;
                    // For example, percent 98 and time 120 send 0; percent 50 and time 120 send
                    // 120.
                    bundle.putInt("listen_time", listenTimeInt);
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            }
        }
    }

    /**
     * Records the preference, opens the reader at this article and tracks the click; unlike
     * onItemClick, it has no debounce or login check.
     */
    public static void openReaderFromContent(RankPartBean.Data.DataBean item, View view) {
        ContentApi.setUserPreference(item.getContentId(), item.getArticleId());
        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                item.getContentId(), item.getArticleId(), null, true);
        EventTracker.getInstance().trackHotListDocClick(item.getArticleId());
    }


    /**
     * Same steps as openReaderFromContent, used for taps on the row's root.
     */
    public static void openReaderFromRoot(RankPartBean.Data.DataBean item, View view) {
        ContentApi.setUserPreference(item.getContentId(), item.getArticleId());
        ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                item.getContentId(), item.getArticleId(), null, true);
        EventTracker.getInstance().trackHotListDocClick(item.getArticleId());
    }

    /**
     * True when showLoginIfNeeded returns false, the same test onItemClick uses before playing
     * paid audio.
     */
    public final boolean isLoggedIn() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }
}
