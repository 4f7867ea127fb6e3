/*
 * Paints one week as a single row of day cells: setup copies the given days into items, marks each
 * as selected only when it is today, and stores the config and its mark resource. onDraw then
 * walks up to seven of those days in list order. For each day it picks one background hook, then
 * draws the flag, the start-point mark and the day number on top. The paints are prepared once in
 * the constructor, and several hooks draw nothing here, so a subclass fills them in.
 */
package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.List;

/**
 * One week as a single row of seven day cells. For each day, drawn in this order:
 * drawDayBackground for a marked day or the selected one (today), else drawSelectedCircle for a
 * day inside the range, else drawSchemeEmpty; drawSchemeFlag; drawMark on the start point;
 * drawDayText.
 */
public class MarkShowWeekView extends BaseMarkView {

    /**
     * Copied from config.getMarkRes() on every setup; getWeekMarkBitmap is the helper that turns
     * such a resource id into a bitmap of a given size.
     */
    public int weekMarkRes;
    public Paint circleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint monthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkShowWeekView(Context context) {
        super(context);
        // Converts dp to pixels for the month text size set below.
        float density = context.getResources().getDisplayMetrics().density;
        selectedBgPaint.setColor(Color.parseColor("#F2E9D2"));
        // super(context) has already run, so these paints start as copies of whatever the base
        // class put in defaultTextPaint; later changes to defaultTextPaint do not reach them.
        dayTextPaint.set(defaultTextPaint);
        selectedDayTextPaint.set(defaultTextPaint);
        selectedDayTextPaint.setFakeBoldText(true);
        selectedDayTextPaint.setColor(Color.parseColor("#A8966A"));
        monthTextPaint.set(defaultTextPaint);
        // 8dp in pixels, e.g. a density of 3 gives a 24px text size.
        monthTextPaint.setTextSize(8 * density);
    }

    /**
     * @param week the seven days, first day of the week first
     */
    public void setup(CalendarConfig config, List<Calendar> week) {
        // Cleared first so a reused view does not keep days from the previous week.
        items.clear();
        for (Calendar calendar : week) {
            // The Calendar objects from the caller are changed in place, and any day that is not
            // today loses an earlier selection.
            calendar.setSelected(config.isToday(calendar));
            items.add(calendar);
        }
        setConfig(config);
        weekMarkRes = config.getMarkRes();
    }

    @Override
    public int getRowCount() {
        // A week view always has one row, whatever the size of items.
        return 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A list longer than seven days draws only the first seven; a shorter one leaves the
        // remaining cells blank.
        for (int i = 0; i < items.size() && i < 7; i++) {
            Calendar calendar = items.get(i);
            // With padding 10 and itemWidth 50, the third day (i = 2) starts at x = 110; there is
            // no y, since the single row starts at the top.
            int x = getPaddingLeft() + i * itemWidth;
            boolean hasScheme = hasScheme(calendar);
            boolean isSelected = calendar.isSelected();
            // Exactly one of the three background hooks runs for each day: a marked or selected
            // day wins over the range, and the range wins over the empty case.
            if (hasScheme || isSelected) {
                drawDayBackground(canvas, calendar, x, hasScheme, isSelected);
            } else if (isInRange(calendar)) {
                drawSelectedCircle(canvas, calendar, x);
            } else {
                drawSchemeEmpty(canvas, calendar, x, hasScheme, isSelected);
            }
            // Drawn after the background so the flag lies over it; x is passed for both x and
            // left.
            drawSchemeFlag(canvas, calendar, x, x, hasScheme, isSelected, isToday(calendar));
            if (isStartPoint(calendar)) {
                drawMark(canvas, calendar, x);
            }
            // The number is drawn last so it stays visible above the background, flag and mark.
            drawDayText(canvas, calendar, x);
        }
    }

    public Bitmap getWeekMarkBitmap(int res, int width, int height) {
        return getMarkBitmap(res, width, height);
    }

    public void drawSelectedCircle(Canvas canvas, Calendar calendar, int x) {
    }

    public void drawSchemeEmpty(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
    }

    public boolean drawSchemeFlag(Canvas canvas, Calendar calendar, int x, int left, boolean hasScheme, boolean isSelected, boolean isToday) {
        return false;
    }

    public boolean drawDayBackground(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // A circle centred in the cell, e.g. a 50x40 cell with roundRadius 4 gives radius 40/2 - 4
        // = 16.
        canvas.drawCircle(x + itemWidth / 2f, itemHeight / 2f, Math.min(itemWidth, itemHeight) / 2f - roundRadius, selectedBgPaint);
        return false;
    }

    public void drawMark(Canvas canvas, Calendar calendar, int x) {
    }

    public void drawDayText(Canvas canvas, Calendar calendar, int x) {
        // textBaseLine is used as an absolute y because there is only one row; today uses the bold
        // paint.
        canvas.drawText(String.valueOf(calendar.getDay()), x + itemWidth / 2f, textBaseLine,
                calendar.isSelected() ? selectedDayTextPaint : dayTextPaint);
    }
}
