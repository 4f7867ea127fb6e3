/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package com.ss.cast.common.api;

public class Config {
    private String appId;
    private String appSecret;
    private String deviceId;
    private String lelinkAppId;
    private String lelinkAppSecret;
    private boolean initialMode;
    private boolean userToB;
    private boolean debugMode;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLelinkAppId(String lelinkAppId) {
        this.lelinkAppId = lelinkAppId;
    }

    public void setLelinkAppSecret(String lelinkAppSecret) {
        this.lelinkAppSecret = lelinkAppSecret;
    }

    public void setInitialMode(boolean initialMode) {
        this.initialMode = initialMode;
    }

    public void setIsUserToB(boolean userToB) {
        this.userToB = userToB;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isEnableDebug() {
        return debugMode;
    }
}
