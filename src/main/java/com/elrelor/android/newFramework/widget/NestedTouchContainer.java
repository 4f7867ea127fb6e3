/*
 * Decides when the parent may intercept touches: on down it blocks the parent, then once movement
 * passes the touch slop a mostly horizontal drag keeps it blocked and a mostly vertical drag hands
 * the gesture back. Up and cancel release the parent again. Interception by this container itself
 * is left to FrameLayout.
 */
package com.elrelor.android.newFramework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class NestedTouchContainer extends FrameLayout {
  public final int touchSlop;
  public float downX;
  public float downY;
  public boolean isDragging = false;

  public NestedTouchContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    ViewConfiguration  config  =  ViewConfiguration.get(context);
    touchSlop  =  config.getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {

      case  MotionEvent.ACTION_DOWN:
        isDragging = false;
        downX = ev.getX();
        downY = ev.getY();

        getParent().requestDisallowInterceptTouchEvent(true);
        break;

      case  MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;


        if (!isDragging) {
          // With slop 8, dx 20 and dy 5 count as a horizontal drag, while dx 5 and dy 20 release
          // the parent.
          if (Math.abs(dx)  > touchSlop && Math.abs(dx) >Math.abs(dy)) {
            isDragging  = true;
            getParent().requestDisallowInterceptTouchEvent(true);
          }
          else if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return false;
          }
        }

        break;

      case  MotionEvent.ACTION_UP:
        getParent().requestDisallowInterceptTouchEvent(false);

        break;

      case  MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
    }

    return super.onInterceptTouchEvent(ev);
  }
}
