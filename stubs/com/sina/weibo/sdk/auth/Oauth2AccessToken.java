// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the token a
// sign-in hands back.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid = "";
    private String accessToken = "";

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        return "uid: " + uid + ", access_token: " + accessToken;
    }
}
