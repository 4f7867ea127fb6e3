package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Leaves every touch to the view's own handling (its movement method), consuming nothing.
 */
public class NoOpTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
