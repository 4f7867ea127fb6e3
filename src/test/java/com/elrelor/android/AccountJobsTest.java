package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import app.api2.AccountApi;
import app.user.UserSession;

import account.security.ModifyPasswordPage;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.entity.params.VerificationCodeParams;
import com.elrelor.android.newFramework.ui.activity.DeregistAccountActivity;
import com.elrelor.android.view.activity.setting.AccountBindActivity;
import com.elrelor.android.view.activity.setting.ModifyPasswordActivity;
import com.elrelor.android.view.activity.setting.SettingActivity;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.schedulers.Schedulers;

import server.StandInServer;

/** The account's password and its deletion, on the signed-in user's screens. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountJobsTest {
    /**
     * The signed-in user's phone; the tests take secret123 as its password before any change is
     * made.
     */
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
        ModifyPasswordActivity page = changePassword("secret123");
        // The page finishing is taken as the sign that the change was accepted.
        await("the change", page::isFinishing);

        assertNotNull(signIn(PHONE, "river2026"));
        // The old password is now refused, so signIn returns null for it.
        assertEquals(null, signIn(PHONE, "secret123"));
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndThePageStays() throws Exception {
        ModifyPasswordActivity page = changePassword("notmine11");
        ModifyPasswordPage form = page.getViewModel();
        // Waits until the old-password field shows its highlight text for a wrong old password.
        await("the refusal", () -> "原密码错误".equals(form.oldPassword.highlightText2.get()));

        assertFalse(page.isFinishing());
        // The latest toast, if there is one, is not the success message.
        assertNotEquals(main.getString(R.string.modify_password_succeed), ShadowToast.getTextOfLatestToast());
        // The password is unchanged, so the original one still signs in.
        assertNotNull(signIn(PHONE, "secret123"));
    }

    /** Mine tab, 设置: the settings page. */
    private SettingActivity openSettings() throws InterruptedException {
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        await("the Mine tab's settings", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_setting)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_setting));
        return openStarted(SettingActivity.class);
    }

    /** Mine tab, 设置, 修改密码: the old and new passwords typed in, and 完成 tapped. */
    private ModifyPasswordActivity changePassword(String old) throws InterruptedException {
        JobSteps.tapText(openSettings().getWindow().getDecorView(), main.getString(R.string.modify_password));
        ModifyPasswordActivity page = openStarted(ModifyPasswordActivity.class);
        ModifyPasswordPage form = page.getViewModel();
        // Each field gets its text set straight into its input view through the binding, rather
        // than being typed key by key.
        form.oldPassword.getView().getBinding().inputField.setText(old);
        // The new and confirmation fields get the same value, river2026, so only the old password
        // decides whether the change is accepted.
        form.newPassword.getView().getBinding().inputField.setText("river2026");
        form.confirmPassword.getView().getBinding().inputField.setText("river2026");
        JobSteps.tapText(page.getWindow().getDecorView(), main.getString(R.string.complete));
        return page;
    }

    @Test
    public void aDeletedAccountIsSignedOutAndItsPhoneRegistersAnew() throws Exception {
        JobSteps.tapText(openSettings().getWindow().getDecorView(), main.getString(R.string.account_security));
        View security = openStarted(AccountBindActivity.class).getWindow().getDecorView();
        await("the account's entries", () -> JobSteps.withText(security, main.getString(R.string.account_deregistration)) != null);
        JobSteps.tapText(security, main.getString(R.string.account_deregistration));
        DeregistAccountActivity page = openStarted(DeregistAccountActivity.class);
        JobSteps.fingerTap(page.readCheckBox);
        JobSteps.fingerTap(page.continueButton);
        // Waiting for the session to end marks the deletion as done.
        await("the sign-out", () -> !UserSession.isLoggedIn());

        // The deleted account no longer signs in with its password.
        assertEquals(null, signIn(PHONE, "secret123"));
        // A fresh SMS code is requested for the same phone; issuedCode then reads back from the
        // server the code it issued, for the sign-in by code.
        List<Object> sent = answers(AccountApi.submitVerificationCode(new VerificationCodeParams().setPhone(PHONE).setAreaCode("86")));
        await("the SMS code", () -> !sent.isEmpty());
        List<UserAuthEntity> fresh = answers(AccountApi.loginByCode(PHONE, server.issuedCode(PHONE), "86"));
        await("the sign-in by code", () -> !fresh.isEmpty());
        // The flag reads "1" because the phone signed up again as a new user.
        assertEquals("1", fresh.get(0).getIsNewRegister());
    }

    /** The user the app's password sign-in gets back, or null when it is refused. */
    private static UserAuthEntity signIn(String phone, String password) throws InterruptedException {
        // An error becomes a null item, so the list gets an entry either way and a refused sign-in
        // returns null.
        List<UserAuthEntity> answer = answers(AccountApi.loginByPassword(phone, password, "86").onErrorResumeNext(Observable.just(null)));
        await("the sign-in answer", () -> !answer.isEmpty());
        return answer.get(0);
    }

    /**
     * Subscribes on the io scheduler and returns at once. Items arrive on another thread while the
     * test thread polls the list, hence the CopyOnWriteArrayList. Errors are only printed, so a
     * failed call leaves the list empty.
     */
    private static <T> List<T> answers(Observable<T> call) {
        List<T> answers = new CopyOnWriteArrayList<>();
        call.subscribeOn(Schedulers.io()).subscribe(answers::add, Throwable::printStackTrace);
        return answers;
    }
}
