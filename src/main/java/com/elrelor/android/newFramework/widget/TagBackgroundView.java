/*
 * Draws a tag-shaped background: a filled outline with a stroke over it, in one of two shapes
 * chosen by reversed. The constructor reads styled attributes into colors, resource ids and pixel
 * sizes. onMeasure derives the arrow and body sizes in proportion to width and height, and
 * onSizeChanged keeps width and height current. onDraw rebuilds the shared Path twice, first for
 * the fill and then for the stroke, with the one Paint. When manualColor is false, onDraw resolves
 * colors from the stored resource ids on every draw; when it is true, onDraw keeps whatever
 * bgColor and strokeColor hold, and only the plain-color setters change them.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.elrelor.android.R;

import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

public class TagBackgroundView extends View implements ViewsMatch {

    public TagBackgroundView(Context context) {
        this(context, null);
    }

    public TagBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Drawing size in pixels. onMeasure sets it from the measure spec and onSizeChanged then
     * replaces it with the laid-out size.
     */
    public int width,height;
    /**
     * Picks the geometry in both onMeasure and onDraw. False gives a rounded body with a tail down
     * to the bottom-right corner; true gives a square body bodyWidth wide with a small triangle
     * sticking out of its right edge.
     */
    public boolean reversed = false;//直角背景
    /**
     * When true, onDraw no longer resolves colors from resource ids, and setColors, setBgColor and
     * setStrokeColor take effect; when false those three setters return without doing anything.
     */
    public boolean manualColor = false;//手动设置颜色
    /**
     * Used as the non-reversed arrow width only when manualColor is true and the value is
     * positive; otherwise onMeasure scales it from the view width.
     */
    public int arrowWidthPx;

    public boolean withPadding = false;
    /**
     * cornerRadiusRes holds the resource id found at attribute index 0 and only serves to override
     * arrowWidthPx. cornerRadius is the control distance of the quadratic corners in the
     * non-reversed shape.
     */
    public int cornerRadiusRes;
    public int cornerRadius;

    /**
     * Recomputed on every onMeasure, so values assigned from outside last only until the next
     * measure pass.
     */
    public int arrowWidth;
    public int arrowHeight;

    /**
     * Used only by the reversed shape.
     */
    public int bodyWidth;
    public int bodyHeight;

    /**
     * The stroke paths are inset by strokeWidth / 2 with integer division, so 4 gives 2 and 5 also
     * gives 2.
     */
    public int strokeWidth = 4;//描边

    public int bgColor = Color.parseColor("#D3E1F0");//背景颜色
    public int strokeColor;

    /**
     * A value of 0 means no resource, and the literal color fields are used instead.
     */
    public int bgColorRes,strokeColorRes;

    /**
     * Shared by the fill pass and the stroke pass, so color, style and stroke width are set again
     * before each drawPath.
     */
    public Paint paint;
    public Path path;//绘制区域

    public TagBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagBackgroundView);

        // Attributes are read by raw position in the styleable array, so each number must match
        // the order of the TagBackgroundView attribute entries.
        reversed = a.getBoolean(1, false);
        manualColor = a.getBoolean(2, false);
        withPadding = a.getBoolean(3, false);
        // Index 4 is read as both a resource id and a color. The color is overwritten just below
        // in both branches.
        bgColorRes = a.getResourceId(4, 0);
        bgColor = a.getColor(4, 0);
        strokeColorRes = a.getResourceId(6, 0);
        strokeColor = a.getColor(6, 0);

        // Index 0 feeds both a resource id and a pixel dimension for the arrow width.
        cornerRadiusRes = a.getResourceId(0, 0);
        arrowWidthPx = a.getDimensionPixelSize(0, 0);

        cornerRadius = a.getDimensionPixelSize(5, 0);

        if(cornerRadiusRes>0){
            arrowWidthPx = getResources().getDimensionPixelSize(cornerRadiusRes);
        }

        if(bgColorRes!=0){
            bgColor = getResources().getColor(bgColorRes);
        }else{
            bgColor = Color.parseColor("#D3E1F0");
        }

        // A stroke resource wins. Otherwise the literal color from index 6 stays, unless it is 0
        // (unset, or fully transparent), in which case the default stroke color is used.
        if(strokeColorRes!=0){
            strokeColor = getResources().getColor(strokeColorRes);
        }else{
            if(strokeColor==0){
                strokeColor = Color.parseColor("#505E66");
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        path = new Path();

        a.recycle();
    }

    /**
     * Both arguments are stored directly as color ints, not resolved as resources. Nothing happens
     * unless manualColor is set.
     */
    public void setColors(int backgroundRes,int strokeRes) {
        if(!manualColor){
            return;
        }
        this.bgColor = backgroundRes;
        this.strokeColor = strokeRes;
        postInvalidate();
    }
    /**
     * Both ids must be positive or nothing changes. The stored ids are only read by onDraw while
     * manualColor is false.
     */
    public void setColorRes(int backgroundRes,int strokeRes){
        if(backgroundRes<=0)return;
        if(strokeRes<=0)return;;
        this.bgColorRes = backgroundRes;
        this.strokeColorRes = strokeRes;
        postInvalidate();
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Resolving on every draw means a theme change that alters what an id points to appears
        // after the next invalidate.
        if(!manualColor){
            if(bgColorRes!=0){
                bgColor = getContext().getResources().getColor(bgColorRes);
            }else{
                bgColor = Color.parseColor("#D3E1F0");
            }
        }

        if(!manualColor) {
            if (strokeColorRes != 0) {
                strokeColor = getContext().getResources().getColor(strokeColorRes);
            } else if (strokeColor == 0) {
                strokeColor = Color.parseColor("#505E66");
            }
        }

        if (!reversed) {
            // There is no moveTo after reset, so the outline starts at the origin. The body's
            // bottom edge lies at height - arrowHeight, and the tail fills the strip below it down
            // to the corner (width, height).
            path.reset();
            path.lineTo(cornerRadius, 0);
            path.lineTo(width - cornerRadius, 0);//顶部水平线
            path.quadTo(width, 0, width, cornerRadius);
            path.lineTo(width, height);//右部垂直线
            path.lineTo(width - arrowWidth, height - arrowHeight);//左上45度神秘角
            path.lineTo(cornerRadius, height - arrowHeight);
            path.quadTo(0, height - arrowHeight, 0, height - arrowHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            path.lineTo(cornerRadius, 0);
            path.close();

            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            path.reset();

            // The same outline, inset by half the stroke on the top, right and left edges, so the
            // centred stroke stays inside the view there. The bottom edge and the tail are not
            // inset.
            path.moveTo(cornerRadius, strokeWidth / 2);
            path.lineTo(width - cornerRadius - strokeWidth, strokeWidth / 2);
            path.quadTo(width - strokeWidth / 2, 0, width - strokeWidth / 2, cornerRadius);
            path.lineTo(width - strokeWidth / 2, height);
            path.lineTo(width - arrowWidth, height - arrowHeight);

            path.lineTo(cornerRadius, height - arrowHeight);

            path.quadTo(strokeWidth / 2, height - arrowHeight, strokeWidth / 2, height - arrowHeight - cornerRadius);
            path.lineTo(strokeWidth / 2, cornerRadius);
            path.quadTo(strokeWidth / 2, strokeWidth / 2, cornerRadius, strokeWidth / 2);
            path.lineTo(cornerRadius, strokeWidth / 2);
            path.close();

            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }else{
            int strokeWidthFinal = strokeWidth / 2;

            //背景
            path.reset();
            // The rectangle spans the full height. The triangle has corners (bodyWidth,
            // bodyHeight), (bodyWidth + arrowWidth, bodyHeight + arrowHeight) and (bodyWidth,
            // bodyHeight + arrowHeight).
            path.lineTo(0, 0);
            path.lineTo(bodyWidth, 0);
            path.lineTo(bodyWidth, bodyHeight);
            path.lineTo(bodyWidth+arrowWidth,bodyHeight+arrowHeight);
            path.lineTo(bodyWidth,bodyHeight+arrowHeight);
            path.lineTo(bodyWidth, height);//右部垂直线
            path.lineTo(0, height);
            path.close();

            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, paint);

            //描边
            path.reset();
            // The top, right and bottom edges are inset by half the stroke; the arrow tip at
            // bodyWidth + arrowWidth is not.
            path.lineTo(strokeWidthFinal, strokeWidthFinal);
            path.lineTo(bodyWidth - strokeWidthFinal, strokeWidthFinal);
            path.lineTo(bodyWidth - strokeWidthFinal, bodyHeight);
            path.lineTo(bodyWidth+arrowWidth,bodyHeight+arrowHeight-strokeWidthFinal);
            path.lineTo(bodyWidth - strokeWidthFinal,bodyHeight+arrowHeight-strokeWidthFinal);
            path.lineTo(bodyWidth - strokeWidthFinal, height - strokeWidthFinal);//右部垂直线
            path.lineTo(0, height - strokeWidthFinal);
            path.close();

            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These are the raw spec sizes in any mode. The arrow and body sizes below come from them,
        // not from the later onSizeChanged values.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        if(!reversed) {
            if(manualColor&&arrowWidthPx>0){
                this.arrowWidth = arrowWidthPx;
            }else{
                // For example, width 1845 gives 120 * 1845 / 1845 = 120 px, and width 369 gives 24
                // px.
                this.arrowWidth = (int) ((8 * 15.0f) * width / 1845.0f);
            }
            // For example, height 435 gives 90 px and height 87 gives 18 px.
            this.arrowHeight = (int) ((6 * 15.0f) * height / 435.0f);
        }else{
            // bodyWidth + arrowWidth adds up to the full width. For example, width 387 gives an
            // arrow of 18 and a body of 369. Height 69 gives an arrow height of 24 and a body
            // height of 36.
            arrowWidth = (int) ((6 * 15.0f) * width / 1935.0f);//背景根据这个距离变化
            arrowHeight = (int) ((8 * 15.0f) * height / 345.0f);//背景根据这个距离变化

            bodyWidth = (int) ((123 * 15.0f) * width / 1935.0f);//背景根据这个距离变化
            bodyHeight = (int) ((12 * 15.0f) * height / 345.0f);//背景根据这个距离变化
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;height = h;
    }

    public void setBgColor(int bgColor) {
        if(!manualColor){
            return;
        }
        this.bgColor = bgColor;
        postInvalidate();
    }

    /**
     * An id of 0 is ignored. The id only affects drawing while manualColor is false.
     */
    public void setBgRes(@ColorRes int res) {
        if(res==0)return;
        bgColorRes = res;
        postInvalidate();
    }

    public void setStrokeColor(int strokeColor) {
        if(!manualColor){
            return;
        }
        this.strokeColor = strokeColor;
        postInvalidate();
    }

    public void setStrokeRes(@ColorRes int res) {
        if(res==0)return;
        strokeColorRes = res;
        postInvalidate();
    }

    /**
     * A redraw is enough, because onDraw resolves the resource colors itself.
     */
    @Override
    public void skinnableView() {
        postInvalidate();
    }
}
