package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.CreateWorkOrderActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackSecondActivity;
import com.elrelor.android.newFramework.ui.activity.FeedbackFollowUpActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Feedback tickets: a type chosen from the question list, the form filled in and sent, the ticket then listed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackTicketJobTest {
    private static final String TEXT = "The audio stops after a minute.";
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

    /** The question list opened by its link, and the form of the type tapped there. */
    private CreateWorkOrderActivity openForm() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://question-list");
        FeedBackSecondActivity list = JobSteps.openStarted(FeedBackSecondActivity.class);
        JobSteps.await("the ticket types", () -> JobSteps.withText(list.listView, "Playback") != null);
        JobSteps.tapText(list.getWindow().getDecorView(), "Playback");
        CreateWorkOrderActivity form = JobSteps.openStarted(CreateWorkOrderActivity.class);
        assertEquals("Playback", form.nameTextView.getText().toString());
        return form;
    }

    @Test
    public void ticketIsSentAndThenListed() throws Exception {
        CreateWorkOrderActivity form = openForm();
        JobSteps.tapText(form.getWindow().getDecorView(), "发布");
        assertEquals("您还未填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        JobSteps.fingerTap(form.contentEditText);
        form.contentEditText.setText(TEXT);
        JobSteps.fingerTap(form.contactEditText);
        form.contactEditText.setText("13800000001");
        JobSteps.tapText(form.getWindow().getDecorView(), "发布");
        JobSteps.await("the ticket sent", form::isFinishing);

        WebViewHelper.openNativeUrl(main, "readerapp://ticket-list");
        FeedbackFollowUpActivity sent = JobSteps.openStarted(FeedbackFollowUpActivity.class);
        JobSteps.await("the ticket listed", () -> sent.adapter.getItemCount() == 1);
        View ticket = JobSteps.laidOutRow(sent.listView, 0);
        assertEquals("Playback", ((TextView) ticket.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(TEXT, ((TextView) ticket.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void helpCentreButtonsOpenTheFormAndTheListOfANewUsersTickets() throws Exception {
        app.user.UserSession.getInstance().logout();
        JobSteps.signInNew(main, server, "13900000041");
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        JobSteps.await("the Mine tab", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_feedback)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_feedback));
        com.elrelor.android.newFramework.ui.activity.FeedBackCenterActivity help =
                JobSteps.openStarted(com.elrelor.android.newFramework.ui.activity.FeedBackCenterActivity.class);
        JobSteps.await("the help centre's buttons", () -> help.bigClassAdapter != null && help.bigClassAdapter.getItemCount() == 3);
        for (String text : new String[]{TEXT, "It skips a part too."}) {
            Thread.sleep(700);
            JobSteps.fingerTap(JobSteps.shownRow(help.bigClassList, 0));
            FeedBackSecondActivity types = JobSteps.openStarted(FeedBackSecondActivity.class);
            JobSteps.await("the ticket types", () -> JobSteps.withText(types.listView, "Playback") != null);
            JobSteps.tapText(types.getWindow().getDecorView(), "Playback");
            CreateWorkOrderActivity form = JobSteps.openStarted(CreateWorkOrderActivity.class);
            JobSteps.fingerTap(form.contentEditText);
            form.contentEditText.setText(text);
            JobSteps.tapText(form.getWindow().getDecorView(), "发布");
            JobSteps.await("the ticket sent", form::isFinishing);
            types.finish();
        }
        Thread.sleep(700);
        JobSteps.fingerTap(JobSteps.shownRow(help.bigClassList, 1));
        FeedbackFollowUpActivity sent = JobSteps.openStarted(FeedbackFollowUpActivity.class);
        JobSteps.await("both tickets listed", () -> sent.adapter.getItemCount() == 2);
        JobSteps.await("the tickets' words", () -> JobSteps.withText(sent.listView, TEXT) != null
                && JobSteps.withText(sent.listView, "It skips a part too.") != null);
    }

    @Test
    public void failedSendKeepsTheFormOpen() throws Exception {
        CreateWorkOrderActivity form = openForm();
        JobSteps.fingerTap(form.contentEditText);
        form.contentEditText.setText(TEXT);
        server.stop();

        JobSteps.tapText(form.getWindow().getDecorView(), "发布");

        JobSteps.await("the send to fail", () -> form.loadingView.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(form.isFinishing());
        assertEquals(TEXT, form.content);
    }
}
