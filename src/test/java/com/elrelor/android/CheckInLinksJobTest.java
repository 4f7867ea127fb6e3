/*
 * Drives the app through the check-in page and the pages it links to, against a local server
 * seeded from the default seed. Each test starts that server on a free port and brings the app to
 * its main screen signed in, then closes both afterwards. The first test checks the record list's
 * layout, the month's share card and its QQ cell, and the activities page. The second checks the
 * earned badges and the golden words page with its share sheet. `assertShows` checks that text is
 * on screen and not clipped.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import app.router.WebViewHelper;
import app.share3.PunchShareDialog;

import com.elrelor.android.newFramework.model.bean.UserBadgesBean;
import com.elrelor.android.newFramework.ui.activity.BadgesActivity;
import com.elrelor.android.newFramework.ui.activity.GoldenWordsActivity;
import com.elrelor.android.newFramework.ui.activity.PunchClockActivity;
import com.elrelor.android.newFramework.ui.activity.RecActivitiesActivity;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Check-in and what it links to: the month's share card, the activities, the badges and the golden words. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CheckInLinksJobTest {
    /**
     * Started fresh for each test and stopped in `tearDown`, so no test sees another's server
     * state.
     */
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        // Signing in happens after the app reaches its main screen because `signIn` is given that
        // activity.
        main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void checkInSharesTheMonthAndOpensTheActivities() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://checkin");
        PunchClockActivity page = JobSteps.openStarted(PunchClockActivity.class);
        // Waits for at least two rows because the tap on 更多 later goes to the row at position 1.
        JobSteps.await("check-in record", () -> page.recordAdapter.getItemCount() > 1);

        View screen = page.getWindow().getDecorView();
        // the record list (the month and its calendar) stands below the title bar, not under 收听打卡
        View bar = (View) page.findViewById(R.id.tv_title).getParent();
        // `getLocationInWindow` fills index 0 with x and index 1 with y, so only the `[1]` entries
        // are compared below.
        int[] barAt = new int[2];
        int[] listAt = new int[2];
        bar.getLocationInWindow(barAt);
        page.recordList.getLocationInWindow(listAt);
        // The list's top y must be at or below the bar's bottom edge. For example, a bar at y 0
        // with height 56 needs the list at y 56 or lower.
        assertTrue("the record list starts below the title bar", listAt[1] >= barAt[1] + bar.getHeight());
        // The label contains the current month number from `LocalDate.now()`, so the device clock
        // decides which label is looked for. In month 3 the label reads 分享我的3月收听.
        JobSteps.tapText(screen, "分享我的" + LocalDate.now().getMonthValue() + "月收听");
        JobSteps.await("share card", () -> page.shareDialog != null && page.shareDialog.isShowing());
        PunchShareDialog card = (PunchShareDialog) page.shareDialog.content;
        View shown = page.shareDialog.getWindow().getDecorView();
        // The card's month string is used below both as shown text and as the prefix for counting
        // days.
        String month = card.punchEntity.getMonth();
        int days = 0;
        // Counts how many of the three listed check-in days fall in the card's month. A card for
        // the month that holds the second and third days counts 2. The hyphen after the month
        // makes a match end at the month's boundary.
        for (String day : new String[]{"2026-11-30", "2026-12-01", "2026-12-02"}) {
            days += day.startsWith(month + "-") ? 1 : 0;
        }
        assertShows(shown, month);
        // The count of days in the month must appear on the card as its own text.
        assertShows(shown, String.valueOf(days));
        assertShows(shown, "M. Lane A Short History of Rivers");
        // no QQ app is installed here
        JobSteps.tapText(shown, "QQ");
        // The toast text is read after each run of the loop, so the wait ends only when the newest
        // toast is the not-installed message.
        JobSteps.await("the QQ answer", () -> "您还未安装QQ哦".equals(ShadowToast.getTextOfLatestToast()));
        JobSteps.tapText(shown, "取消");
        // Closing must finish before the next tap, or 更多 could be looked for behind the dialog.
        JobSteps.await("the share card closed", () -> !page.shareDialog.isShowing());

        JobSteps.tapText(JobSteps.shownRow(page.recordList, 1), "更多");
        RecActivitiesActivity activities = JobSteps.openStarted(RecActivitiesActivity.class);
        JobSteps.await("activities", () -> activities.adapter.getItemCount() > 0);
        View activity = JobSteps.shownRow(activities.recyclerView, 0);
        assertShows(activity, "Winter reading month");
        Rect title = new Rect();
        Rect status = new Rect();
        activity.findViewById(R.id.tv_title).getGlobalVisibleRect(title);
        // `getGlobalVisibleRect` returns false when no part of the view is on screen, so this
        // asserts that the status is visible. It also fills `status` for the overlap check.
        assertTrue("the activity's status shows", activity.findViewById(R.id.tv_status).getGlobalVisibleRect(status));
        assertFalse("the activity's status stands apart from its title", Rect.intersects(title, status));
        assertShows(JobSteps.shownRow(activities.recyclerView, 1), "Poetry aloud week");
    }

    /** The words show whole on the window under root, with a size, as a user reads them. */
    private static void assertShows(View root, String text) {
        // Finds the view under `root` whose text matches.
        View words = JobSteps.withText(root, text);
        assertNotNull("shown: " + text, words);
        Rect place = new Rect();
        // A visible rect the same size as the view means no part of it is clipped off the window.
        // A half-hidden 100 px label would give a width below 100 and fail.
        assertTrue("whole on the window: " + text, words.getGlobalVisibleRect(place)
                && place.width() == words.getWidth() && place.height() == words.getHeight());
    }

    @Test
    public void badgesFollowTheCheckInDaysAndGoldenWordsList() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://my-badge");
        BadgesActivity badges = JobSteps.openStarted(BadgesActivity.class);
        // `userBadges` is null until the page has loaded, so a non-null value marks the load as
        // done.
        JobSteps.await("badges", () -> badges.userBadges != null);
        List<String> received = new ArrayList<>();
        for (UserBadgesBean badge : badges.userBadges) {
            received.add(badge.getTitle());
        }
        // Only the earned badges are listed, in the order the page holds them.
        assertEquals(List.of("First day", "Three days"), received);
        // The first group in the full catalogue holds three badges, one more than the two earned.
        assertEquals(3, badges.allBadges.get(0).getBadges().size());

        // The `id` query parameter picks the golden word shown first. The next assert checks it.
        WebViewHelper.openNativeUrl(badges, "readerapp://gold-content-list?id=2");
        GoldenWordsActivity words = JobSteps.openStarted(GoldenWordsActivity.class);
        JobSteps.await("golden words", () -> words.currentWord != null);
        assertEquals("2", words.currentWord.getId());
        assertTrue(words.adapter.getRealCount() >= 2);
        // the share sheet's cells show their words; QQ (not installed here) answers once the card is drawn
        JobSteps.tapText(words.getWindow().getDecorView(), "分享金句");
        // The preview image becoming visible marks the card as drawn, and the QQ tap below depends
        // on that.
        JobSteps.await("the golden word's share card", () -> words.shareDialog.previewImage.getVisibility() == View.VISIBLE);
        View sheet = words.shareDialog.getWindow().getDecorView();
        // Each cell label must be shown whole on the sheet. QQ is tapped separately afterwards.
        for (String cell : new String[]{"微信", "朋友圈", "微博", "保存图片", "取消"}) {
            assertShows(sheet, cell);
        }
        JobSteps.tapText(sheet, "QQ");
        JobSteps.await("the QQ answer", () -> "您还未安装QQ哦".equals(ShadowToast.getTextOfLatestToast()));
    }
}
