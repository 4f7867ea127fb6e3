package com.elrelor.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.BooksClubsActivity;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The readerapp:// router: each link opens its screen, which shows the linked item's data. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RouterLinksJobTest {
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
    public void linksOpenTheirScreensWithTheirData() throws Exception {
        Activity main = JobSteps.startToMain(server);

        WebViewHelper.openNativeUrl(main, "readerapp://author?author_id=401");
        SpeakerDetailActivity speaker = JobSteps.openStarted(SpeakerDetailActivity.class);
        JobSteps.await("the speaker", () -> speaker.adapter.getItemCount() > 0);
        assertEquals("M. Lane", speaker.authorText.getText().toString());

        WebViewHelper.openNativeUrl(speaker, "readerapp://library?library_id=601");
        LibraryDetailsActivity library = JobSteps.openStarted(LibraryDetailsActivity.class);
        JobSteps.await("the library", () -> library.libraryEntity != null);
        assertEquals("Letters and drafts", library.libDescText.getText().toString());

        WebViewHelper.openNativeUrl(library, "readerapp://bookclub-list");
        BooksClubsActivity clubs = JobSteps.openStarted(BooksClubsActivity.class);
        JobSteps.await("the clubs", () -> clubs.adapter.getItemCount() > 1);
        assertEquals("Rivers Reading Circle", clubs.adapter.getItems().get(0).getTitle());
    }
}
