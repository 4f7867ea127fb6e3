/*
 * Home-screen widget provider for the daily card. On each update it requests today's daily record
 * over the network, picks one record from the reply and asks WidgetUpdater to broadcast it.
 * onEnabled, onDisabled and onUpdate keep a "DailyCard" existence flag in WidgetUpdater up to
 * date. The request runs through NetUtils and answers in DailyCallback. DailyCallback parses the
 * JSON and posts a Message to WidgetHandler, whose main-looper thread sends the card broadcast.
 * onReceive also accepts an update broadcast tagged with extras, and for that case refreshes the
 * daily widgets directly through WidgetUpdater.
 */
package com.elrelor.android.newFramework.appwidget;

import app.util.DateTimeUtils;
import app.util.WidgetUpdater;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.common.EmptyUtils;

import app.net.Releasable;

import app.ui.UnauthorizedCallback;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作用：实现每日大卡片小部件的逻辑
 */
public class DailyLargeSingleWidget extends AppWidgetProvider {
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Records under the "DailyCard" key that a widget of this class exists; the class's simple
        // name is the second value.
        WidgetUpdater.markWidgetExists("DailyCard", this.getClass().getSimpleName());
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Clears the same flag when the last widget of this class is removed.
        WidgetUpdater.clearWidgetExists("DailyCard", this.getClass().getSimpleName());
    }

    /**
     * The base class runs first and dispatches the standard widget broadcasts, including the call
     * to onUpdate. Only then are the extra tags checked. Any exception is printed and swallowed so
     * the receiver does not fail.
     */
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        try {
            String action = intent.getAction();
            if (TextUtils.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, action)) {
                String cartWidgetTag = intent.getStringExtra("isCardWidget");
                String cartWidgetTypeTag = intent.getStringExtra("cardWidgetType");
                // Both extras must match exactly, "2" and "daily"; a missing extra or any other
                // value skips the extra refresh.
                if (TextUtils.equals("2", cartWidgetTag) && TextUtils.equals("daily", cartWidgetTypeTag)) {
                    WidgetUpdater.refreshDailyWidgets(0, 1, AppContext.getInstance(), AppWidgetManager.getInstance(AppContext.getInstance()), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Set again on every update, not only in onEnabled, so the flag is back after a restore or
        // restart.
        WidgetUpdater.markWidgetExists("DailyCard", this.getClass().getSimpleName());
        DailyCallback oldUpdateCallback = new DailyCallback();
        long timeStamp = System.currentTimeMillis();
        String date = DateTimeUtils.formatToday("yyyyMMdd");
        // Appends today's date in yyyyMMdd form, eight digits for year, month and day, as the date
        // query parameter.
        String currUrl = "today/show?date=" + date;
        // The request is asynchronous. appWidgetIds is not passed on, and the result reaches the
        // widgets only through DailyCallback and WidgetHandler.
        NetUtils.getInstance().getRequest(currUrl, oldUpdateCallback);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Bound to the main looper, so handleMessage runs on the main thread whichever thread sent the
     * message.
     */
    public static class WidgetHandler extends Handler {
        public WidgetHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            PresneterBean obj = (PresneterBean) msg.obj;
            if (obj == null) return;
            // Only what == 1 sends a broadcast. The what == 2 error messages from DailyCallback
            // arrive here and cause nothing.
            if (what == 1) {
                DailyRecordEntity widgetBean1 = (DailyRecordEntity) obj.getObject1();
                WidgetUpdater.sendDailyCardBroadcast(widgetBean1);
            }
        }
    }

    /**
     * OkHttp callback for the daily request. Each outcome becomes a Message for a new
     * WidgetHandler: what 1 with the chosen record, or what 2 with the exception.
     */
    public static class DailyCallback extends UnauthorizedCallback implements Releasable {

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            super.onFailure(call, e);
            try {
                Message msg = Message.obtain();
                // what 2 marks a failure, and the IOException travels in the bean.
                msg.what = 2;
                PresneterBean bean = new PresneterBean();
                bean.setException(e);
                msg.obj = bean;
                WidgetHandler widgetHandler = new WidgetHandler();
                widgetHandler.sendMessage(msg);
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                // The call is cancelled even after a failure, unless it is already cancelled.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            super.onResponse(call, response);
            boolean isEmptyObject = EmptyUtils.isEmptyObject(response);
            ResponseBody body = response.body();
            // Returns early when the response counts as empty or has no body, and no message is
            // posted.
            if (isEmptyObject || body == null) return;
            // Reads the whole body into one string; an OkHttp body can be consumed only once.
            String json = body.string();
            if (TextUtils.isEmpty(json)) return;
            try {
                JSONObject jsonObject = new JSONObject(json);
                // optString gives "" when "status" is absent, so the equals check below cannot hit
                // null; any value other than "success" posts nothing.
                String status = jsonObject.optString("status");
                if (status.equals("success")) {
                    // Throws a JSONException when "data" is absent or is not an array. The catch
                    // below handles that case.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    List<DailyRecordEntity> widgetBeans = new ArrayList<>();
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject entityObj = dataArray.getJSONObject(i);
                        DailyRecordEntity widgetBean = new Gson().fromJson(entityObj.toString(), DailyRecordEntity.class);
                        widgetBeans.add(widgetBean);
                    }
                    // the last entry of the list is shown on the card
                    DailyRecordEntity currWidgetBean = null;
                    // Picks the last record, so a reply with 3 entries shows the one at index 2.
                    // An empty array leaves currWidgetBean null and posts nothing.
                    if (!widgetBeans.isEmpty()) currWidgetBean = widgetBeans.get(widgetBeans.size() - 1);
                    if (currWidgetBean != null) {
                        PresneterBean bean = new PresneterBean();
                        bean.setObject1(currWidgetBean);
                        Message msg = Message.obtain();
                        msg.obj = bean;
                        msg.what = 1;
                        WidgetHandler widgetHandler = new WidgetHandler();
                        widgetHandler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                // A JSON parse failure is reported as a what 2 message, the same way as a network
                // failure.
                e.printStackTrace();
                try {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    PresneterBean bean = new PresneterBean();
                    bean.setException(e);
                    msg.obj = bean;
                    WidgetHandler widgetHandler = new WidgetHandler();
                    widgetHandler.sendMessage(msg);
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            } finally {
                // Runs on every path after parsing. The isCanceled guard skips the call when the
                // inner finally has already cancelled it.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }

        }

        /**
         * Releasable hook; the callback holds no resources, so it has nothing to release.
         */
        @Override
        public void destroy() {

        }
    }

}
