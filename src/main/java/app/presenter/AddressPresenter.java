/*
 * Fetches address data for an address view and pushes results to it along two paths.
 * setAddressDefault sends an OkHttp GET, parses the returned array with Gson into addressList, and
 * posts message 1 (show list) or 2 (error) to the handler, which calls the view. loadAddressList
 * runs an Rx request on the io scheduler, stores the raw data array in preferences, and reports to
 * the view on the main thread. onDetach unsubscribes, drops pending messages and nulls the
 * handler, so later OkHttp callbacks find no handler and post nothing.
 */
package app.presenter;

import app.util.AppPrefs;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AddressBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.api2.SettingRequests;
import app.contract.AddressContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddressPresenter extends BasePresenter<AddressContract.View2> implements AddressContract.Presenter {

    public NetUtils netUtils;
    /**
     * Volatile because the response callback replaces this list while the handler reads it. It is
     * swapped for a new Gson-built instance rather than filled in place.
     */
    public volatile List<AddressBean> addressList = new ArrayList<>();
    public Subscription subscription;
    /**
     * Message 1 shows the current addressList and message 2 shows an error. Both are ignored once
     * the view is gone.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
            if (msg.what == 1) {
                view.showAddressList(addressList);
            }

            if (msg.what == 2) {
                view.showError();
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
        if (handler != null) {
            // A null token removes every pending message, including a delayed message 1 queued by
            // setAddressDefault.
            handler.removeCallbacksAndMessages(null);
        }
        // Nulling the field stops in-flight OkHttp callbacks from posting, because they check
        // handler before sending.
        handler = null;
    }

    @Override
    public synchronized void setAddressDefault(boolean isDefault) {
        netUtils = NetUtils.getInstance();
        String url = "";
        url += "goods/address-list";
        netUtils.getRequest(url, new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // OkHttp's string() reads and closes the body, so it can be read only once.
                String data = responseBody.string();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String status = jsonObject.optString("status");
                    // Any status other than "success" sends no message, so the view gets neither a
                    // list nor an error.
                    if ("success".equals(status)) {
                        JSONArray array = jsonObject.optJSONArray("data");
                        // A missing data array keeps the previous addressList but still sends
                        // message 1.
                        if (array != null) {
                            addressList.clear();
                            Gson gson = new Gson();
                            addressList = gson.fromJson(array.toString(), new TypeToken<List<AddressBean>>() {
                            }.getType());
                        }
                        if (isDefault) {
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(1, 2000);
                            }
                        } else {
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged; no error reaches the view.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure becomes message 2, which calls view.showError().
                if (handler != null) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void loadAddressList() {
        // The request runs on io and the callbacks run on the main thread, so the view is called
        // directly here without the handler.
        subscription = SettingRequests.getRawSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showAddressError(e);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String json = "";
                        try {
                            // If reading fails, json stays empty and the next check returns
                            // silently.
                            json = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.isEmpty(json)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getJSONArray throws when data is missing or not an array, which goes
                            // to the catch and reports showAddressError.
                            String cityJson = jsonObject.getJSONArray("data").toString();
                            if (TextUtils.isEmpty(cityJson)) {
                                return;
                            }
                            // These checks skip saving and the view call once the activity is gone
                            // or onDetach has nulled the handler.
                            if (getAliveActivity() == null) {
                                return;
                            }
                            if (handler == null) {
                                return;
                            }
                            // A storage failure is logged and ignored, so showAddressEmpty still
                            // runs.
                            try {
                                // save raw json
                                AppPrefs.getInstance().saveString("CITY_JSON", cityJson);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Success ends in showAddressEmpty; the parsed array is only stored
                            // under CITY_JSON, not shown.
                            view.showAddressEmpty();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.showAddressError(e);
                        }
                    }
                });
    }
}
