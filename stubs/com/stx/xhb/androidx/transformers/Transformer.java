// Stand-in for XBanner's page transformer choice (library not served).
package com.stx.xhb.androidx.transformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum Transformer {
    Default,
    Alpha,
    Scale,
    Depth;

    public ViewPager.PageTransformer create() {
        switch (this) {
            case Alpha:
                return (page, position) -> page.setAlpha(1f - Math.min(1f, Math.abs(position)) * 0.5f);
            case Scale:
                return (page, position) -> {
                    float scale = 1f - Math.min(1f, Math.abs(position)) * 0.15f;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                };
            case Depth:
                return Transformer::depth;
            default:
                return null;
        }
    }

    private static void depth(View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else if (position <= 0f) {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else {
            page.setAlpha(1f - position);
            page.setTranslationX(page.getWidth() * -position);
            float scale = 0.75f + 0.25f * (1f - position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
