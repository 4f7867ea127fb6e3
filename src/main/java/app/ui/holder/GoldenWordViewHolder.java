/*
 * Binds one quote card in a list that links to an audio or video item, and keeps its play button
 * in step with the music player. bind fills the texts, colors and cover image, picks the starting
 * play, playing-animation or loading look from MusicManager's service and MainActivity's static
 * player fields, and wires three tap handlers. onRelease subscribes to UpdataPlayerStateMsg on
 * RxBus and routes each message on the main thread to updatePlayerState, which repaints the same
 * views; onRecycle disposes that subscription. playAudio sends a play command for this card's
 * article to MusicManager.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.util.EventTracker;
import app.router.WebViewHelper;
import app.common.ResourceUtils;
import app.user.UserSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class GoldenWordViewHolder extends GenericViewHolder<GoldenWordBean> {

    public ImageView shadowView;
    public LinearLayout goldLayout;
    public ImageView quoteIcon;
    public TextView goldText;
    public TextView authorText;
    public View bookLayout;
    public ImageView bookCover;
    public ImageView videoIcon;
    public TextView subtitleText;
    public TextView bookAuthor;
    public TextView bookTitle;
    public FrameLayout playLayout;
    public ImageView playingIcon;
    public ImageView listenIcon;
    public ProgressBar loadingBar;
    /**
     * Set from the bean in bind; updatePlayerState compares it only to decide whether to write log
     * lines.
     */
    public String id;

    /**
     * False only when the media type is exactly "audio"; "video", any other value or null gives
     * true. Video cards hide the play controls and ignore player messages.
     */
    public boolean isVideo = false;

    /**
     * Animation behind playingIcon, captured in onRelease; it stays null until then, so bind
     * checks for null before starting or stopping it.
     */
    public AnimationDrawable playingAnimation;

    /**
     * Article id and state from the last content-type "0" message handled by updatePlayerState;
     * together they let an identical repeated message be skipped.
     */
    public String playingArticleId;
    public UpdataPlayerStateMsg.Type playerState;

    /**
     * The active bus subscription. At most one is kept, because onSubscribe disposes any earlier
     * one and onRecycle disposes and clears it.
     */
    public Disposable subscription;

    public GoldenWordViewHolder(View itemView) {
        super(itemView);
        shadowView = itemView.findViewById(R.id.iv_shadow);
        goldLayout = itemView.findViewById(R.id.ll_gold);
        quoteIcon = itemView.findViewById(R.id.iv_quote);
        goldText = itemView.findViewById(R.id.tv_gold);
        authorText = itemView.findViewById(R.id.tv_gold_author);
        bookLayout = itemView.findViewById(R.id.book_layout);
        bookCover = itemView.findViewById(R.id.book_cover);
        videoIcon = itemView.findViewById(R.id.book_video_icon);
        subtitleText = itemView.findViewById(R.id.book_subtitle);
        bookAuthor = itemView.findViewById(R.id.book_author);
        bookTitle = itemView.findViewById(R.id.book_title);
        playLayout = itemView.findViewById(R.id.fl_play);
        playingIcon = itemView.findViewById(R.id.iv_playing);
        listenIcon = itemView.findViewById(R.id.iv_listen);
        loadingBar = itemView.findViewById(R.id.pb_loading);
    }

    @Override
    public void setEditMode(boolean isEditMode) {

    }

    /**
     * Article id of the bound item, compared with each message's article id to decide whether this
     * card shows buffering or the playing animation.
     */
    public String articleId;

    @Override
    public void onRecycle() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    @Override
    public void onRelease() {
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
        RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpdataPlayerStateMsg>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (null != subscription && !subscription.isDisposed()) {
                    subscription.dispose();
                }
                subscription = d;
            }

            @Override
            public void onNext(UpdataPlayerStateMsg state) {
                updatePlayerState(state);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(final GoldenWordBean item) {
        articleId = item.getArticleId();
        id = item.getId();
        isVideo = !TextUtils.equals("audio", item.getMediaTypeEn());
        // Drops the listener left from the previous item; a new one for this item is set at the
        // end of bind.
        listenIcon.setOnClickListener(null);
        String cardColor = item.getCardColor();
        // Colors apply only if the string contains "#": "#FF3366" is parsed and used for both card
        // and shadow, while "red" or null leaves the background unchanged. A value with "#" that
        // Color.parseColor rejects throws out of bind.
        if (!TextUtils.isEmpty(cardColor) && cardColor.contains("#")) {
            int bgColor = Color.parseColor(cardColor);
            goldLayout.setBackgroundColor(bgColor);
            shadowView.setBackgroundColor(bgColor);
        }
        String descColor = item.getDescColor();
        // Same rule for the quote and author text color.
        if (!TextUtils.isEmpty(descColor) && descColor.contains("#")) {
            int textColor = Color.parseColor(descColor);
            goldText.setTextColor(textColor);
            authorText.setTextColor(textColor);
        }
        goldText.setText(item.getDesc());
        // The author line always gets the dash prefix, so a null author shows as "—— null".
        authorText.setText("—— " + item.getAuthor());

        // Loads the cover without a fade and cropped to fill, showing the color_bg_EDEDED color
        // while loading.
        GlideHelper.displayDrawable(bookCover.getContext(), bookCover, item.getBackgroundImg(),
                new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        if (!isVideo) {
            videoIcon.setVisibility(View.INVISIBLE);
        } else {
            videoIcon.setVisibility(View.VISIBLE);
        }
        subtitleText.setText(item.getArticleTitle());
        bookAuthor.setText(item.getContentAuthor());
        bookTitle.setText(item.getContentTitle());
        if (isVideo) {
            playLayout.setVisibility(View.INVISIBLE);
        } else {
            playLayout.setVisibility(View.VISIBLE);
            listenIcon.setBackgroundResource(R.drawable.ic_player_play);
            listenIcon.setVisibility(View.VISIBLE);
        }

        // Video cards show no play controls and stop any animation still running from an earlier
        // bind of this recycled view.
        if(isVideo){
            playLayout.setVisibility(View.INVISIBLE);
            loadingBar.setVisibility(View.GONE);
            if (null != playingAnimation && playingAnimation.isRunning()) {
                playingAnimation.stop();
            }
        } else {
            // For audio, the starting look comes from current player state: the service must
            // report playing, and MainActivity's static article id and content type must match
            // this card and "0"; otherwise the idle listen icon is shown.
            MediabBrowserListener musicServiceConnection = MusicManager.getInstance().getService();
            if (musicServiceConnection != null) {
                if (musicServiceConnection.isPlaying()
                        && TextUtils.equals(MainActivity.playerArticleId, item.getArticleId()) &&
                        TextUtils.equals("0", MainActivity.playerContentType)) {
                    // Example: the service is playing article "a1" with content type "0" in state
                    // Player_BUFFERING, and this card is "a1": the play frame is hidden and the
                    // loading bar shown. Any other state for that article shows the running
                    // animation.
                    if (MainActivity.playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING) {
                        playLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.VISIBLE);
                    } else {
                        if (null != playingAnimation && !playingAnimation.isRunning()) {
                            playingAnimation.start();
                        }
                        playingIcon.setVisibility(View.VISIBLE);
                        listenIcon.setVisibility(View.GONE);
                        playLayout.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                    }
                } else {
                    playingIcon.setVisibility(View.GONE);
                    listenIcon.setVisibility(View.VISIBLE);
                    if (null != playingAnimation && playingAnimation.isRunning()) {
                        playingAnimation.stop();
                    }
                    playLayout.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                }
            } else {
                // With no service connection the card is treated as not playing.
                playingIcon.setVisibility(View.GONE);
                listenIcon.setVisibility(View.VISIBLE);
                if (null != playingAnimation && playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
                playLayout.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
            }
        }
        // Listeners capture this item, so after recycling a tap acts on the newly bound item.
        subtitleText.setOnClickListener(v -> openLink(item, v));
        bookLayout.setOnClickListener(v -> openCoverLink(item, v));
        listenIcon.setOnClickListener(v -> playAudio(item, v));
    }

    private void openLink(GoldenWordBean item, View v) {
        // Order of checks: debounce, a live Activity context, then login. Any failing check ends
        // the tap without opening anything.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = subtitleText.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            // A true result means showLoginIfNeeded took over the tap, so the link is not opened;
            // an exception from it also ends the tap.
            boolean isHandle = UserSession.getInstance().showLoginIfNeeded();
            if (isHandle) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        String url = item.getLinkUrl();
        // An empty or null link URL makes the tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl((Activity) subtitleText.getContext(), url);
        }

    }

    /**
     * Same flow as openLink, but the login check runs before the Activity check.
     */
    private void openCoverLink(GoldenWordBean item, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        try {
            boolean isHandle = UserSession.getInstance().showLoginIfNeeded();
            if (isHandle) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Context context = bookLayout.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }

        String url = item.getLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            WebViewHelper.openNativeUrl((Activity) subtitleText.getContext(), url);
        }
    }

    /**
     * Sends a play request for this card's article to MusicManager; a logged-out user is sent to
     * the login screen instead.
     */
    private void playAudio(GoldenWordBean item, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Context context = listenIcon.getContext();
        // The tap is tracked before the Activity check, so it is counted even when the context is
        // gone.
        EventTracker.getInstance().trackQuotePlay(item.getId());
        if (!(context instanceof Activity) || ((Activity) context).isDestroyed()) {
            return;
        }
        item.getIsLock();
        if (!UserSession.isLoggedIn()) {
            LoginOrRegisterActivity.launch(listenIcon.getContext());
        } else {
            String courseId = item.getContentId();
            String articleId = item.getArticleId();

            String audioPosition = item.getListenTime();
            int listenTime = 0;
            // An empty or null saved position means playback starts at 0.
            if (!TextUtils.isEmpty(audioPosition)) {
                listenTime = Integer.parseInt(audioPosition);
            }
            // Both the content id and the article id are required; the request is dropped if
            // either is empty.
            if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(articleId)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("content_id", courseId);
            bundle.putString("article_id", articleId);
            bundle.putString("user_id", UserSession.getInstance().getUserRecordId().get());
            // A percent of "96" resets the start to 0 and "50" keeps the saved time. A null or
            // non-numeric percent throws NumberFormatException, which is caught, so the saved time
            // is used.
            try {
                // Start over once the audio has been mostly heard
                int percent = Integer.valueOf(item.getListenPercent());
                if (percent >= 95) {
                    listenTime = 0;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            bundle.putInt("listen_time", listenTime);
            // Content type "0" is the value that bind and updatePlayerState compare against, so
            // state messages for this playback can match the card.
            bundle.putString("contentType", "0");
            MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
        }
    }

    /**
     * Repaints the play area for one bus message. Every card receives every message, so each
     * branch checks the article id and content type itself. Any exception is caught and printed,
     * leaving the views as far as they got.
     */
    public final void updatePlayerState(UpdataPlayerStateMsg state) {
        try {
            if (TextUtils.equals("6", id)) {
                Log.v("state", "state0");
            }
            if (isVideo) {
                return;
            }
            if (TextUtils.equals("6", id)) {
                Log.v("state", "state1");
            }
            // Skips a message that repeats the stored state for the stored article, such as a
            // second identical message for article "a1".
            if (playerState == state.getState() && state.getArticleId().equals(playingArticleId)) {
                return;
            }
            if (TextUtils.equals("6", id)) {
                Log.v("state", "state2");
            }
            // Only content-type "0" messages update playerState. For other types, the branch below
            // is chosen by the last type-"0" state. Because the article checks also require "0",
            // such a message always ends with the listen icon shown.
            if (TextUtils.equals("0", state.getContentType())) {
                playerState = state.getState();
            }
            playLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            // Pause or finish resets the card to idle, whatever article the message names.
            if (playerState == UpdataPlayerStateMsg.Type.Player_Pause
                    || playerState == UpdataPlayerStateMsg.Type.Player_Finish) {
                if (TextUtils.equals("6", id)) {
                    Log.v("state", "state3");
                }
                listenIcon.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.INVISIBLE);
                if (animationDrawable != null && animationDrawable.isRunning()) {
                    if (TextUtils.equals("6", id)) {
                        Log.v("state", "state4");
                    }
                    animationDrawable.stop();
                }
                loadingBar.setVisibility(View.INVISIBLE);
            } else {
                if (TextUtils.equals("6", id)) {
                    Log.v("state", "state5");
                }
                // Buffering shows the loading bar only on the card whose article matches. The play
                // frame stays visible here, while bind hides it for the same state.
                if (playerState == UpdataPlayerStateMsg.Type.Player_BUFFERING && TextUtils.equals(state.getArticleId(), articleId) && TextUtils.equals("0", state.getContentType())) {
                    if (TextUtils.equals("6", id)) {
                        Log.v("state", "state6");
                    }
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    if (TextUtils.equals("6", id)) {
                        Log.v("state", "state7");
                    }
                    loadingBar.setVisibility(View.INVISIBLE);
                    // Any other state for this card's article shows the running animation; for a
                    // different article the card returns to the listen icon.
                    if (TextUtils.equals(state.getArticleId(), articleId) && TextUtils.equals("0", state.getContentType())) {
                        if (TextUtils.equals("6", id)) {
                            Log.v("state", "state8");
                        }
                        listenIcon.setVisibility(View.INVISIBLE);
                        playingIcon.setVisibility(View.VISIBLE);
                        if (animationDrawable != null && !animationDrawable.isRunning()) {
                            if (TextUtils.equals("6", id)) {
                                Log.v("state", "state9");
                            }
                            animationDrawable.start();
                        }
                    } else {
                        if (TextUtils.equals("6", id)) {
                            Log.v("state", "state10 state.getArticleId() = " + state.getArticleId() + ", partId = " + articleId);
                        }
                        listenIcon.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.INVISIBLE);
                        if (animationDrawable != null && animationDrawable.isRunning()) {
                            if (TextUtils.equals("6", id)) {
                                Log.v("state", "state11");
                            }
                            animationDrawable.stop();
                        }
                    }
                }
            }
            // Recorded after repainting, so the next message's duplicate check compares against
            // this one.
            if (TextUtils.equals("0", state.getContentType())) {
                playingArticleId = state.getArticleId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
