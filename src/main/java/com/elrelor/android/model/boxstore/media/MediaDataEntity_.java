/*
 * Describes the MediaDataEntity entity to ObjectBox: its names, numeric entity id, entity class,
 * and one Property per stored field. The getters hand back these static values, the cursor factory
 * and the id getter to the library. MediaDataEntityCursor reads the .id of each Property here to
 * key the values it writes, so a property added or renumbered here must be matched in the cursor's
 * put. Static fields initialise in the order they are declared, so instance must exist before the
 * Property fields that take it as an argument.
 */
package com.elrelor.android.model.boxstore.media;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;

import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "MediaDataEntity".
 */
public final class MediaDataEntity_ implements EntityInfo<MediaDataEntity> {

    public static final String entityName = "MediaDataEntity";
    public static final int entityId = 7;
    public static final String dbName = "MediaDataEntity";
    public static final Class<MediaDataEntity> entityClass = MediaDataEntity.class;

    /**
     * Lets the store create a MediaDataEntityCursor without naming that class; getCursorFactory
     * returns it.
     */
    public static final CursorFactory<MediaDataEntity> cursorFactory = new MediaDataEntityCursor.CursorFactoryImpl();

    @Internal
    public static final IdGetterImpl idGetter = new IdGetterImpl();

    /**
     * Must stay above the Property fields. They pass instance to their constructors, and a later
     * declaration would hand them null while the class initialises.
     */
    public static final MediaDataEntity_ instance = new MediaDataEntity_();

    // MediaDataEntity 的数据库字段
    public static final Property<MediaDataEntity> idProperty = new Property<>(instance,0,1,long.class,"id",true,"id");
    /**
     * The ordinal (1) matches this property's position in allProperties. The property id (2) is
     * what MediaDataEntityCursor copies into __ID_mediaUrl.
     */
    public static final Property<MediaDataEntity> mediaUrlProperty = new Property<>(instance,1, 2, String.class, "mediaUrl");
    public static final Property<MediaDataEntity> mediaDurationProperty = new Property<>(instance,2, 3, String.class, "mediaDuration");
    public static final Property<MediaDataEntity> mediaTypeProperty = new Property<>(instance,3, 4, String.class, "mediaType");
    public static final Property<MediaDataEntity> authorProperty = new Property<>(instance,4, 5, String.class, "author");
    public static final Property<MediaDataEntity> coverProperty = new Property<>(instance,5, 6, String.class, "cover");
    public static final Property<MediaDataEntity> contentIdProperty = new Property<>(instance,6, 7, String.class, "contentId");
    public static final Property<MediaDataEntity> contentTypeProperty = new Property<>(instance,7, 8, String.class, "contentType");
    public static final Property<MediaDataEntity> videoCoverProperty = new Property<>(instance,8, 9, String.class, "videoCover");
    public static final Property<MediaDataEntity> myCoursesIdProperty = new Property<>(instance,9, 10, String.class, "myCoursesId");
    /**
     * Declared as the boxed Integer, so the field can be null. The cursor writes no value for it
     * when it is null.
     */
    public static final Property<MediaDataEntity> commnetCountProperty = new Property<>(instance,10, 11, Integer.class, "commnetCount");
    /**
     * A primitive boolean, which the cursor stores as 1 or 0.
     */
    public static final Property<MediaDataEntity> isFmProperty = new Property<>(instance,11, 12, boolean.class, "isFm");
    public static final Property<MediaDataEntity> coursesIdProperty = new Property<>(instance,12, 13, String.class, "coursesId");
    public static final Property<MediaDataEntity> coursesNameProperty = new Property<>(instance,13, 14, String.class, "coursesName");
    public static final Property<MediaDataEntity> studyTimeTransProperty = new Property<>(instance,14, 15, String.class, "studyTimeTrans");
    public static final Property<MediaDataEntity> courseTimeTotalProperty = new Property<>(instance,15, 16, String.class, "courseTimeTotal");
    public static final Property<MediaDataEntity> catalogIdProperty = new Property<>(instance,16, 17, String.class, "catalogId");
    public static final Property<MediaDataEntity> partIdProperty = new Property<>(instance,17, 18, String.class, "partId");
    public static final Property<MediaDataEntity> partNameProperty = new Property<>(instance,18, 19, String.class, "partName");
    public static final Property<MediaDataEntity> catalogNameProperty = new Property<>(instance,19, 20, String.class, "catalogName");
    public static final Property<MediaDataEntity> residueTimeTransProperty = new Property<>(instance,20, 21, String.class, "residueTimeTrans");
    public static final Property<MediaDataEntity> isPurchasedProperty = new Property<>(instance,21, 22, String.class, "isPurchased");
    public static final Property<MediaDataEntity> tagIdProperty = new Property<>(instance,22, 23, String.class, "tagId");
    public static final Property<MediaDataEntity> availableTypeNameProperty = new Property<>(instance,23, 24, String.class, "availableTypeName");
    public static final Property<MediaDataEntity> availableTypeIdProperty = new Property<>(instance,24, 25, String.class, "availableTypeId");
    public static final Property<MediaDataEntity> availableIdProperty = new Property<>(instance,25, 26, String.class, "availableId");
    public static final Property<MediaDataEntity> availableTitleProperty = new Property<>(instance,26, 27, String.class, "availableTitle");
    public static final Property<MediaDataEntity> availableUpdateTimeProperty = new Property<>(instance,27, 28, String.class, "availableUpdateTime");
    public static final Property<MediaDataEntity> availableReadingCountProperty = new Property<>(instance,28, 29, String.class, "availableReadingCount");
    public static final Property<MediaDataEntity> typeProperty = new Property<>(instance,29, 30, String.class, "type");
    /**
     * Ordinal 30 but property id 33: ids need not follow ordinals. The cursor reads .id, so
     * __ID_isTrial becomes 33.
     */
    public static final Property<MediaDataEntity> isTrialProperty = new Property<>(instance,30, 33, String.class, "isTrial");
    public static final Property<MediaDataEntity> listenTimeProperty = new Property<>(instance,31, 34, int.class, "listenTime");


    /**
     * Lists all 32 properties in ordinal order 0 to 31, so each Property's ordinal is also its
     * index here. getAllProperties returns this same array, not a copy.
     */
    @SuppressWarnings("unchecked")
    public static final Property<MediaDataEntity>[] allProperties = new Property[]{
            idProperty, mediaUrlProperty,
            mediaDurationProperty, mediaTypeProperty,
            authorProperty, coverProperty,
            contentIdProperty, contentTypeProperty,
            videoCoverProperty, myCoursesIdProperty,
            commnetCountProperty, isFmProperty,
            coursesIdProperty, coursesNameProperty,
            studyTimeTransProperty, courseTimeTotalProperty,
            catalogIdProperty, partIdProperty,
            partNameProperty, catalogNameProperty,
            residueTimeTransProperty, isPurchasedProperty,
            tagIdProperty, availableTypeNameProperty,
            availableTypeIdProperty, availableIdProperty,
            availableTitleProperty, availableUpdateTimeProperty,
            availableReadingCountProperty, typeProperty,
            isTrialProperty, listenTimeProperty
    };
    /**
     * Another name for idProperty; getIdProperty returns it.
     */
    public static final Property<MediaDataEntity> idPropertyRef = idProperty;

    @Override
    public Property<MediaDataEntity>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Property<MediaDataEntity> getIdProperty() {
        return idPropertyRef;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public String getEntityName() {
        return entityName;
    }

    @Override
    public Class<MediaDataEntity> getEntityClass() {
        return entityClass;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed entity id 7 declared above.
        return entityId;
    }

    @Override
    public CursorFactory<MediaDataEntity> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public IdGetter<MediaDataEntity> getIdGetter() {
        return idGetter;
    }

    /**
     * Reads the id straight from the entity. MediaDataEntityCursor.getId and getIdGetter both use
     * this one shared instance.
     */
    @Internal
    public static final class IdGetterImpl implements IdGetter<MediaDataEntity> {
        @Override
        public long getId(MediaDataEntity object) {
            return object.getId();
        }
    }
}
