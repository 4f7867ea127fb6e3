package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.router2.PayController;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.OrderEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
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

        page.contentViewModel.courseDetail.set(null);
        page.contentViewModel.loadFullCourseDetail();
        JobSteps.await("course reload", () -> page.contentViewModel.courseDetail.get() != null);
        assertEquals("0", page.contentViewModel.courseDetail.get().getIsPurchased());
        assertFalse("the buy bar stays", page.bottomBarHidden.get());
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
