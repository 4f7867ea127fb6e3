/* Stand-in for the ByteDance cast SDK (not served by any registry): only the members the app calls. */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;

/** The cast SDK's task threads: one worker executor, named scheduled browse tasks, callbacks on the main thread. */
public class BrowseTaskRegistry {
    private static final BrowseTaskRegistry INSTANCE = new BrowseTaskRegistry();

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Map<String, ScheduledFuture> scheduledFutures = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BrowseTaskRegistry getInstance() {
        return INSTANCE;
    }

    public void postCallback(Runnable callback) {
        mainHandler.post(callback);
    }
}
