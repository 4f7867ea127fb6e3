package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.SubscribeFragment2;
import app.subscribe.SubscribeViewHolder2;

import com.elrelor.android.newFramework.model.bean.SubscribeBean;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The subscriptions feed on the main screen's third tab, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SubscriptionsJobsTest {
    private StandInServer server;
    private SubscribeFragment2 feed;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        FragmentActivity main = (FragmentActivity) JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_sub));
        JobSteps.await("subscriptions tab", () -> (feed = find(main.getSupportFragmentManager())) != null
                && feed.adapter != null);
        JobSteps.await("first page", () -> feed.adapter.getItems().size() == 10);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private static SubscribeFragment2 find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof SubscribeFragment2) {
                return (SubscribeFragment2) f;
            }
            SubscribeFragment2 inner = f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /**
     * Lays the list out (at a phone's size when it has none yet) and returns its first row, or null
     * while the list has no row for position 0.
     */
    private static View firstRow(RecyclerView list) {
        if (list.getWidth() == 0 || list.getHeight() == 0 || list.isLayoutRequested()) {
            int width = list.getWidth() > 0 ? list.getWidth() : 1080;
            int height = list.getHeight() > 0 ? list.getHeight() : 1920;
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + height);
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    @Test
    public void signedInUserSeesTheirSubscriptions() throws Exception {
        List<SubscribeBean> items = feed.adapter.getItems();
        assertEquals("A Short History of Rivers", items.get(0).getTitle());
        assertEquals(SubscribeBean.Type.TypeSingle, items.get(0).getItemType());
        assertEquals(1, feed.page);
        assertEquals(2, feed.pageCount);

        View[] row = new View[1];
        JobSteps.await("first row laid out", () -> (row[0] = firstRow(feed.recyclerView)) != null);
        assertTrue(feed.recyclerView.getChildViewHolder(row[0]) instanceof SubscribeViewHolder2);
        TextView title = row[0].findViewById(R.id.title_tv);
        assertEquals("A Short History of Rivers", title.getText().toString());
    }

    @Test
    public void loadMoreAppendsTheLastPageAndThenStops() throws Exception {
        JobSteps.pullUp(feed.recyclerView);
        JobSteps.await("second page", () -> feed.adapter.getItems().size() == 12);
        assertEquals("Quiet Harbours", feed.adapter.getItems().get(11).getTitle());
        assertEquals(2, feed.page);
        feed.refreshLayout.finishLoadMore();
        JobSteps.pullUp(feed.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no page after the last", 2, feed.page);
        assertEquals(12, feed.adapter.getItems().size());
    }

    @Test
    public void thePaidFilterLeavesOnlyWhatTheUserBought() throws Exception {
        JobSteps.tapText(feed.getView(), "付费内容");
        JobSteps.await("the paid list", () -> feed.adapter.getItems().size() == 1
                && feed.adapter.getItems().get(0).getItemType() == SubscribeBean.Type.TypeEmpty);

        JobSteps.tapText(feed.getView(), "付费内容");
        JobSteps.await("the whole list again", () -> feed.adapter.getItems().size() == 10);
    }
}
