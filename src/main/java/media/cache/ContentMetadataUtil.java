/*
 * Reads two stored values from ExoPlayer cache ContentMetadata: a redirect URI and a content
 * length.
 */
package media.cache;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

/**
 * Util methods for media {@link ContentMetadata}.
 */
public final class ContentMetadataUtil {

    @Nullable
    public static Uri getRedirectUri(ContentMetadata contentMetadata) {
        // The null default makes a missing exo_redir entry return null instead of a parsed Uri.
        String redirect = contentMetadata.get("exo_redir", (String) null);
        return redirect == null ? null : Uri.parse(redirect);
    }

    public static long getContentLength(ContentMetadata contentMetadata) {
        // Returns -1 when no exo_len value is stored.
        return contentMetadata.get("exo_len", -1L);
    }
}
