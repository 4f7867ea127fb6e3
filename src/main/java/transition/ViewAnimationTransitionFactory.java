/*
 * Returns a ViewAnimationTransition, created on first need and then reused, for a first resource
 * not taken from the memory cache, and NoTransition for every other build.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class ViewAnimationTransitionFactory<R> implements TransitionFactory<R> {

    public final ViewAnimationTransition.ViewAnimationFactory viewAnimationFactory;
    public ViewAnimationTransition<R> transition;

    public ViewAnimationTransitionFactory(ViewAnimationTransition.ViewAnimationFactory viewAnimationFactory) {
        this.viewAnimationFactory = viewAnimationFactory;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Both conditions must hold; for example, a memory-cache hit never animates even when it
        // is the first resource.
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            if (this.transition == null)
                this.transition = new ViewAnimationTransition<>(viewAnimationFactory);
            return this.transition;
        } else {
            return NoTransition.getNoTransition();
        }
    }

}
