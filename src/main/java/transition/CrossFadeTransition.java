/*
 * Cross-fades the adapter's view from its current drawable to the new one by building an Android
 * TransitionDrawable, starting it, and installing it through the adapter.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {

    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, TransitionViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();

        // Fade in from a transparent drawable when nothing is shown yet.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable result = new TransitionDrawable(new Drawable[]{previous, current});
        // With cross-fade off, the first layer stays drawn while the second fades in over it.
        result.setCrossFadeEnabled(crossFadeEnabled);
        result.startTransition(duration);
        adapter.setDrawable(result);
        // Reports true, unlike NoTransition's false, once the adapter holds the new drawable.
        return true;
    }
}
