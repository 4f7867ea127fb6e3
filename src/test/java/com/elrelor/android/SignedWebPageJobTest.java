package com.elrelor.android;

import static com.elrelor.android.JobSteps.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.UserSession;

import com.elrelor.android.newFramework.widget.SmartHorizontalWebView;
import com.elrelor.android.view.activity.BrowserActivity;
import com.elrelor.android.view.activity.setting.SettingActivity;

import java.nio.file.Paths;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** A web page opened from the app (隐私政策 in the Mine tab's settings): signed with the user's token, it loads into the page's web view, which fills the room below the title bar. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignedWebPageJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void privacyPolicyLoadsSignedIntoTheShownWebView() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_mine));
        View mine = main.getWindow().getDecorView();
        await("the Mine tab's settings", () -> JobSteps.withText(mine, main.getString(R.string.mine_menu_setting)) != null);
        JobSteps.tapText(mine, main.getString(R.string.mine_menu_setting));
        SettingActivity settings = JobSteps.openStarted(SettingActivity.class);
        View entries = settings.getWindow().getDecorView();
        JobSteps.pullUp(list(entries));
        JobSteps.tapText(entries, main.getString(R.string.privacy_policy));

        BrowserActivity page = JobSteps.openStarted(BrowserActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        await("the page loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.contains("web/privacy-policy") && url.contains("base64_token="));
        // the web view's own frame stays 0x0 under Robolectric, so its holder is measured
        View holder = (View) web.getParent();
        Rect shown = new Rect();
        View window = page.getWindow().getDecorView();
        assertTrue("the web view shows", web.isShown() && holder.getGlobalVisibleRect(shown));
        Rect title = new Rect();
        assertTrue("the title shows", JobSteps.withText(window, main.getString(R.string.privacy_policy)).getGlobalVisibleRect(title));
        assertTrue("the page fills the window below its title " + title + ": " + shown,
                shown.top >= title.bottom && shown.width() == window.getWidth() && shown.height() > window.getHeight() / 2);

        // the page's jsbridge hands the token to this page of the app's own, and to none once the page has gone to another site
        assertEquals(UserSession.getInstance().getApiToken().get(), bridgeToken(web));
        web.loadUrl("https://other.example/page");
        assertEquals("", bridgeToken(web));
    }

    /** Asks the page's jsbridge for the token from a thread of its own, as a page's script does. */
    private static String bridgeToken(WebView web) throws Exception {
        SmartHorizontalWebView.JsBridge bridge = (SmartHorizontalWebView.JsBridge) shadowOf(web).getJavascriptInterface("jsbridge");
        FutureTask<String> token = new FutureTask<>(bridge::getToken);
        new Thread(token).start();
        await("the bridge's answer", token::isDone);
        return token.get();
    }

    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
