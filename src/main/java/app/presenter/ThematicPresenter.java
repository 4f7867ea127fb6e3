/*
 * Loads paged thematic lists and keeps the pages in one accumulating list. A request for page 1
 * clears the list and later pages append to it. After each successful page, a copy of the whole
 * list is sent in message 1, so the view receives a snapshot rather than the list the network
 * thread keeps changing. pageNo stores last_page from the server and is read by handleMessage when
 * the list is shown. A failure, a non-success status or bad JSON sends message 2, which shows an
 * error.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.ThematicBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.contract.ThematicContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThematicPresenter extends BasePresenter<ThematicContract.ThematicView> implements ThematicContract.ThematicPresenter {

    public NetUtils netUtils;
    /**
     * Grows across pages and is reset only by a page 1 response.
     */
    public List<ThematicBean> thematics = new ArrayList<>();
    /**
     * Holds the server's last_page value, not the page just loaded.
     */
    public int pageNo = 1;

    @Override
    public void requestThematicList(String subjectType, int page) {
        netUtils = NetUtils.getInstance();
        String url = "page/list?limit_type=" + subjectType + "&page=" + page;

        netUtils.getRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String jsonData = response.body().string();

                try {
                    JSONObject object = new JSONObject(jsonData);

                    if (object.optString("status").equals("success")) {

                        // Page 1 starts over. For example, page 1 with 10 items and then page 2
                        // with 10 items leaves 20 items.
                        if (page == 1)
                            thematics.clear();

                        JSONObject resultObject = object.optJSONObject("data");
                        // Set before message 1 is sent, so the handler passes the new last page to
                        // the view.
                        pageNo = resultObject.optInt("last_page");
                        JSONArray resultArray = resultObject.optJSONArray("data");

                        for (int i = 0; i < resultArray.length(); i++) {
                            JSONObject thematicObject = resultArray.getJSONObject(i);
                            Gson gson = new Gson();
                            ThematicBean thematicBean = gson.fromJson(thematicObject.toString(), ThematicBean.class);
                            thematics.add(thematicBean);
                        }

                        // A new ArrayList copies the current contents, so later pages cannot
                        // change the list the view already holds.
                        handler.obtainMessage(1, new ArrayList<>(thematics)).sendToTarget();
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

    /**
     * Message 1 carries the list snapshot in obj, and message 2 shows an error; nothing is shown
     * when view is null.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            if (view == null) {
                return;
            }

            if (msg.what == 1) {
                view.showThematicList((List<ThematicBean>) msg.obj, pageNo);
            }

            if (msg.what == 2) {
                view.showError();
            }
        }
    };
}
