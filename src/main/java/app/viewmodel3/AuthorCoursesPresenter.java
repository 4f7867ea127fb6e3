/*
 * Loads an author's courses and shows them as a paged list that can be refreshed. Attaching the
 * view, refreshing or loading more all run loadCourses. It fetches the page off the main thread
 * and records the author and page in fields as they pass through the filters. It then turns each
 * course into a clickable item and hands the list to addPageData, with the author header first on
 * the first page. The author and page fields are shared between the stream and addAuthorHeader, so
 * the header check reads whatever the latest response stored.
 */
package app.viewmodel3;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.AuthorDTO;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CoursesEntity;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.SquareSelectorViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.book.viewmodel.AuthorHeaderViewModel;
import app.book.viewmodel.CourseItemViewModel;

public class AuthorCoursesPresenter extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Set by the constructor and sent with every page request.
     */
    public String authorId;
    /**
     * Replaced by each response. addAuthorHeader and addPageData read it after the filters have
     * run.
     */
    public PageDTO page;
    public AuthorDTO author;

    public AuthorCoursesPresenter(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public void onViewAttached(View view) {
        // Refresh and load-more both funnel into loadCourses; the page requested always comes from
        // getCurrentPage().
        loadCourses();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCourses();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadCourses();
    }

    public void loadCourses() {
        ContentApi.getAuthorPage(authorId, getCurrentPage(), getErrorAction())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(dto -> {
                    // The filter also records the whole response before the stream narrows to its
                    // page. A response with no page is dropped here and touches nothing else.
                    this.author = dto;
                    return dto.getPageDTO() != null;
                })
                .map(AuthorDTO::getPageDTO)
                .filter(dto -> {
                    this.page = dto;
                    boolean result = dto != null && Collections.isNotEmpty(dto.getData());
                    // Only the first page switches to the empty view. An empty later page stops
                    // the stream, so the list already shown stays as it is.
                    if (getCurrentPage() == 1 && !result) {
                        showEmptyView();
                    }
                    return result;
                })
                .map(PageDTO::getData)
                .compose(RxCollections.filterNotEmpty())
                .compose(RxCollections.emitItems())
                .map(this::createCourseModel)
                .toList()
                .doOnNext(courses -> {
                    List<BaseViewModel> models = new ArrayList<>();
                    // The header is inserted at index 0, so it stays above the course items added
                    // next.
                    addAuthorHeader(models);
                    models.addAll(courses);
                    addPageData(page, models);
                })
                .doOnCompleted(() -> {
                    // Runs only on normal completion. It clears both the loading view and the
                    // pull-to-refresh spinner.
                    hideLoadingView();
                    getSwipeRefreshLayout().setRefreshing(false);
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getAuthorCourses--"));
    }

    // The author header is only shown above the first page
    public void addAuthorHeader(List<BaseViewModel> models) {
        if (author != null && author.getAuthor() != null) {
            if (page != null && page.isFirstPage()) {
                models.add(0, new AuthorHeaderViewModel(author.getAuthor()));
            }
        }
    }

    public final SectionViewModel createStateConfig() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    public CourseItemViewModel createCourseModel(CoursesEntity item){
        return CourseItemViewModel.fromCourse(item).setClickAction((param1, param2) -> {
            // Opens the book screen for the clicked course's id, with a fixed label as the source.
            ClassBookActivity.startWithSource(getContext(), param1.getId(), "作者相关书籍列表");
        });
    }

    public BaseViewModel createDividerModel(){
        // Builds a spacer with a 24dp end margin and a 40dp top margin.
        return new SquareSelectorViewModel().setMarginEnd(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_24)).setMarginTop(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
    }

    @Override
    public void onBindView(ViewGroup view) {
        super.onBindView(view);
        // Hides the header divider, then binds a status bar model and the back-button section into
        // the root view.
        setHeaderDividerVisible(false);
        ViewModelHelper.bind(view, this, new StatusBarViewModel2());
        ViewModelHelper.bind(view, this, createStateConfig());
    }


}
