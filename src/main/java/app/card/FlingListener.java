/*
 * Two fling hooks, one with a view and one without, each returning a boolean to the caller.
 */
package app.card;

import android.view.View;

public interface FlingListener {
    boolean onDragVelocity(float velocityX, float velocityY);

    boolean onViewFling(View view, float velocityX, float velocityY);
}
