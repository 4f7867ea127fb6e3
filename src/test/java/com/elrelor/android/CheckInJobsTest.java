package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.util.AppPrefs;

import com.elrelor.android.entity.PunckClockEntity;
import com.elrelor.android.newFramework.ui.activity.PunchClockActivity;
import com.elrelor.android.newFramework.ui.dialog.DialogPunckBadgesContent;

import java.nio.file.Paths;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The check-in page (user/clock/show) of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CheckInJobsTest {
    private StandInServer server;
    private PunchClockActivity page;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        AppPrefs.getInstance().saveBoolean("punck_first_show", false);
        PunchClockActivity.start(main);
        page = JobSteps.openStarted(PunchClockActivity.class);
        JobSteps.await("check-in record", () -> page.recordAdapter.getItemCount() > 0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void checkInPageShowsTheRecordThenTheActivitiesSection() {
        assertEquals(1, page.recordAdapter.items.get(0).getType());
        assertEquals(2, page.recordAdapter.items.get(1).getType());
        assertEquals("Badges", page.badgeTitle);
        View record = JobSteps.laidOutRow(page.recordList, 0);
        assertEquals("3", ((TextView) record.findViewById(R.id.tv_listen_day)).getText().toString());
        Dialog badges = ShadowDialog.getLatestDialog();
        assertTrue("the first visit shows the badges", badges instanceof DialogPunckBadgesContent && badges.isShowing());
    }

    @Test
    public void daysAreCountedOncePerMonthAndMalformedDatesAreSkipped() {
        PunckClockEntity record = page.recordAdapter.items.get(0);
        assertEquals(3, record.getCalendarDatas().size());
        HashMap<String, Integer> year = record.getStatistics().get("2026");
        assertEquals(Integer.valueOf(1), year.get("11"));
        assertEquals(Integer.valueOf(2), year.get("12"));
        assertNull(record.getCalendarDatas().get("202612"));
    }
}
