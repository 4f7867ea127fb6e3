/*
 * Writes AvailableMediaEntity objects to ObjectBox. put first stores the medias target through an
 * AvailableMediasEntity cursor if the relation needs it, then sends the string properties four at
 * a time in a chain of native collect calls, and ends with one call that adds the last strings,
 * the relation target id and the collection count and returns the stored id. Column numbers are
 * read from AvailableMediaEntity_ when the class loads, and the Factory lets ObjectBox create one
 * cursor per transaction.
 */
package com.elrelor.android.model.boxstore.available;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

/**
 * Cursor for AvailableMediaEntity.
 */
public final class AvailableMediaEntityCursor extends Cursor<AvailableMediaEntity> {
    /**
     * Holds the shared id getter from AvailableMediaEntity_; getId delegates to it.
     */
    public static final AvailableMediaEntity_.IdGetter factory = AvailableMediaEntity_.__ID_GETTER;

    public AvailableMediaEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AvailableMediaEntity_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AvailableMediaEntity entity) {
        return factory.getId(entity);
    }
    /**
     * Creates cursors of this entity type.
     */
    @Internal
    public static final class Factory implements CursorFactory<AvailableMediaEntity> {
        /**
         * ObjectBox supplies the transaction and a native cursor handle, which pass straight to
         * the base Cursor constructor.
         */
        @Override
        public Cursor<AvailableMediaEntity> createCursor(Transaction tx, long cursorLong, BoxStore boxStore) {
            return new AvailableMediaEntityCursor(tx, cursorLong, boxStore);
        }
    }

    /**
     * Property ids, not ordinals, act as column numbers in the collect calls; title, for instance,
     * is column 2 because titleProperty has id 2.
     */
    public final static int titleColumn = AvailableMediaEntity_.titleProperty.id;
    public final static int backgroundImgColumn = AvailableMediaEntity_.backgroundImgProperty.id;
    public final static int smallBackgroundImgColumn = AvailableMediaEntity_.smallBackgroundImgProperty.id;
    public final static int authorColumn = AvailableMediaEntity_.authorProperty.id;
    public final static int updateTimeColumn = AvailableMediaEntity_.updateTimeProperty.id;
    public final static int readingCountColumn = AvailableMediaEntity_.readingCountProperty.id;
    public final static int collectionCountColumn = AvailableMediaEntity_.collectionCountProperty.id;
    public final static int createdAtColumn = AvailableMediaEntity_.createdAtProperty.id;
    public final static int onlineDateColumn = AvailableMediaEntity_.onlineDateProperty.id;
    public final static int contentTypeTransColumn = AvailableMediaEntity_.contentTypeTransProperty.id;
    public final static int onlineDateWeekColumn = AvailableMediaEntity_.onlineDateWeekProperty.id;
    public final static int onlineDateTransColumn = AvailableMediaEntity_.onlineDateTransProperty.id;
    public final static int timeFormatColumn = AvailableMediaEntity_.timeFormatProperty.id;
    public final static int mediaSizeColumn = AvailableMediaEntity_.mediaSizeProperty.id;
    public final static int mediaDurationColumn = AvailableMediaEntity_.mediaDurationProperty.id;
    public final static int mediaKeyFullUrlColumn = AvailableMediaEntity_.mediaKeyFullUrlProperty.id;
    public final static int createYmdPointColumn = AvailableMediaEntity_.createYmdPointProperty.id;
    public final static int availableTypeIdColumn = AvailableMediaEntity_.availableTypeIdProperty.id;
    public final static int availableIdColumn = AvailableMediaEntity_.availableIdProperty.id;
    public final static int availableTypeNameColumn = AvailableMediaEntity_.availableTypeNameProperty.id;
    /**
     * Column for the relation's target id, filled from entity.medias.getTargetId() in the final
     * call.
     */
    public final static int mediasIdColumn = AvailableMediaEntity_.mediasIdProperty.id;


    @Override
    public long put(AvailableMediaEntity entity) {
        ToOne<AvailableMediasEntity> medias = entity.medias;
        // The target is put first only when the ToOne reports that it needs it, so getTargetId in
        // the final call gives the target's stored id rather than 0.
        if (medias != null && medias.internalRequiresPutTarget()) {
            Cursor mediasCursor = getRelationTargetCursor(AvailableMediasEntity.class);
            try {
                medias.internalPutTarget(mediasCursor);
            } finally {
                // Closed in finally so the relation cursor is released even when putting the
                // target throws.
                mediasCursor.close();
            }
        }
        // The first call carries flag 1, the middle ones 0 and the last one 2
        String title = entity.getTitle();
        // A null string gets column 0, which tells the native side to skip the pair; author ==
        // null, for example, sends 0 and null, so that property is not written.
        int titleColumn = title != null ? AvailableMediaEntityCursor.titleColumn : 0;
        String backgroundImg = entity.getBackgroundImg();
        int backgroundImgColumn = backgroundImg != null ? AvailableMediaEntityCursor.backgroundImgColumn : 0;
        String smallBackgroundImg = entity.getSmallBackgroundImg();
        int smallBackgroundImgColumn = smallBackgroundImg != null ? AvailableMediaEntityCursor.smallBackgroundImgColumn : 0;
        String author = entity.getAuthor();
        int authorColumn = author != null ? AvailableMediaEntityCursor.authorColumn : 0;
        // The id argument here is 0 because only the last call of the chain carries the entity's
        // id.
        collect400000(cursor, 0, 1, titleColumn, title, backgroundImgColumn, backgroundImg, smallBackgroundImgColumn, smallBackgroundImg, authorColumn, author);
        String updateTime = entity.getUpdateTime();
        int updateTimeColumn = updateTime != null ? AvailableMediaEntityCursor.updateTimeColumn : 0;
        String readingCount = entity.getReadingCount();
        int readingCountColumn = readingCount != null ? AvailableMediaEntityCursor.readingCountColumn : 0;
        String createdAt = entity.getCreatedAt();
        int createdAtColumn = createdAt != null ? AvailableMediaEntityCursor.createdAtColumn : 0;
        String onlineDate = entity.getOnlineDate();
        int onlineDateColumn = onlineDate != null ? AvailableMediaEntityCursor.onlineDateColumn : 0;
        // Collected into the same pending object as the previous call; the order of the middle
        // calls does not matter, but they must sit between the flag-1 and flag-2 calls.
        collect400000(cursor, 0, 0, updateTimeColumn, updateTime, readingCountColumn, readingCount, createdAtColumn, createdAt, onlineDateColumn, onlineDate);
        String contentTypeTrans = entity.getContentTypeTrans();
        int contentTypeTransColumn = contentTypeTrans != null ? AvailableMediaEntityCursor.contentTypeTransColumn : 0;
        String onlineDateWeek = entity.getOnlineDateWeek();
        int onlineDateWeekColumn = onlineDateWeek != null ? AvailableMediaEntityCursor.onlineDateWeekColumn : 0;
        String onlineDateTrans = entity.getOnlineDateTrans();
        int onlineDateTransColumn = onlineDateTrans != null ? AvailableMediaEntityCursor.onlineDateTransColumn : 0;
        String timeFormat = entity.getTimeFormat();
        int timeFormatColumn = timeFormat != null ? AvailableMediaEntityCursor.timeFormatColumn : 0;
        collect400000(cursor, 0, 0, contentTypeTransColumn, contentTypeTrans, onlineDateWeekColumn, onlineDateWeek, onlineDateTransColumn, onlineDateTrans, timeFormatColumn, timeFormat);
        String mediaSize = entity.getMediaSize();
        int mediaSizeColumn = mediaSize != null ? AvailableMediaEntityCursor.mediaSizeColumn : 0;
        String mediaDuration = entity.getMediaDuration();
        int mediaDurationColumn = mediaDuration != null ? AvailableMediaEntityCursor.mediaDurationColumn : 0;
        String mediaKeyFullUrl = entity.getMediaKeyFullUrl();
        int mediaKeyFullUrlColumn = mediaKeyFullUrl != null ? AvailableMediaEntityCursor.mediaKeyFullUrlColumn : 0;
        String createYmdPoint = entity.getCreateYmdPoint();
        int createYmdPointColumn = createYmdPoint != null ? AvailableMediaEntityCursor.createYmdPointColumn : 0;
        collect400000(cursor, 0, 0, mediaSizeColumn, mediaSize, mediaDurationColumn, mediaDuration, mediaKeyFullUrlColumn, mediaKeyFullUrl, createYmdPointColumn, createYmdPoint);
        String availableTypeId = entity.getAvailableTypeId();
        int availableTypeIdColumn = availableTypeId != null ? AvailableMediaEntityCursor.availableTypeIdColumn : 0;
        String availableId = entity.getAvailableId();
        int availableIdColumn = availableId != null ? AvailableMediaEntityCursor.availableIdColumn : 0;
        String availableTypeName = entity.getAvailableTypeName();
        int availableTypeNameColumn = availableTypeName != null ? AvailableMediaEntityCursor.availableTypeNameColumn : 0;
        // The closing call passes the entity's id with flag 2, the relation target id and the
        // collection count in numeric slots, and zero pairs for unused slots. It returns the id
        // ObjectBox assigned, a new one when getId() was 0, otherwise the same id.
        long id = collect313311(cursor, entity.getId(), 2, availableTypeIdColumn, availableTypeId, availableIdColumn, availableId, availableTypeNameColumn, availableTypeName, 0, null, AvailableMediaEntityCursor.mediasIdColumn, entity.medias.getTargetId(), AvailableMediaEntityCursor.collectionCountColumn, entity.getCollectionCount(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0f, 0, 0d);
        // Writing the id back means a second put of the same object updates it instead of
        // inserting a copy.
        entity.setId(id);
        // Done after the id is known, so the entity holds the store and its medias relation can
        // load the target later.
        attachEntity(entity);
        return id;
    }

    /**
     * Hands the entity the store reference kept by the base Cursor, which AvailableMediaEntity
     * keeps in a transient field.
     */
    public final void attachEntity(AvailableMediaEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
