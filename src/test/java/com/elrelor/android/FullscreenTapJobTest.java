package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dlna.CoverControlLayer;
import app.dlna.FullscreenLayer;
import app.lib.holder.LibraryVideoViewHolder;
import app.router.WebViewHelper;

import com.bytedance.playerkit.player.playback.VideoView;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.view.activity.PreviewMediaActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StandInServer;

/** A library's video: a tap on it opens its preview, but not once its control bar has made it full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FullscreenTapJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void aTapOpensThePreviewOnlyOutsideFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = JobSteps.startToMain(server);
        WebViewHelper.openNativeUrl(main, "readerapp://library?library_id=602");
        LibraryDetailsActivity library = JobSteps.openStarted(LibraryDetailsActivity.class);
        ViewPager2 media = library.findViewById(R.id.head_pager);
        JobSteps.await("the library's media", () -> media.findViewById(R.id.img) != null);
        // the device decodes the stand-in's video file
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each media source reports 60000 ms of length and no preparation delay; the provider is
        // set before the swipe brings the video page into view.
        swipeLeft(media);
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child. The holder at the
        // current item is the page the swipe landed on, and the cast holds only if that page is a
        // video.
        LibraryVideoViewHolder holder = (LibraryVideoViewHolder)
                ((RecyclerView) media.getChildAt(0)).findViewHolderForAdapterPosition(media.getCurrentItem());
        VideoView video = holder.getVideoView();
        JobSteps.await("the video playing", () -> video.player() != null && video.player().isPlaying());

        JobSteps.fingerTap(video);
        // getNextStartedActivity takes the intent off Robolectric's queue, so this one is consumed
        // and the null check at the end sees only what later taps start.
        assertEquals(PreviewMediaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A tap on iv_play brings up the cover control layer, which the next step waits for before
        // reading its view.
        JobSteps.fingerTap(library.findViewById(R.id.iv_play));
        CoverControlLayer controls = video.layerHost().findLayer(CoverControlLayer.class);
        JobSteps.await("the control bar", controls::isShowing);
        ViewGroup bar = controls.getView();
        // The bar's last child is the full-screen button. The two assertions after it check that
        // the layer reports full screen and that the video view now sits directly under the
        // activity's content frame.
        JobSteps.fingerTap(bar.getChildAt(bar.getChildCount() - 1));
        assertTrue(video.layerHost().findLayer(FullscreenLayer.class).isFullScreen());
        assertSame(library.findViewById(android.R.id.content), video.getParent());

        // Playback is started again and awaited, so the final tap is made on a playing video and a
        // pause caused by it would fail the next assertion.
        JobSteps.fingerTap(controls.playButton);
        JobSteps.await("the video playing", () -> video.player().isPlaying());
        JobSteps.fingerTap(video);
        assertTrue(video.player().isPlaying());
        // The preview intent was already consumed above, so null here means the full-screen tap
        // started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A finger drags across the view from right to left, as to the next page. */
    private static void swipeLeft(View view) {
        // Worked example: a view at window x 0 with width 1000 and height 400 drags at y 200 from
        // x 900 to x 100, in ten moves of 80 each, so the fifth move is at x 500.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f;
        float from = at[0] + view.getWidth() * 0.9f;
        float to = at[0] + view.getWidth() * 0.1f;
        View window = view.getRootView();
        // Every event shares the down time t. Each move and the up take the current uptime, which
        // grows by 20 ms per looper idle, so the gesture lasts 200 ms.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            window.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        // A second of idle lets the pager settle on the next page before the caller reads its
        // current item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
