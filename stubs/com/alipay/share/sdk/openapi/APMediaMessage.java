// Stand-in for the Alipay share SDK's message (share SDK, not served): what a share request carries.
package com.alipay.share.sdk.openapi;

public class APMediaMessage {

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
