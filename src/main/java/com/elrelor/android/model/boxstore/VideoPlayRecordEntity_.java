/*
 * Describes VideoPlayRecordEntity to ObjectBox: its name, entity id, three long properties, and
 * the cursor factory and id getter the store uses to write objects and read their keys.
 * VideoPlayRecordEntityCursor takes its column numbers from the Property ids here and delegates
 * getId to __ID_GETTER. Static fields initialize from top to bottom, so __INSTANCE must stay above
 * the Property constants that pass it; moved below them, they would receive null.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class VideoPlayRecordEntity_ implements EntityInfo<VideoPlayRecordEntity> {

    public static final String __ENTITY_NAME = "VideoPlayRecordEntity";
    public static final int __ENTITY_ID = 10;
    public static final String __DB_NAME = "VideoPlayRecordEntity";
    public static final Class<VideoPlayRecordEntity> __ENTITY_CLASS = VideoPlayRecordEntity.class;
    /**
     * One shared factory; getCursorFactory returns it so ObjectBox can create a
     * VideoPlayRecordEntityCursor for each transaction.
     */
    public static final CursorFactory<VideoPlayRecordEntity> __CURSOR_FACTORY = new VideoPlayRecordEntityCursor.Factory();
    @Internal
    public static final VideoPlayRecordEntity_.IdGetter __ID_GETTER = new VideoPlayRecordEntity_.IdGetter();
    public static final VideoPlayRecordEntity_ __INSTANCE = new VideoPlayRecordEntity_();

    /**
     * Arguments are ordinal, property id, Java type and field name; the extra true marks courseId
     * as the id property, and the last string is its database name.
     */
    public static final Property<VideoPlayRecordEntity> courseIdProperty = new Property<>(VideoPlayRecordEntity_.__INSTANCE, 0, 1, Long.TYPE, "courseId", true, "courseId");

    public final static Property<VideoPlayRecordEntity> partIdProperty = new Property<>(VideoPlayRecordEntity_.__INSTANCE, 1, 2, Long.TYPE, "partId");

    public final static Property<VideoPlayRecordEntity> recordSecondProperty =new Property<>(VideoPlayRecordEntity_.__INSTANCE, 2, 3, Long.TYPE, "recordSecond");

    /**
     * Listed in ordinal order, 0 to 2.
     */
    public static final Property<VideoPlayRecordEntity>[] allProperties = new Property[]{courseIdProperty, partIdProperty, recordSecondProperty};

    /**
     * An alias rather than a fourth property, so courseId is the object's key, as getIdProperty
     * reports.
     */
    public static final Property<VideoPlayRecordEntity> idProperty = courseIdProperty;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<VideoPlayRecordEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public CursorFactory<VideoPlayRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<VideoPlayRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<VideoPlayRecordEntity> getIdProperty() {
        return idProperty;
    }

    @Override
    public Property<VideoPlayRecordEntity>[] getAllProperties() {
        return allProperties;
    }

    @Internal
    public static final class IdGetter implements io.objectbox.internal.IdGetter<VideoPlayRecordEntity> {

        @Override
        public long getId(VideoPlayRecordEntity object) {
            // Reads the field directly; VideoPlayRecordEntityCursor.getId returns this value,
            // which is 0 for an object not yet stored.
            return object.courseId;
        }
    }
}
