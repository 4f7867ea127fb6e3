package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ClassBookTitleBinding;
import app.databinding.ItemReaderListTitleBinding;
import app.databinding.ShareCardBinding;
import app.router.WebViewHelper;
import app.util.MediaStoreHelper;

import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.BookShareDialog;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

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
        // Each test gets a fresh server built from the default seed; tearDown closes the app
        // before stopping it.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void courseShareDialogShowsItsTargetsWeiboEndsAtItsSdkAndTheLinkIsCopied() throws Exception {
        PlaybackSteps.tapNewCourse(main, "Reading Poetry Aloud");
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("the course", () -> page.contentViewModel.courseDetail.get() != null);
        ClassBookTitleBinding bar = LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ClassBookTitleBinding.class);
        JobSteps.fingerTap(bar.imageFive);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BookShareDialog);
        assertTrue(dialog.isShowing());
        // The targets are laid out after the dialog shows, so the test waits for their container
        // before reading names.
        JobSteps.await("the share targets", () -> dialog.findViewById(R.id.fl_recycler_view) != null);
        assertEquals(Arrays.asList("微信", "朋友圈", "微博", "QQ", "复制链接"), targetNames(dialog));

        // the Weibo SDK stand-in finds no Weibo app on this device
        JobSteps.tapText(dialog.getWindow().getDecorView(), "微博");
        assertEquals("您尚未安装微博", ShadowToast.getTextOfLatestToast());

        // Lets LibraryArticleJobTest.DEBOUNCE_MS pass after the previous tap on this dialog before
        // the next one.
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.tapText(dialog.getWindow().getDecorView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is read back as text from the clip's first item.
        assertEquals("http://127.0.0.1/share/content/102?source=content",
                String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
    }

    /** The names of a share dialog's targets, as the dialog shows them. */
    static List<String> targetNames(Dialog dialog) {
        // fl_recycler_view wraps the list, and its first child is taken as the RecyclerView.
        RecyclerView targets = (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.fl_recycler_view)).getChildAt(0);
        List<String> names = new ArrayList<>();
        // Only rows the RecyclerView has laid out are visited, and a row without non-empty text
        // adds nothing, so the result can be shorter than the adapter's item count.
        for (int i = 0; i < targets.getChildCount(); i++) {
            TextView name = firstText(targets.getChildAt(i));
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static TextView firstText(View view) {
        // Depth-first, in child order: a TextView with text is returned before its later siblings
        // are searched, and one with empty text is passed over.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void articlePictureIsDrawnIntoACardFileForQq() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://article?article_id=501");
        ReaderActivity page = JobSteps.openStarted(ReaderActivity.class);
        JobSteps.await("the title bar", () -> LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ItemReaderListTitleBinding.class) != null);
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.fingerTap(LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ItemReaderListTitleBinding.class).iconOne);

        Dialog share = ShadowDialog.getLatestDialog();
        JobSteps.await("the share targets", () -> share.findViewById(R.id.fl_recycler_view) != null);
        // Only the first six names are compared, because the list may hold more targets after
        // them.
        assertEquals(Arrays.asList("微信", "朋友圈", "生成图片", "微博", "QQ", "复制链接"), targetNames(share).subList(0, 6));
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.tapText(share.getWindow().getDecorView(), "生成图片");

        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        ShareCardBinding card = LibraryArticleJobTest.binding(picture.getWindow().getDecorView(), ShareCardBinding.class);
        // The card directory is taken before QQ is tapped, so the wait below can watch the file
        // appear in it.
        File cards = MediaStoreHelper.getInnerStorageDirectory("shareData");
        JobSteps.tapText(picture.getWindow().getDecorView(), "QQ");
        // listFiles is null while the directory does not exist; the length check waits until more
        // than 24 bytes are written, which covers the 8-byte PNG signature and the 16 IHDR bytes
        // that end with the width and height.
        JobSteps.await("the card's picture", () -> cards.listFiles() != null && cards.listFiles().length == 1
                && cards.listFiles()[0].length() > 24);
        File drawn = cards.listFiles()[0];
        assertTrue(drawn.getName().endsWith(".png"));
        // the drawn card is the card's body, which holds the cover and the part's title
        ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(drawn.toPath()), 16, 8);
        // Equal sizes show that the PNG was drawn from rootLayout.
        assertEquals(card.rootLayout.getWidth(), header.getInt());
        assertEquals(card.rootLayout.getHeight(), header.getInt());
        assertTrue(isInside(card.ivBackground, card.rootLayout) && card.ivBackground.getHeight() > 0);
        assertNotNull("the title on the card", JobSteps.withText(card.rootLayout, "Chapter 1"));
    }

    private static boolean isInside(View view, View parent) {
        // Walks from the view up through its parents, counting the view itself as inside; the walk
        // stops at the first parent that is not a View.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }
}
