// Stand-in for ByteDance AppLog's logger hook (analytics SDK, not served).
package com.bytedance.applog;

public interface ILogger {

    void log(String message, Throwable throwable);
}
