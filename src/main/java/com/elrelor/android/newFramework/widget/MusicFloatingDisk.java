/*
 * Floating 50dp disk that is added straight to the WindowManager as an application-level overlay
 * and dragged by touch. Its position lives in posX/posY and is copied into layoutParams before
 * each updateViewLayout call. Every such update is gated on added, so attachToWindow must run
 * first. The static direction records which screen half the disk sits on, or move while it is
 * being dragged. onDraw uses direction to square off half of the frame, and the overlap checks use
 * it to ignore targets on the other half. When the disk vertically overlaps a target view or
 * rectangle, those checks lift it above the target.
 */
package com.elrelor.android.newFramework.widget;

import app.util.ScreenUtils2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.ResourceUtils;

import com.elrelor.android.R;

import java.util.Hashtable;

import app.card.ViewInitListener;
import app.card.FloatWindowUtil;
import app.card.FloatWindow;

/**
 * 悬浮在窗口上的音乐唱片视图
 */
public class MusicFloatingDisk extends FrameLayout implements FloatWindow {

    public static final Hashtable<String, String> styleCache = new Hashtable<>();

    /**
     * Set only after addView succeeds and cleared by removeFromWindow. Every position update
     * checks it.
     */
    public boolean added;
    /**
     * 每一次启动 app 时，只有第一次添加到window要做的事情，即：初始化位置。
     */
    public static boolean firstShow = true;

    public WindowManager mWindowManager;
    public WindowManager.LayoutParams layoutParams;
    public View inflatedView;


    public int maxY;

    public View checkView;


    public Paint paint;

    /**
     * DST_ATOP mode, which onDraw uses to square the corners of one half of the frame.
     */
    public PorterDuffXfermode xfermode;


    public ViewInitListener initViewListener;
    public FloatWindow.CheckViewProvider checkViewListener;


    /**
     * Last raw pointer position, used to turn each move event into an incremental delta.
     */
    public int lastRawX;
    public int lastRawY;
    public int initialX;
    public int initialY;
    /**
     * Press and release points, compared in ACTION_UP to tell a tap from a drag.
     */
    public int touchDownX;
    public int touchDownY;

    public int touchUpX;
    public int touchUpY;

    public long touchDownTime; //记录按下的时间
    public int screenWidth;
    public int screenHeight;


    public enum Direction {
        left,
        right,
        move
    }

    /**
     * Static, so all instances share one side. updateDirection and adjustToEdge set it from x, and
     * dragging sets it to move.
     */
    public static Direction direction = Direction.right;
    /**
     * Configuration orientation at which screenWidth and screenHeight were last read. onTouchEvent
     * compares it against the current one to detect rotation.
     */
    public int orientation;

    public interface ImageSource2 {
        ImageView getImage();
    }

    public boolean initialized;
    public boolean drawFrame;
    public boolean laidOut;
    /**
     * Desired size: 50dp each, or 0 when no inflater was available. measureDimension and the
     * overlap checks use these values, not the actual view size.
     */
    public int height;
    public int width;
    /**
     * Window coordinates relative to the top-left corner, because the gravity is TOP | START. posY
     * is clamped to at most screenHeight before every window update.
     */
    public int posX;
    public int posY;
    public final String tag = MusicFloatingDisk.class.getSimpleName();


    public MusicFloatingDisk(Context context) {
        super(context);
        // A FrameLayout skips onDraw by default, and the frame is drawn there.
        setWillNotDraw(false);
        setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        initView(context);
    }


    @Override
    public synchronized void onCreateContent() {
        // Repositions only when computeCheckViewPositionFromListener finds an overlap. Otherwise
        // the window is left where it is.
        if (added) {
            updateDirection(posX, posY);
            if (!computeCheckViewPositionFromListener())
                return;
            if (posY >= screenHeight) {
                posY = screenHeight;
            }
            layoutParams.x = posX;
            layoutParams.y = posY;
            invalidate();
            mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
        }
    }


    @Override
    public synchronized void setInitialBounds(Rect bounds) {
        // Delegates with animated set to false.
        setBoundsWithAnim(bounds, false);
    }


    @Override
    public synchronized void setBoundsWithAnim(Rect bounds, boolean animated) {
        // Same flow as onCreateContent, but tests against the given rectangle instead of the
        // provider's view.
        if (added) {
            updateDirection(posX, posY);
            if (!computePositionForRect(bounds, animated))
                return;
            if (posY >= screenHeight) {
                posY = screenHeight;
            }
            layoutParams.x = posX;
            layoutParams.y = posY;
            invalidate();
            mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
        }
    }


    /**
     * 添加到 WindowManager，并按参数设置可见性。
     */
    public void attachToWindow(boolean visibility) {
        final Context context = getContext();
        // No window is added for an activity that has been destroyed.
        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed())
                return;
        }
        if (!added) {
            // A disk with no position yet starts at the top-right. For example, screen width 1080
            // and width 150 give posX 930.
            if (posX == 0 && posY == 0 && direction == Direction.right) {
                posX = screenWidth - width;
                posY = 0;
                layoutParams.x = posX;
                layoutParams.y = posY;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            mWindowManager.addView(this, layoutParams);

            // Only the first attach in the process pins X to the right edge. Later attaches keep
            // whatever posX holds.
            if (firstShow) {
                firstShow = false;
                posX = screenWidth - width;
                if (posY >= screenHeight) {
                    posY = screenHeight;
                }
                layoutParams.x = posX;
                layoutParams.y = posY;
                mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
            }


            if (visibility) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
            added = true;
        }
    }

    public void removeFromWindow() {
        if (added) {
            // Removes the view synchronously, so added is false only once the window is really
            // gone.
            mWindowManager.removeViewImmediate(this);
            added = false;
        }
    }

    /**
     * 运动到左右两侧最终位置。
     */
    public final void adjustToEdge(int x, int y) {
        // Snaps posX to the nearer side using the measured width. For example, with screen width
        // 1080, x = 600 is past 540, so the disk goes right. The window itself is not updated
        // here.
        if (x > screenWidth / 2) {
            direction = Direction.right;
            posX = screenWidth - getMeasuredWidth();
        } else {
            direction = Direction.left;
            posX = 0;
        }
    }

    public final void updateDirection(int x, int y) {
        // An x of exactly half the screen width counts as left.
        if (x > screenWidth / 2) {
            direction = Direction.right;
        } else {
            direction = Direction.left;
        }
    }

    @Override
    public void hide() {
        final Context context = getContext();
        // Hides only when added and hosted by a live Activity. With any other context nothing
        // changes.
        if (isAdded() && context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                setVisibility(GONE);
            }
        }
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the size is zero and mWindowManager and layoutParams stay unset.
        if (inflater == null) {
            height = width = 0;
        } else {
            mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            layoutParams = new WindowManager.LayoutParams();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            // The overlay never takes key focus, and touches outside it go to the windows behind.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


            paint = new Paint();
            paint.setAntiAlias(true); // 抗锯齿
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);


            height = ScreenUtils2.dpToPxInt(50);
            width = ScreenUtils2.dpToPxInt(50);



            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager WM = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            WM.getDefaultDisplay().getMetrics(displayMetrics);
            // updateScreenMetrics refreshes screenWidth and screenHeight; maxY keeps the value
            // computed here.
            screenHeight = displayMetrics.heightPixels;
            maxY = screenHeight + height;

            // Sets screenWidth and orientation and overwrites screenHeight with the same reading.
            updateScreenMetrics();
        }
    }

    /**
     * EXACTLY uses the spec size, AT_MOST takes the smaller of desired and spec, and UNSPECIFIED
     * uses desired. For example, desired 150 with AT_MOST 100 gives 100.
     */
    public final int measureDimension(int desired, int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(desired, specSize);
        } else {
            result = desired;
        }
        return result;
    }

    /**
     * Uses the checkView field. Returns true and sets posY only when the check view is showing,
     * lies on the disk's half, and vertically overlaps the disk.
     */
    public final boolean computeCheckViewPosition() {
        if (checkView == null) {
            return false;
        }
        if (checkView.getVisibility() == GONE || checkView.getVisibility() == INVISIBLE) {
            return false;
        }
        Rect frameRect = new Rect();
        checkView.getHitRect(frameRect);
        final int[] pos = new int[2];
        checkView.getLocationOnScreen(pos);
        // All four edges are replaced with screen coordinates so they can be compared with this
        // view's getLocationOnScreen.
        frameRect.left = pos[0];
        frameRect.top = pos[1];
        frameRect.right = pos[0] + checkView.getWidth();
        frameRect.bottom = pos[1] + checkView.getHeight();

        // Skips a target on the other half from direction. While direction is move neither clause
        // matches, so any target is considered.
        if (direction == Direction.left && frameRect.left > screenWidth / 2 ||
                direction == Direction.right && frameRect.right <= screenWidth / 2) {
            // out of range
            return false;
        }

        Rect rect = new Rect();
        final int[] pos2 = new int[2];
        this.getLocationOnScreen(pos2);
        rect.left = pos2[0];
        rect.top = pos2[1];
        rect.right = pos2[0] + width;
        rect.bottom = pos2[1] + height;

        final int bottom = rect.bottom;
        final int top = rect.top;

        // Overlap holds if the disk's bottom lies inside the target, its top lies inside, or the
        // disk spans the whole target.
        if (bottom <= frameRect.bottom && bottom >= frameRect.top ||
                top <= frameRect.bottom && top >= frameRect.top ||
                bottom >= frameRect.bottom && top <= frameRect.top) {
            // Lifts the disk above the target. For example, target top 800, target height 100 and
            // disk height 150 give 800 − (100 + 180) = 520.
            posY = (int) (frameRect.top - (checkView.getHeight() + getHeight() * 1.2));
            if (posY >= screenHeight) {
                posY = screenHeight;
            }
            return true;
        }
        return false;
    }

    /**
     * 与给定区域纵向重叠时，将本视图移到该区域上方并返回 true。
     */
    public synchronized boolean computePositionForRect(Rect frameRect, boolean animated) {
        // Same checks as computeCheckViewPosition, but against a caller-supplied screen rectangle.
        if (frameRect == null) {
            return false;
        }

        if (direction == Direction.left && frameRect.left > screenWidth / 2 ||
                direction == Direction.right && frameRect.right <= screenWidth / 2) {
            // out of range
            return false;
        }

        int distance = Math.abs(frameRect.bottom - frameRect.top);

        Rect rect = new Rect();
        final int[] pos2 = new int[2];
        this.getLocationOnScreen(pos2);
        rect.left = pos2[0];
        rect.top = pos2[1];
        rect.right = pos2[0] + width;
        rect.bottom = pos2[1] + height;

        final int bottom = rect.bottom;
        final int top = rect.top;

        if (bottom <= frameRect.bottom && bottom >= frameRect.top ||
                top <= frameRect.bottom && top >= frameRect.top ||
                bottom >= frameRect.bottom && top <= frameRect.top) {
            // Here the lift uses the disk's own desired height. For example, top 800, height 150
            // and getHeight 150 give 800 − 330 = 470.
            posY = (int) (frameRect.top - (height + getHeight() * 1.2));
            if (posY >= screenHeight) {
                posY = screenHeight;
            }
            return true;
        }
        return false;
    }

    public boolean isDrawFrame() {
        return drawFrame;
    }

    public void setDrawFrame(boolean drawFrame) {
        this.drawFrame = drawFrame;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //clear a full transparent background
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        if (drawFrame) {
            paint.setColor(Color.parseColor("#D9E1E1E1"));
            canvas.drawRoundRect(0, 0, measuredWidth, measuredHeight, 30, 30, paint);
            switch (direction) {
                case left:
                    // DST_ATOP keeps the existing grey inside the rounded shape and fills the
                    // corners with the source grey. This squares off the half toward the side the
                    // disk sits on, while move keeps all corners round.
                    paint.setXfermode(xfermode);
                    canvas.drawRoundRect(0, 0, measuredWidth / 2, measuredHeight, 0, 0, paint);
                    break;
                case right:
                    paint.setXfermode(xfermode);
                    canvas.drawRoundRect(measuredWidth / 2, 0, measuredWidth, measuredHeight, 0, 0, paint);
                    break;
                case move:
                    break;
            }
            // Reset so the white inner panel draws normally.
            paint.setXfermode(null);

            paint.setColor(Color.WHITE);
            // White panel inset 20px, leaving a grey border around it.
            canvas.drawRoundRect(20, 20, measuredWidth - 20, measuredHeight - 20, 30, 30, paint);
        }
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (lastRawX + 210 >= 1080 && laidOut) {
            laidOut = true;
        }
    }


    public int measuredWidth;
    public int measuredHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept in fields because onDraw sizes the frame from them.
        measuredWidth = measureDimension(width, widthMeasureSpec);
        measuredHeight = measureDimension(height, heightMeasureSpec);
        this.setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mWindowManager != null) {
            int xc = getResources().getConfiguration().orientation;
            // Re-reads screen size after rotation so the clamps use the new bounds.
            if (xc != orientation) {
                updateScreenMetrics();
            }
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownTime = System.currentTimeMillis();
                    touchDownX = (int) event.getRawX();
                    lastRawX = touchDownX;
                    touchDownY = (int) event.getRawY();
                    lastRawY = touchDownY;
                    if (lastRawY >= screenHeight) {
                        lastRawY = screenHeight;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) event.getRawX();
                    int rawY = (int) event.getRawY();
                    if (rawY >= screenHeight) {
                        rawY = screenHeight;
                    }
                    // Incremental deltas make the disk follow the finger wherever it was grabbed.
                    // For example, moving from 500 to 520 adds 20 to posX.
                    int dx = rawX - lastRawX;
                    int dy = rawY - lastRawY;
                    lastRawX = rawX;
                    lastRawY = rawY;
                    posX += dx;
                    posY += dy;
                    // Left and top are clamped at 0. Only Y has an upper clamp, at screenHeight.
                    if (posX < 0) posX = 0;
                    if (posY < 0) posY = 0;
                    // Switches to move once and redraws, so the half-squared frame becomes fully
                    // rounded while dragging.
                    if (direction != Direction.move) {
                        direction = Direction.move;
                        invalidate();
                    }
                    if (posY >= screenHeight) {
                        posY = screenHeight;
                    }
                    layoutParams.x = posX;
                    layoutParams.y = posY;
                    mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
                    break;

                case MotionEvent.ACTION_UP:
                    touchUpX = (int) event.getRawX();
                    touchUpY = (int) event.getRawY();
                    invalidate();

                    //计算位置
                    computeCheckViewPositionFromListener();
                    if (posY >= screenHeight) {
                        posY = screenHeight;
                    }
                    layoutParams.x = posX;
                    layoutParams.y = posY;
                    mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
                    long ellapse = System.currentTimeMillis() - touchDownTime;
                    // 位移和时长都很小时视为点击
                    if (Math.abs(touchUpX - touchDownX) <= 5 && Math.abs(touchUpY - touchDownY) <= 5 && ellapse <= 100) {
                        return super.onTouchEvent(event);
                    } else {
                        return false;
                    }
            }
        }
        return super.onTouchEvent(event);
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
     * Same as computeCheckViewPosition, but the target view comes from the CheckViewProvider.
     * Returns false when there is no provider or no view.
     */
    public synchronized boolean computeCheckViewPositionFromListener() {
        if (checkViewListener == null) {
            return false;
        }
        if (checkViewListener.getCheckView() == null) {
            return false;
        }
        View checkView = checkViewListener.getCheckView();
        if (checkView.getVisibility() == GONE || checkView.getVisibility() == INVISIBLE) {
            return false;
        }
        Rect frameRect = new Rect();
        checkView.getHitRect(frameRect);
        final int[] pos = new int[2];
        checkView.getLocationOnScreen(pos);
        frameRect.left = pos[0];
        frameRect.top = pos[1];
        frameRect.right = pos[0] + checkView.getWidth();
        frameRect.bottom = pos[1] + checkView.getHeight();

        if (direction == Direction.left && frameRect.left > screenWidth / 2 ||
                direction == Direction.right && frameRect.right <= screenWidth / 2) {
            // out of range
            return false;
        }

        Rect rect = new Rect();
        final int[] pos2 = new int[2];
        this.getLocationOnScreen(pos2);
        rect.left = pos2[0];
        rect.top = pos2[1];
        rect.right = pos2[0] + width;
        rect.bottom = pos2[1] + height;

        final int bottom = rect.bottom;
        final int top = rect.top;

        if (bottom <= frameRect.bottom && bottom >= frameRect.top ||
                top <= frameRect.bottom && top >= frameRect.top ||
                bottom >= frameRect.bottom && top <= frameRect.top) {
            posY = (int) (frameRect.top - (checkView.getHeight() + getHeight() * 1.2));
            if (posY >= screenHeight) {
                posY = screenHeight;
            }
            return true;
        } else
            return false;
    }

    /**
     * Needs mWindowManager, so it only runs after initView took its inflater branch.
     */
    public final void updateScreenMetrics() {
        orientation = getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
    }

    public void refreshPosition() {
        // Re-applies the stored position and refreshes direction. Any exception from the window
        // update is caught and printed.
        try {
            if (added) {
                updateDirection(posX, posY);
                if (posY >= screenHeight) {
                    posY = screenHeight;
                }
                layoutParams.x = posX;
                layoutParams.y = posY;
                invalidate();
                mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPosition(int x, int y) {
        // posY is clamped but x is used as given.
        if (added) {
            invalidate();
            posY = y;
            posX = x;
            if (posY >= screenHeight) {
                posY = screenHeight;
            }
            layoutParams.x = x;
            layoutParams.y = posY;
            mWindowManager.updateViewLayout(this, layoutParams);  //更新坐标
        }
    }

    public synchronized boolean computePositionForRectSimple(Rect bounds) {
        return computePositionForRect(bounds, false);
    }

    public void setCheckView(View view) {
        checkView = view;
    }

    @Override
    public void setOnInitViewListener(ViewInitListener listener) {
        this.initViewListener = listener;
        if (inflatedView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null && listener != null && listener.getLayoutRes() > 0) {
                inflater.inflate(listener.getLayoutRes(), this);
            }
            if (listener != null) {
                listener.onInitView(this);
            }
        }
    }


    @Override
    public void setOnCheckViewListener(FloatWindow.CheckViewProvider listener) {
        this.checkViewListener = listener;
    }

    @Override
    public void show() {
        final Context context = getContext();
        if (isAdded() && context instanceof Activity) {
            if (!((Activity) context).isDestroyed()) {
                setVisibility(VISIBLE);
            }
        }
    }

    public void dismiss() {
        // Adds the view hidden if it is not yet added. If it is already added, nothing happens.
        attachToWindow(false);
    }

    public View getCheckView() {
        return checkView;
    }

    @Override
    public void setFirstCreate(boolean enable) {
        FloatWindowUtil.setVisibleFlag(this, enable);
    }

    public boolean isAdded() {
        return added;
    }


}
