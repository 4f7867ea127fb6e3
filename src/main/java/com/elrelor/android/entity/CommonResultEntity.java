/*
 * Bundles several results that Gson reads from one JSON object: tag data, a page of
 * CourseInfoEntity items, the user's collection entry, study progress values, and catalog and part
 * ids. It is not Parcelable and has no custom constructor, so it is built only by Gson or by hand
 * through its setters. Progress is stored as the raw completed_percent string, and getProgress
 * converts it to an int on every call.
 */
package com.elrelor.android.entity;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.dto.PageDTO;

import io.galvafen.utils.util.Numbers;

public class CommonResultEntity {

    @SerializedName("tagData")
    private ExtendEntity tagData;
    @SerializedName("courseData")
    private PageDTO<CourseInfoEntity> courseData;
    @SerializedName("user_collection")
    private UserCollectionEntity userCollection;
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;
    @SerializedName("completed_study_time")
    private String completedStudyTime;
    /**
     * Kept as the string received; getCompletedPercent returns it unchanged and getProgress
     * converts it.
     */
    @SerializedName("completed_percent")
    private String completedPercent;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("part_id")
    private String partId;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    public PageDTO<CourseInfoEntity> getCourseData() {
        return courseData;
    }

    public String getPartId() {
        return partId;
    }

    /**
     * Converted with Numbers.toInt on each call and never cached, so a later setCompletedPercent
     * changes the result right away.
     */
    public int getProgress() {
        return Numbers.toInt(completedPercent);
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

    /**
     * Returns this so setters can be chained. setTagData returns void, so it cannot appear inside
     * such a chain.
     */
    public CommonResultEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public CommonResultEntity setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
        return this;
    }

    public CommonResultEntity setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
        return this;
    }

    public CommonResultEntity setCourseData(PageDTO<CourseInfoEntity> courseData) {
        this.courseData = courseData;
        return this;
    }

    public CommonResultEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public CommonResultEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public void setTagData(ExtendEntity tagData) {
        this.tagData = tagData;
    }

    public CommonResultEntity setUserCollection(UserCollectionEntity userCollection) {
        this.userCollection = userCollection;
        return this;
    }

    @Override
    public String toString() {
        // Nested tag, course page and collection objects are printed through their own toString.
        return "CommonResultEntity{" +
                "tagData=" + tagData +
                ", courseData=" + courseData +
                ", userCollection=" + userCollection +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", completedStudyTime='" + completedStudyTime + '\'' +
                ", completedPercent='" + completedPercent + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", partId='" + partId + '\'' +
                '}';
    }
}
