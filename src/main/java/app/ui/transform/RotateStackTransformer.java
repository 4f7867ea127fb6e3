/*
 * Page transformer for a StackLayout that swings the page between -1 and 0 around the bottom
 * center of its parent, by an angle that grows as the page moves toward -1. Every other page is
 * set to endAngle.
 */
package app.ui.transform;

import android.view.View;

import com.elrelor.android.newFramework.widget.draglayout.StackLayout;

public final class RotateStackTransformer extends StackLayout.PageTransformer {

    public float startAngle;
    public float endAngle;

    public RotateStackTransformer() {
        this(-30f, 0f);
    }

    public RotateStackTransformer(float startAngle, float endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
    }

    @Override
    public void transformPage(View view, float position, boolean disallowClick) {
        View parent = (View) view.getParent();
        int width = parent.getMeasuredWidth();
        int height = parent.getMeasuredHeight();
        // Pivot is center bottom
        view.setPivotX(width / 2);
        // The pivot comes from the parent's measured size, so it lands at the bottom center only
        // when the page fills its parent.
        view.setPivotY(height);
        if (position > -1.0f && position <= 0) {
            view.setVisibility(View.VISIBLE);
            // With the defaults -30 and 0, position -0.5 gives 0 - 30 × 0.5 = -15 degrees. When
            // disallowClick is false the sign flips, giving +15.
            view.setRotation((endAngle - ((endAngle - startAngle) * Math.abs(position))) * (disallowClick ? 1 : -1));
        } else {
            view.setRotation(endAngle);
        }
    }
}
