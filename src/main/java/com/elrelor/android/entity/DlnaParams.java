/*
 * Carries DLNA casting parameters for audio, namely a flag plus host, catalog, document and
 * content-type ids, and moves them between components as a Parcelable. The three-argument
 * constructor fills only the flag, hostId and docId. catalogId and contentType stay null until
 * their chained setters are called.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DlnaParams implements Parcelable {
    private boolean isDlna;                // 是否是dlna投屏
    private String hostId;                 // 主机id
    private String catalogId;              // 目录id
    private String docId;                  // 当前播放音频的id
    private String contentType;            // content_type

    /**
     * dlnacourseId is stored in hostId and audio_id in docId. For example, new DlnaParams(true,
     * "c1", "a9") gives hostId c1, docId a9 and a null catalogId.
     */
    public DlnaParams(boolean dlna, String dlnacourseId,String audio_id) {
        isDlna = dlna;
        hostId = dlnacourseId;
        docId =audio_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 or 0, and the Parcel constructor turns any nonzero
        // byte back into true. The strings follow in the same order on both sides.
        dest.writeByte(this.isDlna ? (byte) 1 : (byte) 0);
        dest.writeString(this.hostId);
        dest.writeString(this.catalogId);
        dest.writeString(this.docId);
        dest.writeString(this.contentType);
    }

    public DlnaParams(Parcel in) {
        this.isDlna = in.readByte() != 0;
        this.hostId = in.readString();
        this.catalogId = in.readString();
        this.docId = in.readString();
        this.contentType = in.readString();
    }

    public static final Creator<DlnaParams> CREATOR = new Creator<DlnaParams>() {
        @Override
        public DlnaParams createFromParcel(Parcel source) {
            return new DlnaParams(source);
        }

        @Override
        public DlnaParams[] newArray(int size) {
            return new DlnaParams[size];
        }
    };

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDocId() {
        return docId;
    }

    public String getHostId() {
        return hostId;
    }

    public boolean isDlna() {
        return isDlna;
    }

    public DlnaParams setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public DlnaParams setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public DlnaParams setDlna(boolean dlna) {
        isDlna = dlna;
        return this;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot sit in a setter chain.
     */
    public void setDocId(String docId) {
        this.docId = docId;
    }

    public DlnaParams setHostId(String hostId) {
        this.hostId = hostId;
        return this;
    }
}
