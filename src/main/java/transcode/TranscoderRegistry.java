/*
 * Keeps an ordered list of transcoders keyed by source and target class, and looks up the one for
 * a requested conversion. When the data class already fits the requested class, lookups return the
 * shared pass-through transcoder instead of searching the list. All methods lock on the registry,
 * so registering and looking up can happen from several threads.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** A class for finding an appropriate ResourceTranscoder given the resource class to transcode. */
public class TranscoderRegistry {
  public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  @NonNull
  public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
      @NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
    // The identity case comes first. For example, a request from BitmapDrawable to Drawable gets
    // UnitTranscoder even if a matching entry is registered.
    if (resourceClass.isAssignableFrom(dataClass)) {
      //noinspection unchecked
      return (ResourceTranscoder<Z, R>) UnitTranscoder.get();
    }
    for (TranscoderEntry<?, ?> entry : transcoders) {
      // The first match in registration order wins, so an earlier entry hides any later one that
      // also matches.
      if (entry.matches(dataClass, resourceClass)) {
        //noinspection unchecked
        return (ResourceTranscoder<Z, R>) entry.transcoder;
      }
    }
    // Having no match is an error here, not a null result.
    throw new IllegalArgumentException(
        "No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      @NonNull Class<Z> dataClass, @NonNull Class<R> resourceClass) {
    // The result holds at most one element, resourceClass, or nothing at all. It never holds the
    // entry's own output class.
    List<Class<R>> transcodeClasses = new ArrayList<>();
    if (resourceClass.isAssignableFrom(dataClass)) {
      transcodeClasses.add(resourceClass);
      return transcodeClasses;
    }
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(dataClass, resourceClass) && !transcodeClasses.contains(resourceClass)) {
        // resourceClass is added at most once, even when several entries match.
        transcodeClasses.add(resourceClass);
      }
    }
    return transcodeClasses;
  }

  public synchronized <Z, R> void register(
      @NonNull Class<Z> dataClass,
      @NonNull Class<R> resourceClass,
      @NonNull ResourceTranscoder<Z, R> transcoder) {
    // Entries are only appended. Registering the same pair twice keeps both, and the earlier one
    // wins on lookup.
    transcoders.add(new TranscoderEntry<>(dataClass, resourceClass, transcoder));
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> sourceClass;
    public final Class<R> resourceClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(
        @NonNull Class<Z> fromResourceClass,
        @NonNull Class<R> toResourceClass,
        @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.sourceClass = fromResourceClass;
      this.resourceClass = toResourceClass;
      this.transcoder = transcoder;
    }

    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      // An entry matches when its source class accepts the data class and its output is a subtype
      // of the requested class. For example, an entry from Bitmap to BitmapDrawable serves a
      // request from Bitmap to Drawable.
      return sourceClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
