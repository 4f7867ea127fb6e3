/*
 * Keeps one AppLog instance per app id for a single business type and buffers events sent before
 * that instance exists. init or setAppLogInstance obtains an instance, adds version headers and
 * stores it through cacheAppLogInstance, which may also change the default app id. Subclasses
 * implement upload, which can fall back to addEventCache; uploadCacheLog later replays and
 * discards that buffer. Device id changes reach LiveAppLog and VodAppLog through one shared
 * MyDataObserver per app id.
 */
package com.prirovio.common.applog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.AppLogManager;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import nc.AppLogRegistry;

import logconfig.AppLogConfig;

import org.json.JSONObject;

import pc.AppLogger;

public abstract class BaseAppLogWrapper {

    private static final String TAG = "BaseAppLogWrapper";

    /**
     * Static, so the observer for an app id is shared by every wrapper subclass; all access goes
     * through the synchronized getter.
     */
    private static HashMap<String, MyDataObserver> sMyDataObserverList = new HashMap<>();

    /**
     * Creates the observer on first request and returns that same object afterwards, so every path
     * that adds an observer for this app id hands out one object.
     */
    public static synchronized MyDataObserver getMyDataObserver(String appId) {
        MyDataObserver dataObserver = sMyDataObserverList.get(appId);
        if (dataObserver == null) {
            dataObserver = new MyDataObserver(appId);
            sMyDataObserverList.put(appId, dataObserver);
        }
        return dataObserver;
    }

    public static class MyDataObserver implements IDataObserver {

        private final String mAppId;

        public MyDataObserver(String appId) {
            mAppId = appId;
        }

        /**
         * Passes the id to both the LiveAppLog and VodAppLog singletons, whichever wrapper
         * registered this observer.
         */
        private void notifyDid(String did) {
            LiveAppLog.getInstance().updateDeviceID(mAppId, did);
            VodAppLog.getInstance().updateDeviceID(mAppId, did);
        }

        @Override
        public void onRemoteConfigGet(boolean b, JSONObject jsonObject) {
        }

        @Override
        public void onRemoteAbConfigGet(boolean b, JSONObject jsonObject) {
        }

        @Override
        public void onAbVidsChange(String s, String s1) {
        }

        @Override
        public void onIdLoaded(@NonNull String did, @NonNull String iid, @NonNull String ssid) {
            AppLogger.info(TAG, "onIdLoaded");
            // Empty device ids are ignored here and in onRemoteIdGet, so only a non-empty id is
            // forwarded.
            if (!TextUtils.isEmpty(did)) {
                notifyDid(did);
            }
        }

        @Override
        public void onRemoteIdGet(boolean changed, @Nullable String oldDid, @NonNull String did, @NonNull String oldIid, @NonNull String iid, @NonNull String oldSsid, @NonNull String ssid) {
            AppLogger.info(TAG, "onRemoteIdGet");
            if (!TextUtils.isEmpty(did)) {
                notifyDid(did);
            }
        }
    }

    private static final String TTSDK_VERISION = "1.51.2.8";
    /**
     * Set by each subclass constructor; it is the business key passed to AppLogRegistry.getConfig
     * together with the app id.
     */
    public int mBizType;

    /**
     * 要缓存的事件个数
     */
    private static final int MAX_CACHE_SIZE = 10;

    /**
     * Insertion-ordered, so getAppIds lists app ids in the order they were first cached; it is
     * guarded by synchronizing on the map itself.
     */
    public final Map<String, IAppLogInstance> sAppLogInstanceMap = new LinkedHashMap<>();

    public String mDefaultAppId;

    /**
     * When set, the base init uses it instead of the AppLogManager instance for an app id that is
     * not yet cached.
     */
    public IAppLogInstance mExternAppLogInstance;

    /**
     * Maps app id to log name to a LinkedList of at most MAX_CACHE_SIZE pending events; it is
     * guarded by synchronizing on itself.
     */
    public final HashMap<String, HashMap<String, Object>> mLogObject = new HashMap<>();

    /**
     * 上传消息
     *
     * @param logName     日志名称
     * @param jsonSdkParams 上报具体参数
     */
    public abstract boolean upload(String appId, String logName, JSONObject jsonSdkParams);

    public void addEventCache(String appId, String logname, JSONObject logdata) {

        synchronized (mLogObject) {
            HashMap<String, Object> eventMap = mLogObject.get(appId);
            if (eventMap == null) {
                eventMap = new HashMap<>();
                mLogObject.put(appId, eventMap);
            }
            LinkedList<JSONObject> eventList = (LinkedList<JSONObject>) eventMap.get(logname);
            if(eventList == null) {
                eventList = new LinkedList<JSONObject>();
                eventMap.put(logname,eventList);
            }else {
                // Keeps only the newest ten events per app id and log name: when the eleventh
                // arrives the oldest is dropped, so the list stays at ten.
                if(eventList.size() == MAX_CACHE_SIZE) {
                    eventList.removeFirst();
                }
            }
                eventList.addLast(logdata);
        }
    }

    /**
     * 提供给外部的设置appid对象
     */
    public void setAppLogInstance(String appId, IAppLogInstance appLogInstance) {
        this.setAppLogInstance(appId, appLogInstance, false);
    }

    /**
     * An empty app id or a null instance is ignored. The observer is added only while the instance
     * has no device id, so a later onIdLoaded or onRemoteIdGet can pass the id on. skipTTSDK
     * leaves out the version headers. Afterwards, any events buffered for this app id are
     * uploaded.
     */
    public void setAppLogInstance(String appId, IAppLogInstance appLogInstance, boolean skipTTSDK) {
        AppLogger.info(TAG, "setAppLogInstance " + appLogInstance);
        if (TextUtils.isEmpty(appId) || appLogInstance == null) {
            return;
        }
        cacheAppLogInstance(appId, appLogInstance);
        if (TextUtils.isEmpty(appLogInstance.getDid())) {
            appLogInstance.addDataObserver(getMyDataObserver(appId));
        }
        AppLogger.info(TAG, "setAppLogInstance appid init");
        if (!skipTTSDK) {
            addVersionInfo(appId, appLogInstance);
        }
        AppLogger.info(TAG, "setAppLogInstance version info init");
        this.uploadCacheLog(appId);

    }

    /**
     * Sets the ttsdk_version header on any non-null instance. The region and app_version headers
     * come from the registry config for mBizType and the app id, and are skipped when that config
     * is null.
     */
    public void addVersionInfo(String appId, IAppLogInstance appLogInstance) {
        if (appLogInstance != null) {
            appLogInstance.setHeaderInfo("ttsdk_version", TTSDK_VERISION);
            AppLogConfig appLogConfig = AppLogRegistry.getConfig(mBizType, appId);
            if (appLogConfig != null && TextUtils.equals(appLogConfig.getRegion(), "mya")) {
                appLogInstance.setHeaderInfo("log_from_region", "volc-overseas");
                appLogInstance.setHeaderInfo("log_region", "ap-southeast-1");
            }
            if (appLogConfig != null && !TextUtils.isEmpty(appLogConfig.getAppVersion())) {
                appLogInstance.setHeaderInfo("app_version", appLogConfig.getAppVersion());
            }
        }
        AppLogger.info(TAG, "ttsdk_version " + TTSDK_VERISION);
    }

    /**
     * 初始化日志
     */
    public void init(AppLogConfig appLogConfig, boolean isSecurityDeviceId) {
        // An app id that is already cached only re-evaluates the default app id. Otherwise the
        // instance comes from mExternAppLogInstance, then AppLogManager, then a newly created one.
        // Unlike setAppLogInstance, no buffered events are uploaded here.
        String appId = appLogConfig.getAppId();
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        IAppLogInstance appLogInstance = getAppLogInstance(appId);
        if (appLogInstance != null) {
            updateDefaultAppId(appId, appLogConfig);
            return;
        }

        appLogInstance = (mExternAppLogInstance == null) ? AppLogManager.getInstance(appId) : mExternAppLogInstance;
        if (appLogInstance == null) {
            appLogInstance = createAppLogInstance(appLogConfig.getContext(),
                    appId,
                    appLogConfig.getRegion(),
                    appLogConfig.getChannel(),
                    appLogConfig.isAutoStart(),
                    isSecurityDeviceId
            );
        }
        addVersionInfo(appId, appLogInstance);
        cacheAppLogInstance(appId, appLogInstance);
    }

    /**
     * Builds the config, routes the SDK's messages and throwables to AppLogger, and attaches this
     * app id's shared observer before init. With the security flag, clipboard use is turned off
     * before init and phone detail reporting is forbidden after it.
     */
    public IAppLogInstance createAppLogInstance(Context context, String appId, String region, String channel, boolean autoStart, boolean isSecurityDeviceId) {
        InitConfig initConfig = getInitConfig(appId, region, channel, autoStart, isSecurityDeviceId);
        initConfig.setLogger(new ILogger() {
            @Override
            public void log(String message, Throwable throwable) {
                AppLogger.info(TAG, "BaseAppLogWrapper,AppLog------->:" + message);
                if (throwable != null) {
                    AppLogger.error(throwable);
                }
            }
        });
        IAppLogInstance appLogInstance = AppLog.newInstance();
        MyDataObserver dataObserver = getMyDataObserver(appId);
        appLogInstance.addDataObserver(dataObserver);
        if (isSecurityDeviceId) {
            appLogInstance.setClipboardEnabled(false);
        }
        appLogInstance.init(context, initConfig);
        if (isSecurityDeviceId) {
            appLogInstance.setForbidReportPhoneDetailInfo(true);
        }
        return appLogInstance;
    }


    /**
     * Updates the default app id before storing, using the registry config for this business type;
     * a later call with the same app id replaces the stored instance.
     */
    public void cacheAppLogInstance(String appId, IAppLogInstance appLogInstance) {
        updateDefaultAppId(appId, AppLogRegistry.getConfig(mBizType, appId));
        synchronized (sAppLogInstanceMap) {
            sAppLogInstanceMap.put(appId, appLogInstance);
        }
    }

    /**
     * Replaces the default when none is set, or when the config flags have lowest bit 0. For
     * example, flags 2 replaces it and flags 3 keeps the existing one. A null config keeps it
     * unless it is empty.
     */
    public void updateDefaultAppId(String appId, AppLogConfig appLogConfig) {
        // 标志位最低位为0时替换默认appid
        if (TextUtils.isEmpty(mDefaultAppId) || appLogConfig != null && (appLogConfig.getFlags() & 1) == 0) {
            mDefaultAppId = appId;
        }
    }


    /**
     * MAC and GAID collection are always off; the security flag additionally turns off IMEI,
     * Android ID, OAID, ICCID and serial number.
     */
    public InitConfig getInitConfig(String appId, String region, String channel, boolean autoStart, boolean isSecurityDeviceId) {
        InitConfig initConfig = new InitConfig(appId, channel);
        initConfig.setUriConfig(AppLogParams.getUriConfig(region));
        initConfig.setAutoStart(autoStart);
        initConfig.setMacEnable(false);
        initConfig.setGaidEnabled(false);
        if (isSecurityDeviceId) {
            AppLogger.info(TAG, "init security deviceId");
            initConfig.setImeiEnable(false);
            initConfig.setAndroidIdEnabled(false);
            initConfig.setOaidEnabled(false);
            initConfig.setIccIdEnabled(false);
            initConfig.setSerialNumberEnable(false);
        }

        return initConfig;
    }

    @Nullable
    public IAppLogInstance getAppLogInstance(String appId) {
        // An empty or null app id returns null without touching the map.
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        synchronized (sAppLogInstanceMap) {
            return sAppLogInstanceMap.get(appId);
        }
    }

    public String[] getAppIds() {
        synchronized (sAppLogInstanceMap) {
            // The keys are copied into a new array under the lock, so callers can use it without
            // holding the lock.
            return sAppLogInstanceMap.keySet().toArray(new String[0]);
        }
    }

    /**
     * 通知所有已缓存的实例执行start()。
     */
    public void start() {
        synchronized (sAppLogInstanceMap) {
            // The HashSet drops an instance cached under several app ids, so each distinct
            // instance has start called once.
            HashSet<IAppLogInstance> instanceSet = new HashSet<>(sAppLogInstanceMap.values());
            for (IAppLogInstance instance : instanceSet) {
                instance.start();
            }
        }
    }

    /**
     * Start.
     *
     * @param appId the app id
     */
    public void start(String appId) {
        IAppLogInstance appLogInstance = getAppLogInstance(appId);
        if (appLogInstance != null) {
            appLogInstance.start();
        }
    }

    /**
     * Gets user unique id.
     *
     * @return the user unique id
     */
    public String getUserUniqueID(String appId) {
        // Returns an empty string when no instance is cached for the app id; otherwise it returns
        // whatever the instance reports.
        String id = "";
        IAppLogInstance virtualAppLogInstance = getAppLogInstance(appId);
        if (virtualAppLogInstance != null) {
            id = virtualAppLogInstance.getUserUniqueID();
        }
        return id;
    }

    /**
     * Same fallback as getUserUniqueID: an empty string when nothing is cached.
     */
    public String getDid(String appId) {
        IAppLogInstance virtualAppLogInstance = getAppLogInstance(appId);
        if (virtualAppLogInstance != null) {
            return virtualAppLogInstance.getDid();
        }
        return "";
    }

    /**
     * 通知设备id更新
     */
    public abstract void updateDeviceID(String appId, String did);

    /**
     * Replays each buffered event for the app id through upload, in insertion order per log name.
     * It then drops the whole buffer for that app id, whether or not each upload returned true.
     */
    public void uploadCacheLog(String appId) {
        synchronized (mLogObject) {
            HashMap<String,Object> eventMap = mLogObject.get(appId);
            if(eventMap == null) {
                return;
            }
            for(String logName:eventMap.keySet()) {
                LinkedList<JSONObject> eventList = (LinkedList<JSONObject>) eventMap.get(logName);
                for(int i=0;i<eventList.size();i++) {
                    upload(appId,logName,eventList.get(i));
                }
            }
            mLogObject.remove(appId);
        }
    }
}
