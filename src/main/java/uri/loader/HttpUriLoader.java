/*
 * Lets Glide load images from HTTP and HTTPS Uris by turning each Uri into a GlideUrl. The actual
 * fetch goes to a delegate loader for GlideUrl. The nested Factory builds that delegate from
 * Glide's registry, so networking, caching keys and data type all come from whichever loader is
 * registered for that pair.
 */
package uri.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link ModelLoader ModelLoaders} for {@link Uri Uris} that represent HTTP or HTTPS
 * images.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Only these two lowercase scheme strings are accepted by handles.
     */
    public static final Set<String> HTTP_SCHEMES =
            Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));

    /**
     * Receives every request after conversion and produces the real load data.
     */
    public final ModelLoader<GlideUrl, Data> dataLoader;
    public HttpUriLoader(ModelLoader<GlideUrl, Data> dataLoader) {
        this.dataLoader = dataLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // The whole Uri string, query included, becomes the GlideUrl. Width, height and options
        // pass through unchanged.
        GlideUrl requestOptions = new GlideUrl(model.toString());
        return dataLoader.buildLoadData(requestOptions, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // A Uri with no scheme returns null here, and HashSet.contains(null) is false, so such
        // Uris are not handled.
        return HTTP_SCHEMES.contains(model.getScheme());
    }

    /**
     * Builds loaders that yield InputStreams. It keeps no state of its own, so teardown has
     * nothing to release.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        public Factory() { }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            // The delegate is whichever GlideUrl-to-InputStream loader the passed factories
            // build.
            return new HttpUriLoader<>(factories.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
