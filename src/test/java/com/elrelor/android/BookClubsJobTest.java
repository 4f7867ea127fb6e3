package com.elrelor.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.ui.activity.BooksClubsActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The book clubs list that the notes page and the app's links open. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BookClubsJobTest {
    private StandInServer server;

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void bookClubsListShowsTheClubsAndTheirStatus() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        Activity main = JobSteps.startToMain(server);
        BooksClubsActivity.start(main);
        BooksClubsActivity clubs = JobSteps.openStarted(BooksClubsActivity.class);
        JobSteps.await("book clubs", () -> clubs.adapter.getDataItemCount() == 2);

        List<BookClubListItem> items = clubs.adapter.getItems();
        assertEquals("Rivers Reading Circle", items.get(0).getTitle());
        assertEquals(1, clubs.pageIndex);
        assertEquals(MyStateLayout.STATE_CONTENT, clubs.stateLayout.getState());
        assertEquals("the end-of-list footer follows the clubs", 1, clubs.adapter.getFooterCount());

        View open = JobSteps.laidOutRow(clubs.listView, 0);
        assertEquals("Rivers Reading Circle", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());
        TextView status = open.findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Open to join", status.getText().toString());
        View ended = JobSteps.laidOutRow(clubs.listView, 1);
        assertEquals("a status other than 1-3 hides", View.GONE, ended.findViewById(R.id.tv_status).getVisibility());
    }
}
