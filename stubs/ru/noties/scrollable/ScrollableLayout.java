// Stand-in for ScrollableLayout (ru.noties:scrollable, not served): a FrameLayout whose first child, the header,
// scrolls away up to maxScrollY (set by the app) before the inner content scrolls, and comes back once the
// content is at its top (asked through the CanScrollVerticallyDelegate; a drag on the draggable view moves the
// header either way). A finger drag the header takes is cancelled for the children; once the header can move no
// further, the rest of the drag goes to them as a new touch. With setSelfUpdateScroll(true), as in the library,
// the layout leaves touches to its children and moves only when the app scrolls it.
// As in the library, the children stand in one column, margins and padding shifting none of them; the header
// takes the height it needs; the last child, the content, is as high as the layout less its top margin (the
// library's room for what stays above it), or with none less the views between header and content (tabs).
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
    private boolean selfUpdateScroll;
    private boolean draggingDraggable;
    private boolean vertical;
    private boolean horizontal;
    private boolean scrolling;
    private float downX;
    private float downY;
    private float lastY;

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
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + params.leftMargin + params.rightMargin, params.width);
            int childHeightSpec;
            if (i == 0) {
                childHeightSpec = params.height >= 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (i == count - 1 && heightMode != MeasureSpec.UNSPECIFIED) {
                int above = params.topMargin > 0 ? params.topMargin : below;
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - above - params.bottomMargin), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom() + params.topMargin + params.bottomMargin, params.height);
            }
            child.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth());
            column += child.getMeasuredHeight();
            if (i > 0) {
                below += child.getMeasuredHeight();
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        column += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                heightMode == MeasureSpec.UNSPECIFIED ? column : MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childTop = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, childTop, child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            childTop += child.getMeasuredHeight();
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
        if (getScrollY() > maxScrollY) {
            scrollTo(0, maxScrollY);
        }
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public ValueAnimator animateScroll(int y) {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.addUpdateListener(animation -> scrollTo(0, (Integer) animation.getAnimatedValue()));
        return animator;
    }

    public void setSelfUpdateScroll(boolean selfUpdate) {
        selfUpdateScroll = selfUpdate;
    }

    public boolean isSelfUpdateScroll() {
        return selfUpdateScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(y, maxScrollY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldL, int oldT) {
        super.onScrollChanged(l, t, oldL, oldT);
        if (t != oldT) {
            for (OnScrollChangedListener listener : new ArrayList<>(scrollChangedListeners)) {
                listener.onScrollChanged(t, oldT, maxScrollY);
            }
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction < 0) {
            return getScrollY() > 0;
        }
        return getScrollY() < maxScrollY
                || (canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (selfUpdateScroll) {
            scrolling = false;
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                draggingDraggable = draggableView != null && draggableView.isShown() && isOver(draggableView, ev);
                vertical = horizontal = scrolling = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!vertical && !horizontal) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (Math.max(dx, dy) <= touchSlop) {
                        return super.dispatchTouchEvent(ev);
                    }
                    vertical = dy >= dx;
                    horizontal = !vertical;
                }
                if (horizontal) {
                    return super.dispatchTouchEvent(ev);
                }
                int step = Math.round(lastY - ev.getY());
                lastY = ev.getY();
                int before = getScrollY();
                if (step != 0 && takesScroll(step)) {
                    scrollTo(0, before + step);
                }
                if (getScrollY() != before) {
                    if (!scrolling) {
                        scrolling = true;
                        redispatch(ev, MotionEvent.ACTION_CANCEL);
                    }
                    return true;
                }
                if (scrolling) {
                    scrolling = false;
                    redispatch(ev, MotionEvent.ACTION_DOWN);
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag ends where the finger leaves the header in this stub; the library goes on
                // with a fling at the lifting velocity.
                if (scrolling) {
                    scrolling = false;
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return scrolling || super.dispatchTouchEvent(ev);
        }
    }

    /** Whether the header moves for a step of the finger (positive: up, the header scrolling away). */
    private boolean takesScroll(int step) {
        if (step > 0) {
            return getScrollY() < maxScrollY;
        }
        return getScrollY() > 0 && (draggingDraggable || canScrollVerticallyDelegate == null
                || !canScrollVerticallyDelegate.canScrollVertically(-1));
    }

    private void redispatch(MotionEvent ev, int action) {
        MotionEvent copy = MotionEvent.obtain(ev);
        copy.setAction(action);
        super.dispatchTouchEvent(copy);
        copy.recycle();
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
