/*
 * Shows a user's mindfulness practice statistics: the screen starts in an empty state, and
 * onMindfulnessIndexLoaded switches it to the full review once the statistics hold any non-zero
 * figure. initViews must run before restoreState, because restoreState and its helpers dereference
 * the bound view fields. The loginRequired flag is shared state: showLoginState writes it and the
 * empty-area click handler reads it to decide whether to open login. Durations arrive as seconds
 * and are shown as whole minutes, and the two bars are scaled against the larger of the free and
 * guided minute totals.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.entity.MindfulnessIndexEntity;
import com.elrelor.android.entity.MindfulnessIndexEntity.CountData;
import com.elrelor.android.entity.MindfulnessIndexEntity.Statistics;
import com.elrelor.android.entity.MindfulnessIndexEntity.TotalData;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.common.ResourceUtils;
import app.ui.list.BaseFragment;

/**
 * 正念复盘页
 */
@SuppressLint("NonConstantResourceId")
public class MindfulnessReviewFragment extends BaseFragment implements MindfulnessIndexCallback {
    // 状态栏占位视图，高度在初始化时按状态栏动态设置
    public View systemBar;
    /**
     * reviewContent and reviewEmpty are always toggled as a pair, so only one of them is visible
     * at a time.
     */
    public LinearLayout reviewContent;
    public LinearLayout reviewEmpty;
    public TextView emptyTitle;
    public TextView emptySubtitle;
    public TextView weekNum;
    public TextView weekUnit;
    public TextView weekDurationNum;
    public TextView weekDurationUnit;
    public TextView totalNum;
    public TextView totalUnit;
    public TextView totalDurationNum;
    public TextView totalDurationUnit;
    public TextView continuousNum;
    public TextView continuousUnit;
    public TextView maxContinuousNum;
    public TextView maxContinuousUnit;
    public TextView freeValue;
    public TextView guidedValue;
    /**
     * The top lines are shown and hidden together with their bars in setBarHeight.
     */
    public View freeTopLine;
    public View guidedTopLine;
    public View freeBar;
    public View guidedBar;
    // 未登录状态点击空态区域时，需要跳去登录页
    public boolean loginRequired;

    public static MindfulnessReviewFragment newInstance() {
        return new MindfulnessReviewFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mindfulness_review;
    }

    /**
     * Binds every view field; later calls assume these lookups found their views.
     */
    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        systemBar = rootView.findViewById(R.id.mindfulness_system_bar);
        reviewContent = rootView.findViewById(R.id.mindfulness_review_content);
        reviewEmpty = rootView.findViewById(R.id.mindfulness_review_empty);
        emptyTitle = rootView.findViewById(R.id.mindfulness_review_empty_title);
        emptySubtitle = rootView.findViewById(R.id.mindfulness_review_empty_subtitle);
        weekNum = rootView.findViewById(R.id.mindfulness_review_week_num);
        weekUnit = rootView.findViewById(R.id.mindfulness_review_week_unit);
        weekDurationNum = rootView.findViewById(R.id.mindfulness_review_week_duration_num);
        weekDurationUnit = rootView.findViewById(R.id.mindfulness_review_week_duration_unit);
        totalNum = rootView.findViewById(R.id.mindfulness_review_total_num);
        totalUnit = rootView.findViewById(R.id.mindfulness_review_total_unit);
        totalDurationNum = rootView.findViewById(R.id.mindfulness_review_total_duration_num);
        totalDurationUnit = rootView.findViewById(R.id.mindfulness_review_total_duration_unit);
        continuousNum = rootView.findViewById(R.id.mindfulness_review_continuous_num);
        continuousUnit = rootView.findViewById(R.id.mindfulness_review_continuous_unit);
        maxContinuousNum = rootView.findViewById(R.id.mindfulness_review_max_continuous_num);
        maxContinuousUnit = rootView.findViewById(R.id.mindfulness_review_max_continuous_unit);
        freeValue = rootView.findViewById(R.id.mindfulness_review_free_value);
        guidedValue = rootView.findViewById(R.id.mindfulness_review_guided_value);
        freeTopLine = rootView.findViewById(R.id.mindfulness_review_free_top_line);
        guidedTopLine = rootView.findViewById(R.id.mindfulness_review_guided_top_line);
        freeBar = rootView.findViewById(R.id.mindfulness_review_free_bar);
        guidedBar = rootView.findViewById(R.id.mindfulness_review_guided_bar);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // 进入页面先落到空态，等真实数据回来后再切换完整复盘内容
        reviewContent.setVisibility(View.GONE);
        reviewEmpty.setVisibility(View.VISIBLE);
        emptyTitle.setText("正念，世俗时代的精神修炼");
        emptySubtitle.setText("开启你的正念之旅");
        // Listeners are attached once here; what a click does later changes only through
        // loginRequired.
        setClickListeners();
        disableAllFontPadding();
        // The placeholder's height is the status bar height plus the dp_58 dimension.
        systemBar.getLayoutParams().height =
                getStatusBarHeight() + ResourceUtils.getDimensionPixelSize(io.galvafen.utils.R.dimen.dp_58);
    }

    @Override
    public void onMindfulnessIndexLoaded(MindfulnessIndexEntity data) {
        // Null data leaves whatever state is currently shown untouched.
        if (data == null) {
            return;
        }
        // Only the exact string "1" counts as logged in; null or any other value selects the login
        // prompt when statistics are empty.
        boolean serviceLogin = TextUtils.equals("1", data.getIsLogin());
        // If all six checked figures parse to zero, the empty state is shown instead of the
        // content, with its wording picked by serviceLogin.
        if (data.getStatistics() == null || isStatisticsEmpty(data.getStatistics())) {
            showLoginState(serviceLogin);
            return;
        }
        reviewContent.setVisibility(View.VISIBLE);
        reviewEmpty.setVisibility(View.GONE);
        Statistics statistics = data.getStatistics();
        CountData week = statistics.getWeekData();
        TotalData total = statistics.getTotalData();
        CountData free = statistics.getFreePractice();
        CountData guided = statistics.getGuidedPractice();

        if (week != null) {
            // The count is shown as received, not parsed, so only a null or empty string is
            // replaced with "0".
            String weekCountText = TextUtils.isEmpty(week.getCount()) ? "0" : week.getCount();
            weekNum.setText(weekCountText);
            // Seconds are floored to minutes, e.g. "150" shows 2.
            weekDurationNum.setText(String.valueOf(parseMinutes(week.getDuration())));
        }

        if (total != null) {
            String totalCountText = TextUtils.isEmpty(total.getCount()) ? "0" : total.getCount();
            totalNum.setText(totalCountText);
            totalDurationNum.setText(String.valueOf(parseMinutes(total.getDuration())));

            // 连续天数缺失时统一按 0 展示
            String continuousText = TextUtils.isEmpty(total.getContinuous()) ? "0" : total.getContinuous();
            String maxContinuousText = TextUtils.isEmpty(total.getMaxContinuous()) ? "0" : total.getMaxContinuous();
            continuousNum.setText(continuousText);
            maxContinuousNum.setText(maxContinuousText);
        }

        // The returned minute totals drive the bar scaling below.
        int freeMinutes = bindCountText(free, freeValue);
        int guidedMinutes = bindCountText(guided, guidedValue);
        // 柱图高度按两类练习的分钟数比例计算
        int maxMinutes = Math.max(freeMinutes, guidedMinutes);
        // Clamping to 1 avoids division by zero when both totals are 0; both bars are then hidden
        // anyway.
        maxMinutes = Math.max(maxMinutes, 1);
        setBarHeight(freeBar, freeTopLine, freeMinutes, maxMinutes);
        setBarHeight(guidedBar, guidedTopLine, guidedMinutes, maxMinutes);
    }

    public final void setClickListeners() {
        // One listener is shared by the container and both texts, so any tap on the empty area
        // behaves the same.
        View.OnClickListener emptyClickListener = this::onEmptyClick;
        reviewEmpty.setOnClickListener(emptyClickListener);
        emptyTitle.setOnClickListener(emptyClickListener);
        emptySubtitle.setOnClickListener(emptyClickListener);
    }

    private void onEmptyClick(View view) {
        // getActivity is checked because the fragment may be detached when the click arrives.
        if (loginRequired && getActivity() != null) {
            LoginOrRegisterActivity.launch(getActivity());
        }
    }

    /**
     * Both branches reuse the same empty layout; only the texts and loginRequired differ.
     */
    public final void showLoginState(boolean serviceLogin) {
        reviewContent.setVisibility(View.GONE);
        reviewEmpty.setVisibility(View.VISIBLE);
        if (serviceLogin) {
            loginRequired = false;
            emptyTitle.setText("正念，世俗时代的精神修炼");
            emptySubtitle.setText("开启你的正念之旅");
        } else {
            loginRequired = true;
            emptyTitle.setText("立即登录");
            emptySubtitle.setText("开启你的正念之旅 >>");
        }
    }

    /**
     * Returns true only when week count and duration, total count and duration, and free and
     * guided durations all parse to zero. Continuous-day values and free or guided counts are not
     * checked, and a negative figure counts as non-empty.
     */
    public final boolean isStatisticsEmpty(Statistics statistics) {
        if (statistics == null) {
            return true;
        }
        return parseCount(statistics.getWeekData() == null ? null : statistics.getWeekData().getCount()) == 0
                && parseCount(statistics.getWeekData() == null ? null : statistics.getWeekData().getDuration()) == 0
                && parseCount(statistics.getTotalData() == null ? null : statistics.getTotalData().getCount()) == 0
                && parseCount(statistics.getTotalData() == null ? null : statistics.getTotalData().getDuration()) == 0
                && parseCount(statistics.getFreePractice() == null ? null : statistics.getFreePractice().getDuration()) == 0
                && parseCount(statistics.getGuidedPractice() == null ? null : statistics.getGuidedPractice().getDuration()) == 0;
    }

    /**
     * Integer division floors, so 59 seconds gives 0 and 125 gives 2; negative or unparsable input
     * gives 0.
     */
    public final int parseMinutes(String value) {
        // 时长按秒换算为分钟展示
        int seconds = parseCount(value);
        if (seconds <= 0) {
            return 0;
        }
        return seconds / 60;
    }

    /**
     * Returns 0 for null, empty, non-integer text such as "1.5" or " 3", and values outside the
     * int range.
     */
    public final int parseCount(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    public final int bindCountText(CountData data, TextView target) {
        int count = parseCount(data == null ? null : data.getCount());
        int durationMinutes = parseMinutes(data == null ? null : data.getDuration());
        if (durationMinutes <= 0) {
            target.setText("0" + "分钟");
        } else {
            target.setText(count + "次·" + durationMinutes + "分钟");
        }
        return durationMinutes;
    }

    /**
     * The bar height is the larger of 30% of 210dp and 210dp scaled by value/max. At density 2 the
     * total is 420px and the minimum 126px: free 10 and guided 40 give 105px raised to 126px, and
     * 420px. A value of 0 sets height 0 and hides the bar and its top line.
     */
    public final void setBarHeight(View barView, View topLineView, int value, int max) {
        if (barView == null) {
            return;
        }
        // 有数据时柱子至少保留 30% 的高度；无数据时隐藏
        float totalHeight = dpToPx(210);
        float minHeight = totalHeight * 0.3f;
        int targetHeight = value <= 0 ? 0 : Math.max(Math.round(minHeight), Math.round(totalHeight * ((float) value / max)));
        ViewGroup.LayoutParams params = barView.getLayoutParams();
        params.height = targetHeight;
        barView.setLayoutParams(params);
        barView.setVisibility(value <= 0 ? View.INVISIBLE : View.VISIBLE);
        if (topLineView != null) {
            topLineView.setVisibility(value <= 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Scales dp by the display density and rounds to the nearest pixel.
     */
    public final int dpToPx(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Only the number text views lose font padding; the unit texts keep theirs.
     */
    public final void disableAllFontPadding() {
        disableFontPadding(weekNum);
        disableFontPadding(weekDurationNum);
        disableFontPadding(totalNum);
        disableFontPadding(totalDurationNum);
        disableFontPadding(continuousNum);
        disableFontPadding(maxContinuousNum);
        disableFontPadding(freeValue);
        disableFontPadding(guidedValue);
    }

    /**
     * Null views are skipped, so a missing view in the layout does not throw here.
     */
    public final void disableFontPadding(TextView textView) {
        if (textView != null) {
            textView.setIncludeFontPadding(false);
        }
    }
}
