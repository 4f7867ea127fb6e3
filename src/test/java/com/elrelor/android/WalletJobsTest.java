package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.LightPointActivity;
import com.elrelor.android.view.activity.mine.AccountRecordActivity;
import com.elrelor.android.view.activity.mine.CouponClassBookListActivity;
import com.elrelor.android.view.activity.mine.CouponGoodsListActivity;
import com.elrelor.android.view.activity.mine.MyAccountActivity;
import com.elrelor.android.view.activity.mine.MyCouponActivity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;
import com.elrelor.android.view.activity.mine.RechargeRecordActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The wallet (records, recharge rules), the user's coupons and light points, and gifts, from the Mine tab and links. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletJobsTest {
    private StandInServer server;
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = (FragmentActivity) JobSteps.startToMain(server);
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    private void openMineEntry(int title) throws InterruptedException {
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_mine));
        JobSteps.await("the Mine tab's entry", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(title)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(title));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void purchaseAndRechargeRecordsAndTheRulesShow() throws Exception {
        openMineEntry(R.string.mine_menu_account);
        MyAccountActivity account = JobSteps.openStarted(MyAccountActivity.class);
        View page = account.getWindow().getDecorView();

        JobSteps.tapText(page, "\u8D2D\u4E70\u8BB0\u5F55");
        AccountRecordActivity purchases = JobSteps.openStarted(AccountRecordActivity.class);
        await(purchases, "Reading Poetry Aloud");
        await(purchases, "A Short History of Rivers");

        JobSteps.tapText(page, "\u5145\u503C\u8BB0\u5F55");
        await(JobSteps.openStarted(RechargeRecordActivity.class), "30.00");

        TextView rules = (TextView) JobSteps.withText(page, "\u5145\u503C\u89C4\u5219");
        assertTrue("the rules' words read on what stands behind them", JobSteps.contrast(rules) >= 4.5);
        JobSteps.tapText(page, "\u5145\u503C\u89C4\u5219");
        JobSteps.await("the recharge rules shown whole in their dialog", () -> ShadowDialog.getLatestDialog() != null
                && shownWhole(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "金币可用于购买课程"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void couponsAndLightPointsList() throws Exception {
        openMineEntry(R.string.mine_menu_coupon);
        MyCouponActivity coupons = JobSteps.openStarted(MyCouponActivity.class);
        View page = coupons.getWindow().getDecorView();
        JobSteps.await("the coupons", () -> shownRowWith(page, "满10减5"));
        // 去使用 on a course coupon lists its courses, on the goods coupon its goods; a usable coupon's amount is drawn full
        useCoupon(page, "满10减5", "5.00");
        Activity courses = JobSteps.openStarted(CouponClassBookListActivity.class);
        await(courses, "A Short History of Rivers");
        await(courses, "Reading Poetry Aloud");
        pressBack(courses);
        useCoupon(page, "文创满20减3", "3.00");
        Activity goods = JobSteps.openStarted(CouponGoodsListActivity.class);
        await(goods, "Paper Notebook");
        pressBack(goods);
        // a finger taps each tab above the pager; its page's rows show on the window
        JobSteps.tapText(page, "已使用");
        JobSteps.frames(page);
        JobSteps.await("a used coupon", () -> shownRowWith(page, "满30减10"));
        JobSteps.tapText(page, "已过期");
        JobSteps.frames(page);
        JobSteps.await("an expired coupon", () -> shownRowWith(page, "满50减20"));

        WebViewHelper.openNativeUrl(coupons, "readerapp://light-point");
        await(JobSteps.openStarted(LightPointActivity.class), "每日签到");
    }

    @Test
    public void sentAndReceivedGiftsList() throws Exception {
        // no tap on the Mine tab leads to the gifts; the app's router opens them from its link
        WebViewHelper.openNativeUrl(main, "readerapp://giftList");
        MyGiftActivity gifts = JobSteps.openStarted(MyGiftActivity.class);
        View page = gifts.getWindow().getDecorView();
        JobSteps.await("a sent gift", () -> shownRowWith(page, "A Short History of Rivers"));
        JobSteps.tapText(page, "收到的");
        JobSteps.frames(page);
        JobSteps.await("a received gift", () -> shownRowWith(page, "Friend Two"));
    }

    /** Taps 去使用 on the row of the coupon titled so, its amount shown unfaded. */
    private static void useCoupon(View page, String title, String amount) {
        RecyclerView list = shownList(page);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = JobSteps.shownRow(list, i);
            if (showsWords(row, title)) {
                assertTrue("the amount drawn full", JobSteps.withText(row, amount).getAlpha() == 1f);
                JobSteps.tapText(row, "去使用");
                return;
            }
        }
        throw new AssertionError("no row for " + title);
    }

    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Waits until the screen shows the text whole on its window, in a row of its list or in its own words. */
    private static void await(Activity screen, String text) throws InterruptedException {
        View page = screen.getWindow().getDecorView();
        JobSteps.await("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> shownRowWith(page, text) || shownWhole(page, text));
    }

    /** Whether words holding the text show whole inside the window of root, as a user sees them. */
    private static boolean shownWhole(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            Rect place = new Rect();
            Rect window = new Rect(0, 0, root.getRootView().getWidth(), root.getRootView().getHeight());
            return root.getGlobalVisibleRect(place) && window.contains(place)
                    && place.width() == root.getWidth() && place.height() == root.getHeight();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shownWhole(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the list that shows on the window holds a row whose shown words contain the text, each
     * row read as the screen shows it (a finger drags the list to it).
     */
    private static boolean shownRowWith(View screen, String text) {
        RecyclerView list = shownList(screen);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (showsWords(JobSteps.shownRow(list, i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The list under view that stands on the window (a pager's other pages lie beside it). */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
            android.graphics.Rect shown = new android.graphics.Rect();
            if (view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth()) {
                return (RecyclerView) view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean showsWords(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && view.getWidth() > 0 && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsWords(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
