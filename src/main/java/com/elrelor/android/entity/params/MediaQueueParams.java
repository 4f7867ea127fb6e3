/*
 * Bundles a list of media entries with the entry to treat as current, as one Serializable value.
 */
package com.elrelor.android.entity.params;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import java.io.Serializable;
import java.util.List;

public class MediaQueueParams implements Serializable {
    /**
     * Serializing this object writes the list and every MediaDataEntity in it, so both must be
     * serializable or writing fails with NotSerializableException.
     */
    private List<MediaDataEntity> mediaDataEntities;
    /**
     * Nothing links this to the list: it may be null, or an entry that is not in
     * mediaDataEntities.
     */
    private MediaDataEntity currentMediaData;

    public MediaDataEntity getCurrentMediaData() {
        return currentMediaData;
    }

    public List<MediaDataEntity> getMediaDataEntities() {
        return mediaDataEntities;
    }

    public MediaQueueParams setCurrentMediaData(MediaDataEntity currentMediaData) {
        this.currentMediaData = currentMediaData;

        return this;
    }

    public MediaQueueParams setMediaDataEntities(List<MediaDataEntity> mediaDataEntities) {
        this.mediaDataEntities = mediaDataEntities;

        return this;
    }

    @Override
    public String toString() {
        return "MediaQueueParams{" +
                "mediaDataEntities=" + mediaDataEntities +
                ", currentMediaData=" + currentMediaData +
                '}';
    }
}
