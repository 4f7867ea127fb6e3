/*
 * Pager tab title that can draw a thin, 30% translucent vertical divider at its right edge. Both
 * constructors set up the divider paint once. setShowRightDivider switches the divider and
 * redraws, and onDraw adds the line on top of the normal title text.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 正念Tab：文字+右侧分隔竖线
 */
public class MindfulnessTabTitleView extends SimplePagerTitleView {
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showRightDivider = false;

    public MindfulnessTabTitleView(Context context) {
        super(context);
        initPaint();
    }

    public final void initPaint() {
        // #7EB5DF 透明度30%
        dividerPaint.setColor(0x4D7EB5DF);
        // Stroke width is one density unit, so the line is 1dp thick on every screen.
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRightDivider) {
            return;
        }
        // 绘制右侧分隔线
        float x = getWidth() - getPaddingRight() / 2f;
        float y = getHeight() / 2f;
        float len = 12f * getResources().getDisplayMetrics().density;
        canvas.drawLine(x, y - len, x, y + len, dividerPaint);
    }

    public void setShowRightDivider(boolean show) {
        showRightDivider = show;
        // Invalidates so the change is visible without waiting for another redraw.
        invalidate();
    }

    public MindfulnessTabTitleView(Context context, AttributeSet set) {
        super(context);
        initPaint();
    }
}
