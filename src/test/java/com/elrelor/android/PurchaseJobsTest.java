package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CouponItemBinding2;
import app.router2.PayController;
import app.share2.PayWayViewModel;
import app.util.ClickDebouncer;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.newFramework.ui.activity.ChooseLightPointActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.ChooseCouponActivity;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import io.galvafen.library.rx.bus.RxBus;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Buying a course from its detail page: payfee, the pay-way choice, the order. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PurchaseJobsTest {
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

    private ClassBookActivity openCourse(String id) throws Exception {
        ClassBookActivity.startWithSource(main, id, null);
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("course detail", () -> page.contentViewModel.courseDetail.get() != null);
        return page;
    }

    @Test
    public void anOrderPaidByNoOneLeavesTheCourseLocked() throws Exception {
        ClassBookActivity page = openCourse("101");
        PayController.payWayDialog = null;

        PayController.getInstance(page).buyCourseWithoutCloseContext(page, "101");
        JobSteps.await("pay-way dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        ChoosePayWayDialog dialog = PayController.payWayDialog;
        dialog.getBinding().payButtonText.performClick();
        JobSteps.await("order placed", () -> !dialog.isShowing());
        JobSteps.await("the unpaid result", () -> "\u652F\u4ED8\u5931\u8D25".equals(ShadowToast.getTextOfLatestToast()));

        page.contentViewModel.courseDetail.set(null);
        page.contentViewModel.loadFullCourseDetail();
        JobSteps.await("course reload", () -> page.contentViewModel.courseDetail.get() != null);
        assertEquals("0", page.contentViewModel.courseDetail.get().getIsPurchased());
        assertFalse("the buy bar stays", page.bottomBarHidden.get());
    }

    @Test
    public void aCouponAndLightPointsChosenInThePayDialogLowerThePrice() throws Exception {
        ClassBookActivity page = openCourse("101");
        PayController.payWayDialog = null;
        PayController.getInstance(page).buyCourseWithoutCloseContext(page, "101");
        JobSteps.await("pay-way dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        PayWayViewModel fee = PayController.payWayDialog.getViewModel();
        // 19.90 less the best coupon (5.00) and 300 light points (3.00)
        assertEquals("\u00A5 11.90", fee.payPriceText.get());

        ClickDebouncer.lastClickTime = 0;
        PayController.payWayDialog.getBinding().couponRow.performClick();
        ChooseCouponActivity coupons = JobSteps.openStarted(ChooseCouponActivity.class);
        RecyclerView list = coupons.getViewModel().getRecyclerView();
        JobSteps.await("the usable coupons", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        CouponItemBinding2 second = DataBindingUtil.getBinding(JobSteps.laidOutRow(list, 2));
        assertEquals("\u6EE115\u51CF2", second.getCouponItem().title.get());
        second.couponLayout.performClick();
        JobSteps.await("the pay fee with the other coupon", () -> "\u00A5 14.90".equals(fee.payPriceText.get()));

        ClickDebouncer.lastClickTime = 0;
        PayController.payWayDialog.getBinding().bottomRow.performClick();
        ChooseLightPointActivity points = JobSteps.openStarted(ChooseLightPointActivity.class);
        points.noUsePointView.performClick();
        JobSteps.await("the pay fee without light points", () -> "\u00A5 17.90".equals(fee.payPriceText.get()));
    }

    @Test
    public void cancelClosesThePayWayDialogWithoutAnOrder() throws Exception {
        ClassBookActivity page = openCourse("101");
        PayController.payWayDialog = null;

        PayController.getInstance(page).buyCourseWithoutCloseContext(page, "101");
        JobSteps.await("pay-way dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        ChoosePayWayDialog dialog = PayController.payWayDialog;
        assertEquals("\u53D6\u6D88", dialog.getBinding().cancelText.getText().toString());
        dialog.getBinding().cancelText.performClick();
        JobSteps.await("dialog closed", () -> !dialog.isShowing());
    }

    @Test
    public void aFreeCourseSkipsThePayWayDialogAndReportsTheBuyDone() throws Exception {
        ClassBookActivity page = openCourse("103");
        PayController.payWayDialog = null;
        List<OrderEntity> done = new ArrayList<>();
        RxBus.getDefault().receiveEvent(OrderEntity.class, EventConstants.EVENT_COURSE_BUY_SUCCESS).subscribe(done::add);

        PayController.getInstance(page).buyCourseWithoutCloseContext(page, "103");
        JobSteps.await("buy-success event", () -> !done.isEmpty());
        assertEquals("103", done.get(0).getContentId());
        assertNull(PayController.payWayDialog);
    }
}
