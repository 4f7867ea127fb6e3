/*
 * Wraps one FileDownloader task: its setters pass straight through to the wrapped task and return
 * this for chaining. Timeout setters go to DownloadManager2's per-URL table. Bridge turns library
 * callbacks back into the wrapper through the task tag. It then calls the group listener if there
 * is one, otherwise the task's own listener, and after most events notifies DownloadManager2's
 * listeners.
 */
package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

/**
 * 单个下载任务，包装 FileDownloader 的 BaseDownloadTask
 */
public class DownloadTask {
    public final BaseDownloadTask task;
    public DownloadListener listener;
    /**
     * 完成时为目标文件路径，出错时为错误原因
     */
    public Object result;

    DownloadTask(BaseDownloadTask task) {
        this.task = task;
        // The tag is how of() finds this wrapper again inside a library callback.
        task.setTag(this);
        // A Bridge with no group listener forwards to this task's own listener field, read at
        // event time, so setListener works even after construction.
        task.setListener(new Bridge());
    }

    public DownloadTask setPath(String path) {
        task.setPath(path);
        return this;
    }

    public DownloadTask setPath(String path, boolean pathAsDirectory) {
        task.setPath(path, pathAsDirectory);
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public DownloadTask setCallbackProgressTimes(int times) {
        task.setCallbackProgressTimes(times);
        return this;
    }

    public DownloadTask setCallbackProgressMinInterval(int minIntervalMillis) {
        task.setCallbackProgressMinInterval(minIntervalMillis);
        return this;
    }

    public DownloadTask setAutoRetryTimes(int times) {
        task.setAutoRetryTimes(times);
        return this;
    }

    public DownloadTask setForceReDownload(boolean force) {
        task.setForceReDownload(force);
        return this;
    }

    /**
     * 本任务地址的连接超时（毫秒）
     */
    public DownloadTask connectTimeout(int millis) {
        // Shared by every task with the same URL, and it takes effect only if set before the
        // library opens the connection.
        DownloadManager2.timeouts(task.getUrl()).connectTimeout(millis);
        return this;
    }

    /**
     * 本任务地址的读取超时（毫秒）
     */
    public DownloadTask readTimeout(int millis) {
        DownloadManager2.timeouts(task.getUrl()).readTimeout(millis);
        return this;
    }

    /**
     * 开始下载，返回任务 id
     */
    public int start() {
        // Does not record the task in DownloadManager2; only the override made by create does.
        return task.start();
    }

    public boolean pause() {
        return task.pause();
    }

    public boolean isRunning() {
        return task.isRunning();
    }

    public int getId() {
        return task.getId();
    }

    public String getUrl() {
        return task.getUrl();
    }

    public String getPath() {
        return task.getTargetFilePath();
    }

    public long getSoFarBytes() {
        // The large-file getters return long counts, so sizes above 2 GiB are not truncated.
        return task.getLargeFileSoFarBytes();
    }

    public long getTotalBytes() {
        return task.getLargeFileTotalBytes();
    }

    public byte getStatus() {
        return task.getStatus();
    }

    public Object getResult() {
        return result;
    }

    /**
     * A task whose tag is not a wrapper gets a fresh one; that wrapper has no listener, so only a
     * group listener would hear its events.
     */
    static DownloadTask of(BaseDownloadTask task) {
        Object tag = task.getTag();
        return tag instanceof DownloadTask ? (DownloadTask) tag : new DownloadTask(task);
    }

    /**
     * 把 FileDownloader 的回调转给任务的 DownloadListener，并通知 DownloadManager2 的监听
     */
    static class Bridge extends FileDownloadLargeFileListener {
        private final DownloadListener groupListener;

        Bridge() {
            this(null);
        }

        Bridge(DownloadListener groupListener) {
            this.groupListener = groupListener;
        }

        private DownloadListener listenerOf(DownloadTask t) {
            // A group listener takes precedence over the task's own listener.
            return null != groupListener ? groupListener : t.listener;
        }

        @Override
        protected void started(BaseDownloadTask task) {
            DownloadTask t = of(task);
            DownloadListener l = listenerOf(t);
            if (null != l) l.started(t);
            // Starting is a status change; finished is false.
            DownloadManager2.getInstance().notifyStatusChanged(false);
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, long soFarBytes, long totalBytes) {
            DownloadTask t = of(task);
            DownloadListener l = listenerOf(t);
            if (null != l) l.onConnected(t, soFarBytes, totalBytes);
        }

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadTask t = of(task);
            DownloadListener l = listenerOf(t);
            if (null != l) {
                l.onPending(t, soFarBytes, totalBytes);
                // The long callback runs first, then the int one with the same counts cast down.
                l.pending(t, (int) soFarBytes, (int) totalBytes);
            }
            DownloadManager2.getInstance().notifyStatusChanged(false);
        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadTask t = of(task);
            DownloadListener l = listenerOf(t);
            if (null != l) {
                l.onProgress(t, soFarBytes, totalBytes);
                l.progress(t, (int) soFarBytes, (int) totalBytes);
            }
            DownloadManager2.getInstance().notifyProgress();
        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            DownloadTask t = of(task);
            DownloadListener l = listenerOf(t);
            if (null != l) l.paused(t, (int) soFarBytes, (int) totalBytes);
            DownloadManager2.getInstance().notifyStatusChanged(false);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            DownloadTask t = of(task);
            // The path is set before the listener runs, so getResult already holds it inside
            // completed.
            t.result = task.getTargetFilePath();
            DownloadListener l = listenerOf(t);
            if (null != l) l.completed(t);
            // Only completion passes true, which triggers onFinish on manager listeners.
            DownloadManager2.getInstance().notifyStatusChanged(true);
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            DownloadTask t = of(task);
            // The error is stored as the result before the listener runs.
            t.result = e;
            DownloadListener l = listenerOf(t);
            if (null != l) l.error(t, e);
            DownloadManager2.getInstance().notifyStatusChanged(false);
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            // connected and warn reach only the task or group listener, not DownloadManager2's
            // listeners.
            DownloadTask t = of(task);
            DownloadListener l = listenerOf(t);
            if (null != l) l.warn(t);
        }
    }
}
