package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.book.viewmodel.CoursePageViewModel;

import app.databinding.GiftBottomBinding;
import app.router2.PayController;

import com.elrelor.android.newFramework.appwidget.MusicMiddleWidget;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

import server.StandInServer;

/** A course opened from the home feed: its chapters, a free chapter played, the music notification and media buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = ShadowMediaSessionService.class)
public class CourseJobsTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        PlaybackSteps.audioDecodes();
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
    public void aCourseFromHomeShowsItsTitleAndChapters() throws Exception {
        PlaybackSteps.tapNewCourse(main, "Stars for Beginners");
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        CoursePageViewModel catalogue = page.contentViewModel.getCatalogViewModel();
        JobSteps.await("chapters", () -> catalogue.loadedParts.size() == 3);

        Set<String> texts = new LinkedHashSet<>();
        StartApp.collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Stars for Beginners"));
        // header, tab strip and pager stand one below the other, none on top of another
        View header = page.contentViewModel.getStretchContainer();
        View tabs = page.contentViewModel.getDraggableView();
        View pager = page.contentViewModel.getPinnedContainer();
        assertTrue(header.getHeight() > 0 && tabs.getHeight() > 0 && pager.getHeight() > 0);
        assertTrue(tabs.getTop() >= header.getBottom() && pager.getTop() >= tabs.getBottom());
        RecyclerView list = catalogue.getRecyclerView();
        JobSteps.await("the chapter rows", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            StartApp.collectTexts(list, texts);
            return texts.contains("Finding Orion");
        });
        assertTrue(texts.toString(), texts.contains("The Pole Star"));
    }

    @Test
    public void aFreeChapterPlaysInTheBackgroundAndItsNotificationAndMediaButtonsControlIt() throws Exception {
        PlaybackSteps.playFreeCourse(main);
        assertEquals("The Pole Star", PlaybackSteps.service().getCurrentArticleBean().getTitle());

        sendAction(R.string.label_pause);
        PlaybackSteps.awaitState("paused from the notification", false);
        sendAction(R.string.label_play);
        PlaybackSteps.awaitState("played from the notification", true);

        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        PlaybackSteps.awaitState("paused by a media button", false);
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        PlaybackSteps.awaitState("played by a media button", true);

        sendAction(R.string.label_next);
        PlaybackSteps.awaitPart("The Summer Triangle");
        PlaybackSteps.awaitState("the next part playing", true);

        PlaybackSteps.notification().deleteIntent.send();
        PlaybackSteps.awaitState("paused as the notification is swiped away", false);
    }

    @Test
    public void anAlbumShowsItsCoursesAndItsBuyEndsUnpaidAtTheAlbumsPrice() throws Exception {
        AlbumDetailActivity.launch(main, "201");
        AlbumDetailActivity page = JobSteps.openStarted(AlbumDetailActivity.class);
        JobSteps.await("album detail", () -> page.getViewModel().albumProperty.get() != null);
        Set<String> texts = new LinkedHashSet<>();
        StartApp.collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Rivers and Seas"));
        assertTrue(texts.toString(), texts.contains("A Short History of Rivers"));
        assertTrue(texts.toString(), texts.contains("Stars for Beginners"));

        PayController.payWayDialog = null;
        PlaybackSteps.tap(((GiftBottomBinding) page.getViewModel().getView().getBinding()).giftLayout);
        JobSteps.await("pay-way dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        ChoosePayWayDialog dialog = PayController.payWayDialog;
        assertEquals("25.00", dialog.payfeeEntity.getNeedPayPrice());
        Set<String> shown = new LinkedHashSet<>();
        StartApp.collectTexts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Rivers and Seas"));
        PlaybackSteps.tap(textView(dialog.getWindow().getDecorView(), "支付"));
        JobSteps.await("the order placed", () -> !dialog.isShowing());
        assertFalse("an unpaid order leaves the album unbought", page.getViewModel().isPurchased.get());
    }

    @Test
    public void theMusicWidgetShowsTheLastCourseAndItsPlayButtonPlaysIt() throws Exception {
        PlaybackSteps.playFreeCourse(main);
        PlaybackSteps.notification().deleteIntent.send();
        PlaybackSteps.awaitState("paused", false);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        int widget = widgets.createWidget(MusicMiddleWidget.class, R.layout.layout_widget_music_middle);
        View card = widgets.getViewFor(widget);
        assertEquals("A. Diaz · Stars for Beginners", ((TextView) card.findViewById(R.id.tv_from)).getText().toString());
        PlaybackSteps.tap(card.findViewById(R.id.iv_play_btn));
        PlaybackSteps.awaitState("played from the widget", true);
        assertEquals("The Pole Star", PlaybackSteps.service().getCurrentArticleBean().getTitle());
    }

    /** Taps the music notification's action of that label, a moment after the last tap. */
    private static void sendAction(int label) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String title = RuntimeEnvironment.getApplication().getString(label);
        for (Notification.Action action : PlaybackSteps.notification().actions) {
            if (title.equals(String.valueOf(action.title))) {
                action.actionIntent.send();
                return;
            }
        }
        throw new AssertionError("no notification action " + title);
    }

    /** A headset key pressed: Android broadcasts its down and up events as media-button intents. */
    private static void pressMediaButton(int keyCode) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Context app = RuntimeEnvironment.getApplication();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
    }

    private static View textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
