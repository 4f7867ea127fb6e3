/*
 * Serves the middle-size daily check-in widget with the same lifecycle as the large one. It marks
 * the widget as present under "DailyCard" in onUpdate and onEnabled and clears that mark in
 * onDisabled. On update it requests today's record using DailyLargeWidget's callback, so the
 * parsed record travels through DailyLargeHandler to WidgetUpdater.sendDailyCardBroadcast.
 * DailyMiddleHandler and DailyMiddleCallback repeat that parse-and-post logic against this class's
 * own handler. onReceive handles tagged update broadcasts by asking WidgetUpdater to refresh the
 * daily widgets.
 */
package com.elrelor.android.newFramework.appwidget;

import app.util.DateTimeUtils;
import app.util.WidgetUpdater;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.common.EmptyUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.UnauthorizedCallback;

import app.net.Releasable;

/**
 * 日常打卡中组件
 */
public class DailyMiddleWidget extends AppWidgetProvider {


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        try {

            final String action = intent.getAction();
            // The action must be the standard widget-update action, and the extras must read "2"
            // and "daily". Any other combination, or absent extras, does nothing.
            if (TextUtils.equals("android.appwidget.action.APPWIDGET_UPDATE", action)) {
                final String isCardWidget = intent.getStringExtra("isCardWidget");
                final String cardWidgetType = intent.getStringExtra("cardWidgetType");
                if (TextUtils.equals("2", isCardWidget)) {
                    // 是卡片式的widget
                    if (TextUtils.equals("daily", cardWidgetType)) {
                        // This call matches the large widget's refresh except for the second
                        // argument, which is 2 here. It also passes the application context and
                        // null ids.
                        WidgetUpdater.refreshDailyWidgets(0,
                                2,
                                AppContext.getInstance(),
                                AppWidgetManager.getInstance(AppContext.getInstance()),
                                null);
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions from a bad intent or from the refresh are logged and swallowed, so the
            // broadcast completes.
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The "DailyCard" mark uses this class's simple name, so each widget size keeps its own
        // entry.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 标记首次添加
        WidgetUpdater.markWidgetExists("DailyCard", this.getClass().getSimpleName());

        // A verbose log line under the tag widgetCard is written on each update.
        Log.v("widgetCard", "onUpdate");

        // The callback belongs to DailyLargeWidget, so its result goes through DailyLargeHandler
        // rather than DailyMiddleHandler. Both handlers end in the same sendDailyCardBroadcast
        // call.
        final DailyLargeWidget.DailyLargeCallback dailyCallback = new DailyLargeWidget.DailyLargeCallback();
        System.currentTimeMillis();
        final String todayParams = DateTimeUtils.formatToday("yyyyMMdd");
        // The query carries today's date as yyyyMMdd, and the reply arrives later on the callback.
        NetUtils.getInstance().getRequest("today/show?date=" + todayParams, dailyCallback);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // 标记首次添加
        WidgetUpdater.markWidgetExists("DailyCard", this.getClass().getSimpleName());
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // This runs once the last instance of this provider is gone, removing only this class's
        // mark.
        WidgetUpdater.clearWidgetExists("DailyCard", this.getClass().getSimpleName());
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager,
                                          int appWidgetId,
                                          Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context,
                appWidgetManager,
                appWidgetId,
                newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    public static class DailyMiddleHandler extends Handler {

        public WeakReference<DailyMiddleWidget> widgetRef;

        /**
         * The handler posts to the main looper, so the broadcast below is sent from the main
         * thread.
         */
        public DailyMiddleHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;
            PresneterBean presneterBean = (PresneterBean) msg.obj;
            if (presneterBean == null) {
                return;
            }

            // Only flag 1 triggers a broadcast. Other flags, such as 2 for errors, are ignored.
            switch (flag) {
                case 1:
                    DailyRecordEntity dailyCard = (DailyRecordEntity) presneterBean.getObject1();
                    WidgetUpdater.sendDailyCardBroadcast(dailyCard);
                    break;
            }
        }
    }

    /**
     * The callback mirrors DailyLargeCallback but delivers its flag 1 and flag 2 messages to a new
     * DailyMiddleHandler.
     */
    public static class DailyMiddleCallback extends UnauthorizedCallback implements Releasable {

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            super.onFailure(call, e);
            try {
                // Flag 2 carries the IOException inside a PresneterBean. The handler's switch has
                // no branch for it.
                Message msg = Message.obtain();
                msg.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setException(e);
                msg.obj = presneterBean;
                new DailyMiddleWidget.DailyMiddleHandler().sendMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The call is cancelled after the failure is posted, but only if nothing cancelled
                // it already.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            super.onResponse(call, response);
            // The emptiness check is made before touching the body. A null body or an empty string
            // stops here without a message.
            final boolean isNUll = EmptyUtils.isEmptyObject(response);
            ResponseBody responseBody = response.body();
            if (isNUll || responseBody == null) {
                return;
            }
            // The full body is consumed into memory, and it cannot be read again afterwards.
            String respData = responseBody.string();
            if (TextUtils.isEmpty(respData) || isNUll) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(respData);

                // The reply must contain a status equal to "success"; otherwise the method falls
                // through to the finally block silently.
                String code = jsonObject.optString("status");
                if (code.equals("success")) {
                    // If data is absent or not an array, a JSONException is thrown and then
                    // reported as flag 2.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                    ArrayList<DailyRecordEntity> dailyCards = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dailyObj = jsonArray.getJSONObject(i);
                        // Each array element is bound with Gson to DailyRecordEntity in the order
                        // the server returned them.
                        DailyRecordEntity dailyCardsBean = new Gson().fromJson(dailyObj.toString(),
                                DailyRecordEntity.class);
                        dailyCards.add(dailyCardsBean);
                    }

                    // The most recent element wins. For example, if data holds two entries,
                    // dailyCards.get(1) is sent, and an empty list sends nothing.
                    final DailyRecordEntity dailyRecordEntity = dailyCards.isEmpty() ? null : dailyCards.get(dailyCards.size() -1);
                    if (dailyRecordEntity != null) {
                        PresneterBean presneterBean = new PresneterBean();
                        presneterBean.setObject1(dailyRecordEntity);
                        Message msg = Message.obtain();
                        msg.obj = presneterBean;
                        msg.what = 1;
                        // sendBroadcast
                        DailyMiddleWidget.DailyMiddleHandler handler = new DailyMiddleWidget.DailyMiddleHandler();
                        handler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                // Parsing errors are logged and then forwarded as flag 2, in the same shape as
                // network failures.
                e.printStackTrace();
                try {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setException(e);
                    msg.obj = presneterBean;
                    new DailyMiddleWidget.DailyMiddleHandler().sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            } finally {
                // Cancellation is checked again on every way out of the try, including success and
                // JSON failure.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }

        }

        @Override
        public void destroy() {

        }
    }

}
