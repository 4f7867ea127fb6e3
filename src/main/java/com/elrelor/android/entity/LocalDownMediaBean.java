/*
 * Records the download state of one media file: its URL, whether it is downloaded, its local path
 * and its file size. Setters return this so a bean can be built in one chained expression, and the
 * class maps to JSON via Gson and is Serializable.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocalDownMediaBean implements Serializable {

    @SerializedName("media_url")
    private String mediaUrl;

    @SerializedName("is_down_load")
    private boolean isDownLoad;

    @SerializedName("local_file_path")
    private String localFilePath;

    /**
     * Stays 0 when the size is never set or the key is absent.
     */
    @SerializedName("file_size")
    private long fileSize;

    public long getFileSize() {
        return fileSize;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Returns false by default until setDownLoad(true) is called or the JSON says otherwise.
     */
    public boolean isDownLoad() {
        return isDownLoad;
    }

    public LocalDownMediaBean setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
        return this;
    }

    public LocalDownMediaBean setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public LocalDownMediaBean setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
        return this;
    }

    public LocalDownMediaBean setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    @Override
    public String toString() {
        // Prints all four fields, with an unset path shown as "null".
        return "LocalDownMediaBean{" +
                "mediaUrl='" + mediaUrl + '\'' +
                ", isDownLoad=" + isDownLoad +
                ", localFilePath='" + localFilePath + '\'' +
                ", fileSize=" + fileSize +
                '}';
    }


}
