package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.MemberRepository;

import com.elrelor.android.JobSteps;
import com.elrelor.android.R;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.newFramework.ui.activity.MyCollectionActivity;
import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.mine.LoginJobTest;

import io.galvafen.library.helper.AppManager;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;
import server.StandInServer;

/**
 * Favourites: a course collected by a tap on its page's bookmark is listed with its title, author
 * and subtitle on the content tab of "my favourites", and leaves it when un-collected; without a sign-in the server
 * refuses to store one.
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
    public void courseCollectedFromItsPageIsListedUntilUncollected() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.signIn(server);
        LoginJobTest.drainStarted();
        ClassBookActivity.startWithSource(AppManager.currentActivity(), "101", null);
        ClassBookActivity course = (ClassBookActivity) LoginJobTest.launch(LoginJobTest.nextStarted(ClassBookActivity.class));
        LoginJobTest.await(() -> course.contentViewModel.courseDetail.get() != null);
        ViewGroup bar = course.contentViewModel.getTopContainer();
        View bookmark = bar.findViewById(R.id.image_four);
        LoginJobTest.await(() -> ((TextView) bar.findViewById(R.id.text_one)).length() > 0);

        Thread.sleep(700);
        JobSteps.fingerTap(bookmark);
        LoginJobTest.await(bookmark::isSelected);
        CollectionListFragment tab = openContentTab();
        assertEquals(1, tab.adapter.getItemCount());
        RecyclerView list = tab.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("A Short History of Rivers", ((TextView) row.findViewById(R.id.book_title)).getText().toString());
        assertEquals("M. Lane", ((TextView) row.findViewById(R.id.book_author)).getText().toString());
        assertEquals("Where rivers begin", ((TextView) row.findViewById(R.id.book_subtitle)).getText().toString());

        Thread.sleep(700);
        JobSteps.fingerTap(bookmark);
        LoginJobTest.await(() -> !bookmark.isSelected());
        assertEquals(0, openContentTab().adapter.getItemCount());
    }

    @Test
    public void favouriteWithoutSignInIsRefused() throws Exception {
        LoginJobTest.startApp(server);

        AtomicReference<Throwable> error = new AtomicReference<>();
        MemberRepository.favoriteItem(new FavoriteParams("101", "content")).subscribe(e -> { }, error::set);
        LoginJobTest.await(() -> error.get() != null);
        assertTrue(error.get() instanceof HttpException);
        assertEquals(401, ((HttpException) error.get()).code());

        LoginJobTest.signIn(server);
        assertEquals(0, openContentTab().adapter.getItemCount());
    }

    @Test
    public void aNewUsersCollectsShowOnReopenAndASecondCollectStoresNothingNew() throws Exception {
        LoginJobTest.startApp(server);
        signInNew("13900000044");
        ClassBookActivity first = openCourse("101");
        ClassBookActivity second = openCourse("101");
        collect(second);
        // the first page still shows the course not collected: its collect is the user's second of it
        collect(first);
        collect(openCourse("103"));
        CollectionListFragment tab = openContentTab();
        assertEquals(2, tab.adapter.getItemCount());

        ClassBookActivity reopened = openCourse("101");
        View bookmark = reopened.contentViewModel.getTopContainer().findViewById(R.id.image_four);
        assertTrue("collected when the page reopens", bookmark.isSelected());
        Thread.sleep(700);
        JobSteps.fingerTap(bookmark);
        LoginJobTest.await(() -> !bookmark.isSelected());
        assertEquals(1, openContentTab().adapter.getItemCount());
    }

    /** Opens a course's page and waits for its title bar. */
    private static ClassBookActivity openCourse(String id) throws Exception {
        LoginJobTest.drainStarted();
        ClassBookActivity.startWithSource(AppManager.currentActivity(), id, null);
        ClassBookActivity course = (ClassBookActivity) LoginJobTest.launch(LoginJobTest.nextStarted(ClassBookActivity.class));
        LoginJobTest.await(() -> course.contentViewModel.courseDetail.get() != null);
        ViewGroup bar = course.contentViewModel.getTopContainer();
        LoginJobTest.await(() -> ((TextView) bar.findViewById(R.id.text_one)).length() > 0);
        return course;
    }

    /** Taps the page's bookmark while it shows the course not collected, and waits for it to show collected. */
    private static void collect(ClassBookActivity course) throws Exception {
        View bookmark = course.contentViewModel.getTopContainer().findViewById(R.id.image_four);
        assertTrue(!bookmark.isSelected());
        Thread.sleep(700);
        JobSteps.fingerTap(bookmark);
        LoginJobTest.await(bookmark::isSelected);
    }

    /** A phone the stand-in does not know signs in by the SMS code it issued, and so registers. */
    private void signInNew(String phone) throws Exception {
        app.api2.AccountApi.submitVerificationCode(new com.elrelor.android.entity.params.VerificationCodeParams().setPhone(phone).setAreaCode("86"))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(sent -> app.api2.AccountApi.loginByCode(phone, server.issuedCode(phone), "86")
                        .subscribe(auth -> app.common.LoginHelper.onLoginSuccess(AppManager.currentActivity(), auth), Throwable::printStackTrace),
                        Throwable::printStackTrace);
        LoginJobTest.await(app.user.UserSession::isLoggedIn);
    }

    /** Opens "my favourites" at its content tab and waits for the first page. */
    private static CollectionListFragment openContentTab() throws Exception {
        LoginJobTest.drainStarted();
        MyCollectionActivity.launchPage(RuntimeEnvironment.getApplication(), 0);
        MyCollectionActivity page = (MyCollectionActivity) LoginJobTest.launch(LoginJobTest.nextStarted(MyCollectionActivity.class));
        CollectionListFragment list = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CollectionListFragment && "content".equals(((CollectionListFragment) fragment).type)) {
                list = (CollectionListFragment) fragment;
            }
        }
        CollectionListFragment content = list;
        LoginJobTest.await(() -> content.loaded);
        return content;
    }
}
