/*
 * Checks that two buttons on the reader's bottom bar each start their own screen. openBottomBar
 * opens a named part of A Short History of Rivers in ReaderActivity and waits until the model's
 * catalogViewModel is attached, then returns its root view. tapShown asserts the button is drawn
 * uncut inside the window before a finger taps it. Each test ends by waiting for the activity its
 * button starts.
 */
package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.newFramework.ui.activity.MyNotesActivity;
import com.elrelor.android.view.activity.reader.CommentActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import app.viewmodel3.ArticleReaderViewModel;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The reader's bottom bar: its comment button opens the comments, its note button the notes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderBottomBarJobTest {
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

    /** A finger opens the course from home, taps its 目录 tab and the part's title; the reader shows its bottom bar. */
    private ViewGroup openBottomBar(String part) throws Exception {
        ReaderActivity page = CourseSteps.openPartInReader(main, "Picked for you", "A Short History of Rivers", part);
        ArticleReaderViewModel model = page.readerViewModel;
        // catalogViewModel is null until it is made, so the null check must come before isAttach.
        JobSteps.await("bottom bar", () -> model.catalogViewModel != null && model.catalogViewModel.isAttach());
        return (ViewGroup) model.catalogViewModel.getRootView();
    }

    /** The button shows whole inside the reader's window, and a finger taps it there. */
    private static void tapShown(View button) {
        Rect shown = new Rect();
        View window = button.getRootView();
        // getGlobalVisibleRect is false when nothing shows; the matching width and height rule out
        // a button cut by an edge.
        assertTrue("shows whole: " + button, button.getGlobalVisibleRect(shown)
                && shown.width() == button.getWidth() && shown.height() == button.getHeight());
        // The shown rectangle must also lie within the root view's bounds, so a button placed off
        // the window fails even when uncut.
        assertTrue(shown + " inside the window", new Rect(0, 0, window.getWidth(), window.getHeight()).contains(shown));
        JobSteps.fingerTap(button);
    }

    @Test
    public void theCommentButtonOpensTheComments() throws Exception {
        // Each test opens a different part, Source to Sea here and The Delta below, before tapping
        // its button.
        tapShown(openBottomBar("Source to Sea").findViewById(R.id.frame_left));
        JobSteps.openStarted(CommentActivity.class);
    }

    @Test
    public void theNoteButtonOpensTheNotes() throws Exception {
        tapShown(openBottomBar("The Delta").findViewById(R.id.frame_right));
        JobSteps.openStarted(MyNotesActivity.class);
    }
}
