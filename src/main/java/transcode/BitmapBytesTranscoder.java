/*
 * Converts a Glide Bitmap resource into a byte array by compressing it with the configured format
 * and quality. The bytes are wrapped in a simple resource, and the source bitmap resource is
 * released.
 */
package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;



/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into byte arrays,
 * by default using {@link Bitmap.CompressFormat#JPEG} and a quality of 100.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat compressFormat;
  public final int quality;

  public BitmapBytesTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat compressFormat, int quality) {
    this.compressFormat = compressFormat;
    // Quality is passed to Bitmap.compress unchanged. No range check is done here.
    this.quality = quality;
  }

  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<byte[]> transcode(@NonNull com.bumptech.glide.load.engine.Resource<Bitmap> toTranscode, @NonNull Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    toTranscode.get().compress(compressFormat, quality, os);
    // Recycling comes after compress, because the bytes are already held in the stream by then.
    // The caller must not use the input resource afterwards.
    toTranscode.recycle();
    return new com.bumptech.glide.load.resource.SimpleResource(os.toByteArray());
  }
}
