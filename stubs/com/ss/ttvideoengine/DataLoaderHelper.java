/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine;

/** The engine's media cache loader: nothing is preloaded here (no cache, no network). */
public class DataLoaderHelper {
    private static final DataLoaderHelper INSTANCE = new DataLoaderHelper();

    public static DataLoaderHelper getDataLoader() {
        return INSTANCE;
    }

    public void addTask(PreloaderURLItem item) {
    }

    public void addTask(PreloaderVidItem item) {
    }
}
