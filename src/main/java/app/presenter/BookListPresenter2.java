/*
 * Requests one page of books in the given sort order and parses the JSON reply into BookBean
 * objects on the network callback thread. It then posts the page to uiHandler, which merges it
 * into books and refreshes the view. Page 1 replaces the list and later pages are appended. Every
 * failure posts message 2, which shows an error.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.BookBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.contract.BookSearchContract;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListPresenter2 extends BasePresenter<BookSearchContract.View2> implements BookSearchContract.Presenter{
    private List<BookBean> books = new ArrayList<>();
    private int lastPage;
    /**
     * Created without a Looper, so it runs on the thread that constructed the presenter. For what
     * 3, arg1 is the last page, arg2 is the requested page and obj is the parsed page of books.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The view may have been detached by the time a result is delivered.
            if (view == null) {
                return;
            }
            if (msg.what==2) view.showError();
            if (msg.what==3) {
                @SuppressWarnings("unchecked")
                List<BookBean> pageBooks = (List<BookBean>) msg.obj;
                // Example: page 1 with 20 books resets the list to those 20. Page 2 with 20 more
                // brings it to 40, and lastPage takes the server's value, say 5.
                if (msg.arg2 == 1) {
                    books.clear();
                }
                books.addAll(pageBooks);
                lastPage = msg.arg1;
                view.showBooks(books,lastPage);
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        if (uiHandler != null){
            // Discards results that are already queued; requests already sent are not cancelled
            // here.
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void searchBooks(final int page, String sort) {
        NetUtils.getInstance().getRequest("content/list?sort="+sort+"&page="+page, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uiHandler.sendEmptyMessage(2);//发送一个信息
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.optString("status");
                    if (status.equals("success")){
                        JSONObject dataJson = jsonObject.optJSONObject("data");
                        // The books sit under data.data, with last_page beside them in the outer
                        // data object; a missing array counts as a failure.
                        JSONArray dataArray = dataJson == null ? null : dataJson.optJSONArray("data");
                        if (dataArray == null) {
                            uiHandler.sendEmptyMessage(2);
                            return;
                        }
                        // optInt gives 0 when last_page is absent.
                        int newLastPage = dataJson.optInt("last_page");
                        List<BookBean> pageBooks = new ArrayList<>();
                        for (int i=0; i<dataArray.length(); ++i){
                            JSONObject bookJson = dataArray.getJSONObject(i);
                            BookBean book = new Gson().fromJson(bookJson.toString(), BookBean.class);
                            pageBooks.add(book);
                        }
                        uiHandler.obtainMessage(3, newLastPage, page, pageBooks).sendToTarget();
                    }else{
                        uiHandler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    uiHandler.sendEmptyMessage(2);
                }
            }
        });
    }
}
