/*
 * Shows the seven weekday labels above the calendar as TextViews inflated from a layout, rotated
 * so that the first label matches the configured week start. setup must run before updateTexts,
 * which dereferences the config directly. Until a config exists, onMeasure falls back to a 40dp
 * height. When a day is given and an enabled week-text provider exists, the label in that day's
 * column can show the provider's text. getWeekPosition maps a day's week value to its column for
 * the same week-start values.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.calendarview.Calendar;
import com.elrelor.android.newFramework.widget.calendarview.CalendarConfig;
import com.elrelor.android.newFramework.widget.calendarview.CalendarView;
import com.elrelor.android.newFramework.widget.calendarview.WeekBar;


public class PunckWeekBar extends WeekBar {

    public CalendarConfig config;

    public PunckWeekBar(Context context) {
        super(context);
        // Inflates into this view itself; the loops below cast every child to TextView.
        LayoutInflater.from(context).inflate(R.layout.punck_week_bar,this,true);
    }

    private String getWeekName(int i, int weekStart) {
        // Looks up the name at the rotated index, e.g. column 0 with week start 2 reads entry 1.
        return getContext().getResources().getStringArray(R.array.week_string_array)[shiftWeekIndex(i, weekStart)];
    }

    @Override
    public void onSelect(Calendar calendar, int i, boolean isClick) {

    }

    @Override
    public void updateTexts(Calendar of, boolean hasScheme) {
        CalendarView.WeekTextProvider weekTextProvider = config.getWeekTextProvider();
        // Any of these restores the plain names for the configured start: a scheme, no day, a day
        // without week text, or a provider that is missing or disabled.
        if (hasScheme  || of == null  || !of.hasWeekText() || weekTextProvider == null || !weekTextProvider.isEnabled()){
            setWeekStart(config.getWeekStart());
        } else {
            int w = of.getWeek();
            for (int i = 0; i < getChildCount(); i++) {
                // A column shows the provider's text only when its rotated index equals the day's
                // week value and that text is not empty; every other column gets its plain name.
                int offset = shiftWeekIndex(i,config.getWeekStart());
                String weekText = weekTextProvider.getWeekText(of,w);
                if (w == offset && !TextUtils.isEmpty(weekText)){
                    ((TextView) getChildAt(i)).setText(weekText);
                } else {
                    ((TextView) getChildAt(i)).setText(getWeekName(i,config.getWeekStart()));
                }
            }
        }
    }

    @Override
    public void setWeekStart(int weekStart) {
        Log.v("seekbview","weekStart = " + weekStart);
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(getWeekName(i,weekStart));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces an exact height: the config's week bar height once setup has run, otherwise 40dp;
        // the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, config == null ? MeasureSpec.makeMeasureSpec(PunchClockMonthView.dp2px(getContext(),40f),MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(config.getWeekBarHeight(),MeasureSpec.EXACTLY));
    }

    @Override
    public void setTextColor(int textColor) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(textColor);
        }
    }

    @Override
    public void setTextSize(int textSize) {
        // Sizes are applied as raw pixels (COMPLEX_UNIT_PX), not sp.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setup(CalendarConfig config) {
        this.config = config;
        // Copies the calendar's left and right padding and sets the top and bottom padding to 0.
        setPadding(config.getCalendarPaddingLeft(), 0, config.getCalendarPaddingRight(), 0);
    }

    /**
     * 获取 文字位置顺序
     */
    private int shiftWeekIndex(int which, int weekStart) {
        // Turns a column into an array index: start 2 shifts forward with wrap (6 becomes 0),
        // start 1 keeps it, and any other start shifts back with wrap (0 becomes 6).
        switch (weekStart) {
            case 2:
                which = which == 6 ? 0 : which + 1;
                break;
            case 1:
                break;
            default:
                which = which == 0 ? 6 : which - 1;
                break;
        }
        return which;
    }

    @Override
    public int getWeekPosition(Calendar calendar,int weekStart) {

        // k is the week value plus 1; start 2 turns week 0 into column 6 and week 3 into 2, start
        // 1 returns the week value, and any other start turns week 6 into 0 and week 2 into 3.
        int k = calendar.getWeek() + 1;
        switch (weekStart) {
            case 2:
                k = k == 1 ? 6 : k - 2;
                break;
            case 1:
                k = k - 1;
                break;
            default:
                k = k == 7 ? 0 : k;
                break;
        }
        return k;
    }

}
