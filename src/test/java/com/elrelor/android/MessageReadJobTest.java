/*
 * A Robolectric job test of the message centre against a fresh local server: it signs in, taps the
 * main screen's message button and works through the inbox and notice tabs of the centre's view
 * model. Reading the first inbox message sets its accepted flag, and the title bar's look-all
 * action clears the inbox tab's enabled flag but leaves the notice tab's. The helpers messages and
 * firstMessage count and locate MessageItemViewModel entries among the adapter's items.
 */
package com.elrelor.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.coupon.MessageCenterViewModel;
import app.coupon.MessageListViewModel;
import app.util.ClickDebouncer;
import app.viewmodel.MessageItemViewModel;

import com.elrelor.android.view.activity.mine.NewsActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Message centre: the home screen's message button opens it; reading a message clears its dot, "look all" the tab's. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessageReadJobTest {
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
    public void readingMessagesClearsTheirDots() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        // The static last-click time is reset to 0, so the tap on the message button is not
        // dropped as too close to an earlier click.
        ClickDebouncer.lastClickTime = 0;
        JobSteps.fingerTap(main.findViewById(R.id.ll_msg));
        NewsActivity news = JobSteps.openStarted(NewsActivity.class);
        MessageCenterViewModel centre = news.getViewModel();
        MessageListViewModel inbox = (MessageListViewModel) centre.tabViewModel.getItems().get(0);
        // Two message rows in the inbox and an enabled inbox tab are the state before anything is
        // read.
        JobSteps.await("inbox with its dot", () -> messages(inbox) == 2 && centre.inboxTab.enabled.get());

        MessageItemViewModel first = (MessageItemViewModel) inbox.getAdapter().get(0);
        assertFalse(first.accepted.get());
        JobSteps.fingerTap(JobSteps.shownRow(inbox.getRecyclerView(), 0));
        // Tapping the row marks its message accepted.
        JobSteps.await("first message read", first.accepted::get);

        View lookAll = JobSteps.withText(news.getWindow().getDecorView(), news.getString(R.string.look_all));
        assertNotNull("the title bar's look-all action", lookAll);
        JobSteps.fingerTap(lookAll);
        JobSteps.await("inbox dot cleared", () -> !centre.inboxTab.enabled.get());
        // Look-all clears only the inbox tab's flag; the notice tab stays enabled.
        assertTrue("the notice tab keeps its unread notice", centre.noticeTab.enabled.get());

        // a finger on the notice tab's words turns the pager to the notices, whose row shows its words
        JobSteps.tapText(news.getWindow().getDecorView(), "\u901A\u77E5");
        JobSteps.frames(news.getWindow().getDecorView());
        // Tapping the tab's label moves the pager to page 1, the notices, and the test waits for
        // that.
        JobSteps.await("the notice page", () -> centre.tabViewModel.getViewPager().getCurrentItem() == 1);
        MessageListViewModel notices = (MessageListViewModel) centre.tabViewModel.getItems().get(1);
        JobSteps.await("the notice", () -> messages(notices) == 1);
        View notice = JobSteps.shownRow(notices.getRecyclerView(), firstMessage(notices));
        assertNotNull("the notice's title shows in its row", JobSteps.withText(notice, "Check-in reminder"));
    }

    /**
     * This returns the index of the first MessageItemViewModel in the adapter. A match must exist;
     * here the earlier wait for one notice provides it.
     */
    private static int firstMessage(MessageListViewModel list) {
        int i = 0;
        while (!(list.getAdapter().get(i) instanceof MessageItemViewModel)) {
            i++;
        }
        return i;
    }

    /**
     * Only MessageItemViewModel entries are counted, so other items in the adapter do not raise
     * the count.
     */
    private static int messages(MessageListViewModel list) {
        int count = 0;
        for (int i = 0; i < list.getAdapter().size(); i++) {
            count += list.getAdapter().get(i) instanceof MessageItemViewModel ? 1 : 0;
        }
        return count;
    }

}
