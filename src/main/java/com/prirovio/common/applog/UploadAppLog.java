/*
 * Singleton wrapper for business type 8 that sends events unchanged through the AppLog instance
 * cached for the app id. It falls back to the default app id when none is given. init keeps the
 * base behaviour, and device id changes are ignored.
 */
package com.prirovio.common.applog;

import android.text.TextUtils;

import com.bytedance.applog.IAppLogInstance;

import logconfig.AppLogConfig;

import org.json.JSONObject;

import pc.AppLogger;

public class UploadAppLog extends BaseAppLogWrapper {
    private static final String TAG = "UploadAppLog";
    public IAppLogInstance mExternAppLogInstance;

    /**
     * Left empty, so this wrapper takes no action on a device id change.
     */
    @Override
    public void updateDeviceID(String appId, String oldDeviceId) {

    }

    /**
     * Unlike LiveAppLog, no fields are added and the event name is not prefixed.
     */
    @Override
    public boolean upload(String appId, String logname, JSONObject logdata) {
        if (TextUtils.isEmpty(appId)) {
            if (TextUtils.isEmpty(mDefaultAppId)) {
                AppLogger.warn(TAG, "upload， mDefaultAppId is empty.");
                return false;
            }
            appId = mDefaultAppId;
        }
        IAppLogInstance appLogInstance = getAppLogInstance(appId);
        if (appLogInstance != null) {
            appLogInstance.onEventV3(logname, logdata);
            return true;
        }
        AppLogger.warn(TAG, "upload but instance is null.");
        // With no instance, the event is neither sent nor cached, so the result is false.
        return false;
    }

    private UploadAppLog() {
        mBizType = 8;
    }

    /**
     * Returns the single instance created when InstanceHolder is first loaded.
     */
    public static UploadAppLog getInstance() {
        return InstanceHolder.sInstance;
    }


    @Override
    public void init(AppLogConfig appLogConfig, boolean isSecurityDeviceId) {
        super.init(appLogConfig, isSecurityDeviceId);
    }

    public static final class InstanceHolder {
        public static final UploadAppLog sInstance = new UploadAppLog();

        private InstanceHolder() {
        }
    }
}
