/*
 * Fetches the items of one album, classifies each item, and appends them to the subscribes list
 * shown by the view. The OkHttp callback parses the JSON and hands the finished list to handler as
 * message 1, so subscribes and the view are only touched in handleMessage. Every successful call
 * appends, so repeated calls add items to the list instead of replacing it.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.SubscribeBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.SubscribeToggleContract;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribePresenter extends BasePresenter<SubscribeToggleContract.View2> implements SubscribeToggleContract.Presenter{


    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // A message that arrives after the view is gone is dropped without adding to
            // subscribes.
            if (view == null) {
                return;
            }
            // Only what 1 is handled, and its obj must be the List built in onResponse.
            if (msg.what == 1) {
                subscribes.addAll((List<SubscribeBean>) msg.obj);
                view.showSubscribeToggle(subscribes);
            }
        }
    };

    public List<SubscribeBean> subscribes=new ArrayList<>();

    @Override
    public void subscribeItem(String albumId) {

        // The relative path carries albumId as the album_id query parameter.
        String url ="user/subscriptions-album-contents?album_id="+albumId;
        NetUtils.getInstance().getRequest(url, new okhttp3.Callback() {
            // Network failures are ignored: no message is sent and the view is not updated.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // The items sit under data.data, and getJSONObject or getJSONArray throws if
                    // either level is missing.
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    // A JSONException, such as a missing list_type or content_imgs, stops parsing.
                    // Items parsed before it are not added to the list, and no message is sent.
                    JSONArray jsonArray = jsonData.getJSONArray("data");
                    List<SubscribeBean> parsed = new ArrayList<>();
                    for (int a = 0; a < jsonArray.length(); a++) {
                        JSONObject jo = jsonArray.getJSONObject(a);
                        // list_type picks the kind. 1 is a single item, or advance sale when
                        // is_presell is 1, and a missing is_presell reads as 0 and gives
                        // TypeSingle. 2 is an album. Any other value keeps whatever type Gson set.
                        int list_type = jo.getInt("list_type");
                        int is_advance;
                        // Gson fills the common fields from the same object before the
                        // type-specific fields are set.
                        SubscribeBean bean = new Gson().fromJson(jo.toString(), SubscribeBean.class);
                        if (list_type == 1) {//代表是单品
                            is_advance = jo.optInt("is_presell");

                            if (is_advance == 1) {
                                bean.setItemType(SubscribeBean.Type.TypeAdvanceSale);
                            } else {
                                bean.setItemType(SubscribeBean.Type.TypeSingle);
                            }
                        } else if (list_type == 2) {//代表的是组合
                            bean.setItemType(SubscribeBean.Type.TypeAlbum);
                            bean.setAlbumId(jo.optString("album_id"));
                            bean.setAlbumContent(jo.optString("album_content"));
                            JSONArray album_imgs = jo.getJSONArray("content_imgs");
                            // Only the first three images are kept, as covers 1 to 3. Five images
                            // set three covers and ignore the rest, while two images leave cover 3
                            // unset.
                            for (int op = 0; op < album_imgs.length(); op++) {
                                if (op == 0){bean.setAlbumCover1(album_imgs.getString(op));}
                                else if(op ==1){bean.setAlbumCover2(album_imgs.getString(op));}
                                else if(op==2){bean.setAlbumCover3(album_imgs.getString(op));}

                            }
                        }

                        parsed.add(bean);
                    }

                    // The whole parsed list goes in one message, so the view is updated once per
                    // response.
                    handler.obtainMessage(1, parsed).sendToTarget();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }
}
