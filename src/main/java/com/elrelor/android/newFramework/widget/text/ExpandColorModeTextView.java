/*
 * Shows text collapsed to a line limit with a tappable expand label, or in full with a tappable
 * collapse label, coloring body and labels from stored resource ids. setCloseText measures the
 * text with buildLayout, a StaticLayout at layoutWidth minus padding, and drops characters until
 * text, "..." and the label fit the limit, then appends the expand span. setExpandText shows the
 * full text and appends the collapse span. toggle flips expanded, changes only the shown limit
 * through super.setMaxLines, re-renders, then calls the listener. Measurement follows layoutWidth
 * rather than the view's measured size, so setLayoutWidth should run before text is set.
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

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;
import ui.span.LinkSpan;

/**
 * Android TextView 实现展开闭合效果
 * 展开字数过长时，自动缩略
 */
@SuppressLint("AppCompatCustomView")
public class ExpandColorModeTextView extends TextView  implements ViewsMatch {

    /**
     * Pixel width used only by buildLayout; it starts at 0 and is never read from the view's own
     * size.
     */
    public int layoutWidth = 0;//控件的宽度
    /**
     * Line limit of the collapsed state. The setMaxLines override keeps it in step with public
     * calls, while toggle and setCloseText go through super.setMaxLines so lifting the limit never
     * overwrites it.
     */
    public int collapsedLines = 3;// 收起后显示的最大行数
    public SpannableString expandSpan = null;// Span 样式
    public SpannableString collapseSpan = null;

    public String expandLabel = "  展开";// 展开状态显示的文本
    public String collapseLabel = "  收起";// 收起状态显示的文本
    public String fullText;// 全部文字
    /**
     * Written only by setCloseText when it cuts the text; setExpandText compares its line count
     * with the full text to tell whether anything was hidden.
     */
    public String truncatedText;// 隐藏超出文字
    /**
     * When non-empty and it lays out to exactly the collapsed line count, setCloseText switches to
     * the expanded state instead of truncating.
     */
    public String hintText;// 提示文字

    public boolean expanded = false;// 当前是否是展开状态

    /**
     * The button color id is read only when a span is built, so a new value reaches the labels
     * after initExpandSpan or initCollapseSpan runs again; the body color id is applied by
     * refreshText.
     */
    public int btnColorResId = R.color.color_txt_CFBD8C;//展开文字颜色
    public int txtColorResId = R.color.color_txt_333333;//正文文字颜色

    /**
     * 扩展字体大小
     */
    public int exTextSize;

    public void setBtnColorId(int btnColorResId){
        this.btnColorResId = btnColorResId;
    }

    public void setTxtColorId(int txtColorResId) {
        this.txtColorResId = txtColorResId;
    }

    /**
     * The expand span is rebuilt at once and the collapse span is cleared so setExpandText
     * rebuilds it lazily with the new size; nothing changes on screen until the text is rendered
     * again.
     */
    public void setExTextSize(int exTextSize) {
        this.exTextSize = exTextSize;
        initExpandSpan();
        collapseSpan = null;
    }

    //监听回调
    public interface OpenCloseListener{
        void onExpand();
        void onCollapse();
    }
    public OpenCloseListener openCloseListener;
    public void setOpenCloseListener(OpenCloseListener openCloseListener) {
        this.openCloseListener = openCloseListener;
    }

    public ExpandColorModeTextView(Context context) {
        this(context, null);
    }

    public ExpandColorModeTextView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public ExpandColorModeTextView(Context context, AttributeSet attrs,int defStyle){
        super(context, attrs, defStyle);
        // The field initializer runs after super, so restore a limit set during inflation. Without
        // one, TextView reports Integer.MAX_VALUE and the default of 3 stays.
        if (getMaxLines() != -1 && getMaxLines() != Integer.MAX_VALUE) {
            collapsedLines = getMaxLines();
        }
        //获取自定属性描述
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.r0);
        // Index 0 of the r0 styleable read as a pixel size, 0 when absent. It is stored before
        // initExpandSpan below, which copies it into the span.
        int textSize = a.getDimensionPixelSize(0,0);
        a.recycle();
        this.exTextSize = textSize;


        initExpandSpan();
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        super.setMaxLines(maxLines);
    }

    /**
     * 重新应用收起后的最大行数
     */
    public void applyCollapsedMaxLines(){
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
            // The limit is set before setCloseText because that method reads getMaxLines to decide
            // where to cut.
            super.setMaxLines(collapsedLines);
            setCloseText(fullText);
            if (openCloseListener!=null){
                openCloseListener.onCollapse();
            }
        }else{
            expanded = true;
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
        // Null or empty text is measured as an empty string, which still counts as one line.
        StaticLayout mLayout = new StaticLayout(TextUtils.isEmpty(text) ? "" : text,
                getPaint(),
                availableTextWidth ,
                Layout.Alignment.ALIGN_NORMAL,getLineSpacingMultiplier(),
                getLineSpacingExtra(), false);
        return mLayout;
    }

    public final void initExpandSpan(){
        expandSpan = new SpannableString(expandLabel);
        LinkSpan link = new LinkSpan(getContext(), null, btnColorResId);
        link.setTextSize(exTextSize);
        expandSpan.setSpan(link, 0, expandLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    public final void initCollapseSpan(){
        collapseSpan = new SpannableString(collapseLabel);
        LinkSpan link = new LinkSpan(getContext(), null, btnColorResId);
        link.setTextSize(exTextSize);
        collapseSpan.setSpan(link, 0, collapseLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * 更新颜色
     */
    public void refreshText(){
        if(!TextUtils.isEmpty(fullText)){
            if(expanded){
                setExpandText(fullText);
            }else{
                setCloseText(fullText);
            }
        }
        setTextColor(getContext().getResources().getColor(txtColorResId));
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
            // getMaxLines returns -1 when the limit is not kept in lines, so the whole text is
            // shown with no label.
            setText(tempText);
        }else{
            Layout layout = buildLayout(tempText);
            //假如该状态下文字的行数超过指定行数
            if (layout.getLineCount() > viewMaxLine) {
                int end = layout.getLineEnd(viewMaxLine - 1);
                tempText = fullText.substring(0, end).trim();
                // Concatenating the SpannableString adds its plain label text, so the measurement
                // reserves room for the ellipsis and the label.
                Layout moreThanOneLineLayout = buildLayout(tempText + "..." + expandSpan);
                while (moreThanOneLineLayout.getLineCount() > viewMaxLine) {
                    // This is the last character's index: each pass drops one character and
                    // re-measures, and an emptied string ends the loop.
                    int lastSpace = tempText.length() - 1;
                    if (lastSpace == -1) {
                        break;
                    }
                    tempText = tempText.substring(0, lastSpace);
                    moreThanOneLineLayout = buildLayout(tempText + "..." + expandSpan);
                }
                // 检测提示语句与收起语句 行数是否一致
                Layout hintLayout = buildLayout(hintText);
                // Returns without calling setText, so the view keeps its earlier text while
                // expanded becomes true and the limit is lifted.
                if (!TextUtils.isEmpty(hintText) && hintLayout.getLineCount() == viewMaxLine) {
                    expanded = true;
                    super.setMaxLines(Integer.MAX_VALUE);
                    return;
                }else{
                    try {
                        // One more character is dropped before the ellipsis, e.g. "abcd" becomes
                        // "abc...". An empty tempText makes substring(0, -1) throw, and the catch
                        // then yields just "..." without writing truncatedText.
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
                // LinkMovementMethod routes taps to the label's LinkSpan.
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
        // Text that already fits the collapsed limit gets no collapse label.
        if (all_layout.getLineCount() <= collapsedLines) {
            return;
        }
        // 如果全部文本和隐藏文本的行数一样，说明没有隐藏任何文本，不显示"闭合"字样
        if (all_layout.getLineCount() == collapseTruncated_layout.getLineCount()) {
            // Equal line counts mean nothing was hidden, so the view returns to the collapsed
            // state; a null truncatedText is measured as one line.
            expanded = false;
            super.setMaxLines(collapsedLines);
            return;
        }
        // 如果加收起布局的行数大于全部文本布局，说明显示“收起”换到了新的行显示
        if (collapseAll_layout.getLineCount() > all_layout.getLineCount()) {
            // Renders fullText rather than the argument; toggle and refreshText both pass
            // fullText. When adding the label adds a line, the newline puts the label at the start
            // of that new line.
            setText(fullText + "\n");
        } else {
            setText(fullText );
        }
        append(collapseSpan);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void skinnableView() {
        // An id of 0 skips re-rendering on skin changes.
        if (txtColorResId==0){
            return;
        }
        refreshText();
    }

}
