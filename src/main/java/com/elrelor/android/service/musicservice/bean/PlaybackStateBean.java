/*
 * Parcelable snapshot of playback: a state code, position, speed and duration. Setters return this
 * for chaining, and a new instance holds 0 in every field until set.
 */
package com.elrelor.android.service.musicservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaybackStateBean implements Parcelable {

    private int state;
    private long position;
    private float playbackSpeed;
    private long duration;

    public PlaybackStateBean() {
    }

    /**
     * Parcel unmarshalling finds this static CREATOR by name; newArray only allocates, leaving
     * every slot null.
     */
    public static final Creator<PlaybackStateBean> CREATOR = new Creator<PlaybackStateBean>() {
        @Override
        public PlaybackStateBean createFromParcel(Parcel source) {
            return new PlaybackStateBean(source);
        }

        @Override
        public PlaybackStateBean[] newArray(int size) {
            return new PlaybackStateBean[size];
        }
    };

    /**
     * Reads int, long, float, long in the same order writeToParcel writes them; a mismatch in
     * order or type misreads every later value instead of failing.
     */
    public PlaybackStateBean(Parcel source) {
        state = source.readInt();
        position = source.readLong();
        playbackSpeed = source.readFloat();
        duration = source.readLong();
    }

    public long getDuration() {
        return duration;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

    public long getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public PlaybackStateBean setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public PlaybackStateBean setPlaybackSpeed(float playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
        return this;
    }

    public PlaybackStateBean setPosition(long position) {
        this.position = position;
        return this;
    }

    public PlaybackStateBean setState(int state) {
        this.state = state;
        return this;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.state);
        dest.writeLong(this.position);
        dest.writeFloat(this.playbackSpeed);
        dest.writeLong(this.duration);
    }
}
