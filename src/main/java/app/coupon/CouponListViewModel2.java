/*
 * Shows a paged list of coupons for one coupon status. Each page request from MemberRepository
 * runs on an io thread. On the main thread the page is recorded, its non-empty coupons become
 * CouponViewModel rows, and the batch is wrapped in spacer rows and handed to addPageData. The
 * same loadCoupons pipeline serves the first load, refresh, load-more and each buy-with-coupon bus
 * event. onViewAttached creates the footer row and the bus subscription before the first load.
 */
package app.coupon;

import app.util.ScreenUtils2;

import android.view.View;
import android.view.ViewGroup;

import com.elrelor.android.R;
import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.CouponEntity;

import app.api2.MemberRepository;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxVMLifecycle;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.library.ui.adapter.v7.ListAdapter;
import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ActivityInterface;
import io.galvafen.utils.util.Collections;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel2.EmptyViewModel;
import app.viewmodel2.SpaceLineViewModel;

import app.common.EmptyUtils;

import app.viewmodel.CouponViewModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

import app.widget.BaseListViewModel;

import ui.binding2.RecyclerRefreshBinding;

/**
 * 优惠券列表
 */
public class CouponListViewModel2 extends BaseListViewModel<ActivityInterface<RecyclerRefreshBinding>> {
    /**
     * Sent with every page request and given to every CouponViewModel, so one instance lists a
     * single status.
     */
    private int couponStatus;
    /**
     * Spacer row appended after the last page. It is null until onViewAttached creates it.
     */
    private BaseViewModel footerItem;
    /**
     * Last page received. checkPageNotEmpty writes it and appendItems reads it within the same
     * load.
     */
    private PageDTO page;

    public CouponListViewModel2(int couponStatus) {
        this.couponStatus = couponStatus;
    }

    /**
     * Returns false only when the first page has no data, after switching to the empty view. An
     * empty later page still passes and simply yields no coupons.
     */
    private Boolean checkPageNotEmpty(PageDTO dto) {
        page = dto;
        if (Collections.isEmpty(dto.getData()) && dto.isFirstPage()) {
            showEmptyView();
            return false;//return false to skip the following operators.
        }
        return true;
    }

    /**
     * Splits a page into single coupons so each one can be filtered and mapped on its own.
     */
    private static Observable<CouponEntity> fromPageData(PageDTO dto) {
        return Observable.from(dto.getData());
    }

    private static Boolean isValidCoupon(CouponEntity couponEntity) {
        return !EmptyUtils.isEmptyObject(couponEntity);
    }

    /**
     * Builds one row per coupon, tagged with this list's status.
     */
    private CouponViewModel toCouponItem(CouponEntity couponEntity) {
        return new CouponViewModel(couponEntity, couponStatus);
    }

    /**
     * Stops the pipeline when every coupon was filtered out, so no batch made only of spacers is
     * appended.
     */
    private static Boolean isNotEmptyList(List<CouponViewModel> items) {
        return items != null && !items.isEmpty();
    }

    /**
     * Example: three coupons give spacer, three rows and spacer, which is five entries. On the
     * last page the footer makes six. The size check below always passes because both spacers are
     * added first.
     */
    private void appendItems(List<CouponViewModel> items) {
        //加上头部尾部的两条分隔线
        List wrapList = new ArrayList<>();
        wrapList.add(new SpaceLineViewModel().setLineHeight(ScreenUtils2.dpToPxInt(10)));
        wrapList.addAll(items);
        wrapList.add(new SpaceLineViewModel().setLineHeight(ScreenUtils2.dpToPxInt(10)));
        //当加载到最后一页的时候，是否加上尾巴。
        if (page.isLastPage() && wrapList.size() > 0) {
            //添加列表尾巴布局
            wrapList.add(footerItem);
        }
        // Passes the page saved by checkPageNotEmpty along with the rows to the base list.
        addPageData(page, wrapList);
    }

    /**
     * Adds the coupon empty row only when the adapter holds nothing after the base update.
     */
    @Override
    public void updateEmptyState() {
        super.updateEmptyState();
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.size() == 0) {
            getAdapter().add(new EmptyViewModel(R.string.coupon_null)
                    .setBackgroundColor(R.color.color_FBFBFB_1E2023));
        }
    }

    /**
     * A failed load still refreshes the empty state, so an empty list shows its placeholder.
     */
    private void onLoadError(Throwable throwable) {
        updateEmptyState();
    }

    private void loadCoupons() {
        // Completion and error both end in updateEmptyState. The final subscriber ignores items
        // and only prints errors.
        MemberRepository.getCouponPage(getCurrentPage(), couponStatus, getErrorAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(this::checkPageNotEmpty)
                .flatMap(CouponListViewModel2::fromPageData)
                .filter(CouponListViewModel2::isValidCoupon)
                .map(this::toCouponItem)
                .toList()
                .filter(CouponListViewModel2::isNotEmptyList)
                .doOnNext(this::appendItems)
                .doOnCompleted(this::updateEmptyState)
                .doOnError(this::onLoadError)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable());
    }

    private void subscribeCouponSuccess() {
        // Each buy-with-coupon event reloads with the current page number. This subscription is
        // made in onViewAttached.
        RxBus.getDefault().receiveEvent(Object.class, EventConstants.EVENT_BUY_WITH_COUPON_SUCCESS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onCouponBought)
                .compose(RxVMLifecycle.bindViewModel(this))
                .subscribe(Actions.empty(), RxActions.printThrowable("--subBuyBooksSuccessEvent--"));
    }

    private void onCouponBought(Object o) {
        loadCoupons();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        loadCoupons();
    }

    @Override
    public void onViewAttached(View view) {
        setRefreshEnabled(false);
        // This must be set before loadCoupons below, because appendItems adds this row on the last
        // page.
        footerItem = new SpaceLineViewModel().setLineHeight(getDimensionPixelOffsets(io.galvafen.utils.R.dimen.dp_30));
        subscribeCouponSuccess();
        loadCoupons();
    }

    @Override
    public int getBackgroundColorRes() {
        return R.color.color_FBFBFB_1E2023;
    }

    @Override
    public void initHeader(ViewGroup container) {
        super.initHeader(container);
    }
}
