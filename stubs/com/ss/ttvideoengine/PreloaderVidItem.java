/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.source.VidPlayAuthTokenSource;

public class PreloaderVidItem {
    private final VidPlayAuthTokenSource source;
    private final long preloadSize;
    private PreloaderURLItem.PreloadListener listener;

    public PreloaderVidItem(VidPlayAuthTokenSource source, long preloadSize) {
        this.source = source;
        this.preloadSize = preloadSize;
    }

    public void setCallBackListener(PreloaderURLItem.PreloadListener listener) {
        this.listener = listener;
    }
}
