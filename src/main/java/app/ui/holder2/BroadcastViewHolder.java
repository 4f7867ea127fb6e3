/*
 * Renders one broadcast card in a RecyclerView: title, description, up to three cover images,
 * episode count, a list of article titles, and a play icon that follows the global music player.
 * bind fills the views and subscribes to player-state messages on the RxBus. onPlayerStateChanged
 * then toggles the animated playing icon and recolors article titles through updateArticleColors.
 * Both bind and the listener read MainActivity's static player fields. The holder also keeps its
 * own copies (playerState, broadcastId, currentBroadcastId) to compare incoming messages against.
 * Clicks open the reader, open the playlist detail screen or start playback, and release stops the
 * animation and disposes the subscription.
 */
package app.ui.holder2;

import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.ArticleDataBean;
import com.elrelor.android.newFramework.model.bean.BroadcastDataBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.common.ResourceUtils;
import app.user.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

@Deprecated
public class BroadcastViewHolder extends RecyclerView.ViewHolder {
    /**
     * Article list from the last bound bean. updateArticleColors indexes it by child position, so
     * it must have at least as many entries as partsLayout has children.
     */
    public List<ArticleDataBean> articleList;
    public View playSetLayout;
    public ImageView coverImage3;
    public ImageView coverImage2;
    public ImageView coverImage1;
    public TextView titleView;
    public TextView descView;
    public LinearLayout partsLayout;
    public TextView numView;
    public View coverView1;
    public View coverView2;
    public View coverView3;
    public ImageView playingIcon;
    public ImageView musicIcon;
    /**
     * The playingIcon drawable, cached by registerPlayerStateListener and started or stopped by
     * onPlayerStateChanged.
     */
    public AnimationDrawable animation;
    /**
     * Last state taken from a message whose content type is "0". Together with broadcastId it lets
     * onPlayerStateChanged skip repeated messages.
     */
    public UpdataPlayerStateMsg.Type playerState;
    /**
     * Broadcast id from the last content-type "0" message. It differs from currentBroadcastId,
     * which is the id of the item this card shows.
     */
    public String broadcastId;
    /**
     * RxBus subscription assigned on each bind. release is the only place it is disposed.
     */
    public Disposable subscription;
    public String currentBroadcastId;
    public final Context context;

    /**
     * Looks up every child view once. The title uses the androidx.media title id rather than an
     * app id.
     */
    public BroadcastViewHolder(@NonNull View itemView) {
        super(itemView);
        this.playSetLayout = itemView.findViewById(R.id.play_set_layout);
        this.coverImage3 = itemView.findViewById(R.id.cover3);
        this.coverImage2 = itemView.findViewById(R.id.cover2);
        this.coverImage1 = itemView.findViewById(R.id.cover1);
        this.titleView = itemView.findViewById(androidx.media.R.id.title);
        this.descView = itemView.findViewById(R.id.tv_desc);
        this.partsLayout = itemView.findViewById(R.id.ll_parts);
        this.numView = itemView.findViewById(R.id.tv_num);
        this.coverView1 = itemView.findViewById(R.id.cover_view1);
        this.coverView2 = itemView.findViewById(R.id.cover_view2);
        this.coverView3 = itemView.findViewById(R.id.cover_view3);
        this.playingIcon = itemView.findViewById(R.id.iv_playing);
        this.musicIcon = itemView.findViewById(R.id.music_ic);
        this.context = itemView.getContext();
    }

    /**
     * Debounced, and does nothing when the article has no id. Before opening the reader it writes
     * a fixed "-205" user id and an empty player id into AppContext, the same values
     * onPlaySetClick writes.
     */
    private void onArticleClick(ArticleDataBean article, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(article.getArticleId())) {

            AppContext.getInstance().setCurrentUserId("-205");
            AppContext.getInstance().setPlayerId("");

            AppContext.getInstance().addModelExtra("-205", "");
            ReaderActivity.startReaderPlayNow(playSetLayout.getContext(), article.getContentId(), article.getArticleId(), null, false);
        }
    }

    /**
     * Debounced wrapper around playBroadcast, bound to the music icon.
     */
    private void onMusicClick(BroadcastDataBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        playBroadcast(bean);
    }

    private void onPlaySetClick(BroadcastDataBean bean, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        AppContext.getInstance().setCurrentUserId("-205");
        AppContext.getInstance().setPlayerId("");

        AppContext.getInstance().addModelExtra("-205", "");


        // The AppContext writes above run even when the id is empty and nothing is opened.
        String broadcastId = bean.getBroadcastId();
        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }
        EventTracker.getInstance().trackMpPlaylistClick(broadcastId);
        PlayTableDetailActivity.startActivity2(playSetLayout.getContext(), broadcastId);
    }

    /**
     * Stops the animation if it is running and disposes the subscription if it is live. It then
     * clears both fields, so calling release again does nothing.
     */
    public void release() {
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        animation = null;
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }


    @SuppressLint("SetTextI18n")
    public void bind(BroadcastDataBean bean, int i) {
        // Each bind creates and assigns a new subscription, replacing the field's previous value.
        registerPlayerStateListener();
        this.currentBroadcastId = bean.getBroadcastId();

        String title = bean.getBroadcastTitle();
        String desc = bean.getDesc();
        List<String> images = bean.getImages();
        String total = bean.getTotalSet();

        titleView.setText(title);
        descView.setText(desc);


        // Cover slots follow the image count. One image shows only cover1; two show cover1 and
        // cover2; three or more show all three; a null or empty list hides every slot. Only covers
        // 2 and 3 are center-cropped.
        if (images != null) {
            int count = images.size();
            if (count > 0) {
                GlideHelper.displayDrawable(coverImage1.getContext(), coverImage1, images.get(0), new RequestOptions()
                        .dontAnimate()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                coverView1.setVisibility(View.VISIBLE);
                coverImage1.setVisibility(View.VISIBLE);
                if (count > 1) {
                    GlideHelper.displayDrawable(coverImage2.getContext(), coverImage2, images.get(1), new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    coverImage2.setVisibility(View.VISIBLE);
                    coverView2.setVisibility(View.VISIBLE);
                } else {
                    coverImage2.setVisibility(View.GONE);
                    coverView2.setVisibility(View.GONE);
                    coverImage3.setVisibility(View.GONE);
                    coverView3.setVisibility(View.GONE);
                }
                if (count > 2) {
                    GlideHelper.displayDrawable(coverImage3.getContext(), coverImage3, images.get(2), new RequestOptions()
                            .dontAnimate()
                            .centerCrop()
                            .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    coverImage3.setVisibility(View.VISIBLE);
                    coverView3.setVisibility(View.VISIBLE);
                } else {
                    coverImage3.setVisibility(View.GONE);
                    coverView3.setVisibility(View.GONE);
                }
            } else {
                coverImage1.setVisibility(View.GONE);
                coverView1.setVisibility(View.GONE);
                coverImage2.setVisibility(View.GONE);
                coverView2.setVisibility(View.GONE);
                coverImage3.setVisibility(View.GONE);
                coverView3.setVisibility(View.GONE);
            }
        } else {
            coverImage1.setVisibility(View.GONE);
            coverView1.setVisibility(View.GONE);
            coverImage2.setVisibility(View.GONE);
            coverView2.setVisibility(View.GONE);
            coverImage3.setVisibility(View.GONE);
            coverView3.setVisibility(View.GONE);
        }

        // Episode label built from the total; for example a total of "12" gives "共12集".
        numView.setText("共" + total + "集");
        // 添加文章标题
        articleList = bean.getArticleData();
        // Row views are reused. Surplus rows are removed from the end and missing ones inflated,
        // so afterwards the child count equals the article count. For example, 5 children and 3
        // articles removes two rows; 2 children and 4 articles inflates two.
        if (articleList != null && articleList.size() > 0) {
            partsLayout.setVisibility(View.VISIBLE);
            int childCount = partsLayout.getChildCount();
            int dataCount = articleList.size();
            if (childCount > dataCount) {  //view 的数量大于要显示的数量
                // The count is re-read after each removal, so the loop stops exactly at dataCount.
                while (childCount > dataCount && childCount - 1 >= 0) {
                    partsLayout.removeViewAt(childCount - 1);
                    childCount = partsLayout.getChildCount();
                }
            } else {  // view 的数量 小于或等
                int dis = dataCount - childCount;
                for (int i1 = 0; i1 < dis; i1++) {
                    View view = View.inflate(context, R.layout.item_vip_broadast_article, null);
                    partsLayout.addView(view);
                }
            }
            int viewCount = partsLayout.getChildCount();
            for (int i1 = 0; i1 < viewCount; i1++) {
                View child = partsLayout.getChildAt(i1);
                TextView textView = child.findViewById(R.id.tv_title);
                ArticleDataBean articleDataBean = articleList.get(i1);
                textView.setText(articleDataBean.getTitle());
                // The click is rebound on every bind, so each row opens the article now at its
                // index, not one from an earlier bind.
                textView.setOnClickListener((view) -> {
                    onArticleClick(articleDataBean, view);
                });
            }
        } else {
            // INVISIBLE, unlike GONE, keeps the section's space in the layout.
            partsLayout.setVisibility(View.INVISIBLE);
            if (partsLayout.getChildCount() > 0) {
                partsLayout.removeAllViews();
            }
        }

        // The animated icon shows only when all of these hold: the service exists and is playing,
        // MainActivity's content id equals this broadcast, the content type is "0", and the state
        // is Player_Playing. While buffering, the icons are left as the recycled view had them.
        // Every other case stops the animation and shows the static music icon.
        AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
        MediabBrowserListener mediabBrowserListener = MusicManager.getInstance().getService();
        if (mediabBrowserListener != null) {
            if (mediabBrowserListener.isPlaying()
                    && TextUtils.equals(MainActivity.playerContentId, currentBroadcastId)
                    && TextUtils.equals("0", MainActivity.playerContentType)) {
                if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                    Log.v("aptx", "");
                } else if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_Playing) {
                    if (animationDrawable != null && !animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                    playingIcon.setVisibility(View.VISIBLE);
                    musicIcon.setVisibility(View.GONE);
                } else {
                    playingIcon.setVisibility(View.GONE);
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                    musicIcon.setVisibility(View.VISIBLE);
                }
            } else {
                playingIcon.setVisibility(View.GONE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
                musicIcon.setVisibility(View.VISIBLE);
            }

        } else {
            playingIcon.setVisibility(View.GONE);
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            musicIcon.setVisibility(View.VISIBLE);
        }
        // A null message means every title gets the default color here, because the highlight
        // requires a non-null message.
        updateArticleColors(null);
        musicIcon.setOnClickListener((v) -> onMusicClick(bean, v));
        playSetLayout.setOnClickListener((v) -> onPlaySetClick(bean, v));
    }

    /**
     * Delivered on the main thread by the subscription from registerPlayerStateListener. A message
     * is ignored when its state and broadcast id both equal the last recorded ones. The whole body
     * sits in a try, so any exception, including one from a view update, is printed and dropped.
     */
    public final void onPlayerStateChanged(UpdataPlayerStateMsg stateMsg) {
        try {
            if (playerState == stateMsg.getState() && TextUtils.equals(stateMsg.getBroadcastId(), broadcastId)) {
                return;
            }

            // Only content-type "0" messages update playerState. Messages of other types are still
            // handled, with the previously stored state choosing the branch.
            if (TextUtils.equals("0", stateMsg.getContentType())) {
                playerState = stateMsg.getState();
            }

            // Pause or finish shows the static icon on this card whatever broadcast the message
            // names.
            if (playerState == UpdataPlayerStateMsg.Type.Player_Pause || playerState == UpdataPlayerStateMsg.Type.Player_Finish) {
                playingIcon.setVisibility(View.GONE);
                try {
                    animation.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                musicIcon.setVisibility(View.VISIBLE);
                updateArticleColors(stateMsg);
            } else if (playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                // buffering of this broadcast keeps the current icon state
                if (TextUtils.equals(stateMsg.getBroadcastId(), currentBroadcastId)) {
                    return;
                }
                if (TextUtils.equals(stateMsg.getBroadcastId(), currentBroadcastId) && TextUtils.equals("0", stateMsg.getContentType())) {
                    playingIcon.setVisibility(View.VISIBLE);
                    animation.start();
                    musicIcon.setVisibility(View.GONE);
                } else {
                    playingIcon.setVisibility(View.GONE);
                    animation.stop();
                    musicIcon.setVisibility(View.VISIBLE);
                }
                updateArticleColors(stateMsg);
            } else {
                // Any other state animates the icon only when the message is for this card's
                // broadcast with content type "0". Otherwise this card shows the music icon.
                if (TextUtils.equals(stateMsg.getBroadcastId(), currentBroadcastId) && TextUtils.equals("0", stateMsg.getContentType())) {
                    playingIcon.setVisibility(View.VISIBLE);
                    animation.start();
                    musicIcon.setVisibility(View.GONE);
                } else {
                    playingIcon.setVisibility(View.GONE);
                    animation.stop();
                    musicIcon.setVisibility(View.VISIBLE);
                }
                updateArticleColors(stateMsg);
            }

            // Recorded after handling, so the duplicate check at the top compares the next message
            // against this one.
            if (TextUtils.equals("0", stateMsg.getContentType())) {
                broadcastId = stateMsg.getBroadcastId();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A title is drawn in C6B178 only when all of these hold: the global player is playing, the
     * article id equals MainActivity.playerArticleId, and the message is non-null and for this
     * card's broadcast. Every other title gets 333333. SkinnableTextView rows take the color by
     * resource with a separate night color; plain TextViews get the resolved color.
     */
    public final void updateArticleColors(UpdataPlayerStateMsg stateMsg) {
        if (partsLayout == null || partsLayout.getChildCount() == 0
                || articleList == null || articleList.isEmpty()) return;

        int childCount = partsLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = partsLayout.getChildAt(i);
            TextView textView = child.findViewById(R.id.tv_title);
            // Relies on bind having matched the child count to the list size.
            ArticleDataBean articleDataBean = articleList.get(i);
            textView.setText(articleDataBean.getTitle());

            if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_Playing
                    && TextUtils.equals(articleDataBean.getArticleId(), MainActivity.playerArticleId)
                    && stateMsg != null
                    && TextUtils.equals(stateMsg.getBroadcastId(), currentBroadcastId)) {

                if (textView instanceof SkinnableTextView) {
                    SkinnableTextView skinTextView = (SkinnableTextView) textView;
                    skinTextView.setSeparateNightColor(true);
                    skinTextView.setTextColorByRes(R.color.color_txt_C6B178);
                } else {
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_txt_C6B178));
                }
            } else {
                if (textView instanceof SkinnableTextView) {
                    SkinnableTextView skinTextView = (SkinnableTextView) textView;
                    skinTextView.setSeparateNightColor(true);
                    skinTextView.setTextColorByRes(R.color.color_txt_333333);
                } else {
                    textView.setTextColor(ResourceUtils.getColor(R.color.color_txt_333333));
                }
            }
        }
    }

    /**
     * Stops if showLoginIfNeeded returns true. Otherwise it tracks the play event, then sends
     * "send_play_audio" to MusicManager with content_id set to the broadcast id and article_id set
     * to "0".
     */
    public final void playBroadcast(BroadcastDataBean bean) {
        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content_id", bean.getBroadcastId());
        bundle.putString("article_id", "0");
        EventTracker.getInstance().trackMpPlaylistPlay(bean.getBroadcastId());

        MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
    }

    /**
     * Caches playingIcon's drawable as animation. It subscribes to UpdataPlayerStateMsg on the
     * RxBus with code 1 and delivers on the Android main thread, because the handler changes
     * views.
     */
    public void registerPlayerStateListener() {
        AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
        animation = animationDrawable;
        subscription = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((stateMsg) -> onPlayerStateChanged(stateMsg));

    }
}
