/*
 * Robolectric job tests that start a fresh local StandInServer from the default seed and the app
 * to its main screen before each test, then open a lead-reading page from its home card and a
 * free-listening page by direct launch. Each test checks what the page shows, where it is laid out
 * and which URL its web view loads. The package-visible static helpers shows, pageUrl and
 * standsInWindow walk the view tree or measure on-screen bounds, and they serve as the polling
 * conditions and assertions. tearDown closes the app before it stops the server.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.databinding.IdleBookHeaderBinding;
import app.databinding.IdleTitleBinding;
import app.databinding.LanvoDorCourseHeaderBinding;

import com.elrelor.android.entity.params.AvailableParams;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.IdleBookActivity;
import com.elrelor.android.view.activity.reader.LanvoDorActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/** The lead-reading page, opened from its home card, and a free-listening page, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LeadReadAndFreeListenJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // start(0) takes any free port, and each test gets its own server instance, seeded again
        // from the same file.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    /** Whether a shown text view under the view reads the text. */
    static boolean shows(View view, String text) {
        // Only this view's own visibility flag is checked; an INVISIBLE or GONE view ends the
        // search for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // The match is on the whole text: a view reading "M. Lane, editor" does not match "M.
        // Lane".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof test sits in the loop condition, so a leaf view runs the loop zero times;
        // children are searched depth first and the first match returns true.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    static String pageUrl(Activity page) {
        // This is null until the page has inflated its web_view, so callers can poll it with
        // await; the shadow's last loaded URL is also null before any load.
        WebView web = page.findViewById(R.id.web_view);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The words shown under the screen, standing with a size inside its window. */
    static void standsInWindow(View screen, String text) {
        // The view is found by its text first, and the assertion message names the missing text.
        View words = JobSteps.withText(screen, text);
        assertTrue("shown: " + text, words != null);
        standsInWindow(screen, words);
    }

    static void standsInWindow(View screen, View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect is false when nothing is visible; equal heights mean no vertical
        // clipping, and the bottom check keeps the view above the window's lower edge. Example: a
        // 48-pixel row with only 30 pixels visible fails.
        assertTrue(view + " inside the window", view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.height() == view.getHeight() && shown.bottom <= screen.getHeight());
    }

    /** A finger drags the feed to the lead-reading card and taps its title; the page once it shows its speaker. */
    private LanvoDorActivity openLeadReading() throws Exception {
        RecyclerView feed = StartApp.waitForFeed(main);
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        int card = 0;
        // The card is found by its type rather than a fixed position, scanning from the top of the
        // adapter.
        while (card < adapter.getItemCount() && adapter.getItem(card).getType() != HomePageBean.Type.TypeCardLeadRead) {
            card++;
        }
        JobSteps.tapText(JobSteps.shownRow(feed, card), "Why Rivers Bend");
        LanvoDorActivity page = JobSteps.openStarted(LanvoDorActivity.class);
        // The author's name being visible is taken as the sign that the reading has loaded.
        JobSteps.await("the lead reading", () -> shows(page.getWindow().getDecorView(), "M. Lane"));
        return page;
    }

    @Test
    public void leadReadingsAudioGuidePlaysFromItsPlayControl() throws Exception {
        // Called before sign-in and before the page opens, ahead of any playback the tap starts.
        PlaybackSteps.audioDecodes();
        JobSteps.signIn(main);
        LanvoDorActivity page = openLeadReading();
        LanvoDorCourseHeaderBinding header = LibraryArticleJobTest.binding(page.getWindow().getDecorView(), LanvoDorCourseHeaderBinding.class);
        // The play tap is made only once the music service is connected.
        JobSteps.await("the music service", () -> MusicManager.getInstance().isConnected());
        // a finger taps the play control beside the guide's length; the app prints a failed decryption's trace
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.err is swapped for a buffer only around the tap and the wait; finally restores it
        // even when the wait fails, so later output is not captured.
        PrintStream err = System.err;
        System.setErr(new PrintStream(printed, true));
        try {
            JobSteps.fingerTap(header.playStateView);
            PlaybackSteps.awaitState("the guide playing", true);
        } finally {
            System.setErr(err);
        }
        // The stream auto-flushes, so the buffer already holds everything printed; the full
        // capture goes into the failure message.
        assertFalse("the guide's play_url decrypts: " + printed, printed.toString().contains("bad base-64"));
        // The playing article must be reading 901, the same id as the card's page URL below.
        assertEquals("901", PlaybackSteps.service().getCurrentArticleBean().getReadId());
    }

    @Test
    public void leadReadingOpensFromItsHomeCardWithItsTitleGuideAndText() throws Exception {
        LanvoDorActivity page = openLeadReading();
        View screen = page.getWindow().getDecorView();

        standsInWindow(screen, "Why Rivers Bend");
        standsInWindow(screen, "M. Lane");
        standsInWindow(screen, "2026.12.02");
        // the text page below the header has room on the window
        View text = page.findViewById(R.id.ll_pager);
        // at[1] is the text page's top in window coordinates; at least a third of the window must
        // lie below it. Example: in a 1920-pixel window the top must be at 1280 or higher.
        int[] at = new int[2];
        text.getLocationInWindow(at);
        assertTrue("the text page has room", text.isShown() && screen.getHeight() - at[1] >= screen.getHeight() / 3);
        JobSteps.await("the text page", () -> pageUrl(page) != null);
        // startsWith lets a query string follow the page path.
        assertTrue(pageUrl(page), pageUrl(page).startsWith("http://127.0.0.1/lead-read/901.html"));
    }

    @Test
    public void freeListeningPageShowsTheTalk() throws Exception {
        // no link or list of the seed leads to a free talk
        IdleBookActivity.launch(main, new AvailableParams().setId("801"), null);
        // The launch is direct, so the page is taken from the started activity rather than from a
        // tap.
        IdleBookActivity page = JobSteps.openStarted(IdleBookActivity.class);
        View screen = page.getWindow().getDecorView();

        JobSteps.await("the free talk", () -> shows(screen, "Rivers at Dawn"));
        assertTrue(shows(screen, "M. Lane"));
        assertTrue(shows(screen, "A short free talk about morning rivers."));
        JobSteps.await("the text page", () -> pageUrl(page) != null);
        assertTrue(pageUrl(page), pageUrl(page).startsWith("http://127.0.0.1/available/801.html"));
        // the title bar's back and comment count stand clear of the header; a finger on back closes the page
        IdleTitleBinding bar = LibraryArticleJobTest.binding(screen, IdleTitleBinding.class);
        standsInWindow(screen, bar.title);
        int[] barAt = new int[2];
        int[] headerAt = new int[2];
        bar.getRoot().getLocationInWindow(barAt);
        LibraryArticleJobTest.binding(screen, IdleBookHeaderBinding.class).getRoot().getLocationInWindow(headerAt);
        // The header's top must be at or below the bar's bottom edge, which is the bar's top plus
        // its height.
        assertTrue("the talk's header is drawn below the title bar, not over back and the comment count",
                headerAt[1] >= barAt[1] + bar.getRoot().getHeight());
        // The debounce window is waited out first, so the back tap is not dropped as too close to
        // an earlier tap.
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.fingerTap(bar.icon);
        assertTrue("back closes the page", page.isFinishing());
        // the header's playing indicator is an animation the page can start and stop
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Any captured log message holding ClassCastException fails the test, with that
            // message as the failure text.
            assertFalse(item.msg, item.msg.contains("ClassCastException"));
        }
    }
}
