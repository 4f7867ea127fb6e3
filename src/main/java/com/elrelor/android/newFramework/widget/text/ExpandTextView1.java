/*
 * Shows text cut to a line limit with "..." and a tappable expand label, or in full followed by a
 * tappable collapse label. setCloseText measures candidates through buildLayout, a StaticLayout at
 * layoutWidth minus padding, and drops one character at a time until text, ellipsis and label fit.
 * setExpandText re-renders fullText with the collapse label. toggle flips expanded, changes only
 * the shown limit through super.setMaxLines and re-renders before calling the listener. Label and
 * body colors are fixed resource ids, and the label size comes from exTextSize.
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

@SuppressLint("AppCompatCustomView")
public class ExpandTextView1 extends TextView {

    public int layoutWidth = 0;//控件的宽度
    public int collapsedLines;// 收起后显示的最大行数
    public SpannableString expandSpan = null;// Span 样式
    public SpannableString collapseSpan = null;

    public String expandLabel = "  展开";// 展开状态显示的文本
    public String collapseLabel = "  收起";// 收起状态显示的文本
    public String fullText;// 全部文字
    public String truncatedText;// 隐藏超出文字
    public String hintText;// 提示文字

    public boolean expanded = false;// 当前是否是展开状态

    /**
     * 扩展字体大小
     */
    public int exTextSize;

    /**
     * Rebuilds the expand span now and clears the collapse span so setExpandText rebuilds it with
     * the new size.
     */
    public void setExTextSize(int exTextSize) {
        this.exTextSize = exTextSize;
        initExpandSpan();
        collapseSpan = null;
    }

    //监听回调
    public interface OpenCloseListener{
        /**
         * Called by toggle once the new state's text is rendered.
         */
        void onExpand();
        void onCollapse();
    }
    public OpenCloseListener openCloseListener;
    public void setOpenCloseListener(OpenCloseListener openCloseListener) {
        this.openCloseListener = openCloseListener;
    }



    public ExpandTextView1(Context context) {
        this(context, null);
    }

    public ExpandTextView1(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ExpandTextView1(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        // With no field initializer, a value written by the setMaxLines override during super is
        // kept, so the default 3 applies only while the value is still 0.
        if (collapsedLines == 0) {
            collapsedLines = 3;
        }
        //获取自定属性描述
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.r0);
        // Index 0 of the r0 styleable as a pixel size, 0 when absent; stored before initExpandSpan
        // reads it.
        int textSize = a.getDimensionPixelSize(0,0);
        a.recycle();
        this.exTextSize = textSize;

        initExpandSpan();
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Public limit changes also become the collapsed limit; toggle uses super.setMaxLines to
        // change only the shown limit.
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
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
            // Set before setCloseText, which reads getMaxLines to decide where to cut.
            super.setMaxLines(collapsedLines);
            setCloseText(fullText);
            if (openCloseListener!=null){
                openCloseListener.onCollapse();
            }
        }else{
            expanded = true;
            // Lifting the limit first lets the whole text and collapse label show.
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
        // Width is layoutWidth minus horizontal padding, so measurement follows setLayoutWidth
        // rather than the view's own size; null or empty text is measured as "".
        StaticLayout mLayout = new StaticLayout(TextUtils.isEmpty(text) ? "" : text,
                getPaint(),
                layoutWidth - getPaddingLeft() - getPaddingRight(),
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
                // Concatenation adds the span's plain label text, so the measurement leaves room
                // for ellipsis and label.
                Layout moreThanOneLineLayout = buildLayout(tempText + "..." + expandSpan);
                while (moreThanOneLineLayout.getLineCount() > viewMaxLine) {
                    // Index of the last character: each pass drops one character and re-measures,
                    // and an emptied string ends the loop.
                    int lastSpace = tempText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    tempText = tempText.substring(0, lastSpace);
                    moreThanOneLineLayout = buildLayout(tempText + "..." + expandSpan);
                }
                try {
                    // Drops one more character before the ellipsis, e.g. "abcd" becomes "abc...";
                    // an empty tempText makes substring throw and the catch gives just "...".
                    tempText = tempText.substring(0, tempText.length() - 1) + "...";
                } catch (Exception e) {
                    e.printStackTrace();
                    tempText = tempText + "...";
                }
                appended = true;
            }
            // appended is true only after truncation, so short text gets no label.
            setText(tempText);
            if (appended) {
                append(expandSpan);
                // Lets taps on the appended LinkSpan reach it.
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
        // Text that lays out to exactly collapsedLines lines is left as is.
        if (all_layout.getLineCount() == collapsedLines) {
            return;
        }

        // When adding the label adds a line, the newline starts the label on that new line;
        // fullText is used rather than the argument, and toggle and refreshText pass fullText.
        if (collapseAll_layout.getLineCount() > all_layout.getLineCount()) {
            setText(fullText + "\n");
        } else {
            setText(fullText );
        }
        append(collapseSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

}
