/*
 * Paged list of coupon groups for one group id, shown full screen under a white status bar and a
 * toolbar with a back button and a title. Each load requests the current page and turns its
 * non-null entities into CouponGroupViewModel rows. It adds a spacer after the last page and hands
 * the rows to addPageData. Refresh and load-more each call their base handler first and then
 * repeat the same load, so page selection is left to the base class through getCurrentPage.
 */
package app.viewmodel;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.GroupEntity;

import app.api2.ContentApi;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.ActionItemViewModel;
import app.widget.BaseListViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

import app.viewmodel4.CouponGroupViewModel;

public class GroupListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {

    /**
     * Holds the latest page received. It is set in the first filter and read later in doOnNext,
     * which depends on both running for the same emission in that order.
     */
    private PageDTO<GroupEntity> page;
    private String groupId;
    /**
     * Spacer added only after the rows of the last page.
     */
    private BaseViewModel footerViewModel;

    public GroupListViewModel(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void initHeader(ViewGroup layout) {
        super.initHeader(layout);
        ViewModelHelper.bind(layout, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        ViewModelHelper.bind(layout, createToolbar());
    }

    private SectionViewModel createToolbar() {
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                        .setIconRes(R.drawable.ic_left_arrow_black)
                        .setUseParent(true))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel("适用节目")
                        .setColorRes(R.color.color_txt_333333)
                        .setUseParent(true))
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false)
                .build();
    }

    @Override
    public void onViewAttached(View view) {
        loadGroups();
        setLoadMoreEnabled(false);
        footerViewModel = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
    }

    private void loadGroups() {
        ContentApi.getGroupPage(getCurrentPage(), groupId, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(dto -> {
                    page = dto;
                    if (Collections.isEmpty(dto.getData()) && dto.isFirstPage()) {
                        showEmptyView();
                        return false;
                    }
                    return true;
                })
                .flatMap(new Func1<PageDTO<GroupEntity>, Observable<GroupEntity>>() {
                    @Override
                    public Observable<GroupEntity> call(PageDTO<GroupEntity> dto) {
                        return Observable.from(dto.getData());
                    }
                })
                .filter(groupEntity -> groupEntity != null)
                .map(new Func1<GroupEntity, CouponGroupViewModel>() {
                    @Override
                    public CouponGroupViewModel call(GroupEntity groupEntity) {
                        return new CouponGroupViewModel(groupEntity, -1, true);
                    }
                })
                .toList()
                .doOnNext(new Action1<List<CouponGroupViewModel>>() {
                    @Override
                    public void call(List<CouponGroupViewModel> viewModels) {
                        List<BaseViewModel> data = new ArrayList<>();
                        data.addAll(viewModels);
                        // A last page with 5 groups gives 6 items, with the spacer at the end. A
                        // last page with no rows gets no spacer, so no list ever shows a lone
                        // spacer.
                        if (page.isLastPage() && data.size() > 0) {
                            data.add(footerViewModel);
                        }
                        addPageData(page, data);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onLoadCompleted();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onLoadCompleted();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override public void onRefresh() {
        super.onRefresh();
        loadGroups();
    }

    @Override public void onLoadMore() {
        super.onLoadMore();
        loadGroups();
    }
}
