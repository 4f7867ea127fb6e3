/*
 * Draws a span of text as a pill: a filled rounded rectangle with the text on top in its own color
 * and size. getSize reports the width that layout reserves, which is the text measured at the
 * span's size plus padding on both sides. draw fills that width over the full line height and
 * centres the text vertically inside it.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

public class RoundBackgroundSpan extends ReplacementSpan {
    public final int backgroundColor;
    public final int textColor;
    public final float textSize;
    public final int horizontalPadding;
    public final int cornerRadius;

    /**
     * Colors and dp sizes are converted to pixels once, here. Example at density 3: textSizeDp 10
     * becomes 30 px, the padding 18 px and the radius 12 px.
     */
    public RoundBackgroundSpan(Context context, int backgroundColorResId, int textColorResId, float textSizeDp) {
        this.backgroundColor = context.getResources().getColor(backgroundColorResId);
        this.textColor = context.getResources().getColor(textColorResId);
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp,
                context.getResources().getDisplayMetrics());
        // 可根据需要调整padding值
        this.horizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        // 圆角半径，可根据需要调整
        this.cornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Paint backgroundPaint = new Paint(paint);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        // 计算文本宽度和背景区域
        int textWidth = getSize(paint, text, start, end, null);
        // The rectangle spans the whole line from top to bottom, and its width is the same value
        // getSize returned.
        RectF backgroundRect = new RectF(x, top, x + textWidth, bottom);

        // 绘制圆角矩形背景
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // 绘制文字 - 使用新建的画笔以避免影响其他文本
        Paint textPaint = new Paint(paint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        // 计算文字垂直居中位置
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Example: with ascent -20 and descent 5 the height is 25, so textY is y - 5 + 12.5 = y +
        // 7.5.
        float textY = y - fm.descent + textHeight / 2;

        // 绘制文字，添加水平padding
        canvas.drawText(text, start, end, x + horizontalPadding, textY, textPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // 保存原始字体大小
        float originalTextSize = paint.getTextSize();

        // 临时设置新的字体大小来测量
        paint.setTextSize(textSize);
        // The shared paint's size is changed only for this measurement and restored on the next
        // line, so other text drawn with it is unaffected.
        int textWidth = (int) paint.measureText(text, start, end);
        // 恢复原始字体大小
        paint.setTextSize(originalTextSize);

        // Example: text measuring 60 px at the span's size with 18 px of padding reserves 96 px.
        return textWidth + (horizontalPadding * 2); // 文字宽度 + 左右padding
    }
}
