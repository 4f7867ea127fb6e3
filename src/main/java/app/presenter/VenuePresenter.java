/*
 * Loads a venue with the related venue_list entries and, separately, paged content lists for a
 * venue, then hands them to the view through handler. Each load method builds a query path. Its
 * OkHttp callback parses the JSON into the shared fields venue, venueList, bookList and
 * currentPage before posting a message code. handleMessage reads those fields when the message
 * arrives.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.VenueContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 场地界面p
 */

public class VenuePresenter extends BasePresenter<VenueContract.View>
        implements VenueContract.Presenter {

    /**
     * Replaced on each successful loadVenue from data.venue_info via Gson.
     */
    public VenueBean venue;
    /**
     * Rebuilt in full on each successful loadVenue, never appended across calls.
     */
    public List<VenueBean> venueList = new ArrayList<>();
    /**
     * Accumulates content pages; only a page-1 load empties it.
     */
    public List<BookBean> bookList = new ArrayList<>();
    /**
     * Holds last_page from the contents response and is passed to showBookList as the page value.
     */
    public int currentPage;
    public NetUtils netUtils;
    /**
     * Message codes: 1 means venue loaded, 2 means any failure, 3 means a page of contents loaded.
     * OkHttp callbacks post here so the view is called on the Handler's thread. The no-arg Handler
     * binds to the creating thread's Looper. Messages are dropped once view is null.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;
            }
            if (msg.what == 1) {
                view.showVenue(venue, venueList);
            }
            if (msg.what == 2) {
                view.showError();
            }
            if (msg.what == 3) {
                view.showBookList(bookList, currentPage);
            }
        }
    };

    @Override
    public void loadVenue(String venue_id) {
        netUtils = NetUtils.getInstance();
        netUtils.getRequest("map/venue-show?venue_id=" + venue_id, new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.optString("status");
                    // Any status but success, including an absent one that optString turns into an
                    // empty string, posts code 2 and leaves the fields unchanged.
                    if (status.equals("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject venue_info = data.optJSONObject("venue_info");
                        venue = new Gson().fromJson(venue_info.toString(), VenueBean.class);
                        // Clearing here means a second loadVenue replaces the list rather than
                        // extending it.
                        venueList.clear();
                        JSONArray venue_list = data.optJSONArray("venue_list");
                        for (int i = 0; i < venue_list.length(); i++) {
                            JSONObject venue_this = venue_list.getJSONObject(i);
                            // Each venue_list entry is built by hand from three keys rather than
                            // through Gson; optString gives an empty string for any key that is
                            // missing.
                            VenueBean venueBean = new VenueBean();
                            venueBean.setVenueId(venue_this.optString("venue_id"));
                            venueBean.setVenueNameCN(venue_this.optString("name_cn"));
                            venueBean.setVenueNameEN(venue_this.optString("name_en"));
                            venueList.add(venueBean);
                        }
                        handler.sendEmptyMessage(1);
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
    public void loadVenueContents(String id, String genus, final int page) {
        netUtils = NetUtils.getInstance();
        // Parameters are concatenated into the path as given; id 12, genus new and page 2 give
        // content/venue-contents?venue_id=12&sort=new&page=2.
        netUtils.getRequest("content/venue-contents?venue_id=" + id + "&sort=" + genus + "&page=" + page, new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {
                        // Page 1 empties bookList before any item is parsed; if parsing then
                        // throws, code 2 is posted and bookList holds only the items added before
                        // the failure.
                        if (page == 1) {
                            bookList.clear();
                        }
                        JSONObject data = jsonObject.optJSONObject("data");
                        currentPage = data.optInt("last_page");
                        JSONArray datas = data.optJSONArray("data");
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject job = datas.getJSONObject(i);
                            String s = job.toString();
                            BookBean bookBean = new Gson().fromJson(s, BookBean.class);
                            bookList.add(bookBean);
                        }
                        // Code 3 differs from loadVenue's code 1, so the handler can tell the two
                        // successes apart; failures from both methods share code 2.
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

}
