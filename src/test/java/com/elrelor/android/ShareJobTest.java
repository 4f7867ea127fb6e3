package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ClassBookTitleBinding;
import app.databinding.ItemReaderListTitleBinding;
import app.databinding.ShareCardBinding;
import app.util.MediaStoreHelper;

import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.BookShareDialog;

import java.io.File;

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

/** Sharing a course and an article: the share dialogs, a target, and the article's picture card. */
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

    /** The names of a share dialog's targets, each laid out as the dialog shows it. */
    static List<String> targetNames(Dialog dialog) {
        RecyclerView targets = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.fl_recycler_view)).getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < targets.getAdapter().getItemCount(); i++) {
            ViewGroup target = (ViewGroup) JobSteps.laidOutRow(targets, i);
            names.add(target.getChildCount() > 1 && target.getChildAt(1) instanceof TextView
                    ? ((TextView) target.getChildAt(1)).getText().toString() : "");
        }
        return names;
    }

    @Test
    public void articlePictureIsDrawnIntoACardFileForQq() throws Exception {
        ReaderActivity.startReaderPlayNow(main, "101", "501", null, false);
        ReaderActivity page = JobSteps.openStarted(ReaderActivity.class);
        JobSteps.await("the title bar", () -> LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ItemReaderListTitleBinding.class) != null);
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ItemReaderListTitleBinding.class).iconOne.performClick();

        Dialog share = ShadowDialog.getLatestDialog();
        JobSteps.await("the share targets", () -> share.findViewById(R.id.fl_recycler_view) != null);
        List<String> names = targetNames(share);
        assertEquals(Arrays.asList("微信", "朋友圈", "生成图片", "微博", "QQ", "复制链接"), names.subList(0, 6));
        RecyclerView targets = (RecyclerView) ((ViewGroup) share.findViewById(R.id.fl_recycler_view)).getChildAt(0);
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.laidOutRow(targets, names.indexOf("生成图片")).performClick();

        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        ShareCardBinding card = LibraryArticleJobTest.binding(picture.getWindow().getDecorView(), ShareCardBinding.class);
        File cards = MediaStoreHelper.getInnerStorageDirectory("shareData");
        View screen = picture.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        card.fourthLayout.performClick();
        JobSteps.await("the card's picture", () -> cards.listFiles() != null && cards.listFiles().length == 1);
        assertTrue(cards.listFiles()[0].getName().endsWith(".png"));
        assertTrue(cards.listFiles()[0].length() > 0);
    }
}
