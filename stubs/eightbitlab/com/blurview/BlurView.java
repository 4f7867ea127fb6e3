// Stand-in for BlurView (not served by any registry): a frame that draws a blurred, scaled-down copy of
// the part of its BlurTarget that lies behind it, under an overlay colour.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private BlurTarget target;
    private float scaleFactor = 4f;
    private float radius = 16f;
    private int overlayColor;
    private Drawable frameClearDrawable;
    private boolean autoUpdate = true;
    private boolean drawing;
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final ViewTreeObserver.OnPreDrawListener preDraw = () -> {
        if (autoUpdate && !drawing) {
            update();
        }
        return true;
    };

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        return setupWith(target, 4f, false);
    }

    /**
     * applyNoise is ignored in this stub, so no noise texture is added. BlurView overlays noise
     * when it is true.
     */
    public BlurViewFacade setupWith(BlurTarget target, float scaleFactor, boolean applyNoise) {
        this.target = target;
        this.scaleFactor = Math.max(1f, scaleFactor);
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        getViewTreeObserver().addOnPreDrawListener(preDraw);
        invalidate();
        return this;
    }

    private void update() {
        if (target == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int w = Math.max(1, (int) (getWidth() / scaleFactor));
        int h = Math.max(1, (int) (getHeight() / scaleFactor));
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(blurred);
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationOnScreen(mine);
        target.getLocationOnScreen(theirs);
        c.scale(1f / scaleFactor, 1f / scaleFactor);
        c.translate(theirs[0] - mine[0], theirs[1] - mine[1]);
        if (frameClearDrawable != null) {
            frameClearDrawable.setBounds(0, 0, target.getWidth(), target.getHeight());
            frameClearDrawable.draw(c);
        }
        drawing = true;
        try {
            target.draw(c);
        } finally {
            drawing = false;
        }
        // This stub blurs with a separable box blur (a horizontal then a vertical running-sum
        // pass, with the radius scaled down along with the bitmap). BlurView uses the platform's
        // Gaussian blur, so the softness and strength differ somewhat.
        boxBlur(blurred, Math.max(1, (int) (radius / scaleFactor)));
        invalidate();
    }

    private static void boxBlur(Bitmap bitmap, int r) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        pass(px, tmp, w, h, r, 1, w);
        pass(tmp, px, h, w, r, w, 1);
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    /** One box-blur pass (running sums) along lines of length len, stepping step; lines start lineStep apart. */
    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long a = 0, red = 0, g = 0, b = 0;
            int n = 0;
            for (int k = 0; k <= Math.min(len - 1, r); k++) {
                int p = in[base + k * step];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                n++;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                int add = i + r + 1;
                if (add < len) {
                    int p = in[base + add * step];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    n++;
                }
                int drop = i - r;
                if (drop >= 0) {
                    int p = in[base + drop * step];
                    a -= p >>> 24; red -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    n--;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawing) {
            return;
        }
        if (blurred != null) {
            canvas.save();
            canvas.scale(scaleFactor, scaleFactor);
            canvas.drawBitmap(blurred, 0, 0, paint);
            canvas.restore();
        }
        if (overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    public void notifyTranslationXChanged(float translationX) {
        update();
    }

    public void notifyTranslationYChanged(float translationY) {
        update();
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        this.autoUpdate = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
        return this;
    }
}
