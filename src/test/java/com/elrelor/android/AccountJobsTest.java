package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import app.api2.AccountApi;
import app.login.LoginBottomViewModel;
import app.user.UserSession;

import account.security.ModifyPasswordPage;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.VerificationCodeParams;
import com.elrelor.android.newFramework.ui.activity.DeregistAccountActivity;
import com.elrelor.android.view.activity.setting.ModifyPasswordActivity;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.schedulers.Schedulers;

import server.StandInServer;

/** The account's password and its deletion, on the signed-in user's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountJobsTest {
    private static final String PHONE = "13800000001";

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

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        ModifyPasswordActivity.start(main, 1);
        ModifyPasswordActivity page = openStarted(ModifyPasswordActivity.class);
        ModifyPasswordPage form = page.getViewModel();
        form.oldPassword.getView().getBinding().inputField.setText("secret123");
        form.newPassword.getView().getBinding().inputField.setText("river2026");
        form.confirmPassword.getView().getBinding().inputField.setText("river2026");
        for (int i = 0; i < form.getAdapter().size(); i++) {
            if (form.getAdapter().get(i) instanceof LoginBottomViewModel) {
                ((LoginBottomViewModel) form.getAdapter().get(i)).getView().getBinding().tvSubmit.performClick();
            }
        }
        await("the change", page::isFinishing);

        assertNotNull(signIn(PHONE, "river2026"));
        assertEquals(null, signIn(PHONE, "secret123"));
    }

    @Test
    public void aDeletedAccountIsSignedOutAndItsPhoneRegistersAnew() throws Exception {
        DeregistAccountActivity.start(main);
        DeregistAccountActivity page = openStarted(DeregistAccountActivity.class);
        page.readCheckBox.performClick();
        page.continueButton.performClick();
        await("the sign-out", () -> !UserSession.isLoggedIn());

        assertEquals(null, signIn(PHONE, "secret123"));
        List<Object> sent = answers(AccountApi.submitVerificationCode(new VerificationCodeParams().setPhone(PHONE).setAreaCode("86")));
        await("the SMS code", () -> !sent.isEmpty());
        List<UserAuthEntity> fresh = answers(AccountApi.loginByCode(PHONE, server.issuedCode(PHONE), "86"));
        await("the sign-in by code", () -> !fresh.isEmpty());
        assertEquals("1", fresh.get(0).getIsNewRegister());
    }

    /** The user the app's password sign-in gets back, or null when it is refused. */
    private static UserAuthEntity signIn(String phone, String password) throws InterruptedException {
        List<UserAuthEntity> answer = answers(AccountApi.loginByPassword(phone, password, "86").onErrorResumeNext(Observable.just(null)));
        await("the sign-in answer", () -> !answer.isEmpty());
        return answer.get(0);
    }

    private static <T> List<T> answers(Observable<T> call) {
        List<T> answers = new CopyOnWriteArrayList<>();
        call.subscribeOn(Schedulers.io()).subscribe(answers::add, Throwable::printStackTrace);
        return answers;
    }
}
