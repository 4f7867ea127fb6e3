/*
 * Fills a triangle the size of the view, made of two halves split along its axis, pointing up,
 * down, left or right according to direction. Both halves are drawn in the one current color. The
 * constructor reads the colors and direction, records the night flag from
 * SkinActivity.isLocalNight, and creates the Paint and two Paths. onSizeChanged, setDirection and
 * onDraw all rebuild both paths from the current size. onDraw uses the dark color when isNight is
 * set and the light color otherwise, preferring a valid resource id over a stored color.
 * skinnableView refreshes isNight and redraws.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

import io.galvafen.library.ui.activity.SkinActivity;
import io.galvafen.library.ui.skinwidget.core.ViewsMatch;

import resource.ResourceIdCheck;

/**
 * 两个三角形自定义 View。
 *
 * 作用：按方向绘制两个三角形，共同拼成一个铺满 View 的三角形区域。
 * 支持通过自定义属性设置白天/夜间模式下的两个颜色（基色与暗色），并根据当前主题自动适配。
 *
 * 使用说明：
 * - 在 XML 中声明相应的属性（参见 attrs 中的 TwoTriangleView）。
 * - 代码中可调用 setLightColorRes/setDarkColor 等方法动态更新颜色，或调用 skinnableView 刷新主题适配。
 */
public class TwoTriangleView extends View implements ViewsMatch {

    public int lightColorRes = 0;
    public int darkColorRes = 0;

    public int lightColor = 0xFFcccccc;
    public int darkColor = 0xFF666666;
    /**
     * Values outside 0 to 3 match no case in updatePaths, so both paths stay empty and nothing is
     * drawn.
     */
    public int direction = 0;//0尖朝上,1尖朝下,2尖朝左,3尖朝右

    public Paint paint;
    public Path firstPath, secondPath;//绘制两个三角形的区域

    /**
     * A copy of the global night flag, updated only in readAttributes and skinnableView.
     */
    public boolean isNight = false;

    public TwoTriangleView(Context context) {
        this(context, null);
    }

    public TwoTriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * 读取自定义属性：白/夜模式下的两个基础颜色与方向。
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TwoTriangleView);
            // A valid resource id is kept and resolved at draw time. Otherwise the attribute is
            // read as a literal color, with the field's default as the fallback.
            lightColorRes = a.getResourceId(2, 0);
            if (!ResourceIdCheck.isValid(lightColorRes)) {
                lightColor = a.getColor(2, lightColor);
            }
            darkColorRes = a.getResourceId(0, 0);
            if (!ResourceIdCheck.isValid(darkColorRes)) {
                darkColor = a.getColor(0, darkColor);
            }

            direction = a.getInt(1, 0);

            a.recycle();
        }
        isNight = SkinActivity.isLocalNight;
    }

    /**
     * A valid id takes priority, so any color stored in lightColor is used only when no valid id
     * is set.
     */
    private int getLightColor() {
        if (ResourceIdCheck.isValid(lightColorRes)) {
            return ContextCompat.getColor(getContext(), lightColorRes);
        } else {
            Log.v("TwoTriangleView", "x1");
            return lightColor;
        }
    }

    private int getDarkColor() {
        if (ResourceIdCheck.isValid(darkColorRes)) {
            return ContextCompat.getColor(getContext(), darkColorRes);
        } else {
            Log.v("TwoTriangleView", "x2");
            return darkColor;
        }
    }

    /**
     * 初始化绘制所需的 Paint 与路径容器。
     */
    public final void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstPath = new Path();
        secondPath = new Path();
    }

    /**
     * Returns null rather than this for an invalid id, so a chained call after it gets null. The
     * id stays the source getLightColor uses.
     */
    public TwoTriangleView setLightColorRes(int lightColorRes) {
        if (!ResourceIdCheck.isValid(lightColorRes)) {
            return null;
        }
        this.lightColorRes = lightColorRes;
        this.lightColor = ContextCompat.getColor(getContext(), this.lightColorRes);
        invalidate();

        return this;
    }


    /**
     * If a valid lightColorRes is stored, drawing still uses the resource color, not this value.
     */
    public TwoTriangleView setLightColor(int lightColor) {
        this.lightColor = lightColor;
        invalidate();

        return this;
    }

    public TwoTriangleView setDarkColorRes(int darkColorRes) {
        if (!ResourceIdCheck.isValid(darkColorRes)) {
            return null;
        }
        this.darkColorRes = darkColorRes;
        this.darkColor = ContextCompat.getColor(getContext(), this.darkColorRes);
        invalidate();

        return this;
    }


    public TwoTriangleView setDarkColor(int darkColor) {
        this.darkColor = darkColor;
        invalidate();

        return this;
    }

    /**
     * Rebuilds the paths at once. Before layout the size is 0, but onDraw rebuilds them again with
     * the real size.
     */
    public TwoTriangleView setDirection(int direction) {
        this.direction = direction;
        updatePaths(getWidth(), getHeight());

        invalidate();
        return this;
    }

    /**
     * 更新两条三角形的顶点位置，依据视图宽高进行等比例分布。
     */
    public final void updatePaths(int width, int height) {
        // Both paths are cleared first, so a direction that matches no case leaves them empty.
        firstPath.reset();
        secondPath.reset();

        switch (direction) {
            // Points down. For example, width 100 and height 60 give halves (0,0),(50,60),(50,0)
            // and (100,0),(50,60),(50,0), which share the vertical centre line.
            case 1:
                firstPath.moveTo(0, 0);
                firstPath.lineTo(width / 2.0f, height);
                firstPath.lineTo(width / 2.0f, 0);
                firstPath.close();

                secondPath.moveTo(width, 0);
                secondPath.lineTo(width / 2.0f, height);
                secondPath.lineTo(width / 2.0f, 0);
                secondPath.close();
                break;
            // Points left, with the tip at (0, height / 2). The two halves are split by the
            // horizontal centre line.
            case 2:
                firstPath.moveTo(width, 0);
                firstPath.lineTo(0, height / 2.0f);
                firstPath.lineTo(width, height / 2.0f);
                firstPath.close();

                secondPath.moveTo(width, height);
                secondPath.lineTo(0, height / 2.0f);
                secondPath.lineTo(width, height / 2.0f);
                secondPath.close();
                break;
            // Points right, with the tip at (width, height / 2) and the base along the left edge.
            case 3:
                firstPath.moveTo(0, 0);
                firstPath.lineTo(width, height / 2.0f);
                firstPath.lineTo(0, height / 2.0f);
                firstPath.close();

                secondPath.moveTo(0, height);
                secondPath.lineTo(width, height / 2.0f);
                secondPath.lineTo(0, height / 2.0f);
                secondPath.close();
                break;
            // Points up, with the tip at the top centre and the base along the bottom edge.
            case 0:
                firstPath.moveTo(0, height);
                firstPath.lineTo(width / 2.0f, 0);
                firstPath.lineTo(width / 2.0f, height);
                firstPath.close();

                secondPath.moveTo(width, height);
                secondPath.lineTo(width / 2.0f, 0);
                secondPath.lineTo(width / 2.0f, height);
                secondPath.close();
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The color is looked up on every draw, so a resource id follows the current resources.
        int currentColor = isNight ? getDarkColor() : getLightColor();
        paint.setColor(currentColor);

        // Rebuilding on every draw keeps the shape in line with the latest direction and size.
        updatePaths(getWidth(), getHeight());
        canvas.drawPath(firstPath, paint);
        canvas.drawPath(secondPath, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePaths(w, h);
    }

    @Override
    public void skinnableView() {
        // The flag must be read again here, because onDraw relies on the stored copy and not on
        // the global value.
        isNight = SkinActivity.isLocalNight;
        invalidate();
    }
}
