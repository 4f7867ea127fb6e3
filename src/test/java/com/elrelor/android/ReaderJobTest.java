package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.elrelor.android.view.activity.reader.ReaderActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/** The article reader, opened by a finger from a course's catalogue as a user opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void readerShowsTheArticleTextInItsPage() throws Exception {
        // a finger opens the course from home, taps its 目录 tab and the title of its first part
        JobSteps.signIn(main);
        ReaderActivity page = CourseSteps.openPartInReader(main, "Picked for you", "A Short History of Rivers", "Source to Sea");

        // the reader's window shows the part's chapter title, whole inside the window
        JobSteps.await("the chapter's title", () -> JobSteps.withText(page.getWindow().getDecorView(), "Chapter 1") != null);
        View title = JobSteps.withText(page.getWindow().getDecorView(), "Chapter 1");
        Rect shown = new Rect();
        assertTrue("the chapter's title shows", title.getGlobalVisibleRect(shown) && shown.height() == title.getHeight());
        assertTrue(shown + " inside the window", new Rect(0, 0, page.getWindow().getDecorView().getWidth(),
                page.getWindow().getDecorView().getHeight()).contains(shown));

        // the article's page is a web view in the first part's list, loading the part's text
        JobSteps.await("the article page", () -> page.findViewById(R.id.web_view) != null
                && shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/article/501.html"));

        // the bottom bar stands at the window's foot, its comment box shows its hint on one line and its buy
        // button the course's price
        View window = page.getWindow().getDecorView();
        JobSteps.await("the buy button", () -> JobSteps.withText(window, "\u8D2D\u4E70 \u00A519.90") != null);
        JobSteps.frames(window);
        View bar = page.readerViewModel.catalogViewModel.getRootView();
        Rect barShown = new Rect();
        assertTrue("the bottom bar shows", bar.getGlobalVisibleRect(barShown));
        assertEquals("the bottom bar's foot at the window's", window.getHeight(), barShown.bottom);
        EditText box = page.findViewById(R.id.note_input);
        assertTrue("the hint on one line", box.getHeight() - box.getCompoundPaddingTop() - box.getCompoundPaddingBottom() < 2 * box.getLineHeight());
        View buy = JobSteps.withText(window, "\u8D2D\u4E70 \u00A519.90");
        assertTrue("the buy words show whole", buy.getGlobalVisibleRect(shown) && shown.width() == buy.getWidth()
                && barShown.contains(shown));
    }
}
