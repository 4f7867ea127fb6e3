/*
 * Describes LibVideoPlayRecordEntity to ObjectBox: its entity name and id, three long properties,
 * the cursor factory and the id getter. The cursor takes its column ids from the properties here,
 * and the id getter reads courseId, the field that serves as the key.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LibVideoPlayRecordEntity".
 */
public final class LibVideoPlayRecordEntity_ implements EntityInfo<LibVideoPlayRecordEntity> {

    public static final String __ENTITY_NAME = "LibVideoPlayRecordEntity";

    /**
     * Must equal the value getEntityId() returns.
     */
    public static final int __ENTITY_ID = 11;

    /**
     * Equal to __ENTITY_NAME and to the literals in getEntityName and getDbName, so keep them in
     * step.
     */
    public static final String __DB_NAME = "LibVideoPlayRecordEntity";

    public static final Class<LibVideoPlayRecordEntity> __ENTITY_CLASS = LibVideoPlayRecordEntity.class;

    public static final CursorFactory<LibVideoPlayRecordEntity> __CURSOR_FACTORY = new LibVideoPlayRecordEntityCursor.LibVideoPlayRecordCursorFactory();

    @Internal
    public final static LibVideoPlayRecordIdGetter __ID_GETTER = new LibVideoPlayRecordIdGetter();

    /**
     * Must be initialized before the properties, which take it as their owner, because static
     * fields initialize in textual order.
     */
    public final static LibVideoPlayRecordEntity_ __INSTANCE = new LibVideoPlayRecordEntity_();

    /**
     * courseId is the id property with column id 1, and partId and recordSecond follow with 2 and
     * 3, the ids the cursor passes in put.
     */
    public final static Property<LibVideoPlayRecordEntity> courseIdProperty = new Property<>(__INSTANCE, 0, 1, long.class, "courseId", true, "courseId");

    public final static Property<LibVideoPlayRecordEntity> partIdProperty = new Property<>(__INSTANCE, 1, 2, long.class, "partId");

    public final static Property<LibVideoPlayRecordEntity> recordSecondProperty = new Property<>(__INSTANCE, 2, 3, long.class, "recordSecond");

    /**
     * Ordered by the second constructor argument, 0 to 2.
     */
    public final static Property<LibVideoPlayRecordEntity>[] __ALL_PROPERTIES = new Property[]{
            courseIdProperty,
            partIdProperty,
            recordSecondProperty
    };
    public final static Property<LibVideoPlayRecordEntity> __ID_PROPERTY = courseIdProperty;

    @Override
    public Property<LibVideoPlayRecordEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LibVideoPlayRecordEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LibVideoPlayRecordEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LibVideoPlayRecordEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "LibVideoPlayRecordEntity";
    }

    @Override
    public Class<LibVideoPlayRecordEntity> getEntityClass() {
        return LibVideoPlayRecordEntity.class;
    }

    @Override
    public String getDbName() {
        return "LibVideoPlayRecordEntity";
    }

    @Override
    public int getEntityId() {
        return 11;
    }

    @Internal
    public static final class LibVideoPlayRecordIdGetter implements IdGetter<LibVideoPlayRecordEntity> {
        @Override
        public long getId(LibVideoPlayRecordEntity object) {
            // Reads the public field directly; the cursor's getId goes through this getter.
            return object.courseId;
        }
    }

}
