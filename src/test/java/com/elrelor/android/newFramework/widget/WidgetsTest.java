/*
 * Drives three custom widgets directly under Robolectric with the application context and checks
 * what each exposes after a call. MyStateLayout must switch between its content, error, loading
 * and empty views. CalendarView must page within a set date range and judge days against it.
 * ViewPagerBottomSheetDialog must keep its sheet behaviour's hideable flag in step with
 * cancelability. Each test builds its own widget, so no state passes between tests; only the
 * application context field is shared.
 */
package com.elrelor.android.newFramework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.elrelor.android.JobSteps;

import com.elrelor.android.newFramework.widget.calendarview.CalendarView;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetBehavior;
import com.elrelor.android.newFramework.widget.viewpagerofbottomsheet.ViewPagerBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stateLayoutShowsOneStateAndRetriesFromTheErrorView() {
        MyStateLayout stateLayout = new MyStateLayout(context);
        View content = new View(context);
        stateLayout.addView(content);
        // A one-element array serves as the reload counter because the lambda can only capture
        // effectively final locals.
        int[] reloads = {0};
        stateLayout.setOnReloadingListener(() -> reloads[0]++);

        stateLayout.showError();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, stateLayout.errorView.getVisibility());

        // The layout goes into a set-up activity's window before the tap, so the error view sits
        // in a window when JobSteps taps it.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(stateLayout);
        JobSteps.fingerTap(stateLayout.errorView);
        // One tap on the error view must fire the reload listener exactly once and move the layout
        // to loading, which hides the error view again.
        assertEquals(1, reloads[0]);
        assertEquals(MyStateLayout.STATE_LOADING, stateLayout.getState());
        assertEquals(View.GONE, stateLayout.errorView.getVisibility());

        stateLayout.showEmpty("购物车空空如也");
        assertEquals("购物车空空如也", stateLayout.emptyView.getText().toString());
        // Calling showEmpty with no text after a custom text must restore DEFAULT_EMPTY_TEXT
        // rather than keep the earlier words.
        stateLayout.showEmpty();
        assertEquals(MyStateLayout.DEFAULT_EMPTY_TEXT, stateLayout.emptyView.getText().toString());

        stateLayout.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, stateLayout.emptyView.getVisibility());
    }

    @Test
    public void calendarPagesStayInsideTheRangeAndReportEachMonth() {
        CalendarView calendarView = new CalendarView(context);
        List<String> months = new ArrayList<>();
        calendarView.setOnMonthChangeListener((year, month) -> months.add(year + "-" + month));
        // Month numbers are 1-based, as getDaysInMonth(2024, 2) returning 29 for the leap February
        // shows. The range runs from November 2024 to January 2025, which gives the pager 3 pages.
        calendarView.setRange(2024, 11, 20, 2025, 1, 31);

        calendarView.scrollToNextMonth(false);
        calendarView.scrollToNextMonth(false);
        calendarView.scrollToNextMonth(false);
        // From page 0, the first two scrolls reach pages 1 and 2. The third has no page past
        // January, so it leaves the pager on 2 and reports no month; the list holds only two
        // entries at this point.
        assertEquals(2, calendarView.monthPager.getCurrentItem());
        calendarView.scrollToPreviousMonth(false);
        // Scrolling back to page 1 reports December again as the third entry.
        assertEquals("[2024-12, 2025-1, 2024-12]", months.toString());

        assertEquals(3, calendarView.adapter.getCount());
        assertEquals(31, CalendarView.getDaysInMonth(2025, 1));
        assertEquals(29, CalendarView.getDaysInMonth(2024, 2));
        // 2024-12-01 was a Sunday.
        assertEquals(0, CalendarView.createCalendar(2024, 12, 1).getWeek());
    }

    @Test
    public void calendarMarksOnlyDaysInsideTheRange() {
        CalendarView calendarView = new CalendarView(context);
        calendarView.setRange(2024, 11, 20, 2025, 1, 31);
        // The range includes its end days: 20 November counts, while the day before the first day
        // and the day after the last do not.
        assertTrue(calendarView.config.isInRange(CalendarView.createCalendar(2024, 11, 20)));
        assertFalse(calendarView.config.isInRange(CalendarView.createCalendar(2024, 11, 19)));
        assertFalse(calendarView.config.isInRange(CalendarView.createCalendar(2025, 2, 1)));

        // setStartPoint takes the date as a yyyyMMdd string, and it is checked against the same
        // day built with createCalendar.
        calendarView.setStartPoint("20241120");
        assertTrue(calendarView.config.isStartPoint(CalendarView.createCalendar(2024, 11, 20)));
    }

    @Test
    public void bottomSheetDialogHidesOnlyWhileCancelable() {
        // AppCompat components need an AppCompat theme, so the dialog and its content are built on
        // a themed wrapper of the application context.
        Context themed = new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
        ViewPagerBottomSheetDialog dialog = new ViewPagerBottomSheetDialog(themed);
        View content = new View(themed);
        dialog.setContentView(content);

        // setContentView places the content inside a sheet container. The behaviour is looked up
        // from that parent and must be the very instance the dialog keeps.
        ViewPagerBottomSheetBehavior<?> behavior = ViewPagerBottomSheetBehavior.from((View) content.getParent());
        assertTrue(behavior == dialog.bottomSheetBehavior);
        assertTrue(behavior.isHideable());
        dialog.setCancelable(false);
        assertFalse(behavior.isHideable());
        // Allowing cancel on touch outside must also turn cancelable back on after it was switched
        // off.
        dialog.setCanceledOnTouchOutside(true);
        assertTrue(dialog.cancelable);
    }
}
