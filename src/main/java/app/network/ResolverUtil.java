/*
 * Returns the given Uri as it is, without calling the resolver.
 */
package app.network;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

public final class ResolverUtil {
    public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri dataSpec) {
        return dataSpec;
    }
}
