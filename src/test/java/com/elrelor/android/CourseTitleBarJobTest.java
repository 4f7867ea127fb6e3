package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.dialog.BookShareDialog;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The course page's title bar: collect and share, by a tap on their icons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CourseTitleBarJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private ViewGroup openCourseTitleBar() throws Exception {
        ClassBookActivity.startWithSource(main, "101", null);
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("course detail", () -> page.contentViewModel.courseDetail.get() != null);
        return page.contentViewModel.getTopContainer();
    }

    @Test
    public void theBookmarkCollectsTheCourse() throws Exception {
        ViewGroup bar = openCourseTitleBar();
        View bookmark = bar.findViewById(R.id.image_four);
        JobSteps.await("detail in the bar", () -> ((TextView) bar.findViewById(R.id.text_one)).length() > 0);
        boolean before = bookmark.isSelected();

        JobSteps.fingerTap(bookmark);
        JobSteps.await("collect state flips", () -> bookmark.isSelected() != before);
    }

    @Test
    public void theShareIconOpensTheShareDialogWithItsChannels() throws Exception {
        ViewGroup bar = openCourseTitleBar();
        JobSteps.fingerTap(bar.findViewById(R.id.image_five));
        JobSteps.await("share dialog", () -> ShadowDialog.getLatestDialog() instanceof BookShareDialog
                && ShadowDialog.getLatestDialog().isShowing());
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        JobSteps.await("the channels shown", () -> JobSteps.withText(window, main.getString(R.string.share_wechat)) != null);
        RecyclerView grid = findGrid(window);
        assertTrue("items: " + grid.getAdapter().getItemCount(), grid.getAdapter().getItemCount() >= 4);
        assertEquals(main.getString(R.string.share_wechat), firstText(JobSteps.laidOutRow(grid, 0)));
    }

    /** The innermost list that holds rows: the dialog's own list holds the grid's view model. */
    private static RecyclerView findGrid(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 1) {
            return (RecyclerView) view;
        }
        return null;
    }

    private static String firstText(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
