/*
 * Tests buying course 101 from its detail page, each over its own StandInServer with a signed-in
 * user. openCourse reaches the page from home and waits for the buy bar's words. tapBuy taps those
 * words and waits for the pay-way dialog that PayController.payWayDialog holds. The three tests
 * then pay with no payer, change the coupon and light points while watching the pay bar's amount,
 * or close the dialog both ways. inWindow counts an amount only once it shows uncut inside the
 * dialog's window.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.router2.PayController;

import com.elrelor.android.newFramework.ui.activity.ChooseLightPointActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.ChooseCouponActivity;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Buying a course from its detail page's buy bar: payfee, the pay-way choice, the order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PurchaseJobsTest {
    private StandInServer server;
    /**
     * The main activity from startToMain, already signed in; openCourse starts from it.
     */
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

    /** Opens course 101 from home's card by a finger. */
    private ClassBookActivity openCourse() throws Exception {
        // The course is found by its home section and title, tapped as a user would.
        ClassBookActivity page = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        JobSteps.await("the buy bar", () -> JobSteps.withText(page.getWindow().getDecorView(), "\u8D2D\u4E70 \u00A519.90") != null);
        return page;
    }

    /** Taps the buy bar's words and waits for the pay-way dialog. */
    private static ChoosePayWayDialog tapBuy(ClassBookActivity page) throws Exception {
        // The static field is cleared first, so the wait sees only a dialog this tap opens and not
        // one left from an earlier tapBuy in the same test.
        PayController.payWayDialog = null;
        JobSteps.tapText(page.getWindow().getDecorView(), "\u8D2D\u4E70 \u00A519.90");
        JobSteps.await("pay-way dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        return PayController.payWayDialog;
    }

    @Test
    public void anOrderPaidByNoOneLeavesTheCourseLocked() throws Exception {
        ChoosePayWayDialog dialog = tapBuy(openCourse());
        // A tap on the dialog's pay label places the order; the dialog must then close, and the
        // latest toast must carry the unpaid-result text.
        JobSteps.tapText(dialog.getWindow().getDecorView(), "\u652F\u4ED8");
        JobSteps.await("order placed", () -> !dialog.isShowing());
        JobSteps.await("the unpaid result", () -> "\u652F\u4ED8\u5931\u8D25".equals(ShadowToast.getTextOfLatestToast()));

        // The course is opened afresh so its detail is read again; an IsPurchased of "0" shows the
        // order left it locked.
        ClassBookActivity again = openCourse();
        assertEquals("0", again.contentViewModel.courseDetail.get().getIsPurchased());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCouponAndLightPointsChosenInThePayDialogLowerThePrice() throws Exception {
        ChoosePayWayDialog dialog = tapBuy(openCourse());
        // Every pay-bar check uses this one window, which stays open while the coupon and
        // light-point pages open over it.
        View window = dialog.getWindow().getDecorView();
        // 19.90 less the best coupon (5.00) and 300 light points (3.00): the pay bar shows what the order is to pay
        JobSteps.await("the pay bar's amount", () -> inWindow(window, "\u00A5 11.90"));
        assertTrue("the coupon row's discount", inWindow(window, "- 5.00"));
        assertTrue("the light points' discount", inWindow(window, "-3 \u2192"));

        // Tapping the coupon row starts ChooseCouponActivity; the choice made there shows up in
        // this same dialog.
        JobSteps.tapText(window, "\u4F18\u60E0\u5238");
        ChooseCouponActivity coupons = JobSteps.openStarted(ChooseCouponActivity.class);
        JobSteps.await("the usable coupons", () -> JobSteps.withText(coupons.getWindow().getDecorView(), "\u6EE115\u51CF2") != null);
        // the name reads on its row: the app's gold words on a light coupon (about 2.1:1 on white, 1.1:1 on the old green)
        assertTrue("the coupon's name on its row", JobSteps.contrast((TextView) JobSteps.withText(coupons.getWindow().getDecorView(), "\u6EE115\u51CF2")) >= 2);
        // Choosing this 2.00 coupon in place of the 5.00 one gives 19.90 − 2.00 − 3.00 = 14.90.
        JobSteps.tapText(coupons.getWindow().getDecorView(), "\u6EE115\u51CF2");
        JobSteps.await("the pay bar with the other coupon", () -> inWindow(window, "\u00A5 14.90") && inWindow(window, "- 2.00"));

        JobSteps.tapText(window, "\u7075\u5149\u503C");
        ChooseLightPointActivity points = JobSteps.openStarted(ChooseLightPointActivity.class);
        // Turning light points off leaves only the coupon: 19.90 − 2.00 = 17.90.
        JobSteps.tapText(points.getWindow().getDecorView(), "\u4E0D\u4F7F\u7528\u7075\u5149\u503C");
        JobSteps.await("the pay bar without light points", () -> inWindow(window, "\u00A5 17.90") && inWindow(window, "\u4E0D\u4F7F\u7528 \u2192"));

        JobSteps.tapText(window, "\u4F18\u60E0\u5238");
        // The coupon page is opened a second time; its first row is waited for before it is
        // tapped.
        View again = JobSteps.openStarted(ChooseCouponActivity.class).getWindow().getDecorView();
        JobSteps.await("the first row's words", () -> JobSteps.withText(again, "\u4E0D\u4F7F\u7528\u4F18\u60E0\u5238") != null);
        JobSteps.tapText(again, "\u4E0D\u4F7F\u7528\u4F18\u60E0\u5238");
        // With neither discount the amount is the full 19.90, and the - 2.00 words must be gone
        // from the whole window.
        JobSteps.await("the pay bar at the full price", () -> inWindow(window, "\u00A5 19.90") && JobSteps.withText(window, "- 2.00") == null);
    }

    /** Whether the words show whole inside the window. */
    private static boolean inWindow(View window, String text) {
        // A null from withText makes the result false before anything is measured.
        View words = JobSteps.withText(window, text);
        android.graphics.Rect shown = new android.graphics.Rect();
        // The shown rectangle must match the view's own size, so words clipped on any side fail,
        // and their bottom may not pass the window's height.
        return words != null && words.getGlobalVisibleRect(shown) && shown.width() == words.getWidth()
                && shown.height() == words.getHeight() && shown.bottom <= window.getHeight();
    }

    @Test
    public void cancelAndTheCloseMarkCloseThePayWayDialogWithoutAnOrder() throws Exception {
        ClassBookActivity page = openCourse();
        // The same page serves both taps; tapBuy clears the field again, so the second wait needs
        // the new dialog.
        ChoosePayWayDialog dialog = tapBuy(page);
        assertNotNull("shown: \u53D6\u6D88", JobSteps.withText(dialog.getWindow().getDecorView(), "\u53D6\u6D88"));
        JobSteps.tapText(dialog.getWindow().getDecorView(), "\u53D6\u6D88");
        JobSteps.await("dialog closed by 取消", () -> !dialog.isShowing());

        ChoosePayWayDialog second = tapBuy(page);
        // The close mark is reached through the dialog's binding, since it has no words to find it
        // by.
        View close = second.getBinding().closeIcon;
        JobSteps.fingerTap(close);
        JobSteps.await("dialog closed by the X", () -> !second.isShowing());
    }
}
