package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import load.LoadOptions;
import engine.Resource;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every type, which holds because transcode returns its input
   * unchanged.
   */
  public static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceTranscoder<Z, Z> get() {
    return (ResourceTranscoder<Z, Z>) UNIT_TRANSCODER;
  }

  @Nullable
  @Override
  public Resource<Z> transcode(@NonNull Resource<Z> toTranscode, @NonNull LoadOptions options) {
    // The same resource object comes back, neither copied nor recycled.
    return toTranscode;
  }
}
