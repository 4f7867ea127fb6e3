package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static com.elrelor.android.JobSteps.openStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.newFramework.ui.activity.ListenDataNewActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The listening statistics screen: for the signed-in user it loads this year's records
 * (user/records/list-year) and shows how many programmes and how long, above the list of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ListenDataJobTest {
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
    public void yearOfListeningShowsItsTotalsAndRecords() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        ListenDataNewActivity.open(main);
        ListenDataNewActivity screen = openStarted(ListenDataNewActivity.class);

        await("this year's two programmes in the header",
                () -> "2".equals(screen.contentCountView.getText().toString()));
        assertEquals("Reader One", screen.nameView.getText().toString());
        assertEquals("1", screen.hourView.getText().toString());
        assertEquals("10", screen.minuteView.getText().toString());

        RecyclerView list = (RecyclerView) screen.getCurrentRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("M. Lane · A Short History of Rivers", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    }
}
