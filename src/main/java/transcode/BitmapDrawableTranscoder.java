package transcode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;



import com.bumptech.glide.load.Options;






/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into {@link
 * BitmapDrawable}s, using the wrapper class {@link com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource}.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  /**
   * Constructs a new {@link BitmapDrawableTranscoder} that uses the {@link Resources} of the given
   * {@link Context} to create the {@link BitmapDrawable} resource.
   *
   * @param context The context whose resources are used to create the drawable.
   */
  @SuppressWarnings("unused")
  public BitmapDrawableTranscoder(@NonNull Context context) {
    // Only the context's Resources are kept, not the Context itself.
    this(context.getResources());
  }

  /**
   * @param resources Used to construct new {@link BitmapDrawable}s
   * @param unused Ignored.
   */
  @Deprecated
  public BitmapDrawableTranscoder(@NonNull Resources resources, com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool unused) {
    // The pool argument is never stored or used.
    this(resources);
  }

  /**
   * Constructs a new {@link BitmapDrawableTranscoder} that uses the given {@link Resources} to
   * create the {@link BitmapDrawable} resource.
   *
   * @param resources The resources to use to create the drawable.
   */
  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    this.resources = com.bumptech.glide.util.Preconditions.checkNotNull(resources);
  }

  /**
   * Builds the drawable through a wrapper resource around the bitmap resource.
   */
  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<BitmapDrawable> transcode(@NonNull com.bumptech.glide.load.engine.Resource<Bitmap> toTranscode, @NonNull Options options) {

    // Unlike BitmapBytesTranscoder, this does not recycle toTranscode. It is passed on to the
    // returned wrapper, which then holds the bitmap resource.
    return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
