/*
 * Drives the redeem-code flow end to end in Robolectric against a StandInServer that is built from
 * the default seed for each test and stopped after it. setUp brings the app to its main screen
 * through JobSteps and keeps the Application, so that intents started later can be read back.
 * submit walks the shared path from home's scan button through the scan screen to the redeem page,
 * then taps 兑换. Two tests check how the page answers a known code and an unknown one, and a third
 * checks the scan button while signed out.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.elrelor.android.newFramework.ui.activity.ExchangeCodeActivity;
import com.elrelor.android.view.activity.QRCodeActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import server.StandInServer;

/** Redeem codes: home's scan button, the scan screen's 兑换码 link, the redeem page (ExchangeCodeActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RedeemCodeTest {
    private StandInServer server;
    private Activity main;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so no test sees codes or sign-ins left behind by another.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The app is closed before the server it talks to is stopped.
        JobSteps.closeApp();
        server.stop();
    }

    /** Signed in, taps home's scan button, then 兑换码, types the code and taps 兑换. */
    private ExchangeCodeActivity submit(String code) throws Exception {
        // Signing in comes first because, signed out, the scan button opens the login page
        // instead, as signedOutTheScanButtonAsksToSignIn shows.
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.iv_scan_code));
        // Each screen is taken from the activity that the previous tap started, so a tap that
        // opens nothing fails at this step.
        QRCodeActivity scan = JobSteps.openStarted(QRCodeActivity.class);
        JobSteps.tapText(scan.getWindow().getDecorView(), scan.getString(R.string.exchange_code));
        ExchangeCodeActivity page = JobSteps.openStarted(ExchangeCodeActivity.class);
        // The code is set on the input field in one step rather than typed key by key.
        page.codeInput.setText(code);
        JobSteps.tapText(page.getWindow().getDecorView(), page.getString(R.string.art_word_redeem));
        return page;
    }

    @Test
    public void redeemedCodeOpensItsCourseAndClosesThePage() throws Exception {
        ExchangeCodeActivity page = submit("RIVERS2026");
        // The answer arrives after the 600 ms guard that the router shares with the submit tap.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));

        // Success is seen in two ways: the page finishes, and the next started intent is for the
        // course.
        await("the page", page::isFinishing);
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(ClassBookActivity.class.getName(), course.getComponent().getClassName());
        // The course id travels as the "data" extra, "101" for this code in the seed.
        assertEquals("101", course.getStringExtra("data"));
    }

    @Test
    public void unknownCodeShowsItsErrorAndThePageStays() throws Exception {
        ExchangeCodeActivity page = submit("NOSUCHCODE");

        // The dialog field is checked for null first, since the page may not have built it before
        // the answer arrives.
        await("the error", () -> page.reusableDialog != null && page.reusableDialog.isDialogShowing());
        View tip = page.reusableDialog.getDialog().getWindow().getDecorView();
        View content = JobSteps.withText(tip, "请输入正确兑换码");
        assertNotNull("the error shows", content);
        // The visible bounds must match the view's full size with a nonzero height, so a clipped
        // or collapsed error text fails.
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the error shows whole inside the window", content.getGlobalVisibleRect(shown)
                && shown.width() == content.getWidth() && shown.height() == content.getHeight() && shown.height() > 0);
        JobSteps.tapText(tip, page.getString(R.string.dialog_confirm));
        // The confirm button closes only the tip, and the page stays open for another try.
        assertFalse("its button closes the tip", page.reusableDialog.isDialogShowing());
        assertFalse(page.isFinishing());
    }

    @Test
    public void signedOutTheScanButtonAsksToSignIn() throws Exception {
        // With no signIn, the same tap leads to LoginOrRegisterActivity; openStarted fails if some
        // other screen opens.
        JobSteps.fingerTap(main.findViewById(R.id.iv_scan_code));
        JobSteps.openStarted(LoginOrRegisterActivity.class);
    }
}
