/*
 * Checks which Uri schemes HttpUriLoader and LocalUriLoader accept through handles(). Both are
 * built with null, since only handles() is called.
 */
package uri.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Which Uris the Glide loaders take. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UriLoadersTest {

    @Test
    public void httpLoaderTakesOnlyLowercaseHttpSchemes() {
        HttpUriLoader<Object> loader = new HttpUriLoader<>(null);
        assertTrue(loader.handles(Uri.parse("http://127.0.0.1/a.png")));
        assertTrue(loader.handles(Uri.parse("https://127.0.0.1/a.png")));
        // Scheme matching is case-sensitive, so upper-case HTTP is rejected.
        assertFalse(loader.handles(Uri.parse("HTTP://127.0.0.1/a.png")));
        assertFalse(loader.handles(Uri.parse("content://media/1")));
    }

    @Test
    public void localLoaderTakesFileResourceAndContentButNoSchemelessUri() {
        LocalUriLoader<Object> loader = new LocalUriLoader<>(null);
        assertTrue(loader.handles(Uri.parse("file:///sdcard/a.png")));
        assertTrue(loader.handles(Uri.parse("android.resource://com.elrelor.android/1")));
        assertTrue(loader.handles(Uri.parse("content://media/1")));
        // A bare path parses to a Uri with no scheme, which the local loader rejects.
        assertFalse(loader.handles(Uri.parse("/sdcard/a.png")));
        assertFalse(loader.handles(Uri.parse("https://127.0.0.1/a.png")));
    }
}
