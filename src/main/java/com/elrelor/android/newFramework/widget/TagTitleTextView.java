/*
 * Shows an optional tag and an optional title as one spanned string in a TextView. The constructor
 * reads attributes into public fields once. Each setter then changes fields and calls refreshText,
 * which joins the two texts with a non-breaking space, puts a TagSpan over the tag characters and
 * size and color spans over the title. refreshText picks day or night colors from
 * SkinActivity.isLocalNight at the moment it runs. Because the colors are fixed inside the spans,
 * a theme switch only shows once skinnableView or another setter rebuilds the text. The nested
 * TagSpan replaces the tag characters with a rounded rectangle and its own text, and tells layout
 * its width and height.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

/**
 * 带标签 Span 的多色标题（TextView）。
 *
 * 功能：
 * - 支持使用 TagSpan（ReplacementSpan）在文本前绘制圆角背景的标签。
 * - 支持为标签和标题设置白天 / 夜间两套颜色。
 * - 支持自定义标签边距（水平 / 垂直）、圆角半径等。
 *
 * 该 View 实现了 {@link ViewsMatch}，配合 {@link SkinActivity} 做夜间模式适配。
 */
public class TagTitleTextView extends AppCompatTextView implements ViewsMatch {

    // 文本内容
    public String tagText = "";
    public String titleText = "";

    // 标签绘制参数
    public int tagBgColor, tagBgColorNight;
    public int tagTextColor, tagTextColorNight;
    /**
     * Pixel values. TagSpan adds the horizontal padding on both sides of the tag text and the
     * vertical padding above and below it.
     */
    public float tagHorizontalPadding;
    public float tagVerticalPadding;
    public float tagCornerRadius;
    public float tagTextSize;

    // 标题绘制参数
    public int titleColor, titleColorNight;
    /**
     * A pixel size, truncated to an int when it becomes an AbsoluteSizeSpan.
     */
    public float titleTextSize;

    // 标签与标题之间的间隔（当前默认使用一个不断行空格）
    public float titleGap;

    public TagTitleTextView(@NonNull Context context) {
        this(context, null);
    }

    public TagTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before refreshText, because refreshText builds the spans from these
     * fields.
     */
    public TagTitleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        refreshText();
    }

    /**
     * Keeps tagText and titleText non-null, so the isEmpty checks in refreshText cannot throw.
     */
    public final String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 从 TypedArray 读取属性并初始化。
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagTitleTextView);

        // Indices are positions in the TagTitleTextView styleable. Defaults are converted with the
        // current display metrics; for example, dp(8) is 16 px at density 2.
        tagText = nullToEmpty(a.getString(4));
        tagHorizontalPadding = a.getDimension(3, dp(8));
        tagVerticalPadding = a.getDimension(9, dp(2));
        tagCornerRadius = a.getDimension(2, 0);
        tagBgColor = a.getColor(1, 0xFFE53935);
        tagBgColorNight = a.getColor(0, 0xFFF44336);
        tagTextColor = a.getColor(6, 0xFFFFFFFF);
        tagTextColorNight = a.getColor(5, 0xFFFFFFFF);
        tagTextSize = a.getDimension(7, sp(11));

        titleText = nullToEmpty(a.getString(10));
        titleColor = a.getColor(12, 0xFF212121);
        titleColorNight = a.getColor(11, 0xFFEEEEEE);
        titleTextSize = a.getDimension(13, sp(14));

        titleGap = a.getDimension(8, dp(8));

        a.recycle();
    }

    /**
     * 刷新显示文本（最终由 SpannableString 承载 TagSpan + 标题颜色/大小）。
     */
    public final void refreshText() {
        // With both texts empty, the view is cleared and no spans are built.
        if (tagText.isEmpty() && titleText.isEmpty()) {
            setText("");
            return;
        }

        String display;
        if (tagText.isEmpty()) {
            display = titleText;
        } else if (titleText.isEmpty()) {
            display = tagText;
        } else {
            // 标签与标题间用不断行空格 "\u00A0" 分隔，避免换行
            display = tagText + "\u00A0" + titleText;
        }

        SpannableString spannableString = new SpannableString(display);
        // The tag length is both the end of the tag span and the base of the title's start offset.
        int tagLabelCharCount = tagText.length();

        // 为标签添加自定义 TagSpan（ReplacementSpan 的实现）
        if (!tagText.isEmpty()) {
            // The night flag is read only here. Later theme changes need another refreshText to
            // take effect.
            int currentTagBgColor = SkinActivity.isLocalNight ? tagBgColorNight : tagBgColor;
            int currentTagTextColor = SkinActivity.isLocalNight ? tagTextColorNight : tagTextColor;
            TagSpan tagSpan = new TagSpan(
                    getContext(),
                    currentTagBgColor,
                    currentTagTextColor,
                    tagHorizontalPadding,
                    tagVerticalPadding,
                    tagCornerRadius,
                    tagTextSize
            );
            // ReplacementSpan 会把标签整体作为替身渲染在文本前
            spannableString.setSpan(tagSpan, 0, tagLabelCharCount, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置标题的颜色与字号（使用 Span 以精确控制起止）
        if (!titleText.isEmpty()) {
            int currentTitleColor = SkinActivity.isLocalNight ? titleColorNight : titleColor;
            int titleStart = tagLabelCharCount + (tagText.isEmpty() ? 0 : 1); // +1 是间隔空格
            int titleEnd = display.length();
            // AbsoluteSizeSpan with one argument treats the size as pixels. For example, 14 sp at
            // a font scale of 2.5 becomes 35 px.
            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) titleTextSize),
                    titleStart,
                    titleEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannableString.setSpan(
                    new ForegroundColorSpan(currentTitleColor),
                    titleStart,
                    titleEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        // Each call replaces the whole text with a new SpannableString, so spans from earlier
        // calls are never reused.
        setText(spannableString);
    }

    // ================= 对外 API =================

    /**
     * 设置标签背景色（白/夜模式）。
     */
    public void setTagBgColors(int normal, int night) {
        this.tagBgColor = normal;
        this.tagBgColorNight = night;
        refreshText();
    }

    /**
     * 设置标签内边距（px）。
     */
    public void setTagPadding(float horizontal, float vertical) {
        this.tagHorizontalPadding = horizontal;
        this.tagVerticalPadding = vertical;
        refreshText();
    }

    /**
     * Rebuilds the text so that a new TagSpan carries the new radius.
     */
    public void setTagCornerRadius(float radius) {
        this.tagCornerRadius = radius;
        refreshText();
    }

    /**
     * 设置标签文字颜色（白/夜模式）。
     */
    public void setTagTextColors(int normal, int night) {
        this.tagTextColor = normal;
        this.tagTextColorNight = night;
        refreshText();
    }

    /**
     * Null becomes empty. An empty tag drops both the TagSpan and the separating space.
     */
    public void setTagText(String text) {
        this.tagText = nullToEmpty(text);
        refreshText();
    }

    /**
     * 设置标题文字。
     */
    public void setTitleText(String text) {
        this.titleText = nullToEmpty(text);
        refreshText();
    }

    /**
     * 设置标题文字颜色（白/夜模式）。
     */
    public void setTitleColors(int normal, int night) {
        this.titleColor = normal;
        this.titleColorNight = night;
        refreshText();
    }

    // =============== 尺寸工具 ==================
    public final float dp(float dp) {
        // Both converters use this view's display metrics and serve the attribute defaults.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * A rebuild is needed because the span colors were fixed when the spans were created.
     */
    @Override
    public void skinnableView() {
        // 主题变化时刷新
        refreshText();
    }

    /**
     * 标签 Span（ReplacementSpan 实现）。
     *
     * 在 {@link #draw(Canvas, CharSequence, int, int, float, int, int, int, Paint)} 中绘制圆角矩形背景与标签文字；
     * 在 {@link #getSize(Paint, CharSequence, int, int, Paint.FontMetricsInt)} 中计算标签占位宽度。
     *
     * 使用提示：
     * - getSize 的返回值即整个标签的占位宽度（包含左右水平内边距）。
     */
    public static class TagSpan extends ReplacementSpan {
        /**
         * The paints are built once per span. Since refreshText creates a fresh span each time, a
         * color change never alters a span that already exists.
         */
        public final Paint bgPaint;
        public final Paint textPaint;
        public final float horizontalPadding;
        public final float verticalPadding;
        public final float cornerRadius;

        public TagSpan(Context context,
                int bgColor,
                int textColor,
                float horizontalPadding,
                float verticalPadding,
                float cornerRadius,
                float textSize) {
            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;
            this.cornerRadius = cornerRadius;

            this.bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.bgPaint.setColor(bgColor);

            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setColor(textColor);
            this.textPaint.setTextSize(textSize);
        }

        @Override
        public int getSize(Paint paint,
                           CharSequence text,
                           int start,
                           int end,
                           @Nullable Paint.FontMetricsInt fm) {
            // 标签文本总宽度 + 左右水平内边距
            CharSequence labelText = text.subSequence(start, end);
            // Measured with the span's own textPaint, not the TextView paint passed in, so the tag
            // width follows tagTextSize.
            float textWidth = this.textPaint.measureText(labelText, 0, labelText.length());

            // 设置 FontMetrics 以影响该 Span 的纵向占位（此处对上下各外扩一个内边距）
            Paint.FontMetricsInt tPaintFm = this.textPaint.getFontMetricsInt();
            // fm is null when layout asks only for the width. When it is present, the line grows
            // by verticalPadding above and below, truncated to an int, so a padding of 4.6 counts
            // as 4.
            if (fm != null) {
                fm.top = tPaintFm.top - (int) verticalPadding;
                fm.ascent = tPaintFm.ascent - (int) verticalPadding;
                fm.descent = tPaintFm.descent + (int) verticalPadding;
                fm.bottom = tPaintFm.bottom + (int) verticalPadding;
            }

            // For example, a text width of 40 with a padding of 16 reserves 40 + 32 = 72 px.
            return (int) (textWidth + horizontalPadding * 2f);
        }

        @Override
        public void draw(Canvas canvas,
                         CharSequence text,
                         int start,
                         int end,
                         float x,
                         int top,
                         int y,
                         int bottom,
                         Paint paint) {
            // 实际绘制：背景圆角矩形 + 标签文字
            CharSequence labelText = text.subSequence(start, end);
            // Measured the same way as in getSize, so the background matches the space layout
            // reserved.
            float textWidth = this.textPaint.measureText(labelText, 0, labelText.length());

            // 背景在文字上下各外扩一个垂直内边距
            Paint.FontMetricsInt tPaintFm = this.textPaint.getFontMetricsInt();
            float bgLeft = x;
            // y is the baseline and the ascent is negative. For example, y 100, ascent -30,
            // descent 8 and padding 4 give a top of 66 and a bottom of 112.
            float bgTop = y + tPaintFm.ascent - verticalPadding;
            float bgRight = x + textWidth + horizontalPadding * 2f;
            float bgBottom = y + tPaintFm.descent + verticalPadding;

            canvas.drawRoundRect(bgLeft, bgTop, bgRight, bgBottom, cornerRadius, cornerRadius, this.bgPaint);
            // The text is drawn on the line's baseline, shifted right by the horizontal padding.
            canvas.drawText(labelText.toString(), x + horizontalPadding, y, this.textPaint);
        }
    }
}
