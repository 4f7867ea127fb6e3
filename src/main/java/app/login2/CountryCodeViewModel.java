/*
 * Shows a one-page list of country codes from MemberRepository and closes its activity when a
 * country-code choice event arrives on RxBus. initHeader turns off refresh and load-more, binds
 * the status bar, the back-action section and a hidden title, and subscribes to the choice event.
 * onViewAttached starts loadCountryCodes, which fetches off the main thread and wraps each entity
 * in an app.login.CountryCodeViewModel row. It then gathers the rows into one list and adds it to
 * the adapter on the main thread. The network-error view's retry action runs the same load again.
 */
package app.login2;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.CountryCodeEntity;

import app.api2.MemberRepository;

import app.login.LoginTitleViewModel;

import app.rx.LifecycleActions;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxCollections;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.viewmodel2.EmptyViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

public class CountryCodeViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    @Override
    public void initHeader(ViewGroup container) {
        // Runs the base header setup first, then turns off refresh and load-more, because
        // loadCountryCodes fetches the whole list in one request and has no paging.
        super.initHeader(container);
        setLoadMoreEnabled(false);
        setRefreshEnabled(false);
        // The status bar uses the same white resource that getBackgroundColorRes returns, so the
        // bar and the page match.
        ViewModelHelper.bind(container, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(container, this, createLoadingDialog());
        // The title text comes from the choose_country_code string, but the view is bound hidden;
        // the four padding arguments are dimension resource ids, not pixel counts.
        ViewModelHelper.bind(container, this, new LoginTitleViewModel(getResources().getString(R.string.choose_country_code)).setVisible(false).setPadding(io.galvafen.utils.R.dimen.dp_20, io.galvafen.utils.R.dimen.dp_18, io.galvafen.utils.R.dimen.dp_15, io.galvafen.utils.R.dimen.dp_30));
        // Close the screen once a country code has been chosen
        RxBus.getDefault().receiveEvent(CountryCodeEntity.class, EventConstants.EVENT_CHOOSE_COUNTRY_CODE).doOnNext(this::finishActivity).compose(RxVMLifecycle.bindViewModel(this)).subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    /**
     * Builds an expanded section whose header item is a back action tied to the current activity,
     * with a transparent colour as its icon.
     */
    public final SectionViewModel createLoadingDialog() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.transparent)
                .setCollapsed(false)
                .build();
    }

    @Override
    public void initFooter(ViewGroup container) {
        super.initFooter(container);
    }

    @Override
    public void onViewAttached(View view) {
        loadCountryCodes();
    }

    public final void loadCountryCodes() {
        // Fetches on the io scheduler and switches to the main thread before any mapping, so the
        // later adapter update runs on the UI thread. flatMap turns the returned list into one
        // emission per entity, each becomes a row view model, and collect gathers them back into a
        // single list before the error and completion actions are attached.
        MemberRepository.getCountryCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .flatMap(CountryCodeViewModel::toObservable)
                .compose(RxFilter.filterNotNull())
                .map(new Func1<CountryCodeEntity, app.login.CountryCodeViewModel>() {
                    @Override
                    public app.login.CountryCodeViewModel call(CountryCodeEntity item) {
                        return new app.login.CountryCodeViewModel(item);
                    }
                })
                .compose(RxFilter.filterNotNull())
                .collect(
                        new Func0<List<BaseViewModel>>() {
                            @Override
                            public List<BaseViewModel> call() {
                                // A new list for each subscription, so every load starts empty;
                                // collect emits it once after the last entity, and an empty
                                // response still gives one empty list.
                                return new ArrayList<>();
                            }
                        },
                        new Action2<List<BaseViewModel>, app.login.CountryCodeViewModel>() {
                            @Override
                            public void call(List<BaseViewModel> list, app.login.CountryCodeViewModel countryCodeViewModel) {
                                list.add(countryCodeViewModel);
                            }
                        }
                )
                .compose(RxCollections.filterNotEmpty())
                .doOnNext(new Action1<List<BaseViewModel>>() {
                    @Override
                    public void call(List<BaseViewModel> baseViewModels) {
                        getAdapter().addAll(baseViewModels);
                        // Notifies after addAll, so the RecyclerView redraws with all the new rows
                        // at once.
                        getAdapter().notifyDataSetChanged();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .doOnError(LifecycleActions.errorAction(this))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void initNetError(ViewGroup container) {
        super.initNetError(container);
        ViewModelHelper
                .bind(container, this, new EmptyViewModel(R.string.net_work_error_reload))
                .setRetryAction(new Action0() {
                    @Override
                    public void call() {
                        // A retry reruns the whole request from the start.
                        loadCountryCodes();
                    }
                });
    }

    /**
     * The chosen entity is not used; the parameter only lets this method serve as the Action1 in
     * the RxBus doOnNext.
     */
    private void finishActivity(CountryCodeEntity countryCodeEntity) {
        getView().getActivity().finish();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    /**
     * Static and raw-typed so it can be passed as the flatMap function; Observable.from emits each
     * list element in order and then completes, so two entities give two emissions.
     */
    public static Observable toObservable(List list) {
        return Observable.from(list);
    }

    @Override
    public void initEmpty(ViewGroup container) {
        super.initEmpty(container);
        // Binds the empty-state view with one drawable and two string resources.
        ViewModelHelper.bind(container, this, new EmptyViewModel2(R.drawable.empty_no_comment_slllustration, R.string.empty_comment, R.string.empty_comment_commit_opinion));
    }

}
