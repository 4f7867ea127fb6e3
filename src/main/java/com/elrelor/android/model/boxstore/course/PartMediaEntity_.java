/*
 * Describes the PartMediaEntity type to ObjectBox: its name and numeric entity id, the cursor
 * factory that creates PartMediaEntityCursor, the id getter, one Property per stored field, and
 * the to-one relation parts to CatalogMediaEntity. Each Property pairs an ordinal, its position in
 * __ALL_PROPERTIES, with a property id, which PartMediaEntityCursor copies into its constants and
 * passes when writing. The EntityInfo methods at the end return these static values unchanged.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "PartMediaEntity".
 */
public final class PartMediaEntity_ implements EntityInfo<PartMediaEntity> {

    /**
     * Reads the id through the entity's getter; PartMediaEntityCursor.ID_GETTER and getIdGetter
     * both return the single instance held in __ID_GETTER.
     */
    @Internal
    public static final class PartMediaEntityIdGetter implements IdGetter<PartMediaEntity> {
        @Override
        public long getId(PartMediaEntity object) {
            return object.getId();
        }
    }

    public final static String ENTITY_NAME = "PartMediaEntity";

    public final static int ENTITY_ID = 5;

    public final static String dbName = "PartMediaEntity";

    public final static Class<PartMediaEntity> ENTITY_CLASS = PartMediaEntity.class;

    /**
     * Source of the PartMediaEntityCursor instances that the store uses to write this entity.
     */
    public final static CursorFactory<PartMediaEntity> CURSOR_FACTORY = new PartMediaEntityCursor.Factory();

    @Internal
    public final static PartMediaEntityIdGetter __ID_GETTER = new PartMediaEntityIdGetter();

    /**
     * Static fields initialize in the order written, so INSTANCE has to stay above the Property
     * and RelationInfo fields that pass it; placed lower, they would receive null.
     */
    public final static PartMediaEntity_ INSTANCE = new PartMediaEntity_();

    /**
     * The arguments are ordinal, property id, Java type and name; here true marks the id property,
     * stored under the name "id".
     */
    public final static Property<PartMediaEntity> id =
            new Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
    public final static Property<PartMediaEntity> isFinishLearned =
            new Property<>(INSTANCE, 1, 2, String.class, "isFinishLearned");
    public final static Property<PartMediaEntity> isPurchased =
            new Property<>(INSTANCE, 2, 3, String.class, "isPurchased");
    public final static Property<PartMediaEntity> mediaUrl =
            new Property<>(INSTANCE, 3, 4, String.class, "mediaUrl");
    public final static Property<PartMediaEntity> cover =
            new Property<>(INSTANCE, 4, 5, String.class, "cover");
    public final static Property<PartMediaEntity> videoCover =
            new Property<>(INSTANCE, 5, 6, String.class, "videoCover");
    public final static Property<PartMediaEntity> mediaTypeEn =
            new Property<>(INSTANCE, 6, 7, String.class, "mediaTypeEn");
    public final static Property<PartMediaEntity> mediaDuration =
            new Property<>(INSTANCE, 7, 8, String.class, "mediaDuration");
    public final static Property<PartMediaEntity> courseId =
            new Property<>(INSTANCE, 8, 9, String.class, "courseId");
    public final static Property<PartMediaEntity> courseName =
            new Property<>(INSTANCE, 9, 10, String.class, "courseName");
    public final static Property<PartMediaEntity> residueTimeTrans =
            new Property<>(INSTANCE, 10, 11, String.class, "residueTimeTrans");
    public final static Property<PartMediaEntity> courseTimeTotal =
            new Property<>(INSTANCE, 11, 12, String.class, "courseTimeTotal");
    public final static Property<PartMediaEntity> catalogId =
            new Property<>(INSTANCE, 12, 13, String.class, "catalogId");
    public final static Property<PartMediaEntity> catalogName =
            new Property<>(INSTANCE, 13, 14, String.class, "catalogName");
    public final static Property<PartMediaEntity> partId =
            new Property<>(INSTANCE, 14, 15, String.class, "partId");
    public final static Property<PartMediaEntity> partName =
            new Property<>(INSTANCE, 15, 16, String.class, "partName");
    public final static Property<PartMediaEntity> sortNumber =
            new Property<>(INSTANCE, 16, 17, String.class, "sortNumber");
    public final static Property<PartMediaEntity> mediaContentType =
            new Property<>(INSTANCE, 17, 18, String.class, "mediaContentType");
    public final static Property<PartMediaEntity> author =
            new Property<>(INSTANCE, 18, 19, String.class, "author");
    /**
     * From here ordinal and property id no longer match: commentCount is ordinal 19 but id 23,
     * isTrial is ordinal 22 but id 24, and partsId is ordinal 23 but id 22, while myCourseId and
     * type keep 20 and 21. The cursor writes by id, not by ordinal.
     */
    public final static Property<PartMediaEntity> commentCount =
            new Property<>(INSTANCE, 19, 23, Integer.class, "commentCount");
    public final static Property<PartMediaEntity> myCourseId =
            new Property<>(INSTANCE, 20, 20, String.class, "myCourseId");
    public final static Property<PartMediaEntity> type =
            new Property<>(INSTANCE, 21, 21, String.class, "type");
    public final static Property<PartMediaEntity> isTrial =
            new Property<>(INSTANCE, 22, 24, String.class, "isTrial");
    /**
     * Holds the target id of the parts relation; PartMediaEntityCursor.put fills it from
     * entity.parts.getTargetId().
     */
    public final static Property<PartMediaEntity> partsId =
            new Property<>(INSTANCE, 23, 22, long.class, "partsId", true);

    /**
     * Listed in ordinal order, from 0 for id through 23 for partsId, so each property's ordinal
     * equals its index in this array.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PartMediaEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        isFinishLearned,
        isPurchased,
        mediaUrl,
        cover,
        videoCover,
        mediaTypeEn,
        mediaDuration,
        courseId,
        courseName,
        residueTimeTrans,
        courseTimeTotal,
        catalogId,
        catalogName,
        partId,
        partName,
        sortNumber,
        mediaContentType,
        author,
        commentCount,
        myCourseId,
        type,
        isTrial,
        partsId
    };

    public final static Property<PartMediaEntity> __ID_PROPERTY = id;

    /**
     * Connects this entity to CatalogMediaEntity_ through partsId, and the getter gives ObjectBox
     * the ToOne object held in each entity's parts field; it is declared after partsId so that
     * field is already set when this initializer runs.
     */
    @SuppressWarnings("unchecked")
    public final static RelationInfo<PartMediaEntity, CatalogMediaEntity> parts =
            new RelationInfo<>(INSTANCE, CatalogMediaEntity_.INSTANCE,
            partsId,
            new ToOneGetter<PartMediaEntity>() {
                @Override
                public ToOne<CatalogMediaEntity> getToOne(PartMediaEntity entity) {
                    return entity.parts;
                }
            });

    /**
     * Returns the same array instance on every call rather than a copy, so a caller that changes
     * an element changes it for all users.
     */
    @Override
    public Property<PartMediaEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Class<PartMediaEntity> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public CursorFactory<PartMediaEntity> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    @Override
    public IdGetter<PartMediaEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<PartMediaEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return dbName;
    }
}
