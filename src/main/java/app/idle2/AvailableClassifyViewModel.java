/*
 * Builds a tabbed screen of type pages. loadClassifyTypes fetches the type list off the main
 * thread. bindPager then builds a leading page plus one page per valid type, and bindTabs builds a
 * matching row with an extra first tab plus one tab per valid type. Both apply the same validity
 * test, so tab index i and page index i refer to the same type. Selecting a page sets that page's
 * refresh flag. The empty and error views retry by showing the loading view and fetching the types
 * again.
 */
package app.idle2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.AvailableTypeEntity;

import app.api2.AvailableApi;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.TopTabViewModel;
import app.viewmodel2.ViewPagerViewModel;
import app.widget.BaseTabViewModel;
import app.widget.TabViewModel;
import ui.binding2.ScreenBinding;

import io.galvafen.library.core.event.extend.OnPageChangeAdapter;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AvailableClassifyViewModel extends BaseTabViewModel<ViewInterface<ScreenBinding>> {

    /**
     * Pages in pager order: index 0 is the leading page and the rest follow the valid types. The
     * list is rebuilt by each bindPager call.
     */
    public List<AbstractAvailableViewModel> pages = new ArrayList<>();
    /**
     * Created in bindPager. bindTabs reads its ViewPager, so bindPager has to run first.
     */
    public ViewPagerViewModel pagerViewModel;
    /**
     * Created lazily by getRecycledViewPool.
     */
    public RecyclerView.RecycledViewPool recycledPool;

    @Override
    public void bindEmptyView(ViewGroup emptyView) {
        super.bindEmptyView(emptyView);
        ViewModelHelper.bind(emptyView, this,
                new EmptyViewModel(R.string.empty_data_and_refresh)
                        .setRetryAction(new Action0() {
                            @Override
                            public void call() {
                                // Shows the loading view again, then repeats the type request.
                                getLoadingView().setVisibility(View.VISIBLE);
                                loadClassifyTypes();
                            }
                        })
        );
    }

    @Override
    public void bindLoadingView(ViewGroup loadingView) {
        super.bindLoadingView(loadingView);
        ViewModelHelper.bind(loadingView, this,
                new StatusBarViewModel2());
    }

    @Override
    public void bindErrorView(ViewGroup errorView) {
        super.bindErrorView(errorView);
        ViewModelHelper.bind(errorView, this,
                new EmptyViewModel(R.string.net_work_error_reload)
                        .setRetryAction(new Action0() {
                            @Override
                            public void call() {
                                // Same retry as the empty view.
                                getLoadingView().setVisibility(View.VISIBLE);
                                loadClassifyTypes();
                            }
                        })
        );
    }

    @Override
    public void onViewAttached(View rootView) {
        // The type request is made each time the root view is attached.
        loadClassifyTypes();
    }

    public final void loadClassifyTypes() {
        // A list that fails Collections.isNotEmpty builds no pages or tabs, yet completion still
        // calls onLoadFinished.
        AvailableApi.getAvailableTypes(getTabRequestTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<List<AvailableTypeEntity>, Boolean>() {
                    @Override
                    public Boolean call(List<AvailableTypeEntity> entities) {
                        return Collections.isNotEmpty(entities);
                    }
                })
                .doOnNext(new Action1<List<AvailableTypeEntity>>() {
                    @Override
                    public void call(List<AvailableTypeEntity> models) {
                        // The order matters: bindTabs hands the tab row the ViewPager that
                        // bindPager creates.
                        bindPager(models);
                        bindTabs(models);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Called on both error and completion, so the loading state ends either
                        // way. The error itself is printed by the subscriber.
                        onLoadFinished();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onLoadFinished();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---getIdleClassify---"));
    }

    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        // Created on the first request; later calls return the same pool.
        if (recycledPool == null) recycledPool = new RecyclerView.RecycledViewPool();
        return recycledPool;
    }

    public void bindTabs(List<AvailableTypeEntity> typeEntities) {
        // The first tab, labelled from R.string.menu_all, corresponds to the leading page added in
        // bindPager.
        TabViewModel.Builder tabBuilder = new TabViewModel.Builder(getContext())
                .setSmoothScroll(false)
                .setTabPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_5))
                .setScrollable(true)
                .setTabTextColor(R.color.color_bg_F0DD71)
                .setTabClickable(true)
                .setIndicatorVisible(true)
                .setSelectedColor(R.color.white)
                .addModel(new TopTabViewModel(getStrings(R.string.menu_all)))
                .setViewPager(pagerViewModel.getViewPager())
                .setPageListener(new OnPageChangeAdapter() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Each selected page is asked to refresh through markPageSelected.
                        markPageSelected(position);
                    }
                });

        for (AvailableTypeEntity entity : typeEntities) {
            // Same test as bindPager; if the two tests differed, tabs and pages would fall out of
            // step.
            if (entity != null
                    && Strings.isNotEmpty(entity.getId())
                    && Strings.isNotEmpty(entity.getType())
            ) {
                tabBuilder.addModel(new TopTabViewModel(entity.getType()));
            }
        }

        // Old tabs are removed so that a reload replaces the row instead of adding a second one.
        getTabContainer().removeAllViews();
        ViewModelHelper.bind(getTabContainer(), this, tabBuilder.build());
    }

    public void bindPager(List<AvailableTypeEntity> typeEntities) {
        // Replaces all pages on each call, so a reload starts with new view models.
        pages.clear();
        // Index 0 uses EMPTY_KEY as its type id and has its refresh flag set before it is shown.
        pages.add(new AvailableListViewModel(AbstractAvailableViewModel.EMPTY_KEY).setRefreshing(true));
        for (AvailableTypeEntity entity : typeEntities) {
            if (entity != null
                    && Strings.isNotEmpty(entity.getId())
                    && Strings.isNotEmpty(entity.getType())
            ) {
                pages.add(new TextViewModelBuilder(entity.getId()));
            }
        }

        pagerViewModel = new ViewPagerViewModel(pages);
        ViewModelHelper.bind(getContentContainer(), this, pagerViewModel);
        // The offscreen limit equals the page count, so each page stays alive once created and
        // keeps its loaded rows while other tabs are shown.
        pagerViewModel.getViewPager().setOffscreenPageLimit(pages.size());
    }

    public final void markPageSelected(int position) {
        // Ignores positions past the end, such as a selection that arrives while pages is empty.
        if (Collections.isEmpty(pages) || position >= pages.size()) {
            return;
        }
        pages.get(position).setRefreshing(true);
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.white;
    }
}
