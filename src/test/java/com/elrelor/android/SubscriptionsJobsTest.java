/*
 * Checks the subscriptions tab of a signed-in user: rows shown, paging, list-change notices, the
 * paid filter and row layout. setUp runs before every test and leaves `feed` pointing at a
 * fragment whose first page of ten rows has loaded. Each test then drives that same fragment
 * through JobSteps taps and waits. assertShows checks text the way a reader would see it: whole on
 * the window, not just present in the view tree.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.SubscribeFragment2;

import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The subscriptions feed on the main screen's third tab, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionsJobsTest {
    private StandInServer server;
    /**
     * This field is set inside setUp's await lambda, because the fragment exists only after the
     * tab tap has been handled.
     */
    private SubscribeFragment2 feed;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        FragmentActivity main = (FragmentActivity) JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_sub));
        // The wait needs both the fragment and its adapter, since `feed.adapter` is read by the
        // next wait and by every test.
        JobSteps.await("subscriptions tab", () -> (feed = find(main.getSupportFragmentManager())) != null
                && feed.adapter != null);
        JobSteps.await("first page", () -> feed.adapter.getItems().size() == 10);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    /**
     * Searches depth-first, returning the first SubscribeFragment2 at any nesting level, or null
     * when none is attached yet.
     */
    private static SubscribeFragment2 find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SubscribeFragment2) {
                return (SubscribeFragment2) f;
            }
            // Descends only into added fragments, because getChildFragmentManager throws on a
            // fragment that has no host.
            SubscribeFragment2 inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The words show whole on the window under root, with a size, as a user reads them. */
    private static void assertShows(View root, String text) {
        View words = JobSteps.withText(root, text);
        assertNotNull("shown: " + text, words);
        Rect place = new Rect();
        // getGlobalVisibleRect is false when the view is fully hidden. Equal width and height rule
        // out partial clipping: a row cut off by the bottom edge yields a shorter rect and fails.
        assertTrue("whole on the window: " + text, words.getGlobalVisibleRect(place)
                && place.width() == words.getWidth() && place.height() == words.getHeight());
    }

    @Test
    public void signedInUserSeesTheirSubscriptions() throws Exception {
        View row = JobSteps.shownRow(feed.recyclerView, 0);
        assertShows(row, "A Short History of Rivers");
        assertShows(row, "Source to Sea");
    }

    @Test
    public void appendedRowsAreReportedAsInsertedAfterTheShownOnes() {
        List<String> told = new ArrayList<>();
        // The observer is registered before the append, so the only insert it records is the one
        // this test triggers.
        feed.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add(start + "+" + count);
            }
        });
        feed.adapter.append(new ArrayList<>(feed.adapter.getItems().subList(0, 2)));
        // With ten rows loaded, appending two must be reported as an insert starting at position
        // 10, count 2. A full data-set-changed notice would record nothing and fail.
        assertEquals(Arrays.asList("10+2"), told);
    }

    @Test
    public void loadMoreAppendsTheLastPageAndThenStops() throws Exception {
        JobSteps.pullUp(feed.recyclerView);
        // Pulling up loads page 2, which brings the total to twelve rows; row index 11 is the last
        // of them.
        JobSteps.await("second page", () -> feed.adapter.getItems().size() == 12);
        View last = JobSteps.shownRow(feed.recyclerView, 11);
        assertShows(last, "Quiet Harbours");
        // the list ends above the main screen's mini player, so its last row is not under 播放
        View player = feed.getActivity().findViewById(R.id.main_player_bg);
        int[] rowAt = new int[2];
        int[] playerAt = new int[2];
        last.getLocationInWindow(rowAt);
        player.getLocationInWindow(playerAt);
        // Index 1 of each array is the window y of the view's top. For example, a row at 1500 with
        // height 200 passes against a player top of 1700.
        assertTrue("the last row stands above the mini player", rowAt[1] + last.getHeight() <= playerAt[1]);
        assertEquals(2, feed.page);
        JobSteps.pullUp(feed.recyclerView);
        // Idling a second of main-looper time lets any further load finish, so an unchanged page
        // and row count show that nothing was requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no page after the last", 2, feed.page);
        assertEquals(12, feed.adapter.getItems().size());
    }

    @Test
    public void thePaidFilterLeavesOnlyWhatTheUserBought() throws Exception {
        // The filter toggles: this first tap narrows the list to two rows, and the second tap
        // below restores all ten.
        JobSteps.tapText(feed.getView(), "付费内容");
        JobSteps.await("the paid list", () -> feed.adapter.getItems().size() == 2);
        assertShows(JobSteps.shownRow(feed.recyclerView, 0), "A Short History of Rivers");

        JobSteps.tapText(feed.getView(), "付费内容");
        JobSteps.await("the whole list again", () -> feed.adapter.getItems().size() == 10);
        assertShows(JobSteps.shownRow(feed.recyclerView, 0), "A Short History of Rivers");
    }

    @Test
    public void thePaidFilterUnderRecentlyUpdatedListsWhatTheUserBoughtNotAFreeCourse() throws Exception {
        FragmentActivity main = feed.getActivity();
        // Subscribing to a free course from home adds a third course to the recently-updated list.
        // The paid filter must still leave only the two bought courses.
        ClassBookActivity course = CourseSteps.openFromHome(main, "New courses", "Stars for Beginners");
        JobSteps.tapText(course.contentViewModel.getStretchContainer(), "加入订阅");
        JobSteps.await("订阅成功", () -> ShadowToast.showedToast("订阅成功"));
        course.finish();

        // After the course screen closes, tapping the tab again brings the subscriptions fragment
        // back into view before the filters are used.
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_sub));
        JobSteps.tapText(feed.getView(), "最近更新");
        JobSteps.await("the three courses with parts", () -> feed.adapter.getItems().size() == 3);
        JobSteps.tapText(feed.getView(), "付费内容");
        JobSteps.await("the two bought", () -> feed.adapter.getItems().size() == 2);
        View row = JobSteps.shownRow(feed.recyclerView, 0);
        assertShows(row, "A Short History of Rivers");
        // the title stands clear of the cover with its play icon, room between them
        int[] cover = new int[2];
        int[] title = new int[2];
        row.findViewById(R.id.iv_cover).getLocationInWindow(cover);
        JobSteps.withText(row, "A Short History of Rivers").getLocationInWindow(title);
        // The title's left x must lie past the cover's right edge. For example, a cover at x 32
        // with width 200 needs the title at x 233 or more.
        assertTrue("the title clear of the cover's icon", title[0] > cover[0] + row.findViewById(R.id.iv_cover).getWidth());
        assertShows(JobSteps.shownRow(feed.recyclerView, 1), "Reading Poetry Aloud");
    }
}
