/*
 * Page transformer for a StackLayout that draws pages as a deck. The page at position 0 is
 * largest, and each later slot shrinks by a fixed ratio and is lifted less, up to visibleCount
 * slots. A page between -1 and 0 stays at maxScale. A page at exactly -1 or past the last slot is
 * hidden, and only the page at exactly 0 is made clickable again.
 */
package app.ui.transform;

import android.view.View;

import com.elrelor.android.newFramework.widget.draglayout.StackLayout;

public final class ScaleStackTransformer extends StackLayout.PageTransformer {

    public float minScale;
    public float maxScale;
    public int visibleCount;
    public float scaleStep;

    public ScaleStackTransformer() {
        this(0.8f, 0.95f, 5);
    }

    public ScaleStackTransformer(float minScale, float maxScale, int visibleCount) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.visibleCount = visibleCount;
        if (maxScale < minScale) {
            throw new IllegalArgumentException("The Argument: maxScale must bigger than minScale !");
        }
        // scaleStep is the ratio between neighbouring slots, chosen so that visibleCount steps
        // take maxScale down to minScale. The defaults give (0.8 / 0.95)^(1/5) ≈ 0.966.
        scaleStep = (float) Math.pow(minScale / maxScale, 1f / visibleCount);
    }

    @Override
    public final void transformPage(View view, float position, boolean disallowClick) {
        View parent = (View) view.getParent();
        int width = parent.getMeasuredWidth();
        int height = parent.getMeasuredHeight();
        // Pivot is bottom center
        view.setPivotX(width / 2);
        view.setPivotY(height);
        // last is the highest position still shown; with the defaults it is 4.
        final float last = visibleCount - 1;
        // Every page is made unclickable first, and only the front page regains clickability
        // further down.
        if (view.isClickable()) {
            view.setClickable(false);
        }
        if (position == -1) {
            view.setVisibility(View.GONE);
        } else if (position < 0) {
            view.setVisibility(View.VISIBLE);
            view.setTranslationX(0);
            view.setScaleX(maxScale);
            view.setScaleY(maxScale);
        } else if (position <= last) {
            // Scale is interpolated between the page's two neighbouring slots. For example,
            // position 1.5 with the defaults gives slot 1 ≈ 0.918 and slot 2 ≈ 0.887, and the
            // halfway mix is ≈ 0.902.
            int leftPosition = (int) position;
            int rightPosition = leftPosition + 1;
            float rightScaleAdjust = maxScale * (float) Math.pow(scaleStep, rightPosition);
            float leftScaleAdjust = maxScale * (float) Math.pow(scaleStep, leftPosition);
            Math.pow(scaleStep, position);
            view.setVisibility(View.VISIBLE);
            // Pages further forward are lifted more: position 0 moves up by height × (1 -
            // maxScale), and position last does not move.
            view.setTranslationY(-height * (1 - maxScale) * (last - position) / last);
            float scale = rightScaleAdjust + (leftScaleAdjust - rightScaleAdjust) * (1 - Math.abs(position - leftPosition));
            view.setScaleX(scale);
            view.setScaleY(scale);

            if (position == 0 && !view.isClickable()) {
                view.setClickable(true);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
