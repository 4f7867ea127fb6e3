package xb;

import sdk.ShareCallback;

/**
 * Keeps the callback of the Alipay share request in flight until the result screen reports to it.
 */
public class AlipayCallbackStore {

    private static ShareCallback callback;

    public static synchronized ShareCallback getCallback() {
        return callback;
    }

    public static synchronized void setCallback(ShareCallback shareCallback) {
        callback = shareCallback;
    }
}
