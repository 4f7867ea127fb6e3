package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.book.viewmodel.CommentItemViewModel;
import app.book.viewmodel.CommentViewModel;
import app.databinding.ClassBookDiscussionBinding;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.elrelor.android.JobSteps;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;

import io.galvafen.library.helper.AppManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
    private static final String REPLY = "Agreed, especially the delta.";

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
        LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        CommentListViewModel comments = openComments();

        send(comments, TEXT);
        LoginJobTest.await(() -> comments.getAdapter().size() > 0);

        CommentViewModel row = (CommentViewModel) comments.getAdapter().get(0);
        assertEquals(TEXT, row.commentEntity.getComment());
    }

    @Test
    public void deletedCommentIsGoneWhenThePageReopens() throws Exception {
        LoginJobTest.startApp(server);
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

    @Test
    public void commentIsLikedAndRepliedTo() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        CommentListViewModel comments = openComments();
        send(comments, TEXT);
        LoginJobTest.await(() -> countComments(comments) == 1);
        CommentViewModel row = rowWith(comments, TEXT);
        RecyclerView list = comments.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View shown = list.findViewHolderForAdapterPosition(comments.getAdapter().indexOf(row)).itemView;
        assertEquals(View.VISIBLE, shown.getVisibility());
        ClassBookDiscussionBinding binding = DataBindingUtil.getBinding(shown);

        JobSteps.fingerTap(binding.textView4);
        LoginJobTest.await(() -> row.supported.get());
        assertEquals("1", detail(row.getCommentId()).get("supports_count").getAsString());

        JobSteps.fingerTap(binding.textView3);
        CommentDetailActivity page = (CommentDetailActivity) LoginJobTest.launch(LoginJobTest.nextStarted(CommentDetailActivity.class));
        CommentDetailViewModel thread = page.getViewModel();
        LoginJobTest.await(() -> thread.headerItem != null && thread.comment != null);
        thread.inputBar.getView().getBinding().editText.setText(REPLY);
        Thread.sleep(700);
        thread.inputBar.getView().getBinding().textView.performClick();
        LoginJobTest.await(() -> thread.getAdapter().size() > 1 && thread.getAdapter().get(1) instanceof CommentItemViewModel);

        assertEquals(REPLY, ((CommentItemViewModel) thread.getAdapter().get(1)).getComment().getComment());
        assertEquals("1", detail(row.getCommentId()).get("children_count").getAsString());
    }

    /** The comment as the stand-in now answers its detail. */
    private JsonObject detail(String id) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "comment/comment-detail/" + id).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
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
        LoginJobTest.startApp(server);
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
