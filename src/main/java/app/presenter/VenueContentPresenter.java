/*
 * Loads one venue and the content points placed on its map. It parses the JSON on the network
 * callback thread and signals the view through a Handler on the thread that built the presenter.
 * The parsed venue and points are stored in fields. handleMessage reads those fields when it runs,
 * not from the message, so it shows whatever the latest response wrote.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.VenueBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.VenueDetailContract;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenueContentPresenter extends BasePresenter<VenueDetailContract.VenueDetailView> implements VenueDetailContract.VenueDetailPresenter {

    private NetUtils netUtils;
    private List<VenueBean> venues = new ArrayList<>();
    private VenueBean venue;
    /**
     * Message 1 means venue and venues are ready. Message 2 covers network failure, a non-success
     * status and a JSON error.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;//视图已解绑时不再回调
            }
            if (msg.what == 1) {
                view.showVenueDetail(venue,venues);
            }
            if (msg.what == 2) {
                view.showError();
            }

        }
    };

    @Override
    public void requestVenueDetail(String id) {
        netUtils = NetUtils.getInstance();
        netUtils.getRequest("map/contents?venue_id=" + id, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.optString("status").equals("success")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject ven = data.optJSONObject("venue");
                        // The venue is stored before the points are parsed, so a JSON error in the
                        // loop leaves the new venue paired with the previous points.
                        venue = new Gson().fromJson(ven.toString(), VenueBean.class);
                        // Built in a new list, so a repeated request replaces the points
                        // instead of appending to them.
                        List<VenueBean> points = new ArrayList<>();
                        JSONArray contents = data.optJSONArray("contents");
                        for (int i = 0; i < contents.length(); i++) {
                            JSONObject convention = contents.getJSONObject(i);
                            VenueBean venueBean = new Gson().fromJson(convention.toString(), VenueBean.class);
                            //按地图图片尺寸换算为相对坐标
                            venueBean.setMapY(venueBean.getMapY() / venue.getMapImgHeight());
                            venueBean.setMapX(venueBean.getMapX() / venue.getMapImgWidth());
                            points.add(venueBean);
                        }

                        // The field is swapped only after every point has parsed, just before
                        // message 1 is sent.
                        venues = points;
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // If parsing fails partway through the loop, venues keeps the earlier points.
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }
}
