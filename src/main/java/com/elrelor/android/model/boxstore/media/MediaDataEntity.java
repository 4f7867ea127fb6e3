/*
 * Carries the details of one playable media item as both an ObjectBox entity and a Parcelable: its
 * URL, course, catalog and part, purchase and trial flags, and the listing fields with the
 * available prefix. Callers build it through the with methods, each of which sets one field and
 * returns the same object for chaining, and read it back through getters. writeToParcel and the
 * Parcel constructor move the same fields in the same order, and CREATOR lets Android rebuild an
 * instance from a parcel. isPlayMiniIntroNow and catalogNumber are marked @Transient, so the store
 * skips them.
 */
package com.elrelor.android.model.boxstore.media;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

@Entity
public class MediaDataEntity implements Parcelable {

    /**
     * Leaves every field at its default: numbers 0, strings null, isFm false, and commnetCount 0
     * from its initializer.
     */
    public MediaDataEntity() {
    }

    /**
     * The store key for this object; withId sets it and getId reads it.
     */
    @Id
    private long id;
    private String mediaUrl;
    private String mediaDuration;
    private String mediaType;
    private String author;
    private String cover;
    private String contentId;
    private String contentType;
    private String videoCover;
    //课程ID
    private String myCoursesId;
    private String coursesId;
    private String coursesName;
    private String studyTimeTrans;
    private String courseTimeTotal;//课程总时长
    private String catalogId;
    private String partId;
    private String partName;
    private String catalogName;
    private String residueTimeTrans;
    private String isPurchased;
    /**
     * Starts at 0, not null, for objects made by either constructor, though withCommnetCount can
     * still set it to null. It is neither written to nor read from a parcel, so a copy rebuilt
     * from a parcel always has 0 here.
     */
    private Integer commnetCount = 0;
    private String tagId;
    private String type;
    private String isTrial;

    public String getPartName() {
        return partName;
    }


    /**
     * The fields with the available prefix are plain strings, stored and parceled like the others,
     * and only their with methods and getters touch them.
     */
    private String availableTypeName;

    private String availableTypeId;

    private String availableId;

    private String availableTitle;

    private String availableUpdateTime;

    private String availableReadingCount;

    @Transient
    private boolean isPlayMiniIntroNow;
    @Transient
    private String catalogNumber;

    public int getListenTime() {
        return listenTime;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    /**
     * Stored and parceled as an int; unlike most fields it has a plain setter, and toString prints
     * it inside quotes.
     */
    private int listenTime;

    public boolean isPlayMiniIntroNow() {
        return isPlayMiniIntroNow;
    }

    /**
     * Parceled as one byte, 1 for true and 0 for false; isFm and isFmValue both return it.
     */
    private boolean isFm = false;//是否fm类型

    /**
     * Reads values in exactly the order writeToParcel writes them; a Parcel keeps no field names,
     * so swapping two reads here or two writes there shifts every later value into the wrong
     * field. For example, isFm is the byte right after myCoursesId, and isPlayMiniIntroNow is the
     * byte just before the final listenTime int.
     */
    public MediaDataEntity(Parcel in) {
        id = in.readLong();
        mediaUrl = in.readString();
        mediaDuration = in.readString();
        mediaType = in.readString();
        author = in.readString();
        cover = in.readString();
        contentId = in.readString();
        contentType = in.readString();
        videoCover = in.readString();
        myCoursesId = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        isFm = in.readByte() != 0;
        coursesId = in.readString();
        coursesName = in.readString();
        studyTimeTrans = in.readString();
        courseTimeTotal = in.readString();
        catalogId = in.readString();
        partId = in.readString();
        partName = in.readString();
        catalogName = in.readString();
        residueTimeTrans = in.readString();
        isPurchased = in.readString();
        tagId = in.readString();
        type = in.readString();
        isTrial = in.readString();
        availableTypeName = in.readString();
        availableTypeId = in.readString();
        availableId = in.readString();
        availableTitle = in.readString();
        availableUpdateTime = in.readString();
        availableReadingCount = in.readString();
        isPlayMiniIntroNow = in.readByte() != 0;
        listenTime = in.readInt();
    }

    /**
     * Like every with method below, it assigns the field and returns this, so calls chain as new
     * MediaDataEntity().withId(3).withPartName(name); nothing is validated, and null is accepted
     * for every String argument.
     */
    public MediaDataEntity withId(long id) {
        this.id = id;
        return this;
    }

    public MediaDataEntity withPartName(String partName) {
        this.partName = partName;
        return this;
    }

    public MediaDataEntity withCatalogName(String catalogName) {
        this.catalogName = catalogName;
        return this;
    }

    public MediaDataEntity withCatalogNumber(String catalogNumber) {
        this.catalogNumber = catalogNumber;
        return this;
    }

    public MediaDataEntity withResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public MediaDataEntity withIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public MediaDataEntity withTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public MediaDataEntity withType(String type) {
        this.type = type;
        return this;
    }

    public MediaDataEntity withFm(boolean fm) {
        isFm = fm;
        return this;
    }

    public MediaDataEntity withAvailableTitle(String availableTitle) {
        this.availableTitle = availableTitle;
        return this;
    }

    public MediaDataEntity withAvailableTypeName(String availableTypeName) {
        this.availableTypeName = availableTypeName;
        return this;
    }

    public MediaDataEntity withAvailableTypeId(String availableTypeId) {
        this.availableTypeId = availableTypeId;
        return this;
    }

    public MediaDataEntity withAvailableId(String availableId) {
        this.availableId = availableId;
        return this;
    }

    public MediaDataEntity withAvailableUpdateTime(String availableUpdateTime) {
        this.availableUpdateTime = availableUpdateTime;
        return this;
    }

    public MediaDataEntity withAvailableReadingCount(String availableReadingCount) {
        this.availableReadingCount = availableReadingCount;
        return this;
    }

    public MediaDataEntity withIsPlayMiniIntroNow(boolean is) {
        this.isPlayMiniIntroNow = is;
        return this;
    }

    public MediaDataEntity withIsTrial(String isTrial) {
        this.isTrial = isTrial;
        return this;
    }

    public MediaDataEntity withCoursesId(String coursesId) {
        this.coursesId = coursesId;
        return this;
    }

    public MediaDataEntity withCoursesName(String coursesName) {
        this.coursesName = coursesName;
        return this;
    }

    public MediaDataEntity withMyCoursesId(String myCoursesId) {
        this.myCoursesId = myCoursesId;
        return this;
    }

    public MediaDataEntity withStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
        return this;
    }

    public MediaDataEntity withCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    public MediaDataEntity withCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public MediaDataEntity withPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public MediaDataEntity withMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public MediaDataEntity withMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public MediaDataEntity withMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public MediaDataEntity withAuthor(String author) {
        this.author = author;
        return this;
    }

    public MediaDataEntity withVideoCover(String videoCover) {
        this.videoCover = videoCover;
        return this;
    }

    public MediaDataEntity withContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public MediaDataEntity withCommnetCount(Integer commnetCount) {
        this.commnetCount = commnetCount;
        return this;
    }

    public MediaDataEntity withContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public MediaDataEntity withCover(String cover) {
        this.cover = cover;
        return this;
    }

    public boolean isFm() {
        return isFm;
    }

    /**
     * Returns the same field as isFm.
     */
    public boolean isFmValue() {
        return isFm;
    }

    public void setFm(boolean fm) {
        isFm = fm;
    }

    public long getId() {
        return id;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMyCoursesId() {
        return myCoursesId;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getTagId() {
        return tagId;
    }

    public String getType() {
        return type;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoursesId() {
        return coursesId;
    }

    public String getCoursesName() {
        return coursesName;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getPartId() {
        return partId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getCover() {
        return cover;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public Integer getCommnetCount() {
        return commnetCount;
    }

    public String getAvailableTypeName() {
        return availableTypeName;
    }

    public String getAvailableTypeId() {
        return availableTypeId;
    }

    public String getAvailableId() {
        return availableId;
    }

    public String getAvailableTitle() {
        return availableTitle;
    }

    public String getAvailableUpdateTime() {
        return availableUpdateTime;
    }

    public String getAvailableReadingCount() {
        return availableReadingCount;
    }

    /**
     * Prints most fields but leaves out type, isTrial, commnetCount, isPlayMiniIntroNow and
     * catalogNumber; a null string appears as null inside the quotes.
     */
    @Override
    public String toString() {
        return "MediaDataEntity{" +
                "id=" + id +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", myCoursesId='" + myCoursesId + '\'' +
                ", isFm=" + isFm +
                ", coursesId='" + coursesId + '\'' +
                ", coursesName='" + coursesName + '\'' +
                ", studyTimeTrans='" + studyTimeTrans + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", partId='" + partId + '\'' +
                ", partName='" + partName + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", tagId='" + tagId + '\'' +
                ", availableTypeName='" + availableTypeName + '\'' +
                ", availableTypeId='" + availableTypeId + '\'' +
                ", availableId='" + availableId + '\'' +
                ", availableTitle='" + availableTitle + '\'' +
                ", availableUpdateTime='" + availableUpdateTime + '\'' +
                ", availableReadingCount='" + availableReadingCount + '\'' +
                ", listenTime='" + listenTime + '\'' +
                '}';
    }

    /**
     * 0 means the parcel holds no file descriptors, only strings, numbers and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the write order here is the contract the Parcel constructor reads back, so
     * a new field must be added at the same place in both, and commnetCount and catalogNumber are
     * not written at all.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mediaUrl);
        dest.writeString(mediaDuration);
        dest.writeString(mediaType);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeString(contentId);
        dest.writeString(contentType);
        dest.writeString(videoCover);
        dest.writeString(myCoursesId);
        dest.writeByte((byte) (isFm ? 1 : 0));
        dest.writeString(coursesId);
        dest.writeString(coursesName);
        dest.writeString(studyTimeTrans);
        dest.writeString(courseTimeTotal);
        dest.writeString(catalogId);
        dest.writeString(partId);
        dest.writeString(partName);
        dest.writeString(catalogName);
        dest.writeString(residueTimeTrans);
        dest.writeString(isPurchased);
        dest.writeString(tagId);
        dest.writeString(type);
        dest.writeString(isTrial);
        dest.writeString(availableTypeName);
        dest.writeString(availableTypeId);
        dest.writeString(availableId);
        dest.writeString(availableTitle);
        dest.writeString(availableUpdateTime);
        dest.writeString(availableReadingCount);
        dest.writeByte((byte) (isPlayMiniIntroNow ? 1 : 0));
        dest.writeInt(listenTime);
    }

    /**
     * Android looks for a public static field named CREATOR to rebuild instances of a Parcelable;
     * createFromParcel hands the parcel to the Parcel constructor.
     */
    public static final Creator<MediaDataEntity> CREATOR = new Creator<MediaDataEntity>() {
        @Override
        public MediaDataEntity createFromParcel(Parcel in) {
            return new MediaDataEntity(in);
        }

        // Returns an array of the requested size with every slot null.
        @Override
        public MediaDataEntity[] newArray(int size) {
            return new MediaDataEntity[size];
        }
    };
}
