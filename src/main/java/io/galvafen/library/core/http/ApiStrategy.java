/*
 * Keeps the fixed base URL next to an app version name and channel, both null until set.
 */
package io.galvafen.library.core.http;

/**
 * Where the API is and which app calls it.
 */
public class ApiStrategy {
    private final String baseUrl;
    private String appVersionName;
    private String appChannel;

    public ApiStrategy(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }
}
