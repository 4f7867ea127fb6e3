/*
 * Shows a list of sentences as a single TextView text in which the selected sentence is colored
 * highlightColor and the rest normalColor, and reports the vertical position of the selected
 * sentence. loadSentences joins the sentences into spannable and tags each one with a
 * SentenceSpan, stored in sentenceSpans by index. selectSentence swaps the color spans, calls
 * setText again, and passes the index and the offset from computeSentenceTop to sentenceListener.
 * onLayout and the icon-height setters send that callback again. skinnableView rereads colors from
 * the stored resource ids and rebuilds all color spans through applySpans.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.SentencesBean;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 一个"句子高亮移动" TextView。
 * 设计目标：
 * - 支持从 List<SentencesBean> 加载句子并显示为一段文本
 * - 对每个句子打独立 Span，便于定位和颜色变更
 * - 通过监听接口把选中句子的偏移（相对于控件顶部）回调给外部
 * - 在皮肤切换（ViewsMatch）时能够重新应用颜色
 * - 在创建时允许读取 XML 里的颜色配置（highlightColor / normalColor）
 * </p>
 */
public class LightMovableTextView extends AppCompatTextView implements ViewsMatch {

    /**
     * A marker span with no styling: it only records where a sentence lies, and
     * getSpanStart/getSpanEnd on it give the sentence's current range. Equality and hash use the
     * tag, which loadSentences makes unique per index.
     */
    public static class SentenceSpan {
        public final String tag;

        public SentenceSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SentenceSpan that = (SentenceSpan) o;
            return tag.equals(that.tag);
        }

        @Override
        public int hashCode() {
            return tag.hashCode();
        }

        @NonNull
        @Override
        public String toString() {
            return tag;
        }
    }

    /**
     * index is -1 with offset 0 when nothing is selected; otherwise offsetPx comes from
     * computeSentenceTop.
     */
    public interface SentenceListener {
        void onSentenceSelected(int index, int offsetPx);
    }

    // 存放每个句子对应的 span（索引 -> span）
    public final Map<Integer, SentenceSpan> sentenceSpans = new HashMap<>();

    // 当前选中索引（-1 表示无）
    public int selectedIndex = -1;

    // 高亮颜色
    public int highlightColor = Color.RED;

    // 普通状态颜色（外观）
    public int normalColor = Color.BLACK;

    // 可选：高亮颜色的资源 id（如果通过 XML 使用 colorRes）
    public int highlightColorRes = 0;

    // 可选：普通状态颜色的资源 id （后续 ViewsMatch 在主题切换时会用到）
    public int normalColorRes = 0;

    // 内部持用的 SpannableStringBuilder（正文）
    public SpannableStringBuilder spannable;

    // 外部监听回调实例
    public SentenceListener sentenceListener;

    /**
     * With no attributes, readAttributes returns at once, so the colors stay at the red and black
     * defaults.
     */
    public LightMovableTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public LightMovableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public LightMovableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * 从 XML 的自定义属性读取颜色（如果存在）
     * 支持 colorRes（优先），然后 color（直接颜色值）
     */
    public final void readAttributes(AttributeSet attrs) {
        // Without XML attributes the field defaults are kept.
        if (attrs == null) return;

        // Index 0 of R.styleable.Z0 is read for the highlight color and index 1 for the normal
        // color.
        TypedArray a = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.Z0
        );
        // 优先读取 colorRes（高亮）
        highlightColorRes = a.getResourceId(0, 0);
        // A resource id is kept so skinnableView can resolve it again after a theme switch; if it
        // cannot be resolved now, the direct color or the default is used.
        if (highlightColorRes != 0) {
            try {
                highlightColor = ContextCompat.getColor(getContext(), highlightColorRes);
            } catch (Resources.NotFoundException e) {
                // 万一资源不可用，回退到 color 属性或默认值
                highlightColor = a.getColor(0, Color.RED);
            }
        } else {
            highlightColor = a.getColor(0, Color.RED);
        }

        // 普通颜色同理
        normalColorRes = a.getResourceId(1, 0);
        // The normal color follows the same order: resource id first, then direct color, then
        // black.
        if (normalColorRes != 0) {
            try {
                normalColor = ContextCompat.getColor(getContext(), normalColorRes);
            } catch (Resources.NotFoundException e) {
                normalColor = a.getColor(1, Color.BLACK);
            }
        } else {
            normalColor = a.getColor(1, Color.BLACK);
        }

        // The TypedArray must not be read after recycle, so every value is copied out before this.
        a.recycle();
    }

    /**
     * 设置标志图标的高度（dp）。
     */
    public void setIconHeightDp(int dp) {
        // Rounds to the nearest pixel: 25dp at density 1.5 gives 37.5+0.5, which truncates to 38.
        this.iconHeightPx = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        // 如果当前正在显示某个句子，立即重新回调偏移（让浮层重新贴位）
        if (sentenceListener != null && selectedIndex >= 0 && getLayout() != null) {
            int top = computeSentenceTop(selectedIndex);
            try {
                sentenceListener.onSentenceSelected(selectedIndex, top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 直接以像素设置标志高度（用于内部/高级场景）
     */
    public void setIconHeightPx(int pixels) {
        // Same as setIconHeightDp but takes pixels directly, so 0 or a negative value turns the
        // icon adjustment off.
        this.iconHeightPx = pixels;
        if (sentenceListener != null && selectedIndex >= 0 && getLayout() != null) {
            int top = computeSentenceTop(selectedIndex);
            try {
                sentenceListener.onSentenceSelected(selectedIndex, top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 基于屏幕密度的 dp->px 换算。
     */
    public final int dpToPx(int dp) {
        // The same rounding as setIconHeightDp: add 0.5 and truncate.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // 可选：记录当前设置的图标高度（像素），默认 -1 表示未显式设置
    public int iconHeightPx = -1;

    public void setOnSentenceLightListener(SentenceListener listener) {
        this.sentenceListener = listener;
    }

    /**
     * 设置句子数据。默认不自动选中第一句（需要时可在外部调用 selectSentence(0)）。
     */
    public void setSentences(List<SentencesBean> sentences) {
        // Loads without auto-selecting, so no sentence is highlighted until selectSentence is
        // called.
        loadSentences(sentences, false);
    }

    /**
     * 把句子加载到内部并根据 autoSelectFirst 决定是否自动选中第一句。
     */
    public void loadSentences(List<SentencesBean> sentences, boolean autoSelectFirst) {
        // Everything is rebuilt: old spans, map entries and the selection are dropped, and no
        // deselect callback is sent here.
        spannable = new SpannableStringBuilder();
        sentenceSpans.clear();
        selectedIndex = -1;

        for (int i = 0; i < sentences.size(); i++) {
            SentencesBean bean = sentences.get(i);

            int start = spannable.length();
            // A null sentence becomes empty text; its index still gets a span, but the zero-length
            // range fails the end > start checks, so it is never colored.
            String startDate = bean.getSentence() != null ? bean.getSentence() : "";
            spannable.append(startDate);
            int end = spannable.length();

            // Tags come from the index, so sentence i always maps to tag sentence_i.
            SentenceSpan span = new SentenceSpan("sentence_" + i);
            sentenceSpans.put(i, span);

            // 先放入 span（用于后续找到位置），再设置颜色 span（普通颜色）
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 初始用普通颜色设置文本颜色 span（便于后续替换）
            spannable.setSpan(new ForegroundColorSpan(normalColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置到 TextView
        setText(spannable);

        // 可选自动选中第一句
        if (autoSelectFirst && !sentences.isEmpty()) {
            // Auto-select is skipped for an empty list, since index 0 would have no span.
            selectSentence(0);
        }
    }

    /**
     * 选中指定句子（或取消选中）。
     * 差量更新（只修改前景色 spans），避免全文 rebuild。
     * 若 index == -1 表示取消选中（并回调 offset = 0）；
     * 若 index == -2 表示强制重新选中第一个句子。
     */
    public void selectSentence(int index) {
        // Does nothing before loadSentences has built the text.
        if (spannable == null) return;

        // 取消选中
        if (index == -1) {
            // Deselect covers the old range with a new normal-color span; older color spans stay
            // in spannable until applySpans removes them.
            if (selectedIndex >= 0) {
                SentenceSpan oldSpan = sentenceSpans.get(selectedIndex);
                if (oldSpan != null) {
                    int start = spannable.getSpanStart(oldSpan);
                    int end = spannable.getSpanEnd(oldSpan);
                    if (start >= 0 && end > start) {
                        spannable.removeSpan(oldSpan);
                        spannable.setSpan(oldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannable.setSpan(
                                new ForegroundColorSpan(normalColor),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        );
                    }
                }
                selectedIndex = -1;
                // setText is needed so the TextView shows the changed spans.
                setText(spannable); // 一次性重绘，让前景色生效
            }

            // 回调取消选中
            if (sentenceListener != null) {
                try {
                    // The -1 callback is sent even when nothing was selected before.
                    sentenceListener.onSentenceSelected(-1, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // index == -2 时强制重新选中第一个句子（即使它已被选中）
        if (index == -2) {
            // -2 becomes 0 and bypasses the same-index check, so the first sentence is
            // re-highlighted and reported again.
            index = 0;
        } else if (index == selectedIndex) {
            // Selecting the already selected index does nothing and sends no callback.
            return;
        }

        // 取消上一个选中句子
        if (selectedIndex >= 0) {
            SentenceSpan oldSpan = sentenceSpans.get(selectedIndex);
            if (oldSpan != null) {
                int start = spannable.getSpanStart(oldSpan);
                int end = spannable.getSpanEnd(oldSpan);
                if (start >= 0 && end > start) {
                    spannable.removeSpan(oldSpan);
                    spannable.setSpan(oldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannable.setSpan(
                            new ForegroundColorSpan(normalColor),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }

        // 设置当前选中句子（前景 span）
        if (index >= 0) {
            SentenceSpan newSpan = sentenceSpans.get(index);
            // An index with no span, such as one past the last sentence, highlights nothing but is
            // still stored as selectedIndex.
            if (newSpan != null) {
                int start = spannable.getSpanStart(newSpan);
                int end = spannable.getSpanEnd(newSpan);

                if (start >= 0 && end > start) {
                    spannable.setSpan(
                            new ForegroundColorSpan(highlightColor),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
        }

        selectedIndex = index;
        setText(spannable); // 触发一次性重绘（前景色立即生效）

        // 回调监听器，通知偏移（相对 TextView 顶部）
        if (sentenceListener != null) {
            int top = 0;
            if (index >= 0) {
                // Only a non-negative index gets a measured offset; otherwise the listener
                // receives 0.
                top = computeSentenceTop(index);
            }
            try {
                sentenceListener.onSentenceSelected(index, top);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every layout pass re-sends the current selection, so the listener can reposition after
        // the text wraps differently; with no selection it sends -1 and 0.
        if (sentenceListener != null) {
            int offset = 0;
            if (selectedIndex >= 0) {
                offset = computeSentenceTop(selectedIndex);
            }
            try {
                sentenceListener.onSentenceSelected(selectedIndex, offset);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算指定句子相对于 TextView（本 View）顶部的绝对 y（像素）。
     * 用途：外部可以用返回值把浮层定位到对应句子上方。
     */
    public int computeSentenceTop(int index) {
        // Returns 0 before the first layout or for an index with no span.
        if (spannable == null || getLayout() == null) return 0;
        SentenceSpan span = sentenceSpans.get(index);
        if (span == null) return 0;

        int spanStart = spannable.getSpanStart(span);
        // The sentence's first char decides the line, and the baseline is in Layout coordinates,
        // measured from the top of the text area without padding.
        int line = getLayout().getLineForOffset(spanStart);
        int lineBaseline = getLayout().getLineBaseline(line);

        // 计算文字的中心 y（用于贴在中心）
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        // ascent is negative, so this is the middle of the glyph box: baseline 100, ascent -30 and
        // descent 8 give 100 + (-22)/2 = 89.
        int textCenter = lineBaseline + (fm.ascent + fm.descent) / 2;

        // 2dp 修正（微调）
        int yOffset = dpToPx(2);

        // 最终的偏移点
        int offset = textCenter - yOffset;

        // 如果设置了图标高度，则把偏移点调整为上边缘 = 中心 - 高度/2
        if (iconHeightPx > 0) {
            // Example: at density 1.5, 89 minus 3px gives 86, and an icon of 38px moves it up by
            // 19 to 67, the top edge of an icon centered on that point.
            offset -= iconHeightPx / 2;
        }

        return offset;
    }

    /* ========== ViewsMatch 实现 ==========
     * 当皮肤切换时，根据保存的 colorRes 刷新颜色并重新应用 spans。
     */
    @Override
    public void skinnableView() {
        // 如果设置了 res id，则从 Context 中取色（保持和主题资源同步）
        if (highlightColorRes != 0) {
            // A color that cannot be resolved keeps the previous value.
            try {
                highlightColor = ContextCompat.getColor(getContext(), highlightColorRes);
            } catch (Resources.NotFoundException ignored) {
                // 保留旧 color
            }
        }
        // Only colors that came from a resource id are reread; colors set as ints stay as they
        // are.
        if (normalColorRes != 0) {
            try {
                // 直接使用 getResources().getColor(id, theme)
                normalColor = getContext().getResources().getColor(normalColorRes, null);
            } catch (Resources.NotFoundException ignored) {
                // 保留旧 color
            }
        }
        // 重新应用 spans（如果已经构建了 spannable）
        applySpans();
        // 强制 TextView 重绘以便立刻看到颜色变化（index 不变）
        // 注意：这里 setText(spannable) 用于强制刷新显示前景样式
        setText(spannable);
        // invalidate asks for a redraw right after the text is set again.
        invalidate();
    }

    /**
     * 遍历 spans，把高亮 span 恢复为普通或重新应用 highlight（用于 skinChange 后）
     */
    public final void applySpans() {
        // Does nothing before loadSentences has built the text.
        if (spannable == null) return;

        // 遍历 spannable 中的 span，并修正 ForegroundColorSpan
        // 这里遍历所有 ForegroundColorSpan 实例并把它们根据 selectedIndex 状态重新赋色
        // 1) 先移除所有前景色 span
        int len = spannable.length();
        // Every ForegroundColorSpan is removed, including those left by earlier selections, so
        // afterwards each sentence has one normal span and the selected one also has a highlight
        // span.
        ForegroundColorSpan[] all = spannable.getSpans(0, len, ForegroundColorSpan.class);
        for (ForegroundColorSpan s : all) {
            spannable.removeSpan(s);
        }

        // 2) 按 sentenceSpans 重新应用 normal
        for (Map.Entry<Integer, SentenceSpan> e : sentenceSpans.entrySet()) {
            SentenceSpan sp = e.getValue();
            int start = spannable.getSpanStart(sp);
            int end = spannable.getSpanEnd(sp);
            // Empty sentences have no range to color and are skipped.
            if (start >= 0 && end > start) {
                spannable.setSpan(new ForegroundColorSpan(normalColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // 3) 如果有选中，再把选中应用 highlight
        if (selectedIndex >= 0) {
            SentenceSpan sp = sentenceSpans.get(selectedIndex);
            if (sp != null) {
                int start = spannable.getSpanStart(sp);
                int end = spannable.getSpanEnd(sp);
                if (start >= 0 && end > start) {
                    spannable.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /**
     * Returns 0 when nothing is selected, because index -1 has no span.
     */
    public int getSentenceTopByIndex() {
        return computeSentenceTop(selectedIndex);
    }

    /**
     * 以编程方式设置高亮颜色。
     * 手动设置会把 highlightColorRes 清零，后续 ViewsMatch 不再覆盖该值（直到再次通过 colorRes 设置）。
     */
    public void setHighlightColorInt(@ColorInt int color) {
        // Spans already in the text keep their old color until selectSentence or applySpans
        // creates new ones.
        this.highlightColor = color;
        this.highlightColorRes = 0;
    }

    /**
     * 以颜色资源设置高亮颜色。
     * 会立即从 Context 读取颜色并保存 res id，后续皮肤切换时会自动同步（基于 ViewsMatch）。
     */
    public void setHighlightColorRes(@ColorRes int colorRes) {
        // The id is stored even when resolving fails, so skinnableView tries it again on the next
        // theme switch.
        this.highlightColorRes = colorRes;
        try {
            this.highlightColor = ContextCompat.getColor(getContext(), colorRes);
        } catch (Resources.NotFoundException ignored) {
        }
    }

    public void setNormalColorInt(@ColorInt int color) {
        // Clearing the resource id stops skinnableView from replacing this color.
        this.normalColor = color;
        this.normalColorRes = 0;
    }

    public void setNormalColorRes(@ColorRes int colorRes) {
        // Like setHighlightColorRes, the id is kept for later skin switches and a failed lookup
        // keeps the old color.
        this.normalColorRes = colorRes;
        try {
            this.normalColor = ContextCompat.getColor(getContext(), colorRes);
        } catch (Resources.NotFoundException ignored) {
        }
    }
}
