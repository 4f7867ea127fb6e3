/*
 * Checks that an update offer from the server appears on home, that dismissing it records the
 * version, and that asking again from settings leads to the download dialog. setUp copies the
 * default seed, patches its app-version entry, writes the result to a temporary file and starts
 * the server from it. The single test then follows one user's path in order. It dismisses the
 * first-start tip, advances the clock, returns to home, answers the offer, then opens settings and
 * accepts the offer there.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.view.activity.setting.SettingActivity;
import com.elrelor.android.view.dialog.UpdateDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import server.StandInServer;

/** The update dialog: a newer version that the stand-in announces is offered on home, and 以后再说 puts the offer away. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UpdateDialogJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The whole seed is parsed as a JSON object, so only the app-version entry changes and
        // every other response stays as in the default seed.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StandInServer.DEFAULT_SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // All values are stored as strings, the form the patched entry is written in: "1" for the
        // two flags, the version name, and a desc array holding one line.
        JsonObject version = seed.getAsJsonObject("static").getAsJsonObject("other/app-version");
        version.addProperty("need_update", "1");
        version.addProperty("version", "4.16.0");
        version.addProperty("is_home", "1");
        JsonArray desc = new JsonArray();
        desc.add("Faster start");
        version.add("desc", desc);
        // A new temporary directory is used each time, so the patched seed never overwrites the
        // shared default file.
        Path announced = Files.createTempDirectory("seed").resolve("seed.json");
        Files.write(announced, seed.toString().getBytes(StandardCharsets.UTF_8));
        server = new StandInServer(announced).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void aNewerVersionIsOfferedOnHomeAndLaterPutsTheOfferAway() throws Exception {
        Activity main = JobSteps.startToMain(server);
        // the tip sheet of the first start is put away by Back, as a user does
        JobSteps.await("the first start's tip", () -> ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("cf") != null);
        Dialog tip = ((DialogFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("cf")).getDialog();
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling runs the dismissal the key events queued, so the tip is gone before the clock
        // moves.
        shadowOf(Looper.getMainLooper()).idle();

        // half a day on (home offers an update at most every twelve hours), the user comes back to home from the Mine tab
        ShadowSystemClock.advanceBy(Duration.ofHours(13));
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_home));
        // A dialog counts only if it is an UpdateDialog and still showing, so a leftover tip
        // dialog cannot satisfy this wait.
        JobSteps.await("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        View window = update.getWindow().getDecorView();
        assertNotNull("the new version's news", JobSteps.withText(window, "Faster start"));
        // 以后再说 and 立即更新 each take half of the dialog's bottom row
        View later = JobSteps.withText(window, "以后再说");
        View now = JobSteps.withText(window, "立即更新");
        // The buttons' parent stands for the row. More than a third of it is required, which still
        // allows margins: in a 900-wide row each button must exceed 300.
        int row = ((View) later.getParent()).getWidth();
        assertTrue("以后再说 takes half the row", later.getWidth() > row / 3);
        assertTrue("立即更新 takes half the row", now.getWidth() > row / 3);

        JobSteps.tapText(window, "以后再说");
        assertFalse(update.isShowing());
        // the offered version is not offered again
        assertEquals("4.16.0", io.galvafen.library.Config.getString("version_name"));

        // asked for in 设置's 版本更新, the offer's 立即更新 shows the download dialog with its ring
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_setting));
        RecyclerView settings = JobSteps.openStarted(SettingActivity.class).getViewModel().getRecyclerView();
        View asked = null;
        // The loop stops at the first settings row that shows the update entry's text. Rows are
        // bound through shownRow so that rows off screen are checked too.
        for (int i = 0; asked == null && i < settings.getAdapter().getItemCount(); i++) {
            asked = JobSteps.withText(JobSteps.shownRow(settings, i), main.getString(R.string.app_update));
        }
        JobSteps.fingerTap(asked);
        // The wait requires a dialog other than the dismissed one, so the earlier update dialog
        // cannot satisfy it.
        JobSteps.await("the offer", () -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog().isShowing());
        DownloadsJobTest.hostDevice(main.getApplication());
        JobSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新");
        JobSteps.await("the download dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                && JobSteps.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "正在下载") != null);
        // A laid-out, shown ring with a nonzero size means the download dialog drew its progress
        // view, not only its text.
        View ring = ShadowDialog.getLatestDialog().findViewById(R.id.progress_ring_view);
        assertTrue("the ring shows", ring.isShown() && ring.getWidth() > 0 && ring.getHeight() > 0);
    }
}
