/*
 * Stores one catalog of a course in ObjectBox as three string fields plus two relations. The
 * catalogs to-one points up to its CourseMediaEntity, and the backlinked parts list holds the
 * PartMediaEntity objects that point at it. Setters return this so calls can be chained.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Id;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;
import io.objectbox.relation.ToOne;

import java.io.Serializable;
import java.util.List;

@Entity
public class CatalogMediaEntity implements Serializable {
    /**
     * Set by the cursor when the object is put, so the relations can load lazily; transient keeps
     * it out of Java serialization.
     */
    public transient BoxStore __boxStore;
    @Id
    private long id;
    private String catalogId;
    private String catalogName;
    private String catalogNumber;
    /**
     * Filled from the PartMediaEntity objects whose parts to-one holds this catalog's id; the list
     * has no column of its own.
     */
    @Backlink(to = "parts")
    public ToMany<PartMediaEntity> parts = new ToMany<>(this, CatalogMediaEntity_.PARTS_RELATION);

    public String getCatalogId() {
        return this.catalogId;
    }

    public String getCatalogName() {
        return this.catalogName;
    }

    public String getCatalogNumber() {
        return this.catalogNumber;
    }

    public long getId() {
        return this.id;
    }

    public ToMany<PartMediaEntity> getParts() {
        return this.parts;
    }

    public CatalogMediaEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public CatalogMediaEntity setCatalogName(String catalogName) {
        this.catalogName = catalogName;
        return this;
    }

    public CatalogMediaEntity setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
        return this;
    }

    public CatalogMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    public CatalogMediaEntity setParts(ToMany<PartMediaEntity> toMany) {
        this.parts = toMany;
        return this;
    }

    /**
     * Changes made here are written when the catalog is put, through checkApplyToManyToDb in its
     * cursor.
     */
    public CatalogMediaEntity addParts(List<PartMediaEntity> lists) {
        this.parts.addAll(lists);
        return this;
    }


    /**
     * Its target id is written to the catalogsId property on put; CourseMediaEntity.catalogs is
     * the reverse list.
     */
    public ToOne<CourseMediaEntity> catalogs = new ToOne<>(this, CatalogMediaEntity_.COURSE_RELATION);
}
