package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the month and week views: the days shown, the cell size, the text baseline
 * inside a cell and the start-point mark. Cell sizes are known only once the view is laid out,
 * and init() runs then, so subclasses can size their shapes from the cells.
 */
public abstract class BaseMarkView extends View {

    public CalendarConfig config;
    public final List<Calendar> items = new ArrayList<>();
    public int itemWidth;
    public int itemHeight;
    public float textBaseLine;
    public float roundRadius;
    public int markRes;
    public Paint markPaint = new Paint();
    public Paint defaultTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint defaultSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseMarkView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        roundRadius = 6 * density;
        defaultTextPaint.setTextAlign(Paint.Align.CENTER);
        defaultTextPaint.setTextSize(15 * density);
        defaultTextPaint.setColor(Color.parseColor("#28354A"));
        defaultSchemePaint.setColor(Color.parseColor("#F2E9D2"));
    }

    public void setConfig(CalendarConfig config) {
        this.config = config;
        this.markRes = config.getMarkRes();
        invalidate();
    }

    /**
     * 1 when the week starts on Sunday, 2 on Monday, 7 on Saturday.
     */
    public int getWeekStartWith() {
        return config == null ? 1 : config.getWeekStart();
    }

    /**
     * A new bitmap of the drawable at the given size; the caller owns it and may recycle it.
     */
    public Bitmap getMarkBitmap(int res, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    /**
     * Rows of day cells the view shows.
     */
    public abstract int getRowCount();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = config == null ? (int) (56 * getResources().getDisplayMetrics().density) : config.getCalendarItemHeight();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight * getRowCount(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = (w - getPaddingLeft() - getPaddingRight()) / 7;
        itemHeight = h / Math.max(1, getRowCount());
        Paint.FontMetrics metrics = defaultTextPaint.getFontMetrics();
        textBaseLine = itemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        init();
    }

    public void init() {
    }

    public boolean hasScheme(Calendar calendar) {
        return config != null && config.hasScheme(calendar);
    }

    public boolean isToday(Calendar calendar) {
        return config != null && config.isToday(calendar);
    }

    public boolean isStartPoint(Calendar calendar) {
        return config != null && config.isStartPoint(calendar);
    }

    public boolean isInRange(Calendar calendar) {
        return config != null && config.isInRange(calendar);
    }
}
