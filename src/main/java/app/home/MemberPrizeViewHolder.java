/*
 * Drives the home card for a member lottery campaign. bind() reads the first prize entry of a
 * HomePageBean and picks a status message from its counter and join flag. It shows up to three
 * avatars from the entry's top-lottery list, wires the tap targets to the campaign and lottery
 * pages, and starts a countdown. The countdown renders the counter once, then subscribes to a Long
 * stream from RxBus and redraws hour, minute and second on the main thread. The close button saves
 * a preference flag and reports the bound position and model id to the stored TabSelectListener.
 */
package app.home;

import app.card.TabSelectListener;
import app.util.ClickDebouncer;
import app.util.CountdownTimer;
import app.util.AppPrefs;

import app.router.WebViewHelper;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.entity.LotteryTopBean;
import com.elrelor.android.entity.MemberTimePrize;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 会员抽奖模块ViewHolder
 * 用于显示首页的会员抽奖卡片
 */
@SuppressLint("NonConstantResourceId")
public class MemberPrizeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views of the member lottery card. The countdown subscription started in bind() stays alive
     * until the next bind with a prize entry or release() disposes it.
     */
    public Context context;
    public View root;

    // 背景图
    public ImageView bgImage;

    // 倒计时控件
    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;
    public TextView prizeResultTip;

    // 头像和提示
    public View headerMembers;
    public TextView holderText;
    public ImageView avatar0;
    public ImageView avatar1;
    public ImageView avatar2;
    public TextView prizeTip;
    public ImageView closeButton;
    public View prizeTipArrow;
    public View bottomBg;

    // 倒计时相关
    public Disposable countdownDisposable;
    /**
     * Replaced on every bind and read only by the close handler. After release() nulls it, a close
     * tap still saves the preference but reports nothing.
     */
    public TabSelectListener listener;

    public MemberPrizeViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        root = itemView.findViewById(R.id.root);
        bgImage = itemView.findViewById(R.id.img_bg);

        // 初始化倒计时控件
        hourText = itemView.findViewById(R.id.tv_hour);
        minuteText = itemView.findViewById(R.id.tv_minute);
        secondText = itemView.findViewById(R.id.tv_second);
        prizeResultTip = itemView.findViewById(R.id.tv_prize_result_tip);

        // 初始化头像和提示控件
        headerMembers = itemView.findViewById(R.id.fl_header_members);
        holderText = itemView.findViewById(R.id.tv_holder);
        avatar0 = itemView.findViewById(R.id.img0);
        avatar1 = itemView.findViewById(R.id.img1);
        avatar2 = itemView.findViewById(R.id.img2);
        prizeTip = itemView.findViewById(R.id.tv_prize_tip);
        closeButton = itemView.findViewById(R.id.iv_close);
        prizeTipArrow = itemView.findViewById(R.id.tv_prize_tip_arrow_right);
        bottomBg = itemView.findViewById(R.id.bottom_bg_view);
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth() {
        // Width in pixels of the current display, taken from the context's display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 绑定数据
     */
    @SuppressLint("SetTextI18n")
    public void bind(HomePageBean item, int position, TabSelectListener listen) {
        // The listener is stored before the list check, so it is replaced even when the bean has
        // no prize entry and nothing else is rebound.
        listener = listen;

        List<MemberTimePrize> homePrizeList = item.getHomePrizeList();

        // With a null or empty prize list, every view keeps what the previous bind left, and any
        // running countdown subscription stays alive.
        if (homePrizeList != null && !homePrizeList.isEmpty()) {

            MemberTimePrize model = homePrizeList.get(0);

            // Only the first prize entry is used; if it is null, the card is also left as it was.
            if (model == null) return;

            // 获取倒计时时间
            String carjDays = model.getCounter();

            List<LotteryTopBean> lotteryTopList = model.getLotteryTop();

            // hideText is true only when the join flag is exactly "1". It decides both which
            // message is chosen and whether that message is underlined.
            boolean hideText = TextUtils.equals("1",model.getIsJoin());

            // Three messages in priority order: a counter of "-1" wins over the join flag, then a
            // user who has not joined, then a user who has.
            String rewardText;

            //【-1】活动结束
            if (TextUtils.equals("-1",carjDays)){
                rewardText = "\u6d3b\u52a8\u5df2\u7ed3\u675f\uff0c\u8bf7\u4e2d\u5956\u7528\u6237\u53ca\u65f6\u8054\u7cfb\u5ba2\u670d";
            }else if (!hideText){
                //【0】用户没有领取过
                rewardText = "\u52a0\u5165/\u7eed\u8d39\u4f1a\u5458\uff0c\u53c2\u4e0e\u514d\u5355\u62bd\u5956";
            }else {
                //【1】用户领取过最新一期
                rewardText = "\u4f60\u5df2\u53c2\u4e0e\u672c\u8f6e\u62bd\u5956\uff0c\u8bf7\u53ca\u65f6\u5173\u6ce8\u4e2d\u5956\u4fe1\u606f";
            }

            SpannableString sparesRewardText = new SpannableString(rewardText);
            // The underline follows hideText alone, so the ended-campaign message is also
            // underlined when the user has not joined.
            if (!hideText){
                // 设置样式
                sparesRewardText.setSpan(new UnderlineSpan(), 0, rewardText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            prizeResultTip.setText(sparesRewardText);
            // The tip label is the same fixed text on every bind.
            prizeTip.setText("\u5e74\u5ea6\u4f1a\u5458\u514d\u5355\u7528\u6237");

            // With no top entries, the whole avatar group and each avatar are hidden.
            if (lotteryTopList == null || lotteryTopList.isEmpty()) {
                headerMembers.setVisibility(View.GONE);
                avatar0.setVisibility(View.GONE);
                avatar1.setVisibility(View.GONE);
                avatar2.setVisibility(View.GONE);
            } else {
                // Avatars are filled by count. With 2 entries, avatar0 and avatar1 load and
                // avatar2 is hidden; entries past the third are ignored.
                int lotteryCount = lotteryTopList.size();
                // 加载头像
                if (lotteryCount >= 1) {
                    LotteryTopBean topBean1 = lotteryTopList.get(0);
                    // An empty avatar URL shows the default avatar drawable instead of starting a
                    // Glide load.
                    if(!TextUtils.isEmpty(topBean1.getAvatarUrl())){
                        GlideHelper.displayDrawable(context, avatar0, topBean1.getAvatarUrl(),
                                new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    }else {
                        avatar0.setImageResource(R.drawable.ic_default_avatar);
                    }
                    avatar0.setVisibility(View.VISIBLE);
                }

                if (lotteryCount >= 2) {
                    LotteryTopBean topBean2 = lotteryTopList.get(1);
                    if(!TextUtils.isEmpty(topBean2.getAvatarUrl())){
                        GlideHelper.displayDrawable(context, avatar1, topBean2.getAvatarUrl(),
                                new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    }else {
                        avatar1.setImageResource(R.drawable.ic_default_avatar);
                    }
                    avatar1.setVisibility(View.VISIBLE);
                } else {
                    avatar1.setVisibility(View.GONE);
                }

                if (lotteryCount >= 3) {
                    LotteryTopBean topBean3 = lotteryTopList.get(2);
                    if(!TextUtils.isEmpty(topBean3.getAvatarUrl())){
                        GlideHelper.displayDrawable(context, avatar2, topBean3.getAvatarUrl(),
                                new com.bumptech.glide.request.RequestOptions().dontAnimate().centerCrop().placeholder(app.common.ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));
                    }else {
                        avatar2.setImageResource(R.drawable.ic_default_avatar);
                    }
                    avatar2.setVisibility(View.VISIBLE);
                } else {
                    avatar2.setVisibility(View.GONE);
                }

                headerMembers.setVisibility(View.VISIBLE);
            }

            // 打开链接
            bgImage.setOnClickListener(v -> onBackgroundClick(item, model, v));
            // The background opens the prize's activity URL, while the avatar group, tip, arrow
            // and bottom area all open its lottery URL.
            headerMembers.setOnClickListener(v -> onHeaderMembersClick(item, model, v));
            prizeTip.setOnClickListener(v -> onPrizeTipClick(item, model, v));
            prizeTipArrow.setOnClickListener(v -> onPrizeTipArrowClick(item, model, v));
            bottomBg.setOnClickListener(v -> onBottomBgClick(item, model, v));
            // modelId is read at bind time, so the close handler reports the id of this bind's
            // bean together with this bind's position.
            String modelId = item.getModelId();
            closeButton.setOnClickListener(v -> onCloseClick(position, modelId, v));

            // 启动倒计时
            if (countdownDisposable != null) countdownDisposable.dispose();
            // A countdown runs only for a counter that is non-empty, not "0" and contains no minus
            // sign; other values, such as "0" or "-1", show 0 in all three fields. The counter
            // must be a whole number, or Long.parseLong throws.
            if (!TextUtils.isEmpty(carjDays) && !TextUtils.equals("0", carjDays) && !carjDays.contains("-") && !TextUtils.equals("-1",carjDays) ){

                // The counter is in seconds: "3725" becomes 3,725,000 ms, which the CountdownTimer
                // formatters split into hour, minute and second text.
                long millisUntilFinished = Long.parseLong(carjDays) * 1000;
                // 初始渲染倒计时
                String initialHour = CountdownTimer.formatHours(millisUntilFinished);
                hourText.setText(initialHour);
                String initialMinute = CountdownTimer.formatMinutes(millisUntilFinished);
                minuteText.setText(initialMinute);
                String initialSecond = CountdownTimer.formatSeconds(millisUntilFinished);
                secondText.setText(initialSecond);

                // 启动RxBus订阅，更新倒计时UI
                // 仅当剩余时间≥1秒时启动订阅
                if (millisUntilFinished >= 1000L) {
                    // Overwrites countdownDisposable; the previous one was disposed above.
                    startCountdown();
                }
            } else {
                // 无效时间或已结束，直接显示默认值
                hourText.setText("0");
                minuteText.setText("0");
                secondText.setText("0");
            }

        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Disposes only a subscription that is still live, then drops the reference. A second call
        // finds null and only clears the fields again.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
        listener = null;
    }

    /**
     * 更新倒计时UI
     *
     * @param millisUntilFinished 剩余毫秒
     */
    @SuppressLint("SetTextI18n")
    public final void updateCountdown(Long millisUntilFinished) {
        // A null event value counts as 0, so it shows zeros.
        long millis = (millisUntilFinished != null) ? millisUntilFinished : 0L;

        // 只有≥1秒时才更新文字
        if (millis >= 1000L) {
            // Each TextView is null-checked, so an update still runs if the layout lacks one of
            // the fields. Values under one second, including negative ones, take the zero branch
            // below.
            String hour = CountdownTimer.formatHours(millis);
            if (hourText != null) {
                hourText.setText(hour);
            }

            String minute = CountdownTimer.formatMinutes(millis);
            if (minuteText != null) {
                minuteText.setText(minute);
            }

            String second = CountdownTimer.formatSeconds(millis);
            if (secondText != null) {
                secondText.setText(second);
            }
        } else {
            // 剩余时间<1秒时显示0
            if (hourText != null) {
                hourText.setText("0");
            }
            if (minuteText != null) {
                minuteText.setText("0");
            }
            if (secondText != null) {
                secondText.setText("0");
            }
        }
    }

    /**
     * 启动RxBus倒计时订阅
     */
    @SuppressLint("CheckResult")
    public void startCountdown() {
        // Each call replaces countdownDisposable without disposing the old subscription, so
        // callers must dispose first, as bind() does. Values are observed on the main thread
        // because the subscriber writes to views.
        countdownDisposable = RxBus.getInstance()
                .toObservable(23, Long.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(remainingTime -> {
                    updateCountdown(remainingTime);
                });
    }

    /**
     * 点击背景图
     */
    private void onBackgroundClick(HomePageBean item, MemberTimePrize model, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // Every tap handler writes the model card id, model id and extra id into the AppContext
        // singleton and registers the model/extra pair before opening its URL. The state is
        // therefore written even when the URL is empty.
        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 打开活动页面
        String activityUrl = model.getActUrl();
        // Unlike the other handlers, this one checks the activity URL for null and empty directly
        // rather than with TextUtils.isEmpty. The cast requires the context to be an Activity.
        if (activityUrl != null && !activityUrl.isEmpty()) {
            WebViewHelper.openNativeUrl((Activity) context,  activityUrl);
        }
    }

    /**
     * 点击头像区域
     */
    private void onHeaderMembersClick(HomePageBean item, MemberTimePrize model, View v) {
        // Same steps as onBackgroundClick, but with the lottery URL.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        String lotteryUrl = model.getLotteryUrl();
        if (TextUtils.isEmpty(lotteryUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context,  lotteryUrl);

    }

    /**
     * 点击奖品提示
     */
    private void onPrizeTipClick(HomePageBean item, MemberTimePrize model, View v) {
        // Same steps as onBackgroundClick, but with the lottery URL.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 打开活动页面
        String activityUrl = model.getLotteryUrl();
        if (TextUtils.isEmpty(activityUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context,  activityUrl);
    }

    /**
     * 点击奖品提示箭头
     */
    private void onPrizeTipArrowClick(HomePageBean item, MemberTimePrize model, View v) {
        // Same steps as onBackgroundClick, but with the lottery URL.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 打开活动页面
        String activityUrl = model.getLotteryUrl();
        if (TextUtils.isEmpty(activityUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context,  activityUrl);
    }

    /**
     * 点击底部背景
     */
    private void onBottomBgClick(HomePageBean item, MemberTimePrize model, View v) {
        // Same steps as onBackgroundClick, but with the lottery URL.
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        AppContext.getInstance().setPlaylistTitle(item.getModelCardId());
        AppContext.getInstance().setCurrentUserId(item.getModelId());
        AppContext.getInstance().setPlayerId(item.getExtraId());
        AppContext.getInstance().addModelExtra(item.getModelId(), item.getExtraId());

        // 打开活动页面
        String activityUrl = model.getLotteryUrl();
        if (TextUtils.isEmpty(activityUrl)) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context,  activityUrl);
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClick(int position, String modelId, View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }

        // The flag is saved before the listener check, so the close is recorded even when no
        // listener is set.
        AppPrefs.getInstance().saveBoolean("home_member_prize_show", false);

        if(listener == null)return;

        // Passes the position captured at bind time, not the holder's current adapter position.
        listener.onTabSelected(position, modelId);
    }
}
