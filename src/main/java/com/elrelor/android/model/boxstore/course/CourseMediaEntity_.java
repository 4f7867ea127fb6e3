/*
 * Gives ObjectBox the metadata for CourseMediaEntity: entity id 4, its names, a single id
 * property, the cursor factory, the id getter and one relation. Each EntityInfo method returns one
 * of these static constants. CATALOGS_RELATION is the list from a course to its catalogs, found
 * through the catalogsId property that each CatalogMediaEntity fills from its catalogs to-one.
 * Static fields run in declaration order, so INSTANCE must stay above id and the relation that
 * take it as an argument.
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
     * Properties for entity "CourseMediaEntity".
     */
    public final class CourseMediaEntity_ implements EntityInfo<CourseMediaEntity> {

        public static final String ENTITY_NAME = "CourseMediaEntity";
    
        public static final int ENTITY_ID = 4;
    
        public static final Class<CourseMediaEntity> ENTITY_CLASS = CourseMediaEntity.class;
    
        public static final String DB_NAME = "CourseMediaEntity";
    
            public static final CursorFactory<CourseMediaEntity> CURSOR_FACTORY = new CourseMediaEntityCursor.CursorFactory();
        
        @Internal
        public static final CourseMediaEntityIdGetter ID_GETTER = new CourseMediaEntityIdGetter();
        
        public final static CourseMediaEntity_ INSTANCE = new CourseMediaEntity_();
    
        /**
         * Ordinal 0, property id 1, flagged as the id and given the database name id.
         */
        public static final Property<CourseMediaEntity> id = new Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

        /**
         * getAllProperties returns this, so the id is the only property reported for the entity.
         */
        public static final Property<CourseMediaEntity>[] __ALL_PROPERTIES = new Property[] {
                id
        };
    
            public final static Property<CourseMediaEntity> PRIMARY_KEY = id;
    
        @Override
        public Property<CourseMediaEntity>[] getAllProperties() {
            return __ALL_PROPERTIES;
        }
    
        @Override
        public Property<CourseMediaEntity> getIdProperty() {
            return PRIMARY_KEY;
        }
        
        @Override
        public IdGetter<CourseMediaEntity> getIdGetter() {
            return ID_GETTER;
        }
        
        @Override
        public CursorFactory<CourseMediaEntity> getCursorFactory() {
            return CURSOR_FACTORY;
        }
    
        @Override
        public String getDbName() {
            return DB_NAME;
        }
    
        @Override
        public Class<CourseMediaEntity> getEntityClass() {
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
             * Reads the list from CourseMediaEntity.catalogs and, on the other side, the catalogs
             * to-one of each CatalogMediaEntity. CatalogMediaEntity_.catalogsId carries the course
             * id for each catalog, so a catalog belongs to at most one course.
             */
            public final static RelationInfo<CourseMediaEntity, CatalogMediaEntity> CATALOGS_RELATION = new RelationInfo<CourseMediaEntity, CatalogMediaEntity>(INSTANCE, CatalogMediaEntity_.INSTANCE,
            new ToManyGetter<CourseMediaEntity>() {
                @Override
                public List<CatalogMediaEntity> getToMany(CourseMediaEntity entity) {
                    return entity.catalogs;
                }
            }, CatalogMediaEntity_.catalogsId, new ToOneGetter<CatalogMediaEntity>() {
                        @Override
                        public ToOne<CourseMediaEntity> getToOne(CatalogMediaEntity entity) {
                            return entity.catalogs;
                        }
                    }
            );

        @Internal
        public static final class CourseMediaEntityIdGetter implements IdGetter<CourseMediaEntity> {
    
    
            @Override
            public long getId(CourseMediaEntity object) {
            // 0 until the course has been put; after that, the id assigned by the store.
            return object.getId();
            }
        }

    }
