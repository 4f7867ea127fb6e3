/*
 * Writes PlayProgressStore objects into ObjectBox. The factory makes one cursor per transaction,
 * and put stores videoId and progress as long columns with the entity's id as the key, then writes
 * the id it gets back into the object.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PlayProgressStore".
 */
public final class PlayProgressStoreCursor extends Cursor<PlayProgressStore> {
    public final static PlayProgressStore_.PlayProgressStoreIdGetter idGetter = PlayProgressStore_.__ID_GETTER;

    /**
     * Internal class to be used by ObjectBox to create a Cursor for "PlayProgressStore".
     */
    @Internal
    public static final class PlayProgressStoreCursorFactory implements CursorFactory<PlayProgressStore> {
        @Override
        public Cursor<PlayProgressStore> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new PlayProgressStoreCursor(tx, cursor, boxStoreForEntities);
        }
    }

    public final static int progressColumn = PlayProgressStore_.progressProperty.id;
    public final static int videoIdColumn = PlayProgressStore_.videoIdProperty.id;

    public PlayProgressStoreCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlayProgressStore_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(PlayProgressStore entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(PlayProgressStore entity) {
        long __assignedId = collect004000(cursor, entity.getId(), 3,
                videoIdColumn, entity.getVideoId(), progressColumn, entity.getProgress(), 0, 0, 0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }
}
