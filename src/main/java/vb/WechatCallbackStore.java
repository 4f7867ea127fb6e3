package vb;

import sdk.ShareCallback;

/**
 * Keeps the callback of the WeChat sign-in request in flight until the result screen reports to it.
 */
public class WechatCallbackStore {

    private static ShareCallback callback;

    public static synchronized ShareCallback getCallback() {
        return callback;
    }

    public static synchronized void setCallback(ShareCallback shareCallback) {
        callback = shareCallback;
    }
}
