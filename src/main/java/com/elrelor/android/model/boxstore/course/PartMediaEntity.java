/*
 * Stores one media item of a catalog in ObjectBox: string fields such as mediaUrl, cover, courseId
 * and catalogName, plus a to-one named parts that points at the owning CatalogMediaEntity. Almost
 * every field is a String, so callers compare text rather than booleans or numbers; only
 * commentCount is an Integer and may be null. Setters return this, so a part can be built in one
 * chained expression before it is put. The parts to-one is what places the part in
 * CatalogMediaEntity.parts.
 */
package com.elrelor.android.model.boxstore.course;

import io.objectbox.annotation.Id;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * Entity "部分" 每门课程所有视频分类中的视频信息
 */
@Entity
public class PartMediaEntity implements Serializable {
    /**
     * Set by ObjectBox when the part is put or loaded so the parts to-one can fetch its catalog
     * lazily; transient keeps it out of Java serialization.
     */
    public transient BoxStore __boxStore;
    /**
     * 0 marks a part not yet put; ObjectBox then assigns the id on put.
     */
    @Id
    private long id;

    /**
     * Held as text with no check or conversion here, so whatever string the caller sets is stored
     * as is.
     */
    private String isFinishLearned;
    private String isPurchased;
    private String mediaUrl;
    private String cover;
    private String videoCover;
    private String mediaTypeEn;
    /**
     * mediaDuration, residueTimeTrans and courseTimeTotal are text, so any sum or comparison of
     * times needs parsing by the caller.
     */
    private String mediaDuration;
    private String courseId;
    private String courseName;
    private String residueTimeTrans;
    private String courseTimeTotal;
    private String catalogId;
    private String catalogName;
    private String partId;
    private String partName;
    /**
     * Being a String, sortNumber orders by text when sorted: "10" comes before "9".
     */
    private String sortNumber;
    private String type;
    private String author;
    /**
     * Boxed, so a count that was never set stays null rather than 0.
     */
    private Integer commentCount;
    private String mediaContentType;

    private String myCourseId;
    private String isTrial;

    public String getVideoCover() {
        return videoCover;
    }

    public PartMediaEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    /**
     * Only sets the string; it does not change which catalog the parts to-one points at, so the
     * two can differ.
     */
    public PartMediaEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public PartMediaEntity setCatalogName(String catalogName) {
        this.catalogName = catalogName;
        return this;
    }

    public PartMediaEntity setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public PartMediaEntity setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    public PartMediaEntity setCourseName(String courseName) {
        this.courseName = courseName;
        return this;
    }

    public PartMediaEntity setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    public PartMediaEntity setCover(String cover) {
        this.cover = cover;
        return this;
    }

    /**
     * A nonzero id makes the next put update that row instead of adding a new one.
     */
    public PartMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    public PartMediaEntity setIsFinishLearned(String isFinishLearned) {
        this.isFinishLearned = isFinishLearned;
        return this;
    }

    public PartMediaEntity setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public PartMediaEntity setIsTrial(String isTrial) {
        this.isTrial = isTrial;
        return this;
    }

    public PartMediaEntity setMediaContentType(String mediaContentType) {
        this.mediaContentType = mediaContentType;
        return this;
    }

    public PartMediaEntity setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public PartMediaEntity setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
        return this;
    }

    public PartMediaEntity setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public PartMediaEntity setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
        return this;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getCatalogId() {
        return this.catalogId;
    }

    public PartMediaEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public String getCatalogName() {
        return this.catalogName;
    }

    public PartMediaEntity setPartName(String partName) {
        this.partName = partName;
        return this;
    }

    /**
     * Returns null when no count was set.
     */
    public Integer getCommentCount() {
        return this.commentCount;
    }

    /**
     * Replaces the whole ToOne object rather than its target; the default one is created with this
     * entity and PartMediaEntity_.parts.
     */
    public PartMediaEntity setParts(ToOne<CatalogMediaEntity> toOne) {
        this.parts = toOne;
        return this;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public PartMediaEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public PartMediaEntity setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
        return this;
    }

    public String getCourseTimeTotal() {
        return this.courseTimeTotal;
    }

    public String getCover() {
        return this.cover;
    }

    public long getId() {
        return this.id;
    }

    public PartMediaEntity setType(String type) {
        this.type = type;
        return this;
    }

    public String getIsFinishLearned() {
        return this.isFinishLearned;
    }

    public PartMediaEntity setVideoCover(String videoCover) {
        this.videoCover = videoCover;
        return this;
    }

    public String getIsPurchased() {
        return this.isPurchased;
    }

    public String getIsTrial() {
        return this.isTrial;
    }

    public String getMediaContentType() {
        return this.mediaContentType;
    }

    public String getMediaDuration() {
        return this.mediaDuration;
    }

    public String getMediaTypeEn() {
        return this.mediaTypeEn;
    }

    public String getMediaUrl() {
        return this.mediaUrl;
    }

    public String getMyCourseId() {
        return this.myCourseId;
    }

    /**
     * Builds a single line of the fields; the parts ToOne is printed with its own toString, not
     * with the catalog's fields.
     */
    @Override
    public String toString() {
        return "PartMediaEntity{" +
                "id=" + id +
                ", parts=" + parts +
                ", isFinishLearned='" + isFinishLearned + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", cover='" + cover + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", mediaTypeEn='" + mediaTypeEn + '\'' +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", partId='" + partId + '\'' +
                ", partName='" + partName + '\'' +
                ", mediaContentType='" + mediaContentType + '\'' +
                ", author='" + author + '\'' +
                ", myCourseId='" + myCourseId + '\'' +
                '}';
    }

    public String getPartId() {
        return this.partId;
    }

    public String getPartName() {
        return this.partName;
    }

    /**
     * Bound to this object and the PartMediaEntity_.parts relation. CatalogMediaEntity.parts finds
     * its members through PartMediaEntity_.partsId, so the target set here decides which catalog
     * lists this part.
     */
    public ToOne<CatalogMediaEntity> parts = new ToOne<>(this, PartMediaEntity_.parts);

    public ToOne<CatalogMediaEntity> getParts() {
        return this.parts;
    }

    public String getResidueTimeTrans() {
        return this.residueTimeTrans;
    }

    public String getSortNumber() {
        return this.sortNumber;
    }

    public String getType() {
        return this.type;
    }
}
