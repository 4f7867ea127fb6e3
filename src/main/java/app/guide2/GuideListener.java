package app.guide2;

import com.elrelor.android.newFramework.widget.guide.core.GuideController;

/**
 * Callbacks for showing and dismissing a guide, each given the controller driving it.
 */
public interface GuideListener {
    /**
     * show the target
     *
     * @param controller guide controller
     */
    void onShow(GuideController controller);

    /**
     * dismiss the target
     *
     * @param controller guide controller
     */
    void onDismiss(GuideController controller);
}
