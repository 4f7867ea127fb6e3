/*
 * Links a TabLayout to a RecyclerView so each tab stands for a section of the list. On view attach
 * it colours the tabs, adds one tab per title and installs two listeners: scrolling the list moves
 * the indicator to the section holding the first visible item, and picking a tab scrolls the list
 * so that section's start sits at the top. recyclerView and titles must be set before attach, and
 * colours are reapplied on each day/night switch.
 */
package app.widget;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.viewmodel.R;

import java.util.ArrayList;
import java.util.List;

import ui.binding2.TabLayoutBinding;

public class TabRecyclerViewModel extends BaseViewModel<ViewInterface<TabLayoutBinding>> {
    public List<String> titles;
    @ColorRes
    public int themeColor = R.color.e5;
    @ColorRes
    public int indicatorColor = R.color.o0;
    @ColorRes
    public int tabTextNormal = R.color.q0;
    @ColorRes
    public int tabTextSelected = R.color.p0;
    /**
     * Start adapter position of each tab's section, in tab order; with ascending values the scroll
     * listener's pick is the section that holds the first visible item.
     */
    public List<Integer> tabPositions = new ArrayList<>();
    public int scrollState;
    public RecyclerView recyclerView;
    /**
     * Re-read from the RecyclerView on each scroll and tab selection, so a layout manager swapped
     * after attach is still used; it must be a LinearLayoutManager or the cast fails.
     */
    public LinearLayoutManager layoutManager;

    public TabRecyclerViewModel(List<String> titles) {
        new ArrayList<>();
        this.titles = titles;
    }

    @Override
    public void onViewAttached(View view) {
        // Tabs are added before the listeners, so the selection TabLayout makes when the first tab
        // is added does not reach the tab listener and scroll the list.
        getTabLayout().setTabTextColors(getResources().getColor(tabTextNormal), getResources().getColor(tabTextSelected));
        getTabLayout().setSelectedTabIndicatorColor(getResources().getColor(indicatorColor));
        addTabs();
        bindListeners();
    }

    @Override
    public void setDayNightModeThings(boolean isDayMode) {
        super.setDayNightModeThings(isDayMode);
        // Before the binding is valid there is no TabLayout to recolour; view attach applies the
        // same colours later.
        if (!isViewBindingValid() || getTabLayout() == null)
            return;
        getTabLayout().setTabTextColors(getResources().getColor(tabTextNormal), getResources().getColor(tabTextSelected));
        getTabLayout().setSelectedTabIndicatorColor(getResources().getColor(indicatorColor));
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.new_tab_scroll_layout;
    }

    public final TabLayout getTabLayout() {
        return getView().getBinding().tabLayout;
    }

    public final void addTabs() {
        for (int i = 0; i < titles.size(); i++) {
            // The tag is the title's index, equal to the tab's position while tabs are only added
            // here.
            getTabLayout().addTab(getTabLayout().newTab().setText(titles.get(i)).setTag(i));
        }
    }

    public final void bindListeners() {
        // setOnScrollListener replaces any listener set the same way before; listeners added
        // through addOnScrollListener are kept.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                // The indicator moves to the last tab whose start position in tabPositions is at
                // or before the first visible item. Otherwise it stays on tab 0.
                int tab = 0;
                // Example: tabPositions [0, 5, 12] with first visible item 7 gives tab 1, and 12
                // or later gives tab 2. An empty list yields NO_POSITION (-1), which matches no
                // entry, so tab 0 is used.
                for (int i = 0; i < tabPositions.size() && i < tabLayoutFrom(TabRecyclerViewModel.this).getTabCount(); i++) {
                    if (tabPositions.get(i) <= first) {
                        tab = i;
                    }
                }
                tabLayoutFrom(TabRecyclerViewModel.this)
                        .setScrollPosition(tab, // position
                                0f, // positionOffset
                                true);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        getTabLayout().addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setLayoutManager(TabRecyclerViewModel.this, (LinearLayoutManager) getRecyclerView(TabRecyclerViewModel.this).getLayoutManager());
                // Offset 0 puts the section's first item at the top edge. The tab's position
                // indexes tabPositions, so it needs at least as many entries as there are tabs or
                // get throws IndexOutOfBoundsException.
                getLayoutManager(TabRecyclerViewModel.this)
                        .scrollToPositionWithOffset((Integer) getTabPositions(TabRecyclerViewModel.this).get(tab.getPosition()), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public static LinearLayoutManager getLayoutManager(TabRecyclerViewModel tabRecyclerViewModel) {
        return tabRecyclerViewModel.layoutManager;
    }

    public static LinearLayoutManager setLayoutManager(TabRecyclerViewModel tabRecyclerViewModel, LinearLayoutManager linearLayoutManager) {
        tabRecyclerViewModel.layoutManager = linearLayoutManager;
        return linearLayoutManager;
    }

    public static TabLayout tabLayoutFrom(TabRecyclerViewModel tabRecyclerViewModel) {
        return tabRecyclerViewModel.getTabLayout();
    }

    public static RecyclerView getRecyclerView(TabRecyclerViewModel tabRecyclerViewModel) {
        return tabRecyclerViewModel.recyclerView;
    }

    public static List getTabPositions(TabRecyclerViewModel tabRecyclerViewModel) {
        return tabRecyclerViewModel.tabPositions;
    }

    public TabRecyclerViewModel setTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public int getThemeColor() {
        return getColors(themeColor);
    }

    public TabRecyclerViewModel setThemeColor(@ColorRes int themeColor) {
        this.themeColor = themeColor;
        return this;
    }

    public TabRecyclerViewModel setTabPositions(List<Integer> tabPositions) {
        this.tabPositions = tabPositions;
        return this;
    }

    public TabRecyclerViewModel setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        return this;
    }

    public TabRecyclerViewModel setIndicatorColor(@ColorRes int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public TabRecyclerViewModel setTabTextNormal(@ColorRes int textNormal) {
        this.tabTextNormal = textNormal;
        return this;
    }

    public TabRecyclerViewModel setTabTextSelected(@ColorRes int textSelected) {
        this.tabTextSelected = textSelected;
        return this;
    }
}
