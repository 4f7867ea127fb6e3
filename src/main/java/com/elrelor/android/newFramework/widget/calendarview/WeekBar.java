package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of week-day names above the month grid. Subclasses supply the seven name views;
 * setWeekStart orders them from the first day of the week.
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setup(CalendarConfig config) {
    }

    /**
     * @param i       the column of the selected day
     * @param isClick whether the user picked the day
     */
    public void onSelect(Calendar calendar, int i, boolean isClick) {
    }

    public void updateTexts(Calendar calendar, boolean hasScheme) {
    }

    public void setWeekStart(int weekStart) {
    }

    public void setTextColor(int textColor) {
    }

    public void setTextSize(int textSize) {
    }

    /**
     * The column (0 to 6) of the day's week index for the given first day of the week.
     */
    public int getWeekPosition(Calendar calendar, int weekStart) {
        int week = calendar.getWeek();
        if (weekStart == 2) {
            return week == 0 ? 6 : week - 1;
        } else if (weekStart == 7) {
            return week == 6 ? 0 : week + 1;
        }
        return week;
    }
}
