package sdk;

import android.content.Context;

import com.alipay.share.sdk.openapi.APAPIFactory;
import com.alipay.share.sdk.openapi.IAPApi;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

/**
 * Holds the handles of the sign-in and share SDKs (WeChat, QQ, Alipay, Weibo), made once the user
 * has accepted the privacy terms.
 */
public class PushSdkManager {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_REDIRECT_URL = "YOUR_WEIBO_REDIRECT_URL";
    public static final String WEIBO_SCOPE = "";

    public static PushSdkManager instance;
    public static IWXAPI wxApi;
    public static Tencent tencent;
    public static IAPApi alipayApi;

    private static IWBAPI weiboApi;
    private static String weiboAppKey = WEIBO_APP_KEY;

    /**
     * Makes and registers every handle with the app's own keys.
     */
    public static void init(Context context) {
        init(context, WEIBO_APP_KEY, false);
        registerApp(context);
    }

    /**
     * Makes the handles; registerApp then announces the app to WeChat and Weibo.
     */
    public static synchronized void init(Context context, String appKey, boolean debug) {
        Context appContext = context.getApplicationContext();
        weiboAppKey = appKey == null || appKey.isEmpty() ? WEIBO_APP_KEY : appKey;
        wxApi = WXAPIFactory.createWXAPI(appContext, WECHAT_APP_ID, true);
        tencent = Tencent.createInstance(QQ_APP_ID, appContext);
        alipayApi = APAPIFactory.createZFBApi(appContext, ALIPAY_APP_ID, false);
        weiboApi = WBAPIFactory.createWBAPI(appContext);
        weiboApi.setLoggerEnable(debug);
        instance = new PushSdkManager();
    }

    public static void registerApp(Context context) {
        Context appContext = context.getApplicationContext();
        wxApi.registerApp(WECHAT_APP_ID);
        weiboApi.registerApp(appContext, new AuthInfo(appContext, weiboAppKey, WEIBO_REDIRECT_URL, WEIBO_SCOPE));
    }

    /**
     * The Weibo handle, null until init has run.
     */
    public static IWBAPI getWeiboApi() {
        return weiboApi;
    }
}
