/*
 * Page transformer for a StackLayout that changes nothing: transformPage returns at once, so each
 * page keeps its current visibility, alpha, rotation and scale. Its two values default to 0 and 1.
 */
package app.ui.transform;

import android.view.View;

import com.elrelor.android.newFramework.widget.draglayout.StackLayout;

public final class NoOpStackTransformer extends StackLayout.PageTransformer {

    public float startValue;
    public float endValue;

    public NoOpStackTransformer() {
        this(0f, 1.0f);
    }

    public NoOpStackTransformer(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void transformPage(View view, float position, boolean disallowClick) {
    }
}
