/*
 * Overrides YearView's month and day drawing with its own paints, whose text sizes scale with
 * screen density. It draws a month title and single day cells.
 */
package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The year view used when no other class is configured: the month number as title, day numbers
 * centred in their cells, marked days on a light circle.
 */
public class DefaultYearView extends YearView {

    public Paint monthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultYearView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        monthTextPaint.setTextSize(14 * density);
        monthTextPaint.setColor(Color.parseColor("#28354A"));
        dayTextPaint.setTextAlign(Paint.Align.CENTER);
        dayTextPaint.setTextSize(9 * density);
        dayTextPaint.setColor(Color.parseColor("#28354A"));
        schemePaint.setColor(Color.parseColor("#F2E9D2"));
    }

    @Override
    public void onDrawMonth(Canvas canvas, int year, int month, int width, int height) {
        Paint.FontMetrics metrics = monthTextPaint.getFontMetrics();
        // The title sits at x 0 with the paint's default left alignment. Subtracting half of
        // ascent + descent centres the text on height / 2: for example, ascent -10 and descent 3
        // put the baseline 3.5 px below the middle.
        canvas.drawText(month + "月", 0, height / 2f - (metrics.ascent + metrics.descent) / 2, monthTextPaint);
    }

    @Override
    public void onDrawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        float cx = x + itemWidth / 2f;
        float cy = y + itemHeight / 2f;
        if (hasScheme) {
            // The circle's radius is half the smaller cell side, so the circle fits inside the
            // cell.
            canvas.drawCircle(cx, cy, Math.min(itemWidth, itemHeight) / 2f, schemePaint);
        }
        Paint.FontMetrics metrics = dayTextPaint.getFontMetrics();
        canvas.drawText(String.valueOf(calendar.getDay()), cx, cy - (metrics.ascent + metrics.descent) / 2, dayTextPaint);
    }
}
