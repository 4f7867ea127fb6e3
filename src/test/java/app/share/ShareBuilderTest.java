/*
 * Builds a QQ link share through ShareBuilder with a Tencent instance made from a Robolectric
 * activity, then reads the Bundle that QqShare kept. It checks the request type and each filled
 * field, that the empty summary was left out entirely, and that no activity is held once the share
 * has run.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sdk.PushSdkManager;
import share.qq.QqShare;

/** A QQ link share built through ShareBuilder: the bundle it hands to QQ. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShareBuilderTest {

    /**
     * A listener whose four callbacks do nothing, since the test checks only the bundle and not
     * any answer coming back from QQ.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError error) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int code) {
        }
    };

    @Test
    public void qqLinkShareFillsTheBundle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets PushSdkManager's static Tencent instance, made with the app id "test", before the
        // share is built.
        PushSdkManager.tencent = Tencent.createInstance("test", activity);

        ShareBuilder.qq(activity, listener).linkShare()
                .setTargetUrl("https://example.org/a")
                .setTitle("title")
                .setSummary("")
                .setImageUrl("https://example.org/a.png")
                .share();

        Bundle bundle = QqShare.getBundle();
        assertEquals(1, bundle.getInt("req_type"));
        assertEquals("https://example.org/a", bundle.getString("targetUrl"));
        assertEquals("title", bundle.getString("title"));
        // Passing an empty summary leaves no summary key in the bundle at all, rather than storing
        // an empty string.
        assertFalse(bundle.containsKey("summary"));
        assertEquals("https://example.org/a.png", bundle.getString("imageUrl"));
        // After share() returns, QqShare holds no activity reference.
        assertNull(QqShare.getActivity());
    }
}
