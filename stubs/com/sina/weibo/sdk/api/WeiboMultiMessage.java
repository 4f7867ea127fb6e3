// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): one share: link,
// text, image and images.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public MediaObject mediaObject;
    public TextObject textObject;
    public ImageObject imageObject;
    public MultiImageObject multiImageObject;
}
