/*
 * Walks from the home feed's today row into TodaySignActivity and checks the daily card shown
 * there against its data. It then opens the calendar and picks a day from it. shownCard ties the
 * checks to the activity's data: it reads the record at the pager's current item, so each await
 * passes once the shown page carries the expected date.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.TodaySignActivity;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The daily card, opened from the home feed's today row, and a day picked from its calendar. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeDailyJobTest {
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
    public void todaysCardAndACalendarDayShow() throws Exception {
        Activity main = JobSteps.startToMain(server);
        RecyclerView feed = StartApp.waitForFeed(main);

        HomeSteps.tapInFeed(feed, HomeSteps.shownRow(feed, HomePageBean.Type.TypeHomeToday, "Today").findViewById(R.id.tv_today_title));
        TodaySignActivity today = openStarted(TodaySignActivity.class);
        // The await passes only when the page reports ready and the card at the pager's current
        // item carries the seed's date for today.
        await("the day's card", () -> today.isPageReady() && "20261201".equals(shownCard(today).getDate()));
        Set<String> texts = new HashSet<>();
        // Texts are gathered from the card pager only, so the title and the formatted date line
        // must appear on the cards themselves.
        StartApp.collectTexts(today.vp_daily, texts);
        assertTrue(texts.contains(shownCard(today).getTitle()));
        assertTrue(texts.contains("2026-12-01 | 星期二"));

        // More than a second of real time passes before the tap on 往期.
        Thread.sleep(1100);
        JobSteps.tapText(today.getWindow().getDecorView(), "往期");
        // More than two items means index 2, the one picked below, exists.
        await("the calendar", () -> today.calendarAdapter.getItemCount() > 2);
        assertEquals(View.VISIBLE, today.ll_calender.getVisibility());
        // a month heading, then the days from today back
        String picked = today.calendarThumbs.get(2).getDate();
        Thread.sleep(1100);
        JobSteps.fingerTap(JobSteps.shownRow(today.rv_calendar_list, 2));
        await("the picked day's card", () -> picked.equals(shownCard(today).getDate()));
        assertTrue(!shownCard(today).getTitle().isEmpty());
    }

    private static DailyRecordEntity shownCard(TodaySignActivity today) {
        // The record list and the pager are indexed alike, so the pager's current item picks the
        // shown record.
        return today.dailyRecords.get(today.vp_daily.getCurrentItem());
    }
}
