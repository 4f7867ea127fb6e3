/*
 * Builds the about screen as a list with no refresh or paging. The header gets a status bar and a
 * section holding a back button. Once the view is attached, the about text is fetched and shown as
 * one list item. initHeader does the header setup, while onViewAttached switches off swipe and
 * load-more before calling loadAbout.
 */
package app.coupon;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;

import app.api2.MemberRepository;
import app.rx.LifecycleActions;
import app.viewmodel4.DebugViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;
import ui.binding2.RecyclerRefreshBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Strings;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 关于我们
 */
public class AboutViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    @SuppressLint("NotifyDataSetChanged")
    public void loadAbout() {
        // The fetch runs on an IO thread and the results are handled on the main thread, where
        // adapter changes happen. Null entities and entities with empty content are dropped, so
        // nothing is added for them. Otherwise one DebugViewModel wrapping the content is appended
        // and the whole adapter is redrawn.
        MemberRepository.getAbout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.filterNotNull())
                .filter(aboutEntity -> Strings.isNotEmpty(aboutEntity.getContent()))
                .doOnNext(aboutEntity -> {
                    getAdapter().add(new DebugViewModel(aboutEntity.getContent()));
                    getAdapter().notifyDataSetChanged();
                })
                .doOnError(LifecycleActions.errorAction(this))
                .doOnCompleted(LifecycleActions.completeAction(this))
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName()));
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        // Pull-to-refresh is turned off. The section built below gives the screen its back
        // button.
        setRefreshEnabled(false);
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black).setUseParent(true))
                .setIconRes(R.color.transparent)
                .setCollapsed(false).build();
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        ViewModelHelper.bind(container, this, sectionViewModel);
    }

    @Override
    public void onViewAttached(View view) {
        // Besides setRefreshEnabled in initHeader, the swipe layout itself is disabled here and
        // load-more is switched off before the single fetch.
        getSwipeRefreshLayout().setEnabled(false);
        getAdapter().disableLoadMore();
        loadAbout();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }
}
