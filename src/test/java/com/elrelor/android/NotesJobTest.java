/*
 * Exercises reading notes end to end, each test against a new server, starting from the main
 * screen without a sign-in. markLineAndOpenItsNotes is the shared path for three tests. It signs
 * in, opens the reader through openReaderPage and marks a line through the page's script bridge.
 * It then walks 我的笔记 → 收听笔记 → the course and returns the course's note list, keeping the 收听笔记
 * fragment in a field for later checks. The remaining tests publish a book-club note and mark a
 * line while signed out.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.fragment.BookNotesFragment;
import app.fragment.ListenContentNotesFragment;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;

import com.elrelor.android.newFramework.ui.activity.ListenNoteDetailActivity;
import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.newFramework.ui.activity.PublishReadBookNoteActivity;
import com.elrelor.android.newFramework.ui.activity.SingleContentNoteListActivity;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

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
 * Reading notes: a line marked on the reader's page is saved and drawn back on the page with the
 * chapter's notes; words written on a note from its detail show there and on its row; a book-club note
 * written on its page (not an empty one) is listed in 我的笔记; a note deleted from its detail leaves the lists;
 * marking a line without a sign-in opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotesJobTest {
    /**
     * Used both as the words written onto a note and as the published note's text; finding it on a
     * screen proves it arrived there.
     */
    private static final String NOTE = "Rivers remember every rain.";
    /** What the page's script hands the bridge for a selected sentence. */
    private static final String LINE = "{\"str\":\"Rivers carve their valleys.\",\"start\":0,\"end\":27,"
            + "\"start_paths\":[],\"end_paths\":[]}";
    private StandInServer server;
    private Activity main;
    /** 收听笔记 on 我的笔记, as markLineAndOpenItsNotes left it. */
    private ListenContentNotesFragment listened;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        // Sign-in is left to each test, so markingWithoutSignInOpensLogin can start signed out.
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    /** The reader opened by an article link; its page's script bridge, as the page's script sees it. */
    private WebView openReaderPage() throws Exception {
        // Resets the shared last-click time, so this link is not dropped as too close to an
        // earlier click.
        ClickDebouncer.lastClickTime = 0;
        WebViewHelper.openNativeUrl(main, "readerapp://article?article_id=501");
        ReaderActivity page = JobSteps.openStarted(ReaderActivity.class);
        // The call made through the bridge needs both the web view and its registered "jsbridge"
        // object, so the wait covers both.
        JobSteps.await("the article page", () -> page.findViewById(R.id.web_view) != null
                && shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("jsbridge") != null);
        return page.findViewById(R.id.web_view);
    }

    /** Marks a line on the reader's page; 我的笔记 → 收听笔记 → its course opens the course's notes. */
    private SingleContentNoteListActivity markLineAndOpenItsNotes() throws Exception {
        // The sign-in must come before marking; without it the same call opens the login page, as
        // the last test shows.
        JobSteps.signIn(main);
        WebView web = openReaderPage();

        ((ReaderJsInterface) shadowOf(web).getJavascriptInterface("jsbridge")).addLine(LINE);

        // The 划线成功 toast marks the save. The page's last evaluated script must then contain the
        // line's text, meaning the saved line was handed back to the page to draw.
        JobSteps.await("the line saved", () -> "划线成功".equals(ShadowToast.getTextOfLatestToast()));
        String redraw = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(redraw, redraw.contains("Rivers carve their valleys."));

        // 我的笔记 → 收听笔记 lists the chapter's course; its notes hold the line
        ((Activity) web.getContext()).finish();
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        // The notes entry appears on the Mine tab only after it has shown, so the tap waits for
        // its text.
        JobSteps.await("the Mine tab's notes", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_notes)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_notes));
        MyNotesActivity notes = JobSteps.openStarted(MyNotesActivity.class);
        listened = (ListenContentNotesFragment) notes.fragments.get(0);
        // Exactly one course is expected: the course of the chapter just marked.
        JobSteps.await("the course listed", () -> listened.noteAdapter != null && listened.noteAdapter.getDataCount() == 1);
        View course = JobSteps.shownRow(listened.listRecyclerView, 0);
        // The row's time must match DATE, so a raw count of seconds fails here.
        assertTrue("a date, not seconds", text(course, R.id.tv_time).matches(DATE));
        JobSteps.tapText(course, "A Short History of Rivers");
        // Tapping the course title opens its note list, which must hold exactly the one marked
        // line.
        SingleContentNoteListActivity lines = JobSteps.openStarted(SingleContentNoteListActivity.class);
        JobSteps.await("the line listed", () -> lines.adapter.getDataCount() == 1);
        return lines;
    }

    @Test
    public void markedLineIsSavedAndDrawnBackOnThePage() throws Exception {
        SingleContentNoteListActivity lines = markLineAndOpenItsNotes();
        View row = JobSteps.shownRow(lines.recyclerView, 0);
        assertNotNull(JobSteps.withText(row, "Rivers carve their valleys."));
        // The row's title is the part's title, while its quote is the marked line itself.
        assertEquals("the row heads with its part's title", "Chapter 1", text(row, R.id.tv_title));
        assertEquals("the marked line is the quote", "Rivers carve their valleys.", text(row, R.id.tv_quote));
        assertTrue("a date, not seconds", text(row, R.id.tv_time).matches(DATE));
        int[] head = new int[2];
        int[] list = new int[2];
        lines.tvTitle.getLocationInWindow(head);
        lines.recyclerView.getLocationInWindow(list);
        // Compares window y positions: the title's top plus its height must not pass the list's
        // top, so the course title sits wholly above the notes.
        assertTrue("the course heads the page above its notes", head[1] + lines.tvTitle.getHeight() <= list[1]);
    }

    @Test
    public void wordsWrittenOnANoteShowOnItsDetailAndRow() throws Exception {
        SingleContentNoteListActivity lines = markLineAndOpenItsNotes();
        JobSteps.fingerTap(JobSteps.shownRow(lines.recyclerView, 0));
        ListenNoteDetailActivity detail = JobSteps.openStarted(ListenNoteDetailActivity.class);
        JobSteps.await("the note's detail", () -> detail.noteBean != null);
        JobSteps.fingerTap(detail.moreButton);
        // The more button opens a menu dialog, and its 编辑 item opens a second one, so
        // getLatestDialog is read again for the edit sheet.
        JobSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "编辑");
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText words = sheet.findViewById(R.id.et_note);
        // The field is tapped to focus it before the text is set, as a user would before typing.
        JobSteps.fingerTap(words);
        words.setText(NOTE);
        JobSteps.tapText(sheet.getWindow().getDecorView(), "保存");
        JobSteps.await("the words on the detail", () -> JobSteps.withText(detail.getWindow().getDecorView(), NOTE) != null);
        // Finishing the detail returns to the course's list, whose row must then show the words in
        // tv_content, proving the list refreshed.
        detail.finish();
        JobSteps.await("the words on the row", () -> JobSteps.withText(lines.recyclerView, NOTE) != null);
        assertEquals(NOTE, text(JobSteps.shownRow(lines.recyclerView, 0), R.id.tv_content));
    }

    @Test
    public void deletedNoteIsGoneFromTheList() throws Exception {
        SingleContentNoteListActivity lines = markLineAndOpenItsNotes();
        JobSteps.fingerTap(JobSteps.shownRow(lines.recyclerView, 0));
        ListenNoteDetailActivity detail = JobSteps.openStarted(ListenNoteDetailActivity.class);
        JobSteps.await("the note's detail", () -> detail.noteBean != null);
        JobSteps.fingerTap(detail.moreButton);
        // 删除 is tapped twice: first in the menu, then in whichever dialog is newest after that
        // tap.
        JobSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        JobSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // With its only note gone, the course's notes page finishes itself.
        JobSteps.await("the course's notes page, left with none, closes", lines::isFinishing);
        // The listened fragment kept by markLineAndOpenItsNotes is checked again; a count of 0
        // shows that 收听笔记 dropped the course too.
        JobSteps.await("收听笔记 no longer lists the course", () -> listened.noteAdapter.getDataCount() == 0);
    }

    /**
     * A four-digit year, then a two-digit month and day separated by dots, a space, and hours and
     * minutes.
     */
    private static final String DATE = "\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}";

    private static String text(View row, int id) {
        // A missing id or a view that is not a TextView throws here, which fails the calling test.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void publishedBookNoteIsListedInMyNotes() throws Exception {
        JobSteps.signIn(main);
        // Opens the publish page by its link, for book club 701 with the title Rivers.
        WebViewHelper.openNativeUrl(main, "readerapp://booknote-publish?bookclub_id=701&title=Rivers");
        PublishReadBookNoteActivity page = JobSteps.openStarted(PublishReadBookNoteActivity.class);

        JobSteps.tapText(page.getWindow().getDecorView(), "发布");
        // Publishing with an empty field is refused with this toast, and the page stays open.
        assertEquals("您还未编辑笔记内容", ShadowToast.getTextOfLatestToast());
        JobSteps.fingerTap(page.etContent);
        page.etContent.setText(NOTE);
        JobSteps.tapText(page.getWindow().getDecorView(), "发布");
        // A successful publish finishes the page.
        JobSteps.await("the note published", page::isFinishing);

        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        JobSteps.await("the Mine tab's notes", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_notes)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_notes));
        MyNotesActivity notes = JobSteps.openStarted(MyNotesActivity.class);
        View notesPage = notes.getWindow().getDecorView();
        JobSteps.tapText(notesPage, "读书笔记");
        // 读书笔记 switches to the book-notes tab, and frames lets it lay out before its list is read.
        JobSteps.frames(notesPage);
        // The cast relies on index 1 of fragments being the book-notes page.
        BookNotesFragment bookNotes = (BookNotesFragment) notes.fragments.get(1);
        JobSteps.await("the note listed", () -> JobSteps.withText(notesPage, NOTE) != null);
        assertNotNull(JobSteps.withText(JobSteps.shownRow(bookNotes.recyclerView, 0), NOTE));
    }

    @Test
    public void markingWithoutSignInOpensLogin() throws Exception {
        // No sign-in has happened here, since setUp never signs in.
        WebView web = openReaderPage();

        ((ReaderJsInterface) shadowOf(web).getJavascriptInterface("jsbridge")).addLine(LINE);

        // The login activity having been started is the whole check of this test.
        JobSteps.openStarted(LoginOrRegisterActivity.class);
    }
}
