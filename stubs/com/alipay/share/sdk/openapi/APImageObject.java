// Stand-in for the Alipay share SDK's image content (share SDK, not served): an image given by its URL.
package com.alipay.share.sdk.openapi;

public class APImageObject implements APMediaMessage.IMediaObject {

    public String imageUrl;
}
