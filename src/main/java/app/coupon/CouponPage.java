/*
 * Builds the coupon screen: a status bar and title bar in the header, a three-page pager in the
 * content, and tabs plus a divider in the footer. The tabs drive that pager. initContent must run
 * before initFooter, because the tab builder reads the pager created there. The three pages are
 * coupon lists built with the codes 1, 2 and 3 and matched by position to the usable, used and
 * expired tab titles.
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

import app.widget.ActionItemViewModel;
import app.widget.BaseTabViewModel;
import app.widget.SectionViewModel;
import app.widget.TabViewModel;

import ui.binding2.ScreenBinding;

/**
 * Description：CouponPage  优惠券
 */
public class CouponPage extends BaseTabViewModel<ActivityInterface<ScreenBinding>>{

    /**
     * tabs switch
     */
    public ViewPagerViewModel pagerAdapter;


    @Override
    public void initContent(ViewGroup container) {
        super.initContent(container);
        // The assignment inside the call keeps the pager so initFooter can link the tabs to it.
        ViewModelHelper.bind(container, this, pagerAdapter = new ViewPagerViewModel(createViewModels()));
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(container, this, buildTitleBar());
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
        // The tab order must match the page order from createViewModels, because the tab strip
        // follows the pager by position. The page listener only calls through to the adapter.
        ViewModelHelper.bind(container,this,
                new TabViewModel.Builder(getContext())
                        .setSmoothScroll(false)
                        .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_1))
                        .setScrollable(true)
                        .setTabTextColor(R.color.color_bg_28354A)
                        .setTabClickable(true)
                        .setIndicatorVisible(true)
                        .setSelectedColor(R.color.color_bg_FFFFFF)
                        .setViewPager(pagerAdapter.getViewPager())
                        .addModel(new TopTabViewModel(getStrings(R.string.coupon_can_use)))
                        .addModel(new TopTabViewModel(getStrings(R.string.coupon_used)))
                        .addModel(new TopTabViewModel(getStrings(R.string.coupon_expire)))
                        .setPageListener(new OnPageChangeAdapter() {

                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                            }
                        }).build());
        // A one-pixel divider drawn at 12 percent opacity, bound after the tabs.
        ViewModelHelper.bind(container, this,
                new SpaceLineViewModel()
                        .setLineHeight(getDimensionPixelOffsets(R.dimen.px_1))
                        .setLeftDrawableRes(R.color.color_bg_333333)
                        .setAlpha(0.12f)
        );
    }

    /**
     * Puts a back arrow in the header slot and fixed title text in the body, on a white background
     * and not collapsed. The back action reads the activity from getView(), so a view must be
     * present when the header is built.
     */
    public final SectionViewModel buildTitleBar(){
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel
                        .BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel
                        .TruncatedTextViewModel("我的优惠券").setColorRes(R.color.color_txt_28354A).setUseParent(true))
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false)
                .build();

    }

    @Override
    public void onViewAttached(View view) {
        // Loads the page content, then records a page-shown event that carries the page title.
        initPage();
        EventTracker2.getInstance().showMessage("我的优惠券");
    }

    public final List<BaseViewModel> createViewModels() {
        // Each call creates new list view models, so a second call yields pages that are not
        // connected to the bound pager. Arrays.asList returns a fixed-size list.
        return Arrays.asList(new CouponListViewModel2(1),
                new CouponListViewModel2(2),
                new CouponListViewModel2(3));
    }

    @Override
    public int getBackgroundColorRes() {
        // Background colour resource for the page, returned to the base class.
        return R.color.color_bg_FBFBFB;
    }
}
