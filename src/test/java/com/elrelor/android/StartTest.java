/*
 * Launches the app through its consent step to the main activity against a server built from the
 * default seed file, then checks the main screen and the home feed it loads. setUp builds and
 * starts a fresh server before each test and tearDown stops it. The test checks four things in
 * order: the activity class, the saved consent, the four-page tab pager, and the feed's text and
 * leading banner.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.home.BannerViewHolder;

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

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server reads its data from the file at DEFAULT_SEED, so the titles asserted below
        // come from that seed.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void launcherIntentAndConsentLeadToMainActivityWithFourTabsAndTheHomeFeed() throws Exception {
        Activity main = StartApp.startToMain(server);

        assertEquals(StartApp.MAIN, main.getClass().getName());
        // The key defaults to false when absent, so this passes only if the consent step wrote
        // true under "look_clause".
        assertTrue(io.galvafen.library.Config.getBoolean("look_clause", false));
        assertTrue(AppContext.getInstance().isClauseAccepted());
        ViewPager pager = StartApp.findPager(main.getWindow().getDecorView());
        assertNotNull(pager);
        assertEquals(4, pager.getAdapter().getCount());

        RecyclerView feed = StartApp.waitForFeed(main);
        assertTrue(feed.getAdapter().getItemCount() > 1);
        Set<String> texts = new HashSet<>();
        StartApp.collectTexts(feed, texts);
        assertTrue(texts.contains("A Short History of Rivers"));

        // The first adapter position must be the banner. A positive height shows it was laid out,
        // not merely bound.
        RecyclerView.ViewHolder first = feed.findViewHolderForAdapterPosition(0);
        assertTrue(first instanceof BannerViewHolder);
        assertTrue(first.itemView.getHeight() > 0);
        ViewPager pages = ((BannerViewHolder) first).banner.getViewPager();
        // The banner's pager adds its page views after layout, so the test polls here; reading
        // getChildAt(0) earlier could give null.
        JobSteps.await("the banner's page", () -> pages.getChildCount() > 0);
        assertEquals(1, pages.getAdapter().getCount());
        ImageView image = pages.getChildAt(0).findViewById(R.id.item_xbanner_image);
        assertTrue(image.getHeight() > 0);
        assertNotNull(image.getContentDescription());
    }
}
