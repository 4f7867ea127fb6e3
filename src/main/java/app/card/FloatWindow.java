/*
 * Contract for a floating window. It covers show and hide, bounds set directly, initially or with
 * animation, and a first-create flag. It also takes two hooks: a ViewInitListener for its content
 * and a nested CheckViewProvider that supplies a view on request.
 */
package app.card;

import android.graphics.Rect;
import android.view.View;

public interface FloatWindow {
    void setFirstCreate(boolean firstCreate);

    void setBoundsWithAnim(Rect bounds, boolean anim);

    void setOnInitViewListener(ViewInitListener viewInitListener);

    void show();

    void setOnCheckViewListener(CheckViewProvider checkViewProvider);

    void setInitialBounds(Rect bounds);

    void onCreateContent();

    void hide();

    /**
     * Supplies a view when the window asks; it is installed through setOnCheckViewListener.
     */
    interface CheckViewProvider {
        View getCheckView();
    }
}
