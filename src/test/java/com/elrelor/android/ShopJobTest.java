package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.fragment.CommodityDetailFragment;
import app.fragment.OrderListFragment;
import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.CommodityDetailActivity;
import com.elrelor.android.newFramework.ui.activity.EditAddressActivity;
import com.elrelor.android.newFramework.ui.activity.MyAddressActivity;
import com.elrelor.android.newFramework.ui.activity.MyOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderActivity;
import com.elrelor.android.newFramework.ui.activity.PhysicalOrderDetailActivity;
import com.elrelor.android.newFramework.ui.activity.ShoppingCartActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/** The shop: a goods item added to the cart with a chosen sku, its count changed, settled unpaid, listed in my orders. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShopJobTest {
    private StandInServer server;
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = (FragmentActivity) JobSteps.startToMain(server);
        // Signs in once the main screen is up, before the test opens any shop page.
        JobSteps.signIn(main);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void aGoodsItemIsAddedSettledUnpaidAndListed() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://goods?goods_id=501");
        CommodityDetailActivity goodsPage = JobSteps.openStarted(CommodityDetailActivity.class);
        CommodityDetailFragment goods = fragment(goodsPage, CommodityDetailFragment.class);
        JobSteps.await("the goods", () -> goods.commodity != null);

        JobSteps.fingerTap(goods.addCartButton);
        // specsDialog can still be null right after the tap, so the wait checks for null before
        // checking that it shows.
        JobSteps.await("the sku choice", () -> goods.specsDialog != null && goods.specsDialog.isShowing());
        JobSteps.tapText(goods.specsDialog.getWindow().getDecorView(), "A6");
        // the chosen size's price, as the goods' pay fee answers it
        JobSteps.await("the size's price", () -> JobSteps.withText(goods.specsDialog.promotionPriceText, "¥9.50") != null);
        JobSteps.fingerTap(goods.specsDialog.addCartButton);

        JobSteps.fingerTap(goods.cartButton);
        ShoppingCartActivity cart = JobSteps.openStarted(ShoppingCartActivity.class);
        // Three rows are expected, with the added sku as the third, at index 2, carrying sku id
        // 5012.
        JobSteps.await("the added sku in the cart", () -> cart.adapter.getDataCount() == 3);
        assertEquals("5012", cart.adapter.getItem(2).getSkuId());

        // shownRow gives the laid-out view for position 2, and its plus button raises that item's
        // count.
        JobSteps.fingerTap(JobSteps.shownRow(cart.recyclerView, 2).findViewById(R.id.cart_commodity_add));
        JobSteps.await("the raised count", () -> "2".equals(cart.adapter.getItem(2).getNum()));
        // The settle label carries the number of pieces to settle, here the raised count of 2.
        assertEquals("结算2件", cart.settleButton.getText().toString());
        JobSteps.fingerTap(cart.settleButton);
        PhysicalOrderActivity order = JobSteps.openStarted(PhysicalOrderActivity.class);
        JobSteps.await("the goods settled", () -> "共2件，应付：".contentEquals(order.itemNumText.getText()));

        // 新增地址 appears both on the order page and on the address list, so each tap is made in that
        // screen's own window.
        JobSteps.tapText(order.getWindow().getDecorView(), "新增地址");
        MyAddressActivity addresses = JobSteps.openStarted(MyAddressActivity.class);
        JobSteps.await("the regions", () -> !addresses.waitingForCity);
        JobSteps.tapText(addresses.getWindow().getDecorView(), "新增地址");
        EditAddressActivity edit = JobSteps.openStarted(EditAddressActivity.class);
        edit.userNameEdit.setText("M. Reader");
        edit.phoneEdit.setText("13800000001");
        edit.detailLocalEdit.setText("1 River Road");
        JobSteps.fingerTap(edit.localText);
        // Accepts the region dialog's preselected choice, which the next wait expects to read
        // 北京-北京市-东城区.
        JobSteps.fingerTap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        JobSteps.await("the region", () -> "北京-北京市-东城区".contentEquals(edit.localText.getText()));
        JobSteps.fingerTap(edit.saveButton);
        JobSteps.await("the address listed", () -> addresses.addressAdapter.getDataCount() == 1);
        JobSteps.fingerTap(JobSteps.shownRow(addresses.addressList, 0));
        // Choosing a row finishes the address list with its result.
        JobSteps.await("the address chosen", addresses::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own, so the address
        // list's result code and intent are handed to the order page, matched to the intent it
        // started for a result.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent,
                shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        JobSteps.await("the order's address", () -> "M. Reader".contentEquals(order.addressNameText.getText()));

        JobSteps.tapText(order.getWindow().getDecorView(), "支付宝支付");
        assertTrue("Alipay chosen", order.alipayCheckBox.isChecked());
        JobSteps.tapText(order.getWindow().getDecorView(), "去支付");
        PhysicalOrderDetailActivity detail = JobSteps.openStarted(PhysicalOrderDetailActivity.class);
        JobSteps.await("the unpaid order's detail", () -> detail.orderBean != null);
        assertEquals("waiting_pay", detail.orderBean.getStatus());
        assertEquals("M. Reader", detail.addressNameText.getText().toString());
        // the order's time reads as a date and a time of day
        JobSteps.await("the order's time", () -> detail.orderCreateTimeText.getText().toString()
                .matches("下单时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        // Goes back to the main screen's Mine tab, since main is still alive under the pages
        // started on top of it.
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        JobSteps.await("the Mine tab's orders", () -> JobSteps.withText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_order)) != null);
        JobSteps.tapText(main.getWindow().getDecorView(), main.getString(R.string.mine_menu_order));
        MyOrderActivity orders = JobSteps.openStarted(MyOrderActivity.class);
        // The first OrderListFragment found is taken as the list that holds the new order.
        OrderListFragment all = fragment(orders, OrderListFragment.class);
        JobSteps.await("the order listed", () -> all.adapter.getDataCount() == 1);
        // The listed order and the detail page's order have the same order number.
        assertEquals(detail.orderBean.getOrderNumber(), all.adapter.getItem(0).getOrderNumber());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // Searches only the fragments of this activity's support manager, not their child
        // fragments; the first fragment of the type is returned, and the test fails if there is
        // none.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
