package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;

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

/** The certificate page, opened for a content, shows that content's certificate from the stand-in (content/cert-data). */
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
    public void certificateShowsForItsContent() throws Exception {
        CertPageActivity.start(JobSteps.startToMain(server), "101");
        CertPageActivity page = openStarted(CertPageActivity.class);

        await("the certificate", () -> page.certData != null);
        assertEquals("Reader One", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("A Short History of Rivers", ((TextView) page.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("共12集", ((TextView) page.findViewById(R.id.tv_count)).getText().toString());
    }
}
