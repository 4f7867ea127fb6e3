/*
 * Checks the recently played screen reached from the Mine tab, each test over its own
 * StandInServer. The first test signs in, switches to the parts tab, enters edit mode, chooses two
 * parts and deletes them. The second plays a play list, then opens the screen while it plays and
 * records any uncaught exception over three seconds of main-looper time. It then deletes the
 * play-list row and reopens the screen. pageWith finds which fragment view holds given words, so
 * taps land on the right page when two pages show the same title.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.tapText;
import static com.elrelor.android.JobSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.elrelor.android.newFramework.ui.activity.RecentlyPlayedActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Recently played, opened from the Mine tab: the signed-in user's parts, some chosen and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecentListenTest {
    /**
     * Only the server is shared; each test starts the main activity itself, since the second signs
     * in through signInNew instead.
     */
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
    public void chosenPartsAreDeletedFromRecentlyPlayed() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        // The tab and menu entry are found through string resources rather than fixed words.
        tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        await("the Mine tab", () -> withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_recent)) != null);
        tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_recent));
        RecentlyPlayedActivity page = JobSteps.openStarted(RecentlyPlayedActivity.class);
        View screen = page.getWindow().getDecorView();
        await("the programmes tab", () -> withText(screen, "A Short History of Rivers") != null);
        assertNotNull(withText(screen, "Where rivers begin"));

        tapText(screen, "单集");
        // Frames are drawn after the tab switch so the parts page is laid out before its rows are
        // looked for.
        JobSteps.frames(screen);
        await("the parts", () -> withText(screen, "The Pole Star") != null);
        assertNotNull(withText(screen, "M. Lane\t《A Short History of Rivers》"));
        tapText(screen, "编辑");
        // Edit mode shows the bottom bar; the end of the test expects it gone again after the
        // delete.
        assertEquals(View.VISIBLE, page.bottomBar.getVisibility());
        // the programmes page beside it shows its programme's last part too: the taps go to the parts' page
        View parts = pageWith(page, "The Pole Star");
        tapText(parts, "Source to Sea");
        tapText(parts, "The Pole Star");
        // After two rows are chosen, the selection label must match exactly, with its count at 2.
        assertEquals("已选2个小节", page.selectAllNum.getText().toString());
        tapText(screen, "删除");

        // Both chosen rows must vanish from the parts page, while The Delta, not chosen, stays.
        await("the chosen parts gone", () -> withText(parts, "Source to Sea") == null && withText(parts, "The Pole Star") == null);
        assertNotNull(withText(parts, "The Delta"));
        assertEquals(View.GONE, page.bottomBar.getVisibility());
        assertNull(withText(screen, "取消"));
    }

    /** The pager's page that shows the words. */
    private static View pageWith(RecentlyPlayedActivity page, String text) {
        // Fragments with a null view are skipped; the first one showing the words, in the
        // manager's order, is returned.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && withText(f.getView(), text) != null) {
                return f.getView();
            }
        }
        // A missing page fails the test here instead of passing null on to a tap.
        throw new AssertionError("no page shows " + text);
    }

    @Test
    @Config(shadows = ShadowMediaSessionService.class)
    public void aPlayListPlayedIsListedWhileItsPartPlays() throws Exception {
        // Audio decoding is set up, and the media session service shadow is configured, before the
        // app starts playing anything.
        PlaybackSteps.audioDecodes();
        Activity main = JobSteps.startToMain(server);
        JobSteps.signInNew(main, server, "13900000045");
        // Play list 801 is opened through its app link, which starts PlayTableDetailActivity.
        app.router.WebViewHelper.openNativeUrl(main, "readerapp://broadcast?broadcast_id=801");
        com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity list =
                JobSteps.openStarted(com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity.class);
        await("the play list", () -> list.detail != null);
        Thread.sleep(700);
        JobSteps.fingerTap(list.playAllButton);
        PlaybackSteps.awaitPart("Source to Sea");
        PlaybackSteps.awaitState("playing", true);
        // The list's screen is finished only once its part is playing, so playback continues
        // behind the screens that follow.
        list.finish();

        // an exception no one handles on the main thread ends the app on a device
        java.util.List<Throwable> crashes = new java.util.ArrayList<>();
        // The thread's own handler is saved so it can be put back; the lambda collects each
        // uncaught exception instead of letting it end the run.
        Thread.UncaughtExceptionHandler device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // recently played opens at its programmes while the list's part plays on
        tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        await("the Mine tab", () -> withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_recent)) != null);
        tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_recent));
        RecentlyPlayedActivity page = JobSteps.openStarted(RecentlyPlayedActivity.class);
        View screen = page.getWindow().getDecorView();
        await("the programme played", () -> withText(screen, "A Short History of Rivers") != null);
        // the player reports its progress to the rows as it plays on
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The handler is restored before the assertion; an empty list prints as [], so any crash
        // appears in the failure message.
        Thread.currentThread().setUncaughtExceptionHandler(device);
        assertEquals("crashes while the part plays", "[]", crashes.toString());
        tapText(screen, "播单");
        JobSteps.frames(screen);
        await("the play list played", () -> withText(screen, "Evening Rivers") != null);

        // 播单 cleared (its one row chosen and deleted): the programme stays under 节目
        View lists = pageWith(page, "Evening Rivers");
        // Edit mode is turned on from the screen, but the row is tapped on the play lists' own
        // page.
        tapText(screen, "编辑");
        tapText(lists, "Evening Rivers");
        tapText(screen, "删除");
        await("the play lists cleared", () -> withText(lists, "Evening Rivers") == null);
        // Finishing the screen and opening it again from the Mine tab loads it anew, so the
        // programme found afterwards shows it was kept.
        page.finish();
        tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_recent));
        RecentlyPlayedActivity again = JobSteps.openStarted(RecentlyPlayedActivity.class);
        await("the programme kept", () -> withText(again.getWindow().getDecorView(), "A Short History of Rivers") != null);
    }
}
