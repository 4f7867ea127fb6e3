/*
 * Every callback has an empty body, so a subclass overrides only the ones it uses.
 * DownloadTask.Bridge calls the per-task methods with the task wrapper, and DownloadManager2 calls
 * the four no-argument methods on its registered listeners.
 */
package download;

/**
 * 下载回调。任务事件按 FileDownloader 的顺序回调到主线程；进度同时以 long（onPending/onProgress/onConnected）
 * 与 int（pending/progress/paused）两种形式给出，按需覆写其一。
 * 通过 {@link DownloadManager2#addListener} 注册的监听只收到 onUpdate/onProgress/onStatusChanged/onFinish。
 */
public abstract class DownloadListener {

    public void started(DownloadTask task) {
    }

    public void onConnected(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void onPending(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    /**
     * The int counts are the long counts cast down, so past Integer.MAX_VALUE bytes they wrap
     * around; the long forms keep the full value.
     */
    public void pending(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void onProgress(DownloadTask task, long soFarBytes, long totalBytes) {
    }

    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    /**
     * Paused has only the int form.
     */
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
    }

    public void completed(DownloadTask task) {
    }

    public void error(DownloadTask task, Throwable e) {
    }

    public void warn(DownloadTask task) {
    }

    /**
     * 任一任务有变化
     */
    public void onUpdate() {
    }

    /**
     * 任一任务进度变化
     */
    public void onProgress() {
    }

    /**
     * 任一任务状态变化（等待、开始、暂停、完成、出错）
     */
    public void onStatusChanged() {
    }

    /**
     * 任一任务下载完成
     */
    public void onFinish() {
    }
}
