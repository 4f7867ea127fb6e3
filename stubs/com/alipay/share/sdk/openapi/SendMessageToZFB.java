// Stand-in for the Alipay share SDK's send request (share SDK, not served): a message handed to IAPApi.sendReq.
package com.alipay.share.sdk.openapi;

public final class SendMessageToZFB {

    public static final int TYPE_SEND_MESSAGE = 1;

    private SendMessageToZFB() {
    }

    public static class Req extends BaseReq {

        public APMediaMessage message;

        @Override
        public int getType() {
            return TYPE_SEND_MESSAGE;
        }
    }
}
