/*
 * Stores one link between a tag and a tagged item, together with the item's type and its course,
 * as a Realm object keyed by id. A record is built either through the five-argument constructor or
 * by copying every field from another instance with init.
 */
package com.elrelor.android.entity.db;

import io.realm.RealmObject;

import io.realm.annotations.PrimaryKey;

/**
 * Tag Gable Description
 * 课程对应的标签
 */
@SuppressWarnings("SameParameterValue")
public class TagGableEntity extends RealmObject {

    /**
     * Realm primary key, so each id stands for at most one stored link.
     */
    @SuppressWarnings("NullableProblems")
    @PrimaryKey
    private String id;
    public String tagId;
    private String taggableId;
    private String taggableType;
    public String courseId;

    /**
     * Realm needs a public no-argument constructor to create instances itself; init or the setters
     * fill the fields afterwards.
     */
    public TagGableEntity() {
    }

    /**
     * Copies all five fields, including the primary key, so the result describes the same link as
     * the source.
     */
    public void init(TagGableEntity mModel) {
        setId(mModel.getId());
        setTagId(mModel.getTagId());
        setTaggableId(mModel.getTaggableId());
        setTaggableType(mModel.getTaggableType());
        setCourseId(mModel.getCourseId());
    }

    public TagGableEntity(String id, String tagId, String taggableId, String taggableType, String courseId) {
        this.id = id;
        this.tagId = tagId;
        this.taggableId = taggableId;
        this.taggableType = taggableType;
        this.courseId = courseId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTaggableId() {
        return taggableId;
    }

    public String getTaggableType() {
        return taggableType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTaggableId(String taggableId) {
        this.taggableId = taggableId;
    }

    public void setTaggableType(String taggableType) {
        this.taggableType = taggableType;
    }

    @Override
    public String toString() {
        return "TagGableEntity{" +
                "id='" + id + '\'' +
                ", tagId='" + tagId + '\'' +
                ", taggableId='" + taggableId + '\'' +
                ", taggableType='" + taggableType + '\'' +
                ", courseId='" + courseId + '\'' +
                '}';
    }
}
