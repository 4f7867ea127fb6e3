/*
 * Vertical ScrollView with the ViewInitializer hooks. Only initView does anything: it turns off
 * the horizontal scrollbar and viewport filling. Nothing in this class calls the hooks itself.
 */
package com.galvafen.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import base.ViewInitializer;

public class TabVerticalLayout extends ScrollView implements ViewInitializer {
    public TabVerticalLayout(Context context) {
        this(context, null);
    }

    public TabVerticalLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabVerticalLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setHorizontalScrollBarEnabled(false);
        setFillViewport(false);

    }

    @Override
    public void initListener() {

    }
}
