/*
 * Stores VideoPlayRecordEntity objects through ObjectBox. The column ids are read once from the
 * property ids in VideoPlayRecordEntity_, getId delegates to that class's id getter, and put
 * writes the two long properties in a single native call keyed by courseId. The nested Factory is
 * the object the metadata hands to ObjectBox so it can build one cursor per transaction.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for VideoPlayRecordEntity.
 */
public final class VideoPlayRecordEntityCursor extends Cursor<VideoPlayRecordEntity> {
    public static final VideoPlayRecordEntity_.IdGetter factory = VideoPlayRecordEntity_.__ID_GETTER;
    /**
     * Both column ids mirror the property ids declared in VideoPlayRecordEntity_, so a change to a
     * property id there changes what is written here.
     */
    public static final int partIdColumn = VideoPlayRecordEntity_.partIdProperty.id;
    public static final int recordSecondColumn = VideoPlayRecordEntity_.recordSecondProperty.id;


    public VideoPlayRecordEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoPlayRecordEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(VideoPlayRecordEntity entity) {
        return factory.getId(entity);
    }

    /**
     * Creates cursors of this entity type.
     */
    @Internal
    public static final class Factory implements CursorFactory<VideoPlayRecordEntity> {
        @Override
        public Cursor<VideoPlayRecordEntity> createCursor(Transaction tx, long cursorLong, BoxStore boxStore) {
            return new VideoPlayRecordEntityCursor(tx, cursorLong, boxStore);
        }
    }

    /**
     * The id passed in is courseId; ObjectBox gives a new id when it is 0. The assignment writes
     * the returned id back into courseId, so a later put of the same object updates it. The
     * trailing zero pairs fill the unused slots.
     */
    @Override
    public long put(VideoPlayRecordEntity entity) {
        // A single call, so flags 3 mark it as both the first and the complete one
        return entity.courseId = collect004000(cursor, entity.courseId, 3, partIdColumn, entity.partId, recordSecondColumn, entity.getRecordSecond(), 0, 0, 0, 0);
    }
}
