/*
 * A FrameLayout that hands each child and its depth from the top to an optional PageTransformer
 * after every layout pass. Children added later are drawn above earlier ones, so the last child
 * gets depth 0. Without a transformer, the children stay where FrameLayout placed them.
 */
package com.elrelor.android.newFramework.widget.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 卡片叠放布局: 最后加入的子 View 在最上面, 位置为 0, 往下依次是 1, 2 ...;
 * 每次布局后把每张卡片和它的位置交给 PageTransformer 摆放 (缩放、透明、旋转等).
 */
public class StackLayout extends FrameLayout {

    public PageTransformer pageTransformer;

    public StackLayout(Context context) {
        this(context, null);
    }

    public StackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPageTransformer(PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        // transformPages runs only from onLayout, so a layout pass is requested to apply the new
        // transformer.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super so the transformer adjusts views that FrameLayout has already
        // positioned.
        transformPages();
    }

    public final void transformPages() {
        if (pageTransformer == null) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // 只有最上面的一张可以点击
            pageTransformer.transformPage(child, count - 1 - i, i != count - 1);
        }
    }

    /**
     * position 是卡片离顶部的层数, 顶部为 0; disallowClick 为 true 时卡片不应响应点击.
     */
    public abstract static class PageTransformer {
        /**
         * position is a float, but transformPages only passes whole layer counts.
         */
        public abstract void transformPage(View view, float position, boolean disallowClick);
    }
}
