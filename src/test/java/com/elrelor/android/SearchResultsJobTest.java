/*
 * Drives search from the home search bar against a StandInServer built from the default seed for
 * each test. The helper search opens SearchActivity from the bar and, when given a keyword, types
 * it and sends the keyboard's search action; with null it only opens the page, which shows the
 * index with its hints and history. The first test checks the results and their layout, opens a
 * course and an album from them, runs a second search, and then finds the first keyword in the
 * history. steady waits until a list that rebuilds itself has settled before a finger taps one of
 * its rows.
 */
package com.elrelor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.search.SearchActivity;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Search from the home screen: a keyword's results show in the result tabs, and the index then lists it as history. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchResultsJobTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void keywordResultsShowAndTheKeywordIsThenInTheHistory() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        SearchActivity search = search(main, "rivers");
        View root = search.getWindow().getDecorView();
        // Results load asynchronously, so the test waits for one title; the poetry title must then
        // be absent from the rivers results.
        JobSteps.await("a result for rivers", () -> JobSteps.withText(root, "A Short History of Rivers") != null);
        assertNull("poetry is no result for rivers", JobSteps.withText(root, "Reading Poetry Aloud"));
        // the result tabs' words stand apart, each with room around it
        for (String tab : new String[]{"全部", "节目", "数字图书馆"}) {
            // The search is limited to the tab strip so that a result with the same words does not
            // match.
            TextView words = (TextView) JobSteps.withText(search.findViewById(R.id.tab), tab);
            assertTrue("room around " + tab, words.getWidth() - words.getPaint().measureText(tab) >= words.getTextSize());
        }
        View title = JobSteps.withText(root, "A Short History of Rivers");
        // The walk climbs from the title to the RecyclerView's direct child, the result row, whose
        // adapter position the checks below use.
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView results = (RecyclerView) row.getParent();
        // the courses among the results head with their kind's name
        assertNotNull("the courses' heading", JobSteps.withText(JobSteps.shownRow(results, results.getChildAdapterPosition(row) - 1), "节目"));
        assertWordsApart(JobSteps.shownRow(results, results.getChildAdapterPosition(row)));
        JobSteps.fingerTap(title);
        // Tapping the title opens the course with id "101" in its "data" extra.
        assertEquals("the tapped result opens", "101", JobSteps.openStarted(ClassBookActivity.class).getIntent().getStringExtra("data"));
        // the album among the results, further down the list, opens by its link, and its courses show their prices
        JobSteps.tapText(JobSteps.shownRow(results, results.getChildAdapterPosition(row) + 3), "Rivers and Seas");
        com.elrelor.android.view.activity.book.AlbumDetailActivity album =
                JobSteps.openStarted(com.elrelor.android.view.activity.book.AlbumDetailActivity.class);
        org.junit.Assert.assertEquals("201", album.getIntent().getStringExtra("data"));
        JobSteps.await("the album's course at its price", () -> JobSteps.withText(album.getWindow().getDecorView(), "¥19.90") != null);
        // Finishing the album returns the flow to the search page for the second search.
        album.finish();
        // with the results shown, a finger on the search field starts a second search
        EditText input = search.getViewModel().headerViewModel.getView().getBinding().searchInput;
        JobSteps.fingerTap(input);
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The shadow of the InputMethodManager reports whether the tap raised the soft keyboard.
        assertTrue("the tap on the search field brings up the keyboard", shadowOf(keyboard).isSoftInputVisible());
        input.setText("poetry");
        // onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search key.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobSteps.await("a result for poetry", () -> JobSteps.withText(root, "Reading Poetry Aloud") != null);
        search.finish();

        // Opened with no keyword, the page shows its index, where the earlier keyword must now
        // appear.
        SearchActivity again = search(main, null);
        JobSteps.await("rivers in the search history", () -> JobSteps.withText(again.getWindow().getDecorView(), "rivers") != null);
        assertNotNull(again);
    }

    /** The words a row shows stand inside the window, each apart from the others. */
    private static void assertWordsApart(View row) {
        List<TextView> words = new ArrayList<>();
        collectWords(row, words);
        Rect window = new Rect();
        row.getRootView().getWindowVisibleDisplayFrame(window);
        List<Rect> places = new ArrayList<>();
        for (TextView word : words) {
            Rect place = new Rect();
            assertTrue("\"" + word.getText() + "\" shows whole inside the window", word.getGlobalVisibleRect(place)
                    && window.contains(place) && place.width() == word.getWidth() && place.height() == word.getHeight());
            for (Rect other : places) {
                assertFalse("\"" + word.getText() + "\" stands apart from the row's other words", Rect.intersects(place, other));
            }
            places.add(place);
        }
        // Checked last because, with fewer than two words, the pairwise check above has nothing to
        // compare.
        assertTrue("the row shows its words", words.size() >= 2);
    }

    /**
     * Depth-first, in child order; a shown TextView (which includes subclasses such as buttons)
     * with non-empty text is collected, and hidden or empty ones are skipped.
     */
    private static void collectWords(View view, List<TextView> words) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            words.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWords(((ViewGroup) view).getChildAt(i), words);
            }
        }
    }

    @Test
    public void aHintAndAHistoryWordTappedByAFingerStartTheirSearch() throws Exception {
        Activity main = JobSteps.startToMain(server);
        JobSteps.signIn(main);
        JobSteps.fingerTap(main.findViewById(R.id.tv_search_keyword));
        SearchActivity search = JobSteps.openStarted(SearchActivity.class);
        // Typing without the search action makes the index replace its hot words with hints for
        // the typed text.
        search.getViewModel().headerViewModel.getView().getBinding().searchInput.setText("poetry");
        View hints = search.getViewModel().getRecyclerView();
        // the hot words give way to the hints for the typed word; the hint is tapped once it stays
        JobSteps.fingerTap(steady("the hint poetry", () -> {
            View word = JobSteps.withText(hints, "poetry");
            // The id check keeps only a hint row, since the input field itself also holds
            // "poetry".
            return word != null && word.getId() == R.id.tv_keyword ? word : null;
        }));
        JobSteps.await("the results for the hint", () -> JobSteps.withText(search.getWindow().getDecorView(), "Reading Poetry Aloud") != null);
        search.finish();

        SearchActivity again = search(main, null);
        View index = again.getViewModel().getRecyclerView();
        // the index loads twice as the page opens: the word is tapped once its row stays
        JobSteps.fingerTap(steady("the history word", () -> {
            View label = JobSteps.withText(index, "\u641C\u7D22\u5386\u53F2");
            // The word is looked for only within the label's parent, so "poetry" elsewhere on the
            // page does not count.
            return label == null ? null : JobSteps.withText((View) label.getParent(), "poetry");
        }));
        JobSteps.await("the results for the history word", () -> JobSteps.withText(again.getWindow().getDecorView(), "Reading Poetry Aloud") != null);
    }

    @Test
    public void aSecondKeywordJoinsTheFirstInTheHistory() throws Exception {
        // No signIn here, so the history must also keep keywords while signed out.
        Activity main = JobSteps.startToMain(server);
        // Each search page is finished before the next one opens from main.
        search(main, "rivers").finish();
        search(main, "poetry").finish();
        View index = search(main, null).getViewModel().getRecyclerView();
        JobSteps.await("poetry in the search history", () -> {
            View label = JobSteps.withText(index, "\u641C\u7D22\u5386\u53F2");
            return label != null && JobSteps.withText((View) label.getParent(), "poetry") != null;
        });
    }

    /** The view found, once the same one has been found for half a second (the list rebuilt no more). */
    private static View steady(String what, java.util.function.Supplier<View> find) throws InterruptedException {
        View[] found = {null};
        int[] times = {0};
        JobSteps.await(what, () -> {
            View now = find.get();
            times[0] = now != null && now == found[0] ? times[0] + 1 : 0;
            found[0] = now;
            return times[0] >= 7;
        });
        return found[0];
    }

    /** Taps the home search bar and, given a keyword, types it and presses the keyboard's search key. */
    private static SearchActivity search(Activity main, String keyword) throws InterruptedException {
        JobSteps.fingerTap(main.findViewById(R.id.tv_search_keyword));
        SearchActivity search = JobSteps.openStarted(SearchActivity.class);
        if (keyword != null) {
            EditText input = search.getViewModel().headerViewModel.getView().getBinding().searchInput;
            input.setText(keyword);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        return search;
    }

}
