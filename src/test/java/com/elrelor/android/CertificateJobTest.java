package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.elrelor.android.newFramework.ui.activity.CertPageActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The certificate page shows the signed-in user's certificate for a content they own and listened to; none for one they did not buy. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CertificateJobTest {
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
    public void certificateShowsForAListenedContentTheUserOwns() throws Exception {
        android.app.Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        CertPageActivity.start(main, "103");
        CertPageActivity page = openStarted(CertPageActivity.class);

        await("the certificate", () -> page.certData != null);
        assertEquals("Reader One", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Stars for Beginners", ((TextView) page.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("共5集", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());

        CertPageActivity.start(main, "101");
        CertPageActivity unbought = openStarted(CertPageActivity.class);
        await("the answer for an unbought content", () -> unbought.certData != null);
        assertEquals(View.VISIBLE, unbought.emptyLayout.getVisibility());
    }
}
