// Stand-in for SwitchButton (com.suke.widget): the served 0.0.3 lacks the colour setters the app calls. A
// rounded switch whose track and thumb colours are set per state; a tap toggles it and reports the change.
package com.suke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public class SwitchButton extends View implements Checkable {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private int thumbOffColor = Color.WHITE;
    private int thumbOnColor = Color.WHITE;
    private int roundedOnColor = 0xFF51D367;
    private int roundedOffColor = 0xFFDDDDDD;
    private int backColor = Color.WHITE;
    private float borderWidth;

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are not read in this stub, so the switch starts unchecked with the default
     * colours; the published SwitchButton takes its checked state and colours from its own
     * attributes.
     */
    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderWidth = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public SwitchButton setThumbOffColor(int color) {
        thumbOffColor = color;
        return this;
    }

    public SwitchButton setThumbOnColor(int color) {
        thumbOnColor = color;
        return this;
    }

    public SwitchButton setRoundedOnColor(int color) {
        roundedOnColor = color;
        return this;
    }

    public SwitchButton setRoundedOffColor(int color) {
        roundedOffColor = color;
        return this;
    }

    public SwitchButton setBackColor(int color) {
        backColor = color;
        return this;
    }

    public SwitchButton setThumbOffColorRes(int colorRes) {
        return setThumbOffColor(getContext().getColor(colorRes));
    }

    public SwitchButton setThumbOnColorRes(int colorRes) {
        return setThumbOnColor(getContext().getColor(colorRes));
    }

    public SwitchButton setRoundedOnColorRes(int colorRes) {
        return setRoundedOnColor(getContext().getColor(colorRes));
    }

    public SwitchButton setRoundedOffColorRes(int colorRes) {
        return setRoundedOffColor(getContext().getColor(colorRes));
    }

    public SwitchButton setBackColorRes(int colorRes) {
        return setBackColor(getContext().getColor(colorRes));
    }

    public SwitchButton applyColors() {
        invalidate();
        return this;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * Here a release inside the bounds flips the state at once, with no drag and no sliding thumb
     * animation, whereas the published SwitchButton lets the thumb follow the finger and animates
     * it to the new side.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
                    toggle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(51 * density), widthMeasureSpec), resolveSize(Math.round(31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + borderWidth / 2f;
        float top = getPaddingTop() + borderWidth / 2f;
        float right = getWidth() - getPaddingRight() - borderWidth / 2f;
        float bottom = getHeight() - getPaddingBottom() - borderWidth / 2f;
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? roundedOnColor : backColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(roundedOffColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        float thumbRadius = radius - borderWidth;
        float cx = checked ? right - radius : left + radius;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }
}
