/*
 * Draws playback progress as a row of rounded vertical bars centred on the content's middle line.
 * The bar count comes from the content width, and each bar's height depends only on its index. A
 * bar is dark when its centre lies within the played share of the width. setCurrent clamps the
 * percent and redraws.
 */
package com.elrelor.android.newFramework.widget.musicspecview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音频进度条画成一排高低不一的竖条 (频谱样式): 已播放的 current% 部分用深色, 其余用浅色.
 * 每根竖条的高度只由它的序号决定, 所以同一个控件每次画出的形状都一样.
 */
public class MusicSpectrumBar extends View {

    public final Paint playedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF barRect = new RectF();
    public float barWidth;
    public float barGap;
    public int current;

    public MusicSpectrumBar(Context context) {
        this(context, null);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicSpectrumBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Each bar and each gap is 2dp wide.
        barWidth = 2 * density;
        barGap = 2 * density;
        playedPaint.setColor(Color.parseColor("#28354A"));
        normalPaint.setColor(Color.parseColor("#D4D7DB"));
    }

    /**
     * @param current played percent, 0 to 100
     */
    public void setCurrent(int current) {
        // Out-of-range values are clamped, e.g. 150 becomes 100 and -5 becomes 0.
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    public int getCurrent() {
        return current;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // n bars need n widths plus n - 1 gaps, so one gap is added before dividing; a 100px width
        // with 6px bars and gaps gives 106 / 12 = 8 bars, which take 90px.
        int count = (int) ((right - left + barGap) / (barWidth + barGap));
        if (count <= 0 || height <= 0) {
            return;
        }
        // With a 200px content width starting at 10 and current 40, bars with centres up to x = 90
        // are dark.
        float playedRight = left + (right - left) * current / 100f;
        float centerY = top + height / 2;
        for (int i = 0; i < count; i++) {
            // 0.3 ~ 1.0 of the height, varying smoothly along the bar
            float ratio = 0.65f + 0.35f * (float) Math.sin(i * 0.9) * (float) Math.cos(i * 0.37);
            float barHeight = height * ratio;
            float x = left + i * (barWidth + barGap);
            // Each bar is centred vertically, so shorter bars leave equal space above and below.
            barRect.set(x, centerY - barHeight / 2, x + barWidth, centerY + barHeight / 2);
            // A corner radius of half the width rounds the bar ends; at 0 percent no centre
            // reaches playedRight, and at 100 percent every bar's centre does.
            canvas.drawRoundRect(barRect, barWidth / 2, barWidth / 2, x + barWidth / 2 <= playedRight ? playedPaint : normalPaint);
        }
    }
}
