/*
 * Paints a single week row of the check-in calendar through the base week view's hooks: a rounded
 * pill for each day, strips joining adjacent days that have a scheme or are selected, the day
 * number with a month label under each 1st, and an optional small mark bitmap. Unlike the month
 * grid, joins here stop only at the row's first and last columns, not at month boundaries.
 * Vertical positions use itemHeight alone, since the row has no y offset. All paints are
 * inherited; init only sets the fill style and colour of circleBgPaint, and skinnableView just
 * schedules a redraw.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.elrelor.android.newFramework.widget.calendarview.Calendar;
import com.elrelor.android.newFramework.widget.calendarview.MarkShowWeekView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class PunchClockWeekView extends MarkShowWeekView implements ViewsMatch {

    /**
     * Half-size of the day square, fixed in init from the smaller cell dimension: a minimum of 90
     * gives 90 / 5 = 18, times 2 = 36.
     */
    public int radius;
    public PunchClockWeekView(Context context) {
        super(context);
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * 选中背景
     */
    @Override
    public void drawSelectedCircle(Canvas canvas, Calendar calendar, int x) {
        // Rounded square around the cell centre in circleBgPaint, which has the fixed colour set
        // in init.
        int cx =x + itemWidth / 2;
        int cy = itemHeight / 2;
        RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
        canvas.drawRoundRect(rectF,roundRadius,roundRadius,circleBgPaint);
    }

    @Override
    public void drawSchemeEmpty(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {


    }

    @Override
    public boolean drawSchemeFlag(Canvas canvas, Calendar calendar, int x, int left, boolean hasScheme, boolean isSelected, boolean isToday) {
        return false;
    }

    /**
     * 绘制背景
     */
    @Override
    public boolean drawDayBackground(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        int cy = itemHeight / 2;
        int select = calendar.getWeek();
        // Days with a scheme: a selected day reaches right in the first column, left in the last,
        // and fills the whole cell width without a pill in between; an unselected day reaches left
        // except in the first column.
        if (hasScheme) {
            if (isSelected) {
                if (isWeekStart(select)) {
                    canvas.drawRect(cx,cy-radius, x + itemWidth,cy+radius,selectedBgPaint);
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                } else if (isWeekEnd(select)) {
                    canvas.drawRect(x,cy - radius,cx,cy + radius,selectedBgPaint);
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                } else {
                    canvas.drawRect(x,cy - radius, x + itemWidth,cy+radius,selectedBgPaint);
                }
            } else {
                if (isWeekStart(select)) {
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                } else {
                    canvas.drawRect(x,cy - radius,cx,cy + radius,selectedBgPaint);
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                }
            }
        } else {
            // Days without a scheme: a selected day reaches right unless it ends the row, and an
            // unselected day gets only its pill.
            if (isSelected) {
                if (isWeekStart(select)) {
                    canvas.drawRect(cx,cy-radius, x + itemWidth,cy+radius,selectedBgPaint);
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                } else if (isWeekEnd(select)) {
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                } else {
                    canvas.drawRect(cx,cy - radius, x + itemWidth,cy+radius,selectedBgPaint);
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
                }
            } else {
                RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedBgPaint);
            }
        }
        return false;
    }

    /**
     * 自定义标记的日子
     */
    @Override
    public void drawMark(Canvas canvas, Calendar calendar, int x) {
        // Example at density 2: margin 4px and typeSize 8px put the mark's left edge 8px left of
        // the cell centre, size 28px gives a top of 28 + 4 = 32px, and the bitmap is scaled to 8px
        // square.
        int margin = dp2px(getContext(),2);
        int typeSize = dp2px(getContext(),4);

        int size = dp2px(getContext(),14);

        int cx = x + itemWidth / 2 - typeSize/2 - margin;
        int cy = size + typeSize/2;
        int markImg = weekMarkRes;
        // A mark id of 0 skips drawing; otherwise the bitmap is recycled right after it is drawn,
        // and a failure is only printed.
        if (markImg != 0){
            Bitmap bitmap1 = getWeekMarkBitmap(markImg,typeSize,typeSize);
            canvas.drawBitmap(bitmap1, cx, cy, markPaint);
            try {
                if (!bitmap1.isRecycled()){
                    bitmap1.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 绘制文本
     */
    @Override
    public void drawDayText(Canvas canvas, Calendar calendar, int x) {
        float baseLine = textBaseLine;
        int cx = x + itemWidth / 2;
        // Selection is read from the Calendar object rather than passed in; selected days use
        // selectedDayTextPaint.
        boolean isSelected = calendar.isSelected();
        int m = calendar.getMonth();
        int d = calendar.getDay();
        canvas.drawText(String.valueOf(d), cx, baseLine,
                isSelected ? selectedDayTextPaint : dayTextPaint);
        // On the 1st of a month a label such as 三月 for month 3 is drawn a third of the cell height
        // below the number; the 1..12 check matches the range getMonthText gives a label for.
        if (d == 1 && m > 0 && m <= 12) {
            String monthString = getMonthText(m);
            if (!TextUtils.isEmpty(monthString)) {
                canvas.drawText(monthString, cx, textBaseLine + itemHeight / 3f , monthTextPaint);
            }
        }
    }


    /**
     * 是否为周末
     */
    public final boolean isWeekEnd(int select) {
        // Week value of the row's last column by week start: 1 gives 6, 2 gives 0, 7 gives 5, and
        // other start values match no day.
        boolean bl;
        int m = getWeekStartWith();
        if (1 == m) {
            bl = select == 6;
        } else if (2 == m) {
            bl = select == 0;
        } else {
            bl = 7 == m && select == 5;
        }
        return bl;
    }

    /**
     * 是否为周首
     */
    public final boolean isWeekStart(int select) {
        // Week value of the row's first column: 1 gives 0, 2 gives 1, 7 gives 6, and other start
        // values match no day.
        boolean bl;
        int m = getWeekStartWith();
        if (1 == m) {
            bl = select == 0;
        } else if (2 == m) {
            bl = select == 1;
        } else {
            bl = 7 == m && select == 6;
        }
        return bl;
    }

    @Override
    public void init() {
        // radius depends on itemWidth and itemHeight at this call; circleBgPaint gets a fixed
        // colour literal that skinnableView does not change.
        radius = Math.min(itemWidth, itemHeight) / 5 * 2;
        circleBgPaint.setStyle(Paint.Style.FILL);
        circleBgPaint.setColor(Color.parseColor("#EDEDED"));
    }

    /**
     * Maps months 1..12 to their Chinese names, e.g. 10 gives 十月; any other value gives an empty
     * label.
     */
    public final String getMonthText(int m) {
        String value;
        switch (m) {
            case 1:
                value = "一月";
                break;
            case 2:
                value = "二月";
                break;
            case 3:
                value = "三月";
                break;
            case 4:
                value = "四月";
                break;
            case 5:
                value = "五月";
                break;
            case 6:
                value = "六月";
                break;
            case 7:
                value = "七月";
                break;
            case 8:
                value = "八月";
                break;
            case 9:
                value = "九月";
                break;
            case 10:
                value = "十月";
                break;
            case 11:
                value = "十一月";
                break;
            case 12:
                value = "十二月";
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    @Override
    public void skinnableView() {
        // Only schedules a redraw; no paint colours are read again here.
        this.postInvalidate();

    }
}
