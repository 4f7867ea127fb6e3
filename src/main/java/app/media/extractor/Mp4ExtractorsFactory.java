/*
 * Supplies plain (non-fragmented) MP4 extractors. The no-argument form takes them from
 * Mp4Extractor.FACTORY. The URI-and-headers form passes this factory, the URI and the response
 * headers to ExtractorUtil.createExtractors.
 */
package app.media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;

import java.util.List;
import java.util.Map;

import media.ExtractorUtil;

public final class Mp4ExtractorsFactory implements ExtractorsFactory {
    /**
     * The class holds no state, so this one instance can be shared by every caller.
     */
    public static final Mp4ExtractorsFactory INSTANCE = new Mp4ExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        return Mp4Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorUtil.createExtractors(this, uri, responseHeaders);
    }
}
