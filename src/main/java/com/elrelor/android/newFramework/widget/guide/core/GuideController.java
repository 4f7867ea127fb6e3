/*
 * Shows a guide built from a GuideBuilder. show() puts one full-screen GuideLayout on the decor
 * view and opens page 0. showPage swaps in that page's model and description view, and
 * showNextPage either advances or calls remove(). guideLayout is the shared state: it is non-null
 * while the guide is on screen, stops show() from adding a second overlay, and makes showPage and
 * remove do nothing when null. current holds the index of the page on screen.
 */
package com.elrelor.android.newFramework.widget.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrelor.android.newFramework.widget.guide.model.GuideModel;

import java.util.List;

import app.guide.GuideHelper;
import app.guide.builder.GuideBuilder;
import app.guide2.GuideListener;

/**
 * 把引导页一页页盖在 Activity 的 DecorView 上: 半透明遮罩, 当前页的高亮区域挖空, 说明布局铺在上面.
 * autoDismiss 时点击遮罩进入下一页, 最后一页之后移除. showOnce 的引导按 label 记在
 * GuideHelper.PREFS_NAME 里, 显示过就不再显示.
 */
public class GuideController {

    public final Activity activity;
    public final String label;
    public final boolean showOnce;
    public final boolean autoDismiss;
    public final GuideListener listener;
    public final GuideBuilder.OnStepChangedListener stepChangedListener;
    public final List<GuideModel> models;
    public final SharedPreferences prefs;
    public GuideLayout guideLayout;
    /**
     * Stays -1 until showPage first succeeds.
     */
    public int current = -1;

    public GuideController(GuideBuilder builder) {
        this.activity = builder.activity;
        this.label = builder.label;
        this.showOnce = builder.showOnce;
        this.autoDismiss = builder.autoDismiss;
        this.listener = builder.listener;
        this.stepChangedListener = builder.stepChangedListener;
        this.models = builder.models;
        // Opened once; the key for each guide is its label.
        this.prefs = activity.getSharedPreferences(GuideHelper.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void show() {
        // Does nothing when there are no pages, when the overlay is already on screen, or when the
        // activity is finishing.
        if (models.isEmpty() || guideLayout != null || activity.isFinishing()) {
            return;
        }
        // A label never stored reads as STATE_UNSET, so it is shown.
        if (showOnce && prefs.getInt(label, GuideHelper.STATE_UNSET) == GuideHelper.STATE_SHOWN) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        guideLayout = new GuideLayout(activity);
        // Setting a click listener makes the overlay consume taps; with autoDismiss false, a tap
        // does nothing, so moving on must come from a bound view calling showNextPage or remove.
        guideLayout.setOnClickListener(v -> {
            if (autoDismiss) {
                showNextPage();
            }
        });
        decor.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Stored as shown as soon as the overlay is added, so a guide closed at once still counts.
        if (showOnce) {
            prefs.edit().putInt(label, GuideHelper.STATE_SHOWN).apply();
        }
        if (listener != null) {
            listener.onShow(this);
        }
        showPage(0);
    }

    public void showPage(int position) {
        // A position out of range leaves the page and current unchanged.
        if (guideLayout == null || position < 0 || position >= models.size()) {
            return;
        }
        current = position;
        GuideModel model = models.get(position);
        // The previous page's view goes before the new one is inflated, so only one description
        // view is ever attached.
        guideLayout.removeAllViews();
        guideLayout.model = model;
        if (model.layoutRes != 0) {
            // Inflating against guideLayout without attaching gives the view FrameLayout layout
            // params; it is then added by hand.
            View view = LayoutInflater.from(activity).inflate(model.layoutRes, guideLayout, false);
            guideLayout.addView(view);
            if (model.onBindListener != null) {
                model.onBindListener.onBind(view, this);
            }
        }
        // Repaints the mask for the new highlight even when the page has no layout.
        guideLayout.invalidate();
        if (stepChangedListener != null) {
            stepChangedListener.onStepChanged(position);
        }
    }

    /**
     * After the last page the guide is removed.
     */
    public void showNextPage() {
        // With three pages and current 2, the guide is removed instead.
        if (current < models.size() - 1) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (guideLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
        // Clearing it lets show() run again, and show() checks the show-once flag again.
        guideLayout = null;
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    public static class GuideLayout extends FrameLayout {

        public GuideModel model;
        public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            // A software layer lets the CLEAR paint erase only this view's mask, so the activity
            // shows through the hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.parseColor("#B3000000"));
            if (model != null && model.highLight != null) {
                // Converted from screen coordinates into this view's own coordinates.
                RectF rect = model.highLight.getRectF(this);
                // A 200x80 highlight gets corners of radius 80 / 8 = 10.
                float radius = Math.min(rect.width(), rect.height()) / 8;
                canvas.drawRoundRect(rect, radius, radius, clearPaint);
            }
            // The description views are drawn after this by dispatchDraw, so they sit on top of
            // the mask.
            super.onDraw(canvas);
        }
    }
}
