/*
 * Declares a receiver for FileDownloader MessageSnapshot events, with one callback for each
 * download stage (begin, pending, connected, started, progress, retry, warn, paused, completed,
 * error). It also has state queries, and attach, detach and release hooks that bind it to a
 * running task and its lifecycle callback.
 */
package download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.message.MessageSnapshot;

/**
 * 下载消息接收器
 */
public interface DownloadMessenger {
    boolean isStarted();

    void onBegin(final MessageSnapshot msg);

    void onConnected(final MessageSnapshot msg);

    void onPending(final MessageSnapshot msg);

    void onStarted(final MessageSnapshot msg);

    void onProgress(final MessageSnapshot msg);

    boolean isInterrupted();

    void onRetry(final MessageSnapshot msg);

    void attachTask(BaseDownloadTask.IRunningTask task, BaseDownloadTask.LifeCycleCallback status);

    void onCompleted(final MessageSnapshot msg);

    void onError(final MessageSnapshot msg);

    void onWarn(final MessageSnapshot msg);

    boolean isWaiting();

    void onPaused(final MessageSnapshot msg);

    void detach();

    void release();
}
