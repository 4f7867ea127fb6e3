/*
 * An ObjectBox entity holding an int progress value for a video id under its own store-assigned
 * key, with videoId indexed for lookups by video.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Index;

@Entity
public class PlayProgressStore {
    @Id
    private long id;

    @Index
    private long videoId;

    private int progress;

    public PlayProgressStore() {
    }

    /**
     * Leaves id at 0, so the first put creates a new record and assigns a key.
     */
    public PlayProgressStore(int progress, long videoId) {
        this.progress = progress;
        this.videoId = videoId;
    }

    public long getId() {
        return id;
    }

    public int getProgress() {
        return progress;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }
}
