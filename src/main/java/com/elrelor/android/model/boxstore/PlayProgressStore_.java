/*
 * Describes PlayProgressStore to ObjectBox: its name, entity id, three properties, the cursor
 * factory and the id getter. PlayProgressStoreCursor reads its column ids from progressProperty
 * and videoIdProperty, and the id getter returns getId() for the store to use.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PlayProgressStore".
 */
public final class PlayProgressStore_ implements EntityInfo<PlayProgressStore> {

    public static final String __ENTITY_NAME = "PlayProgressStore";

    /**
     * Must equal the value getEntityId() returns.
     */
    public static final int __ENTITY_ID = 8;

    /**
     * Must match __ENTITY_NAME and the literals returned by getEntityName and getDbName.
     */
    public static final String __DB_NAME = "PlayProgressStore";

    public static final Class<PlayProgressStore> __ENTITY_CLASS = PlayProgressStore.class;

    public static final CursorFactory<PlayProgressStore> __CURSOR_FACTORY = new PlayProgressStoreCursor.PlayProgressStoreCursorFactory();

    @Internal
    public final static PlayProgressStoreIdGetter __ID_GETTER = new PlayProgressStoreIdGetter();

    /**
     * Declared before the properties because they take it as their owner, and static fields
     * initialize in the order written.
     */
    public final static PlayProgressStore_ __INSTANCE = new PlayProgressStore_();

    /**
     * This is the id property with column id 1; progress is 2 and videoId 3, even though the
     * entity declares videoId first.
     */
    public final static Property<PlayProgressStore> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PlayProgressStore> progressProperty = new Property<>(__INSTANCE, 1, 2, int.class, "progress");

    /**
     * The long type matches the entity's field, so the cursor sends this value unchanged, unlike
     * progress, which is widened from int.
     */
    public final static Property<PlayProgressStore> videoIdProperty = new Property<>(__INSTANCE, 2, 3, long.class, "videoId");

    /**
     * Listed by the second constructor argument, 0 to 2.
     */
    public final static Property<PlayProgressStore>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            progressProperty,
            videoIdProperty
    };
    public final static Property<PlayProgressStore> __ID_PROPERTY = idProperty;

    @Override
    public Property<PlayProgressStore>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PlayProgressStore> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PlayProgressStore> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PlayProgressStore> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "PlayProgressStore";
    }

    @Override
    public Class<PlayProgressStore> getEntityClass() {
        return PlayProgressStore.class;
    }

    @Override
    public String getDbName() {
        return "PlayProgressStore";
    }

    @Override
    public int getEntityId() {
        return 8;
    }

    @Internal
    public static final class PlayProgressStoreIdGetter implements IdGetter<PlayProgressStore> {
        @Override
        public long getId(PlayProgressStore object) {
            return object.getId();
        }
    }

}
