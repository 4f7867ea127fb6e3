/*
 * Calls onRefreshRequested on the main thread whenever refreshCounter gets a new value after
 * attach, skipping the value it holds at subscription; the subscription ends with the view model's
 * lifecycle. Refresh is turned off and night-mode changes are ignored.
 */
package app.list;

import app.databinding.IncludePlayerRecyclerBinding;
import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.view.ViewInterface;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * Refresh view by refresh count change.
 */
public abstract class RefreshCountViewModel extends PlayerRecyclerViewModel<ViewInterface<IncludePlayerRecyclerBinding>> {
    /**
     * Only changes matter; the number itself is never read.
     */
    public RxProperty<Integer> refreshCounter = new RxProperty<>(0);

    public final void subscribeRefreshCount() {
        this.refreshCounter
                .asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onRefreshRequested();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        subscribeRefreshCount();
    }

    @Override
    public void applyNightMode(boolean nightMode) {
    }

    public abstract void onRefreshRequested();

    /**
     * Chainable; the return is cast to whatever type the caller expects.
     */
    public <M> M setRefreshCount(int value) {
        refreshCounter.set(value);
        return (M) this;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
    
}
