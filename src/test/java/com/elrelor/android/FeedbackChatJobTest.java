/*
 * Sends a feedback message in a ticket's chat and checks it is listed when the chat opens again.
 * After sign-in it opens the help centre from the Mine tab's feedback entry and expects "Account"
 * as the first category. It opens a ticket chat through the deep link in TICKET, types and sends a
 * message, and waits until the adapter holds a bean with an id. It then closes the chat and opens
 * the same link again, and the message must show in the new activity's views.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.model.bean.ChatDataBean;
import com.elrelor.android.newFramework.ui.activity.FeedBackCenterActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackChatListActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Feedback: the Mine tab's feedback entry shows the help centre; a message sent in a ticket's chat is then listed in it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackChatJobTest {
    /**
     * WebViewHelper.openNativeUrl opens this link twice, so both chats show the same ticket.
     */
    private static final String TICKET = "readerapp://feedback?data_id=7&type=2&ticket_id=7";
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
    public void helpShowsAndASentMessageIsListed() throws Exception {
        FragmentActivity main = (FragmentActivity) JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        JobSteps.await("the Mine tab's feedback entry", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_feedback)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_feedback));
        FeedBackCenterActivity help = JobSteps.openStarted(FeedBackCenterActivity.class);
        // categoryNames is read at index 0 only after the wait finds it non-null and non-empty.
        JobSteps.await("help tabs", () -> help.categoryNames != null && !help.categoryNames.isEmpty());
        assertEquals("Account", help.categoryNames.get(0));

        WebViewHelper.openNativeUrl(help, TICKET);
        FeedBackChatListActivity chat = JobSteps.openStarted(FeedBackChatListActivity.class);
        // The field is tapped first so it gets focus, then its text is set directly.
        JobSteps.fingerTap(chat.contentInput);
        chat.contentInput.setText("The audio stops after a minute.");
        JobSteps.tapText(chat.getWindow().getDecorView(), "发送");
        // A bean carrying an id is taken as the message being stored.
        JobSteps.await("message stored", () -> sent(chat));
        chat.finish();

        WebViewHelper.openNativeUrl(help, TICKET);
        FeedBackChatListActivity again = JobSteps.openStarted(FeedBackChatListActivity.class);
        // The message is searched in the second activity's views, not in the chat that sent it.
        JobSteps.await("the message listed", () -> JobSteps.withText(again.getWindow().getDecorView(), "The audio stops after a minute.") != null);
    }

    /**
     * Beans with a null or empty id are skipped, and an empty list gives false.
     */
    private static boolean sent(FeedBackChatListActivity chat) {
        for (ChatDataBean bean : chat.chatAdapter.getData()) {
            if (bean.getId() != null && !bean.getId().isEmpty()) {
                return true;
            }
        }
        return false;
    }


}
