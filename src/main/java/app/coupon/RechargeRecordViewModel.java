/*
 * Shows a paged list of recharge records under a title bar with only a back button. Each load
 * requests getCurrentPage, stores the PageDTO in pageDto, wraps every non-null record in an item
 * view model, and passes the whole batch to addPageData. On the last page an existing footer row
 * is moved behind the new rows. Completion and failure both call onLoadCompleted, which adds an
 * empty-state row when the adapter has none. Load-more is disabled when the view attaches, and
 * refresh clears the rows before reloading.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.RechargeRecordEntity;

import app.api2.MemberRepository;
import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.StatusBarViewModel2;
import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;
import ui.binding2.RecyclerRefreshBinding;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 充值纪录
 */

public class RechargeRecordViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Written by the first filter step and read later in the same chain, so it matches the batch
     * being added.
     */
    public PageDTO pageDto;
    // 所有记录加载完成后的表尾视图
    public BaseViewModel footerItem;

    @Override
    public void onViewAttached(View view) {
        // Load-more is switched off before the first request, so only the initial load and
        // refreshes fetch pages.
        setLoadMoreEnabled(false);
        loadRecords();
    }

    /**
     * The title bar holds only a back action.
     */
    public final SectionViewModel buildTitleBar() {
        return new SectionViewModel
                .SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        ViewModelHelper.bind(container, this, buildTitleBar());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Existing rows are cleared first, so the refreshed page replaces the list rather than
        // being appended to it.
        clearItems();
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadRecords();
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // Runs after each load, and also after a failure, so an empty adapter always ends with the
        // empty-state row.
        if (getAdapter().size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.hint_empty_recharge_records));
        }
    }

    /**
     * 加载充值列表
     */
    public final void loadRecords() {
        // The page number comes from the base list's paging state, and errors are also passed to
        // getErrorAction.
        Observable<PageDTO<RechargeRecordEntity>> getRechargeRecordPage = MemberRepository.getRechargeRecordPage(getCurrentPage(), getErrorAction());
        getRechargeRecordPage
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PageDTO<RechargeRecordEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<RechargeRecordEntity> pageList) {
                        // Set before the emptiness check, so even a rejected page leaves its
                        // PageDTO for later steps.
                        pageDto = pageList;
                        // An empty first page clears the rows and emits nothing, but toList still
                        // delivers an empty list, so addPageData receives zero items.
                        if (Collections.isEmpty(pageList.getData()) && pageList.isFirstPage()) {
                            clearItems();
                            return false;
                        } else {
                            return true;
                        }
                    }
                })
                .flatMap(new Func1<PageDTO<RechargeRecordEntity>, Observable<RechargeRecordEntity>>() {
                    @Override
                    public Observable<RechargeRecordEntity> call(PageDTO<RechargeRecordEntity> pageList) {
                        // Each record in the page's data is emitted separately so it can be
                        // filtered and wrapped on its own.
                        return Observable.from(pageList.getData());
                    }
                })
                .filter(new Func1<RechargeRecordEntity, Boolean>() {
                    @Override
                    public Boolean call(RechargeRecordEntity rechargeRecordItemEntity) {
                        // Null records are dropped instead of being wrapped.
                        return rechargeRecordItemEntity != null;
                    }
                })
                .map(new Func1<RechargeRecordEntity, app.viewmodel.RechargeRecordViewModel>() {
                    @Override
                    public app.viewmodel.RechargeRecordViewModel call(RechargeRecordEntity rechargeRecordItemEntity) {
                        // The wrapper is the item type from app.viewmodel, which shares this
                        // class's simple name, so it is written fully qualified.
                        return new app.viewmodel.RechargeRecordViewModel(
                                rechargeRecordItemEntity);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<app.viewmodel.RechargeRecordViewModel>>() {
                    @Override
                    public void call(List<app.viewmodel.RechargeRecordViewModel> list) {

                        // The items are copied into a raw list because footerItem is not a
                        // app.viewmodel.RechargeRecordViewModel. toList emits even for zero records, so an
                        // empty later page still arrives here.
                        List rechargeRecordItemEntities = new ArrayList<>();
                        rechargeRecordItemEntities.addAll(list);
                        // The footer is moved only on the last page, when that page has rows and a
                        // footer exists; e.g. a last page of 3 records becomes 4 entries ending
                        // with the footer.
                        if (pageDto.isLastPage() && rechargeRecordItemEntities.size() > 0 && footerItem != null) {
                            // The earlier copy is removed first, so the footer is never shown
                            // twice.
                            getAdapter().remove(footerItem);
                            rechargeRecordItemEntities.add(footerItem);
                        }
                        // The batch is passed with the pageDto of the same response.
                        addPageData(pageDto, rechargeRecordItemEntities);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        // doOnCompleted and doOnError exclude each other, so onLoadCompleted runs
                        // exactly once per request.
                        onLoadCompleted();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request still ends the loading state and runs the empty check
                        // before the error reaches printThrowable.
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.<List<app.viewmodel.RechargeRecordViewModel>>bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());

    }
}
