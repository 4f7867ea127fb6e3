/*
 * Serves a venue screen from two OkHttp requests made through NetUtils. requestVenue fills venue
 * and venues from one endpoint and sends message 1. requestVenueBook pages through a venue's books
 * into books and posts a copy with message 3. Any network failure, non-success status or JSON
 * error sends message 2. The handler turns these messages into view calls on its own thread, and
 * the shared fields are written on OkHttp's callback thread before each message is sent.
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

import app.contract.VenueBookContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenuePresenter2 extends BasePresenter<VenueBookContract.VenueBookView> implements VenueBookContract.VenueBookPresenter {
    public VenueBean venue;
    /**
     * Holds the other venues that come with the current venue. It is rebuilt from venue_list on
     * every successful requestVenue.
     */
    public List<VenueBean> venues = new ArrayList<>();
    /**
     * Collects book pages in order. It is cleared only when page 1 is requested.
     */
    public List<BookBean> books = new ArrayList<>();
    /**
     * Holds last_page from the latest book response, not the page that was requested, and is
     * passed to showBookList.
     */
    public int page;

    public NetUtils netUtils;

    @Override
    public void requestVenueBook(String venueId, String sort, int page) {
        // Both request methods reassign this field to the NetUtils singleton before every call.
        netUtils = NetUtils.getInstance();
        netUtils.getRequest("content/venue-contents?venue_id=" + venueId + "&sort=" + sort + "&page=" + page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                try {
                    JSONObject obj = new JSONObject(responseResult);
                    String status = obj.optString("status");
                    if (status.equals("success")) {
                        // Here page is the requested page parameter. Page 1 resets the list, and
                        // later pages such as 2 and 3 add to it.
                        if (page == 1) {
                            books.clear();
                        }
                        JSONObject object = obj.optJSONObject("data");
                        // The outer field must be named in full here, because the page parameter
                        // hides it.
                        VenuePresenter2.this.page = object.optInt("last_page");
                        JSONArray array = object.optJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject orderObj = array.getJSONObject(i);
                            // Each array element is read into a BookBean with no further type
                            // handling, unlike the favorites list.
                            BookBean book = new Gson().fromJson(orderObj.toString(), BookBean.class);
                            books.add(book);
                        }
                        // A copy is posted so the view's list is not changed by the next page's
                        // response.
                        handler.obtainMessage(3, new ArrayList<>(books)).sendToTarget();
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A JSON error is logged and then reported through message 2.
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void requestVenue(final String venueId) {
        netUtils = NetUtils.getInstance();
        netUtils.getRequest("map/venue-show?venue_id=" + venueId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseResult = response.body().string();
                try {
                    JSONObject obj = new JSONObject(responseResult);
                    String status = obj.optString("status");
                    if (status.equals("success")) {
                        // venue_info becomes the venue itself. Each venue_list entry is built by
                        // hand with only its id and its Chinese and English names.
                        JSONObject data = obj.optJSONObject("data");
                        JSONObject info = data.optJSONObject("venue_info");
                        venue = new Gson().fromJson(info.toString(), VenueBean.class);
                        // The venue list is replaced on every success, unlike books, which can add
                        // to earlier pages.
                        venues.clear();
                        JSONArray array = data.optJSONArray("venue_list");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject placeObj = array.getJSONObject(i);
                            VenueBean venuebook = new VenueBean();
                            venuebook.setVenueId(placeObj.optString("venue_id"));
                            venuebook.setVenueNameCN(placeObj.optString("name_cn"));
                            venuebook.setVenueNameEN(placeObj.optString("name_en"));
                            venues.add(venuebook);
                        }
                        // Message 1 carries no object. The handler reads venue and venues from the
                        // fields written above.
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

    //主线程操作 UI
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive while view is null are dropped.
            if (view == null) {
                return;
            }
            // Message 1 shows the venue and its list, message 2 shows the error, and message 3
            // shows the posted book copy with the last page number.
            if (msg.what == 1) {
                view.showVenueBook(venue, venues);
            }
            if (msg.what == 2) {
                view.showError();
            }
            if (msg.what == 3) {
                view.showBookList((List<BookBean>) msg.obj, page);
            }
        }
    };
}
