package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrelor.android.view.activity.reader.LibReaderActivity;

import app.viewmodel3.LibReaderPresenter;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A library article opens in the library reader, under its title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibReaderJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void theReaderOpensTheArticleUnderItsTitleBar() throws Exception {
        LibReaderActivity.start(main, "801", false);
        LibReaderActivity page = JobSteps.openStarted(LibReaderActivity.class);
        LibReaderPresenter presenter = page.viewModel;
        JobSteps.await("article", () -> presenter.articleProperty.get() != null);

        assertEquals("The First Letter", presenter.articleProperty.get().getTitle());
        assertTrue("title bar bound", presenter.getView().getBinding().loadingFrame.getChildCount() > 0);
    }
}
