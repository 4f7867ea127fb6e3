/*
 * Extends AnimationDrawable to report start and finish to an optional FrameListener and to count
 * the shown frame in frameIndex. The copying constructor takes every frame and its duration from
 * another AnimationDrawable. run advances frameIndex on each frame step and, for a one-shot
 * animation, fires onFinish on reaching the last frame. finish stops on frame 0 and fires
 * onFinish, while reset does the same without a callback.
 */
package app.span;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class FrameAnimationDrawable extends AnimationDrawable {
    public int frameIndex;

    public FrameAnimationDrawable(AnimationDrawable frameDrawable) {
        for (int i = 0; i < frameDrawable.getNumberOfFrames(); i++) {
            Drawable frame = frameDrawable.getFrame(i);
            int duration = frameDrawable.getDuration(i);
            this.addFrame(frame, duration);
        }
    }

    public FrameAnimationDrawable() {
    }

    @Override
    public void stop() {
        super.stop();
    }

    /**
     * 重置动画状态
     */
    public void reset() {
        super.stop();
        selectDrawable(0);
        frameIndex = 0;
    }

    @Override
    public void start() {
        frameIndex = 0;
        if (frameListener != null) {
            frameListener.onStart();
        }
        super.start();
    }


    public void finish() {
        super.stop();
        selectDrawable(0);
        if (frameListener != null) {
            frameListener.onFinish();
        }
        frameIndex = 0;
    }

    @Override
    public void run() {
        int count = getNumberOfFrames();
        super.run();
        // Wraps around the frame count: with 4 frames the index runs 1, 2, 3, 0, and in one-shot
        // mode reaching 3 fires onFinish and resets it to 0.
        frameIndex = ++frameIndex % count;
        if (count - 1 == frameIndex && isOneShot()) {// 只有单次播放执行回调
            if (frameListener != null) {
                frameListener.onFinish();
            }
            frameIndex = 0;
        }
    }


    public FrameListener frameListener;

    public FrameAnimationDrawable setFrameListener(FrameListener frameListener) {
        this.frameListener = frameListener;
        return this;
    }

    public interface FrameListener {
        void onStart();

        void onFinish();
    }
}
