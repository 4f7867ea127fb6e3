/*
 * Carries a media URL together with a current position as a Parcelable event. The public fields
 * and the chaining setters change the same state. writeToParcel and the Parcel constructor move
 * mediaUrl first and currentPosition second.
 */
package com.elrelor.android.event;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfoEvent implements Parcelable {
    public String mediaUrl;
    /**
     * A plain int with no unit fixed here. It starts at 0, and no range check stops negative
     * values.
     */
    public int currentPosition;

    public static final Creator<VideoInfoEvent> CREATOR = new Creator<VideoInfoEvent>() {
        public VideoInfoEvent createFromParcel(Parcel source) {
            return new VideoInfoEvent(source);
        }

        public VideoInfoEvent[] newArray(int size) {
            return new VideoInfoEvent[size];
        }
    };

    public VideoInfoEvent() {
    }

    /**
     * Writes a string and then an int. The Parcel constructor must read them in this same order,
     * or it will misread the values.
     */
    public void writeToParcel(Parcel dataParcel, int flags) {
        dataParcel.writeString(mediaUrl);
        dataParcel.writeInt(currentPosition);
    }

    public VideoInfoEvent(Parcel dataParcel) {
        this.mediaUrl = dataParcel.readString();
        this.currentPosition = dataParcel.readInt();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public VideoInfoEvent setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public VideoInfoEvent setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "VideoInfoEvent{" +
                "mediaUrl='" + mediaUrl + '\'' +
                ", currentPosition=" + currentPosition +
                '}';
    }
}
