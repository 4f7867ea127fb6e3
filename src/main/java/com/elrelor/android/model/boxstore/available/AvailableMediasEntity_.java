/*
 * Describes the AvailableMediasEntity type to ObjectBox. Its names, numeric entity id, single long
 * id property, cursor factory and id getter are static constants, and each EntityInfo method
 * returns one of them. MEDIAS_RELATION links one AvailableMediasEntity to many
 * AvailableMediaEntity objects: it reads the list from the medias field and finds members through
 * the medias to-one on each AvailableMediaEntity, matched by
 * AvailableMediaEntity_.mediasIdProperty. Static fields initialize in declaration order, so
 * INSTANCE has to stay above the property and relation constants that take it as an argument.
 */
package com.elrelor.android.model.boxstore.available;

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

public final class AvailableMediasEntity_ implements EntityInfo<AvailableMediasEntity> {

    public static final String ENTITY_NAME = "AvailableMediasEntity";
    public static final int ENTITY_ID = 2;
    public static final String DB_NAME = "AvailableMediasEntity";
    public static final Class<AvailableMediasEntity> ENTITY_CLASS = AvailableMediasEntity.class;

    public static final CursorFactory<AvailableMediasEntity> CURSOR_FACTORY = new AvailableMediasEntityCursor.Factory();
    @Internal
    public static final AvailableMediasEntityIdGetter ID_GETTER = new AvailableMediasEntityIdGetter();
    public static final AvailableMediasEntity_ INSTANCE = new AvailableMediasEntity_();

    /**
     * Ordinal 0 and property id 1; the true flags it as the id property, and its database name is
     * also id.
     */
    public static final Property<AvailableMediasEntity> ID = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id",
            true, "id");

    /**
     * getAllProperties returns this array, so ID is the only property reported for the entity and
     * the medias list gets no column here.
     */
    public static final Property<AvailableMediasEntity>[] ALL_PROPERTIES = new Property[]{
            ID
    };

    public static final Property<AvailableMediasEntity> PRIMARY_KEY = ID;

    /**
     * The ToOneGetter lets the store resolve the list from the other side: members are the
     * AvailableMediaEntity objects whose medias to-one targets this entity.
     */
    public static final RelationInfo<AvailableMediasEntity, AvailableMediaEntity> MEDIAS_RELATION = new RelationInfo<AvailableMediasEntity, AvailableMediaEntity>(INSTANCE,
            AvailableMediaEntity_.__INSTANCE,
            new ToManyGetter<AvailableMediasEntity>() {
                @Override
                public List<AvailableMediaEntity> getToMany(AvailableMediasEntity entity) {
                    return entity.medias;
                }
            },
            AvailableMediaEntity_.mediasIdProperty,
            new ToOneGetter<AvailableMediaEntity>() {
                @Override
                public ToOne<AvailableMediasEntity> getToOne(AvailableMediaEntity entity) {
                    return entity.medias;
                }
            });

    @Override
    public Property<AvailableMediasEntity>[] getAllProperties() {
        return ALL_PROPERTIES;
    }

    @Override
    public Property<AvailableMediasEntity> getIdProperty() {
        return PRIMARY_KEY;
    }

    @Override
    public IdGetter<AvailableMediasEntity> getIdGetter() {
        return ID_GETTER;
    }

    @Override
    public CursorFactory<AvailableMediasEntity> getCursorFactory() {
        return CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return DB_NAME;
    }

    @Override
    public Class<AvailableMediasEntity> getEntityClass() {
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

    @Internal
    public static final class AvailableMediasEntityIdGetter implements IdGetter<AvailableMediasEntity> {
        @Override
        public long getId(AvailableMediasEntity object) {
            // Returns 0 for an object that has not been put yet, and after that the id the store
            // assigned.
            return object.getId();
        }
    }
}
