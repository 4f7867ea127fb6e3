package animation.builder;

/**
 * Playback controls. Each one returns T for chaining.
 */
public interface AnimationTarget<T> {
    AnimationOptions getOptions();

    T start3();

    T pause();

    T resume();

    T cancel();
}
