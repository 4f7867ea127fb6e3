/*
 * Fetches one page of albums over HTTP through NetUtils, parses the JSON reply into AlbumBean
 * objects gathered in a shared list, and hands the result to the attached view through a Handler.
 * The network callback fills albums and page, then posts message 1 on success, or message 2 on a
 * transport failure, a non-success status or a JSON error. handleMessage reads those same fields
 * when the message arrives. A request for page 1 clears the list first, so requests for later
 * pages append to what earlier calls collected.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.contract.AlbumContract;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListPresenter extends BasePresenter<AlbumContract.AlbumView> implements AlbumContract.AlbumPresenter {
    public NetUtils netUtils;
    /**
     * Holds last_page from the latest successful reply, not the page that was requested, and is
     * passed to showAlbumList unchanged; it starts at 1.
     */
    public int page = 1;
    /**
     * Shared accumulator: the callback writes it and handleMessage reads it, so the view receives
     * this same list object on every success.
     */
    public List<AlbumBean> albums = new ArrayList<>();
    /**
     * Created without a Looper argument, so messages run on the Looper of the thread that
     * constructs the presenter; what 1 means the list is ready and what 2 means any error.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The view may have been detached before a queued message is handled; in that case the
            // message is dropped.
            if (view == null) {
                return;
            }
            if (msg.what == 1) {
                ((AlbumContract.AlbumView) view).showAlbumList(albums, page);
            }
            if (msg.what == 2) {
                ((AlbumContract.AlbumView) view).showError();
            }
        }
    };

    @Override
    public void requestAlbumList(String limitType, final int pageNumber) {
        netUtils = NetUtils.getInstance();
        netUtils.getRequest("album/list?limit_type=" + limitType + "&page=" + pageNumber, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so the reply is read once and the text is reused for
                // parsing.
                final String responseBody = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    if ((jsonObject.optString("status")).equals("success")) {
                        // Example: page 1 returns 10 items and page 2 returns 10 more, leaving 20
                        // in albums; a fresh page-1 request drops back to its own 10.
                        if (pageNumber == 1) {
                            albums.clear();
                        }
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Example: {"data":{"last_page":5,...}} sets page to 5 whatever pageNumber
                        // was, and 5 is what the view receives.
                        page = data.optInt("last_page");
                        JSONArray jsonArray = data.optJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject article = jsonArray.getJSONObject(i);
                            AlbumBean album = new AlbumBean();
                            album.setId(article.optString("id"));
                            album.setName(article.optString("name"));
                            album.setIsPurchased(article.optString("is_purchased"));
                            album.setShareUrl(article.optString("share_url"));
                            album.setContentUrl(article.optString("content_url"));
                            album.setTag(article.optString("recommend_tag"));
                            album.setRecomReason(article.optString("recommend_reason"));
                            album.setLinkUrl(article.optString("link_url"));
                            album.setIsPodcast(article.optString("is_podcast"));
                            // getJSONArray throws when content_imgs is absent; the catch then
                            // sends message 2, and albums already added from this reply stay in
                            // the list.
                            JSONArray contentImgs = article.getJSONArray("content_imgs");
                            // Only the first three images are copied to cover slots 1 to 3;
                            // further entries are ignored, and with fewer entries the later slots
                            // are left unset.
                            for (int j = 0; j < contentImgs.length(); j++) {
                                if (j == 0) {
                                    album.setCoverImg1(contentImgs.getString(j));
                                } else if (j == 1) {
                                    album.setCoverImg2(contentImgs.getString(j));
                                } else if (j == 2) {
                                    album.setCoverImg3(contentImgs.getString(j));
                                }
                            }
                            albums.add(album);
                        }
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // A malformed reply is reported to the view like a network failure.
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }
}
