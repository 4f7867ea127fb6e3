// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the result of a
// share.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
