/*
 * Defines a transition that applies a new resource through an adapter exposing the view, its
 * nullable current drawable, and a setter.
 */
package transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface Transition<R> {

    boolean transition(R current, TransitionViewAdapter adapter);


    interface TransitionViewAdapter {
        @Nullable
        Drawable getCurrentDrawable();

        View getView();

        void setDrawable(Drawable drawable);
    }

}
