/*
 * Paged search results for one keyword and one type, shown under a back-button header. Each load
 * sends the keyword, the current page and the type. Null responses and pages that fail the empty
 * check are dropped. Each entity becomes a course row when the type is "course" and an idle-book
 * row otherwise, and a non-empty list is added through addPageData. Loading starts on attach and
 * runs again on load-more and on refresh, with completion and errors handled by the shared
 * LifecycleActions.
 */
package app.search;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.SearchResultsEntity;

import app.login.LoginTitleViewModel;

import app.rx.AvailableFilters;
import app.rx.CollectorFactory;
import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;

import app.viewmodel2.IdleBookViewModel;
import app.viewmodel2.SearchResultViewModel;
import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.StatusBarViewModel2;

import app.api2.SearchRequests;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 搜索结果
 */
public class SearchResultsViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Set inside flatMap, so addPageData, which runs after toList, can read this page's paging
     * data.
     */
    private PageDTO lastPage;
    /**
     * Compared with "course" to choose both the row type and the title text.
     */
    private String type;
    private String keyword;

    public SearchResultsViewModel(String type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }

    /**
     * 列表标题
     */
    private BaseViewModel createTitle() {

        // The title follows the same course/idle split as createItem.
        String title = getStrings(Strings.isEquals("course", type) ? R.string.menu_class_book : R.string.menu_idle);
        return new LoginTitleViewModel(title).setPaddingBottom(io.galvafen.utils.R.dimen.dp_0);

    }

    /**
     * 加载搜索结果
     */
    private void loadResults() {
        // A response rejected by either page filter ends the chain before lastPage is updated.
        // Null entities, and null results from createItem, are dropped. An empty collected list
        // stops at notEmptyList, so addPageData is never called with zero rows.
        SearchRequests.searchResults(keyword, getCurrentPage(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(AvailableFilters.notNull())
                .filter(AvailableFilters.notEmptyPage(this))
                .flatMap(data -> {
                    // Saved before the items are emitted, because later stages no longer see the
                    // page object.
                    lastPage = data;
                    return Observable.from(data.getData());
                })
                .filter(AvailableFilters.notNull())
                .map(this::createItem)
                .filter(AvailableFilters.notNull())
                .toList()
                .filter(CollectorFactory.notEmptyList())
                .doOnNext(data -> {
                    lastPage.isFirstPage();
                })
                .doOnNext(list -> addPageData(lastPage, list))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getMoreCourse--"));
    }

    private BaseViewModel createSpacingDecoration() {
        return new SquareSelectorViewModel()
                .setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24))
                .setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
    }

    /**
     * Only the type "course" uses SearchResultViewModel.fromEntity. Every other type uses
     * IdleBookViewModel.create.
     */
    private BaseViewModel createItem(SearchResultsEntity data) {
        if (Strings.isEquals("course", type)) {
            return SearchResultViewModel.fromEntity(data);
        }
        return IdleBookViewModel.create(data);
    }

    @Override
    public void initHeader(ViewGroup parent) {
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .build();
        // The status bar is bound first, then the section with the back button.
        ViewModelHelper.bind(parent, this, new StatusBarViewModel2());
        ViewModelHelper.bind(parent, this, sectionViewModel);
    }

    /**
     * @see BaseListViewModel#onLoadMore()
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadResults();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadResults();
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is off, and the first page is requested as soon as the view attaches.
        setRefreshEnabled(false);
        loadResults();

    }
}
