package com.elrelor.android;

import static com.elrelor.android.JobSteps.open;
import static com.elrelor.android.JobSteps.signIn;
import static com.elrelor.android.JobSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.fragment.BroadcastJoinFragment;
import app.fragment.BroadcastJoinFragment2;

import app.util.ClickDebouncer;

import com.elrelor.android.newFramework.ui.activity.DialogSelectConActivity;
import com.elrelor.android.newFramework.ui.activity.MyCreatedBroadcastActivity;
import com.elrelor.android.newFramework.ui.activity.PlayTableDetailActivity;
import com.elrelor.android.newFramework.ui.dialog.CreateBoradcastDialog;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The user's own play lists ("broadcasts") against the stand-in server: one is created, gets a chapter and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BroadcastListTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
        // The tap guard's time is static and outlives earlier tests' taps.
        ClickDebouncer.lastClickTime = 0;
        signIn(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void createdPlayListAppearsCappedInTheUsersListAndShowsTheChapterAddedToIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyCreatedBroadcastActivity.startUserBroadcasts(host);
        MyCreatedBroadcastActivity lists = (MyCreatedBroadcastActivity) open(shadowOf(host).getNextStartedActivity());
        await("the user's lists", () -> lists.stateLayout.getState() == MyStateLayout.STATE_CONTENT);
        assertTrue(lists.adapter.getItems().isEmpty());

        lists.createButton.performClick();
        CreateBoradcastDialog dialog = lists.createDialog;
        assertTrue(dialog.isShowing());
        dialog.titleEdit.setText("Evening walks");
        dialog.descEdit.setText("Rivers at dusk");
        dialog.postView.performClick();

        await("the new list", () -> lists.adapter.getItems().size() == 1);
        // The dialog caps a title at ten characters as it is typed.
        assertEquals("Evening wa", lists.adapter.getItems().get(0).getBroadcastTitle());
        RecyclerView list = lists.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        TextView rowTitle = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("Evening wa", rowTitle.getText().toString());
        Intent detail = shadowOf(lists).getNextStartedActivity();
        assertEquals(PlayTableDetailActivity.class.getName(), detail.getComponent().getClassName());

        PlayTableDetailActivity page = (PlayTableDetailActivity) open(detail);
        await("the empty list", () -> page.detail != null);
        assertEquals(View.VISIBLE, page.addButton.getVisibility());
        Thread.sleep(700);
        page.addButton.performClick();
        DialogSelectConActivity select = JobSteps.openStarted(DialogSelectConActivity.class);
        BroadcastJoinFragment updated = recentlyUpdatedTab(select);
        await("recently updated chapters", () -> updated.adapter != null && updated.adapter.getItemCount() > 0);
        View row = JobSteps.laidOutRow(updated.recyclerView, 0);
        String chapter = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        Thread.sleep(700);
        row.findViewById(R.id.iv_add).performClick();

        await("the added chapter in the list", () -> page.adapter.items.size() == 1);
        assertEquals(chapter, page.adapter.items.get(0).getTitle());
        assertEquals("共1篇", page.countView.getText().toString());
    }

    /** The select dialog's first tab, the recently updated chapters. */
    private static BroadcastJoinFragment recentlyUpdatedTab(DialogSelectConActivity select) throws Exception {
        BroadcastJoinFragment[] tab = new BroadcastJoinFragment[1];
        await("the select dialog's tabs", () -> {
            for (Fragment host : select.getSupportFragmentManager().getFragments()) {
                if (host instanceof BroadcastJoinFragment2) {
                    for (Fragment page : host.getChildFragmentManager().getFragments()) {
                        if (page instanceof BroadcastJoinFragment && ((BroadcastJoinFragment) page).typeCode == 1) {
                            tab[0] = (BroadcastJoinFragment) page;
                        }
                    }
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }
}
