/*
 * Holds a catalog id, a part id, a MediaDataEntity for playback and two flags, with setters that
 * return this for chaining. It implements both Serializable and Parcelable. The Parcel path writes
 * catalogId, partId, the media entity and isPlayIntroNow in that order, and the Parcel constructor
 * reads them back in that same order.
 */
package com.elrelor.android.entity.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import java.io.Serializable;

public class CourseParams implements Serializable, Parcelable {
    private boolean isAudition = false; // 默认不是试听课程
    private String catalogId; // 目录Id
    private String partId;
    /**
     * This field is not transient, so Java serialization of this object only succeeds when the
     * value is null or itself Serializable.
     */
    private MediaDataEntity playMediaDataEntity; // 播放章节实体
    private boolean isPlayIntroNow; // 是否立即播放专辑简介

    public CourseParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catalogId);
        dest.writeString(this.partId);
        // writeParcelable records the object's class name before its data, so readParcelable needs
        // a class loader that can find MediaDataEntity. The constructor passes MediaDataEntity's
        // own loader for that. A null entity is written and read back as null.
        dest.writeParcelable(this.playMediaDataEntity, flags);
        dest.writeByte(this.isPlayIntroNow ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads catalogId, partId, the media entity and then the flag byte, matching writeToParcel
     * position by position.
     */
    public CourseParams(Parcel in) {
        this.catalogId = in.readString();
        this.partId = in.readString();
        this.playMediaDataEntity = in.readParcelable(MediaDataEntity.class.getClassLoader());
        this.isPlayIntroNow = in.readByte() != 0;
    }

    public static final Creator<CourseParams> CREATOR = new Creator<CourseParams>() {
        @Override
        public CourseParams createFromParcel(Parcel source) {
            return new CourseParams(source);
        }

        @Override
        public CourseParams[] newArray(int size) {
            return new CourseParams[size];
        }
    };

    public String getCatalogId() {
        return catalogId;
    }

    public String getPartId() {
        return partId;
    }

    public MediaDataEntity getPlayMediaDataEntity() {
        return playMediaDataEntity;
    }

    public boolean isAudition() {
        return isAudition;
    }

    public boolean isPlayIntroNow() {
        return isPlayIntroNow;
    }

    public CourseParams setAudition(boolean audition) {
        isAudition = audition;
        return this;
    }

    /**
     * Stores its argument, named classId, in catalogId.
     */
    public CourseParams setCatalogId(String classId) {
        this.catalogId = classId;
        return this;
    }

    public CourseParams setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public CourseParams setPlayIntroNow(boolean playIntroNow) {
        isPlayIntroNow = playIntroNow;
        return this;
    }

    public CourseParams setPlayMediaDataEntity(MediaDataEntity playMediaDataEntity) {
        this.playMediaDataEntity = playMediaDataEntity;
        return this;
    }

    @Override
    public String toString() {
        return "CourseParams{" +
                "catalogId='" + catalogId + '\'' +
                ", partId='" + partId + '\'' +
                ", playMediaDataEntity=" + playMediaDataEntity +
                ", isPlayIntroNow=" + isPlayIntroNow +
                '}';
    }
}
