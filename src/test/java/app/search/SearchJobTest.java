/*
 * Drives search end to end. After start-up, the search keyword view on the main screen is tapped
 * and SearchActivity is launched. Text set on the header's input must bring back the server's
 * matching keyword hint as the list's first row. assertHintShown waits for that hint and checks
 * the other seeded word is absent. The second query, in capitals, shows matching ignores case.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.JobSteps;
import com.elrelor.android.R;
import com.elrelor.android.view.activity.mine.LoginJobTest;
import com.elrelor.android.view.activity.search.SearchActivity;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        Activity main = LoginJobTest.startApp(server);
        LoginJobTest.drainStarted();
        // Tapping the keyword view is what opens search, so the next started activity is cast to
        // SearchActivity.
        JobSteps.fingerTap(main.findViewById(R.id.tv_search_keyword));
        SearchActivity page = (SearchActivity) LoginJobTest.launch(LoginJobTest.nextStarted(SearchActivity.class));
        TextView input = page.getViewModel().headerViewModel.getView().getBinding().searchInput;
        RecyclerView list = page.getViewModel().getRecyclerView();

        // Each setText replaces the whole query, so "HIS" below is checked on its own and not
        // appended to "poe".
        input.setText("poe");
        assertHintShown(list, "poetry", "history");
        input.setText("HIS");
        assertHintShown(list, "history", "poetry");
    }

    /** The list's first row shows the hint on the window, and the other word is no hint. */
    private static void assertHintShown(RecyclerView list, String hint, String other) throws InterruptedException {
        // The match must be the row's tv_keyword view, so the same text appearing elsewhere in the
        // list does not count.
        JobSteps.await("the hint " + hint, () -> {
            View words = JobSteps.withText(list, hint);
            return words != null && words.getId() == R.id.tv_keyword;
        });
        // shownRow reads row 0 as displayed, checking that the hint is the first row and its text
        // is exactly the hint.
        TextView shown = JobSteps.shownRow(list, 0).findViewById(R.id.tv_keyword);
        assertEquals(hint, shown.getText().toString());
        // withText returning null means no view in the list shows the other word.
        assertNull(other + " is no hint for the typed word", JobSteps.withText(list, other));
    }
}
