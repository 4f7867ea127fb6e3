/*
 * Binds one subscribed-content row in a RecyclerView: cover, author, update note, title,
 * free-countdown badge, access state, video or podcast icon, inline play indicator and a chapter
 * and progress line. bindData derives every visibility from the item's string flags, wires click
 * and long-click listeners, and subscribes to two event buses: a string channel that opens or
 * closes the pin options panel across rows, and a player-state stream that keeps the playing
 * animation and progress in step. unbindData releases both subscriptions, and bindData also drops
 * any earlier ones before subscribing again. Clicks open the detail page, the reader or an audio
 * play command, depending on access and media type. The helpers at the end resolve which part a
 * player message refers to and build the progress text, taking each part's charge info from the
 * part itself or else from its matching entry in the item's article list.
 */
package app.subscribe;

import app.api2.ContentApi;
import app.common.CourseHelper;
import app.common.ResourceUtils;
import com.bumptech.glide.request.RequestOptions;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;
import com.elrelor.android.skinviews.SkinnableTextView;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.bus.RxBus;
import io.reactivex.disposables.Disposable;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;

/**
 * The RecyclerView reuses one instance for many items, so bindData sets every visibility and
 * listener on each bind rather than relying on layout defaults.
 */
public class SubscribeViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public SubscribeBean subscribeBean;

    public LinearLayout freeSignLayout;
    public TextView freeSignText;
    public ImageView coverImage;
    public ImageView videoIcon;
    public ImageView podcastIcon;
    public TextView authorText;
    public LinearLayout rightLayout;
    public LinearLayout updateLayout;
    public TextView updateText;
    public TextView titleText;
    public TextView describeText;
    public TextView chapterText;
    public TextView progressText;
    public RelativeLayout playerLayout;
    public RelativeLayout playButton;
    public ImageView playingImage;
    public TextView vipFlagText;
    /**
     * Taken once from playingImage in the constructor; the player-state handler re-reads the
     * drawable from the image instead of using this field for start and stop.
     */
    public AnimationDrawable playingAnimation;
    public boolean isVideo = false;
    public Context context;
    public View contentLayout;
    public FrameLayout optionsLayout;
    public SkinnableTextView topButton;
    public TopLongClickListener longClickListener;
    /**
     * True only after a player message reported this row's current part as playing; while it is
     * true, refreshProgressText leaves the chapter line alone. bindData does not reset it.
     */
    public boolean isPlaying = false;
    /**
     * RxJava 1 subscription to the string channel that drives the options panel; replaced on every
     * bind.
     */
    public Subscription longTopSubscription;
    /**
     * RxJava 2 subscription to player-state messages, tied to the item passed to the latest bind.
     */
    public Disposable messageDisposable;
    /**
     * Set in bindData: false when the user may play or read the content, true otherwise; onClick
     * uses it to choose between the reader and the detail page.
     */
    public boolean rightsExpired;
    /**
     * Tracking label for the current sort, sent with click and play events.
     */
    public String sectionTitle = "";
    /**
     * Sort codes accepted by bindData; each one maps to a tracking label.
     */
    public static final int SORT_RECENT_UPDATE = 1;
    public static final int SORT_LATEST_SUBSCRIBE = 2;
    public static final int SORT_RECENTLY_LISTENED = 3;

    public SubscribeViewHolder2(View view) {
        super(view);
        freeSignLayout = (LinearLayout) view.findViewById(R.id.free_sign);
        freeSignText = (TextView) view.findViewById(R.id.free_sign_tv);
        coverImage = (ImageView) view.findViewById(R.id.cover_iv);
        videoIcon = (ImageView) view.findViewById(R.id.video_ic);
        podcastIcon = (ImageView) view.findViewById(R.id.pod_cast_icon);
        authorText = (TextView) view.findViewById(R.id.single_author);
        rightLayout = (LinearLayout) view.findViewById(R.id.right_layout);
        updateLayout = (LinearLayout) view.findViewById(R.id.single_update_layout);
        updateText = (TextView) view.findViewById(R.id.single_update_tv);
        titleText = (TextView) view.findViewById(R.id.title_tv);
        describeText = (TextView) view.findViewById(R.id.describe_tv);
        chapterText = (TextView) view.findViewById(R.id.chapter_tv);
        progressText = (TextView) view.findViewById(R.id.progress_tv);
        playerLayout = (RelativeLayout) view.findViewById(R.id.player_layout);
        playButton = (RelativeLayout) view.findViewById(R.id.play_btn);
        playingImage = (ImageView) view.findViewById(R.id.playing_iv);
        vipFlagText = view.findViewById(R.id.tv_vip_flag);
        contentLayout = view.findViewById(R.id.ll_content_main);
        optionsLayout = view.findViewById(R.id.fl_opt);
        topButton = view.findViewById(R.id.tv_btn);
        context = view.getContext();
        // Throws ClassCastException unless playing_iv holds an AnimationDrawable; a null drawable
        // leaves playingAnimation null.
        playingAnimation = (AnimationDrawable) playingImage.getDrawable();
    }

    /**
     * Redraws the row for one item and re-wires its listeners and subscriptions; pos is not read.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(final SubscribeBean subscribeBean, int pos, int sort) {
        // A new listener on each bind; it reads the subscribeBean field, which is assigned only
        // near the end of this method.
        longClickListener = new TopLongClickListener();
        switch (sort) {
            case SORT_RECENT_UPDATE:
                EventTracker.getInstance().trackSubSelect("最近更新");
                sectionTitle = "最近更新";
                break;
            case SORT_LATEST_SUBSCRIBE:
                EventTracker.getInstance().trackSubSelect("最新订阅");
                sectionTitle = "最新订阅";
                break;
            case SORT_RECENTLY_LISTENED:
                EventTracker.getInstance().trackSubSelect("最近常听");
                sectionTitle = "最近常听";
                break;
            // Any other sort value leaves sectionTitle as the previous bind left it, or empty on
            // the first bind.
            default:
                break;
        }

        isVideo = CourseHelper.isVideoType(subscribeBean.getMediaTypeEn());
        final String contentType = subscribeBean.getType();
        final String isVipFree = subscribeBean.getIsVipFree();
        final String vipType = subscribeBean.getVipType();
        final String isVipOnly = subscribeBean.getIsVipOnly();
        int isPurchased = subscribeBean.getIsPurchased();
        // isNotFree is true when type is not "free" and isPurchased is not 1. The next two flags
        // are false only for the listed VIP-free vipType values, and the trial case also needs
        // isVipOnly to be something other than "1".
        boolean isNotFree = !TextUtils.equals("free", contentType) && isPurchased != 1;
        boolean isNotLxj = !(TextUtils.equals("1", isVipFree) && TextUtils.equals("lixiangjia", vipType));
        boolean isNotLxjTry = !(TextUtils.equals("1", isVipFree)
                && TextUtils.equals("lixiangjia_trial", vipType) && !TextUtils.equals("1", isVipOnly));
        if (("1").equals(subscribeBean.getIsLimitFree()) && isNotFree && isNotLxj && isNotLxjTry) {
            freeSignLayout.setVisibility(View.VISIBLE);
            freeSignText.setText("剩余" + subscribeBean.getLimitFreeDay() + "天");
        } else {
            freeSignLayout.setVisibility(View.GONE);
        }
        // The cover loads without a crossfade, center-cropped, with a flat color placeholder while
        // it loads.
        GlideHelper.displayDrawable(context, coverImage, subscribeBean.getSmallBackgroundImg(), new RequestOptions().dontAnimate().centerCrop()
                .placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        authorText.setText(subscribeBean.getAuthor());
        if (!TextUtils.isEmpty(subscribeBean.getUpdateText())) {
            updateText.setText(subscribeBean.getUpdateText());
            updateLayout.setVisibility(View.VISIBLE);
        } else {
            updateLayout.setVisibility(View.GONE);
        }
        // limitDay stays 0 for null, empty, "0" or non-numeric text; for example "5" parses to 5,
        // while "5d" throws, is logged and leaves 0.
        int limitDay = 0;
        String limitStr = subscribeBean.getLimitFreeDay();
        // isVipFreeData means VIP-free, not VIP-only, with a vipType; isVipZYData means VIP-only
        // with vipType "lixiangjia". Either one keeps a limited-free item from counting as
        // accessible below.
        boolean isVipFreeData = TextUtils.equals("1", subscribeBean.getIsVipFree())
                && !TextUtils.equals("1", subscribeBean.getIsVipOnly()) && !TextUtils.isEmpty(subscribeBean.getVipType());
        boolean isVipZYData = TextUtils.equals("1", subscribeBean.getIsVipOnly())
                && TextUtils.equals("lixiangjia", subscribeBean.getVipType());
        try {
            if (!TextUtils.isEmpty(limitStr) && !TextUtils.equals("0", limitStr)) {
                limitDay = Integer.parseInt(limitStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // This block sets the badge's final state: a countdown when days remain, the expires-today
        // label when limitFreeDay is exactly "0" and isLimitedFreeExpired is "0", and hidden
        // otherwise. The second case does not check the purchase or VIP flags.
        if (TextUtils.equals("1", subscribeBean.getIsLimitFree()) && limitDay > 0
                && isNotFree && isNotLxj && isNotLxjTry) {
            freeSignLayout.setVisibility(View.VISIBLE);
            freeSignText.setText("剩余" + subscribeBean.getLimitFreeDay() + "天");
        } else if (("1").equals(subscribeBean.getIsLimitFree())
                && TextUtils.equals("0", subscribeBean.getIsLimitedFreeExpired())
                && TextUtils.equals("0", subscribeBean.getLimitFreeDay())) {
            freeSignText.setText("今天到期");
            freeSignLayout.setVisibility(View.VISIBLE);
        } else {
            freeSignLayout.setVisibility(View.GONE);
        }
        // Access check, where the first match wins. Example: isPurchased 0, type "paid",
        // isLimitFree "1", limitFreeDay "3" and isVipFree "0" give limitDay 3 with both VIP flags
        // false, so this branch runs and rightsExpired is false.
        if (1 == subscribeBean.getIsPurchased() || TextUtils.equals("free", subscribeBean.getType()) || (
                TextUtils.equals("1", subscribeBean.getIsLimitFree()) && limitDay > 0 && !(isVipFreeData || isVipZYData)
        )) {
            rightsExpired = false;
            playButton.setBackgroundResource(R.drawable.sub_play_btn);
            describeText.setVisibility(View.VISIBLE);
            vipFlagText.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", subscribeBean.getIsVipFree())
                && !TextUtils.isEmpty(subscribeBean.getVipType())) {
            rightsExpired = false;
            playButton.setBackgroundResource(R.drawable.sub_play_btn);
            vipFlagText.setBackgroundResource(R.drawable.shape_corner_cfbd8c_dp1);
            if (vipFlagText instanceof SkinnableTextView) {
                ((SkinnableTextView) vipFlagText).setTextColorByRes(R.color.color_txt_FFFFFF);
            } else {
                vipFlagText.setTextColor(ResourceUtils.getColor(R.color.color_txt_FFFFFF));
            }
            if (!TextUtils.isEmpty(subscribeBean.getVipType())) {
                if (TextUtils.equals("1", subscribeBean.getIsVipOnly())) {
                    vipFlagText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                } else {
                    vipFlagText.setText(ResourceUtils.getString(R.string.text_vip_free_tip));
                }
            }
            describeText.setVisibility(View.VISIBLE);
            vipFlagText.setVisibility(View.GONE);
        } else {
            rightsExpired = true;
            if (vipFlagText instanceof SkinnableTextView) {
                ((SkinnableTextView) vipFlagText).setTextColorByRes(R.color.color_txt_A1A8AD);
            } else {
                vipFlagText.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
            }
            vipFlagText.setBackgroundResource(R.drawable.shape_corner_e4e8ea_dp1);
            if (!TextUtils.equals("1", subscribeBean.getIsListen())) {
                vipFlagText.setText("权益失效");
                vipFlagText.setVisibility(View.VISIBLE);
                describeText.setVisibility(View.GONE);
            } else {
                vipFlagText.setVisibility(View.GONE);
                describeText.setVisibility(View.VISIBLE);
            }
        }
        titleText.setText(subscribeBean.getTitle());
        describeText.setText(subscribeBean.getSubTitle());
        // Podcast content shows only the podcast icon; for other content the video icon follows
        // isVideo.
        if (!AppContext.getInstance().isPodcastContent(subscribeBean.getContentId())) {
            if (isVideo) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            podcastIcon.setVisibility(View.GONE);
        } else {
            podcastIcon.setVisibility(View.VISIBLE);
            videoIcon.setVisibility(View.GONE);
        }
        // Video rows have no inline player. For audio, the animation runs only when the music
        // service reports playing, MainActivity.playerContentId matches this item and the player
        // content type is "0"; a missing service counts as not playing.
        if (isVideo) {
            playerLayout.setVisibility(View.GONE);
        } else {
            playerLayout.setVisibility(View.VISIBLE);
            MediabBrowserListener service = MusicManager.getInstance().getService();
            if (service != null) {
                if (service.isPlaying()&&TextUtils.equals(MainActivity.playerContentId,subscribeBean.getContentId())&&
                        TextUtils.equals("0",MainActivity.playerContentType)) {
                    if (playingAnimation != null && !playingAnimation.isRunning()) {
                        playingAnimation.start();
                    }
                    playingImage.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                } else {
                    playingImage.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    if (playingAnimation != null) {
                        if (playingAnimation.isRunning()) {
                            playingAnimation.stop();
                        }
                    }
                }
            } else {
                playingImage.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (playingAnimation != null) {
                    if (playingAnimation.isRunning()) {
                        playingAnimation.stop();
                    }
                }
            }
        }
        // Uses whatever isPlaying value earlier player messages left, because this method does not
        // reset it.
        refreshProgressText(subscribeBean);
        // Closes any options panel left open for an earlier item.
        optionsLayout.setVisibility(View.GONE);

        // The click handlers, the options-event handler and the long-click listener read this
        // field; the player-state handler uses the item captured below instead.
        this.subscribeBean = subscribeBean;
        coverImage.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        chapterText.setOnClickListener(this);
        progressText.setOnClickListener(this);
        playButton.setOnClickListener(this);
        optionsLayout.setOnClickListener(this);
        topButton.setOnClickListener(this);
        coverImage.setOnLongClickListener(longClickListener);
        rightLayout.setOnLongClickListener(longClickListener);
        chapterText.setOnLongClickListener(longClickListener);
        progressText.setOnLongClickListener(longClickListener);
        playButton.setOnLongClickListener(longClickListener);
        contentLayout.setOnLongClickListener(longClickListener);
        // The previous bind's subscription is dropped first, so a recycled holder does not react
        // twice to one event.
        if (null != longTopSubscription && !longTopSubscription.isUnsubscribed())
            longTopSubscription.unsubscribe();
        // Events on "event_sub_long_top" are handled on the main thread, and errors on this stream
        // are only printed.
        longTopSubscription = RxBus.getDefault().receiveEvent(String.class,
                "event_sub_long_top").observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String msg) {
                        onContentSubEvent(msg);
                    }
                })
                .subscribe(Actions.empty(),
                        RxActions.printThrowable("EVENT_SUB_LONG_TOP"));
        // The same applies to the player-state stream, which runs on a separate RxJava 2 bus.
        if (messageDisposable != null) {
            messageDisposable.dispose();
        }
        // The lambda captures this call's subscribeBean, so updates apply to the item bound now.
        // There is no error consumer, so an exception from the handler goes to RxJava's global
        // error handler.
        messageDisposable = com.elrelor.android.newFramework.event.RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(msg -> onPlayerStateUpdate(subscribeBean, msg));
    }

    /**
     * Releases both event subscriptions and removes the long-click listeners; the plain click
     * listeners and subscribeBean stay in place. A second call does nothing more, because both
     * fields are null after the first.
     */
    public void unbindData() {
        if (messageDisposable != null && !messageDisposable.isDisposed()) {
            messageDisposable.dispose();
        }
        messageDisposable = null;
        if (null != longTopSubscription && !longTopSubscription.isUnsubscribed()) {
            longTopSubscription.unsubscribe();
        }
        longTopSubscription = null;
        coverImage.setOnLongClickListener(null);
        rightLayout.setOnLongClickListener(null);
        chapterText.setOnLongClickListener(null);
        progressText.setOnLongClickListener(null);
        playButton.setOnLongClickListener(null);
        contentLayout.setOnLongClickListener(null);
    }

    // Only the holder whose content id was long-pressed keeps its options visible.
    private void onContentSubEvent(String msg) {
        // The bare "Content_Sub" sent from onClick never matches, so any tap on a row closes every
        // open panel, while a long-press message closes the panels on all rows except the pressed
        // one.
        if (subscribeBean != null && TextUtils.equals(msg, "Content_Sub_" +
                subscribeBean.getContentId())) {
            if (!TextUtils.isEmpty(msg)) {
                optionsLayout.setVisibility(View.VISIBLE);
            } else {
                optionsLayout.setVisibility(View.GONE);
            }
        } else {
            optionsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Long-press handler shared by the row's views. A logged-out user, or an item with an empty
     * isTop, gets false, so the press is not consumed.
     */
    public class TopLongClickListener implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            if (!UserSession.isLoggedIn()) {
                return false;
            }
            if (subscribeBean != null && !TextUtils.isEmpty(subscribeBean.getIsTop())) {
                String isTop = subscribeBean.getIsTop();
                // isTop "1" means the item is already pinned, so the button offers unpinning; any
                // other non-empty value offers pinning.
                if (topButton != null) {
                    if (TextUtils.equals("1", isTop)) {
                        topButton.setTextColor(Color.parseColor("#D3E1F0"));
                        topButton.setText("取消置顶");
                        topButton.setBackgroundDrawableByRes(R.drawable.shape_stroke_d3e1f0_conner_22);
                    } else {
                        topButton.setTextColor(Color.parseColor("#28354A"));
                        topButton.setText("置顶节目");
                        topButton.setBackgroundDrawableByRes(R.drawable.shape_d3e1f0_conner_22);
                    }
                }
                if (optionsLayout != null) {
                    optionsLayout.setVisibility(View.VISIBLE);
                }
                // Broadcast so the other rows close their panels; this row receives its own
                // message too and keeps its panel open.
                RxBus.getDefault().send("Content_Sub_" + subscribeBean.getContentId(), "event_sub_long_top");
                // Returning true consumes the press, so no click fires after it.
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Dispatches by view id. Every branch except fl_opt and tv_btn first broadcasts the bare close
     * message.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cover_iv || v.getId() == R.id.right_layout) {
            RxBus.getDefault().send("Content_Sub", "event_sub_long_top");
            if (subscribeBean.getContentId() != null) {
                EventTracker.getInstance().trackSubCon(subscribeBean.getContentId());
                EventTracker.getInstance().trackSpSubscribeClick(subscribeBean.getContentId(),
                        sectionTitle);
                // The last argument is true whenever getUnReadNum is non-zero.
                ClassBookActivity.startWithSortFlag(context,
                        subscribeBean.getContentId(), "订阅-内容", subscribeBean.getUnReadNum() == 0 ? false : true);
            }
        } else if (v.getId() == R.id.chapter_tv || v.getId() == R.id.progress_tv) {
            RxBus.getDefault().send("Content_Sub", "event_sub_long_top");
            // Both the content id and the current part are required; without them nothing opens,
            // although the close message has already gone out.
            if (subscribeBean.getContentId() == null || subscribeBean.getPartBean() == null) {
                return;
            }
            // Records the chosen article before any screen opens.
            ContentApi.setUserPreference(subscribeBean.getContentId(),
                    subscribeBean.getPartBean().getArticleId());
            if (!rightsExpired) {
                ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                        subscribeBean.getContentId(), subscribeBean.getPartBean().getArticleId(), null, true);
            } else {
                // With access expired, video-like content goes to the detail page, and other types
                // still open the reader at the current part.
                if (CourseHelper.isVideoLike(subscribeBean.getMediaTypeEn())) {
                    ClassBookActivity.startWithSource(context, subscribeBean.getContentId(), "");
                } else {
                    ReaderActivity.startReaderPlayNow(AppManager.currentActivity(), subscribeBean.getContentId(), 
                            subscribeBean.getPartBean().getArticleId(), null, true);
                }
            }
        } else if (v.getId() == R.id.play_btn) {
            // Repeated taps inside the debounce window are dropped before any event or playback.
            if(ClickDebouncer.isFastClick()){
                return;
            }
            RxBus.getDefault().send("Content_Sub", "event_sub_long_top");
            EventTracker.getInstance().trackSubPlay(subscribeBean.getContentId(),subscribeBean.getPartBean().getArticleId());
            // Audio path: it needs a login, then sends the play command with the part's article
            // id, last listen time and percent; contentType "0" is the value that the player-state
            // checks compare against.
            if (!isVideo && !CourseHelper.isVideoLike(subscribeBean.getMediaTypeEn())) {
                EventTracker.getInstance().trackSpSubscribePlay(subscribeBean.getContentId(), sectionTitle);
                if (UserSession.getInstance().showLoginIfNeeded()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("content_id", subscribeBean.getContentId());
                bundle.putString("article_id", subscribeBean.getPartBean().getArticleId());
                bundle.putInt("listen_time", subscribeBean.getPartBean().getLastListenTime());
                bundle.putBoolean("is_from_sub", true);
                bundle.putInt("listen_percent", subscribeBean.getPartBean().getListenPercent());
                bundle.putString("contentType", "0");
                AppContext.logPlayback( "subc-listenPercent=" + subscribeBean.getPartBean().getListenPercent() +
                        ", listenTime=" + subscribeBean.getPartBean().getLastListenTime());
                MusicManager.getInstance().excuteCommand("send_play_audio", bundle);
            } else {
                if (subscribeBean.getContentId() == null) {
                    return;
                }
                ContentApi.setUserPreference(subscribeBean.getContentId(),
                        subscribeBean.getPartBean().getArticleId());
                if (!rightsExpired) {
                    ReaderActivity.startReaderPlayNow(AppManager.currentActivity(),
                            subscribeBean.getContentId(), subscribeBean.getPartBean().getArticleId(), null, true);
                } else {
                    ClassBookActivity.startWithSource(context, subscribeBean.getContentId(), "");
                }
            }
        } else if (v.getId() == R.id.fl_opt) {
            // Tapping the options layout itself closes it.
            optionsLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.tv_btn) {
            // Pin toggle: closes the panel, then sends "<contentId>@0" on "event_sub_submit_top"
            // to unpin a pinned item, or "@1" to pin it; nothing is sent when isTop is empty.
            if (!UserSession.isLoggedIn()) {
                return;
            }
            optionsLayout.setVisibility(View.GONE);
            if (subscribeBean != null && !TextUtils.isEmpty(subscribeBean.getIsTop())) {
                if (TextUtils.equals("1", subscribeBean.getIsTop())) {
                    RxBus.getDefault().send(subscribeBean.getContentId() + "@0", "event_sub_submit_top");
                } else {
                    RxBus.getDefault().send(subscribeBean.getContentId() + "@1", "event_sub_submit_top");
                }
            }
        }
    }

    /**
     * Handles a player-state message for the item captured at bind. A message for other content,
     * or with a content type other than "0", resets the row to idle. One for the current part
     * updates its percent, charge info and playing indicator, and one for another part of this
     * content switches the row's current part.
     */
    private void onPlayerStateUpdate(final SubscribeBean item, final UpdataPlayerStateMsg sEvent) throws Exception {
        // A null message, or one missing its content or article id, resets the row to idle and
        // shows the current part's title.
        if (null == sEvent
                || null == sEvent.getContentId()
                || null == sEvent.getArticleId()
                || null == playingAnimation) {
            playButton.setVisibility(View.VISIBLE);
            playingImage.setVisibility(View.GONE);
            playingAnimation.stop();
            chapterText.setText(item.getPartBean().getTitle());
            isPlaying = false;
            return;
        }

        // Read again from the view rather than taken from the field; the try blocks below only log
        // failures.
        AnimationDrawable animationDrawable = (AnimationDrawable) playingImage
                .getDrawable();

        // Example: message content "A" with type "0" against row item "B" gives idle; as in
        // bindData, only content type "0" counts as a match.
        if (!sEvent.getContentId().equals(item.getContentId())
                || !TextUtils.equals("0", sEvent.getContentType())) {
            isPlaying = false;
            playButton.setVisibility(View.VISIBLE);
            playingImage.setVisibility(View.GONE);
            try {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            chapterText.setText(item.getPartBean().getTitle());
            return;
        }

        if (sEvent.getArticleId().equals(item.getPartBean().getArticleId())) {
            // A zero or negative percent does not overwrite the stored one.
            if (sEvent.getPercent() > 0) {
                item.getPartBean().setListenPercent(sEvent.getPercent());
            }
            copyChargeInfo(item.getPartBean(), sEvent);
            if (sEvent.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                isPlaying = true;
                playButton.setVisibility(View.GONE);
                playingImage.setVisibility(View.VISIBLE);
                try {
                    animationDrawable.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isPlaying = false;
                playButton.setVisibility(View.VISIBLE);
                playingImage.setVisibility(View.GONE);
                try {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            refreshProgressText(item);
        } else {
            // A different article of the same content: the row now tracks that part, and its text
            // is refreshed with isPlaying cleared.
            isPlaying = false;
            updatePartFromMsg(item, sEvent);
            refreshProgressText(item);
        }
    }

    /**
     * Linear scan of the article list in which the first element matching by article id, or else
     * by catalog id, wins. Null elements are skipped and empty ids never match. Example: with list
     * [X(catalog c1), Y(article a1)], articleId a1 and catalogId c1, X is returned.
     */
    public final SubPartBean findPartBean(SubscribeBean item, String articleId, String catalogId) {
        if (item == null) {
            return null;
        }
        List<SubPartBean> parts = item.getArticleList();
        if (parts == null || parts.isEmpty()) {
            return null;
        }
        for (SubPartBean part : parts) {
            if (part == null) {
                continue;
            }
            if (!TextUtils.isEmpty(articleId) && TextUtils.equals(articleId, part.getArticleId())) {
                return part;
            }
            if (!TextUtils.isEmpty(catalogId) && TextUtils.equals(catalogId, part.getCatalogId())) {
                return part;
            }
        }
        return null;
    }

    /**
     * Overwrites the target's three charge fields with the message's values, null or empty ones
     * included.
     */
    public final void copyChargeInfo(SubPartBean target, UpdataPlayerStateMsg sEvent) {
        if (target == null || sEvent == null) {
            return;
        }
        target.setIsPartCharge(sEvent.getIsPartCharge());
        target.setIsPartBuy(sEvent.getIsPartBuy());
        target.setPartChargeText(sEvent.getPartChargeText());
    }

    /**
     * Makes the item's current part follow the message. A matching list element becomes the
     * current part itself, so later changes to the current part also reach that list entry.
     */
    public final void updatePartFromMsg(SubscribeBean item, UpdataPlayerStateMsg sEvent) {
        if (item == null || sEvent == null || item.getPartBean() == null) {
            return;
        }
        SubPartBean resolvedPart = findPartBean(item, sEvent.getArticleId(), sEvent.getCatalogId());
        if (resolvedPart != null) {
            if (sEvent.getPercent() > 0) {
                resolvedPart.setListenPercent(sEvent.getPercent());
            }
            item.setPartBean(resolvedPart);
            return;
        }
        // With no match, the existing part object is rewritten in place with the message's ids,
        // title, percent and charge info; a negative percent is stored as 0, so -1 becomes 0.
        SubPartBean fallbackPart = item.getPartBean();
        fallbackPart.setArticleId(sEvent.getArticleId());
        fallbackPart.setCatalogId(sEvent.getCatalogId());
        fallbackPart.setTitle(sEvent.getArticleName());
        fallbackPart.setListenPercent(Math.max(0, sEvent.getPercent()));
        copyChargeInfo(fallbackPart, sEvent);
    }

    /**
     * A null item, part or title clears both lines. Percent 0 gives the not-started label, 99 or
     * more gives the finished label, and anything else gives the prefix plus the number, so 42
     * gives "已听：42%" for audio.
     */
    public final void refreshProgressText(SubscribeBean item) {
        if (item == null || item.getPartBean() == null || item.getPartBean().getTitle() == null) {
            chapterText.setText("");
            progressText.setText("");
            return;
        }
        SubPartBean part = item.getPartBean();
        if (!isPlaying) {
            chapterText.setText(part.getTitle());
        }
        String progress;
        if (part.getListenPercent() == 0) {
            progress = isVideo ? "未观看" : "未收听";
        } else if (part.getListenPercent() >= 99) {
            progress = isVideo ? "已看完" : "已听完";
        } else {
            progress = (isVideo ? "已看：" : "已听：") + part.getListenPercent() + "%";
        }
        progressText.setText(buildPartStatusText(item, part, progress));
    }

    /**
     * Adds a charge label in front of the progress only for chargeable, unbought parts. The label
     * comes from the part, else from its list entry, else from a default; text after the first "·"
     * is dropped and the rest trimmed. Example: label "P · Q" with progress "已听：42%" gives
     * "P·已听：42%".
     */
    public final String buildPartStatusText(SubscribeBean item, SubPartBean part, String progress) {
        if (!isPartChargeable(item, part) || TextUtils.isEmpty(progress)) {
            return progress;
        }
        String chargeText = part == null ? "" : part.getPartChargeText();
        chargeText = firstNonEmpty(chargeText, getPartFieldValue(item, part, 3));
        if (TextUtils.isEmpty(chargeText)) {
            chargeText = "付费单集";
        }
        int separatorIndex = chargeText.indexOf("·");
        if (separatorIndex >= 0) {
            chargeText = chargeText.substring(0, separatorIndex).trim();
        }
        return chargeText + "·" + progress;
    }

    /**
     * Chargeable means isPartCharge "1" and isPartBuy "0", each taken from the part or, when empty
     * there, from its list entry. Example: empty part fields with a list entry of "1" and "0" give
     * true, while a part with isPartBuy "1" gives false whatever the list says.
     */
    public final boolean isPartChargeable(SubscribeBean item, SubPartBean part) {
        if (part == null) {
            return false;
        }
        String isPartCharge = firstNonEmpty(part.getIsPartCharge(), getPartFieldValue(item, part, 1));
        String isPartBuy = firstNonEmpty(part.getIsPartBuy(), getPartFieldValue(item, part, 2));
        return TextUtils.equals("1", isPartCharge) && TextUtils.equals("0", isPartBuy);
    }

    /**
     * Reads one charge field from the first list entry for which isSamePart holds: 1 is
     * isPartCharge, 2 is isPartBuy and 3 is partChargeText. Any other code, no match or a missing
     * list gives "", while a matching entry's own null value is returned as it is.
     */
    public final String getPartFieldValue(SubscribeBean item, SubPartBean part, int field) {
        if (item == null || part == null) {
            return "";
        }
        List<SubPartBean> parts = item.getArticleList();
        if (parts == null || parts.isEmpty()) {
            return "";
        }
        for (SubPartBean itemPart : parts) {
            if (!isSamePart(part, itemPart)) {
                continue;
            }
            if (field == 1) {
                return itemPart.getIsPartCharge();
            }
            if (field == 2) {
                return itemPart.getIsPartBuy();
            }
            if (field == 3) {
                return itemPart.getPartChargeText();
            }
        }
        return "";
    }

    /**
     * Article ids are compared first, then catalog ids; an empty id on the left never matches, so
     * two parts without ids are not the same.
     */
    public final boolean isSamePart(SubPartBean left, SubPartBean right) {
        if (left == null || right == null) {
            return false;
        }
        if (!TextUtils.isEmpty(left.getArticleId()) && TextUtils.equals(left.getArticleId(), right.getArticleId())) {
            return true;
        }
        return !TextUtils.isEmpty(left.getCatalogId()) && TextUtils.equals(left.getCatalogId(), right.getCatalogId());
    }

    /**
     * null and "" both count as empty.
     */
    public final String firstNonEmpty(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }

}
