/*
 * Builds and drives a strip of tab views that is linked either to a ControlScrollViewPager or, in
 * recycler mode, to a RecyclerView. Builder collects the views, the pager or recycler, the
 * listeners and the flags; build constructs the helper, whose constructor runs setupTabs.
 * setupTabs clears the strip, wires the pager or installs a layout manager on the recycler, then
 * populateTabs hands each tab to addTab for layout params, margins, initial selection and click
 * handling. Page events come back through onPageSelected, which highlights the matching tab, and
 * onPageScrolled, which scrolls the scroll view to it; taps reach onClick, which consults the tab
 * listener and moves the pager.
 */
package app.tab;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galvafen.tab.view.ControlScrollViewPager;
import com.galvafen.tab.view.TabStrip;

import com.elrelor.android.R;

import tabpager.PageListenerBuilder;
import tabpager.PageScrollListener;
import tabpager.TabSelectListener2;

import java.lang.ref.WeakReference;
import java.util.List;

public class TabStripHelper implements View.OnClickListener, PageScrollListener {
    /**
     * Inset in dp kept to the left of a tab when scrolling to it; converted once into paddingPx.
     */
    public static final int TAB_PADDING_DP = 24;

    /**
     * Created only in recycler mode by setupTabs; addTab reads it to find the first visible item,
     * so it must exist before populateTabs runs.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Index of the tab last chosen by a click in pager mode, starting at 0; onClick compares it
     * with the new index to decide whether the page change animates.
     */
    public int lastSelected;
    public TabStripHelper.Builder builder;
    /**
     * For example, at density 2.0 this is 48 px; it comes from scrollView's resources, so
     * scrollView must be set before build.
     */
    public int paddingPx;

    /**
     * Tabs are set up at once, so every field the chosen mode reads must already be set:
     * scrollView, tabStrip and tabViews, plus viewPager in pager mode or recyclerView and
     * positions in recycler mode.
     */
    public TabStripHelper(TabStripHelper.Builder builder) {
        this.builder = builder;
        paddingPx = (int) (TAB_PADDING_DP * builder.scrollView.getResources().getDisplayMetrics().density);
        setupTabs();
    }

    /**
     * Each setter stores one value and returns the builder for chaining; fields left unset stay
     * null or false.
     */
    public static class Builder {
        public Context context;
        public List<View> tabViews;
        public ControlScrollViewPager viewPager;
        public View.OnScrollChangeListener scrollChangeListener;
        public TabStrip tabStrip;
        public RecyclerView recyclerView;
        public TabSelectListener2 tabListener;
        public ViewPager.OnPageChangeListener pageChangeListener;
        public boolean tabMargins;
        public boolean smoothScroll;
        public boolean viewPagerSmoothScroll;
        public boolean fillWidth;
        public List<Integer> positions;
        public View scrollView;
        /**
         * Boxed flag that defaults to false; setRecyclerMode ignores null, so the setter cannot
         * make it null.
         */
        public Boolean recyclerMode = false;

        public Builder(Context context){
            this.context = context;
        }

        public TabStripHelper.Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public TabStripHelper.Builder setFillWidth(boolean fillWidth) {
            this.fillWidth = fillWidth;
            return this;
        }

        public TabStripHelper.Builder setTabMargins(boolean tabMargins) {
            this.tabMargins = tabMargins;
            return this;
        }

        public TabStripHelper.Builder setRecyclerMode(Boolean recyclerMode) {
            if (recyclerMode != null) {
                this.recyclerMode = recyclerMode;
            }
            return this;
        }

        public static Boolean getRecyclerMode(TabStripHelper.Builder b) {
            return b.recyclerMode;
        }

        public static boolean getTabMargins(TabStripHelper.Builder b) {
            return b.tabMargins;
        }

        public TabStripHelper.Builder setScrollChangeListener(View.OnScrollChangeListener listener) {
            this.scrollChangeListener = listener;
            return this;
        }

        public TabStripHelper.Builder setPageChangeListener(ViewPager.OnPageChangeListener listener) {
            this.pageChangeListener = listener;
            return this;
        }

        public TabStripHelper.Builder setSmoothScroll(boolean smooth) {
            this.smoothScroll = smooth;
            return this;
        }

        public TabStripHelper.Builder setScrollView(View scrollView) {
            this.scrollView = scrollView;
            return this;
        }

        /**
         * Maps each tab index to an item position in the RecyclerView; recycler mode uses it to
         * choose the initially selected tab.
         */
        public TabStripHelper.Builder setPositions(List<Integer> positions) {
            this.positions = positions;
            return this;
        }

        public static List getPositions(TabStripHelper.Builder b) {
            return b.positions;
        }

        public TabStripHelper.Builder setRecyclerView(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public TabStripHelper.Builder setTabListener(TabSelectListener2 listener) {
            this.tabListener = listener;
            return this;
        }

        public TabStripHelper.Builder setTabStrip(TabStrip root) {
            this.tabStrip = root;
            return this;
        }

        public TabStripHelper.Builder setTabViews(List<View> views) {
            this.tabViews = views;
            return this;
        }

        public TabStripHelper.Builder setViewPager(ControlScrollViewPager viewPager) {
            this.viewPager = viewPager;
            return this;
        }

        public TabStripHelper.Builder setViewPagerSmoothScroll(boolean smooth) {
            this.viewPagerSmoothScroll = smooth;
            return this;
        }

        public TabStripHelper build() {
            return new TabStripHelper(this);
        }
    }

    /**
     * Clears the very List passed to setTabViews, not a copy, and detaches every view from the
     * strip; either part is skipped when its target is null.
     */
    public void clearTabs() {
        if (builder != null) {
            if (builder.tabViews != null) {
                builder.tabViews.clear();
            }
            if (builder.tabStrip != null) {
                builder.tabStrip.removeAllViews();
            }
        }
    }

    /**
     * For example, 10 dp at density 3.0 gives 30 px; the cast truncates, and a null context gives
     * 0.
     */
    public final int dpToPx(Context context, int dp) {
        if (context == null) return 0;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (contextWeakReference.get() == null) return 0;
        DisplayMetrics displayMetrics = getDisplayMetrics(contextWeakReference.get());
        if (displayMetrics == null) return 0;

        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public final DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) return null;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (contextWeakReference.get() == null) return null;
        Resources resources = contextWeakReference.get().getResources();
        return resources.getDisplayMetrics();
    }

    /**
     * Removing existing children first lets setup run again without duplicating tabs in the strip.
     */
    public void setupTabs() {
        if (builder.tabStrip.getChildCount() != 0) {
            builder.tabStrip.removeAllViews();
        }
        if (!Builder.getRecyclerMode(builder)) {
            builder.viewPager.setViewPagerSmoothScroll(builder.viewPagerSmoothScroll);

            // This helper is passed in as the PageScrollListener, which is how page events reach
            // onPageSelected and onPageScrolled, while the caller's own page change listener is
            // forwarded.
            builder.viewPager.addOnPageChangeListener(new PageListenerBuilder(builder.tabStrip)
                    .setOffset(1)
                    .setPageChangeListener(builder.pageChangeListener)
                    .setScrollListener(this)
            );
        } else {
            // This manager is the one addTab queries for the first visible item; the caller's
            // scroll change listener goes on the recycler.
            layoutManager = new LinearLayoutManager(builder.context, LinearLayoutManager.VERTICAL, false);
            builder.recyclerView.setLayoutManager(layoutManager);
            builder.recyclerView.setOnScrollChangeListener(builder.scrollChangeListener);
        }
        // Runs after wiring, so that in recycler mode layoutManager already exists when addTab
        // reads it.
        populateTabs();
    }

    public void addTab(final View tab, final int index, List<View> views) {
        // The tab's existing params must be LinearLayout.LayoutParams or the cast throws; a tab
        // without params gets wrap-content width and full height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            );
        }
        if (builder.fillWidth == true) {
            // Zero width with weight 1 splits the strip evenly: four tabs on a 1080 px strip get
            // 270 px each, before margins.
            layoutParams.width = 0;
            layoutParams.weight = 1;
        }
        layoutParams.gravity = Gravity.CENTER;
        builder.tabStrip.addView(tab, layoutParams);


        // Margins are written to the same params object just passed to addView; a ViewGroup tab
        // with at least one child gets 10 dp, raised to 20 or 30 dp when tagged as described
        // below.
        if (Builder.getTabMargins(builder) == true && tab instanceof ViewGroup && ((ViewGroup) tab).getChildCount() > 0) {
            layoutParams.leftMargin = dpToPx(tab.getContext(), 10);
            // tabs tagged with TRUE get a wider margin, wider still when a group has a selectable child
            Object obj = tab.getTag(R.id.tab_extra_margin);
            if (obj instanceof Boolean) {
                boolean hasMenu = (Boolean) obj;
                if (hasMenu) {
                    boolean hasDropDown = false;
                    // Only the entry that is this very tab is inspected; a visible child counts as
                    // selectable unless its tag is the string "false", and a non-String or null
                    // tag counts. A tab missing from views stays at 20 dp.
                    for (View view : views) {
                        if (view == tab && view instanceof ViewGroup) {
                            ViewGroup viewGroup = (ViewGroup) view;
                            for (int x = 0; x < viewGroup.getChildCount(); x++) {
                                View v = viewGroup.getChildAt(x);
                                if (v != null && v.getVisibility() == View.VISIBLE) {
                                    Object vObj = v.getTag();
                                    if (vObj instanceof String) {
                                        String s = (String) vObj;
                                        if (!TextUtils.equals("false", s)) {
                                            hasDropDown = true;
                                            break;
                                        }
                                    } else {
                                        hasDropDown = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (hasDropDown) {
                        layoutParams.leftMargin = dpToPx(tab.getContext(), 30);
                    } else {
                        layoutParams.leftMargin = dpToPx(tab.getContext(), 20);
                    }
                }
            }
        }


        // For example, in recycler mode with positions [0, 5, 12] and item 5 at the top, tab 1
        // starts selected; positions needs an entry for every tab index, or get throws.
        if (Builder.getRecyclerMode(builder) == false) {
            if (index == builder.viewPager.getCurrentItem()) {
                tab.setSelected(true);
            }
        } else {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            int pos = (int) Builder.getPositions(builder).get(index);
            if (firstItemPosition == pos) {
                tab.setSelected(true);
            }
        }

        tab.setOnClickListener(this);
    }


    /**
     * Pager mode adds nothing when the adapter is missing or empty or there are no tabs, and
     * throws when the page count and tab count differ; recycler mode adds every tab in order.
     */
    public void populateTabs() {
        if (Builder.getRecyclerMode(builder) == false) {
            PagerAdapter adapter = builder.viewPager.getAdapter();
            if (adapter != null && adapter.getCount() != 0 && builder.tabViews.size() != 0) {
                if (adapter.getCount() != builder.tabViews.size()) {
                    throw new IndexOutOfBoundsException("ViewPager is count unequal to tab count");
                } else {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        addTab(builder.tabViews.get(i), i, builder.tabViews);
                    }
                }
            }
        } else if (builder.tabViews.size() != 0) {
            for (int i = 0; i < builder.tabViews.size(); i++) {
                addTab(builder.tabViews.get(i), i, builder.tabViews);
            }
        }
    }

    /**
     * Each strip child is selected only when its index equals selected, so an index outside the
     * strip deselects them all.
     */
    public void highlightTab(int selected) {
        LinearLayout root = builder.tabStrip;
        if (root == null) return;
        for (int i = 0; i < root.getChildCount(); i++) {
            View tab = root.getChildAt(i);
            boolean b = (selected == i);
            setTabSelected(tab, b);
        }
    }

    /**
     * For example, 90 px at density 3.0 gives 30 dp; the division truncates.
     */
    public final int pxToDp(Context context, int px) {
        if (context == null) return 0;
        WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        if (contextWeakReference.get() == null) return 0;
        DisplayMetrics displayMetrics = getDisplayMetrics(contextWeakReference.get());
        if (displayMetrics == null) return 0;
        return (int) (px / displayMetrics.density);
    }

    /**
     * Scrolls the scroll view so the tab lands paddingPx from its left edge: a tab at left 400
     * with offset 50 and 48 px padding gives x = 402. Only position 0 with no offset skips the
     * padding, so the strip rests at the tab's own left edge; an out-of-range position does
     * nothing.
     */
    public void scrollToTab(final int position, int offset) {
        LinearLayout root = builder.tabStrip;
        int firstCount = root.getChildCount();
        if (firstCount == 0 || position < 0 || position >= firstCount) return;
        View selectedTab = root.getChildAt(position);
        if (selectedTab != null) {
            int x = selectedTab.getLeft() + offset;
            if (position > 0 || offset > 0) {
                x = x - paddingPx;
            }
            builder.scrollView.scrollTo(x, 0);
        }
    }

    /**
     * Children that are not visible or are tagged with the string "false" are skipped and keep
     * their own selected state.
     */
    public void setTabSelected(View tab, boolean selected) {
        tab.setSelected(selected);
        if (!(tab instanceof ViewGroup)) return;
        ViewGroup tabViewGroup = (ViewGroup) tab;
        for (int z = 0; z < tabViewGroup.getChildCount(); z++) {
            View view = tabViewGroup.getChildAt(z);
            if (view == null || view.getVisibility() != View.VISIBLE) continue;
            Object obj = view.getTag();
            if (obj instanceof String) {
                String s = (String) obj;
                if (TextUtils.equals("false", s)) continue;
            }
            view.setSelected(selected);
        }
    }

    /**
     * With a listener, it is told of the tap before canSelectTab is asked, and a refusal stops
     * everything; in recycler mode a permitted tap only notifies. Without a listener, pager mode
     * moves using builder.smoothScroll and recycler mode does nothing.
     */
    @Override
    public void onClick(View tab) {
        int perviousSelected = 0;
        int currentSelected = 0;
        LinearLayout tabStrip = builder.tabStrip;
        final boolean smoothScrolls = builder.smoothScroll;
        ControlScrollViewPager pageScroll = builder.viewPager;
        RecyclerView scroller = builder.recyclerView;
        TabSelectListener2 listener = builder.tabListener;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            if (tab == tabStrip.getChildAt(i)) {
                if (listener != null) {
                    listener.onTabSelected(i);
                    if (!listener.canSelectTab(i)) {
                        return;
                    }
                    if (Builder.getRecyclerMode(builder) == false) {
                        perviousSelected = lastSelected;
                        currentSelected = i;
                        // smooth scroll only when moving to an adjacent page
                        pageScroll.setCurrentItem(i, (Math.abs(Math.abs(perviousSelected) - Math.abs(currentSelected)) == 1) ? true : false);
                        lastSelected = i;
                    }
                    break;
                } else if (!Builder.getRecyclerMode(builder)) {
                    pageScroll.setCurrentItem(i, smoothScrolls);
                    return;
                }
            }
        }
    }

    @Override
    public void onPageSelected(int selected) {
        // Highlighting only; the strip's scroll position is handled by onPageScrolled.
        highlightTab(selected);
    }

    @Override
    public void onPageScrolled(int position, int offsetPx) {
        // Forwards the pager's scroll position and pixel offset unchanged, so the strip follows
        // the pager as it is dragged.
        scrollToTab(position, offsetPx);
    }
}
