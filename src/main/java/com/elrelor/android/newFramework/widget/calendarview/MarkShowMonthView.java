package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One month as a grid of day cells, seven to a row from the first day of the week. For each day
 * of the month, drawn in this order: drawDayFlag; unless it drew, drawDayBackground for a marked
 * day or today, else drawBgCircle for a day inside the range; drawMark on the start point;
 * drawDayText; drawStatusText for today (selected) and the start point.
 */
public class MarkShowMonthView extends BaseMarkView {

    public int year;
    public int month;
    /** Empty cells before day 1. */
    public int leadingCells;

    public MarkShowMonthView(Context context) {
        super(context);
    }

    public void setup(CalendarConfig config, int year, int month) {
        this.year = year;
        this.month = month;
        items.clear();
        int days = CalendarView.getDaysInMonth(year, month);
        for (int day = 1; day <= days; day++) {
            Calendar calendar = CalendarView.createCalendar(year, month, day);
            calendar.setSelected(config.isToday(calendar));
            items.add(calendar);
        }
        leadingCells = items.isEmpty() ? 0 : new WeekBar(getContext()).getWeekPosition(items.get(0), config.getWeekStart());
        setConfig(config);
        requestLayout();
    }

    @Override
    public int getRowCount() {
        return (leadingCells + items.size() + 6) / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            int cell = leadingCells + i;
            int x = getPaddingLeft() + (cell % 7) * itemWidth;
            int y = (cell / 7) * itemHeight;
            boolean hasScheme = hasScheme(calendar);
            boolean isToday = isToday(calendar);
            boolean isSelected = calendar.isSelected();
            if (!drawDayFlag(canvas, calendar, x, y, hasScheme, isSelected, isToday)) {
                if (hasScheme || isSelected) {
                    drawDayBackground(canvas, calendar, x, y, hasScheme, isSelected);
                } else if (isInRange(calendar)) {
                    drawBgCircle(canvas, calendar, x, y);
                }
            }
            boolean startPoint = isStartPoint(calendar);
            if (startPoint) {
                drawMark(canvas, calendar, x, y);
            }
            drawDayText(canvas, calendar, x, y, hasScheme);
            if (isSelected || startPoint) {
                drawStatusText(canvas, calendar, x, y, hasScheme, isSelected);
            }
        }
    }

    public boolean drawDayFlag(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isToday) {
        return false;
    }

    public boolean drawDayBackground(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        canvas.drawCircle(x + itemWidth / 2f, y + itemHeight / 2f, Math.min(itemWidth, itemHeight) / 2f - roundRadius, defaultSchemePaint);
        return false;
    }

    public void drawBgCircle(Canvas canvas, Calendar calendar, int x, int y) {
    }

    public void drawMark(Canvas canvas, Calendar calendar, int x, int y) {
    }

    public void drawDayText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawText(String.valueOf(calendar.getDay()), x + itemWidth / 2f, textBaseLine + y, defaultTextPaint);
    }

    public void drawStatusText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
    }
}
