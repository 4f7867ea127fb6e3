// Stand-in for ByteDance AppLog's factory (analytics SDK, not served).
package com.bytedance.applog;

public final class AppLog {

    private AppLog() {
    }

    public static IAppLogInstance newInstance() {
        return new IAppLogInstance();
    }
}
