package com.prirovio.common.applog;

import com.bytedance.applog.UriConfig;

/**
 * Report address settings per region. The analytics SDK is a stand-in that sends nothing, so every
 * region gets the same empty settings.
 */
public final class AppLogParams {

    private AppLogParams() {
    }

    public static UriConfig getUriConfig(String region) {
        return new UriConfig();
    }
}
