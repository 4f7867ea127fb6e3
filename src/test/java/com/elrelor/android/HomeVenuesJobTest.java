package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.fragment.VenueDetailFragment;

import com.elrelor.android.newFramework.model.bean.ArtGalleryBean;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.ArtFirstGuideActivity;
import com.elrelor.android.newFramework.ui.activity.ArtGalleryActivity;
import com.elrelor.android.newFramework.ui.activity.ArtScanPhotoActivity;
import com.elrelor.android.newFramework.ui.activity.VenueDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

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

/**
 * A venue opened from the home feed's venues row (its name, intro and contents, newest or most played first),
 * and the art gallery opened from the home feed's art icon through its guide: the first visit's guide is tapped
 * through, and the painting's part, shown under it, opens in the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeVenuesJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server is built from the default seed for each test, so data written in one test
        // does not show up in the next.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        // The app's activities and session are closed before the server stops, so the next test's
        // start finds neither.
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void venueShowsItsContents() throws Exception {
        Activity main = JobSteps.startToMain(server);
        RecyclerView feed = StartApp.waitForFeed(main);

        // The venues row holds its own horizontal list; shownRow first drags the feed until that
        // row shows, so its list is laid out.
        RecyclerView venues = HomeSteps.shownRow(feed, HomePageBean.Type.TypeVenue, "Venues").findViewById(R.id.home_venue_rv);
        // Taps the first venue's name after the feed is dragged until the name stands a quarter of
        // the way down.
        HomeSteps.tapInFeed(feed, JobSteps.shownRow(venues, 0).findViewById(R.id.venue_name));
        VenueDetailActivity venue = openStarted(VenueDetailActivity.class);
        VenueDetailFragment list = (VenueDetailFragment) venue.fragments.get(1);
        // The contents list is fragment 1, and the pager must open on that page for its rows to
        // show and take drags.
        assertEquals(1, venue.viewPager.getCurrentItem());
        // The first page brings 10 items; the drag past the end below asks for the next page,
        // which adds 2 to make 12.
        await("the venue's contents", () -> list.bookAdapter.getItems().size() == 10);
        assertEquals("Rivers Hall", list.titleEn.getText().toString());
        assertEquals("江河馆", list.titleCn.getText().toString());
        assertTrue(texts(JobSteps.shownRow(list.recyclerView, 0)).contains("Rivers of the North"));
        JobSteps.pullUp(list.recyclerView);
        await("the venue's second page", () -> list.bookAdapter.getItems().size() == 12);

        Thread.sleep(1100);
        JobSteps.tapText(list.getView(), "最热");
        // The new order replaces the list rather than adding to it, so the count falls back to 10
        // and "The First Cities" leads.
        await("the most played first", () -> list.bookAdapter.getItems().size() == 10
                && "The First Cities".equals(list.bookAdapter.getItems().get(0).getTitle()));
        // Checks the row as drawn, not only the adapter's data.
        assertTrue(texts(JobSteps.shownRow(list.recyclerView, 0)).contains("The First Cities"));
    }

    @Test
    public void artGalleryShowsTheTypesPaintings() throws Exception {
        Activity main = JobSteps.startToMain(server);
        RecyclerView feed = StartApp.waitForFeed(main);
        JobSteps.signIn(main);

        // Position 4 of the categories row is the icon that leads to the art gallery's guide.
        RecyclerView icons = feedRow(feed, HomePageBean.Type.TypeClassify, "Categories").findViewById(R.id.home_classify_rv);
        HomeSteps.tapInFeed(feed, JobSteps.shownRow(icons, 4).findViewById(R.id.classify_name));
        ArtFirstGuideActivity guide = openStarted(ArtFirstGuideActivity.class);
        Thread.sleep(1100);
        JobSteps.fingerTap(guide.backView);
        ArtGalleryActivity gallery = openStarted(ArtGalleryActivity.class);
        // artAdapter stays null until the gallery has built it, so the wait checks for null before
        // it counts.
        await("the paintings", () -> gallery.artAdapter != null && gallery.artAdapter.getRealCount() > 0);
        assertEquals(12, gallery.artAdapter.getData().size());
        ArtGalleryBean first = gallery.artAdapter.getData().get(0);
        assertEquals("1", first.getType());
        assertEquals("Painting 1", first.getTitle());

        // fingerTap fails on a view with no size, so the wait holds until the guide image has a
        // height.
        await("the first visit's guide over the first painting", () -> gallery.maskerLayout.isShown()
                && gallery.guideImage1.isShown() && gallery.guideImage1.getHeight() > 0);
        // Taps the mask until it hides, and stops after four taps so that a mask that never hides
        // cannot loop forever.
        for (int step = 1; step < 5 && gallery.maskerLayout.isShown(); step++) {
            JobSteps.fingerTap(gallery.maskerLayout);
        }
        await("the paintings after the guide", () -> !gallery.maskerLayout.isShown() && gallery.banner.isShown()
                && gallery.banner.getHeight() > 0);
        View playing = JobSteps.withText(gallery.getWindow().getDecorView(), "Chapter 1");
        assertNotNull("the painting's part shows under it", playing);
        JobSteps.fingerTap(playing);
        openStarted(ReaderActivity.class);
        // a finger on the painting opens its scan page
        JobSteps.fingerTap(shownView(gallery.banner, R.id.img));
        openStarted(ArtScanPhotoActivity.class);
    }

    /** The view of the id under root that shows on the window (the current page's, not a page beside it). */
    private static View shownView(View root, int id) {
        // getGlobalVisibleRect is false for a page that lies beside the current one, so a
        // neighbouring page's view with the same id is passed over. The search is depth-first and
        // returns the first match.
        if (root.getId() == id && root.isShown() && root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = shownView(((android.view.ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The feed's row of the module of the given type and name, once the feed has settled, dragged into sight by a finger. */
    private static View feedRow(RecyclerView feed, HomePageBean.Type type, String name) {
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && adapter.getItem(i).getType() == type
                    && name.equals(adapter.getItem(i).getModelName())) {
                return JobSteps.shownRow(feed, i);
            }
        }
        // Throws instead of returning null, so callers can chain findViewById on the result.
        throw new AssertionError("the feed has a " + type + " row named " + name);
    }

    /**
     * Collects every text under the row into a set for contains checks.
     */
    private static Set<String> texts(View row) {
        Set<String> texts = new HashSet<>();
        StartApp.collectTexts(row, texts);
        return texts;
    }
}
