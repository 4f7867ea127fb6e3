/*
 * Image view that tracks in pressedOn whether a finger is currently on it, and holds a triggered
 * flag that is set only from outside through setTrigger. pressedOn is updated in
 * dispatchTouchEvent before the event is passed on, so it changes even when a touch listener or
 * the view itself consumes the event.
 */
package com.elrelor.android.newFramework.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elrelor.android.skinviews.SkinnableImageView;

public class DragIconIamgeView extends SkinnableImageView {
    public boolean triggered;
    public boolean pressedOn;
    public DragIconIamgeView(Context context) {
        super(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // getAction() is compared unmasked, so only a plain down, up or cancel changes pressedOn;
        // moves and other actions leave it as it is.
        switch (action){
            case MotionEvent.ACTION_DOWN:
                pressedOn = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedOn = false;
                break;
            case MotionEvent.ACTION_UP:
                pressedOn = false;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public DragIconIamgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragIconIamgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isTriggered() {
        return triggered;
    }

    public void setTrigger(boolean trigger) {
        this.triggered = trigger;
    }

    public boolean isPressedOn() {
        return pressedOn;
    }

    public void setPressedOn(boolean pressedOn) {
        this.pressedOn = pressedOn;
    }
}
