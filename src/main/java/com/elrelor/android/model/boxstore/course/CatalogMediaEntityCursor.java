/*
 * Writes CatalogMediaEntity objects into the ObjectBox store inside a transaction. The nested
 * CursorFactory creates a cursor for each use. put first stores a course target that has not been
 * saved, then writes the row in one native collect call. It then copies the assigned id back,
 * attaches the store and finally applies pending parts changes. Column ids come from the property
 * constants in CatalogMediaEntity_.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.relation.ToOne;

import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox Cursor 操作一个单独的 Entity 类型, 此处 Entity 类型为 {@link CatalogMediaEntity}.
 */
public final class CatalogMediaEntityCursor extends Cursor<CatalogMediaEntity> {

    @Override
    protected long getId(CatalogMediaEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 创建一个返回 {@link CatalogMediaEntityCursor} 的 CursorFactory.
     */
    @Internal
    public static final class CursorFactory implements io.objectbox.internal.CursorFactory<CatalogMediaEntity> {
        @Override
        public Cursor<CatalogMediaEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CatalogMediaEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    public static final CatalogMediaEntity_.CatalogMediaEntityIdGetter ID_GETTER = CatalogMediaEntity_.ID_GETTER;

    /**
     * Column ids are the property ids declared in CatalogMediaEntity_: 2, 3, 4 and 5.
     */
    public static final int COL_CATALOG_ID = CatalogMediaEntity_.catalogId.id;
    public static final int COL_CATALOG_NAME = CatalogMediaEntity_.catalogName.id;
    public static final int COL_CATALOG_NUMBER = CatalogMediaEntity_.catalogNumber.id;
    public static final int COL_CATALOGS_ID = CatalogMediaEntity_.catalogsId.id;

    public CatalogMediaEntityCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, CatalogMediaEntity_.INSTANCE, boxStoreForEntities);
    }

    public final void attachEntity(CatalogMediaEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    @Override
    public long put(CatalogMediaEntity entity) {
        {
            ToOne<CourseMediaEntity> catalogs = entity.catalogs;
            // A new course has to be saved first, otherwise getTargetId below would still return 0
            // and the link would be lost. The target cursor is closed in finally even if that put
            // fails.
            if (catalogs != null && catalogs.internalRequiresPutTarget()) {
                Cursor<CourseMediaEntity> targetCursor = getRelationTargetCursor(CourseMediaEntity.class);
                try {
                    catalogs.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }
        String catalogId = entity.getCatalogId();
        // A null string is paired with id 0 instead of its column id, so a null never reaches the
        // store as a value.
        int __id1 = catalogId != null ? COL_CATALOG_ID : 0;
        String catalogName = entity.getCatalogName();
        int __id2 = catalogName != null ? COL_CATALOG_NAME : 0;
        String catalogNumber = entity.getCatalogNumber();
        int __id3 = catalogNumber != null ? COL_CATALOG_NUMBER : 0;
        // 写入三个字符串属性及 catalogs 的目标 ID, 0 表示该位置未使用
        long __assignedId = Cursor.collect313311(this.cursor, entity.getId(), 3, __id1, catalogId, __id2, catalogName, __id3, catalogNumber, 0, null, COL_CATALOGS_ID, entity.catalogs.getTargetId(), 0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // For a new object entity.getId() was 0 and the store picked the id; setting it back makes
        // later puts update the same row.
        entity.setId(__assignedId);
        attachEntity(entity);
        // Runs after setId because each added part needs this catalog's id to point its to-one at
        // it.
        checkApplyToManyToDb(entity.parts, PartMediaEntity.class);
        return __assignedId;
    }
}
