/*
 * Exercises the settings pages reached from the Mine tab and the environment dialog, against two
 * StandInServers built from the same seed: the app starts on server, and other is the target of an
 * environment switch. switchTo opens ChangeEnvironmentDialog directly and checks that it
 * preselects a custom entry holding the current URL before typing a new one. openSetting walks
 * Mine tab, 设置 and then the named row, and the tests check that choices made on these pages
 * persist when the page opens again. tearDown resets the default night mode before closing the app
 * and stopping both servers.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import account.security.NotifySettingViewModel;

import app.config.AppConfig;
import app.databinding.MineHeaderBinding;
import app.user.UserSession;
import app.router.WebViewHelper;
import app.viewmodel4.DebugViewModel;

import com.elrelor.android.newFramework.ui.activity.DayNightSettingActivity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;
import com.elrelor.android.newFramework.ui.activity.PlaySettingActivity;
import com.elrelor.android.util.ChangeEnvironmentDialog;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.CountryCodeActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.setting.PushSettingActivity;
import com.elrelor.android.view.activity.setting.AboutActivity;
import com.elrelor.android.view.activity.setting.SettingActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The settings pages reached from the Mine tab, and the environment dialog that writes Config currentEnvironment, which the API reads. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SettingsJobsTest {
    private StandInServer server;
    private StandInServer other;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        // Same seed as server, so only the address differs and data loaded after a switch can be
        // compared by title.
        other = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        // The default night mode is process-wide, so it is put back to follow-system before the
        // next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        JobSteps.closeApp();
        other.stop();
        server.stop();
    }

    /** The environment dialog, which nothing in the app opens: a URL is typed and 确定 tapped. */
    private void switchTo(String url) {
        ChangeEnvironmentDialog dialog = ChangeEnvironmentDialog.create(main);
        dialog.show();
        // Idling runs the dialog's posted setup before its spinner and input are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is the entry for a custom URL; since the app runs against server, its URL is
        // the stored one.
        assertEquals("the stored URL is a custom one", 3, dialog.environmentSpinner.getSelectedItemPosition());
        EditText input = dialog.findViewById(R.id.et_current_env);
        assertEquals(server.baseUrl(), input.getText().toString());
        // The URL is padded with spaces; the test then requires the stored value without them, so
        // the dialog must trim it.
        input.setText(" " + url + " ");
        JobSteps.tapText(dialog.getWindow().getDecorView(), "确定");
    }

    /** Opens a settings page as a user does: the Mine tab tapped, its 设置, then the page's row. */
    private void openSetting(String row) throws InterruptedException {
        View screen = main.getWindow().getDecorView();
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        // The settings entry appears only once the Mine tab has loaded.
        JobSteps.await("the Mine tab's settings", () -> JobSteps.withText(screen, "设置") != null);
        JobSteps.tapText(screen, "设置");
        View settings = JobSteps.openStarted(SettingActivity.class).getWindow().getDecorView();
        // The first RecyclerView in the settings window holds its rows.
        RecyclerView list = list(settings);
        // a finger drags the list, row by row, until the row shows inside the window
        View words = null;
        // Positions are tried in order until one holds the row text; past the adapter's count the
        // loop ends with words still null, and the assertion fails.
        for (int i = 0; words == null && i < list.getAdapter().getItemCount(); i++) {
            words = JobSteps.withText(JobSteps.shownRow(list, i), row);
        }
        assertNotNull("the settings list shows " + row, words);
        JobSteps.fingerTap(words);
    }

    /**
     * Depth-first search for the first RecyclerView in child order; a view that is neither a list
     * nor a group returns null.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof check in the loop condition makes the loop run zero times for a plain
        // view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aNewEnvironmentIsStoredAndTheNextRequestGoesThere() throws Exception {
        switchTo(other.baseUrl());
        // With the first server stopped, only a request sent to the new address can load the
        // course.
        server.stop();

        // The switch must update both the stored setting and AppConfig.baseUrl, which the requests
        // use.
        assertEquals(other.baseUrl(), io.galvafen.library.Config.getString("currentEnvironment"));
        assertEquals(other.baseUrl(), AppConfig.baseUrl);
        WebViewHelper.openNativeUrl(main, "readerapp://content?content_id=101");
        ClassBookActivity course = JobSteps.openStarted(ClassBookActivity.class);
        // The course detail fills asynchronously, so the test waits for it before reading the
        // title.
        JobSteps.await("course detail from the new server", () -> course.contentViewModel.courseDetail.get() != null);
        assertEquals("A Short History of Rivers", course.contentViewModel.courseDetail.get().getTitle());
    }

    @Test
    public void switchingEnvironmentSignsTheUserOut() throws Exception {
        JobSteps.signIn(main);
        assertTrue(UserSession.isLoggedIn());

        switchTo(other.baseUrl());

        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void aboutShowsItsText() throws Exception {
        openSetting("关于我们");
        AboutActivity about = JobSteps.openStarted(AboutActivity.class);
        JobSteps.await("the about text", () -> about.getViewModel().getAdapter().size() > 0);
        // The first adapter item is a DebugViewModel whose infoText holds the about text from the
        // server.
        assertEquals("Courses to listen to and books to read.",
                ((DebugViewModel) about.getViewModel().getAdapter().get(0)).infoText.get());
    }

    @Test
    public void clearingTheCacheShowsItsResult() throws Exception {
        openSetting("\u6E05\u9664\u7F13\u5B58");
        // The check passes only while the latest dialog is showing and shows the result text.
        JobSteps.await("缓存已清除 shown", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && JobSteps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u7F13\u5B58\u5DF2\u6E05\u9664") != null);
        Dialog result = ShadowDialog.getLatestDialog();
        // The found dialog is kept, so a later dialog cannot satisfy the wait; the result must
        // close by itself, with no tap.
        JobSteps.await("the result put away", () -> !result.isShowing());
    }

    @Test
    public void theLoginPagesCountryCodeOpensTheCodes() throws Exception {
        View screen = main.getWindow().getDecorView();
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        // Signed out, the Mine tab shows 立即登录, and its header binding gives the avatar to tap.
        JobSteps.await("the Mine tab's sign-in", () -> JobSteps.withText(screen, "立即登录") != null);
        // the portrait beside 立即登录 opens the login page
        JobSteps.fingerTap(LibraryArticleJobTest.binding(screen, MineHeaderBinding.class).avatar);
        View login = JobSteps.openStarted(LoginOrRegisterActivity.class).getWindow().getDecorView();
        JobSteps.await("the country code", () -> JobSteps.withText(login, "+86") != null);
        JobSteps.tapText(login, "+86");
        CountryCodeActivity codes = JobSteps.openStarted(CountryCodeActivity.class);
        // Exactly three codes must load, matching the seed's list.
        JobSteps.await("the country codes", () -> codes.getViewModel().getAdapter().size() == 3);
    }

    @Test
    public void aPushSwitchTurnedOffIsOffWhenTheScreenOpensAgain() throws Exception {
        JobSteps.signIn(main);
        PushSettingActivity page = openPushSettings();
        NotifySettingViewModel settings = page.getViewModel();
        // Discussion pushes start on for a newly signed-in user.
        assertTrue(settings.discussionItem.checked.get());

        JobSteps.fingerTap(settings.discussionItem.getView().getBinding().switchButton);
        // The tap is saved once the setting reads "0"; the page is finished only after that, so
        // the reopen reads the saved value.
        JobSteps.await("the switch saved", () -> "0".equals(settings.settings.getDiscussion()));
        page.finish();

        assertFalse(openPushSettings().getViewModel().discussionItem.checked.get());
    }

    private PushSettingActivity openPushSettings() throws InterruptedException {
        openSetting("推送设置");
        PushSettingActivity page = JobSteps.openStarted(PushSettingActivity.class);
        NotifySettingViewModel settings = page.getViewModel();
        // Waits until the discussion item exists and enabled reads false before returning the
        // page.
        JobSteps.await("the push settings", () -> settings.discussionItem != null && !settings.enabled.get());
        return page;
    }

    @Test
    public void theChosenPlayNotificationStyleIsKept() throws Exception {
        openSetting("播放通知设置");
        PlaySettingActivity page = JobSteps.openStarted(PlaySettingActivity.class);
        // The follow-system style is chosen by default, which its icon shows.
        assertEquals(View.VISIBLE, page.followSysIcon.getVisibility());
        JobSteps.tapText(page.getWindow().getDecorView(), "自定义样式");
        assertEquals(View.GONE, page.followSysIcon.getVisibility());
        page.finish();

        openSetting("播放通知设置");
        // Opened again, the page marks the custom style, so the choice outlived the first page.
        assertEquals(View.VISIBLE, JobSteps.openStarted(PlaySettingActivity.class).customIcon.getVisibility());
    }

    @Test
    public void nightModeTurnsTheMineTabDark() throws Exception {
        // The day background is read before any mode changes and compared only at the end.
        int day = ((ColorDrawable) main.getWindow().getDecorView().getBackground()).getColor();
        // the tip sheet of the first start is put away by Back first, as a user does
        FragmentManager fragments = ((FragmentActivity) main).getSupportFragmentManager();
        // The first-start sheet is the dialog fragment tagged "cf"; both Back down and up are
        // sent, and idling lets its removal finish.
        Dialog tip = ((DialogFragment) fragments.findFragmentByTag("cf")).getDialog();
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, fragments.findFragmentByTag("cf"));
        openSetting("深色模式");
        DayNightSettingActivity page = JobSteps.openStarted(DayNightSettingActivity.class);
        // following the system is on: the switch turns it off and the two modes show
        JobSteps.fingerTap(page.switchButton);
        JobSteps.tapText(page.getWindow().getDecorView(), "夜间模式");

        // The app is opened again at its main screen.
        JobSteps.closeApp();
        Activity night = JobSteps.open(new Intent(main, MainActivity.class));
        JobSteps.fingerTap(night.findViewById(R.id.main_tab_mine));
        JobSteps.frames(night.getWindow().getDecorView());
        assertEquals(0xFFFFFFFF, day);
        // Opaque white by day becomes 0xFF1C1C1E at night on the same decor background.
        assertEquals(0xFF1C1C1E, ((ColorDrawable) night.getWindow().getDecorView().getBackground()).getColor());
    }
}
