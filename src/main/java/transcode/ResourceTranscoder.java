package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;


/**
 * Converts the decoded <code>Z</code> type resource into a <code>R</code> type resource that will
 * ultimately be returned from the load.
 *
 *
 * @param <Z> The type of the decoded resource that will be transcoded.
 * @param <R> The transcoded resource.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * A null result means the input could not be converted. Whether toTranscode is recycled is up to
   * each implementation.
   */
  @Nullable
  com.bumptech.glide.load.engine.Resource<R> transcode(@NonNull com.bumptech.glide.load.engine.Resource<Z> toTranscode, @NonNull Options options);
}
