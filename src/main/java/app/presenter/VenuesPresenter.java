/*
 * Loads the list of venues over HTTP and converts each map position to a fraction of a fixed map
 * image size. It signals the view through a Handler on the thread that built the presenter. The
 * venues field is one list used again on every request: each success clears and refills it on the
 * callback thread, and handleMessage passes that same list to the view.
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

import app.contract.VenueListContract;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VenuesPresenter extends BasePresenter<VenueListContract.VenueListView> implements VenueListContract.VenueListPresenter {

    /**
     * Dividing by these turns pixel positions into fractions, so x 1104 becomes 1104 / 2208 = 0.5.
     */
    private final static float mapImgWidth = 2208f;//地图原图宽高，用于计算标记点位置
    private final static float mapImgHeight = 3925f;
    private NetUtils netUtils;
    private List<VenueBean> venues = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (view == null) {
                return;//视图已解绑时不再回调
            }
            // Message 1 shows the shared list. Message 2 shows the error and is sent on network
            // failure, a non-success status or a JSON error.
            if (msg.what == 1) {
                view.showVenueList(venues);
            }
            if (msg.what == 2) {
                view.showError();
            }

        }
    };

    @Override
    public void requestVenueList() {
        netUtils = NetUtils.getInstance();
        netUtils.getRequest("map/venues", new okhttp3.Callback() {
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
                        // The list is cleared before parsing, so a JSON error partway through
                        // leaves only the venues parsed so far in the list.
                        venues.clear();
                        JSONArray jsonArray = data.optJSONArray("venues");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject convention = jsonArray.getJSONObject(i);
                            VenueBean venueBean = new Gson().fromJson(convention.toString(), VenueBean.class);
                            //按地图原图尺寸换算为相对坐标
                            venueBean.setMapY(venueBean.getMapY() / mapImgHeight);
                            venueBean.setMapX(venueBean.getMapX() / mapImgWidth);
                            venues.add(venueBean);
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
}
