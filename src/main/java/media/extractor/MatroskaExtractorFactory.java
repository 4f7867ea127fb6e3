/*
 * Supplies Matroska extractors to ExoPlayer through one shared INSTANCE.
 */
package media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;

import java.util.List;
import java.util.Map;

import media.ExtractorUtil;

/**
 * Factory for single demuxer extractors.
 */
public final class MatroskaExtractorFactory implements ExtractorsFactory {

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
        // Delegates to ExtractorUtil, passing this factory, the URI and the response header map.
        return ExtractorUtil.createExtractors(this, uri, map);
    }

    public static final MatroskaExtractorFactory INSTANCE = new MatroskaExtractorFactory();

    @Override
    public Extractor[] createExtractors() {
        // Returns whatever array MatroskaExtractor's own FACTORY builds, adding no settings of its
        // own.
        return MatroskaExtractor.FACTORY.createExtractors();
    }
}
