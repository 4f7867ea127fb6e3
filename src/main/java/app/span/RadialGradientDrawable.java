package app.span;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded rectangle filled with a radial gradient from its centre colour to its edge colour; the
 * gradient reaches the farther edge of the bounds.
 */
public class RadialGradientDrawable extends GradientDrawable {

    public RadialGradientDrawable(int centerColor, int edgeColor, float cornerRadius) {
        super(Orientation.TOP_BOTTOM, new int[]{centerColor, edgeColor});
        setGradientType(RADIAL_GRADIENT);
        setCornerRadius(cornerRadius);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        setGradientRadius(Math.max(r.width(), r.height()) / 2f);
    }
}
