package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.BooksClubsActivity;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.view.dialog.DownLoadApkDialog;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        // The author's name is read only after the adapter has items, because the text fills in
        // when the load returns.
        JobSteps.await("the speaker", () -> speaker.adapter.getItemCount() > 0);
        assertEquals("M. Lane", speaker.authorText.getText().toString());

        // The link is opened with the speaker screen as its context, not main, so the router must
        // work from any screen.
        WebViewHelper.openNativeUrl(speaker, "readerapp://library?library_id=601");
        LibraryDetailsActivity library = JobSteps.openStarted(LibraryDetailsActivity.class);
        JobSteps.await("the library", () -> library.libraryEntity != null);
        assertEquals("Letters and drafts", library.libDescText.getText().toString());

        WebViewHelper.openNativeUrl(library, "readerapp://bookclub-list");
        BooksClubsActivity clubs = JobSteps.openStarted(BooksClubsActivity.class);
        // At least two clubs must have loaded before the first one's title is compared.
        JobSteps.await("the clubs", () -> clubs.adapter.getItemCount() > 1);
        assertEquals("Rivers Reading Circle", clubs.adapter.getItems().get(0).getTitle());
    }

    @Test
    public void anApkLinkOffersTheDownloadOnlyFromTheAppsOwnServer() throws Exception {
        Activity main = JobSteps.startToMain(server);
        // The device is prepared as DownloadsJobTest prepares it before any apk link is opened.
        DownloadsJobTest.hostDevice(main.getApplication());

        // Uri.encode keeps the inner url's ':', '/' and '?' from breaking up the outer link's
        // query.
        WebViewHelper.openNativeUrl(main, "readerapp://apk-download?url=" + Uri.encode("https://other.example/app.apk"));
        // Idling the main looper runs the posted work, so a dialog that the link would show has
        // shown before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no download offered from another site", apkOffered());

        WebViewHelper.openNativeUrl(main, "readerapp://apk-download?url=" + Uri.encode(server.baseUrl() + "app.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        // apkOffered counts every dialog shown in the test; since the first check found none, a
        // match here must come from the second link.
        assertTrue("the download offered from the app's server", apkOffered());
    }

    /**
     * Returns true if any dialog shown so far is a DownLoadApkDialog, and false when none has been
     * shown.
     */
    private static boolean apkOffered() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DownLoadApkDialog) {
                return true;
            }
        }
        return false;
    }
}
