package com.elrelor.android.newFramework.widget.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 引导页上挖空高亮的区域, rect 是屏幕坐标.
 */
public class HighLight {

    public final RectF rect;

    public HighLight(RectF rect) {
        this.rect = rect;
    }

    /**
     * The rect in the coordinates of container, which may itself sit anywhere on the screen.
     */
    public RectF getRectF(View container) {
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        RectF rectF = new RectF(rect);
        rectF.offset(-location[0], -location[1]);
        return rectF;
    }
}
