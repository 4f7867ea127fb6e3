// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the app key,
// redirect URL and scope the app registers with; no sign-in reads them.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
