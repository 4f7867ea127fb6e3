/*
 * Describes one guide page and is built by chaining from create(), since each setter returns this.
 * A layoutRes of 0 means the page has no description view.
 */
package com.elrelor.android.newFramework.widget.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.elrelor.android.newFramework.widget.guide.core.GuideController;

/**
 * 一页引导: 要高亮的区域 (屏幕坐标), 盖在上面的说明布局, 和布局加载后的回调.
 */
public class GuideModel {

    public HighLight highLight;
    @LayoutRes
    public int layoutRes;
    public OnBindListener onBindListener;

    public static GuideModel create() {
        return new GuideModel();
    }

    public GuideModel setRect(RectF rect) {
        // The rect is kept by reference and copied only at draw time, so later changes to it move
        // the highlight.
        highLight = new HighLight(rect);
        return this;
    }

    public GuideModel setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuideModel setOnBindListener(OnBindListener onBindListener) {
        this.onBindListener = onBindListener;
        return this;
    }

    public interface OnBindListener {
        /**
         * Receives the inflated description view and the controller, e.g. to make a button call
         * showNextPage.
         */
        void onBind(View view, GuideController controller);
    }
}
