/*
 * Sets alpha, visibility, translation, scale and elevation of a page from its position. Pages more
 * than one position away are hidden. A page from -1 to 0 is reset to its plain state, and a page
 * in (0, 1] fades out while shifting left by its offset. translationZ of -position draws lower
 * positions above higher ones.
 */
package app.util;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.transformer.PageTransformer;

public class ScalePageTransformer extends PageTransformer {
    public static final float BASE_SCALE = 1.0F;

    public ScalePageTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        float scaleFactor = BASE_SCALE;

        int pageWidth = view.getWidth();
        // Beyond one position in either direction the page is made transparent and invisible.
        if (position < -1) {
            view.setAlpha(0);
            view.setVisibility(View.INVISIBLE);
        } else if (position <= 0) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            view.setAlpha(1 - position);

            // Example: position 0.25 on a 400 px wide page gives translationX -100 and alpha 0.75.
            view.setTranslationX(pageWidth * -position);

            // The factor runs from 1 at position 0 to BASE_SCALE at position 1. With BASE_SCALE at
            // 1.0 it is 1 at every position; for example, 0.5 gives (1 - 0.5) * 0 + 1 = 1.
            scaleFactor = (BASE_SCALE - Math.abs(position)) * (1 - BASE_SCALE) + BASE_SCALE;
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else {
            view.setAlpha(0);
            view.setVisibility(View.INVISIBLE);
        }
        // Applied in every branch. Position 0 gets z 0 and position 0.5 gets z -0.5, so the first
        // is drawn above the second.
        ViewCompat.setTranslationZ(view, -position);

    }
}
