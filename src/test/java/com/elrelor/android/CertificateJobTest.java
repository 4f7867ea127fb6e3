/*
 * Signs up a new user and opens the certificate page for content 103, once before and once after
 * that user plays a free course. The not-earned layout must show first; afterwards the content's
 * title and episode count must show. certificate opens the page by its readerapp link and waits
 * until its data has loaded. Audio decoding is set up in each test before the app starts.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.CertPageActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The certificate page (readerapp://certificate): a new user earns a content's certificate once they have listened to it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowMediaSessionService.class)
public class CertificateJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        PlaybackSteps.audioDecodes();
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void aNewUsersCertificateFollowsTheirOwnListening() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signInNew(main, server, "13900000042");
        CertPageActivity before = certificate(main, "103");
        // A new user has listened to nothing, so the empty layout is the one shown.
        assertEquals("nothing listened yet", View.VISIBLE, before.emptyLayout.getVisibility());
        assertNotNull("the not-earned words", JobSteps.withText(before.emptyLayout, "还没有获得这张证书"));

        PlaybackSteps.playFreeCourse(main).onBackPressed();
        CertPageActivity page = certificate(main, "103");
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        assertEquals("Stars for Beginners", ((TextView) page.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("共5集", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());
    }

    /**
     * Each call opens a new page, so the second call sees the listening done in between.
     */
    private static CertPageActivity certificate(Activity main, String contentId) throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://certificate?content_id=" + contentId);
        CertPageActivity page = openStarted(CertPageActivity.class);
        // certData stays null until the page's load completes.
        await("the certificate", () -> page.certData != null);
        return page;
    }
}
