/*
 * Gives ObjectBox the schema of AvailableMediaEntity: entity id, twenty-two Property constants
 * (the id, twenty value fields and the mediasId relation column), the to-one relation to
 * AvailableMediasEntity, and the factory and id getter used to make cursors and read keys.
 * AvailableMediaEntityCursor takes its column numbers from the Property ids, and
 * AvailableMediaEntity builds its medias ToOne from mediasRelation. Static fields initialize top
 * to bottom, so __INSTANCE stays above every Property that passes it, and mediasIdProperty above
 * the RelationInfo that uses it.
 */
package com.elrelor.android.model.boxstore.available;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class AvailableMediaEntity_ implements EntityInfo<AvailableMediaEntity> {

    public final static String __ENTITY_NAME = "AvailableMediaEntity";
    public final static int __ENTITY_ID = 1;
    public static final String __DB_NAME = "AvailableMediaEntity";
    public final static Class<AvailableMediaEntity> __ENTITY_CLASS = AvailableMediaEntity.class;
    /**
     * Shared factory returned by getCursorFactory so ObjectBox can open an
     * AvailableMediaEntityCursor per transaction.
     */
    public final static CursorFactory<AvailableMediaEntity> __CURSOR_FACTORY = new AvailableMediaEntityCursor.Factory();
    @Internal
    public final static AvailableMediaEntity_.IdGetter __ID_GETTER = new AvailableMediaEntity_.IdGetter();

    /**
     * Referenced by every Property constant below, so it has to be created first.
     */
    public final static AvailableMediaEntity_ __INSTANCE = new AvailableMediaEntity_();

    /**
     * Arguments are ordinal, property id, Java type and name; the true flag marks the key, and the
     * final string is its database name. In this class every property id is its ordinal plus one.
     */
    public static final io.objectbox.Property<AvailableMediaEntity> idProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    /**
     * Strings use String.class; the cursor sends them through its string slots.
     */
    public final static io.objectbox.Property<AvailableMediaEntity> titleProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 1, 2, String.class, "title");

    public final static io.objectbox.Property<AvailableMediaEntity> backgroundImgProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 2, 3, String.class, "backgroundImg");

    public final static io.objectbox.Property<AvailableMediaEntity> smallBackgroundImgProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 3, 4, String.class, "smallBackgroundImg");

    public final static io.objectbox.Property<AvailableMediaEntity> authorProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 4, 5, String.class, "author");

    public final static io.objectbox.Property<AvailableMediaEntity> updateTimeProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 5, 6, String.class, "updateTime");

    public final static io.objectbox.Property<AvailableMediaEntity> readingCountProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 6, 7, String.class, "readingCount");

    /**
     * The only int property; Integer.TYPE matches the primitive int field in AvailableMediaEntity.
     */
    public final static io.objectbox.Property<AvailableMediaEntity> collectionCountProperty =new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 7, 8, Integer.TYPE, "collectionCount");

    public final static io.objectbox.Property<AvailableMediaEntity> createdAtProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 8, 9, String.class, "createdAt");

    public final static io.objectbox.Property<AvailableMediaEntity> onlineDateProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 9, 10, String.class, "onlineDate");

    public final static io.objectbox.Property<AvailableMediaEntity> contentTypeTransProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 10, 11, String.class, "contentTypeTrans");

    public final static io.objectbox.Property<AvailableMediaEntity> onlineDateWeekProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 11, 12, String.class, "onlineDateWeek");

    public final static io.objectbox.Property<AvailableMediaEntity> onlineDateTransProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 12, 13, String.class, "onlineDateTrans");

    public final static io.objectbox.Property<AvailableMediaEntity> timeFormatProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 13, 14, String.class, "timeFormat");

    public final static io.objectbox.Property<AvailableMediaEntity> mediaSizeProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 14, 15, String.class, "mediaSize");

    public final static io.objectbox.Property<AvailableMediaEntity> mediaDurationProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 15, 16, String.class, "mediaDuration");

    public final static io.objectbox.Property<AvailableMediaEntity> mediaKeyFullUrlProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 16, 17, String.class, "mediaKeyFullUrl");

    public final static io.objectbox.Property<AvailableMediaEntity> createYmdPointProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 17, 18, String.class, "createYmdPoint");

    public final static io.objectbox.Property<AvailableMediaEntity> availableTypeIdProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 18, 19, String.class, "availableTypeId");

    public final static io.objectbox.Property<AvailableMediaEntity> availableIdProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 19, 20, String.class, "availableId");

    public final static io.objectbox.Property<AvailableMediaEntity> availableTypeNameProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 20, 21, String.class, "availableTypeName");

    /**
     * Has no matching field in AvailableMediaEntity; the cursor fills this column from
     * medias.getTargetId().
     */
    public final static io.objectbox.Property<AvailableMediaEntity> mediasIdProperty = new io.objectbox.Property<>(AvailableMediaEntity_.__INSTANCE, 21, 22, Long.TYPE, "mediasId", true);

    /**
     * Order follows the ordinals 0 to 21, and getAllProperties returns this same array.
     */
    public static final io.objectbox.Property<AvailableMediaEntity>[] allProperties = new io.objectbox.Property[]{idProperty, titleProperty, backgroundImgProperty, smallBackgroundImgProperty, authorProperty, updateTimeProperty, readingCountProperty, collectionCountProperty, createdAtProperty, onlineDateProperty, contentTypeTransProperty, onlineDateWeekProperty, onlineDateTransProperty, timeFormatProperty, mediaSizeProperty, mediaDurationProperty, mediaKeyFullUrlProperty, createYmdPointProperty, availableTypeIdProperty, availableIdProperty, availableTypeNameProperty, mediasIdProperty};


    /**
     * The key is the id field; getIdProperty returns this constant.
     */
    public static final io.objectbox.Property<AvailableMediaEntity> primaryKeyProperty = idProperty;

    /**
     * Ties the mediasId column to AvailableMediasEntity. The ToOneGetter lets ObjectBox reach an
     * object's medias field, and the backlink in AvailableMediasEntity names this relation by that
     * field name, so renaming the field breaks the backlink.
     */
    public final static RelationInfo<AvailableMediaEntity, AvailableMediasEntity> mediasRelation = new RelationInfo<>(AvailableMediaEntity_.__INSTANCE, AvailableMediasEntity_.INSTANCE,
            mediasIdProperty, new ToOneGetter<AvailableMediaEntity>() {
        @Override
        public ToOne<AvailableMediasEntity> getToOne(AvailableMediaEntity entity) {
            return entity.medias;
        }
    });

    @Override
    public Class<AvailableMediaEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<AvailableMediaEntity> getIdProperty() {
        return primaryKeyProperty;
    }

    @Override
    public Property<AvailableMediaEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public CursorFactory<AvailableMediaEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<AvailableMediaEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    public final static class IdGetter implements io.objectbox.internal.IdGetter<AvailableMediaEntity> {

        @Override
        public long getId(AvailableMediaEntity object) {
            // Goes through getId, which returns 0 for an object that has not been put.
            return object.getId();
        }
    }
}
