/*
 * Describes one tracked event as public string fields: session id, event key and label, duration,
 * and course, catalog and part ids. Gson maps these fields to JSON keys through @SerializedName,
 * and the object passes between components as a Parcelable. The no-argument constructor leaves
 * every field null, and callers fill what an event needs through the setters or by direct field
 * access.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 数据打点
 */

public class EventDataParams implements Parcelable {

    public static final Creator<EventDataParams> CREATOR = new Creator<EventDataParams>() {
        public EventDataParams createFromParcel(Parcel source) {
            return new EventDataParams(source);
        }

        public EventDataParams[] newArray(int size) {
            return new EventDataParams[size];
        }
    };
    @SerializedName("session_id")
    public String sessionId;
    /**
     * The JSON keys mix styles: session_id uses an underscore, eventkey and eventlabel are all
     * lowercase, and courseId, catalogId and partId are camelCase. Each key must be matched
     * exactly as written.
     */
    @SerializedName("eventkey")
    public String eventKey;
    @SerializedName("eventlabel")
    public String eventlabel;
    /**
     * duration is a string, so a number must be converted to text before it is set.
     */
    @SerializedName("duration")
    public String duration;
    @SerializedName("courseId")
    public String courseId;
    @SerializedName("catalogId")
    public String catalogId;
    @SerializedName("partId")
    public String partId;

    /**
     * getter&setter
     */
    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEventKey() {
        return eventKey;
    }

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public String getEventlabel() {
        return eventlabel;
    }

    public void setEventlabel(String eventlabel) {
        this.eventlabel = eventlabel;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The seven strings go out as sessionId, eventKey, eventlabel, duration, courseId,
        // catalogId and partId, and the Parcel constructor below reads them back in that same
        // order.
        dest.writeString(this.sessionId);
        dest.writeString(this.eventKey);
        dest.writeString(this.eventlabel);
        dest.writeString(this.duration);
        dest.writeString(this.courseId);
        dest.writeString(this.catalogId);
        dest.writeString(this.partId);
    }

    public EventDataParams() {
    }

    public EventDataParams(Parcel in) {
        this.sessionId = in.readString();
        this.eventKey = in.readString();
        this.eventlabel = in.readString();
        this.duration = in.readString();
        this.courseId = in.readString();
        this.catalogId = in.readString();
        this.partId = in.readString();
    }
}
