/*
 * Supplies ExoPlayer with FLAC-only extractors through a shared singleton. The no-argument method
 * delegates to FlacExtractor's own factory, and the URI and headers overload passes this factory
 * to ExtractorUtil to build them.
 */
package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;

import java.util.Map;

import media.ExtractorUtil;

public final class FlacExtractorFactory implements ExtractorsFactory {

    /** 共享实例。 */
    public static final FlacExtractorFactory INSTANCE = new FlacExtractorFactory();

    @Override
    public final Extractor[] createExtractors() {
        return FlacExtractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return ExtractorUtil.createExtractors(this, uri, responseHeaders);
    }
}
