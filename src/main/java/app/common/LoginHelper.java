/*
 * Classifies the screen's aspect ratio and runs the steps that follow a successful login. The two
 * ratio methods divide height by width and map the result to 0, 1 or 2: one uses the app's display
 * metrics and the other the real display of an activity. onLoginSuccess stores the auth data,
 * opens the main screen if it is not already in the activity stack, broadcasts a login event, sets
 * the "ifExit" preference and caches the current phone on disk.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.elrelor.android.bean.EventConstants;
import com.elrelor.android.entity.UserAuthEntity;
import com.elrelor.android.newFramework.ui.activity.MainActivity;

import app.user.UserSession;
import cache.CacheManager;

import io.galvafen.library.Config;
import io.galvafen.library.helper.AppManager;
import io.galvafen.library.rx.bus.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {


    /**
     * 获取屏幕规格
     *
     * @return 0: 不高于16:9    1: 高于2:1    2: 介于两者之间
     */
    public static int getScreenRatioType(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplying by 1f forces float division. For example, 2340/1080 is about 2.17 and gives
        // type 1, while 1920/1080 equals 16/9 and gives type 0; a landscape ratio below 1 also
        // gives 0.
        double ratio = metrics.heightPixels * 1f / metrics.widthPixels;
        if (ratio <= (16f / 9f)) {
            return 0;
        } else if (ratio > 2) {
            return 1;
        }
        return 2;
    }

    /**
     * 通过Activity获取真实屏幕大小计算屏幕规格
     *
     * @return 0: 不高于16:9    1: 高于2:1    2: 介于两者之间
     */
    public static int getRealScreenRatioType(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics counts the area under the system bars, so the result can differ from
        // getScreenRatioType on the same device.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        double ratio = heightPixels * 1f / widthPixels;
        if (ratio <= (16f / 9f)) {
            return 0;
        } else if (ratio > 2) {
            return 1;
        }
        return 2;
    }

    public static void onLoginSuccess(Context context, UserAuthEntity authInfo) {

        // 记录登录信息
        UserSession.getInstance().setUserAuth(authInfo);

        // 显示主页
        if (!AppManager.isContainsActivity(MainActivity.class)) {
            // Opens on the first tab only when no MainActivity is already in the stack, so a
            // second copy is not started.
            MainActivity.startAtTab(context, 0);
        }
        // 全局刷新通知
        RxBus.getDefault().send(new Object(), EventConstants.EVENT_LOGIN_SUCCESS);
        // Set after the login event has been sent.
        Config.putBoolean("ifExit",true);

        // The JSON object is filled from session fields only when the session reports a logged-in
        // user. Any JSON error is only printed.
        if (UserSession.isLoggedIn()) {
            JSONObject device_param = new JSONObject();
            try {
                device_param.put("user_id", UserSession.getInstance().getUserRecordId().get());
                device_param.put("phone", UserSession.getInstance().getPhone().get());
                device_param.put("nickname", UserSession.getInstance().getNickname().get());
                device_param.put("open_id", UserSession.getInstance().getOpenId().get());
                device_param.put("UID", UserSession.getInstance().getUserId().get());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Failures in the disk cache are caught and printed, so they cannot interrupt the login
        // flow.
        try {
            CacheManager.getDiskCache().put("current_phone", UserSession.getInstance().getPhone().get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
