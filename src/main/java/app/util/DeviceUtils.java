/*
 * Reads device and app state from Android system services and Build fields, and launches a WeChat
 * mini program. Each method is static and stands alone; isOppoDevice is the only one that builds
 * on another, matching the lowercased result of getBrand.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elrelor.android.AppContext;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Locale;

/**
 * 设备信息 工具类，您可在这里获取设备参数
 */
public class DeviceUtils {
    public static final String OPPO = "oppo";

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // Returns null when the telephony service is not available on this device.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            return telephonyManager.getDeviceId();
        }
        return null;
    }

    public static boolean isAppBackground() {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the passed info for the calling process, so any importance other
        // than foreground, such as visible or service, counts as background here.
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        // Uses the same memory-state check as isAppBackground.
        ActivityManager.getMyMemoryState(myProcess);
        return myProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isOppoDevice() {
        String brand = getBrand();
        // Uses contains rather than equals, so any brand string holding "oppo" in any letter case
        // matches.
        String lowerCase = brand.toLowerCase();
        return lowerCase.contains(OPPO);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isInteractive reports whether the device is ready for user interaction, which is the
        // screen-on state.
        return pm.isInteractive();
    }

    /**
     * 拉起微信小程序
     * uri 中的 username 参数指定目标小程序，可选的 path 参数指定打开的页面
     */
    public static void openWeChatMiniProgram(String appId, Uri uri) {
        // Each query value is null when that parameter is absent from the uri.
        String userName = uri.getQueryParameter("username");
        String path = uri.getQueryParameter("path");

        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppContext.getAppContext(), appId);
        // Without WeChat installed, shows a toast and returns before anything is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showToastReusing("您未安装微信，暂无法跳转微信小程序");
            return;
        }
        // Brings WeChat to the front first, then sends the launch request to it.
        wxApi.openWXApp();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        // An empty or missing path leaves req.path at its default instead of setting an empty
        // string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        // 正式版小程序
        req.miniprogramType = 0;
        wxApi.sendReq(req);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取当前手机系统版本号
     *
     * @return 现阶段设备版本号，例如 8.1.0
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }
}
