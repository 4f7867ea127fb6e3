/*
 * Holds one course's detail fields as Gson fills them from the JSON keys named in @SerializedName,
 * and carries them between Android components as a Parcelable. Setters return the same instance,
 * so values can be chained onto an object made by the no-argument constructor. writeToParcel and
 * the Parcel constructor work as a pair: they handle the same thirteen fields in the same order,
 * and the catalog list goes through CatalogEntity.CREATOR, so a change to one must be matched in
 * the other.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseInfoEntity implements Parcelable {
    @SerializedName("keyword_price")
    private String keywordPrice;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("course_time_total")
    private String courseTimeTotal;
    /**
     * Nested list of CatalogEntity items; it is parceled with CatalogEntity.CREATOR, so
     * CatalogEntity must be Parcelable and keep its own write and read order in step.
     */
    @SerializedName("catalog")
    private List<CatalogEntity> catalog;
    @SerializedName("study_time")
    private String studyTime;
    @SerializedName("match_count")
    private String matchCount;
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;
    private String myCourseId;

    /**
     * Starts as "course" in every new instance; with no setter, only Gson or the Parcel
     * constructor replace it, and the Parcel constructor overwrites it with whatever was written,
     * null included.
     */
    private String mediaContentType = "course";

    /**
     * Getters return the stored values as they are, null included; none of them substitutes a
     * default.
     */
    public String getKeywordPrice() {
        return keywordPrice;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public List<CatalogEntity> getCatalog() {
        return catalog;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public String getMyCourseId() {
        return myCourseId;
    }

    public String getMediaContentType() {
        return mediaContentType;
    }

    /**
     * Each setter assigns the value and returns this, so calls can be chained on one object.
     */
    public CourseInfoEntity setKeywordPrice(String keywordPrice) {
        this.keywordPrice = keywordPrice;
        return this;
    }

    public CourseInfoEntity setId(String id) {
        this.id = id;
        return this;
    }

    public CourseInfoEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public CourseInfoEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public CourseInfoEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public CourseInfoEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public CourseInfoEntity setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    public CourseInfoEntity setCatalog(List<CatalogEntity> catalog) {
        this.catalog = catalog;
        return this;
    }

    public CourseInfoEntity setStudyTime(String studyTime) {
        this.studyTime = studyTime;
        return this;
    }

    public CourseInfoEntity setMatchCount(String matchCount) {
        this.matchCount = matchCount;
        return this;
    }

    public CourseInfoEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public CourseInfoEntity setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
        return this;
    }

    /**
     * Lists all thirteen fields; the catalog prints through the list's own toString, which calls
     * each CatalogEntity's toString.
     */
    @Override
    public String toString() {
        return "CourseInfoEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", studyTime='" + studyTime + '\'' +
                ", matchCount='" + matchCount + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", catalog=" + catalog +
                ", keywordPrice='" + keywordPrice + '\'' +
                ", mediaContentType='" + mediaContentType + '\'' +
                ", myCourseId='" + myCourseId + '\'' +
                '}';
    }

    /**
     * Leaves every field null except mediaContentType, which keeps its "course" initializer.
     */
    public CourseInfoEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcels carry no field names, so the Parcel constructor must read in exactly this order; a
     * write added or moved without its matching read gives every later field the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(backgroundImg);
        dest.writeString(smallBackgroundImg);
        dest.writeString(courseTimeTotal);
        dest.writeString(studyTime);
        dest.writeString(matchCount);
        dest.writeString(residueTimeTrans);
        // A null catalog is written as a marker, so createTypedArrayList restores null rather than
        // an empty list.
        dest.writeTypedList(catalog);
        dest.writeString(keywordPrice);
        dest.writeString(mediaContentType);
        dest.writeString(myCourseId);
    }

    public CourseInfoEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        author = in.readString();
        backgroundImg = in.readString();
        smallBackgroundImg = in.readString();
        courseTimeTotal = in.readString();
        studyTime = in.readString();
        matchCount = in.readString();
        residueTimeTrans = in.readString();
        catalog = in.createTypedArrayList(CatalogEntity.CREATOR);
        keywordPrice = in.readString();
        mediaContentType = in.readString();
        myCourseId = in.readString();
    }

    /**
     * Android finds this factory through the public static CREATOR field to rebuild instances and
     * arrays; createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<CourseInfoEntity> CREATOR = new Creator<CourseInfoEntity>() {
        @Override
        public CourseInfoEntity createFromParcel(Parcel source) {
            return new CourseInfoEntity(source);
        }

        @Override
        public CourseInfoEntity[] newArray(int size) {
            return new CourseInfoEntity[size];
        }
    };
}
