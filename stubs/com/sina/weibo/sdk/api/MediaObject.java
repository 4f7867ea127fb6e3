// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): the shared link,
// with its title, description and thumbnail.
package com.sina.weibo.sdk.api;

public class MediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public byte[] thumbData;
}
