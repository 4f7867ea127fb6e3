/*
 * Binds one row of an album list. bind fills the cover, author, title and subtitle, styles the
 * play button and VIP flag from purchase and VIP fields, and for audio items shows a playing
 * animation when the music service is playing this content. Each bind replaces playerDisposable
 * with a new RxBus subscription. Its handler, onPlayerStateChanged, updates the bean's SubPartBean
 * from player messages, redraws the play controls and refreshes the section text through
 * updateProgressText, which leaves the chapter title untouched while playing is true. unbind
 * disposes the subscription. Clicks on the chapter, progress, play button or root report the
 * layout position to ItemClickListener.
 */
package app.subscribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import app.common.CourseHelper;

import app.ui.list.ItemClickListener;

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PartListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Context context;
    public LinearLayout rootLayout, freeSignLayout, rightLayout, singleUpdateLayout;
    public TextView freeSignText, authorView, titleView, describeView, chapterView, progressView, singleUpdateText;
    public ImageView coverImage, videoIcon, podcastIcon, playingIcon;
    public RelativeLayout playerLayout, playButton;
    public AnimationDrawable playingAnimation;
    /**
     * isVideo holds the CourseHelper.isVideoType result. vipTagVisible records which styling
     * branch bind took. playing is true only while a player message has marked this row's section
     * as playing.
     */
    public boolean isVideo = false, vipTagVisible, playing = false;
    public ItemClickListener itemClickListener = null;
    public String vipType = "", extraText = "";
    public TextView vipFlagView;
    /**
     * The only live player-state subscription for this holder. bind replaces it and unbind
     * disposes it and sets it to null.
     */
    public Disposable playerDisposable;

    /**
     * The bean from the latest bind. The subscription lambda captures its own bean, so messages
     * always update the item that was bound when the subscription was made.
     */
    public FentaLioBean bean;

    public PartListViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        context = itemView.getContext();
        rootLayout = itemView.findViewById(R.id.root);
        freeSignLayout = itemView.findViewById(R.id.free_sign);
        freeSignText = itemView.findViewById(R.id.free_sign_tv);
        coverImage = itemView.findViewById(R.id.cover_iv);
        videoIcon = itemView.findViewById(R.id.video_ic);
        podcastIcon = itemView.findViewById(R.id.pod_cast_icon);
        authorView = itemView.findViewById(R.id.single_author);
        rightLayout = itemView.findViewById(R.id.right_layout);
        singleUpdateLayout = itemView.findViewById(R.id.single_update_layout);
        singleUpdateText = itemView.findViewById(R.id.single_update_tv);
        titleView = itemView.findViewById(R.id.title_tv);
        describeView = itemView.findViewById(R.id.describe_tv);
        chapterView = itemView.findViewById(R.id.chapter_tv);
        progressView = itemView.findViewById(R.id.progress_tv);
        playerLayout = itemView.findViewById(R.id.player_layout);
        playButton = itemView.findViewById(R.id.play_btn);
        playingIcon = itemView.findViewById(R.id.playing_iv);
        vipFlagView = itemView.findViewById(R.id.tv_vip_flag);

        this.itemClickListener = itemClickListener;
        // Cached once, because the playing icon keeps the same drawable. The cast needs that
        // drawable to be an AnimationDrawable, and every start and stop in bind checks it for
        // null.
        playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
    }

    @SuppressLint("SetTextI18n")
    public void bind(FentaLioBean articleBean, int pos) {
        // 是否为视频
        isVideo = CourseHelper.isVideoType(articleBean.getMediaTypeEn());
        // 封面
        String url = articleBean.getSmallBackgroundImg();
        RequestOptions imageOptions = new RequestOptions()
                .dontAnimate()
                .centerCrop()
                .placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED));
        GlideHelper.displayDrawable(context, coverImage, url, imageOptions);
        authorView.setText(articleBean.getAuthor());
        // The single-update strip is hidden on every bind.
        singleUpdateLayout.setVisibility(View.GONE);
        // A null or empty old VIP type becomes "", so vipType is never null.
        vipType = TextUtils.isEmpty(articleBean.getOldVipType()) ? "" : articleBean.getOldVipType();
        // limitFreeDay stays 0 unless the text is non-empty, not "0" and numeric; for example, "7"
        // gives 7, while "abc" is logged and gives 0.
        int limitFreeDay = 0;
        String dayVal = articleBean.getLimitFreeDay();
        try {
            if (!TextUtils.isEmpty(dayVal) && !TextUtils.equals("0", dayVal)) {
                limitFreeDay = Integer.parseInt(dayVal);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // limitFree needs isVipFree "1", isVipOnly not "1" and a non-empty vipType. otherPay needs
        // isVipOnly "1" and vipType "lixiangjia". Either one keeps a limited-free item out of the
        // first branch below.
        boolean limitFree = TextUtils.equals("1", articleBean.getIsVipFree()) && !TextUtils.equals("1", articleBean.getIsVipOnly()) && !TextUtils.isEmpty(articleBean.getVipType());
        boolean otherPay = TextUtils.equals("1", articleBean.getIsVipOnly()) && TextUtils.equals("lixiangjia", articleBean.getVipType());

        // First branch: purchased, type "free", or limited free with a positive day count while
        // neither limitFree nor otherPay holds. For example, isLimitFree "1", limitFreeDay "3" and
        // isVipFree "0" land here. Second branch: free for a VIP type. Everything else sets
        // vipTagVisible and the grey flag style.
        if (1 == articleBean.getIsPurchased() || TextUtils.equals("free", articleBean.getType()) ||
                (TextUtils.equals("1", articleBean.getIsLimitFree()) && limitFreeDay > 0 && !limitFree && !otherPay)) {
            vipTagVisible = false;
            playButton.setBackgroundResource(R.drawable.sub_play_btn);
        } else if (TextUtils.equals("1", articleBean.getIsVipFree()) && !TextUtils.isEmpty(articleBean.getVipType())) {
            vipTagVisible = false;
            playButton.setBackgroundResource(R.drawable.sub_play_btn);
            vipFlagView.setBackgroundResource(R.drawable.shape_corner_cfbd8c_dp1);
            vipFlagView.setTextColor(app.common.ResourceUtils.getColor(R.color.white));
        } else {
            vipTagVisible = true;
            vipFlagView.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
            vipFlagView.setBackgroundResource(R.drawable.shape_corner_e4e8ea_dp1);
        }
        // 标题
        titleView.setText(articleBean.getDataTitle());
        String describe = articleBean.getSubTitle();

        describeView.setText(describe);
        // 付费标签
        vipFlagView.setVisibility(View.GONE);
        describeView.setVisibility(View.VISIBLE);
        // Podcast content always shows the podcast badge and hides the video badge. Other content
        // shows the video badge only for video items.
        if (!AppContext.getInstance().isPodcastContent(articleBean.getContentId())) {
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
        // Video rows hide the player area. Audio rows show the playing animation only when the
        // service reports playing and MainActivity's current content id and type ("0") match this
        // item. A missing service means idle.
        if (isVideo) {
            playerLayout.setVisibility(View.GONE);
        } else {
            playerLayout.setVisibility(View.VISIBLE);
            MediabBrowserListener helper = MusicManager.getInstance().getService();
            if (null != helper) {
                if (helper.isPlaying() && TextUtils.equals(MainActivity.playerContentId, articleBean.getContentId()) && TextUtils.equals("0", MainActivity.playerContentType)) {
                    if (null != playingAnimation && !playingAnimation.isRunning()) {
                        playingAnimation.start();
                    }
                    playingIcon.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                } else {
                    playingIcon.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    if (null != playingAnimation && playingAnimation.isRunning()) {
                        playingAnimation.stop();
                    }
                }
            } else {
                playingIcon.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (null != playingAnimation && playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
            }

        }

        // Cleared before updateProgressText so that the chapter title is written. Messages from
        // the new subscription set playing again.
        playing = false;
        updateProgressText(articleBean);

        this.bean = articleBean;
        chapterView.setOnClickListener(this);
        progressView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);

        // Disposing before subscribing keeps one subscription per holder, so a recycled row stops
        // following its previous item.
        if (playerDisposable != null) {
            playerDisposable.dispose();
        }

        playerDisposable = RxBus.getInstance().toObservable(1, UpdataPlayerStateMsg.class)
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> onPlayerStateChanged(articleBean, msg));

    }

    /**
     * Setting the field to null lets the next bind subscribe without disposing anything.
     */
    public void unbind() {
        if (playerDisposable != null && !playerDisposable.isDisposed()) {
            playerDisposable.dispose();
        }
        playerDisposable = null;
    }

    /**
     * 更新小节信息
     *
     * @param bean     小节信息
     * @param playMsg 播放状态信息
     */
    public final void updatePartState(SubPartBean bean, UpdataPlayerStateMsg playMsg) {
        // Copies only the charge flags and the charge text from the message. A null argument makes
        // the call do nothing.
        if (bean != null && playMsg != null) {
            bean.setIsPartCharge(playMsg.getIsPartCharge());
            bean.setIsPartBuy(playMsg.getIsPartBuy());
            bean.setPartChargeText(playMsg.getPartChargeText());
        }
    }

    /**
     * Used when the player reports another section of the same content. The row's section takes on
     * the message's article, catalog, title and percent, with a negative percent clamped to 0 (for
     * example, -1 becomes 0).
     */
    public final void applyMessageToPart(FentaLioBean item, UpdataPlayerStateMsg msg) {
        if (item == null || msg == null || item.getPartBean() == null) {
            return;
        }
        SubPartBean part = item.getPartBean();
        part.setArticleId(msg.getArticleId());
        part.setCatalogId(msg.getCatalogId());
        part.setTitle(msg.getArticleName());
        part.setListenPercent(Math.max(0, msg.getPercent()));
        updatePartState(part, msg);
    }

    /**
     * With no part or no part title, both texts are cleared. While playing, only the progress text
     * is rewritten.
     */
    public final void updateProgressText(FentaLioBean item) {
        if (item == null || item.getPartBean() == null || item.getPartBean().getTitle() == null) {
            chapterView.setText("");
            progressView.setText("");
            return;
        }
        SubPartBean part = item.getPartBean();
        if (!playing) {
            chapterView.setText(part.getTitle());
        }
        String progress;
        // A value of 0 gives the "not started" text and 98 or more gives the finished text.
        // Anything between shows the percent; for example, 45 on audio gives "已听：45%".
        if (part.getListenPercent() == 0) {
            progress = isVideo ? "未观看" : "未收听";
        } else if (part.getListenPercent() >= 98) {
            progress = isVideo ? "已看完" : "已听完";
        } else {
            progress = isVideo ? ("已看：" + part.getListenPercent() + "%") : ("已听：" + part.getListenPercent() + "%");
        }
        progressView.setText(decorateChargeText(part, progress));
    }

    /**
     * A part counts as locked when it is charged ("1") and not bought ("0"). A null part is never
     * locked.
     */
    public final boolean isPartLocked(SubPartBean part) {
        return part != null && TextUtils.equals("1", part.getIsPartCharge()) && TextUtils.equals("0", part.getIsPartBuy());
    }

    /**
     * For a locked part with non-empty base text, the charge label is put in front of the base.
     * The label is cut at its first "·" and trimmed, and "付费单集" is used when it is empty. For
     * example, "付费 · 2元" with "已听完" gives "付费·已听完". All other cases return the base unchanged.
     */
    public final String decorateChargeText(SubPartBean part, String base) {
        if (isPartLocked(part) && !TextUtils.isEmpty(base)) {
            String chargeText = part.getPartChargeText();
            if (TextUtils.isEmpty(chargeText)) {
                chargeText = "付费单集";
            }
            int idx = chargeText.indexOf("·");
            if (idx >= 0) {
                chargeText = chargeText.substring(0, idx).trim();
            }
            return chargeText + "·" + base;
        }
        return base;
    }

    /**
     * 处理小节跟随播放状态变化
     */
    private void onPlayerStateChanged(FentaLioBean item, UpdataPlayerStateMsg playMsg) throws Exception {
        // The full path needs a content id, an article id and a cached animation. Any other
        // message resets the row to idle and refreshes the text.
        if (playMsg != null && playMsg.getContentId() != null && playMsg.getArticleId() != null && playingAnimation != null) {
            // This re-reads the icon's drawable rather than using playingAnimation. Starting and
            // stopping it is wrapped so that a failure is logged instead of ending the
            // subscription.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            // 判断是否为当前专辑
            if (playMsg.getContentId().equals(item.getContentId()) && TextUtils.equals("0", playMsg.getContentType())) {
                // Same content and same section: a positive percent replaces the stored one (0 or
                // less keeps it), and the charge state is updated. Only Player_Playing shows the
                // animation; every other state shows the play button.
                if (item.getPartBean() != null && playMsg.getArticleId().equals(item.getPartBean().getArticleId())) {
                    if (playMsg.getPercent() > 0) {
                        item.getPartBean().setListenPercent(playMsg.getPercent());
                    }
                    updatePartState(item.getPartBean(), playMsg);

                    if (playMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                        playing = true;
                        playButton.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                        try {
                            animationDrawable.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        playing = false;
                        playButton.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.GONE);
                        try {
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Runs after playing is set, so that while playing the chapter title stays as
                    // it was.
                    updateProgressText(item);

                } else {
                    // Same content but another section: the row switches to the section named in
                    // the message and shows idle, since a message for a non-matching section is
                    // never treated as playing this row.
                    applyMessageToPart(item, playMsg);
                    playing = false;
                    playButton.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    try {
                        if (animationDrawable.isRunning()) {
                            animationDrawable.stop();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updateProgressText(item);
                }
            } else {
                // A message for other content, or for a content type other than "0", sets this row
                // to idle.
                playing = false;
                playButton.setVisibility(View.VISIBLE);
                playingIcon.setVisibility(View.GONE);
                try {
                    if (animationDrawable.isRunning()) {
                        animationDrawable.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                updateProgressText(item);
            }
        } else {
            playButton.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            playingAnimation.stop();
            updateProgressText(item);
            playing = false;
        }
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            // Only the view and its current layout position are passed. Listeners tell the
            // chapter, progress, play button and root apart by the view.
            itemClickListener.onItemClick(v, getLayoutPosition());
        }
    }

}
