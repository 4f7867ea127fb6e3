/*
 * A singleton that sends each event through the app-log instance for an app id, using the default
 * id when none is given. The holder class creates the single instance the first time getInstance
 * runs.
 */
package com.prirovio.common.applog;

import android.text.TextUtils;

import com.bytedance.applog.IAppLogInstance;

import nc.AppLogRegistry;

import org.json.JSONObject;

import pc.AppLogger;

/**
 * Vod wrapper. Events are sent under their own name with no extra fields.
 */
public class VodAppLog extends BaseAppLogWrapper {
    private static final String TAG = "VodAppLog";

    @Override
    public void updateDeviceID(String appId, String did) {
        // Only ids already present in sAppLogInstanceMap reach AppLogRegistry, and the did
        // argument is not used here.
        if (sAppLogInstanceMap.containsKey(appId)) {
            AppLogRegistry.notifyDeviceIdChanged(appId);
        }
    }

    @Override
    public boolean upload(String appId, String logname, JSONObject logdata) {
        // A null or empty appId falls back to mDefaultAppId; the method returns false when that is
        // empty too.
        if (TextUtils.isEmpty(appId)) {
            if (TextUtils.isEmpty(mDefaultAppId)) {
                AppLogger.warn(TAG, "upload, mDefaultAppId is empty.");
                return false;
            }
            appId = mDefaultAppId;
        }
        IAppLogInstance appLogInstance = getAppLogInstance(appId);
        if (appLogInstance == null) {
            AppLogger.warn(TAG, "upload but instance is null.");
            return false;
        }
        // Returns true once onEventV3 has been called; whether the event was delivered is not
        // reported.
        appLogInstance.onEventV3(logname, logdata);
        return true;
    }

    private VodAppLog() {
    }

    public static VodAppLog getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The JVM initialises this class, and with it the single VodAppLog, when getInstance first
     * reads sInstance.
     */
    public static final class InstanceHolder {
        public static final VodAppLog sInstance = new VodAppLog();

        private InstanceHolder() {
        }
    }
}
