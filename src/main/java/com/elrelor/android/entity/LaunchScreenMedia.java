/*
 * A Gson-mapped Serializable pair of a container hash and a video media string, with setters that
 * return this for chaining.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LaunchScreenMedia implements Serializable {

    /**
     * An int, so a missing JSON key leaves it 0, indistinguishable from a real 0.
     */
    @SerializedName("container_hash")
    private int containerHash;

    @SerializedName("video_media")
    private String videoMedia;

    public int getContainerHash() {
        return containerHash;
    }

    public LaunchScreenMedia setContainerHash(int containerHash) {
        this.containerHash = containerHash;
        return this;
    }

    public String getVideoMedia() {
        return videoMedia;
    }

    public LaunchScreenMedia setVideoMedia(String videoMedia) {
        this.videoMedia = videoMedia;
        return this;
    }
}
