/*
 * Carries player state as Gson-mapped fields: a duration string, a long seek progress, an int
 * stored under act_hashcode, and document, content-type, media-type and host ids. It implements
 * Serializable so it can be passed as a single Java-serialized object, and it has only plain
 * getters and setters.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReaderPlayerBean implements Serializable {

    @SerializedName("duration")
    private String duration;
    @SerializedName("seek_progress")
    private long seekProgress;
    @SerializedName("act_hashcode")
    private int actHashCode;
    @SerializedName("doc_id")
    private String docId;
    @SerializedName("content_type")
    private String contentType;

    @SerializedName("media_type_en")
    private String mediaTypeEn;

    @SerializedName("host_id")
    private String hostId;

    public int getActHashCode() {
        return actHashCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDocId() {
        return docId;
    }

    public String getDuration() {
        return duration;
    }

    public long getSeekProgress() {
        return seekProgress;
    }

    public String getHostId() {
        return hostId;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setActHashCode(int actHashCode) {
        this.actHashCode = actHashCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setSeekProgress(long seekProgress) {
        this.seekProgress = seekProgress;
    }
}
