/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.source.DirectUrlSource;

public class PreloaderURLItem {
    private final DirectUrlSource source;
    private final long preloadSize;
    private PreloadListener listener;

    public interface PreloadListener {
        void onPreloadEnd(PreloadInfo info);
    }

    public static class PreloadInfo {
        private final String key;

        public PreloadInfo(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public PreloaderURLItem(DirectUrlSource source, long preloadSize) {
        this.source = source;
        this.preloadSize = preloadSize;
    }

    /**
     * The listener is only stored: nothing here ever calls onPreloadEnd, unlike the real
     * preloader, which reports each finished task through it.
     */
    public void setCallBackListener(PreloadListener listener) {
        this.listener = listener;
    }
}
