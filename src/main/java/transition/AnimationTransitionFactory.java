/*
 * Builds transitions keyed on Glide's DataSource that run a view Animation only for a first
 * resource not served from the memory cache; every other build gets NoTransition. The Animation
 * comes from a provider that either loads a resource on each call or returns a fixed instance. The
 * AnimationTransition is created on first need and then reused.
 */
package transition;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bumptech.glide.load.DataSource;

public class AnimationTransitionFactory<R> implements TransitionFactory<R> {

    public final AnimationTransition.AnimationProvider animationProvider;
    public Transition<R> transition;

    public AnimationTransitionFactory(int duration) {
        this(new ResourceAnimationProvider(duration));
    }

    public AnimationTransitionFactory(Animation animation) {
        this(new InstanceAnimationProvider(animation));
    }

    public AnimationTransitionFactory(AnimationTransition.AnimationProvider animationProvider) {
        this.animationProvider = animationProvider;
    }

    @Override
    public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Example: a DISK_CACHE load with isFirstResource true animates, while a MEMORY_CACHE hit
        // or any load with isFirstResource false gets NoTransition.
        if (dataSource != DataSource.MEMORY_CACHE && isFirstResource) {
            if (transition == null) {
                this.transition = new AnimationTransition<>(animationProvider);
            }
            return this.transition;
        } else {
            return NoTransition.getNoTransition();
        }
    }

    public static class ResourceAnimationProvider implements AnimationTransition.AnimationProvider {
        public final int duration;

        public ResourceAnimationProvider(int duration) {
            this.duration = duration;
        }

        @Override
        public Animation createAnimation(Context context) {
            // The duration field is passed to loadAnimation as an animation resource id, and a new
            // Animation is loaded on each call.
            return AnimationUtils.loadAnimation(context, this.duration);
        }
    }

    public static class InstanceAnimationProvider implements AnimationTransition.AnimationProvider {
        public final Animation animation;

        public InstanceAnimationProvider(Animation animation) {
            this.animation = animation;
        }

        @Override
        public Animation createAnimation(Context context) {
            // Hands out the same Animation object every time, so every view animated through this
            // provider shares it.
            return this.animation;
        }
    }

}
