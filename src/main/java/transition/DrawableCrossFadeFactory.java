/*
 * Produces drawable transitions from a duration and a cross-fade flag, set directly or through the
 * nested Builder. Every load except a memory-cache hit gets one lazily created CrossFadeTransition
 * that is reused for all later builds, and isFirstResource is ignored.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * A factory class that produces a new {@link CrossFadeTransition} when {@link
 * #build(com.bumptech.glide.load.DataSource, boolean)} is called, or {@link NoTransition} when {@link
 * com.bumptech.glide.load.DataSource#MEMORY_CACHE} is used as the data source.
 */
public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
  public static class Builder {
    /**
     * Milliseconds that end up in TransitionDrawable.startTransition through the
     * CrossFadeTransition built from these settings.
     */
    public static final int DEFAULT_DURATION_MS = 300;

    public final int duration;
    /**
     * Stays false until setCrossFadeEnabled is called.
     */
    public boolean crossFadeEnabled;

    public Builder() {
      this(DEFAULT_DURATION_MS);
    }

    public Builder(int duration) {
      this.duration = duration;
    }

    public Builder setCrossFadeEnabled(boolean isCrossFadeEnabled) {
      crossFadeEnabled = isCrossFadeEnabled;
      return this;
    }

    /**
     * Each call makes a new factory from the current settings, so later builder changes do not
     * reach factories already built.
     */
    public DrawableCrossFadeFactory build() {
      return new DrawableCrossFadeFactory(duration, crossFadeEnabled);
    }
  }

  public final int duration;
  public final boolean crossFadeEnabled;
  public CrossFadeTransition resourceTransition;

  public DrawableCrossFadeFactory(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    return (dataSource == DataSource.MEMORY_CACHE)
        ? NoTransition.<Drawable>getNoTransition()
        : getResourceTransition();
  }

  public final Transition<Drawable> getResourceTransition() {
    if (resourceTransition == null) {
      resourceTransition = new CrossFadeTransition(duration, crossFadeEnabled);
    }
    return resourceTransition;
  }
}
