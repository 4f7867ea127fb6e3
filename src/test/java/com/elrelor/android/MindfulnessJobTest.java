/*
 * Drives two free mindfulness practices, each against a new server built from the default seed.
 * Each test signs in from the main activity and opens MindfulnessActivity. It then waits for the
 * practice fragment's index data, switches to the free-practice page, picks five minutes and taps
 * the circle. The first test advances the main looper's clock until the countdown ends, then
 * checks the recorded result and the review tab's totals. The second test pauses, answers the end
 * prompt once each way, and checks that nothing is left pending.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.fragment.MindfulnessFreePracticeFragment;
import app.fragment.MindfulnessPracticeFragment;
import app.fragment.MindfulnessReviewFragment;

import com.elrelor.android.newFramework.ui.activity.MindfulnessActivity;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * A free mindfulness practice: the signed-in user picks five minutes and taps the circle, the
 * countdown runs out, the practice is recorded with the stand-in (activity/mindfulness/practice-data)
 * and the review tab shows it in the totals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MindfulnessJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, so a practice recorded by one test cannot add to the other
        // test's review totals.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        // The app closes before the server stops, so the app is no longer running against a server
        // that has already gone.
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void finishedPracticeIsRecordedAndReviewed() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        MindfulnessActivity.start(main);
        MindfulnessActivity screen = openStarted(MindfulnessActivity.class);
        MindfulnessPracticeFragment practice = screen.getFragment();
        // await polls until the fragment holds its index data, so the pages tapped below have been
        // filled before any tap.
        await("the mindfulness index", () -> practice.indexData != null);

        // The casts rely on index 0 of fragments being the free-practice page; index 2 is taken as
        // the review page further down.
        MindfulnessFreePracticeFragment free = (MindfulnessFreePracticeFragment) practice.fragments.get(0);
        JobSteps.tapText(screen.getWindow().getDecorView(), "自由练习");
        // frames lets the window lay out after the tab switch, so the duration button and circle
        // have a size before fingerTap touches them.
        JobSteps.frames(screen.getWindow().getDecorView());
        JobSteps.fingerTap(free.duration5Button);
        JobSteps.fingerTap(free.circleImage);
        assertEquals(View.VISIBLE, practice.practiceOverlay.getVisibility());
        // the clock counts down from the five minutes picked
        assertTrue(practice.timerView.getText().toString(), practice.timerView.getText().toString().matches("0[45]:[0-5][0-9]"));

        // Advances the clock one simulated second at a time, for at most 330 seconds: the five
        // minutes picked plus a 30-second margin. The loop stops as soon as practiceType returns
        // to TYPE_NONE, and the asserts after it catch a countdown that never ended.
        for (int s = 0; s < 330 && practice.practiceType != MindfulnessPracticeFragment.TYPE_NONE; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(MindfulnessPracticeFragment.TYPE_NONE, practice.practiceType);
        assertEquals(View.GONE, practice.practiceOverlay.getVisibility());
        // The pending result's timer holds the full length picked, 05:00, not the last value the
        // clock showed.
        assertEquals("05:00", practice.pendingResult.content.timer);

        MindfulnessReviewFragment review = (MindfulnessReviewFragment) practice.fragments.get(2);
        // The review content becomes visible only after the recorded practice comes back; totals
        // of 1 practice and 5 show that exactly this run was stored.
        await("the practice in the review", () -> review.reviewContent.getVisibility() == View.VISIBLE);
        assertEquals("1", review.totalNum.getText().toString());
        assertEquals("5", review.totalDurationNum.getText().toString());
    }

    @Test
    public void practiceEndedEarlyThroughTheExitPromptStopsUnrecorded() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        MindfulnessActivity.start(main);
        MindfulnessActivity screen = openStarted(MindfulnessActivity.class);
        MindfulnessPracticeFragment practice = screen.getFragment();
        await("the mindfulness index", () -> practice.indexData != null);
        MindfulnessFreePracticeFragment free = (MindfulnessFreePracticeFragment) practice.fragments.get(0);
        JobSteps.tapText(screen.getWindow().getDecorView(), "自由练习");
        JobSteps.frames(screen.getWindow().getDecorView());
        JobSteps.fingerTap(free.duration5Button);
        JobSteps.fingerTap(free.circleImage);
        // Thirty simulated seconds into the practice, so the pause and the prompt come partway
        // through the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // while practising only 暂停 shows; once paused, 继续 and 结束练习 show in its place
        assertTrue("only 暂停 while practising", practice.runningButton.isShown() && !practice.resumeButton.isShown() && !practice.endButton.isShown());
        JobSteps.tapText(screen.getWindow().getDecorView(), "暂停");
        assertTrue("继续 and 结束练习 once paused", !practice.runningButton.isShown() && practice.resumeButton.isShown() && practice.endButton.isShown());

        // the prompt asks, and its positive button goes on with the practice
        JobSteps.fingerTap(practice.endButton);
        // resultDialog wraps the prompt, and its buttons live in the dialog's own window, so texts
        // are looked up there rather than on the screen.
        View prompt = practice.resultDialog.getDialog().getWindow().getDecorView();
        assertNotNull(JobSteps.withText(prompt, screen.getString(R.string.mindfulness_exit_question)));
        JobSteps.tapText(prompt, "继续练习");
        // Choosing 继续练习 clears resultDialog to null, while the overlay and the practice type stay
        // as they were.
        assertEquals(null, practice.resultDialog);
        assertEquals(View.VISIBLE, practice.practiceOverlay.getVisibility());
        assertTrue(practice.practiceType != MindfulnessPracticeFragment.TYPE_NONE);

        // its negative button ends the practice before its time, with no result to record
        JobSteps.fingerTap(practice.endButton);
        // A new prompt is opened, and 结束练习 is looked up inside its window, so the tap hits the
        // prompt's button rather than the screen's end button of the same name.
        JobSteps.tapText(practice.resultDialog.getDialog().getWindow().getDecorView(), "结束练习");
        assertEquals(MindfulnessPracticeFragment.TYPE_NONE, practice.practiceType);
        assertEquals(View.GONE, practice.practiceOverlay.getVisibility());
        // A null pendingResult is what shows that the early end recorded nothing, in contrast to
        // the first test's 05:00 result.
        assertEquals(null, practice.pendingResult);
    }
}
