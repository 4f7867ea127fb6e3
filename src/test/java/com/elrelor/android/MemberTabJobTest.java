/*
 * Robolectric job tests for the member tab of the main screen, each starting its own local server,
 * signing in and tapping the tab. Each one polls the fragment manager until a VipMemberFragment
 * has a web view with a URL. The first test checks the URL and the sign-in script handed to the
 * page; the second follows a year-membership buy link through the pay dialog to an unpaid result.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.bramevio.VipMemberFragment;
import app.router2.PayController;
import app.user.UserSession;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The member tab of the main screen: the member web page for a signed-in user who is no member. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MemberTabJobTest {
    private StandInServer server;

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void memberTabOpensTheEquityPageAndHandsItTheSignedInNonMember() throws Exception {
        // The server is created inside each test rather than in a @Before method; tearDown stops
        // it after the app is closed.
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        FragmentActivity main = (FragmentActivity) JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_today));
        // A one-element array lets the lambda store the fragment it finds; when several match, the
        // loop keeps the last VipMemberFragment in the manager's list.
        VipMemberFragment[] tab = new VipMemberFragment[1];
        JobSteps.await("member page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VipMemberFragment) {
                    tab[0] = (VipMemberFragment) f;
                }
            }
            return tab[0] != null && tab[0].viewModel != null && tab[0].viewModel.getWebView() != null
                    && tab[0].viewModel.getWebView().getUrl() != null;
        });
        // The wait lasts until the page has been handed a script through evaluateJavascript.
        JobSteps.await("sign-in handed to the page", () -> shadowOf(tab[0].viewModel.getWebView()).getLastEvaluatedJavascript() != null);
        String script = shadowOf(tab[0].viewModel.getWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:callbackLogin("));
        assertTrue("the page gets the signed-in token", script.contains(UserSession.getInstance().getApiToken().get()));
        // A signed-in user who is not a member gets a script without a vip_type field.
        assertFalse("a user who is no member has no member type", script.contains("vip_type"));
        Uri page = Uri.parse(tab[0].viewModel.getWebView().getUrl());
        assertEquals("/member/equity", page.getPath());
        assertEquals("VipScreen", page.getQueryParameter("pageName"));
        // userVisible must be set on the tab's fragment.
        assertTrue(tab[0].userVisible);
    }

    @Test
    public void aMembershipBoughtByTheTabsBuyLinkEndsUnpaidAndTheUserStaysNoMember() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        FragmentActivity main = (FragmentActivity) JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_today));
        VipMemberFragment[] tab = new VipMemberFragment[1];
        JobSteps.await("member page", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof VipMemberFragment) {
                    tab[0] = (VipMemberFragment) f;
                }
            }
            return tab[0] != null && tab[0].viewModel != null && tab[0].viewModel.getWebView() != null
                    && tab[0].viewModel.getWebView().getUrl() != null;
        });
        // the page's buy button follows the app's buy link for the year's membership
        WebView page = tab[0].viewModel.getWebView();
        // The static dialog field is cleared first, so the wait below can only pass on a dialog
        // opened by this link.
        PayController.payWayDialog = null;
        // The link carries goods_type=8, product_id=1 and vip_type=year as its query values.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "readerapp://buy?goods_type=8&product_id=1&vip_type=year");
        JobSteps.await("the pay dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        View dialog = PayController.payWayDialog.getWindow().getDecorView();
        assertNotNull("shown: 年度会员", JobSteps.withText(dialog, "年度会员"));
        assertNotNull("shown: its price", JobSteps.withText(dialog, "\u00A5 198.00"));

        JobSteps.tapText(dialog, "支付");
        // The seed's payment ends unpaid, which the app reports as a toast with this text.
        JobSteps.await("the unpaid result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PayController.payWayDialog.isShowing());
        // After the failed payment the dialog is closed and the session still reports no
        // membership.
        assertFalse(UserSession.isVip());
    }
}
