/*
 * Singleton wrapper for business type 4 that sends events through the cached AppLog instance with
 * extra fields added. upload merges a copy of the custom data set by setAppLogCustomData, the
 * cached app ids and the first app id's device id. It tags the event as a second-app event and
 * prefixes its name. With no instance for the app id it buffers the event instead, and its own
 * init flushes that buffer as soon as an instance is cached.
 */
package com.prirovio.common.applog;

import android.text.TextUtils;

import com.bytedance.applog.AppLogManager;
import com.bytedance.applog.IAppLogInstance;

import java.util.Arrays;

import nc.AppLogRegistry;

import logconfig.AppLogConfig;

import org.json.JSONException;
import org.json.JSONObject;

import pc.AppLogger;

public class LiveAppLog extends BaseAppLogWrapper {
    private static final String SECOND_APP_NAME_KEY = "second_appname";
    private static final String SECOND_APP_ID_KEY = "second_appid";
    private static final String SECOND_APP_VALUE = "second_app";
    private static final String SECOND_APP_PRODUCT_TYPE_KEY = "product_type";
    private static final String SECOND_APP_SPECIAL_KEY = "params_for_special";
    private static final String SECOND_APP_PREFIX = "second_app_";
    private static final String BYTE_PLUS_LIVE_APPID = "<byteplus_live_app_id>";
    private static final String TAG = "LiveAppLog";
    private static final String TTSDK_TOB_CUSTOM = "ttsdk_tob_custom";

    /**
     * Guards the custom data reference, which is static and therefore shared by every caller.
     */
    private static Object mCustomLogLock = new Object();
    private static JSONObject mCustomLogJsonObject = new JSONObject();

    /**
     * Copies the custom data by serializing it under the lock, so the event holds a snapshot.
     * ttsdk_appids is list text such as [a, b], and ttsdk_main_did is the device id of the first
     * cached app id. A JSONException leaves in place whatever fields were already put.
     */
    private JSONObject addCustomLog(String appId, JSONObject jsonObject) {
        try {
            JSONObject customLogJson;
            synchronized (mCustomLogLock) {
                customLogJson = mCustomLogJsonObject != null && mCustomLogJsonObject.length() > 0 ?
                        new JSONObject(mCustomLogJsonObject.toString()) : new JSONObject();
            }
            jsonObject.put(TTSDK_TOB_CUSTOM, customLogJson.toString());
            jsonObject.put("ttsdk_appids", Arrays.toString(getAppIds()));
            jsonObject.put("ttsdk_main_did", getDid(getAppIds()[0]));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    private LiveAppLog() {
        mBizType = 4;
    }

    public static LiveAppLog getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Stores the caller's object itself; later changes to it show up in events built after those
     * changes.
     */
    public void setAppLogCustomData(JSONObject jsonObject) {
        synchronized (mCustomLogLock) {
            mCustomLogJsonObject = jsonObject;
        }
    }

    /**
     * The instance is created when this holder class is first loaded through getInstance, which
     * the JVM does once.
     */
    public static final class InstanceHolder {
        public static final LiveAppLog sInstance = new LiveAppLog();

        private InstanceHolder() {
        }
    }

    /**
     * 初始化日志
     *
     * @param appLogConfig 必填的参数封装，包括上下文，渠道，appid等
     */
    @Override
    public void init(AppLogConfig appLogConfig, boolean isSecurityDeviceId) {
        // Unlike the base init, mExternAppLogInstance is not consulted. An instance found in
        // AppLogManager gets this app id's shared observer here, because createAppLogInstance is
        // not run for it.
        String appId = appLogConfig.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        IAppLogInstance appLogInstance = getAppLogInstance(appId);
        if (appLogInstance != null) {
            updateDefaultAppId(appId, appLogConfig);
            return;
        }
        appLogInstance = AppLogManager.getInstance(appId);
        if (appLogInstance == null) {
            appLogInstance = createAppLogInstance(
                    appLogConfig.getContext(),
                    appId,
                    appLogConfig.getRegion(),
                    appLogConfig.getChannel(),
                    appLogConfig.isAutoStart(),
                    isSecurityDeviceId
            );
        } else {
            appLogInstance.addDataObserver(getMyDataObserver(appId));
        }
        addVersionInfo(appId, appLogInstance);
        cacheAppLogInstance(appId, appLogInstance);
        //缓存的数据补传
        uploadCacheLog(appId);
    }


    @Override
    public void updateDeviceID(String appId, String did) {

        // Only app ids this wrapper has cached trigger AppLogRegistry.notifyDeviceIdChanged.
        if (sAppLogInstanceMap.isEmpty()) {
            return;
        }
        if (sAppLogInstanceMap.containsKey(appId)) {
            AppLogRegistry.notifyDeviceIdChanged(appId);
        }
    }

    @Override
    public boolean upload(String appId, String logname, JSONObject logdata) {
        // An empty app id falls back to mDefaultAppId; when both are empty, nothing is sent or
        // buffered.
        if (TextUtils.isEmpty(appId)) {
            if (TextUtils.isEmpty(mDefaultAppId)) {
                AppLogger.warn(TAG, "upload， mDefaultAppId is empty.");
                return false;
            }
            appId = mDefaultAppId;
        }
        IAppLogInstance appLogInstance = getAppLogInstance(appId);
        if (appLogInstance != null) {
            if (logdata == null) {
                logdata = new JSONObject();
            }
            logdata = addCustomLog(appId, logdata);

            try {
                // Example: logname play is sent as event second_app_play with product_type play.
                logdata.put(SECOND_APP_SPECIAL_KEY, SECOND_APP_VALUE);
                logdata.put(SECOND_APP_ID_KEY, "<second_app_id>");
                logdata.put(SECOND_APP_NAME_KEY, "<second_app_id>");
                logdata.put(SECOND_APP_PRODUCT_TYPE_KEY, logname);
            } catch (JSONException e) {
                e.printStackTrace();
                AppLogger.warn(TAG, e.toString());
            }
            appLogInstance.onEventV3(SECOND_APP_PREFIX + logname, logdata);
            return true;
        } else {
            // Without an instance the event is buffered and false is returned; a null logdata is
            // buffered as null.
            addEventCache(appId, logname, logdata);
        }
        AppLogger.warn(TAG, "upload but instance is null.");
        return false;
    }
}
