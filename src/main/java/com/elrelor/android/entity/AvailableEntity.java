/*
 * Holds one content item whose JSON keys Gson maps onto fields through @SerializedName, and lets
 * the item travel between Android components as a Parcelable. init overwrites this object with the
 * subset of values a DownloadEntity provides, so a record can be turned back into an item.
 * writeToParcel and the Parcel constructor are a matched pair that must write and read the same
 * fields in the same order, and CREATOR hands that constructor to the framework. Setters return
 * this so calls can be chained.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.db.DownloadEntity;

import java.util.List;

public class AvailableEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("title")
    private String title;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("author")
    private String author;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * Kept apart from readCount: init fills readCount from the DownloadEntity's reading count and
     * never touches this field, so after init this stays at its earlier value.
     */
    @SerializedName("reading_count")
    private String readingCount;
    /**
     * Boxed so that a key missing from the JSON leaves null rather than 0; the parcel methods use
     * writeValue/readValue so that null survives the round trip.
     */
    @SerializedName("collection_count")
    private Integer collectionCount;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("online_date")
    private String onlineDate;
    @SerializedName("content_type_trans")
    private String contentTypeTrans;
    @SerializedName("online_date_week")
    private String onlineDateWeek;
    @SerializedName("online_date_trans")
    private String onlineDateTrans;
    @SerializedName("time_format")
    private String timeFormat;
    /**
     * Nested object that is parceled through its own Parcelable implementation, not flattened into
     * this object's fields.
     */
    @SerializedName("user_collection")
    private UserCollectionEntity userCollection;
    /**
     * Boxed Long so an unknown size stays null; init fills it from the DownloadEntity's size.
     */
    @SerializedName("media_size")
    private Long mediaSize;
    @SerializedName("media_duration")
    private String mediaDuration;
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;
    /**
     * After init this holds the same string as createYmd, because both are copied from the
     * record's createYmd.
     */
    @SerializedName("create_ymd_point")
    private String createYmdPoint;
    @SerializedName("available_type_id")
    private String availableTypeId;
    @SerializedName("available_type_name")
    private String availableTypeName;
    @SerializedName("read_count")
    private String readCount;
    @SerializedName("create_ymd")
    private String createYmd;
    @SerializedName("time_trans")
    private String timeTrans;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("study_time_trans")
    private String studyTimeTrans;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("time")
    private String time;
    @SerializedName("online_status")
    private String onlineStatus;
    @SerializedName("douban_book_id")
    private String doubanBookId;
    @SerializedName("comment_count")
    private Integer commentCount;
    @SerializedName("is_purchased")
    private String isPurchased;
    /**
     * Nested Parcelable, written and read with writeParcelable/readParcelable like userCollection.
     */
    @SerializedName("first_douban")
    private FetchIsbnEntity firstDouban;
    @SerializedName("media_duration_millisecond")
    private String mediaDurationMillisecond;

    @SerializedName("description")
    private String description;

    @SerializedName("word")
    private String word;

    @SerializedName("html_url")
    private String htmlUrl;

    /**
     * May be null when the key is absent; the parcel round trip keeps null as null instead of
     * turning it into an empty list.
     */
    @SerializedName("annotations")
    private List<AnnotationEntity> annotationEntities;


    /**
     * Copies values from downloadEntity into this instance and returns the same instance, so it
     * can be used as new AvailableEntity().init(record). Fields with no matching copy here, such
     * as id, shareUrl, description, word, htmlUrl and the annotations, keep whatever they held
     * before. downloadEntity is dereferenced at once, so a null argument throws
     * NullPointerException before any field changes.
     */
    public AvailableEntity init(DownloadEntity downloadEntity) {
        setContentId(downloadEntity.getContentId());
        setTitle(downloadEntity.getTitle());
        setBackgroundImg(downloadEntity.getBackgroundImg());
        setSmallBackgroundImg(downloadEntity.getSmallBackgroundImg());
        setAuthor(downloadEntity.getAuthor());
        setUpdateTime(downloadEntity.getUpdateTime());

        // The record's reading count is stored in readCount; readingCount is left as it was.
        setReadCount(downloadEntity.getReadingCount());
        setCollectionCount(downloadEntity.getCollectionCount());
        setOnlineDate(downloadEntity.getOnlineDate());
        setContentTypeTrans(downloadEntity.getContentTypeTrans());
        setOnlineDateWeek(downloadEntity.getOnlineDateWeek());
        setOnlineDateTrans(downloadEntity.getOnlineDateTrans());
        setTimeFormat(downloadEntity.getTimeFormat());
        setTimeTrans(downloadEntity.getTimeTrans());

        // The record's createYmd is written both here and to createYmd further down, so
        // getCreateYmdPoint and getCreateYmd return the same string after init.
        setCreateYmdPoint(downloadEntity.getCreateYmd());
        // The record's url and size become the media URL and media size of this item.
        setMediaKeyFullUrl(downloadEntity.getUrl());
        setMediaSize(downloadEntity.getSize());
        setAvailableTypeName(downloadEntity.getAvailableTypeName());
        setAvailableTypeId(downloadEntity.getAvailableTypeId());
        setCreateYmd(downloadEntity.getCreateYmd());

        // Both the display duration and the millisecond duration are taken from the record, so the
        // two stay consistent with each other.
        setMediaDuration(downloadEntity.getMediaDuration());
        setMediaDurationMillisecond(downloadEntity.getMediaDurationMillisecond());
        return this;
    }


    /**
     * Writes every field in declaration order. The Parcel constructor reads them back in exactly
     * this order, so adding, removing or moving a field in one method without the other shifts
     * every later read. Boxed numbers go through writeValue, which stores a type tag and so keeps
     * null, which writeInt or writeLong could not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.contentId);
        dest.writeString(this.title);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.author);
        dest.writeString(this.updateTime);
        dest.writeString(this.readingCount);
        dest.writeValue(this.collectionCount);
        dest.writeString(this.createdAt);
        dest.writeString(this.onlineDate);
        dest.writeString(this.contentTypeTrans);
        dest.writeString(this.onlineDateWeek);
        dest.writeString(this.onlineDateTrans);
        dest.writeString(this.timeFormat);
        // writeParcelable writes a null marker for null, otherwise the class name followed by the
        // object's own data, so readParcelable can rebuild it or return null.
        dest.writeParcelable(this.userCollection, flags);
        dest.writeValue(this.mediaSize);
        dest.writeString(this.mediaDuration);
        dest.writeString(this.mediaKeyFullUrl);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.availableTypeId);
        dest.writeString(this.availableTypeName);
        dest.writeString(this.readCount);
        dest.writeString(this.createYmd);
        dest.writeString(this.timeTrans);
        dest.writeString(this.shareUrl);
        dest.writeString(this.studyTimeTrans);
        dest.writeString(this.contentType);
        dest.writeString(this.time);
        dest.writeString(this.onlineStatus);
        dest.writeString(this.doubanBookId);
        dest.writeValue(this.commentCount);
        dest.writeString(this.isPurchased);
        dest.writeParcelable(this.firstDouban, flags);
        dest.writeString(this.mediaDurationMillisecond);
        dest.writeString(this.description);
        dest.writeString(this.word);
        dest.writeString(this.htmlUrl);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList on the
        // read side turns back into null.
        dest.writeTypedList(this.annotationEntities);
    }

    /**
     * Public no-argument constructor, giving Gson and callers of init an empty instance to fill.
     */
    public AvailableEntity() {
    }

    /**
     * Restores fields in the exact order writeToParcel wrote them. If the two orders drift apart,
     * a readValue result may be cast to the wrong boxed type and throw ClassCastException, or a
     * string may quietly land in the wrong field.
     */
    public AvailableEntity(Parcel in) {
        this.id = in.readString();
        this.contentId = in.readString();
        this.title = in.readString();
        this.backgroundImg = in.readString();
        this.smallBackgroundImg = in.readString();
        this.author = in.readString();
        this.updateTime = in.readString();
        this.readingCount = in.readString();
        // The cast matches the writeValue call for collectionCount; a null written there reads
        // back as null here.
        this.collectionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.createdAt = in.readString();
        this.onlineDate = in.readString();
        this.contentTypeTrans = in.readString();
        this.onlineDateWeek = in.readString();
        this.onlineDateTrans = in.readString();
        this.timeFormat = in.readString();
        // Passing UserCollectionEntity's class loader lets readParcelable locate that class when
        // it unmarshals the nested object.
        this.userCollection = in.readParcelable(UserCollectionEntity.class.getClassLoader());
        this.mediaSize = (Long) in.readValue(Long.class.getClassLoader());
        this.mediaDuration = in.readString();
        this.mediaKeyFullUrl = in.readString();
        this.createYmdPoint = in.readString();
        this.availableTypeId = in.readString();
        this.availableTypeName = in.readString();
        this.readCount = in.readString();
        this.createYmd = in.readString();
        this.timeTrans = in.readString();
        this.shareUrl = in.readString();
        this.studyTimeTrans = in.readString();
        this.contentType = in.readString();
        this.time = in.readString();
        this.onlineStatus = in.readString();
        this.doubanBookId = in.readString();
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isPurchased = in.readString();
        this.firstDouban = in.readParcelable(FetchIsbnEntity.class.getClassLoader());
        this.mediaDurationMillisecond = in.readString();
        this.description = in.readString();
        this.word = in.readString();
        this.htmlUrl = in.readString();
        // Rebuilds each element through AnnotationEntity.CREATOR; the list must be the last read
        // here because it was the last write.
        this.annotationEntities = in.createTypedArrayList(AnnotationEntity.CREATOR);
    }

    /**
     * The framework finds this creator through the static field named CREATOR, so the name and the
     * static modifier must stay as they are.
     */
    public static final Parcelable.Creator<AvailableEntity> CREATOR = new Parcelable.Creator<AvailableEntity>() {
        @Override
        public AvailableEntity createFromParcel(Parcel source) {
            return new AvailableEntity(source);
        }

        @Override
        public AvailableEntity[] newArray(int size) {
            return new AvailableEntity[size];
        }
    };

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<AnnotationEntity> getAnnotationEntities() {
        return annotationEntities;
    }

    public String getAuthor() {
        return author;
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

    public Integer getCollectionCount() {
        return collectionCount;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getDoubanBookId() {
        return doubanBookId;
    }

    public FetchIsbnEntity getFirstDouban() {
        return firstDouban;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public String getId() {
        return id;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaDurationMillisecond() {
        return mediaDurationMillisecond;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public Long getMediaSize() {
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

    public String getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * After init this returns the DownloadEntity's reading count.
     */
    public String getReadCount() {
        return readCount;
    }

    /**
     * Filled only by Gson, the parcel constructor or setReadingCount; init does not set it.
     */
    public String getReadingCount() {
        return readingCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public String getTime() {
        return time;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getTimeTrans() {
        return timeTrans;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public UserCollectionEntity getUserCollection() {
        return userCollection;
    }

    public String getWord() {
        return word;
    }

    /**
     * Stores the caller's list reference as given and returns this; the list is not copied, so
     * later changes made through the caller's reference show up here.
     */
    public AvailableEntity setAnnotationEntities(List<AnnotationEntity> annotationEntities) {
        this.annotationEntities = annotationEntities;
        return this;
    }

    public AvailableEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public AvailableEntity setAvailableTypeId(String availableTypeId) {
        this.availableTypeId = availableTypeId;
        return this;
    }

    public AvailableEntity setAvailableTypeName(String availableTypeName) {
        this.availableTypeName = availableTypeName;
        return this;
    }

    public AvailableEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public AvailableEntity setCollectionCount(Integer collectionCount) {
        this.collectionCount = collectionCount;
        return this;
    }

    public AvailableEntity setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public AvailableEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public AvailableEntity setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public AvailableEntity setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
        return this;
    }

    public AvailableEntity setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
        return this;
    }

    public AvailableEntity setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
        return this;
    }

    public AvailableEntity setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public AvailableEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    public AvailableEntity setDoubanBookId(String doubanBookId) {
        this.doubanBookId = doubanBookId;
        return this;
    }

    public AvailableEntity setFirstDouban(FetchIsbnEntity firstDouban) {
        this.firstDouban = firstDouban;
        return this;
    }

    public AvailableEntity setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
        return this;
    }

    /**
     * id is never set by init, so an object built from a DownloadEntity keeps null here unless
     * this setter is called.
     */
    public AvailableEntity setId(String id) {
        this.id = id;
        return this;
    }

    public AvailableEntity setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public AvailableEntity setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    public AvailableEntity setMediaDurationMillisecond(String mediaDurationMillisecond) {
        this.mediaDurationMillisecond = mediaDurationMillisecond;
        return this;
    }

    public AvailableEntity setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
        return this;
    }

    /**
     * Accepts null, which writeToParcel then preserves through writeValue.
     */
    public AvailableEntity setMediaSize(Long mediaSize) {
        this.mediaSize = mediaSize;
        return this;
    }

    public AvailableEntity setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
        return this;
    }

    public AvailableEntity setOnlineDateTrans(String onlineDateTrans) {
        this.onlineDateTrans = onlineDateTrans;
        return this;
    }

    public AvailableEntity setOnlineDateWeek(String onlineDateWeek) {
        this.onlineDateWeek = onlineDateWeek;
        return this;
    }

    public AvailableEntity setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
        return this;
    }

    public AvailableEntity setReadCount(String readCount) {
        this.readCount = readCount;
        return this;
    }

    public AvailableEntity setReadingCount(String readingCount) {
        this.readingCount = readingCount;
        return this;
    }

    public AvailableEntity setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public AvailableEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public AvailableEntity setStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
        return this;
    }

    public AvailableEntity setTime(String time) {
        this.time = time;
        return this;
    }

    public AvailableEntity setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
        return this;
    }

    public AvailableEntity setTimeTrans(String timeTrans) {
        this.timeTrans = timeTrans;
        return this;
    }

    public AvailableEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public AvailableEntity setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public AvailableEntity setUserCollection(UserCollectionEntity userCollection) {
        this.userCollection = userCollection;
        return this;
    }

    public AvailableEntity setWord(String word) {
        this.word = word;
        return this;
    }

    /**
     * Prints every field, including those not carried by the parcel path of other classes; nested
     * objects and the annotation list appear through their own toString, and a null field prints
     * as the word null.
     */
    @Override
    public String toString() {
        return "AvailableEntity{" +
                "id='" + id + '\'' +
                ", contentId='" + contentId + '\'' +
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
                ", userCollection=" + userCollection +
                ", mediaSize=" + mediaSize +
                ", mediaDuration='" + mediaDuration + '\'' +
                ", mediaKeyFullUrl='" + mediaKeyFullUrl + '\'' +
                ", createYmdPoint='" + createYmdPoint + '\'' +
                ", availableTypeId='" + availableTypeId + '\'' +
                ", availableTypeName='" + availableTypeName + '\'' +
                ", readCount='" + readCount + '\'' +
                ", createYmd='" + createYmd + '\'' +
                ", timeTrans='" + timeTrans + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", studyTimeTrans='" + studyTimeTrans + '\'' +
                ", contentType='" + contentType + '\'' +
                ", time='" + time + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", doubanBookId='" + doubanBookId + '\'' +
                ", commentCount=" + commentCount +
                ", isPurchased='" + isPurchased + '\'' +
                ", firstDouban=" + firstDouban +
                ", mediaDurationMillisecond='" + mediaDurationMillisecond + '\'' +
                ", description='" + description + '\'' +
                ", word='" + word + '\'' +
                ", htmlUrl='" + htmlUrl + '\'' +
                ", annotationEntities=" + annotationEntities +
                '}';
    }
}
