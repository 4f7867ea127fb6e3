/*
 * Handles the HTTP reply to a daily record request for a widget. A success body is parsed into
 * DailyRecordEntity items, and the last item is posted to a new WidgetHandler as message 1. A
 * network failure or malformed JSON posts message 2, carrying the exception in a PresneterBean.
 * Both callbacks first run the superclass handler, and their try blocks end by cancelling the call
 * if it is not already cancelled.
 */
package app.ui;

import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.elrelor.android.newFramework.model.bean.DailyRecordEntity;
import com.elrelor.android.newFramework.model.bean.PresneterBean;

import app.common.EmptyUtils;
import app.net.Releasable;
import com.elrelor.android.newFramework.appwidget.DailyLargeSingleWidget.WidgetHandler;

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
 * The UnauthorizedCallback parent handles each response and failure before the widget-specific
 * work here.
 */
public class DailyRecordCallback extends UnauthorizedCallback implements Releasable {
    /**
     * Posts what=2 with the exception through a fresh WidgetHandler, then cancels the call if it
     * is still live.
     */
    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // The parent runs before the try starts. If it throws, no message is posted and the cancel
        // in finally is skipped.
        super.onFailure(call, e);
        try {
            Message msg = Message.obtain();
            msg.what = 2;
            PresneterBean presneterBean = new PresneterBean();
            presneterBean.setException(e);
            msg.obj = presneterBean;

            WidgetHandler handler = new WidgetHandler();
            handler.sendMessage(msg);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        super.onResponse(call, response);
        // A missing response, a null body or empty text returns early. No message is posted, so
        // the widget gets neither success nor failure, and the finally-cancel below is not
        // reached.
        if (EmptyUtils.isEmptyObject(response)) {
            return;
        }
        ResponseBody body = response.body();
        if (body == null) return;
        // string() reads the whole body at once. An IOException here propagates to the caller
        // because the JSON try block starts below.
        String jsonStr = body.string();
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            // optString yields an empty string when status is absent, so equals cannot hit null.
            // Any status other than success is ignored without a message.
            String status = obj.optString("status");
            if (status.equals("success")) {
                // getJSONArray throws JSONException when data is missing or not an array. That
                // routes to the failure message below.
                JSONArray data = obj.getJSONArray("data");
                DailyRecordEntity dailyRecordEntity = null;
                List<DailyRecordEntity> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    Gson gson = new Gson();
                    DailyRecordEntity reader =
                            gson.fromJson(jsonObject.toString(), DailyRecordEntity.class);
                    list.add(reader);
                }
                // Only the last element is kept; for example, three entries post the third. An
                // empty array leaves dailyRecordEntity null, and nothing is posted.
                if (!list.isEmpty())
                    dailyRecordEntity = list.get(list.size() - 1);
                if (dailyRecordEntity != null) {
                    PresneterBean presneterBean = new PresneterBean();
                    presneterBean.setObject1(dailyRecordEntity);
                    Message msg = Message.obtain();
                    msg.obj = presneterBean;
                    msg.what = 1;//成功
                    WidgetHandler handler = new WidgetHandler();
                    handler.sendMessage(msg);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is reported the same way as a network failure: message 2 with the
            // exception as payload.
            e.printStackTrace();
            try {
                Message msg = Message.obtain();
                msg.what = 2;
                PresneterBean presneterBean = new PresneterBean();
                presneterBean.setException(e);
                msg.obj = presneterBean;

                WidgetHandler handler = new WidgetHandler();
                handler.sendMessage(msg);
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        } finally {
            // This runs on every exit from the try, so the call is cancelled after success, an
            // ignored status or a parse failure. isCanceled stops a repeat cancel after the inner
            // finally.
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }
    }

    /**
     * Nothing to release: the callback keeps no fields, and each handler is created per message.
     */
    @Override
    public void destroy() {

    }
}
