package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.elrelor.android.StartApp;
import com.elrelor.android.entity.NotePutEntity;
import com.elrelor.android.entity.params.NoteLineParams;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Reading notes: a line marked in the reader is saved and comes back with the chapter's notes;
 * marking a line without a sign-in opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotesJobTest {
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
        StartApp.startToMain(server);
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
    public void markingWithoutSignInOpensLogin() throws Exception {
        StartApp.startToMain(server);
        LoginJobTest.drainStarted();

        new ReaderWebViewModel().setClassId("501").addNoteLine("{}", false);

        assertNotNull(LoginJobTest.nextStarted(LoginOrRegisterActivity.class));
    }
}
