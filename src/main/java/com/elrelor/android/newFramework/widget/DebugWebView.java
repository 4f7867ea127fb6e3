/*
 * WebView that logs its lifecycle, visibility changes and each draw under the tag "WVProbe".
 * hashId tells instances apart in the log. drawSeq takes the next value of a counter shared by all
 * instances, so the seq values show the overall order of draws across several WebViews. init also
 * logs whether the view is hardware accelerated and its layer type.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class DebugWebView extends WebView {
    public final int hashId;
    public int drawSeq = 0;
    public static int counter = 0;

    public DebugWebView(Context context) {
        super(context);
        hashId = System.identityHashCode(this);
        init();
    }
    public DebugWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hashId = System.identityHashCode(this);
        init();
    }

    public final void init() {
        // Clearing the will-not-draw flag makes sure onDraw runs, so every draw gets logged.
        setWillNotDraw(false);
        Log.d("WVProbe", "init hwAcc=" + isHardwareAccelerated()
                + " layerType=" + getLayerType());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d("WVProbe", "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("WVProbe", "onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // counter is static and incremented before use, so the first logged draw shows seq=1.
        drawSeq = ++counter;
        Log.d("WVProbe", "id=" + hashId
                + " seq=" + drawSeq
                + " scrollY=" + getScrollY());
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        Log.d("WVProbe", "onVisibilityAggregated=" + isVisible);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.d("WVProbe", "onWindowVisibilityChanged=" + visibility);
    }
}
