/*
 * Builds a three-page tabbed screen for one broadcast id. A ViewPager is fed by
 * LibTabPagerAdapter2, and a MagicIndicator tab strip is kept in step with it through
 * ViewPagerHelper.bind. The id has to be set through setBroadcastId before initData2 runs, because
 * the adapter receives the value once, when it is constructed. Tab labels come from the titles
 * field, while the pager gets its own three fixed keys. Close finishes the host activity, and
 * search pushes a BroadcastJoinSearchFragment onto a FragmentHost activity. The book-list view
 * callbacks are empty, so presenter results do not change this screen.
 */
package app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseMVPHostFragment;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.widget.CustomSimplePagerTitleView;


import app.contract.BookListContract;
import app.presenter.BookListPresenter;
import app.util.ClickDebouncer;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.card.FragmentHost;

import app.adapter.LibTabPagerAdapter2;

public class BroadcastJoinFragment2 extends BaseMVPHostFragment<BookListContract.Presenter> implements BookListContract.View2 {
    public TextView closeView;
    public View searchView;
    public MagicIndicator indicator;
    public ViewPager viewPager;
    /**
     * A null or empty id makes onSearchClick return early. The value is also handed to the pager
     * adapter once, in initData2, so setting it later does not reach the adapter.
     */
    public String broadcastId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_broadcast_jion_base;
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        closeView = contentView.findViewById(R.id.tv_close);
        searchView = contentView.findViewById(R.id.sd_search);
        indicator = contentView.findViewById(R.id.nav_bar);
        viewPager = contentView.findViewById(R.id.vp_content);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        super.initData2(savedInstanceState);
        // Setup is skipped when the fragment is detached or its activity is finishing or
        // destroyed, because the navigator below is built with the activity as its context.
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // These keys are what the adapter receives for its pages, and the visible labels come from
        // titles. For tab i to select page i, both arrays need the same length, which is currently
        // three each.
        LibTabPagerAdapter2 adapter = new LibTabPagerAdapter2(getChildFragmentManager(), new String[]{"1", "2", "3"}, broadcastId);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 4 is more than the largest distance between two pages (2),
        // so every page stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // On every page change the line is set back to the same single color, so the
                // indicator never fades between colors.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        setColors(getColorValue(R.color.color_bg_28354A));
                    }
                };
                // Height (2dp) and width (100dp) are converted to pixels with dip2px. The x offset
                // of 20 is passed as a raw value.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setMode(2);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 100));
                linePagerIndicator.setColors(getColorValue(R.color.color_bg_28354A));
                linePagerIndicator.setXOffset(20);
                return linePagerIndicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int i) {
                // The selected and deselected text colors are applied directly after super runs,
                // using the same two color resources that are also passed to setNormalColor and
                // setSelectedColor below.
                CustomSimplePagerTitleView customNormalSimplePagerTitleView = new CustomSimplePagerTitleView(context) {
                    @Override
                    public void onDeselected(int i, int i2) {
                        super.onDeselected(i, i2);
                        setTextColor(getColorValue(R.color.color_txt_A1A8AD));
                    }

                    @Override
                    public void onSelected(int i, int i2) {
                        super.onSelected(i, i2);
                        setTextColor(getColorValue(R.color.color_txt_28354A));
                    }
                };
                customNormalSimplePagerTitleView.setText(titles[i]);
                customNormalSimplePagerTitleView.setTextSize(16);
                customNormalSimplePagerTitleView.setNormalColor(app.common.ResourceUtils.getColor(R.color.color_txt_A1A8AD));
                customNormalSimplePagerTitleView.setSelectedColor(app.common.ResourceUtils.getColor(R.color.color_txt_28354A));
                // A tap only moves the pager. The binding made in initData2 then updates the
                // strip's selection.
                customNormalSimplePagerTitleView.setOnClickListener(view -> onTitleClick(i, view));
                return customNormalSimplePagerTitleView;
            }

            @Override
            public int getCount() {
                // A null titles array yields zero tabs instead of throwing.
                return titles == null ? 0 : titles.length;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void onTitleClick(int position, View v) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        closeView.setOnClickListener(v -> onCloseClick(v));
        searchView.setOnClickListener(v -> onSearchClick(v));
    }

    private void onCloseClick(View v) {
        // Repeated taps inside the debouncer's window are dropped, so the activity is finished
        // only once.
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.finish();
    }

    private void onSearchClick(View v) {
        if (ClickDebouncer.isFastClick()) {
            return;
        }
        Activity activity = getActivity();
        if (null == activity) {
            return;
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(broadcastId)) {
            return;
        }
        // Only a host that implements FragmentHost can show the search page; any other activity
        // ignores the tap. The id goes to the new fragment both through its setter and under the
        // bundle key "broadcastId".
        if (activity instanceof FragmentHost) {
            Bundle bundle = new Bundle();
            bundle.putString("broadcastId", broadcastId);
            ((FragmentHost) activity).addFragmentToAct(new BroadcastJoinSearchFragment().setBroadcastId(broadcastId), bundle, true);
        }
    }


    @Override
    public BookListContract.Presenter createPresenter() {
        return new BookListPresenter();
    }

    /**
     * A field initializer runs when the fragment is constructed, before initData2, so getCount
     * already sees three entries even though this line comes after the code that reads it.
     */
    public String[] titles = new String[]{"最近更新", "最近播放", "我的收藏"};

    @Override
    public void showBookList(List<BookBean> list, int requestPageNo, int total, int totalPage) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    public String getBroadcastId() {
        return broadcastId;
    }

    /**
     * Returns this so a caller can set the id in the same expression that creates the fragment.
     */
    public BroadcastJoinFragment2 setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
