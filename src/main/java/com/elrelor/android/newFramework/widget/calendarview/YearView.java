package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One month drawn small, as in a year overview: a title row, then the days seven to a row from
 * the first day of the week. Subclasses draw the title and each day.
 */
public abstract class YearView extends View {

    public CalendarConfig config;
    public int year;
    public int month;
    public final List<Calendar> items = new ArrayList<>();
    /** Empty cells before day 1. */
    public int leadingCells;
    public int itemWidth;
    public int itemHeight;

    public YearView(Context context) {
        super(context);
    }

    public void setup(CalendarConfig config) {
        this.config = config;
    }

    public void init(int year, int month) {
        this.year = year;
        this.month = month;
        items.clear();
        int days = CalendarView.getDaysInMonth(year, month);
        for (int day = 1; day <= days; day++) {
            items.add(CalendarView.createCalendar(year, month, day));
        }
        int weekStart = config == null ? 1 : config.getWeekStart();
        leadingCells = items.isEmpty() ? 0 : new WeekBar(getContext()).getWeekPosition(items.get(0), weekStart);
        invalidate();
    }

    /**
     * Gives the view its size in the list: the title row and six rows of days share the height.
     */
    public void measureSize(int width, int height) {
        itemWidth = width / 7;
        itemHeight = height / 7;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && width > 0 && height > 0) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = w / 7;
        itemHeight = h / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawMonth(canvas, year, month, getWidth(), itemHeight);
        for (int i = 0; i < items.size(); i++) {
            int cell = leadingCells + i;
            int x = (cell % 7) * itemWidth;
            int y = (cell / 7 + 1) * itemHeight;
            Calendar calendar = items.get(i);
            boolean hasScheme = config != null && config.hasScheme(calendar);
            onDrawDay(canvas, calendar, x, y, hasScheme);
        }
    }

    public abstract void onDrawMonth(Canvas canvas, int year, int month, int width, int height);

    public abstract void onDrawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);
}
