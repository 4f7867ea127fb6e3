package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.open;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.LastUpdateActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/** The recent updates and a speaker's page, opened by the app's readerapp:// links from home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeListsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void lastUpdatesPageThroughToTheEnd() throws Exception {
        Activity main = JobSteps.startToMain(server);
        WebViewHelper.openNativeUrl(main, "readerapp://recent-update");
        LastUpdateActivity list = openStarted(LastUpdateActivity.class);

        // The first page has ten updates and a pull-up brings it to twelve, so row 11 is the
        // twelfth, Chapter 12.
        await("the page", () -> list.adapter.getItems().size() == 10);
        assertShows(JobSteps.shownRow(list.recyclerView, 0), "Chapter 1");

        JobSteps.pullUp(list.recyclerView);
        await("the second page", () -> list.adapter.getItems().size() == 12);
        assertShows(JobSteps.shownRow(list.recyclerView, 11), "Chapter 12");
    }

    @Test
    public void speakerTappedOnHomeShowsTheirWorks() throws Exception {
        Activity main = JobSteps.startToMain(server);
        RecyclerView feed = StartApp.waitForFeed(main);
        RecyclerView speakers = HomeSteps.shownRow(feed, HomePageBean.Type.TypeSpeaker, "Speakers").findViewById(R.id.home_speaker_rv);
        // Position 1 of the horizontal speakers row holds J. Park, and the tap lands on that
        // name's text.
        JobSteps.tapText(JobSteps.shownRow(speakers, 1), "J. Park");
        SpeakerDetailActivity page = openStarted(SpeakerDetailActivity.class);

        await("the page", () -> page.adapter.getItemCount() > 0);
        assertShows(page.getWindow().getDecorView(), "J. Park");
        // The width check fails if the works list is laid out narrower than the window.
        assertEquals("the works list takes the window's width", page.getWindow().getDecorView().getWidth(), page.listView.getWidth());
        // albums, contents and related articles each come under a heading row
        assertShows(JobSteps.shownRow(page.listView, 1), "Poems for Evenings");
        // With heading rows counted, position 5 is a related article. It must show its title and a
        // line joining the speaker's name and the source.
        View article = JobSteps.shownRow(page.listView, 5);
        assertShows(article, "On Line Breaks");
        assertShows(article, "J. Park · Small Gardens");
    }

    /** The words show whole on the window under root, with a size, as a user reads them. */
    private static void assertShows(View root, String text) {
        View words = JobSteps.withText(root, text);
        // A missing view fails with the wanted text in the message.
        assertNotNull("shown: " + text, words);
        Rect place = new Rect();
        // getGlobalVisibleRect is false when no part is visible, which also catches a zero size. A
        // visible rect equal in width and height to the view means no part is clipped.
        assertTrue("whole on the window: " + text, words.getGlobalVisibleRect(place)
                && place.width() == words.getWidth() && place.height() == words.getHeight());
    }

    @Test
    public void unknownSpeakerShowsTheErrorPanel() throws Exception {
        Activity main = JobSteps.startToMain(server);
        WebViewHelper.openNativeUrl(main, "readerapp://author?author_id=999");
        SpeakerDetailActivity page = openStarted(SpeakerDetailActivity.class);

        // Author id 999 must bring the state layout to STATE_ERROR. Its error text must then be
        // shown whole, and the author name must stay empty.
        await("the page", () -> page.stateLayout.getState() == MyStateLayout.STATE_ERROR);
        assertShows(page.getWindow().getDecorView(), page.stateLayout.errorView.getText().toString());
        assertEquals("", page.authorText.getText().toString());
    }
}
