/*
 * Runs a download from the course page through to deletion, against a StandInServer loaded from
 * the default seed. After sign-in, hostDevice supplies free storage and binds the two download
 * services. The test opens "Stars for Beginners", switches to 目录 and enters download mode from the
 * player bar item. It ticks two of the three parts and confirms, then waits for the files under
 * ids "601" and "602" to reach 104 bytes while "603" gets none. Then it opens 我的下载 from the Mine
 * tab, edits the course's part list, deletes "The Pole Star" and checks only that file is gone.
 * The frames helper drives the looper and draws the window, and tick finds and taps a row's
 * CheckBox.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.fingerTap;
import static com.elrelor.android.JobSteps.tapText;
import static com.elrelor.android.JobSteps.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import app.book.viewmodel.CoursePageViewModel;
import app.user.UserSession;
import app.util.FileCacheUtils2;

import com.elrelor.android.newFramework.ui.activity.DownloadActivity;
import com.elrelor.android.newFramework.ui.activity.LocalBookDetailActivity;
import com.elrelor.android.service.DownloadService;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import server.StandInServer;

/** Downloads: parts ticked in a free course's catalogue are downloaded, listed in 我的下载 and deleted there. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h800dp")
public class DownloadsJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void twoTickedPartsAreDownloadedListedAndOneDeleted() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        // The device is prepared before the course opens, so storage and service binding are in
        // place when the download starts.
        hostDevice(RuntimeEnvironment.getApplication());
        PlaybackSteps.tapNewCourse(main, "Stars for Beginners");
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        CoursePageViewModel catalogue = page.contentViewModel.getCatalogViewModel();
        // The test waits for three parts and for playerBarItem, because the 下载 control is looked
        // up under playerBarItem's view below.
        await("the catalogue", () -> catalogue.loadedParts.size() == 3 && catalogue.playerBarItem != null);
        View screen = page.getWindow().getDecorView();
        View header = page.contentViewModel.getStretchContainer();
        PlaybackSteps.drag(header, header.getHeight() - 20);
        tapText(screen, "目录");
        frames(screen);
        // 下载 is searched only under the player bar item's root view, not the whole screen.
        tapText(catalogue.playerBarItem.getView().getBinding().getRoot(), "下载");
        tick(catalogue, "The Pole Star");
        tick(catalogue, "The Summer Triangle");
        // The wait needs this exact text for two ticked parts, so any other count or size fails
        // it.
        await("the confirm bar", () -> withText(screen, "已选2个，共2KB") != null);
        tapText(screen, "已选2个，共2KB");

        // The expected paths come from FileCacheUtils2 with the signed-in user's record id and the
        // ids "103" and "601" or "602".
        String user = UserSession.getInstance().getUserRecordId().get();
        File first = new File(FileCacheUtils2.getBookFilePath(user, "103", "601"));
        File second = new File(FileCacheUtils2.getBookFilePath(user, "103", "602"));
        // The wait repeats until both files are exactly 104 bytes long.
        await("the two parts' files", () -> first.length() == 104 && second.length() == 104);
        assertFalse(new File(FileCacheUtils2.getBookFilePath(user, "103", "603")).exists());

        page.onBackPressed();
        tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_download));
        View downloads = JobSteps.openStarted(DownloadActivity.class).getWindow().getDecorView();
        await("the downloaded course", () -> withText(downloads, "Stars for Beginners") != null);
        // frames runs before the tap so the list's layout and animations can settle.
        frames(downloads);
        tapText(downloads, "Stars for Beginners");
        View parts = JobSteps.openStarted(LocalBookDetailActivity.class).getWindow().getDecorView();
        await("its two parts", () -> withText(parts, "The Pole Star") != null && withText(parts, "The Summer Triangle") != null);

        // Tapping 编辑 and then a part's title selects that part. The test then taps the exact label
        // "删除 0K".
        tapText(parts, "编辑");
        frames(parts);
        tapText(parts, "The Pole Star");
        await("the selection", () -> withText(parts, "删除 0K") != null);
        tapText(parts, "删除 0K");
        frames(parts);
        await("one part left", () -> withText(parts, "The Pole Star") == null && withText(parts, "The Summer Triangle") != null);
        // After the deletion only the first part's file is gone, and the second part's file stays.
        assertFalse(first.exists());
        assertTrue(second.exists());
    }

    /** Ticks a part's box in the catalogue, as a finger does. */
    private static void tick(CoursePageViewModel catalogue, String title) throws InterruptedException {
        // The one-element array lets the lambda hand the found box out to the tap after await.
        View[] box = new View[1];
        await("the tick of " + title, () -> {
            View row = withText(catalogue.getRecyclerView(), title);
            // The search climbs from the title's view to the RecyclerView's direct child, so
            // checkBox searches the whole row and not only the title.
            while (row != null && row.getParent() != catalogue.getRecyclerView()) {
                row = (View) row.getParent();
            }
            // The box is stored only when a row exists, and the wait ends only once that box is
            // also shown.
            return row != null && (box[0] = checkBox(row)) != null && box[0].isShown();
        });
        fingerTap(box[0]);
    }

    /** The device's frames: time passes and the window is drawn, so scrolls and animations run their course. */
    private static void frames(View window) {
        // One ARGB_8888 bitmap the size of the window is reused for all twenty draws. A window
        // with zero width or height makes createBitmap throw.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty steps of 50 ms make one second in all. Each step idles the main looper and then
        // draws the window once.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            window.draw(new Canvas(frame));
        }
    }

    private static View checkBox(View view) {
        // The search is depth-first: the view itself if it is a CheckBox, otherwise the first
        // CheckBox found among its children in order.
        if (view instanceof CheckBox) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The device's part: free storage, and the services the app binds created and their binders
     * handed to their own intents, as Android does on the first bind (Robolectric binds none).
     */
    static void hostDevice(Application app) {
        // The data directory is registered with 1,000,000 in each block count, so checks of free
        // space see room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        // Each of the two services is built and created. The shadow application then returns that
        // service's onBind binder for the same intent, so a bindService call with that intent
        // connects to it.
        for (Class<? extends Service> type : Arrays.asList(DownloadService.class, FileDownloadService.SeparateProcessService.class)) {
            Intent intent = new Intent(app, type);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
        }
    }
}
