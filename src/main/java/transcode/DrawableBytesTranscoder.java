package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;








/** An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays. */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bytesTranscoder;
  public final ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bytesTranscoder,
      @NonNull ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bytesTranscoder = bytesTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<byte[]> transcode(@NonNull com.bumptech.glide.load.engine.Resource<Drawable> toTranscode, @NonNull Options options) {
    Drawable drawable = toTranscode.get();
    // BitmapDrawable is checked before com.bumptech.glide.load.resource.gif.GifDrawable. A drawable of neither type yields null rather
    // than an error.
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      //noinspection UnnecessaryLocalVariable
      com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource =
          com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool);
      // The bitmap is wrapped in a new resource, so the byte transcoder recycles that wrapper
      // rather than toTranscode.
      return bytesTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
      // The Drawable resource is passed on as a com.bumptech.glide.load.resource.gif.GifDrawable resource. The instanceof check above
      // is what makes this cast hold.
      return gifTranscoder.transcode(asGifResource(toTranscode), options);
    } else {
      // We can only handle BitmapDrawables and GifDrawables at the moment.
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> asGifResource(@NonNull com.bumptech.glide.load.engine.Resource<Drawable> toTranscode) {
    // Generics forbid a direct cast between these types, so the cast goes through com.bumptech.glide.load.engine.Resource<?>.
    // Nothing is checked at run time.
    return (com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable>) (com.bumptech.glide.load.engine.Resource<?>) toTranscode;
  }
}
