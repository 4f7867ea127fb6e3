package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.db.ArticleRepository;
import app.fragment.LocalBookFragment;
import app.user.UserSession;
import app.util.FileCacheUtils2;

import com.elrelor.android.newFramework.model.bean.DownloadRecordBean;
import com.elrelor.android.newFramework.ui.activity.DownloadActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The downloads screen: what the user has downloaded, kept in the app's own database, and its deletion. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DownloadsJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void downloadedTabListsTheRecordWithTheTitleAndAuthorTheBackendSyncs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app);
        DownloadRecordBean record = new DownloadRecordBean();
        record.setContentId("101");
        record.setUserId(UserSession.getInstance().getUserRecordId().get());
        record.setIsListen("1");
        ArticleRepository.getInstance().saveDownloadRecord(record);
        Path part = Paths.get(FileCacheUtils2.getBookFilePath(record.getUserId(), "101", "part1"));
        Files.createDirectories(part.getParent());
        Files.write(part, new byte[2048]);

        DownloadActivity.start(app, 0);
        DownloadActivity screen = JobSteps.openStarted(DownloadActivity.class);
        LocalBookFragment downloaded = screen.getEditHelper();
        await("the synced record", () -> downloaded.bookAdapter != null && downloaded.bookAdapter.getDataCount() == 1
                && "A Short History of Rivers".equals(downloaded.bookAdapter.getItems().get(0).getContentName()));

        View row = JobSteps.laidOutRow(downloaded.bookRecyclerView, 1);
        assertEquals("A Short History of Rivers", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        assertEquals("M. Lane", ((TextView) row.findViewById(R.id.book_author)).getText().toString());
        assertEquals("2.00KB", ((TextView) row.findViewById(R.id.book_size)).getText().toString());

        screen.editButton.performClick();
        await("edit mode", () -> downloaded.bookAdapter.getItems().get(0).getIsEdit());
        View editing = JobSteps.laidOutRow(downloaded.bookRecyclerView, 1);
        ((CheckBox) editing.findViewById(R.id.book_choose)).performClick();
        await("the selection", () -> downloaded.deleteTextView.getText().toString().equals("删除 2.00KB"));
        Thread.sleep(700);
        downloaded.deleteTextView.performClick();
        await("the emptied list", () -> downloaded.stateLayout.getState() == MyStateLayout.STATE_EMPTY);
        assertFalse(Files.exists(part));
        assertNull(ArticleRepository.getInstance().findDownloadRecord("101", record.getUserId()));
    }
}
