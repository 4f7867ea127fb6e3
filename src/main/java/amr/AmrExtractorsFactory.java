/*
 * Supplies AMR extractors to ExoPlayer through one shared instance. The no-argument method
 * delegates to AmrExtractor's own factory. The URI-and-headers method passes this factory, the URI
 * and the header map to ExtractorUtil, which decides what to return.
 */
package amr;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import java.util.List;
import java.util.Map;

import media.ExtractorUtil;

/**
 * {@link ExtractorsFactory} for AMR extractors.
 */
public final class AmrExtractorsFactory implements ExtractorsFactory {

  public static final AmrExtractorsFactory INSTANCE = new AmrExtractorsFactory();

  @Override
  public final Extractor[] createExtractors() {
    return AmrExtractor.FACTORY.createExtractors();
  }

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
    return ExtractorUtil.createExtractors(this , uri, map);
  }
}
