// Stand-in for ByteDance AppLog's init settings (analytics SDK, not served).
package com.bytedance.applog;

public class InitConfig {

    private ILogger logger;
    private boolean autoStart = true;

    /**
     * This stub drops the aid, the channel, the UriConfig and each id-collection switch below;
     * AppLog's InitConfig keeps them.
     */
    public InitConfig(String aid, String channel) {
    }

    public void setUriConfig(UriConfig uriConfig) {
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setMacEnable(boolean enable) {
    }

    public void setGaidEnabled(boolean enable) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setAndroidIdEnabled(boolean enable) {
    }

    public void setOaidEnabled(boolean enable) {
    }

    public void setIccIdEnabled(boolean enable) {
    }

    public void setSerialNumberEnable(boolean enable) {
    }
}
