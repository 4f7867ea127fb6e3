/*
 * Hosts a content view plus optional left and right menu views placed just outside its edges, and
 * reveals a menu by scrolling the whole layout sideways: a positive scrollX shows the right menu,
 * a negative one the left. Touches pass through onInterceptTouchEvent, which decides whether a
 * move is a horizontal swipe, and then onTouchEvent, which picks a side with determineDirection
 * and drags with scrollBy, clamped by the scrollTo override. On release, handleActionUp either
 * flings or calls settle, which animates through an OverScroller driven by computeScroll. Every
 * scroll change ends in updateOpenState, which sets open from whether scrollX is nonzero, clears
 * the side state on close and tells the listener.
 */
package com.elrelor.android.newFramework.widget.swipemenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.ui.swipemenu.SwipeMenuListener;

import com.elrelor.android.R;

/**
 * 左滑显示菜单
 */
public class SwipeMenuLayout extends FrameLayout {

    // region 变量定义
    /**
     * 默认动画持续时间
     */
    public static final int DEFAULT_ANIM_DURATION = 200;
    /**
     * 菜单打开百分比，大于此值打开，小于关闭
     */
    public float openPercent = 0.5f;
    /**
     * 动画持续时间
     */
    public int animDuration = 200;
    /**
     * 记录上次移动的坐标
     */
    public int lastX, lastY;
    /**
     * 标识当前是否已请求父布局不拦截事件
     */
    public boolean disallowIntercept;
    /**
     * swipe 时最小移动距离
     */
    public int touchSlop;
    /**
     * swipe fling 的最小速度
     */
    public int minFlingVelocity;
    /**
     * swipe fling 的最大速度
     */
    public int maxFlingVelocity;
    /**
     * 左侧菜单ID
     */
    public int leftMenuId;
    /**
     * 右侧菜单ID
     */
    public int rightMenuId;
    /**
     * 内容ID
     */
    public int contentId;
    /**
     * 按下的坐标
     */
    public int downX, downY;
    /**
     * 左侧菜单
     */
    public View leftMenuView;
    /**
     * 右侧菜单
     */
    public View rightMenuView;
    /**
     * 内容区
     */
    public View contentView;
    /**
     * 滑动器
     */
    public OverScroller scroller;


    /**
     * 标识当前是否正在swiping
     */
    public boolean swiping;
    /**
     * 记录是否已发出开始通知，防止重复调用
     */
    public boolean startNotified;
    /**
     * 速度追踪器
     */
    public VelocityTracker velocityTracker;
    /**
     * 菜单是否处于打开状态
     */
    public boolean open;
    /**
     * 滑动回到初始位置时置为true，允许重新判断滑动方向
     */
    public boolean settled;
    /**
     * 处于打开状态的子菜单
     */
    public View activeMenuView;
    /**
     * 当前打开的菜单方向标识
     */
    public int openSide = 0;

    /**
     * 左侧菜单打开
     */
    public static final int STATE_LEFT_OPEN = -1;
    /**
     * Is closed
     */
    public static final int STATE_CLOSED = 0;
    /**
     * 左滑打开
     */
    public static final int STATE_RIGHT_OPEN = 1;

    /**
     * Gets onMenuMoved once per opening, when a drag first picks a side, and gets onMenuOpened and
     * onMenuClosed from updateOpenState when scrollX leaves or returns to 0. It may be null; every
     * call site checks for that.
     */
    public SwipeMenuListener swipeMenuChangeListener;

    /**
     * 是否允许滑动 默认true
     */
    public boolean swipeEnabled = true;
    // endregion

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Being clickable makes View.onTouchEvent return true, so this layout consumes the DOWN
        // and keeps getting the MOVE and UP of a gesture even when no child takes it.
        setClickable(true);

        // 读取设置的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        // A missing id attribute reads as 0, which onFinishInflate treats as no such view.
        leftMenuId = typedArray.getResourceId(R.styleable.SwipeMenuLayout_sml_leftMenuView, 0);
        contentId = typedArray.getResourceId(R.styleable.SwipeMenuLayout_sml_contentView, 0);
        rightMenuId = typedArray.getResourceId(R.styleable.SwipeMenuLayout_sml_rightMenuView, 0);
        // openPercent and animDuration keep their field values when the attributes are absent.
        openPercent = typedArray.getFloat(R.styleable.SwipeMenuLayout_sml_openPercent, openPercent);
        animDuration = typedArray.getInt(R.styleable.SwipeMenuLayout_sml_animDuration, animDuration);
        typedArray.recycle();

        // These values are scaled for screen density; they gate swipe detection in both touch
        // handlers and flings in handleActionUp.
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        minFlingVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);


    }

    /**
     * Gives 0 when there is no right menu, so scroll targets and hit tests collapse to an empty
     * strip.
     */
    private int getRightMenuWidth() {
        return rightMenuView == null ? 0 : rightMenuView.getWidth();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookup runs only after inflation has added the children; an id that matches nothing
        // leaves the field null and that side unusable.
        if (leftMenuId != 0) {
            leftMenuView = findViewById(leftMenuId);
        }
        if (rightMenuId != 0) {
            rightMenuView = findViewById(rightMenuId);
        }
        if (contentId != 0) {
            contentView = findViewById(contentId);
        }

        // 如果没有设置内容布局的话
        if (contentView == null) {
            // Without a content view a visible placeholder is added, so onLayout and isXInContent
            // have a view to work with.
            TextView textView = new TextView(getContext());
            textView.setClickable(true);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(16f);
            textView.setText("SwipeMenuLayout missing contentView.");
            contentView = textView;
            addView(contentView);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Only these three views are placed, by hand, and super.onLayout is not called. The
        // content sits at the padding plus its margins, and the menus sit outside the visible area
        // so only scrolling reveals them.
        if (contentView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            final int left = getPaddingLeft() + params.leftMargin;
            final int top = getPaddingTop() + params.topMargin;
            final int right = left + contentView.getMeasuredWidth();
            final int bottom = top + contentView.getMeasuredHeight();
            contentView.layout(left, top, right, bottom);
        }
        if (leftMenuView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) leftMenuView.getLayoutParams();
            final int top = getPaddingTop() + params.topMargin;
            final int right = 0;
            // The left menu ends at x 0 and ignores horizontal padding and margins; a 240 px menu
            // spans -240 to 0, which a scrollX of -240 brings into view.
            final int left = right - leftMenuView.getMeasuredWidth();
            final int bottom = top + leftMenuView.getMeasuredHeight();
            leftMenuView.layout(left, top, right, bottom);

        }
        if (rightMenuView != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rightMenuView.getLayoutParams();
            final int top = getPaddingTop() + params.topMargin;
            // The right menu starts at this layout's measured width; with a 1080 px layout and a
            // 300 px menu it spans 1080 to 1380, shown by a scrollX of 300.
            final int right = getMeasuredWidth();
            final int left = right + rightMenuView.getMeasuredWidth();
            final int bottom = top + rightMenuView.getMeasuredHeight();
            rightMenuView.layout(right, top, left, bottom);
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = super.onInterceptTouchEvent(ev);
        // While swiping is disabled, only FrameLayout's own decision applies.
        if (!swipeEnabled) {
            return handled;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // DOWN is never intercepted, so children still get their taps. downX and downY set
                // here are the origin for later slop tests in handleActionUp, the CANCEL branch of
                // onTouchEvent and dispatchTouchEvent.
                downX = lastX = (int) ev.getX();
                downY = lastY = (int) ev.getY();
                requestParentDisallowIntercept(false);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // 根据滑动x和y轴的绝对值判断时候是水平滑动
                int dx = (int) (ev.getX() - downX);
                int dy = (int) (ev.getY() - downY);
                // Example with touchSlop 16: dx -30 and dy 10 intercepts; dx 10 and dy 40 does
                // not, and lets ancestors such as a vertical list intercept again. Returning true
                // sends the child a CANCEL and routes the rest of the gesture to onTouchEvent.
                handled = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                // dx大于touchSlop并且dx绝对值大于dy的绝对值时，view才会拦截事件
                if (handled) {
                    requestParentDisallowIntercept(true);
                } else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    requestParentDisallowIntercept(false);
                }
                return handled;
            }
            case MotionEvent.ACTION_UP: {
                // 点击在content区域，并且菜单处于打开，才拦截
                handled = open && isXInContent(ev.getX());
                if (handled) {
                    closeMenu(true);
                    requestParentDisallowIntercept(false);
                } else {
                    requestParentDisallowIntercept(false);
                }
                return handled;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture stops any running settle animation and gives interception
                // back to ancestors.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                requestParentDisallowIntercept(false);
                handled = false;
                break;
            }
        }
        return handled;
    }

    public final void requestParentDisallowIntercept(boolean disallowIntercept) {
        // Acts only when the value differs from the last one sent, held in disallowIntercept, and
        // then tells every ancestor up to the root, not just the direct parent.
        if (this.disallowIntercept == disallowIntercept) {
            return;
        }
        this.disallowIntercept = disallowIntercept;
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
            parent = parent.getParent();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        // The tracker is created lazily and released in handleActionUp; every event reaching this
        // point, DOWN included, feeds the velocity used for flings.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                requestParentDisallowIntercept(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Deltas are taken from lastX, which is the DOWN position before swiping and the
                // last applied move afterwards. A finger moving left gives a positive value, the
                // same sign of scrollX that reveals the right menu.
                int totalDx = (int) (lastX - event.getX());
                int totalDy = (int) (lastY - event.getY());
                // 未滑动且dx大于touchSlop并且dx大于dy
                if (!swiping && Math.abs(totalDx) > touchSlop && Math.abs(totalDx) > Math.abs(totalDy)) {
                    swiping = true;
                    requestParentDisallowIntercept(true);
                }
                if (swiping) {
                    // Example: DOWN at x 300 and MOVE to 280 with touchSlop 16 gives totalDx 20.
                    // That starts swiping, picks the right menu if it has a width, and
                    // scrollBy(20) reaches the clamped scrollTo with 20.
                    determineDirection(totalDx);
                    if (openSide != STATE_CLOSED) { // 当前至少有一个菜单可见
                        // scrollBy goes through the overridden scrollTo, so the offset stays
                        // inside the active menu's range. lastX only advances when a side is
                        // chosen, so with no menu the delta keeps growing from the DOWN position.
                        scrollBy(totalDx, 0);
                        lastX = (int) event.getX();
                        lastY = (int) event.getY();
                        // Cleared after each applied drag step, even if the clamped scroll just
                        // set it at 0.
                        settled = false;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                handleActionUp(event);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                swiping = false;
                requestParentDisallowIntercept(false);
                // The settle branch runs only when no animation was in progress; an interrupted
                // animation leaves scrollX where the last frame put it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                } else {
                    final int totalDx = (int) (downX - event.getX());
                    final int totalDy = (int) (downY - event.getY());
                    settle(totalDx, totalDy);
                }
            }
        }
        // Returns View's result, true while clickable; handleActionUp may already have turned an
        // UP into a CANCEL.
        return super.onTouchEvent(event);
    }


    /**
     * Ends a drag in one of three ways: a tap on the open menu clicks that menu, a fast horizontal
     * fling opens or closes the side chosen during the drag, and anything else goes to settle.
     * velocityTracker must be non-null here, which onTouchEvent ensures before calling.
     */
    public final void handleActionUp(MotionEvent ev) {
        final int totalDx = (int) (downX - ev.getX());
        final int totalDy = (int) (downY - ev.getY());
        // 结束滑动标识
        swiping = false;
        // A tap means both offsets from DOWN are within touchSlop and the point lies in the open
        // menu's strip.
        boolean handled = open && Math.abs(totalDx) <= touchSlop &&
                Math.abs(totalDy) <= touchSlop &&
                isPointInOpenMenu(ev.getX(), ev.getY());
        if (handled) {
            // 点击在已打开的菜单内，交给菜单处理点击
            requestParentDisallowIntercept(false);
            recycleVelocityTracker();
            if (activeMenuView != null) activeMenuView.performClick();
            return;
        }
        boolean flingClose = false;
        // Velocity is in pixels per second, capped at maxFlingVelocity; a negative value means the
        // finger moved left.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int velocityX = (int) velocityTracker.getXVelocity();
        if (Math.abs(velocityX) > minFlingVelocity) {
            // Example with minFlingVelocity 50: on the right side, -800 opens the right menu and
            // +800 closes it; the left side reverses the signs.
            if (openSide == STATE_RIGHT_OPEN) {
                if (velocityX < 0) {// fling打开右菜单
                    openRightMenu(true);
                } else {// fling关闭右菜单
                    closeMenu(true);
                }
                flingClose = true;
            } else if (openSide == STATE_LEFT_OPEN) {// 左菜单状态
                if (velocityX > 0) {//fling打开左菜单
                    openLeftMenu(true);
                } else {// fling关闭左菜单
                    closeMenu(true);
                }
                flingClose = true;
            } else {
                // With no side chosen, a fast swipe is not a fling and falls through to settle.
                flingClose = false;
            }
        }
        if (!flingClose) {
            settle(totalDx, totalDy);
        }
        requestParentDisallowIntercept(false);
        recycleVelocityTracker();
        // After a drag, or with a menu open at release, View's own handling gets a CANCEL instead
        // of the UP, so no click fires on this layout. The event is changed in place, so the final
        // super call in onTouchEvent also sees CANCEL.
        if (Math.abs(downX - ev.getX()) > touchSlop ||
                Math.abs(downY - ev.getY()) > touchSlop ||
                open) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(ev);
        }
    }

    /**
     * 处理滑动自动动画
     *
     * @param totalDx x轴移动距离
     * @param totalDy y轴移动距离
     */
    public final void settle(int totalDx, int totalDy) {
        // With no side chosen or no active menu, the layout goes back to 0.
        if (openSide == STATE_CLOSED || activeMenuView == null) {// 整体容器已经为关闭状态
            closeMenu(true);
        } else if (Math.abs(getScrollX()) < (int) (activeMenuView.getWidth() * openPercent)) {
            // 滑动距离小于菜单width的percent时，该菜单触发关闭操作
            closeMenu(true);
        } else {
            // This branch is reached only past the openPercent threshold: with a 300 px menu and
            // 0.5, at least 150 px must be revealed. A real drag then opens the menu fully unless
            // the scroll has gone beyond the menu's width. A tap-sized movement toggles instead,
            // closing an open menu and opening a closed one.
            if (Math.abs(totalDx) > touchSlop || Math.abs(totalDy) > touchSlop) {
                if (hasRightMenu()) {// 滑动超出菜单宽度
                    closeMenu(true);// 触发关闭操作
                } else {
                    openCurrentMenu(true);
                }
            } else if (open) {
                // 触发关闭操作
                closeMenu(true);
            } else {
                // 触发打开操作
                openCurrentMenu(true);
            }
        }
    }

    /**
     * 根据当前状态打开不同的子菜单
     *
     * @param animate 是否动画
     */
    public final void openCurrentMenu(boolean animate) {
        // Any side other than left, closed included, opens the right menu.
        if (openSide == STATE_LEFT_OPEN) {
            openLeftMenu(animate);
        } else {
            openRightMenu(animate);
        }
    }

    /**
     * 判断是否存在已测量出宽度的左侧菜单
     *
     * @return true:左侧菜单存在且宽度大于0
     */
    public final boolean hasLeftMenu() {
        return leftMenuView != null && leftMenuView.getWidth() > 0;
    }

    public final boolean hasRightMenu2() {
        // The same test for the right menu; determineDirection uses it to decide whether a
        // leftward drag can reveal anything.
        return rightMenuView != null && rightMenuView.getWidth() > 0;
    }

    /**
     * 判断当前菜单的滑动距离是否超出菜单宽度
     */
    public final boolean hasRightMenu() {
        // True only when the scroll has run past the active menu's full width in its own
        // direction, for example 320 with a 300 px right menu or -260 with a 240 px left menu.
        if (openSide == STATE_RIGHT_OPEN && rightMenuView != null) {// 右侧菜单设置打开
            return getScrollX() > rightMenuView.getWidth();
        } else {
            return openSide == STATE_LEFT_OPEN && leftMenuView != null && getScrollX() < -leftMenuView.getWidth();
        }
    }

    /**
     * 判断在菜单内，并且菜单已打开
     *
     * @param x x轴方向点击时坐标
     * @param y y轴方向点击时坐标
     * @return true:菜单已打开且点击在菜单区内
     */
    public boolean isPointInOpenMenu(float x, float y) {
        boolean handled = false; // 在Menu空白区域
        View menu = activeMenuView;
        // Only a visible active menu counts, and both strips assume the menu is fully open,
        // whatever scrollX currently is.
        if (open && menu != null && menu.getVisibility() == View.VISIBLE) {
            if (menu == rightMenuView) {
                // When fully open, the right menu sits flush with the right edge, so its strip
                // runs from width minus menu width to width; with 1080 and 300 that is 780 to
                // 1080.
                final int width = getRightMenuWidth();
                handled = width > 0 && x >= getWidth() - width && x <= getWidth() && y >= 0 && y <= getHeight();
            } else if (menu == leftMenuView) {
                final int width = leftMenuView.getWidth();
                handled = width > 0 && x >= 0 && x <= width && y >= 0 && y <= getHeight();
            }
        }
        return handled;
    }

    /**
     * 判断触摸x轴坐标在内容布局中
     *
     * @param x x轴坐标
     */
    public boolean isXInContent(float x) {
        // With no content view, nothing counts as content.
        if (contentView == null) {
            return false;
        }
        // These are the bounds set in onLayout; scrolling this layout does not change them.
        float left = contentView.getLeft();
        float right = contentView.getRight();
        return x >= left && x <= right;
    }

    /**
     * 打开左侧菜单
     */
    public final void openLeftMenu(boolean animate) {
        // With no left menu nothing opens, and open is forced false without notifying the
        // listener.
        if (leftMenuView == null) {
            open = false;
            return;
        }
        if (leftMenuView.getWidth() == 0) {
            // A width of 0 means layout has not run yet. The open is retried after layout, without
            // animation; a GONE menu never gets a width, so it is not retried.
            if (leftMenuView.getVisibility() != View.GONE) {
                post(this::openLeftMenu);
            }
            return;
        }
        // Side and active menu are set before any scroll, so a drag during the animation clamps to
        // the left range. Setting startNotified keeps notifyMenuStart from firing onMenuMoved for
        // this opening.
        openSide = STATE_LEFT_OPEN;
        activeMenuView = leftMenuView;
        startNotified = true;
        // Opening left means scrollX reaches minus the menu's width.
        final int toX = -leftMenuView.getWidth();
        if (animate) {
            animateScrollTo(getScrollX(), toX, animDuration);
        } else {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // super.scrollTo skips the clamp and the settled flag of the override; updateOpenState
            // then fires onMenuOpened if the layout was closed.
            super.scrollTo(toX, 0);
            updateOpenState();
        }
    }

    /**
     * 关闭所有子菜单
     *
     * @param animate true:有动画， false:无动画
     */
    public void closeMenu(boolean animate) {
        // A running animation is stopped first; in the non-animated path this keeps computeScroll
        // from moving the layout off 0 afterwards.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (animate) {// 将水平方向滑动的距离scrollX，滑动到，0, duration毫秒
            // The animated path leaves openSide and activeMenuView in place; updateOpenState
            // clears them when computeScroll brings scrollX to 0.
            animateScrollTo(getScrollX(), 0, animDuration);
        } else {
            super.scrollTo(0, 0);
            // State is cleared before updateOpenState, which still fires onMenuClosed if open was
            // true.
            openSide = STATE_CLOSED;
            activeMenuView = null;
            startNotified = false;
            updateOpenState();
        }
    }

    /**
     * 打开右侧菜单
     *
     * @param animate true:有动画
     */
    public void openRightMenu(boolean animate) {
        // Mirrors openLeftMenu, with a positive target equal to the right menu's width.
        if (rightMenuView == null) {
            open = false;
            return;
        }
        if (rightMenuView.getWidth() == 0) {// rightMenuView还没有测量完成
            if (rightMenuView.getVisibility() != View.GONE) {
                // Retried after layout without animation; a GONE menu is not retried.
                post(this::openRightMenu2);
            }
            return;
        }
        openSide = STATE_RIGHT_OPEN;
        activeMenuView = rightMenuView;
        startNotified = true;
        if (animate) {
            animateScrollTo(getScrollX(), getRightMenuWidth(), animDuration);
        } else {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            super.scrollTo(getRightMenuWidth(), 0);
            updateOpenState();
        }
    }

    /**
     * When bool is true the right menu opens, and when false whichever menu is open closes; the
     * left menu cannot be opened through this method.
     */
    public void openMenu(boolean bool, boolean animate) {
        if (bool) {
            openRightMenu(animate);
        } else {
            closeMenu(animate);
        }
    }

    /**
     * Non-animated overload posted by openLeftMenu while it waits for layout.
     */
    private void openLeftMenu(){
        openLeftMenu(false);
    }

    /**
     * Non-animated overload posted by openRightMenu while it waits for layout.
     */
    private void openRightMenu2() {
        openRightMenu(false);
    }

    /**
     * 根据滑动距离确定打开的菜单方向
     *
     * @param totalDx x轴滑动距离
     */
    public final void determineDirection(int totalDx) {
        // A side is picked only from the closed state or when settled is set. Otherwise the chosen
        // side stays fixed, and reversing direction just clamps at 0. Example: totalDx -12 with a
        // 240 px left menu picks the left side; a positive delta with no right menu leaves the
        // layout closed.
        if (openSide == STATE_CLOSED || settled) {
            if (totalDx > 0 && hasRightMenu2()) {// 打开右侧菜单
                openSide = STATE_RIGHT_OPEN;
                activeMenuView = rightMenuView;
                notifyMenuStart();
            } else if (totalDx < 0 && hasLeftMenu()) {// 打开左侧菜单
                openSide = STATE_LEFT_OPEN;
                activeMenuView = leftMenuView;
                notifyMenuStart();
            } else {
                openSide = STATE_CLOSED;
                activeMenuView = null;
            }
        }
    }

    public final void notifyMenuStart() {
        // startNotified makes onMenuMoved fire at most once, until closeMenu or updateOpenState
        // clears it on close.
        if (!startNotified && swipeMenuChangeListener != null) {
            startNotified = true;
            swipeMenuChangeListener.onMenuMoved(this);
        }
    }

    // region 重载方法

    /**
     * 滚动动画进行中时更新位置，并刷新打开状态
     */
    @Override
    public void computeScroll() {
        // While the scroller runs, each frame applies its position with super.scrollTo, bypassing
        // the clamp, and requests another frame.
        if (scroller.computeScrollOffset()) {
            super.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            updateOpenState();
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            updateOpenState();
        }
    }

    public final void animateScrollTo(int startX, int toX, int animDuration) {
        // Example: from scrollX 120 to 300 the scroller moves 180 px over the given duration; the
        // invalidate starts the computeScroll frames. The parameter shadows the field of the same
        // name.
        scroller.startScroll(startX, 0, toX - startX, 0, animDuration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A tap inside the open menu is consumed before any child sees the UP; children get a
        // CANCEL instead, and the click goes to the menu view itself.
        if (swipeEnabled && open && activeMenuView != null &&
                ev.getActionMasked() == MotionEvent.ACTION_UP &&
                Math.abs(ev.getX() - downX) <= touchSlop &&
                Math.abs(ev.getY() - downY) <= touchSlop &&
                isPointInOpenMenu(ev.getX(), ev.getY())) {
            View menu = activeMenuView;
            // A copy is cancelled so the original UP stays unchanged, and recycling returns the
            // copy to the MotionEvent pool. Because true is returned, this UP never reaches
            // onInterceptTouchEvent or onTouchEvent.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
            menu.performClick();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // endregion

    // region 工具方法

    /**
     * 回收速度追踪器
     */
    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Cleared, recycled and then nulled so the next event in onTouchEvent obtains a fresh
            // tracker.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public final int clampOffset(int pos) {
        // Example: with a 240 px left menu, -300 becomes -240 and 50 becomes 0; with no side
        // chosen, every position becomes 0, so nothing scrolls.
        if (openSide == STATE_RIGHT_OPEN && rightMenuView != null) return pos < 0 ? 0 : Math.min(pos, getRightMenuWidth());
        if (openSide == STATE_LEFT_OPEN && leftMenuView != null) return pos > 0 ? 0 : Math.max(pos, -leftMenuView.getWidth());
        return 0;
    }

    /**
     * 修改菜单是否打开标识
     */
    public final void updateOpenState() {
        // open turns true on the first nonzero frame and false only when the layout is back at
        // exactly 0; calls without a change do nothing.
        boolean opened = getScrollX() != 0;
        if (opened == open) {
            return;
        }
        open = opened;
        if (!open) {
            // Closing resets the side state and startNotified so the next drag can pick a side and
            // notify again.
            openSide = STATE_CLOSED;
            activeMenuView = null;
            startNotified = false;
            if (swipeMenuChangeListener != null) {
                swipeMenuChangeListener.onMenuClosed(this);
            }
        } else if (swipeMenuChangeListener != null) {
            // 关闭的菜单打开
            swipeMenuChangeListener.onMenuOpened(this);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Positions from outside callers and from scrollBy pass the clamp; moves inside this class
        // that use super.scrollTo skip it.
        x = clampOffset(x);
        if (x == 0) {
            // settled is set whenever the clamped target is 0, even if the layout is already
            // there.
            settled = true;
        }
        // When the clamped position equals the current one, neither the scroll nor updateOpenState
        // runs.
        if (x != getScrollX()) {
            super.scrollTo(x, y);
            updateOpenState();
        }
    }
    // endregion

    // region get/set
    public boolean isOpen() {
        return open;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // Disabling while open snaps the layout closed at once, and updateOpenState fires
        // onMenuClosed.
        if(!swipeEnabled && isOpen()) closeMenu(false);
    }

    public void setSwipeMenuChangeListener(SwipeMenuListener listener) {
        // Replaces any earlier listener; null stops notifications.
        this.swipeMenuChangeListener = listener;
    }
    // endregion
}
