package app.guide2;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Draws one shape bounded by rectF onto the supplied canvas.
 */
public interface GuideShapeDrawer {
    /**
     * draw a shape in the rect with the canvas
     *
     * @param canvas  canvas
     * @param rectF   RectF
     */
    void draw(Canvas canvas, RectF rectF);
}
