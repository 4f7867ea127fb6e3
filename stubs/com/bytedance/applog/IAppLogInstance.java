// Stand-in for ByteDance AppLog's instance (analytics SDK, not served): holds its settings and header, reports
// nothing; ids stay empty because no server assigns them.
package com.bytedance.applog;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IAppLogInstance {

    private final List<IDataObserver> observers = new ArrayList<>();
    private final Map<String, Object> headerInfo = new HashMap<>();
    private InitConfig initConfig;

    public void init(Context context, InitConfig config) {
        initConfig = config;
        if (config != null && config.isAutoStart()) {
            start();
        }
    }

    public void start() {
    }

    /**
     * Observers are stored but never called in this stub, so onIdLoaded and the remote callbacks
     * never fire; AppLog calls them once ids and settings load.
     */
    public void addDataObserver(IDataObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void setHeaderInfo(String key, Object value) {
        headerInfo.put(key, value);
    }

    public void setClipboardEnabled(boolean enabled) {
    }

    public void setForbidReportPhoneDetailInfo(boolean forbid) {
    }

    public void onEventV3(String event, JSONObject params) {
        if (initConfig != null && initConfig.getLogger() != null) {
            initConfig.getLogger().log("event " + event + " not reported", null);
        }
    }

    public String getDid() {
        return "";
    }

    public String getUserUniqueID() {
        return null;
    }
}
