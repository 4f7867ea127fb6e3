/*
 * Overrides the base month view's drawing hooks to paint one month of a check-in calendar: a
 * rounded pill behind each day, the day number, a caption under it and an optional mark bitmap.
 * Adjacent days that have a scheme or are selected are joined by half-cell rectangles between
 * their pills. These joins are cut at the first and last column of a week row and at the first and
 * last day of the month. Paints are configured once in init. The colour resource ids kept in
 * fields are resolved again by skinnableView when the skin changes, after which the view is
 * redrawn.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.calendarview.Calendar;
import com.elrelor.android.newFramework.widget.calendarview.MarkShowMonthView;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;


public class PunchClockMonthView extends MarkShowMonthView implements ViewsMatch {

    /**
     * Half-size of the square drawn for each day; init sets it from the cell size at that moment,
     * and it keeps that value afterwards.
     */
    public int radius;

    /**
     * The six colour fields hold R.color resource ids, not ARGB values; setPaintColor turns them
     * into colours, and skinnableView resolves them again for the current skin.
     */
    public int selectedColor;
    public int bgColor;
    public int selectedTextColor;
    public int textColor;
    public int todayTextColor;
    public int hintColor;

    /**
     * selectedPaint fills the pills and joining strips in every branch of drawDayBackground, while
     * bgPaint is used only by drawBgCircle.
     */
    public Paint selectedPaint = new Paint();
    public Paint bgPaint = new Paint();

    /**
     * selectedTextPaint draws day numbers that have a scheme and textPaint draws the others; the
     * two 8dp paints draw the captions under the day.
     */
    public Paint selectedTextPaint = new Paint();
    public Paint textPaint = new Paint();
    public Paint todayTextPaint = new Paint();
    public Paint hintPaint = new Paint();

    /**
     * Scales dp by the display density and rounds half up to whole pixels, e.g. 10dp at density
     * 2.75 gives 27.5 + 0.5 = 28px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public PunchClockMonthView(Context context) {
        super(context);
    }

    //绘制“今天”/“开启记录”提示
    @Override
    public void drawStatusText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Captions sit 28px below the day number's baseline; the offset is in raw pixels, not dp.
        float baseLine = textBaseLine + y;

        if (isSelected){
            int cx = x + itemWidth / 2;
            baseLine = baseLine+28;
            // This writes the shared field, so a later skinnableView recolours todayTextPaint with
            // whatever colour the last drawn cell chose.
            todayTextColor = R.color.color_505E66_EAECED;
            // A selected day that also has a scheme uses the scheme text colour instead.
            if (hasScheme && isSelected){
                todayTextColor = selectedTextColor;
            }
            setPaintColor(todayTextPaint,todayTextColor);
            canvas.drawText("今天", cx, baseLine,todayTextPaint);
        } else {
            baseLine = baseLine + 28;
            todayTextColor = R.color.color_DB7A3B_DB7A3B;
            setPaintColor(todayTextPaint,todayTextColor);
            // The prompt for unselected days is drawn with hintPaint, whose colour comes from
            // hintColor.
            canvas.drawText("开启记录", x + itemWidth / 2, baseLine,hintPaint);
        }
    }

    //日期背景
    @Override
    public void drawBgCircle(Canvas canvas, Calendar calendar, int x, int y) {
        // Centres a square of side 2 × radius in the cell and rounds its corners by roundRadius;
        // with radius 40 in a 100 × 120 cell at 0,0 the square spans 10..90 across and 20..100
        // down.
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;

        RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
        canvas.drawRoundRect(rectF,roundRadius,roundRadius,bgPaint);
    }

    //绘制日期背景
    @Override
    public boolean drawDayBackground(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + itemWidth / 2;
        int cy = y + itemHeight / 2;
        // Week value of this day, compared against the row's first and last column by isWeekStart
        // and isWeekEnd.
        int select = calendar.getWeek();
        // Strips run from the centre to a cell edge at the pill's height, so a run of days reads
        // as one band; the pill drawn over them rounds the outer ends.
        if (hasScheme) {
            if (isSelected) {
                // Selected day with a scheme in the first column: the band extends only
                // rightwards, and not at all on the month's last day, since no later day of this
                // month follows.
                if (isWeekStart(select)) {
                    if (! isLastDayOfMonth(calendar)){
                        canvas.drawRect(cx,cy-radius, x + itemWidth,cy+radius,selectedPaint);
                    }
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                } else if (isWeekEnd(select)) {
                    if (!isFirstDayOfMonth(calendar)){
                        canvas.drawRect(x,cy - radius,cx,cy + radius,selectedPaint);
                    }
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                } else {

                    // Middle columns: the month's first day extends right with a round left end,
                    // its last day extends left with a round right end, and any other day fills
                    // the full cell width with no pill, joining both neighbours.
                    if (!isLastDayOfMonth(calendar)){
                        if (isFirstDayOfMonth(calendar)){
                            canvas.drawRect(cx,cy-radius, x + itemWidth,cy+radius,selectedPaint);
                            RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                            canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                        } else {
                            canvas.drawRect(x,cy - radius, x + itemWidth,cy+radius,selectedPaint);
                        }
                    } else {
                        canvas.drawRect(x,cy - radius,cx,cy + radius,selectedPaint);
                        RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                        canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                    }

                }
            } else {
                // An unselected day with a scheme reaches only leftwards, never in the first
                // column and never on the 1st of the month.
                if (isWeekStart(select)) {

                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                } else {
                    if (!isFirstDayOfMonth(calendar)){
                        canvas.drawRect(x,cy - radius,cx,cy + radius,selectedPaint);
                    }
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                }
            }
        } else {
            // Days without a scheme: a selected day reaches right unless it ends the row or the
            // month, and an unselected day gets only its pill.
            if (isSelected) {

                if (isWeekStart(select)) {
                    if (! isLastDayOfMonth(calendar)){
                        canvas.drawRect(cx,cy-radius, x + itemWidth,cy+radius,selectedPaint);
                    }
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                } else if (isWeekEnd(select)) {

                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                } else {

                    if (! isLastDayOfMonth(calendar)){
                        canvas.drawRect(cx,cy-radius, x + itemWidth,cy+radius,selectedPaint);
                    }
                    RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                    canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
                }

            } else {
                RectF rectF = new RectF(cx - radius,cy - radius,cx + radius,cy + radius);
                canvas.drawRoundRect(rectF,roundRadius,roundRadius,selectedPaint);
            }
        }

        return false;
    }

    //绘制签到标签
    @Override
    public void drawMark(Canvas canvas, Calendar calendar, int x, int y) {

        // Example at density 2: margin 4px, typeSize 8px and size 20px put the mark's left edge
        // 8px left of the cell centre and its top 14px below the cell top.
        int margin = dp2px(getContext(),2);
        int typeSize = dp2px(getContext(),4);
        int size = dp2px(getContext(),10);
        int margins = dp2px(getContext(),14);
        int cx = x + itemWidth / 2 - typeSize/2 - margin;
        int cy =y + size / 2 + margin;

        int markImg = markRes;
        // A mark resource id of 0 means no mark is drawn.
        if (markImg != 0){
            Bitmap bitmap1 = getMarkBitmap(markImg,size,size);
            canvas.drawBitmap(bitmap1, cx, cy, markPaint);
            // The scaled bitmap is recycled as soon as it is drawn; the catch keeps a failing
            // recycle from aborting the cell's drawing.
            try {
                if (!bitmap1.isRecycled()){
                    bitmap1.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //绘制正常日期
    @Override
    public void drawDayText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The number is centred on cx because the text paints use Align.CENTER; days with a scheme
        // use the scheme colour.
        float baseLine = textBaseLine + y;
        int cx = x + itemWidth / 2;
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine,
                hasScheme ? selectedTextPaint : textPaint);
    }

    //绘制flag
    @Override
    public boolean drawDayFlag(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected, boolean isToday) {
        return false;
    }

    /**
     * Resolves a colour resource id and applies it; a null paint, an id of 0 or missing resources
     * leave the paint's colour as it was.
     */
    public final void setPaintColor(Paint paint, int colorId) {
        if (paint == null) {
            return;
        }

        if (colorId == 0) {
            return;
        }

        Resources resources = getResources();
        if (resources == null) {
            return;
        }

        paint.setColor(resources.getColor(colorId));
    }

    /**
     * 是否为周末
     */
    public final boolean isWeekEnd(int select) {
        // Maps the configured week start to the week value of the row's last column: start 1 gives
        // 6, start 2 gives 0, start 7 gives 5, and any other start value matches no day.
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
        // Same mapping for the row's first column: start 1 gives 0, start 2 gives 1, start 7 gives
        // 6, and any other start value matches no day.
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

    /**
     * 某年某月的天数
     */
    public final int daysInMonth(int month, boolean leap) {
        // Months are numbered from 1; February uses the leap flag, and any value outside 1..12
        // falls through to 31.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return leap ? 29 : 28;
            default:
                return 31;
        }
    }

    /**
     * 某天是否是某月第一天
     */
    public final boolean isFirstDayOfMonth(Calendar calendar) {
        // A null day gives false rather than throwing.
        if (calendar == null) {
            return false;
        }
        return 1 == calendar.getDay();
    }
    /**
     * 某天是否是某月最后一天
     */
    public final boolean isLastDayOfMonth(Calendar calendar) {
        if (calendar == null) {
            return false;
        }
        // Compares the day with the month's length, e.g. in a leap year day 29 of month 2 is the
        // last day while day 28 is not.
        return daysInMonth(calendar.getMonth(), calendar.isLeapYear()) == calendar.getDay();
    }

    @Override
    public void init() {
        // The integer division runs first: a minimum of 100 gives 100 / 5 = 20, times 2 = 40, and
        // a minimum of 12 gives 2 × 2 = 4 rather than 4.8.
        radius = Math.min(itemWidth, itemHeight) / 5 * 2;
        // Filtering and dither smooth the mark bitmaps when they are scaled.
        markPaint.setAntiAlias(true);
        markPaint.setFilterBitmap(true);
        markPaint.setDither(true);

        selectedColor = R.color.color_F2E9D2_423D30;
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setStrokeWidth(2);
        setPaintColor(selectedPaint,selectedColor);

        bgColor = R.color.color_bg_EDEDED;
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setStrokeWidth(2);
        setPaintColor(bgPaint,bgColor);

        selectedTextColor = R.color.color_A8966A_A8966A;
        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setFakeBoldText(true);
        // Day numbers are bold, centred and 15dp; the caption paints below use 8dp.
        selectedTextPaint.setTextSize(dp2px(getContext(), 15f));
        setPaintColor(selectedTextPaint,selectedTextColor);

        textColor = R.color.color_txt_28354A;
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(dp2px(getContext(), 15f));
        setPaintColor(textPaint,textColor);

        todayTextColor = R.color.color_505E66_EAECED;
        todayTextPaint.setAntiAlias(true);
        todayTextPaint.setTextAlign(Paint.Align.CENTER);
        todayTextPaint.setFakeBoldText(true);
        todayTextPaint.setTextSize(dp2px(getContext(), 8f));
        setPaintColor(todayTextPaint,todayTextColor);

        hintColor = R.color.color_DB7A3B_DB7A3B;
        hintPaint.setAntiAlias(true);
        hintPaint.setTextAlign(Paint.Align.CENTER);
        hintPaint.setFakeBoldText(true);
        hintPaint.setTextSize(dp2px(getContext(), 8f));
        setPaintColor(hintPaint,hintColor);

        afterInit();
    }

    public final void afterInit(){

    }

    @Override
    public void skinnableView() {
        // Resolves every stored colour id again against the current resources; postInvalidate then
        // schedules a redraw and can be called from a non-UI thread.
        setPaintColor(selectedPaint,selectedColor);
        setPaintColor(bgPaint,bgColor);
        setPaintColor(selectedTextPaint,selectedTextColor);
        setPaintColor(textPaint,textColor);
        setPaintColor(todayTextPaint,todayTextColor);
        setPaintColor(hintPaint,hintColor);
        this.postInvalidate();
    }
}
