/*
 * Page transformer for a StackLayout that fades the page between -1 (exclusive) and 0. It makes
 * that page visible with an alpha that runs from endAlpha at 0 toward startAlpha as the page nears
 * -1, and leaves every other page at endAlpha.
 */
package app.ui.transform;

import android.view.View;

import com.elrelor.android.newFramework.widget.draglayout.StackLayout;

public final class AlphaStackTransformer extends StackLayout.PageTransformer {

    public float startAlpha;
    public float endAlpha;

    public AlphaStackTransformer() {
        this(0f, 1.0f);
    }

    public AlphaStackTransformer(float startAlpha, float endAlpha) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
    }

    @Override
    public void transformPage(View view, float position, boolean disallowClick) {
        if (position > -1.0f && position <= 0) {
            view.setVisibility(View.VISIBLE);
            // With the defaults 0 and 1, position -0.25 gives 1 - 1 × 0.25 = 0.75.
            view.setAlpha(endAlpha - ((endAlpha - startAlpha) * Math.abs(position)));
        } else {
            view.setAlpha(endAlpha);
        }
    }
}
