package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import util.ByteBufferUtil;

import load.LoadOptions;
import engine.Resource;

import resource.SimpleResource;

import gif.GifDrawable;

/** An {@link ResourceTranscoder} that converts {@link GifDrawable}s into byte arrays. */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull LoadOptions options) {
    GifDrawable gifData = toTranscode.get();
    ByteBuffer byteBuffer = gifData.getBuffer();
    // The bytes come from the drawable's buffer without re-encoding. toTranscode is not recycled
    // here.
    byte[] bytes = ByteBufferUtil.toBytes(byteBuffer);
    return new SimpleResource(bytes);
  }
}
