package com.elrelor.android.newFramework.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.api2.AccountApi;
import app.common.LoginHelper;
import app.user.UserSession;

import com.elrelor.android.R;
import com.elrelor.android.StartApp;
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

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShoppingCartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        StartApp.useServer(server);
        AccountApi.loginByPassword("13800000001", "secret123", "86")
                .subscribe(auth -> LoginHelper.onLoginSuccess(RuntimeEnvironment.getApplication(), auth), Throwable::printStackTrace);
        StartApp.idleUntil(UserSession::isLoggedIn, 10000);
    }

    @After
    public void tearDown() {
        UserSession.getInstance().logout();
        server.stop();
    }

    private ShoppingCartActivity openCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class);
        return Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
    }

    @Test
    public void cartOpensWithTheItemsOfGoodsCart() throws Exception {
        ShoppingCartActivity cart = openCart();

        StartApp.idleUntil(() -> cart.adapter.getDataCount() > 0, 10000);
        assertEquals(2, cart.adapter.getDataCount());
        assertEquals("5011", cart.adapter.getItem(0).getSkuId());
        assertEquals("Canvas Bag", cart.adapter.getItem(1).getTitle());
        assertEquals(MyStateLayout.STATE_CONTENT, cart.stateLayout.getState());
    }

    @Test
    public void aCountRaisedByPlusIsKeptForTheNextVisit() throws Exception {
        ShoppingCartActivity cart = openCart();
        StartApp.idleUntil(() -> cart.adapter.getDataCount() == 2, 10000);

        cart.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cart.recyclerView.layout(0, 0, 1080, 1920);
        cart.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cart_commodity_add).performClick();
        StartApp.idleUntil(() -> "3".equals(cart.adapter.getItem(0).getNum()), 10000);

        ShoppingCartActivity again = openCart();
        StartApp.idleUntil(() -> again.adapter.getDataCount() == 2, 10000);
        assertEquals("3", again.adapter.getItem(0).getNum());
    }

    @Test
    public void selectAllCountsOnlyItemsInStock() throws Exception {
        ShoppingCartActivity cart = openCart();
        StartApp.idleUntil(() -> cart.adapter.getDataCount() == 2, 10000);

        cart.selectAllView.performClick();

        assertEquals("¥25.00", cart.totalPriceText.getText().toString());
        assertEquals("结算2件", cart.settleButton.getText().toString());
        assertTrue(cart.selectAllBox.isChecked());
    }

    @Test
    public void cartShowsErrorWhenTheListCannotLoad() throws Exception {
        server.stop();
        ShoppingCartActivity cart = openCart();

        StartApp.idleUntil(() -> cart.stateLayout.getState() == MyStateLayout.STATE_ERROR, 10000);
        assertEquals(0, cart.adapter.getDataCount());
    }
}
