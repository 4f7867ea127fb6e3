/*
 * Writes a Weibo token's uid and access token to the private preferences file weibo_token,
 * asynchronously through apply().
 */
package app.share.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * 保存新浪微博授权得到的 token
 */
public class TokenStore {
    public static final String PREFERENCES_NAME = "weibo_token";
    /**
     * The file and key names are public constants, so code that reads the token can use the same
     * names.
     */
    public static final String KEY_UID = "uid";
    public static final String KEY_ACCESS_TOKEN = "access_token";

    public static void writeToken(Context context, Oauth2AccessToken token) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getAccessToken());
        // apply() writes to disk in the background and reports no failure.
        editor.apply();
    }
}
