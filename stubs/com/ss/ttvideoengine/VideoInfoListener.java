/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public interface VideoInfoListener {
    boolean onFetchedVideoInfo(VideoModel videoModel);
}
