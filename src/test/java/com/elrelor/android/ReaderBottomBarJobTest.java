package com.elrelor.android;

import android.app.Activity;
import android.view.ViewGroup;

import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.viewmodel3.ArticleReaderViewModel;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The reader's bottom bar: its comment button opens the comments, its note button the notes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderBottomBarJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private ViewGroup openBottomBar(String articleId) throws Exception {
        ReaderActivity.startReaderPlayNow(main, "101", articleId, null, false);
        ReaderActivity page = JobSteps.openStarted(ReaderActivity.class);
        ArticleReaderViewModel model = page.readerViewModel;
        JobSteps.await("bottom bar", () -> model.catalogViewModel != null && model.catalogViewModel.isAttach());
        return (ViewGroup) model.catalogViewModel.getRootView();
    }

    @Test
    public void theCommentButtonOpensTheComments() throws Exception {
        JobSteps.fingerTap(openBottomBar("501").findViewById(R.id.frame_left));
        JobSteps.openStarted(CommentActivity.class);
    }

    @Test
    public void theNoteButtonOpensTheNotes() throws Exception {
        JobSteps.fingerTap(openBottomBar("502").findViewById(R.id.frame_right));
        JobSteps.openStarted(MyNotesActivity.class);
    }
}
