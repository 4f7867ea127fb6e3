/*
 * Supplies one shared transition that does nothing and returns false. It also supplies one shared
 * factory that always returns that transition, and both are handed out under any type parameter.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {

  @SuppressWarnings("unchecked")
  public static <R> Transition<R> getNoTransition() {
    // The unchecked cast holds for every R because transition ignores its argument.
    return (Transition<R>) NO_TRANSITION;
  }

  @SuppressWarnings("unchecked")
  public static <R> TransitionFactory<R> getNoTransitionFactory() {
    return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
  }

  public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
  public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransitionFactory<>();

  @Override
  public boolean transition(Object current, TransitionViewAdapter adapters) {
    return false;
  }

  public static class NoTransitionFactory<R> implements TransitionFactory<R> {
    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
      return NoTransition.getNoTransition();
    }
  }
}
