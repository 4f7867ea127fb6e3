/*
 * Maps progress x to two arches and zero elsewhere: height 0.6 over [0, 0.25) and height 0.3 over
 * [0.5, 0.75).
 */
package animation.interp;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float x) {
        // Example: x = 0 gives -38.4 * (1/64) + 0.6 = 0, and x = 0.125 gives the peak of 0.6.
        if (x < 1 / 4f) {
            return -38.4f * (float) Math.pow(x - 1 / 8.0, 2) + 0.6f;
        }
        if (x >= 1 / 2f && x < 3 / 4f) {
            return -19.2f * (float) Math.pow(x - 5 / 8.0, 2) + 0.3f;
        }
        return 0;
    }
}
