/*
 * Holds a process-wide Android Context, declares callback interfaces for path checks, conflicts,
 * file validation, connections and output streams, and offers three static pre-download checks.
 * Each check tests one condition. When the condition holds, the check builds a MessageSnapshot,
 * pushes it into the shared MessageSnapshotFlow and returns true so the caller can stop; otherwise
 * it returns false and sends nothing. The checks keep no state of their own.
 */
package app.downloader;

import android.annotation.SuppressLint;
import android.content.Context;

import com.liulishuo.filedownloader.exception.PathConflictException;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.io.File;
import java.io.IOException;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.message.MessageSnapshotTaker;
import com.liulishuo.filedownloader.IThreadPoolMonitor;
import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;
import storage.file.FileSink;

public class DownloadHelper {

    /**
     * Static so that code without a Context can still reach one; it stays null until setAppContext
     * is called.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context appContext) {
        DownloadHelper.appContext = appContext;
    }


    public interface PathChecker {
        int checkFile(int id, String url, String path, boolean isDirectory);

        int checkPath(String url, String path, boolean isDirectory);
    }

    public interface ConflictListener {
        int onConflict(int downloadId, String url, String path, long totalBytes);
    }

    public interface FileValidator {
        boolean isReady();

        FileSink openChecker(File file) throws IOException;
    }


    public interface ConnectionCreator {
        FileDownloadConnection open(String url) throws IOException;
    }

    public interface ResourceProvider {
        FileDownloadOutputStream get();
    }


    /**
     * A true useDiskFile returns false at once without touching the disk; a null path, or a path
     * with no file behind it, also gives false.
     */
    public static boolean checkFileExists(int downloadId, String path, boolean useDiskFile, boolean checkExists) {

        if (useDiskFile) {
            return false;
        }
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {

                // The snapshot goes out through the shared flow, with checkExists passed through,
                // before true is returned; the caller itself only sees the boolean.
                MessageSnapshot pendingCompletionMessage = MessageSnapshotTaker.catchCanReusedOldFile(downloadId, file, checkExists);
                MessageSnapshotFlow.getImpl().inflow(pendingCompletionMessage);
                return true;
            }
        }
        return false;
    }

    public static boolean checkAlreadyDownloaded(int downloadId, FileDownloadModel model, IThreadPoolMonitor pathChecker, boolean checkNexists) {

        // The monitor decides whether the model counts as downloading; if it does, a warning
        // snapshot carries the model's current soFar and total counts.
        if (pathChecker.isDownloading(model)) {

            MessageSnapshot msg = MessageSnapshotTaker.catchWarn(downloadId, model.getSoFar(), model.getTotal(), checkNexists);
            MessageSnapshotFlow.getImpl().inflow(msg);
            return true;
        }
        return false;
    }

    public static boolean checkPathConflict(final int downloadId, final long totalBytes, final String path, final String filename, final IThreadPoolMonitor pathChecker) {
        // A null path or filename returns false before the monitor is ever asked.
        if (filename == null || path == null) {
            return false;
        }

        int conflictType = pathChecker.findRunningTaskIdBySameTempPath(path, downloadId);

        // Any nonzero result counts as a conflict and goes into the exception unchanged; for
        // example, a result of 7 yields a PathConflictException built from 7, path and filename,
        // which is sent as an error snapshot along with totalBytes.
        if (conflictType != 0) {
            PathConflictException conflictException = new PathConflictException(conflictType, path, filename);
            MessageSnapshot warnMsg = MessageSnapshotTaker.catchException(downloadId, totalBytes, conflictException);
            MessageSnapshotFlow.getImpl().inflow(warnMsg);
            return true;
        }

        return false;
    }
}
