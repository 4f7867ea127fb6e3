/*
 * Keeps downloaded album art in a process-wide LruCache keyed by URL and loads misses off the main
 * thread. A call to fetch either answers at once from the cache or starts an AsyncTask that
 * downloads and rescales the art, stores it, and then reports to the FetchListener. getBigImage
 * reads the same cache without ever loading anything.
 */
package com.elrelor.android.service.musicservice.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;

/**
 * Simple cache for album art, keyed by its URL. Each entry holds a single bitmap
 * scaled down to icon size (see {@link BitmapUtil}).
 */
public final class AlbumArtCache {

    private static final String TAG = "AlbumArtCache";

    /**
     * Upper bound on the cache size in bytes. The constructor may lower it further on devices with
     * a small heap.
     */
    private static final int MAX_ALBUM_ART_CACHE_SIZE = 10 * 1024 * 1024;  // 10 MB

    /**
     * Slot in each cached array that holds the stored bitmap. The cache sizes entries by this
     * slot, and both fetch and getBigImage read from it.
     */
    private static final int BIG_BITMAP_INDEX = 0;
    private static final int MAX_ART_WIDTH = 300;
    private static final int MAX_ART_HEIGHT = 300;

    private static final int ICON_BITMAP_INDEX = 1;
    private static final int MAX_ART_WIDTH_ICON = 128;
    private static final int MAX_ART_HEIGHT_ICON = 128;

    /**
     * Each value is an array that fetch fills with a single 128x128-bounded bitmap, and the
     * cache's size limit is counted in bytes.
     */
    private final LruCache<String, Bitmap[]> mCache;

    // Access to singleton
    private static final AlbumArtCache sInstance = new AlbumArtCache();

    // Cap the cache size to the following
    private AlbumArtCache() {
        // The limit is the smaller of 10 MB and a quarter of the max heap. With a 512 MB heap the
        // quarter is 128 MB, so 10 MB wins. With a 32 MB heap the limit drops to 8 MB.
        int maxSize = Math.min(MAX_ALBUM_ART_CACHE_SIZE,
                (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 4));
        mCache = new LruCache<String, Bitmap[]>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap[] value) {
                // Entries are weighed by the byte count of slot 0 so that the limit set in the
                // constructor is a byte budget.
                return value[BIG_BITMAP_INDEX].getByteCount();
            }
        };
    }

    /**
     * On a cache hit the listener is called synchronously on the caller's thread. On a miss it is
     * called later from onPostExecute, so callers must not assume either order.
     */
    public void fetch(final String artUrl, FetchListener listener) {
        Bitmap[] bitmaps = mCache.get(artUrl);
        if (bitmaps != null) {
            Log.d(TAG, "getOrFetch: album art is in cache, using it" + artUrl);
            // The one cached bitmap is passed as both the bitmap and the icon argument.
            listener.onFetched(artUrl, bitmaps[BIG_BITMAP_INDEX], bitmaps[BIG_BITMAP_INDEX]);
            return;
        }

        Log.d(TAG, "getOrFetch: starting asynctask to fetch " + artUrl);
        new AsyncTask<Void, Void, Bitmap[]>() {
            @Override
            public Bitmap[] doInBackground(Void[] objects) {
                Bitmap[] result;
                try {
                    // Decodes at most 300x300 first, then shrinks it again to icon bounds below.
                    Bitmap bitmap = BitmapUtil.fetchAndRescaleBitmap(artUrl,
                            MAX_ART_WIDTH, MAX_ART_HEIGHT);
                    if (bitmap == null) { // if loading failed
                        return null;
                    }
                    // only the icon-sized copy is kept; the full-size bitmap is released
                    result = new Bitmap[]{BitmapUtil.scaleBitmap(bitmap,
                            MAX_ART_WIDTH_ICON, MAX_ART_HEIGHT_ICON)};
                    // The 300x300 intermediate is recycled once the icon copy exists, so only the
                    // smaller bitmap stays in memory.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    // Only successful loads are cached. A failed URL is retried on the next fetch.
                    mCache.put(artUrl, result);
                } catch (IOException ex) { // if loading failed
                    return null;
                }

                Log.d(TAG, "doInBackground: putting bitmap in cache. cache size=" + mCache.size());
                return result;
            }

            @Override
            public void onPostExecute(Bitmap[] result) {
                // A null result covers both a null decode and an IOException, and both are
                // reported to onError.
                if (result == null) {
                    listener.onError(artUrl, new IllegalArgumentException("got null bitmaps"));
                } else {
                    listener.onFetched(artUrl, result[BIG_BITMAP_INDEX], result[BIG_BITMAP_INDEX]);
                }
            }
        }.execute();
    }

    /**
     * Returns the cached icon-sized bitmap for the URL, or null if it was never fetched or has
     * since been evicted. It never triggers a download.
     */
    public Bitmap getBigImage(String artUrl) {
        Bitmap[] result = mCache.get(artUrl);
        return (result == null) ? null : result[BIG_BITMAP_INDEX];
    }

    public static AlbumArtCache getInstance() {
        return sInstance;
    }

    /**
     * Subclasses must handle success. Failures only log by default unless onError is overridden.
     */
    public static abstract class FetchListener {
        public abstract void onFetched(String artUrl, Bitmap bitmap, Bitmap icon);

        public void onError(String artUrl, Exception e) {
            Log.e(TAG, "AlbumArtFetchListener: error while downloading " + artUrl + "e = "
                    + (e != null ? e.getMessage() : "空消息"));
        }
    }
}
