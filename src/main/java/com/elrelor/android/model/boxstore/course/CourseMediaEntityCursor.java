/*
 * Writes CourseMediaEntity objects for ObjectBox. put stores the row holding only the id, copies
 * the assigned id back, attaches the store and then applies catalogs changes. A new cursor comes
 * from the nested CursorFactory for each transaction use.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor 操作一个单独的 Entity 类型, 此处 Entity 类型为 {@link CourseMediaEntity}.
 */
public final class CourseMediaEntityCursor extends Cursor<CourseMediaEntity> {

    @Override
    protected long getId(CourseMediaEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 创建一个返回 {@link CourseMediaEntityCursor} 的 CursorFactory.
     */
    @Internal
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<CourseMediaEntity> {
        @Override
        public Cursor<CourseMediaEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CourseMediaEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final CourseMediaEntity_.CourseMediaEntityIdGetter ID_GETTER = CourseMediaEntity_.ID_GETTER;

    public CourseMediaEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CourseMediaEntity_.INSTANCE, boxStoreForEntities);
    }

    public final void attachEntity(CourseMediaEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(CourseMediaEntity entity) {
        // Apart from the handle, the id and the 3, every argument is 0, because the entity has no
        // property besides its id.
        long __assignedId = Cursor.collect004000(this.cursor, entity.getId(), 3, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        attachEntity(entity);
        // Must follow setId, because catalogs added to the list need this course's id as their
        // target.
        checkApplyToManyToDb(entity.catalogs, CatalogMediaEntity.class);
        return __assignedId;
    }
}
