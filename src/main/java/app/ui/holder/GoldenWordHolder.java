/*
 * Binds a quote card: the quote text and its author, the linked content's cover, title and article
 * subtitle, and, for audio items, a play control whose look follows the shared music player. A tap
 * on the subtitle or the cover opens the item's link, and a tap on the listen icon sends a play
 * command to MusicManager; each tap goes through a click debouncer, a live-Activity check and a
 * login check. Player state reaches the row through an RxBus subscription opened in onRelease and
 * disposed in onRecycle, and updatePlayerState uses playerState and lastArticleId to skip repeated
 * messages. setEditMode must be called before bind for its highlight look to take effect.
 */
package app.ui.holder;

import app.util.ClickDebouncer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.GoldenWordBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.EventTracker;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GoldenWordHolder extends GenericViewHolder<GoldenWordBean> {

    /**
     * Set by setEditMode; switches bind between the highlighted and default colours and title
     * format.
     */
    public boolean isHighlighted;
    public String articleId;
    /**
     * Article id of the last message with content type "0"; together with playerState it lets
     * updatePlayerState skip a repeat of the same state for the same article.
     */
    public String lastArticleId;
    public String goldId;
    /**
     * Updated only from content type "0" messages, so messages of other types are drawn with the
     * last such state.
     */
    public UpdataPlayerStateMsg.Type playerState;
    /**
     * Taken from playingIcon in onRelease and null until then; bind checks for null before
     * starting or stopping it.
     */
    public AnimationDrawable playingAnimation;
    /**
     * Current RxBus subscription; at most one is kept, because onSubscribe disposes any earlier
     * one.
     */
    public Disposable subscription;

    public View rootView;
    public LinearLayout goldLayout;
    public TextView goldText;
    public TextView goldAuthor;
    public View bookLayout;
    public ImageView cover;
    public ImageView videoIcon;
    public TextView subtitle;
    public TextView title;
    public FrameLayout playButton;
    public ImageView playingIcon;
    public ImageView listenIcon;
    public ProgressBar loadingBar;
    /**
     * True for every mediaTypeEn other than "audio", including null; video rows hide the play
     * control and ignore player messages.
     */
    public boolean isVideo;
    public View divider1;
    public View divider2;
    /**
     * The gold layout's background as inflated; bind replaces it with a plain colour for
     * highlighted rows and restores this one otherwise.
     */
    private final Drawable defaultGoldBackground;

    public GoldenWordHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.root);
        goldLayout = itemView.findViewById(R.id.ll_gold);
        // Read before any bind, so it holds the layout's own background.
        defaultGoldBackground = goldLayout.getBackground();
        goldText = itemView.findViewById(R.id.tv_gold);
        goldAuthor = itemView.findViewById(R.id.tv_gold_author);

        bookLayout = itemView.findViewById(R.id.book_layout);
        cover = itemView.findViewById(R.id.book_cover);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        subtitle = itemView.findViewById(R.id.book_subtitle);
        title = itemView.findViewById(R.id.book_title);
        playButton = itemView.findViewById(R.id.fl_play);
        playingIcon = itemView.findViewById(R.id.iv_playing);
        listenIcon = itemView.findViewById(R.id.iv_listen);
        loadingBar = itemView.findViewById(R.id.pb_loading);
        divider1 = itemView.findViewById(R.id.line1);
        divider2 = itemView.findViewById(R.id.line2);
    }

    /**
     * Opens the item's link from the subtitle. It stops at the first failing check: a fast repeat
     * click, a context that is not a live Activity, a login prompt being shown, or an exception
     * while checking login. An empty link does nothing.
     */
    private void openTitleLink(GoldenWordBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        Context  context = subtitle.getContext();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            return;
        }


        boolean isShowLogin = false;
        try {
            isShowLogin = UserSession.getInstance().showLoginIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isShowLogin) return;

        String linkUrl =  item.getLinkUrl();


        if (!TextUtils.isEmpty(linkUrl)) {
                WebViewHelper.openNativeUrl((Activity) subtitle.getContext(), linkUrl);
        }
    }

    /**
     * Same link and checks as openTitleLink, but the login check runs before the Activity check.
     */
    private void openCoverLink(GoldenWordBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        boolean isShowLogin = false;
        try {
            isShowLogin = UserSession.getInstance().showLoginIfNeeded();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isShowLogin) return;

        Context  context = bookLayout.getContext();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            return;
        }

        String linkUrl =  item.getLinkUrl();

        if (!TextUtils.isEmpty(linkUrl)) {
                WebViewHelper.openNativeUrl((Activity) subtitle.getContext(), linkUrl);
        }
    }



    /**
     * Starts audio for the item's article in the shared music service. The play event is tracked
     * before the Activity check, so it is recorded even when playback is then skipped.
     */
    private void playAudio(GoldenWordBean item, View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = listenIcon.getContext();

        EventTracker.getInstance().trackQuotePlay(item.getId());

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            return;
        }

        item.getIsLock();

        // A logged-out user is sent to the login screen instead of playing.
        if (!UserSession.isLoggedIn()) {
            LoginOrRegisterActivity.launch(listenIcon.getContext());
        } else {
            final String contentId = item.getContentId();
            final String partId = item.getArticleId();
            // Resume point taken from listenTime; an empty or null value starts at 0.
            int seek = TextUtils.isEmpty(item.getListenTime()) ? 0 : Integer.parseInt(item.getListenTime());
            // Nothing is sent unless both the content id and the article id are present.
            if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(partId)) {
                Bundle bundle = new Bundle();
                bundle.putString("content_id", contentId);
                bundle.putString("article_id", partId);
                bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
                // E.g. listenPercent "97" with listenTime "120" gives seek 0, while "40" keeps
                // 120. A null or non-numeric percent throws NumberFormatException, which is caught
                // and leaves seek unchanged.
                try {
                    // 已听完（95%以上）则从头播放
                    seek = Integer.valueOf(item.getListenPercent()) < 95 ? seek : 0;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                bundle.putInt("listen_time", seek);
                // bind and updatePlayerState match MainActivity state and bus messages against
                // this same "0" value.
                bundle.putString("contentType", "0");
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            }
        }
    }

    /**
     * Disposes the player-state subscription so a recycled row stops reacting to messages for its
     * old item; clearing the field lets the next onRelease start fresh.
     */
    @Override
    public void onRecycle() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    /**
     * Caches the playing animation and subscribes to UpdataPlayerStateMsg events from RxBus, which
     * are delivered on the main thread to updatePlayerState. playingIcon's drawable must be an
     * AnimationDrawable or null, or the cast throws.
     */
    @Override
    public void onRelease() {
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();

        RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpdataPlayerStateMsg>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Repeated calls replace the subscription rather than stacking a second
                        // one.
                        if (subscription != null && !subscription.isDisposed()) {
                            subscription.dispose();
                        }
                        subscription = d;
                    }

                    @Override
                    public void onNext(UpdataPlayerStateMsg updataPlayerStateMsg) {
                        updatePlayerState(updataPlayerStateMsg);
                    }

                    // Errors and completion are ignored, and the row keeps its last drawn state.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Fills the card and sets the play control from MainActivity's current player fields, so a row
     * bound while audio is already playing shows it without waiting for a bus message.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void bind(GoldenWordBean item) {

        articleId = item.getArticleId();
        goldId = item.getId();

        isVideo = !TextUtils.equals("audio", item.getMediaTypeEn());
        // Cleared first and set again at the end of bind with the new item.
        listenIcon.setOnClickListener(null);
        if (isHighlighted) {
            goldLayout.setBackground(new ColorDrawable(-1));
            divider1.setBackgroundColor(Color.parseColor("#EDEDED"));
            divider2.setBackgroundColor(Color.parseColor("#EDEDED"));
        } else {
            goldLayout.setBackground(defaultGoldBackground);
            divider1.setBackgroundColor(Color.parseColor("#E2DEDB"));
            divider2.setBackgroundColor(Color.parseColor("#E2DEDB"));
        }

        // A descColor containing "#" sets the quote colours, but the colour block below resets
        // them, and it is reapplied only for non-highlighted rows, so highlighted rows ignore it.
        String descColor = item.getDescColor();
        if (!TextUtils.isEmpty(descColor) && descColor.contains("#")) {
            int color = Color.parseColor(descColor);
            goldText.setTextColor(color);
            goldAuthor.setTextColor(color);
        }
        goldText.setText(item.getDesc());
        goldAuthor.setText("—— " + item.getAuthor());


        GlideHelper.displayDrawable(cover.getContext(),
                cover,
                item.getBackgroundImg(),
                new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED))
        );
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        if (!isVideo) {
            videoIcon.setVisibility(View.INVISIBLE);
        } else {
            videoIcon.setVisibility(View.VISIBLE);
        }
        subtitle.setText(item.getArticleTitle());
        if (isHighlighted) {
            title.setText(item.getContentTitle());

        } else {
            // E.g. author "A" and title "B" give "A · B"; highlighted rows show only the title.
            title.setText(item.getContentAuthor() + " · " + item.getContentTitle());
        }

        int color = -1;

        if (isHighlighted) {
            color = Color.parseColor("#498587");
            goldAuthor.setTextColor(color);
            goldText.setTextColor(color);
            subtitle.setTextColor(color);
        } else {
            goldAuthor.setTextColor(Color.parseColor("#A1A8AD"));
            goldText.setTextColor(Color.parseColor("#28354A"));
            subtitle.setTextColor(Color.parseColor("#28354A"));
        }
        if (!isHighlighted && !TextUtils.isEmpty(descColor) && descColor.contains("#")) {
            goldText.setTextColor(Color.parseColor(descColor));
            goldAuthor.setTextColor(Color.parseColor(descColor));
        }


        // Video rows hide the play control and stop any running playing animation.
        if (isVideo) {
            playButton.setVisibility(View.INVISIBLE);
        } else {
            playButton.setVisibility(View.VISIBLE);
            listenIcon.setImageResource(R.drawable.rp_play_delta_ic);
            listenIcon.setVisibility(View.VISIBLE);
        }

        if (isVideo) {
            playButton.setVisibility(View.INVISIBLE);
            // 判断动画是否在执行，如果在执行停止动画。
            if (playingAnimation != null) {
                if (playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
            }
        } else {

            // With no service, audio not playing, or a different article or content type, the row
            // shows the idle listen icon.
            MediabBrowserListener mediaBrowser = MusicManager.getInstance().getService();
            if (mediaBrowser != null) {
                // The row counts as playing only when the service plays,
                // MainActivity.playerArticleId is this article and playerContentType is "0";
                // buffering then swaps the button for the loading bar.
                if (mediaBrowser.isPlaying() && TextUtils.equals(MainActivity.playerArticleId, item.getArticleId()) && TextUtils.equals("0", MainActivity.playerContentType)) {
                    if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                        playButton.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        // 如果线条动画没有播放，进行动画播放
                        if (playingAnimation != null) {
                            if (!playingAnimation.isRunning()) {
                                playingAnimation.start();
                            }
                        }

                        playingIcon.setVisibility(View.VISIBLE);
                        listenIcon.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    }
                } else {
                    playingIcon.setVisibility(View.GONE);
                    listenIcon.setVisibility(View.VISIBLE);
                    if (playingAnimation != null && playingAnimation.isRunning()) {
                        playingAnimation.stop();
                    }
                    playButton.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                }
            } else {
                playingIcon.setVisibility(View.GONE);
                listenIcon.setVisibility(View.VISIBLE);
                if (playingAnimation != null && playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
                playButton.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
        }

        // The listeners capture this item, so they are set on every bind to follow recycling.
        subtitle.setOnClickListener(v -> openTitleLink(item, v));
        bookLayout.setOnClickListener(v -> openCoverLink(item, v));
        listenIcon.setOnClickListener(v -> playAudio(item, v));
    }


    /**
     * Only stores the flag; it takes effect at the next bind.
     */
    @Override
    public void setEditMode(boolean editMode) {
        this.isHighlighted = editMode;
    }


    /**
     * 更新播放器状态
     *
     * @param state
     */
    public final void updatePlayerState(UpdataPlayerStateMsg state) {
        // Redraws the play control for one bus message. This runs for every bound audio row, so
        // each row decides from the message's article id whether it is the one playing.
        try {
            if (TextUtils.equals("6", goldId)) {
                Log.v("state", "state0");
            }
            // Video rows never change on player messages.
            if (isVideo) {
                return;
            }
            if (TextUtils.equals("6", goldId)) {
                Log.v("state", "state1");
            }
            // Skips a message whose state and article match the last content type "0" message
            // already drawn.
            if (playerState == state.getState() && state.getArticleId().equals(lastArticleId)) {
                return;
            }
            if (TextUtils.equals("6", goldId)) {
                Log.v("state", "state2");
            }

            // 判断是不是普通播放器的状态
            if (TextUtils.equals("0", state.getContentType())) {
                // Other content types leave playerState as it was; the drawing below still runs
                // with that older state.
                playerState = state.getState();
            }

            playButton.setVisibility(View.VISIBLE);

            final AnimationDrawable playingIconDrawable = (AnimationDrawable) playingIcon.getDrawable();

            // Pause or finish shows the listen icon on every audio row, whichever article the
            // message is for.
            if (playerState == UpdataPlayerStateMsg.Type.Player_Pause || playerState == UpdataPlayerStateMsg.Type.Player_Finish) {
                if (TextUtils.equals("6", goldId)) {
                    Log.v("state", "state3");
                }
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.INVISIBLE);
                if (playingIconDrawable != null) {
                    if (playingIconDrawable.isRunning()) {
                        if (TextUtils.equals("6", goldId)) {
                            Log.v("state", "state4");
                        }
                        playingIconDrawable.stop();
                    }
                }
                loadingBar.setVisibility(View.INVISIBLE);

            } else {

                if (TextUtils.equals("6", goldId)) {
                    Log.v("state", "state5");
                }

                // Buffering shows the loading bar only on the row whose article matches; the icons
                // keep their current visibility.
                if (playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING && TextUtils.equals(state.getArticleId(), articleId)  && TextUtils.equals("0", state.getContentType())) {
                    if (TextUtils.equals("6", goldId)) {
                        Log.v("state", "state6");
                    }
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.equals("6", goldId)) {
                        Log.v("state", "state7");
                    }
                    loadingBar.setVisibility(View.INVISIBLE);
                    // Any other state for this article shows the running animation; a different
                    // article or content type resets the row to the listen icon.
                    if (TextUtils.equals(state.getArticleId(), articleId) && TextUtils.equals("0", state.getContentType())) { // 如果当前正播放 显示播放条，否则显示listenIcon
                        if (TextUtils.equals("6", goldId)) {
                            Log.v("state", "state8");
                        }
                        listenIcon.setVisibility(View.INVISIBLE);
                        playingIcon.setVisibility(View.VISIBLE);
                        if (playingIconDrawable != null) {
                            if (!playingIconDrawable.isRunning()) {
                                if (TextUtils.equals("6", goldId)) {
                                    Log.v("state", "state9");
                                }
                                playingIconDrawable.start();
                            }
                        }
                    } else {
                        if (TextUtils.equals("6", goldId)) {
                            Log.v("state", "state10 state.getArticleId() = " + state.getArticleId() + ", partId = " + articleId);
                        }
                        listenIcon.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.INVISIBLE);
                        if (playingIconDrawable != null) {
                            if (playingIconDrawable.isRunning()) {
                                if (TextUtils.equals("6", goldId)) {
                                    Log.v("state", "state11");
                                }
                                playingIconDrawable.stop();
                            }
                        }
                    }
                }
            }

            // Recorded only for content type "0", matching the playerState update, so the skip
            // check compares values from the same kind of message.
            if (TextUtils.equals("0", state.getContentType())) {
                lastArticleId = state.getArticleId();
            }
        } catch (Exception e) {
            // Any exception is printed, and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }
}
