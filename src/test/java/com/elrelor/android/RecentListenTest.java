package com.elrelor.android;

import static com.elrelor.android.JobSteps.signIn;
import static com.elrelor.android.JobSteps.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.fragment.RecentListenFragment;

import com.elrelor.android.newFramework.model.bean.FentaLioBean;
import com.elrelor.android.newFramework.model.bean.RecentlyBean;

import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Recent listening (the subscriptions tab's history page) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecentListenTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private static RecentListenFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecentListenFragment fragment = RecentListenFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void contentHistoryRowShowsTheAlbumAndItsAuthor() throws Exception {
        signIn(RuntimeEnvironment.getApplication());
        RecentListenFragment fragment = show();
        await("the page", () -> fragment.canLoadMore);

        assertEquals(1, fragment.currentTab);
        assertEquals(RecentlyBean.Type.TypeContent, fragment.adapter.getItems().get(0).getDataType());
        View row = JobSteps.laidOutRow(fragment.recyclerView, 0);
        assertEquals("A Short History of Rivers", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("M. Lane", ((TextView) row.findViewById(R.id.single_author)).getText().toString());
        assertEquals("Where rivers begin", ((TextView) row.findViewById(R.id.describe_tv)).getText().toString());
    }

    @Test
    public void articleHistoryListsTheRecordsWithAnEarlierHeading() throws Exception {
        signIn(RuntimeEnvironment.getApplication());
        RecentListenFragment fragment = show();
        await("the page", () -> fragment.canLoadMore);

        fragment.topRadioGroup.check(R.id.article_rb);
        await("the page", () -> fragment.canLoadMore);

        List<FentaLioBean> rows = fragment.adapter.getItems();
        assertEquals(3, fragment.currentTab);
        assertEquals(4, rows.size());
        assertEquals("Source to Sea", rows.get(0).getArticleTitle());
        assertEquals(RecentlyBean.Type.TypeTitle, rows.get(2).getDataType());
        assertEquals("The Pole Star", rows.get(3).getArticleTitle());
    }

    @Test
    public void signedOutHistoryShowsTheSignInPlaceholderWithoutARequest() throws Exception {
        RecentListenFragment fragment = show();

        List<FentaLioBean> rows = fragment.adapter.getItems();
        assertEquals(1, rows.size());
        assertEquals(RecentlyBean.Type.TypeEmpty, rows.get(0).getDataType());
        assertEquals(1, rows.get(0).getEmptyType());
    }
}
