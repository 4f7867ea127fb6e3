/*
 * Hosts a RecyclerView that fills the frame, snaps one page at a time through a PagerSnapHelper,
 * and drives auto play with a task posted on a main-thread handler. setAutoPlaying, touch dispatch
 * and attach/detach cancel or repost that same task. The task reposts itself after each scroll
 * while auto play is on. Subclasses supply findCurrentPosition, which the task uses to pick the
 * next page.
 */
package com.elrelor.android.newFramework.widget.bannerRv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 基于 RecyclerView 的轮播: 一次停一页, 自动播放时每隔 autoPlayDuration 毫秒翻到下一页,
 * 手指按住时暂停. 循环由 Adapter 自己提供 (返回足够大的数量).
 */
public abstract class RecyclerViewBannerBase extends FrameLayout {

    public final RecyclerView recyclerView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int autoPlayDuration = 4000;
    public boolean autoPlaying;
    public boolean slide = true;
    public boolean showIndicator = true;
    public int currentIndex;

    /**
     * Scrolls to the page after the current one and schedules itself again. Once autoPlaying is
     * false, the adapter is gone or it holds fewer than two items, it stops rescheduling and the
     * loop ends.
     */
    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (autoPlaying && adapter != null && adapter.getItemCount() > 1) {
                currentIndex = findCurrentPosition() + 1;
                recyclerView.smoothScrollToPosition(currentIndex);
                handler.postDelayed(this, autoPlayDuration);
            }
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract int findCurrentPosition();

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        // Only the stored index is reset; the list is not scrolled here.
        currentIndex = 0;
    }

    public void setAutoPlayDuration(int autoPlayDuration) {
        this.autoPlayDuration = autoPlayDuration;
    }

    public boolean isAutoPlaying() {
        return autoPlaying;
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        // Dropping any pending run first keeps repeated calls from stacking tasks that would turn
        // pages faster than autoPlayDuration.
        handler.removeCallbacks(autoPlayTask);
        if (autoPlaying) {
            handler.postDelayed(autoPlayTask, autoPlayDuration);
        }
    }

    /**
     * Whether the user can swipe between pages.
     */
    public void setSlide(boolean slide) {
        this.slide = slide;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With slide off, no touch event reaches the RecyclerView or its pages, so taps are
        // blocked as well as swipes.
        if (!slide) {
            return false;
        }
        if (autoPlaying) {
            // A finger down pauses auto play; lifting or cancelling starts a full autoPlayDuration
            // wait before the next page.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(autoPlayTask);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(autoPlayTask, autoPlayDuration);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loop while the view is off screen; onAttachedToWindow restarts it if
        // autoPlaying is still set.
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlaying(autoPlaying);
    }

    public interface Listener {
        void onItemClick(int position);
    }
}
