// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): a shared web page.
package com.sina.weibo.sdk.api;

public class WebpageObject extends MediaObject {
}
