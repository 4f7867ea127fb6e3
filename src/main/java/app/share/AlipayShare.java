/*
 * Builds an Alipay share request. AlipayShare owns one APMediaMessage, and each builder returned
 * by asImage() fills in that message plus its own image object. share() attaches the image, sends
 * the request through PushSdkManager.alipayApi, and reports only whether the request was sent.
 */
package app.share;

import com.alipay.share.sdk.openapi.APImageObject;
import com.alipay.share.sdk.openapi.APMediaMessage;
import com.alipay.share.sdk.openapi.SendMessageToZFB;

import sdk.PushSdkManager;
import sdk.ShareCallback;
import util.ShareUtils;

/**
 * 分享到支付宝：先选分享形式，再设置参数，最后调用 share()
 * 支付宝的结果由发起分享的页面的 onResp 接收
 */
public class AlipayShare {
    public ShareCallback callback;
    /**
     * Shared by every builder from asImage(), so a title set through one builder is seen by the
     * others.
     */
    public APMediaMessage message = new APMediaMessage();

    public AlipayShare(ShareCallback callback) {
        this.callback = callback;
    }

    public AlipayImageBuilder asImage() {
        return new AlipayImageBuilder();
    }

    public class AlipayImageBuilder {
        /**
         * Each builder has its own image object; only the one that calls share() is attached.
         */
        public APImageObject imageObject = new APImageObject();

        public AlipayImageBuilder setTitle(String title) {
            message.title = title;
            return this;
        }

        public AlipayImageBuilder setDescription(String description) {
            message.description = description;
            return this;
        }

        public AlipayImageBuilder setUrl(String imageUrl) {
            imageObject.imageUrl = imageUrl;
            return this;
        }

        public void share() {
            // The image is attached only at share time, so the setters may be called in any order
            // before it.
            message.mediaObject = imageObject;
            SendMessageToZFB.Req req = new SendMessageToZFB.Req();
            req.message = message;
            req.transaction = ShareUtils.buildTransaction("image");
            boolean sent = PushSdkManager.alipayApi.sendReq(req);
            // The request is sent even when callback is null.
            if (callback == null) {
                return;
            }
            if (sent) {
                // onStart means only that sendReq accepted the request.
                callback.onStart();
            } else {
                callback.onFailure();
            }
        }
    }
}
