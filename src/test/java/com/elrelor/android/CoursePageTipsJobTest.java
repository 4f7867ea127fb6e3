/*
 * Opens a course from the home feed and checks where the member-free tip sits. The tip must show
 * whole in the window, above the buy bar, and keep at least 4 px from every icon and text view
 * that floats over the page. `floating` collects those views by walking the view tree while
 * skipping the scrolling body, the buy bar and the title bar. `shown` gives each view's full,
 * unclipped rect in window coordinates so the rects can be compared.
 */
package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The course page's floating tips and icons over the page, above its buy bar. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CoursePageTipsJobTest {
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

    @Test
    public void theMemberFreeTipStandsClearAboveTheBuyBar() throws Exception {
        ClassBookActivity page = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        View root = page.getWindow().getDecorView();
        JobSteps.frames(root);
        View tip = JobSteps.withText(root, "\u4F1A\u5458\u514D\u8D39\u7545\u542C");
        View buy = JobSteps.withText(root, "\u8D2D\u4E70 \u00A519.90");
        // `isShown` also requires every ancestor to be visible, so a tip inside a hidden container
        // fails here.
        assertTrue("会员免费畅听 and 购买 show", tip != null && tip.isShown() && buy != null && buy.isShown());
        Rect tipRect = shown(tip);
        Rect bar = shown(page.contentViewModel.getStickyContainer());
        // Uses window coordinates, the same as `shown`, so `contains` compares like with like.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        // `shown` always gives the view's full height, so this check on height cannot fail.
        // Whether the tip is whole depends on `contains`.
        assertTrue("the tip " + tipRect + " shows whole in the window", window.contains(tipRect) && tipRect.height() == tip.getHeight());
        assertTrue("the tip " + tipRect + " stands above the buy bar " + bar, tipRect.bottom <= bar.top);
        // the icons and words floating over the page stand apart from the tip
        for (View other : floating(root, page.contentViewModel.getRefreshLayout(), page.contentViewModel.getStickyContainer(), page.contentViewModel.getTopContainer())) {
            // The walk from the root also reaches the tip itself, which is skipped here.
            if (other == tip) {
                continue;
            }
            Rect near = shown(other);
            // A negative inset grows the rect by 4 px on every side. A 100×40 view becomes 108×48,
            // so any gap under 4 px makes the rects meet.
            near.inset(-4, -4);
            assertTrue("a floating view " + shown(other) + " stands 4 px clear of the tip " + tipRect, !Rect.intersects(near, tipRect));
        }
    }

    private static Rect shown(View view) {
        // Built from the window position and the view's own size, not its visible rect, so a view
        // partly off screen keeps its full extent.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Shown icons and words outside the page's scrolling body, its buy bar and its title bar. */
    private static java.util.List<View> floating(View view, View... apart) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // Compares by identity. A view in `apart` is dropped together with its whole subtree.
        for (View skip : apart) {
            if (view == skip) {
                return found;
            }
        }
        // A hidden or zero-size view is skipped and none of its children are visited.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return found;
        }
        // Image and text views are collected. A view group is not collected itself, but its
        // children are searched.
        if (view instanceof ImageView || view instanceof TextView) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(floating(group.getChildAt(i), apart));
            }
        }
        return found;
    }
}
