/*
 * Shows a trial-lesson banner built from the first item in the module's list, sized from the
 * screen width, with an optional countdown label. bind lays out the cover and the label and loads
 * the image. For a logged-in user with a network connection and a positive counter, it also starts
 * listening for remaining-time values on the RxBus. updateCountdown writes each value to the label
 * and marks the countdown invalid once it drops below one second, which then stops onTrailClick
 * from opening the lesson link.
 */
package app.home;

import app.common.ResourceUtils;
import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.util.DateUtils2;
import app.util.NetworkUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.AppContext;
import com.elrelor.android.R;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.HomeTrailNewBean;
import com.elrelor.android.newFramework.util.GlideHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 试听课ViewHolder
 */
public class TrailViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public View rootView;
    public ImageView coverImage;// 封面图片
    public TextView leftTimeText;// 倒计时

    /**
     * Set in bind from whether the counter string is present and updated by each bus value;
     * onTrailClick reads it.
     */
    public boolean hasCountdown;// 是否有倒计时

    public TrailViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        rootView = itemView.findViewById(R.id.root);
        coverImage = itemView.findViewById(R.id.img);
        leftTimeText = itemView.findViewById(R.id.tv_left_time);
    }

    /**
     * 绑定数据
     *
     * @param homePageBean 模块数据
     */
    @SuppressLint("SetTextI18n")
    public void bind(final HomePageBean homePageBean, int position) {

        // An absent or empty list returns before anything is touched, so any countdown
        // subscription from an earlier bind stays in place.
        List<HomeTrailNewBean> homeTrailNewBeans = homePageBean.getmTrailNewList();
        if (homeTrailNewBeans == null || homeTrailNewBeans.isEmpty()) {
            return;
        }
        final HomeTrailNewBean homeTrailBean = homeTrailNewBeans.get(0);

        // Content width is the screen width minus the dp_40 dimension; the cover height and the
        // label margins all scale from it.
        int contentWidthPx = getScreenWidth() - ResourceUtils.getDimensionPixelSizeSafe(io.galvafen.utils.R.dimen.dp_40);

        // 设置封面高度
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        // For example, a 1000 px content width gives a cover height of 307 px, an end margin of 41
        // px and a top margin of 149 px for the countdown label.
        layoutParams.height = (int) (0.3074626865671642 * contentWidthPx);
        coverImage.setLayoutParams(layoutParams);

        // 设置倒计时边距
        ConstraintLayout.LayoutParams leftTimeParams = (ConstraintLayout.LayoutParams) leftTimeText.getLayoutParams();
        leftTimeParams.setMarginEnd((int) (contentWidthPx * 0.041791044776119404));
        leftTimeParams.topMargin = (int) (layoutParams.height * 0.4854368932038835);
        leftTimeText.setLayoutParams(leftTimeParams);

        hasCountdown = !TextUtils.isEmpty(homeTrailBean.getCounter());
        // Resets the invalid marker so a rebound holder does not keep blocking clicks because of
        // an earlier countdown.
        countdownState = 0;
        // 1.加载封面图
        GlideHelper.displayDrawable(context, coverImage, homeTrailBean.getBackgroundImage(), new RequestOptions().dontAnimate().fitCenter().placeholder(ResourceUtils.getDrawable(R.color.color_bg_EDEDED)));

        // 点击跳转
        coverImage.setOnClickListener(view -> onTrailClick(homePageBean, homeTrailBean, view));

        // 2.倒计时
        String counter = homeTrailBean.getCounter();
        // The label shows only for a logged-in user with a network connection; a counter of "0" or
        // an empty counter hides it.
        if (UserSession.isLoggedIn() && NetworkUtils.isNetworkConnected()) {
            if (TextUtils.equals("0", counter) || (TextUtils.isEmpty(counter))) {
                leftTimeText.setVisibility(View.GONE);
            } else {
                // 含负号时显示 00:00:00
                if (!TextUtils.isEmpty(counter) && !counter.contains("-")) {
                    // The counter is in seconds, so "90" becomes 90000 ms. Only values of one
                    // second or more start the bus subscription.
                    long officialTime = Long.parseLong(counter) * 1000;
                    String formatFriendly = DateUtils2.formatDurationColon(officialTime);
                    leftTimeText.setText(formatFriendly);
                    if (officialTime >= 1000) {
                        startCountdown();
                    }
                } else {
                    leftTimeText.setText("00:00:00");
                }
                leftTimeText.setVisibility(View.VISIBLE);
            }
        } else {
            leftTimeText.setVisibility(View.GONE);
        }

    }

    /**
     * Value stored in countdownState once an update falls below one second; 0 means the countdown
     * has not expired.
     */
    private static final long COUNTDOWN_INVALID = -2;
    public long countdownState = 0;

    public Disposable countdownSubscription;

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        // Cleared so that startCountdown and later checks see no live subscription.
        countdownSubscription = null;
    }

    /**
     * 更新倒计时
     */
    @SuppressLint("SetTextI18n")
    public final void updateCountdown(Long state) {

        if (leftTimeText != null) {
            // Values are remaining milliseconds. Anything under 1000 is shown as 00:00:00 and
            // marks the countdown expired.
            if (state >= 1000) {
                hasCountdown = true;
                String formatFriendly = DateUtils2.formatDurationColon(state);
                leftTimeText.setText(formatFriendly);
            } else {
                countdownState = COUNTDOWN_INVALID;
                hasCountdown = false;
                leftTimeText.setText("00:00:00");
            }
        } else {
            hasCountdown = false;
        }
    }

    // 获取屏幕宽度
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // 监听倒计时
    @SuppressLint("CheckResult")
    public void startCountdown() {
        // Cancels any earlier listener first so that a rebound holder keeps one. Values arrive on
        // bus code 19, and nothing in this class counts them down.
        cancelCountdown();
        countdownSubscription = RxBus.getInstance().toObservable(19, Long.class).observeOn(AndroidSchedulers.mainThread()).subscribe(countdownMS -> updateCountdown(countdownMS));
    }

    /**
     * 跳转试听课详情页面
     */
    private void onTrailClick(HomePageBean homePageBean, HomeTrailNewBean homeTrailBean, View v) {

        if (ClickDebouncer.isFastClick()) return;

        if (UserSession.getInstance().showLoginIfNeeded()) {
            return;
        }
        // 倒计时已结束
        if (!hasCountdown) {
            if (countdownState == COUNTDOWN_INVALID) {
                return;
            }
        }

        AppContext.getInstance().setPlaylistTitle(homePageBean.getModelCardId());
        //设置模块ID和渠道ID
        AppContext.getInstance().setCurrentUserId(homePageBean.getModelId());
        AppContext.getInstance().setPlayerId(homePageBean.getExtraId());
        AppContext.getInstance().addModelExtra(homePageBean.getModelId(), homePageBean.getExtraId());

        String contentURL = homeTrailBean.getLinkUrl();
        // A null or empty link ends the click after the AppContext ids have already been set.
        if (contentURL == null || contentURL.equals("")) {
            return;
        }
        WebViewHelper.openNativeUrl((Activity) context, contentURL);
    }

}
