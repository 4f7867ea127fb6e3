/*
 * Binds one broadcast card in a RecyclerView list. bind fills up to three cover images, the title,
 * subtitle, chapter count and listen progress from a FentaLioBean, then sets the play icon from
 * the music service's current state. Each bind disposes the previous bus subscription and
 * subscribes again to player-state messages, so onPlayerStateChanged keeps the icon and its frame
 * animation in step while the card is shown. The fields broadcastId, playState, playStateCode and
 * playing carry state between bind and those callbacks. Clicks on the card, the play icon and the
 * item view go to onClick, which hands the layout position to the list's ItemClickListener; unbind
 * disposes the subscription.
 */
package app.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.ui.list.ItemClickListener;

public class FentaLioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public boolean selected = false;
    /**
     * True only after the last matching player message reported Player_Playing; set back to false
     * when a message for another broadcast or content type arrives.
     */
    public boolean playing = false;

    public Context mContext;
    public View itemRoot;                      // 卡片item
    public ImageView cover3;                   // 第三张封面
    public View coverView3;
    public ImageView cover2;                   // 第二张封面
    public View coverView2;
    public ImageView cover1;                   // 多张封面时的第一张
    public ImageView cover;                    // 单张封面
    public ImageView podcastIcon1;             // 电台标签 多张封面
    public ImageView podcastIcon;              // 电台标签 单张封面
    public TextView numText;                   // 集数
    public TextView titleText;                 // 标题
    public ImageView playStateIcon;            // 播放按钮
    public View playStateLayout;
    public ProgressBar loadingProgress;
    public ImageView playingIcon;              // 播放状态
    public TextView subtitleText;              // 副标题（文章标题）
    public TextView listenStateText;           // 收听状态
    public AnimationDrawable playingAnimation; // 播放中动画

    public String broadcastId;                 // 电台id

    /**
     * State from the last message that matched this card's broadcast with content type "0"; bind
     * clears it to null so that the next matching message with a non-null state always passes the
     * change check.
     */
    public UpdataPlayerStateMsg.Type playState;
    /**
     * Becomes 1 once a matching message has been handled and 0 after a non-matching one; bind does
     * not reset it, so a recycled holder keeps the value from its previous item.
     */
    public int playStateCode;

    public CompositeDisposable subscriptions;  // 订阅

    /**
     * Receives every click on this card; when null, clicks do nothing.
     */
    public ItemClickListener clickListener;

    /**
     * Looks up all child views once; playingIcon's drawable must be an AnimationDrawable, or the
     * cast below throws ClassCastException.
     */
    public FentaLioViewHolder(View itemView, ItemClickListener clickListener) {
        super(itemView);
        mContext = itemView.getContext();
        itemRoot = itemView.findViewById(R.id.root_view_broadcast);
        cover3 = (ImageView) itemView.findViewById(R.id.cover3);
        coverView3 = itemView.findViewById(R.id.cover_view3);
        cover2 = (ImageView) itemView.findViewById(R.id.cover2);
        coverView2 = itemView.findViewById(R.id.cover_view2);
        cover1 = (ImageView) itemView.findViewById(R.id.cover1);
        cover = (ImageView) itemView.findViewById(R.id.cover);
        podcastIcon1 = (ImageView) itemView.findViewById(R.id.pod_cast_icon1);
        podcastIcon = (ImageView) itemView.findViewById(R.id.pod_cast_icon);
        numText = (TextView) itemView.findViewById(R.id.tv_num);
        titleText = (TextView) itemView.findViewById(R.id.tv_title);
        playStateLayout = itemView.findViewById(R.id.fl_play_state);
        loadingProgress = (ProgressBar) itemView.findViewById(R.id.pb_loading);
        playStateIcon = (ImageView) itemView.findViewById(R.id.iv_play_state);
        playingIcon = itemView.findViewById(R.id.iv_playing);
        listenStateText = (TextView) itemView.findViewById(R.id.tv_listen_state);
        subtitleText = (TextView) itemView.findViewById(R.id.tv_subtitle);

        this.clickListener = clickListener;
        this.playingAnimation = (AnimationDrawable) playingIcon.getDrawable();

        // Adds a 25dp bottom margin under the card, skipped when the root view has no layout
        // params yet.
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams) itemRoot.getLayoutParams();
        if(rootLayoutParams != null) {
            rootLayoutParams.bottomMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_25);
            itemRoot.setLayoutParams(rootLayoutParams);
        }
    }

    /**
     * Called on every (re)bind and touches views and the animation, so it runs on the main thread;
     * it disposes the old subscription first so that at most one bus subscription is live per
     * holder.
     */
    @SuppressLint("SetTextI18n")
    public void bind(FentaLioBean bean, int position) {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();//解除订阅，防止内存泄露
        }
        this.broadcastId = bean.getBroadcastId();

        // Cleared so the previous item's state cannot suppress the first redraw for this item.
        playState = null;
        // 封面版列表
        List<String> covers = bean.getContentImages();
        if (covers != null) {
            int size = covers.size();
            if (size > 0) {
                // One cover uses the large single view; two or more use cover1 plus the stacked
                // cover2 and cover3 views. For example, 3 URLs fill cover1, cover2 and cover3,
                // while 2 URLs fill cover1 and cover2 and hide cover3.
                if (size == 1) {
                    // 单独封面显示
                    GlideHelper.displayDrawable(cover.getContext(),
                            this.cover,
                            covers.get(0),
                            new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    this.cover.setVisibility(View.VISIBLE);
                    // 其他封面隐藏
                    this.cover1.setVisibility(View.GONE);
                    // 电台标签显示
                    this.podcastIcon.setVisibility(TextUtils.equals("1", bean.getIsPodcast()) ? View.VISIBLE : View.GONE);
                    this.podcastIcon1.setVisibility(View.GONE);
                } else {
                    // 显示第一个封面
                    GlideHelper.displayDrawable(cover1.getContext(),
                            this.cover1,
                            covers.get(0),
                            new RequestOptions().dontAnimate().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    this.cover.setVisibility(View.GONE);
                    this.cover1.setVisibility(View.VISIBLE);
                    // 电台标签显示
                    this.podcastIcon1.setVisibility(TextUtils.equals("1", bean.getIsPodcast()) ? View.VISIBLE : View.GONE);
                    this.podcastIcon.setVisibility(View.GONE);
                }
                // Also reached for size 1, where the else branch hides both stacked covers.
                if (size > 1) {
                    // The stacked covers are center-cropped, while cover and cover1 keep their
                    // views' own scale type.
                    GlideHelper.displayDrawable(cover2.getContext(),
                            this.cover2,
                            covers.get(1),
                            new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

                    this.cover2.setVisibility(View.VISIBLE);
                    this.coverView2.setVisibility(View.VISIBLE);
                } else {
                    this.cover2.setVisibility(View.GONE);
                    this.coverView2.setVisibility(View.GONE);
                    this.cover3.setVisibility(View.GONE);
                    this.coverView3.setVisibility(View.GONE);
                }
                if (size > 2) {
                    GlideHelper.displayDrawable(cover3.getContext(),
                            this.cover3,
                            covers.get(2),
                            new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    this.cover3.setVisibility(View.VISIBLE);
                    this.coverView3.setVisibility(View.VISIBLE);
                } else {
                    this.cover3.setVisibility(View.GONE);
                    this.coverView3.setVisibility(View.GONE);
                }
            } else {
                // 无封面则全部隐藏
                this.cover.setVisibility(View.GONE);
                this.podcastIcon.setVisibility(View.GONE);
                this.podcastIcon1.setVisibility(View.GONE);
                this.cover1.setVisibility(View.GONE);
                this.cover2.setVisibility(View.GONE);
                this.coverView2.setVisibility(View.GONE);
                this.cover3.setVisibility(View.GONE);
                this.coverView3.setVisibility(View.GONE);
            }

        } else {
            // 没有封面列表
            this.cover.setVisibility(View.GONE);
            this.podcastIcon.setVisibility(View.GONE);
            this.podcastIcon1.setVisibility(View.GONE);
            this.cover1.setVisibility(View.GONE);
            this.cover2.setVisibility(View.GONE);
            this.coverView2.setVisibility(View.GONE);
            this.cover3.setVisibility(View.GONE);
            this.coverView3.setVisibility(View.GONE);
        }
        // 标题
        this.titleText.setText(bean.getBroadcastTitle());
        // 副标题
        this.subtitleText.setText(bean.getArticleTitle());
        // 集数
        this.numText.setText("共" + bean.getTotalChapter() + "集");
        // 收听状态
        // 栏目播放值
        SubPartBean subPartBean = bean.getPartBean();
        if(subPartBean != null) {
            // Percent bands: 0 shows 未收听, 98 or more counts as finished, and anything else shows
            // the number, e.g. 45 shows 已听：45%.
            if (subPartBean.getListenPercent() == 0) {
                // 还未收听
                this.listenStateText.setText("未收听");
            } else if (subPartBean.getListenPercent() >= 98) {
                // 已收听完毕
                this.listenStateText.setText("已听完");
            } else {
                // 正在听
                this.listenStateText.setText("已听：" + subPartBean.getListenPercent() + "%");
            }
        }else {
            // Cleared so a recycled holder does not keep the previous item's listen text.
            this.listenStateText.setText("");
        }
        // 点击事件
        this.itemRoot.setOnClickListener(this);
        this.playStateIcon.setOnClickListener(this);
        super.itemView.setOnClickListener(this);

        // Re-read on each bind so the field refers to the drawable currently in playingIcon.
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
        // 获取播放器
        MediabBrowserListener mediaBrowser = MusicManager.getInstance().getService();
        // The card counts as playing only when the service is playing, its broadcast id matches
        // this card and the content type is "0". A missing service or any other case shows the
        // idle play button and stops the animation.
        if (mediaBrowser != null) {
            // 正在播放
            if (mediaBrowser.isPlaying() && TextUtils.equals(MainActivity.playerBroadcastId, bean.getBroadcastId())
                    && TextUtils.equals("0", MainActivity.playerContentType)) {
                this.playStateIcon.setVisibility(View.GONE);
                this.playingIcon.setVisibility(View.VISIBLE);
                // 播放状态
                if (!playingAnimation.isRunning()) {
                    playingAnimation.start();
                }
            } else {
                this.playStateIcon.setVisibility(View.VISIBLE);
                if (playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
                this.playingIcon.setVisibility(View.GONE);
            }
        } else {
            // Same idle look as when another item is playing.
            this.playStateIcon.setVisibility(View.VISIBLE);
            if (playingAnimation.isRunning()) {
                playingAnimation.stop();
            }
            this.playingIcon.setVisibility(View.GONE);
        }
        //订阅播放状态
        Disposable subscription = RxBus.getInstance()
        .toObservable(1, UpdataPlayerStateMsg.class)
        .toFlowable(BackpressureStrategy.DROP)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onPlayerStateChanged);
        // The DROP strategy above discards player messages that arrive while the main thread is
        // still handling earlier ones. A disposed CompositeDisposable disposes anything added to
        // it, so a fresh one is created after the dispose at the top of bind.
        if (subscriptions == null || subscriptions.isDisposed()) {
          subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);//存储订阅，方便解除订阅，防止内存泄露

    }

    /**
     * Handles each player-state message on the main thread and ignores messages without a
     * broadcast id or article id. A message for this card's broadcast with content type "0" shows
     * the animated playing icon for Player_Playing and the play button otherwise. Any other
     * message returns the card to idle and resets playState, playStateCode and playing.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        if (updataPlayerStateMsg == null || updataPlayerStateMsg.getBroadcastId() == null || updataPlayerStateMsg.getArticleId() == null) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
        if (TextUtils.equals(updataPlayerStateMsg.getBroadcastId(), broadcastId)
            && TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
            //判断是否更改status
            if (playState != updataPlayerStateMsg.getState() || playStateCode != 1) {
                //更改播放状态图标
                playing = (updataPlayerStateMsg.getState() != null && updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing);
                if (!playing) {
                    if (playStateIcon.getVisibility() != View.VISIBLE) {
                        playStateIcon.setVisibility(View.VISIBLE);
                  }
                    if (playingIcon.getVisibility() != View.GONE) {
                        playingIcon.setVisibility(View.GONE);
                    }
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                } else {
                    if (playStateIcon.getVisibility() != View.GONE) {
                        playStateIcon.setVisibility(View.GONE);
                    }
                    int oldvisibility = playingIcon.getVisibility();
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                    if (oldvisibility != View.VISIBLE) {
                        playingIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Recorded for every match, even when nothing was redrawn, so the next message is
            // compared against the latest state.
            playState = updataPlayerStateMsg.getState();
            playStateCode = 1;
        } else {
            // This card is not the playing one, so it shows the idle play button.
            if (playStateIcon.getVisibility() != View.VISIBLE) {
                playStateIcon.setVisibility(View.VISIBLE);
            }
            if (playingIcon.getVisibility() != View.GONE) {
                playingIcon.setVisibility(View.GONE);
            }
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            if (this.playState != null) {
                this.playState = null;
            }
            if (playStateCode != 0) {
                playStateCode = 0;
            }
            if (playing) {
                playing = false;
            }
        }
    }

    /**
     * Stops player-state updates for this holder; a later bind subscribes again.
     */
    public void unbind() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();//解除订阅，防止内存泄露
        }
    }
    @Override
    public void onClick(View v) {
        // 交给列表的点击回调处理
        if(clickListener != null){
            // getLayoutPosition can be RecyclerView.NO_POSITION (-1) during a layout update, and
            // the listener receives that value as is.
            clickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
