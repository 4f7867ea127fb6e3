/*
 * Fetches one page of comments of a given type over HTTP and parses the JSON on the network
 * callback thread. It relays the result to the view through a Handler on the thread that built the
 * presenter. Pages build up in the comments list, which a first-page request resets, and each
 * success sends a copy of the whole list so far.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.CommentBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.CommentListContract;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListPresenter extends BasePresenter<CommentListContract.CommentListView> implements CommentListContract.CommentListPresenter {

    /**
     * Starts at 1, but each successful response overwrites it with its last_page value, and that
     * is the value handleMessage passes to the view.
     */
    private int page = 1;
    private List<CommentBean> comments = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;//视图已解绑时不再回调
            }
            // Message 1 carries the comment list in obj. Message 2 carries nothing and is sent on
            // network failure, on a status other than success, or on unparseable JSON.
            if (msg.what == 1) {
                view.showCommentList((List<CommentBean>) msg.obj,page);
            }
            if (msg.what == 2) {
                view.showError();
            }

        }
    };

    @Override
    public void requestCommentList(String type, final int page) {
        NetUtils.getInstance().getRequest("user/comment-list?type=" + type + "&page=" + page, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if ("success".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        CommentListPresenter.this.page = data.optInt("last_page");
                        // Here page is the request parameter, not the field. Page 1 drops earlier
                        // comments and any other page appends, so loading pages 1 then 2 with 10
                        // items each sends 10 and then 20.
                        if (page == 1) {
                            comments.clear();//起始页清空
                        }
                        JSONArray jsonArray = data.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject convention = jsonArray.getJSONObject(i);
                            CommentBean commentBean = new Gson().fromJson(convention.toString(), CommentBean.class);
                            comments.add(commentBean);
                        }
                        // A copy is sent so that later appends on the callback thread don't change
                        // the list the view was given.
                        handler.obtainMessage(1, new ArrayList<>(comments)).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

}
