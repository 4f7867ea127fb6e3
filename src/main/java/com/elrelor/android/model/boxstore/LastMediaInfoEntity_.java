/*
 * Describes LastMediaInfoEntity to ObjectBox: its name, numeric entity id, four properties, the
 * cursor factory, the id getter and the to-one relation to MediaDataEntity.
 * LastMediaInfoEntityCursor reads its column ids from the properties here, and the entity's
 * constructors build their ToOne from lastPlayMediaRelation. Static fields initialize top to
 * bottom, so __INSTANCE comes before the properties that take it, and the relation comes after the
 * property it uses.
 */
package com.elrelor.android.model.boxstore;

import com.elrelor.android.model.boxstore.media.MediaDataEntity;
import com.elrelor.android.model.boxstore.media.MediaDataEntity_;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * Properties for entity "LastMediaInfoEntity".
 */
public final class LastMediaInfoEntity_ implements EntityInfo<LastMediaInfoEntity> {

    public static final String __ENTITY_NAME = "LastMediaInfoEntity";

    /**
     * Must equal the value getEntityId() returns.
     */
    public static final int __ENTITY_ID = 6;

    /**
     * Holds the same text as __ENTITY_NAME and as the literals returned by getEntityName and
     * getDbName; a rename has to touch all four.
     */
    public static final String __DB_NAME = "LastMediaInfoEntity";

    public static final Class<LastMediaInfoEntity> __ENTITY_CLASS = LastMediaInfoEntity.class;

    public static final CursorFactory<LastMediaInfoEntity> __CURSOR_FACTORY = new LastMediaInfoEntityCursor.LastMediaInfoCursorFactory();

    @Internal
    public final static LastMediaInfoIdGetter __ID_GETTER = new LastMediaInfoIdGetter();

    /**
     * Created before the properties below because each Property takes it as its owner; placed
     * lower, they would receive null.
     */
    public final static LastMediaInfoEntity_ __INSTANCE = new LastMediaInfoEntity_();

    /**
     * The second argument counts 0 to 3 across the four properties, and the third, which the
     * cursor reads as the column id, counts 1 to 4.
     */
    public final static Property<LastMediaInfoEntity> id
            = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<LastMediaInfoEntity> mediaContentTypeProperty
            = new Property<>(__INSTANCE, 1, 2, String.class, "mediaContentType");

    public final static Property<LastMediaInfoEntity> availableIdProperty
            = new Property<>(__INSTANCE, 2, 3, String.class, "availableId");

    /**
     * No field on the entity holds this value; the cursor fills this column from lastPlayMedia's
     * target id.
     */
    public final static Property<LastMediaInfoEntity> lastPlayMediaIdProperty
            = new Property<>(__INSTANCE, 3, 4, Long.TYPE, "lastPlayMediaId", true);

    /**
     * Kept in the order of the second constructor argument, 0 to 3.
     */
    public final static Property<LastMediaInfoEntity>[] __ALL_PROPERTIES = new Property[]{
            id,
            mediaContentTypeProperty,
            availableIdProperty,
            lastPlayMediaIdProperty
    };

    public final static Property<LastMediaInfoEntity> __ID_PROPERTY = id;

    @Override
    public Property<LastMediaInfoEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LastMediaInfoEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LastMediaInfoEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LastMediaInfoEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "LastMediaInfoEntity";
    }

    @Override
    public Class<LastMediaInfoEntity> getEntityClass() {
        return LastMediaInfoEntity.class;
    }

    @Override
    public String getDbName() {
        return "LastMediaInfoEntity";
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    @Internal
    public static final class LastMediaInfoIdGetter implements IdGetter<LastMediaInfoEntity> {
        @Override
        public long getId(LastMediaInfoEntity object) {
            return object.getId();
        }
    }

    /**
     * Links lastPlayMediaIdProperty to MediaDataEntity's info, and the getter hands ObjectBox the
     * ToOne held in the entity's public lastPlayMedia field.
     */
    public final static RelationInfo<LastMediaInfoEntity, MediaDataEntity> lastPlayMediaRelation =
            new RelationInfo<>(__INSTANCE, MediaDataEntity_.instance,
                    lastPlayMediaIdProperty,
                    new ToOneGetter<LastMediaInfoEntity>() {
                        @Override
                        public ToOne<MediaDataEntity> getToOne(LastMediaInfoEntity entity) {
                            return entity.lastPlayMedia;
                        }
                    });

}
