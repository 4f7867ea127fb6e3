/*
 * Writes SearchHistoryTags objects into ObjectBox. The factory makes one cursor per transaction,
 * and put sends the three strings in one call with the entity's id as the key, then stores the
 * returned id back into the object.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "SearchHistoryTags".
 */
public final class SearchHistoryTagsCursor extends Cursor<SearchHistoryTags> {
    public final static SearchHistoryTags_.SearchHistoryTagsIdGetter idGetter = SearchHistoryTags_.__ID_GETTER;

    /**
     * Internal class to be used by ObjectBox to create a Cursor for "SearchHistoryTags".
     */
    @Internal
    public static final class SearchHistoryTagsCursorFactory implements CursorFactory<SearchHistoryTags> {
        @Override
        public Cursor<SearchHistoryTags> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new SearchHistoryTagsCursor(tx, cursor, boxStoreForEntities);
        }
    }

    public final static int idsColumn = SearchHistoryTags_.idsProperty.id;
    public final static int searchWorkColumn = SearchHistoryTags_.searchWorkProperty.id;
    public final static int sourceColumn = SearchHistoryTags_.sourceProperty.id;

    public SearchHistoryTagsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistoryTags_.__INSTANCE, boxStore);
    }

    @Override
    protected long getId(SearchHistoryTags entity) {
        return idGetter.getId(entity);
    }

    @Override
    public long put(SearchHistoryTags entity) {
        String ids = entity.getIds();
        // Each null string gets column id 0 in place of its real id, which leaves that column
        // empty for this record.
        int __id1 = ids != null ? idsColumn : 0;
        String searchWork = entity.getSearchWork();
        int __id2 = searchWork != null ? searchWorkColumn : 0;
        String source = entity.source;
        int __id3 = source != null ? sourceColumn : 0;

        // The three string slots hold ids, searchWork and source under columns 2, 3 and 4. Every
        // other slot has column id 0 and is not written.
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id1, ids, __id2, searchWork, __id3, source, 0, null, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // Keeps the object's id equal to its record's id, so putting it again updates that record
        // rather than adding a new one.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
