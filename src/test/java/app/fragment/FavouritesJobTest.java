package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import app.api2.MemberRepository;

import com.elrelor.android.StartApp;
import com.elrelor.android.entity.params.FavoriteParams;
import com.elrelor.android.newFramework.ui.activity.MyCollectionActivity;
import com.elrelor.android.view.activity.mine.LoginJobTest;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;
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
 * Favourites: a course favourited with the calls its page's title bar makes is listed on the
 * content tab of "my favourites", and leaves it when cancelled; without a sign-in the server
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
    public void favouriteIsListedUntilCancelled() throws Exception {
        StartApp.startToMain(server);
        LoginJobTest.signIn(server);

        AtomicBoolean added = new AtomicBoolean();
        MemberRepository.favoriteItem(new FavoriteParams("101", "content")).subscribe(e -> added.set(true), t -> { });
        LoginJobTest.await(added::get);
        assertEquals(1, openContentTab().adapter.getItemCount());

        AtomicBoolean cancelled = new AtomicBoolean();
        MemberRepository.fetchMessageByPair("101", "content").subscribe(m -> cancelled.set(true), t -> { });
        LoginJobTest.await(cancelled::get);
        assertEquals(0, openContentTab().adapter.getItemCount());
    }

    @Test
    public void favouriteWithoutSignInIsRefused() throws Exception {
        StartApp.startToMain(server);

        AtomicReference<Throwable> error = new AtomicReference<>();
        MemberRepository.favoriteItem(new FavoriteParams("101", "content")).subscribe(e -> { }, error::set);
        LoginJobTest.await(() -> error.get() != null);
        assertTrue(error.get() instanceof HttpException);
        assertEquals(401, ((HttpException) error.get()).code());

        LoginJobTest.signIn(server);
        assertEquals(0, openContentTab().adapter.getItemCount());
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
