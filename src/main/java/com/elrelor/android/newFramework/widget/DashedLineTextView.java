/*
 * Draws text wrapped character by character to the view width, with a horizontal rule, solid or
 * dashed, under every wrapped line. initAttributes reads sizes, colors, text and dash settings
 * from XML and sets up textPaint and linePaint. onMeasure resolves the width, splits the text into
 * the lines array through splitLines, and computes a height from the same spacing that onDraw then
 * follows. Setters that change text size or gaps request a new layout because the height depends
 * on them, while color setters only redraw.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.elrelor.android.R;

public class DashedLineTextView extends View {
    public float dashOn = 10f; // 虚线绘制段1的宽度
    public float dashOff = 5f; // 虚线绘制段2的宽度
    public int lineColor = Color.BLACK; // 线条的颜色
    public int lineColorResId = 0;
    public int textColorResId = 0;
    public int textColor = Color.BLACK; // 文字的颜色
    public float textSize = 16f; // 文字的字号
    public boolean dashed = false;
    public Paint linePaint;
    public TextPaint textPaint;
    public String text = ""; // 文字内容
    public String[] lines;
    public float lineToTextGap = 10f;
    public float textToLineGap = 15f;
    public float lineStrokeWidth = 2f;
    public boolean roundCap = false;

    public DashedLineTextView(Context context) {
        super(context);
        initAttributes(null);
    }

    public DashedLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public DashedLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Wraps by measuring one character at a time. A '\n' always starts a new line, and a character
     * that would push the line past the width starts the next one; for example, a width of 100
     * with 30px characters turns "abcd" into "abc" and "d". Lines are joined with '\n' and then
     * split, and String.split drops trailing empty strings, so text ending in '\n' gives no empty
     * last line.
     */
    public final String[] splitLines(int widthMeasureSpec) {
        if (TextUtils.isEmpty(text)){
            return new String[0];
        }
        StringBuilder lineBuilder = new StringBuilder();
        StringBuilder textBuilder = new StringBuilder();
        float lineWidth = 0;
        for (int i=0; i<text.length();i++){
            char c = text.charAt(i);
            if (c == '\n'){
                textBuilder.append(lineBuilder.toString());
                textBuilder.append("\n");
                lineBuilder = new StringBuilder();
                lineWidth = 0;
                continue;
            }
            float cLen = textPaint.measureText(String.valueOf(c));
            // The value compared here is a pixel width, because onMeasure passes its resolved
            // width, not a measure spec.
            if (lineWidth+cLen>widthMeasureSpec){
                textBuilder.append(lineBuilder.toString());
                textBuilder.append("\n");
                lineBuilder = new StringBuilder();
                lineWidth = 0;
            }
            lineBuilder.append(c);
            lineWidth+=cLen;
        }
        textBuilder.append(lineBuilder.toString());
        return textBuilder.toString().split("\n");
    }

    public final void initAttributes(AttributeSet attributes) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 绘制空心
        linePaint.setStyle(Paint.Style.STROKE);
        // Without attributes the field defaults stay, so the view draws 16px black text above a
        // solid 2px black line with butt caps.
        if (attributes != null) {
            // Attributes are read by index into the DashedLineTextView styleable array, so each
            // index must match the order in which the attributes are declared.
            TypedArray array = getContext().obtainStyledAttributes(attributes,
                    R.styleable.DashedLineTextView);
            dashOn = array.getDimension(1,
                    dashOn);
            dashOff = array.getDimension(0,
                    dashOff); // 默认间距5
            if (array.hasValue(4)){
                // A color given as a resource reference is resolved through the resources; a
                // literal color has no resource ID, so getColor reads it directly.
                int lineColorAttr = array.getResourceId(4, 0);
                if (lineColorAttr !=0){
                    lineColor = getResources().getColor(lineColorAttr);
                }else {
                    lineColor = array.getColor(4,
                            lineColor);
                }
            }
            if (array.hasValue(8)){
                int textColorAttr = array.getResourceId(8, 0);
                if (textColorAttr !=0){
                    textColor = getResources().getColor(textColorAttr);
                }else {
                    textColor = array.getColor(8,
                            textColor);
                }
            }

            textSize = array.getDimension(
                    9, textSize); // 文字字号16
            lineToTextGap = array.getDimension(6, lineToTextGap);
            textToLineGap = array.getDimension(10, textToLineGap);
            if (array.hasValue(5)){
                // Stroke width follows the same rule: a dimension resource is resolved by its ID,
                // and a literal dimension is read directly.
                int strokeRes = array.getResourceId(5, 0);
                if (strokeRes!=0){
                    lineStrokeWidth = getResources().getDimension(strokeRes);
                }else {
                    lineStrokeWidth = array.getDimension(5, lineStrokeWidth);
                }
            }

            roundCap = array.getBoolean(3, false);
            CharSequence text = array.getText(7);
            if (text != null) {
                this.text = text.toString();
            }
            dashed = array.getBoolean(2, false);
            array.recycle();
        }
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);


        linePaint.setColor(lineColor);
        PathEffect pathEffect;
        // The dash pattern is fixed here from dashOn and dashOff. With dashed false, no path
        // effect is set and the line is solid.
        if (dashed){
            pathEffect = new DashPathEffect(new float[] { dashOn,
                    dashOff }, 0);
            linePaint.setPathEffect(pathEffect);
        }
        linePaint.setStrokeCap(roundCap ? Paint.Cap.ROUND : Paint.Cap.BUTT);
    }

    public void setTextSizeAndGaps(float textSize,float lineToTextGap,float textToLineGap){
        this.textSize = textSize;
        this.lineToTextGap = lineToTextGap;
        this.textToLineGap = textToLineGap;
        textPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lines is filled only by onMeasure or setTextLines, so nothing is drawn before one of
        // them has run.
        if (TextUtils.isEmpty(text) || lines == null) {
            return;
        }
        int width = getWidth();
        float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        float lineBaseLine = 0;
        for (int i=0;i<lines.length;i++){
            String line = lines[i];
            // Each row moves down by the font height and draws its text with that as the baseline.
            // It then moves down by lineToTextGap plus the stroke width and draws the rule across
            // the full width. textToLineGap separates a rule from the next row but is not added
            // after the last one.
            lineBaseLine+=textHeight;
            canvas.drawText(line, 0, lineBaseLine, textPaint);
            lineBaseLine+=lineToTextGap;
            linePaint.setStrokeWidth(lineStrokeWidth);
            lineBaseLine+=lineStrokeWidth;
            canvas.drawLine(0, lineBaseLine, width, lineBaseLine, linePaint);
            if (i<lines.length-1) {
                lineBaseLine += textToLineGap;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureWidth = MeasureSpec.getMode(widthMeasureSpec);
        int wideth = MeasureSpec.getSize(widthMeasureSpec);

        int measureHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY keeps the given width; AT_MOST takes the smaller of that width and the whole
        // text's single-line width; UNSPECIFIED takes the text width. A result of 0, as with empty
        // text, falls back to 200px.
        if (measureWidth == MeasureSpec.EXACTLY){
        }else if (measureWidth == MeasureSpec.AT_MOST){
            int textWidth = (int) textPaint.measureText(text);
            wideth = Math.min(textWidth,wideth);
        }else {
            wideth = (int) textPaint.measureText(text);
        }
        if (wideth == 0){
            wideth = 200;
        }

        lines = splitLines(wideth);
        int h = 0;
        float textHeight = textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top;
        // The height mirrors onDraw. The first row needs lineToTextGap + textHeight +
        // lineStrokeWidth, each further row adds textToLineGap on top, and one more stroke width
        // is added at the end. With textHeight 20, gaps of 10 and 15 and a stroke of 2, two rows
        // give 32 + 47 + 2 = 81. Each step is cast to int, so fractions are dropped row by row.
        if (lines.length>0){
            h = (int) (h + (lineToTextGap + textHeight + lineStrokeWidth));
        }
        for (int y=1;y<lines.length;y++){
            h = (int) (h + (textToLineGap + textHeight + lineToTextGap + lineStrokeWidth));
        }
        h = (int) (h+lineStrokeWidth);


        // EXACTLY keeps the given height, AT_MOST caps the computed height by it, and UNSPECIFIED
        // uses the computed height.
        if (measureHeight == MeasureSpec.EXACTLY){
        }else if (measureHeight == MeasureSpec.AT_MOST){
            height = Math.min(h,height);
        }else {
            height = h;
        }


        setMeasuredDimension(wideth,height);
    }



    public void setLineColor(int lineColor) {
        // A plain color clears lineColorResId, while setLineColorResource stores the ID and
        // resolves it. Neither needs a new layout because only the color changes.
        lineColorResId = 0;
        this.lineColor = lineColor;
        linePaint.setColor(lineColor);
        invalidate();
    }

    public void setLineColorResource(int lineColorResId) {
        this.lineColorResId = lineColorResId;
        this.lineColor = getResources().getColor(lineColorResId);
        linePaint.setColor(lineColor);
        invalidate();
    }

    public void setLineToTextGap(float gap) {
        this.lineToTextGap = gap;
        requestLayout();
        invalidate();
    }

    /**
     * The value is in pixels, since it goes straight to textPaint.setTextSize.
     */
    public void setSelfTextSize(float textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColor) {
        textColorResId = 0;
        this.textColor = textColor;
        textPaint.setColor(textColor);
        invalidate();
    }
    public void setTextColorResource(int textColorResId) {
        this.textColorResId = textColorResId;
        this.textColor = getResources().getColor(textColorResId);
        textPaint.setColor(textColor);
        invalidate();
    }

    public float getLineToTextGap() {
        return lineToTextGap;
    }

    /**
     * Joins the lines with '\n' into text and draws them as given until the next measure, when
     * onMeasure splits text again by width and replaces lines.
     */
    public void setTextLines(String[] lines) {
        StringBuilder builder = new StringBuilder();
        for (int i=0;i<lines.length;i++){
            builder.append(lines[i]);
            if (i != lines.length-1){
                builder.append("\n");
            }
        }
        this.text = builder.toString();
        this.lines = lines;
        requestLayout();
        invalidate();
    }

    /**
     * getDimension returns pixels, the same unit that textPaint uses.
     */
    public void setTextSizeResource(int textSizeId) {
        this.textSize = getResources().getDimension(textSizeId);
        textPaint.setTextSize(textSize);
        requestLayout();
        invalidate();
    }

    public float getSelfTextSize() {
        return textSize;
    }

    public void setTextToLineGap(float textToLineGap) {
        this.textToLineGap = textToLineGap;
        requestLayout();
        invalidate();
    }

    public float getTextToLineGap() {
        return textToLineGap;
    }
}
