/*
 * Shared by ShadowLayout and ShadowConstraintLayout. The constructor reads the ShadowLayout
 * attributes, makes the host view draw in a software layer, and replaces its padding with room for
 * the shadow. The host's dispatchDraw calls draw before drawing its children, so the card lies
 * beneath them. The card fills the padded content box, and setSolidColorRes changes its fill and
 * redraws.
 */
package com.elrelor.android.newFramework.widget.shadowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elrelor.android.R;

/**
 * Reads the ShadowLayout attributes and draws a rounded, filled card with a shadow under a layout's
 * children. The shadow takes shadowLimit of padding on each side it falls on.
 */
final class ShadowDrawer {

    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private float cornerRadius;
    private float dx;
    private float dy;
    private int shadowColor;
    private boolean shadowHidden;
    private float shadowLimit;
    private boolean shadowSymmetry;
    private int solidColor = Color.WHITE;
    private int solidColorResId;

    ShadowDrawer(View view, Context context, AttributeSet attrs, int defStyleAttr) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0);
        dx = a.getDimension(R.styleable.ShadowLayout_sl_dx, 0);
        dy = a.getDimension(R.styleable.ShadowLayout_sl_dy, 0);
        shadowColor = a.getColor(R.styleable.ShadowLayout_sl_shadowColor, 0x2a000000);
        shadowHidden = a.getBoolean(R.styleable.ShadowLayout_sl_shadowHidden, false);
        shadowLimit = a.getDimension(R.styleable.ShadowLayout_sl_shadowLimit, 0);
        shadowSymmetry = a.getBoolean(R.styleable.ShadowLayout_sl_shadowSymmetry, true);
        // The same attribute is read twice: getResourceId gives an id only when it names a
        // resource, otherwise 0, and getColor resolves the colour either way, defaulting to white.
        solidColorResId = a.getResourceId(R.styleable.ShadowLayout_sl_solidColor, 0);
        solidColor = a.getColor(R.styleable.ShadowLayout_sl_solidColor, solidColor);
        a.recycle();

        paint.setStyle(Paint.Style.FILL);
        view.setWillNotDraw(false);
        // A shadow layer on a shape is drawn only in software on older releases.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // setPadding replaces any padding from XML; when the shadow is hidden, the existing
        // padding is kept.
        applyPadding();
    }

    private void applyPadding() {
        if (shadowHidden) {
            return;
        }
        int limit = (int) Math.ceil(shadowLimit);
        if (shadowSymmetry) {
            // Equal room on opposite sides, e.g. limit 10, dx 3 and dy -4 give 13 left and right
            // and 14 top and bottom.
            int x = limit + (int) Math.ceil(Math.abs(dx));
            int y = limit + (int) Math.ceil(Math.abs(dy));
            view.setPadding(x, y, x, y);
        } else {
            // Extra room only on the side the offset points to: limit 10, dx 3 and dy -4 give left
            // 10, top 14, right 13 and bottom 10; the int cast truncates where the symmetric
            // branch rounds up.
            view.setPadding(limit - (int) Math.min(dx, 0), limit - (int) Math.min(dy, 0),
                    limit + (int) Math.max(dx, 0), limit + (int) Math.max(dy, 0));
        }
    }

    void draw(Canvas canvas) {
        float left = view.getPaddingLeft();
        float top = view.getPaddingTop();
        float right = view.getWidth() - view.getPaddingRight();
        float bottom = view.getHeight() - view.getPaddingBottom();
        // Nothing is drawn when the padding leaves no content area, e.g. on a view smaller than
        // its shadow room.
        if (right <= left || bottom <= top) {
            return;
        }
        rect.set(left, top, right, bottom);
        paint.setColor(solidColor);
        if (shadowHidden || shadowLimit <= 0) {
            paint.clearShadowLayer();
        } else {
            // The blur radius is shadowLimit, the same amount reserved as padding on each side.
            paint.setShadowLayer(shadowLimit, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    int getSolidColorResId() {
        return solidColorResId;
    }

    void setSolidColorRes(int colorResId) {
        solidColorResId = colorResId;
        // Resolved at once through ContextCompat.getColor, which throws
        // Resources.NotFoundException for an id that is not a colour.
        solidColor = ContextCompat.getColor(view.getContext(), colorResId);
        view.invalidate();
    }
}
