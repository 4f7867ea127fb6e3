/*
 * Builds itself top to bottom in the constructor: first the config, then a week bar from the
 * configured class, then a pager whose adapter makes one month view per page, and last a range
 * that covers only today's month. Every setter that changes the config calls notifyDataSetChanged.
 * Because the adapter returns POSITION_NONE, each page is then rebuilt with the new settings. Page
 * positions map to months by counting months from the range's lower bound: positionOf does this
 * one way, and notifyMonthChange and instantiateItem do it the other way.
 */
package com.elrelor.android.newFramework.widget.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;

import java.lang.reflect.Constructor;
import java.util.Map;

/**
 * Month calendar: a week bar above a pager with one page per month of the range set by setRange
 * (today's month when none is set). The month view and week bar classes come from the
 * calendar_month_view and calendar_week_bar_view attributes (each needs a public constructor
 * taking a Context); the plain MarkShowMonthView and WeekBar are used otherwise.
 */
public class CalendarView extends LinearLayout {

    public final CalendarConfig config;
    public final ViewPager monthPager;
    public WeekBar weekBar;
    public String monthViewClass;
    public OnMonthChangeListener onMonthChangeListener;
    public final MonthPagerAdapter adapter = new MonthPagerAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        config = new CalendarConfig(context);
        String weekBarClass = null;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
            monthViewClass = array.getString(R.styleable.CalendarView_calendar_month_view);
            weekBarClass = array.getString(R.styleable.CalendarView_calendar_week_bar_view);
            config.setWeekStart(array.getInt(R.styleable.CalendarView_calendar_week_start, 1));
            array.recycle();
        }
        // The week bar is created only after the attributes are read, so it gets the configured
        // week start.
        weekBar = newInstance(weekBarClass, WeekBar.class);
        weekBar.setup(config);
        weekBar.setWeekStart(config.getWeekStart());
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, config.getWeekBarHeight()));
        // The height is fixed at six item heights whatever spec the WRAP_CONTENT parent passes, so
        // the pages keep one height across months.
        monthPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Tall enough for a six-row month.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(config.getCalendarItemHeight() * 6, MeasureSpec.EXACTLY));
            }
        };
        monthPager.setAdapter(adapter);
        monthPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyMonthChange(position);
            }
        });
        addView(monthPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar today = config.getToday();
        // Until setRange is called again, the pager holds a single page: today's month.
        setRange(today.getYear(), today.getMonth(), 1, today.getYear(), today.getMonth(), getDaysInMonth(today.getYear(), today.getMonth()));
    }

    @SuppressWarnings("unchecked")
    public final <T> T newInstance(String className, Class<T> fallback) {
        try {
            // A null or empty name goes straight to the fallback. A class that cannot be loaded,
            // or that has no public Context constructor, is logged and replaced by the fallback.
            // If the fallback also fails, an IllegalStateException is thrown.
            Class<?> type = TextUtils.isEmpty(className) ? fallback : Class.forName(className);
            Constructor<?> constructor = type.getConstructor(Context.class);
            return (T) constructor.newInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return fallback.getConstructor(Context.class).newInstance(getContext());
            } catch (Exception ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    public static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        // clear() zeroes the time fields first, so only the given date counts. The month is
        // shifted to the 0-based form that java.util.Calendar expects.
        date.set(year, month - 1, day);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so week ends up between 0 and 6.
        calendar.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        // Month 3 gives the suffix -03.
        calendar.setYearMonth(year + "-" + (month < 10 ? "0" : "") + month);
        return calendar;
    }

    public static int getDaysInMonth(int year, int month) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, 1);
        // getActualMaximum accounts for leap years: February gives 29 in a leap year and 28
        // otherwise.
        return date.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    public int getCurYear() {
        return config.getToday().getYear();
    }

    public int getCurMonth() {
        return config.getToday().getMonth();
    }

    public int getCurDay() {
        return config.getToday().getDay();
    }

    public Calendar getMinRangeCalendar() {
        return config.getMinRange();
    }

    public Calendar getMaxRangeCalendar() {
        return config.getMaxRange();
    }

    public void setSpecMarkId(int markRes) {
        config.setMarkRes(markRes);
        // Pages are rebuilt, and each new month view is set up with the config that now holds the
        // new mark resource.
        adapter.notifyDataSetChanged();
    }

    /**
     * @param startPoint the start day as "yyyyMMdd"
     */
    public void setStartPoint(String startPoint) {
        config.setStartPoint(startPoint);
        adapter.notifyDataSetChanged();
    }

    /**
     * @param schemes the marked days keyed "yyyyMMdd"
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        config.getSchemes().clear();
        if (schemes != null) {
            config.getSchemes().putAll(schemes);
        }
        adapter.notifyDataSetChanged();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // The bounds are changed in place on the shared config, so every view holding that config
        // sees the new range.
        Calendar min = config.getMinRange();
        min.setYear(minYear);
        min.setMonth(minMonth);
        min.setDay(minDay);
        Calendar max = config.getMaxRange();
        max.setYear(maxYear);
        max.setMonth(maxMonth);
        max.setDay(maxDay);
        adapter.notifyDataSetChanged();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void scrollToCurrent(boolean smoothScroll) {
        int position = positionOf(getCurYear(), getCurMonth());
        // Does nothing when today's month lies outside the range.
        if (position >= 0 && position < adapter.getCount()) {
            // Calling setCurrentItem with the page already shown fires no onPageSelected, so the
            // listener is told directly.
            if (monthPager.getCurrentItem() == position) {
                notifyMonthChange(position);
            } else {
                monthPager.setCurrentItem(position, smoothScroll);
            }
        }
    }

    public void scrollToPreviousMonth(boolean smoothScroll) {
        if (monthPager.getCurrentItem() > 0) {
            monthPager.setCurrentItem(monthPager.getCurrentItem() - 1, smoothScroll);
        }
    }

    public void scrollToNextMonth(boolean smoothScroll) {
        if (monthPager.getCurrentItem() < adapter.getCount() - 1) {
            monthPager.setCurrentItem(monthPager.getCurrentItem() + 1, smoothScroll);
        }
    }

    public final int positionOf(int year, int month) {
        Calendar min = config.getMinRange();
        // Days are ignored. For example, a lower bound in month 11 of year Y puts month 2 of year
        // Y+1 at 12 + 2 - 11 = 3.
        return (year - min.getYear()) * 12 + month - min.getMonth();
    }

    public final void notifyMonthChange(int position) {
        Calendar min = config.getMinRange();
        // Inverse of positionOf, using 0-based months. With the bound in month 11 of year Y,
        // position 3 gives Y*12 + 10 + 3, which is year Y+1 and month 13 % 12 + 1 = 2.
        int months = min.getYear() * 12 + min.getMonth() - 1 + position;
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(months / 12, months % 12 + 1);
        }
    }

    public class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            Calendar max = config.getMaxRange();
            // Returns at least one page, even when the upper bound lies before the lower one.
            return Math.max(1, positionOf(max.getYear(), max.getMonth()) + 1);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page counts as changed, so notifyDataSetChanged destroys and re-creates all
            // live pages.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Calendar min = config.getMinRange();
            int months = min.getYear() * 12 + min.getMonth() - 1 + position;
            // A new month view is built for each page; none is reused after destroyItem removes
            // it.
            MarkShowMonthView monthView = newInstance(monthViewClass, MarkShowMonthView.class);
            monthView.setPadding(config.getCalendarPaddingLeft(), 0, config.getCalendarPaddingRight(), 0);
            monthView.setup(config, months / 12, months % 12 + 1);
            container.addView(monthView);
            return monthView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Supplies a replacement week-bar name for a day's column.
     */
    public interface WeekTextProvider {
        boolean isEnabled();

        String getWeekText(Calendar calendar, int week);
    }
}
