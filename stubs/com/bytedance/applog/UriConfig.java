// Stand-in for ByteDance AppLog's report address settings (analytics SDK, not served); nothing is sent.
package com.bytedance.applog;

public class UriConfig {
}
