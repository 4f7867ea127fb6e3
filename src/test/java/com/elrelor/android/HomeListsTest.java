package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.open;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import app.router.WebViewHelper;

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

import server.StandInServer;

/** The recent updates and a speaker's page, opened by the app's readerapp:// links from home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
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

        await("the page", () -> list.adapter.getItems().size() == 10);
        assertEquals(2, list.totalPages);
        assertEquals("Chapter 1", list.adapter.getItems().get(0).getSubTitle());

        JobSteps.pullUp(list.recyclerView);
        await("the second page", () -> list.adapter.getItems().size() == 12);
        assertEquals(2, list.currentPage);
        assertEquals("Chapter 12", list.adapter.getItems().get(11).getSubTitle());
        assertEquals(MyStateLayout.STATE_CONTENT, list.stateLayout.getState());
    }

    @Test
    public void speakerPageShowsTheSpeakerAskedFor() throws Exception {
        Activity main = JobSteps.startToMain(server);
        WebViewHelper.openNativeUrl(main, "readerapp://author?author_id=402");
        SpeakerDetailActivity page = openStarted(SpeakerDetailActivity.class);

        await("the page", () -> page.adapter.getItemCount() > 0);
        assertEquals("J. Park", page.authorText.getText().toString());
        assertEquals(MyStateLayout.STATE_CONTENT, page.stateLayout.getState());
        // albums, contents and related articles each come under a heading row
        View album = JobSteps.laidOutRow(page.listView, 1);
        assertEquals("Poems for Evenings", ((TextView) album.findViewById(R.id.home_album_title)).getText().toString());
        View article = JobSteps.laidOutRow(page.listView, 5);
        assertEquals("On Line Breaks", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("J. Park · Small Gardens", ((TextView) article.findViewById(R.id.tv_content_name)).getText().toString());
    }

    @Test
    public void unknownSpeakerShowsTheErrorPanel() throws Exception {
        SpeakerDetailActivity.start(app, "999");
        SpeakerDetailActivity page = (SpeakerDetailActivity) open(shadowOf(app).getNextStartedActivity());

        await("the page", () -> page.stateLayout.getState() == MyStateLayout.STATE_ERROR);
        assertEquals("", page.authorText.getText().toString());
    }
}
