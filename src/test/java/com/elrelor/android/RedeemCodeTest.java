package com.elrelor.android;

import static com.elrelor.android.JobSteps.open;
import static com.elrelor.android.JobSteps.signIn;
import static com.elrelor.android.JobSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.util.ClickDebouncer;

import com.elrelor.android.newFramework.ui.activity.ExchangeCodeActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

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
import org.robolectric.shadows.ShadowSystemClock;

import server.StandInServer;

/** Redeem codes (ExchangeCodeActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RedeemCodeTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
        app = RuntimeEnvironment.getApplication();
        // The tap guard's time is static and outlives earlier tests' taps.
        ClickDebouncer.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private ExchangeCodeActivity submit(String code) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExchangeCodeActivity.launch(host);
        ExchangeCodeActivity page = (ExchangeCodeActivity) open(shadowOf(host).getNextStartedActivity());
        page.codeInput.setText(code);
        page.submitButton.performClick();
        return page;
    }

    @Test
    public void redeemedCodeOpensItsCourseAndClosesThePage() throws Exception {
        signIn(RuntimeEnvironment.getApplication());
        ExchangeCodeActivity page = submit("RIVERS2026");
        // The answer arrives after the 600 ms guard that the router shares with the submit tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));

        await("the page", page::isFinishing);
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassBookActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("data"));
    }

    @Test
    public void unknownCodeShowsItsErrorAndThePageStays() throws Exception {
        signIn(RuntimeEnvironment.getApplication());
        ExchangeCodeActivity page = submit("NOSUCHCODE");

        await("the error", () -> page.reusableDialog != null && page.reusableDialog.contentLayout.getChildCount() > 0);
        TextView content = page.reusableDialog.contentLayout.findViewById(R.id.tv_content);
        assertEquals("请输入正确兑换码", content.getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void signedOutRedeemAsksToSignIn() throws Exception {
        ExchangeCodeActivity page = submit("RIVERS2026");

        await("the page", () -> page.reusableDialog != null && page.reusableDialog.contentLayout.getChildCount() > 0);
        TextView content = page.reusableDialog.contentLayout.findViewById(R.id.tv_content);
        assertEquals("您尚未登录，请先登录", content.getText().toString());
        assertTrue(page.submitButton.isEnabled());
    }
}
