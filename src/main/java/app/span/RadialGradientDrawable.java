package app.span;

import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

/**
 * Rounded background whose colour fades radially from the centre colour to the edge colour; the
 * gradient reaches the edge colour at the nearer side of the bounds.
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
        setGradientRadius(Math.max(1, Math.min(r.width(), r.height()) / 2f));
    }
}
