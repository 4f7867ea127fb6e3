/*
 * Supplies fragmented-MP4 extractors. The no-argument form takes them from
 * FragmentedMp4Extractor.FACTORY. The URI-and-headers form passes this factory, the URI and the
 * response headers to ExtractorUtil.createExtractors.
 */
package app.media.extractor;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;

import java.util.List;
import java.util.Map;

import media.ExtractorUtil;

public final class FragmentedMp4ExtractorsFactory implements ExtractorsFactory {
    /**
     * The class holds no state, so this one instance can be shared by every caller.
     */
    public static final FragmentedMp4ExtractorsFactory INSTANCE = new FragmentedMp4ExtractorsFactory();

    @Override
    public Extractor[] createExtractors() {
        return FragmentedMp4Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        // Passes this factory itself, so ExtractorUtil can reach the plain createExtractors above.
        return ExtractorUtil.createExtractors(this, uri, responseHeaders);
    }
}
