/*
 * Describes one course catalog. Gson fills the JSON-mapped fields, including a nested list of
 * PartEntity. Author, the two time strings, course name and id, and the two background images have
 * no @SerializedName and are set through setters that return this. All fifteen values, JSON-backed
 * or not, travel through the Parcelable methods in one fixed order, and PartEntity must provide
 * its own CREATOR for the list to be rebuilt. isPurchased() turns the raw purchase string into a
 * boolean by delegating to CourseHelper, while getIsPurchased() returns the string untouched.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.common.CourseHelper;

public class CatalogEntity implements Parcelable {

    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("part")
    private List<PartEntity> part;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("catalog_title")
    private String catalogTitle;
    @SerializedName("article_count")
    private String articleCount;
    @SerializedName("catalog_number")
    private String catalogNumber;
    /**
     * The field name range differs from its JSON key range_title. Decoding follows the annotation,
     * so the getter and setter keep the short name.
     */
    @SerializedName("range_title")
    private String range;
    @SerializedName("title")
    private String title;


    /**
     * These three fields, and the four declared further down, carry no JSON annotation. They are
     * still written to and read from the parcel like the others.
     */
    private String author;
    private String residueTimeTrans;
    private String courseTimeTotal;

    public CatalogEntity() {

    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isPurchased);
        dest.writeTypedList(this.part);
        dest.writeString(this.catalogId);
        dest.writeString(this.catalogTitle);
        dest.writeString(this.articleCount);
        dest.writeString(this.catalogNumber);
        dest.writeString(this.range);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.residueTimeTrans);
        dest.writeString(this.courseTimeTotal);
        dest.writeString(this.courseName);
        dest.writeString(this.courseId);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.backgroundImg);
    }

    /**
     * Must read in the order writeToParcel writes. createTypedArrayList uses PartEntity.CREATOR to
     * rebuild each element, and returns null when -1 was written for a null list.
     */
    public CatalogEntity(Parcel in) {
        this.isPurchased = in.readString();
        this.part = in.createTypedArrayList(PartEntity.CREATOR);
        this.catalogId = in.readString();
        this.catalogTitle = in.readString();
        this.articleCount = in.readString();
        this.catalogNumber = in.readString();
        this.range = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.residueTimeTrans = in.readString();
        this.courseTimeTotal = in.readString();
        this.courseName = in.readString();
        this.courseId = in.readString();
        this.smallBackgroundImg = in.readString();
        this.backgroundImg = in.readString();
    }


    /**
     * Returns this, as most setters here do, so calls can be chained, for example new
     * CatalogEntity().setCourseId(id).setCourseName(name). setRange, setArticleCount and setTitle
     * return void, so a chain cannot continue through them.
     */
    public CatalogEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public CatalogEntity setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    public String getCourseName() {
        return courseName;
    }

    public CatalogEntity setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public String getCourseId() {
        return courseId;
    }

    public CatalogEntity setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public CatalogEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public CatalogEntity setCatalogTitle(String catalogTitle) {
        this.catalogTitle = catalogTitle;
        return this;
    }

    public CatalogEntity setCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
        return this;
    }

    /**
     * These are declared after the methods that use them, which Java allows. These four are the
     * last values in the parcel layout.
     */
    private String courseName;
    private String courseId;
    private String smallBackgroundImg;
    private String backgroundImg;

    public String getIsPurchased() {
        return isPurchased;
    }

    public CatalogEntity setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public List<PartEntity> getPart() {
        return part;
    }

    /**
     * Stores the list reference as given, without copying it. A null list is accepted and is
     * parcelled as null.
     */
    public CatalogEntity setPart(List<PartEntity> part) {
        this.part = part;
        return this;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public CatalogEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public String getCatalogTitle() {
        return catalogTitle;
    }


    public String getArticleCount() {
        return articleCount;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    public String getCatalogNumber() {
        return catalogNumber;
    }

    public String getAuthor() {
        return author;
    }


    public CatalogEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public CatalogEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    /**
     * Hands the raw is_purchased string to CourseHelper.isPurchasedFlag and returns its result.
     * Gson reads fields, not methods, so this boolean method and getIsPurchased do not clash
     * during decoding.
     */
    public boolean isPurchased() {
        return CourseHelper.isPurchasedFlag(isPurchased);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CatalogEntity{" +
                ", title='" + title + '\'' +
                ", part=" + part +
                ", catalogId='" + catalogId + '\'' +
                ", catalogNumber='" + catalogNumber + '\'' +
                ", catalogTitle='" + catalogTitle + '\'' +
                ", author='" + author + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseId='" + courseId + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                '}';
    }

    /**
     * The static creator the platform uses to rebuild a CatalogEntity. newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<CatalogEntity> CREATOR = new Creator<CatalogEntity>() {
        @Override
        public CatalogEntity createFromParcel(Parcel source) {
            return new CatalogEntity(source);
        }

        @Override
        public CatalogEntity[] newArray(int size) {
            return new CatalogEntity[size];
        }
    };
}
