package transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

/**
 * An abstract {@link TransitionFactory} that converts a resource into a {@link
 * android.graphics.Bitmap} via {@link #toBitmap(Object)} and applies the {@link Transition}
 * built by the wrapped {@link Drawable} factory to it.
 *
 * @param <R> The type of resource the transition is applied to.
 */
public abstract class BitmapTransitionFactory<R> implements TransitionFactory<R> {
  public final TransitionFactory<Drawable> drawableTransitionFactory;

  public BitmapTransitionFactory(TransitionFactory<Drawable> drawableTransitionFactory) {
    this.drawableTransitionFactory = drawableTransitionFactory;
  }

  @Override
  public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
    Transition<Drawable> drawableTransition =
        drawableTransitionFactory.build(dataSource, isFirstResource);
    // A new wrapper is built per call, around whatever transition the Drawable factory returns.
    return new BitmapTransition(drawableTransition);
  }

  public abstract Bitmap toBitmap(R data);

  public final class BitmapTransition implements Transition<R> {
    public final Transition<Drawable> drawableTransition;

    public BitmapTransition(Transition<Drawable> drawableTransition) {
      this.drawableTransition = drawableTransition;
    }

    @Override
    public boolean transition(R current, TransitionViewAdapter adapter) {
      // The Resources come from the target view, so the BitmapDrawable uses that view's display
      // density.
      Resources resources = adapter.getView().getResources();
      Drawable drawable = new BitmapDrawable(resources,
          BitmapTransitionFactory.this.toBitmap(current));
      // The result is passed through unchanged from the wrapped Drawable transition.
      return drawableTransition.transition(drawable, adapter);
    }
  }
}
