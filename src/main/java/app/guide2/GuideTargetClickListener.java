package app.guide2;

import android.view.View;

import com.elrelor.android.newFramework.widget.guide.core.GuideController;

/**
 * Called when a guide's target view is clicked, with that guide's controller.
 */
public interface GuideTargetClickListener {
    /**
     * the callback when target is clicked
     *
     * @param targetView target view
     * @param controller guide controller
     */
    void onTargetClick(View targetView, GuideController controller);
}
