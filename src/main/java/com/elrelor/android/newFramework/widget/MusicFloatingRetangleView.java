/*
 * Keeps a full-width, non-focusable panel window at the top-left gravity of an Activity's window
 * manager and moves it vertically as three stacked heights change. The window's y is derived from
 * a baseline (originalY) minus the sum of shapeHeight, obstacleHeight and statusBarHeight. The sum
 * is either applied at once by refreshPosition, scaled by the font scale, or applied as an
 * unscaled one-second ValueAnimator through animateToOffset. currentY holds the settled y between
 * animations. The window must be added through addToWindow before any layout update. Separate
 * slide-in and slide-out view animations on two caller-supplied panels drive the isShown,
 * isSliding and isSlidingOut flags that show and hide consult.
 */
package com.elrelor.android.newFramework.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.elrelor.android.R;

import app.card.FloatWindowUtil;
import app.card.FloatWindow;
import app.card.ViewInitListener;

import app.common.EmptyUtils;


/**
 * Implements the FloatWindow contract. The two-argument constructor is the one that builds
 * windowManager and windowParams. Methods that call updateLayout need both of those fields and an
 * added window.
 */
public class MusicFloatingRetangleView extends FrameLayout implements FloatWindow {

    /**
     * 初始X坐标
     */
    public int originalX;
    /**
     * 初始Y坐标（迷你播放栏）
     */
    public int originalY;
    /**
     * 窗口管理器
     */
    public WindowManager windowManager;
    /**
     * 窗口参数
     */
    public WindowManager.LayoutParams windowParams;
    /**
     * 迷你播放栏显示状态
     */
    public boolean isShown;
    /**
     * 迷你播放栏的实时Y坐标
     */
    public int currentY;
    /**
     * 窗口位置动画
     */
    public ValueAnimator positionAnimator;
    /**
     * 迷你播放栏上滑动画
     */
    public boolean isSliding;
    /**
     * 迷你播放栏下滑隐藏动画
     */
    public boolean isSlidingOut;
    /**
     * 状态栏高度
     */
    public int statusBarHeight;
    /**
     * 页面被遮盖的高度
     */
    public int obstacleHeight;
    /**
     * 音乐窗体的高度
     */
    public int shapeHeight;
    /**
     * Child view made visible again by show; set only through setInflateView.
     */
    public View inflateView;
    /**
     * 监听回调
     */
    public ViewInitListener initViewListener;
    /**
     * Set by addToWindow and cleared by removeFromWindow. The refreshing and animated setters
     * check it before touching the window.
     */
    public boolean isAdded;
    /**
     * While true, show makes the view visible even when isShown is false. show clears it on the
     * first call made after the window is added.
     */
    public boolean firstCreate = false;


    public MusicFloatingRetangleView(Context context) {
        super(context);
    }

    /**
     * The second argument is passed to initLayoutParams, which uses it as the window height.
     */
    public MusicFloatingRetangleView(Context context, int defaultMarginY) {
        this(context);
        setWillNotDraw(false);
        setBackgroundColor(app.common.ResourceUtils.getColor(R.color.transparent));
        initLayoutParams(context, defaultMarginY);
    }

    /**
     * Returns the system font scale only for an Activity that is neither finishing nor destroyed;
     * otherwise it returns 1. A scale of 1.3 makes refreshPosition lift the panel 30% further than
     * the raw height sum.
     */
    private float getFactor() {
        float factor = 1;
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                Resources resources = activity.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        factor = configuration.fontScale;
                        if (factor <= 0) {
                            // 定义整体系数为1
                            factor = 1;
                        }
                    }
                }
            }
        }
        return factor;
    }

    /**
     * Update listener for positionAnimator. It moves the window every frame but leaves currentY
     * alone; the end and cancel callbacks commit the final value.
     */
    private void applyAnimatedY(ValueAnimator animation) {
        if (animation == null) {
            return;
        }

        if (windowManager == null) {
            return;
        }

        if (windowParams == null) {
            return;
        }

        // The animator is built with ofInt, so the boxed value is an Integer.
        int y = (int) animation.getAnimatedValue();
        updateLayout(originalX, y);
    }


    /**
     * 设置音乐窗体高度
     */
    public void setShapeHeightAndRefresh(int shapeHeight) {
        this.shapeHeight = shapeHeight;
        if (!isAdded) {
            return;
        }
        refreshPosition();
    }

    /**
     * 设置状态栏高度
     */
    public void setStatusBarHeightAndRefresh(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        if (!isAdded) {
            return;
        }
        refreshPosition();
    }

    /**
     * 设置状态栏高度
     */
    public void setStatusBarHeightAnimated(int statusBarHeight) {
        // 旧的起始值
        int originStartPoint = getStartPoint();
        // 设置了新的值
        this.statusBarHeight = statusBarHeight;
        if (!isAdded) {
            return;
        }
        // The old start point must be read before the field changes, so the offset is the
        // difference old minus new. It is added to currentY without the font scale that
        // refreshPosition applies.
        int offsetY = originStartPoint - getStartPoint();
        animateToOffset(offsetY);
    }


    /**
     * Animates the window from currentY by offsetY over 1000 ms. A negative offset moves the panel
     * up, because gravity is TOP and y grows downward.
     */
    public final void animateToOffset(int offsetY) {
        if (windowManager == null) {
            return;
        }

        if (windowParams == null) {
            return;
        }

        // 停止掉原先的动画
        if (this.positionAnimator != null) {
            // end() fires the old onAnimationEnd, which sets currentY to the old target. The new
            // animation therefore starts where the previous one was headed rather than at a
            // mid-frame position.
            if (this.positionAnimator.isStarted()) {
                this.positionAnimator.end();
            }
        }

        // 计算目的值
        final int startY = currentY;
        final int endY = startY + offsetY;
        // Skips the animation when the window already sits at the target, for example when the
        // height sum did not change.
        if (windowParams.y == endY) {
            return;
        }

        // 执行动画
        positionAnimator = ValueAnimator.ofInt(startY, endY);
        positionAnimator.setDuration(1000);
        positionAnimator.addUpdateListener(this::applyAnimatedY);

        positionAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs after end(), after cancel(), and after a normal finish. It snaps to endY in
                // case the last frame fell short, then records endY as the settled position.
                if (windowManager == null) {
                    return;
                }

                if (windowParams == null) {
                    return;
                }

                // 再次校准新值
                if (windowParams.y != endY) {
                    updateLayout(originalX, endY);
                }
                currentY = endY;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // 再次校准新值
                if (windowManager == null) {
                    return;
                }

                if (windowParams == null) {
                    return;
                }

                // On Android, cancel is followed by onAnimationEnd, so this snap and the one in
                // onAnimationEnd both run for a cancelled animation. Both are idempotent.
                if (windowParams.y != endY) {
                    updateLayout(originalX, endY);
                }
                currentY = endY;
            }
        });

        // 启动动画
        positionAnimator.start();
    }

    /**
     * Example: obstacleHeight changing from 100 to 160 gives offset 100 - 160 = -60, so the panel
     * animates 60 px up from currentY.
     */
    public void setObstacleHeightAnimated(int obstacleHeight) {
        // 旧的起始值
        int originStartPoint = getStartPoint();
        // 设置了新的值
        this.obstacleHeight = obstacleHeight;
        if (!isAdded) {
            return;
        }
        int offsetY = originStartPoint - getStartPoint();
        animateToOffset(offsetY);
    }

    /**
     * 图形高度被改变
     */
    public void setShapeHeightAnimated(int shapeHeight) {
        // 旧的起始值
        int originStartPoint = getStartPoint();
        // 设置了新的值
        this.shapeHeight = shapeHeight;

        if (!isAdded) {
            return;
        }

        int offsetY = originStartPoint - getStartPoint();
        animateToOffset(offsetY);
    }


    /**
     * Updates the obstacle height and, once added, repositions at once through refreshPosition,
     * which applies the font scale.
     */
    public void setObstacleHeightAndRefresh(int obstacleHeight) {
        this.obstacleHeight = obstacleHeight;
        if (!isAdded) {
            return;
        }
        refreshPosition();
    }

    /**
     * Hides only when added and owned by a live Activity; otherwise it does nothing.
     */
    @Override
    public void hide() {
        final Context context = getContext();
        if (!isAdded()) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }

        if (((Activity) context).isDestroyed()) {
            return;
        }

        setVisibility(GONE);
    }

    @Override
    public void show() {
        final Context context = getContext();
        // A panel that was slid out (isShown false) stays hidden unless firstCreate is set.
        if (isShown || firstCreate) {
            if (isAdded() && context instanceof Activity && !((Activity) context).isDestroyed()) {
                if (inflateView != null) {
                    inflateView.setVisibility(VISIBLE);
                }

                setVisibility(VISIBLE);
            }
        }
        if (firstCreate && isAdded()) {
            firstCreate = false;
        }
    }

    /**
     * Adds the window in the GONE state so it can be positioned before being shown.
     */
    public void addHidden() {
        addToWindow(false );
    }


    /**
     * Returns without adding when the Activity is finishing or destroyed, leaving isAdded false.
     * Every later refresh then becomes a no-op.
     */
    public void addToWindow(boolean show) {
        // 如果页面关掉了，则不添加了
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }

            if (activity.isDestroyed()) {
                return;
            }
        }

        windowManager.addView(this, windowParams);
        isAdded = true;
        Log.v("aptx","mIsAdd");

        if (show) {
            setVisibility(VISIBLE );
        } else {
            setVisibility(GONE);
        }
    }

    public void removeFromWindow() {
        if (positionAnimator != null) {
            try {
                // A started animator that is not yet running is ended first, so its end callback
                // snaps the window to the target before removal.
                if (positionAnimator.isStarted() && !positionAnimator.isRunning()) {
                    positionAnimator.end();
                }
                positionAnimator.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clears the animator so a later animateToOffset never ends an animator that belonged to a
        // removed window.
        positionAnimator = null;
        if (isAdded) {
            // Removes synchronously, so the view is detached before this method returns.
            windowManager.removeViewImmediate(this);
            isAdded = false;
        }

    }

    /**
     * 下滑
     */
    public void slideOutPanels(View first, View second) {
        if (first == null) {
            return;
        }

        if (second == null) {
            return;
        }

        // Runs only when no slide-out is in progress and both panels are visible; otherwise it
        // does nothing.
        if (!isSlidingOut && second.getVisibility() == VISIBLE) {
            if (first.getVisibility() == View.VISIBLE) {

                setVisibility(VISIBLE );

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.play_panel_slide_bottom);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        if (EmptyUtils.isEmptyObject(first)) {
                            return;
                        }
                        isSlidingOut = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // At the end of the animation, both panels and this window are set to GONE
                        // and isShown is cleared. After that, show has no effect unless
                        // firstCreate is set.
                        if (EmptyUtils.isEmptyObject(second)) {
                            return;
                        }
                        first.setVisibility(GONE);
                        second.setVisibility(GONE);

                        isShown = false;
                        isSlidingOut = false;

                        // 动画结束后隐藏
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // 播放下滑动画
                first.setVisibility(VISIBLE);
                second.setVisibility(VISIBLE);

                first.startAnimation(animation);
            }
        }
    }

    @Override
    public void setOnCheckViewListener(CheckViewProvider checkViewProvider) {

    }

    /**
     * Stores the listener and inflates its layout into this view when the resource id is positive.
     * It then calls onInitView with this view. A null listener clears the field and skips both
     * steps.
     */
    @Override
    public void setOnInitViewListener(ViewInitListener viewListener) {
        this.initViewListener = viewListener;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null && viewListener != null && viewListener.getLayoutRes() > 0) {
            inflater.inflate(viewListener.getLayoutRes(), this );
        }

        if (viewListener != null) {
            viewListener.onInitView( this );
        }
    }

    /**
     * 上滑
     */
    public void slideInPanels(View first, View second) {

        if (first == null) {
            return;
        }

        if (second == null) {
            return;
        }

        // Runs only when no slide-in is in progress and the first panel is not yet visible. This
        // prevents restarting the animation on a panel already showing.
        if (!isSliding && first.getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE );
            second.setVisibility(VISIBLE);

            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.play_panel_bottom_slide);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (EmptyUtils.isEmptyObject(first)) {
                        return;
                    }
                    // The first panel becomes visible when the animation actually starts. isShown
                    // is set at the same point, so show will make the window visible later.
                    first.setVisibility(VISIBLE);

                    isShown = true;
                    isSliding = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (EmptyUtils.isEmptyObject(second)) {
                        return;
                    }

                    isSliding = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            second.setVisibility(VISIBLE);
            first.startAnimation(animation);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Delegates to FloatWindowUtil.onCloseWindow with this view.
     */
    @Override
    public void onCreateContent() {
        FloatWindowUtil.onCloseWindow(this );
    }

    @Override
    public void setInitialBounds(Rect initialBounds) {
        FloatWindowUtil.setBounds(this , initialBounds);
    }

    @Override
    public void setBoundsWithAnim(Rect bounds, boolean isAnim) {
        FloatWindowUtil.setBoundsAnimated(this , bounds, isAnim);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isAdded() {
        return isAdded;
    }

    @Override
    public void setFirstCreate(boolean first) {
        firstCreate = first;
    }

    /**
     * 初始化view
     *
     * @param height 窗体高度
     */
    public final void initLayoutParams(Context context, int height) {
        // 实例化窗体管理
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
            return;
        }

        windowManager = (WindowManager) getContext().getSystemService( Context.WINDOW_SERVICE);

        windowParams = new WindowManager.LayoutParams();
        // 实例化窗口参数
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.gravity = Gravity.START | Gravity.TOP;
        // FLAG_NOT_FOCUSABLE keeps key input in the Activity, and FLAG_NOT_TOUCH_MODAL lets
        // touches outside the panel reach the windows behind it.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        this.windowParams.height = height;

    }

    /**
     * Sets position without animation. Example: originalY 2000, heights 150 + 100 + 50 = 300, and
     * font scale 1.5 give 2000 - 450 = 1550. The cast truncates any fraction.
     */
    public void refreshPosition() {
        currentY = (int) (originalY - getStartPoint() * getFactor());
        updateLayout(originalX, currentY);
    }

    /**
     * Needs the view already added to windowManager; WindowManager.updateViewLayout throws for a
     * view it does not hold.
     */
    public void updateLayout(int x, int y) {
        windowParams.x = x;
        windowParams.y = y;
        windowManager.updateViewLayout(this, windowParams);
    }

    /**
     * Total height the panel is lifted above originalY, before any font scaling.
     */
    private int getStartPoint() {
        return shapeHeight + obstacleHeight + statusBarHeight;
    }

    public void setOriginalX(int x) {
        this.originalX = x;
    }

    /**
     * Also resets currentY, so the next animateToOffset starts from this baseline.
     */
    public void setOriginalY(int y) {
        this.originalY = y;
        this.currentY = y;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    public void setInflateView(View inflateView) {
        this.inflateView = inflateView;
    }

    /**
     * Plain setters like this one store the value without moving the window. Call refreshPosition
     * afterwards to apply it.
     */
    public void setObstacleHeight(int obstacleHeight) {
        this.obstacleHeight = obstacleHeight;
    }

    public void setShapeHeight(int shapeHeight) {
        this.shapeHeight = shapeHeight;
    }
}
