/*
 * Tests WebViewHelper.buildSignedUrl. Signed out, it keeps the page's own query and adds device,
 * zoom and time-stamp parameters. Signed in, it also adds the token and user id in URL-safe
 * Base64, unless the URL already carries base64_token. The session is logged out after each test.
 */
package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.util.Base64;

import app.user.UserSession;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(sdk = 35)
public class WebViewHelperTest {

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
    }

    private static String urlSafe(String s) {
        // Produces the form the URL is expected to carry: URL-safe alphabet with no line breaks,
        // so each value stays a single query parameter.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    @Test
    public void signedOutPageUrlKeepsItsQueryAndGetsDeviceZoomAndStamp() {
        Uri uri = Uri.parse(WebViewHelper.buildSignedUrl("https://h5.example/page?id=7"));

        assertEquals("7", uri.getQueryParameter("id"));
        assertEquals("android", uri.getQueryParameter("user-device"));
        assertEquals("small", uri.getQueryParameter("zoom"));
        assertNotNull(uri.getQueryParameter("t_stamp"));
        assertNull(uri.getQueryParameter("base64_token"));
        // In this setup zoom=small on the URL agrees with getZoomParam returning ZOOM_SMALL_PARAM.
        assertEquals(WebViewHelper.ZOOM_SMALL_PARAM, WebViewHelper.getZoomParam());
    }

    @Test
    public void signedInPageUrlCarriesTokenAndUidUnlessTheUrlHasAToken() {
        UserSession.getInstance().apiToken.set("tok-1");
        UserSession.getInstance().userId.set("42");
        UserSession.getInstance().loggedIn.set(true);

        Uri uri = Uri.parse(WebViewHelper.buildSignedUrl("https://h5.example/page"));
        assertEquals(urlSafe("tok-1"), uri.getQueryParameter("base64_token"));
        assertEquals(urlSafe("42"), uri.getQueryParameter("uid"));

        // When a URL already has base64_token, the given value is kept and no uid is added either.
        Uri kept = Uri.parse(WebViewHelper.buildSignedUrl("https://h5.example/page?base64_token=given"));
        assertEquals("given", kept.getQueryParameter("base64_token"));
        assertNull(kept.getQueryParameter("uid"));
    }
}
