/*
 * Loads a page of the speaker ranking over HTTP and relays it to the view through a Handler on the
 * thread that built the presenter. Every request's Call is kept in calls, so onDetach can drop
 * queued messages and cancel the requests. Each success message carries its own parsed bean and
 * last page, and handleMessage records them in speakerBean and lastPage before it shows them.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.RankSpeakerBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.AuthorContract;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RankSpeakerPresenter extends BasePresenter<AuthorContract.SpeakerRankView> implements AuthorContract.Presenter {

    /**
     * Grows by one on each loadSpeakers call and is emptied only in onDetach.
     */
    private List<Call> calls = new ArrayList<>();

    private int lastPage;
    private RankSpeakerBean speakerBean;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;//视图已解绑时不再回调
            }
            if (msg.what == 1) {
                speakerBean = (RankSpeakerBean) msg.obj;
                lastPage = msg.arg1;
                view.showSpeakerRank(speakerBean,lastPage);
            }
            if (msg.what == 2) {
                view.showError();
            }

        }
    };

    @Override
    public void loadSpeakers(int page) {
        Call call = NetUtils.getInstance().getRequest("author/authors?page=" + page, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // Any status other than success, or unparseable JSON, sends message 2 so the
                    // view shows its error.
                    if (jsonObject.optString("status").equals("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        int last = data.optInt("last_page");
                        // The bean is parsed from the whole response body, not from the data
                        // object, while the last page comes from data.last_page.
                        RankSpeakerBean bean = new Gson().fromJson(res,RankSpeakerBean.class);

                        // Both values travel inside the message, so handleMessage reads the
                        // values of this response.
                        handler.obtainMessage(1, last, 0, bean).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
        calls.add(call);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null) {
            // Passing null removes every pending message, so results already queued are not
            // delivered after detaching.
            handler.removeCallbacksAndMessages(null);//清除尚未处理的消息
        }
        if (calls != null && !calls.isEmpty()) {
            int num = calls.size();
            for (int i = 0; i < num; i++) {
                Call call = calls.get(i);
                // Cancel is attempted unless the call is both cancelled and executed. If cancel
                // throws, the exception is printed and the loop moves on to the next call.
                if (call != null && (!call.isCanceled() || !call.isExecuted())) {//取消尚未完成的请求
                    try {
                        call.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            calls.clear();
        }
    }
}
