/*
 * Checks how MusicPlaybackManager queues a play list and ends playback, against a StandInServer
 * built for each test and wired into the app through StartApp. setUp creates a MusicService and
 * hands its context and the service itself to a new manager. It also subscribes to the RxBus
 * stream for code 2 as Long and collects each value in stops. tearDown disposes that subscription
 * before stopping the server, so later tests do not feed this list. Tests call play to load a
 * fixed three-part list, then call onCompletion and check when a stop value of 0 is posted.
 */
package com.elrelor.android.service.musicservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elrelor.android.StartApp;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.ArticleBean;
import com.elrelor.android.newFramework.model.bean.PlayerHistoryRecordBean;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.service.musicservice.interfacedoc.impl.MusicPlaybackManager;

import io.reactivex.disposables.Disposable;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PlaybackQueueTest {
    private StandInServer server;
    private MusicService service;
    private MusicPlaybackManager manager;
    private final List<Long> stops = new ArrayList<>();
    private Disposable stopWatch;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
        service = Robolectric.buildService(MusicService.class).create().get();
        manager = new MusicPlaybackManager(service.getApplicationContext(), service);
        stopWatch = RxBus.getInstance().toObservable(2, Long.class).subscribe(stops::add);
    }

    @After
    public void tearDown() {
        stopWatch.dispose();
        server.stop();
    }

    /**
     * Every article shares content id 101 and duration 600 and differs only in its article id,
     * title, vid and play token, so the parts can be told apart by id or vid.
     */
    private static ArticleBean article(String id) {
        ArticleBean bean = new ArticleBean();
        bean.setContentId("101");
        bean.setArticleId(id);
        bean.setContentType("0");
        bean.setTitle("Chapter " + id);
        bean.setIsListen("1");
        bean.setDuration("600");
        bean.setVid("vid-" + id);
        bean.setPlayToken("token-" + id);
        return bean;
    }

    /** Hands the manager a three-part play list with the given part playing, as a play-token answer does. */
    private ArticleBean play(String current) {
        List<ArticleBean> list = new ArrayList<>(Arrays.asList(article("1"), article("2"), article("3")));
        // The part is picked by its number, so "2" selects index 1; a value outside 1 to 3 throws.
        ArticleBean playing = list.get(Integer.parseInt(current) - 1);
        PlayerHistoryRecordBean record = new PlayerHistoryRecordBean();
        record.setContentId("101");
        record.setArticleId(current);
        record.setContentType("0");
        record.setIsListen("1");
        manager.loadMusicInfo(playing, record, 0, list, false, true, false);
        // The main looper is run until idle so that work posted by loadMusicInfo, including the
        // service start, happens before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return playing;
    }

    @Test
    public void playListIsQueuedAndThePlayerServiceStarted() {
        ArticleBean playing = play("2");

        assertEquals(3, manager.getPlayerList().size());
        assertEquals("2", manager.getCurrentArticleBean().getArticleId());
        assertEquals(playing.getMediaId(), manager.getCurrentArticleBean().getMediaId());
        // The service-start intent must carry the playing part's vid as its source extra, vid-2
        // for part 2.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("ACTION_START_PLAY", started.getAction());
        assertEquals("vid-2", started.getStringExtra("source"));
    }

    @Test
    public void sleepCounterStopsPlaybackWhenItRunsOut() {
        play("2");
        // With a count of 2, the first completion lowers it to 1 and posts nothing. The second
        // completion lowers it to 0 and posts a single 0 on the stream.
        manager.setTimeNum(2);

        manager.onCompletion();
        assertEquals(1, manager.getTimeNum());
        assertTrue(stops.isEmpty());

        manager.onCompletion();
        assertEquals(0, manager.getTimeNum());
        assertEquals(Arrays.asList(0L), stops);
    }

    @Test
    public void playingInOrderStopsAtTheEndOfTheList() {
        play("2");
        // With the count at 0, completing part 2 of 3 must post no 0. Completing part 3, the last,
        // must post exactly one.
        manager.setTimeNum(0);
        manager.onCompletion();
        assertFalse(stops.contains(0L));

        play("3");
        manager.onCompletion();
        assertEquals(Arrays.asList(0L), stops);
    }
}
