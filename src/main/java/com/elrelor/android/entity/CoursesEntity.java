/*
 * Holds one course entry as Gson reads it from JSON, then carries it between Android components as
 * a Parcelable. Each field is bound to a JSON key by @SerializedName. Nearly every value, flags,
 * counts and prices included, is kept as raw text that this class never parses. writeToParcel and
 * the Parcel constructor handle all 52 fields in one shared order, with the image list and the
 * nested PartEntity given their own Parcel calls. Two getters supply defaults for null VIP values,
 * and every other accessor returns exactly what was stored.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Instances come from Gson, from setters chained on the no-argument constructor, or from CREATOR;
 * none of these paths checks that any field is set, so any field may be null.
 */
public class CoursesEntity implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("author")
    private String author;
    /**
     * 课程总时长
     */
    @SerializedName("course_time_total")
    private String courseTimeTotal;

    /**
     * Kept as text like every flag in this class; nothing here turns it into a boolean, so callers
     * compare the string and must allow for null.
     */
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("content_type_trans")
    private String contentTypeTrans;
    /**
     * Stored apart from study_time and time_trans; nothing here derives one from another, so each
     * holds only what its own JSON key or setter supplied.
     */
    @SerializedName("study_time_trans")
    private String studyTimeTrans;

    /**
     * Bound to the JSON key quote_content rather than to its own name, so the field and its
     * accessors can be renamed without breaking parsing as long as the annotation stays.
     */
    @SerializedName("quote_content")
    private String quote;
    @SerializedName("content_id")
    private String contentId;
    /**
     * Counts and percentages such as this one, note_count and finished_chapter_count are stored as
     * text; callers that compute with them must parse the string and handle null or non-numeric
     * values.
     */
    @SerializedName("completed_percent")
    private String completedPercent;
    @SerializedName("note_count")
    private String noteCount;
    /**
     * Null when the JSON leaves the key out; the parcel round trip keeps null apart from an empty
     * list.
     */
    @SerializedName("content_imgs")
    private List<String> contentImgs;
    @SerializedName("type")
    private String type;
    @SerializedName("create_ymd_point")
    private String createYmdPoint;
    @SerializedName("time_trans")
    private String timeTrans;
    @SerializedName("collect_time")
    private String collectTime;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("part_id")
    private String partId;
    @SerializedName("finished_chapter_count")
    private String finishedChapterCount;
    @SerializedName("tag_id")
    private String tagId;
    @SerializedName("study_time")
    private String studyTime;
    @SerializedName("sort")
    private String sort;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("collect_id")
    private String collectId;
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;
    @SerializedName("completed_study_time")
    private String completedStudyTime;

    /**
     * Bound here to the key my_course_id, whereas the field of the same name in CourseInfoEntity
     * carries no annotation.
     */
    @SerializedName("my_course_id")
    private String myCourseId;

    /**
     * Read from catalog_title but exposed as catalogName through getCatalogName and
     * setCatalogName.
     */
    @SerializedName("catalog_title")
    private String catalogName;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("include_sample")
    private String includeSample;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * The only nested object among the fields; it is parceled whole with writeParcelable rather
     * than flattened into strings.
     */
    @SerializedName("part")
    private PartEntity part;
    /**
     * The promotion values arrive as separate strings; nothing here checks that promotionPrice is
     * set when isPromotion is, so each may be null on its own.
     */
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("home_icon")
    private String homeIcon;
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("article_id")
    private String articleId;

    /**
     * mediaType and mediaTypeEn come from separate keys and are never compared or reconciled here.
     */
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;

    @SerializedName("is_presell")
    private String isPresell;
    /**
     * 付费会员相关
     */
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    /**
     * Only this field and isFriendVip get defaults in their getters; vipPrice is returned as
     * stored, null included.
     */
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("vip_price")
    private String vipPrice;

    /**
     * Like the VIP flags, kept as raw text and parceled without change.
     */
    @SerializedName("is_subscribed")
    private String isSubscribed;
    //是否是VIP专属
    @SerializedName("is_vip_only")
    private String isVipOnly;
    //是否是限免
    @SerializedName("is_limited_free")
    private String isLimitedFree;

    /**
     * Getters return the stored value as is, null included, except getIsFriendVip and
     * getFriendVipPrice, which substitute defaults.
     */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getAuthor() {
        return author;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public String getQuote() {
        return quote;
    }

    public String getContentId() {
        return contentId;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public List<String> getContentImgs() {
        return contentImgs;
    }

    public String getType() {
        return type;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getTimeTrans() {
        return timeTrans;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getPartId() {
        return partId;
    }

    public String getFinishedChapterCount() {
        return finishedChapterCount;
    }

    public String getTagId() {
        return tagId;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getSort() {
        return sort;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCollectId() {
        return collectId;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    public String getMyCourseId() {
        return myCourseId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getIncludeSample() {
        return includeSample;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public PartEntity getPart() {
        return part;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getIsPresell() {
        return isPresell;
    }

    /**
     * Turns a missing value into the empty string, so callers can use the result without a null
     * check: a null field returns "", and a stored value comes back unchanged. Only the returned
     * value is defaulted; the field and the parcel still hold null.
     */
    public String getIsFriendVip() {
        return isFriendVip == null ? "" : isFriendVip;
    }

    /**
     * Falls back to the text "0.00" when no price was set: a null field yields "0.00", and a
     * stored "19.90" comes back as "19.90". The default is computed on each call and never stored,
     * so writeToParcel still sends null.
     */
    public String getFriendVipPrice() {
        return friendVipPrice == null ? "0.00" : friendVipPrice;
    }

    public String getVipType() {
        return vipType;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    /**
     * Each setter assigns and returns this for chaining, except setPart, setHomeIcon, setJumpType,
     * setArticleId and setIsPresell. Those return void, so they must be called as separate
     * statements.
     */
    public CoursesEntity setId(String id) {
        this.id = id;
        return this;
    }

    public CoursesEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public CoursesEntity setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
        return this;
    }

    public CoursesEntity setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public CoursesEntity setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
        return this;
    }

    public CoursesEntity setAuthor(String author) {
        this.author = author;
        return this;
    }

    public CoursesEntity setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
        return this;
    }

    public CoursesEntity setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
        return this;
    }

    public CoursesEntity setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
        return this;
    }

    public CoursesEntity setStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
        return this;
    }

    public CoursesEntity setQuote(String quote) {
        this.quote = quote;
        return this;
    }

    public CoursesEntity setContentId(String contentId) {
        this.contentId = contentId;
        return this;
    }

    public CoursesEntity setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
        return this;
    }

    public CoursesEntity setNoteCount(String noteCount) {
        this.noteCount = noteCount;
        return this;
    }

    public CoursesEntity setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
        return this;
    }

    public CoursesEntity setType(String type) {
        this.type = type;
        return this;
    }

    public CoursesEntity setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
        return this;
    }

    public CoursesEntity setTimeTrans(String timeTrans) {
        this.timeTrans = timeTrans;
        return this;
    }

    public CoursesEntity setCollectTime(String collectTime) {
        this.collectTime = collectTime;
        return this;
    }

    public CoursesEntity setCatalogId(String catalogId) {
        this.catalogId = catalogId;
        return this;
    }

    public CoursesEntity setPartId(String partId) {
        this.partId = partId;
        return this;
    }

    public CoursesEntity setFinishedChapterCount(String finishedChapterCount) {
        this.finishedChapterCount = finishedChapterCount;
        return this;
    }

    public CoursesEntity setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public CoursesEntity setStudyTime(String studyTime) {
        this.studyTime = studyTime;
        return this;
    }

    public CoursesEntity setSort(String sort) {
        this.sort = sort;
        return this;
    }

    public CoursesEntity setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public CoursesEntity setCollectId(String collectId) {
        this.collectId = collectId;
        return this;
    }

    public CoursesEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public CoursesEntity setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
        return this;
    }

    public CoursesEntity setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
        return this;
    }

    public CoursesEntity setCatalogName(String catalogName) {
        this.catalogName = catalogName;
        return this;
    }

    public CoursesEntity setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public CoursesEntity setIncludeSample(String includeSample) {
        this.includeSample = includeSample;
        return this;
    }

    public CoursesEntity setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Returns void, so a chain of setters has to stop before this call.
     */
    public void setPart(PartEntity part) {
        this.part = part;
    }

    public CoursesEntity setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
        return this;
    }

    public CoursesEntity setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
        return this;
    }

    public CoursesEntity setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
        return this;
    }

    public void setHomeIcon(String homeIcon) {
        this.homeIcon = homeIcon;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public CoursesEntity setMediaType(String mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public CoursesEntity setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
        return this;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public CoursesEntity setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
        return this;
    }

    public CoursesEntity setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
        return this;
    }

    public CoursesEntity setVipType(String vipType) {
        this.vipType = vipType;
        return this;
    }

    public CoursesEntity setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
        return this;
    }

    public CoursesEntity setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
        return this;
    }
    public CoursesEntity setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
        return this;
    }

    public CoursesEntity setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
        return this;
    }

    public CoursesEntity setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
        return this;
    }

    /**
     * Renders id through includeSample in declaration order. The subtitle, part, promotion, home
     * icon, jump, media, presell, VIP and subscription fields do not appear, so log lines built
     * from it do not show them.
     */
    @Override
    public String toString() {
        return "CoursesEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", completeClassPrice='" + completeClassPrice + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", smallBackgroundImg='" + smallBackgroundImg + '\'' +
                ", author='" + author + '\'' +
                ", courseTimeTotal='" + courseTimeTotal + '\'' +
                ", isPurchased='" + isPurchased + '\'' +
                ", contentTypeTrans='" + contentTypeTrans + '\'' +
                ", studyTimeTrans='" + studyTimeTrans + '\'' +
                ", quote='" + quote + '\'' +
                ", contentId='" + contentId + '\'' +
                ", completedPercent='" + completedPercent + '\'' +
                ", noteCount='" + noteCount + '\'' +
                ", contentImgs=" + contentImgs +
                ", type='" + type + '\'' +
                ", createYmdPoint='" + createYmdPoint + '\'' +
                ", timeTrans='" + timeTrans + '\'' +
                ", collectTime='" + collectTime + '\'' +
                ", catalogId='" + catalogId + '\'' +
                ", partId='" + partId + '\'' +
                ", finishedChapterCount='" + finishedChapterCount + '\'' +
                ", tagId='" + tagId + '\'' +
                ", studyTime='" + studyTime + '\'' +
                ", sort='" + sort + '\'' +
                ", contentType='" + contentType + '\'' +
                ", collectId='" + collectId + '\'' +
                ", residueTimeTrans='" + residueTimeTrans + '\'' +
                ", completedStudyTime='" + completedStudyTime + '\'' +
                ", myCourseId='" + myCourseId + '\'' +
                ", catalogName='" + catalogName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", includeSample='" + includeSample + '\'' +
                '}';
    }

    /**
     * Leaves every field null; Gson uses it, and so do callers that fill values through the
     * setters.
     */
    public CoursesEntity() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 52 fields in a fixed order that the Parcel constructor reads back position by
     * position. Parcels carry no names, so a new field needs a write here and a read at the same
     * position below. If one read is dropped, each later field gets the value meant for the one
     * before it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.completeClassPrice);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.author);
        dest.writeString(this.courseTimeTotal);
        dest.writeString(this.isPurchased);
        dest.writeString(this.contentTypeTrans);
        dest.writeString(this.studyTimeTrans);
        dest.writeString(this.quote);
        dest.writeString(this.contentId);
        dest.writeString(this.completedPercent);
        dest.writeString(this.noteCount);
        // A null list is written as a marker, so createStringArrayList can restore null instead of
        // an empty list.
        dest.writeStringList(this.contentImgs);
        dest.writeString(this.type);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.timeTrans);
        dest.writeString(this.collectTime);
        dest.writeString(this.catalogId);
        dest.writeString(this.partId);
        dest.writeString(this.finishedChapterCount);
        dest.writeString(this.tagId);
        dest.writeString(this.studyTime);
        dest.writeString(this.sort);
        dest.writeString(this.contentType);
        dest.writeString(this.collectId);
        dest.writeString(this.residueTimeTrans);
        dest.writeString(this.completedStudyTime);
        dest.writeString(this.myCourseId);
        dest.writeString(this.catalogName);
        dest.writeString(this.updateTime);
        dest.writeString(this.includeSample);
        dest.writeString(this.subtitle);
        dest.writeString(this.promotionDesc);
        dest.writeString(this.isPromotion);
        dest.writeString(this.promotionPrice);
        // homeIcon goes before part here, as in the constructor, even though the fields are
        // declared the other way round; only the parcel order has to match.
        dest.writeString(this.homeIcon);
        // writeParcelable stores the object's class name before its contents, or a null marker
        // when part is null, and passes flags on to PartEntity's own writeToParcel.
        dest.writeParcelable(this.part, flags);
        dest.writeString(this.jumpType);
        dest.writeString(this.articleId);
        dest.writeString(this.mediaType);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.isPresell);
        // The raw VIP fields go out, not the getter results, so a null isFriendVip or
        // friendVipPrice stays null across the parcel, and the getters apply their defaults again
        // on the other side.
        dest.writeString(this.isFriendVip);
        dest.writeString(this.friendVipPrice);
        dest.writeString(this.vipType);
        dest.writeString(this.isVipFree);
        dest.writeString(this.vipPrice);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.isLimitedFree);
    }

    /**
     * Reads back in the order writeToParcel used, one read for each of the 52 writes.
     */
    public CoursesEntity(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.completeClassPrice = in.readString();
        this.backgroundImg = in.readString();
        this.smallBackgroundImg = in.readString();
        this.author = in.readString();
        this.courseTimeTotal = in.readString();
        this.isPurchased = in.readString();
        this.contentTypeTrans = in.readString();
        this.studyTimeTrans = in.readString();
        this.quote = in.readString();
        this.contentId = in.readString();
        this.completedPercent = in.readString();
        this.noteCount = in.readString();
        // Returns null when a null list was written, matching writeStringList.
        this.contentImgs = in.createStringArrayList();
        this.type = in.readString();
        this.createYmdPoint = in.readString();
        this.timeTrans = in.readString();
        this.collectTime = in.readString();
        this.catalogId = in.readString();
        this.partId = in.readString();
        this.finishedChapterCount = in.readString();
        this.tagId = in.readString();
        this.studyTime = in.readString();
        this.sort = in.readString();
        this.contentType = in.readString();
        this.collectId = in.readString();
        this.residueTimeTrans = in.readString();
        this.completedStudyTime = in.readString();
        this.myCourseId = in.readString();
        this.catalogName = in.readString();
        this.updateTime = in.readString();
        this.includeSample = in.readString();
        this.subtitle = in.readString();
        this.promotionDesc = in.readString();
        this.isPromotion = in.readString();
        this.promotionPrice = in.readString();
        this.homeIcon = in.readString();
        // The stored class name is resolved through the PartEntity class loader, so the app's own
        // class can be found when the nested object is rebuilt.
        this.part = in.readParcelable(PartEntity.class.getClassLoader());
        this.jumpType = in.readString();
        this.articleId = in.readString();
        this.mediaType = in.readString();
        this.mediaTypeEn = in.readString();
        this.isPresell = in.readString();
        this.isFriendVip = in.readString();
        this.friendVipPrice = in.readString();
        this.vipType = in.readString();
        this.isVipFree = in.readString();
        this.vipPrice = in.readString();
        this.isSubscribed = in.readString();
        this.isVipOnly = in.readString();
        this.isLimitedFree = in.readString();
    }

    /**
     * Android finds this factory through the public static CREATOR field to rebuild instances and
     * typed arrays; createFromParcel hands the work to the Parcel constructor.
     */
    public static final Creator<CoursesEntity> CREATOR = new Creator<CoursesEntity>() {
        @Override
        public CoursesEntity createFromParcel(Parcel source) {
            return new CoursesEntity(source);
        }

        @Override
        public CoursesEntity[] newArray(int size) {
            return new CoursesEntity[size];
        }
    };
}
