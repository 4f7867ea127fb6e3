/*
 * Submits an order for price calculation and passes the resulting OrderBean, or the error, to an
 * OrderSubmitView. Each call to requestOrderSubmit checks its inputs, unsubscribes any earlier
 * request and starts a new Rx request, so only the latest result reaches the view. onDetach
 * cancels the pending request before detaching.
 */
package app.presenter;

import android.text.TextUtils;

import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.OrderBean;

import app.api2.OrderRequests;

import io.galvafen.library.rx.RxActions;

import app.contract.OrderSubmitContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 提交订单的Presenter
 *
 */
public class PayfeePresenter extends BasePresenter<OrderSubmitContract.OrderSubmitView> implements OrderSubmitContract.OrderSubmitPresenter {

    /**
     * Holds only the latest request; it is replaced on each submit and cleared in onDetach.
     */
    public Subscription payfeeSubscription;

    @Override
    public void onDetach() {
        if (payfeeSubscription != null && !payfeeSubscription.isUnsubscribed()) {
            payfeeSubscription.unsubscribe();
        }
        payfeeSubscription = null;
        super.onDetach();
    }

    @Override
    public void requestOrderSubmit(String goodsSkuId, int goodsNum, String addressId,
                                   int isDgCardBuy, int isCartBuy, boolean useRealNum, String couponCodeId, String useLightPoint) {
        // Invalid input returns silently with no view callback: an empty SKU id always, and a
        // count of zero or less only when useRealNum is set.
        if (TextUtils.isEmpty(goodsSkuId)) {
            return;
        }
        String goodsNumStr = "";
        // Without useRealNum the count is sent as an empty string. For example, a goodsNum of 5
        // with useRealNum false sends "", while with useRealNum true it sends "5".
        if (useRealNum) {
            if (goodsNum <= 0) {
                return;
            }
            goodsNumStr = "" + goodsNum;
        }

        if (payfeeSubscription != null && !payfeeSubscription.isUnsubscribed()) {
            payfeeSubscription.unsubscribe();
        }

        // The network call runs on io, and the result is handled on the main thread. A null order
        // is dropped by isValidOrder, so neither view callback fires for it.
        payfeeSubscription =
                OrderRequests.queryPayfeeOrder(
                        new PayfeeParams().setSkuIds(goodsSkuId)
                                .setNum(goodsNumStr)
                                .setAddressId(addressId)
                                .setIsBookCard(isDgCardBuy)
                                .setIsCartBuy(String.valueOf(isCartBuy))
                                .setUseLightPoint(useLightPoint)
                                .setCouponCodeId(couponCodeId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter(PayfeePresenter::isValidOrder)
                        .doOnNext(bean -> {
                            applySkuIds(goodsSkuId, bean);
                        })
                        .doOnCompleted(PayfeePresenter::noop)
                        .doOnError(throwable -> {
                            handleError(throwable);
                        })
                        .subscribe(Actions.empty(),
                                RxActions.printThrowable("--getPayfeeForGoods--"));
    }

    public static Boolean isValidOrder(OrderBean order) {
        return order != null;
    }

    public static void noop() {
    }

    /**
     * Stamps the requested SKU id onto the returned order before showing it, and only while the
     * view and an activity are still alive.
     */
    private void applySkuIds(String goodsSkuId, OrderBean order) {
        order.setSkuIds(goodsSkuId);
        if (view != null && getAliveActivity() != null) {
            view.showOrderSubmitResult(order);
        }
    }

    private void handleError(Throwable throwable) {
        if (view != null && getAliveActivity() != null) {
            view.showOrderSubmitError(throwable);
        }
    }

}
