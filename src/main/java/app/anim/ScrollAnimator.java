/*
 * Static view effects driven by a scroll offset or a target position; both return early on a null
 * view.
 */
package app.anim;

import android.view.View;

/**
 * 跟随滚动的视图动画
 */
public class ScrollAnimator {

    /**
     * 按滚动进度（|offset| / range，0 到 1）设置视图透明度：未滚动时透明，滚满时不透明
     */
    public static void onScroll(View view, int range, int offset) {
        if (view == null || range <= 0) {
            return;
        }
        // A range of 200 with an offset of -50 gives alpha 0.25; offsets beyond the range clamp to
        // 1.
        float progress = Math.min(1f, Math.abs(offset) / (float) range);
        view.setAlpha(progress);
    }

    /**
     * 在 duration 毫秒内把视图平移到纵向位置 toY
     */
    public static void scroll(View view, int toY, int duration) {
        if (view == null) {
            return;
        }
        // Cancelling first lets a new call replace any translation still running instead of
        // queuing behind it.
        view.animate().cancel();
        view.animate().translationY(toY).setDuration(Math.max(0, duration)).start();
    }
}
