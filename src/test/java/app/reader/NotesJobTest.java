package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.params.NoteLineParams;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import app.fragment.BookNotesFragment;
import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.newFramework.ui.activity.PublishReadBookNoteActivity;

import io.galvafen.library.helper.AppManager;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Reading notes: a line marked in the reader is saved and comes back with the chapter's notes;
 * a book-club note written on its page (not an empty one) is listed in "my notes"; marking a line
 * without a sign-in opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotesJobTest {
    private static final String NOTE = "Rivers remember every rain.";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        LoginJobTest.finish(server);
    }

    @Test
    public void savedNoteComesBackWithItsChapter() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        ReaderWebViewModel reader = new ReaderWebViewModel().setClassId("501");

        AtomicReference<NotePutEntity> saved = new AtomicReference<>();
        reader.requestNoteLine(new NoteLineParams().setClassDetailId("501")
                .setRemarkSentence("Rivers carve their valleys.").setRemarkText("Worth rereading"))
                .subscribe(saved::set, t -> { });
        LoginJobTest.await(() -> saved.get() != null);
        AtomicReference<List<NotePutEntity>> notes = new AtomicReference<>();
        reader.fetchNotesByClass().subscribe(notes::set, t -> { });
        LoginJobTest.await(() -> notes.get() != null);

        assertEquals(1, notes.get().size());
        assertEquals(saved.get().getId(), notes.get().get(0).getId());
        assertEquals("Worth rereading", notes.get().get(0).getRemarkText());
    }

    @Test
    public void publishedBookNoteIsListedInMyNotes() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        LoginJobTest.drainStarted();
        WebViewHelper.openNativeUrl(AppManager.currentActivity(), "readerapp://booknote-publish?bookclub_id=701&title=Rivers");
        PublishReadBookNoteActivity page = (PublishReadBookNoteActivity)
                LoginJobTest.launch(LoginJobTest.nextStarted(PublishReadBookNoteActivity.class));

        page.llPulish.performClick();
        assertEquals("您还未编辑笔记内容", ShadowToast.getTextOfLatestToast());
        page.etContent.setText(NOTE);
        page.llPulish.performClick();
        LoginJobTest.await(page::isFinishing);

        MyNotesActivity.launch(RuntimeEnvironment.getApplication(), 1);
        MyNotesActivity notes = (MyNotesActivity) LoginJobTest.launch(LoginJobTest.nextStarted(MyNotesActivity.class));
        BookNotesFragment bookNotes = (BookNotesFragment) notes.fragments.get(1);
        LoginJobTest.await(() -> bookNotes.adapter.getDataCount() > 0);
        assertEquals(1, bookNotes.adapter.getDataCount());
        assertEquals(NOTE, bookNotes.adapter.getItems().get(0).getContent());
    }

    @Test
    public void markingWithoutSignInOpensLogin() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.drainStarted();

        new ReaderWebViewModel().setClassId("501").addNoteLine("{}", false);

        assertNotNull(LoginJobTest.nextStarted(LoginOrRegisterActivity.class));
    }
}
