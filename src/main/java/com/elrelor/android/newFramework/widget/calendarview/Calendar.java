package com.elrelor.android.newFramework.widget.calendarview;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One day of the calendar. month is 1-based; week is the day of the week, 0 for Sunday to 6 for
 * Saturday. A non-empty scheme marks the day (for example as a listening day), drawn in
 * schemeColor; weekText, when set, replaces the week-bar name of this day's column.
 */
public final class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private int week;
    private String yearMonth;
    private String scheme;
    private int schemeColor;
    private String weekText;
    private boolean selected;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isLeapYear() {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }

    public boolean hasWeekText() {
        return !TextUtils.isEmpty(weekText);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return other.year == year && other.month == month && other.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }
}
