package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.api2.AccountApi;
import app.login.LoginBottomViewModel;
import app.viewmodel3.ResetPasswordViewModel;
import app.viewmodel3.ResetPasswordViewModel2;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.view.activity.mine.ResetPswActivity;
import com.elrelor.android.view.activity.mine.ResetPswSecondActivity;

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
 * Reset password, first step: the phone gets an SMS code from the stand-in, and the code is checked
 * (auth/post-reset/check) before the new-password page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ResetPasswordJobTest {
    private static final String PHONE = "13800000001";

    private StandInServer server;
    private ResetPasswordViewModel2 page;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        ResetPswActivity.launch(StartApp.startToMain(server));
        page = openStarted(ResetPswActivity.class).getViewModel();
        page.getPhoneInput().getView().getBinding().inputField.setText(PHONE);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void issuedCodeOpensNewPasswordPageWhoseNewPasswordThenSignsIn() throws Exception {
        String code = requestCode();
        enterCodeAndGoOn(code);

        ResetPswSecondActivity second = openStarted(ResetPswSecondActivity.class);
        Intent next = second.getIntent();
        assertEquals(PHONE, next.getStringExtra("intent_phone"));
        assertEquals(code, next.getStringExtra("intent_code"));
        ResetPasswordViewModel form = second.getViewModel();
        form.passwordField.getView().getBinding().inputField.setText("river2026");
        form.confirmField.getView().getBinding().inputField.setText("river2026");
        for (int i = 0; i < form.getAdapter().size(); i++) {
            if (form.getAdapter().get(i) instanceof LoginBottomViewModel) {
                JobSteps.fingerTap(((LoginBottomViewModel) form.getAdapter().get(i)).getView().getBinding().tvSubmit);
            }
        }
        await("the reset", second::isFinishing);

        List<UserAuthEntity> signedIn = new CopyOnWriteArrayList<>();
        AccountApi.loginByPassword(PHONE, "river2026", "86").subscribeOn(Schedulers.io())
                .subscribe(signedIn::add, Throwable::printStackTrace);
        await("sign-in with the new password", () -> !signedIn.isEmpty());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        String code = requestCode();
        enterCodeAndGoOn(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));

        await("the refusal", () -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNoSecondPage();
    }

    @Test
    public void shortCodeIsRefusedBeforeAnyCheck() throws Exception {
        requestCode();
        enterCodeAndGoOn("12345");

        assertEquals(page.getStrings(R.string.login_code_length_valid), page.getPhoneInput().getErrorText().get());
        assertNoSecondPage();
    }

    private String requestCode() throws InterruptedException {
        JobSteps.fingerTap(page.getCodeInput().getView().getBinding().positiveButton);
        await("the SMS code", () -> server.issuedCode(PHONE) != null);
        return server.issuedCode(PHONE);
    }

    private void enterCodeAndGoOn(String code) {
        page.getCodeInput().getView().getBinding().inputField.setText(code);
        LoginBottomViewModel next = null;
        for (int i = 0; i < page.getAdapter().size(); i++) {
            if (page.getAdapter().get(i) instanceof LoginBottomViewModel) {
                next = (LoginBottomViewModel) page.getAdapter().get(i);
            }
        }
        assertNotNull(next);
        JobSteps.fingerTap(next.getView().getBinding().tvSubmit);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertNoSecondPage() throws InterruptedException {
        Thread.sleep(200);
        idle();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(ResetPswSecondActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }
}
