/*
 * Provides the concrete page list. A refresh fetches a header list through getAvailableList and
 * the first page through loadEntities. It joins a header group and the item rows into one list,
 * adds spacers and the last-page row, and hands the result to addPageData. onLoadMore appends the
 * next page the same way, without the header. selectedIndex is shared with the header view model
 * and reset to 0 whenever a header is built.
 */
package app.idle2;

import android.view.View;

import androidx.databinding.ObservableInt;

import app.idle.IdleHeaderViewModel;
import app.viewmodel2.SpaceLineViewModel;

import com.elrelor.android.entity.AvailableEntity;

import app.rx.LifecycleActions;
import app.api2.AvailableApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AvailableListViewModel extends AbstractAvailableViewModel {
    /**
     * The selected position inside the header; this same instance is passed to each
     * IdleHeaderViewModel.
     */
    public ObservableInt selectedIndex = new ObservableInt(0);

    public AvailableListViewModel(String typeId) {
        super(typeId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadMoreAvailable();
    }

    /**
     * Nothing loads on attach. Loads start from onRefresh, driven by the refresh flag or the empty
     * view's retry, and from onLoadMore.
     */
    @Override
    public void onViewAttached(View rootView) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshAllAvailable();
    }

    public final void loadMoreAvailable() {
        // If loadEntities emits nothing (null or empty page), doOnNext never runs and
        // addPageData is not called.
        loadEntities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        // On the first page, a 25dp spacer is appended after the rows, and
                        // addLoadMoreItem may then replace it. Example for a first page that is
                        // also the last: [..., item, 40dp, 25dp] becomes [..., item, 40dp,
                        // selector].
                        if (currentPage.isFirstPage()) {
                            viewModels.add(new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_25)));
                        }
                        addLoadMoreItem(viewModels);
                        // currentPage is the page just recorded by loadEntities in this same
                        // chain.
                        addPageData(currentPage, viewModels);
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getAllAvailable--"));
    }

    public final void refreshAllAvailable() {
        // Errors from the header request go to getErrorAction. Only one combined list reaches
        // doOnNext.
        AvailableApi.getAvailableList(getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<AvailableEntity>, Observable<BaseViewModel>>() {
                    @Override
                    public Observable<BaseViewModel> call(List<AvailableEntity> availableEntities) {
                        // concat subscribes to loadEntities only after the header group completes,
                        // so the header rows always come first.
                        return Observable.concat(
                                buildDateGroups(availableEntities),
                                loadEntities().flatMap(new Func1<List<BaseViewModel>, Observable<BaseViewModel>>() {
                                    @Override
                                    public Observable<BaseViewModel> call(List<BaseViewModel> viewModels) {
                                        return Observable.from(viewModels);
                                    }
                                })
                        );
                    }
                })
                .toList()
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        // Here the 25dp spacer is inserted at the top, above the header, not at
                        // the end as in loadMoreAvailable. Example: [header, 20dp, rows...]
                        // becomes [25dp, header, 20dp, rows...].
                        if (currentPage.isFirstPage()) {
                            viewModels.add(0, new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_25)));
                        }
                        // Because the spacer went to the top, the trailing-spacer check in
                        // addLoadMoreItem sees the last item's 40dp spacer.
                        addLoadMoreItem(viewModels);
                        addPageData(currentPage, viewModels);
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--onRefreshAllAvailable--"));
    }

    public final Observable<BaseViewModel> buildDateGroups(List<AvailableEntity> entities) {
        // An empty header list produces no header and no spacer, leaving only the page rows.
        if (Collections.isEmpty(entities)) {
            return Observable.empty();
        }
        // Produces exactly two rows: one IdleHeaderViewModel for the whole list, then a 20dp
        // spacer.
        return Observable.just(entities)

                .map(new Func1<List<AvailableEntity>, BaseViewModel>() {
                    @Override
                    public BaseViewModel call(List<AvailableEntity> availableEntities) {
                        // Reset so that a rebuilt header starts at position 0.
                        selectedIndex.set(0);
                        return new IdleHeaderViewModel(availableEntities, selectedIndex);
                    }
                })
                .collect(new Func0<List<BaseViewModel>>() {
                    @Override
                    public List<BaseViewModel> call() {
                        return new ArrayList<>();
                    }
                }, new Action2<List<BaseViewModel>, BaseViewModel>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels, BaseViewModel viewModel) {
                        viewModels.add(viewModel);
                        viewModels.add(new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_20)));
                    }
                })
                .flatMap(new Func1<List<BaseViewModel>, Observable<BaseViewModel>>() {
                    @Override
                    public Observable<BaseViewModel> call(List<BaseViewModel> viewModels) {
                        return Observable.from(viewModels);
                    }
                });
    }
}
