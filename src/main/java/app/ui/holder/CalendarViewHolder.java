/*
 * Drives a listening-calendar card. bind shows the current user's avatar, name and VIP flag, and
 * the total count of marked listening days. It limits the calendar to the span from a start day,
 * or today, through the last day of next month. The holder registers itself as the calendar's
 * month-change listener. onMonthChange keeps curYear and curMonth equal to the month on screen and
 * fills the month title, the arrow states, today's hint, the monthly record count and the share
 * button. bind must run first, since onMonthChange reads calendarDatas and statistics; the share
 * tap reports the displayed month through TextBindListener.
 */
package app.ui.holder;

import app.util.ClickDebouncer;
import app.util.AppPrefs;
import app.router.WebViewHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import com.elrelor.android.R;
import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.entity.UserEntity;
import com.elrelor.android.newFramework.util.GlideHelper;
import com.elrelor.android.newFramework.widget.ShadowImageView;
import com.elrelor.android.newFramework.widget.calendarview.Calendar;
import com.elrelor.android.newFramework.widget.calendarview.CalendarView;

import app.user.UserSession;

import java.util.HashMap;

import app.card.TextBindListener;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;


/**
 * 日历 View
 */
@SuppressLint("NonConstantResourceId")
public class CalendarViewHolder extends RecyclerView.ViewHolder implements CalendarView.OnMonthChangeListener {
    public Context context;
    public ImageView avatarView;
    public TextView nameView;
    public ShadowImageView vipFlagView;

    public TextView listenDayView;
    public TextView listenDayTipView;
    public TextView recordTipView;
    public TextView recordDayView;
    public TextView recordDayTipView;
    public ImageView backwardView;
    public TextView currentTimeView;
    public ImageView forwardView;
    public View todayLayout;
    public ImageView todayReturnView;
    public CalendarView calendarView;
    public TextView recordResultView;
    public TextView shareView;

    /**
     * Set to today's year and month in bind, then to the displayed month by each onMonthChange.
     * onShareClick reports these values.
     */
    public int curYear;
    public int curMonth;
    /**
     * True when the last month change moved to the month directly before or after the previous
     * one. onTodayClick passes it to scrollToCurrent.
     */
    public boolean isNextMonthConsecutive;

    /**
     * Maps a year key to a map of month key to record count. Keys are built with "" + year and ""
     * + month, so month 3 is looked up as "3", not "03".
     */
    public HashMap<String, HashMap<String, Integer>> statistics;
    /**
     * Keyed by zero-padded yyyyMMdd day strings, the same form onMonthChange builds for today. Its
     * size is the total count of listening days.
     */
    public HashMap<String, Calendar> calendarDatas;
    public TextBindListener listener;

    public CalendarViewHolder(@NonNull View view, TextBindListener listener) {
        super(view);
        context = view.getContext();
        avatarView = view.findViewById(R.id.user_avatar);
        nameView = view.findViewById(R.id.user_name);
        vipFlagView = view.findViewById(R.id.iv_member_flag);
        listenDayView = view.findViewById(R.id.tv_listen_day);
        listenDayTipView = view.findViewById(R.id.tv_listen_day_tip);
        recordTipView = view.findViewById(R.id.tv_record_tip);
        recordDayView = view.findViewById(R.id.tv_record_day);
        recordDayTipView = view.findViewById(R.id.tv_record_day_tip);
        backwardView = view.findViewById(R.id.iv_backward);
        currentTimeView = view.findViewById(R.id.tv_current_time);
        forwardView = view.findViewById(R.id.iv_forward);
        todayLayout = view.findViewById(R.id.ll_today);
        todayReturnView = view.findViewById(R.id.iv_return_today);
        calendarView = view.findViewById(R.id.calendarView);
        recordResultView = view.findViewById(R.id.tv_record_result);
        shareView = view.findViewById(R.id.tv_share);

        calendarView.setSpecMarkId(R.drawable.ic_mark_start);

        this.listener = listener;
    }

    public void bind(PunckClockEntity clockEntity) {
        UserEntity currentUserInfo = UserSession.getInstance().getUserEntity().get();
        // 头像
        GlideHelper.displayDrawable(context, avatarView, currentUserInfo.getAvatarUrl(), RequestOptions.bitmapTransform(new CircleCrop()));
        nameView.setText(currentUserInfo.getNickname());

        String vipType = currentUserInfo.getVipType();
        if (!TextUtils.isEmpty(vipType)) {
            // 会员标识
            vipFlagView.setNotShadow(true);
            vipFlagView.setImageResource(
                    TextUtils.equals("lixiangjia", vipType) ? R.drawable.ic_vip_flag_total : R.drawable.ic_vip_flag_not_total
            );
            vipFlagView.setVisibility(View.VISIBLE);
        } else {
            vipFlagView.setVisibility(View.GONE);
        }

        // 计算收听天数
        calendarDatas = clockEntity.getCalendarDatas();
        // calendarDatas must not be null here. Zero entries show "暂无" and hide the unit tip.
        int calendarSize = calendarDatas.size();
        if (calendarSize <= 0) {
            listenDayView.setText("暂无");
            listenDayTipView.setVisibility(View.GONE);
        } else {
            listenDayView.setText(String.valueOf(calendarSize));
            listenDayTipView.setVisibility(View.VISIBLE);
        }

        // 按年月的收听统计
        statistics = clockEntity.getStatistics();

        int nextYear;
        int nextMonth;
        int nextMonthDays;
        int day;

        // 自定义的日历开始日期
        Calendar startCalender = clockEntity.getStartCalender();

        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        day = calendarView.getCurDay();

        // The range ends on the last day of the month after today. In December that wraps to
        // January of the next year; otherwise the month is curMonth + 1 in the same year, so month
        // 4 ends the range on day 31 of month 5.
        if (curMonth == 12) {
            nextYear = curYear + 1;
            nextMonth = 1;
            nextMonthDays = CalendarView.getDaysInMonth(nextYear, nextMonth);
        } else {
            nextYear = curYear;
            nextMonth = curMonth + 1;
            nextMonthDays = CalendarView.getDaysInMonth(nextYear, nextMonth);
        }

        calendarView.setOnMonthChangeListener(this);
        String startCalendarPointStr;
        if (startCalender == null) {
            // Builds a zero-padded yyyyMMdd string: month 3 and day 7 give the year followed by
            // "0307". Without a custom start, the range begins today.
            startCalendarPointStr = curYear + (curMonth < 10 ? "0" : "") + curMonth + (day < 10 ? "0" : "") + day;
            calendarView.setRange(curYear, curMonth, day, nextYear, nextMonth, nextMonthDays);
        } else {
            startCalendarPointStr = startCalender.getYear() + (startCalender.getMonth() < 10 ? "0" : "") + startCalender.getMonth() + (startCalender.getDay() < 10 ? "0" : "") + startCalender.getDay();
            calendarView.setRange(
                    startCalender.getYear(),
                    startCalender.getMonth(),
                    startCalender.getDay(),
                    nextYear,
                    nextMonth,
                    nextMonthDays
            );
        }

        calendarView.setStartPoint(startCalendarPointStr);
        backwardView.setOnClickListener(this::onBackwardClick);
        forwardView.setOnClickListener(this::onForwardClick);
        todayReturnView.setOnClickListener(this::onTodayClick);
        shareView.setOnClickListener(this::onShareClick);

        // 设置日历的收听标记日期
        calendarView.setSchemeDate(calendarDatas);

        vipFlagView.setOnClickListener(view -> onVipBuyClick(vipType, view));
        calendarView.scrollToCurrent(false);
    }


    private void onBackwardClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        calendarView.scrollToPreviousMonth(true);
    }

    private void onForwardClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        calendarView.scrollToNextMonth(true);
    }

    private void onTodayClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        // Uses the flag set by the last month change, so a jump back from an adjacent month is
        // treated differently from a jump across several months.
        calendarView.scrollToCurrent(isNextMonthConsecutive);
    }

    private void onShareClick(View view) {
        if (ClickDebouncer.isFastClick()) return;
        if (listener == null) return;
        // Formats the displayed month as year-month with a two-digit month: month 3 gives "-03",
        // month 11 gives "-11".
        String date = "" + curYear + (curMonth < 10 ? "-0" : "-") + curMonth;
        listener.onTextBound(view, date);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onMonthChange(int year, int month) {
        // 是否与之前显示的月份相邻
        if (year > curYear) {
            isNextMonthConsecutive = (Math.abs(year - curYear) == 1 && month == 1 && curMonth == 12);
        } else if (year < curYear) {
            isNextMonthConsecutive = (Math.abs(year - curYear) == 1 && curMonth == 1 && month == 12);
        } else {
            isNextMonthConsecutive = (Math.abs(month - curMonth) == 1);
        }

        // 设置显示日期和月份
        currentTimeView.setText(year + ". " + month + "月");
        // Compared with today, not with the previous month. The return-to-today button hides only
        // while today's month is on screen.
        boolean isSameMonth = year == calendarView.getCurYear() && month == calendarView.getCurMonth();
        todayReturnView.setVisibility(isSameMonth ? View.GONE : View.VISIBLE);
        // 记录当前显示的年月
        curYear = year;
        curMonth = month;
        currentTimeView.setText(year + ". " + month + "月");

        // 处理左右按钮状态
        Calendar min = calendarView.getMinRangeCalendar();
        Calendar max = calendarView.getMaxRangeCalendar();
        int minYear = min.getYear();
        int minMonth = min.getMonth();
        int maxYear = max.getYear();
        int maxMonth = max.getMonth();
        // An arrow is dimmed to 0.5 at its end of the range. A range that spans a single month
        // dims both arrows.
        if (minYear == maxYear && minMonth == maxMonth) {
            backwardView.setAlpha(0.5f);
            forwardView.setAlpha(0.5f);
        } else {
            if (minYear == year && minMonth == month) {
                backwardView.setAlpha(0.5f);
                forwardView.setAlpha(1.0f);
            } else if (maxYear == year && maxMonth == month) {
                backwardView.setAlpha(1.0f);
                forwardView.setAlpha(0.5f);
            } else {
                backwardView.setAlpha(1.0f);
                forwardView.setAlpha(1.0f);
            }
        }

        // 是当前天
        int curYear = calendarView.getCurYear();
        int curMonth = calendarView.getCurMonth();
        int curDay = calendarView.getCurDay();
        String curCalendarStr = curYear + (curMonth < 10 ? "0" : "") + curMonth + (curDay < 10 ? "0" : "") + curDay;
        if (curYear == year && curMonth == month) {
            // The hint reads recorded when today's yyyyMMdd key is present in calendarDatas.
            recordResultView.setText(calendarDatas.containsKey(curCalendarStr) ? "* 今天已为你记录收听日历" : "* 每天收听15分钟以上，为你记录收听日历");
            recordResultView.setVisibility(View.VISIBLE);
        } else {
            recordResultView.setVisibility(View.GONE);
        }
        // When the displayed month is later than today's month, the
        // statistics are skipped and the early return leaves the share button hidden.
        if (curYear < year || (curYear == year && curMonth < month)) {
            // For a month after today's month, the card shows "暂未开始" and the share button stays
            // hidden.
            recordDayView.setText("暂未开始");
            recordDayTipView.setVisibility(View.GONE);
            recordTipView.setText(month + "月为您记录");
            shareView.setVisibility(View.GONE);
            return;
        }

        // The share button appears only when the displayed year and month have a count above 0. A
        // missing year, a missing month or a null count hides it.
        if (statistics != null && statistics.containsKey("" + year)) {
            HashMap<String, Integer> stringIntegerHashMap = statistics.get("" + year);
            if (stringIntegerHashMap != null && stringIntegerHashMap.containsKey("" + month)) {
                Integer integer = stringIntegerHashMap.get("" + month);
                shareView.setText("分享我的" + month + "月收听");
                shareView.setVisibility(integer != null && integer > 0 ? View.VISIBLE : View.GONE);
            } else {
                shareView.setVisibility(View.GONE);
            }
        } else {
            shareView.setVisibility(View.GONE);
        }

        // The record count follows the same lookup. A null map, an empty map, a missing year, a
        // null count or a count of 0 all show "暂无" and hide the unit tip.
        if (statistics == null || statistics.isEmpty()) {
            recordDayView.setText("暂无");
            recordDayTipView.setVisibility(View.GONE);
        } else {
            HashMap<String, Integer> stringIntegerHashMap = statistics.get("" + year);
            if (stringIntegerHashMap == null) {
                recordDayView.setText("暂无");
                recordDayTipView.setVisibility(View.GONE);
            } else {
                Integer integer = stringIntegerHashMap.get("" + month);
                if (integer == null || integer == 0) {
                    recordDayView.setText("暂无");
                    recordDayTipView.setVisibility(View.GONE);
                } else {
                    recordDayView.setText("" + integer);
                    recordDayTipView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Set on every path that reaches this point, so the tip always names the displayed month.
        recordTipView.setText(month + "月为您记录");
    }

    /**
     * Static, so it needs no holder state. It acts only when the view's context is an Activity
     * that is not finishing or destroyed. It reads one URL from AppPrefs by default and another
     * for vipType "lixiangjia", and opens nothing when that URL is empty.
     */
    public static void onVipBuyClick(String vipType, View view) {
        if (ClickDebouncer.isFastClick()) return;
        Context context = view.getContext();
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        String vipAboutH5Url = AppPrefs.getInstance().getString("VIP_BUY_LXJTRIAL365");
        if (TextUtils.equals("lixiangjia", vipType)) {
            vipAboutH5Url = AppPrefs.getInstance().getString("VIP_BUY_LXJ365");
        }
        if (!TextUtils.isEmpty(vipAboutH5Url)) {
            WebViewHelper.openNativeUrl(activity, vipAboutH5Url);
        }
    }
}
