package com.elrelor.android.newFramework.widget.calendarview;

import java.io.Serializable;

/**
 * One month of a year (month 1 to 12), an item of the year list.
 */
public final class Month implements Serializable {

    private final int year;
    private final int month;

    public Month(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
