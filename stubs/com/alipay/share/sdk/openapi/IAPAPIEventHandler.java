// Stand-in for the Alipay share SDK's callback (share SDK, not served).
package com.alipay.share.sdk.openapi;

public interface IAPAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
