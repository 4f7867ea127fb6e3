/*
 * Fills a playlist row from a DataBean: one to three stacked cover images or a placeholder, title,
 * description, episode count, and click handlers. bind sets the play indicator from the music
 * service's current state, then subscribes to player-state messages on the app event bus so the
 * indicator follows later changes. broadcastId, playerState, stateSyncFlag and isPlaying are
 * shared between bind and onPlayerStateChanged. bind resets playerState, and a rebind clears the
 * previous subscription, while detach disposes it.
 */
package app.ui.holder;

import app.common.ResourceUtils;
import app.ui.list.AbstractItem;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.PlayData;
import com.elrelor.android.newFramework.model.bean.PlayListBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import io.galvafen.library.rx.bus.RxBus;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The holder's views come from item_broadcast_list. The static onPlayClick can also be used
 * without a holder instance.
 */
@SuppressLint("NonConstantResourceId")
public class BroadcastViewHolder3 extends AbstractItem<PlayListBean.ListDataBean.DataBean> {
    public View rootBroadcastView;
    public ImageView cover3;
    public View coverView3;
    public ImageView cover2;
    public View coverView2;
    public ImageView cover1;
    public ImageView cover;
    public ImageView podCastIcon1;
    public ImageView podCastIcon;
    public TextView tvNum;
    public TextView tvTitle;
    public View flPlayState;
    public ProgressBar pbLoading;
    public ImageView ivPlayState;
    public ImageView ivPlaying;
    public TextView tvSubtitle;
    /**
     * This is the pixel size of dp_20. initView uses it as every row's bottom margin, and bind
     * uses it as the first row's top margin.
     */
    public final int itemMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);

    /**
     * This is set on each bind and compared against incoming player messages to decide whether
     * they concern this row.
     */
    public String broadcastId;
    public boolean isBound = false;
    public boolean isPlaying = false;
    /**
     * This is the last player state applied to this row. It is null after a bind, and also after a
     * message for another broadcast or content type.
     */
    public UpdataPlayerStateMsg.Type playerState;
    /**
     * The value is 1 once a message for this row's broadcast has been applied and 0 otherwise.
     * Together with playerState, it lets a repeated identical message skip the UI update.
     */
    public int stateSyncFlag;
    public AnimationDrawable animDrawable;
    /**
     * This holds the bus subscription for the current bind. Each bind clears or replaces it, and
     * detach disposes it.
     */
    public CompositeDisposable disposables;

    @Override
    public void detach() {
        // Disposing here stops a detached row from reacting to player messages and touching views
        // it no longer shows.
        super.detach();
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void initView() {
        rootBroadcastView = getView().findViewById(R.id.root_broadcast_view);
        cover3 = getView().findViewById(R.id.cover3);
        coverView3 = getView().findViewById(R.id.cover_view3);
        cover2 = getView().findViewById(R.id.cover2);
        coverView2 = getView().findViewById(R.id.cover_view2);
        cover1 = getView().findViewById(R.id.cover1);
        cover = getView().findViewById(R.id.cover);
        podCastIcon1 = getView().findViewById(R.id.pod_cast_icon1);
        podCastIcon = getView().findViewById(R.id.pod_cast_icon);
        tvNum = getView().findViewById(R.id.tv_num);
        tvTitle = getView().findViewById(R.id.tv_title);
        flPlayState = getView().findViewById(R.id.fl_play_state);
        pbLoading = getView().findViewById(R.id.pb_loading);
        ivPlayState = getView().findViewById(R.id.iv_play_state);
        ivPlaying = getView().findViewById(R.id.iv_playing);
        tvSubtitle = getView().findViewById(R.id.tv_subtitle);
        // The bottom margin is the same for all rows, so it is set once at creation; the top
        // margin varies by position and is set in bind.
        View view = getView();
        if (view != null) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
            if (lp != null) {
                lp.bottomMargin = itemMargin;
                view.setLayoutParams(lp);
            }
        }
        // The cast requires the ivPlaying drawable to be an AnimationDrawable, otherwise it throws
        // ClassCastException.
        animDrawable = (AnimationDrawable) ivPlaying.getDrawable();
    }

    @Override
    public void bind(PlayListBean.ListDataBean.DataBean itemData, int position) {
        View view = getView();
        if (view == null) return;

        // The first row gets itemMargin on top. Other rows are reset to 0 so a recycled holder
        // does not keep the first row's margin.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)view.getLayoutParams();
        if (lp != null) {
            if (position == 0) {
                lp.topMargin = itemMargin;
            } else {
                lp.topMargin = 0;
            }
            view.setLayoutParams(lp);
        }

        broadcastId = itemData.getBroadcastId();
        // Clearing playerState makes the first player message after a rebind apply, even if its
        // state matches what the holder showed for a previous item.
        playerState = null;
        List<String> contentImages = itemData.getContentImages();
        if (contentImages != null) {
            int size = contentImages.size();

            if(size > 0) {
                String cover1Url;
                String cover2Url;
                String cover3Url;

                // The URL list is mapped onto three covers. With one URL, all three show it; with
                // two, the result is [0],[1],[1]; with three or more, the first three are used and
                // the rest are ignored.
                if (size == 1) {
                    cover1Url = contentImages.get(0);
                    cover2Url = contentImages.get(0);
                    cover3Url = contentImages.get(0);
                } else if (size == 2) {
                    cover1Url = contentImages.get(0);
                    cover2Url = contentImages.get(1);
                    cover3Url = contentImages.get(1);
                } else {
                    cover1Url = contentImages.get(0);
                    cover2Url = contentImages.get(1);
                    cover3Url = contentImages.get(2);
                }

                GlideHelper.displayDrawable(cover1.getContext(), cover1, cover1Url,
                        new RequestOptions().dontAnimate()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

                GlideHelper.displayDrawable(cover2.getContext(), cover2, cover2Url,
                        new RequestOptions().dontAnimate()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

                GlideHelper.displayDrawable(cover3.getContext(), cover3, cover3Url,
                        new RequestOptions().dontAnimate()
                                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                // In stacked mode all three covers and their overlay views show, while the single
                // cover is hidden. The podcast badge goes on the stacked variant's icon.
                cover1.setVisibility(View.VISIBLE);
                cover2.setVisibility(View.VISIBLE);
                cover3.setVisibility(View.VISIBLE);
                coverView2.setVisibility(View.VISIBLE);
                coverView3.setVisibility(View.VISIBLE);
                cover.setVisibility(View.GONE);
                podCastIcon1.setVisibility(TextUtils.equals("1", itemData.getIsPodcast())
                        ? View.VISIBLE : View.GONE);
                podCastIcon.setVisibility(View.GONE);
            } else {
                // An empty image list shows the single placeholder image, with the podcast badge
                // on the single-cover icon.
                cover.setImageResource(R.drawable.ic_broadcast_none);
                cover.setVisibility(View.VISIBLE);
                this.cover1.setVisibility(View.GONE);
                cover2.setVisibility(View.GONE);
                coverView2.setVisibility(View.GONE);
                cover3.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
                podCastIcon.setVisibility(TextUtils.equals("1", itemData.getIsPodcast())
                        ? View.VISIBLE : View.GONE);
                podCastIcon1.setVisibility(View.GONE);
            }
        } else {
            // A null image list differs from an empty one: every cover view and both badges are
            // hidden, with no placeholder.
            cover.setVisibility(View.GONE);
            this.cover1.setVisibility(View.GONE);
            cover2.setVisibility(View.GONE);
            coverView2.setVisibility(View.GONE);
            cover3.setVisibility(View.GONE);
            coverView3.setVisibility(View.GONE);
            podCastIcon.setVisibility(View.GONE);
            podCastIcon1.setVisibility(View.GONE);
        }
        tvTitle.setText(itemData.getBroadcastTitle());
        tvSubtitle.setText(itemData.getDesc());
        tvNum.setText("共" + itemData.getTotalSet() + "集");

        // 点击一些icon的跳转
        rootBroadcastView .setOnClickListener(v -> openBroadcastDetail(itemData, v));
        // These listeners are reassigned on each bind, so they capture the current itemData. The
        // root view and the whole item view both open the detail page, and the play icon starts
        // playback.
        ivPlayState.setOnClickListener(v -> onPlayClick(itemData, v));
        view.setOnClickListener(v -> openBroadcastDetailFromItem(itemData, v));

        animDrawable = (AnimationDrawable) ivPlaying.getDrawable();
        // The initial indicator is "playing" only when the service exists, it is playing, its
        // broadcast id equals this item's id, and MainActivity.playerContentType is "0". Every
        // other case shows the play button and stops the animation.
        MediabBrowserListener mediaBrowserListener = MusicManager.getInstance().getService();
        if (mediaBrowserListener != null) {
            boolean isPlaying = mediaBrowserListener.isPlaying();
            if (isPlaying && TextUtils.equals(MainActivity.playerBroadcastId, itemData.getBroadcastId())
                    && TextUtils.equals("0", MainActivity.playerContentType)) {
                ivPlayState.setVisibility(View.GONE);
                ivPlaying.setVisibility(View.VISIBLE);
                if (!animDrawable.isRunning()) {
                    animDrawable.start();
                }
            } else {
                ivPlayState.setVisibility(View.VISIBLE);
                if (animDrawable.isRunning()) {
                    animDrawable.stop();
                }
                ivPlaying.setVisibility(View.GONE);
            }
        } else {
            ivPlayState.setVisibility(View.VISIBLE);
            if (animDrawable.isRunning()) {
                animDrawable.stop();
            }
            ivPlaying.setVisibility(View.GONE);
        }
        // The subscription is to UpdataPlayerStateMsg under key 1 on the app's own bus, which is
        // written fully qualified because the imported RxBus is a different class. Messages are
        // dropped under backpressure and delivered on the main thread.
        Disposable disposable = com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPlayerStateChanged);
        // Clearing the composite disposes the previous bind's subscription, so a holder listens
        // through only one subscription at a time. A fresh composite is made once the old one was
        // disposed by detach.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        } else {
            disposables.clear();
        }
        disposables.add(disposable);
    }

    /**
     * Messages without a broadcast id or article id are ignored. For this row's broadcast with
     * content type "0", a playing state shows the animation, and any other state, null included,
     * shows the play button. Any other broadcast or content type returns the row to idle.
     */
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (msg != null) {
            if (msg.getBroadcastId() == null || msg.getArticleId() == null) return;
            AnimationDrawable anim = (AnimationDrawable) ivPlaying.getDrawable();
            boolean isSameBroadcastId = TextUtils.equals(msg.getBroadcastId(), broadcastId);
            boolean isBroadcastContent = TextUtils.equals("0", msg.getContentType());
            if (isSameBroadcastId && isBroadcastContent) {
                // For example, after a bind, the first Player_Playing message applies because
                // playerState is null. A second identical one is skipped because the state matches
                // and stateSyncFlag is already 1.
                if (playerState != msg.getState() || stateSyncFlag != 1) {
                    isPlaying = msg.getState() != null && msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing;
                    if (!isPlaying) {
                        // Each visibility is checked before it is set, so unchanged views are not
                        // touched on frequent messages.
                        if (ivPlayState.getVisibility() != View.VISIBLE)
                            ivPlayState.setVisibility(View.VISIBLE);
                        if (ivPlaying.getVisibility() != View.GONE)
                            ivPlaying.setVisibility(View.GONE);
                        if (anim.isRunning()) anim.stop();
                    } else {
                        if (ivPlayState.getVisibility() != View.GONE)
                            ivPlayState.setVisibility(View.GONE);
                        int visibility = ivPlaying.getVisibility();
                        if (!anim.isRunning()) anim.start();
                        if (visibility != View.VISIBLE)
                            ivPlaying.setVisibility(View.VISIBLE);
                    }
                }
                playerState = msg.getState();
                stateSyncFlag = 1;
            } else {
                // Resetting playerState and stateSyncFlag here ensures the next message for this
                // row's broadcast is applied in full.
                if (ivPlayState.getVisibility() != View.VISIBLE)
                    ivPlayState.setVisibility(View.VISIBLE);
                if (ivPlaying.getVisibility() != View.GONE)
                    ivPlaying.setVisibility(View.GONE);
                if (anim.isRunning()) anim.stop();
                if (playerState != null) playerState = null;
                if (stateSyncFlag != 0) stateSyncFlag = 0;
                if (isPlaying) isPlaying = !isPlaying;
            }
        }
    }

    private void openBroadcastDetail(PlayListBean.ListDataBean.DataBean itemData, View view) {
        // The click is tracked before the debounce check, so fast repeated clicks are still
        // tracked. The detail page opens only for a non-empty broadcast id.
        EventTracker.getInstance().trackPlaylistClick(itemData.getBroadcastId());
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(itemData.getBroadcastId())) {
            PlayTableDetailActivity.startActivity2(getContext2(), itemData.getBroadcastId());
        }
    }

    /**
     * The click is tracked, then dropped if it is a fast repeat, or if showLoginIfNeeded returns
     * true. Otherwise a PlayData is sent on the "event_search_play_list_listen" tag, carrying the
     * broadcast id, position "2" and the hash code of the clicked view's context.
     */
    public static void onPlayClick(PlayListBean.ListDataBean.DataBean itemData, View view) {
        EventTracker.getInstance().trackPlaylistPlay(itemData.getBroadcastId());
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        Context context = view.getContext();
        if(context == null) return;
        PlayData playData = new PlayData();
        playData.setPlayId(itemData.getBroadcastId());
        playData.setPosition("2");
        playData.setCode(context.hashCode());
        RxBus.getDefault().send(playData, "event_search_play_list_listen");
    }

    private void openBroadcastDetailFromItem(final PlayListBean.ListDataBean.DataBean itemData, View view) {
        // This behaves like openBroadcastDetail but is attached to the whole item view: it tracks
        // first, then debounces, then opens the detail page only for a non-empty id.
        EventTracker.getInstance().trackPlaylistClick(itemData.getBroadcastId());
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(itemData.getBroadcastId())) {
            PlayTableDetailActivity.startActivity2(getContext2(), itemData.getBroadcastId());
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initView, and its iv_playing drawable
        // must be an AnimationDrawable.
        return R.layout.item_broadcast_list;
    }
}
