/*
 * Fetches pages of play history and deletes history entries over OkHttp. JSON is parsed on the
 * callback thread, and each outcome is reported to the view through mHandler as a message code.
 * The records list and currentPage are shared state: the load callback writes them, and
 * handleMessage reads them when code 1 arrives. For page 1, the list starts with a total-count
 * header row, and "今天"/"更早" title rows are inserted before the content rows they head. mHandler
 * uses the Looper of the thread that created the presenter.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;

import app.contract.RecentlyPlayedContract;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.RecentlyPlayedBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//最近播放
public class RecentlyPlayedPresenter extends BasePresenter<RecentlyPlayedContract.View2> implements RecentlyPlayedContract.Presenter {
    /**
     * Holds last_page from the latest successful response, not the page that was requested.
     */
    private int currentPage = 1;
    /**
     * This same instance is handed to the view, so a later successful load clears and refills the
     * list the view already holds.
     */
    private List<RecentlyPlayedBean> records = new ArrayList<>();

    //最近播放列表数据
    @Override
    public void deleteRecentlyPlayed(final int page) {
        // Loads one page of play history. Results go back through mHandler: 1 after parsing, 2 on
        // network failure, a non-"success" status or a JSONException.
        NetUtils.getInstance().getRequest("user/records?page=" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any transport failure maps to code 2, the same code as a bad status or a parse
                // error.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread, so nothing here may touch the view
                // directly.
                String responseData = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String resultStatus = jsonObject.optString("status");
                    if (resultStatus.equals("success")) {
                        JSONObject jdata = jsonObject.optJSONObject("data");
                        currentPage = jdata.optInt("last_page");
                        // Cleared only after a "success" status, so a failed request leaves the
                        // previous page's rows in place.
                        records.clear();
                        if (page == 1) {
                            // The TopInfo header carries the total count and exists only on page
                            // 1. That is why the title pass below skips non-content rows.
                            RecentlyPlayedBean recentlyPlayedBean = new RecentlyPlayedBean();
                            recentlyPlayedBean.setType(RecentlyPlayedBean.Type.TypeTopInfo);
                            recentlyPlayedBean.setTotal(jdata.optInt("total"));
                            records.add(recentlyPlayedBean);
                        }
                        // Unlike the opt calls, getJSONArray throws when "data" is missing, which
                        // lands in the catch and sends 2.
                        JSONArray jsonArray = jdata.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject bean = jsonArray.getJSONObject(i);
                            // Each row is filled through opt getters, so missing string fields
                            // become "" and missing numbers become 0.
                            RecentlyPlayedBean recentlyPlayedBean = new RecentlyPlayedBean();
                            recentlyPlayedBean.setType(RecentlyPlayedBean.Type.TypeContent);
                            recentlyPlayedBean.setId(bean.optString("id"));
                            recentlyPlayedBean.setBackgroundImg(bean.optString("background_img"));
                            recentlyPlayedBean.setContentTitle(bean.optString("content_title"));
                            recentlyPlayedBean.setArticleTitle(bean.optString("article_title"));
                            recentlyPlayedBean.setAuthor(bean.optString("author"));
                            recentlyPlayedBean.setMediaType(bean.optInt("media_type"));
                            recentlyPlayedBean.setUpdateAt(bean.optString("updated_at"));
                            recentlyPlayedBean.setContentId(bean.optString("content_id"));
                            recentlyPlayedBean.setArticleId(bean.optString("article_id"));
                            recentlyPlayedBean.setListenTime(bean.optInt("listen_time"));
                            recentlyPlayedBean.setListenPercent(bean.optInt("listen_percent"));
                            recentlyPlayedBean.setIsFinish(bean.optString("is_finish"));
                            recentlyPlayedBean.setCatalogId(bean.optString("catalog_id"));
                            recentlyPlayedBean.setIsToday(bean.optString("is_today"));
                            recentlyPlayedBean.setPlayerTime(bean.optString("player_time"));
                            recentlyPlayedBean.setMediaTypeEn(bean.optString("media_type_en"));
                            recentlyPlayedBean.setIsLock(bean.optString("is_lock"));
                            recentlyPlayedBean.setIsVipExpired(bean.optString("is_vip_expired"));
                            recentlyPlayedBean.setVipType(bean.optString("vip_type"));
                            recentlyPlayedBean.setIsPurchased(bean.optString("is_purchased"));
                            recentlyPlayedBean.setIsSubscribed(bean.optString("is_subscribed"));
                            recentlyPlayedBean.setOldVipType(bean.optString("old_vip_type"));
                            recentlyPlayedBean.setIsVipFree(bean.optString("is_vip_free"));
                            recentlyPlayedBean.setIsVipOnly(bean.optString("is_vip_only"));
                            records.add(recentlyPlayedBean);
                        }
                        // 第一页的时候，添加首页上面的title
                        if (page == 1) {
                            // The title pass scans the list. Trace [header, T1(1), T2(1), E1(0)]:
                            // at i=1 "今天" is inserted, T1 shifts to 2 and is visited again with
                            // j=2. At i=4, E1 has is_today "0", so "更早" is inserted before it and
                            // the loop stops, giving [header, 今天, T1, T2, 更早, E1].
                            int j = 1; //当前是第几条内容数据
                            for (int i = 0; i < records.size(); i++) {
                                RecentlyPlayedBean aRecentlyPlayedBean = records.get(i);
                                if (aRecentlyPlayedBean.getType() == RecentlyPlayedBean.Type.TypeContent) {
                                    if (j == 1) { //第一条只有2种情况：1.今天。2 更早
                                        // If the first content row is not from today, only "更早" is
                                        // added and the scan ends, so no "今天" title appears. If
                                        // every row is from today, only "今天" is added.
                                        if (aRecentlyPlayedBean.getIsToday().equals("1")) {
                                            // 加入"今天"后继续查找第一条更早的数据
                                            RecentlyPlayedBean bean = new RecentlyPlayedBean();
                                            bean.setType(RecentlyPlayedBean.Type.TypeTitle);
                                            bean.setTitle("今天");
                                            records.add(i, bean);
                                        } else {
                                            RecentlyPlayedBean bean = new RecentlyPlayedBean();
                                            bean.setType(RecentlyPlayedBean.Type.TypeTitle);
                                            bean.setTitle("更早");
                                            records.add(i, bean);
                                            break;
                                        }
                                    } else {
                                        // After the first content row, only is_today "0" triggers
                                        // a title, and only once, because the loop breaks right
                                        // after inserting it.
                                        if (aRecentlyPlayedBean.getIsToday().equals("0")) {
                                            RecentlyPlayedBean bean = new RecentlyPlayedBean();
                                            bean.setType(RecentlyPlayedBean.Type.TypeTitle);
                                            bean.setTitle("更早");
                                            records.add(i, bean);
                                            break;
                                        }
                                    }
                                    j++;
                                }
                            }
                        }
                        // Sent only after records and currentPage are fully updated, because
                        // handleMessage reads both.
                        mHandler.sendEmptyMessage(1);
                    } else {
                        mHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }


    //删除最近播放
    @Override
    public void searchRecentlyPlayed(int type, String ids) {
        // type and article_ids are sent as form fields. Results go back through mHandler: 3 on a
        // "success" status, and 4 on any other status, a JSONException or a network failure.
        Map<String, String> map = new ArrayMap<>();
        // The type is sent as a string, and ids is passed through as given under article_ids.
        map.put("type", type + "");
        map.put("article_ids", ids);
        NetUtils.getInstance().postForm("user/delete-records", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure, a non-"success" status and a JSONException all send the same
                // code 4.
                mHandler.sendEmptyMessage(4);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    String resultStatus = jsonObject.optString("status");
                    if (resultStatus.equals("success")) {
                        // A "success" status sends code 3. The response body carries no other data
                        // that is used.
                        mHandler.sendEmptyMessage(3);
                    } else {
                        mHandler.sendEmptyMessage(4);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(4);
                }
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the view is detached are dropped.
            if (view == null) {
                return;
            }
            // Each code is checked independently, and any code other than 1 to 4 is ignored.
            if (msg.what == 1) {//加载成功，显示数据
                // Passes the shared records list itself, together with the last_page value.
                view.showRecentlyPlayed(records, currentPage);
            }
            if (msg.what == 2) {//请求失败，显示错误页面
                view.showError();
            }
            if (msg.what == 3) {//删除成功
                view.showPlayedEmpty();
            }
            if (msg.what == 4) {//删除失败
                // Code 4 calls showPlayedCleared, while code 3 above calls showPlayedEmpty.
                view.showPlayedCleared();
            }
        }
    };
}
