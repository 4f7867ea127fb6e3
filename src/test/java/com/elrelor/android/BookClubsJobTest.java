package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.book.viewmodel.BookClubNoteItemViewModel;
import app.viewmodel3.BookClubDetailPageViewModel;
import app.viewmodel4.BookclubNoteListViewModel;

import com.elrelor.android.newFramework.model.bean.BookClubListItem;
import com.elrelor.android.newFramework.ui.activity.BooksClubsActivity;
import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;
import com.elrelor.android.view.activity.book.ReadBookClubActivity;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The book clubs list that the notes page (我的笔记 → 读书笔记 → 去看看) opens, and a club opened from it with its notes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h800dp")
public class BookClubsJobTest {
    private StandInServer server;

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void bookClubsListShowsTheClubsAndOneOpensWithItsNotes() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        View mine = main.getWindow().getDecorView();
        JobSteps.await("the Mine tab's notes", () -> JobSteps.withText(mine, main.getString(R.string.mine_menu_notes)) != null);
        JobSteps.tapText(mine, main.getString(R.string.mine_menu_notes));
        MyNotesActivity notes = JobSteps.openStarted(MyNotesActivity.class);
        View notesPage = notes.getWindow().getDecorView();
        JobSteps.tapText(notesPage, "读书笔记");
        // Frames are drawn after the tab switch so that the empty-notes text can be found.
        JobSteps.frames(notesPage);
        JobSteps.await("no reading notes yet", () -> JobSteps.withText(notesPage, "去看看") != null);
        JobSteps.tapText(notesPage, "去看看");
        BooksClubsActivity clubs = JobSteps.openStarted(BooksClubsActivity.class);
        // The seed holds two clubs, and the wait ends once both have loaded.
        JobSteps.await("book clubs", () -> clubs.adapter.getDataItemCount() == 2);

        List<BookClubListItem> items = clubs.adapter.getItems();
        assertEquals("Rivers Reading Circle", items.get(0).getTitle());
        // After the single load the page index reads 1.
        assertEquals(1, clubs.pageIndex);
        assertEquals(MyStateLayout.STATE_CONTENT, clubs.stateLayout.getState());
        assertEquals("the end-of-list footer follows the clubs", 1, clubs.adapter.getFooterCount());

        View open = JobSteps.shownRow(clubs.listView, 0);
        assertEquals("Rivers Reading Circle", ((TextView) open.findViewById(R.id.tv_name)).getText().toString());
        TextView status = open.findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Open to join", status.getText().toString());
        View ended = JobSteps.shownRow(clubs.listView, 1);
        assertEquals("a status other than 1-3 hides", View.GONE, ended.findViewById(R.id.tv_status).getVisibility());

        Thread.sleep(700);
        // The tap goes to the title text inside the first row, and that opens the club.
        JobSteps.fingerTap(open.findViewById(R.id.tv_name));
        ReadBookClubActivity club = JobSteps.openStarted(ReadBookClubActivity.class);
        BookClubDetailPageViewModel page = club.getViewModel();
        // noteViewModel is null until the page builds it, so it is checked before firstNote is
        // called on it.
        JobSteps.await("the club's notes", () -> page.noteViewModel != null && firstNote(page.noteViewModel) != null);
        assertEquals("Rivers Reading Circle", page.bookClubDetail.get().getTitle());
        assertEquals("the page's first load asks sort 2, by the writer's name", "I walked the river path the second talk describes.",
                firstNote(page.noteViewModel).note.getContent());

        View clubPage = club.getWindow().getDecorView();
        // the course page's float icons that no code shows stay off the club page; its tip icon stands below the title bar
        JobSteps.frames(clubPage);
        // Each id must be present on the club page, since findViewById may not return null here,
        // and none of these views may be shown.
        for (int id : new int[] {R.id.iv_free_orders_btn, R.id.iv_float_close, R.id.iv_mb}) {
            assertFalse("no course float icon on the club page", club.findViewById(id).isShown());
        }
        // getGlobalVisibleRect gives window coordinates, so both rectangles are compared in the
        // same space.
        assertFalse("the tip icon clear of the title bar", Rect.intersects(onScreen(page.getTabContainer()), onScreen(page.getOverlayView())));

        JobSteps.tapText(clubPage, club.getString(R.string.menu_book_club_note));
        JobSteps.frames(clubPage);
        // at 360×800 a finger's drags on the notes bring each of them whole into sight, in the first sort's
        // order (by the writer's name), and the last reads whole on the window
        View note = null;
        // row walks the notes adapter and skips items that are not note rows; each note found is
        // taken in turn, and row then moves past it.
        int row = 0;
        for (String writer : new String[] {"Ana Reyes", "Reader Two", "Tomas Berg"}) {
            while (!(page.noteViewModel.getAdapter().get(row) instanceof BookClubNoteItemViewModel)) {
                row++;
            }
            note = JobSteps.shownRow(page.noteViewModel.getRecyclerView(), row++);
            assertNotNull(writer + "'s note in its place", JobSteps.withText(note, writer));
        }
        assertNotNull(JobSteps.withText(note, "Our group walked to every bridge the talks name."));
        // row now points past the third note, and the item there is not a note row.
        assertFalse("the three notes once each", page.noteViewModel.getAdapter().get(row) instanceof BookClubNoteItemViewModel);

        // the sort words over the notes stand clear of the title bar (on this 800 dp phone they show under the
        // club's header): a finger chooses 按时间 over 默认, and the club's notes come again, the newest written first
        for (String sort : new String[] {"默认", "按名称", "按时间"}) {
            assertFalse(sort + " clear of the title bar", Rect.intersects(onScreen(JobSteps.withText(clubPage, sort)), onScreen(page.getTabContainer())));
        }
        JobSteps.tapText(clubPage, "按时间");
        assertTrue("按时间 chosen", ((CompoundButton) JobSteps.withText(clubPage, "按时间")).isChecked());
        assertFalse("默认 no longer chosen", ((CompoundButton) JobSteps.withText(clubPage, "默认")).isChecked());
        // The list is filled again from the server after the sort changes, so the new first note
        // is awaited rather than read at once.
        JobSteps.await("the notes by time, the newest first", () -> firstNote(page.noteViewModel) != null
                && "The delta chapter made me look at maps again.".equals(firstNote(page.noteViewModel).note.getContent()));
    }

    /**
     * Fills a Rect with the view's visible area in window coordinates, as getGlobalVisibleRect
     * reports it; the boolean that call returns is ignored.
     */
    private static Rect onScreen(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        return shown;
    }

    /**
     * Scans the adapter from its start and returns the first note item, or null while the adapter
     * holds no note, as before its first load.
     */
    private static BookClubNoteItemViewModel firstNote(BookclubNoteListViewModel notes) {
        for (int i = 0; i < notes.getAdapter().size(); i++) {
            if (notes.getAdapter().get(i) instanceof BookClubNoteItemViewModel) {
                return (BookClubNoteItemViewModel) notes.getAdapter().get(i);
            }
        }
        return null;
    }
}
