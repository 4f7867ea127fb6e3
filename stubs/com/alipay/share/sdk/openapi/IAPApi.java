// Stand-in for the Alipay share SDK's API (share SDK, not served): the Alipay app is never installed, so no
// request is sent and no intent carries a response.
package com.alipay.share.sdk.openapi;

import android.content.Intent;

public interface IAPApi {

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IAPAPIEventHandler handler);
}
