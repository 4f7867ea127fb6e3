/*
 * Adds deletion of the selected rows to a selectable list. onDeleteClick leads through
 * queryCheckedIds to onCheckedIdsChanged, which shows a confirm dialog and then calls deleteItems.
 * deleteItems sends a request built from the ids, shows and hides a loading dialog around it, and
 * then runs deleteCheckedItems on the main thread. When editing is true, which means every row was
 * selected, the whole list is refreshed. Otherwise only the checked rows are removed locally. The
 * empty and network-error views are bound with EmptyViewModel.
 */
package app.list;

import android.content.Context;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.entity.params.IdParams;
import com.elrelor.android.http.HttpResponse;

import app.api2.MemberRepository;
import app.common.AccountDialogs;
import app.viewmodel2.EmptyViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.MaterLoaingInterface;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.common.ToastHelper;
import io.galvafen.utils.util.Collections;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

public abstract class DeletableListViewModel extends SelectableListViewModel<ViewInterface<RecyclerRefreshBinding>> {

    /**
     * May be null; after a select-all delete it is called with the value of loading, which
     * deleteCheckedItems has just set to false.
     */
    public Action1<Boolean> deleteCallback;

    public DeletableListViewModel(Action1<Boolean> callback) {
        super();
        deleteCallback = callback;
    }

    /**
     * Runs after queryCheckedIds. An empty selection only shows a hint toast; otherwise the delete
     * goes ahead only after the user confirms, using the same id list.
     */
    @Override
    public void onCheckedIdsChanged(final List<String> ids) {
        super.onCheckedIdsChanged(ids);
        if (Collections.isEmpty(ids)) {
            ToastHelper.showMessage(getContext(), getStrings(R.string.hint_choose_delete));
            return;
        }

        AccountDialogs.showDeleteConfirm(getContext(), new Action0() {
            @Override
            public void call() {
                deleteItems(ids);
            }
        });
    }

    @Override
    public void onLoadingStateChanged(boolean loading) {

    }

    /**
     * When editing is true every row was selected, so the list is reloaded; otherwise the checked
     * rows are removed locally without a reload.
     */
    public Action0 createRefreshAction() {
        return new Action0() {
            @Override
            public void call() {
                if (editing.get()) {
                    DeletableListViewModel.this.onRefresh();
                } else {
                    synchronizeRemoveViewModel();
                }
            }
        };
    }


    /**
     * The request is built from the ids, its result is delayed 200 ms, and the loading dialog
     * appears only when the context implements MaterLoaingInterface. doOnSubscribe sits below
     * subscribeOn, so it runs on the thread that subscribes rather than on io.
     */
    public void deleteItems(List<String> ids) {
        MemberRepository.addById(new IdParams(ids))
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).showMaterLoading(getContext(), R.string.loading);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<HttpResponse, Observable<List<AnimatedStateViewModel>>>() {
                    // The response is not inspected. Row removal comes after observeOn, so it runs
                    // on the main thread, where the adapter is changed.
                    @Override
                    public Observable<List<AnimatedStateViewModel>> call(HttpResponse s) {
                        return deleteCheckedItems(ids);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    // The dialog is hidden on both the error path and the completion path.
                    // Completion also covers the non-select-all case, where deleteCheckedItems
                    // emits nothing.
                    @Override
                    public void call(Throwable throwable) {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        Context context = getContext();
                        if (context instanceof MaterLoaingInterface) {
                            ((MaterLoaingInterface) context).hideMaterLoading();
                        }
                    }
                }).compose(RxVMLifecycle.bindViewModel(DeletableListViewModel.this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---deleteIdleData---"));
    }

    /**
     * String resource shown by the empty view that initEmpty binds.
     */
    public abstract int getEmptyResId();

    /**
     * delete all or delete by modelIds
     *
     * @param modelIds
     */
    public Observable<List<AnimatedStateViewModel>> deleteCheckedItems(final List<String> modelIds) {
        // In select-all mode a single null is emitted so that onRefresh runs. Otherwise
        // queryCheckedViewModels removes the checked rows in its own doOnNext before this filter.
        // Its non-null list is then dropped, so onRefresh and the callback run only in
        // select-all mode.
        return (editing.get() ? Observable.<List<AnimatedStateViewModel>>just(null) : queryCheckedViewModels(modelIds))
                .filter(new Func1<List<AnimatedStateViewModel>, Boolean>() {
                    @Override
                    public Boolean call(List<AnimatedStateViewModel> model) {
                        return model == null;
                    }
                })
                .doOnNext(new Action1<List<AnimatedStateViewModel>>() {
                    // Setting loading to false lets observeLoading close the bottom menu and
                    // restore refresh and load-more.
                    @Override
                    public void call(List<AnimatedStateViewModel> animatedStateViewModels) {
                        loading.set(false);
                        onRefresh();
                        if (deleteCallback != null) {
                            deleteCallback.call(loading.get());
                        }
                    }
                });
    }


    @Override
    public void onEditModeChanged(boolean isCheckAll) {
    }

    @Override
    public void initNetError(ViewGroup errorContainer) {
        super.initNetError(errorContainer);
        // Retry reloads the whole list.
        ViewModelHelper.bind(errorContainer, this, new EmptyViewModel(R.string.net_work_error_reload))
                .setRetryAction(new Action0() {
                    @Override
                    public void call() {
                        DeletableListViewModel.this.onRefresh();
                    }
                });
    }

    @Override
    public void initEmpty(ViewGroup emptyViewContainer) {
        super.initEmpty(emptyViewContainer);
        ViewModelHelper.bind(emptyViewContainer, this, new EmptyViewModel(getEmptyResId()));
    }


    /**
     * Starts the delete flow: queryCheckedIds collects the tags and hands them to
     * onCheckedIdsChanged above.
     */
    @Override
    public void onDeleteClick() {
        queryCheckedIds();
    }

    /**
     * Subscribing triggers queryCheckedViewModels, which removes the checked rows and updates
     * loadedCount; the emitted list itself is discarded.
     */
    public void synchronizeRemoveViewModel() {
        queryCheckedViewModels(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--synchronizeRemoveViewModel--"));
    }
}
