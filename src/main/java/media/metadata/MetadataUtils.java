package media.metadata;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;

/** Utility methods for {@link Metadata}, {@link Metadata.Entry}, and their values. */
public final class MetadataUtils {

  /**
   * Returns the byte array representation of the given {@link Metadata.Entry}; always null here.
   */
  @Nullable
  public static byte[] getEntryBytes(Metadata.Entry entry) {
    // Callers must handle null, since every entry yields no bytes.
    return null;

  }

  /**
   * Returns the {@link Format} of the given {@link Metadata.Entry}; always null here.
   */
  @Nullable
  public static Format getEntryFormat(Metadata.Entry entry) {
    // Likewise every entry, null included, yields a null format.
    return null;

  }
}
