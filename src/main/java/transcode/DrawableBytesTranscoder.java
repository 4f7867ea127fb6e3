package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.LoadOptions;
import engine.Resource;

import pool.BitmapPool;

import bitmap.BitmapResource;

import gif.GifDrawable;

/** An {@link ResourceTranscoder} that converts {@link Drawable}s into byte arrays. */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bytesTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bytesTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bytesTranscoder = bytesTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode, @NonNull LoadOptions options) {
    Drawable drawable = toTranscode.get();
    // BitmapDrawable is checked before GifDrawable. A drawable of neither type yields null rather
    // than an error.
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      //noinspection UnnecessaryLocalVariable
      Resource<Bitmap> bitmapResource =
          BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool);
      // The bitmap is wrapped in a new resource, so the byte transcoder recycles that wrapper
      // rather than toTranscode.
      return bytesTranscoder.transcode(bitmapResource, options);
    } else if (drawable instanceof GifDrawable) {
      // The Drawable resource is passed on as a GifDrawable resource. The instanceof check above
      // is what makes this cast hold.
      return gifTranscoder.transcode(asGifResource(toTranscode), options);
    } else {
      // We can only handle BitmapDrawables and GifDrawables at the moment.
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static Resource<GifDrawable> asGifResource(@NonNull Resource<Drawable> toTranscode) {
    // Generics forbid a direct cast between these types, so the cast goes through Resource<?>.
    // Nothing is checked at run time.
    return (Resource<GifDrawable>) (Resource<?>) toTranscode;
  }
}
