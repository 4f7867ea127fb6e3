package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.ListenDataNewActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The listening statistics (readerapp://listen-data): after a new user plays a course, its tabs
 * (今年, 全部) count that one programme and list it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowMediaSessionService.class)
public class ListenDataJobTest {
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
    public void aPlayedCourseIsCountedAndListedInBothTabs() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signInNew(main, server, "13900000044");
        PlaybackSteps.playFreeCourse(main).onBackPressed();
        WebViewHelper.openNativeUrl(main, "readerapp://listen-data");
        ListenDataNewActivity screen = openStarted(ListenDataNewActivity.class);

        await("this year's programme in the header", () -> "1".equals(shownText(screen.contentCountView)));
        // a finger drags the header away from its words: the tabs stay under the title bar, the list's row comes up
        PlaybackSteps.drag(screen.wordView, screen.headerLayout.getHeight());
        assertEquals("A. Diaz · Stars for Beginners", firstRowTitle(screen));

        JobSteps.tapText(screen.getWindow().getDecorView(), "全部");
        JobSteps.frames(screen.getWindow().getDecorView());
        // dragged back down by the list, the header shows the totals of all years
        PlaybackSteps.drag(screen.getCurrentRecyclerView(), -screen.headerLayout.getHeight());
        await("all years' header", () -> "在悦听收听了".equals(shownText(screen.listenTotalTip)));
        await("all years' programme in the header", () -> "1".equals(shownText(screen.contentCountView)));
        PlaybackSteps.drag(screen.wordView, screen.headerLayout.getHeight());
        assertEquals("A. Diaz · Stars for Beginners", firstRowTitle(screen));
    }

    private static String firstRowTitle(ListenDataNewActivity screen) throws Exception {
        RecyclerView list = (RecyclerView) screen.getCurrentRecyclerView();
        await("a row", () -> list.getChildCount() > 0);
        View row = JobSteps.shownRow(list, 0);
        return shownText(row.findViewById(R.id.tv_title));
    }

    /** The words a view shows: null unless it is shown with a size inside the window. */
    private static String shownText(TextView view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect window = new android.graphics.Rect();
        view.getRootView().getWindowVisibleDisplayFrame(window);
        boolean inSight = view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() >= view.getHeight() - 1
                && window.contains(shown);
        return inSight ? view.getText().toString() : null;
    }
}
