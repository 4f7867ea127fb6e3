/*
 * Shows text collapsed to a line limit with a tappable expand label, or in full with a tappable
 * collapse label, with label and body colors fixed to resource constants. setCloseText measures
 * through buildLayout, a StaticLayout at layoutWidth minus padding, cuts the text one character at
 * a time until it, "..." and the label fit, stores the result in truncatedText and appends
 * expandSpan. setExpandText compares the line counts of the full text, the text plus label and
 * truncatedText to decide whether a collapse label is shown and on which line. toggle flips
 * expanded, changes only the displayed limit and re-renders fullText before notifying the
 * listener.
 */
package com.elrelor.android.newFramework.widget.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elrelor.android.R;
import ui.span.LinkSpan;

/**
 * 自定义文字展开
 *
 */
@SuppressLint("AppCompatCustomView")
public class ExpandTextView extends TextView {
    //控件的宽度
    public int layoutWidth = 0;
    // 收起后显示的最大行数
    public int collapsedLines = 3;
    // Span 样式
    public SpannableString expandSpan = null;
    /**
     * Built lazily by setExpandText and cleared by setExTextSize so the next expand picks up a new
     * size.
     */
    public SpannableString collapseSpan = null;
    // 展开状态显示的文本
    public String expandLabel = "  展开";
    // 收起状态显示的文本
    public String collapseLabel = "  收起";
    // 全部文字
    public String fullText;
    // 隐藏超出文字
    public String truncatedText;
    // 提示文字
    public String hintText;
    // 当前是否是展开状态
    public boolean expanded = false;
    /**
     * 扩展字体大小
     */
    public int exTextSize;

    public void setExTextSize(int exTextSize) {
        this.exTextSize = exTextSize;
        initExpandSpan();
        collapseSpan = null;
    }

    //监听回调
    public interface OpenCloseListener{
        /**
         * Called by toggle after the new state's text is rendered.
         */
        void onExpand();
        void onCollapse();
    }
    public OpenCloseListener openCloseListener;
    public void setOpenCloseListener(OpenCloseListener openCloseListener) {
        this.openCloseListener = openCloseListener;
    }

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // The field initializer runs after super, so restore a limit set during inflation. Without
        // one, TextView reports Integer.MAX_VALUE and the default of 3 stays.
        if (getMaxLines() != -1 && getMaxLines() != Integer.MAX_VALUE) {
            collapsedLines = getMaxLines();
        }
        //获取自定属性描述
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.r0);
        // Index 0 of the r0 styleable read as a pixel size, 0 when absent; it must be stored
        // before initExpandSpan copies it into the span.
        int textSize = a.getDimensionPixelSize(0,0);
        a.recycle();
        this.exTextSize = textSize;
        initExpandSpan();
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Public limit changes also become the collapsed limit; internal calls use
        // super.setMaxLines so expanding leaves collapsedLines intact.
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /**
     * 重新应用收起后的最大行数
     */
    public void applyCollapsedMaxLines(){
        // Puts the collapsed limit back on the view without touching expanded or the text, e.g.
        // after an expanded state left it at Integer.MAX_VALUE.
        super.setMaxLines(collapsedLines);
    }

    /**
     * 设置布局宽度
     * @param mLayoutWidth
     */
    public void setLayoutWidth(int mLayoutWidth){
        this.layoutWidth = mLayoutWidth;
    }

    /**
     * 切换开关状态
     */
    public void toggle(){
        //切换状态
        if(expanded){
            expanded = false;
            // Set first because setCloseText reads getMaxLines to choose where to cut.
            super.setMaxLines(collapsedLines);
            setCloseText(fullText);
            if (openCloseListener!=null){
                openCloseListener.onCollapse();
            }
        }else{
            expanded = true;
            // Lifting the limit first lets the full text and collapse label show unclipped.
            super.setMaxLines(Integer.MAX_VALUE);
            setExpandText(fullText);
            if (openCloseListener!=null){
                openCloseListener.onExpand();
            }
        }
    }

    /**
     * 通过宽度 字体大小 行间距构建 StaticLayout
     */
    public final Layout buildLayout(String text){
        // Layout rejects a negative width, so padding wider than layoutWidth is clamped to 0.
        int availableTextWidth = layoutWidth - getPaddingLeft() - getPaddingRight();
        if (availableTextWidth < 0) {
            availableTextWidth = 0;
        }
        // Null or empty text is measured as an empty string, which still lays out to one line.
        StaticLayout mLayout = new StaticLayout(TextUtils.isEmpty(text) ? "" : text,
                getPaint(),
                availableTextWidth ,
                Layout.Alignment.ALIGN_NORMAL,getLineSpacingMultiplier(),
                getLineSpacingExtra(), false);
        return mLayout;
    }

    public final void initExpandSpan(){
        expandSpan = new SpannableString(expandLabel);
        LinkSpan link = new LinkSpan(getContext(), null, R.color.color_txt_CFBD8C);
        link.setTextSize(exTextSize);
        expandSpan.setSpan(link, 0, expandLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void initCollapseSpan(){
        collapseSpan = new SpannableString(collapseLabel);
        LinkSpan link = new LinkSpan(getContext(), null, R.color.color_txt_CFBD8C);
        link.setTextSize(exTextSize);
        collapseSpan.setSpan(link, 0, collapseLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 更新颜色
     */
    public void refreshText(){
        // Empty fullText is not re-rendered, but the body color is still applied.
        if(!TextUtils.isEmpty(fullText)){
            if(expanded){
                setExpandText(fullText);
            }else{
                setCloseText(fullText);
            }
        }
        setTextColor(getContext().getResources().getColor(R.color.color_txt_333333));
    }



    /**
     * 设置默认状态展示文字
     * @param text
     */
    public void setCloseText(CharSequence text){
        if(expandSpan == null){
            initExpandSpan();
        }
        boolean appended = false;
        //保存临时text,便于展开时使用
        fullText = text.toString();
        //保存行数
        int viewMaxLine = getMaxLines();
        //创建临时字符串
        String tempText = new StringBuilder(fullText).toString();
        //如果字段展示行数为 -1,既是不限制,直接设置文字
        if(viewMaxLine == -1){
            // getMaxLines returns -1 when the limit is not kept in lines, so the text is shown
            // whole with no label.
            setText(tempText);
        }else{
            Layout layout = buildLayout(tempText);
            //假如该状态下文字的行数超过指定行数
            if (layout.getLineCount() > viewMaxLine) {
                int end = layout.getLineEnd(viewMaxLine - 1);
                tempText = fullText.substring(0, end).trim();
                // String concatenation adds the span's plain label text, so the measurement
                // reserves room for it after the ellipsis.
                Layout moreThanOneLineLayout = buildLayout(tempText + "..." + expandSpan);
                while (moreThanOneLineLayout.getLineCount() > viewMaxLine) {
                    // Index of the last character: each pass drops one character and re-measures,
                    // and an emptied string stops the loop.
                    int lastSpace = tempText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    tempText = tempText.substring(0, lastSpace);
                    moreThanOneLineLayout = buildLayout(tempText + "..." + expandSpan);
                }
                // 检测提示语句与收起语句 行数是否一致
                Layout hintLayout = buildLayout(hintText);
                // Returns before setText, so the earlier text stays on screen while the state
                // turns expanded with no limit.
                if (!TextUtils.isEmpty(hintText) && hintLayout.getLineCount() == viewMaxLine) {
                    expanded = true;
                    super.setMaxLines(Integer.MAX_VALUE);
                    return;
                }else{
                    try {
                        // Drops one more character before the ellipsis, e.g. "abcd" becomes
                        // "abc...". An empty tempText makes substring throw, and the catch yields
                        // just "..." without writing truncatedText.
                        tempText = tempText.substring(0, tempText.length() - 1) + "...";
                        truncatedText = tempText;
                    } catch (Exception e) {
                        e.printStackTrace();
                        tempText = tempText + "...";
                    }
                }
                appended = true;
            }
            setText(tempText);
            if (appended) {
                append(expandSpan);
                // Needed for taps on the appended LinkSpan to reach it.
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * 设置展开状态下显示文字
     * @param text
     */
    @SuppressLint("SetTextI18n")
    public void setExpandText(String text){
        if(collapseSpan == null){
            initCollapseSpan();
        }

        // 全部文本布局
        Layout all_layout = buildLayout(text);
        // 带"收起" 文本布局
        Layout collapseAll_layout = buildLayout(text + collapseLabel);
        // 隐藏部分文本布局
        Layout collapseTruncated_layout = buildLayout(truncatedText);
        // Text within the collapsed limit is left without a collapse label.
        if (all_layout.getLineCount() <= collapsedLines) {
            return;
        }
        // 如果全部文本和隐藏文本的行数一样，说明没有隐藏任何文本，不显示"闭合"字样
        if (all_layout.getLineCount() == collapseTruncated_layout.getLineCount()) {
            // Equal line counts mean nothing was hidden, so the view falls back to collapsed; a
            // null truncatedText is measured as one line.
            expanded = false;
            super.setMaxLines(collapsedLines);
            return;
        }
        // 如果加收起布局的行数大于全部文本布局，说明显示“收起”换到了新的行显示
        if (collapseAll_layout.getLineCount() > all_layout.getLineCount()) {
            // Uses fullText, not the argument; toggle and refreshText pass fullText. When the
            // label would add a line, the newline starts it on that new line.
            setText(fullText + "\n");
        } else {
            setText(fullText );
        }
        append(collapseSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
