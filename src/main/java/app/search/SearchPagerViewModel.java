/*
 * Builds the all-content screen in three parts. The header holds a status bar and a title section
 * whose right-hand item is the subscribe toggle. The content is a pager with two
 * SearchAllListViewModel pages, sorted "new" and "hot", and the footer is a tab strip linked to
 * that pager. Each page starts its own loading when attached. Both pages receive the toggle's
 * RxBus event and refresh with the new value.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.Arrays;
import java.util.List;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.TopTabViewModel;
import app.viewmodel2.ViewPagerViewModel;

import app.widget.ActionItemViewModel;
import app.widget.BaseTabViewModel;
import app.widget.SectionViewModel;
import app.widget.TabViewModel;

import ui.binding2.ScreenBinding;

public class SearchPagerViewModel extends BaseTabViewModel<ActivityInterface<ScreenBinding>> {
    private ViewPagerViewModel pagerAdapter;

    @Override
    public void initContent(ViewGroup container) {
        super.initContent(container);
        // The two sort strings go straight into the course request. Their order must match the tab
        // titles in initFooter.
        List<BaseViewModel> viewModels = Arrays.asList(
                new SearchAllListViewModel("new"),
                new SearchAllListViewModel("hot")
        );
        // initFooter reads this field, so it depends on initContent having run first; otherwise
        // the strip would receive a null pager.
        this.pagerAdapter = new ViewPagerViewModel(viewModels);
        ViewModelHelper.bind(container, pagerAdapter);
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);

        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        // The footer item is the toggle whose clicks both list pages listen for.
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.title_all))
                        .setColor(getResources().getColor(R.color.color_txt_333333)))
                .addFooterItem(new ContentAllHeaderViewModel())
                .setIconRes(R.color.white)
                .setCollapsed(false).build();
        ViewModelHelper.bind(container, this, sectionViewModel);
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
        TabViewModel tabViewModel = new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_5))
                .setScrollable(true)
                .setTabTextColor(R.color.color_bg_F0DD71)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.white)
                .setViewPager(pagerAdapter.getViewPager())
                .addModel(new TopTabViewModel(getStrings(R.string.all_tab_new)))
                .addModel(new TopTabViewModel(getStrings(R.string.all_tab_hot)))
                .setPageListener(new OnPageChangeAdapter() {
                    // Only delegates to the adapter. Selection needs no extra work, because each
                    // page loads itself.
                    @Override
                    public void onPageSelected(int i1) {
                        super.onPageSelected(i1);
                    }
                }).build();
        ViewModelHelper.bind(container, this, tabViewModel);
        // A 4px black line at 12% alpha below the tabs.
        ViewModelHelper.bind(container, this, new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(R.dimen.px_4))
                .setLeftDrawableRes(R.color.black).setAlpha(0.12f));
    }

    @Override
    public void onViewAttached(View view) {
        initPage();
    }
}
