/*
 * Round play/pause button drawn on a canvas: a filled circle sized to the shorter side, with
 * either a play triangle or two pause bars centered on it depending on playing. Colors come from
 * XML or from the setters, and a nonzero color resource id wins over a raw color and is resolved
 * again on each draw. onMeasure sets the icon dimensions from the measure spec sizes, so they are
 * only set after a measure pass.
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

import com.elrelor.android.R;

// 播放/暂停 控件
public class PlayStateView extends View {

    /*圆画笔*/
    public Paint circlePaint;
    /*三角形画笔*/
    public Paint playIconPaint;
    /*是否正在播放*/
    public boolean playing;

    /*颜色值*/
    public int circleColor;
    public int indicatorColor;
    public int playTriangleSize;
    public int pauseBarWidth;
    public int pauseBarHeight;
    public int pauseBarGap;
    /**
     * Resource ids for the two colors; when nonzero they override circleColor and indicatorColor
     * at draw time.
     */
    public int circleColorId;
    public int indicatorColorId;

    public PlayStateView(Context context) {
        this(context, null);
    }

    public PlayStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(
                    attrs, R.styleable.PlayStateView);

            // 索引 0: 圆的颜色
            circleColor = ta.getColor(0, Color.parseColor("#28354A"));
            // A nonzero id means the attribute pointed at a color resource; the id is kept so each
            // draw resolves it again, which the raw color alone would not do.
            circleColorId = ta.getResourceId(0, 0);
            if (circleColorId != 0) {
                circleColor = getResources().getColor(circleColorId);
            }

            // 索引 1: 播放指示的颜色
            indicatorColor = ta.getColor(1, Color.WHITE);
            indicatorColorId = ta.getResourceId(1, 0);
            if (indicatorColorId != 0) {
                indicatorColor = getResources().getColor(indicatorColorId);
            }

            ta.recycle();
        }

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(circleColor);

        playIconPaint = new Paint();
        playIconPaint.setAntiAlias(true);
        playIconPaint.setStyle(Paint.Style.FILL);
        // This starting color is replaced in onDraw by the resolved indicator color.
        playIconPaint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        int minSize = Math.min(w, h);
        // The radius comes from the shorter side, so in a non-square view the circle does not fill
        // the longer axis.
        int radius = minSize / 2;

        circlePaint.setColor(getInnerCircleColor());
        playIconPaint.setColor(getInnerPlayIndicatorColor());

        circlePaint.setColor(getInnerCircleColor());
        float cx = w / 2f;
        float cy = h / 2f;

        canvas.drawCircle(cx, cy, radius, circlePaint);

        if (playing) {
            drawPauseBars(canvas, cx, cy, pauseBarWidth, pauseBarHeight, pauseBarGap);
        } else {
            drawPlayTriangle(canvas, cx, cy, playTriangleSize);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // With an exact or at-most width the icon scales with the height; with an unspecified
        // width the smaller spec size is used. Example: height 100 gives 40 for the triangle and
        // the bar height, a bar width of (int)(0.3 * 40) = 12 and a gap of 12.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            int defaultWidth = (int) (Math.min(widthSpecSize, heightSpecSize) * 0.4f);
            this.playTriangleSize = defaultWidth;
            this.pauseBarHeight = defaultWidth;
            this.pauseBarWidth = (int) (0.3f * pauseBarHeight);
            this.pauseBarGap = pauseBarWidth;
        } else {
            int defaultWidth = (int) (heightSpecSize * 0.4f);
            this.playTriangleSize = defaultWidth;
            this.pauseBarHeight = defaultWidth;
            this.pauseBarWidth = (int) (0.3f * pauseBarHeight);
            this.pauseBarGap = pauseBarWidth;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    /**
     * Draws an equilateral triangle pointing right, triangleSize tall, with its centroid on (cx,
     * cy): the left edge sits r / tan 60 left of center and the tip r / sin 60 right of it.
     * Example: size 40 gives r 20, a left edge at cx - 11.55 and the tip at cx + 23.09.
     */
    public final void drawPlayTriangle(Canvas canvas, float cx, float cy, float triangleSize) {
        float tan = (float) Math.tan(Math.toRadians(60d));
        float sin = (float) Math.sin(Math.toRadians(60d));
        float radius = triangleSize / 2f;

        float dx = cx - radius / tan;
        float dy = cy;

        Path trianglePath = new Path();
        trianglePath.moveTo(dx, dy - radius);
        trianglePath.lineTo(dx, dy + radius);
        trianglePath.lineTo(cx + radius / sin, dy);
        trianglePath.close();

        canvas.drawPath(trianglePath, playIconPaint);
    }

    /**
     * The two bars sit either side of cx with serifsGap between them. Example: width 12, gap 12
     * and height 40 give bars from cx - 18 to cx - 6 and from cx + 6 to cx + 18, spanning cy - 20
     * to cy + 20.
     */
    public final void drawPauseBars(Canvas canvas, float cx, float cy, float serifsWidth, float serifsHeight, float serifsGap) {
        float leftLineX = cx - serifsGap / 2;
        float rightLineX = cx + serifsGap / 2;
        float tempLineY = cy - serifsHeight / 2;
        float bottomLineY = cy + serifsHeight / 2;

        canvas.drawRect(leftLineX - serifsWidth, tempLineY, leftLineX, bottomLineY, playIconPaint);
        canvas.drawRect(rightLineX, tempLineY, rightLineX + serifsWidth, bottomLineY, playIconPaint);
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // postInvalidate, unlike the other setters' invalidate, can be called from a thread other
        // than the UI thread.
        postInvalidate();
    }

    public void setCircleColor(int circleColor) {
        // If circleColorId is nonzero it still takes precedence at draw time; setForceCircleColor
        // clears it.
        this.circleColor = circleColor;
        invalidate();
    }

    /**
     * @param circleColorId the R.color Id for this drawable's color.
     */
    public void setCircleColorId(int circleColorId) {
        this.circleColorId = circleColorId;
        invalidate();
    }

    public void setForceCircleColor(int circleColor) {
        // Clearing the id makes the raw color the one drawn.
        this.circleColorId = 0;
        this.circleColor = circleColor;
        invalidate();
    }

    public void setPlayIndicatorColor(int indicatorColor) {
        // Same precedence rule as setCircleColor: a nonzero indicatorColorId still wins.
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setForcePlayIndicatorColor(int indicatorColor) {
        this.indicatorColorId = 0;
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * @param indicatorColorId the R.color Id for this drawable's color.
     */
    public void setPlayIndicatorColorId(int indicatorColorId) {
        this.indicatorColorId = indicatorColorId;
        invalidate();
    }

    private int getInnerCircleColor() {
        return this.circleColorId != 0 ? getResources().getColor(this.circleColorId) : this.circleColor;
    }

    private int getInnerPlayIndicatorColor() {
        return this.indicatorColorId != 0 ? getResources().getColor(this.indicatorColorId) : this.indicatorColor;
    }
}
