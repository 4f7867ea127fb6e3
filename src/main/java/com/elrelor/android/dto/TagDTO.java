/*
 * Maps a tag response: tag details under tagData, a page of TagDetailEntity under courseData,
 * progress figures, and a UserCollectionEntity under user_collection. Gson fills the fields from
 * their keys, and the fluent setters return this so a caller can build an instance in one chain.
 * The keys mix camel case (tagData, courseData) and snake case (completed_percent and the rest),
 * so each annotation must match the server's spelling exactly.
 */
package com.elrelor.android.dto;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.ExtendEntity;
import com.elrelor.android.entity.TagDetailEntity;
import com.elrelor.android.entity.UserCollectionEntity;

/**
 * class desc:标签dto
 */

public class TagDTO {

    @SerializedName(value = "tagData")
    private ExtendEntity tagData;

    @SerializedName(value = "courseData")
    private PageDTO<TagDetailEntity> courseData;

    /**
     * A boxed Integer rather than int, so an absent key stays null instead of becoming 0; unboxing
     * it without a null check throws NullPointerException.
     */
    @SerializedName(value = "completed_percent")
    private Integer completedPercent;

    @SerializedName(value = "completed_study_time")
    private String completedStudyTime;

    /**
     * Held as a string, like completedStudyTime, so no time arithmetic happens in this class.
     */
    @SerializedName(value = "residue_time_trans")
    private String residueTimeTrans;

    @SerializedName(value = "user_collection")
    private UserCollectionEntity userCollection;

    public Integer getCompletedPercent() {
        return completedPercent;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    public PageDTO<TagDetailEntity> getCourseData() {
        return courseData;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public ExtendEntity getTagData() {
        return tagData;
    }

    public UserCollectionEntity getUserCollection() {
        return userCollection;
    }

    public TagDTO setCompletedPercent(Integer completedPercent) {
        this.completedPercent = completedPercent;
        return this;
    }

    public TagDTO setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
        return this;
    }

    public TagDTO setCourseData(PageDTO<TagDetailEntity> courseData) {
        this.courseData = courseData;
        return this;
    }

    public TagDTO setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public TagDTO setTagData(ExtendEntity tagData) {
        this.tagData = tagData;
        return this;
    }

    public TagDTO setUserCollection(UserCollectionEntity userCollection) {
        this.userCollection = userCollection;
        return this;
    }

    /**
     * Quotes completedPercent like the strings, so a null prints as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "TagDTO{" +
                "tagData=" + tagData +
                ", courseData=" + courseData +
                ", completedPercent='" + completedPercent + '\'' +
                ", completedStudyTime='" + completedStudyTime + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", userCollection=" + userCollection +
                '}';
    }
}
