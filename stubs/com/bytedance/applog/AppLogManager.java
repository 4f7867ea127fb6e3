// Stand-in for ByteDance AppLog's instance registry (analytics SDK, not served): no instance is made by the host
// app, so none is found by app id.
package com.bytedance.applog;

public final class AppLogManager {

    private AppLogManager() {
    }

    public static IAppLogInstance getInstance(String appId) {
        return null;
    }
}
