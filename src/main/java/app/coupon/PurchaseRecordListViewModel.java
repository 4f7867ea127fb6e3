/*
 * Shows the member's purchase records as a paged list under a fixed title bar with a back button,
 * a title and a gift button. onViewAttached disables pull-to-refresh, builds a 30dp spacer footer
 * and loads the current page. onRefresh and onLoadMore call their super methods and then load
 * again. loadPurchaseRecords keeps the returned page in pageInfo, turns each record into a row,
 * appends the footer on a non-empty last page and hands the rows to addPageData, after which
 * onLoadFinished adds an empty-state row if the adapter has none.
 */
package app.coupon;

import app.util.ClickDebouncer;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.PurchaseRecordEntity;
import com.elrelor.android.view.activity.mine.MyGiftActivity;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.ViewModelHelper;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;
import app.viewmodel2.StatusBarViewModel2;

import app.viewmodel.PurchaseRecordViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;
import app.widget.ActionItemViewModel;
import app.widget.SectionViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 购买记录
 */
public class PurchaseRecordListViewModel extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * 页面信息
     */
    public PageDTO pageInfo;
    /**
     * 底部布局视图模型
     */
    public BaseViewModel footerViewModel;

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_bg_FFFFFF;
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Runs after completion and after errors of loadPurchaseRecords, so a failed first load
        // also leaves the empty hint.
        if (getAdapter().size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.hint_empty_purchase_records));
        }
    }

    @Override
    public void initHeader(ViewGroup view) {
        super.initHeader(view);
        //状态栏
        ViewModelHelper.bind(view, this, new StatusBarViewModel2().setBgColorRes(R.color.color_bg_FFFFFF));
        //标题栏
        ViewModelHelper.bind(view, this, createTitleBar());
    }

    /**
     * 创建购买记录页面标题栏实体类
     */
    public final SectionViewModel createTitleBar() {
        // Header holds a back action for the current activity, the body the title text, and the
        // footer a gift icon.
        return new SectionViewModel.SectionBuilder()
                .addHeaderItem(
                        new ActionItemViewModel.BackActionViewModel(getView().getActivity())
                                .setIconRes(R.drawable.ic_left_arrow_black)
                                .setUseParent(true)
                )
                .addBodyItem(
                        new ActionItemViewModel.TruncatedTextViewModel(getStrings(R.string.title_purchase_records))
                        .setColorRes(R.color.color_txt_333333)
                        .setUseParent(true)
                )
                .addFooterItem(
                        new ActionItemViewModel()
                                .setClickAction(view -> {
                                    // Taps that ClickDebouncer reports as too fast are dropped, so
                                    // one burst of taps opens the gift screen once.
                                    if (ClickDebouncer.isFastClick()) {
                                        return;
                                    }
                                    MyGiftActivity.launch(getContext());
                                })
                                .setIconRes(R.drawable.ic_give_gift_bottom)
                                .setColorRes(R.color.color_txt_333333)
                                .setPadding(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_16))
                                .setUseParent(true)
                )
                .setIconRes(R.color.color_bg_FFFFFF)
                .setCollapsed(false)
                .build();

    }

    @Override
    public void onRefresh() {
        // Refresh and load-more both reuse loadPurchaseRecords, which requests whatever
        // getCurrentPage returns after the super call.
        super.onRefresh();
        loadPurchaseRecords();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadPurchaseRecords();
    }

    @Override
    public void onViewAttached(View view) {
        // The refresh gesture is disabled, so this screen loads through onViewAttached and
        // onLoadMore.
        setRefreshEnabled(false);
        // Created once and reused; it must exist before any load, because the last-page step
        // appends this same instance.
        this.footerViewModel = new SpaceLineViewModel()
                .setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
        loadPurchaseRecords();
    }

    /**
     * 加载购买记录
     */
    public final void loadPurchaseRecords() {
        MemberRepository.getPurchaseRecordPage(getCurrentPage(), getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(purchaseRecordEntities -> {
                    // pageInfo is stored before filtering because the later step reads it. An
                    // empty first page is handed to showEmptyView. toList still emits an empty
                    // list, so addPageData then runs with no items.
                    this.pageInfo = purchaseRecordEntities;
                    if (Collections.isEmpty(purchaseRecordEntities.getData()) && purchaseRecordEntities.isFirstPage()) {
                        showEmptyView();
                        return false;
                    }
                    return true;
                })
                .flatMap(purchaseRecordEntities -> Observable.from(purchaseRecordEntities.getData()))
                .filter(purchaseRecordEntity -> purchaseRecordEntity != null)
                .map(purchaseRecordEntity -> new PurchaseRecordViewModel(purchaseRecordEntity, 4))
                .toList()
                .doOnNext(purchaseRecordViewModels -> {
                    List<BaseViewModel> viewModels = new ArrayList<>();
                    viewModels.addAll(purchaseRecordViewModels);
                    // The footer is added only after a last page that has rows. A last page of 4
                    // records yields 5 items, while a last page with none yields an empty list and
                    // no footer.
                    if (pageInfo.isLastPage() && viewModels.size() > 0) {
                        viewModels.add(footerViewModel);
                    }
                    addPageData(pageInfo, viewModels);
                })
                .doOnCompleted(() -> {
                    // onLoadFinished runs on completion or on error; after an error the throwable
                    // is still printed by the subscriber.
                    onLoadFinished();
                })
                .doOnError(throwable -> onLoadFinished())
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }
}
