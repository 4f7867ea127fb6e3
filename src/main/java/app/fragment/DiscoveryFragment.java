/*
 * Builds a discovery screen with a search bar and a pager whose tabs are drawn by a
 * MagicIndicator. restoreState sizes the status-bar spacer and fills tabTitles. initData2 shows
 * the saved search keyword, attaches a SortTabPagerAdapter and calls setupTabs, which needs that
 * title list already filled. Tab clicks switch the page and report a sort code to EventTracker.
 * Taps on the search text open SearchActivity with the saved keyword and report the search.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.SortTabPagerAdapter;
import app.common.ResourceUtils;
import app.ui.list.BaseFragment;
import app.util.AppPrefs;
import app.util.ClickDebouncer;
import app.util.EventTracker;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.widget.typefacet.FounderBlack504LIndicatorTextView;
import com.elrelor.android.view.activity.search.SearchActivity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;



import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;



public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled in restoreState and read by both the pager adapter and the navigator, so a tab index
     * maps straight onto a title and a page.
     */
    public List<String> tabTitles;
    public RelativeLayout systemBar;
    public TextView searchText;
    public ImageView vacancyImage;
    public MagicIndicator magicIndicator;
    public ViewPager viewPager;
    public SortTabPagerAdapter pagerAdapter;

    /**
     * Both the launch and the tracking event read the keyword stored under "home_search_key"; a
     * tap that ClickDebouncer.isFastClick flags as a repeat does neither.
     */
    private void onSearchClicked(View view) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        SearchActivity.start(getContext(), AppPrefs.getInstance().getString("home_search_key"), "0", "");
        EventTracker.getInstance().trackDisSearch(AppPrefs.getInstance().getString("home_search_key"));
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        systemBar = root.findViewById(R.id.discover_system_bar);
        searchText = root.findViewById(R.id.tv_search_keyword);
        vacancyImage = root.findViewById(R.id.discover_vacancy);
        magicIndicator = root.findViewById(R.id.content_nav_bar);
        viewPager = root.findViewById(R.id.vp_content);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        searchText.setText(AppPrefs.getInstance().getString("home_search_key"));
        pagerAdapter = new SortTabPagerAdapter(getChildFragmentManager());
        // A limit of 3 keeps up to three pages alive on each side of the current one, so with
        // three tabs no page is destroyed when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // tabTitles must be non-null here, since setupTabs hands it to the adapter and calls
        // size() on it.
        setupTabs(tabTitles);
    }

    /**
     * Adapter and navigator share the same titles list, so the page count and the tab count stay
     * equal.
     */
    public final void setupTabs(List<String> titles) {
        pagerAdapter.setTitles(titles);
        // 关键代码：使用CommonNavigator并手动处理页面切换
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                FounderBlack504LIndicatorTextView textView = new FounderBlack504LIndicatorTextView(getActivity());
                textView.setText(titles.get(index));
                textView.setTextSize(20);
                textView.setNormalColor(ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                textView.setSelectedColor(ResourceUtils.getColor(R.color.color_txt_333333));
                textView.setOnClickListener(v -> {
                    onTabClick(index, titles, v);
                });
                return textView;
            }

            // Maps the clicked tab's title to a sort code for tracking: the first, second and
            // third titles set in restoreState give "1", "2" and "3", and any other title reports
            // an empty string.
            private void onTabClick(int index, List<String> titles, View v) {
                viewPager.setCurrentItem(index);
                String sortType = "";
                switch (titles.get(index)) {
                    case "上新":
                        sortType = "1";
                        break;
                    case "热门":
                        sortType = "2";
                        break;
                    case "免费":
                        sortType = "3";
                        break;
                }
                EventTracker.getInstance().trackDisConSortClick(sortType);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 40dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setColors(ResourceUtils.getColor(R.color.color_bg_333333));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                return indicator;
            }
        });
        // The navigator must be set before the bind below, which forwards pager scroll and
        // selection to the indicator so swipes move the underline and recolour the selected title.
        magicIndicator.setNavigator(navigator);

        // 绑定 ViewPager 和 MagicIndicator
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        // 关键代码：手动设置第一个页面为选中状态
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        searchText.setOnClickListener(this::onSearchClicked);
    }

    @Override
    public void initObservers() {
        super.initObservers();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Sets the spacer to the status-bar height so the content starts below the status bar.
        systemBar.getLayoutParams().height = getStatusBarHeight();
        // A fresh list on each restore; its three entries must match the cases in onTabClick for
        // tracking to send a non-empty sort code.
        tabTitles = new ArrayList<>();
        tabTitles.add("上新");
        tabTitles.add("热门");
        tabTitles.add("免费");
    }

    public static DiscoveryFragment newInstance() {
        return new DiscoveryFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void onClick(View v) {
    }

}
