package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ClassBookTitleBinding;

import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.dialog.BookShareDialog;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Sharing a course: the share dialog from the course's title bar and one of its targets. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShareJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void courseShareDialogShowsItsTargetsAndWeiboEndsAtItsSdk() throws Exception {
        ClassBookActivity.startWithSource(main, "101", null);
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("the course", () -> page.contentViewModel.courseDetail.get() != null);
        ClassBookTitleBinding bar = LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ClassBookTitleBinding.class);
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        bar.imageFive.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BookShareDialog);
        assertTrue(dialog.isShowing());
        JobSteps.await("the share targets", () -> dialog.findViewById(R.id.fl_recycler_view) != null);
        RecyclerView targets = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.fl_recycler_view)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < targets.getAdapter().getItemCount(); i++) {
            ViewGroup target = (ViewGroup) JobSteps.laidOutRow(targets, i);
            if (target.getChildCount() > 1 && target.getChildAt(1) instanceof TextView) {
                names.add(((TextView) target.getChildAt(1)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("微信", "朋友圈", "微博", "QQ", "复制链接"), names);

        // the Weibo SDK stand-in finds no Weibo app on this device
        JobSteps.laidOutRow(targets, names.indexOf("微博")).performClick();
        assertEquals("您尚未安装微博", ShadowToast.getTextOfLatestToast());
    }
}
