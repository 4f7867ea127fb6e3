/*
 * Loads one page of authors over HTTP and hands the accumulated list to the view through a
 * Handler. loadAuthorList issues the request, and its OkHttp callback parses the JSON, updates the
 * shared authors list and currentPage, then posts code 1 or 2 to handler. Only handleMessage calls
 * the view, and only while view is non-null.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.AuthorListContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作者界面p
 */

public class AuthorPresenter extends BasePresenter<AuthorListContract.View2> implements AuthorListContract.Presenter {

    public List<AuthorBean> authors = new ArrayList<>();
    /**
     * Set from the response's last_page, so the view receives the server's last page number rather
     * than the page just requested.
     */
    public int currentPage;
    public NetUtils netUtils;
    /**
     * Code 1 shows the author list and code 2 shows an error. Nothing reaches the view after view
     * becomes null.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
            if (msg.what == 1) {
                view.showAuthorList(authors, currentPage);
            }
            if (msg.what == 2) {
                view.showError();
            }
        }
    };

    @Override
    public void loadAuthorList(final int page) {
        netUtils = NetUtils.getInstance();
        // The page number is appended to the path as given, e.g. page 3 gives
        // author/authors?page=3; both callbacks post messages rather than calling the view.
        netUtils.getRequest("author/authors?page=" + page, new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String json = response.body().string();
                try {
                    final JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.optString("status");
                    // A missing status makes optString return an empty string, which fails this
                    // check and posts code 2 like any other non-success value.
                    if (status.equals("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        currentPage = data.optInt("last_page");
                        // Page 1 starts the list afresh and any other page appends, so loading
                        // pages 1 then 2 leaves both pages' authors in that order.
                        if (page == 1) {
                            authors.clear();
                        }
                        JSONArray datas = data.optJSONArray("data");
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject job = datas.getJSONObject(i);
                            String s = job.toString();
                            AuthorBean author = new Gson().fromJson(s, AuthorBean.class);
                            authors.add(author);
                        }
                        handler.sendEmptyMessage(1);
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
