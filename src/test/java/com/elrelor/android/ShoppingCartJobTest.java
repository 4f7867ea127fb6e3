package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.router.WebViewHelper;

import com.elrelor.android.newFramework.ui.activity.ShoppingCartActivity;
import com.elrelor.android.newFramework.widget.MyStateLayout;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** The cart opened by its readerapp:// link: select-all counts only what is in stock; a list that can't load shows the error state. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShoppingCartJobTest {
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
    public void selectAllCountsOnlyItemsInStock() throws Exception {
        WebViewHelper.openNativeUrl(main, "readerapp://cart-list");
        ShoppingCartActivity cart = JobSteps.openStarted(ShoppingCartActivity.class);
        // The seeded cart gives two rows, and the totals are read only after both have arrived.
        JobSteps.await("the cart", () -> cart.adapter.getDataCount() == 2);

        JobSteps.tapText(cart.getWindow().getDecorView(), "全选");

        assertEquals("¥25.00", cart.totalPriceText.getText().toString());
        assertEquals("结算2件", cart.settleButton.getText().toString());
        assertTrue(cart.selectAllBox.isChecked());
    }

    @Test
    public void cartShowsErrorWhenTheListCannotLoad() throws Exception {
        // Stopping the server first makes the cart request fail; tearDown still calls stop on it
        // afterwards.
        server.stop();
        WebViewHelper.openNativeUrl(main, "readerapp://cart-list");
        ShoppingCartActivity cart = JobSteps.openStarted(ShoppingCartActivity.class);

        JobSteps.await("the error state", () -> cart.stateLayout.getState() == MyStateLayout.STATE_ERROR);
        // The failed load leaves the adapter with no rows.
        assertEquals(0, cart.adapter.getDataCount());
    }
}
