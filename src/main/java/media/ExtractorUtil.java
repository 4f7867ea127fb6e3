/*
 * Creates extractors from an ExtractorsFactory. The uri and response headers passed in are
 * ignored, and the factory's no-argument createExtractors is called instead.
 */
package media;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * ExtractorsFactory 按地址与响应头创建 Extractor 的默认做法：这些工厂不区分来源，直接用无参的 createExtractors
 */
public final class ExtractorUtil {

    private ExtractorUtil() {
    }

    public static Extractor[] createExtractors(ExtractorsFactory factory, Uri uri, Map<String, List<String>> responseHeaders) {
        return factory.createExtractors();
    }
}
