/*
 * Hosts a two-page gift screen: a pager of GiftGiveViewModel pages, a title bar, and a tab strip
 * linked to that pager. initContent creates the pager adapter and initFooter attaches the tabs to
 * its ViewPager. onViewAttached runs initPage and then selects the starting tab. initFooter and
 * onViewAttached both read pagerAdapter, so initContent has to run before either of them.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.Arrays;
import java.util.List;

import app.viewmodel2.TopTabViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.ViewPagerViewModel;

import app.common.EventTracker2;

import app.widget.BaseTabViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;
import app.widget.TabViewModel;

import ui.binding2.ScreenBinding;

public class GiftTabViewModel extends BaseTabViewModel<ActivityInterface<ScreenBinding>> {
    /**
     * Pager index selected on attach. 0 is the first page and 1 the second.
     */
    private int initialTab=0;
    /**
     * Set in initContent and null until then.
     */
    private ViewPagerViewModel pagerAdapter;
    public GiftTabViewModel(int initialTab) {
        this.initialTab = initialTab;
    }

    @Override
    public void initContent(ViewGroup container) {
        super.initContent(container);
        // Both pages are GiftGiveViewModel, with giftType 1 and 2. Their order must match the tab
        // titles added in initFooter.
        List<BaseViewModel> tabModels = Arrays.asList(
                new GiftGiveViewModel(1),
                new GiftGiveViewModel(2)
        );
        // Kept in a field so initFooter and onViewAttached can reach its ViewPager.
        pagerAdapter = new ViewPagerViewModel(tabModels);
        ViewModelHelper.bind(container, this, pagerAdapter);
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        // Black back arrow and dark title text on a transparent icon background, expanded.
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()).setIconRes(R.drawable.ic_left_arrow_black).setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.title_gift)).setColorRes(R.color.color_txt_333333).setUseParent(true))
                .setIconRes(R.color.transparent)
                .setCollapsed(false)
                .build();
        ViewModelHelper.bind(container, this, sectionViewModel);
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
        // Uses pagerAdapter, which is set only in initContent, so initContent must run before
        // initFooter.
        TabViewModel tabViewModel = new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setTabPadding(getDimensionPixelOffsets(R.dimen.qb_px_2))
                .setScrollable(true)
                .setTabTextColor(R.color.color_bg_28354A)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.color_bg_FFFFFF)
                .setViewPager(pagerAdapter.getViewPager())
                .addModel(new TopTabViewModel(getStrings(R.string.tab_gift_give)))
                .addModel(new TopTabViewModel(getStrings(R.string.tab_gift_receive)))
                .setPageListener(new OnPageChangeAdapter() {
                    // Only forwards to the adapter, so selecting a page does no extra work here.
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .build();
        ViewModelHelper.bind(container, this, tabViewModel);
        // Divider line below the tabs, px_4 high at 12% opacity.
        ViewModelHelper.bind(container, this, new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.px_4)).setLeftDrawableRes(R.color.color_bg_333333).setAlpha(.12f));
    }



    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onViewAttached(View view) {
        initPage();
        // A tracking call with a fixed label runs on every attach, before the tab is selected.
        EventTracker2.getInstance().showMessage("我的礼品");
        // Relies on pagerAdapter from initContent. The tab is selected after initPage has run.
        pagerAdapter.getViewPager().setCurrentItem(initialTab);
    }
}
