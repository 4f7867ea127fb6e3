/*
 * Follows the home feed into each list it links to, one after another in a single test that shares
 * the main activity and feed. Each list is opened by a tap in the feed and awaited through the
 * started activity. It is then checked for the seed's first rows and, where it pages, pulled up
 * for the next page. The class screen opened first stays open and is used again after a new user
 * signs in, to check its filter dialog and its page's own toggles. feedRow and tapCategory find
 * rows by module type and name rather than by fixed position.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.fragment.AlbumListFragment;
import app.fragment.ThematicListFragment;

import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.AllContentDetailActivity;
import com.elrelor.android.newFramework.ui.activity.FreeLimitActivity;
import com.elrelor.android.newFramework.ui.activity.HomeAlbumListActivity;
import com.elrelor.android.newFramework.ui.activity.ThematicListActivity;
import com.elrelor.android.view.activity.book.MoreGroupsActivity;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The lists that open from the home feed: a class's contents, albums, themes, a group and the free-limit contents. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeListsJobTest {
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
    public void listsOpenFromHomeAndPageOnPullUp() throws Exception {
        Activity main = JobSteps.startToMain(server);
        RecyclerView feed = StartApp.waitForFeed(main);

        tapCategory(feed, 0);
        AllContentDetailActivity classes = openStarted(AllContentDetailActivity.class);
        View page = shownClass(classes);
        RecyclerView contents = page.findViewById(R.id.content_detail_rv);
        // a row with the count, then the class's first ten contents
        await("the class's first page", () -> contents.getAdapter() != null && contents.getAdapter().getItemCount() >= 11);
        // Row 0 is the count row, so the first content is at position 1.
        assertTrue(texts(JobSteps.shownRow(contents, 1)).contains("Rivers of the North"));
        JobSteps.pullUp(contents);
        // Thirteen rows are one count row and twelve contents, so the second page added at least
        // two, and row 12 is the twelfth content.
        await("the class's second page", () -> contents.getAdapter().getItemCount() >= 13);
        assertTrue(texts(row(contents, 12)).contains("The First Cities"));
        // Tapping 最热 reloads the list from the start, so the count drops back to exactly 11 and a
        // different content leads it.
        JobSteps.tapText(page, "最热");
        await("the most played first", () -> contents.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(contents, 1)).contains("Clocks"));
        JobSteps.fingerTap(classes.screenButton);
        // The filter is a dialog fragment whose dialog exists only once shown, so both the field
        // and getDialog are awaited before its window is read.
        await("the filter", () -> classes.screenDialog != null && classes.screenDialog.getDialog() != null);
        View filter = classes.screenDialog.getDialog().getWindow().getDecorView();
        JobSteps.tapText(filter, "最新");
        // tv_watch_out applies the choice. With 最新 picked, the list is again eleven rows led by
        // the same content as at first.
        JobSteps.fingerTap(filter.findViewById(R.id.tv_watch_out));
        await("the newest first", () -> contents.getAdapter().getItemCount() == 11
                && texts(row(contents, 1)).contains("Rivers of the North"));

        Thread.sleep(1100);
        // feedRow finds the Albums title row by type and module name and drags it into sight
        // before its title is tapped.
        HomeSteps.tapInFeed(feed, feedRow(feed, HomePageBean.Type.TypeTitle, "Albums").findViewById(R.id.home_title_tv));
        HomeAlbumListActivity albums = openStarted(HomeAlbumListActivity.class);
        // The album screen's first fragment is read. Its ten-item first page grows to twelve on
        // pull-up, so row 11 is the twelfth album.
        AlbumListFragment all = albums.items.get(0);
        await("the first albums", () -> all.adapter.getItemCount() >= 10);
        assertTrue(texts(JobSteps.shownRow(all.recyclerView, 0)).contains("Album 1: Rivers of the North"));
        JobSteps.pullUp(all.recyclerView);
        await("the last albums", () -> all.adapter.getItemCount() >= 12);
        assertTrue(texts(row(all.recyclerView, 11)).contains("Album 12: The First Cities"));

        Thread.sleep(1100);
        HomeSteps.tapInFeed(feed, feedRow(feed, HomePageBean.Type.TypeTitle, "Themes").findViewById(R.id.home_title_tv));
        ThematicListActivity themes = openStarted(ThematicListActivity.class);
        ThematicListFragment allThemes = themes.albumList.get(0);
        await("the first themes", () -> allThemes.adapter.getItemCount() >= 10);
        JobSteps.pullUp(allThemes.recyclerView);
        await("the last themes", () -> allThemes.adapter.getItemCount() >= 12);
        // The second fragment holds the limited-time themes. It is awaited as loaded, then its 限时
        // tab is tapped so its first row is shown for the check.
        ThematicListFragment limited = themes.albumList.get(1);
        await("the limited-time themes", () -> limited.adapter.getItemCount() > 0);
        JobSteps.tapText(themes.getWindow().getDecorView(), "限时");
        assertTrue(texts(JobSteps.shownRow(limited.recyclerView, 0)).contains("Theme 1: Rivers of the North"));

        Thread.sleep(1100);
        // Category position 3 opens the group screen, whose list has exactly five items in the
        // seed.
        tapCategory(feed, 3);
        MoreGroupsActivity group = openStarted(MoreGroupsActivity.class);
        await("the group", () -> group.getViewModel().getAdapter().getItemCount() == 5);
        Set<String> groupTexts = texts(group.getWindow().getDecorView());
        assertTrue(groupTexts.contains("Weekend Listening"));
        assertTrue(groupTexts.contains("The Salt Road"));

        // The free-limit list is opened only after signing in. It must hold at least three items,
        // the first naming its speaker and its free label.
        JobSteps.signIn(main);
        Thread.sleep(1100);
        tapCategory(feed, 2);
        FreeLimitActivity free = openStarted(FreeLimitActivity.class);
        await("the free contents", () -> free.adapter.getItemCount() >= 3);
        Set<String> freeRow = texts(JobSteps.shownRow(free.recyclerView, 0));
        assertTrue(freeRow.contains("M. Lane"));
        assertTrue(freeRow.contains("Free this week"));

        // a new user's 未购买: every course of the class, as they have bought none
        app.user.UserSession.getInstance().logout();
        JobSteps.signInNew(main, server, "13900000042");
        // The old dialog object is kept, so the await below passes only on a newly made dialog,
        // not on the one from the earlier filter.
        Object shownBefore = classes.screenDialog;
        Thread.sleep(1100);
        JobSteps.fingerTap(classes.screenButton);
        await("the filter again", () -> classes.screenDialog != shownBefore && classes.screenDialog.getDialog() != null);
        View unbought = classes.screenDialog.getDialog().getWindow().getDecorView();
        app.adapter.BookHomeAdapter shown = (app.adapter.BookHomeAdapter) contents.getAdapter();
        // The first item's identity marks the old list. The next await passes once the list is
        // emptied or led by a new object, so the count is checked only after the reload has begun.
        Object firstBefore = shown.items.get(0);
        JobSteps.tapText(unbought, "未购买");
        JobSteps.fingerTap(unbought.findViewById(R.id.tv_watch_out));
        await("the list again", () -> shown.items.isEmpty() || shown.items.get(0) != firstBefore);
        await("the unbought courses", () -> shown.getItemCount() == 11
                && texts(JobSteps.shownRow(contents, 1)).contains("Rivers of the North"));
        // the page's own 未购买 toggle, tapped off, lists again; 免费 then lists the three free courses only
        Object unboughtFirst = shown.items.get(0);
        JobSteps.tapText(page, "未购买");
        // The same identity test as above waits for the toggle's reload before 免费 is tapped.
        await("the list after the toggle", () -> !shown.items.isEmpty() && shown.items.get(0) != unboughtFirst);
        JobSteps.tapText(page, "免费");
        // Four items are the count row and three free courses, so row 3 is the last free course.
        await("the free courses", () -> shown.items.size() == 4);
        assertTrue(texts(row(contents, 3)).contains("Paper"));

        // the feed's footer opens the configured class
        JobSteps.pullUp(feed);
        // The feed has loaded to its end once its last item is of type TypeFooter; that row's
        // tv_tip is then tapped.
        HomeAdapter feedItems = (HomeAdapter) feed.getAdapter();
        await("the feed's footer", () -> feedItems.getItem(feedItems.getItemCount() - 1).getType() == HomePageBean.Type.TypeFooter);
        Thread.sleep(1100);
        HomeSteps.tapInFeed(feed, JobSteps.shownRow(feed, feedItems.getItemCount() - 1).findViewById(R.id.tv_tip));
        View footerClass = shownClass(openStarted(AllContentDetailActivity.class));
        await("the configured class", () -> texts(footerClass).contains("Rivers of the North"));
    }

    /** A finger taps the name of the home feed's category icon at position. */
    private static void tapCategory(RecyclerView feed, int position) throws InterruptedException {
        // The categories row is found by module. Position counts along its inner icon list, and
        // the tap goes to that item's classify_name.
        RecyclerView icons = feedRow(feed, HomePageBean.Type.TypeClassify, "Categories").findViewById(R.id.home_classify_rv);
        HomeSteps.tapInFeed(feed, JobSteps.shownRow(icons, position).findViewById(R.id.classify_name));
    }

    /** The feed's row of the module of the given type and name, dragged into sight by a finger. */
    private static View feedRow(RecyclerView feed, HomePageBean.Type type, String name) {
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        // Rows of view type TYPE_EMPTY are passed over before getItem is read. The first row
        // matching both type and module name is used, and no match fails the test with the wanted
        // type and name.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && adapter.getItem(i).getType() == type
                    && name.equals(adapter.getItem(i).getModelName())) {
                return JobSteps.shownRow(feed, i);
            }
        }
        throw new AssertionError("the feed has a " + type + " row named " + name);
    }

    /** The content page of the all-content screen's current class, once it is shown. */
    private static View shownClass(AllContentDetailActivity classes) throws InterruptedException {
        // The page is ready once the pager adapter has two tabs and a content list is inflated.
        // contentPager is returned whole, so later lookups search all of its child pages.
        await("the class tabs", () -> classes.pagerAdapter != null && classes.pagerAdapter.getCount() == 2
                && classes.contentPager.findViewById(R.id.content_detail_rv) != null);
        return classes.contentPager;
    }

    private static View row(RecyclerView list, int position) {
        return JobSteps.shownRow(list, position);
    }

    private static Set<String> texts(View row) {
        // Texts are collected into a set, so repeats fold together and only membership is checked.
        Set<String> texts = new HashSet<>();
        StartApp.collectTexts(row, texts);
        return texts;
    }
}
