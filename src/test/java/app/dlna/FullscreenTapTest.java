package app.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.playerkit.player.playback.VideoLayerHost;
import com.bytedance.playerkit.player.playback.VideoView;
import com.bytedance.playerkit.player.source.MediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Taps over the video reach the listener only outside full screen; back leaves full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FullscreenTapTest {

    @Test
    public void tapsForwardOnlyOutsideFullScreenAndBackRestoresTheView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        VideoView videoView = new VideoView(activity);
        container.addView(videoView);

        VideoLayerHost host = new VideoLayerHost(activity);
        FullscreenLayer fullscreen = new FullscreenLayer();
        int[] taps = {0};
        SingleTapLayer tapLayer = new SingleTapLayer().setClickListener(v -> taps[0]++);
        host.addLayer(fullscreen);
        host.addLayer(tapLayer);
        host.attachToVideoView(videoView);
        videoView.setPlayScene(4);
        videoView.bindDataSource(MediaSource.createUrlSource("v1", "http://127.0.0.1/v1.mp4", null));

        View tapView = tapLayer.getView();
        tapView.performClick();
        assertEquals(1, taps[0]);

        FullscreenLayer.toggle(videoView, true);
        assertTrue(fullscreen.isFullScreen());
        assertEquals(5, videoView.getPlayScene());
        assertSame(activity.findViewById(android.R.id.content), videoView.getParent());
        tapView.performClick();
        assertEquals(1, taps[0]);

        assertTrue(host.onBackPressed());
        assertFalse(fullscreen.isFullScreen());
        assertEquals(4, videoView.getPlayScene());
        assertSame(container, videoView.getParent());
        tapView.performClick();
        assertEquals(2, taps[0]);
        assertFalse(host.onBackPressed());
    }
}
