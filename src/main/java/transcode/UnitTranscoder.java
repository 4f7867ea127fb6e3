/*
 * A transcoder that returns its input resource unchanged. A single shared instance serves every
 * type.
 */
package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;


public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  public static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    // The unchecked cast is harmless because transcode holds no state and only returns what it
    // receives.
    return (ResourceTranscoder<Z, Z>) UNIT_TRANSCODER;
  }

  @Nullable
  @Override
  public com.bumptech.glide.load.engine.Resource<Z> transcode(@NonNull com.bumptech.glide.load.engine.Resource<Z> toTranscode, @NonNull Options options) {
    return toTranscode;
  }
}
