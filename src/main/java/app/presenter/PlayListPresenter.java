/*
 * Loads the play-list rank data with a single OkHttp request through NetUtils and parses it on the
 * callback thread into rankPart. It then signals handler, which calls view.showRankPart or
 * view.showError on its own thread. The returned Call is kept so onDetach can cancel it. onDetach
 * also clears queued handler messages so none reach the view later.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.RankPartBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;

import app.contract.RankContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListPresenter extends BasePresenter<RankContract.View> implements RankContract.Presenter {

    // 接口调用
    public RankPartBean rankPart;
    public Call call;

    @Override
    public void onDetach() {
        super.onDetach();
        // 清除 handler
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        //中断网络连接
        if (null != call) {
            // Cancelling a call that is still running stops the request.
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    @Override
    public void loadRankPart() {
        call = NetUtils.getInstance()
                .getRequest("content/play-list", new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure becomes message 2, which the handler shows as an
                        // error.
                        handler.sendEmptyMessage(2);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseResult = response.body().string();
                        try {
                            JSONObject obj = new JSONObject(responseResult);
                            String status = obj.optString("status");
                            // Only a "success" status leads to parsing. The whole response body is
                            // mapped onto RankPartBean, not a nested data object.
                            if (status.equals("success")) {
                                // rankPart is written before message 3 is sent, so the handler
                                // reads the new value.
                                rankPart = new Gson().fromJson(responseResult, RankPartBean.class);
                                handler.sendEmptyMessage(3);
                            } else {
                                handler.sendEmptyMessage(2);
                            }
                        } catch (JSONException e) {
                            // Unreadable JSON is logged and then reported to the view as an error.
                            e.printStackTrace();
                            handler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    //主线程操作 UI
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
            // Message 2 shows the error, and message 3 shows the rankPart field as it is when the
            // message is handled.
            if (msg.what == 2) {
                view.showError();
            }
            if (msg.what == 3) {
                view.showRankPart(rankPart);
            }
        }
    };
}
