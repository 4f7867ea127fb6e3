/*
 * Shows a course screen with two CourseListViewModel pages, learning and finish, in a pager with a
 * tab strip. The title bar holds only a back button. Both pages are created lazily and cached, so
 * the pager and getSwipeRefreshLayout work with the same two instances. initFooter and
 * getSwipeRefreshLayout both read the pager adapter built in initContent.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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

import app.viewmodel4.CourseListViewModel;

import app.widget.ActionItemViewModel;
import app.widget.BaseTabViewModel;
import app.widget.SectionViewModel;
import app.widget.TabViewModel;

import ui.binding2.ScreenBinding;

/**
 * 我的课程
 */
public class MyCoursesViewModel extends BaseTabViewModel<ActivityInterface<ScreenBinding>> {

    /**
     * Built in initContent and null before that.
     */
    private ViewPagerViewModel pagerAdapter;
    /**
     * Cached learning page, created by getLearningTab on first use.
     */
    private CourseListViewModel learningTab;
    private CourseListViewModel finishTab;

    @Override
    public void initContent(ViewGroup container) {
        super.initContent(container);
        pagerAdapter = new ViewPagerViewModel(getTabModels());
        ViewModelHelper.bind(container, pagerAdapter);
    }

    /**
     * Returns the same instance on every call, so the page in the pager and the page asked for its
     * refresh layout are the same object.
     */
    private CourseListViewModel getLearningTab() {
        if (learningTab == null) {
            learningTab = new CourseListViewModel("learning");
        }
        return learningTab;
    }

    private CourseListViewModel getFinishTab() {
        if (finishTab == null) {
            finishTab = new CourseListViewModel("finish");
        }
        return finishTab;
    }

    /**
     * Header with a back action only and no title text, expanded on a white background.
     */
    private SectionViewModel createToolbar() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(container, this, createToolbar());
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
        // Uses pagerAdapter, which is set only in initContent, so initContent must run first.
        TabViewModel tabViewModel = new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_5))
                .setScrollable(true)
                .setTabTextColor(R.color.color_bg_F0DD71)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.white)
                .setViewPager(pagerAdapter.getViewPager())
                .addModel(new TopTabViewModel(getStrings(R.string.menu_learn_doing)))
                .addModel(new TopTabViewModel(getStrings(R.string.menu_complete)))
                .setPageListener(new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .build();
        ViewModelHelper.bind(container, this, tabViewModel);
        // Divider line beneath the tabs at 12% opacity.
        ViewModelHelper.bind(container, this, new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.px_4)).setLeftDrawableRes(R.color.black).setAlpha(0.12f));
    }

    /**
     * The order matches the tab titles in initFooter: index 0 is learning and index 1 is finish.
     */
    private List<BaseViewModel> getTabModels() {
        return Arrays.asList(
                getLearningTab(),
                getFinishTab()
        );
    }

    @Override
    public void onViewAttached(View view) {
        initPage();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Any index other than 0 maps to the finish tab. This needs initContent to have run.
        CourseListViewModel listViewModel = pagerAdapter.getViewPager().getCurrentItem() == 0 ? getLearningTab() : getFinishTab();
        // Example: with the pager on index 1, this returns the finish page's layout.
        return listViewModel.getSwipeRefreshLayout();
    }
}
