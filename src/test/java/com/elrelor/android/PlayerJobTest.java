package com.elrelor.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.fragment.AudioPlayerFragment;

import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The audio player screen over a playing chapter: its part, its list, the sleep timer, next and previous. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayerJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        PlaybackSteps.audioDecodes();
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void thePlayerShowsThePlayingPartWithItsListAndSetsTheSleepTimer() throws Exception {
        ClassBookActivity course = PlaybackSteps.playFreeCourse(main);
        AudioPlayerActivity.startAudioPlayer(course);
        AudioPlayerActivity player = JobSteps.openStarted(AudioPlayerActivity.class);
        AudioPlayerFragment screen = (AudioPlayerFragment) player.fragments.get(0);
        JobSteps.await("the part on the player", () -> screen.mArticleBean != null);
        assertEquals("The Pole Star", screen.mArticleBean.getTitle());
        PlaybackSteps.tap(screen.directoryLayout);
        JobSteps.await("the list", () -> screen.mChapterListDialog != null && screen.mChapterListDialog.isShowing());
        PlaybackSteps.tap(screen.timingLayout);
        JobSteps.await("speed and timer", () -> screen.speedTimingDialog != null && screen.speedTimingDialog.isShowing());
        // "stop after this part": the player counts the parts left to play
        PlaybackSteps.tap(screen.speedTimingDialog.switchButton1);
        assertEquals(1, MusicManager.getInstance().getSetNum());
    }

    @Test
    @Config(shadows = ShadowMediaSessionService.class)
    public void thePlayersNextAndPreviousButtonsMoveInTheCoursesList() throws Exception {
        ClassBookActivity course = PlaybackSteps.playFreeCourse(main);
        AudioPlayerActivity.startAudioPlayer(course);
        AudioPlayerActivity player = JobSteps.openStarted(AudioPlayerActivity.class);
        AudioPlayerFragment screen = (AudioPlayerFragment) player.fragments.get(0);
        JobSteps.await("the part on the player", () -> "The Pole Star".contentEquals(screen.chapterText.getText()));

        PlaybackSteps.tap(screen.nextChapterLayout);
        PlaybackSteps.awaitPart("The Summer Triangle");
        JobSteps.await("the next part on the player", () -> "The Summer Triangle".contentEquals(screen.chapterText.getText()));
        PlaybackSteps.awaitState("the next part playing", true);

        PlaybackSteps.tap(screen.lastChapterLayout);
        PlaybackSteps.awaitPart("The Pole Star");
        JobSteps.await("the previous part on the player", () -> "The Pole Star".contentEquals(screen.chapterText.getText()));
    }
}
