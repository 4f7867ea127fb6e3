// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends MediaObject {
    public String text;
}
