/*
 * Loads one author's detail page over HTTP and turns the JSON reply into an author bean plus a
 * flat list of rows for the view. loadAuthor sends the request. Its callback parses the reply into
 * the author and speakerItems fields. It then posts message codes to uiHandler, which hands those
 * fields to the attached view. The callback and the handler share the two fields, and the handler
 * reads them only after the matching message arrives.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.AlbumBean;
import com.elrelor.android.newFramework.model.bean.AuthorBean;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.model.bean.SpeakerDetailBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.AuthorContract2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorDetailPresenter extends BasePresenter<AuthorContract2.View2> implements AuthorContract2.Presenter {
    public NetUtils netClient;
    /**
     * Written by the response callback just before message 1 is sent, and read by uiHandler when
     * it handles that message.
     */
    public AuthorBean author;
    /**
     * A single list that mixes section title rows with their item rows, so a list adapter can
     * render it by item type; the same instance is handed to the view on message 3 and is cleared
     * and refilled on each successful load.
     */
    public List<SpeakerDetailBean> speakerItems = new ArrayList<>();

    @Override
    public void loadAuthor(String authorId) {
        netClient = NetUtils.getInstance();
        // The id is appended to the query string as given. The outcome reaches the view only
        // through uiHandler codes: 1 means the author is ready, 2 means an error, and 3 means the
        // row list is ready.
        netClient.getRequest("author/author-show?author_id=" + authorId, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonData = response.body().string();
                try {

                    JSONObject jsonObject = new JSONObject(jsonData);
                    // optString yields an empty string when status is absent, so any reply without
                    // status "success" takes the error branch.
                    String status = jsonObject.optString("status");
                    if (status.equals("success")) {
                        JSONObject json_data = jsonObject.optJSONObject("data");
                        JSONObject jsonObject2 = json_data.optJSONObject("author");
                        author = new Gson().fromJson(jsonObject2.toString(), AuthorBean.class);
                        // The author message is sent before the row list is parsed, so the view
                        // can show the author and later still receive message 2 if parsing a
                        // section throws.
                        uiHandler.sendEmptyMessage(1);


                        // Cleared only after a successful status, so a failed reload leaves the
                        // previous rows in place.
                        speakerItems.clear();


                        // optJSONArray returns null for a missing or non-array field, and each
                        // section is skipped when empty, so a title row never appears without
                        // items under it.
                        JSONArray jsonArray1 = json_data.optJSONArray("albums");
                        if (jsonArray1 != null && jsonArray1.length() != 0) {
                            //先添加合辑的标题项
                            SpeakerDetailBean speakerDetailBean1 = new SpeakerDetailBean();
                            speakerDetailBean1.setItemTitle("合辑推荐");
                            speakerDetailBean1.setItemType(SpeakerDetailBean.Type.TypeTitle);
                            speakerItems.add(speakerDetailBean1);

                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject3 = jsonArray1.getJSONObject(i);
                                AlbumBean bean = new AlbumBean();
                                bean.setId(jsonObject3.optString("id"));
                                // Unlike the opt calls, getJSONArray throws when content_imgs is
                                // missing or not an array; that jumps to the catch and ends the
                                // whole load with message 2.
                                JSONArray imgArray = jsonObject3.getJSONArray("content_imgs");
                                // Only indexes 0 to 2 are used: an album with five images keeps
                                // the first three, and one with a single image leaves the second
                                // and third covers unset.
                                for (int j = 0; j < imgArray.length(); j++) {
                                    if (j == 0) {
                                        bean.setCoverImg1(imgArray.getString(j));
                                    } else if (j == 1) {
                                        bean.setCoverImg2(imgArray.getString(j));
                                    } else if (j == 2) {
                                        bean.setCoverImg3(imgArray.getString(j));
                                    }
                                }

                                bean.setName(jsonObject3.optString("name"));
                                bean.setRecomReason(jsonObject3.optString("recommend_reason"));
                                bean.setIsPurchased(jsonObject3.optString("is_purchased"));
                                bean.setLinkUrl(jsonObject3.optString("link_url"));
                                bean.setTag(jsonObject3.optString("recommend_tag"));
                                bean.setIsPodcast(jsonObject3.optString("is_podcast"));

                                SpeakerDetailBean speakerDetailBean = new SpeakerDetailBean();
                                speakerDetailBean.setmAlbumBean(bean);
                                speakerDetailBean.setItemType(SpeakerDetailBean.Type.TypeAlbum);
                                speakerItems.add(speakerDetailBean);
                            }
                        }

                        JSONArray jsonArray2 = json_data.optJSONArray("contents");
                        if (jsonArray2 != null && jsonArray2.length() != 0) {
                            //先添加主讲节目的标题项
                            SpeakerDetailBean speakerDetailBean2 = new SpeakerDetailBean();
                            speakerDetailBean2.setItemTitle("主讲节目");
                            speakerDetailBean2.setItemType(SpeakerDetailBean.Type.TypeTitle);
                            speakerItems.add(speakerDetailBean2);

                            for (int i = 0; i < jsonArray2.length(); i++) {
                                JSONObject jsonObject3 = jsonArray2.getJSONObject(i);
                                // Gson maps the JSON object straight onto BookBean, so field names
                                // in the reply must match the bean's fields.
                                BookBean bookBean = new Gson().fromJson(jsonObject3.toString(), BookBean.class);

                                SpeakerDetailBean speakerDetailBean = new SpeakerDetailBean();
                                speakerDetailBean.setmBookBean(bookBean);
                                speakerDetailBean.setItemType(SpeakerDetailBean.Type.TypeSingle);
                                speakerItems.add(speakerDetailBean);
                            }
                        }

                        JSONArray jsonArray3 = json_data.optJSONArray("related_articles");
                        if (jsonArray3 != null && jsonArray3.length() != 0) {
                            //先添加相关单集的标题项
                            SpeakerDetailBean speakerDetailBean3 = new SpeakerDetailBean();
                            speakerDetailBean3.setItemTitle("相关单集");
                            speakerDetailBean3.setItemType(SpeakerDetailBean.Type.TypeTitle);
                            speakerItems.add(speakerDetailBean3);

                            for (int i = 0; i < jsonArray3.length(); i++) {

                                JSONObject jsonObject3 = jsonArray3.getJSONObject(i);
                                BookBean bookBean = new Gson().fromJson(jsonObject3.toString(), BookBean.class);
                                // One background_img value, or an empty string when absent, fills
                                // all three image fields of the article bean.
                                String bgImg = jsonObject3.optString("background_img");
                                bookBean.setContentBackgroundImg(bgImg);
                                bookBean.setBgImg(bgImg);
                                bookBean.setSmallBgImg(bgImg);

                                SpeakerDetailBean speakerDetailBean = new SpeakerDetailBean();
                                speakerDetailBean.setmBookBean(bookBean);
                                speakerDetailBean.setItemType(SpeakerDetailBean.Type.TypeArticle);
                                speakerItems.add(speakerDetailBean);
                            }
                        }


                        JSONArray jsonArray4 = json_data.optJSONArray("pages");
                        if (jsonArray4 != null && jsonArray4.length() != 0) {
                            //先添加专题活动的标题项
                            SpeakerDetailBean speakerDetailBean4 = new SpeakerDetailBean();
                            speakerDetailBean4.setItemTitle("专题活动");
                            speakerDetailBean4.setItemType(SpeakerDetailBean.Type.TypeTitle);
                            speakerItems.add(speakerDetailBean4);

                            for (int i = 0; i < jsonArray4.length(); i++) {

                                JSONObject jsonObject4 = jsonArray4.getJSONObject(i);

                                // Topic pages have no separate bean: their id, title, image, link
                                // and scale are stored on the row object itself.
                                SpeakerDetailBean bean = new SpeakerDetailBean();
                                bean.setId(jsonObject4.optString("id"));
                                bean.setTitle(jsonObject4.optString("title"));
                                bean.setCoverImg(jsonObject4.optString("link_img"));
                                bean.setLinkUrl(jsonObject4.optString("link_url"));
                                bean.setImgScale(jsonObject4.optString("link_img_scale"));
                                bean.setItemType(SpeakerDetailBean.Type.TypeThematic);
                                speakerItems.add(bean);
                            }
                        }

                        // The footer row is added only when the list has more than three rows. For
                        // example, one title with two albums gives 3 rows and no footer, while one
                        // title with three albums gives 4 rows plus a footer.
                        if (speakerItems.size() > 3) {
                            SpeakerDetailBean speakerDetailBean4 = new SpeakerDetailBean();
                            speakerDetailBean4.setItemType(SpeakerDetailBean.Type.TypeFooter);
                            speakerItems.add(speakerDetailBean4);
                        }

                        uiHandler.sendEmptyMessage(3);

                    } else {
                        uiHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    // Any JSON parse error in the success branch reports the same code 2 as a
                    // network failure.
                    uiHandler.sendEmptyMessage(2);
                }

            }

            @Override
            public void onFailure(Call call, IOException e) {
                uiHandler.sendEmptyMessage(2);

            }
        });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the presenter, so the
     * view methods run on that thread rather than on the network callback thread.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            /**
             * 当View被销毁时，不处理Handler事件；
             */
            if (view == null) {
                return;
            }
            // The codes are checked independently, so each message triggers exactly one view call,
            // matching the code sent by the callback.
            if (msg.what == 1) {
                view.showAuthor(author);
            }

            if (msg.what == 2) {
                view.showError();
            }

            if (msg.what == 3) {
                view.showSpeakers(speakerItems);
            }
        }
    };

}
