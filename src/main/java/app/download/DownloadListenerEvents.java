/*
 * Static entry points, one for each DownloadManager.Listener event, each taking the listener and
 * its DownloadManager first and then that event's arguments: initialization, a changed or removed
 * Download, going idle, a change in Requirements with its status, a change in waiting for
 * requirements, and a change in whether downloads are paused.
 */
package app.download;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

public final class DownloadListenerEvents {

    public static void onInitialized(DownloadManager.Listener listener, DownloadManager downloadManager) {

    }

    public static void onDownloadChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Download download, @Nullable Exception finalException) {

    }

    public static void onDownloadRemoved(DownloadManager.Listener listener, DownloadManager downloadManager, Download download) {

    }

    public static void onIdle(DownloadManager.Listener listener, DownloadManager downloadManager) {

    }

    public static void onRequirementsStateChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Requirements requirements, int finalRequirementStatus) {

    }

    public static void onWaitingForRequirementsChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean waitingForRequirements) {

    }

    public static void onDownloadsPausedChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean downloadsPaused) {

    }
}
