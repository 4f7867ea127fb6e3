// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a layout that refreshes when its
// content is pulled down at the top and loads more when pulled up at the bottom.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected RefreshHeader header;
    protected RefreshFooter footer;
    protected View content;
    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = false;
    /**
     * This flag and the next are only stored in this stub and never read, so no over-scroll drag
     * and no bounce after a fling happen, unlike the library, where these flags turn those effects
     * on.
     */
    protected boolean enableOverScrollDrag = false;
    protected boolean enableOverScrollBounce = true;
    /**
     * Only stored in this stub and never read, so loading starts only when a pull-up is released,
     * while the library by default also starts it when the content is scrolled to its end.
     */
    protected boolean enableAutoLoadMore = true;
    protected boolean noMoreData;
    protected int headerHeight;
    protected int footerHeight;
    protected int headerInsetStart;
    protected float headerMaxDragRate = 2.5f;
    protected float dragRate = 0.5f;
    protected OnRefreshListener refreshListener;
    protected OnLoadMoreListener loadMoreListener;
    protected OnMultiPurposeListener multiPurposeListener;
    protected RefreshState state = RefreshState.None;
    /** Offset of the content along the drag axis: positive pulls the header in, negative the footer. */
    protected int spinner;
    protected boolean horizontal;
    private final int touchSlop;
    private float downPos;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (100 * density);
        footerHeight = (int) (60 * density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = (RefreshFooter) child;
                enableLoadMore = true;
            } else if (content == null) {
                content = child;
            }
        }
    }

    private void replace(RefreshInternal old, RefreshInternal now) {
        if (old != null) {
            removeView(old.getView());
        }
        if (now != null) {
            addView(now.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        replace(this.header, header);
        this.header = header;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        replace(this.footer, footer);
        this.footer = footer;
        enableLoadMore = true;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeightPx(int heightPx) {
        headerHeight = heightPx;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStartPx(int insetPx) {
        headerInsetStart = insetPx;
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setHeaderMaxDragRate(float rate) {
        headerMaxDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        int delay = header != null ? header.onFinish(this, success) : 0;
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderFinish(header, success);
        }
        setState(RefreshState.RefreshFinish);
        postDelayed(() -> {
            setState(RefreshState.None);
            animateSpinner(0);
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        int delay = footer != null ? footer.onFinish(this, success) : 0;
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterFinish(footer, success);
        }
        setState(RefreshState.LoadFinish);
        postDelayed(() -> {
            setState(RefreshState.None);
            animateSpinner(0);
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    protected void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    private void startRefresh() {
        setNoMoreData(false);
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, (int) (headerHeight * headerMaxDragRate));
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderStartAnimator(header, headerHeight, (int) (headerHeight * headerMaxDragRate));
            multiPurposeListener.onRefresh(this);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight);
        if (footer != null) {
            footer.onStartAnimator(this, footerHeight, footerHeight * 2);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterStartAnimator(footer, footerHeight, footerHeight * 2);
            multiPurposeListener.onLoadMore(this);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void animateSpinner(int to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    protected void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        if (value >= 0 && header != null) {
            header.onMoving(isDragging, headerHeight == 0 ? 0 : value / (float) headerHeight, value, headerHeight,
                    (int) (headerHeight * headerMaxDragRate));
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderMoving(header, isDragging, headerHeight == 0 ? 0 : value / (float) headerHeight,
                        value, headerHeight, (int) (headerHeight * headerMaxDragRate));
            }
        } else if (value <= 0 && footer != null) {
            footer.onMoving(isDragging, footerHeight == 0 ? 0 : -value / (float) footerHeight, -value, footerHeight, footerHeight * 2);
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterMoving(footer, isDragging, footerHeight == 0 ? 0 : -value / (float) footerHeight,
                        -value, footerHeight, footerHeight * 2);
            }
        }
        requestLayout();
    }

    private boolean canScrollBack() {
        return content != null && (horizontal ? content.canScrollHorizontally(-1) : content.canScrollVertically(-1));
    }

    private boolean canScrollForward() {
        return content != null && (horizontal ? content.canScrollHorizontally(1) : content.canScrollVertically(1));
    }

    private float pos(MotionEvent ev) {
        return horizontal ? ev.getX() : ev.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state.isOpening()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = pos(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float d = pos(ev) - downPos;
                if (d > touchSlop && enableRefresh && !canScrollBack()) {
                    dragging = true;
                } else if (d < -touchSlop && enableLoadMore && !noMoreData && !canScrollForward()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int value = (int) ((pos(ev) - downPos) * dragRate);
                if (value > 0) {
                    value = Math.min(value, (int) (headerHeight * headerMaxDragRate));
                    setState(value >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    // The pull-up is capped at twice the footer height in this stub, while the
                    // library caps it by a footer max drag rate that defaults to 2.5.
                    value = Math.max(value, -footerHeight * 2);
                    setState(-value >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onHeaderReleased(header, headerHeight, (int) (headerHeight * headerMaxDragRate));
                    }
                    startRefresh();
                } else if (state == RefreshState.ReleaseToLoad) {
                    if (multiPurposeListener != null) {
                        multiPurposeListener.onFooterReleased(footer, footerHeight, footerHeight * 2);
                    }
                    startLoadMore();
                } else {
                    setState(RefreshState.None);
                    animateSpinner(0);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (header != null && child == header.getView() && child.getMeasuredHeight() > 0 && !horizontal) {
                    headerHeight = Math.max(headerHeight, child.getMeasuredHeight());
                }
            }
        }
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED && content != null ? content.getMeasuredWidth() : width;
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && content != null ? content.getMeasuredHeight() : height;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        int dx = horizontal ? spinner : 0;
        int dy = horizontal ? 0 : spinner;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                if (horizontal) {
                    child.layout(dx - cw, 0, dx, h);
                } else {
                    child.layout(0, headerInsetStart + dy - ch, w, headerInsetStart + dy);
                }
            } else if (footer != null && child == footer.getView()) {
                if (horizontal) {
                    child.layout(w + dx, 0, w + dx + cw, h);
                } else {
                    child.layout(0, h + dy, w, h + dy + ch);
                }
            } else {
                child.layout(dx, dy, dx + cw, dy + ch);
            }
        }
    }
}
