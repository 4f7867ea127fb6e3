package com.elrelor.android.newFramework.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api2.AccountApi;
import app.common.LoginHelper;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.StartApp;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackTicketTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
        server.stop();
    }

    private CreateWorkOrderActivity openTicketForm() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateWorkOrderActivity.class)
                .putExtra("ticket_id", "3")
                .putExtra("type", "Playback");
        return Robolectric.buildActivity(CreateWorkOrderActivity.class, intent).setup().get();
    }

    @Test
    public void ticketChosenFromTheListIsSentAndThenListed() throws Exception {
        Activity center = Robolectric.buildActivity(Activity.class).setup().get();
        AccountApi.loginByPassword("13800000001", "secret123", "86")
                .subscribe(auth -> LoginHelper.onLoginSuccess(center, auth), Throwable::printStackTrace);
        StartApp.idleUntil(UserSession::isLoggedIn, 10000);
        FeedBackSecondActivity.start(center);
        FeedBackSecondActivity list = Robolectric.buildActivity(FeedBackSecondActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        StartApp.idleUntil(() -> list.listView.getChildCount() == 2, 10000);
        View row = list.listView.getChildAt(1);
        assertEquals("Playback", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        row.performClick();
        CreateWorkOrderActivity form = Robolectric.buildActivity(CreateWorkOrderActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("Playback", form.nameTextView.getText().toString());

        form.contentEditText.setText("The audio stops after a minute.");
        form.contactEditText.setText("13800000001");
        form.publishLayout.performClick();

        StartApp.idleUntil(() -> "".equals(form.content), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(form.isFinishing());

        FeedbackFollowUpActivity.start(center);
        FeedbackFollowUpActivity sent = Robolectric.buildActivity(FeedbackFollowUpActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        StartApp.idleUntil(() -> sent.adapter.getItemCount() == 1 && sent.listView.getChildCount() == 1, 10000);
        View ticket = sent.listView.getChildAt(0);
        assertEquals("Playback", ((TextView) ticket.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("The audio stops after a minute.", ((TextView) ticket.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void emptyFormSendsNothing() {
        CreateWorkOrderActivity form = openTicketForm();

        form.publishLayout.performClick();

        assertEquals("您还未填写反馈内容", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(form.isFinishing());
    }

    @Test
    public void failedSendKeepsTheFormOpen() throws Exception {
        CreateWorkOrderActivity form = openTicketForm();
        form.contentEditText.setText("The audio stops after a minute.");
        server.stop();

        form.publishLayout.performClick();

        StartApp.idleUntil(() -> form.loadingView.getVisibility() == View.GONE, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(form.isFinishing());
        assertEquals("The audio stops after a minute.", form.content);
    }
}
