// Stand-in for ScrollableLayout (ru.noties:scrollable, not served): a FrameLayout that scrolls its header away
// up to maxScrollY before the inner content scrolls, and gives the scroll back once the content is at its top.
// Its children stand in one column: the header first, at the height it needs; then the views that stay (tabs);
// the last one, the content, as high as the layout less those, so it fills the page once the header is gone.
package ru.noties.scrollable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScrollableLayout extends FrameLayout {

    private final List<OnScrollChangedListener> scrollChangedListeners = new ArrayList<>();
    private final int touchSlop;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private View draggableView;
    private int maxScrollY;
    private int scrollY;
    private boolean selfUpdateScroll = true;
    private float lastY;
    private float downY;
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int width = 0;
        int below = 0;
        int column = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int margins = params.topMargin + params.bottomMargin;
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + params.leftMargin + params.rightMargin, params.width);
            int childHeightSpec;
            if (i == 0) {
                childHeightSpec = params.height >= 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (i == count - 1 && heightMode != MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - below - margins), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + margins, params.height);
            }
            child.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
            column += child.getMeasuredHeight() + margins;
            if (i > 0) {
                below += child.getMeasuredHeight() + margins;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        column += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                heightMode == MeasureSpec.UNSPECIFIED ? column : MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + params.leftMargin;
            childTop += params.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            childTop += child.getMeasuredHeight() + params.bottomMargin;
        }
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        if (listener != null && !scrollChangedListeners.contains(listener)) {
            scrollChangedListeners.add(listener);
        }
    }

    public void removeOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollChangedListeners.remove(listener);
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setDraggableView(View view) {
        draggableView = view;
    }

    public void setMaxScrollY(int maxY) {
        maxScrollY = Math.max(0, maxY);
        if (scrollY > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(scrollY, y);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        return animator;
    }

    public void setSelfUpdateScroll(boolean selfUpdate) {
        selfUpdateScroll = selfUpdate;
    }

    @Override
    public void scrollTo(int x, int y) {
        int newY = Math.max(0, Math.min(y, maxScrollY));
        int oldY = scrollY;
        if (newY == oldY) {
            return;
        }
        scrollY = newY;
        if (selfUpdateScroll) {
            super.scrollTo(0, newY);
        }
        for (OnScrollChangedListener listener : new ArrayList<>(scrollChangedListeners)) {
            listener.onScrollChanged(newY, oldY, maxScrollY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - ev.getY();
                if (Math.abs(dy) > touchSlop && takesScroll(dy > 0 ? 1 : -1, ev)) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(lastY - ev.getY());
                lastY = ev.getY();
                if (dragging || takesScroll(dy > 0 ? 1 : -1, ev)) {
                    dragging = true;
                    scrollTo(0, scrollY + dy);
                }
                return true;
            default:
                dragging = false;
                return super.onTouchEvent(ev);
        }
    }

    private boolean takesScroll(int direction, MotionEvent ev) {
        if (draggableView != null && isOver(draggableView, ev)) {
            return true;
        }
        if (direction > 0) {
            return scrollY < maxScrollY;
        }
        return scrollY > 0 && (canScrollVerticallyDelegate == null || !canScrollVerticallyDelegate.canScrollVertically(direction));
    }

    private boolean isOver(View view, MotionEvent ev) {
        int[] location = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(location);
        getLocationInWindow(own);
        float x = ev.getX() + own[0];
        float y = ev.getY() + own[1];
        return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1] && y < location[1] + view.getHeight();
    }
}
