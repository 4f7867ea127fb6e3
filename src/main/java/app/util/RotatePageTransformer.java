/*
 * Tilts pager pages around a pivot on their bottom edge, in proportion to their offset from the
 * centre, up to plus or minus rotation degrees.
 */
package app.util;

import android.view.View;

import androidx.annotation.NonNull;

import app.transformer.PageTransformer;

/**
 * 旋转页面
 */
public class RotatePageTransformer extends PageTransformer {

    /**
     * Degrees applied at a full page offset.
     */
    public static final float DEFAULT_ROTATION = 15.0f;
    /**
     * Public and read on every transformPage call, so changing it takes effect on the next frame.
     */
    public float rotation;

    public RotatePageTransformer() {
        rotation = DEFAULT_ROTATION;
    }

    public RotatePageTransformer(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Position 0 is the centred page, -1 one page to the left and 1 one page to the right.
     */
    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setRotation(-1f * rotation);
            view.setPivotX(view.getWidth());
            view.setPivotY(view.getHeight());
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Example: position -0.5 gives offset 0.75, so the pivot is at 75% of the width
                // and the rotation is -7.5 degrees with the default 15.
                float horizontalOffset = -position * 0.5f + 0.5f;
                view.setPivotX(view.getWidth() * horizontalOffset);
                view.setPivotY(view.getHeight());
                view.setRotation(rotation * position);
            } else { // [0,1]
                // Example: position 0.5 gives offset 0.25 and a rotation of 7.5 degrees. At 1 the
                // pivot reaches the left edge, matching the off-screen branch, so there is no
                // jump.
                float horizontalOffset = 0.5f * (1 - position);
                view.setPivotX(view.getWidth() * horizontalOffset);
                view.setPivotY(view.getHeight());
                view.setRotation(rotation * position);
            }
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setRotation(rotation);
            view.setPivotX(view.getWidth() * 0);
            view.setPivotY(view.getHeight());
        }

    }


}
