package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.elrelor.android.newFramework.ui.activity.MyDlnaActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The cast screen opens and, as the cast SDK's licence is refused, tells that its search failed authentication. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CastJobTest {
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
    public void castScreenShowsTheRefusedSearch() throws Exception {
        // startWithContent starts the screen from the main activity with two ids and the audio
        // type; openStarted then fetches the page that was started.
        MyDlnaActivity.startWithContent(JobSteps.startToMain(server), "101", "501", "audio");
        MyDlnaActivity page = openStarted(MyDlnaActivity.class);

        await("the search's end", () -> "认证失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, page.stateLayout.getVisibility());
    }
}
