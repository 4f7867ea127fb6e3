/*
 * Holds the ObjectBox metadata for CatalogMediaEntity as static constants: the names, entity id 3,
 * five properties, the cursor factory, the id getter and two relations. Each EntityInfo method
 * returns one of these constants. COURSE_RELATION models the to-one from a catalog to its course,
 * and PARTS_RELATION models the list of parts that point back at a catalog. INSTANCE is declared
 * before the properties and relations because each of them takes it as an argument, and static
 * fields initialize in order.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.annotation.apihint.Internal;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

import io.objectbox.internal.CursorFactory;

/**
 * Properties for entity "CatalogMediaEntity".
 */
public final class CatalogMediaEntity_ implements EntityInfo<CatalogMediaEntity> {

    public static final String ENTITY_NAME = "CatalogMediaEntity";

    public static final int ENTITY_ID = 3;

    public static final Class<CatalogMediaEntity> ENTITY_CLASS = CatalogMediaEntity.class;

    public static final String DB_NAME = "CatalogMediaEntity";

    public static final CursorFactory<CatalogMediaEntity> CURSOR_FACTORY = new CatalogMediaEntityCursor.CursorFactory();

    @Internal
    public static final CatalogMediaEntityIdGetter ID_GETTER = new CatalogMediaEntityIdGetter();

    public final static CatalogMediaEntity_ INSTANCE = new CatalogMediaEntity_();

    /**
     * Ordinal 0, property id 1, flagged as the id; CatalogMediaEntityCursor uses the ids of the
     * later properties as its column numbers.
     */
    public static final Property<CatalogMediaEntity> id = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public static final Property<CatalogMediaEntity> catalogId = new Property<>(INSTANCE, 1, 2, String.class, "catalogId");

    public static final Property<CatalogMediaEntity> catalogName = new Property<>(INSTANCE, 2, 3, String.class, "catalogName");

    public static final Property<CatalogMediaEntity> catalogNumber = new Property<>(INSTANCE, 3, 4, String.class, "catalogNumber");

    /**
     * No field of this name exists on the entity: the cursor fills it from catalogs.getTargetId(),
     * and COURSE_RELATION names it as the to-one's id property.
     */
    public static final Property<CatalogMediaEntity> catalogsId = new Property<CatalogMediaEntity>(INSTANCE, 4, 5, Long.TYPE, "catalogsId", true);

    public static final Property<CatalogMediaEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            catalogId,
            catalogName,
            catalogNumber,
            catalogsId
    };

    public final static Property<CatalogMediaEntity> PRIMARY_KEY = id;

    @Override
    public Property<CatalogMediaEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CatalogMediaEntity> getIdProperty() {
        return PRIMARY_KEY;
    }

    @Override
    public IdGetter<CatalogMediaEntity> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<CatalogMediaEntity> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Class<CatalogMediaEntity> getEntityClass() {
        return ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return ENTITY_ID;
    }

    /**
     * Declared after catalogsId so the property is already set when the relation is built; the
     * getter hands ObjectBox the catalogs field.
     */
    public static final RelationInfo<CatalogMediaEntity, CourseMediaEntity> COURSE_RELATION = new RelationInfo<CatalogMediaEntity, CourseMediaEntity>(INSTANCE, CourseMediaEntity_.INSTANCE, catalogsId, new ToOneGetter<CatalogMediaEntity>() {
        @Override
        public io.objectbox.relation.ToOne<CourseMediaEntity> getToOne(CatalogMediaEntity entity) {
            return entity.catalogs;
        }
    });
    /**
     * Membership is decided by PartMediaEntity_.partsId, the id each part stores for its parts
     * to-one; the ToOneGetter gives ObjectBox access to that to-one on each part.
     */
    public static final RelationInfo<CatalogMediaEntity, PartMediaEntity> PARTS_RELATION = new RelationInfo<CatalogMediaEntity, PartMediaEntity>(INSTANCE, PartMediaEntity_.INSTANCE, new ToManyGetter<CatalogMediaEntity>() {
        @Override
        public List<PartMediaEntity> getToMany(CatalogMediaEntity entity) {
            return entity.parts;
        }
    }, PartMediaEntity_.partsId, new ToOneGetter<PartMediaEntity>() {
        @Override
        public ToOne<CatalogMediaEntity> getToOne(PartMediaEntity entity) {
            return entity.parts;
        }
    });

    @Internal
    public static final class CatalogMediaEntityIdGetter implements IdGetter<CatalogMediaEntity> {

        @Override
        public long getId(CatalogMediaEntity object) {
            // Used through ID_GETTER by the cursor's getId; 0 for an object not yet put.
            return object.getId();
        }
    }

}
