/*
 * Runs the phone login and sign-up screens end to end under Robolectric, with a StandInServer
 * seeded from DEFAULT_SEED for each test. Each test starts the app through startApp, which first
 * closes the screens and session that outlive earlier tests in the app's statics; tearDown undoes
 * the same through finish. Screens are reached by tapping what a user sees: shown and clickText
 * find visible text, nextStarted takes the next queued activity intent of a type, and launch
 * builds and resumes it. Server work runs on other threads, so await alternates real sleeps with
 * main-looper time until a condition holds or TIMEOUT_MS passes. ResetPasswordJobTest reuses these
 * static helpers.
 */
package com.elrelor.android.view.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.MineHeaderBinding;
import app.login.LoginBottomViewModel;
import app.login2.LoginPageViewModel;
import app.login2.QuickLoginViewModel;
import app.user.UserSession;
import app.viewmodel3.CompleteProfileViewModel;

import com.elrelor.android.JobSteps;
import com.elrelor.android.R;
import com.elrelor.android.StartApp;

import io.galvafen.library.helper.AppManager;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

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

/**
 * Sign-in by phone and SMS code: the login page sends the typed phone to the stand-in server,
 * which issues a code; the code page logs in with it and the session keeps the token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LoginJobTest {
    /**
     * Package-private so that ResetPasswordJobTest uses the same phone; it is the number most
     * tests here sign in with.
     */
    static final String PHONE = "13800000001";
    /**
     * Wall-clock limit in milliseconds shared by nextStarted and await, giving each wait up to 20
     * seconds.
     */
    private static final long TIMEOUT_MS = 20000;

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        finish(server);
    }

    @Test
    public void issuedSmsCodeSignsInAndSessionKeepsToken() throws Exception {
        startApp(server);

        SMSCodeActivity codePage = requestCode(server, PHONE);
        // issuedCode gives the code the server generated for this phone, or null when none was
        // requested, as codeIsNotRequestedUntilAgreementIsTicked relies on.
        String code = server.issuedCode(PHONE);
        assertNotNull(code);
        enterCode(codePage, code);
        // Login completes off the main thread, so the test waits for the session instead of
        // checking at once; afterwards the code page must finish itself.
        await(UserSession::isLoggedIn);

        assertFalse(TextUtils.isEmpty(UserSession.getInstance().getApiToken().get()));
        assertEquals(PHONE, UserSession.getInstance().getPhone().get());
        await(codePage::isFinishing);
    }

    @Test
    public void aNewPhoneRegistersWithItsCodeAndKeepsTheNicknameGiven() throws Exception {
        startApp(server);
        String phone = "13900000002";

        SMSCodeActivity codePage = requestCode(server, phone);
        enterCode(codePage, server.issuedCode(phone));
        // A phone other than PHONE must lead from the code page to the profile page rather than
        // straight into a session.
        RegisterSecondActivity profile = (RegisterSecondActivity) launch(nextStarted(RegisterSecondActivity.class));
        CompleteProfileViewModel form = profile.getViewModel();
        form.nameItem.getView().getBinding().inputField.setText("River Fan");
        form.passwordItem.getView().getBinding().inputField.setText("fanpass1");
        // The submit button sits in the form's LoginBottomViewModel row, which is found by
        // scanning the adapter; each such row is tapped.
        for (int i = 0; i < form.getAdapter().size(); i++) {
            if (form.getAdapter().get(i) instanceof LoginBottomViewModel) {
                JobSteps.fingerTap(((LoginBottomViewModel) form.getAdapter().get(i)).getView().getBinding().tvSubmit);
            }
        }
        await(profile::isFinishing);

        // The nickname typed on the profile page must become the session's nickname.
        assertEquals("River Fan", UserSession.getInstance().getNickname().get());
        assertEquals(phone, UserSession.getInstance().getPhone().get());
    }

    @Test
    public void resendCannotBeTappedWhileTheCountdownRuns() throws Exception {
        startApp(server);

        SMSCodeActivity codePage = requestCode(server, PHONE);
        String code = server.issuedCode(PHONE);
        TextView resend = codePage.getViewModel().getCodeViewModel().getView().getBinding().labelAction;
        // The label ending this way right after the request shows that the countdown is running.
        assertTrue(resend.getText().toString().endsWith("秒后重新发送"));
        JobSteps.fingerTap(resend);
        // Twenty-five rounds of a 20 ms real sleep plus main-looper idling give any resend request
        // about half a second to reach the server.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            idle();
        }

        // An unchanged code shows that the tap during the countdown requested no new one.
        assertEquals(code, server.issuedCode(PHONE));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndNoTokenSaved() throws Exception {
        startApp(server);

        SMSCodeActivity codePage = requestCode(server, PHONE);
        String code = server.issuedCode(PHONE);
        // The wrong code keeps the first five characters and raises the sixth digit by one modulo
        // 10, so 123459 becomes 123450. The code must have at least six characters, with a digit
        // in sixth place.
        String wrong = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        enterCode(codePage, wrong);
        // The refusal shows as a toast. The page must stay open and no token may be stored.
        await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertFalse(UserSession.isLoggedIn());
        assertTrue(TextUtils.isEmpty(UserSession.getInstance().getApiToken().get()));
        assertFalse(codePage.isFinishing());
    }

    @Test
    public void passwordPageLeadsToCodeLoginWhichRefusesAWrongCode() throws Exception {
        startApp(server);
        Activity login = openLogin();
        clickText(login.getWindow().getDecorView(), "密码登录");
        // Each tap starts the next screen through an intent, which nextStarted picks out of the
        // queue and launch brings up.
        Activity passwordLogin = launch(nextStarted(LoginActivity.class));
        clickText(passwordLogin.getWindow().getDecorView(), "验证码登录");
        LoginQuickActivity quick = (LoginQuickActivity) launch(nextStarted(LoginQuickActivity.class));

        QuickLoginViewModel page = quick.getViewModel();
        page.getPhoneField().getView().getBinding().inputField.setText(PHONE);
        // The code field's positive button asks for a code. The request is asynchronous, so the
        // test waits until the server holds a code for PHONE.
        JobSteps.fingerTap(page.getCodeField().getView().getBinding().positiveButton);
        await(() -> server.issuedCode(PHONE) != null);
        String code = server.issuedCode(PHONE);
        // Same wrong code as above: the sixth digit plus one, modulo 10.
        page.getCodeField().getView().getBinding().inputField.setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        for (int i = 0; i < page.getAdapter().size(); i++) {
            if (page.getAdapter().get(i) instanceof LoginBottomViewModel) {
                JobSteps.fingerTap(((LoginBottomViewModel) page.getAdapter().get(i)).getView().getBinding().tvSubmit);
            }
        }
        // On this page the refusal appears as the phone field's error text rather than as a toast.
        await(() -> "验证码错误".equals(page.getPhoneField().getErrorText().get()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void aWrongPasswordIsRefusedAsThePasswordsError() throws Exception {
        startApp(server);
        Activity login = openLogin();
        clickText(login.getWindow().getDecorView(), "密码登录");
        LoginActivity passwordLogin = (LoginActivity) launch(nextStarted(LoginActivity.class));
        app.login2.PasswordLoginViewModel page = passwordLogin.getViewModel();
        page.phoneField.getView().getBinding().inputField.setText(PHONE);
        page.passwordField.getView().getBinding().inputField.setText("notmine11");
        // The agreement box is ticked before the login tap, so the error checked below follows
        // from the password, not from a missing agreement.
        JobSteps.fingerTap(passwordLogin.findViewById(R.id.cb_agree));
        clickText(passwordLogin.getWindow().getDecorView(), passwordLogin.getString(R.string.login));
        // A wrong password is reported on the phone field with the login_phone_pwd_error string.
        await(() -> passwordLogin.getString(R.string.login_phone_pwd_error).equals(page.phoneField.getErrorText().get()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void aPhoneOfOnlySpacesIsAskedForAgainOnPasswordLogin() throws Exception {
        startApp(server);
        Activity login = openLogin();
        clickText(login.getWindow().getDecorView(), "密码登录");
        LoginActivity passwordLogin = (LoginActivity) launch(nextStarted(LoginActivity.class));
        app.login2.PasswordLoginViewModel page = passwordLogin.getViewModel();
        // Three spaces must be treated as no phone: the error text has to be both set on the field
        // and visible on screen, and no login may happen.
        page.phoneField.getView().getBinding().inputField.setText("   ");
        page.passwordField.getView().getBinding().inputField.setText("notmine11");
        JobSteps.fingerTap(passwordLogin.findViewById(R.id.cb_agree));
        clickText(passwordLogin.getWindow().getDecorView(), passwordLogin.getString(R.string.login));
        idle();
        assertNotNull("shown: 请输入11位手机号", shown(passwordLogin.getWindow().getDecorView(), "请输入11位手机号"));
        assertEquals("请输入11位手机号", page.phoneField.getErrorText().get());
        assertFalse(UserSession.isLoggedIn());
    }

    /** Taps the centre of the words shown under root as a finger does. */
    static void clickText(View root, String text) {
        View words = shown(root, text);
        assertNotNull("shown: " + text, words);
        JobSteps.fingerTap(words);
    }

    /** The view under root that shows the text on screen, or null. */
    static View shown(View root, String text) {
        // A TextView matches only on its exact full text, and only while isShown holds for it and
        // its ancestors.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        // Children are searched depth first in index order and the first match wins, so among
        // duplicate texts the earliest shown one is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Mine tab of the main screen, then the portrait beside 立即登录: the login page. */
    static LoginOrRegisterActivity openLogin() throws Exception {
        // Intents that the app start left in the queue are dropped first, so the
        // LoginOrRegisterActivity taken below is the one this tap starts.
        drainStarted();
        Activity main = AppManager.currentActivity();
        View screen = main.getWindow().getDecorView();
        clickText(screen, main.getString(R.string.main_tab_mine));
        // The Mine header appears only after the tab switch settles, so the label is awaited
        // before its binding is looked up.
        await(() -> shown(screen, "立即登录") != null);
        // The binding is found from the label view, and its avatar is tapped rather than the text
        // itself.
        JobSteps.fingerTap(((MineHeaderBinding) DataBindingUtil.findBinding(shown(screen, "立即登录"))).avatar);
        return (LoginOrRegisterActivity) launch(nextStarted(LoginOrRegisterActivity.class));
    }

    @Test
    public void codeIsNotRequestedUntilAgreementIsTicked() throws Exception {
        startApp(server);

        // The agreement is left unticked here, so tapping submit must only raise the toast and
        // send no request.
        JobSteps.fingerTap(typePhone(PHONE).getView().getBinding().tvSubmit);
        idle();

        assertEquals("登录或注册前请先阅读并同意\n相关协议", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(server.issuedCode(PHONE));
    }

    /**
     * Starts the app as StartApp does, after closing the screens and session that an earlier test
     * in this JVM left in the app's statics.
     */
    public static Activity startApp(StandInServer server) throws Exception {
        AppManager.finishAllActivity();
        UserSession.getInstance().logout();
        return StartApp.startToMain(server);
    }

    /** Ends a test: the app's statics outlive it, so its screens and session are closed. */
    public static void finish(StandInServer server) {
        AppManager.finishAllActivity();
        UserSession.getInstance().logout();
        server.stop();
    }

    /**
     * Signs in as a user would, from the running app: login page, phone, agreement, send code,
     * the issued code on the code page.
     */
    public static void signIn(StandInServer server) throws Exception {
        SMSCodeActivity codePage = requestCode(server, PHONE);
        enterCode(codePage, server.issuedCode(PHONE));
        await(UserSession::isLoggedIn);
    }

    /** Opens the login page, types the phone, ticks the agreement and taps "send code". */
    static SMSCodeActivity requestCode(StandInServer server, String phone) throws Exception {
        LoginBottomViewModel bottom = typePhone(phone);
        // The agreement box must be ticked before submit, otherwise no code is requested.
        JobSteps.fingerTap(bottom.getView().getBinding().cbAgree);
        JobSteps.fingerTap(bottom.getView().getBinding().tvSubmit);
        return (SMSCodeActivity) launch(nextStarted(SMSCodeActivity.class));
    }

    /** Opens the login page and types the phone; returns the row with the agreement and "send code". */
    static LoginBottomViewModel typePhone(String phone) throws Exception {
        LoginPageViewModel page = openLogin().getViewModel();

        EditText phoneField = page.getPhoneInputModel().getView().getBinding().inputField;
        phoneField.setText(phone);
        // Idling after typing lets the page react to the text before the bottom row is looked up.
        idle();
        LoginBottomViewModel bottom = null;
        // If several rows match, the scan keeps the last one; assertNotNull fails the test if none
        // matches.
        for (int i = 0; i < page.getAdapter().size(); i++) {
            if (page.getAdapter().get(i) instanceof LoginBottomViewModel) {
                bottom = (LoginBottomViewModel) page.getAdapter().get(i);
            }
        }
        assertNotNull(bottom);
        return bottom;
    }

    /** A finger taps the first code box, each box showing whole on the window, and pastes the code, which completes the entry. */
    static void enterCode(SMSCodeActivity codePage, String code) {
        ViewGroup boxes = codePage.getViewModel().getCodeViewModel().getView().getBinding().codeInput;
        android.graphics.Rect window = new android.graphics.Rect();
        // Each box's on-screen rectangle must be full size and lie inside the window's visible
        // frame, so a clipped or off-window box fails the test.
        boxes.getRootView().getWindowVisibleDisplayFrame(window);
        for (int i = 0; i < boxes.getChildCount(); i++) {
            android.graphics.Rect box = new android.graphics.Rect();
            assertTrue("code box " + i + " shows whole on the window", boxes.getChildAt(i).getGlobalVisibleRect(box)
                    && box.width() == boxes.getChildAt(i).getWidth() && box.height() == boxes.getChildAt(i).getHeight()
                    && window.contains(box));
        }
        EditText first = (EditText) boxes.getChildAt(0);
        JobSteps.fingerTap(first);
        // The whole code goes into the first box, and idle then runs whatever the page does with a
        // full entry.
        first.setText(code);
        idle();
    }

    /**
     * Polls the app's queue of started activities until an intent for type turns up. A
     * non-matching intent is consumed and dropped. Only an empty queue causes a 20 ms sleep and 50
     * ms of main-looper time. Throws an AssertionError after TIMEOUT_MS.
     */
    public static Intent nextStarted(Class<? extends Activity> type) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component is dropped in the same way as one for another class.
            if (next != null && next.getComponent() != null
                    && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    public static void drainStarted() {
        // The body is empty because each call removes one intent; the loop ends once the queue is
        // empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop screens the start left behind
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. Its class is loaded by name and cast unchecked, hence
        // the suppression.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume to visible before the looper
        // is idled.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for Rx work on the io threads, running the main looper between checks. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // The condition is checked before any wait, so a condition that already holds returns
        // without sleeping.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + TIMEOUT_MS + " ms");
            }
            Thread.sleep(20);
            // The real sleep lets io threads progress, and idleFor advances the main looper's
            // clock by 50 ms, running the tasks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void idle() {
        // Runs the main-looper tasks due now without advancing the clock, so delayed tasks stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
