// Stand-in for the Alipay share SDK's response (share SDK, not served).
package com.alipay.share.sdk.openapi;

public abstract class BaseResp {

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}
