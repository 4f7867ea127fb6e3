/*
 * Files feedback tickets through the help centre as a user would, against a StandInServer that
 * each test starts from the default seed before signing in. openHelp goes from the Mine tab to the
 * help centre and waits for three buttons and the first tab's questions. openForm taps the first
 * button, picks "Playback" and returns the ticket form. The tests cover sending an empty form,
 * listing two sent tickets under the second button, and a seed with an empty "Orders" category
 * added. They also cover a send made while the server is stopped, which keeps the form open until
 * the server is back. assertShows requires text to show whole on the window.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.elrelor.android.newFramework.ui.activity.CreateWorkOrderActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackCenterActivity;
import com.elrelor.android.newFramework.ui.activity.FeedBackSecondActivity;
import com.elrelor.android.newFramework.ui.activity.FeedbackFollowUpActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Feedback tickets: a type chosen from the question list, the form filled in and sent, the ticket then listed. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTicketJobTest {
    /**
     * TEXT is sent first and MORE second, and the listing test expects MORE in row 0 and TEXT in
     * row 1.
     */
    private static final String TEXT = "The audio stops after a minute.";
    private static final String MORE = "It skips a part too.";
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

    /** The help centre opened from the Mine tab's 意见反馈, as a user does. */
    private FeedBackCenterActivity openHelp() throws Exception {
        View screen = main.getWindow().getDecorView();
        JobSteps.tapText(screen, main.getString(R.string.main_tab_mine));
        JobSteps.await("the Mine tab", () -> JobSteps.withText(screen, main.getString(R.string.mine_menu_feedback)) != null);
        JobSteps.tapText(screen, main.getString(R.string.mine_menu_feedback));
        FeedBackCenterActivity help = JobSteps.openStarted(FeedBackCenterActivity.class);
        // The wait needs exactly three buttons, and the tests later tap rows 0 and 1.
        JobSteps.await("the help centre's buttons", () -> help.bigClassAdapter != null && help.bigClassAdapter.getItemCount() == 3);
        JobSteps.await("the first tab's questions", () -> JobSteps.withText(help.contentPager, "How do I reset my password?") != null);
        assertShows(help.getWindow().getDecorView(), "How do I reset my password?");
        return help;
    }

    /** The question list opened by the help centre's first button, and the form of the type tapped there. */
    private CreateWorkOrderActivity openForm(FeedBackCenterActivity help) throws Exception {
        Thread.sleep(700);
        JobSteps.fingerTap(JobSteps.shownRow(help.bigClassList, 0));
        FeedBackSecondActivity types = JobSteps.openStarted(FeedBackSecondActivity.class);
        JobSteps.await("the ticket types", () -> JobSteps.withText(types.listView, "Playback") != null);
        JobSteps.tapText(types.getWindow().getDecorView(), "Playback");
        CreateWorkOrderActivity form = JobSteps.openStarted(CreateWorkOrderActivity.class);
        assertShows(form.getWindow().getDecorView(), "Playback");
        return form;
    }

    /** The words show whole on the window under root, with a size, as a user reads them. */
    private static void assertShows(View root, String text) {
        // The text's visible rectangle must match the view's own width and height, so a view that
        // is clipped or partly off the window fails.
        View words = JobSteps.withText(root, text);
        assertNotNull("shown: " + text, words);
        Rect place = new Rect();
        assertTrue("whole on the window: " + text, words.getGlobalVisibleRect(place)
                && place.width() == words.getWidth() && place.height() == words.getHeight());
    }

    @Test
    public void aNewUsersTicketsAreSentAndThenListed() throws Exception {
        // The default user is logged out and a fresh number signed in. The list under the second
        // button must then hold exactly the two tickets this test sends.
        app.user.UserSession.getInstance().logout();
        JobSteps.signInNew(main, server, "13900000041");
        FeedBackCenterActivity help = openHelp();
        CreateWorkOrderActivity form = openForm(help);
        // Sending with no content must show the toast "您还未填写反馈内容" and leave the form open.
        JobSteps.tapText(form.getWindow().getDecorView(), "发布");
        assertEquals("您还未填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        JobSteps.fingerTap(form.contentEditText);
        form.contentEditText.setText(TEXT);
        JobSteps.fingerTap(form.contactEditText);
        // The contact field is filled only for the first ticket, and the second ticket is sent
        // with content alone.
        form.contactEditText.setText("13900000041");
        JobSteps.tapText(form.getWindow().getDecorView(), "发布");
        // A send counts as successful when the form is finishing.
        JobSteps.await("the ticket sent", form::isFinishing);

        CreateWorkOrderActivity second = openForm(help);
        JobSteps.fingerTap(second.contentEditText);
        second.contentEditText.setText(MORE);
        JobSteps.tapText(second.getWindow().getDecorView(), "发布");
        JobSteps.await("the second ticket sent", second::isFinishing);

        Thread.sleep(700);
        JobSteps.fingerTap(JobSteps.shownRow(help.bigClassList, 1));
        FeedbackFollowUpActivity sent = JobSteps.openStarted(FeedbackFollowUpActivity.class);
        // The list must hold exactly two items, so any other ticket already on the server fails
        // this.
        JobSteps.await("both tickets listed", () -> sent.adapter.getItemCount() == 2);
        // Row 0 shows MORE and row 1 shows TEXT, so the list runs newest first. Both rows must
        // show the type "Playback".
        View first = JobSteps.shownRow(sent.listView, 0);
        assertShows(first, "Playback");
        assertShows(first, MORE);
        View last = JobSteps.shownRow(sent.listView, 1);
        assertShows(last, "Playback");
        assertShows(last, TEXT);
    }

    /** A category the server lists with no questions yet is left out, and the tab after it shows its own questions. */
    @Test
    public void theTabAfterAnEmptyCategoryShowsItsQuestions() throws Exception {
        // Builds a modified seed from the default one, which holds a question_tab array under
        // static and feedback/help.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(StandInServer.DEFAULT_SEED)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray tabs = seed.getAsJsonObject("static").getAsJsonObject("feedback/help").getAsJsonArray("question_tab");
        JsonObject empty = new JsonObject();
        empty.addProperty("tab_name", "Orders");
        empty.add("list", new JsonArray());
        // The tab at index 1 is removed and appended again after an empty "Orders" tab. For
        // example, [Account, Playback] becomes [Account, Orders, Playback].
        JsonElement playback = tabs.remove(1);
        tabs.add(empty);
        tabs.add(playback);
        // The modified seed goes into a new temporary directory, and the default seed file is left
        // unchanged.
        Path withEmpty = Files.createTempDirectory("seed").resolve("seed.json");
        Files.write(withEmpty, seed.toString().getBytes(StandardCharsets.UTF_8));
        // The new server starts on the port read from baseUrl, so the address the app was started
        // with stays the same. The user then signs out and in again against it.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        server = new StandInServer(withEmpty).start(port);
        app.user.UserSession.getInstance().logout();
        JobSteps.signIn(main);

        FeedBackCenterActivity help = openHelp();
        // Tapping "Playback" must show Playback's own question, "Audio stops in the background",
        // whole on the window.
        JobSteps.tapText(help.tabIndicator, "Playback");
        JobSteps.frames(help.getWindow().getDecorView());
        JobSteps.await("the Playback tab's questions", () -> JobSteps.withText(help.contentPager, "Audio stops in the background") != null);
        assertShows(help.getWindow().getDecorView(), "Audio stops in the background");
    }

    /** Guards that after a failed send 发布 works again, so the ticket goes once the server is back. */
    @Test
    public void failedSendKeepsTheFormOpen() throws Exception {
        // The form is opened while the server is up, and only then is the server stopped, so only
        // the send meets a stopped server.
        CreateWorkOrderActivity form = openForm(openHelp());
        JobSteps.fingerTap(form.contentEditText);
        form.contentEditText.setText(TEXT);
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();

        JobSteps.tapText(form.getWindow().getDecorView(), "发布");

        // loadingView turning GONE marks the end of the request. A further second of looper time
        // lets any delayed step run before the checks.
        JobSteps.await("the send to fail", () -> form.loadingView.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(form.isFinishing());
        // After the failure the form is still open and form.content still holds the typed text.
        assertEquals(TEXT, form.content);

        // The same server object restarts on the old port, and the second tap of 发布 must then
        // finish the form.
        server.start(port);
        JobSteps.tapText(form.getWindow().getDecorView(), "发布");
        JobSteps.await("the ticket sent on the second tap of 发布", form::isFinishing);
    }
}
