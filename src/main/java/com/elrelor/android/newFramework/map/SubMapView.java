/*
 * Pans and zooms a map image inside an image view through one shared matrix. A new drawable or a
 * new view size runs fitToView, which sets baseScale and centres the image. handleTouchEvent feeds
 * each event to the scale detector, whose onScale zooms, and turns single-pointer moves into
 * translations. Every path ends in applyMatrix, which pushes the image back to the edges, installs
 * the matrix and hands the resulting bounds to the listener.
 */
package com.elrelor.android.newFramework.map;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 地图底图: 图片先按高度铺满, 可以单指拖动、双指缩放 (最小为铺满时的大小, 最大 3 倍), 图片不会被拖出边界.
 * 每次位置变化都把图片当前所在的矩形告诉 MapStateListener, 以便标注点跟着移动.
 * 触摸事件由外层容器通过 handleTouchEvent 转交; ignoreNextTouch 为 true 时容器跳过下一个事件.
 */
public class SubMapView extends AppCompatImageView {

    /**
     * A multiple of baseScale, not an absolute scale: zoom never goes past baseScale * 3.
     */
    public static final float MAX_SCALE = 3f;

    public boolean ignoreNextTouch;
    public MapStateListener mapStateListener;
    /**
     * Holds the image placement. Each change made in this class goes through applyMatrix before it
     * reaches setImageMatrix.
     */
    public final Matrix mapMatrix = new Matrix();
    /**
     * Reused buffer for the image's bounds in view coordinates. The listener receives a copy, so
     * changes it makes do not reach this field.
     */
    public final RectF mapRect = new RectF();
    public final ScaleGestureDetector scaleDetector;
    /**
     * Set by fitToView. onScale clamps the zoom between this value and MAX_SCALE times it.
     */
    public float baseScale = 1f;
    /**
     * Last position of the tracked pointer, in view pixels. Drag deltas are measured from lastX
     * and lastY.
     */
    public float lastX;
    public float lastY;
    /**
     * Id of the pointer that drives dragging. It is INVALID_POINTER_ID when no gesture is under
     * way.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public SubMapView(Context context) {
        super(context);
        // MATRIX scale type makes the view draw with setImageMatrix. With any other type,
        // mapMatrix would have no effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the requested scale. Example: with baseScale 0.5 the maximum is 1.5, so
                // current 1.4 with factor 1.2 asks for 1.68 and is clamped to 1.5.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, current * factor));
                // Recomputes the factor so the post-scale lands exactly on the clamped target,
                // giving 1.5 / 1.4 ≈ 1.071 in the example above.
                factor = target / current;
                // Scaling about the focus point keeps the spot between the fingers fixed on
                // screen.
                mapMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming out can open a gap at an edge, and applyMatrix closes it.
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnMapStateChangedListner(MapStateListener listener) {
        this.mapStateListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits the map for every new image. If the view has no size yet, fitToView returns early
        // and onSizeChanged fits it later.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /**
     * Scales the image to the view height (or width if that needs more) and centres it.
     */
    public final void fitToView() {
        Drawable drawable = getDrawable();
        // The matrix is left untouched when the view is not laid out, or when the drawable has no
        // intrinsic size (a ColorDrawable reports -1).
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The larger ratio makes the image cover both dimensions. Example: a 1080x1920 view with a
        // 2000x1000 image gives max(0.54, 1.92) = 1.92, so the image becomes 3840x1920.
        baseScale = Math.max(getWidth() / dw, getHeight() / dh);
        mapMatrix.reset();
        mapMatrix.postScale(baseScale, baseScale);
        // Centres the scaled image. In the example the x offset is (1080 - 3840) / 2 = -1380 and
        // the y offset is 0.
        mapMatrix.postTranslate((getWidth() - dw * baseScale) / 2, (getHeight() - dh * baseScale) / 2);
        applyMatrix();
    }

    /**
     * Reads the X scale entry. This equals the overall scale because this class only applies
     * uniform scales and translations.
     */
    public final float currentScale() {
        float[] values = new float[9];
        mapMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the image covering the view, then shows it and reports where it now lies.
     */
    public final void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        mapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the drawable's own bounds through the matrix to find where the image now lies in
        // the view.
        mapMatrix.mapRect(mapRect);
        float dx = 0;
        float dy = 0;
        // A gap on the left is closed by sliding left, for example left 30 gives dx -30; otherwise
        // a gap on the right is closed. At scale baseScale or above, the image is at least as wide
        // as the view, so it cannot show gaps on both sides.
        if (mapRect.left > 0) {
            dx = -mapRect.left;
        } else if (mapRect.right < getWidth()) {
            dx = getWidth() - mapRect.right;
        }
        if (mapRect.top > 0) {
            dy = -mapRect.top;
        } else if (mapRect.bottom < getHeight()) {
            dy = getHeight() - mapRect.bottom;
        }
        mapMatrix.postTranslate(dx, dy);
        // Shifts the rect by the same amount as the matrix, so the listener gets the corrected
        // bounds without mapping again.
        mapRect.offset(dx, dy);
        setImageMatrix(mapMatrix);
        if (mapStateListener != null) {
            mapStateListener.layoutMarkers(new RectF(mapRect));
        }
    }

    public void handleTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track the pinch state. onScale may already
        // have changed the matrix by the time the switch runs.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                // A negative index means the tracked pointer is not in this event, so the move is
                // skipped rather than read from index -1.
                if (index < 0) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                // During a pinch only lastX and lastY are updated, so dragging resumes from the
                // current finger position without a jump.
                if (!scaleDetector.isInProgress()) {
                    mapMatrix.postTranslate(x - lastX, y - lastY);
                    applyMatrix();
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    // When the tracked finger lifts, tracking passes to another pointer: index 1
                    // if index 0 lifted, otherwise index 0. The saved position is reset so the
                    // next move does not jump.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
    }

    public interface MapStateListener {
        /**
         * newMapRect is in view pixels and has already been pushed to the edges by applyMatrix.
         */
        void layoutMarkers(RectF newMapRect);
    }
}
