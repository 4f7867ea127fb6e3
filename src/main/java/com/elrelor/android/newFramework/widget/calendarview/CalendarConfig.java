/*
 * Holds one set of settings and day state that the calendar view and its drawing views all read,
 * so a change made here shows up in each of them on its next draw. Scheme keys and range checks
 * both reduce a day to the number year*10000 + month*100 + day. That number sorts in date order
 * because month and day stay below 100. The range bounds are mutable Calendar objects returned by
 * reference, and CalendarView.setRange rewrites them in place.
 */
package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings and state shared by a CalendarView and the views it draws with: the first day of the
 * week (1 Sunday, 2 Monday, 7 Saturday), today, the selectable range, the marked (scheme) days
 * keyed "yyyyMMdd", the start point and the mark drawable shown on it.
 */
public class CalendarConfig {

    private int weekStart = 1;
    private int weekBarHeight;
    private int calendarItemHeight;
    private int calendarPaddingLeft;
    private int calendarPaddingRight;
    private CalendarView.WeekTextProvider weekTextProvider;
    private String yearViewClassPath;
    private Class<?> yearViewClass;
    private int markRes;
    private String startPoint;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today;
    private final Calendar minRange;
    private final Calendar maxRange;

    public CalendarConfig(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        weekBarHeight = (int) (40 * density);
        calendarItemHeight = (int) (56 * density);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // java.util.Calendar counts months from 0, hence the + 1. Today is captured once, when the
        // config is built.
        today = CalendarView.createCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        // These are the initial bounds; CalendarView's constructor replaces them with today's
        // month right after it creates the config.
        minRange = CalendarView.createCalendar(1971, 1, 1);
        maxRange = CalendarView.createCalendar(2055, 12, 31);
    }

    public int getWeekStart() {
        return weekStart;
    }

    public void setWeekStart(int weekStart) {
        this.weekStart = weekStart;
    }

    public int getWeekBarHeight() {
        return weekBarHeight;
    }

    public void setWeekBarHeight(int weekBarHeight) {
        this.weekBarHeight = weekBarHeight;
    }

    public int getCalendarItemHeight() {
        return calendarItemHeight;
    }

    public int getCalendarPaddingLeft() {
        return calendarPaddingLeft;
    }

    public int getCalendarPaddingRight() {
        return calendarPaddingRight;
    }

    public void setCalendarPadding(int left, int right) {
        this.calendarPaddingLeft = left;
        this.calendarPaddingRight = right;
    }

    public CalendarView.WeekTextProvider getWeekTextProvider() {
        return weekTextProvider;
    }

    public void setWeekTextProvider(CalendarView.WeekTextProvider weekTextProvider) {
        this.weekTextProvider = weekTextProvider;
    }

    public String getYearViewClassPath() {
        return yearViewClassPath;
    }

    public Class<?> getYearViewClass() {
        return yearViewClass;
    }

    public int getMarkRes() {
        return markRes;
    }

    public void setMarkRes(int markRes) {
        this.markRes = markRes;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(String startPoint) {
        this.startPoint = startPoint;
    }

    /**
     * Returns the live map, not a copy; CalendarView.setSchemeDate clears it and fills it again.
     */
    public Map<String, Calendar> getSchemes() {
        return schemes;
    }

    public Calendar getToday() {
        return today;
    }

    public Calendar getMinRange() {
        return minRange;
    }

    public Calendar getMaxRange() {
        return maxRange;
    }

    public static String key(Calendar calendar) {
        // Month 3, day 5 adds 305 to year*10000, so for four-digit years the result matches the
        // yyyyMMdd keys used by schemes and startPoint.
        return String.valueOf(calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay());
    }

    public boolean hasScheme(Calendar calendar) {
        return schemes.containsKey(key(calendar));
    }

    public boolean isToday(Calendar calendar) {
        // Compares only year, month and day, through Calendar.equals.
        return today.equals(calendar);
    }

    public boolean isStartPoint(Calendar calendar) {
        return startPoint != null && startPoint.equals(key(calendar));
    }

    public boolean isInRange(Calendar calendar) {
        // Calendar.hashCode yields the same number as key, so this is an inclusive numeric
        // comparison against both bounds.
        int value = calendar.hashCode();
        return value >= minRange.hashCode() && value <= maxRange.hashCode();
    }
}
