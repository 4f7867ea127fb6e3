/*
 * Binds one broadcast (playlist) row: up to three stacked covers or a placeholder, the title, a
 * subtitle with an episode count, click handlers, and a play or playing indicator. The indicator's
 * first state comes at bind time from the music service and MainActivity's static player fields.
 * After that, player-state messages arrive over an RxBus subscription, and updatePlayState matches
 * them against the stored broadcastId. The holder owns that subscription in disposables: each bind
 * replaces it, and dispose must be called when the holder is dropped. The static click handlers
 * debounce taps, report a tracking event, and either open the detail screen or post a PlayData
 * play request.
 */
package app.ui.holder;

import app.common.NumberParser;
import app.common.ResourceUtils;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.BroadcastSubItem;
import com.elrelor.android.newFramework.model.bean.PlayData;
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

@SuppressLint("NonConstantResourceId")
public class BroadcastViewHolder extends RecyclerView.ViewHolder {

    public boolean hasStarted = false;

    /**
     * Created lazily in bind. Re-created after dispose, because a disposed composite cannot take
     * new subscriptions.
     */
    public CompositeDisposable disposables;

    /**
     * Set by updatePlayState when a matching message reports Player_Playing, and cleared when a
     * message for another broadcast arrives.
     */
    public boolean isPlaying = false;

    public View rootView;
    public ImageView coverFirst, coverSecond, coverThird, coverSingle;
    public View coverThirdMask, coverSecondMask;
    public TextView broadcastTitleText, numberText, subtitleText;
    public View playStateLayout;
    public ProgressBar loadingBar;
    public ImageView playStateIcon, playingIcon;
    public AnimationDrawable playingAnimation;
    /**
     * Together with lastPlayState, this remembers the last state seen for this row's broadcast.
     * lastPlayState 1 means playState came from a matching message; 0 means the row was reset.
     */
    public UpdataPlayerStateMsg.Type playState;
    public int lastPlayState;

    /**
     * Copied from the item in bind so updatePlayState, which runs later from the bus, compares
     * messages against the row's current item rather than an earlier one.
     */
    public String broadcastId;

    public Context context;
    public final int itemTopMargin = ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_20);

    /**
     * Set through setTopMarginEnabled; only binds made after the change use it.
     */
    public boolean topMarginEnabled;

    public BroadcastViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root_broadcast_view);
        coverFirst = itemView.findViewById(R.id.cover1);
        coverSecond = itemView.findViewById(R.id.cover2);
        coverThird = itemView.findViewById(R.id.cover3);
        coverThirdMask = itemView.findViewById(R.id.cover_view3);
        coverSecondMask = itemView.findViewById(R.id.cover_view2);
        coverSingle = itemView.findViewById(R.id.cover);
        broadcastTitleText = itemView.findViewById(R.id.tv_title);
        numberText = itemView.findViewById(R.id.tv_num);
        playStateLayout = itemView.findViewById(R.id.fl_play_state);
        loadingBar = itemView.findViewById(R.id.pb_loading);
        playStateIcon = itemView.findViewById(R.id.iv_play_state);
        playingIcon = itemView.findViewById(R.id.iv_playing);
        subtitleText = itemView.findViewById(R.id.tv_subtitle);

        context = itemView.getContext();
        // Every row gets the same bottom spacing. The cast requires the item view's params to be
        // RecyclerView params.
        int bottomMargin = ResourceUtils.getDimensionPixelOffset(io.galvafen.utils.R.dimen.dp_20);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        itemView.setLayoutParams(layoutParams);
    }

    public void bind(BroadcastSubItem item, int position) {

        // When enabled, only position 0 gets the top margin. Other positions are reset to 0
        // because a recycled holder may have been at position 0 before.
        if (topMarginEnabled) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams != null) {
                if (position == 0) {
                    layoutParams.topMargin = itemTopMargin;
                } else {
                    layoutParams.topMargin = 0;
                }
                itemView.setLayoutParams(layoutParams);
            }
        }

        broadcastId = item.getBroadcastId();
        // Clearing the stored state means the first matching message after a rebind fails the
        // equality guard in updatePlayState, so it is always applied.
        playState = null;

        // A count above zero shows the play-state area and the stacked covers. A count of zero or
        // less shows the placeholder cover and hides the play controls.
        int count = NumberParser.parseInt(item.getTotalSet());
        if (count > 0) {
            playStateLayout.setVisibility(View.VISIBLE);
            List<String> imgList = item.getContentImages();
            if (imgList != null) {
                int imageCount = imgList.size();
                if (imageCount > 0) {
                    // Fills three slots by repeating the last available image. With one image all
                    // three slots match; with two, the third repeats the second; with four or
                    // more, only the first three are used.
                    String url1 = null, url2 = null, url3 = null;
                    if (imageCount == 1) {
                        url1 = imgList.get(0);
                        url2 = imgList.get(0);
                        url3 = imgList.get(0);
                    } else if (imageCount == 2) {
                        url1 = imgList.get(0);
                        url2 = imgList.get(1);
                        url3 = imgList.get(1);
                    } else {
                        url1 = imgList.get(0);
                        url2 = imgList.get(1);
                        url3 = imgList.get(2);
                    }

                    GlideHelper.displayDrawable(coverFirst.getContext(), coverFirst, url1, new RequestOptions().dontAnimate().placeholder
                            (ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    GlideHelper.displayDrawable(coverSecond.getContext(), coverSecond, url2, new RequestOptions().dontAnimate().placeholder
                            (ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    GlideHelper.displayDrawable(coverThird.getContext(), coverThird, url3, new RequestOptions().dontAnimate().placeholder
                            (ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

                    coverFirst.setVisibility(View.VISIBLE);
                    coverSecond.setVisibility(View.VISIBLE);
                    coverThird.setVisibility(View.VISIBLE);
                    coverSecondMask.setVisibility(View.VISIBLE);
                    coverThirdMask.setVisibility(View.VISIBLE);
                    coverSingle.setVisibility(View.GONE);
                } else {
                    // An empty or null image list still keeps playStateLayout visible, because the
                    // count above zero already showed it.
                    coverSingle.setImageResource(R.drawable.ic_broadcast_none);
                    coverSingle.setVisibility(View.VISIBLE);
                    coverFirst.setVisibility(View.GONE);
                    coverSecond.setVisibility(View.GONE);
                    coverSecondMask.setVisibility(View.GONE);
                    coverThird.setVisibility(View.GONE);
                    coverThirdMask.setVisibility(View.GONE);
                }
            } else {
                coverSingle.setImageResource(R.drawable.ic_broadcast_none);
                coverSingle.setVisibility(View.VISIBLE);
                coverFirst.setVisibility(View.GONE);
                coverSecond.setVisibility(View.GONE);
                coverSecondMask.setVisibility(View.GONE);
                coverThird.setVisibility(View.GONE);
                coverThirdMask.setVisibility(View.GONE);
            }
        } else {
            coverSingle.setImageResource(R.drawable.ic_broadcast_none);
            coverSingle.setVisibility(View.VISIBLE);
            coverFirst.setVisibility(View.GONE);
            coverSecond.setVisibility(View.GONE);
            coverSecondMask.setVisibility(View.GONE);
            coverThird.setVisibility(View.GONE);
            coverThirdMask.setVisibility(View.GONE);
            playStateLayout.setVisibility(View.GONE);
        }

        broadcastTitleText.setText(item.getBroadcastTitle());

        String desc = item.getDesc();
        // The count label is built even for zero. For example, count 0 with no description shows
        // the label as the subtitle. Count 5 with a description shows the description as the
        // subtitle and the label in numberText.
        String num = "共" + count + "集";
        if (count == 0) {
            numberText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(desc)) {
                subtitleText.setText(num);
            } else {
                subtitleText.setText(desc);
            }
        } else {
            if (TextUtils.isEmpty(desc)) {
                numberText.setVisibility(View.GONE);
                subtitleText.setText(num);
            } else {
                subtitleText.setText(desc);
                numberText.setText(num);
                numberText.setVisibility(View.VISIBLE);
            }
        }

        // The listeners are set again on every bind so the captured item always matches the
        // current row. rootView and itemView each get their own handler.
        rootView.setOnClickListener(v -> openBroadcast(item, v));
        playStateIcon.setOnClickListener(v -> addToPlayList(item, v));
        itemView.setOnClickListener(v -> openBroadcastFromItem(item, v));

        // The cast requires playingIcon's drawable to be an AnimationDrawable; updatePlayState
        // makes the same assumption.
        playingAnimation = ((AnimationDrawable) playingIcon.getDrawable());
        MediabBrowserListener mMusicService = MusicManager.getInstance().getService();

        if (mMusicService != null) {
            // The row shows as playing only when the service is playing, the player's broadcast id
            // equals this item's, and the player's content type is "0". Otherwise the play button
            // shows and the animation stops.
            if (mMusicService.isPlaying() &&
                    TextUtils.equals(MainActivity.playerBroadcastId, item.getBroadcastId()) &&
                    TextUtils.equals("0", MainActivity.playerContentType)) {
                playStateIcon.setVisibility(View.GONE);
                playingIcon.setVisibility(View.VISIBLE);

                if (!playingAnimation.isRunning()) {
                    playingAnimation.start();
                }

            } else {
                playStateIcon.setVisibility(View.VISIBLE);
                if (playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
                playingIcon.setVisibility(View.GONE);
            }
        } else {
            playStateIcon.setVisibility(View.VISIBLE);
            if (playingAnimation.isRunning()) {
                playingAnimation.stop();
            }
            playingIcon.setVisibility(View.GONE);
        }

        // Every bind releases the previous subscription before adding a new one. The holder owns
        // these subscriptions, so whoever recycles or drops it must call dispose(). Otherwise
        // the last subscription stays alive and drives this row's icons. DROP discards events that
        // arrive while the main thread is behind.
        if (disposables != null) {
            // clear disposes the previous subscription but keeps the composite usable, unlike
            // dispose.
            disposables.clear();
        }
        Disposable disposable = com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatePlayerStateMsg -> {
                    updatePlayState(updatePlayerStateMsg);
                });
        // After dispose, the old composite would dispose any subscription added to it, so a new
        // one is made to keep rebinding working.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    private void updatePlayState(UpdataPlayerStateMsg updatePlayerStateMsg) throws Exception {
        if (updatePlayerStateMsg == null || updatePlayerStateMsg.getBroadcastId() == null || updatePlayerStateMsg.getArticleId() == null) {
            //这种情况下面不用向下走了，因为播放图标不用改变
            return;
        }
        AnimationDrawable drawable = ((AnimationDrawable) playingIcon.getDrawable());
        // Only messages for this row's broadcast with content type "0" can switch it to playing.
        // Any other complete message resets the row to its idle look.
        if (TextUtils.equals(updatePlayerStateMsg.getBroadcastId(), broadcastId)
                && TextUtils.equals("0", updatePlayerStateMsg.getContentType())) {
            if (!(playState == updatePlayerStateMsg.getState() && lastPlayState == 1)) {//与上次存储的状态不同，要执行改变的下列代码块

                // Only Player_Playing counts as playing; any other state, or a null one, shows the
                // play button. For example, Playing followed by Playing is skipped by the guard,
                // while Playing followed by a paused state is applied.
                isPlaying = (updatePlayerStateMsg.getState() != null && updatePlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing);
                if (!isPlaying) {
                    if (playStateIcon.getVisibility() != View.VISIBLE) {
                        playStateIcon.setVisibility(View.VISIBLE);
                    }
                    if (playingIcon.getVisibility() != View.GONE) {
                        playingIcon.setVisibility(View.GONE);
                    }

                    if (drawable.isRunning()) {
                        drawable.stop();
                    }

                } else {
                    if (playStateIcon.getVisibility() != View.GONE) {
                        playStateIcon.setVisibility(View.GONE);
                    }
                    // Visibility is read before the animation starts, and the icon is shown only
                    // if it wasn't visible already.
                    int visibility = playingIcon.getVisibility();
                    if (!drawable.isRunning()) {
                        drawable.start();
                    }
                    if (visibility != View.VISIBLE) {
                        playingIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Stored even when the guard skipped the update, so the next message is compared
            // against the latest state.
            playState = updatePlayerStateMsg.getState();
            lastPlayState = 1;

        } else {
            // A message for a different broadcast means this row is not the one playing. Icons and
            // tracking fields are reset so the next matching message is applied in full.
            if (playStateIcon.getVisibility() != View.VISIBLE) {
                playStateIcon.setVisibility(View.VISIBLE);
            }
            if (playingIcon.getVisibility() != View.GONE) {
                playingIcon.setVisibility(View.GONE);
            }

            if (drawable.isRunning()) {
                drawable.stop();
            }

            if (playState != null) {
                playState = null;
            }

            if (lastPlayState != 0) {
                lastPlayState = 0;
            }

            if (isPlaying) {
                isPlaying = false;
            }
        }
    }

    public static void openBroadcast(BroadcastSubItem item, View view) {
        // The tracking event fires before the debounce check, so every tap is reported even when a
        // fast repeat is dropped. An empty broadcast id opens nothing.
        EventTracker.getInstance().trackPlaylistClick(item.getBroadcastId());
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        if (!TextUtils.isEmpty(item.getBroadcastId())) {
            PlayTableDetailActivity.start(view.getContext(), item.getBroadcastId());
        }
    }

    /**
     * 点击播放按钮播放
     */
    public static void addToPlayList(BroadcastSubItem item, View view) {
        EventTracker.getInstance().trackPlaylistPlay(item.getBroadcastId());
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // When this returns true the tap ends without a play request.
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // Playback is requested by posting to RxBus rather than calling the music service
        // directly. The request carries the broadcast id, the literal position "2" and the sender
        // context's hashCode, and nothing here waits for a result.
        PlayData playData = new PlayData();
        playData.setPlayId(item.getBroadcastId());
        playData.setPosition("2");
        playData.setCode(context.hashCode());
        RxBus.getDefault().send(playData, "event_search_play_list_listen");
    }

    /**
     * 点击ITEM打开详情
     */
    public static void openBroadcastFromItem(BroadcastSubItem item, View view) {
        // Same steps as openBroadcast; this one is wired to the item view, that one to rootView.
        EventTracker.getInstance().trackPlaylistClick(item.getBroadcastId());
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(item.getBroadcastId())) {
            PlayTableDetailActivity.start(view.getContext(), item.getBroadcastId());
        }
    }

    /**
     * Releases the current subscription. A later bind creates a fresh composite, so calling this
     * before recycling doesn't stop the holder from being reused.
     */
    public void dispose() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void setTopMarginEnabled(boolean value) {
        topMarginEnabled = value;
    }
}
