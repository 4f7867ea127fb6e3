/*
 * Sets one fixed Typeface on the paint both when text is measured and when it is drawn, so the
 * space given to the spanned text matches the glyphs painted.
 */
package app.util;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * 字体样式工具
 */
public class CustomTypefaceSpan  extends MetricAffectingSpan {

    public final Typeface typeface;


    public CustomTypefaceSpan( Typeface typeface) {
        this.typeface = typeface;
    }


    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
    }


    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

}
