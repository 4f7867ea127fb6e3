/*
 * Process-wide map from a business type and app id to an AppLog config. It is held in a
 * ConcurrentHashMap, so registration and lookup can come from different threads.
 */
package nc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logconfig.AppLogConfig;
import pc.AppLogger;

/**
 * 按业务类型与应用 id 登记的 AppLog 配置
 */
public final class AppLogRegistry {
    private static final Map<String, AppLogConfig> CONFIGS = new ConcurrentHashMap<>();

    private AppLogRegistry() {
    }

    private static String key(int bizType, String appId) {
        // Joins the two values with a colon, so bizType 2 and app id "a" give "2:a". Registering
        // the same pair again replaces the old config.
        return bizType + ":" + appId;
    }

    public static void register(int bizType, AppLogConfig config) {
        CONFIGS.put(key(bizType, config.getAppId()), config);
    }

    public static AppLogConfig getConfig(int bizType, String appId) {
        // A null app id returns null without any lookup.
        return null == appId ? null : CONFIGS.get(key(bizType, appId));
    }

    public static void notifyDeviceIdChanged(String appId) {
        // Only logs the change.
        AppLogger.info("AppLogRegistry", "device id changed, appId " + appId);
    }
}
