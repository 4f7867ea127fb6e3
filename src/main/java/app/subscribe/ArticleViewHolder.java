/*
 * Binds one article row in a RecyclerView. bind fills the cover, badges, title, subtitle, time and
 * listen progress from a FentaLioBean. For non-video items it also subscribes to player-state
 * messages on RxBus, so that onPlayerStateChanged can swap the play icon for an animated playing
 * indicator while this article plays. The subscription is kept in a CompositeDisposable that bind
 * disposes before each rebind and that unbind disposes. Clicks on the cover, the play icon or the
 * whole row report the layout position, lock state and playing state to the OnItemStateListener.
 */
package app.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import app.common.CourseHelper;

import app.ui.list.OnItemStateListener;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Context context;
    public View rootView;
    public ImageView coverView, videoIcon, podcastIcon, playStateIcon, playingIcon;
    public TextView titleView, subtitleView, timeView, listenStateView;
    public OnItemStateListener clickListener;
    public FrameLayout playStateLayout;
    public ProgressBar loadingBar;
    /**
     * free holds the CourseHelper.isVideoType result from bind, so true means a video item. locked
     * is true when the bean's isLock is "1". playing follows the latest player message for this
     * article and is handed to the click listener.
     */
    public boolean free = false, locked, playing = false;
    /**
     * Set only for locked items: 1 for old VIP type "lixiangjia", 2 for "lixiangjia_trial", and 0
     * when the type is empty. Any other non-empty type keeps the previous value.
     */
    public int vipLevel = 0;
    /**
     * playerStateFlag becomes 1 once a message for this article has been applied and 0 after a
     * message for anything else. Together with playerState, the last state seen, it lets
     * onPlayerStateChanged skip redrawing when the same state repeats.
     */
    public int playerStateFlag = 0;
    public UpdataPlayerStateMsg.Type playerState = null;

    public AnimationDrawable animation;
    public String articleId;
    /**
     * Created in bind only for audio items, so it stays null in a holder that has bound nothing
     * but video items.
     */
    public CompositeDisposable disposables;

    public ArticleViewHolder(View itemView, OnItemStateListener clickListener) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root_view_article);
        coverView = itemView.findViewById(R.id.iv_cover);
        videoIcon = itemView.findViewById(com.luck.picture.lib.R.id.iv_video);
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        playStateLayout = itemView.findViewById(R.id.fl_play_state);
        loadingBar = itemView.findViewById(R.id.pb_loading);
        playStateIcon = itemView.findViewById(R.id.iv_play_state);
        playingIcon = itemView.findViewById(R.id.iv_playing);
        timeView = itemView.findViewById(R.id.tv_time);
        listenStateView = itemView.findViewById(R.id.tv_listen_state);
        this.clickListener = clickListener;
        // Rows are spaced by the dp_25 bottom margin. It is applied only when the item view
        // already has layout params; a view without them keeps its own spacing.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (null != layoutParams) {
            int size = app.common.ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
            layoutParams.bottomMargin = size;
            itemView.setLayoutParams(layoutParams);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bind(FentaLioBean articleBean, int pos) {
        String tempVipType;
        // Disposing the previous subscription first stops a recycled holder from reacting to
        // messages meant for the article it showed before.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        tempVipType = articleBean.getOldVipType();
        articleId = articleBean.getArticleId();
        // Reset so that a rebound row starts idle. The next matching message with a non-null state
        // then differs from playerState and redraws the icons.
        playing = false;
        playerState = null;
        // An isLock of "1" marks the article locked. Both branches set the same play icon, so
        // locking changes only locked and vipLevel, not the drawable.
        if ("1".equals(articleBean.getIsLock())) {
            locked = true;
            if (!TextUtils.isEmpty(tempVipType)) {
                if (TextUtils.equals("lixiangjia", tempVipType)) {
                    vipLevel = 1;
                } else if (TextUtils.equals("lixiangjia_trial", tempVipType)) {
                    vipLevel = 2;
                }
            } else {
                vipLevel = 0;
            }
            playStateIcon.setImageResource(R.drawable.ic_player_play);
        } else {
            locked = false;
            playStateIcon.setImageResource(R.drawable.ic_player_play);
        }
        // 是否为视频
        free = CourseHelper.isVideoType(articleBean.getMediaTypeEn());
        // 封面
        RequestOptions imageOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(R.color.color_bg_EDEDED);
        // The cover loads center-cropped, without a fade, over a flat placeholder colour. free was
        // set just above from the media type, so here it means video.
        GlideHelper.displayDrawable(context, coverView, articleBean.getBackgroundImg(), imageOptions);
        // Podcast content always shows the podcast badge and hides the video badge. Other content
        // shows the video badge only for video items.
        if (!AppContext.getInstance().isPodcastContent(articleBean.getContentId())) {
            if (free) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        } else {
            podcastIcon.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        }
        // Video rows hide the play controls and get no subscription. Audio rows show the idle play
        // icon and subscribe, so the icon can switch to the playing animation.
        if (free) {
            playStateLayout.setVisibility(View.GONE);
            // 隐藏
            playStateIcon.setVisibility(View.GONE);
            playingIcon.setVisibility(View.GONE);
        } else {
            // 显示
            playStateIcon.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            playStateLayout.setVisibility(View.VISIBLE);
            // Messages are delivered on the main thread because the handler changes views. DROP
            // discards messages that arrive before the main thread has taken the earlier ones.
            Disposable playerStateDisp = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                    .toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPlayerStateChanged);
            // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh
            // container is needed once bind or unbind has disposed the old one.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            disposables.add(playerStateDisp);
        }
        // 标题
        titleView.setText(articleBean.getArticleTitle());
        // The subtitle joins author and content title with a middle dot; for example, author "A"
        // and title "B" give "A · B".
        subtitleView.setText(articleBean.getAuthor() + " · " + articleBean.getContentTitle());
        timeView.setText(articleBean.getPlayerTime());
        // 收听状态
        int percent = articleBean.getListenPercent();
        // Any value above 98 counts as finished, so 99 shows the finished text. A value of 98 or
        // less shows the percent; for example, 45 gives "已听45%" on audio and "已看45%" on video.
        if (percent > 98) {
            listenStateView.setText(free ? "已看完" : "已听完");
        } else {
            listenStateView.setText((free ? "已看" : "已听") + percent + "%");
        }
        // All three views share onClick, which reports the clicked view with the current position,
        // lock state and playing state.
        coverView.setOnClickListener(this);
        playStateIcon.setOnClickListener(this);
        itemView.setOnClickListener(this);
    }

    /**
     * Runs on the main thread for each player message while the subscription lives, and ignores
     * messages without an article id. No error consumer is given, so an exception thrown here ends
     * the subscription.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (msg != null && msg.getArticleId() != null) {
            // This cast needs playingIcon's drawable to be an AnimationDrawable. The animation is
            // started and stopped here explicitly, not through visibility.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            // Only a message with this row's article id and content type "0" can show the row as
            // playing. Any other message returns the row to idle.
            if (TextUtils.equals(msg.getArticleId(), articleId) && TextUtils.equals("0", msg.getContentType())) {
                // Redraws when the state changed or when no message for this article has been
                // applied yet. For example, two Player_Playing messages in a row start the
                // animation once, and the second only refreshes playing.
                if (playerState != msg.getState() || playerStateFlag != 1) {
                    // A null state counts as not playing.
                    playing = msg.getState() != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing;
                    if (playing) {
                        if (playStateIcon.getVisibility() != View.GONE) {
                            playStateIcon.setVisibility(View.GONE);
                        }
                        int visibility = playingIcon.getVisibility();
                        if (!animationDrawable.isRunning()) {
                            animationDrawable.start();
                        }
                        if (visibility != View.VISIBLE) {
                            playingIcon.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (playStateIcon.getVisibility() != View.VISIBLE) {
                            playStateIcon.setVisibility(View.VISIBLE);
                        }
                        if (playingIcon.getVisibility() != View.GONE) {
                            playingIcon.setVisibility(View.GONE);
                        }
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                    }
                } else {
                    playing = msg.getState() != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing;
                }
                playerState = msg.getState();
                playerStateFlag = 1;
            } else {
                // Each update is guarded by a check, so a stream of messages for other articles
                // does not repeat the same view and field writes.
                if (playStateIcon.getVisibility() != View.VISIBLE) {
                    playStateIcon.setVisibility(View.VISIBLE);
                }
                if (playingIcon.getVisibility() != View.GONE) {
                    playingIcon.setVisibility(View.GONE);
                }
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                if (playerState != null) {
                    playerState = null;
                }
                if (playerStateFlag != 0) {
                    playerStateFlag = 0;
                }
                if (playing) {
                    playing = false;
                }
            }
        }
    }

    /**
     * Stops the player-state subscription when the row is recycled or detached. A second call does
     * nothing more, and bind disposes again on rebind anyway.
     */
    public void unbind() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void onClick(View view) {
        if (null != this.clickListener) {
            // getLayoutPosition is read at click time, so it reflects the row's current place in
            // the layout rather than the pos passed to bind.
            this.clickListener.onItemStateChanged(view, getLayoutPosition(), locked, playing);
        }
    }
}
