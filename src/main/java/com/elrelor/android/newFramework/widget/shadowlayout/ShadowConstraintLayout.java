package com.elrelor.android.newFramework.widget.shadowlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout drawn as a rounded card with a shadow (attributes of the ShadowLayout styleable).
 */
public class ShadowConstraintLayout extends ConstraintLayout {

    private final ShadowDrawer shadowDrawer;

    public ShadowConstraintLayout(Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowDrawer = new ShadowDrawer(this, context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        shadowDrawer.draw(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * The colour resource id of the card's fill, 0 when it was given as a plain colour.
     */
    public int getBackGroundColorResId() {
        return shadowDrawer.getSolidColorResId();
    }

    /**
     * Fills the card with the colour of the given resource id.
     */
    public void setBackGroundColor(int colorResId) {
        shadowDrawer.setSolidColorRes(colorResId);
    }
}
