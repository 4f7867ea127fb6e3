/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.ui.layer.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.playerkit.player.playback.VideoLayer;

/** A layer that fades in on animateShow and fades out on animateDismiss. */
public abstract class AnimateLayer extends VideoLayer {
    private static final long DURATION_MS = 300;
    private static final long AUTO_DISMISS_MS = 4000;

    private Animator animator;
    private Animator.AnimatorListener animateDismissListener;
    private final Runnable autoDismiss = this::animateDismiss;

    public void setAnimateDismissListener(Animator.AnimatorListener listener) {
        animateDismissListener = listener;
    }

    public void animateShow(boolean autoDismiss) {
        show();
        View view = getView();
        if (view == null) {
            return;
        }
        view.removeCallbacks(this.autoDismiss);
        cancelAnimation();
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha() < 1f ? view.getAlpha() : 0f, 1f)
                .setDuration(DURATION_MS);
        animator.start();
        if (autoDismiss) {
            view.postDelayed(this.autoDismiss, AUTO_DISMISS_MS);
        }
    }

    public void animateDismiss() {
        final View view = getView();
        if (view == null || !isShowing()) {
            return;
        }
        view.removeCallbacks(autoDismiss);
        cancelAnimation();
        animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f).setDuration(DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
                view.setAlpha(1f);
                if (animateDismissListener != null) {
                    animateDismissListener.onAnimationEnd(animation);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
