/*
 * Hands the adapter's view to a factory that animates it through the view itself, with no
 * Animation object; a null view skips the factory.
 */
package transition;

import android.view.View;

public class ViewAnimationTransition<R> implements Transition<R> {

    public final ViewAnimationFactory viewAnimationFactory;

    public ViewAnimationTransition(ViewAnimationFactory viewAnimationFactory) {
        this.viewAnimationFactory = viewAnimationFactory;
    }

    @Override
    public boolean transition(R current, TransitionViewAdapter adapter) {
        View view = adapter.getView();
        if (view != null) {
            viewAnimationFactory.animate(view);
        }
        // The resource is left to the target to set.
        return false;
    }

    public interface ViewAnimationFactory {
        /**
         * Called once per transition that has a view.
         */
        void animate(View view);
    }
}
