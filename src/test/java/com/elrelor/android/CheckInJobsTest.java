package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;
import app.user.UserSession;
import app.util.AppPrefs;

import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.newFramework.ui.activity.BadgesActivity;
import com.elrelor.android.newFramework.ui.activity.PunchClockActivity;
import com.elrelor.android.newFramework.ui.dialog.DialogPunckBadgesContent;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The check-in page (readerapp://checkin): a day the user listened on is a check-in day of theirs, and earns badges. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowMediaSessionService.class)
public class CheckInJobsTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        PlaybackSteps.audioDecodes();
        main = JobSteps.startToMain(server);
        // punck_first_show is stored as false before any page opens, so each test starts with that
        // flag already cleared.
        AppPrefs.getInstance().saveBoolean("punck_first_show", false);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void listeningTodayChecksANewUserInOnceAndEarnsTheFirstBadge() throws Exception {
        JobSteps.signInNew(main, server, "13900000043");
        // 暂无 is the row's text while the user has no listening days.
        assertEquals("暂无", listenDays());

        PlaybackSteps.playFreeCourse(main).onBackPressed();
        assertEquals("1", listenDays());
        // ShadowDialog returns the last dialog shown in this test, which must be the badges dialog
        // and still showing.
        Dialog badges = ShadowDialog.getLatestDialog();
        assertTrue("the first visit shows the badges", badges instanceof DialogPunckBadgesContent && badges.isShowing());
        assertEquals(List.of("First day"), receivedBadges());

        UserSession.getInstance().logout();
        JobSteps.signIn(main);
        // Days belong to each user: the other account shows its own count even after the new
        // user's day.
        assertEquals("another user's own days", "3", listenDays());
        assertEquals(List.of("First day", "Three days"), receivedBadges());
    }

    @Test
    public void daysAreCountedOncePerMonthAndMalformedDatesAreSkipped() throws Exception {
        JobSteps.signIn(main);
        WebViewHelper.openNativeUrl(main, "readerapp://checkin");
        PunchClockActivity page = JobSteps.openStarted(PunchClockActivity.class);
        JobSteps.await("check-in record", () -> page.recordAdapter.getItemCount() > 0);
        PunckClockEntity record = page.recordAdapter.items.get(0);
        // Three calendar entries remain in the record, and the malformed key 202612 is not among
        // them.
        assertEquals(3, record.getCalendarDatas().size());
        HashMap<String, Integer> year = record.getStatistics().get("2026");
        // For 2026, month 11 counts one day and month 12 counts two.
        assertEquals(Integer.valueOf(1), year.get("11"));
        assertEquals(Integer.valueOf(2), year.get("12"));
        assertNull(record.getCalendarDatas().get("202612"));
    }

    /** The check-in page's count of listening days, as its record row shows it. */
    private String listenDays() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://checkin");
        PunchClockActivity page = JobSteps.openStarted(PunchClockActivity.class);
        JobSteps.await("check-in record", () -> page.recordAdapter.getItemCount() > 0);
        // Row 0 of the record list holds the listen-day count, read as the text it shows.
        return ((TextView) JobSteps.shownRow(page.recordList, 0).findViewById(R.id.tv_listen_day)).getText().toString();
    }

    /**
     * Opens the badges page, switches to its Check-in tab, and collects in list order the names of
     * the badges whose time text reads 已获得.
     */
    private List<String> receivedBadges() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://my-badge");
        BadgesActivity page = JobSteps.openStarted(BadgesActivity.class);
        View window = page.getWindow().getDecorView();
        JobSteps.await("the badge tabs", () -> JobSteps.withText(window, "Check-in") != null);
        JobSteps.tapText(window, "Check-in");
        JobSteps.frames(window);
        RecyclerView list = page.typeViewPager.findViewById(R.id.badges_list);
        // Waits until the list inside the view pager has at least one child laid out.
        JobSteps.await("the type's badges", () -> list.getChildCount() > 0);
        List<String> received = new ArrayList<>();
        // Iterates up to the adapter's item count rather than over the laid-out children only,
        // fetching each row through shownRow.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View badge = JobSteps.shownRow(list, i);
            if ("已获得".contentEquals(((TextView) badge.findViewById(R.id.tv_time)).getText())) {
                received.add(((TextView) badge.findViewById(R.id.tv_name)).getText().toString());
            }
        }
        return received;
    }
}
