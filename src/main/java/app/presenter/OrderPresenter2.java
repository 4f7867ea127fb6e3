/*
 * Drives order screens through two request styles. requestOrderList uses an OkHttp callback from
 * NetUtils and parses the JSON on the callback thread into the shared orders and lastPage fields.
 * It then sends handler message 1 when the list is ready or 2 on error, and handleMessage reads
 * those fields. Cancel and pay requests use Rx streams from OrderRequests, and each subscription
 * is stored in subscriptions6 under its start time until it completes or fails. onDetach
 * unsubscribes every stored subscription, drops pending handler messages and nulls subscriptions6
 * and handler, which is why late callbacks check for null.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.OrderBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.OrderRequests;
import app.contract.OrderContract;

import io.galvafen.library.rx.RxActions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class OrderPresenter2 extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {

    /**
     * Keyed by the request's start time in milliseconds as a string; the callbacks remove their
     * own key.
     */
    public Hashtable<String, Subscription> subscriptions6 = new Hashtable<>();
    public NetUtils netUtils;
    /**
     * Last page number from the most recent successful list response; it starts at 1.
     */
    public int lastPage = 1;
    /**
     * Filled on the OkHttp thread and read by handleMessage, so it holds the latest page only.
     */
    public List<OrderBean> orders = new ArrayList<>();

    @Override
    public void requestOrderList(String orderType, int page) {
        netUtils = NetUtils.getInstance();
        String url = "order/list?type=" + orderType + "&page=" + page;
        netUtils.getRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Reads the field once into a local, since onDetach can null handler while this
                // callback runs.
                Handler h = handler;
                if (h == null) {
                    return;
                }

                if (getAliveActivity() == null) {
                    return;
                }

                h.sendEmptyMessage(2);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on OkHttp's callback thread, not on the main thread.
                String jsonData = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // A non-success status sends the error message, so the view gets an error
                    // instead of a list.
                    if (!jsonObject.optString("status").equals("success")) {
                        Handler h = handler;
                        if (h != null)
                            h.sendEmptyMessage(2);
                        return;
                    }

                    JSONObject object = jsonObject.optJSONObject("data");
                    // The page count comes from the inner data object, not from the top level of
                    // the response.
                    lastPage = object.optInt("last_page");

                    // Cleared on every successful response, so page 2 replaces page 1 instead of
                    // adding to it.
                    orders.clear();
                    JSONArray jsonArray = object.optJSONArray("data");
                    if (jsonArray != null)
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object item = jsonArray.get(i);
                            Gson gson = new Gson();
                            // Each array element is turned back into text and mapped to an
                            // OrderBean with Gson.
                            OrderBean orderBean = gson.fromJson(item.toString(), OrderBean.class);
                            orders.add(orderBean);
                        }
                } catch (JSONException e) {
                    // Malformed JSON is printed, and the error message is sent.
                    e.printStackTrace();
                    Handler h = handler;
                    if (h != null)
                        h.sendEmptyMessage(2);
                    return;
                }

                try {
                    // Reached only after a successful parse; message 1 tells the handler that
                    // orders and lastPage are ready.
                    if (handler == null) {
                        return;
                    }

                    if (getAliveActivity() == null) {
                        return;
                    }

                    handler.sendEmptyMessage(1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void requestOrderCancel(String orderId) {

        // An empty or null id returns without making a request.
        if (TextUtils.isEmpty(orderId))
            return;

        // The start time is both the key in subscriptions6 and the value the callbacks use to
        // remove that entry.
        long start = System.currentTimeMillis();

        // deleteOrder's next item shows the empty state, and an error asks the view to refresh.
        Subscription subscription = OrderRequests.deleteOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onRefundNext)
                .doOnCompleted(() -> onRefundCompleted(start))
                .doOnError(throwable -> onRefundError(start, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--postCancelRefund--"));

        subscriptions6.put("" + start, subscription);
    }

    private void onRefundCompleted(long start) {
        removeSubscription2("" + start);
    }

    private void onRefundNext(Object result) {

        if (getAliveActivity() == null) {
            return;
        }

        view.showOrderEmpty();
    }

    /**
     * The entry is removed before the activity check, so cleanup happens even when the view is
     * gone.
     */
    private void onRefundError(long start, Throwable e) {
        removeSubscription2("" + start);

        if (getAliveActivity() == null) {
            return;
        }

        view.showOrderRefresh();
    }

    @Override
    public void requestOrderPay(String orderId, int orderStatus) {

        if (TextUtils.isEmpty(orderId))
            return;

        // Only statuses 1 and 2 go through; 0 or 3, for example, return without a request.
        if (!(orderStatus == 1 || orderStatus == 2))
            return;

        long start = System.currentTimeMillis();

        // The id is sent as order_sn and the status as type, both as strings.
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("order_sn", orderId);
        paramsMap.put("type", "" + orderStatus);

        // applyRefund's next item reports the status through showOrderCount, and an error reports
        // it through showOrderStatus.
        Subscription subscription = OrderRequests.applyRefund(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(order -> onOrderCancelled(orderStatus, order))
                .doOnCompleted(() -> onOrderCancelCompleted(start))
                .doOnError(throwable -> onCancelError(start, orderStatus, throwable))
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--postOrderCancel--"));

        subscriptions6.put("" + start, subscription);
    }

    /**
     * Removes the entry, then reports the status without checking whether the activity is alive.
     */
    private void onCancelError(long start, int orderStatus, Throwable e) {
        removeSubscription2("" + start);

        view.showOrderStatus(orderStatus);
    }

    private void onOrderCancelCompleted(long start) {
        removeSubscription2("" + start);
    }

    private void onOrderCancelled(int orderStatus, Object orderInfo) {
        view.showOrderCount(orderStatus);
    }

    /**
     * Does nothing when the map is null or empty. Otherwise it unsubscribes the entry if still
     * active and then removes the key.
     */
    public final void removeSubscription2(String key) {
        if (subscriptions6 != null && subscriptions6.size() > 0) {

            Subscription subscription = subscriptions6.get(key);

            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscriptions6.remove(key);
        }
    }

    @Override
    public void onDetach() {

        if (subscriptions6 != null && subscriptions6.size() > 0) {

            // Each live subscription is unsubscribed before the map is cleared, so no callback
            // runs after detach.
            for (String key : subscriptions6.keySet()) {

                Subscription subscription = subscriptions6.get(key);

                if (subscription != null && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            subscriptions6.clear();
        }

        subscriptions6 = null;

        if (handler != null) {
            // Passing null removes every pending message, so a list or error message already
            // posted cannot reach the detached view.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDetach();
    }

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter. Message 1 shows orders and lastPage; message 2 shows an error.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (view == null) {
                return;
            }

            if (msg.what == 1) {
                view.showOrderList(orders, lastPage);
            }

            if (msg.what == 2) {
                view.showError();
            }

        }
    };
}
