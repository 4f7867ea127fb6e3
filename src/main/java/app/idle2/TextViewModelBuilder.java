package app.idle2;

import android.view.View;

import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * The page of one available type: a refresh loads its first page and load more the pages after it.
 */
public class TextViewModelBuilder extends AbstractAvailableViewModel {

    public TextViewModelBuilder(String typeId) {
        super(typeId);
    }

    @Override
    public void onViewAttached(View rootView) {

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadTypePage();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadTypePage();
    }

    public final void loadTypePage() {
        loadEntities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> viewModels) {
                        addLoadMoreItem(viewModels);
                        addPageData(currentPage, viewModels);
                    }
                })
                .doOnCompleted(LifecycleActions.completeAction(this))
                .doOnError(LifecycleActions.errorAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--getTypeAvailable--"));
    }
}
