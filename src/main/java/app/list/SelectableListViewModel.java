/*
 * Base view model for lists whose rows are AnimatedStateViewModel items that can be checked and
 * deleted. The loading property drives the selection UI. When it turns true, onLoadingChanged
 * disables refresh and load-more and binds a bottom menu whose select-all checkbox is tied to
 * editing and whose delete button calls onDeleteClick; when it turns false, the earlier state is
 * restored. updateSelectAllState recomputes editing from the rows, so editing means every enabled
 * row is checked. queryCheckedIds and queryCheckedViewModels walk the adapter data to collect
 * checked tags or remove checked rows, and loadedCount is kept in step with removals.
 */
package app.list;

import androidx.databinding.ObservableBoolean;

import com.elrelor.android.R;

import app.event.ItemState;
import app.viewmodel2.BottomChooseViewModel;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.galvafen.utils.util.Collections;
import io.galvafen.utils.util.Strings;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import ui.binding2.RecyclerRefreshBinding;

/**
 *
 * 所有使用选择删除的列表需要继承此类
 */
public abstract class SelectableListViewModel<T extends ViewInterface<RecyclerRefreshBinding>>
        extends RecyclerViewModel2<T> {

    /**
     * Toggled through setLoading; observeLoading handles each change after the first emission,
     * opening or closing the bottom selection menu.
     */
    public RxProperty<Boolean> loading = new RxProperty<>(false);
    //状态
    public RxProperty<ItemState> pageState = new RxProperty<>(new ItemState(0));
    /**
     * True when every enabled row is checked, as computed by updateSelectAllState; it is bound to
     * the bottom menu's checkbox and read by subclasses as select-all mode.
     */
    public ObservableBoolean editing = new ObservableBoolean(false);
    //是否有选中状态
    public ObservableBoolean hasSelectable = new ObservableBoolean(true);
    //开始加载
    public RxProperty<Boolean> startLoading = new RxProperty<>(false);


    /**
     * Load-more setting saved when the selection menu opens, so that it can be restored when the
     * menu closes.
     */
    public boolean loadMoreEnabled;


    /**
     * Last startLoading value acted on; it starts equal to the property's initial false, so that
     * value triggers nothing.
     */
    public boolean lastStartLoading = false;
    /**
     * Number of loaded rows. It is lowered when checked rows are removed, reset by onRefresh, and
     * clamped at zero by setLoadedCount.
     */
    public int loadedCount = 0;

    /**
     * The three subscriptions are made here so they exist for the view model's whole lifetime;
     * each is bound to it through RxVMLifecycle.
     */
    public SelectableListViewModel() {
        subscribeStartLoading();
        observeLoading();
        observePageState();
    }

    /**
     * Refreshes only when startLoading changes. Example: with lastStartLoading false,
     * setStartLoading(true) passes the filter, records true and calls onRefresh. A second
     * setStartLoading(true) is dropped, and setStartLoading(false) refreshes again.
     */
    public void subscribeStartLoading() {
        //监听开始加载
        startLoading.asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean isStartLoading) {
                        return isStartLoading != lastStartLoading;
                    }
                })
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isStartLoading) {
                        lastStartLoading = isStartLoading;
                        SelectableListViewModel.this.onRefresh();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---subStartLoading---"));
    }

    /**
     * Skips the first emission. For each later value it runs, in order on the main thread,
     * onLoadingChanged for the footer and controls, the subclass hook onLoadingStateChanged, and
     * notifyLoadingChanged.
     */
    public final void observeLoading() {
        loading.asObservable()
                .subscribeOn(Schedulers.io())
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean loading) {
                        onLoadingChanged(loading);
                        onLoadingStateChanged(loading);
                        notifyLoadingChanged(SelectableListViewModel.this, loading);
                    }
                }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(),
                RxActions.printThrowable());
    }

    /**
     * Only a state whose getType() is 1 and that is unchecked clears editing; any other state
     * passes through with no effect.
     */
    public final void observePageState() {
        pageState.asObservable()
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<ItemState>() {
                    @Override
                    public void call(ItemState itemState) {
                        if (itemState.getType() == 1 && !itemState.isChecked()) {
                            SelectableListViewModel.this.setEditing(false);
                        }
                    }
                }).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(),
                RxActions.printThrowable());
    }

    /**
     * The load-more flag is read before it is turned off, so closing the menu restores the value
     * active when it opened rather than false. Opening also rebuilds the footer binding and
     * recomputes hasSelectable; closing empties the footer container.
     */
    public void onLoadingChanged(boolean loading) {
        if (loading) {
            loadMoreEnabled = getAdapter().isEnableLoadMore();
            getSwipeRefreshLayout().setEnabled(false);
            getAdapter().setEnableLoadMore(false);
            ViewModelHelper.bind(getFooterContainer(), this, createLoadingBinder());
            updateDeleteVisibility();
        } else {
            getAdapter().setEnableLoadMore(loadMoreEnabled);
            getSwipeRefreshLayout().setEnabled(true);
            getFooterContainer().removeAllViews();
        }
    }

    /**
     * 更新状态
     */
    public void updateDeleteVisibility() {
        // Sets hasSelectable to whether the adapter holds at least one enabled
        // AnimatedStateViewModel. The filter keeps enabled rows and takeUntil stops after the
        // first one, so the list has at most one entry. toList emits even when empty, so an empty
        // adapter gives false.
        List<BaseViewModel> viewModels = this.getAdapter().getData();
        final boolean[] hasAnyChecked = {false};
        Observable.from(viewModels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel viewModel) {
                        return viewModel instanceof AnimatedStateViewModel &&
                                ((AnimatedStateViewModel) viewModel).getEnabled().get();
                    }
                })
                .map(new Func1<BaseViewModel, AnimatedStateViewModel>() {
                    @Override
                    public AnimatedStateViewModel call(BaseViewModel viewModel) {
                        return ((AnimatedStateViewModel) viewModel);
                    }
                })
                .takeUntil(new Func1<AnimatedStateViewModel, Boolean>() {
                    @Override
                    public Boolean call(AnimatedStateViewModel animatedStateViewModel) {
                        return animatedStateViewModel.getEnabled().get();
                    }
                })
                .toList()
                .doOnNext(new Action1<List<AnimatedStateViewModel>>() {
                    @Override
                    public void call(List<AnimatedStateViewModel> viewModels) {
                        hasAnyChecked[0] = Collections.isNotEmpty(viewModels);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        hasSelectable.set(hasAnyChecked[0]);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable(""));
    }

    /**
     * bottom menu
     */
    public BottomChooseViewModel createLoadingBinder() {
        // The select-all checkbox posts an ItemState(0) carrying the checked value, which
        // observePageState acts on only if its getType() is 1, and then calls onEditModeChanged.
        // The observable fields hasSelectable and editing are passed themselves, so the menu
        // tracks them live.
        return new BottomChooseViewModel()
                .setTextValue(getDeleteText())
                .setSelectCallback(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean checked) {
                        pageState.set(new ItemState(0).setChecked(checked));
                        onEditModeChanged(checked);
                    }
                })
                .setConfirmCallback(new Action0() {
                    @Override
                    public void call() {
                        onDeleteClick();
                    }
                })
                .setEditable(hasSelectable)
                .setChecked(editing);
    }

    /**
     * Label for the bottom menu's delete button; subclasses can override it.
     */
    public String getDeleteText() {
        return getStrings(R.string.menu_delete);
    }

    /**
     * Sets editing true only if no row is both enabled and unchecked. takeUntil passes rows
     * through and stops at the first such row, which doOnNext then records as failing. Example:
     * for rows checked, unchecked-enabled, checked, the walk stops at the second row and editing
     * becomes false. Disabled unchecked rows are ignored, and an adapter with no rows gives true.
     */
    public void updateSelectAllState() {
        List<BaseViewModel> viewModels = this.getAdapter().getData();
        final boolean[] isChecked = {true};
        Observable.from(viewModels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel viewModel) {
                        return viewModel instanceof AnimatedStateViewModel;
                    }
                })
                .map(new Func1<BaseViewModel, AnimatedStateViewModel>() {
                    @Override
                    public AnimatedStateViewModel call(BaseViewModel viewModel) {
                        return ((AnimatedStateViewModel) viewModel);
                    }
                })
                .takeUntil(new Func1<AnimatedStateViewModel, Boolean>() {
                    @Override
                    public Boolean call(AnimatedStateViewModel animatedStateViewModel) {
                        return !animatedStateViewModel.getChecked().get() && animatedStateViewModel.getEnabled().get();
                    }
                })
                .doOnNext(new Action1<AnimatedStateViewModel>() {
                    @Override
                    public void call(AnimatedStateViewModel animatedStateViewModel) {
                        if (!animatedStateViewModel.getChecked().get() && animatedStateViewModel.getEnabled().get()) {
                            isChecked[0] = false;
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        editing.set(isChecked[0]);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printVariable(""));
    }

    /**
     * Handler for a row's check change. An uncheck clears editing at once, since not all rows can
     * then be checked; a check rescans the rows, since it may complete the selection.
     */
    public Action2<Boolean, BaseViewModel> createSelectionAction() {
        return new Action2<Boolean, BaseViewModel>() {
            @Override
            public void call(Boolean changed, BaseViewModel viewModel) {
                if (!changed) {
                    editing.set(false);
                } else {
                    SelectableListViewModel.this.updateSelectAllState();
                }
            }
        };
    }

    /**
     * Collects the tags of the checked items and passes them to onCheckedIdsChanged.
     */
    public void queryCheckedIds() {
        // Checked rows without a non-empty binding tag are dropped. toList emits an empty list
        // when nothing matches, so onCheckedIdsChanged is still called with it.
        Observable.from(getAdapter().getData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel viewModel) {
                        return viewModel instanceof AnimatedStateViewModel;
                    }
                })
                .map(new Func1<BaseViewModel, AnimatedStateViewModel>() {
                    @Override
                    public AnimatedStateViewModel call(BaseViewModel viewModel) {
                        return (AnimatedStateViewModel) viewModel;
                    }
                })
                .filter(new Func1<AnimatedStateViewModel, Boolean>() {
                    @Override
                    public Boolean call(AnimatedStateViewModel viewModel) {
                        return viewModel.getChecked().get();
                    }
                }).filter(new Func1<AnimatedStateViewModel, Boolean>() {
            @Override
            public Boolean call(AnimatedStateViewModel animatedStateViewModel) {
                return Strings.isNotEmpty(animatedStateViewModel.getBindingTag());
            }
        }).map(new Func1<AnimatedStateViewModel, String>() {
            @Override
            public String call(AnimatedStateViewModel animatedStateViewModel) {
                return animatedStateViewModel.getBindingTag();
            }
        }).toList()
                .doOnNext(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> ids) {
                        SelectableListViewModel.this.onCheckedIdsChanged(ids);
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("---onQueryCheckedViewModelIds---"));
    }

    /**
     * on checked Ids changed
     * @param ids
     */
    public void onCheckedIdsChanged(List<String> ids) {
    }

    public abstract void onLoadingStateChanged(boolean loading);

    /**
     * Closing (false) also clears editing and posts a new unchecked ItemState(0).
     */
    public void setLoading(boolean loading) {
        this.loading.set(loading);
        if (!loading) {
            setEditing(loading);
            pageState.set(new ItemState(0).setChecked(loading));
        }
    }

    /**
     * Emits one list of the checked rows, chosen by checked state alone. Its doOnNext removes
     * those rows from the adapter and lowers loadedCount by their number, which happens only when
     * the returned Observable is subscribed.
     */
    public Observable<List<AnimatedStateViewModel>> queryCheckedViewModels(final List<String> ids) {
        final List<BaseViewModel> items = getAdapter().getData();
        return Observable.from(items)
                .filter(new Func1<BaseViewModel, Boolean>() {
                    @Override
                    public Boolean call(BaseViewModel viewModel) {
                        return viewModel instanceof AnimatedStateViewModel;
                    }
                })
                .map(new Func1<BaseViewModel, AnimatedStateViewModel>() {
                    @Override
                    public AnimatedStateViewModel call(BaseViewModel viewModel) {
                        return (AnimatedStateViewModel) viewModel;
                    }
                })
                .filter(new Func1<AnimatedStateViewModel, Boolean>() {
                    @Override
                    public Boolean call(AnimatedStateViewModel viewModel) {
                        return viewModel.getChecked().get();
                    }
                })
                .toList()
                .doOnNext(new Action1<List<AnimatedStateViewModel>>() {
                    @Override
                    public void call(List<AnimatedStateViewModel> checkedItems) {
                        // Example: loadedCount 10 with 3 checked rows gives 7; with loadedCount 2
                        // the result would be -1, and setLoadedCount stores 0.
                        setLoadedCount(getLoadedCount() - checkedItems.size());
                        getAdapter().removeAll(checkedItems);
                        // notifyDataSetChanged redraws the list after rows at possibly scattered
                        // positions have been removed.
                        getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * setting current model is edit mode
     *
     * @param editing
     */
    public void setEditing(boolean editing) {
        this.editing.set(editing);
    }


    public void setLoadedCount(int loadedCount) {
        if (loadedCount < 0) {
            this.loadedCount = 0;
        } else {
            this.loadedCount = loadedCount;
        }
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    /**
     * After the parent attach, swipe refresh and load-more start disabled; onLoadingChanged
     * re-enables swipe refresh when the menu closes.
     */
    @Override
    public void onAttach() {
        super.onAttach();
        getSwipeRefreshLayout().setEnabled(false);
        setLoadMoreEnabled(false);
    }

    /**
     * loadedCount is reset after the parent refresh has started.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        loadedCount = 0;
    }

    /**
     * Returns this cast to the caller's expected subtype for chaining; a mismatched T fails with a
     * ClassCastException at the call site.
     */
    public <T extends SelectableListViewModel> T setStartLoading(boolean isStartLoading) {
        startLoading.set(isStartLoading);
        return (T) this;
    }


    /**
     * Static bridge from observeLoading to the instance hook onLoadingHook.
     */
    public static void notifyLoadingChanged(final SelectableListViewModel viewModel, Boolean loading) {
        viewModel.onLoadingHook(loading);
    }

    public final void onLoadingHook(Boolean isLoading) {
    }

    /**
     * Called from the bottom menu's select-all checkbox with its new state.
     */
    public abstract void onEditModeChanged(boolean isCheckAll);

    /**
     * Called from the bottom menu's delete button.
     */
    public abstract void onDeleteClick();

}
