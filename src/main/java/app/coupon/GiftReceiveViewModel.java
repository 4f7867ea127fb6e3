/*
 * Lists gifts received for one status string, page by page, under a header with status bar, back
 * button, title and divider. loadReceivedGifts requests a page on an io thread. On the main thread
 * it records the page, drops null entries, and wraps each one in the item class
 * app.viewmodel.GiftReceiveViewModel. The list then goes to addPageData. Attach, refresh and
 * load-more all run that same load, and every success or failure ends in updateEmptyState.
 */
package app.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.GiftReceiveEntity;

import app.api2.MemberRepository;


import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 接收礼物
 */
public class GiftReceiveViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Last page received. The first filter writes it and doOnNext reads it in the same load.
     */
    private PageDTO page;
    /**
     * Sent unchanged with every page request.
     */
    private String status;

    public GiftReceiveViewModel(String status) {
        this.status = status;
    }

    @Override
    public void updateEmptyState() {
        super.updateEmptyState();
        // Adds the received-gift empty row only when nothing else is in the adapter.
        if(getAdapter().size() == 0) {
            EmptyViewModel model = new EmptyViewModel(R.string.text_gift_receive_empty);
            getAdapter().add(model);
        }
    }

    private void loadReceivedGifts() {
        // toList emits once on completion even when no entity passes. So addPageData is called for
        // every successful response, possibly with an empty list.
        MemberRepository.getGiftReceivePage(getCurrentPage(), status, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Func1<PageDTO<GiftReceiveEntity>, Boolean>() {
                    @Override
                    public Boolean call(PageDTO<GiftReceiveEntity> pageDTO) {
                        // Stored before the empty check because doOnNext needs it for addPageData.
                        page = pageDTO;
                        // Only an empty first page shows the empty view and stops here. An empty
                        // later page passes and adds nothing.
                        if(Collections.isEmpty(pageDTO.getData()) && pageDTO.isFirstPage()) {
                            showEmptyView();
                            return false;
                        }
                        return true;
                    }
                })
                .flatMap(new Func1<PageDTO<GiftReceiveEntity>, Observable<GiftReceiveEntity>>() {
                    @Override
                    public Observable<GiftReceiveEntity> call(PageDTO<GiftReceiveEntity> pageDTO) {
                        return Observable.from(pageDTO.getData());
                    }
                })
                .filter(new Func1<GiftReceiveEntity, Boolean>() {
                    @Override
                    public Boolean call(GiftReceiveEntity giftReceiveEntity) {
                        return giftReceiveEntity != null;
                    }
                })
                .map(new Func1<GiftReceiveEntity, app.viewmodel.GiftReceiveViewModel>() {
                    @Override
                    public app.viewmodel.GiftReceiveViewModel call(GiftReceiveEntity giftReceiveEntity) {
                        // Fully qualified because the item class shares this class's simple name.
                        return new app.viewmodel.GiftReceiveViewModel(giftReceiveEntity);
                    }
                }).toList()
                .doOnNext(new Action1<List<app.viewmodel.GiftReceiveViewModel>>() {
                    @Override
                    public void call(List<app.viewmodel.GiftReceiveViewModel> giftReceiveViewModels) {
                        addPageData(page, giftReceiveViewModels);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        updateEmptyState();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load still refreshes the empty state, so an empty list shows
                        // its placeholder.
                        updateEmptyState();
                    }
                })
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more reuse the same load, which asks for getCurrentPage after the base
        // class call.
        super.onRefresh();
        loadReceivedGifts();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadReceivedGifts();
    }

    @Override
    public void onViewAttached(View view) {
        // Pull-to-refresh is switched off and the list gets a white background before the first
        // load.
        setRefreshEnabled(false);
        getRecyclerView().setBackgroundColor(getColors(R.color.white));
        loadReceivedGifts();
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
        //状态栏
        ViewModelHelper.bind(container, this, new StatusBarViewModel2());
        // Back arrow in the header, the gift-receive title in the body, expanded, on a white icon
        // background.
        SectionViewModel sectionViewModel = new SectionViewModel.SectionBuilder()
                .addHeaderItem(new ActionItemViewModel.BackActionViewModel(getView().getActivity()))
                .addBodyItem(new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.title_gift_receive))
                        .setColorRes(R.color.color_txt_333333)
                        .setUseParent(true))
                .setIconRes(R.color.white)
                .setCollapsed(false)
                .build();
        ViewModelHelper.bind(container, this, sectionViewModel);
        // Divider line under the title bar, px_4 high.
        ViewModelHelper.bind(container, this,
                new SpaceLineViewModel()
                        .setLineHeight(getDimensionPixelOffsets(R.dimen.px_4))
                        .setLeftDrawableRes(R.color.color_bg_EDEDED));
    }

}
