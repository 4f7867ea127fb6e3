/*
 * Drives the course page's title bar in Robolectric as a user would. Each test starts a
 * StandInServer from the default seed, signs in, and opens "A Short History of Rivers" from the
 * home feed's "Picked for you" card through CourseSteps.openFromHome. One test taps 收藏 and expects
 * 取消收藏 and a selected bookmark. Another taps the share icon, waits for a BookShareDialog and drags
 * its sheet until the channel grid shows whole. The third checks the spacing of the bar's shown
 * views from left to right.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.dialog.BookShareDialog;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The course page's title bar: collect and share, by a tap on their icons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseTitleBarJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and startToMain(server) starts the app against it, so
        // tests share no server state.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    /** The course page's title bar, the course opened from home's card by a finger. */
    private ViewGroup openCourseTitleBar() throws Exception {
        // The module name and title come from the default seed; if either is missing,
        // openFromHome's own assertions fail before any bar check.
        ClassBookActivity page = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        // The top container holds image_four, the bookmark, and image_five, the share icon, which
        // the tests look up by id.
        return page.contentViewModel.getTopContainer();
    }

    @Test
    public void theWordCollectOnTheBarCollectsTheCourse() throws Exception {
        ViewGroup bar = openCourseTitleBar();
        JobSteps.await("收藏 in the bar", () -> JobSteps.withText(bar, "\u6536\u85CF") != null);

        JobSteps.tapText(bar, "\u6536\u85CF");
        // Success is seen in two places: the words under the bar become 取消收藏 and the bookmark view
        // image_four turns selected.
        JobSteps.await("the bar offers 取消收藏", () -> JobSteps.withText(bar, "\u53D6\u6D88\u6536\u85CF") != null);
        assertTrue("the bookmark shows it collected", bar.findViewById(R.id.image_four).isSelected());
    }

    @Test
    public void theShareIconOpensTheShareDialogWithItsChannels() throws Exception {
        ViewGroup bar = openCourseTitleBar();
        JobSteps.fingerTap(bar.findViewById(R.id.image_five));
        // Both conditions must hold: the latest dialog must be a BookShareDialog and must still be
        // showing. An earlier or dismissed dialog fails the wait.
        JobSteps.await("share dialog", () -> ShadowDialog.getLatestDialog() instanceof BookShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The channels count as bound once the share_wechat text appears, so findGrid can then
        // find a list with rows.
        JobSteps.await("the channels shown", () -> JobSteps.withText(window, main.getString(R.string.share_wechat)) != null);
        RecyclerView grid = findGrid(window);
        assertTrue("items: " + grid.getAdapter().getItemCount(), grid.getAdapter().getItemCount() >= 4);
        // while the channels stand below the window, a finger drags the sheet up
        View sheet = firstList(window);
        android.graphics.Rect shown = new android.graphics.Rect();
        // At most five drags, each half the sheet's height. The loop stops once the grid's visible
        // rectangle is as tall as the grid itself, so no row is cut off.
        for (int i = 0; i < 5 && !(grid.getGlobalVisibleRect(shown) && shown.height() == grid.getHeight()); i++) {
            PlaybackSteps.drag(sheet, sheet.getHeight() / 2);
            JobSteps.frames(window);
        }
        // The first text in row 0 must be the share_wechat channel, so that channel stands first
        // in the grid.
        assertEquals(main.getString(R.string.share_wechat), firstText(JobSteps.shownRow(grid, 0)));
    }

    @Test
    public void theBarsIconsStandApartAndInFromTheWindowsEdges() throws Exception {
        ViewGroup bar = openCourseTitleBar();
        JobSteps.await("收藏 in the bar", () -> JobSteps.withText(bar, "\u6536\u85CF") != null);
        ViewGroup row = (ViewGroup) bar.findViewById(R.id.image_one).getParent();
        // Edges are measured against the root view's width, which is the window's width, not the
        // row's width.
        int width = row.getRootView().getWidth();
        View collect = bar.findViewById(R.id.image_four);
        View words = JobSteps.withText(bar, "\u6536\u85CF");
        // right holds where the previous shown view ends, in window x. It starts at 0, the
        // window's left edge, so the first view must start at x of 4 or more.
        int right = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View icon = row.getChildAt(i);
            // Hidden or zero-width children take no room and leave right unchanged.
            if (!icon.isShown() || icon.getWidth() == 0) {
                continue;
            }
            int[] at = new int[2];
            icon.getLocationInWindow(at);
            // The words get a looser rule than the icons. If the view before them ends at 300,
            // they must start between 300 and 307.
            if (icon == words) {
                // the words 收藏 stand on the bookmark's side, as one control with it
                assertTrue("收藏 at " + at[0] + " follows the bookmark ending at " + right, at[0] >= right && at[0] < right + 8);
            } else {
                assertTrue("a bar's view at " + at[0] + " stands 4 px clear of the window's edge or the view before it, ending at " + right, at[0] >= right + 4);
            }
            assertTrue("a bar's view ending at " + (at[0] + icon.getWidth()) + " stands 4 px in from the window's edge", at[0] + icon.getWidth() <= width - 4);
            right = at[0] + icon.getWidth();
        }
        // The bookmark is checked after the loop because the loop skips hidden views, so a hidden
        // bookmark would otherwise pass.
        assertTrue("the bookmark shows", collect.isShown() && collect.getWidth() > 0);
    }

    /** The outermost list of a view tree. */
    private static RecyclerView firstList(View view) {
        // The view is checked before its children, so the first RecyclerView met depth-first from
        // the top wins.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The loop condition guards the cast: a view that is not a group runs no iterations and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The innermost list that holds rows: the dialog's own list holds the grid's view model. */
    private static RecyclerView findGrid(View view) {
        // Children are searched before the view itself, so a nested list with rows wins over the
        // list that contains it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // A list with no adapter, or with one item or none, is passed over.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 1) {
            return (RecyclerView) view;
        }
        return null;
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
