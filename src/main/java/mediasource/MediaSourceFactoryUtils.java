/*
 * Offers two deprecated adapters over an ExoPlayer MediaSourceFactory: one hands the factory back
 * unchanged, and one builds a media source from a bare Uri.
 */
package mediasource;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;

import java.util.List;

public final class MediaSourceFactoryUtils {

    @Deprecated
    public static MediaSourceFactory setStreamKeys(MediaSourceFactory mediaSourceFactory, @Nullable List streamKeys) {
        return mediaSourceFactory;
    }

    @Deprecated
    public static MediaSource createMediaSource(MediaSourceFactory mediaSourceFactory, Uri uri) {
        // Wraps the Uri in a MediaItem because the factory's createMediaSource takes a MediaItem.
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
    }

}
