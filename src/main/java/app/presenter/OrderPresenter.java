/*
 * Sends order requests and turns their outcomes into view calls or bus events. requestExpressQuery
 * and requestExpressCompany post forms through NetUtils with OkHttp callbacks, which hand view
 * work to the UI thread with runOnUiThread and announce success on RxBus. The other request
 * methods build RxJava chains that fetch on the io scheduler and deliver on the main thread. Each
 * chain stores its Subscription in pendingRequests under an id from nextRequestTime, and its
 * completion or error handler removes that entry again through cancelRequest. onDetach
 * unsubscribes whatever is still pending and then nulls the table, so the tracked request methods
 * assume it has not run yet.
 */
package app.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.event.RxBus;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.OrderRequests;

import io.galvafen.library.rx.RxActions;
import io.galvafen.library.rx.RxFilter;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.contract.ExpressContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

/**
 * view, used by every handler below, is the ExpressContract.ExpressView this presenter is typed
 * on.
 */
public class OrderPresenter extends BasePresenter<ExpressContract.ExpressView> implements ExpressContract.ExpressPresenter {


    /**
     * 未完成的请求订阅，以请求时间戳为键
     */
    public Hashtable<String, Subscription> pendingRequests = new Hashtable<>();



    /**
     * 取消并移除对应的请求
     *
     * @param key 关联标识
     */
    public final void cancelRequest(String key) {
        // Guards against onDetach having set the table to null; with a null or empty table the
        // call does nothing.
        if (pendingRequests != null && pendingRequests.size() > 0) {
            // Keys are the decimal string of a request id, so an id of 1700 is stored and looked
            // up as "1700"; every caller passes requestId + "" to match the put in the request
            // methods.
            Subscription sub = pendingRequests.get(key);
            // A subscription that has already finished is not unsubscribed again, but the entry is
            // removed either way, so a later call with the same key is a no-op.
            if (sub != null && !sub.isUnsubscribed()) {
                sub.unsubscribe();
            }
            pendingRequests.remove(key);
        }
    }


    /**
     * Posts order_sn and type as a form to order/confirm-pay, with type sent as its decimal
     * string, so 3 becomes "3". This call is not kept in pendingRequests, so onDetach cannot
     * cancel it.
     */
    @Override
    public void requestExpressQuery(String orderId, int type) {
        Map<String,String> params = new ArrayMap<>();
        params.put("order_sn", orderId);
        params.put("type", type + "");
        NetUtils.getInstance().postForm("order/confirm-pay", params, new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                // The error view is shown only when getAliveActivity returns an activity, and then
                // on that activity's UI thread.
                Activity activity = getAliveActivity();
                if (activity != null) {
                    activity.runOnUiThread(view::showError);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // A response without a body ends here with no view update and no event.
                if (response.body() == null) {
                    return;
                }

                // string() reads the whole body, and an IOException from it leaves onResponse
                // instead of reaching the JSONException handler.
                String bodyString = response.body().string();
                try {
                    JSONObject json = new JSONObject(bodyString);
                    // Only an exact "success" status posts code 8 with "success" on RxBus; a
                    // missing or different status posts nothing and shows no error.
                    String status = json.optString("status");
                    if (TextUtils.equals(status, "success"))
                    {
                        RxBus.getInstance().post(8,"success");
                    }
                } catch (JSONException e) {
                    // Unparseable JSON is only printed, so the view gets no error.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Posts order_sn and type to order/cancel. On success it signals on one or both buses
     * depending on type.
     */
    @Override
    public void requestExpressCompany(String orderId, int type) {
        Map<String,String> params = new ArrayMap<>();
        params.put("order_sn", orderId);
        params.put("type", type + "");
        NetUtils.getInstance().postForm("order/cancel", params, new Callback() {


            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Activity activity = getAliveActivity();
                if (activity != null) {
                    activity.runOnUiThread(view::showError);
                }
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }

                String  bodyString = response.body().string();
                try {
                    JSONObject json = new JSONObject(bodyString);
                    String status = json.optString("status");
                    if (TextUtils.equals(status, "success"))
                    {
                        // type 2 sends the cart-change event and posts "del-success" with code 8.
                        // type 1 sends the cart-change event and posts "success". Any other type
                        // posts "success" only.
                        String result = "success";
                        if(type == 2)
                        {
                            io.galvafen.library.rx.bus.RxBus.getDefault().send("change",
                                    "event_shoppcart_change");
                            result = "del-" + result;
                        }
                        if(type == 1)
                        {
                            io.galvafen.library.rx.bus.RxBus.getDefault().send("change",
                                    "event_shoppcart_change");
                        }
                        // Code 8 is posted for every success, so a listener can tell the type 2
                        // case from the others only by the "del-" prefix.
                        RxBus.getInstance().post(8,result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends its arguments under other names to OrderRequests.requestInvoice: expressComId as
     * order_sn, expressId as platform, name as address and phone as express_sn.
     */
    @Override
    public void requestExpressDetail(final String expressComId, final String expressId,
                                     final String name, final String phone) {
        // The key in pendingRequests comes from nextRequestTime, which gives each request a
        // distinct value even when two start in the same millisecond.
        final long requestId = nextRequestTime();
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("order_sn", expressComId);
        params.put("platform", expressId);
        params.put("address", name);
        params.put("express_sn", phone);
        // Success shows the retry view and an error shows the empty view. Both completion and
        // error remove this request from pendingRequests.
        Subscription subscription = OrderRequests.requestInvoice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseBean -> {
                    onExpressPosted(responseBean);
                }).doOnCompleted(() -> {
                    onExpressCompleted(requestId);
                }).doOnError(throwable -> {
                    onExpressError(requestId, throwable);
                }).subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--postRefund--"));

        // Stored under the same string key the handlers pass to cancelRequest, so a finished
        // request removes itself and onDetach can cancel one that is still running.
        pendingRequests.put(requestId + "", subscription);
    }


    @Override
    public void requestExpressSubmit(String orderId, String note, String type, int number, String goodsId, boolean allRequest) {
        // A null or empty orderId returns before any request is made or any entry is added.
        if(TextUtils.isEmpty(orderId))
        {
            return;
        }
        final String finalOrderId = orderId;
        final String finalNote = note;
        final String finalType = type;
        final int finalNumber = number;
        final String finalProduct_id = goodsId;
        final boolean finalAllRequest = allRequest;

        final long requestId = nextRequestTime();
        ArrayMap<String,String> params = new ArrayMap<>();
        params.put("order_sn", finalOrderId);
        // note is sent as refund_price.
        params.put("refund_price", finalNote);
        // Optional fields are added only when set. refund_reason is sent only if type is
        // non-empty, refund_type only if number is 0 or more (so -1 leaves it out), and
        // refund_order_item_ids only if goodsId is non-empty.
        if(!TextUtils.isEmpty(finalType))
        {
            params.put("refund_reason", finalType);
        }
        if(finalNumber > -1)
        {
            params.put("refund_type", finalNumber+ "");
        }
        if(!TextUtils.isEmpty(finalProduct_id))
        {
            params.put("refund_order_item_ids", finalProduct_id + "");
        }
        // is_part_refund is always sent, "1" when allRequest is true and "0" otherwise.
        params.put("is_part_refund", (finalAllRequest?1:0) + "");

        // OrderRequests.updateAddress carries these refund fields. Success shows the submitted
        // view, and an error shows the error view only while an activity is alive.
        Subscription subscription = OrderRequests.updateAddress(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseBean -> {
                    onRefundPosted(responseBean);
                }).doOnCompleted(() -> {
                    onRefundCompleted(requestId);
                }).doOnError(throwable -> {
                    onRefundError(requestId, throwable);
                }).subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--postRefund--"));
        pendingRequests.put(requestId + "", subscription);
    }

    @Override
    public void requestExpressCancel(String orderId) {
        // A null or empty orderId returns early without a request.
        if(TextUtils.isEmpty(orderId))
        {
            return;
        }
        final String finalOrderId = orderId;
        final long requestId = nextRequestTime();

        // On success the view is asked to refresh. An error also calls showExpressSuccess after
        // removing the entry.
        Subscription subscription = OrderRequests.deleteOrder(finalOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(responseBean -> {
                    onCancelRefundPosted(responseBean);
                }).doOnCompleted(() -> {
                    onCancelRefundCompleted(requestId);
                }).doOnError(throwable -> {
                    onCancelRefundError(requestId, throwable);
                }).subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--postCancelRefund--"));

        pendingRequests.put(requestId + "", subscription);
    }

    @Override
    public void requestExpressTrack(String orderId) {
        final long requestId = nextRequestTime();
        // filterNotNull drops null OrderBeans, so onOrderDetailsLoaded only receives values. A
        // stream of nulls still completes and removes its entry without any view call.
        Subscription subscription = OrderRequests.getOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<OrderBean>filterNotNull())
                .doOnNext(recommendBeen -> {
                        onOrderDetailsLoaded(recommendBeen);
                }).doOnCompleted(() -> {
                        onOrderDetailsCompleted(requestId);
                }).doOnError(throwable -> {
                        onOrderDetailsError(requestId, throwable);
                }).subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getOrderDetails--"));

        pendingRequests.put(requestId + "", subscription);
    }
    @Override
    public void requestExpressRefresh() {
        final long requestId = nextRequestTime();
        // The emitted list goes unchanged to showExpressCompanies. The final error action here is
        // printThrowable with no tag.
        Subscription subscription = OrderRequests.getExpressCompanies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(recommendBeen -> {
                    onOrdersLoaded(recommendBeen);
                }).doOnCompleted(() -> {
                    onOrdersCompleted(requestId);
                }).doOnError(throwable -> {
                    onOrdersError(requestId, throwable);
                }).subscribe(Actions.empty(), RxActions.printThrowable());

        pendingRequests.put(requestId + "", subscription);
    }


    @Override
    public void requestExpressBind(final String orderId,String expressId) {
        final long requestId = nextRequestTime();

        // Queries with orderId and expressId. Non-null results go to showExpressOrder, and errors
        // call showError.
        Subscription subscription = OrderRequests.queryOrder(orderId,expressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxFilter.<OrderBean>filterNotNull())
                .doOnNext(recommendBeen -> {
                    onRefundDetailLoaded(recommendBeen);
                }).doOnCompleted(() -> {
                    onRefundDetailCompleted(requestId);
                }).doOnError(throwable -> {
                    onRefundDetailError(requestId, throwable);
                }).subscribe(Actions.empty(),
                        RxActions.printThrowable(getClass().getSimpleName() + "--getRefundDetail--"));

        pendingRequests.put(requestId + "", subscription);
    }



    @Override
    public void onDetach() {
        // Each still-running request is cancelled, and the table is cleared before it is nulled
        // and the base class detaches.
        if (pendingRequests != null && pendingRequests.size() > 0) {
            for (String key : pendingRequests.keySet()) {
                Subscription sub = pendingRequests.get(key);
                if (sub != null && !sub.isUnsubscribed()) {
                    sub.unsubscribe();
                }
            }
            pendingRequests.clear();
        }
        pendingRequests = null;
        super.onDetach();

    }

    private void onCancelRefundPosted(Object o) {
        // The response content is ignored; any emitted value triggers a refresh.
        view.requestExpressRefresh();
    }

    private void onCancelRefundCompleted(long requestId) {
        cancelRequest(requestId + "");
    }

    private void onCancelRefundError(long requestId, Throwable throwable) {
        cancelRequest(requestId + "");
        // An error from deleteOrder also ends in showExpressSuccess, after its entry is removed.
        view.showExpressSuccess();
    }


    private void onOrdersLoaded(List recommendBeen) {
        // Without an alive activity the loaded list is dropped.
        if (getAliveActivity() == null) {
            return;
        }
        view.showExpressCompanies(recommendBeen);
    }

    private void onOrdersCompleted(long requestId) {
        cancelRequest(requestId + "");
    }

    private void onOrdersError(long requestId, Throwable throwable) {
            Activity activity = getAliveActivity();
            try
            {
                // Wrapped so that an exception in cancelRequest cannot stop the loading view below
                // from being shown.
                cancelRequest(requestId + "");
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            if(activity != null)
            {
                // The activity is fetched again with getActivity2, and showExpressLoading runs
                // only if that one is non-null and not destroyed.
                activity = getActivity2();
                if(activity != null && !activity.isDestroyed())
                {
                    view.showExpressLoading();
                }
            }

    }

    private void onRefundDetailLoaded(OrderBean orderBean) {
        // Only non-null beans reach showExpressOrder.
        if(orderBean == null)
        {
            return;
        }
        view.showExpressOrder(orderBean);
    }

    private void onRefundDetailCompleted(long requestId) {
        cancelRequest(requestId + "");
    }

    private void onRefundDetailError(long requestId, Throwable throwable) {
        cancelRequest(requestId + "");
        // Unlike onRefundError, showError here is not gated on an alive activity.
        view.showError();
    }


    private void onOrderDetailsLoaded(OrderBean orderBean) {
        if(orderBean == null)
        {
            return;
        }
        view.showExpressUpdate(orderBean);
    }

    private void onOrderDetailsCompleted(long requestId) {
        cancelRequest(requestId + "");
    }

    private void onOrderDetailsError(long requestId, Throwable throwable) {
        cancelRequest(requestId + "");
        view.showError();
    }


    private void onRefundPosted(Object refundResult) {
        // The refund response is not inspected, so any emitted value counts as submitted.
        Activity activity = getAliveActivity();
        if(activity != null)
        {
            view.showExpressSubmitted();
        }

    }

    private void onRefundCompleted(long requestId) {
        cancelRequest(requestId + "");
    }

    private void onRefundError(long requestId, Throwable throwable) {
            cancelRequest(requestId + "");
            // The error view is shown only while getAliveActivity returns an activity; the entry
            // is removed in every case.
            if(getAliveActivity() != null)
            {
                view.showError();
            }

    }

    private void onExpressPosted(Object refundResult) {
        // Any emitted value leads to showExpressRetry when an activity is alive.
        Activity activity = getAliveActivity();
        if(activity != null)
        {
            view.showExpressRetry();
        }
    }

    private void onExpressCompleted(long requestId) {
        cancelRequest(requestId + "");
    }

    private void onExpressError(long requestId, Throwable throwable) {
            try
            {
                cancelRequest(requestId + "");
            }catch (Exception e)
            {
                e.printStackTrace();
            }

            // Both getAliveActivity and a non-destroyed getActivity2 result are required before
            // showExpressEmpty runs.
            if(getAliveActivity() != null )
            {
                Activity activity = getActivity2();
                if(activity != null && !activity.isDestroyed())
                {
                    view.showExpressEmpty();
                }
            }

    }

}
