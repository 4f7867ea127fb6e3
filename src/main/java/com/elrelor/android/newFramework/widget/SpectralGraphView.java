/*
 * Draws an animated bar graph of vertical lines. A background thread rewrites each bar's height
 * from |sin(i + j)| every frameDelay ms and sends a message to a main-looper handler, which
 * invalidates the view so onDraw repaints the bars. onLayout rebuilds the bar list, baseline and
 * spacing from the current size. show/hide and startAnimation/stopAnimation control the thread,
 * and window attach/detach plus host lifecycle events pause and resume it through resumePending
 * and running.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elrelor.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SpectralGraphView extends View implements LifecycleEventObserver {
    private Paint paint;

    /**
     * Fallback color; the attribute constructor overwrites it with attribute 0, or red when that
     * attribute is absent.
     */
    private int graphColor = Color.parseColor("#F0DD71");
    /**
     * A nonzero resource id wins over graphColor in getRealTimeColor, which resolves it on every
     * draw.
     */
    private int graphColorRes = 0;

    private int barCount;

    /**
     * Baseline y for the bar tops, equal to the view height minus bottom padding; set in onLayout.
     */
    private float bottom;

    private float barWidth;
    private float barGap;

    /**
     * onLayout replaces the whole list, so WaveRunnable copies the reference first and each frame
     * iterates a single list.
     */
    private List<Bar> bars;

    /**
     * Frame delay in milliseconds; without XML attributes it stays 0 and the thread sleeps for 0
     * ms.
     */
    private int frameDelay;

    private Thread animThread;

    private boolean animating = false;// 动画是否正在进行

    /**
     * True after show and false after hide; lifecycle and attach callbacks restart the animation
     * only while it is set.
     */
    private boolean running;

    private final UiHandler handler = new UiHandler(this);

    private class WaveRunnable implements Runnable {
        @Override
        public void run() {
            // Phase that advances by 0.1 per frame; for example, at i = 0 bar 1 gets |sin 1| ≈
            // 0.84 of the available height.
            float i = 0;
            while (i < Integer.MAX_VALUE) {
                try {
                    List<Bar> current = bars;
                    for (int j = 0; j < current.size(); j++) {
                        float kehei = (float) Math.abs(Math.sin(i + j));
                        // Heights range from 0 up to the full space between top padding and the
                        // baseline.
                        current.get(j).setHeight((bottom - getPaddingTop()) * kehei);
                    }
                    Thread.sleep(frameDelay);
                    // Besides an interrupt, the loop ends here: once animating is false, the next wake-up exits
                    // without posting another frame.
                    if ((animating)) {
                        // The message only wakes the main thread, and the handler checks animating
                        // again before redrawing.
                        handler.sendEmptyMessage(0);
                    } else {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // interrupted by stopAnimation, so this thread ends
                    break;
                }
                i += 0.1;
            }
        }
    }

    /**
     * Holds the view through a weak reference, so a queued message does not keep a detached view
     * reachable.
     */
    private static class UiHandler extends Handler {
        private final WeakReference<SpectralGraphView> viewRef;

        UiHandler(SpectralGraphView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            synchronized (this) {
                if (viewRef == null) {
                    return;
                }
                SpectralGraphView view = viewRef.get();
                if (view == null) {
                    return;
                }
                if (!view.animating) {
                    return;
                }
                view.postInvalidate();
            }
        }
    }

    public SpectralGraphView(Context context) {
        this(context, null);
    }

    public SpectralGraphView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads attribute 1 as barCount (default 10), 3 as barWidth in dp (default 5), 0 as color, and
     * 2 as frameDelay (default 20). Without attrs, barCount and barWidth stay 0.
     */
    public SpectralGraphView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.G3);
            barCount = array.getInt(1, 10);
            barWidth = dpToPx(getContext(), array.getFloat(3, 5F));
            graphColor = array.getColor(0, 0xffff0000);
            // Attribute 0 is read both as a color and as a resource id; when it is a reference,
            // the id path takes over in getRealTimeColor.
            graphColorRes = array.getResourceId(0, 0);
            frameDelay = array.getInt(2, 20);
            array.recycle();
        }
        init();
    }

    private int getRealTimeColor() {
        int color = graphColor;
        if (graphColorRes != 0) {
            try {
                // If the id cannot be found, the exception is caught and graphColor is used
                // instead.
                color = getResources().getColor(graphColorRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return color;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void init() {
        bars = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(graphColor);
        paint.setAntiAlias(true);
        // The stroke width equals barWidth, so each drawn line becomes a bar of that width.
        paint.setStrokeWidth(barWidth);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void show() {
        running = true;
        startAnimation();
    }

    public void startAnimation() {
        this.setVisibility(View.VISIBLE);
        // The guard keeps at most one thread per start while animating stays true.
        if (!animating) {
            animating = true;
            animThread = new Thread(new WaveRunnable());
            animThread.start();
        }
    }

    public void hide() {
        running = false;
        stopAnimation();
    }

    public void stopAnimation() {
        setVisibility(View.INVISIBLE);
        // Clearing the flag first makes the thread exit at its next wake-up, and the interrupt
        // cuts a pending sleep short.
        animating = false;
        if (animThread != null) {
            try {
                animThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                animThread = null;
            }
        }
        // Redraws once more so the last frame reflects the stopped state.
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // Adding a lifecycle observer replays events up to the current state, so ON_RESUME handles
        // restarting. Other contexts restart here if the view was detached while animating.
        if (context instanceof FragmentActivity) {
            try {
                ((FragmentActivity) context).getLifecycle().addObserver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resumePending && running) {
            resumePending = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Remembers that the view was animating, so reattachment or ON_RESUME can restart it.
        if (animating) {
            resumePending = true;
        }
        stopAnimation();
        Context context = getContext();
        if (context instanceof FragmentActivity) {
            try {
                ((FragmentActivity) context).getLifecycle().removeObserver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean resumePending;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                Log.v("stateView", "ON_CREATE");
                break;
            case ON_START:
                Log.v("stateView", "ON_START");
                break;
            case ON_RESUME:
                Log.v("stateView", "ON_RESUME");
                if (resumePending && !animating && running) {
                    startAnimation();
                }
                resumePending = false;
                break;
            case ON_PAUSE:
                Log.v("stateView", "ON_PAUSE");
                // Restarts on ON_RESUME only if the animation was running at pause time.
                resumePending = animating;
                stopAnimation();
                break;
            case ON_STOP:
                Log.v("stateView", "ON_STOP");
                break;
            case ON_DESTROY:
                Log.v("stateView", "ON_DESTROY");
                // Clearing both flags keeps any later callback from restarting the view.
                resumePending = false;
                running = false;
                stopAnimation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int currentColor = getRealTimeColor();
        paint.setColor(currentColor);
        int i = 0;
        float startX = 0;
        float startY = 0;
        float stopX = 0;
        float stopY = 0;
        // The stroke is centered on the line, so the first bar's center sits half a width inside
        // the left padding.
        startX += getPaddingLeft() + barWidth / 2;
        while (i < bars.size()) {
            startY = getHeight();
            stopX = startX;
            // Each line runs from the view's full height up to bottom - height; for example, with
            // height 200, bottom padding 10 and bar height 50, it runs from 200 up to 140.
            stopY = bottom - bars.get(i).getHeight2();
            canvas.drawLines(new float[]{startX, startY, stopX, stopY}, paint);
            startX += barGap + barWidth;
            i++;
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.bottom = getHeight() - getPaddingBottom();
        Random k = new Random();
        List<Bar> newBars = new ArrayList<>();
        for (int i = 0; i < barCount; i++) {
            // The initial height is a random tenth, from 1 to 10, of the space inside the padding;
            // for example, nextInt returning 4 gives 0.5 of that space.
            newBars.add(new Bar((float) (0.1 * (k.nextInt(10) + 1) * (getHeight() - getPaddingBottom() - getPaddingTop()))));
        }
        bars = newBars;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Spreads the leftover width over barCount - 1 gaps; for example, width 300, barWidth 10
        // and 10 bars give 200 / 9 ≈ 22.2. With 1 bar, the gap is only added after the sole bar is
        // drawn.
        barGap = (width - barWidth * barCount) / (barCount - 1);
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates the fractional pixel value toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static class Bar {
        public float height;

        public float getHeight2() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public Bar(float height) {
            this.height = height;
        }
    }

    public void setGraphColor(int graphColor) {
        // A value of 0 is ignored, so fully transparent black cannot be set through this method.
        if (graphColor == 0) {
            return;
        }
        this.graphColor = graphColor;
        postInvalidate();
    }

    public void setGraphColorRes(int graphColorRes) {
        // An id of 0 is ignored, so a color resource that has been set cannot be cleared here.
        if (graphColorRes == 0) {
            return;
        }
        this.graphColorRes = graphColorRes;
        postInvalidate();
    }

}
