/*
 * Writes LastMediaInfoEntity objects into ObjectBox within a transaction. The factory makes one
 * cursor per transaction, and the column ids are read once from LastMediaInfoEntity_. put first
 * saves a relation target that is not yet stored, then sends the two strings and the target id in
 * one call. It then writes the assigned id back and attaches the store to the object.
 */
package com.elrelor.android.model.boxstore;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for "LastMediaInfoEntity".
 */
public final class LastMediaInfoEntityCursor extends Cursor<LastMediaInfoEntity> {
    public final static LastMediaInfoEntity_.LastMediaInfoIdGetter idGetter = LastMediaInfoEntity_.__ID_GETTER;

    /**
     * Internal class to be used by ObjectBox to create a Cursor for "LastMediaInfoEntity".
     */
    @Internal
    public static final class LastMediaInfoCursorFactory implements CursorFactory<LastMediaInfoEntity> {
        @Override
        public Cursor<LastMediaInfoEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LastMediaInfoEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    public final static int mediaContentTypeColumn = LastMediaInfoEntity_.mediaContentTypeProperty.id;
    public final static int availableIdColumn = LastMediaInfoEntity_.availableIdProperty.id;
    public final static int lastPlayMediaIdColumn = LastMediaInfoEntity_.lastPlayMediaIdProperty.id;

    public LastMediaInfoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LastMediaInfoEntity_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(LastMediaInfoEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(LastMediaInfoEntity entity) {
        ToOne<MediaDataEntity> lastPlayMedia = entity.lastPlayMedia;
        // A target that still needs saving is put first through a MediaDataEntity cursor from this
        // cursor, so it has an id before that id is recorded below; finally closes that cursor
        // even when the put throws.
        if (lastPlayMedia != null && lastPlayMedia.internalRequiresPutTarget()) {
            Cursor<MediaDataEntity> targetCursor = getRelationTargetCursor(MediaDataEntity.class);
            try {
                lastPlayMedia.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }

        String mediaContentType = entity.getMediaContentType();
        // A null string goes in with column id 0 instead of its real id, so no value is written
        // for that column.
        int __id1 = mediaContentType != null ? mediaContentTypeColumn : 0;
        String availableId = entity.getAvailableId();
        int __id2 = availableId != null ? availableIdColumn : 0;

        // The value of entity.lastPlayMedia.getTargetId() goes in under lastPlayMediaIdColumn (4). The
        // column ids for the strings are 2 and 3, and every other slot carries 0.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, mediaContentType, __id2, availableId, 0, null, 0, null, lastPlayMediaIdColumn, entity.lastPlayMedia.getTargetId(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Writing the returned id back means a later put of the same object updates its record
        // instead of inserting another.
        entity.setId(__assignedId);

        // Hands the object the store it was just saved to, through its __boxStore field.
        attachBoxStore(entity);
        return __assignedId;
    }

    public final void attachBoxStore(LastMediaInfoEntity object) {
        object.__boxStore = boxStoreForEntities;
    }
}
