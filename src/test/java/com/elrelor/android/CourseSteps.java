package com.elrelor.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeAdapter;
import app.book.viewmodel.CoursePageViewModel;
import app.book.viewmodel.PartItemViewModel4;

import com.elrelor.android.view.activity.book.ClassBookActivity;
import com.elrelor.android.view.activity.reader.ReaderActivity;

/** Steps to a course page as a user takes them: from the home feed by a finger. */
public final class CourseSteps {
    private CourseSteps() {
    }

    /**
     * On the home tab (tapped first if another tab shows), drags the feed by finger until the card of
     * the module named moduleName shows, taps the course's title on it and opens the course page the
     * app starts.
     */
    public static ClassBookActivity openFromHome(Activity main, String moduleName, String title) throws InterruptedException {
        RecyclerView feed = StartApp.waitForFeed(main);
        if (!feed.isShown() || !feed.getGlobalVisibleRect(new android.graphics.Rect())) {
            // another tab is open: the home tab is tapped first
            JobSteps.fingerTap(main.findViewById(R.id.main_tab_home));
            JobSteps.frames(main.getWindow().getDecorView());
        }
        HomeAdapter adapter = (HomeAdapter) feed.getAdapter();
        int module = -1;
        for (int i = 0; i < adapter.getItemCount() && module < 0; i++) {
            if (adapter.getItemViewType(i) != HomeAdapter.TYPE_EMPTY && moduleName.equals(adapter.getItem(i).getModelName())) {
                module = i;
            }
        }
        assertTrue("the home feed has the card " + moduleName, module >= 0);
        // a finger drags the feed slowly towards the module until the course's title shows clear
        View words = null;
        for (int i = 0; i < 60 && (words = shownWords(feed, adapter, moduleName, title)) == null; i++) {
            int first = feed.getChildCount() == 0 ? 0 : feed.getChildAdapterPosition(feed.getChildAt(0));
            int dy = feed.getHeight() / 3;
            JobSteps.slowDrag(feed, first <= module ? -dy : dy);
        }
        assertTrue("the home feed's card " + moduleName + " shows " + title, words != null);
        JobSteps.fingerTap(words);
        ClassBookActivity page = JobSteps.openStarted(ClassBookActivity.class);
        JobSteps.await("the course page of " + title, () -> page.contentViewModel.courseDetail.get() != null);
        return page;
    }

    /**
     * The title's words on a laid-out row of the module, when they show whole inside the feed and the
     * window and no other view (the player bar, the tabs) stands over them.
     */
    private static View shownWords(RecyclerView feed, HomeAdapter adapter, String moduleName, String title) {
        android.graphics.Rect list = new android.graphics.Rect();
        android.graphics.Rect window = new android.graphics.Rect();
        feed.getGlobalVisibleRect(list);
        feed.getRootView().getWindowVisibleDisplayFrame(window);
        for (int i = 0; i < feed.getChildCount(); i++) {
            View row = feed.getChildAt(i);
            int position = feed.getChildAdapterPosition(row);
            if (position < 0 || adapter.getItemViewType(position) == HomeAdapter.TYPE_EMPTY
                    || !moduleName.equals(adapter.getItem(position).getModelName())) {
                continue;
            }
            View words = JobSteps.withText(row, title);
            android.graphics.Rect shown = new android.graphics.Rect();
            if (words != null && words.getGlobalVisibleRect(shown) && shown.height() == words.getHeight()
                    && list.contains(shown) && shown.bottom <= window.bottom
                    && within(row, topmostAt(feed.getRootView(), shown.centerX(), shown.centerY()))) {
                return words;
            }
        }
        return null;
    }

    /** The last-drawn shown view whose box holds the window point (x, y). */
    private static View topmostAt(View view, int x, int y) {
        android.graphics.Rect box = new android.graphics.Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(box) || !box.contains(x, y)) {
            return null;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = topmostAt(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view;
    }

    private static boolean within(View ancestor, View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the course from the home feed's card, drags its page up, taps its 目录 tab, drags the
     * catalogue until the part's row shows and taps the part's title; opens the reader the app starts.
     */
    static ReaderActivity openPartInReader(Activity main, String moduleName, String title, String part) throws InterruptedException {
        ClassBookActivity page = openFromHome(main, moduleName, title);
        CoursePageViewModel catalogue = page.contentViewModel.getCatalogViewModel();
        int[] position = {-1};
        JobSteps.await("the part " + part + " in the catalogue", () -> {
            for (int i = 0; i < catalogue.getAdapter().getItemCount(); i++) {
                if (catalogue.getAdapter().get(i) instanceof PartItemViewModel4
                        && part.equals(((PartItemViewModel4) catalogue.getAdapter().get(i)).title.get())) {
                    position[0] = i;
                }
            }
            return position[0] >= 0;
        });
        View header = page.contentViewModel.getStretchContainer();
        PlaybackSteps.drag(header, header.getHeight() - 20);
        JobSteps.tapText(page.contentViewModel.getDraggableView(), "\u76EE\u5F55");
        JobSteps.frames(page.getWindow().getDecorView());
        JobSteps.tapText(JobSteps.shownRow(catalogue.getRecyclerView(), position[0]), part);
        return JobSteps.openStarted(ReaderActivity.class);
    }
}
