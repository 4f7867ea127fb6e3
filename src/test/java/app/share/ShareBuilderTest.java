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

import java.util.ArrayList;
import java.util.List;

import sdk.PushSdkManager;
import share.qq.QqShare;

/** A QQ link share built through ShareBuilder and sent to the QQ stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShareBuilderTest {

    private final List<String> results = new ArrayList<>();

    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            results.add("complete");
        }

        @Override
        public void onError(UiError error) {
            results.add("error");
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }

        @Override
        public void onWarning(int code) {
        }
    };

    @Test
    public void qqLinkShareFillsTheBundleAndReportsThroughTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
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
        assertFalse(bundle.containsKey("summary"));
        assertEquals("https://example.org/a.png", bundle.getString("imageUrl"));
        // QQ is not installed on the test device, so the listener hears an error.
        assertEquals(1, results.size());
        assertEquals("error", results.get(0));
        assertNull(QqShare.getActivity());
    }
}
