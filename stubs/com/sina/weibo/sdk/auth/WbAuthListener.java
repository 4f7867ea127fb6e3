// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the result of a
// sign-in.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
