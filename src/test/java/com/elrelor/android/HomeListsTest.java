package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elrelor.android.newFramework.ui.activity.LastUpdateActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerDetailActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Lists opened from home (recent updates) and the speaker page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeListsTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.pointAt(server);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void lastUpdatesPageThroughToTheEnd() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LastUpdateActivity.start(home);
        LastUpdateActivity list = (LastUpdateActivity) open(shadowOf(home).getNextStartedActivity());

        waitUntil(() -> list.adapter.getItems().size() == 10);
        assertEquals(2, list.totalPages);
        assertEquals("Chapter 1", list.adapter.getItems().get(0).getSubTitle());

        list.refreshLayout.autoLoadMore();
        waitUntil(() -> list.adapter.getItems().size() == 12);
        assertEquals(2, list.currentPage);
        assertEquals("Chapter 12", list.adapter.getItems().get(11).getSubTitle());
        assertEquals(MyStateLayout.STATE_CONTENT, list.stateLayout.getState());
    }

    @Test
    public void speakerPageShowsTheSpeakerAskedFor() {
        SpeakerDetailActivity.start(app, "402");
        SpeakerDetailActivity page = (SpeakerDetailActivity) open(shadowOf(app).getNextStartedActivity());

        waitUntil(() -> page.adapter.getItemCount() > 0);
        assertEquals("J. Park", page.authorText.getText().toString());
        assertEquals(MyStateLayout.STATE_CONTENT, page.stateLayout.getState());
    }

    @Test
    public void unknownSpeakerShowsTheErrorPanel() {
        SpeakerDetailActivity.start(app, "999");
        SpeakerDetailActivity page = (SpeakerDetailActivity) open(shadowOf(app).getNextStartedActivity());

        waitUntil(() -> page.stateLayout.getState() == MyStateLayout.STATE_ERROR);
        assertEquals("", page.authorText.getText().toString());
    }

    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
