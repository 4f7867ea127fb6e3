/*
 * Groups AvailableMediaEntity objects: it stores only its own id, and its medias list is the
 * backlink formed by the media entries whose medias to-one points here.
 */
package com.elrelor.android.model.boxstore.available;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToMany;

import java.io.Serializable;

@Entity
public class AvailableMediasEntity implements Serializable {
    /**
     * 0 until the first put, when AvailableMediasEntityCursor writes back the assigned id.
     */
    @Id
    private long id;

    /**
     * 实体对象
     */
    @Backlink(to = "medias")
    public ToMany<AvailableMediaEntity> medias = new ToMany<>(this, AvailableMediasEntity_.MEDIAS_RELATION);

    /**
     * Transient, so it is not persisted; AvailableMediasEntityCursor.attachEntity sets it after
     * each put.
     */
    public transient BoxStore __boxStore;

    public long getId() {
        return id;
    }

    @Override
    public String toString() {
        return "AvailableMediasEntity{" +
                "id=" + id +
                ", medias=" + medias +
                '}';
    }

    public AvailableMediasEntity setId(long id) {
        this.id = id;
        return this;
    }
}
