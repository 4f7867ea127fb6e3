/*
 * Shows a white text strip at the top of an activity's content view. It slides down into place,
 * then slides up after five seconds or when slideOut is called. The TextView is created on first
 * use and kept, and it is attached to android.R.id.content whenever it has no parent. A single
 * runnable drives the automatic hide, so each show can cancel and restart it. dismiss detaches the
 * view and cancels the timer.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 页面顶部的提示条（如申请权限的用途说明），滑入显示，到时或调用 slideOut 时滑出
 */
public class TipView {
    private static final long SHOW_DURATION = 5000;
    private static final long ANIMATION_DURATION = 200;

    public final Activity activity;
    public TextView tipView;
    /**
     * One runnable instance is reused, so removeCallbacks can cancel the pending automatic hide.
     */
    private final Runnable hideRunnable = this::slideOut;

    public TipView(Activity activity) {
        this.activity = activity;
    }

    /**
     * 在距顶部 topOffset 处显示 message，SHOW_DURATION 后自动滑出
     */
    public void showTimed(String message, int topOffset) {
        // A finishing activity gets no tip.
        if (activity.isFinishing()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (tipView == null) {
            tipView = new TextView(activity);
            tipView.setBackgroundColor(Color.WHITE);
            tipView.setTextColor(Color.DKGRAY);
            tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    activity.getResources().getDisplayMetrics());
            tipView.setPadding(padding, padding, padding, padding);
        }
        // The view is added only when it has no parent, so topOffset applies only then. Later
        // calls while attached keep the first margin.
        if (tipView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.topMargin = topOffset;
            content.addView(tipView, params);
        }
        tipView.setText(message);
        tipView.setVisibility(View.VISIBLE);
        // Starts one full view height above its place and slides down to it over 200 ms.
        TranslateAnimation slideIn = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(ANIMATION_DURATION);
        tipView.startAnimation(slideIn);
        // Cancelling before reposting means each call restarts the 5000 ms timer instead of
        // stacking hides.
        tipView.removeCallbacks(hideRunnable);
        tipView.postDelayed(hideRunnable, SHOW_DURATION);
    }

    public void slideOut() {
        // Does nothing if the tip was never created or is already hidden.
        if (tipView == null || tipView.getVisibility() != View.VISIBLE) {
            return;
        }
        tipView.removeCallbacks(hideRunnable);
        TranslateAnimation out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIMATION_DURATION);
        tipView.startAnimation(out);
        tipView.setVisibility(View.GONE);
    }

    /**
     * 移除提示条，页面销毁时调用
     */
    public void dismiss() {
        if (tipView == null) {
            return;
        }
        tipView.removeCallbacks(hideRunnable);
        if (tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
    }
}
