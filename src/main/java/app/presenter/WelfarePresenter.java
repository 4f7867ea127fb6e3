/*
 * Loads one page of welfare contents with an OkHttp GET, parses its data object with Gson, and
 * posts the bean to WelfareHandler with what 1. On failure it posts a bean carrying an exception
 * with what 2. The handler holds the presenter and view weakly, finds the hosting activity from
 * the view, and drops the message when a reference is gone or the activity is null or destroyed.
 * The handler is created in attachView, so a loadPage before it has nothing to post to and its
 * result is dropped. onDetach removes queued messages and clears the handler's references.
 */
package app.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.contract.WelfareContract;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.base.BaseActivity;
import com.elrelor.android.newFramework.base.BasePresenter;
import com.elrelor.android.newFramework.model.bean.WelfareContentsBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WelfarePresenter extends BasePresenter<WelfareContract.View> implements WelfareContract.Presenter {

    public NetUtils netUtils;
    /**
     * Weak copy of the attached view, used to give the handler its view.
     */
    public WeakReference<WelfareContract.View> viewRef;
    public WelfareHandler handler;

    @Override
    public void attachView(WelfareContract.View welfareView) {
        super.attachView(welfareView);
        viewRef = new WeakReference<>(welfareView);
        // The handler is built with Handler's no-argument constructor, which binds it to the
        // calling thread's looper, so attachView must run on a thread that has one.
        handler = new WelfareHandler(this, viewRef.get());
    }

    @Override
    public void loadPage(int pageIndex) {
        netUtils = NetUtils.getInstance();
        // The page index becomes a query parameter; page 2 gives "benefits/index?page=2".
        String url = "benefits/index?page=" + pageIndex;
        netUtils.getRequest(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException travels inside the bean so that view.showError receives it.
                final WelfareContentsBean noDataBean = new WelfareContentsBean();
                Message message = Message.obtain();
                noDataBean.setException(e);
                message.what = 2;
                message.obj = noDataBean;
                // A local copy, so onDetach nulling the field between the check and the send
                // cannot cause a null dereference.
                WelfareHandler wh = handler;
                if (wh == null) return;
                wh.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                String welfareContents = response.body().string();
                try {
                    JSONObject dataListObject = new JSONObject(welfareContents);
                    String msg = dataListObject.optString("status");
                    // Any status other than "success" posts what 2 with a bare Exception; the
                    // server's message is not passed on.
                    if (msg.equals("success")) {
                        JSONObject data = dataListObject.optJSONObject("data");
                        String pageStr = data.toString();
                        // The data object is written back to a string and parsed by Gson into the
                        // bean.
                        final WelfareContentsBean bean = new Gson().fromJson(pageStr, WelfareContentsBean.class);
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = bean;
                        WelfareHandler wh = handler;
                        if (wh == null) return;
                        wh.sendMessage(message);
                    } else {
                        final WelfareContentsBean bean = new WelfareContentsBean();
                        Message message = Message.obtain();
                        bean.setException(new Exception());
                        message.what = 2;
                        message.obj = bean;
                        WelfareHandler wh = handler;
                        if (wh == null) return;
                        wh.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    final WelfareContentsBean bean = new WelfareContentsBean();
                    bean.setException(e);
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = bean;
                    WelfareHandler wh = handler;
                    if (wh == null) return;
                    wh.sendMessage(message);

                }
            }
        });
    }

    /**
     * Static and holding only weak references, so a queued message does not keep the presenter or
     * view alive.
     */
    public static class WelfareHandler extends Handler {
        public WeakReference<WelfarePresenter> presenterRef;
        public WeakReference<WelfareContract.View> viewRef;
        public WelfareHandler(WelfarePresenter p, WelfareContract.View v){
            presenterRef = new WeakReference<>(p);
            viewRef = new WeakReference<>(v);
        }
        /**
         * After this call, every message returns at the first guard in handleMessage.
         */
        public void clearRefs(){
            if (presenterRef != null){
                presenterRef.clear();
            }
            if (viewRef != null){
                viewRef.clear();
            }
            presenterRef = null;
            viewRef = null;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenterRef == null || presenterRef.get() == null){
                return;
            }
            if (viewRef == null || viewRef.get() == null){
                return;
            }
            WelfareContract.View view = viewRef.get();
            // An activity view is used directly and a fragment view through getActivity, which is
            // null when the fragment is detached. Any other view type leaves the activity null, so
            // the message is dropped.
            Activity activity = null;
            if (view instanceof BaseActivity){
                activity = (Activity) view;
            } else if (view instanceof Fragment){
                activity = ((Fragment)view).getActivity();
            }
            if (activity == null || activity.isDestroyed()){
                return;
            }
            WelfarePresenter presenter = presenterRef.get();
            int what = msg.what;
            // Both codes carry a WelfareContentsBean, so the cast holds for either case.
            WelfareContentsBean bean = (WelfareContentsBean) msg.obj;
            switch (what){
                case 1 :
                    presenter.renderWelfare(view, bean);
                    break;
                case 2 :
                    view.showError(bean.getException());
                    break;
            }
        }
    }

    /**
     * Parses each page string separately; an empty or non-numeric string leaves that value at 0.
     * For example, current page "3" and total "" give showPage(3, 3, 0, data).
     */
    public final void renderWelfare(WelfareContract.View view, WelfareContentsBean welfareContents) {
        String currentPageStr = welfareContents.getCurrentPage();
        String currentPage2Str = welfareContents.getCurrentPage();
        String totalPageStr = welfareContents.getTotal();
        int lastPageInt = 0, currentPageInt = 0, totalNumInt = 0;
        try {
            if (!TextUtils.isEmpty(currentPageStr)){
                lastPageInt = Integer.valueOf(currentPageStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(currentPage2Str)){
                currentPageInt = Integer.valueOf(currentPage2Str);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(totalPageStr)){
                totalNumInt = Integer.valueOf(totalPageStr);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        view.showPage(lastPageInt, currentPageInt, totalNumInt, welfareContents.getData());
    }

    /**
     * Calls super first, then removes pending messages, clears the handler's references and nulls
     * the field, so network callbacks that finish later find no handler and return.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler.clearRefs();
        }
        handler = null;
        if (viewRef != null){
            viewRef.clear();
        }
        viewRef = null;
    }
}
