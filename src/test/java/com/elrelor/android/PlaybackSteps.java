package com.elrelor.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.util.ClickDebouncer;

import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.service.musicservice.apicompat.MusicService;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Steps of the listening jobs: taps as a user makes them, and the host's part of playback. */
final class PlaybackSteps {
    private PlaybackSteps() {
    }

    /** The device decodes any audio it is handed; the stand-in's files are one silent frame. */
    static void audioDecodes() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(280000, 0));
    }

    /**
     * Taps the title of the home feed's "New courses" card that shows the given title, as a finger
     * does: a finger drags the feed until the title stands in its upper half, clear of the player bar,
     * and a down and up at the title's centre go to the window.
     */
    static void tapNewCourse(Activity main, String title) throws Exception {
        RecyclerView feed = StartApp.waitForFeed(main);
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && "New courses".equals(adapter.getItem(i).getModelName())) {
                position = i;
            }
        }
        JobSteps.shownRow(feed, position);
        int row = position;
        View[] cardTitle = new View[1];
        JobSteps.await("the card " + title, () -> {
            RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(row);
            return holder != null && (cardTitle[0] = JobSteps.withText(holder.itemView, title)) != null;
        });
        HomeSteps.dragToQuarter(feed, cardTitle[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        cardTitle[0].getLocationInWindow(at);
        float x = at[0] + cardTitle[0].getWidth() / 2f;
        float y = at[1] + cardTitle[0].getHeight() / 2f;
        Thread.sleep(ClickDebouncer.clickIntervalMs + 50);
        long time = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Opens the free course from home, drags the page up, taps its 目录 tab and the catalogue's play
     * button as a finger does; returns the course page.
     */
    static ClassBookActivity playFreeCourse(Activity main) throws Exception {
        tapNewCourse(main, "Stars for Beginners");
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("the chapters", () -> page.contentViewModel.getCatalogViewModel().loadedParts.size() == 3
                && page.contentViewModel.getCatalogViewModel().playerBarItem != null);
        View header = page.contentViewModel.getStretchContainer();
        drag(header, header.getHeight() - 20);
        JobSteps.tapText(page.contentViewModel.getDraggableView(), "目录");
        JobSteps.frames(page.getWindow().getDecorView());
        JobSteps.fingerTap(page.contentViewModel.getCatalogViewModel().playerBarItem.getView().getBinding().secondItem);
        awaitState("playing", true);
        return page;
    }

    /** A finger presses on the view and drags up by dy before it lets go, as a user scrolls. */
    static void drag(View view, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 20;
        long t = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MusicService service() {
        return (MusicService) MusicManager.getInstance().getService();
    }

    /**
     * Hands the intents the app started for the music service to the running service, as Android
     * would, until the player is (or is no longer) playing.
     */
    static void awaitState(String what, boolean playing) throws InterruptedException {
        awaitService(what, () -> service() != null && service().isPlaying() == playing);
    }

    /** The same hand-over, until the part playing (or loaded) has the given title. */
    static void awaitPart(String title) throws InterruptedException {
        awaitService(title, () -> service() != null && service().getCurrentArticleBean() != null
                && title.equals(service().getCurrentArticleBean().getTitle()));
    }

    private static void awaitService(String what, BooleanSupplier condition) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        JobSteps.await(what, () -> {
            Intent started;
            while ((started = shadowOf((android.app.Application) app).getNextStartedService()) != null) {
                if (started.getComponent() != null && MusicService.class.getName().equals(started.getComponent().getClassName())) {
                    ((Service) service()).onStartCommand(started, 0, 1);
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** The music notification on show. */
    static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (notification.actions != null && notification.actions.length > 0) {
                return notification;
            }
        }
        return null;
    }
}
