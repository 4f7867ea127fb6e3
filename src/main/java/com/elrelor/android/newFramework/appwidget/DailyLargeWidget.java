/*
 * Keeps a daily check-in home-screen widget in step with the server. When the framework asks for
 * an update, the provider records that the widget exists and sends a GET for today's record, with
 * the date formatted as yyyyMMdd. DailyLargeCallback parses the reply, keeps the last record in
 * the returned list and posts it to DailyLargeHandler. On the main thread, the handler passes that
 * record to WidgetUpdater.sendDailyCardBroadcast. Separately, onReceive lets a tagged update
 * broadcast refresh the daily widgets directly through WidgetUpdater. The existence mark set in
 * onUpdate and onEnabled is cleared in onDisabled.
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

import com.google.gson.Gson;
import com.elrelor.android.AppContext;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.PresneterBean;
import com.elrelor.android.newFramework.util.NetUtils;

import app.common.EmptyUtils;

import java.io.IOException;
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
 * 日常打卡大组件
 */
public class DailyLargeWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The mark is set here as well as in onEnabled, so every update renews it even if the
        // widget already existed.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // 标记首次添加
        WidgetUpdater.markWidgetExists("DailyCard", this.getClass().getSimpleName());

        final DailyLargeCallback dailyCallback = new DailyLargeCallback();
        System.currentTimeMillis();
        // The pattern yields eight digits, year then month then day, with no separators, and this
        // string becomes the date query parameter below.
        final String todayParams = DateTimeUtils.formatToday("yyyyMMdd");
        // onUpdate returns without waiting, so the widget changes only after the callback's result
        // reaches the handler.
        NetUtils.getInstance().getRequest("today/show?date=" + todayParams, dailyCallback);

    }

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        // super.onReceive runs first, so an update broadcast that carries widget ids still reaches
        // onUpdate before the card check below.
        super.onReceive(context, intent);
        try {
            final String action = intent.getAction();
            // The refresh happens only for the standard widget-update action, with isCardWidget
            // equal to "2" and cardWidgetType equal to "daily". A missing extra is null, fails
            // TextUtils.equals, and leaves nothing refreshed.
            if (TextUtils.equals("android.appwidget.action.APPWIDGET_UPDATE", action)) {
                final String isCardWidget = intent.getStringExtra("isCardWidget");
                final String cardWidgetType = intent.getStringExtra("cardWidgetType");
                if (TextUtils.equals("2", isCardWidget)) {
                    // 是卡片式的widget
                    if (TextUtils.equals("daily", cardWidgetType)) {
                        // This call uses the application context and its AppWidgetManager rather
                        // than the receiver's, and passes null ids. The second argument is 0 here
                        // but 2 in the middle widget.
                        WidgetUpdater.refreshDailyWidgets(0,
                                0,
                                AppContext.getInstance(),
                                AppWidgetManager.getInstance(AppContext.getInstance()),
                                null);
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception, including one from a null intent, is only logged, so the receiver
            // still returns normally.
            ex.printStackTrace();
        }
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
        // Android calls onDisabled after the last instance of this provider is removed, so the
        // "DailyCard" mark for this class name is cleared only then.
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

    /**
     * The handler is bound to the main looper, so handleMessage runs on the main thread whatever
     * thread posts to it. Each callback path builds a fresh instance.
     */
    public static class DailyLargeHandler extends Handler {
        public DailyLargeHandler() {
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

            // Only flag 1 is acted on. The flag 2 messages sent for failures pass through the
            // switch without effect.
            switch (flag) {
                case 1:
                    // A flag 1 message carries the DailyRecordEntity that onResponse stored in
                    // object1.
                    DailyRecordEntity dailyCard = (DailyRecordEntity) presneterBean.getObject1();
                    WidgetUpdater.sendDailyCardBroadcast(dailyCard);
                    break;
            }
        }
    }

    /**
     * The callback turns today's request into one handler message. A network error or malformed
     * body is wrapped as flag 2, and a usable reply's last record is sent as flag 1.
     */
    public static class DailyLargeCallback extends UnauthorizedCallback implements Releasable {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            super.onFailure(call, e);
            try {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message msg = Message.obtain();
                msg.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setException(e);
                msg.obj = presneterBean;
                new DailyLargeHandler().sendMessage(msg);
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // The call is cancelled after handling unless it is already cancelled.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            super.onResponse(call, response);
            // Either check ends the method quietly with no message, so the widget keeps whatever
            // it showed before.
            final boolean isNUll = EmptyUtils.isEmptyObject(response);
            ResponseBody responseBody = response.body();
            if (isNUll || responseBody == null) {
                return;
            }
            // string() reads the whole body at once, and a body can be read only once.
            String respData = responseBody.string();
            if (TextUtils.isEmpty(respData) || isNUll) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(respData);

                // optString returns an empty string when status is absent, so equals needs no null
                // guard. Any value other than "success" sends nothing.
                String code = jsonObject.optString("status");
                if (code.equals("success")) {
                    // getJSONArray throws when data is missing or is not an array, which lands in
                    // the JSONException branch below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    ArrayList<DailyRecordEntity> dailyCards = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject dailyObj = jsonArray.getJSONObject(i);
                        // Each element is turned back into JSON text and then bound to
                        // DailyRecordEntity by a new Gson instance.
                        DailyRecordEntity dailyCardsBean = new Gson().fromJson(dailyObj.toString(),
                                DailyRecordEntity.class);
                        dailyCards.add(dailyCardsBean);
                    }

                    // Only the last element is used. With three records, index 3-1 = 2 is picked;
                    // an empty array gives null and no message is sent.
                    final DailyRecordEntity dailyRecordEntity = dailyCards.isEmpty() ? null : dailyCards.get(dailyCards.size() -1);
                    if (dailyRecordEntity != null) {
                        PresneterBean presneterBean = new PresneterBean();
                        presneterBean.setObject1(dailyRecordEntity);
                        Message msg = Message.obtain();
                        msg.obj = presneterBean;
                        msg.what = 1;
                        // sendBroadcast
                        DailyLargeHandler handler = new DailyLargeHandler();
                        handler.sendMessage(msg);
                    }
                }
            } catch (JSONException e) {
                // A malformed body is reported through the same flag 2 path that onFailure uses.
                e.printStackTrace();
                try {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setException(e);
                    msg.obj = presneterBean;
                    new DailyLargeHandler().sendMessage(msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (call != null && !call.isCanceled()) {
                        call.cancel();
                    }
                }
            } finally {
                // This block runs on every exit from the try, including after the success path.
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
