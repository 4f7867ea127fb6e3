package com.elrelor.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.view.activity.search.SearchActivity;

import app.search.SearchViewModel2;

import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/** Search from the home screen's search box: a typed keyword shows the contents it finds. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SearchJobTest {
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(Paths.get(StandInServer.DEFAULT_SEED)).start(0);
        main = JobSteps.startToMain(server);
    }

    @After
    public void tearDown() {
        JobSteps.closeApp();
        server.stop();
    }

    @Test
    public void aKeywordShowsTheContentsItFinds() throws Exception {
        main.findViewById(R.id.tv_search_keyword).performClick();
        SearchActivity page = JobSteps.openStarted(SearchActivity.class);
        SearchViewModel2 search = page.getViewModel();
        JobSteps.await("search bar", () -> search.headerViewModel != null && search.headerViewModel.isAttach());
        EditText input = search.headerViewModel.getView().getBinding().searchInput;

        input.setText("rivers");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        JobSteps.await("result row", () -> shows(page.getWindow().getDecorView(), "A Short History of Rivers"));
    }

    /** Whether a laid-out row of a list on the screen shows the text. */
    private static boolean shows(View view, String text) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                if (holds(JobSteps.laidOutRow(list, i), text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
