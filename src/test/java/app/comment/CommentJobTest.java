/*
 * Drives the app under Robolectric against a local test server started anew for each test. Each
 * test launches the app and signs in through LoginJobTest or by SMS code. It then opens a
 * chapter's comments from the reader's bottom bar and acts through taps and typing on real views.
 * Helpers find comment rows in the list adapter, press like a finger and read a comment's server
 * record over HTTP, so assertions check both the screen and the server. The server field is shared
 * by the helpers and is handed to LoginJobTest.finish after each test.
 */
package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.book.viewmodel.CommentItemViewModel;
import app.book.viewmodel.CommentViewModel;
import app.databinding.ClassBookDiscussionBinding;
import app.router.WebViewHelper;
import app.util.ClickDebouncer;
import app.viewmodel3.ArticleReaderViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.elrelor.android.JobSteps;
import com.elrelor.android.R;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.mine.LoginOrRegisterActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.CommentDetailActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import io.galvafen.library.helper.AppManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Comments on a chapter, opened by the reader's 评论 under an article link: a signed-in reader's
 * comment, sent from the comment page, comes back in that chapter's list and leaves it when deleted;
 * without a sign-in 评论 opens the login page instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CommentJobTest {
    /**
     * Rows are found by this exact text in rowWith; the counts of 1 and 2 in the tests start from
     * a chapter with no comments.
     */
    private static final String TEXT = "The river chapter reads well aloud.";
    private static final String REPLY = "Agreed, especially the delta.";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, built from the default seed, so no test sees comments another
        // test left.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so finish is reached after every test.
        LoginJobTest.finish(server);
    }

    @Test
    public void sentCommentComesBackInTheList() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        CommentListViewModel comments = openComments();

        send(comments, TEXT);
        // The comment arrives asynchronously, so the test polls until the adapter fills before
        // reading row 0.
        LoginJobTest.await(() -> comments.getAdapter().size() > 0);

        // Row 0 is taken to be the new comment, which holds while the chapter has no other
        // comments.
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

        // Unlike the shownRow helper, this reads the holder at once, so the row must already be
        // laid out.
        View shown = comments.getRecyclerView().findViewHolderForAdapterPosition(comments.getAdapter().indexOf(rowWith(comments, TEXT))).itemView;
        // A long press on the comment text opens the dialog whose 删除 item deletes it.
        longPress(((ClassBookDiscussionBinding) DataBindingUtil.getBinding(shown)).textView1);
        JobSteps.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // The row leaves the adapter once the delete completes; the reopened page below checks
        // what the server kept.
        LoginJobTest.await(() -> rowWith(comments, TEXT) == null);

        // A new page loads its list from the server, so a deletion shown only on the old screen
        // would bring TEXT back here.
        CommentListViewModel reopened = openComments();
        LoginJobTest.await(() -> countComments(reopened) > 0);
        // Of the two comments, only the second remains.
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
        View shown = JobSteps.shownRow(list, comments.getAdapter().indexOf(row));
        ClassBookDiscussionBinding binding = DataBindingUtil.getBinding(shown);
        // the row, of less than half the window's height, shows the comment whole inside the window,
        // in a column at least half the row's width
        Rect window = new Rect();
        shown.getWindowVisibleDisplayFrame(window);
        assertTrue("row height " + shown.getHeight(), shown.getHeight() < window.height() / 2);
        Rect words = new Rect();
        assertEquals(TEXT, binding.textView1.getText().toString());
        assertTrue("the comment shows", binding.textView1.getGlobalVisibleRect(words) && window.contains(words));
        // The visible rect covers the whole view only when nothing is clipped, e.g. a 600x80 view
        // must show a 600x80 rect.
        assertEquals("the comment shows whole", binding.textView1.getWidth() * binding.textView1.getHeight(), words.width() * words.height());
        assertTrue("a column " + words.width() + " px wide", words.width() >= shown.getWidth() / 2);

        // Tapping textView4 turns the row's supported flag true, and the server's supports_count
        // becomes 1.
        JobSteps.fingerTap(binding.textView4);
        LoginJobTest.await(() -> row.supported.get());
        // detail reads the server's record, so this checks that the like was stored and not only
        // shown.
        assertEquals("1", detail(row.getCommentId()).get("supports_count").getAsString());

        JobSteps.fingerTap(binding.textView3);
        // Robolectric does not start an activity by itself, so the intent the tap queued is taken
        // and launched here.
        CommentDetailActivity page = (CommentDetailActivity) LoginJobTest.launch(LoginJobTest.nextStarted(CommentDetailActivity.class));
        CommentDetailViewModel thread = page.getViewModel();
        // Waits until the page has loaded its header and the comment before typing.
        LoginJobTest.await(() -> thread.headerItem != null && thread.comment != null);
        // The tap focuses the box as a user would; the text is then set directly.
        JobSteps.fingerTap(thread.inputBar.getView().getBinding().editText);
        thread.inputBar.getView().getBinding().editText.setText(REPLY);
        JobSteps.fingerTap(thread.inputBar.getView().getBinding().textView);
        // Position 0 holds the header item, so the reply shows as the item at position 1.
        LoginJobTest.await(() -> thread.getAdapter().size() > 1 && thread.getAdapter().get(1) instanceof CommentItemViewModel);

        assertEquals(REPLY, ((CommentItemViewModel) thread.getAdapter().get(1)).getComment().getComment());
        // The server's children_count counts the reply.
        assertEquals("1", detail(row.getCommentId()).get("children_count").getAsString());
    }

    @Test
    public void aReplyWhileReviewIsOnSaysItShowsOnceSelected() throws Exception {
        LoginJobTest.startApp(server);
        signInNew("13900000044");
        CommentListViewModel comments = openComments();
        send(comments, TEXT);
        LoginJobTest.await(() -> countComments(comments) == 1);
        View shown = JobSteps.shownRow(comments.getRecyclerView(), comments.getAdapter().indexOf(rowWith(comments, TEXT)));
        // The review switch goes on only after the comment is listed, so the comment is published
        // as normal and only the reply meets review.
        app.util.AppPrefs.getInstance().saveString("switch_comment_review", "1");

        JobSteps.fingerTap(((ClassBookDiscussionBinding) DataBindingUtil.getBinding(shown)).textView3);
        CommentDetailActivity page = (CommentDetailActivity) LoginJobTest.launch(LoginJobTest.nextStarted(CommentDetailActivity.class));
        CommentDetailViewModel thread = page.getViewModel();
        LoginJobTest.await(() -> thread.headerItem != null && thread.comment != null);
        JobSteps.fingerTap(thread.inputBar.getView().getBinding().editText);
        thread.inputBar.getView().getBinding().editText.setText(REPLY);
        // Counting toasts before the tap lets the wait spot the new one, whatever toasts came
        // earlier.
        int toasts = ShadowToast.shownToastCount();
        JobSteps.fingerTap(thread.inputBar.getView().getBinding().textView);
        LoginJobTest.await(() -> ShadowToast.shownToastCount() > toasts);

        assertEquals("发布成功，被精选后可见", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReaderBoxCommentAndItsReplyShowWhenTheListReopens() throws Exception {
        LoginJobTest.startApp(server);
        signInNew("13900000043");
        // Empties the started-activity queue left by startup and sign-in before the reader is
        // opened.
        LoginJobTest.drainStarted();
        View bar = openReaderBar();
        // The bar's note_input box takes the comment, and tapping text_title sends it.
        JobSteps.fingerTap(bar.findViewById(R.id.note_input));
        ((android.widget.EditText) bar.findViewById(R.id.note_input)).setText(TEXT);
        JobSteps.fingerTap(bar.findViewById(R.id.text_title));
        // The box is emptied once the comment is sent, so an empty box marks the send as done.
        LoginJobTest.await(() -> ((android.widget.EditText) bar.findViewById(R.id.note_input)).length() == 0);

        CommentListViewModel comments = openComments();
        // The comment was written in the reader, not on this page, so the list must load it from
        // the server.
        LoginJobTest.await(() -> rowWith(comments, TEXT) != null);
        JobSteps.fingerTap(((ClassBookDiscussionBinding) DataBindingUtil.getBinding(shownRow(comments, TEXT))).textView3);
        CommentDetailActivity page = (CommentDetailActivity) LoginJobTest.launch(LoginJobTest.nextStarted(CommentDetailActivity.class));
        CommentDetailViewModel thread = page.getViewModel();
        LoginJobTest.await(() -> thread.headerItem != null && thread.comment != null);
        JobSteps.fingerTap(thread.inputBar.getView().getBinding().editText);
        thread.inputBar.getView().getBinding().editText.setText(REPLY);
        JobSteps.fingerTap(thread.inputBar.getView().getBinding().textView);
        LoginJobTest.await(() -> thread.getAdapter().size() > 1);
        // The detail page is closed before the list is reopened, so the new list loads with the
        // reply.
        page.finish();

        CommentListViewModel reopened = openComments();
        LoginJobTest.await(() -> rowWith(reopened, TEXT) != null);
        assertEquals(1, countComments(reopened));
        // container holds one text view per reply shown under the comment.
        LinearLayout replies = ((ClassBookDiscussionBinding) DataBindingUtil.getBinding(shownRow(reopened, TEXT))).container;
        // Each reply line ends in a full-width colon and the reply text, e.g. "…：Agreed,
        // especially the delta.", whatever comes before the colon.
        LoginJobTest.await(() -> replies.isShown() && replies.getChildCount() == 1
                && ((android.widget.TextView) replies.getChildAt(0)).getText().toString().endsWith("：" + REPLY));
    }

    /** The row of the comment with the text, as its screen lays the list out. */
    private static View shownRow(CommentListViewModel comments, String text) throws Exception {
        int position = comments.getAdapter().indexOf(rowWith(comments, text));
        // Waits both for a holder at that position and for its view to be shown, since the list
        // lays out rows after the adapter changes.
        LoginJobTest.await(() -> comments.getRecyclerView().findViewHolderForAdapterPosition(position) != null
                && comments.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.isShown());
        return comments.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    /** A phone the stand-in does not know signs in by the SMS code it issued, and so registers. */
    private void signInNew(String phone) throws Exception {
        // Requests an SMS code on the io scheduler, then signs in with the code the server reports
        // it issued and hands the result to LoginHelper with the current activity.
        app.api2.AccountApi.submitVerificationCode(new com.elrelor.android.entity.params.VerificationCodeParams().setPhone(phone).setAreaCode("86"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(sent -> app.api2.AccountApi.loginByCode(phone, server.issuedCode(phone), "86")
                        .subscribe(auth -> app.common.LoginHelper.onLoginSuccess(AppManager.currentActivity(), auth), Throwable::printStackTrace),
                        Throwable::printStackTrace);
        // The chain is asynchronous and its errors are only printed, so the wait ends only once
        // the session reports a login.
        LoginJobTest.await(app.user.UserSession::isLoggedIn);
    }

    /** The comment as the stand-in now answers its detail. */
    private JsonObject detail(String id) throws Exception {
        // Fetches the comment-detail endpoint and returns its data object, e.g.
        // {"data":{"supports_count":1}} gives {"supports_count":1}; getAsString then reads that 1
        // as "1".
        try (InputStream in = new URL(server.baseUrl() + "comment/comment-detail/" + id).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Scans the adapter in order and returns the first comment row with exactly that text, or
     * null; items of other types are passed over.
     */
    private static CommentViewModel rowWith(CommentListViewModel comments, String text) {
        for (int i = 0; i < comments.getAdapter().size(); i++) {
            if (comments.getAdapter().get(i) instanceof CommentViewModel
                    && text.equals(((CommentViewModel) comments.getAdapter().get(i)).commentEntity.getComment())) {
                return (CommentViewModel) comments.getAdapter().get(i);
            }
        }
        return null;
    }

    /**
     * Counts only CommentViewModel items, so items of other types in the adapter do not change the
     * counts the tests expect.
     */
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
    public void commentWithoutSignInOpensLogin() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.drainStarted();

        // frame_left is the bar's 评论 control; with no session it leads to the login page instead
        // of the comment page.
        JobSteps.fingerTap(openReaderBar().findViewById(R.id.frame_left));

        Intent login = LoginJobTest.nextStarted(LoginOrRegisterActivity.class);
        assertNotNull(login);
    }

    /** The bottom bar of the reader that an article link opens. */
    private static View openReaderBar() throws Exception {
        // Resetting the debouncer's shared last-click time lets this open go through even right
        // after an earlier tap.
        ClickDebouncer.lastClickTime = 0;
        // The article link, opened through the app's router, starts the reader for article 501.
        WebViewHelper.openNativeUrl(AppManager.currentActivity(), "readerapp://article?article_id=501");
        ReaderActivity reader = (ReaderActivity) LoginJobTest.launch(LoginJobTest.nextStarted(ReaderActivity.class));
        ArticleReaderViewModel model = reader.readerViewModel;
        // The bar's view model is created and attached asynchronously; its root view is the bar.
        LoginJobTest.await(() -> model.catalogViewModel != null && model.catalogViewModel.isAttach());
        return model.catalogViewModel.getRootView();
    }

    /** Opens the chapter's comments by the reader's 评论. */
    private static CommentListViewModel openComments() throws Exception {
        // Earlier starts are drained so they do not answer the lookup below.
        LoginJobTest.drainStarted();
        JobSteps.fingerTap(openReaderBar().findViewById(R.id.frame_left));
        CommentActivity page = (CommentActivity) LoginJobTest.launch(LoginJobTest.nextStarted(CommentActivity.class));
        return page.getViewModel();
    }

    /** Taps the bottom box, types the comment and taps 发送. */
    private static void send(CommentListViewModel comments, String text) {
        JobSteps.fingerTap(comments.commentInput.getView().getBinding().editText);
        comments.commentInput.getView().getBinding().editText.setText(text);
        // The send control is found by its label inside the input bar, whatever its id.
        JobSteps.tapText(comments.commentInput.getView().getBinding().getRoot(), "发送");
    }

    /** A finger held on the view's centre past the long-press time, then lifted. */
    private static void longPress(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // Both events share the down time t, as one gesture needs.
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling the main looper past the long-press timeout plus 100 ms fires the long click
        // before the lift, e.g. a 500 ms timeout means 600 ms of idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the up event posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
