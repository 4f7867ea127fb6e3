/*
 * Sends address create, update and delete requests as OkHttp form posts, and a signed update as an
 * Rx request, then hands the results back to the view. The OkHttp callbacks run off the main
 * thread, so they only store addressId or errorMessage in fields and post an integer code to
 * AddressHandler, which reads those fields on the main looper and calls the matching view method.
 * Code 1 means saved, 2 a network failure, 3 a server or parse error shown as a toast, and 4
 * deleted. A field must be written before its code is posted, because the handler reads it later.
 * onDetach cancels the Rx request and cuts the handler's link, so callbacks that finish afterwards
 * are dropped.
 */
package app.presenter;

import app.contract.MapRequestContract;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;

import app.api2.OrderRequests;
import app.util.ToastUtil;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.MessageData;
import com.elrelor.android.newFramework.util.NetUtils;

import io.galvafen.library.rx.RxActions;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class AddressPresenter2 extends BasePresenter<MapRequestContract.View2> implements MapRequestContract.Presenter {

    public NetUtils netUtils;
    /**
     * Written only when a create succeeds, and read by the handler for code 1; an update leaves
     * the previous value in place.
     */
    public String addressId;
    /**
     * Text shown as a toast for code 3: either the server's "message" field or a fixed fallback
     * text when the reply cannot be read.
     */
    public String errorMessage;
    /**
     * The signed update in flight; at most one is kept, because submitSignedParams cancels the
     * previous one before starting another.
     */
    public Subscription requestSubscription;

    /**
     * Picks the endpoint from isUpdate and posts the map as a form; the outcome arrives later
     * through sendCode rather than as a return value.
     */
    @Override
    public void submitParams(Map<String, String> map, final boolean isUpdate) {
        netUtils = NetUtils.getInstance();
        String url = "";
        if (isUpdate) {
            url = "goods/update-address";
        } else {
            url = "goods/address-store";
        }
        netUtils.postForm(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException, such as no connection or a timeout, maps to code 2, the view's
                // generic error; nothing is stored in errorMessage.
                sendCode(2);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String addressSubmitMsg = "";
                if (response == null) {
                    errorMessage = "错误数据";
                    sendCode(3);
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    errorMessage = "错误数据";
                    sendCode(3);
                    return;
                }
                // string() reads the whole body and closes it, so the body can be read only once.
                addressSubmitMsg = body.string();
                JSONObject addressObject;
                try {
                    addressObject = new JSONObject(addressSubmitMsg);
                    // When "status" is missing, optString returns an empty string, which fails the
                    // check below and takes the code 3 path with whatever "message" holds.
                    String msg = addressObject.optString("status");
                    if ("success".equals(msg)) {
                        if (!isUpdate) {
                            // Only a create returns a new id under data.id; an update has no id to
                            // read.
                            JSONObject dataObject = addressObject.optJSONObject("data");
                            addressId = dataObject.optString("id");
                        }
                        // Posted after addressId is set, so the handler reads the new id for code
                        // 1.
                        sendCode(1);
                    } else {
                        errorMessage = addressObject.optString("message");
                        sendCode(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = "错误数据";
                    sendCode(3);
                }
            }
        });
    }

    /**
     * Runs the signed request on the io scheduler and delivers it on the main thread; the doOn
     * hooks do the work. The error action passed to subscribe consumes the error after doOnError
     * has run, since RxJava 1 throws OnErrorNotImplementedException when a subscriber has no error
     * action.
     */
    @Override
    public void submitSignedParams(ArrayMap<String, String> paramMap, final String addressSubmitMessage) {
        // Cancelling the earlier request keeps a slow earlier reply from reaching the view after a
        // newer one.
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        requestSubscription = OrderRequests.getOrderMessageData(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<MessageData>() {
                    @Override
                    public void call(MessageData messageData) {
                        onUpdateSuccess(addressSubmitMessage, messageData);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        onUpdateComplete();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onUpdateError(addressSubmitMessage, throwable);
                    }
                })
                .subscribe(Actions.empty(), RxActions.printThrowable(getClass().getSimpleName() + "--reqUpdateAddress--"));
    }

    /**
     * Shows the message text the caller passed in, and only while getAliveActivity returns an
     * activity.
     */
    private void onUpdateSuccess(String msg, MessageData data) {
        if (getAliveActivity() != null) {
            view.showMessage(msg);
        }
    }
    /**
     * Needs both an alive activity and a non-destroyed one before handing the throwable and
     * message to the view.
     */
    private void onUpdateError(String addressSubmitMessage, Throwable e) {
        if (getAliveActivity() != null) {
            Activity activity = getActivity2();
            if (activity != null && !activity.isDestroyed()){
                view.showRequestError(e, addressSubmitMessage);
            }

        }
    }
    public static void onUpdateComplete() {
    }

    /**
     * Copies the field to a local so that onDetach nulling it between the check and the send
     * cannot cause a null dereference; with no handler the code is silently dropped.
     */
    private void sendCode(int what) {
        AddressHandler h = handler;
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }

    /**
     * Posts address_id to the delete endpoint; success posts code 4, and failures share
     * errorMessage and codes 2 and 3 with submitParams.
     */
    @Override
    public void deleteAddress(final String addressId) {
        Map<String, String> paramMap = new ArrayMap<>();
        paramMap.put("address_id", addressId);
        netUtils = NetUtils.getInstance();
        netUtils.postForm("goods/del-address", paramMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendCode(2);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String addressSubmitMsg = response.body().string();
                JSONObject addressObject;
                try {
                    addressObject = new JSONObject(addressSubmitMsg);
                    String msg = addressObject.optString("status");
                    if ("success".equals(msg)) {
                        sendCode(4);
                    } else {
                        errorMessage = addressObject.optString("message");
                        sendCode(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorMessage = "错误数据";
                    sendCode(3);
                }
            }
        });
    }

    /* 以弱引用持有 presenter，在主线程处理请求结果 */
    public AddressHandler handler = new AddressHandler(this);

    /**
     * Static, so it holds no implicit reference to the presenter, only the weak one. It is bound
     * to the main looper whatever thread creates it, so handleMessage always runs on the UI
     * thread.
     */
    public static class AddressHandler extends Handler {
        public WeakReference<AddressPresenter2> presenterRef;

        public AddressHandler(AddressPresenter2 presenter) {
            super(Looper.getMainLooper());
            presenterRef = new WeakReference<>(presenter);
        }

        /**
         * After this call, any message still in the queue reaches handleMessage and returns at the
         * first guard.
         */
        public void clearPresenter() {
            if (presenterRef != null) {
                presenterRef.clear();
            }
            presenterRef = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is dropped when the reference was cleared, the presenter was collected,
            // or no view is attached.
            if (presenterRef == null) return;
            AddressPresenter2 presenter = presenterRef.get();
            if (presenter == null) return;
            if (presenter.view == null) {
                return;
            }

            // Each code is checked on its own; codes other than 1 to 4 do nothing.
            if (msg.what == 1) {
                presenter.view.showResultText(presenter.addressId);
            }
            if (msg.what == 2) {
                presenter.view.showError();
            }
            if (msg.what == 3) {
                // Code 3 goes straight to a toast and does not involve the view.
                ToastUtil.showToast(presenter.errorMessage);
            }
            if (msg.what == 4) {
                presenter.view.complete();
            }
        }
    }

    /**
     * Runs before super.onDetach. It cancels the Rx request, then clears the handler's reference
     * and nulls the field, so sendCode drops later OkHttp results and any message already queued
     * returns early.
     */
    @Override
    public void onDetach() {
        if (requestSubscription != null && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
        requestSubscription = null;
        if (handler != null) {
            handler.clearPresenter();
        }
        handler = null;
        super.onDetach();
    }
}
