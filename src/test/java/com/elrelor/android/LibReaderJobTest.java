/*
 * Robolectric job tests for the library reader, each running against a fresh local server and
 * opening the seed's library article through LibraryArticleJobTest.openArticle. One test waits for
 * the presenter to hold the article and checks its title and the bound title bar. The other taps
 * the bar's third icon and waits for the share dialog.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.elrelor.android.view.activity.reader.LibReaderActivity;
import com.elrelor.android.view.dialog.ArticleShareDialog;

import app.viewmodel3.LibReaderPresenter;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** A library article, tapped on its library's page, opens in the library reader under its title bar; its bar shares it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibReaderJobTest {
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
    public void theReaderOpensTheArticleUnderItsTitleBar() throws Exception {
        LibReaderActivity page = LibraryArticleJobTest.openArticle(main);
        LibReaderPresenter presenter = page.viewModel;
        // The article is loaded asynchronously into the presenter's observable property, so its
        // title is read only after it is non-null.
        JobSteps.await("article", () -> presenter.articleProperty.get() != null);

        assertEquals("A Letter from the Coast", presenter.articleProperty.get().getTitle());
        JobSteps.await("the article's title on the window", () -> JobSteps.withText(page.getWindow().getDecorView(), "A Letter from the Coast") != null);
        // A non-empty loadingFrame is taken as the title bar having been inflated into it.
        assertTrue("title bar bound", presenter.getView().getBinding().loadingFrame.getChildCount() > 0);
    }

    @Test
    public void theBarsShareIconOpensTheShareDialog() throws Exception {
        LibReaderActivity page = LibraryArticleJobTest.openArticle(main);
        LibReaderPresenter presenter = page.viewModel;
        ViewGroup bar = presenter.getView().getBinding().statusLayout;
        // The bar's icons are added after the page opens, so the test waits until icon_three
        // exists before tapping it.
        JobSteps.await("reader bar", () -> bar.findViewById(R.id.icon_three) != null);

        JobSteps.fingerTap(bar.findViewById(R.id.icon_three));
        // Both conditions are needed: the latest dialog must be an ArticleShareDialog and must
        // still be showing.
        JobSteps.await("share dialog", () -> ShadowDialog.getLatestDialog() instanceof ArticleShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }
}
