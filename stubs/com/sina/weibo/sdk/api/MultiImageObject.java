// Stand-in for the Weibo SDK (its served AAR loads a native library that exists only for Android devices): several shared
// images.
package com.sina.weibo.sdk.api;

import android.net.Uri;

import java.util.ArrayList;

public class MultiImageObject extends MediaObject {
    public ArrayList<Uri> imageList;
}
