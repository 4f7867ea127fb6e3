/*
 * Runs a list of tasks under one Bridge carrying the group listener, which replaces each task's
 * own listener. Tasks are queued under that Bridge and FileDownloader starts the queue either one
 * after another or in parallel.
 */
package download;

import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组共用一个回调的下载任务，可并行或依次下载
 */
public class DownloadTaskGroup {
    public final DownloadListener listener;
    public final List<DownloadTask> tasks = new ArrayList<>();
    public boolean sequential;

    public DownloadTaskGroup(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadTaskGroup addTasks(List<DownloadTask> tasks) {
        this.tasks.addAll(tasks);
        return this;
    }

    public DownloadTaskGroup setSequential(boolean sequential) {
        this.sequential = sequential;
        return this;
    }

    public boolean start() {
        DownloadTask.Bridge bridge = new DownloadTask.Bridge(listener);
        for (DownloadTask task : tasks) {
            // Enqueuing through the library bypasses DownloadTask.start, so these tasks are not
            // recorded in DownloadManager2.
            task.task.setListener(bridge).asInQueueTask().enqueue();
        }
        // Starts only tasks queued under this bridge; sequential true downloads them one at a
        // time.
        return FileDownloader.getImpl().start(bridge, sequential);
    }
}
