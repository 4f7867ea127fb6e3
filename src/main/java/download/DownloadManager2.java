package download;

import android.app.Application;
import android.content.Context;

import io.galvafen.library.BaseApp;
import com.elrelor.android.entity.db.DownloadEntity;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.database2.RealmObservables;
import io.realm.Realm;
import rx.functions.Func1;

/**
 * 下载管理：通过 FileDownloader 创建、暂停、取消下载任务，并把任务变化通知给已注册的监听
 */
public class DownloadManager2 {
    private static final DownloadManager2 INSTANCE = new DownloadManager2();
    private static final Map<String, FileDownloadUrlConnection.Configuration> TIMEOUTS = new ConcurrentHashMap<>();

    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, String> paths = new ConcurrentHashMap<>();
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
        if (INSTANCE.initialized) return;
        Application app = (Application) context.getApplicationContext();
        FileDownloader.setupOnApplicationOnCreate(app).connectionCreator(new FileDownloadHelper.ConnectionCreator() {
            @Override
            public com.liulishuo.filedownloader.connection.FileDownloadConnection create(String url) throws java.io.IOException {
                FileDownloadUrlConnection.Configuration configuration = TIMEOUTS.get(url);
                return null == configuration ? new FileDownloadUrlConnection(url) : new FileDownloadUrlConnection(url, configuration);
            }
        }).commit();
        INSTANCE.initialized = true;
    }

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
        init();
        return new DownloadTask(FileDownloader.getImpl().create(url)) {
            @Override
            public int start() {
                int id = super.start();
                paths.put(id, task.getTargetFilePath());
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
        paths.remove(id);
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
        FileDownloader.getImpl().pause(id);
        String path = paths.remove(id);
        if (null != path) FileDownloader.getImpl().clear(id, path);
    }

    public void cancelAll() {
        FileDownloader.getImpl().pauseAll();
        for (Map.Entry<Integer, String> entry : paths.entrySet()) {
            FileDownloader.getImpl().clear(entry.getKey(), entry.getValue());
        }
        paths.clear();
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
     * 指定状态的下载条数
     */
    public long queryLong(final int status) {
        return RealmObservables.createObservable(new Func1<Realm, Long>() {
            @Override
            public Long call(Realm realm) {
                return (long) realm.where(DownloadEntity.class).equalTo("status", status).findAll().size();
            }
        }).toBlocking().first();
    }

    /**
     * 某课程下指定状态的下载条数
     */
    public int queryIntByKey(final int status, final String courseId) {
        return RealmObservables.createObservable(new Func1<Realm, Integer>() {
            @Override
            public Integer call(Realm realm) {
                return realm.where(DownloadEntity.class).equalTo("status", status)
                        .equalTo("courseId", courseId).findAll().size();
            }
        }).toBlocking().first();
    }

    /**
     * 指定状态的下载总大小
     */
    public long queryLongByKey(final int status) {
        return RealmObservables.createObservable(new Func1<Realm, Long>() {
            @Override
            public Long call(Realm realm) {
                long total = 0;
                for (DownloadEntity entity : realm.where(DownloadEntity.class).equalTo("status", status).findAll()) {
                    total += entity.getSize();
                }
                return total;
            }
        }).toBlocking().first();
    }

    void notifyProgress() {
        for (DownloadListener listener : listeners) {
            listener.onProgress();
            listener.onUpdate();
        }
    }

    void notifyStatusChanged(boolean finished) {
        for (DownloadListener listener : listeners) {
            listener.onStatusChanged();
            listener.onUpdate();
            if (finished) listener.onFinish();
        }
    }
}
