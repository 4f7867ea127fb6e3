/*
 * An ObjectBox entity and Serializable record of a playback position with the same fields and key
 * rule as LibVideoPlayRecordEntity: the caller-set courseId is the key, and it holds a part id and
 * a second count.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;

@Entity
public class VideoPlayRecordEntity implements Serializable {

    /**
     * With assignable set, courseId is the key as given, so only one record exists per course id.
     */
    @Id(assignable = true)
    public long courseId;

    public long partId;

    private long recordSecond;

    public VideoPlayRecordEntity(long courseId, long partId, int recordSecond) {
        this.courseId = courseId;
        this.partId = partId;
        this.recordSecond = recordSecond;
    }

    public VideoPlayRecordEntity() {
    }

    public long getCourseId() {
        return courseId;
    }

    public long getPartId() {
        return partId;
    }

    public long getRecordSecond() {
        return recordSecond;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public void setRecordSecond(long recordSecond) {
        this.recordSecond = recordSecond;
    }
}
