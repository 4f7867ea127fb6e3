package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;

import account.security.NotifySettingViewModel;

import app.api2.ContentApi;
import app.config.AppConfig;
import app.user.UserSession;
import app.util.ClickDebouncer;
import app.viewmodel4.DebugViewModel;

import com.elrelor.android.entity.CourseDetailEntity;
import com.elrelor.android.newFramework.ui.activity.DayNightSettingActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.util.ChangeEnvironmentDialog;
import com.elrelor.android.view.activity.mine.CountryCodeActivity;
import com.elrelor.android.view.activity.setting.PushSettingActivity;
import com.elrelor.android.view.activity.setting.AboutActivity;

import com.suke.widget.SwitchButton;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.schedulers.Schedulers;
import server.StandInServer;

/** The environment setting: the dialog that writes Config currentEnvironment, which the API reads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobsTest {
    private StandInServer server;
    private StandInServer other;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        other = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        JobSteps.closeApp();
        other.stop();
        server.stop();
    }

    private void switchTo(String url) {
        ChangeEnvironmentDialog dialog = ChangeEnvironmentDialog.create(main);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the stored URL is a custom one", 3, dialog.environmentSpinner.getSelectedItemPosition());
        EditText input = dialog.findViewById(R.id.et_current_env);
        assertEquals(server.baseUrl(), input.getText().toString());
        input.setText(" " + url + " ");
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewEnvironmentIsStoredAndTheNextRequestGoesThere() throws Exception {
        switchTo(other.baseUrl());
        server.stop();

        assertEquals(other.baseUrl(), io.galvafen.library.Config.getString("currentEnvironment"));
        assertEquals(other.baseUrl(), AppConfig.baseUrl);
        List<CourseDetailEntity> got = new ArrayList<>();
        ContentApi.getCourseDetail("101", null).subscribeOn(Schedulers.io()).subscribe(got::add, Throwable::printStackTrace);
        JobSteps.await("course detail from the new server", () -> !got.isEmpty());
        assertEquals("A Short History of Rivers", got.get(0).getTitle());
    }

    @Test
    public void switchingEnvironmentSignsTheUserOut() throws Exception {
        JobSteps.signIn(main);
        assertTrue(UserSession.isLoggedIn());

        switchTo(other.baseUrl());

        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void aboutShowsItsTextAndTheCountryCodesAreListed() throws Exception {
        AboutActivity.start(main);
        AboutActivity about = JobSteps.openStarted(AboutActivity.class);
        JobSteps.await("the about text", () -> about.getViewModel().getAdapter().size() > 0);
        assertEquals("Courses to listen to and books to read.",
                ((DebugViewModel) about.getViewModel().getAdapter().get(0)).infoText.get());

        CountryCodeActivity.launch(main);
        CountryCodeActivity codes = JobSteps.openStarted(CountryCodeActivity.class);
        JobSteps.await("the country codes", () -> codes.getViewModel().getAdapter().size() == 3);
    }

    @Test
    public void aPushSwitchTurnedOffIsOffWhenTheScreenOpensAgain() throws Exception {
        JobSteps.signIn(main);
        NotifySettingViewModel settings = openPushSettings();
        assertTrue(settings.discussionItem.checked.get());

        SwitchButton toggle = settings.discussionItem.getView().getBinding().switchButton;
        long t = SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        JobSteps.await("the switch saved", () -> "0".equals(settings.settings.getDiscussion()));

        assertFalse(openPushSettings().discussionItem.checked.get());
    }

    private NotifySettingViewModel openPushSettings() throws InterruptedException {
        main.startActivity(PushSettingActivity.createIntent(main));
        NotifySettingViewModel settings = JobSteps.openStarted(PushSettingActivity.class).getViewModel();
        JobSteps.await("the push settings", () -> settings.discussionItem != null && !settings.enabled.get());
        return settings;
    }

    @Test
    public void nightModeTurnsTheMineTabDark() throws Exception {
        int day = ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor();
        JobSteps.closeApp();
        DayNightSettingActivity page = Robolectric.buildActivity(DayNightSettingActivity.class).setup().get();
        assertEquals("夜间模式", page.darkText.getText().toString());
        ClickDebouncer.lastClickTime = 0;
        page.darkLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The app is opened again at its main screen.
        Activity night = JobSteps.open(new Intent(main, MainActivity.class));
        StartApp.findPager(night.getWindow().getDecorView()).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFFFFFFFF, day);
        assertEquals(0xFF1C1C1E, ((ColorDrawable) night.getWindow().getDecorView().getBackground()).getColor());
    }
}
