/*
 * Hosts a small overlay view that can be dragged and docks to the left or right screen edge, added
 * to the WindowManager with its position kept in layoutParams.x/y. The position lives in the
 * static windowX/windowY and the side in the static dockDirection, so every instance shares them.
 * Touch drags move the window by pointer deltas, and release snaps it to the nearer half. If the
 * window then overlaps a check view vertically, it is lifted above it. Y is always clamped to maxY
 * before updateViewLayout. Calls that move the window only act after addToWindow has set isAdded.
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

import com.elrelor.android.R;

import java.util.Hashtable;

import app.card.ViewInitListener;
import app.card.FloatWindowUtil;
import app.card.FloatWindow;

import app.common.ResourceUtils;

public class MusicFloatingView extends FrameLayout implements FloatWindow{
  public static final Hashtable<String, String> lookupTable = new Hashtable<>();

  public final String TAG = MusicFloatingView.class.getSimpleName();

  public View initView;

  public ViewInitListener initViewListener;

  public boolean isLaidOut;

  /**
   * Last raw pointer position during a drag; each ACTION_MOVE adds the difference from it to
   * windowX/windowY.
   */
  public int lastRawX;
  public int lastRawY;
  public int reservedX;
  public int reservedY;

  /**
   * Raw pointer position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
   */
  public int downY;
  public int downX;
  public int rawX;
  public int rawY;
  public int orientation;
  public int defaultHeight;
  public int defaultWidth;
  /**
   * Static, so it is shared by all instances; it selects the squared half in onDraw and the side
   * test in the overlap checks.
   */
  public static Direction dockDirection = Direction.right;
  public boolean drawFrame;
  public boolean isAdded;
  public boolean isMoving;
  public Paint paint;

  public View checkView;
  public int screenWidth;

  public WindowManager.LayoutParams layoutParams;
  public PorterDuffXfermode xfermode;
  public WindowManager windowManager;

  public long touchDownTime;
  /**
   * Static, so only the first addToWindow in the process forces the right-edge placement.
   */
  public static boolean isFirstLaunch = true;
  /**
   * Lowest allowed window top: display height minus the dp_190 dimension, recomputed by
   * updateOrientation.
   */
  public int maxY;
  public int measuredHeight;
  public int measuredWidth;
  public CheckViewProvider checkViewListener;

  public MusicFloatingView(Context context) {
    super(context);
    setWillNotDraw(false);
    setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
    initWindow(context);
  }

  public void addHidden(){
    addToWindow(false);
  }

  /**
   * Does nothing when already added or when the Activity context is destroyed.
   */
  public void addToWindow(boolean visible) {

    Activity activity = null;
    Context context = getContext();
    if(context instanceof Activity){
      activity = (Activity)context;

      if(activity.isDestroyed()){
        return;
      }
    }

    if(!isAdded){

      // A 0,0 position counts as unset. When docked right it starts at the right edge, top row;
      // for example screenWidth 1080 and defaultWidth 150 give windowX 930.
      if(windowX == 0 && windowY == 0){
        if(dockDirection == Direction.right){
          windowX = screenWidth - defaultWidth;
          windowY = 0;
        }
      }

      if(dockDirection == Direction.move){
        snapToSide(windowX, windowY);
      }

      layoutParams.format = PixelFormat.RGBA_8888;
      layoutParams.x = windowX;
      layoutParams.y = windowY;
      windowManager.addView(this, layoutParams);

      // Runs after addView, so updateViewLayout acts on a view that is already attached.
      if (isFirstLaunch) {
        isFirstLaunch = false;

        windowX = screenWidth - defaultWidth;
        if (windowY >= maxY) {
          windowY = maxY;
        }
        layoutParams.x = windowX;
        layoutParams.y = windowY;
        windowManager.updateViewLayout(this, layoutParams);
      }

      if(visible){
        setVisibility(VISIBLE);

      }else{
        setVisibility(GONE);
      }

      // Set last; removeFromWindow, moveTo, refreshWindowPosition and the bounds setters all check
      // this flag.
      isAdded = true;
    }
  }

  public void removeFromWindow() {
    if (isAdded) {
      // Removes synchronously and clears the flag, so addToWindow can add the view again.
      windowManager.removeViewImmediate(MusicFloatingView.this);
      isAdded = false;
    }
  }
  /**
   * Picks the side by whether nextX is past the screen midpoint. With screenWidth 1080, nextX 600
   * snaps right to 1080 minus the measured width, while nextX 540 snaps left to 0.
   */
  public final void snapToSide(int nextX, int endY) {
    if (nextX > screenWidth / 2) {
      dockDirection = Direction.right;
      windowX = screenWidth - getMeasuredWidth();
    }else{
      dockDirection = Direction.left;
      windowX = 0;
    }
  }

  /**
   * Uses the same midpoint rule as snapToSide but only updates dockDirection and leaves windowX as
   * it is.
   */
  public final void chooseDirection(int nextX, int endY) {
    if (nextX > screenWidth / 2) {
      dockDirection = Direction.right;
    }else{
      dockDirection = Direction.left;
    }
  }

  /**
   * Only acts when the view is added and the context is a live Activity; any other context makes
   * this a no-op, and the same holds for show.
   */
  @Override
  public void hide() {

    Activity activity = null;
    Context context = getContext();
    if(isAddedToWindow() && context instanceof Activity){

      activity = (Activity)context;

      if(!activity.isDestroyed()){
        setVisibility(GONE);
      }
    }
  }

  @Override
  public void show(){

    Activity activity = null;
    Context context = getContext();
    if(isAddedToWindow() && context instanceof Activity){
      activity = (Activity)context;
      if(!activity.isDestroyed()){
        setVisibility(VISIBLE);
      }
    }
  }

  /**
   * If there is no inflater service it returns before windowManager and layoutParams are created,
   * leaving them null; onTouchEvent checks windowManager for that case.
   */
  public final void initWindow(Context context) {
    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (layoutInflater == null) {
      defaultHeight = defaultWidth = 0;
      return;
    }

    windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    layoutParams = new WindowManager.LayoutParams();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    } else {
      layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }
    layoutParams.format = PixelFormat.RGBA_8888;
    // START|TOP makes layoutParams.x/y offsets from the top-left corner, which is what
    // windowX/windowY hold.
    layoutParams.gravity = Gravity.START | Gravity.TOP;

    // NOT_FOCUSABLE leaves key input with the window underneath, and NOT_TOUCH_MODAL passes
    // touches outside this view to windows behind it.
    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

    paint = new Paint();
    paint.setAntiAlias(true);
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
    defaultHeight = ScreenUtils2.dpToPxInt(50);
    defaultWidth = ScreenUtils2.dpToPxInt(50);
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics(dm);
    maxY = dm.heightPixels - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_190);

    bottomLimit = maxY + defaultHeight;

    // Must run after windowManager is assigned; it also sets screenWidth, which the snap and
    // overlap logic divide by two.
    updateOrientation();
  }

  /**
   * EXACTLY returns the spec size, AT_MOST the smaller of default and spec (default 150 with
   * AT_MOST 100 gives 100), and UNSPECIFIED the default.
   */
  public final int measureDimension(int defaultSize, int measureSpec) {
    int result = 0;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);
    if (specMode == View.MeasureSpec.EXACTLY) {
      result = specSize;
    } else if (specMode == View.MeasureSpec.AT_MOST) {
      result = Math.min(defaultSize, specSize);
    } else {
      result = defaultSize;
    }
    return result;
  }

  /**
   * Uses the check view given to setCheckView; it returns true and changes windowY only when the
   * window overlaps that view vertically.
   */
  public final boolean adjustForCheckView(){
    if(checkView == null){
      return false;
    }

    if(checkView.getVisibility() == GONE || checkView.getVisibility() == INVISIBLE){
      return false;
    }

    Rect bounds = new Rect();
    checkView.getHitRect(bounds);

    // The hit rect is overwritten with screen coordinates so it compares directly with this
    // window's getLocationOnScreen box.
    int[] location = new int[2];
    checkView.getLocationOnScreen(location);
    bounds.left = location[0];
    bounds.top = location[1];
    bounds.right = location[0] + checkView.getWidth();
    bounds.bottom = location[1] + checkView.getHeight();

    // Skips views lying wholly on the half away from the docked side; in the move state neither
    // side test applies.
    if(MusicFloatingView.dockDirection == MusicFloatingView.Direction.left){
      if(bounds.left > screenWidth / 2){
        return false;
      }
    }

    else if(MusicFloatingView.dockDirection == MusicFloatingView.Direction.right){
      if(bounds.right <= screenWidth / 2){
        return false;
      }
    }

    Rect windowBounds = new Rect();

    int[] windowLocation = new int[2];
    this.getLocationOnScreen(windowLocation);
    windowBounds.left = windowLocation[0];
    windowBounds.top = windowLocation[1];
    // The window box uses defaultWidth/defaultHeight, not the measured size.
    windowBounds.right = windowLocation[0] + defaultWidth;
    windowBounds.bottom = windowLocation[1] + defaultHeight;

    // Together these three tests cover every vertical overlap, touching edges included: the bottom
    // edge inside, the top edge inside, or the window spanning the view.
    boolean isWithInTop = windowBounds.bottom <= bounds.bottom &&
        windowBounds.bottom >= bounds.top;
    boolean isWithinBottom = windowBounds.top <= bounds.bottom &&
        windowBounds.top >= bounds.top;
    boolean isWithinTopBottom = windowBounds.bottom >= bounds.bottom &&
        windowBounds.top <= bounds.top;

    if(isWithInTop || isWithinBottom || isWithinTopBottom){
      // move the window above the check view
      windowY = (int)(bounds.top - (checkView.getHeight() + getHeight() * 1.2) );

      if(windowY >= maxY){
        windowY = maxY;
      }

      return true;
    }
    return false;
  }

  public synchronized boolean adjustToRectSimple(Rect rect){
    return adjustToRect(rect, false);
  }

  /**
   * Same overlap test as adjustForCheckView, but against a rect already in screen coordinates, and
   * the lift uses defaultHeight instead of the rect's height.
   */
  public synchronized boolean adjustToRect(Rect rect, boolean horizontalOverlap){
    if(rect == null){
      return false;
    }

    if(dockDirection == Direction.left){
      if(rect.left > screenWidth / 2){
        return false;
      }
    }

    else if(dockDirection == Direction.right){
      if(rect.right <= screenWidth / 2){
        return false;
      }
    }

    int rectHeightOrig = Math.abs(rect.bottom - rect.top);
    int rectHeight = defaultHeight;
    Rect windowBounds = new Rect();

    int[] windowLocation = new int[2];
    this.getLocationOnScreen(windowLocation);
    windowBounds.left = windowLocation[0];
    windowBounds.top = windowLocation[1];
    windowBounds.right = windowLocation[0] + defaultWidth;
    windowBounds.bottom = windowLocation[1] + defaultHeight;

    boolean isWithInTop = windowBounds.bottom <= rect.bottom &&
        windowBounds.bottom >= rect.top;
    boolean isWithinBottom = windowBounds.top <= rect.bottom &&
        windowBounds.top >= rect.top;
    boolean isWithinTopBottom = windowBounds.bottom >= rect.bottom &&
        windowBounds.top <= rect.top;


    if(isWithInTop || isWithinBottom || isWithinTopBottom){
      // For example rect.top 1500, defaultHeight 150 and window height 150 give 1500 - 330 = 1170.
      windowY = (int)(rect.top - (rectHeight + getHeight() * 1.2) );

      if(windowY >= maxY){
        windowY = maxY;
      }

      return true;
    }
    return false;
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Clears to full transparency first so the overlay shows nothing outside the shapes drawn
    // below.
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    if (drawFrame) {
      paint.setColor(Color.parseColor("#D9E1E1E1"));
      int round = 30;
      canvas.drawRoundRect(0, 0, this.measuredWidth, this.measuredHeight, round, round, paint);


      // DST_ATOP keeps the existing pixels and fills only where nothing was drawn, so this
      // half-rect squares off the rounded corners on the docked side.
      switch (dockDirection) {
        case right:
          paint.setXfermode(xfermode);
          canvas.drawRoundRect(measuredWidth/2, 0, this.measuredWidth, this.measuredHeight, 0, 0, paint);
          break;

        case left:
          paint.setXfermode(xfermode);
          canvas.drawRoundRect(0, 0, this.measuredWidth/2, this.measuredHeight, 0, 0, paint);
          break;

        case move:
          break;
      }

      // The xfermode is reset so the white inner rounded rect, inset 20 px, draws normally.
      paint.setXfermode(null);
      paint.setColor(Color.WHITE);
      int rd2 = 20;
      canvas.drawRoundRect(rd2, rd2, this.measuredWidth - rd2, this.measuredHeight - rd2, round, round, paint);
    }
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {

    super.onLayout(changed, left, top, right, bottom);

    if(lastRawX + 210 >= 1080){
      if(isLaidOut){
        isLaidOut = true;
      }
    }
  }

  /**
   * Children are measured by super first, then the view's own size is replaced by the default size
   * limited by the spec.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    measuredWidth = measureDimension(defaultWidth, widthMeasureSpec);
    this.measuredHeight = measureDimension(defaultHeight, heightMeasureSpec);
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (windowManager != null) {
      // After a rotation, screenWidth and maxY are refreshed before any of them is used below.
      if(getResources().getConfiguration().orientation != orientation){
        updateOrientation();
      }

      switch(event.getAction()){
        case MotionEvent.ACTION_DOWN: {
          touchDownTime = System.currentTimeMillis();
          downX = lastRawX = (int)event.getRawX();
          downY = lastRawY = (int)event.getRawY();
          // Clamping here matches the clamp in ACTION_MOVE: with maxY 1700, a pointer at 1900
          // stores 1700, and moving to 1800 then gives a delta of 0.
          if (lastRawY >= maxY) {
            lastRawY = maxY;
          }

          break;
        }

        case MotionEvent.ACTION_MOVE: {
          int currentX = (int)event.getRawX();
          int currentY = (int)event.getRawY();
          if (currentY >= maxY) {
            currentY = maxY;
          }
          int deltaX = (int)(currentX - lastRawX);
          int deltaY = (int)(currentY - lastRawY);
          lastRawX = currentX;
          lastRawY = currentY;
          // The window moves by the pointer delta, not to the pointer position, so the grab offset
          // inside the view is kept.
          windowX += deltaX;
          windowY += deltaY;

          if (windowX < 0) {
            windowX = 0;
          }

          if (windowY < 0) {
            windowY = 0;
          }

          // The first move switches to the move state and redraws, so the frame loses its squared
          // half while dragging.
          if (dockDirection != Direction.move) {
            dockDirection = Direction.move;
            invalidate();
          }

          if(windowY >= maxY){
            windowY = maxY;
          }

          layoutParams.x = windowX;
          layoutParams.y = windowY;
          windowManager.updateViewLayout(MusicFloatingView.this, layoutParams);
          break;
        }
        case MotionEvent.ACTION_UP: {
          rawX = (int)event.getRawX();
          rawY = (int)event.getRawY();

          // Snaps by the release X, then may lift the window above the provider's check view
          // before the clamp and layout update.
          snapToSide(rawX, rawY);
          invalidate();

          adjustForListenerView();

          if(windowY >= maxY){
            windowY = maxY;
          }

          layoutParams.x = windowX;
          layoutParams.y = windowY;
          windowManager.updateViewLayout(MusicFloatingView.this, layoutParams);
          long touchUpTime = System.currentTimeMillis();
          long touchElapsed = touchUpTime - touchDownTime;

          // only a short tap without movement is passed on as a click
          if(Math.abs(rawX - downX) > 5
              || Math.abs(rawY - downY) > 5
              || touchElapsed > 100){
            // For example, down at (500,800) and up at (503,804) after 80 ms reaches
            // super.onTouchEvent, while a 6 px shift or 101 ms does not.
            return false;
          }

          break;
        }
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * Works like adjustForCheckView but asks the provider for the check view on each call.
   */
  public synchronized boolean adjustForListenerView(){
    if(checkViewListener == null){
      return false;
    }

    if(checkViewListener.getCheckView() == null){
      return false;
    }

    View checkView = checkViewListener.getCheckView();

    if(checkView.getVisibility() == GONE || checkView.getVisibility() == INVISIBLE){
      return false;
    }

    Rect bounds = new Rect();
    checkView.getHitRect(bounds);

    int[] location = new int[2];
    checkView.getLocationOnScreen(location);
    bounds.left = location[0];
    bounds.top = location[1];
    bounds.right = location[0] + checkView.getWidth();
    bounds.bottom = location[1] + checkView.getHeight();

    if(MusicFloatingView.dockDirection == MusicFloatingView.Direction.left){
      if(bounds.left > screenWidth / 2){
        return false;
      }
    }

    else if(MusicFloatingView.dockDirection == MusicFloatingView.Direction.right){
      if(bounds.right <= screenWidth / 2){
        return false;
      }
    }

    Rect windowBounds = new Rect();

    int[] windowLocation = new int[2];
    this.getLocationOnScreen(windowLocation);
    windowBounds.left = windowLocation[0];
    windowBounds.top = windowLocation[1];
    windowBounds.right = windowLocation[0] + defaultWidth;
    windowBounds.bottom = windowLocation[1] + defaultHeight;

    boolean isWithInTop = windowBounds.bottom <= bounds.bottom &&
        windowBounds.bottom >= bounds.top;
    boolean isWithinBottom = windowBounds.top <= bounds.bottom &&
        windowBounds.top >= bounds.top;
    boolean isWithinTopBottom = windowBounds.bottom >= bounds.bottom &&
        windowBounds.top <= bounds.top;

    if(isWithInTop || isWithinBottom || isWithinTopBottom){
      windowY = (int)(bounds.top - (checkView.getHeight() + getHeight() * 1.2) );

      if(windowY >= maxY){
        windowY = maxY;
      }
      return true;
    }

    return false;
  }

  public final void updateOrientation(){
    orientation = getResources().getConfiguration().orientation;
    DisplayMetrics dm = new DisplayMetrics();
    // Reads the default display's metrics, so windowManager must already be set.
    windowManager.getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels;
    maxY = dm.heightPixels - ResourceUtils.getDimensionPixelSizeSafe(R.dimen.dp_190);
  }

  /**
   * Reapplies the current position, updating only the side (not windowX); exceptions from
   * updateViewLayout are printed and swallowed.
   */
  public void refreshWindowPosition() {
    try {
      if(isAdded){
        chooseDirection(windowX, windowY);
        if (windowY >= maxY) {
          windowY = maxY;
        }
        layoutParams.x = windowX;
        layoutParams.y = windowY;
        invalidate();
        windowManager.updateViewLayout(MusicFloatingView.this, layoutParams);
      }

    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Only updates the layout when adjustForListenerView moved the window; otherwise it returns
   * without touching layoutParams.
   */
  @Override
  public synchronized void onCreateContent() {
    if(isAdded){
      chooseDirection(windowX, windowY);

      if(!(adjustForListenerView())){
       return;
      }

      if (windowY >= maxY) {
        windowY = maxY;
      }
      layoutParams.x = windowX;
      layoutParams.y = windowY;

      invalidate();

      windowManager.updateViewLayout(MusicFloatingView.this, layoutParams);
    }
  }

  /**
   * Applies the new position at once through updateViewLayout, and only when adjustToRect reports
   * an overlap.
   */
  @Override
  public synchronized void setBoundsWithAnim(Rect bounds, boolean horizontalOverlap){
    if(isAdded){
      chooseDirection(windowX, windowY);
      if(!(adjustToRect(bounds, horizontalOverlap))){
       return;
      }

      if (windowY >= maxY) {
        windowY = maxY;
      }
      layoutParams.x = windowX;
      layoutParams.y = windowY;

      invalidate();

      windowManager.updateViewLayout(MusicFloatingView.this, layoutParams);
    }
  }

  @Override
  public synchronized void setInitialBounds(Rect bounds){
    setBoundsWithAnim(bounds, false);
  }

  @Override
  public void setFirstCreate(boolean noCreate){
    FloatWindowUtil.setVisibleFlag(this, noCreate);
  }

  public View getCheckView() {
    return checkView;
  }

  /**
   * snapToSide sets the side, but windowX is then replaced by x. For example x 700 on a 1080
   * screen docks right yet places the window at 700, with only Y clamped.
   */
  public void moveTo(int x, int y){
    if(isAdded){
      snapToSide(x, y);
      invalidate();

      this.windowY = y;
      this.windowX = x;

      if(y >= maxY){
        windowY = maxY;
      }

      layoutParams.x = x;
      layoutParams.y = windowY;
      windowManager.updateViewLayout(MusicFloatingView.this, layoutParams);
    }
  }

  public boolean isAddedToWindow(){
    return isAdded;
  }

  /**
   * The listener is always stored, but inflation and onInitView run only while initView is null;
   * the layout is inflated straight into this view.
   */
  @Override
  public void setOnInitViewListener(ViewInitListener listener){
    this.initViewListener = listener;

    if(initView != null){
      return;
    }

    LayoutInflater layoutInflater = (LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    if(layoutInflater != null){
      if(listener != null){
        if (listener.getLayoutRes() > 0) {
          layoutInflater.inflate(listener.getLayoutRes(), MusicFloatingView.this);
        }
      }
    }


    if(listener != null){

      initViewListener.onInitView(this);
    }
  }

  public void setCheckView(View checkView) {
    this.checkView = checkView;
  }

  /**
   * Set once in initWindow as maxY plus defaultHeight.
   */
  public int bottomLimit;

  public boolean isDrawFrame() {
    return drawFrame;
  }

  public void setDrawFrame(boolean drawFrame) {
    this.drawFrame = drawFrame;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  @Override
  public void setOnCheckViewListener(CheckViewProvider provider) {
    checkViewListener = provider;
  }

  /**
   * move marks a drag in progress; onDraw squares no half in that state.
   */
  public enum Direction {
    left,
    right,
    move
  }

  public static int windowY;
  public static int windowX;

}
