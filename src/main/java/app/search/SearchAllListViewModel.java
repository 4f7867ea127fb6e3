/*
 * Paged course list for one sort order, used as one page of the all-content screen. Loading starts
 * on attach and runs again on load-more and on refresh. Each request sends the sort and the
 * current toggle value from the header's RxBus event; an arriving event stores the new value and
 * forces a refresh. Each response becomes clickable course rows. On the last page a spacer row is
 * moved to the end, and an adapter left empty after loading gets a placeholder row.
 */
package app.search;

import android.view.View;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.view.activity.book.ClassBookActivity;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;

import app.book.viewmodel.CourseItemViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class SearchAllListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * This is not a page index. It holds the latest 1/0 toggle value from the RxBus event, starts
     * at 0, and is sent as the third request argument next to getCurrentPage().
     */
    private int page;
    /**
     * Holds the most recent response, so the list stage after toList can check isLastPage and pass
     * it to addPageData.
     */
    private PageDTO lastPage;
    private String sort;

    /**
     * Spacer row created in onViewAttached; it stays null until then.
     */
    private BaseViewModel footerViewModel;

    public SearchAllListViewModel(String sort) {
        this.sort = sort;
        // Listening starts at construction, not on attach.
        subscribeChanges();
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Runs after both completed and failed loads, so a failed first load also ends with the
        // empty placeholder.
        if (getAdapter().size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.text_all_empty));
        }
    }

    /**
     * 加载数据
     */
    private void loadCourses() {
        // Completion and error both end in onLoadFinished, so the empty check and the finished
        // state run either way. The final error handler only prints the throwable.
        MemberRepository.getCoursesPageByType(getCurrentPage(), sort, page, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> {
                    // Stored before the check, so later stages read this page even when it is
                    // filtered out.
                    lastPage = data;
                    // Only an empty first page shows the empty view and stops the chain. An empty
                    // later page continues and reaches addPageData with an empty list.
                    if (Collections.isEmpty(data.getData()) && data.isFirstPage()) {
                        showEmptyView();
                        return false;
                    }
                    return true;
                })
                .flatMap(data -> Observable.from(data.getData()))
                .filter(entity -> entity != null)
                .map(entity -> new CourseItemViewModel(entity).setClickAction((data, view) -> {
                    ClassBookActivity.startWithSource(getContext(), data.getId(), "搜索全部列表");
                }))
                .toList()
                .doOnNext(data -> {
                    // toList has gathered the whole page, so the adapter receives one batch per
                    // request.
                    List<BaseViewModel> finalList = new ArrayList<>(data);
                    // 最后一页时把底部留白移到列表末尾
                    if (lastPage.isLastPage() && data.size() > 0 && getAdapter() != null) {
                        // Removing first keeps a single copy of the spacer in the adapter if
                        // another last page arrives, for example after a refresh. An empty last
                        // page leaves the spacer where it is.
                        getAdapter().remove(footerViewModel);
                        finalList.add(footerViewModel);
                    }
                    addPageData(lastPage, finalList);
                })
                .doOnCompleted(this::onLoadFinished)
                .doOnError(throwable -> onLoadFinished())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    /**
     * 内容订阅
     */
    public void subscribeChanges() {
        // 收到新的值后作为请求参数重新加载
        RxBus.getDefault().receiveEvent(Integer.class, "event_content_all_subscribe_change")
                .subscribeOn(Schedulers.io())
                .compose(RxFilter.filterNotNull())
                .doOnNext(t -> page = t)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(o1 -> {
                    // page was already set from the event value on the io thread, so this refresh
                    // requests with the new value.
                    onRefresh();
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--rxChangeSubscription--"));
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadCourses();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCourses();
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is off. Reloads come only from the toggle event and load-more.
        setRefreshEnabled(false);
        getRecyclerViewModel().getRecyclerView().setBackgroundColor(getColors(R.color.white));
        // Must exist before loadCourses runs, because the last-page branch adds this row to the
        // list.
        footerViewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_40));
        loadCourses();
    }
}
