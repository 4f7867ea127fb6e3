/*
 * ExoPlayer extractor factory that offers only MP3 extraction, shared through a single instance.
 * The no-argument form returns the MP3 extractor factory's own extractors. The form that takes a
 * URI and response headers passes this factory to ExtractorUtil instead.
 */
package media.extractor2;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;

import java.util.Map;

import media.ExtractorUtil;

public final class Mp3ExtractorsFactory implements ExtractorsFactory {
    public static final Mp3ExtractorsFactory INSTANCE = new Mp3ExtractorsFactory();

    @Override
    public final Extractor[] createExtractors() {
        return Mp3Extractor.FACTORY.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorUtil.createExtractors(this, uri, map);
    }
}
