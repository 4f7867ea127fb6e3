/*
 * Supplies ExoPlayer with WAV extractors through one shared instance. The no-argument call returns
 * the library's WAV extractor set, and the URI-and-headers call passes this factory to
 * ExtractorUtil to build the array.
 */
package media.extractor3;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

import java.util.List;
import java.util.Map;

import media.ExtractorUtil;

public final class WavExtractorsFactory implements ExtractorsFactory {

  /**
   * The class has no fields, so this single object can serve every caller.
   */
  public static final WavExtractorsFactory INSTANCE = new WavExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    return WavExtractor.FACTORY.createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
    return ExtractorUtil.createExtractors(this, uri, responseHeaders);
  }
}
