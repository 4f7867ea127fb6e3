/*
 * Describes a tag's detail: id, title, author, image, timing strings, match count and a list of
 * catalog entries. Gson reads these from JSON, and Parcelable flattens them for Android. The seven
 * string fields go first and the catalog list last, in the same order when writing and reading.
 * The list is rebuilt through CatalogEntity's own CREATOR.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 标签详情实体内容主集
 */
public class TagDetailEntity implements Parcelable {

    /**
     * ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 作者
     */
    @SerializedName("author")
    private String author;

    /**
     * 背景图
     */
    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    /**
     * 课程总时长
     */
    @SerializedName("course_time_total")
    private String courseTimeTotal;

    /**
     * 跟学时间
     */
    @SerializedName("study_time")
    private String studyTime;

    /**
     * 匹配次数
     */
    @SerializedName("match_count")
    private String matchCount;

    /**
     * 集数列表
     */
    @SerializedName("catalog")
    private List<CatalogEntity> catalogEntities;


    /**
     * Rebuilds an instance in the order writeToParcel uses; adding a field means inserting its
     * read and its write at the same position in both methods.
     */
    public TagDetailEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        smallBackgroundImg = in.readString();
        courseTimeTotal = in.readString();
        studyTime = in.readString();
        matchCount = in.readString();
        // A list written as null comes back as null here and an empty list comes back empty, so
        // getCatalogEntities can return null.
        catalogEntities = in.createTypedArrayList(CatalogEntity.CREATOR);
    }

    public static final Creator<TagDetailEntity> CREATOR = new Creator<TagDetailEntity>() {
        @Override
        public TagDetailEntity createFromParcel(Parcel in) {
            return new TagDetailEntity(in);
        }

        @Override
        public TagDetailEntity[] newArray(int size) {
            return new TagDetailEntity[size];
        }
    };

    /**
     * No-argument constructor for building a detail in code before filling it through the setters.
     */
    public TagDetailEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAuthor() {
        return author;
    }

    public List<CatalogEntity> getCatalogEntities() {
        return catalogEntities;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getId() {
        return id;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Unlike the other setters, it returns this, so it can be used inside a call chain.
     */
    public TagDetailEntity setCatalogEntities(List<CatalogEntity> catalogEntities) {
        this.catalogEntities = catalogEntities;
        return this;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The catalog list is printed through each CatalogEntity's own toString, so this output
     * depends on that class.
     */
    @Override
    public String toString() {
        return "TagDetailEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", studyTime='" + studyTime + '\'' +
                ", matchCount='" + matchCount + '\'' +
                ", catalogEntities=" + catalogEntities +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(smallBackgroundImg);
        dest.writeString(courseTimeTotal);
        dest.writeString(studyTime);
        dest.writeString(matchCount);
        // writeTypedList stores the list size and then each element, or a marker for null, which
        // createTypedArrayList reads back.
        dest.writeTypedList(catalogEntities);
    }
}
