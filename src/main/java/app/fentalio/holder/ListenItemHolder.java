/*
 * Binds one list item to a row that shows its cover, author, title, unread-update count, pay or
 * free styling, an audio play button or playing animation, and the current episode's title and
 * listen progress. bind fills the views from the bean and asks the music service once for the
 * initial playing state. It then subscribes to player-state messages on the RxBus, and each
 * message reaches updatePlayerState on the main thread, which edits the bean's part data and
 * redraws through refreshProgressText. The fields isPlaying and isVideo are shared by bind, the
 * bus callback and refreshProgressText, so bind sets both before it calls refreshProgressText.
 * Clicks on the row's clickable views report the row's layout position to the listener.
 */
package app.fentalio.holder;

import app.util.ScreenUtils2;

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

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.event.UpdataPlayerStateMsg;
import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.SubPartBean;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.MediabBrowserListener;

import app.ui.list.ItemClickListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.common.CourseHelper;
import app.common.ResourceUtils;

public class ListenItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public Context context;
    public ItemClickListener listener;
    /**
     * Holds the current bus subscription; bind disposes it before subscribing again, so a recycled
     * holder follows only the bean it was last bound to.
     */
    public Disposable playerDisposable;

    public LinearLayout rootLayout;

    public LinearLayout freeSignLayout;
    /**
     * 免费 和 限时免费文字
     */
    public TextView freeSignText;
    public ImageView coverImage;
    public ImageView videoIcon;
    public TextView singleAuthorView;

    public LinearLayout rightLayout;
    public LinearLayout singleUpdateLayout;
    public TextView singleUpdateText;
    public TextView titleView;
    public TextView describeView;
    public TextView chapterView;
    public TextView progressView;

    public RelativeLayout playerLayout;
    public RelativeLayout playButton;
    public ImageView playingIcon;

    public TextView vipFlagView;
    /**
     * 是否显示限时免费
     */
    public boolean showFreeTag;

    /**
     * 是否有VIP type
     */
    public String oldVipType = "";

    public String placeholderText = "";

    public View editLayout;
    public ImageView editIcon;



    /**
     * Set by bind from the media type; video rows hide the audio controls, and refreshProgressText
     * uses it to choose watch or listen wording.
     */
    public boolean isVideo = false;
    /**
     * 是否正在播放
     */
    public boolean isPlaying = false;

    /**
     * 播放动画
     */
    public AnimationDrawable playingAnimation;
    public FentaLioBean bean;

    /**
     * Each child view is looked up once here. A null icon drawable leaves playingAnimation null,
     * which later code checks; a drawable of another type makes the cast throw ClassCastException.
     */
    public ListenItemHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.context=itemView.getContext();
        rootLayout = itemView.findViewById(R.id.root);
        freeSignLayout = itemView.findViewById(R.id.free_sign);
        freeSignText = itemView.findViewById(R.id.free_sign_tv);
        coverImage = itemView.findViewById(R.id.cover_iv);
        videoIcon = itemView.findViewById(R.id.video_ic);
        singleAuthorView = itemView.findViewById(R.id.single_author);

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
        editLayout = itemView.findViewById(R.id.rp_edit_layout);
        editIcon = itemView.findViewById(R.id.rp_edit_ic);
        this.listener=listener;
        playingAnimation= (AnimationDrawable) playingIcon.getDrawable();
    }

    @SuppressLint("SetTextI18n")
    public void bind(FentaLioBean bean, int position) {
        // Outside edit mode the bean's selection is cleared, so an item leaves edit mode
        // unselected.
        if (bean.isEdit()){
            if(bean.isSelect()){
                editIcon.setImageResource(R.drawable.new_checkbox_true);
            }else{
                editIcon.setImageResource(R.drawable.ic_checkbox_false);
            }
            editLayout.setVisibility(View.VISIBLE);
        }else{
            editLayout.setVisibility(View.GONE);
            bean.setSelect(false);
            editIcon.setImageResource(R.drawable.ic_checkbox_false);
        }

        // Reset on every bind because holders are recycled; for audio rows the service check below
        // may set it to true again.
        isVideo = CourseHelper.isVideoType(bean.getMediaTypeEn());
        isPlaying = false;
        String type = bean.getType();
        String isVipFree = bean.getIsVipFree();
        String vipType = bean.getVipType();
        String isVipOnly = bean.getIsVipOnly();
        // The purchased flag is kept under this name; a value of 1 selects the free-style branch
        // below.
        int isLimitFree = bean.getIsPurchased();
        GlideHelper.displayDrawable(context,coverImage,bean.getSmallBackgroundImg(),new RequestOptions().dontAnimate().centerCrop().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
        singleAuthorView.setText(bean.getAuthor());
        if (bean.getUnReadNum() != 0) {
            singleUpdateLayout.setVisibility(View.VISIBLE);
            singleUpdateText.setText(bean.getUnReadNum() + "个更新");
        } else {
            singleUpdateLayout.setVisibility(View.GONE);
        }
        // Normalized so the field is never null, only empty.
        oldVipType = TextUtils.isEmpty(bean.getOldVipType()) ? "" : bean.getOldVipType();

        String strLimitFreeDay = bean.getLimitFreeDay();
        // A missing, "0" or non-numeric day count gives 0. For example "7" gives 7, while "abc" is
        // logged and stays 0.
        int limitFreeDay = 0;
        try{
             limitFreeDay = TextUtils.isEmpty(strLimitFreeDay) || TextUtils.equals("0",strLimitFreeDay)? 0 : Integer.parseInt(strLimitFreeDay);
        }catch(NumberFormatException e){
            e.printStackTrace();
        }
        // isVipType needs the VIP-free flag "1", a VIP-only flag other than "1" and a non-empty
        // vipType. isVipOnlyTag needs the VIP-only flag "1" and vipType exactly "lixiangjia".
        boolean isVipType= TextUtils.equals("1",isVipFree) && !TextUtils.equals("1",isVipOnly) && !TextUtils.isEmpty(vipType);
        boolean isVipOnlyTag = TextUtils.equals("1",isVipOnly) && TextUtils.equals("lixiangjia",vipType);

        /**
         * 已购买、免费或限时免费（非会员内容）
         */
        if(1 == isLimitFree || TextUtils.equals("free", type)
                || (TextUtils.equals("1", bean.getIsLimitFree()) && limitFreeDay > 0 && !isVipType && !isVipOnlyTag)) {

            // Reached when the item is purchased, has type "free", or has the limited-free flag
            // "1" with days left while being neither VIP-free nor VIP-only. For example, flag "1"
            // with limitFreeDay 3 and an empty vipType lands here.
            showFreeTag = false;
            playButton.setBackgroundResource(R.drawable.sub_play_btn);

        }else if(TextUtils.equals("1",isVipFree) && !TextUtils.isEmpty(vipType)){ //会员免费
            showFreeTag = false;
            playButton.setBackgroundResource(R.drawable.sub_play_btn);
            // These colors only style the flag; vipFlagView is set to GONE further down in bind
            // whichever branch ran.
            vipFlagView.setBackgroundResource(R.drawable.shape_corner_cfbd8c_dp1);
            vipFlagView.setTextColor(ResourceUtils.getColor(R.color.white));
        }else{
            // Of the three branches, only this one sets showFreeTag to true.
            showFreeTag = true;
            vipFlagView.setTextColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
            vipFlagView.setBackgroundResource(R.drawable.shape_corner_e4e8ea_dp1);
        }
        titleView.setText(bean.getDataTitle());

        describeView.setText(bean.getSubTitle());
        // For every row the VIP flag is hidden and the subtitle is shown.
        vipFlagView.setVisibility(View.GONE);
        describeView.setVisibility(View.VISIBLE);
        if (isVideo) {
            //视频情况
            videoIcon.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.GONE);
        } else {
            //音频情况
            videoIcon.setVisibility(View.GONE);
            playerLayout.setVisibility(View.VISIBLE);
            // The service can be null, and then the row shows the play button with the animation
            // stopped.
            MediabBrowserListener playService = MusicManager.getInstance().getService();
            if(playService != null) {
                // The field isPlaying records whether this row shows as playing: only when the
                // service plays, the content id matches and the type is "0". The article id is
                // not compared here.
                isPlaying = playService.isPlaying() && TextUtils.equals(MainActivity.playerContentId, bean.getContentId()) && TextUtils.equals("0", MainActivity.playerContentType);
                if (isPlaying) {
                    // The animation is started only when it is not already running, so rebinding a
                    // playing row does not restart it.
                    if (playingAnimation!=null && !playingAnimation.isRunning()) {
                        playingAnimation.start();
                    }
                    playingIcon.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                } else {
                    playingIcon.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    if (playingAnimation!=null && playingAnimation.isRunning()) {
                        playingAnimation.stop();
                    }
                }
            }else{
                playingIcon.setVisibility(View.GONE);
                playButton.setVisibility(View.VISIBLE);
                if (playingAnimation!=null && playingAnimation.isRunning()) {
                    playingAnimation.stop();
                }
            }
        }
        // Runs after isVideo and isPlaying are set, because it reads both.
        refreshProgressText(bean);

        // Only position 0 gets a 10dp top margin. Other rows are set to 0 explicitly because a
        // recycled view keeps its earlier layout params.
        RecyclerView.LayoutParams rLayoutParams = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
        if (position == 0) {
            rLayoutParams.topMargin = ScreenUtils2.dpToPxInt(10);
        } else {
            rLayoutParams.topMargin = 0;
        }
        rootLayout.setLayoutParams(rLayoutParams);
        this.bean=bean;
        coverImage.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        chapterView.setOnClickListener(this);
        progressView.setOnClickListener(this);
        playButton.setOnClickListener(this);
        itemView.setOnClickListener(this);
        //防止重复添加监听，故先dispose一次
        if(playerDisposable!=null) {
            playerDisposable.dispose();
        }
        // The callback captures this bind's bean. With BackpressureStrategy.DROP, messages that
        // arrive while the main-thread consumer has no outstanding request are discarded.
        playerDisposable = RxBus.getInstance()
                .toObservable(1, UpdataPlayerStateMsg.class)
                //使用Flowable上游来控制
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<UpdataPlayerStateMsg>() {
                    @Override
                    public void accept(UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
                        updatePlayerState(bean, updataPlayerStateMsg);
                    }
                });
    }
    /**
     * 更新播放状态
     *
     * @param updataPlayerStateMsg
     */
    private void updatePlayerState(FentaLioBean bean, UpdataPlayerStateMsg updataPlayerStateMsg) throws Exception {
        // A message for the bound content id with content type "0" updates the row. If its article
        // id matches the bean's current part, the row takes the message's percent and charge state
        // and shows the animation or the play button according to the state. Otherwise
        // applyPartProgress moves the part to the message's episode. A message for other content
        // only resets a row that was playing. A null message, one missing either id, or a null
        // playingAnimation goes to the last branch.
        if (updataPlayerStateMsg != null
                && updataPlayerStateMsg.getContentId() != null
                && updataPlayerStateMsg.getArticleId() != null
                && playingAnimation!=null) {
            // The drawable is read again from the icon here rather than taken from the field.
            AnimationDrawable animationDrawable = (AnimationDrawable) playingIcon.getDrawable();
            if (updataPlayerStateMsg.getContentId().equals(bean.getContentId())
                    && TextUtils.equals("0", updataPlayerStateMsg.getContentType())) {
                //播放的是同一条专辑

                if(bean.getPartBean() != null && updataPlayerStateMsg.getArticleId().equals(bean.getPartBean().getArticleId())){
                    // A percent of 0 or less keeps the stored progress; for example, a message
                    // with percent 0 leaves a stored 40 unchanged.
                    if (updataPlayerStateMsg.getPercent() > 0) {
                        bean.getPartBean().setListenPercent(updataPlayerStateMsg.getPercent());
                    }
                    applyPartState(bean.getPartBean(), updataPlayerStateMsg);
                    if(updataPlayerStateMsg.getState() == UpdataPlayerStateMsg.Type.Player_Playing) {
                        isPlaying = true;
                        playButton.setVisibility(View.GONE);
                        playingIcon.setVisibility(View.VISIBLE);
                        animationDrawable.start();
                    } else {
                        isPlaying = false;
                        playButton.setVisibility(View.VISIBLE);
                        playingIcon.setVisibility(View.GONE);
                        animationDrawable.stop();
                    }
                    if(!isPlaying && animationDrawable.isRunning()) {
                    }else if(isPlaying && !animationDrawable.isRunning()) {
                    }
                    refreshProgressText(bean);
                }else{
                    // Same content but another episode, so the row switches its part to that
                    // episode and redraws its title and progress.
                    applyPartProgress(bean, updataPlayerStateMsg);
                    refreshProgressText(bean);
                }
            } else {
                //播放了其他内容的单集
                if(isPlaying) {
                    // The chapter title is restored here because refreshProgressText leaves it
                    // unchanged while isPlaying is true.
                    playButton.setVisibility(View.VISIBLE);
                    playingIcon.setVisibility(View.GONE);
                    animationDrawable.stop();
                    if (bean.getPartBean() != null) {
                        chapterView.setText(bean.getPartBean().getTitle());
                    }
                    isPlaying = false;
                }
            }
        }else{
            playButton.setVisibility(View.VISIBLE);
            playingIcon.setVisibility(View.GONE);
            playingAnimation.stop();
            chapterView.setText(bean.getPartBean().getTitle());
            isPlaying = false;
        }
    }

    /**
     * Adds a charge prefix only for a locked part with a non-empty progress label. The charge text
     * falls back to a default when empty and is cut at its first "·" and trimmed; for example,
     * "Paid · trial" with label L gives "Paid·L".
     */
    public final String withChargeLabel(SubPartBean part, String progressLabel) {
        if (!isPartLocked(part) || TextUtils.isEmpty(progressLabel)) {
            return progressLabel;
        }
        String chargeText = part.getPartChargeText();
        if (TextUtils.isEmpty(chargeText)) {
            chargeText = "付费单集";
        }
        int separatorIndex = chargeText.indexOf("·");
        if (separatorIndex >= 0) {
            chargeText = chargeText.substring(0, separatorIndex).trim();
        }
        return chargeText + "·" + progressLabel;
    }

    /**
     * A part counts as locked when its charge flag is "1" and its bought flag is "0"; a null part
     * is never locked.
     */
    public final boolean isPartLocked(SubPartBean part) {
        return part != null
                && TextUtils.equals("1", part.getIsPartCharge())
                && TextUtils.equals("0", part.getIsPartBuy());
    }

    /**
     * Copies the three charge fields from the message onto the part, so the next withChargeLabel
     * call reflects them. A null part or a null message leaves everything unchanged.
     */
    public final void applyPartState(SubPartBean part, UpdataPlayerStateMsg updataPlayerStateMsg) {
        if (part == null || updataPlayerStateMsg == null) {
            return;
        }
        part.setIsPartCharge(updataPlayerStateMsg.getIsPartCharge());
        part.setIsPartBuy(updataPlayerStateMsg.getIsPartBuy());
        part.setPartChargeText(updataPlayerStateMsg.getPartChargeText());
    }

    /**
     * Points the part at the message's article, catalog and title, clamps a negative percent to 0
     * and copies the charge state. It does nothing without a bean, a message or a part.
     */
    public final void applyPartProgress(FentaLioBean bean, UpdataPlayerStateMsg updataPlayerStateMsg) {
        if (bean == null || updataPlayerStateMsg == null || bean.getPartBean() == null) {
            return;
        }
        SubPartBean part = bean.getPartBean();
        part.setArticleId(updataPlayerStateMsg.getArticleId());
        part.setCatalogId(updataPlayerStateMsg.getCatalogId());
        part.setTitle(updataPlayerStateMsg.getArticleName());
        part.setListenPercent(Math.max(0, updataPlayerStateMsg.getPercent()));
        applyPartState(part, updataPlayerStateMsg);
    }

    /**
     * While isPlaying is true the chapter title is left as it is. Percent 0 gives the not-started
     * text, 95 or more gives the finished text, and anything between gives for example "已听：40%"
     * for audio at 40. Without a part or a part title, both views are cleared.
     */
    public final void refreshProgressText(FentaLioBean bean) {
        if (bean != null && bean.getPartBean() != null && bean.getPartBean().getTitle() != null) {
            SubPartBean partBean = bean.getPartBean();
            if(!isPlaying) {
                chapterView.setText(partBean.getTitle());
            }
            String progressLabel;
            if (partBean.getListenPercent() == 0) {
                progressLabel = isVideo ? "未观看" : "未收听";
            } else if (partBean.getListenPercent() >= 95) {
                progressLabel = isVideo ? "已看完" : "已听完";
            } else {
                progressLabel = isVideo ? "已看：" + partBean.getListenPercent() + "%" : "已听：" + partBean.getListenPercent() + "%";
            }
            progressView.setText(withChargeLabel(partBean, progressLabel));
        } else {
            chapterView.setText("");
            progressView.setText("");
        }
    }

    /**
     * Whichever view was clicked, the listener receives that view together with the holder's
     * current layout position.
     */
    @Override
    public void onClick(View v) {
        if (listener!=null){
            listener.onItemClick(v,getLayoutPosition());
        }
    }
}
