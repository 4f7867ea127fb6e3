/*
 * Fetches the sales ranking each time loadSales is called, through a NetUtils callback. On a
 * success status the whole response is parsed into a RankContentBean and stored in salesRank, and
 * message 3 tells the handler to pass it to the view. A network failure, a non-success status or
 * bad JSON sends message 2, which shows an error. salesCall keeps the request so onDetach can
 * cancel it after clearing pending handler messages.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.RankContentBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.contract.RankContract;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesRankPresenter extends BasePresenter<RankContract.SalesRankView> implements RankContract.SalesRankPresenterContract {

    public RankContentBean salesRank;
    /**
     * Holds the last request started, so onDetach can cancel it.
     */
    public Call salesCall;

    @Override
    public void loadSales() {
        salesCall = NetUtils.getInstance().getRequest("content/sales-list", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();

                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // Only the status field decides the outcome; the parsed object is not read
                    // further here.
                    if (jsonObject.optString("status").equals("success")) {
                        Gson gson = new Gson();
                        // Gson maps the full response text, not an inner data object, onto
                        // RankContentBean.
                        RankContentBean rankContentBean = gson.fromJson(jsonData, RankContentBean.class);
                        // Stored before message 3 is sent, so handleMessage reads the new value.
                        salesRank = rankContentBean;
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Cancelling stops an unfinished request from delivering its result after detach.
        if (salesCall != null && !salesCall.isCanceled())
            salesCall.cancel();
    }

    /**
     * Message 3 shows salesRank and message 2 shows an error; both are skipped when view is null.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (view == null) {
                return;
            }

            if (msg.what == 2) {
                view.showError();
            }

            if (msg.what == 3) {
                view.showSalesRank(salesRank);
            }

        }
    };
}
