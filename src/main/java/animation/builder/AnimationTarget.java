/*
 * Start, pause, resume and cancel controls for an animation, each returning T, plus its options.
 */
package animation.builder;

public interface AnimationTarget<T> {
    AnimationOptions getOptions();

    T start();

    T pause();

    T resume();

    T cancel();
}
