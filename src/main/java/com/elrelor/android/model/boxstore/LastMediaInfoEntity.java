/*
 * An ObjectBox entity that records a media content type, an available id and a to-one link to a
 * MediaDataEntity, and that can also pass between Android components as a Parcelable. Both
 * constructors build the ToOne from LastMediaInfoEntity_.lastPlayMediaRelation, so the cursor can
 * read a target id from it. A parcel carries only the relation's target id; the receiving copy
 * gets a fresh ToOne that knows that id but not the loaded object. Setters return this for
 * chaining.
 */
package com.elrelor.android.model.boxstore;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

@Entity
public class LastMediaInfoEntity implements Parcelable {
    /**
     * The store key; it stays 0 until LastMediaInfoEntityCursor.put writes the assigned id back
     * through setId.
     */
    @Id
    private long id;

    private String mediaContentType;

    private String availableId;

    /**
     * Writes id, mediaContentType, availableId and the lastPlayMedia target id in that order. The
     * Parcel constructor reads them in the same order, so both sides must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(mediaContentType);
        parcel.writeString(availableId);
        // A missing relation is written as target id 0, which the reader turns into a ToOne with
        // no target.
        parcel.writeLong(lastPlayMedia != null ? lastPlayMedia.getTargetId() : 0);
    }

    public LastMediaInfoEntity(Parcel parcel) {
        id = parcel.readLong();
        mediaContentType = parcel.readString();
        availableId = parcel.readString();
        // The ToOne has to exist before its id can be set, and it is bound to this object and to
        // the same relation info the no-argument constructor uses.
        lastPlayMedia = new ToOne<>(this, LastMediaInfoEntity_.lastPlayMediaRelation);
        lastPlayMedia.setTargetId(parcel.readLong());
    }

    public static final Creator<LastMediaInfoEntity> CREATOR = new Creator<LastMediaInfoEntity>() {
        @Override
        public LastMediaInfoEntity createFromParcel(Parcel parcel) {
            return new LastMediaInfoEntity(parcel);
        }

        @Override
        public LastMediaInfoEntity[] newArray(int i) {
            return new LastMediaInfoEntity[i];
        }
    };

    /**
     * Set by the cursor after each put. Being transient keeps it out of the stored columns, which
     * is why LastMediaInfoEntity_ lists only four properties.
     */
    public transient BoxStore __boxStore;

    public ToOne<MediaDataEntity> lastPlayMedia;

    public LastMediaInfoEntity() {
        lastPlayMedia = new ToOne<>(this, LastMediaInfoEntity_.lastPlayMediaRelation);
    }

    public String getAvailableId() {
        return availableId;
    }

    public long getId() {
        return id;
    }

    public ToOne<MediaDataEntity> getLastPlayMedia() {
        return lastPlayMedia;
    }

    public String getMediaContentType() {
        return mediaContentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LastMediaInfoEntity setAvailableId(String availableId) {
        this.availableId = availableId;
        return this;
    }

    public LastMediaInfoEntity setId(long id) {
        this.id = id;
        return this;
    }

    public LastMediaInfoEntity setLastPlayMedia(ToOne<MediaDataEntity> lastPlayMedia) {
        this.lastPlayMedia = lastPlayMedia;
        return this;
    }

    public LastMediaInfoEntity setMediaContentType(String mediaContentType) {
        this.mediaContentType = mediaContentType;
        return this;
    }

    @Override
    public String toString() {
        return "LastMediaInfoEntity{" +
                "id=" + id +
                ", mediaContentType='" + mediaContentType + '\'' +
                ", availableId='" + availableId + '\'' +
                ", lastPlayMedia=" + lastPlayMedia +
                '}';
    }
}
