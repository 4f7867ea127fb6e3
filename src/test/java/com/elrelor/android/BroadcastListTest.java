package com.elrelor.android;

import static com.elrelor.android.JobSteps.signIn;
import static com.elrelor.android.JobSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.fragment.BroadcastJoinFragment;
import app.fragment.BroadcastJoinFragment2;

import app.router.WebViewHelper;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The user's own play lists ("broadcasts") against the stand-in server: one is created, gets a chapter and shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BroadcastListTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
        signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void createdPlayListAppearsCappedInTheUsersListAndShowsTheChapterAddedToIt() throws Exception {
        // The lists page is opened by its in-app link rather than by tapping through menus.
        WebViewHelper.openNativeUrl(main, "readerapp://user-broadcast");
        MyCreatedBroadcastActivity lists = JobSteps.openStarted(MyCreatedBroadcastActivity.class);
        await("the user's lists", () -> lists.stateLayout.getState() == MyStateLayout.STATE_CONTENT);
        // The signed-in user starts with no lists of their own.
        assertTrue(lists.adapter.getItems().isEmpty());

        JobSteps.tapText(lists.getWindow().getDecorView(), "创建");
        CreateBoradcastDialog dialog = lists.createDialog;
        assertTrue(dialog.isShowing());
        dialog.titleEdit.setText("Evening walks");
        dialog.descEdit.setText("Rivers at dusk");
        // This taps the dialog's own 创建 button, found in the dialog's window, not the one on the
        // list page.
        JobSteps.tapText(dialog.getWindow().getDecorView(), "创建");

        await("the new list", () -> lists.adapter.getItems().size() == 1);
        // The dialog caps a title at ten characters as it is typed.
        assertEquals("Evening wa", lists.adapter.getItems().get(0).getBroadcastTitle());
        await("the new list's row", () -> JobSteps.withText(lists.recyclerView, "Evening wa") != null);

        // No tap opens this page here; it is the detail page started once the list was created.
        PlayTableDetailActivity page = JobSteps.openStarted(PlayTableDetailActivity.class);
        // detail stays null until the page has its list's data.
        await("the empty list", () -> page.detail != null);
        Thread.sleep(700);
        JobSteps.tapText(page.getWindow().getDecorView(), "添加内容");
        DialogSelectConActivity select = JobSteps.openStarted(DialogSelectConActivity.class);
        BroadcastJoinFragment updated = recentlyUpdatedTab(select);
        // Waits until row 0 has been bound to a view holder.
        await("recently updated chapters", () -> updated.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = updated.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // The chapter title is read from the row so that the later check can match it.
        String chapter = ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
        Thread.sleep(700);
        JobSteps.fingerTap(row.findViewById(R.id.iv_add));

        // The same detail page object is checked, so its list updates in place after the add.
        await("the added chapter in the list", () -> page.adapter.items.size() == 1);
        assertEquals(chapter, page.adapter.items.get(0).getTitle());
        assertEquals("共1篇", page.countView.getText().toString());
    }

    @Test
    @Config(shadows = ShadowMediaSessionService.class)
    public void aNewUsersOwnPlayedPartIsInThePickersRecentlyPlayedTab() throws Exception {
        PlaybackSteps.audioDecodes();
        // The session from setUp is ended so that a new user can sign up with a fresh phone.
        app.user.UserSession.getInstance().logout();
        JobSteps.signInNew(main, server, "13900000046");
        // the course page goes back, and Android ends it
        Activity course = PlaybackSteps.playFreeCourse(main);
        course.onBackPressed();
        // Pause, stop and destroy are called in the order Android ends an activity, so the course
        // page's teardown runs before the lists are opened.
        android.app.Instrumentation host = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(course);
        host.callActivityOnStop(course);
        host.callActivityOnDestroy(course);

        WebViewHelper.openNativeUrl(main, "readerapp://user-broadcast");
        MyCreatedBroadcastActivity lists = JobSteps.openStarted(MyCreatedBroadcastActivity.class);
        await("the user's lists", () -> lists.stateLayout.getState() == MyStateLayout.STATE_CONTENT);
        JobSteps.tapText(lists.getWindow().getDecorView(), "创建");
        lists.createDialog.titleEdit.setText("Night sky");
        // This title is entered with no description.
        JobSteps.tapText(lists.createDialog.getWindow().getDecorView(), "创建");
        PlayTableDetailActivity page = JobSteps.openStarted(PlayTableDetailActivity.class);
        await("the empty list", () -> page.detail != null);
        Thread.sleep(700);
        JobSteps.tapText(page.getWindow().getDecorView(), "添加内容");
        DialogSelectConActivity select = JobSteps.openStarted(DialogSelectConActivity.class);
        JobSteps.tapText(select.getWindow().getDecorView(), "最近播放");
        // Frames are drawn after the tab tap so that the recently played page is attached.
        JobSteps.frames(select.getWindow().getDecorView());
        BroadcastJoinFragment played = tab(select, 2);
        // the new user's own part, not another user's
        await("the part the user played", () -> JobSteps.withText(played.recyclerView, "The Pole Star") != null);
        assertTrue(JobSteps.withText(played.recyclerView, "Source to Sea") == null);
        Thread.sleep(700);
        View row = played.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        JobSteps.fingerTap(row.findViewById(R.id.iv_add));
        await("the played part in the list", () -> page.adapter.items.size() == 1);
        assertEquals("The Pole Star", page.adapter.items.get(0).getTitle());
    }

    /** The select dialog's tab of the type (1 recently updated, 2 recently played, 3 favourites). */
    private static BroadcastJoinFragment tab(DialogSelectConActivity select, int typeCode) throws Exception {
        BroadcastJoinFragment[] tab = new BroadcastJoinFragment[1];
        await("the select dialog's tab " + typeCode, () -> {
            for (Fragment host : select.getSupportFragmentManager().getFragments()) {
                if (host instanceof BroadcastJoinFragment2) {
                    for (Fragment page : host.getChildFragmentManager().getFragments()) {
                        if (page instanceof BroadcastJoinFragment && ((BroadcastJoinFragment) page).typeCode == typeCode) {
                            tab[0] = (BroadcastJoinFragment) page;
                        }
                    }
                }
            }
            return tab[0] != null;
        });
        return tab[0];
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
