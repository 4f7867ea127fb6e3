/*
 * Shows one featured audio item on the home page, with a listen icon that swaps for a running
 * frame animation while that item plays. bind stores the bean, sets the icon from the player state
 * kept in MainActivity's static fields, fills text and images, installs tap handlers and
 * subscribes to player-state messages on RxBus. Each message updates the icon on the main thread.
 * The attach listener drops the subscription when the view leaves the window and restores both
 * icon and subscription when it returns. The play tap either offers a purchase dialog or sends a
 * play command to MusicManager.
 */
package app.home;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.router2.PayController;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.OneButtonCenterDialog;

import io.galvafen.library.helper.AppManager;
import io.galvafen.utils.util.Strings;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import rx.functions.Action0;

public class SingleViewHolder2 extends RecyclerView.ViewHolder {
    public AnimationDrawable playingAnimation;
    public HomePageBean bean;
    public boolean isPlaying = false; // 当前条目是否正在播放
    public Context context;
    public LinearLayout singleLayout;
    public TextView descText;
    public ImageView coverImage;
    public TextView partNameText;
    public TextView partDescText;
    public ImageView cornerIcon;
    public RelativeLayout playerLayout;
    public ImageView playingImage; // 播放中动画
    public ImageView listenImage; // 未播放时的收听图标
    /**
     * At most one subscription is live: subscribePlayerState disposes the old one, and detaching
     * disposes the current one.
     */
    private Disposable playerStateDisposable;

    public SingleViewHolder2(View itemView) {
        super(itemView);
        context = itemView.getContext();
        singleLayout = (LinearLayout) itemView.findViewById(R.id.home_single_layout);
        descText = (TextView) itemView.findViewById(R.id.home_single_desc);
        coverImage = (ImageView) itemView.findViewById(R.id.home_single_cover);
        partNameText = (TextView) itemView.findViewById(R.id.home_single_part_name);
        partDescText = (TextView) itemView.findViewById(R.id.home_single_part_desc);
        cornerIcon = (ImageView) itemView.findViewById(R.id.home_single_corner_ic);
        playerLayout = (RelativeLayout) itemView.findViewById(R.id.home_single_player);
        playingImage = (ImageView) itemView.findViewById(R.id.home_single_playing);
        listenImage = (ImageView) itemView.findViewById(R.id.home_single_listen);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Messages sent while detached are missed, so on reattach the icon is first
                // rebuilt from the player's stored state. This is skipped before the first bind
                // and while a subscription is still live.
                if (bean != null && (playerStateDisposable == null || playerStateDisposable.isDisposed())) {
                    showPlayState();
                    subscribePlayerState();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (playerStateDisposable != null) {
                    playerStateDisposable.dispose();
                }
            }
        });
    }

    // 根据播放状态切换播放动画和收听图标
    private void onPlayerStateChanged(UpdataPlayerStateMsg msg) throws Exception {
        if (msg != null && msg.getContentId() != null && msg.getArticleId() != null) {
            AnimationDrawable drawable = (AnimationDrawable) playingImage.getDrawable();
            // A message matches only when content id and article id both equal this bean's and its
            // content type is "0", the same type the play tap sends.
            if (msg.getContentId().equals(bean.getContentId()) && msg.getArticleId().equals(bean.getArticleId())
                    && TextUtils.equals("0", msg.getContentType())) {
                if (msg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
                // The animation is touched only when its running state disagrees with isPlaying,
                // so repeated Playing messages don't restart it.
                if (!isPlaying && drawable.isRunning()) {
                    listenImage.setVisibility(View.VISIBLE);
                    playingImage.setVisibility(View.GONE);
                    drawable.stop();
                } else if (isPlaying && !drawable.isRunning()) {
                    listenImage.setVisibility(View.GONE);
                    playingImage.setVisibility(View.VISIBLE);
                    drawable.start();
                }
            } else if (isPlaying) {
                listenImage.setVisibility(View.VISIBLE);
                playingImage.setVisibility(View.GONE);
                drawable.stop();
                isPlaying = false;
            }
        }
    }

    public void bind(HomePageBean item, int position) {
        // bean must be set before showPlayState, which reads its article id.
        bean = item;
        showPlayState();
        descText.setText(item.getQuoteContent());
        GlideHelper.displayDrawable(context, coverImage, item.getSmallBgImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        partNameText.setText(item.getPartTitle());
        // Joins title and author with a middle dot; title "A" and author "B" give "A·B".
        partDescText.setText(item.getTitle() + "\u00b7" + item.getAuthor());
        GlideHelper.displayDrawable(context, cornerIcon, item.getCornerIcon(), new RequestOptions().dontAnimate());
        singleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderActivity.startReaderPlayNow(contextOf(SingleViewHolder2.this), item.getCatalogId(), item.getArticleId(), null, false);
                EventTracker.getInstance().trackHpSingleClick(item.getContentId(), item.getArticleId());
            }
        });
        playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickDebouncer.isFastClick()) {
                    return;
                }
                EventTracker.getInstance().trackHpSinglePlayClick(item.getContentId(), item.getArticleId());
                // 收费且未试听、未购买、非限免时，提示购买
                if ("charge".equals(item.getPartType()) && "0".equals(item.getIsTrial()) && "0".equals(item.getIsPurchased())
                        && "0".equals(item.getIsLimitFree())) {
                    new OneButtonCenterDialog(contextOf(SingleViewHolder2.this), ResourceUtils.getString(R.string.subscription_tip1),
                            ResourceUtils.getString(R.string.buy), new Action0() {
                        @Override
                        public void call() {
                            // The button checks again for fast clicks, then routes the user to
                            // phone binding, purchase or login, in that order of priority.
                            if (ClickDebouncer.isFastClick()) {
                                return;
                            }
                            // 需要绑定手机号且未绑定时，先去绑定
                            if (UserSession.getInstance().getUserAuth().get() != null
                                    && "1".equals(UserSession.getInstance().getUserAuth().get().getNeedBindPhone())
                                    && Strings.isEmpty(new String[]{UserSession.getInstance().getPhone().get()})) {
                                LoginOrRegisterActivity.launchWithUserAuth(AppManager.currentActivity(), 2,
                                        UserSession.getInstance().getUserAuth().get());
                                return;
                            }
                            if (UserSession.isLoggedIn()) {
                                // Only a logged-in user reaches the purchase call; everyone else
                                // is sent to the login screen over the current activity.
                                PayController.getInstance(contextOf(SingleViewHolder2.this))
                                        .buyCourseWithoutCloseContext(contextOf(SingleViewHolder2.this), item.getContentId());
                            } else {
                                LoginOrRegisterActivity.launch(AppManager.currentActivity());
                            }
                        }
                    }).show();
                } else {
                    // Any part type other than "free" requires login first; when showLoginIfNeeded
                    // returns true the tap stops here and nothing plays.
                    if (!TextUtils.equals("free", item.getPartType()) && UserSession.getInstance().showLoginIfNeeded()) {
                        return;
                    }
                    // The contentType "0" matches the type that onPlayerStateChanged and
                    // showPlayState accept, so this item's icon can react once playback starts.
                    Bundle bundle = new Bundle();
                    bundle.putString("content_id", item.getContentId());
                    bundle.putString("article_id", item.getArticleId());
                    bundle.putString("contentType", "0");
                    MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
                }
            }
        });
        // Rebinding resubscribes, and subscribePlayerState disposes the previous subscription, so
        // repeated binds never stack listeners.
        subscribePlayerState();
    }

    // The bus replays nothing, so the icon starts from the player's last state for this item.
    private void showPlayState() {
        // Unlike the message handler, this compares only the article id and content type, not the
        // content id.
        isPlaying = MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_Playing
                && TextUtils.equals(MainActivity.playerArticleId, bean.getArticleId())
                && TextUtils.equals("0", MainActivity.playerContentType);
        listenImage.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        playingImage.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        AnimationDrawable drawable = (AnimationDrawable) playingImage.getDrawable();
        if (isPlaying) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    public void subscribePlayerState() {
        playingAnimation = (AnimationDrawable) playingImage.getDrawable();
        if (playerStateDisposable != null) {
            playerStateDisposable.dispose();
        }
        // DROP discards messages the subscriber cannot yet take, and observeOn moves handling to
        // the main thread because the handler changes views.
        playerStateDisposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class).toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(msg -> onPlayerStateChanged(msg));
    }

    /**
     * Static accessor for the holder's context, used from the anonymous listeners in bind.
     */
    public static Context contextOf(SingleViewHolder2 holder) {
        return holder.context;
    }

    /**
     * Returns true when showLoginIfNeeded returns false.
     */
    public final boolean canPlay() {
        return !UserSession.getInstance().showLoginIfNeeded();
    }
}
