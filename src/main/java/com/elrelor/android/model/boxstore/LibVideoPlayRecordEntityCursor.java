/*
 * Writes LibVideoPlayRecordEntity objects into ObjectBox. The factory makes one cursor per
 * transaction, and put sends courseId as the key with partId and recordSecond as long columns in
 * one call, then writes the returned key back.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "LibVideoPlayRecordEntity".
 */
public final class LibVideoPlayRecordEntityCursor extends Cursor<LibVideoPlayRecordEntity> {
    public final static LibVideoPlayRecordEntity_.LibVideoPlayRecordIdGetter idGetter = LibVideoPlayRecordEntity_.__ID_GETTER;

    /**
     * Internal class to be used by ObjectBox to create a Cursor for "LibVideoPlayRecordEntity".
     */
    @Internal
    public static final class LibVideoPlayRecordCursorFactory implements CursorFactory<LibVideoPlayRecordEntity> {
        @Override
        public Cursor<LibVideoPlayRecordEntity> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new LibVideoPlayRecordEntityCursor(tx, cursor, boxStoreForEntities);
        }
    }

    public final static int partIdColumn = LibVideoPlayRecordEntity_.partIdProperty.id;
    public final static int recordSecondColumn = LibVideoPlayRecordEntity_.recordSecondProperty.id;

    public LibVideoPlayRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LibVideoPlayRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(LibVideoPlayRecordEntity entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(LibVideoPlayRecordEntity entity) {
        // Two long slots are used: partId under column 2 and recordSecond under column 3. The
        // remaining slots carry column id 0 and are not written.
        long __assignedId = collect004000(cursor, entity.courseId, 3,
                partIdColumn, entity.partId, recordSecondColumn, entity.getRecordSecond(), 0, 0, 0, 0);
        // The key comes back from the store and replaces courseId, so the object and its record
        // agree on it.
        entity.courseId = __assignedId;
        return __assignedId;
    }
}
