package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.api2.MemberRepository;

import com.elrelor.android.CourseSteps;
import com.elrelor.android.JobSteps;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.newFramework.ui.activity.MyCollectionActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginJobTest;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import server.StandInServer;

/**
 * Favourites: a course opened from home and collected by a tap on its title bar's 收藏 is listed with its title,
 * author and subtitle on the content tab of "my favourites" (the 订阅 tab's 收藏), and leaves it when 取消收藏 is
 * tapped on the course opened again; without a sign-in the server refuses to store one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FavouritesJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        LoginJobTest.finish(server);
    }

    @Test
    public void courseCollectedFromItsPageIsListedUntilUncollectedOnReopening() throws Exception {
        Activity main = LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        LoginJobTest.drainStarted();
        ClassBookActivity course = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        View bar = course.contentViewModel.getTopContainer();
        JobSteps.await("收藏 in the title bar", () -> JobSteps.withText(bar, "\u6536\u85CF") != null);
        JobSteps.tapText(bar, "\u6536\u85CF");
        JobSteps.await("the bar offers 取消收藏", () -> JobSteps.withText(bar, "\u53D6\u6D88\u6536\u85CF") != null);
        pressBack(course);

        View row = firstFavourite(main);
        assertNotNull("the course is listed", JobSteps.withText(row, "A Short History of Rivers"));
        assertNotNull(JobSteps.withText(row, "M. Lane"));
        assertNotNull(JobSteps.withText(row, "Where rivers begin"));
        pressBack((Activity) row.getContext());

        // opened again, the course shows it is collected, and 取消收藏 un-collects it
        ClassBookActivity again = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        View bar2 = again.contentViewModel.getTopContainer();
        JobSteps.await("取消收藏 on reopening", () -> JobSteps.withText(bar2, "\u53D6\u6D88\u6536\u85CF") != null);
        JobSteps.tapText(bar2, "\u53D6\u6D88\u6536\u85CF");
        JobSteps.await("the bar offers 收藏 again", () -> JobSteps.withText(bar2, "\u6536\u85CF") != null);
        pressBack(again);

        CollectionListFragment tab = openContentTab(main);
        assertNull("no longer listed", JobSteps.withText(tab.recyclerView, "A Short History of Rivers"));
    }

    @Test
    public void favouriteWithoutSignInIsRefused() throws Exception {
        Activity main = LoginJobTest.startApp(server);

        AtomicReference<Throwable> error = new AtomicReference<>();
        MemberRepository.favoriteItem(new FavoriteParams("101", "content")).subscribe(e -> { }, error::set);
        LoginJobTest.await(() -> error.get() != null);
        assertTrue(error.get() instanceof HttpException);
        assertEquals(401, ((HttpException) error.get()).code());

        LoginJobTest.signIn(server);
        assertEquals(0, openContentTab(main).adapter.getItemCount());
    }

    @Test
    public void aSecondCollectOfOneCourseStoresNothingNew() throws Exception {
        Activity main = LoginJobTest.startApp(server);
        JobSteps.signInNew(main, server, "13900000044");
        LoginJobTest.drainStarted();
        ClassBookActivity first = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        ClassBookActivity second = CourseSteps.openFromHome(main, "Picked for you", "A Short History of Rivers");
        collect(second);
        // the first page still shows the course not collected: its collect is the user's second of it
        collect(first);
        collect(CourseSteps.openFromHome(main, "New courses", "Stars for Beginners"));
        assertEquals(2, openContentTab(main).adapter.getItemCount());
    }

    /** Taps the title bar's 收藏 while the page shows the course not collected, and waits for 取消收藏. */
    private static void collect(ClassBookActivity course) throws Exception {
        View bar = course.contentViewModel.getTopContainer();
        JobSteps.await("收藏 in the title bar", () -> JobSteps.withText(bar, "\u6536\u85CF") != null);
        JobSteps.tapText(bar, "\u6536\u85CF");
        JobSteps.await("the bar offers 取消收藏", () -> JobSteps.withText(bar, "\u53D6\u6D88\u6536\u85CF") != null);
    }

    /** Opens "my favourites" as a user does: the 订阅 tab's 收藏, at its content tab once the first page loaded. */
    private static CollectionListFragment openContentTab(Activity main) throws Exception {
        LoginJobTest.drainStarted();
        View screen = main.getWindow().getDecorView();
        JobSteps.fingerTap(main.findViewById(R.id.main_tab_sub));
        JobSteps.await("the 订阅 tab's 收藏", () -> JobSteps.withText(screen, "\u6536\u85CF") != null);
        JobSteps.tapText(screen, "\u6536\u85CF");
        MyCollectionActivity page = (MyCollectionActivity) LoginJobTest.launch(LoginJobTest.nextStarted(MyCollectionActivity.class));
        CollectionListFragment list = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectionListFragment && "content".equals(((CollectionListFragment) fragment).type)) {
                list = (CollectionListFragment) fragment;
            }
        }
        CollectionListFragment content = list;
        JobSteps.await("the favourites' first page", () -> content.loaded);
        return content;
    }

    /** The first row of "my favourites" as the screen shows it. */
    private static View firstFavourite(Activity main) throws Exception {
        CollectionListFragment tab = openContentTab(main);
        return JobSteps.shownRow(tab.recyclerView, 0);
    }

    /** The Back key pressed on a page. */
    private static void pressBack(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
