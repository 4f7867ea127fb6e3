/*
 * Draws text as a custom View that breaks it into lines one character at a time, spreads the gaps
 * of nearly full lines so they reach the right edge, and cuts the text at maxLines with a tail
 * label drawn in its own color. Setters store the configuration and call requestRelayout, which
 * sets dirty. onMeasure, or onDraw when still dirty, runs layoutLines to fill lines, lineCount,
 * truncated and contentHeight from availableWidth, and onDraw then paints those lines.
 * updateColors picks the light or dark color pair from SkinActivity.isLocalNight, and
 * skinnableView reruns it after a theme switch.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.util.ArrayList;

/**
 * 自定义 View：两端对齐（justify）的可折叠文字，支持最大行数与尾部展开文字（整体一色）。
 * <p>
 * 主要特性（简要）：
 * - 两端对齐（最后一行除外），接近满行的行通过字间距拉伸实现
 * - 按字符级布局，最后一行沿用上一行的字间距
 * - 支持最大行数 + 尾部文字（整体同色）
 * - 接入项目主题系统（通过 ViewsMatch.skinnableView()）保证主题切换后颜色同步
 */
public class JustifyExpandableTextView extends View implements ViewsMatch {

    /**
     * Used for both measuring and drawing, so its text size must always match textSizePx;
     * setTextSizeSp updates both, and onDraw switches its color between body text and tail.
     */
    public TextPaint textPaint;

    // 数据 / 配置
    public CharSequence text = "";
    /**
     * setMaxLines keeps this at 1 or more; when the text breaks into more lines than this,
     * layoutLines keeps only this many and sets truncated.
     */
    public int maxLines = 3;      // 最大显示行数
    /**
     * The label the caller sets; tailText is rebuilt from it with the ellipsis prefix, and only
     * tailText is measured and drawn.
     */
    public String expandText = "展开";
    /**
     * Drawn after the last kept line only when the text is truncated; getTailText rebuilds it from
     * expandText if it has become empty.
     */
    public String tailText = "… 展开";

    // 尾部文字颜色（light / dark）
    public int tailColorLight = Color.parseColor("#CFBD8C");
    public int tailColorDark  = Color.parseColor("#CFBD8C");

    // 当前生效的颜色（两个皮肤之一）
    public int currentTextColor;
    /**
     * Overwritten by updateColors during construction, so this initial value only matters until
     * initPaint runs.
     */
    public int currentTailColor = tailColorLight;

    // 文本与布局相关
    public float lineSpacingExtra = 0f; // 行间距（px）
    /**
     * Set to 14sp in initPaint; it is also the base of the fallback widths when the paint cannot
     * measure.
     */
    public float textSizePx = 0f;

    /**
     * A line may be stretched only when its leftover space is at most twice this character's
     * measured width.
     */
    public String standardChar = "国"; // 拉伸限幅的参考字符

    // 渲染/测量缓存
    public boolean dirty = true;         // 标记需要重新构建布局
    public boolean truncated = false;    // 是否已被截断（超过 maxLines）
    /**
     * Width minus horizontal padding, written by onMeasure and onSizeChanged; layoutLines builds
     * nothing while it is 0.
     */
    public int availableWidth = 0;       // 文本可用宽度（px）
    /**
     * Equals kept lines times line height plus the gaps between them; onMeasure adds the vertical
     * padding to it.
     */
    public int contentHeight = 0;        // 内容高度（px）

    // 正文颜色（light / dark）
    public int textColorLight = Color.parseColor("#333333");
    public int textColorDark  = Color.parseColor("#DDDDDD");

    // 构造
    public JustifyExpandableTextView(Context context) {
        this(context, null);
    }

    public JustifyExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustifyExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initPaint must run before any setter, because the setters use textPaint and the color
        // fields.
        initPaint(context);
    }

    // 公共 API：设置和读取文本
    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence t) {
        // Null becomes an empty text, which layoutLines turns into zero lines and zero height.
        this.text = t == null ? "" : t;
        requestRelayout();
    }

    public void setMaxLines(int maxLines) {
        // Zero or negative values become 1, so at least one line is always kept; an unchanged
        // value skips the relayout.
        if (maxLines <= 0) maxLines = 1;
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            requestRelayout();
        }
    }

    public void setTailText(String tailText) {
        // A null label becomes empty, so the drawn tail is then just the ellipsis prefix.
        this.expandText = tailText == null ? "" : tailText;
        // 保留 "… " 前缀
        this.tailText = "… " + this.expandText;
        requestRelayout();
    }

    // 直接设置尾部颜色（light / dark 设置为同值）
    public void setTailColor(int tailColor) {
        // Setting both colors to the same value makes the tail ignore the light/dark switch.
        this.tailColorLight = tailColor;
        this.tailColorDark = tailColor;
        // Colors do not change the layout, so these setters only recompute the current colors and
        // redraw.
        updateColors();
        invalidate();
    }

    // 设置 light/dark tail color
    public void setTailColorLight(int color) {
        this.tailColorLight = color;
        updateColors();
        invalidate();
    }

    public void setTailColorDark(int color) {
        this.tailColorDark = color;
        updateColors();
        invalidate();
    }

    public void setTextColorLight(int color) {
        this.textColorLight = color;
        updateColors();
        invalidate();
    }

    public void setTextColorDark(int color) {
        this.textColorDark = color;
        updateColors();
        invalidate();
    }

    public void setTextSizeSp(float sp) {
        float px = spToPx(getContext(), sp);
        // Sizes are compared in px, so setting the same size again does not trigger a relayout.
        if (px != this.textSizePx) {
            this.textSizePx = px;
            textPaint.setTextSize(textSizePx);
            requestRelayout();
        }
    }

    public void setLineSpacingExtra(float extraPx) {
        if (extraPx != this.lineSpacingExtra) {
            this.lineSpacingExtra = extraPx;
            requestRelayout();
        }
    }

    public void setStandardChar(String ch) {
        if (ch != null && ch.length() > 0) {
            // Only the first char (one UTF-16 unit) is kept; null or empty input leaves the
            // previous value and skips the relayout.
            this.standardChar = ch.substring(0, 1);
            requestRelayout();
        }
    }

    // 内部初始化
    public final void initPaint(Context ctx) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // The default size is 14sp until setTextSizeSp is called.
        textSizePx = spToPx(ctx, 14);
        textPaint.setTextSize(textSizePx);
        updateColors();
    }

    public static float spToPx(Context ctx, float sp) {
        // For example, 14sp becomes 28px when the display's scaled density is 2.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                ctx.getResources().getDisplayMetrics());
    }

    /**
     * 根据项目主题开关 SkinActivity.isLocalNight 应用 light / dark 颜色
     * 捕获任何异常以避免在静态初始化或主题尚未就绪时崩溃。
     */
    public final void updateColors() {
        // Any failure while reading the flag falls through to the light colors in the catch block.
        try {
            boolean dark = SkinActivity.isLocalNight;
            if (dark) {
                currentTextColor = textColorDark;
                currentTailColor = tailColorDark;
            } else {
                currentTextColor = textColorLight;
                currentTailColor = tailColorLight;
            }
        } catch (Throwable t) {
            // 兜底为 light 颜色
            currentTextColor = textColorLight;
            currentTailColor = tailColorLight;
        }
    }

    // 请求重新布局（标记 dirty 并触发 layout）
    public final void requestRelayout() {
        // dirty makes the next onMeasure or onDraw rebuild the lines; requestLayout is needed
        // because the content height can change with the text.
        dirty = true;
        requestLayout();
        invalidate();
    }

    // 核心数据结构：Line 与 LineBreak
    public static class Line {
        public String text = "";
        public float[] charWidths = new float[0];
        public float width = 0f;
        public float extraSpacing = 0f; // 每个字符之间的额外间距（用于两端对齐）
        public boolean lastLine = false; // 是否在本行后绘制尾部文字
    }

    /**
     * A range [start, end) of the full string with its summed width; a line closed by a newline is
     * never stretched.
     */
    public static class LineBreak {
        public int start; // inclusive
        public int end;   // exclusive
        public float width;
        public boolean endsWithNewline;
    }

    /**
     * Holds lineCount entries; written only by layoutLines and read by onDraw.
     */
    public Line[] lines = new Line[0];
    public int lineCount = 0;

    // 布局计算：按字符级断行与分配
    public final void layoutLines() {
        // Reset first, so every early return below leaves an empty layout with zero height.
        lines = new Line[0];
        lineCount = 0;
        contentHeight = 0;
        truncated = false;

        if (availableWidth <= 0) return;
        CharSequence cs = text;
        if (cs == null || cs.length() == 0) return;

        String s = cs.toString();
        int len = s.length();
        if (len == 0) return;

        // 预测每个字符宽度（优先使用 API 获取），后续所有换行和宽度均基于这个数组
        float[] tmpWidths = new float[len];
        try {
            // Every later break and width is derived from this one array; if measuring throws,
            // each char is given half the text size, e.g. 14px at a 28px size.
            textPaint.getTextWidths(s, tmpWidths);
        } catch (Exception e) {
            // 极端情况下退化为统一估算宽度
            for (int i = 0; i < len; i++) tmpWidths[i] = textSizePx * 0.5f;
        }

        // 先按换行和字符宽度生成每行的切割点（保证每个字符都计入有效宽度）
        ArrayList<LineBreak> breaks = new ArrayList<>();
        int i = 0;
        int lineStart = 0;
        float currentWidth = 0f;

        while (i < len) {
            char c = charAt(s, i);
            // The newline itself is not part of any line; two newlines in a row give an empty
            // line.
            if (c == '\n') {
                LineBreak lb = new LineBreak();
                lb.start = lineStart;
                lb.end = i;
                lb.width = currentWidth;
                lb.endsWithNewline = true;
                breaks.add(lb);

                i++;
                lineStart = i;
                currentWidth = 0f;
                continue;
            }

            // safeWidth clamps negative widths to 0.
            float w = safeWidth(tmpWidths, i);

            // A char joins the line if the sum still fits, if the line is still empty (so a char
            // wider than the view gets a line of its own and the loop always moves on), or if it
            // is the low half of a surrogate pair, so pairs are never split. Example:
            // availableWidth 100, currentWidth 90, w 14 gives 104, so the line breaks before this
            // char.
            if (currentWidth + w <= availableWidth || currentWidth == 0f
                    || (Character.isLowSurrogate(c) && i > 0 && Character.isHighSurrogate(s.charAt(i - 1)))) {
                // 当前字符加入当前行
                currentWidth += w;
                i++;
            } else {
                // 不能把 i 放进当前行，断一行
                LineBreak lb = new LineBreak();
                // The closed line ends before i, and the next line starts at i with i's width
                // already counted.
                lb.start = lineStart;
                lb.end = i; // exclusive
                lb.width = currentWidth;
                lb.endsWithNewline = false;
                breaks.add(lb);

                // 下一行从字符 i 开始，且字符 i 的宽度已计入
                lineStart = i;
                currentWidth = w;
                i++;
            }
        }
        // 收尾最后一行（不管宽度，结束时一定封口）
        {
            // The last segment is always added, even when empty, as after a trailing newline.
            LineBreak lb = new LineBreak();
            lb.start = lineStart;
            lb.end = len;
            lb.width = currentWidth;
            lb.endsWithNewline = false;
            breaks.add(lb);
        }

        if (breaks.isEmpty()) return;

        int total = breaks.size();
        // Example: 5 breaks with maxLines 3 gives truncated true and keep 3; the last two breaks
        // are dropped.
        truncated = total > maxLines;
        int keep = Math.min(total, maxLines);
        lines = new Line[keep];
        lineCount = keep;

        // 行高估算
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // The same formula is used in onDraw, so contentHeight matches the painted rows.
        int lineHeight = fm.bottom - fm.top;

        // standardChar 宽度，用来判断"接近满行"的行，算 extraSpacing 时做限幅
        float stdW = textPaint.measureText(standardChar);
        // Fallbacks apply when the reference char measures 0: first the default reference char,
        // then half the text size.
        if (stdW <= 0) stdW = textPaint.measureText("国");
        if (stdW <= 0) stdW = textSizePx * 0.5f;
        // Example: stdW 28 gives 56, so a line at most 56px short of the edge is spread and a
        // shorter one stays left-aligned.
        float maxResidualAllowed = 2f * stdW; // 最多允许 2 个标准字宽的空位打散

        // 上一条完整行的 extraSpacing，最后一行截断时计入
        float prevExtraSpacing = 0f;

        // 逐行构造 Line（除最后一行，进行两端对齐）
        for (int li = 0, bi = 0; li < keep; li++, bi++) {
            // li and bi advance together, so kept line li always uses break li.
            LineBreak lb = breaks.get(bi);

            // 前 keep-1 行都是“完整行”，可以进行两端对齐
            if (li != keep - 1) { // 不是最后保留的行
                Line ln = new Line();
                String seg = safeSubstring(s, lb.start, lb.end);
                int segLen = seg.length();
                ln.text = seg;
                if (segLen > 0) {
                    ln.charWidths = new float[segLen];
                    float sum = 0f;
                    for (int k = 0; k < segLen; k++) {
                        float cw = safeWidth(tmpWidths, lb.start + k);
                        ln.charWidths[k] = cw;
                        sum += cw;
                    }
                    ln.width = sum;

                    // 只有当这一行“不是强制换行”的自然行，并且字符数>1时，才尝试拉伸
                    if (!lb.endsWithNewline && segLen > 1) {
                        // Example: availableWidth 300, sum 280 and 11 chars give residual 20, so
                        // each of the 10 gaps gets 2px.
                        float residual = availableWidth - sum;
                        // 正剩余 + 不要太大（避免一行上字特别少却被撑开）
                        if (residual > 0f && residual <= maxResidualAllowed) {
                            ln.extraSpacing = residual / (segLen - 1);
                        }
                    }
                }
                // The last full line's spacing is remembered because the truncated last line is
                // drawn with it and must be cut to fit with it.
                prevExtraSpacing = ln.extraSpacing;
                lines[li] = ln;
                continue;
            }

            // 走到这里说明是 keep 里面“最后一行可视区域”
            // 被截断时，绘制时会在这一行后接上“...展开”尾巴
            Line lastRaw = new Line();
            // Only a truncated text puts the tail after this line.
            lastRaw.lastLine = truncated; // 本行是否承载尾巴

            int segStart = lb.start;
            int segEnd = lb.end;

            // 当前原始行的文字
            String rawSeg = safeSubstring(s, segStart, segEnd);
            int segLen = rawSeg.length();

            if (segLen > 0) {
                lastRaw.text = rawSeg;
                lastRaw.charWidths = new float[segLen];
                float sum = 0f;
                for (int k = 0; k < segLen; k++) {
                    float cw = safeWidth(tmpWidths, segStart + k);
                    lastRaw.charWidths[k] = cw;
                    sum += cw;
                }
                lastRaw.width = sum;
            }

            // 如果没有被截断（原文刚好不超过 maxLines），最后一行就是正常文本
            if (!truncated) {
                // Without truncation the last line keeps all its chars and is not stretched here;
                // onDraw may still give it the previous spacing.
                lines[li] = lastRaw;
                continue;
            }

            // 尾巴文字宽度
            float tailWidth = textPaint.measureText(getTailText());

            // 绘制时最后一行沿用上一行的字间距，截断计算时一并计入；只有一行时为 0。
            float lineExtraSpacing = (keep == 1) ? 0f : prevExtraSpacing;

            // 把 lastRaw 里过多的字符裁掉，直到：
            // textWidth + 字间距 + tailWidth <= availableWidth

            // 前缀宽度表，方便我们反复减宽度（不用每次都重新 measureText）
            int n = lastRaw.charWidths.length;
            // An empty last line, such as one after a newline, gets only the tail.
            if (n == 0) {
                // 这一行没有字，直接空行
                lastRaw.text = "";
                lastRaw.charWidths = new float[0];
                lastRaw.width = 0f;
                lines[li] = lastRaw;
                continue;
            }

            // 构建前缀和
            float[] prefix = new float[n + 1];
            // prefix[p] is the width of the first p chars, so any cut's width is read without
            // measuring again.
            prefix[0] = 0f;
            for (int p = 1; p <= n; p++) {
                prefix[p] = prefix[p - 1] + lastRaw.charWidths[p - 1];
            }

            // 目标：总宽度（当前前缀宽 + 字间距 + tailWidth）<= availableWidth
            int cut = n;
            // Walks cut down from n until text, gaps and tail fit. Example: availableWidth 300,
            // tail 60, spacing 2, ten 28px chars: cut 10 gives 280+18+60=358, cut 9 gives 328, cut
            // 8 gives 224+14+60=298, so 8 chars stay. A cut that would land on a low surrogate is
            // skipped so a pair stays whole; if even the tail alone is too wide, cut ends at -1.
            while (cut >= 0) {
                float prefixWidth = prefix[cut];
                float gaps = Math.max(cut - 1, 0) * lineExtraSpacing; // 沿用上一行的字间距
                float totalWidth = prefixWidth + gaps + tailWidth;

                if (totalWidth <= availableWidth
                        && (cut == 0 || cut == n || !Character.isLowSurrogate(lastRaw.text.charAt(cut)))) {
                    // 放得下
                    break;
                }
                cut--; // 信息太多 → 砍一个字符
            }

            // Nothing fits beside the tail, so the line is left empty and the tail is drawn alone.
            if (cut <= 0) {
                // 到头了还放不下，那就只留尾巴，空前缀
                lastRaw.text = "";
                lastRaw.charWidths = new float[0];
                lastRaw.width = 0f;
            } else if (cut < n) {
                // 按 cut 截断
                lastRaw.text = safeSubstring(lastRaw.text, 0, cut);
                float[] newCW = new float[cut];
                System.arraycopy(lastRaw.charWidths, 0, newCW, 0, cut);
                lastRaw.charWidths = newCW;
                // When cut equals n the text already fits and is left untouched.
                lastRaw.width = prefix[cut];
            }

            lines[li] = lastRaw;
        }

        // 最终内容高度
        contentHeight = keep * lineHeight + (keep - 1) * (int) lineSpacingExtra;
    }

    // 安全访问辅助
    public final char charAt(String s, int idx) {
        // Out-of-range indexes return '\0' instead of throwing.
        if (s == null || idx < 0 || idx >= s.length()) return '\0';
        return s.charAt(idx);
    }

    /**
     * Bounds are clamped, and an empty or reversed range returns an empty string.
     */
    public final String safeSubstring(String s, int start, int end) {
        if (s == null) return "";
        int len = s.length();
        if (start < 0) start = 0;
        if (end > len) end = len;
        if (start >= end) return "";
        try {
            return s.substring(start, end);
        } catch (Exception e) {
            return "";
        }
    }

    public final String getTailText() {
        if (tailText == null || tailText.length() == 0) tailText = "… " + expandText;
        return tailText;
    }

    public final float safeWidth(float[] arr, int idx) {
        if (arr == null || idx < 0 || idx >= arr.length) return 0f;
        // Out-of-range indexes read as 0 and negative widths are clamped to 0.
        return Math.max(0f, arr[idx]);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // ---- 0. 没有可用宽度：不画，不可见 ----
        if (availableWidth <= 0) return;
        // ---- 0.1 没有行：不画，不可见 ----
        if (lineCount <= 0) return;

        // 如果内部标记要重新排版，先重新排
        if (dirty) {
            // The layout is rebuilt here only when no measure pass has rebuilt it since the last
            // change.
            layoutLines();
            dirty = false;
        }

        // 行高
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        int lineHeight = fm.bottom - fm.top;

        // 起始 baseline
        float baseline = getPaddingTop() - fm.top;

        // 上一条非空行的 extraSpacing 记忆，用来给最后一行做一次兜底
        float lastExtraSpacing = 0f;

        for (int i = 0; i < lineCount; i++) {
            Line line = lines[i];
            if (line == null) continue;

            boolean isLastVisualLine = (i == lineCount - 1);

            // 正常两端对齐只会影响“前面的行”，这里用 line.extraSpacing
            // 如果这一行根本没有 extraSpacing，而它是最后一行，但上一条行有 extraSpacing，
            // 那么我们帮它也补上——方便字散开对齐（只在最后那行“没被拉伸”时触发）
            float spacing;
            // Example for the last line: with more than one line, its own spacing 0, previous
            // spacing 3, width 200 and 5 chars, 200+4*3=212 is checked against availableWidth; if
            // it fits, the gaps are spread by 3. In the truncated case layoutLines already cut the
            // line for that spacing.
            if (!isLastVisualLine) {
                spacing = line.extraSpacing;
                lastExtraSpacing = spacing;
            } else {
                // 最后一行：如果它自己没被拉伸（extraSpacing == 0），尝试继承前一条可视行的 spacing
                // 但请注意：只有在这是“两行及以上”的段落才继承，单行段就别继承
                if (lineCount > 1 && line.extraSpacing == 0f && lastExtraSpacing > 0f
                        && line.width + Math.max(line.text.length() - 1, 0) * lastExtraSpacing <= availableWidth) {
                    spacing = lastExtraSpacing;
                } else {
                    spacing = line.extraSpacing;
                }
            }

            // 当前行起始 x
            float x = getPaddingLeft();

            // 设置当前主文本颜色
            textPaint.setColor(currentTextColor);

            // 逐字符绘制主文本，支持 spacing
            int len = line.text.length();
            for (int j = 0; j < len; j++) {
                // Characters are drawn one at a time (a surrogate pair together) so the spacing can
                // sit between them. text and charWidths are always cut together, so the indices match.
                char ch = line.text.charAt(j);
                if (Character.isHighSurrogate(ch) && j + 1 < len && Character.isLowSurrogate(line.text.charAt(j + 1))) {
                    canvas.drawText(line.text, j, j + 2, x, baseline, textPaint);
                } else if (!(Character.isLowSurrogate(ch) && j > 0 && Character.isHighSurrogate(line.text.charAt(j - 1)))) {
                    canvas.drawText(line.text, j, j + 1, x, baseline, textPaint);
                }
                // x advances by the stored width of every char, including a skipped low surrogate,
                // so positions follow the measured advances.
                x += line.charWidths[j];
                if (j < len - 1) {
                    x += spacing;
                }
            }

            // ============ 尾巴展开区域 ============
            // 只有在被截断后，最后一行才渲染尾巴
            if (isLastVisualLine && line.lastLine) {
                // 尾巴文字整体使用 currentTailColor
                textPaint.setColor(currentTailColor);

                // 尾巴紧接正文绘制
                String tail = getTailText();
                // The tail starts right after the last char with no extra spacing before it.
                canvas.drawText(tail, x, baseline, textPaint);
            }

            // 下一行
            baseline += lineHeight + lineSpacingExtra;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The full spec size is used as the view width whatever the spec mode is.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int assumed = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // The layout is rebuilt only when something changed or the usable width differs from the
        // last measure.
        if (dirty || assumed != availableWidth) {
            availableWidth = assumed;
            layoutLines();
            dirty = false;
        }
        int desiredHeight = contentHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the content height within what the height spec allows.
        setMeasuredDimension(width, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int assumedWidth = Math.max(0, w - getPaddingLeft() - getPaddingRight());
        // Usually onMeasure already stored this width, so the relayout runs only when the final
        // size differs from the measured one.
        if (assumedWidth != availableWidth) {
            availableWidth = assumedWidth;
            requestRelayout();
        }
    }

    // 皮肤切换时刷新颜色
    @Override
    public void skinnableView() {
        updateColors();
        invalidate();
    }
}
