package com.elrelor.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import app.api2.AccountApi;
import app.common.LoginHelper;
import app.user.UserSession;

import io.galvafen.library.helper.AppManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.schedulers.Schedulers;

import server.StandInServer;

/** Steps the job tests share: waiting for the app's Rx work, opening the screen it started, signing in. */
public final class JobSteps {
    private static final long TIMEOUT_MS = 15000;

    private JobSteps() {
    }

    /** Idles the main looper until the condition holds, for at most 15 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Builds the activity that the app last asked to start, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T openStarted(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        await("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * Starts the app to MainActivity as StartApp does, after ending what an earlier test in the same
     * JVM left in the app's own statics (activity stack, session).
     */
    static Activity startToMain(StandInServer server) throws Exception {
        closeApp();
        return StartApp.startToMain(server);
    }

    /**
     * Closes the app's activities as Android would (pause, stop, destroy) and ends its session, so
     * that a later test starts afresh.
     */
    static void closeApp() {
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        for (int i = AppManager.activitySize(); i > 0 && AppManager.currentActivity() != null; i--) {
            Activity activity = AppManager.currentActivity();
            AppManager.removeActivity(activity);
            activity.finish();
            try {
                host.callActivityOnPause(activity);
                host.callActivityOnStop(activity);
                host.callActivityOnDestroy(activity);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        AppManager.finishAllActivity();
        UserSession.getInstance().logout();
    }

    /** Signs in with the seed user's phone and password through the app's login call. */
    static void signIn(Context context) throws InterruptedException {
        AccountApi.loginByPassword("13800000001", "secret123", "86")
                .subscribeOn(Schedulers.io())
                .subscribe(auth -> LoginHelper.onLoginSuccess(context, auth), Throwable::printStackTrace);
        await("sign-in", UserSession::isLoggedIn);
        assertNotNull(UserSession.getInstance().getApiToken().get());
    }

    /** Signs a new phone in (and so registers it) by the SMS code the stand-in issued for it. */
    public static void signInNew(Context context, StandInServer server, String phone) throws InterruptedException {
        AccountApi.submitVerificationCode(new com.elrelor.android.entity.params.VerificationCodeParams().setPhone(phone).setAreaCode("86"))
                .subscribeOn(Schedulers.io())
                .subscribe(sent -> AccountApi.loginByCode(phone, server.issuedCode(phone), "86")
                        .subscribe(auth -> LoginHelper.onLoginSuccess(context, auth), Throwable::printStackTrace), Throwable::printStackTrace);
        await("sign-in of " + phone, UserSession::isLoggedIn);
    }

    /** Builds the activity that an intent names, as Android would. */
    static Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A finger drags the list itself up, as a user asks for more: while the list can scroll it
     * scrolls, and once its end shows, one more drag goes past it. Each drag is a down, moves and an
     * up at the list's place on its window, so whichever view stands there takes them.
     */
    static void pullUp(View list) {
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 30 && list.canScrollVertically(1); i++) {
            dragUp(list);
        }
        dragUp(list);
    }

    private static void dragUp(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("shown with a size: " + list, list.isShown() && list.getWidth() > 0 && list.getHeight() > 0);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        View window = list.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x, y - 70 * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - 700, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The row at position as its screen laid the list out: while it is not in sight, a finger drags the
     * list towards it (its top to the list's top, at most nine tenths of the list's height) slowly, so the
     * list does not fling; what a drag falls short by (the touch slop of the list and of the views around it)
     * the next drag adds, and what it goes too far by the next takes off. The row must then show with a size
     * inside the list and the window.
     */
    public static View shownRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int slop = android.view.ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        int lost = slop;
        for (int i = 0; i < 60 && !inSight(list, position); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            int[] at = new int[2];
            int[] listAt = new int[2];
            list.getLocationInWindow(listAt);
            if (holder != null) {
                holder.itemView.getLocationInWindow(at);
            }
            boolean below = holder == null ? firstShown(list) < position : at[1] > listAt[1];
            int dy = holder == null ? list.getHeight() / 2 : Math.min(Math.abs(at[1] - listAt[1]), list.getHeight() * 9 / 10);
            slowDrag(list, below ? -dy - lost : dy + lost);
            if (holder != null && list.findViewHolderForAdapterPosition(position) == holder) {
                int before = at[1] - listAt[1];
                holder.itemView.getLocationInWindow(at);
                list.getLocationInWindow(listAt);
                lost = Math.max(0, Math.min(lost + dy - Math.abs(at[1] - listAt[1] - before), 6 * slop));
            }
        }
        assertTrue("row " + position + " shows inside the list and the window", inSight(list, position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int firstShown(RecyclerView list) {
        return list.getChildCount() == 0 ? 0 : list.getChildAdapterPosition(list.getChildAt(0));
    }

    private static boolean inSight(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || !holder.itemView.isShown() || holder.itemView.getWidth() == 0 || holder.itemView.getHeight() == 0) {
            return false;
        }
        android.graphics.Rect row = new android.graphics.Rect();
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect window = new android.graphics.Rect();
        list.getRootView().getWindowVisibleDisplayFrame(window);
        return holder.itemView.getGlobalVisibleRect(row) && list.getGlobalVisibleRect(shown) && row.bottom <= window.bottom
                && row.height() >= Math.min(holder.itemView.getHeight(), shown.height()) - 1;
    }

    /** A finger on the centre of the list's shown part moves by dy in small steps, rests, and lifts, so the list does not fling. */
    static void slowDrag(View list, int dy) {
        android.graphics.Rect shown = new android.graphics.Rect();
        list.getGlobalVisibleRect(shown);
        float x = shown.exactCenterX();
        float y = shown.exactCenterY();
        View window = list.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * step, MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The view under root that shows the text on screen, or null. */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A finger tap at the centre of a view as it shows on its window: the view is scrolled into
     * sight, and a down and an up go to its window, so whichever view stands there takes the tap.
     */
    public static void fingerTap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("shown with a size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        app.util.ClickDebouncer.lastClickTime = 0;
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The display's part for half a second after a tap: a frame every 16 ms draws the window, so
     * what moves on the frames it draws (a pager's smooth scroll to a tab) reaches its end.
     */
    static void frames(View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 32; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The contrast of the words' colour with the pixel the window draws just inside the view's corner
     * (GraphicsMode NATIVE), after half a second of the display's frames, each drawn at its own time so
     * that fade-ins run to their end.
     */
    public static double contrast(android.widget.TextView words) {
        View window = words.getRootView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 32; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo"),
                    "mDrawingTime", SystemClock.uptimeMillis());
            frame.eraseColor(0);
            window.draw(new android.graphics.Canvas(frame));
        }
        int[] at = new int[2];
        words.getLocationInWindow(at);
        double text = android.graphics.Color.luminance(words.getCurrentTextColor());
        double behind = android.graphics.Color.luminance(frame.getPixel(at[0] + 1, at[1] + 1));
        return (Math.max(text, behind) + 0.05) / (Math.min(text, behind) + 0.05);
    }

    /** Finds the words shown under root and taps their centre as a finger does. */
    public static void tapText(View root, String text) {
        View words = withText(root, text);
        assertNotNull("shown: " + text, words);
        fingerTap(words);
    }

    /**
     * The item at position of a list that runs across the screen, as it shows: while it is not whole in
     * sight, a finger drags the list sideways towards it (at most nine tenths of the list's width) slowly,
     * so the list does not fling; the item must then show with a size inside the list and the window.
     */
    public static View shownAcross(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 60 && !inSightAcross(list, position); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            int[] at = new int[2];
            int[] listAt = new int[2];
            list.getLocationInWindow(listAt);
            if (holder != null) {
                holder.itemView.getLocationInWindow(at);
            }
            boolean after = holder == null ? firstShown(list) < position : at[0] > listAt[0];
            int slop = android.view.ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
            int dx = holder == null ? list.getWidth() / 2 : Math.min(Math.abs(at[0] - listAt[0]), list.getWidth() * 9 / 10);
            slowDragAcross(list, after ? -dx - slop : dx + slop);
        }
        assertTrue("item " + position + " shows inside the list and the window", inSightAcross(list, position));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean inSightAcross(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null || !holder.itemView.isShown() || holder.itemView.getWidth() == 0 || holder.itemView.getHeight() == 0) {
            return false;
        }
        android.graphics.Rect item = new android.graphics.Rect();
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect window = new android.graphics.Rect();
        list.getRootView().getWindowVisibleDisplayFrame(window);
        return holder.itemView.getGlobalVisibleRect(item) && list.getGlobalVisibleRect(shown) && item.bottom <= window.bottom
                && item.right <= window.right && item.width() >= Math.min(holder.itemView.getWidth(), shown.width()) - 1;
    }

    /** A finger on the list's centre moves sideways by dx in small steps, rests, and lifts, so the list does not fling. */
    static void slowDragAcross(View list, int dx) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 2f;
        View window = list.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * step, MotionEvent.ACTION_MOVE, x + dx * step / 10f, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
