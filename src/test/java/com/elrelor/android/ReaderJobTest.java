package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.webkit.WebView;

import app.databinding.ChapterItemBinding3;

import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.StandInServer;

/** The article reader, opened by a finger from a course's catalogue as a user opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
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
    }

    @Test
    public void playButtonOfTheChapterPlaysItsAudio() throws Exception {
        JobSteps.signIn(main);
        ReaderActivity page = CourseSteps.openPartInReader(main, "Picked for you", "A Short History of Rivers", "Source to Sea");
        JobSteps.await("the chapter row", () -> LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ChapterItemBinding3.class) != null);
        ChapterItemBinding3 chapter = LibraryArticleJobTest.binding(page.getWindow().getDecorView(), ChapterItemBinding3.class);
        JobSteps.await("the music service", () -> MusicManager.getInstance().isConnected());

        // the device decodes the stand-in's audio file
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300000, 0));
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.fingerTap(chapter.playButton);
        MusicService service = (MusicService) MusicManager.getInstance().getService();
        JobSteps.await("the audio to play", () -> {
            // Android hands the service the starts the app asks for
            for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                service.onStartCommand(start, 0, 1);
            }
            return service.isPlaying();
        });
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.getPlayerState());
    }
}
