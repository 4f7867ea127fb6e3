/*
 * Writes AvailableMediasEntity objects: put stores only the id in one native call, writes the
 * assigned id back, attaches the store and then applies pending changes to the medias backlink
 * list. The Factory lets ObjectBox create one cursor per transaction.
 */
package com.elrelor.android.model.boxstore.available;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for AvailableMediasEntity.
 */
public final class AvailableMediasEntityCursor extends Cursor<AvailableMediasEntity> {
    /**
     * Shared id getter from AvailableMediasEntity_; getId delegates to it.
     */
    public static final AvailableMediasEntity_.AvailableMediasEntityIdGetter factory = AvailableMediasEntity_.ID_GETTER;

    public AvailableMediasEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AvailableMediasEntity_.INSTANCE, boxStore);
    }

    @Override
    public long getId(AvailableMediasEntity entity) {
        return factory.getId(entity);
    }
    /**
     * Creates cursors of this entity type.
     */
    @Internal
    public static final class Factory implements CursorFactory<AvailableMediasEntity> {
        @Override
        public Cursor<AvailableMediasEntity> createCursor(Transaction tx, long cursorLong, BoxStore boxStore) {
            return new AvailableMediasEntityCursor(tx, cursorLong, boxStore);
        }
    }

    @Override
    public long put(AvailableMediasEntity entity) {
        // A single call, so flags 3 mark it as both the first and the complete one
        long pk = collect004000(cursor, entity.getId(), 3, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(pk);
        attachEntity(entity);
        // Comes after setId and attachEntity, so pending changes to the medias list are written
        // against this object's stored id rather than 0.
        checkApplyToManyToDb(entity.medias, AvailableMediaEntity.class);
        return pk;
    }

    public final void attachEntity(AvailableMediasEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
