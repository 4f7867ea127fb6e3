/*
 * Turns a decoded GIF drawable's underlying ByteBuffer into a byte array through ByteBufferUtil
 * and wraps it in a simple resource. The input resource is not recycled here.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;



import com.bumptech.glide.load.Options;






/** An {@link ResourceTranscoder} that converts {@link com.bumptech.glide.load.resource.gif.GifDrawable}s into byte arrays. */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable, byte[]> {
  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<byte[]> transcode(@NonNull com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable> toTranscode, @NonNull Options options) {
    com.bumptech.glide.load.resource.gif.GifDrawable gifData = toTranscode.get();
    // The buffer is taken from the drawable as it is. No frame is re-encoded.
    ByteBuffer byteBuffer = gifData.getBuffer();
    byte[] bytes = com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer);
    return new com.bumptech.glide.load.resource.SimpleResource(bytes);
  }
}
