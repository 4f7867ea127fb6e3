/*
 * Supplies ExoPlayer extractors for FLV media, with one shared INSTANCE offered for reuse.
 */
package app.media2;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import java.util.List;
import java.util.Map;

import media.ExtractorUtil;

public final class FlvExtractorsFactory implements ExtractorsFactory {
    public static final FlvExtractorsFactory INSTANCE = new FlvExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        // Takes the extractor array straight from FlvExtractor's own factory.
        return FlvExtractor.FACTORY.createExtractors();
    }
    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // The Uri and response headers go to ExtractorUtil together with this factory.
        return ExtractorUtil.createExtractors(this,uri,responseHeaders);
    }

}
