/*
 * Mutable set of shadow settings: count, corner radius, margins, start and end colors, blur,
 * offsets, insets and an enabled flag. Most fields start from ShadowDefaults, and every setter
 * returns this so settings can be chained. Setters store values as given, with no range checks.
 * Insets are created lazily with default values the first time getInsets is called.
 */
package app.shadow;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ShadowStyle {

    /**
     * SOURCE retention drops the annotation from compiled classes; here it only groups the three
     * int mode constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShadowMode {
        int MODE_NONE = 0;

        int MODE_INNER = 1;

        int MODE_OUTER = 2;
    }

    /**
     * Starts at 1, not ShadowDefaults.DEFAULT_LAYERS, which is 2.
     */
    public int count = 1;
    public int radius = ShadowDefaults.DEFAULT_RADIUS;
    public int marginX = ShadowDefaults.DEFAULT_MARGIN_X;
    public int marginY = ShadowDefaults.DEFAULT_MARGIN_Y;
    @ColorInt
    public int startColor = ShadowDefaults.DEFAULT_START_COLOR;
    @ColorInt
    public int endColor = ShadowDefaults.DEFAULT_END_COLOR;
    public int blurX = ShadowDefaults.DEFAULT_BLUR_X;
    public int blurY = ShadowDefaults.DEFAULT_BLUR_Y;
    /**
     * Both offsets default to 0, so the shadow is centred unless they are set.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Null until getInsets or setInsets runs; read it through getInsets to get the default
     * fallback.
     */
    public Insets insets;
    public boolean enabled = ShadowDefaults.SHADOW_ENABLED;


    public static class Insets {
        public int top, right, bottom, left;

        /**
         * Uses ShadowDefaults.DEFAULT_INSETS on all four sides.
         */
        public Insets() {
            this(ShadowDefaults.DEFAULT_INSETS);
        }

        public Insets(int all) {
            this(all, all, all, all);
        }


        /**
         * Argument order is top, right, bottom, left, which is clockwise from the top.
         */
        public Insets(int top, int right, int bottom, int left) {
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            this.left = left;
        }

    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getCount() {
        return count;
    }

    public int getBlurY() {
        return blurY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getRadius() {
        return radius;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getBlurX() {
        return blurX;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getMarginY() {
        return marginY;
    }

    /**
     * After setInsets(null), the next call creates a fresh default Insets again rather than
     * returning null.
     */
    public Insets getInsets() {
        if (insets == null) {
            setInsets(new Insets());
        }
        return insets;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ShadowStyle setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ShadowStyle setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public ShadowStyle setCount(int count) {
        this.count = count;
        return this;
    }

    public ShadowStyle setBlurY(int blurY) {
        this.blurY = blurY;
        return this;
    }

    public ShadowStyle setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public ShadowStyle setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public ShadowStyle setInsets(Insets insets) {
        this.insets = insets;
        return this;
    }

    public ShadowStyle setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ShadowStyle setMarginX(int marginX) {
        this.marginX = marginX;
        return this;
    }

    public ShadowStyle setBlurX(int blurX) {
        this.blurX = blurX;
        return this;
    }

    public ShadowStyle setEndColor(@ColorInt int endColor) {
        this.endColor = endColor;
        return this;
    }

    public ShadowStyle setMarginY(int marginY) {
        this.marginY = marginY;
        return this;
    }
}
