/*
 * Opens each ranking screen from its card in the home feed's Rankings row, and the speaker list
 * from the last item of the Speakers row. All steps run in one test that shares the main activity
 * and feed. Each screen is checked for its title and the seed's first row, and the paged ones are
 * pulled up for their next page. rankCard lets over a second pass before it locates a card, and
 * count reads zero until a list has an adapter.
 */
package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.ui.activity.ArticleRankActivity;
import com.elrelor.android.newFramework.ui.activity.ContentRankActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerListActivity;
import com.elrelor.android.newFramework.ui.activity.SpeakerRankActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The rankings and the speakers, opened from the home feed's ranking card and speakers row. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeRanksJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void rankingsAndSpeakersOpenFromHome() throws Exception {
        Activity main = JobSteps.startToMain(server);
        RecyclerView feed = StartApp.waitForFeed(main);

        // Card 0 holds the best sellers, and its 查看全部 text is the tap target.
        HomeSteps.tapInFeed(feed, JobSteps.withText(rankCard(feed, 0), "查看全部"));
        ContentRankActivity sales = openStarted(ContentRankActivity.class);
        await("the best sellers", () -> count(sales.recyclerView) >= 10);
        assertEquals("Best sellers", sales.rankTitleText.getText().toString());
        assertTrue(texts(JobSteps.shownRow(sales.recyclerView, 0)).contains("Rivers of the North"));

        HomeSteps.tapInFeed(feed, JobSteps.withText(rankCard(feed, 1), "查看全部"));
        ArticleRankActivity played = openStarted(ArticleRankActivity.class);
        await("the most played", () -> count(played.recyclerView) >= 10);
        assertEquals("Most played episodes", played.rankTitle.getText().toString());
        View episode = JobSteps.shownRow(played.recyclerView, 0);
        assertTrue(texts(episode).contains("Episode 1"));
        JobSteps.tapText(episode, "Episode 1");
        // The reader must be started with the tapped episode's article id as a string extra.
        assertEquals("the tapped episode opens in the reader", "300", openStarted(ReaderActivity.class).getIntent().getStringExtra("article_id"));

        HomeSteps.tapInFeed(feed, JobSteps.withText(rankCard(feed, 2), "查看全部"));
        SpeakerRankActivity speakers = openStarted(SpeakerRankActivity.class);
        // Ten speakers come first and the pull-up adds two more, so index 11 is the twelfth.
        await("the first speakers", () -> speakers.authors.size() == 10);
        assertTrue(texts(JobSteps.shownRow(speakers.recyclerView, 0)).contains("M. Lane"));
        JobSteps.pullUp(speakers.recyclerView);
        await("the last speakers", () -> speakers.authors.size() == 12);
        assertEquals("Speaker 12", speakers.authors.get(11).getName());

        Thread.sleep(1100);
        RecyclerView row = HomeSteps.shownRow(feed, HomePageBean.Type.TypeSpeaker, "Speakers").findViewById(R.id.home_speaker_rv);
        // The more-speakers item is the row's last adapter position, reached with shownAcross. Its
        // label text holds a line break.
        HomeSteps.tapInFeed(feed, JobSteps.withText(JobSteps.shownAcross(row, row.getAdapter().getItemCount() - 1), "查看更多\n主讲人"));
        SpeakerListActivity list = openStarted(SpeakerListActivity.class);
        await("the speaker list", () -> list.adapter.getItemCount() >= 10);
        assertTrue(texts(JobSteps.shownRow(list.listView, 0)).contains("M. Lane"));
        JobSteps.pullUp(list.listView);
        // currentPage reaching 2 shows that the pull-up loaded the next page.
        await("the speaker list's second page", () -> list.currentPage == 2);
    }

    /** The ranking card at position (best sellers, most played, speakers). */
    private static View rankCard(RecyclerView feed, int position) throws InterruptedException {
        // More than a second of real time passes before each card is located and tapped.
        Thread.sleep(1100);
        // The Rankings row uses the home_speaker_rv id for its horizontal card list.
        RecyclerView cards = HomeSteps.shownRow(feed, HomePageBean.Type.TypeRank, "Rankings").findViewById(R.id.home_speaker_rv);
        return JobSteps.shownAcross(cards, position);
    }

    private static int count(RecyclerView list) {
        // The count is zero until an adapter is set, so awaits can poll before the list is bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static Set<String> texts(View row) {
        Set<String> texts = new HashSet<>();
        StartApp.collectTexts(row, texts);
        return texts;
    }
}
