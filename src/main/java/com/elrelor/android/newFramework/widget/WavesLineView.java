/*
 * Draws up to three animated wave lines that scroll sideways, built from quadratic curves. The
 * constructor reads XML attributes into settings and paints for each line. onLayout then sets each
 * wave's wavelength to the view width and its baseline to half the height, and with autoStart it
 * restarts the animator. On each animator frame, updatePhases turns the 0..1 fraction into a phase
 * for each line and requests a redraw. onDraw then rebuilds each enabled line with buildPath and
 * strokes it. Each line's color comes either from a resource id resolved at draw time or from a
 * color int, and the setters switch between the two.
 */
package com.elrelor.android.newFramework.widget;

import app.util.ScreenUtils2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.elrelor.android.R;

/**
 * 波形线效果  三条线
 */
@SuppressWarnings("all")
public class WavesLineView extends View {

    /**
     * Filled from the measured size in every onLayout. onDraw uses them as the first line's
     * closing right and bottom edge.
     */
    public int viewWidth = 0, viewHeight = 0;// view 的测量宽高
    public static final int ZERO = 0;
    /**
     * Read by onDraw on every frame, so changing a flag takes effect at the next draw. A paint
     * missing for a newly enabled line is created there.
     */
    public boolean firstLayerEnabled, secondLayerEnabled, thirdLayerEnabled;// 是否显示三条线的任何一条

    // three lineColor
    public Paint firstPaint, secondPaint, thirdPaint;
    // three lineColor res id
    public int firstLineColorRes, secondLineColorRes, thirdLineColorRes;
    public int firstColor, secondColor, thirdColor;
    /**
     * True when onDraw uses the color int field, false when it resolves the resource id. Set in
     * readAttributes and switched by setColorA..C and setLineColorA..C.
     */
    public boolean firstUseDefaultColor, secondUseDefaultColor, thirdUseDefaultColor;

    // three wave path baseline
    public int firstBaseline = ZERO;
    // three wave path amplitudes (y offset)
    public int firstAmplitude = 60;
    // three wave path wavelength (x offset)
    public int firstWavelength = ZERO;
    // three wave path a phase (x offset)
    public float firstPhase = 0F;
    // three stroke width
    public int firstStrokeWidth;

    // three wave path baseline
    public int secondBaseline = 20;
    /**
     * Closing corner of the second path when closedPath is set. onLayout copies the view size
     * here, and the same holds for thirdRight and thirdBottom.
     */
    public int secondRight = ZERO;
    public int secondBottom = ZERO;
    // three wave path amplitudes (y offset)
    public int secondAmplitude = 120;
    // three wave path wavelength (x offset)
    public int secondWavelength = ZERO;
    // three wave path a phase (x offset)
    public float secondPhase = 0F;
    // three stroke width
    public int secondStrokeWidth;

    public int thirdBaseline = 40;
    public int thirdRight, thirdBottom;
    public int thirdAmplitude = 90;
    public int thirdWavelength = ZERO;
    public float thirdPhase = 0f;
    public int thirdStrokeWidth;
    /**
     * When set, buildPath runs each wave down to the bottom edge and closes it. The paints use
     * STROKE, so only the outline of that region is drawn.
     */
    public boolean closedPath;// 是否是关闭的线条
    public int animDuration; // 动画持续时间，默认 1000
    public ValueAnimator animator;
    public boolean autoStart;// 是否需要 onLayout 后自动开始动画

    /**
     * Changed only by pauseAnimation, resumeAnimation and startAnimation. The color setters check
     * it so that a pause requested by the caller stays in place after a color change.
     */
    public boolean wasPaused;// 检测动画是否暂停

    /**
     * Attributes and paints are set up here, and the animator too unless autoStart is set. Values
     * that depend on size wait for onLayout.
     */
    public WavesLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * The fraction scales each line's wavelength, so each phase sweeps from 0 to one wavelength
     * per cycle. For example, a 1080 px wavelength at ratio 0.25 gives a phase of 270 px.
     */
    private void updatePhases(ValueAnimator valueAnimator) {
        float ratio = (float) valueAnimator.getAnimatedValue();
        final float firstPhaseOffset = (float) firstWavelength * ratio;
        final float secondPhaseOffset = (float) secondWavelength * ratio;
        final float thirdPhaseOffset = (float) thirdWavelength * ratio;
        firstPhase = firstPhaseOffset;
        secondPhase = secondPhaseOffset;
        thirdPhase = thirdPhaseOffset;
        // postInvalidate may be called from any thread, and the next onDraw reads the new phases.
        postInvalidate();
    }

    /**
     * 取消动画
     */
    public void cancelAnimator() {
        // The animator object is kept, so startAnimation can start it again from 0.
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * @param wavelength  x 距离
     * @param baseline    y 基线
     * @param phase       x 初位移量
     * @param right       x 最大值
     * @param bottom      y 最大值
     * @param amplitudes  y 偏移量
     * @param viewPadding x 起始偏移
     * @return 路径
     */
    public final Path buildPath(int wavelength, int baseline, float phase, int right, int bottom, int amplitudes, int viewPadding) {
        // Integer division drops an odd pixel: a wavelength of 401 gives half = 200. A wavelength
        // of 0, as before the first layout, collapses every segment onto one x range.
        final int half = wavelength / 2;
        final Path path = new Path();
        path.moveTo(-(3 * half) + viewPadding, baseline);// x 设置开始为负值，y设置为基线
        // Five half-wave segments for x = -3..1. With half = 200, the segments end at -400, -200,
        // 0, 200 and 400 (plus phase and viewPadding), and each control point sits mid-segment.
        // The control point sits a full amplitude off the baseline, so the curve peaks at half the
        // amplitude. The start point from moveTo carries no phase.
        for (int x = -3; x < 2; ++x) {
            final int offset = x * half;
            path.quadTo(offset + half / 2 + phase + viewPadding, waveOffset(x, baseline, amplitudes), offset + half + phase + viewPadding, baseline);// x 结束间隔线宽， y 偏移量，循环起始位置与下一次的坐标位置重合
        }
        if (closedPath) {// 是否是闭合线条
            // Before the first layout, right and bottom are still 0.
            path.lineTo(right, bottom);
            path.lineTo(0, bottom);
            path.close();
        }
        return path;
    }

    /**
     * Builds a new, unstarted animator. Its linear interpolator keeps the phase speed constant,
     * and with infinite repeats every cycle starts again at 0. animDuration must already be read,
     * because it goes to setDuration.
     */
    public final void createAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::updatePhases);
        animator.setDuration(animDuration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Values are read by raw index into R.styleable.WavesLineView, so these indices must match
     * that styleable's order. Every onLayout overwrites the baselines and wavelengths read here.
     */
    public final void readAttributes(AttributeSet attrs) {
        final TypedArray tA = getContext().obtainStyledAttributes(attrs, R.styleable.WavesLineView);
        firstLayerEnabled = tA.getBoolean(5, true);
        secondLayerEnabled = tA.getBoolean(6, true);
        thirdLayerEnabled = tA.getBoolean(7, true);
        firstLineColorRes = tA.getResourceId(15, ZERO);
        secondLineColorRes = tA.getResourceId(16, ZERO);
        thirdLineColorRes = tA.getResourceId(17, ZERO);
        firstBaseline = tA.getDimensionPixelSize(1, 60);
        firstAmplitude = tA.getDimensionPixelSize(12, 60);// dp
        firstWavelength = tA.getDimensionPixelSize(18, ZERO);// dp
        firstPhase = tA.getDimension(8, 0f);

        secondBaseline = tA.getDimensionPixelSize(2, 60);
        secondAmplitude = tA.getDimensionPixelSize(13, 60);
        secondWavelength = tA.getDimensionPixelSize(19, ZERO);
        secondPhase = tA.getDimension(9, 0f);

        thirdBaseline = tA.getDimensionPixelSize(3, 60);
        thirdAmplitude = tA.getDimensionPixelSize(14, 60);
        thirdWavelength = tA.getDimensionPixelSize(20, ZERO);
        thirdPhase = tA.getDimension(8, 0f);
        // All three lines share one stroke width, 1.5 dp in pixels, and no attribute changes it.
        final int strokeWidth = ScreenUtils2.dpToPx(1.5f);
        firstStrokeWidth = strokeWidth;

        secondStrokeWidth = strokeWidth;

        thirdStrokeWidth = strokeWidth;
        autoStart = tA.getBoolean(0, false);
        closedPath = tA.getBoolean(4, false);
        animDuration = tA.getInt(11, 1000);

        // A resource id of 0 means no id was given. The same attribute is then read as a plain
        // color, with red, green or blue as the fallback.
        if (firstLineColorRes <= 0) {
            firstUseDefaultColor = true;
            firstColor = tA.getColor(15, Color.RED);
        } else {
            firstUseDefaultColor = false;
        }
        if (secondLineColorRes <= 0) {
            secondUseDefaultColor = true;
            secondColor = tA.getColor(16, Color.GREEN);
        } else {
            secondUseDefaultColor = false;
        }
        if (thirdLineColorRes <= 0) {
            thirdUseDefaultColor = true;
            thirdColor = tA.getColor(17, Color.BLUE);
        } else {
            thirdUseDefaultColor = false;
        }
        // The paint colors are not set here, because onDraw sets them each frame.
        if (firstLayerEnabled) {
            firstPaint = new Paint();
            firstPaint.setAntiAlias(true);
            firstPaint.setStrokeWidth(firstStrokeWidth);
            firstPaint.setStyle(Paint.Style.STROKE);
        }
        if (secondLayerEnabled) {
            secondPaint = new Paint();
            secondPaint.setAntiAlias(true);
            secondPaint.setStrokeWidth(secondStrokeWidth);
            secondPaint.setStyle(Paint.Style.STROKE);
        }
        if (thirdLayerEnabled) {
            thirdPaint = new Paint();
            thirdPaint.setAntiAlias(true);
            thirdPaint.setStrokeWidth(thirdStrokeWidth);
            thirdPaint.setStyle(Paint.Style.STROKE);
        }
        // With autoStart, the animator stays null until onLayout calls restartAnimation. Without
        // it, the animator exists but waits for startAnimation.
        if (!autoStart) {
            createAnimator();
        }
        // recycle must follow the last read from tA.
        tA.recycle();
    }

    /**
     * Only a started animator is paused. Setting wasPaused stops later color setters from resuming
     * it.
     */
    public void pauseAnimation() {
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
            wasPaused = true;
        }
    }

    /**
     * Acts only on a started, paused animator. It clears wasPaused, so the color setters resume
     * the animator again.
     */
    public void resumeAnimation() {
        if (animator != null && (animator.isStarted() || animator.isRunning()) && animator.isPaused()) {
            animator.resume();
            wasPaused = false;
        }
    }

    /**
     * An unstarted animator starts from 0, and a paused one resumes where it was. A running one is
     * left alone.
     */
    public void startAnimation() {
        if (animator != null) {
            if (!animator.isStarted()) {
                animator.start();
                wasPaused = false;
            } else if (animator.isPaused()) {
                animator.resume();
                wasPaused = false;
            }
        }
    }

    /**
     * The animator is kept, so startAnimation can run it again from 0. wasPaused is left
     * unchanged.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.end();
            animator.cancel();
        }
    }

    /**
     * Always ends with a start from 0. On the first call it creates the animator, which is the
     * autoStart path; otherwise it ends and cancels the current one first.
     */
    public final void restartAnimation() {
        if (animator == null) {
            createAnimator();
        } else {
            animator.end();
            animator.cancel();
        }
        animator.start();
    }

    /**
     * Stops a running animator when the view leaves the window, so no further frames request
     * redraws.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null && animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
    }

    /**
     * Every enabled line is rebuilt on each draw: create the paint if missing, set its color,
     * build the path, then stroke it. The last buildPath arguments (40, 160 and 280 px) shift the
     * three lines sideways against each other.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (firstLayerEnabled) {// 是否显示第一条线
            if (firstPaint == null) {
                firstPaint = new Paint();
                firstPaint.setAntiAlias(true);
                firstPaint.setStrokeWidth(firstStrokeWidth);
                firstPaint.setStyle(Paint.Style.STROKE);
            }
            if (firstPaint != null) {
                if (!firstUseDefaultColor) {
                    // The resource is resolved on every draw, so a new id from setLineColorA shows
                    // at the next frame.
                    firstPaint.setColor(getResources().getColor(firstLineColorRes));
                } else {
                    firstPaint.setColor(firstColor);
                }
                canvas.drawPath(buildPath(firstWavelength, firstBaseline, firstPhase, viewWidth, viewHeight, firstAmplitude, 40), firstPaint);
            }
        }
        if (secondLayerEnabled) {
            if (secondPaint == null) {
                secondPaint = new Paint();
                secondPaint.setAntiAlias(true);
                secondPaint.setStrokeWidth(secondStrokeWidth);
                secondPaint.setStyle(Paint.Style.STROKE);
            }
            if (secondPaint != null) {
                if (!secondUseDefaultColor) {
                    secondPaint.setColor(getResources().getColor(secondLineColorRes));
                } else {
                    secondPaint.setColor(secondColor);
                }
                canvas.drawPath(buildPath(secondWavelength, secondBaseline, secondPhase, secondRight, secondBottom, secondAmplitude, 160), secondPaint);
            }
        }
        if (thirdLayerEnabled) {
            if (thirdPaint == null) {
                thirdPaint = new Paint();
                thirdPaint.setAntiAlias(true);
                thirdPaint.setStrokeWidth(thirdStrokeWidth);
                thirdPaint.setStyle(Paint.Style.STROKE);
            }
            if (thirdPaint != null) {
                if (!thirdUseDefaultColor) {
                    thirdPaint.setColor(getResources().getColor(thirdLineColorRes));
                } else {
                    thirdPaint.setColor(thirdColor);
                }
                canvas.drawPath(buildPath(thirdWavelength, thirdBaseline, thirdPhase, thirdRight, thirdBottom, thirdAmplitude, 280), thirdPaint);
            }
        }
    }

    /**
     * Each layout replaces the XML wavelength with the measured width and the baseline with half
     * the height. A 1080×300 view gives wavelength 1080 and baseline 150, so each half-wave
     * segment is 540 px wide. Amplitudes keep their XML values.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        firstWavelength = viewWidth;
        firstBaseline = viewHeight / 2;
        secondRight = viewWidth;
        secondBottom = viewHeight;
        secondWavelength = viewWidth;
        secondBaseline = viewHeight / 2;
        thirdRight = viewWidth;
        thirdBottom = viewHeight;
        thirdWavelength = viewWidth;
        thirdBaseline = viewHeight / 2;
        // The animation begins only once sizes exist, and it starts over after every layout pass.
        if (autoStart) {
            restartAnimation();
        }
    }

    /**
     * @param colorA color
     */
    public void setColorA(int colorA) {
        // A value of 0 is ignored. Setting firstUseDefaultColor makes this int override any
        // resource id. No redraw is posted here, so the color shows at the next animator frame or
        // redraw.
        if (colorA == 0) {
            return;
        }
        // The new color is read only in onDraw. The animator is resumed unless the view was
        // paused through pauseAnimation.
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
        }
        firstUseDefaultColor = true;
        firstColor = colorA;
        if (animator != null && !wasPaused) {
            animator.resume();
        }
    }

    /**
     * Same as setColorA, for the second line. resume() has no effect on an animator that is not
     * paused, for example one never started.
     */
    public void setColorB(int colorB) {
        if (colorB == 0) {
            return;
        }
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
        }
        secondUseDefaultColor = true;
        secondColor = colorB;
        if (animator != null && !wasPaused) {
            animator.resume();
        }
    }

    /**
     * Same as setColorA, for the third line.
     */
    public void setColorC(int colorC) {
        if (colorC == 0) {
            return;
        }
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
        }
        thirdUseDefaultColor = true;
        thirdColor = colorC;
        if (animator != null && !wasPaused) {
            animator.resume();
        }
    }

    /**
     * @param res id
     */
    public void setLineColorA(int res) {
        // Ids of 0 or below are skipped. Clearing firstUseDefaultColor makes onDraw resolve this
        // id, which overrides any color given through setColorA until that method is called again.
        if (res <= 0) {
            return;
        }
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
        }
        firstUseDefaultColor = false;
        firstLineColorRes = res;
        if (animator != null && !wasPaused) {
            animator.resume();
        }
    }

    /**
     * Same as setLineColorA, for the second line.
     */
    public void setLineColorB(int res) {
        if (res <= 0) {
            return;
        }
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
        }
        secondUseDefaultColor = false;
        secondLineColorRes = res;
        if (animator != null && !wasPaused) {
            animator.resume();
        }
    }

    /**
     * Same as setLineColorA, for the third line.
     */
    public void setLineColorC(int res) {
        if (res <= 0) {
            return;
        }
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.pause();
        }
        thirdUseDefaultColor = false;
        thirdLineColorRes = res;
        if (animator != null && !wasPaused) {
            animator.resume();
        }
    }

    /**
     * 波高：偶数段在基线下方，奇数段在基线上方
     */
    public final int waveOffset(int i, int baseline, int amplitudes) {
        // Screen y grows downward, so baseline + amplitudes lies below the baseline. Java's %
        // keeps the sign, so -3 % 2 is -1, and negative odd indices still take the else branch.
        // The indices -3..1 from buildPath give above, below, above, below, above.
        int res = 0;
        if (i % 2 == 0) {
            res = baseline + amplitudes;
        } else {
            res = baseline - amplitudes;
        }
        return res;
    }

    /**
     * Reads the animator's own state rather than wasPaused. It returns false while the animator is
     * null, as before the first layout with autoStart.
     */
    public boolean isPaused() {
        return animator != null && animator.isPaused();
    }
}
