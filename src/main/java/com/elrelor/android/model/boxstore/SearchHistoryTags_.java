/*
 * Describes SearchHistoryTags to ObjectBox: its entity name, entity id, four properties, the
 * cursor factory and the id getter. SearchHistoryTagsCursor takes the column ids of ids,
 * searchWork and source from here, and the id getter supplies getId() to the store.
 */
package com.elrelor.android.model.boxstore;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistoryTags".
 */
public final class SearchHistoryTags_ implements EntityInfo<SearchHistoryTags> {

    public static final String __ENTITY_NAME = "SearchHistoryTags";

    /**
     * Must equal the value getEntityId() returns.
     */
    public static final int __ENTITY_ID = 9;

    /**
     * Same text as __ENTITY_NAME and the literals in getEntityName and getDbName, so renaming
     * means changing all four together.
     */
    public static final String __DB_NAME = "SearchHistoryTags";

    public static final Class<SearchHistoryTags> __ENTITY_CLASS = SearchHistoryTags.class;

    public static final CursorFactory<SearchHistoryTags> __CURSOR_FACTORY = new SearchHistoryTagsCursor.SearchHistoryTagsCursorFactory();

    @Internal
    public final static SearchHistoryTagsIdGetter __ID_GETTER = new SearchHistoryTagsIdGetter();

    /**
     * Must come before the properties, which pass it as their owner; static initializers run top
     * to bottom, so a later position would hand them null.
     */
    public final static SearchHistoryTags_ __INSTANCE = new SearchHistoryTags_();

    /**
     * id is the key with column id 1, and ids, searchWork and source follow with 2, 3 and 4. The
     * stored name is searchWork, not the JSON key search_word.
     */
    public final static Property<SearchHistoryTags> idProperty = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<SearchHistoryTags> idsProperty = new Property<>(__INSTANCE, 1, 2, String.class, "ids");

    public final static Property<SearchHistoryTags> searchWorkProperty = new Property<>(__INSTANCE, 2, 3, String.class, "searchWork");

    public final static Property<SearchHistoryTags> sourceProperty = new Property<>(__INSTANCE, 3, 4, String.class, "source");

    /**
     * In the order of the second constructor argument, 0 to 3.
     */
    public final static Property<SearchHistoryTags>[] __ALL_PROPERTIES = new Property[]{
            idProperty,
            idsProperty,
            searchWorkProperty,
            sourceProperty
    };
    public final static Property<SearchHistoryTags> __ID_PROPERTY = idProperty;

    @Override
    public Property<SearchHistoryTags>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistoryTags> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistoryTags> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistoryTags> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return "SearchHistoryTags";
    }

    @Override
    public Class<SearchHistoryTags> getEntityClass() {
        return SearchHistoryTags.class;
    }

    @Override
    public String getDbName() {
        return "SearchHistoryTags";
    }

    @Override
    public int getEntityId() {
        return 9;
    }

    @Internal
    public static final class SearchHistoryTagsIdGetter implements IdGetter<SearchHistoryTags> {
        @Override
        public long getId(SearchHistoryTags object) {
            return object.getId();
        }
    }

}
