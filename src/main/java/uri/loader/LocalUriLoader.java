/*
 * Lets Glide load file, android.resource and content Uris through a ContentResolver.
 * LocalUriLoader accepts those schemes and builds a fetcher per request through a
 * DataFetcherFactory. Each of the three nested factories is both the Glide loader factory and that
 * fetcher factory, so build passes the factory itself into the new loader. The data type, whether
 * stream, parcel file descriptor or asset file descriptor, is fixed by which factory is
 * registered, and each holds only the ContentResolver its fetchers use.
 */
package uri.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;

import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * {@link ModelLoader} for local {@link android.net.Uri Uris}.
 */
public class LocalUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Accepted schemes are the ContentResolver constants for file, android.resource and content.
     */
    public static final Set<String> LOCAL_SCHEMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE,
                    ContentResolver.SCHEME_CONTENT)));
    /**
     * Decides which fetcher, and so which data type, each request gets.
     */
    public final DataFetcherFactory<Data> fetcherFactory;

    public LocalUriLoader(DataFetcherFactory<Data> factory) {
        fetcherFactory = factory;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        // The cache key is the Uri itself, so requests for an equal Uri share a key whatever the
        // size. Width, height and options are not used.
        return new LoadData<>(new ObjectKey(model), fetcherFactory.buildFetcher(model));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // Uris with a null scheme are rejected because the set never contains null.
        return LOCAL_SCHEMES.contains(model.getScheme());
    }

    /**
     * Factory for producing {@link java.io.InputStream InputStreams} from {@link android.net.Uri
     * Uris}.
     */
    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            DataFetcherFactory<InputStream> {
        /**
         * Resolver handed to every stream fetcher this factory creates.
         */
        public final ContentResolver contentResolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        /**
         * The registry argument is ignored. The loader calls back into this same object for
         * fetchers.
         */
        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new LocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * A new fetcher is created for each load. Opening the Uri happens inside the fetcher, not
         * here.
         */
        @Override
        public com.bumptech.glide.load.data.DataFetcher<InputStream> buildFetcher(Uri filePath) {
            return new StreamLocalUriFetcher(contentResolver, filePath);
        }
    }

    /**
     * Factory for producing {@link ParcelFileDescriptor ParcelFileDescriptors} from {@link
     * android.net.Uri Uris}.
     */
    public static class ParcelFileDescriptorFactory implements
            ModelLoaderFactory<Uri, ParcelFileDescriptor>, DataFetcherFactory<ParcelFileDescriptor> {
        /**
         * Resolver each descriptor fetcher uses to open the Uri.
         */
        public final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        /**
         * Returns a loader that calls this factory for each fetcher. No other registered loaders
         * are consulted.
         */
        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * Builds a fetcher that yields a ParcelFileDescriptor for the given Uri.
         */
        @Override
        public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> buildFetcher(Uri filePath) {
            return new FileDescriptorLocalUriFetcher(contentResolver, filePath);
        }
    }

    /**
     * Factory for producing {@link AssetFileDescriptor AssetFileDescriptors} from {@link
     * Uri Uris}.
     */
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>,
            DataFetcherFactory<AssetFileDescriptor> {
        /**
         * Resolver shared by every asset descriptor fetcher from this factory.
         */
        public final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        /**
         * Builds a loader backed by this factory's fetchers, ignoring the passed registry.
         */
        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new LocalUriLoader<>(this);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

        /**
         * Builds a fetcher that yields an AssetFileDescriptor for the given Uri.
         */
        @Override
        public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> buildFetcher(Uri model) {
            return new AssetFileDescriptorLocalUriFetcher(contentResolver, model);
        }
    }

    /**
     * Hook that lets one loader class produce different data types. Each nested factory implements
     * it, and the loader calls it once per buildLoadData.
     */
    public interface DataFetcherFactory<Data> {
        com.bumptech.glide.load.data.DataFetcher<Data> buildFetcher(Uri model);
    }
}
