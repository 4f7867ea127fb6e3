/*
 * Immutable set of the settings one AppLog instance is built from. Every value is fixed at
 * construction and exposed only through getters, and AppLogRegistry keys the config by its app id.
 */
package logconfig;

import android.content.Context;

/**
 * 一个 AppLog 实例的配置：应用 id、地区、渠道、版本与开关
 */
public class AppLogConfig {
    /**
     * Kept exactly as passed. The config holds on to whatever context the caller gave, for as long
     * as the config itself is referenced.
     */
    private final Context context;
    private final String appId;
    private final String region;
    private final String channel;
    private final String appVersion;
    private final boolean autoStart;
    private final int flags;

    public AppLogConfig(Context context, String appId, String region, String channel, String appVersion,
                        boolean autoStart, int flags) {
        this.context = context;
        this.appId = appId;
        this.region = region;
        this.channel = channel;
        this.appVersion = appVersion;
        this.autoStart = autoStart;
        this.flags = flags;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getRegion() {
        return region;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public int getFlags() {
        return flags;
    }
}
