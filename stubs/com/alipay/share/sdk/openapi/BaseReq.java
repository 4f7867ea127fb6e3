// Stand-in for the Alipay share SDK's request (share SDK, not served).
package com.alipay.share.sdk.openapi;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();
}
