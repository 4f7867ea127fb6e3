/*
 * Collects corner radii, oval mode, border width and colour, and scale type, then turns them into
 * a Picasso Transformation that redraws each loaded bitmap through RoundedDrawable. Setters write
 * public fields and return the builder for chaining, and the dp variants convert to pixels with
 * the system display metrics before storing. The object returned by build() reads the builder's
 * fields each time key() or transform() runs, so changing the builder afterwards also changes
 * transformations already built from it.
 */
package app.annotation;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView.ScaleType;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.squareup.picasso.Transformation;

import java.util.Arrays;

public final class RoundedTransformBuilder {
    /**
     * Four radii in pixels, passed to RoundedDrawable.setCornerRadius in index order 0..3.
     */
    public float[] cornerRadii = {
            0, 0, 0, 0
    };
    public boolean oval = false;
    public float borderWidth = 0;
    public ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    public ScaleType scaleType = ScaleType.FIT_CENTER;
    /**
     * Metrics come from Resources.getSystem() rather than an activity, so every dp conversion uses
     * the device's system density.
     */
    public final DisplayMetrics displayMetrics;

    public RoundedTransformBuilder() {
        displayMetrics = Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Sets corner radius.
     *
     * @param radius Corner radius in pixel
     * @return Builder
     */
    public RoundedTransformBuilder setCornerRadius(float radius) {
        // All four slots get the same pixel value; setCorner changes a single slot afterwards.
        cornerRadii[0] = radius;
        cornerRadii[1] = radius;
        cornerRadii[2] = radius;
        cornerRadii[3] = radius;
        return this;
    }

    public RoundedTransformBuilder setAllCornersDp(float radiusDp) {
        // TypedValue.applyDimension with COMPLEX_UNIT_DIP multiplies by the metrics density, e.g.
        // 8 dp at density 2.0 becomes 16 px, which then fills all four corners.
        return setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, displayMetrics));
    }

    public RoundedTransformBuilder setCornerDp(int index, float radiusDp) {
        return setCorner(index, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, displayMetrics));
    }

    /**
     * The index must be 0 to 3, the array's only slots; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public RoundedTransformBuilder setCorner(int index, float radius) {
        cornerRadii[index] = radius;
        return this;
    }

    public RoundedTransformBuilder setOval(boolean oval) {
        this.oval = oval;
        return this;
    }

    public RoundedTransformBuilder setBorderColorValue(int color) {
        this.borderColor = ColorStateList.valueOf(color);
        return this;
    }

    public RoundedTransformBuilder setBorderColor(ColorStateList borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public RoundedTransformBuilder setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public RoundedTransformBuilder setBorderWidthDp(float borderWidthDp) {
        this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidthDp, displayMetrics);
        return this;
    }

    public RoundedTransformBuilder setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public Transformation build() {
        return new Transformation() {
            @Override
            public String key() {
                // Picasso uses this string in its cache key, so builders that differ in radii,
                // border width, border colour or oval get separately cached results.
                return "r:"
                        + Arrays.toString(cornerRadii)
                        + "b:"
                        + borderWidth
                        + "c:"
                        + borderColor
                        + "o:"
                        + oval;
            }

            @Override
            public Bitmap transform(Bitmap source) {
                // The four radii go to RoundedDrawable in array order 0 to 3, and toBitmap renders
                // the configured drawable into the bitmap that is returned.
                final Bitmap transformed = RoundedDrawable.fromBitmap(source)
                        .setScaleType(scaleType)
                        .setCornerRadius(cornerRadii[0], cornerRadii[1], cornerRadii[2], cornerRadii[3])
                        .setBorderWidth(borderWidth)
                        .setBorderColor(borderColor)
                        .setOval(oval)
                        .toBitmap();

                // the source is no longer needed once a new bitmap was produced
                if (!source.equals(transformed)) {
                    // Picasso requires the input to be recycled when a different bitmap is
                    // returned, and the equality check keeps the returned bitmap from being
                    // recycled when the two are the same.
                    source.recycle();
                }

                return transformed;
            }
        };
    }
}
