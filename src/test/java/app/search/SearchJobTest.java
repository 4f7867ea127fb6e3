package app.search;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.search.SearchActivity;

import io.galvafen.library.helper.AppManager;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import search.item.KeywordHintViewModel;
import server.StandInServer;

/** Search: text typed in the search bar brings the server's keyword hints that match it, each marked with the query. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchJobTest {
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
    public void typedKeywordShowsServerHints() throws Exception {
        LoginJobTest.startApp(server);
        LoginJobTest.drainStarted();
        SearchActivity.start(AppManager.currentActivity(), null, "", null);
        SearchActivity page = (SearchActivity) LoginJobTest.launch(LoginJobTest.nextStarted(SearchActivity.class));
        SearchViewModel2 search = page.getViewModel();

        EditText input = search.headerViewModel.getView().getBinding().searchInput;
        input.setText("poe");
        LoginJobTest.await(() -> "poe".equals(firstQuery(search)));
        assertEquals(List.of("poetry"), hintNames(search));

        input.setText("HIS");
        LoginJobTest.await(() -> "HIS".equals(firstQuery(search)));
        assertEquals(List.of("history"), hintNames(search));
    }

    private static List<String> hintNames(SearchViewModel2 search) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < search.getAdapter().size(); i++) {
            names.add(((KeywordHintViewModel) search.getAdapter().get(i)).keyWord.getName());
        }
        return names;
    }

    private static String firstQuery(SearchViewModel2 search) {
        if (search.getAdapter().size() == 0 || !(search.getAdapter().get(0) instanceof KeywordHintViewModel)) {
            return null;
        }
        return ((KeywordHintViewModel) search.getAdapter().get(0)).query;
    }
}
