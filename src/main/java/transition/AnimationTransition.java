/*
 * Starts an Animation, built by the provider from the view's context, each time a transition runs;
 * when the adapter has no view, nothing is animated.
 */
package transition;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

public class AnimationTransition<R> implements Transition<R> {

    public final AnimationProvider animationProvider;

    public AnimationTransition(AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    @Override
    public boolean transition(R current, TransitionViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            // Cancels whatever animation the view is running before the new one is set on it.
            view.clearAnimation();
            view.startAnimation(animationProvider.createAnimation(view.getContext()));
        }
        // The resource is left to the target to set.
        return false;
    }

    public interface AnimationProvider {
        /**
         * Called once per transition that has a view, so each run gets the animation this returns
         * for that call.
         */
        Animation createAnimation(Context context);
    }
}
