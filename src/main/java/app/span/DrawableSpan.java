/*
 * An ImageSpan that draws a drawable resource or a given Drawable, either at an explicit size or
 * at its intrinsic size, centred vertically in the line. getDrawable resolves the drawable, sets
 * its bounds and caches it. draw and getSize both go through getDrawable, so the drawn size and
 * the span's advance width come from the same bounds.
 */
package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class DrawableSpan extends ImageSpan {
    public final Context context;
    public final int resourceId;
    public final Drawable drawable;
    /**
     * Holds the bounded drawable after the first successful getDrawable. Null results are not
     * cached, so resolution is tried again on later calls.
     */
    public Drawable cachedDrawable;

    public final int width;
    public final int height;

    public DrawableSpan(Context context, @DrawableRes int resourceId) {
        this(context, resourceId, null, 0, 0);
    }

    public DrawableSpan(Context context, @DrawableRes int resourceId, int sameSize) {
        this(context, resourceId, null, sameSize, sameSize);
    }

    public DrawableSpan(Context context, @DrawableRes int resourceId, int width, int height) {
        this(context, resourceId, null, width, height);
    }

    public DrawableSpan(Context context, @Nullable Drawable drawable) {
        this(context, 0, drawable, 0, 0);
    }

    public DrawableSpan(Context context, @Nullable Drawable drawable, int sameSize) {
        this(context, 0, drawable, sameSize, sameSize);
    }

    public DrawableSpan(Context context, @Nullable Drawable drawable, int width, int height) {
        this(context, 0, drawable, width, height);
    }

    public DrawableSpan(Context context, @DrawableRes int resourceId, @Nullable Drawable drawable, int width, int height) {
        // When no resource id is set, ImageSpan receives the transparent colour resource, so the
        // base class always gets a usable id. What is actually drawn comes from the overridden
        // getDrawable.
        super(context, resourceId != 0 ? resourceId : android.R.color.transparent);
        // The application context is kept so the span does not hold on to an Activity for as long
        // as it lives.
        this.context = context.getApplicationContext();
        this.resourceId = resourceId;
        this.drawable = drawable;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getDrawable() {
        Drawable cachedDrawable = this.cachedDrawable;
        if (cachedDrawable != null)
            return cachedDrawable;

        try {
            // A resource id takes precedence. The passed Drawable is used only when there is no id
            // or the lookup returns null.
            Drawable drawable = resourceId != 0 ? ContextCompat.getDrawable(context, resourceId) : null;
            if (drawable == null)
                drawable = this.drawable;

            if (drawable == null)
                return null;

            // If both sizes are positive, the drawable is width by height. If only width is
            // positive, it is a square of that width. Otherwise the intrinsic size is used, even
            // when only height was given; for example, width 24 and height 0 gives 24 by 24.
            int width = this.width > 0 && this.height > 0 ? this.width :
                    (this.width > 0 ? this.width : drawable.getIntrinsicWidth());
            int height = this.width > 0 && this.height > 0 ? this.height :
                    (this.width > 0 ? this.width : drawable.getIntrinsicHeight());

            // A drawable without an intrinsic size reports -1, which lands here and makes the
            // result null.
            if (width <= 0 || height <= 0) {
                return null;
            }

            drawable.setBounds(0, 0, width, height);

            this.cachedDrawable = drawable;
        } catch (Exception e) {
            this.cachedDrawable = null;
        }
        return this.cachedDrawable;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        canvas.save();
        // Centres the drawable between top and bottom; for example, a 40 px line with a 20 px
        // drawable shifts it 10 px below top.
        canvas.translate(x, top + (bottom - top - drawable.getBounds().height()) / 2);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect rect = drawable.getBounds();
        // The bounds start at 0, so right equals the width. fm is left untouched, so the line
        // height does not grow to fit the drawable.
        return rect.right;
    }
}
