/*
 * End-to-end course tests against a local server seeded from the default seed, with the app signed
 * in before each test and closed after it. The tests open courses from the home feed, drag the
 * page header up and switch tabs, then check layout by comparing visible rects. They also play a
 * free chapter and control it from the notification, media keys and a home-screen widget. The
 * album test goes through buying the album with the order left unpaid. Frames are driven by
 * drawing the window or by `JobSteps.frames`, and main-looper time is advanced before actions that
 * a debouncer would otherwise ignore.
 */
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.book.viewmodel.CourseItemViewModel;
import app.book.viewmodel.CoursePageViewModel;
import app.book.viewmodel.PartItemViewModel4;
import app.databinding.ChapterItemBinding3;

import app.router2.PayController;
import app.util.ClickDebouncer;

import com.elrelor.android.newFramework.appwidget.MusicMiddleWidget;
import com.elrelor.android.newFramework.model.bean.HomePageBean;
import com.elrelor.android.service.musicservice.MusicManager;
import com.elrelor.android.view.activity.book.AlbumDetailActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.book.TagBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;
import com.elrelor.android.view.dialog.ChoosePayWayDialog;

import io.galvafen.library.viewmodel.RecyclerViewModel;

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
    /**
     * Replaced in each `setUp` and stopped in `tearDown`.
     */
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // Runs before the server and app start, so that the playback setup is in place for every
        // test's music service.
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
        // Exactly three loaded parts marks the catalogue as fully loaded for the seeded course.
        JobSteps.await("chapters", () -> catalogue.loadedParts.size() == 3);
        Set<String> texts = new LinkedHashSet<>();
        StartApp.collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Stars for Beginners"));

        // a finger drags the page up until the header's last strip shows: the intro page shows its text
        View header = page.contentViewModel.getStretchContainer();
        // Drags by the header's height less 20 px, so a 20 px strip of the header stays visible.
        // For a 300 px header that is a 280 px drag.
        PlaybackSteps.drag(header, header.getHeight() - 20);
        // An offscreen 320×480 bitmap that `drawn` paints the whole window into. Each draw runs
        // the page's drawing, so the pager and lists move on between checks.
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        Rect row = new Rect();
        // `row` is overwritten on every successful check, so after the wait at the next await it
        // holds the visible rect of the chapter title's view. The later overlap and buy-bar checks
        // use it.
        JobSteps.await("the intro text drawn", () -> drawn(page, page.contentViewModel.getIntroViewModel().getRecyclerView(), frame,
                "A first look at the night sky, star by star.", row));
        // then taps the catalogue tab: the pager slides to it as the window's frames are drawn
        JobSteps.tapText(page.contentViewModel.getDraggableView(), "\u76EE\u5F55");
        JobSteps.await("a chapter row drawn", () -> drawn(page, catalogue.getRecyclerView(), frame, "The Pole Star", row));
        Rect playBar = new Rect();
        catalogue.playerBarItem.getView().getBinding().getRoot().getGlobalVisibleRect(playBar);
        // The play bar's visible rect must not overlap the chapter text's rect.
        assertFalse("the catalogue's play bar stands clear of its rows", Rect.intersects(playBar, row));
        // header, tabs, pager (with its chapter rows) and the buy bar each show, one below the other
        View[] column = {header, page.contentViewModel.getDraggableView(), page.contentViewModel.getPinnedContainer(),
                page.contentViewModel.getStickyContainer()};
        // Starts as an empty rect with bottom 0, so the first part only needs a top of 0 or more.
        // Each pass then moves `above` down to the part just checked.
        Rect above = new Rect();
        for (View part : column) {
            Rect shown = new Rect();
            assertTrue("drawn: " + part, part.getGlobalVisibleRect(shown));
            // Each part's top must be at or below the bottom of the part before it, in the array's
            // order. Touching edges pass.
            assertTrue(part + " below " + above, shown.top >= above.bottom);
            above = shown;
        }
        Rect bar = new Rect();
        page.contentViewModel.getStickyContainer().getGlobalVisibleRect(bar);
        assertTrue("the row stands above the buy bar", row.bottom <= bar.top);
    }

    @Test
    public void aPartTappedByItsTitleInTheCatalogueOpensInTheReaderAndPlays() throws Exception {
        // a finger taps the course the home feed picked, drags its page up and taps 目录
        RecyclerView feed = StartApp.waitForFeed(main);
        HomeAdapter home = (HomeAdapter) feed.getAdapter();
        // Keeps the last position whose model name matches, because the loop does not stop at the
        // first match.
        int card = -1;
        for (int i = 0; i < home.getItemCount(); i++) {
            // Checks the item type before `getItem`, so rows of the empty type never have their
            // model read.
            if (home.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && "Picked for you".equals(home.getItem(i).getModelName())) {
                card = i;
            }
        }
        JobSteps.tapText(JobSteps.shownRow(feed, card), "A Short History of Rivers");
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        CoursePageViewModel catalogue = page.contentViewModel.getCatalogViewModel();
        JobSteps.await("chapters", () -> catalogue.loadedParts.size() == 3);
        View header = page.contentViewModel.getStretchContainer();
        PlaybackSteps.drag(header, header.getHeight() - 20);
        JobSteps.tapText(page.contentViewModel.getDraggableView(), "\u76EE\u5F55");
        // Lets frames run so that the pager has moved to the catalogue before rows are looked up.
        JobSteps.frames(page.getWindow().getDecorView());

        // the part's row shows its title and, apart from it, its length
        int position = 0;
        // Walks adapter positions until the first part row titled "Source to Sea". Rows of other
        // view-model types are passed over by the `instanceof` check.
        while (!(catalogue.getAdapter().get(position) instanceof PartItemViewModel4)
                || !"Source to Sea".equals(((PartItemViewModel4) catalogue.getAdapter().get(position)).title.get())) {
            position++;
        }
        View row = JobSteps.shownRow(catalogue.getRecyclerView(), position);
        View title = JobSteps.withText(row, "Source to Sea");
        View length = JobSteps.withText(row, "05:00");
        Rect titleShown = new Rect();
        Rect lengthShown = new Rect();
        assertTrue("the title shows", title.getGlobalVisibleRect(titleShown));
        assertTrue("the length shows", length.getGlobalVisibleRect(lengthShown));
        // The message prints both rects, so a failure shows how the title and length overlap.
        assertFalse(titleShown + " apart from " + lengthShown, Rect.intersects(titleShown, lengthShown));

        // a tap on the title opens the part in the reader, whose play button plays it
        JobSteps.fingerTap(title);
        ReaderActivity reader = JobSteps.openStarted(ReaderActivity.class);
        // The part's article id reaches the reader as an intent extra.
        assertEquals("501", reader.getIntent().getStringExtra("article_id"));
        JobSteps.await("the reader's chapter", () -> LibraryArticleJobTest.binding(reader.getWindow().getDecorView(), ChapterItemBinding3.class) != null);
        // The play tap only means something once the music service has connected.
        JobSteps.await("the music service", () -> MusicManager.getInstance().isConnected());
        // Waits out the click debounce that started with the tap on the title. Without the wait
        // the play-button tap could be dropped.
        Thread.sleep(LibraryArticleJobTest.DEBOUNCE_MS);
        JobSteps.fingerTap(LibraryArticleJobTest.binding(reader.getWindow().getDecorView(), ChapterItemBinding3.class).playButton);
        PlaybackSteps.awaitPart("Source to Sea");
        PlaybackSteps.awaitState("playing", true);
    }

    @Test
    public void aTagOnTheCoursesIntroOpensItsListByAFingerTap() throws Exception {
        ClassBookActivity page = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        // a finger drags the page up until the header's last strip shows, then the intro list to its tags
        View header = page.contentViewModel.getStretchContainer();
        PlaybackSteps.drag(header, header.getHeight() - 20);
        RecyclerView intro = page.contentViewModel.getIntroViewModel().getRecyclerView();
        // Waits for the intro text before scrolling, so the pull works on a list that already has
        // content.
        JobSteps.await("the intro", () -> JobSteps.withText(intro, "Follow a river from its spring to the sea, one talk at a time.") != null);
        JobSteps.pullUp(intro);
        JobSteps.await("the intro's tag", () -> JobSteps.withText(intro, "Maps") != null);
        JobSteps.tapText(intro, "Maps");
        TagBookActivity tag = JobSteps.openStarted(TagBookActivity.class);
        JobSteps.await("the tag's courses", () -> JobSteps.withText(tag.getWindow().getDecorView(), "Rivers of the North") != null);
        // the tag's name shows whole on the window, above its courses
        View window = tag.getWindow().getDecorView();
        Rect name = new Rect();
        Rect course = new Rect();
        // The tag view is found again on each check instead of being cached, and `name` keeps the
        // rect from the passing check. Full width and height mean the name is not clipped.
        JobSteps.await("the tag's name", () -> JobSteps.withText(window, "Maps") != null && JobSteps.withText(window, "Maps").getGlobalVisibleRect(name)
                && name.width() == JobSteps.withText(window, "Maps").getWidth() && name.height() == JobSteps.withText(window, "Maps").getHeight());
        JobSteps.withText(window, "Rivers of the North").getGlobalVisibleRect(course);
        // The name's bottom edge must be at or above the course's top edge.
        assertTrue("above its courses", name.bottom <= course.top);
    }

    @Test
    public void aNewUserSubscribesToAFreeCourseByItsHeadersButton() throws Exception {
        // Switches to a newly registered user, so the course starts out unsubscribed and the
        // header shows the subscribe button.
        JobSteps.signInNew(main, server, "13900000040");
        ClassBookActivity page = CourseSteps.openFromHome(main, "New courses", "Stars for Beginners");
        View header = page.contentViewModel.getStretchContainer();
        JobSteps.await("加入订阅 on the header", () -> JobSteps.withText(header, "\u52A0\u5165\u8BA2\u9605") != null);
        JobSteps.tapText(header, "\u52A0\u5165\u8BA2\u9605");
        JobSteps.await("订阅成功", () -> org.robolectric.shadows.ShadowToast.showedToast("\u8BA2\u9605\u6210\u529F"));
        // Finishing the page makes the next open build a new activity, which loads its
        // subscription state from the server again.
        page.finish();

        // opened again, the header shows the course subscribed: its button is gone
        ClassBookActivity again = CourseSteps.openFromHome(main, "New courses", "Stars for Beginners");
        JobSteps.frames(again.getWindow().getDecorView());
        // Both the model's subscribed flag and the missing button are checked, so a stale header
        // is caught even if the data is right.
        assertEquals("1", again.contentViewModel.courseDetail.get().getIsSubscribed());
        assertEquals(null, JobSteps.withText(again.contentViewModel.getStretchContainer(), "\u52A0\u5165\u8BA2\u9605"));
    }

    @Test
    public void aFreeChapterPlaysInTheBackgroundAndItsNotificationAndMediaButtonsControlIt() throws Exception {
        PlaybackSteps.playFreeCourse(main);
        // The free course starts on its first chapter.
        assertEquals("The Pole Star", PlaybackSteps.service().getCurrentArticleBean().getTitle());

        // Each action is found by its label string, the same string the notification was built
        // with.
        sendAction(R.string.label_pause);
        PlaybackSteps.awaitState("paused from the notification", false);
        sendAction(R.string.label_play);
        PlaybackSteps.awaitState("played from the notification", true);

        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        PlaybackSteps.awaitState("paused by a media button", false);
        // The toggle key pressed while paused must resume playback.
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        PlaybackSteps.awaitState("played by a media button", true);

        sendAction(R.string.label_next);
        // The next action moves to the following part and keeps playing.
        PlaybackSteps.awaitPart("The Summer Triangle");
        PlaybackSteps.awaitState("the next part playing", true);

        // Sending the delete intent is what the system does when the notification is swiped away.
        PlaybackSteps.notification().deleteIntent.send();
        PlaybackSteps.awaitState("paused as the notification is swiped away", false);
    }

    @Test
    public void anAlbumShowsItsCoursesAndItsBuyEndsUnpaidAtTheAlbumsPrice() throws Exception {
        // the home feed's album card, its covers and words side by side: a finger on the album's title opens it
        RecyclerView feed = StartApp.waitForFeed(main);
        HomeAdapter home = (HomeAdapter) feed.getAdapter();
        int at = 0;
        // Finds the first feed row that is not an empty row and is of the fixed-album type.
        while (home.getItemViewType(at) == HomeAdapter.TYPE_EMPTY || home.getItem(at).getType() != HomePageBean.Type.TypeFixedAlbum) {
            at++;
        }
        View card = JobSteps.shownRow(feed, at);
        JobSteps.fingerTap(card.findViewById(R.id.home_album_title));
        AlbumDetailActivity page = JobSteps.openStarted(AlbumDetailActivity.class);
        JobSteps.await("album detail", () -> page.getViewModel().albumProperty.get() != null);
        Set<String> texts = new LinkedHashSet<>();
        StartApp.collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Rivers and Seas"));
        assertTrue(texts.toString(), texts.contains("A Short History of Rivers"));

        // Cleared first because the field is static: a dialog left from an earlier test would
        // otherwise satisfy the wait at once.
        PayController.payWayDialog = null;
        JobSteps.tapText(page.getWindow().getDecorView(), "\u4F18\u60E0\u4EF7\u8D2D\u4E70:");
        JobSteps.await("pay-way dialog", () -> PayController.payWayDialog != null && PayController.payWayDialog.isShowing());
        ChoosePayWayDialog dialog = PayController.payWayDialog;
        // The amount due on the dialog comes from the pay entity, as the album's price.
        assertEquals("25.00", dialog.payfeeEntity.getNeedPayPrice());
        Set<String> shown = new LinkedHashSet<>();
        StartApp.collectTexts(dialog.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("Rivers and Seas"));
        JobSteps.tapText(dialog.getWindow().getDecorView(), "\u652F\u4ED8");
        // The dialog closes once the order request is done, and only then is the purchase flag
        // read.
        JobSteps.await("the order placed", () -> !dialog.isShowing());
        // With the order unpaid, the album must still count as not purchased.
        assertFalse("an unpaid order leaves the album unbought", page.getViewModel().isPurchased.get());

        // the album's second course, dragged into sight by a finger: a finger on its title opens it
        RecyclerViewModel courses = page.getViewModel().listViewModel.recyclerViewModel;
        int row = 0;
        // Finds the first course row titled "Stars for Beginners" in the album's list.
        while (!(courses.getAdapter().get(row) instanceof CourseItemViewModel)
                || !"Stars for Beginners".equals(((CourseItemViewModel) courses.getAdapter().get(row)).title.get())) {
            row++;
        }
        JobSteps.tapText(JobSteps.shownRow(courses.getRecyclerView(), row), "Stars for Beginners");
        ClassBookActivity course = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("the course opened", () -> course.contentViewModel.courseDetail.get() != null);
        // The opened course must be the one tapped, checked by its content id.
        assertEquals("103", course.contentViewModel.courseDetail.get().getContentId());
    }

    @Test
    public void theMusicWidgetShowsTheLastCourseAndItsPlayButtonPlaysIt() throws Exception {
        // Plays and then pauses by swiping the notification away, so the widget is created while a
        // last-played course exists but nothing is playing.
        PlaybackSteps.playFreeCourse(main);
        PlaybackSteps.notification().deleteIntent.send();
        PlaybackSteps.awaitState("paused", false);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
        // Robolectric creates the widget, which asks the provider for its RemoteViews with the
        // given layout.
        int widget = widgets.createWidget(MusicMiddleWidget.class, R.layout.layout_widget_music_middle);
        View card = widgets.getViewFor(widget);
        // The source line is the course's author and title joined by " · ".
        assertEquals("A. Diaz · Stars for Beginners", ((TextView) card.findViewById(R.id.tv_from)).getText().toString());
        // the launcher's host view hands a tap on the button to the PendingIntent the RemoteViews set on it
        Thread.sleep(ClickDebouncer.clickIntervalMs + 50);
        card.findViewById(R.id.iv_play_btn).performClick();
        PlaybackSteps.awaitState("played from the widget", true);
        // The widget resumes the same chapter, not a different part.
        assertEquals("The Pole Star", PlaybackSteps.service().getCurrentArticleBean().getTitle());
    }

    /** Taps the music notification's action of that label, a moment after the last tap. */
    private static void sendAction(int label) throws Exception {
        // Advances main-looper time by one second, which lets earlier work finish and puts later
        // taps outside any debounce window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String title = RuntimeEnvironment.getApplication().getString(label);
        // Compares with `String.valueOf` because an action title is a CharSequence. Throws when no
        // action has that label.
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
        // Advances main-looper time by one second first, for the same reason as in `sendAction`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Context app = RuntimeEnvironment.getApplication();
        // Sends the down event before the up event. Each one goes as its own broadcast limited to
        // the app's package.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
    }

    /** Draws a frame of the page and tells whether the text shows under root within the window. */
    private static boolean drawn(Activity page, View root, Canvas frame, String text, Rect at) {
        // Drawing the whole window into `frame` runs a draw pass, so each call of this check moves
        // the page on by a frame.
        page.getWindow().getDecorView().draw(frame);
        View shown = JobSteps.withText(root, text);
        // Returns false when the text is not found or is fully off screen. When it returns true,
        // `at` holds the text's visible rect.
        return shown != null && shown.getGlobalVisibleRect(at);
    }
}
