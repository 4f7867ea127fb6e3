/*
 * Handles commodity ordering: it loads paged commodity lists, posts order updates, queries a fee
 * order for a SKU and places orders. Each of these runs as an Rx request on the io scheduler, with
 * results delivered on the main thread to a CommodityListContract.View2. Every request is stored
 * in cartSubscriptions under its request time key, and its completion or error handler calls
 * cancelSubscription with that key to remove it. Order placement also keeps couponSubscription and
 * requestTime so that only the latest submission reports to the view. detachView cancels all
 * stored requests, the order request and the handler's pending messages.
 */
package app.presenter;

import app.api2.OrderRequests;
import app.contract.CommodityListContract;
import app.util.ToastUtil;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elrelor.android.dto.PageDTO;
import com.elrelor.android.entity.params.PayfeeParams;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.OrderBean;

import io.galvafen.library.rx.RxActions;

import java.util.Hashtable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * 【功能说明】商品订单Presenter
 * <p>
 * 【使用场景】商品订单处理
 */
public class CartPresenter extends BasePresenter<CommodityListContract.View2> implements CommodityListContract.Presenter {
    /**
     * In-flight requests keyed by their start time in milliseconds, as a string. Requests started
     * in the same millisecond are given successive keys, so each keeps its own entry.
     */
    public Hashtable<String, Subscription> cartSubscriptions = new Hashtable<>();
    /**
     * Messages are handled on the thread whose Looper was current when the presenter was built.
     * What 2 shows the error state, 4 shows the stored order and 5 shows the stored error message,
     * and nothing runs once view is null.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {

            if (view == null) {
                return;
            }

            if (message.what == 2) {
                view.showError();
            }

            if (message.what == 4) {
                view.showOrderSubmitted(order);
            }

            if (message.what == 5) {
                view.showCommodityMessage(errorMessage);
            }
        }
    };
    /**
     * Last fee order returned for cancelCommodity, with its SKU ids set; handler code 4 reads it.
     */
    public OrderBean order;
    /**
     * Last fee query error text; handler code 5 reads it.
     */
    public String errorMessage;

    public Subscription couponSubscription;
    /**
     * Key of the latest submission; an order response whose key differs is not shown. Example:
     * submissions keyed t1 then t2 leave requestTime at t2, so a late t1 result is dropped.
     */
    public long requestTime;


    /**
     * dto must be non-null; its data, last page value and title go to the view unchanged.
     */
    private void onCartListLoaded(PageDTO dto) {
        view.showCommodityList(dto.getData(), dto.getLastPage(), dto.getTitle());
    }

    private void onCartListCompleted(long time) {
        cancelSubscription((time) + "");
    }

    /**
     * Removes the entry before showing the error state.
     */
    private void onCartListError(long time, Throwable throwable) {
        cancelSubscription((time) + "");
        view.showError();
    }

    private void onCouponPayfeeLoaded(long time, OrderBean orderBean) {
        if (view != null && requestTime == time) {
            view.showOrderPaid(orderBean);
        }
    }

    private void onCouponPayfeeCompleted(long time) {
        cancelSubscription((time) + "");
    }

    /**
     * On failure the throwable's message is shown as a toast.
     */
    private void onCouponPayfeeError(long time, Throwable throwable) {
        cancelSubscription((time) + "");
        ToastUtil.showToast(throwable.getMessage());
    }

    /**
     * An empty skuId or count sends nothing. Otherwise the request gets a key, is recorded as the
     * latest, replaces any earlier order request and is sent as {sku_id, nums}.
     */
    @Override
    public void submitCommodityOrder(String skuId, String count) {
        if (!TextUtils.isEmpty(skuId) && !TextUtils.isEmpty(count)) {
            final long trueTime = nextRequestTime();
            requestTime = trueTime;
            if (couponSubscription != null && !couponSubscription.isUnsubscribed())
                couponSubscription.unsubscribe();
            ArrayMap<String, String> map = new ArrayMap<>();
            map.put("sku_id", skuId);
            map.put("nums", count);
            couponSubscription = OrderRequests.placeOrder(map).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    doOnNext(new Action1<OrderBean>() {
                        @Override
                        public void call(OrderBean orderBean) {
                            onCouponPayfeeLoaded(trueTime, orderBean);
                        }
                    }).
                    doOnCompleted(new Action0() {
                        @Override
                        public void call() {
                            onCouponPayfeeCompleted(trueTime);
                        }
                    }).
                    doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onCouponPayfeeError(trueTime, throwable);
                        }
                    }).
                    subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getCartCouponPayfee--"));
            // The same subscription is also stored in the map, so cancelSubscription or detachView
            // can cancel it by key.
            cartSubscriptions.put((trueTime) + "", couponSubscription);
        }


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Queries a fee order for the given commodity id as a single SKU, with the book card, cart buy
     * and light point flags all set to 1. A result shows the order and an error shows its message.
     */
    @Override
    public void cancelCommodity(String commodityId) {
        long time = nextRequestTime();
        Subscription subscription = OrderRequests.queryPayfeeOrder(new PayfeeParams().setSkuIds(commodityId).setIsBookCard(1).setIsCartBuy("1").setUseLightPoint("1"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(bean -> onPayfeeLoaded(commodityId, bean))
                .doOnCompleted(() -> onPayfeeCompleted(time))
                .doOnError(throwable -> onPayfeeError(time, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--postPayfeeForGoods--"));
        cartSubscriptions.put(time + "", subscription);
    }

    private void onPayfeeCompleted(long time) {
        cancelSubscription((time) + "");
    }

    /**
     * The message is kept in errorMessage before it is shown; nothing is shown when the view is
     * gone.
     */
    private void onPayfeeError(long time, Throwable throwable) {
        cancelSubscription((time) + "");
        if (view != null) {
            errorMessage = throwable.getMessage();
            view.showCommodityMessage(errorMessage);
        }
    }

    /**
     * A null bean or a missing view is ignored. Otherwise the order is stored with the commodity
     * id as its SKU ids.
     */
    private void onPayfeeLoaded(String commodityId, OrderBean bean) {
        if (view != null && bean != null) {
            order = bean;
            order.setSkuIds(commodityId);
            view.showOrderSubmitted(order);
        }
    }

    /**
     * Posts param as an order update; on success onAddCartResult reports the new count for the
     * list row at position.
     */
    @Override
    public void loadCommodityByFilter(final ArrayMap<String, String> param, final int position, final int type) {
        final long time = nextRequestTime();

        Subscription subscription = OrderRequests.updateOrderInfo(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object -> onAddCartResult(position, param, type, object))
                .doOnCompleted(() -> onAddCartCompleted(time))
                .doOnError(throwable -> onAddCartError(time, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--postCommodityAddCart--"));
        cartSubscriptions.put((time) + "", subscription);
    }

    @Override
    public void loadCommodityList(int page, String businessType, String category_id) {
        // page is always sent, while busness_type and goods_id are sent only when non-empty.
        // Example: page 2, an empty businessType and category_id "c1" send {page=2, goods_id=c1}.
        final long time = nextRequestTime();
        ArrayMap<String, String> param = new ArrayMap<>();
        param.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(businessType))
            param.put("busness_type", businessType);
        if (!TextUtils.isEmpty(category_id))
            param.put("goods_id", category_id);
        Subscription subscription = OrderRequests.loadCommodities(param)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(dto -> onCartListLoaded(dto))
                .doOnCompleted(() -> onCartListCompleted(time))
                .doOnError(throwable -> onCartListError(time, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--getCartList--"));
        cartSubscriptions.put((time) + "", subscription);
    }


    /**
     * Only type 5 reads a count, and param must then hold "num" as a decimal integer, since
     * parseInt throws otherwise. Example: type 5 with num "3" reports 3, and any other type
     * reports 0. The response object is not used.
     */
    private void onAddCartResult(int position, ArrayMap<String, String> param, int type, Object o) {
        int number = 0;
        if (type == 5) {
            String numberString = param.get("num");
            number = Integer.parseInt(numberString);
        }
        view.showCommodityCount(position, number, type);
    }

    private void onAddCartCompleted(long time) {
        cancelSubscription((time) + "");
    }

    /**
     * Unsubscribes the request stored under time if it is still active and removes its entry; an
     * empty map or a missing key does nothing.
     */
    public final void cancelSubscription(String time) {
        if (cartSubscriptions != null && cartSubscriptions.size() > 0) {
            Subscription subscription = cartSubscriptions.get(time);
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            cartSubscriptions.remove(time);
        }

    }

    private void onAddCartError(long time, Throwable throwable) {
        cancelSubscription((time) + "");
        ToastUtil.showToast(throwable.getMessage());
    }

    /**
     * After this runs, handler and couponSubscription are null, so any later use of handler must
     * check for null. Stored requests are cancelled before the map is cleared.
     */
    @Override
    public void detachView() {
        if (cartSubscriptions != null && cartSubscriptions.size() > 0) {
            for (String key : cartSubscriptions.keySet()) {
                Subscription subscription = cartSubscriptions.get(key);
                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            cartSubscriptions.clear();

        }
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (couponSubscription != null && !couponSubscription.isUnsubscribed())
            couponSubscription.unsubscribe();
        couponSubscription = null;
        handler = null;
        super.detachView();
    }

}
