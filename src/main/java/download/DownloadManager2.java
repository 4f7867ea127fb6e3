/*
 * A process-wide singleton sets up FileDownloader once with a connection creator that applies
 * per-URL timeouts. It creates DownloadTask wrappers that record themselves in the tasks map when
 * started. That map backs cancel, cancelAll and the query counts, so they cover only tasks started
 * through create in this process. Bridge callbacks reach the registered listeners through
 * notifyProgress and notifyStatusChanged. After release or shutdown, init must run again before
 * FileDownloader is reconfigured.
 */
package download;

import android.app.Application;
import android.content.Context;

import io.galvafen.library.BaseApp;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * 下载管理：通过 FileDownloader 创建、暂停、取消下载任务，并把任务变化通知给已注册的监听
 */
public class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();
    /**
     * Static and keyed by URL, so every task with the same URL shares one timeout setting; the
     * connection creator reads it each time a connection is opened.
     */
    private static final Map<String, FileDownloadUrlConnection.Configuration> TIMEOUTS = new ConcurrentHashMap<>();

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Task id to wrapper, filled only by the start override in create; tasks started through
     * DownloadTaskGroup never land here.
     */
    private final Map<Integer, DownloadTask> tasks = new ConcurrentHashMap<>();
    private volatile boolean initialized;
    private int downloadType;

    public static DownloadManager2 getInstance() {
        return INSTANCE;
    }

    public static void init() {
        init(BaseApp.me());
    }

    /**
     * 初始化 FileDownloader；连接按各任务设置的超时建立
     */
    public static synchronized void init(Context context) {
        // Synchronized and guarded by the flag, so repeated calls from create and connect do not
        // set FileDownloader up twice.
        if (INSTANCE.initialized) return;
        // Needs a context whose application context is an Application, which the cast requires.
        Application app = (Application) context.getApplicationContext();
        FileDownloader.setupOnApplicationOnCreate(app).connectionCreator(new FileDownloadHelper.ConnectionCreator() {
            @Override
            public com.liulishuo.filedownloader.connection.FileDownloadConnection create(String url) throws java.io.IOException {
                FileDownloadUrlConnection.Configuration configuration = TIMEOUTS.get(url);
                // A URL with no timeout entry uses the library's default connection settings.
                return null == configuration ? new FileDownloadUrlConnection(url) : new FileDownloadUrlConnection(url, configuration);
            }
        }).commit();
        INSTANCE.initialized = true;
    }

    /**
     * Creates an empty configuration on first use for a URL and returns the shared one afterwards.
     */
    static FileDownloadUrlConnection.Configuration timeouts(String url) {
        FileDownloadUrlConnection.Configuration configuration = TIMEOUTS.get(url);
        if (null == configuration) {
            configuration = new FileDownloadUrlConnection.Configuration();
            TIMEOUTS.put(url, configuration);
        }
        return configuration;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public DownloadTask create(String url) {
        // Lazy init lets callers create tasks without calling init first.
        init();
        // The anonymous subclass records the task under the id that start returns, which is what
        // lets cancel find its path later.
        return new DownloadTask(FileDownloader.getImpl().create(url)) {
            @Override
            public int start() {
                int id = super.start();
                tasks.put(id, this);
                return id;
            }
        };
    }

    public byte getStatus(int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public byte getStatus(String url, String path) {
        return FileDownloader.getImpl().getStatus(url, path);
    }

    public boolean clear(int id, String path) {
        // Forgets the task before FileDownloader deletes its data.
        tasks.remove(id);
        return FileDownloader.getImpl().clear(id, path);
    }

    public int pause(int id) {
        return FileDownloader.getImpl().pause(id);
    }

    public void pauseAll() {
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * 暂停任务并删除其已下载的数据
     */
    public void cancel(int id) {
        // Pauses first so the download stops before its data is cleared; data is cleared only for
        // a task still in the map, so a task started elsewhere is only paused.
        FileDownloader.getImpl().pause(id);
        DownloadTask task = tasks.remove(id);
        if (null != task) FileDownloader.getImpl().clear(id, task.getPath());
    }

    public void cancelAll() {
        FileDownloader.getImpl().pauseAll();
        // Clears each recorded task's data after pausing all, then empties the map.
        for (Map.Entry<Integer, DownloadTask> entry : tasks.entrySet()) {
            FileDownloader.getImpl().clear(entry.getKey(), entry.getValue().getPath());
        }
        tasks.clear();
    }

    public long getSoFar(int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    public long getTotal(int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public boolean isConnected() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public void connect() {
        init();
        FileDownloader.getImpl().bindService();
    }

    public void addListener(DownloadListener listener) {
        // Null and already registered listeners are ignored, so a listener is never called twice
        // per event.
        if (null != listener && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }


    /**
     * 清除监听，空闲时断开下载服务；之后需重新 init
     */
    public void release() {
        listeners.clear();
        if (initialized) FileDownloader.getImpl().unBindServiceIfIdle();
        // Resets the flag so the next init sets FileDownloader up again.
        initialized = false;
    }

    /**
     * 暂停全部任务并断开下载服务
     */
    public void shutdown() {
        listeners.clear();
        if (initialized) {
            FileDownloader.getImpl().pauseAll();
            FileDownloader.getImpl().unBindService();
        }
        initialized = false;
    }

    /**
     * 本次运行中启动过的任务里，处于 status（FileDownloader 状态）的个数
     */
    public long queryLong(int status) {
        long count = 0;
        for (DownloadTask task : tasks.values()) {
            if (task.getStatus() == status) count++;
        }
        return count;
    }

    /**
     * 处于 status 且地址含 key 的任务个数
     */
    public int queryIntByKey(int status, String key) {
        int count = 0;
        for (DownloadTask task : tasks.values()) {
            // A null key matches nothing, so the count is 0.
            if (task.getStatus() == status && null != key && task.getUrl().contains(key)) count++;
        }
        return count;
    }

    /**
     * 处于 status 的任务已下载的总字节数
     */
    public long queryLongByKey(int status) {
        long total = 0;
        for (DownloadTask task : tasks.values()) {
            // Sums the bytes downloaded so far, e.g. two paused tasks at 100 and 250 bytes give
            // 350.
            if (task.getStatus() == status) total += task.getSoFarBytes();
        }
        return total;
    }

    void notifyProgress() {
        for (DownloadListener listener : listeners) {
            // For each listener, onProgress runs before onUpdate.
            listener.onProgress();
            listener.onUpdate();
        }
    }

    void notifyStatusChanged(boolean finished) {
        for (DownloadListener listener : listeners) {
            listener.onStatusChanged();
            listener.onUpdate();
            // finished is true only for a completed download, so onFinish follows onStatusChanged
            // and onUpdate only then.
            if (finished) listener.onFinish();
        }
    }
}
