/*
 * Stores one course in ObjectBox with only an id; its catalogs are the CatalogMediaEntity objects
 * whose catalogs to-one points here.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.annotation.Backlink;
import io.objectbox.annotation.Id;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import java.io.Serializable;

/**
 * Entity 每门课程所有视频分类信息
 */
@Entity
public class CourseMediaEntity implements Serializable {
    public transient BoxStore __boxStore;
    @Id
    private long id;

    public long getId() {
        return this.id;
    }

    public CourseMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * Has no column; CourseMediaEntityCursor writes list changes after the course gets its id.
     */
    @Backlink(to = "catalogs")
    public ToMany<CatalogMediaEntity> catalogs = new ToMany<>(this, CourseMediaEntity_.CATALOGS_RELATION);
}
