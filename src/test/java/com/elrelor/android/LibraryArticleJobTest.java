/*
 * Robolectric job tests that reach library 602 from the home feed's digital library card, open its
 * article 701 in the library reader, choose an AI reading voice, and sign in while on the library
 * page. The static helpers openLibrary, openArticle and binding are shared with other job tests;
 * openArticle builds on openLibrary. A fresh local server and the app at its main screen are set
 * up before each test, and both are closed afterwards. Taps that follow earlier taps first sleep
 * for DEBOUNCE_MS.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.AccountApi;
import app.common.LoginHelper;
import app.databinding.LibReaderCourseHeaderBinding;
import app.library.fragment.LibHomeFragment;
import app.util.AppPrefs;

import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.LibraryDetailsActivity;
import com.elrelor.android.newFramework.ui.dialog.AIReaderSettingDialog;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.view.activity.reader.LibReaderActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import rx.schedulers.Schedulers;

import server.StandInServer;

/** A library's article, opened from the library's home tab (the library from home's digital library card), and its AI reading voice. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LibraryArticleJobTest {
    /** Taps closer together than this count as one (ClickDebouncer). */
    static final long DEBOUNCE_MS = 1100;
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

    /** A finger taps the entry of the home feed's digital library card, which opens library 602. */
    static LibraryDetailsActivity openLibrary(Activity main) throws Exception {
        RecyclerView feed = StartApp.waitForFeed(main);
        View card = HomeSteps.shownRow(feed, HomePageBean.Type.TypeDigitalLibrary, "Digital library");
        View entry = JobSteps.withText(card, "Enter the library");
        assertNotNull("the card's entry shown", entry);
        HomeSteps.tapInFeed(feed, entry);
        LibraryDetailsActivity library = JobSteps.openStarted(LibraryDetailsActivity.class);
        // libraryEntity is filled after the page opens; waiting for non-null comes before its id
        // is read.
        JobSteps.await("the library", () -> library.libraryEntity != null);
        assertEquals("602", library.libraryEntity.getLibraryId());
        return library;
    }

    /** Opens library 602 from home and taps its chapter's article, as a reader does. */
    static LibReaderActivity openArticle(Activity main) throws Exception {
        LibraryDetailsActivity library = openLibrary(main);
        // Position 0 of the pager's cached fragments is taken to be the home tab.
        LibHomeFragment tab = (LibHomeFragment) library.pagesAdapter.getCachedFragment(0);
        // The wait holds until the home tab's list has exactly 4 items.
        JobSteps.await("the home tab", () -> tab.recyclerView.getAdapter() != null && tab.recyclerView.getAdapter().getItemCount() == 4);
        View screen = library.getWindow().getDecorView();
        JobSteps.await("the article's row", () -> JobSteps.withText(screen, "A Letter from the Coast") != null);
        // a finger drags the page up by its header, from the words under the title bar
        PlaybackSteps.drag(library.findViewById(R.id.tv_lib_desc), library.findViewById(R.id.fl_header).getHeight() - 20);
        JobSteps.tapText(screen, "A Letter from the Coast");
        return JobSteps.openStarted(LibReaderActivity.class);
    }

    /**
     * This is a depth-first search for a data binding of the given class at or under the view, and
     * it returns null when none is found. The view's own binding is checked before its children,
     * so an outer binding of that type wins over a nested one.
     */
    static <T extends ViewDataBinding> T binding(View view, Class<T> type) {
        ViewDataBinding found = DataBindingUtil.getBinding(view);
        if (type.isInstance(found)) {
            return type.cast(found);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T inChild = binding(((ViewGroup) view).getChildAt(i), type);
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }

    @Test
    public void libraryArticleOpensInTheReaderWithItsText() throws Exception {
        LibReaderActivity page = openArticle(main);
        // articleId is the id carried into the reader, 701 for the tapped article.
        assertEquals("701", page.articleId);
        JobSteps.await("the article header", () -> binding(page.getWindow().getDecorView(), LibReaderCourseHeaderBinding.class) != null);
        JobSteps.await("the article page", () -> page.findViewById(R.id.web_view) != null
                && shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl() != null);
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1/library/701.html"));
    }

    @Test
    public void aiVoiceChosenInTheDialogIsKeptAndReadIn() throws Exception {
        JobSteps.signIn(main);
        LibReaderActivity page = openArticle(main);
        JobSteps.await("the article header", () -> binding(page.getWindow().getDecorView(), LibReaderCourseHeaderBinding.class) != null);
        LibReaderCourseHeaderBinding header = binding(page.getWindow().getDecorView(), LibReaderCourseHeaderBinding.class);
        // Before any voice is chosen, the header's title shows the plain AI-reading label.
        assertEquals("AI朗读", header.courseTitle.getText().toString());

        Thread.sleep(DEBOUNCE_MS);
        // the device decodes the stand-in's audio files; the sources it is asked for are kept
        List<DataSource> played = new ArrayList<>();
        // Every source the player is given is recorded in order, and each one reports a duration
        // of 300000 ms (five minutes) with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300000, 0);
        });
        // The voice button is tapped only after the music service is connected.
        JobSteps.await("the music service", () -> MusicManager.getInstance().isConnected());
        // a finger taps the AI voice button beside AI朗读 on the article's header
        JobSteps.fingerTap(header.shareImage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AIReaderSettingDialog);
        assertTrue(dialog.isShowing());
        ViewGroup voices = dialog.findViewById(R.id.flex_voice_container);
        // The seed offers two voices, so the container holds exactly two children.
        assertEquals(2, voices.getChildCount());
        Thread.sleep(DEBOUNCE_MS);
        JobSteps.tapText(dialog.getWindow().getDecorView(), "Bright voice");
        JobSteps.await("the dialog to close", () -> !dialog.isShowing());

        // The default of true means a false here can only come from the choice having written the
        // flag.
        assertFalse(AppPrefs.getInstance().getBoolean("IS_FIRST_USE_AI", true));
        // The label is "AI" joined with the chosen voice's name.
        JobSteps.await("the voice's label", () -> "AIBright voice".equals(header.courseTitle.getText().toString()));
        MusicService service = (MusicService) MusicManager.getInstance().getService();
        JobSteps.await("the article read in the chosen voice", () -> {
            // Android hands the service the starts the app asks for
            for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service.onStartCommand(start, 0, 1);
            }
            return service.isPlaying();
        });
        // The expected file URL replaces the API prefix in the server's base URL with /files/ and
        // adds the voice as a query parameter.
        String voiceUrl = server.baseUrl().replace(StandInServer.API_PREFIX, "/files/") + "mindfulness_two_hours_no_sound.mp3?voice=bright";
        // Only the most recent source is compared, because earlier sources may have been recorded
        // as well.
        assertEquals(DataSource.toDataSource(voiceUrl), played.get(played.size() - 1));

        // paused by its button, the next tap reads with the kept voice, without asking again
        Thread.sleep(DEBOUNCE_MS);
        // favoriteImage serves as the pause control while the article is being read; the play
        // button shows again after the pause.
        JobSteps.fingerTap(header.favoriteImage);
        JobSteps.await("the play button back", () -> header.shareImage.isShown());
        Thread.sleep(DEBOUNCE_MS);
        JobSteps.fingerTap(header.shareImage);
        // The latest dialog is still the closed settings dialog, so its not showing confirms that
        // no new voice dialog opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Signed out on the library, the user signs in there: its tabs are built again and the new home tab is shown. */
    @Test
    public void signingInOnTheLibraryShowsItsRebuiltHomeTab() throws Exception {
        LibraryDetailsActivity library = openLibrary(main);
        JobSteps.await("the home tab", () -> library.pagesAdapter.getCachedFragment(0) != null
                && library.pagesAdapter.getCachedFragment(0).isResumed());
        Fragment before = library.pagesAdapter.getCachedFragment(0);
        List<UserAuthEntity> auth = new CopyOnWriteArrayList<>();
        // Sign-in goes straight through the API on an io thread. The result lands in a
        // CopyOnWriteArrayList read from the test thread, and an error is only printed, leaving
        // the list empty.
        AccountApi.loginByPassword("13800000001", "secret123", "86").subscribeOn(Schedulers.io())
                .subscribe(auth::add, Throwable::printStackTrace);
        JobSteps.await("the sign-in answer", () -> !auth.isEmpty());
        // the sign-in page hands its answer on, on the main thread
        LoginHelper.onLoginSuccess(library, auth.get(0));
        JobSteps.await("the rebuilt home tab shown", () -> {
            Fragment tab = library.pagesAdapter.getCachedFragment(0);
            // tab != before compares identity, so the wait passes only for a new fragment instance
            // that is resumed and visible, not the old one resumed again.
            return tab != null && tab != before && tab.isResumed() && tab.getView() != null && tab.getView().isShown();
        });
    }
}
