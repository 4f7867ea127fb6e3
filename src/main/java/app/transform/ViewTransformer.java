package app.transform;

import android.view.View;

/**
 * Interface to be implemented when the user wants to create a custom transformation to be performed on a page.
 */
public interface ViewTransformer {
    /**
     * Function transforming the view of a page.
     *
     * @param view     View obtained from a page and to which the transformation is applied.
     * @param position Position relative to the current position.
     */
    void transformPage(View view, float position);
}
