/*
 * Setters for animation options; each returns AnimationOptions, so calls can be chained.
 */
package animation.builder;

public interface AnimationOptions {
    AnimationOptions setDuration(int d);

    AnimationOptions setRepeatMode(String m);

    AnimationOptions setEasing(String easing);
}
