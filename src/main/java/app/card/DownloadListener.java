/*
 * Notifies the start and the finish of a download, each time passing the
 * DownloadService.DownloadManager involved.
 */
package app.card;

import com.elrelor.android.service.DownloadService;

public interface DownloadListener {
    void onDownloadStarted(DownloadService.DownloadManager downloadManager);
    void onDownloadFinished(DownloadService.DownloadManager downloadManager);
}
