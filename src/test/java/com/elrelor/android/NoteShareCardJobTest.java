/*
 * Checks the note share dialog's picture card by calling the reader page's script bridge directly,
 * as the page's own script would. shareNote opens the reader through its link and waits for the
 * web view's "jsbridge" interface. It then passes shareNoteContent a JSON note whose article_type
 * comes from the caller, and returns the binding of the share dialog that opens. The book case
 * ("0") checks the second and third templates, then the share row; the article case ("1") checks
 * the names shown and the folding of the templates. Each test starts from a new server and a
 * signed-in main screen.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.databinding.DialogNoteExtractShareBinding;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;

import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.NoteExtractShareDialog;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reader.bridge.ReaderJsInterface;

import server.StandInServer;

/**
 * A note shared from the reader's page as a picture card: the second and third templates quote
 * the part and name the book (an article's note names the part instead), on a dark and a light card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NoteShareCardJobTest {
    /**
     * The text the card is expected to draw for the note's article_title, kept with its two spaces
     * so the lookup matches it exactly.
     */
    private static final String QUOTE = "引自  第一章";
    /**
     * Equal to the remark_text in shareNote's JSON, so finding it on the card proves the note's
     * words reached the dialog.
     */
    private static final String REMARK = "Rivers carve their valleys.";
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

    /** The reader opened by its link; its page's script shares a note of the type; the dialog's templates. */
    private DialogNoteExtractShareBinding shareNote(String articleType) throws Exception {
        // Resets the debouncer's shared last-click time, so a click made earlier in the run cannot
        // fall within its interval and swallow the link.
        ClickDebouncer.lastClickTime = 0;
        WebViewHelper.openNativeUrl(main, "readerapp://article?article_id=501");
        ReaderActivity page = JobSteps.openStarted(ReaderActivity.class);
        // Both the web view and its registered "jsbridge" object must exist, because the call
        // below goes through that object.
        JobSteps.await("the article page", () -> page.findViewById(R.id.web_view) != null
                && shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("jsbridge") != null);
        // The note sent is note 9 of article 501 in content 101, with the caller's article_type
        // spliced into the JSON.
        WebView web = page.findViewById(R.id.web_view);
        ((ReaderJsInterface) shadowOf(web).getJavascriptInterface("jsbridge")).shareNoteContent("{\"note_id\":\"9\","
                + "\"article_title\":\"第一章\",\"content_title\":\"书名\",\"author\":\"作者\",\"remark_text\":\"Rivers carve their valleys.\","
                + "\"article_type\":\"" + articleType + "\",\"article_id\":\"501\",\"content_id\":\"101\"}", "0");
        // getLatestDialog returns the dialog shown most recently, so the wait ends only once the
        // share dialog is the newest.
        JobSteps.await("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof NoteExtractShareDialog);
        return ((NoteExtractShareDialog) ShadowDialog.getLatestDialog()).shareViewModel.getView().getBinding();
    }

    @Test
    public void bookNoteCardsQuoteThePartAndNameTheBook() throws Exception {
        // Registers a package with the shadow package manager, so the app finds that share target
        // installed and offers it on the sheet.
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        DialogNoteExtractShareBinding dialog = shareNote("0");
        View card = dialog.getRoot();
        // the card shows above the share sheet: its words, scrolled into sight, show whole
        JobSteps.await("the card's words", () -> JobSteps.withText(card, REMARK) != null && JobSteps.withText(card, REMARK).getHeight() > 0);
        View remark = JobSteps.withText(card, REMARK);
        // Asks the parents to scroll the whole remark into view at once (true). The global visible
        // rect must then be as tall as the view, or part of the words is clipped.
        remark.requestRectangleOnScreen(new Rect(0, 0, remark.getWidth(), remark.getHeight()), true);
        Rect shown = new Rect();
        assertTrue("the card's words show whole", remark.getGlobalVisibleRect(shown) && shown.height() == remark.getHeight());

        // Each template is tapped in turn. The quote's colour differs between template 2 and
        // template 3, which shows that the card really redrew for the template tapped.
        JobSteps.fingerTap(dialog.modelImage2);
        assertNotNull(JobSteps.withText(card, "书名"));
        assertEquals(Color.parseColor("#A1A8AD"), ((TextView) JobSteps.withText(card, QUOTE)).getCurrentTextColor());

        JobSteps.fingerTap(dialog.modelImage3);
        assertNotNull(JobSteps.withText(card, "书名"));
        assertEquals(Color.parseColor("#8B8F91"), ((TextView) JobSteps.withText(card, QUOTE)).getCurrentTextColor());

        // past 收起, the word QQ shares as its icon does (the stand-in's QQ fails the share)
        JobSteps.tapText(card, "收起");
        // After 收起, the label text is tapped instead of the icon; the 分享失败 toast is the outcome
        // the wait looks for.
        JobSteps.tapText(card, "QQ");
        JobSteps.await("the QQ share's answer", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void articleNoteCardNamesThePartAndNotTheBook() throws Exception {
        DialogNoteExtractShareBinding dialog = shareNote("1");

        JobSteps.fingerTap(dialog.modelImage2);

        assertNotNull(JobSteps.withText(dialog.getRoot(), "作者"));
        assertNotNull(JobSteps.withText(dialog.getRoot(), "第一章"));
        // With article_type "1", the author and part title are present and the book title is
        // absent.
        assertNull(JobSteps.withText(dialog.getRoot(), "书名"));

        // 收起 puts the templates away; the word 更换模板 brings them back, a template whole on the window
        JobSteps.tapText(dialog.getRoot(), "收起");
        // Waits until the template is hidden, so the next tap starts from the folded state.
        JobSteps.await("the templates put away", () -> !dialog.modelImage2.isShown());
        JobSteps.tapText(dialog.getRoot(), "更换模板");
        Rect shown = new Rect();
        // The template must be shown and its visible rect must be as tall as the view. Its bottom
        // must also lie within the root view's height, so it is not cut by the window's lower
        // edge.
        JobSteps.await("the templates back", () -> dialog.modelImage2.isShown() && dialog.modelImage2.getGlobalVisibleRect(shown)
                && shown.height() == dialog.modelImage2.getHeight() && shown.bottom <= dialog.getRoot().getRootView().getHeight());
    }
}
