/*
 * Indicator line for a tab strip that can fill the line with a linear gradient, picking day or
 * night colours by SkinActivity.isLocalNight at each draw. Each setter and scroll callback passes
 * its value on to LinePagerIndicator and also keeps a copy here. With those copies, onDraw works
 * out the line's current left, right, top and bottom, puts a shader spanning them on the parent's
 * paint, and then lets the parent draw. The gradient is skipped unless it is enabled, the current
 * colour set has at least two colours, and tab positions are known.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

import io.galvafen.library.ui.activity.SkinActivity;

/**
 * 指示线可以画成渐变色: 日间一组颜色、夜间一组颜色, 各自配一组位置 (0 ~ 1), 由 setGradientColors 设置;
 * setGradientEnabled(false) 或没有设置颜色时就是单色的 LinePagerIndicator.
 */
public class LinePagerMultiIndicator extends LinePagerIndicator {

    public enum GradientOrientation {
        LEFT_RIGHT, TOP_BOTTOM
    }

    public int[] dayColors;
    public float[] dayPositions;
    public int[] nightColors;
    public float[] nightPositions;
    public GradientOrientation gradientOrientation = GradientOrientation.LEFT_RIGHT;
    /**
     * Off by default, so setGradientColors alone draws no gradient until this is set to true.
     */
    public boolean gradientEnabled;

    /**
     * Copies of values handed to the parent, read by lineLeft, lineRight and onDraw.
     */
    public int mode;
    public float xOffset;
    public float yOffset;
    public float lineWidth;
    public float lineHeight;
    public List<PositionData> positionDataList;
    public int position;
    public float positionOffset;

    public LinePagerMultiIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Starting values of 3 dp and 10 dp, used for the bounds until setLineHeight or
        // setLineWidth is called.
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    /**
     * Day colours with their positions, then night colours with theirs.
     */
    public void setGradientColors(int[] dayColors, float[] dayPositions, int[] nightColors, float[] nightPositions) {
        // Each positions array must be null or the same length as its colours, as LinearGradient
        // requires; null spreads the colours evenly.
        this.dayColors = dayColors;
        this.dayPositions = dayPositions;
        this.nightColors = nightColors;
        this.nightPositions = nightPositions;
        invalidate();
    }

    public void setGradientOrientation(GradientOrientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
        invalidate();
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        this.gradientEnabled = gradientEnabled;
        if (!gradientEnabled) {
            // Clearing the shader here returns the parent to its plain colour on the next draw.
            getPaint().setShader(null);
        }
        invalidate();
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        this.mode = mode;
    }

    @Override
    public void setXOffset(float xOffset) {
        super.setXOffset(xOffset);
        this.xOffset = xOffset;
    }

    @Override
    public void setYOffset(float yOffset) {
        super.setYOffset(yOffset);
        this.yOffset = yOffset;
    }

    @Override
    public void setLineWidth(float lineWidth) {
        super.setLineWidth(lineWidth);
        this.lineWidth = lineWidth;
    }

    @Override
    public void setLineHeight(float lineHeight) {
        super.setLineHeight(lineHeight);
        this.lineHeight = lineHeight;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        super.onPositionDataProvide(dataList);
        positionDataList = dataList;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored so onDraw can interpolate between this tab and the next.
        this.position = position;
        this.positionOffset = positionOffset;
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    /**
     * Left edge for the current mode. MODE_MATCH_EDGE uses the full tab bounds and
     * MODE_WRAP_CONTENT the content bounds, each pulled in by xOffset; any other mode centres a
     * line of lineWidth on the tab. For example, a tab at 100 with width 60 and lineWidth 20 gives
     * 120 here and 140 from lineRight.
     */
    public final float lineLeft(PositionData d) {
        if (mode == MODE_MATCH_EDGE) {
            return d.mLeft + xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            return d.mContentLeft + xOffset;
        }
        return d.mLeft + (d.width() - lineWidth) / 2;
    }

    public final float lineRight(PositionData d) {
        if (mode == MODE_MATCH_EDGE) {
            return d.mRight - xOffset;
        } else if (mode == MODE_WRAP_CONTENT) {
            return d.mContentRight - xOffset;
        }
        return d.mLeft + (d.width() + lineWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = SkinActivity.isLocalNight ? nightColors : dayColors;
        float[] positions = SkinActivity.isLocalNight ? nightPositions : dayPositions;
        if (gradientEnabled && colors != null && colors.length > 1
                && positionDataList != null && !positionDataList.isEmpty()) {
            int last = positionDataList.size() - 1;
            // Indices are clamped to the list, so on the last tab next is the same tab and the
            // line does not move.
            PositionData current = positionDataList.get(Math.max(0, Math.min(position, last)));
            PositionData next = positionDataList.get(Math.max(0, Math.min(position + 1, last)));
            // The bounds move linearly with the scroll offset. With a current left of 120, a next
            // left of 200 and offset 0.5, the line starts at 160.
            float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
            float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
            // The line sits at the bottom, raised by yOffset and lineHeight tall; top and bottom
            // are used only by a TOP_BOTTOM gradient.
            float bottom = getHeight() - yOffset;
            float top = bottom - lineHeight;
            // The gradient spans the line's own width or height, so the whole colour range shows
            // however wide the line is at that moment.
            Shader shader = gradientOrientation == GradientOrientation.LEFT_RIGHT
                    ? new LinearGradient(left, 0, right, 0, colors, positions, Shader.TileMode.CLAMP)
                    : new LinearGradient(0, top, 0, bottom, colors, positions, Shader.TileMode.CLAMP);
            getPaint().setShader(shader);
        }
        // The parent draws the line with its paint, which carries the new shader when one was set
        // above.
        super.onDraw(canvas);
    }
}
