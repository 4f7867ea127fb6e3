/*
 * Drives a library's details page through three previews in turn. A tap on the header pager's
 * picture starts PreviewMediaActivity and the test waits for its bitmap. A swipe then turns the
 * pager to its next page, whose video row opens the same activity with index 1. Last, a tap on the
 * home tab's PDF row starts PDFViewActivity. setUp builds a StandInServer and opens the library
 * page for each test, and tearDown closes the app before stopping that server.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.lib.holder.LibraryVideoViewHolder;
import app.library.fragment.LibHomeFragment;

import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.activity.PDFViewActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.PreviewMediaActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A library's image, video and PDF previews, opened by taps on the library's page (opened from home's digital library card). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PreviewsJobTest {
    /**
     * Built from the DEFAULT_SEED path in setUp and stopped in tearDown.
     */
    private StandInServer server;
    private LibraryDetailsActivity library;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        // openLibrary works from the main activity that startToMain returns; the library page it
        // gives is where every step of the test starts.
        library = LibraryArticleJobTest.openLibrary(JobSteps.startToMain(server));
    }

    @After
    public void tearDown() {
        // Teardown runs in reverse of setUp: the app, started second, is closed before the server.
        JobSteps.closeApp();
        server.stop();
    }

    /** A finger swipes the pager from right to left across its middle, as a user turns to the next page. */
    private static void swipeLeft(View pager) {
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        // The gesture is worked out in window coordinates; y is the pager's vertical middle.
        float y = at[1] + pager.getHeight() / 2f;
        // For a pager 1000 wide at x 0, the finger goes from 800 to 200.
        float from = at[0] + pager.getWidth() * 0.8f;
        float to = at[0] + pager.getWidth() * 0.2f;
        // Events go to the root view, so they pass through the normal dispatch down to the pager
        // as a real touch would.
        View window = pager.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 20 ms apart each carry the finger a tenth of the way, so the pager sees a
        // steady drag; from 800 to 200, step 3 is at 620.
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, from + (to - from) * step / 10f, y, 0));
        }
        // The lift comes at 220 ms, 20 ms after the last move at 200 ms.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, to, y, 0));
        // Idling the main looper runs what the gesture posted before the caller reads the current
        // item.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageVideoAndPdfPreviewsOpen() throws Exception {
        ViewPager2 media = library.findViewById(R.id.head_pager);
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; the test finds
        // the current page's row there.
        RecyclerView pages = (RecyclerView) media.getChildAt(0);
        JobSteps.await("the library's media", () -> media.findViewById(R.id.img) != null);
        JobSteps.fingerTap(media.findViewById(R.id.img));
        PreviewMediaActivity image = JobSteps.openStarted(PreviewMediaActivity.class);
        JobSteps.await("the picture", () -> image.findViewById(R.id.photo_view) != null);
        // the library's picture, fetched from the stand-in, takes the place of the grey placeholder
        android.widget.ImageView photo = image.findViewById(R.id.photo_view);
        JobSteps.await("the picture loaded", () -> photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // Finishing the preview brings the library page back in front for the swipe.
        image.finish();

        // The next page must be exactly one more than this, so a swipe that skips a page or fails
        // does not pass the wait.
        int first = media.getCurrentItem();
        swipeLeft(media);
        JobSteps.await("the next page", () -> media.getCurrentItem() == first + 1);
        JobSteps.frames(library.getWindow().getDecorView());
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        View video = JobSteps.shownRow(pages, media.getCurrentItem());
        // The second page must be bound by a LibraryVideoViewHolder, so the tap below lands on a
        // video row.
        assertTrue(pages.getChildViewHolder(video) instanceof LibraryVideoViewHolder);
        JobSteps.fingerTap(video);
        PreviewMediaActivity film = JobSteps.openStarted(PreviewMediaActivity.class);
        // The video preview must carry index 1; a missing extra reads as 0 and fails.
        assertEquals(1, film.getIntent().getIntExtra("index", 0));
        JobSteps.await("the video", () -> film.findViewById(R.id.videoViewContainer) != null);
        film.finish();

        // The first cached fragment is the home tab; its list must hold 4 items before the PDF row
        // is looked for.
        LibHomeFragment tab = (LibHomeFragment) library.pagesAdapter.getCachedFragment(0);
        JobSteps.await("the home tab", () -> tab.recyclerView.getAdapter() != null && tab.recyclerView.getAdapter().getItemCount() == 4);
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.await("the PDF's row", () -> JobSteps.withText(tab.recyclerView, "查看PDF") != null);
        // a finger drags the page up by its header, from the words under the title bar
        PlaybackSteps.drag(library.findViewById(R.id.tv_lib_desc), library.findViewById(R.id.fl_header).getHeight() - 20);
        JobSteps.tapText(tab.recyclerView, "查看PDF");
        PDFViewActivity pdf = JobSteps.openStarted(PDFViewActivity.class);
        // the stand-in's PDF goes to the viewer's load(); pdfium is native code and draws nothing on the JVM
        JobSteps.await("the PDF", () -> pdf.loadSubscription != null && pdf.loadSubscription.isUnsubscribed());
        // Once load has finished, the state layout must be showing its content state.
        assertEquals(MyStateLayout.STATE_CONTENT, pdf.stateLayout.getState());
    }
}
