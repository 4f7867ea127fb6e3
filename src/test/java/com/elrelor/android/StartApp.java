package com.elrelor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.HomeAdapter;
import app.config.AppConfig;

import com.elrelor.android.http.API;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.newFramework.model.bean.SingleContentBean;
import com.elrelor.android.service.mindfulnessservice.apicompat.MindfulnessPlaybackService;
import com.elrelor.android.service.musicservice.apicompat.MusicService;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;

/**
 * The start of the app under Robolectric: the stand-in server on 127.0.0.1, the launcher intent to
 * LaunchActivity, the consent accepted by a finger tap on its 同意, then every screen the app opens
 * until MainActivity. Run it with {@code mvn -q test -Dtest=StartApp}; add
 * {@code -Dstart.screenshot=main.png} to save the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    static final String LAUNCH = "com.elrelor.android.newFramework.ui.activity.LaunchActivity";
    static final String MAIN = "com.elrelor.android.newFramework.ui.activity.MainActivity";
    static final String LOGIN = "com.elrelor.android.view.activity.mine.LoginOrRegisterActivity";
    private static final long TIMEOUT_MS = 30000;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        try {
            Activity main = startToMain(server);
            System.out.println("MainActivity is up: " + main.getClass().getName());
            printFeed(waitForFeed(main));
            printScreen(main);
            String screenshot = System.getProperty("start.screenshot");
            if (screenshot != null && !screenshot.isEmpty()) {
                saveScreenshot(main, screenshot);
                System.out.println("screenshot: " + screenshot);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Points the app at the server, sends the launcher intent, accepts the consent and follows
     * the screens the app starts (a login page that opens on a first run is closed by Back, as a
     * new user who does not sign in would) until MainActivity is up.
     */
    public static Activity startToMain(StandInServer server) throws Exception {
        useServer(server);

        Application app = RuntimeEnvironment.getApplication();
        bindMediaServices(app);
        Intent launcher = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, LAUNCH));
        Activity current = launch(launcher);
        idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent == null || !consent.isShowing()) {
            throw new IllegalStateException("the consent dialog is not showing");
        }
        JobSteps.tapText(consent.getWindow().getDecorView(), app.getString(R.string.art_word_agree));
        idle();

        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                // Gives up only when nothing the app started is left to follow: the MainActivity that
                // the login page's Back starts is still followed when the time ran out while that
                // page was being built (slow in a fresh JVM on a busy machine).
                if (System.currentTimeMillis() >= end) {
                    break;
                }
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                continue;
            }
            String started = next.getComponent() == null ? "" : next.getComponent().getClassName();
            System.out.println("started: " + started);
            current = launch(next);
            idle();
            if (MAIN.equals(started)) {
                return current;
            }
            if (LOGIN.equals(started)) {
                current.onBackPressed();
                idle();
            }
        }
        throw new IllegalStateException("MainActivity was not reached; last screen: "
                + current.getClass().getName());
    }

    /** Points the app's server setting at the stand-in and rebuilds the API client, as a start does. */
    public static void useServer(StandInServer server) {
        io.galvafen.library.Config.putString("currentEnvironment", server.baseUrl());
        AppConfig.init();
        API.resetRetrofit();
    }

    /** Idles the main looper until the condition holds, for work the app runs on background threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * The home feed's list once it holds items: the main looper is idled while the app's OkHttp
     * and Rx threads fetch the feed from the server.
     */
    static RecyclerView waitForFeed(Activity main) throws InterruptedException {
        RecyclerView feed = null;
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            idle();
            feed = main.findViewById(id(main.getApplication(), "home_main_rv"));
            if (feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0) {
                idle();
                return feed;
            }
            Thread.sleep(50);
        }
        return feed;
    }

    private static void printFeed(RecyclerView feed) {
        if (feed == null || !(feed.getAdapter() instanceof HomeAdapter)) {
            System.out.println("home feed: no list");
            return;
        }
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        System.out.println("home feed: " + adapter.getItemCount() + " items, " + feed.getChildCount() + " rows laid out");
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) == HomeAdapter.TYPE_EMPTY) {
                System.out.println("  (empty)");
                continue;
            }
            HomePageBean bean = adapter.getItem(i);
            StringBuilder line = new StringBuilder("  " + bean.getType() + " " + bean.getModelName());
            if (bean.getmContentList() != null) {
                for (SingleContentBean content : bean.getmContentList()) {
                    line.append(" | ").append(content.getTitle());
                }
            }
            System.out.println(line);
        }
    }

    /**
     * Robolectric binds no service by itself, so the host's part is done here: the app's two media
     * browser services are created and each binder handed to the bindService of its own intent, as
     * Android would.
     */
    static void bindMediaServices(Application app) {
        for (Class<? extends Service> type : Arrays.asList(MusicService.class, MindfulnessPlaybackService.class)) {
            ComponentName component = new ComponentName(app, type);
            Intent intent = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(component);
            Service service = Robolectric.buildService(type, intent).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, service.onBind(intent));
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int id(Application app, String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The main screen's tab pager, found by walking the view tree. */
    static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private static void printScreen(Activity main) {
        View root = main.getWindow().getDecorView();
        ViewPager pager = findPager(root);
        if (pager != null && pager.getAdapter() != null) {
            System.out.println("tabs: " + pager.getAdapter().getCount()
                    + ", current: " + pager.getCurrentItem());
        }
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(root, texts);
        System.out.println("on screen:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    static void collectTexts(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void saveScreenshot(Activity main, String path) throws Exception {
        saveScreenshot(main.getWindow().getDecorView(), path);
    }

    /** Draws a window's root view (an activity's or a dialog's) into a PNG; needs GraphicsMode NATIVE. */
    static void saveScreenshot(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
