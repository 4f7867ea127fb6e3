/*
 * Offers one static entry point per platform, each returning that platform's own builder or share
 * object. The two WeChat entries differ only in the target scene.
 */
package app.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.IUiListener;

import app.share.weibo.WeiboShare;
import sdk.ShareCallback;
import share.qq.QqShare;
import share.qq.QzoneShare;

/**
 * 分享入口：先选平台，再选分享形式，设置参数后发出
 */
public class ShareBuilder {

    public static QqShare.ShareTypeChooser qq(Activity activity, IUiListener listener) {
        return QqShare.newShare(activity, listener);
    }

    public static WxShare.WxShareEntry wechat(Activity activity, ShareCallback callback) {
        // WXSceneSession sends to a chat.
        return WxShare.init(activity, SendMessageToWX.Req.WXSceneSession, callback);
    }

    public static WxShare.WxShareEntry wechatMoments(Activity activity, ShareCallback callback) {
        // WXSceneTimeline posts to Moments.
        return WxShare.init(activity, SendMessageToWX.Req.WXSceneTimeline, callback);
    }

    public static WeiboShare.ShareBuilderFactory weibo(Activity activity) {
        return WeiboShare.with(activity);
    }

    public static QzoneShare qzone(Activity activity, IUiListener listener) {
        // A new QzoneShare is made on every call.
        return new QzoneShare(activity, listener);
    }

    public static AlipayShare alipay(Activity activity, ShareCallback callback) {
        return new AlipayShare(callback);
    }
}
