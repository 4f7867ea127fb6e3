/*
 * Supplies empty bodies for every download callback, so a subclass overrides only the events it
 * needs; connection, progress and pending events carry bytes so far and in total.
 */
package app.ui;

import download.DownloadListener;
import download.DownloadTask;

public class DownloadListenerAdapter extends DownloadListener {
    @Override
    public void onConnected(DownloadTask downloadTask, long soFarBytes, long totalBytes) {

    }

    @Override
    public void onProgress(DownloadTask downloadTask, long soFarBytes, long totalBytes) {

    }

    @Override
    public void onPending(DownloadTask downloadTask, long soFarBytes, long totalBytes) {

    }

    @Override
    public void completed(DownloadTask downloadTask) {

    }

    @Override
    public void error(DownloadTask downloadTask, Throwable throwable) {

    }

    @Override
    public void warn(DownloadTask downloadTask) {

    }
}
