/*
 * Runs the password reset flow against a StandInServer for each test, reusing LoginJobTest's app
 * start, teardown and screen helpers. requestResetCode walks from the Mine tab to the reset
 * variant of the login page and returns the code the server issued. The tests then enter that
 * code, or a wrong one, on the code page. A correct code must open ResetPswSecondActivity carrying
 * the phone and code, and the password submitted there must then pass AccountApi.loginByPassword.
 * A wrong code must raise the error toast and start no such page.
 */
package com.elrelor.android.view.activity.mine;

import static com.elrelor.android.view.activity.mine.LoginJobTest.await;
import static com.elrelor.android.view.activity.mine.LoginJobTest.clickText;
import static com.elrelor.android.view.activity.mine.LoginJobTest.enterCode;
import static com.elrelor.android.view.activity.mine.LoginJobTest.launch;
import static com.elrelor.android.view.activity.mine.LoginJobTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.api2.AccountApi;
import app.login.LoginBottomViewModel;
import app.login2.LoginPageViewModel;
import app.viewmodel3.ResetPasswordViewModel;

import com.elrelor.android.JobSteps;
import com.elrelor.android.entity.UserAuthEntity;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.schedulers.Schedulers;

import server.StandInServer;

/**
 * Reset password from the start: Mine tab, login page, 密码登录, 忘记密码; the phone gets an SMS code
 * from the stand-in, the code is checked (auth/post-reset/check) before the new-password page opens,
 * and the new password then signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResetPasswordJobTest {
    private static final String PHONE = LoginJobTest.PHONE;

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        LoginJobTest.startApp(server);
    }

    @After
    public void tearDown() {
        LoginJobTest.finish(server);
    }

    @Test
    public void issuedCodeOpensNewPasswordPageWhoseNewPasswordThenSignsIn() throws Exception {
        String code = requestResetCode();
        // Once the code is sent, the reset page starts SMSCodeActivity itself, so its intent is
        // already queued.
        SMSCodeActivity codePage = (SMSCodeActivity) launch(nextStarted(SMSCodeActivity.class));
        enterCode(codePage, code);

        ResetPswSecondActivity second = (ResetPswSecondActivity) launch(nextStarted(ResetPswSecondActivity.class));
        Intent next = second.getIntent();
        // The new-password page receives the phone and code through the intent_phone and
        // intent_code extras, which must equal what was requested.
        assertEquals(PHONE, next.getStringExtra("intent_phone"));
        assertEquals(code, next.getStringExtra("intent_code"));
        ResetPasswordViewModel form = second.getViewModel();
        // Both fields get the same value, so the password and its confirmation match.
        form.passwordField.getView().getBinding().inputField.setText("river2026");
        form.confirmField.getView().getBinding().inputField.setText("river2026");
        for (int i = 0; i < form.getAdapter().size(); i++) {
            if (form.getAdapter().get(i) instanceof LoginBottomViewModel) {
                JobSteps.fingerTap(((LoginBottomViewModel) form.getAdapter().get(i)).getView().getBinding().tvSubmit);
            }
        }
        await(second::isFinishing);

        List<UserAuthEntity> signedIn = new CopyOnWriteArrayList<>();
        // The login goes straight through AccountApi on Rx io threads, apart from the UI, to show
        // the server now accepts the new password. The list is a CopyOnWriteArrayList because the
        // subscriber adds on an io thread while await reads on the test thread. Errors are only
        // printed, so a refused login surfaces as await timing out.
        AccountApi.loginByPassword(PHONE, "river2026", "86").subscribeOn(Schedulers.io())
                .subscribe(signedIn::add, Throwable::printStackTrace);
        await(() -> !signedIn.isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = requestResetCode();
        SMSCodeActivity codePage = (SMSCodeActivity) launch(nextStarted(SMSCodeActivity.class));
        // The sixth digit is raised by one modulo 10, so 123459 becomes 123450.
        enterCode(codePage, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));

        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A short real sleep and an idle let any page launch that follows the toast reach the
        // queue before the queue is drained.
        Thread.sleep(200);
        LoginJobTest.idle();
        Intent started;
        // Every queued start is consumed and checked, and none may be the new-password page.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(ResetPswSecondActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /** Mine tab → login → 密码登录 → 忘记密码, the phone typed and 获取验证码 tapped; returns the issued code. */
    private String requestResetCode() throws Exception {
        Activity login = LoginJobTest.openLogin();
        clickText(login.getWindow().getDecorView(), "密码登录");
        Activity passwordLogin = launch(nextStarted(LoginActivity.class));
        clickText(passwordLogin.getWindow().getDecorView(), "忘记密码");
        LoginOrRegisterActivity reset = (LoginOrRegisterActivity) launch(nextStarted(LoginOrRegisterActivity.class));
        // The reset variant is marked by login_page_type 3; the default of 1 makes a missing extra
        // fail.
        assertEquals(3, reset.getIntent().getIntExtra("login_page_type", 1));

        LoginPageViewModel page = reset.getViewModel();
        EditText phoneField = page.getPhoneInputModel().getView().getBinding().inputField;
        JobSteps.fingerTap(phoneField);
        phoneField.setText(PHONE);
        LoginJobTest.idle();
        // The send button is found by its label on screen. The request is asynchronous, so the
        // issued code is awaited.
        clickText(reset.getWindow().getDecorView(), "获取验证码");
        await(() -> server.issuedCode(PHONE) != null);
        return server.issuedCode(PHONE);
    }
}
