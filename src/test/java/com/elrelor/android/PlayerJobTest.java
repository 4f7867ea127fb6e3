package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.fragment.AudioPlayerFragment;
import app.ui.FloatingPlayerController;
import app.util.ClickDebouncer;
import app.util.SleepTimer;

import com.elrelor.android.newFramework.ui.activity.AudioPlayerActivity;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.interfacedoc.Playback;
import com.elrelor.android.service.musicservice.interfacedoc.impl.MusicPlaybackManager;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/** The audio player screen, opened from home's mini player or the course page's player bar over a playing chapter: its part, its list, the sleep timer, the speed, next and previous. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlayerJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        PlaybackSteps.audioDecodes();
        // a new user, who has not seen the player's guide: not the prefs an earlier test left in AppPrefs
        app.util.AppPrefs.instance = null;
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
    public void theMiniPlayerOpensThePlayingPartWithItsListTimerAndSpeed() throws Exception {
        AudioPlayerFragment screen = openFromMiniPlayer();
        JobSteps.await("the part on the player", () -> screen.mArticleBean != null);
        assertEquals("The Pole Star", screen.mArticleBean.getTitle());
        JobSteps.fingerTap(screen.directoryLayout);
        JobSteps.await("the list", () -> screen.mChapterListDialog != null && screen.mChapterListDialog.isShowing());
        JobSteps.tapText(screen.mChapterListDialog.getWindow().getDecorView(), "关闭");
        JobSteps.await("the list closed", () -> !screen.mChapterListDialog.isShowing());
        JobSteps.fingerTap(screen.timingLayout);
        JobSteps.await("speed and timer", () -> screen.speedTimingDialog != null && screen.speedTimingDialog.isShowing());
        // "stop after this part": the player counts the parts left to play
        JobSteps.fingerTap(screen.speedTimingDialog.switchButton1);
        assertEquals(1, MusicManager.getInstance().getSetNum());
        // a finger taps the timer bar a third of the way across the sheet: the sleep timer runs for the minutes it shows
        SeekBar timer = screen.speedTimingDialog.bar;
        tapAcross(timer, 1 / 3f);
        long minutes = Math.round(SleepTimer.getInstance().getRemainingMillis() / 60000.0);
        assertTrue("a timer of " + minutes + " minutes", minutes > 0 && minutes == timer.getProgress()
                && Math.abs(minutes - timer.getMax() / 3) <= timer.getMax() / 10);
        assertEquals(0, MusicManager.getInstance().getSetNum());
        // 1.5x, the sixth of the bar's nine speeds, reaches the service's player
        JobSteps.await("the speed bar on screen", () -> screen.speedTimingDialog.bar2.getWidth() > 0);
        drag(screen.speedTimingDialog.bar2, 5);
        Playback playback = ((MusicPlaybackManager) ReflectionHelpers.getField(PlaybackSteps.service(), "mPlaybackManager")).getPlayback();
        JobSteps.await("1.5x on the player", () -> playback.getSpeed() == 1.5f);
    }

    @Test
    @Config(shadows = ShadowMediaSessionService.class)
    public void aPartTappedInThePlayersListPlaysAndTheListMarksIt() throws Exception {
        AudioPlayerFragment screen = openFromMiniPlayer();
        PlaybackSteps.awaitState("the first part playing", true);

        JobSteps.tapText(openList(screen), "Finding Orion");
        PlaybackSteps.awaitPart("Finding Orion");
        PlaybackSteps.awaitState("Finding Orion playing", true);

        View row = (View) JobSteps.withText(openList(screen), "Finding Orion").getParent();
        JobSteps.await("the playing part marked", () -> row.findViewById(R.id.player_chapter_playing).isShown());
    }

    /** Taps the player's list button and waits for the course's parts in the list. */
    private static View openList(AudioPlayerFragment screen) throws InterruptedException {
        JobSteps.fingerTap(screen.directoryLayout);
        JobSteps.await("the list", () -> screen.mChapterListDialog != null && screen.mChapterListDialog.isShowing()
                && JobSteps.withText(screen.mChapterListDialog.getWindow().getDecorView(), "Finding Orion") != null);
        return screen.mChapterListDialog.getWindow().getDecorView();
    }

    /** The words of the player's first-run guide to its 文稿 tab. */
    private static final String GUIDE = "点击上方文稿，边听边看文字";

    /** Plays the free course's first part, goes back home and taps the mini player. */
    private AudioPlayerFragment openFromMiniPlayer() throws Exception {
        PlaybackSteps.playFreeCourse(main).onBackPressed();
        JobSteps.fingerTap(main.findViewById(R.id.iv_round));
        AudioPlayerActivity player = JobSteps.openStarted(AudioPlayerActivity.class);
        AudioPlayerFragment screen = (AudioPlayerFragment) player.fragments.get(0);
        // the first player a user opens shows the note guide over it, its words inside the window; a tap puts it away
        JobSteps.frames(player.getWindow().getDecorView());
        JobSteps.await("the note guide", () -> screen.lrcMaskerView.isShown());
        LeadReadAndFreeListenJobTest.standsInWindow(player.getWindow().getDecorView(), GUIDE);
        JobSteps.tapText(screen.tipLayout, GUIDE);
        JobSteps.await("the note guide away", () -> !screen.lrcMaskerView.isShown());
        return screen;
    }

    @Test
    public void theCoursePagesPlayerBarShowsThePlayingPartAndOpensThePlayer() throws Exception {
        ClassBookActivity page = PlaybackSteps.playFreeCourse(main);
        // the page's window gains focus, as Android gives it once the page shows; the bar comes up then
        page.onWindowFocusChanged(true);
        FloatingPlayerController bar = (FloatingPlayerController) page.getFloatViewController();
        JobSteps.await("the player bar with the part", () -> bar.playPanel.isShown() && bar.partNameView.getHeight() > 0
                && "The Pole Star".contentEquals(bar.partNameView.getText()));
        // a finger taps the part's title: a down and up at its centre in the bar's window
        int[] at = new int[2];
        bar.partNameView.getLocationInWindow(at);
        float x = at[0] + bar.partNameView.getWidth() / 2f;
        float y = at[1] + bar.partNameView.getHeight() / 2f;
        Thread.sleep(ClickDebouncer.clickIntervalMs + 50);
        long t = SystemClock.uptimeMillis();
        View window = bar.floatView;
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        JobSteps.openStarted(AudioPlayerActivity.class);
        // the course page's title bar took its gift flag without an error
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogs()) {
            assertTrue(item.msg, !item.msg.contains("NullPointerException"));
        }
    }

    /** A finger taps the window at the given part of its width, halfway down the view. */
    private static void tapAcross(View view, float part) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = view.getRootView().getWidth() * part;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue("shown with a size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finger drags the bar's thumb to the given step and lets go. */
    private static void drag(SeekBar bar, int step) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * step / (float) bar.getMax();
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    @Config(shadows = ShadowMediaSessionService.class)
    public void thePlayersNextAndPreviousButtonsMoveInTheCoursesList() throws Exception {
        AudioPlayerFragment screen = openFromMiniPlayer();
        JobSteps.await("the part on the player", () -> "The Pole Star".contentEquals(screen.chapterText.getText()));

        JobSteps.fingerTap(screen.nextChapterLayout);
        PlaybackSteps.awaitPart("The Summer Triangle");
        JobSteps.await("the next part on the player", () -> "The Summer Triangle".contentEquals(screen.chapterText.getText()));
        PlaybackSteps.awaitState("the next part playing", true);

        JobSteps.fingerTap(screen.lastChapterLayout);
        PlaybackSteps.awaitPart("The Pole Star");
        JobSteps.await("the previous part on the player", () -> "The Pole Star".contentEquals(screen.chapterText.getText()));
    }

    @Test
    public void theLyricTabShowsThePlayingPartsLines() throws Exception {
        AudioPlayerFragment screen = openFromMiniPlayer();
        JobSteps.await("the part on the player", () -> "The Pole Star".contentEquals(screen.chapterText.getText()));
        // a finger taps 文稿 on the player's title bar; the pager turns to the lyric page
        Thread.sleep(ClickDebouncer.clickIntervalMs + 50);
        JobSteps.tapText(screen.getView(), "文稿");
        app.fragment.LyricFragment lyrics = (app.fragment.LyricFragment) ((AudioPlayerActivity) screen.getActivity()).fragments.get(1);
        JobSteps.await("the lyric lines", () -> lyrics.lyricRecyclerView != null && lyrics.lyricRecyclerView.getAdapter() != null
                && lyrics.lyricRecyclerView.getAdapter().getItemCount() == 2);
        JobSteps.frames(screen.getActivity().getWindow().getDecorView());
        View line = JobSteps.shownRow(lyrics.lyricRecyclerView, 1);
        assertEquals("Follow its two end stars north.", ((android.widget.TextView) line.findViewById(R.id.tv_content)).getText().toString());
        // the free part shows no trial's end, and the playing line's mark stands before its words, not over them
        assertNull(JobSteps.withText(lyrics.getView(), "试听已结束"));
        View first = JobSteps.shownRow(lyrics.lyricRecyclerView, 0);
        View mark = first.findViewById(R.id.playing);
        android.widget.TextView words = first.findViewById(R.id.tv_content);
        JobSteps.await("the playing mark", mark::isShown);
        int[] markAt = new int[2];
        int[] wordsAt = new int[2];
        mark.getLocationInWindow(markAt);
        words.getLocationInWindow(wordsAt);
        assertTrue("the mark beside the words", markAt[0] + mark.getWidth() <= wordsAt[0] + words.getTotalPaddingLeft());
        // lines appended to the shown ones are reported as inserted after them
        List<String> told = new ArrayList<>();
        lyrics.lyricAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add(start + "+" + count);
            }
        });
        lyrics.lyricAdapter.appendLyrics(new ArrayList<>(lyrics.lyricAdapter.lyrics));
        assertEquals(Arrays.asList("2+2"), told);
    }
}
