/*
 * Holds one media item as ObjectBox stores it: an id, descriptive strings such as title, image
 * addresses, dates, size and duration, an int collection count, and a to-one link to the
 * AvailableMediasEntity that groups it. When putting, AvailableMediaEntityCursor reads every field
 * through the getters, writes the assigned id back with setId and places the store reference in
 * __boxStore so the medias relation can load its target. Setters return the same object, so values
 * can be chained, as in new AvailableMediaEntity().setTitle(t).setAuthor(a).
 */
package com.elrelor.android.model.boxstore.available;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

/**
 * Its fields must line up with the Property constants in AvailableMediaEntity_, one per field,
 * while the relation's id lives only in the mediasId property there.
 */
@Entity
public class AvailableMediaEntity implements Serializable {
    /**
     * 0 means the object has not been stored; after put it holds the id ObjectBox assigned.
     */
    @Id
    private long id;
    private String title;
    private String backgroundImg;
    private String smallBackgroundImg;
    private String author;
    private String updateTime;
    /**
     * Kept as a string, unlike collectionCount, so it goes out with the other string columns.
     */
    private String readingCount;
    /**
     * The only int field; the cursor sends it in a numeric slot of its final collect call rather
     * than with the strings.
     */
    private int collectionCount;
    private String createdAt;
    private String onlineDate;
    private String contentTypeTrans;
    private String onlineDateWeek;
    private String onlineDateTrans;
    private String timeFormat;
    private String mediaSize;
    private String mediaDuration;
    private String mediaKeyFullUrl;
    private String createYmdPoint;
    private String availableTypeId;
    private String availableId;
    private String availableTypeName;
    /**
     * Transient, so neither ObjectBox nor Java serialization keeps it;
     * AvailableMediaEntityCursor.attachEntity fills it after each put.
     */
    public transient BoxStore __boxStore;
    /**
     * Built with this object and AvailableMediaEntity_.mediasRelation, so that relation must
     * already be initialized when an instance is created; the target's id is persisted as the
     * mediasId column.
     */
    public ToOne<AvailableMediasEntity> medias = new ToOne<>(this, AvailableMediaEntity_.mediasRelation);

    /**
     * Each setter only assigns and returns this; none checks or converts its argument.
     */
    public AvailableMediaEntity setAvailableTypeId(String availableTypeId) {
        this.availableTypeId = availableTypeId;
        return this;
    }

    public AvailableMediaEntity setAvailableTypeName(String availableTypeName) {
        this.availableTypeName = availableTypeName;
        return this;
    }

    public AvailableMediaEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public AvailableMediaEntity setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
        return this;
    }

    public AvailableMediaEntity setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
        return this;
    }

    public AvailableMediaEntity setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
        return this;
    }

    public AvailableMediaEntity setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    /**
     * The cursor calls this with the id returned from put; giving an object the id of one already
     * stored makes its next put replace that stored object.
     */
    public AvailableMediaEntity setId(long id) {
        this.id = id;
        return this;
    }

    public AvailableMediaEntity setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public AvailableMediaEntity setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
        return this;
    }

    public AvailableMediaEntity setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
        return this;
    }

    public AvailableMediaEntity setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
        return this;
    }

    public AvailableMediaEntity setOnlineDateTrans(String onlineDateTrans) {
        this.onlineDateTrans = onlineDateTrans;
        return this;
    }

    public AvailableMediaEntity setOnlineDateWeek(String onlineDateWeek) {
        this.onlineDateWeek = onlineDateWeek;
        return this;
    }

    public AvailableMediaEntity setReadingCount(String readingCount) {
        this.readingCount = readingCount;
        return this;
    }

    public AvailableMediaEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public AvailableMediaEntity setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        return this;
    }

    public AvailableMediaEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Getters return the raw field, so strings never set come back null, which the cursor turns
     * into column 0 and leaves unwritten.
     */
    public String getAuthor() {
        return author;
    }

    public String getAvailableId() {
        return availableId;
    }

    public AvailableMediaEntity setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public String getAvailableTypeId() {
        return availableTypeId;
    }

    public String getAvailableTypeName() {
        return availableTypeName;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public int getCollectionCount() {
        return collectionCount;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns 0 until the object has been put; the id getter in AvailableMediaEntity_ reads the
     * key through this method.
     */
    public long getId() {
        return id;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public String getOnlineDateTrans() {
        return onlineDateTrans;
    }

    public String getOnlineDateWeek() {
        return onlineDateWeek;
    }

    public String getReadingCount() {
        return readingCount;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTitle() {
        return title;
    }

    public AvailableMediaEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public AvailableMediaEntity setAvailableId(String availableId) {
        this.availableId = availableId;
        return this;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Lists every field in declaration order; medias appears through the ToOne object's own string
     * form.
     */
    @Override
    public String toString() {
        return "AvailableMediaEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", author='" + author + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", readingCount='" + readingCount + '\'' +
                ", collectionCount=" + collectionCount +
                ", createdAt='" + createdAt + '\'' +
                ", onlineDate='" + onlineDate + '\'' +
                ", contentTypeTrans='" + contentTypeTrans + '\'' +
                ", onlineDateWeek='" + onlineDateWeek + '\'' +
                ", onlineDateTrans='" + onlineDateTrans + '\'' +
                ", timeFormat='" + timeFormat + '\'' +
                ", mediaSize='" + mediaSize + '\'' +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", mediaKeyFullUrl='" + mediaKeyFullUrl + '\'' +
                ", createYmdPoint='" + createYmdPoint + '\'' +
                ", availableTypeId='" + availableTypeId + '\'' +
                ", availableId='" + availableId + '\'' +
                ", availableTypeName='" + availableTypeName + '\'' +
                ", medias=" + medias +
                '}';
    }
}
