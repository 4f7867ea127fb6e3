/*
 * TabStrip subtype that draws no background: drawBackground is overridden to do nothing, while
 * onDraw and both constructors pass straight to TabStrip.
 */
package com.galvafen.tab.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class TabVerticalStrip extends TabStrip {
    public TabVerticalStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabVerticalStrip(Context context, float selectedIndicatorWidth, float selectedIndicatorHeight) {
        super(context, selectedIndicatorWidth, selectedIndicatorHeight);
    }

    @Override
    public void drawBackground(Canvas canvas) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
