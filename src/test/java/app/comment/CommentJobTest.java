package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.book.viewmodel.CommentViewModel;

import com.elrelor.android.StartApp;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;

import io.galvafen.library.helper.AppManager;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Comments on a chapter: a signed-in reader's comment, sent from the comment page, comes back in
 * that chapter's list and leaves it when deleted; send without a sign-in opens the login page instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommentJobTest {
    private static final String TEXT = "The river chapter reads well aloud.";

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
    public void sentCommentComesBackInTheList() throws Exception {
        StartApp.startToMain(server);
        LoginJobTest.signIn(server);
        CommentListViewModel comments = openComments();

        send(comments, TEXT);
        LoginJobTest.await(() -> comments.getAdapter().size() > 0);

        CommentViewModel row = (CommentViewModel) comments.getAdapter().get(0);
        assertEquals(TEXT, row.commentEntity.getComment());
    }

    @Test
    public void deletedCommentIsGoneWhenThePageReopens() throws Exception {
        StartApp.startToMain(server);
        LoginJobTest.signIn(server);
        CommentListViewModel comments = openComments();
        send(comments, TEXT);
        LoginJobTest.await(() -> countComments(comments) == 1);
        Thread.sleep(700);
        send(comments, "Second thoughts on the delta.");
        LoginJobTest.await(() -> countComments(comments) == 2);

        comments.deleteAction.call(rowWith(comments, TEXT).getCommentId());
        LoginJobTest.await(() -> rowWith(comments, TEXT) == null);

        CommentListViewModel reopened = openComments();
        LoginJobTest.await(() -> countComments(reopened) > 0);
        assertEquals(1, countComments(reopened));
        assertNull(rowWith(reopened, TEXT));
    }

    private static CommentViewModel rowWith(CommentListViewModel comments, String text) {
        for (int i = 0; i < comments.getAdapter().size(); i++) {
            if (comments.getAdapter().get(i) instanceof CommentViewModel
                    && text.equals(((CommentViewModel) comments.getAdapter().get(i)).commentEntity.getComment())) {
                return (CommentViewModel) comments.getAdapter().get(i);
            }
        }
        return null;
    }

    private static int countComments(CommentListViewModel comments) {
        int count = 0;
        for (int i = 0; i < comments.getAdapter().size(); i++) {
            if (comments.getAdapter().get(i) instanceof CommentViewModel) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void sendWithoutSignInOpensLogin() throws Exception {
        StartApp.startToMain(server);
        CommentListViewModel comments = openComments();

        send(comments, TEXT);

        Intent login = LoginJobTest.nextStarted(LoginOrRegisterActivity.class);
        assertNotNull(login);
        assertEquals(0, comments.getAdapter().size());
    }

    private static CommentListViewModel openComments() throws Exception {
        LoginJobTest.drainStarted();
        CommentActivity.startComment(AppManager.currentActivity(), "501", "101", null, "0");
        CommentActivity page = (CommentActivity) LoginJobTest.launch(LoginJobTest.nextStarted(CommentActivity.class));
        return page.getViewModel();
    }

    /** Types the comment in the bottom box and taps send (taps closer than the app's 600 ms debounce are dropped). */
    private static void send(CommentListViewModel comments, String text) {
        comments.commentInput.getView().getBinding().editText.setText(text);
        comments.commentInput.getView().getBinding().textView.performClick();
    }
}
