/*
 * Helpers for measuring and colouring text in TextViews. The line-count helpers lay text out with
 * a StaticLayout at a given width and read back the number of lines. The highlight helpers colour
 * every regex match in a string, either with a fixed colour or with a colour resource resolved
 * when the text is drawn.
 */
package com.elrelor.android.newFramework.util;

import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elrelor.android.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;



public class StringUtils {
    /**
     * Resolved once when the class loads, then used by highlightColor as the base colour of each
     * span.
     */
    public static final int DEFAULT_TEXT_COLOR = app.common.ResourceUtils.getColor(R.color.color_txt_333333);

    /**
     * Lays the spannable out at desiredWidth with the TextView's own paint, left-aligned and with
     * no extra padding, so the count follows that paint's text size and typeface.
     */
    public static int getSpannableLineCount(Spannable message, int desiredWidth, TextView textView) {
        TextPaint paint = textView.getPaint();
        StaticLayout staticLayout = StaticLayout.Builder.obtain(message, 0, message.length(), paint, desiredWidth)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(false)
                        .build();
        return  staticLayout.getLineCount();
    }

    /**
     * Measures a plain String the same way getSpannableLineCount measures a spannable.
     */
    public static int getLineCount2(String message, int desiredWidth, TextView textView) {
        TextPaint paint = textView.getPaint();
        StaticLayout staticLayout = StaticLayout.Builder.obtain(message, 0, message.length(), paint, desiredWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();
        return  staticLayout.getLineCount();
    }

    /**
     * 判断字符是否在一行显示
     *
     * @param text        字符串
     * @param targetCount 字符数量
     * @param textSize    字体大小
     * @param screenWidth 宽度（像素）
     * @param leftMargin  左间距（像素）
     * @param rightMargin 右间距（像素）
     * @return 一行显示返回 true，否则是 false
     */
    public static boolean fitsInOneLine(CharSequence text, int targetCount, float textSize, int screenWidth, int leftMargin, int rightMargin) {
        if (screenWidth <= 0) {
            return false;
        }

        // Only the first targetCount characters are measured, so 20 characters with targetCount 8
        // measures 8. targetCount must not be negative.
        CharSequence s = text.subSequence(0, Math.min(text.length(), targetCount));

        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);   // 字体大小

        // For example, a 1080-pixel screen with 32-pixel margins on each side leaves 1016 pixels.
        int availableWidth = screenWidth - leftMargin - rightMargin;    // 多行的文字可用宽度
        if (availableWidth <= 0) return false;

        // 构建布局
        StaticLayout staticLayout = StaticLayout.Builder.obtain(s, 0, s.length(), paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .build();

        // 直接判断行数
        return staticLayout.getLineCount() == 1;
    }

    /**
     * 按正则表达式高亮文字
     */
    public static SpannableString highlightSpans(String text, String expression, int color, int defColor, int startOff, int endOff) {
        // Null or empty text becomes an empty span with no matches.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }

        SpannableString span = new SpannableString(text);

        // The pattern is compiled on each call, and expression must be a valid regex.
        Pattern pt = Pattern.compile(expression);
        Matcher mt = pt.matcher(text);

        // Each match's span is widened by startOff before it and endOff after it, and clamped to
        // the text. For text abc123def, expression \d+ and offsets 1 and 1, the match 3..6 becomes
        // 2..7, which colours c123d.
        while (mt.find()) {
            span.setSpan(new ForegroundColorSpan(defColor) {
                public int colorRes;

                @Override
                public void updateDrawState(@NotNull final TextPaint tp) {
                    super.updateDrawState(tp);
                    if (tp != null && colorRes != 0) {
                        tp.setColor(app.common.ResourceUtils.getColor(colorRes));
                    }
                }

                // Returns the span itself, so the resource id can be set inline before setSpan.
                public ForegroundColorSpan withColorRes(final int colorRes) {
                    this.colorRes = colorRes;
                    return this;
                }
            }.withColorRes(color), Math.max(0, mt.start() - startOff), Math.min(text.length(), mt.end() + endOff), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * Passes colorRes 0, so defColor is the only colour used.
     */
    public static SpannableString highlightDefault(String text, String expression, int defColor, int startOff, int endOff) {
        return highlightSpans(text, expression, 0, defColor, startOff, endOff);
    }

    /**
     * Colours matches from colorRes at draw time, over DEFAULT_TEXT_COLOR as the span's base
     * colour.
     */
    public static SpannableString highlightColor(String text, String expression, int colorRes, int startOff, int endOff) {
        return highlightSpans(text, expression, colorRes, DEFAULT_TEXT_COLOR, startOff, endOff);
    }
}
