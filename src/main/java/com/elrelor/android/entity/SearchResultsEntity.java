/*
 * Holds one search-result item as read from JSON by Gson, and lets it be passed between Android
 * components as a Parcelable. Gson fills the annotated fields by their JSON keys. The Parcel
 * constructor and writeToParcel copy the same fields in the same order, and that order must stay
 * matched. The fields extraBottom, isFirstHead, isNotShowLine, isRecommend and leftAuthors are set
 * in code and are never written to the parcel. Two helpers turn the comment count and update date
 * text into numbers and fall back to 0 when parsing fails.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Almost every JSON value is held as raw text, flags and prices included, and it is handed back
 * unchanged. Callers must do any parsing themselves, except for the two numeric helpers below.
 * libArticleType is the only scalar field typed as a number.
 */
public class SearchResultsEntity implements Parcelable {

    /**
     * Each SerializedName fixes the JSON key independently of the Java field name. A field can be
     * renamed without breaking parsing, but the annotation string must match the server key
     * character for character.
     */
    @SerializedName("index")
    private String index;
    @SerializedName("data_type")
    private String dataType;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("price")
    private String price;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Gson's String adapter also accepts a JSON number or boolean here and stores its text, so a
     * flag may arrive as "1", "true" or any other string. A missing key leaves the field null.
     */
    @SerializedName("is_buy")
    private String isBuy;
    @SerializedName("is_sub")
    private String isSub;
    @SerializedName("is_presell")
    private String isPresell;
    /**
     * The Java name and the JSON key differ in spelling. Mapping goes through the annotation, so
     * only the annotation string matters for parsing.
     */
    @SerializedName("presell_time")
    private String presllTime;
    @SerializedName("author")
    private String author;
    /**
     * A list absent from the JSON stays null rather than empty. The parcel code keeps that
     * distinction, because writeStringList records null and createStringArrayList returns null for
     * it.
     */
    @SerializedName("content_imgs")
    private List<String> contentImgs;
    @SerializedName("covers")
    private List<String> covers;
    @SerializedName("content_name")
    private String contentName;
    @SerializedName("type")
    private String type;
    @SerializedName("is_promotion")
    private String isPromotion;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("promotion_desc")
    private String promotionDesc;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("is_expired")
    private String isExpired;
    @SerializedName("is_send_out")
    private String isSendOut;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("background_img")
    private String backgroundImg;
    @SerializedName("time")
    private String time;
    @SerializedName("content")
    private String content;
    @SerializedName("study_time")
    private String studyTime;
    @SerializedName("course_time_total")
    private String courseTimeTotal;
    @SerializedName("buy_status")
    private String buyStatus;
    @SerializedName("create_ymd")
    private String createYmd;
    @SerializedName("create_ymd_point")
    private String createYmdPoint;
    @SerializedName("content_type_trans")
    private String contentTypeTrans;
    @SerializedName("online_date_trans")
    private String onlineDateTrans;
    @SerializedName("online_date_week")
    private String onlineDateWeek;
    @SerializedName("time_trans")
    private String timeTrans;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("is_collected")
    private String isCollected;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("time_format")
    private String timeFormat;
    @SerializedName("completed_percent")
    private String completedPercent;
    @SerializedName("completed_study_time")
    private String completedStudyTime;
    @SerializedName("keyword")
    private String keyword;
    @SerializedName("keyword_match_str")
    private String keywordMatchStr;
    @SerializedName("catalog_count")
    private String catalogCount;
    @SerializedName("online_date")
    private String onlineDate;
    @SerializedName("date")
    private String date;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("study_time_trans")
    private String studyTimeTrans;
    @SerializedName("complete_class_price")
    private String completeClassPrice;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("page_url")
    private String pageUrl;
    @SerializedName("is_pack")
    private String isPack;
    @SerializedName("is_subscribed")
    private String isSubscribed;
    @SerializedName("vip_type")
    private String vipType;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("is_limited_free")
    private String isLimitedFree;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("image")
    private String image;
    @SerializedName("summary")
    private String summary;
    @SerializedName("sale_price")
    private String salePrice;
    /**
     * This key and the next are matched exactly as the server spells them. Correcting the spelling
     * in the annotation would make Gson stop filling these fields.
     */
    @SerializedName("origin_pirce")
    private String originPirce;
    @SerializedName("friend_pirce")
    private String friendPirce;
    @SerializedName("label")
    private String label;
    @SerializedName("label_txt")
    private String labelTxt;
    @SerializedName("total_set")
    private String totalSet;
    @SerializedName("recommend_tag")
    private String recommendTag;
    @SerializedName("complete_price")
    private String completePrice;
    @SerializedName("weight")
    private String weight;
    @SerializedName("top")
    private String top;
    @SerializedName("is_lock")
    private String isLock;
    /**
     * Kept as text and read as a number only through getCommentCountInt, which turns unparsable
     * values into 0.
     */
    @SerializedName("comment_count")
    private String commentCount;
    /**
     * Kept as text. getUpdateDateMs parses it as a long without scaling, so the unit is whatever
     * the server sends.
     */
    @SerializedName("update_date")
    private String updateDate;
    @SerializedName("is_finish")
    private String isFinish;
    @SerializedName("library_article_id")
    private String libraryArticleId;
    @SerializedName("library_chapter_id")
    private String libraryChapterId;
    @SerializedName("library_library_id")
    private String libraryLibraryId;
    @SerializedName("library_section_id")
    private String librarySectionId;
    @SerializedName("listen_percent")
    private String listenPercent;
    @SerializedName("duration_str")
    private String durationStr;
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("word_count")
    private String wordCount;
    /**
     * This is the only int field. A missing key leaves it 0, while a non-numeric JSON value makes
     * Gson's int adapter throw during parsing instead of falling back. It is parceled with
     * writeInt/readInt, not as a string.
     */
    @SerializedName("lib_article_type")
    private int libArticleType;
    /**
     * Written to and read from the parcel last, after the int. Any new parceled field must be
     * added at the same position in both writeToParcel and the Parcel constructor.
     */
    @SerializedName("schema")
    private String schema;

    /**
     * This and the fields below are not written to the parcel. An entity rebuilt from a Parcel has
     * extraBottom 0, both flags false, isRecommend false and leftAuthors null, whatever they held
     * before.
     */
    private int extraBottom;
    private boolean isFirstHead;// 是首个头部 ;
    private boolean isNotShowLine;// 不显示分割线;
    private boolean isRecommend;
    /**
     * Nested entities of this same type, stored by reference. The list is not parceled, so it does
     * not survive passing the item through an Intent or Bundle.
     */
    private List<SearchResultsEntity> leftAuthors;


    /**
     * Parses the raw comment count in base 10. "12" gives 12, while null, "", "12.0", " 12" or
     * anything above Integer.MAX_VALUE throw NumberFormatException and give 0. A real count of
     * zero and a bad value therefore look the same.
     */
    public int getCommentCountInt() {
        try {
            return Integer.parseInt(commentCount);
        } catch (NumberFormatException e) {
            // Every failed parse prints a stack trace, so a list of items without a count logs
            // once per call.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 更新时间, 毫秒值;
     */
    public long getUpdateDateMs() {
        // The initial 0 is never returned from the failure path, since the catch returns 0
        // directly. On success the parsed value comes back unscaled, so "1500" gives 1500.
        long ms = 0;
        try {
            // Long.parseLong throws NumberFormatException for null as well as for text such as ""
            // or a decimal. A missing update date also yields 0.
            ms = Long.parseLong(updateDate);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
        return ms;
    }

    /**
     * Writes fields in a fixed order with no field tags. The Parcel constructor must read the same
     * types in exactly the same order, or every later field takes the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.index);
        dest.writeString(this.dataType);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.price);
        dest.writeString(this.shareDesc);
        dest.writeString(this.createdAt);
        dest.writeString(this.isBuy);
        dest.writeString(this.isSub);
        dest.writeString(this.isPresell);
        dest.writeString(this.presllTime);
        dest.writeString(this.author);
        // The two string lists are written between author and contentName. The constructor reads
        // them back with createStringArrayList at the same point, which yields a new ArrayList or
        // null.
        dest.writeStringList(this.contentImgs);
        dest.writeStringList(this.covers);
        dest.writeString(this.contentName);
        dest.writeString(this.type);
        dest.writeString(this.isPromotion);
        dest.writeString(this.promotionPrice);
        dest.writeString(this.promotionDesc);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.friendVipPrice);
        dest.writeString(this.isFriendVip);
        dest.writeString(this.isExpired);
        dest.writeString(this.isSendOut);
        dest.writeString(this.linkUrl);
        dest.writeString(this.subtitle);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.time);
        dest.writeString(this.content);
        dest.writeString(this.studyTime);
        dest.writeString(this.courseTimeTotal);
        dest.writeString(this.buyStatus);
        dest.writeString(this.createYmd);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.contentTypeTrans);
        dest.writeString(this.onlineDateTrans);
        dest.writeString(this.onlineDateWeek);
        dest.writeString(this.timeTrans);
        dest.writeString(this.isPurchased);
        dest.writeString(this.isCollected);
        dest.writeString(this.shareUrl);
        dest.writeString(this.timeFormat);
        dest.writeString(this.completedPercent);
        dest.writeString(this.completedStudyTime);
        dest.writeString(this.keyword);
        dest.writeString(this.keywordMatchStr);
        dest.writeString(this.catalogCount);
        dest.writeString(this.onlineDate);
        dest.writeString(this.date);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.studyTimeTrans);
        dest.writeString(this.completeClassPrice);
        dest.writeString(this.mediaType);
        dest.writeString(this.pageUrl);
        dest.writeString(this.isPack);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.vipType);
        dest.writeString(this.isVipFree);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.isLimitedFree);
        dest.writeString(this.contentId);
        dest.writeString(this.image);
        dest.writeString(this.summary);
        dest.writeString(this.salePrice);
        dest.writeString(this.originPirce);
        dest.writeString(this.friendPirce);
        dest.writeString(this.label);
        dest.writeString(this.labelTxt);
        dest.writeString(this.totalSet);
        dest.writeString(this.recommendTag);
        dest.writeString(this.completePrice);
        dest.writeString(this.weight);
        dest.writeString(this.top);
        dest.writeString(this.isLock);
        // The raw count text is parceled, not the parsed int, so getCommentCountInt gives the same
        // result after a round trip.
        dest.writeString(this.commentCount);
        dest.writeString(this.updateDate);
        dest.writeString(this.isFinish);
        dest.writeString(this.libraryArticleId);
        dest.writeString(this.libraryChapterId);
        dest.writeString(this.libraryLibraryId);
        dest.writeString(this.librarySectionId);
        dest.writeString(this.listenPercent);
        dest.writeString(this.durationStr);
        dest.writeString(this.isTrial);
        dest.writeString(this.wordCount);
        // This is the only int in the stream. Switching it to writeString here without changing
        // readInt in the constructor would misalign the read of schema.
        dest.writeInt(this.libArticleType);
        dest.writeString(this.schema);
    }

    /**
     * Returns 0 because only strings, string lists and an int are written, and no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gson uses this no-argument constructor to create instances before filling fields by
     * reflection. The unparceled view fields start at their Java defaults.
     */
    public SearchResultsEntity() {
    }

    /**
     * Rebuilds an entity from a Parcel produced by writeToParcel, reading each value in the order
     * it was written. Only the fields in that stream are restored.
     */
    public SearchResultsEntity(Parcel in) {
        this.index = in.readString();
        this.dataType = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.price = in.readString();
        this.shareDesc = in.readString();
        this.createdAt = in.readString();
        this.isBuy = in.readString();
        this.isSub = in.readString();
        this.isPresell = in.readString();
        this.presllTime = in.readString();
        this.author = in.readString();
        // These two reads must stay right after author and before contentName, mirroring the write
        // order of the two lists.
        this.contentImgs = in.createStringArrayList();
        this.covers = in.createStringArrayList();
        this.contentName = in.readString();
        this.type = in.readString();
        this.isPromotion = in.readString();
        this.promotionPrice = in.readString();
        this.promotionDesc = in.readString();
        this.mediaTypeEn = in.readString();
        this.friendVipPrice = in.readString();
        this.isFriendVip = in.readString();
        this.isExpired = in.readString();
        this.isSendOut = in.readString();
        this.linkUrl = in.readString();
        this.subtitle = in.readString();
        this.backgroundImg = in.readString();
        this.time = in.readString();
        this.content = in.readString();
        this.studyTime = in.readString();
        this.courseTimeTotal = in.readString();
        this.buyStatus = in.readString();
        this.createYmd = in.readString();
        this.createYmdPoint = in.readString();
        this.contentTypeTrans = in.readString();
        this.onlineDateTrans = in.readString();
        this.onlineDateWeek = in.readString();
        this.timeTrans = in.readString();
        this.isPurchased = in.readString();
        this.isCollected = in.readString();
        this.shareUrl = in.readString();
        this.timeFormat = in.readString();
        this.completedPercent = in.readString();
        this.completedStudyTime = in.readString();
        this.keyword = in.readString();
        this.keywordMatchStr = in.readString();
        this.catalogCount = in.readString();
        this.onlineDate = in.readString();
        this.date = in.readString();
        this.smallBackgroundImg = in.readString();
        this.studyTimeTrans = in.readString();
        this.completeClassPrice = in.readString();
        this.mediaType = in.readString();
        this.pageUrl = in.readString();
        this.isPack = in.readString();
        this.isSubscribed = in.readString();
        this.vipType = in.readString();
        this.isVipFree = in.readString();
        this.isVipOnly = in.readString();
        this.isLimitedFree = in.readString();
        this.contentId = in.readString();
        this.image = in.readString();
        this.summary = in.readString();
        this.salePrice = in.readString();
        this.originPirce = in.readString();
        this.friendPirce = in.readString();
        this.label = in.readString();
        this.labelTxt = in.readString();
        this.totalSet = in.readString();
        this.recommendTag = in.readString();
        this.completePrice = in.readString();
        this.weight = in.readString();
        this.top = in.readString();
        this.isLock = in.readString();
        this.commentCount = in.readString();
        this.updateDate = in.readString();
        this.isFinish = in.readString();
        this.libraryArticleId = in.readString();
        this.libraryChapterId = in.readString();
        this.libraryLibraryId = in.readString();
        this.librarySectionId = in.readString();
        this.listenPercent = in.readString();
        this.durationStr = in.readString();
        this.isTrial = in.readString();
        this.wordCount = in.readString();
        // readInt pairs with writeInt for libArticleType. Reading it as a string would shift the
        // read of schema.
        this.libArticleType = in.readInt();
        this.schema = in.readString();
    }

    /**
     * Android finds this factory by the exact public static final name CREATOR when unparceling,
     * so it must not be renamed.
     */
    public static final Parcelable.Creator<SearchResultsEntity> CREATOR = new Parcelable.Creator<SearchResultsEntity>() {
        @Override
        public SearchResultsEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so the field order is defined in one place
            // only.
            return new SearchResultsEntity(source);
        }

        @Override
        public SearchResultsEntity[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null, for the
            // framework to fill.
            return new SearchResultsEntity[size];
        }
    };

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
     * entity.
     */
    public List<String> getContentImgs() {
        return contentImgs;
    }

    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Unlike the other setters, this one returns this, so it can be chained right after
     * construction. The flag is not parceled.
     */
    public SearchResultsEntity setRecommend(boolean recommend) {
        isRecommend = recommend;
        return this;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * price is returned exactly as received. Any formatting or numeric use is left to the caller.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Returns the flag text unchanged. No check is made against any particular value, and null
     * means the key was absent.
     */
    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getIsSub() {
        return isSub;
    }

    public void setIsSub(String isSub) {
        this.isSub = isSub;
    }

    public String getIsPresell() {
        return isPresell;
    }

    public void setIsPresell(String isPresell) {
        this.isPresell = isPresell;
    }

    public String getPresllTime() {
        return presllTime;
    }

    public void setPresllTime(String presllTime) {
        this.presllTime = presllTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public String getFriendVipPrice() {
        return friendVipPrice;
    }

    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public String getIsSendOut() {
        return isSendOut;
    }

    public void setIsSendOut(String isSendOut) {
        this.isSendOut = isSendOut;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public void setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public void setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public void setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
    }

    public String getOnlineDateTrans() {
        return onlineDateTrans;
    }

    public void setOnlineDateTrans(String onlineDateTrans) {
        this.onlineDateTrans = onlineDateTrans;
    }

    public String getOnlineDateWeek() {
        return onlineDateWeek;
    }

    public void setOnlineDateWeek(String onlineDateWeek) {
        this.onlineDateWeek = onlineDateWeek;
    }

    public String getTimeTrans() {
        return timeTrans;
    }

    public void setTimeTrans(String timeTrans) {
        this.timeTrans = timeTrans;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Returns the stored covers list by reference, which may be null when the JSON had no covers
     * key.
     */
    public List<String> getCovers() {
        return covers;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    public void setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeywordMatchStr() {
        return keywordMatchStr;
    }

    public void setKeywordMatchStr(String keywordMatchStr) {
        this.keywordMatchStr = keywordMatchStr;
    }

    /**
     * Stores the caller's list directly. Later changes to that list show up here, and null is
     * accepted.
     */
    public void setCovers(List<String> covers) {
        this.covers = covers;
    }

    public String getCatalogCount() {
        return catalogCount;
    }

    public void setCatalogCount(String catalogCount) {
        this.catalogCount = catalogCount;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public void setStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getIsPack() {
        return isPack;
    }

    public void setIsPack(String isPack) {
        this.isPack = isPack;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public String getIsLimitedFree() {
        return isLimitedFree;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getOriginPirce() {
        return originPirce;
    }

    public void setOriginPirce(String originPirce) {
        this.originPirce = originPirce;
    }

    public String getFriendPirce() {
        return friendPirce;
    }

    public void setFriendPirce(String friendPirce) {
        this.friendPirce = friendPirce;
    }

    public String getLabelTxt() {
        return labelTxt;
    }

    public void setLabelTxt(String labelTxt) {
        this.labelTxt = labelTxt;
    }

    public String getTotalSet() {
        return totalSet;
    }

    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    public String getRecommendTag() {
        return recommendTag;
    }

    public void setRecommendTag(String recommendTag) {
        this.recommendTag = recommendTag;
    }

    public String getCompletePrice() {
        return completePrice;
    }

    public void setCompletePrice(String completePrice) {
        this.completePrice = completePrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    /**
     * Returns the unparsed text. Use getCommentCountInt for a number with a 0 fallback.
     */
    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the raw update date text. getUpdateDateMs gives the same value as a long, or 0 when
     * it cannot be parsed.
     */
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getLibraryArticleId() {
        return libraryArticleId;
    }

    public void setLibraryArticleId(String libraryArticleId) {
        this.libraryArticleId = libraryArticleId;
    }

    public String getListenPercent() {
        return listenPercent;
    }

    public void setListenPercent(String listenPercent) {
        this.listenPercent = listenPercent;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getLibraryChapterId() {
        return libraryChapterId;
    }

    public void setLibraryChapterId(String libraryChapterId) {
        this.libraryChapterId = libraryChapterId;
    }

    public String getLibraryLibraryId() {
        return libraryLibraryId;
    }

    public void setLibraryLibraryId(String libraryLibraryId) {
        this.libraryLibraryId = libraryLibraryId;
    }

    public String getLibrarySectionId() {
        return librarySectionId;
    }

    public void setLibrarySectionId(String librarySectionId) {
        this.librarySectionId = librarySectionId;
    }

    /**
     * View state set in code, not from parsing. Its value is lost when the entity is parceled.
     */
    public int getExtraBottom() {
        return extraBottom;
    }

    public void setExtraBottom(int extraBottom) {
        this.extraBottom = extraBottom;
    }

    /**
     * Returns 0 when the JSON had no lib_article_type key, the same as an explicit 0.
     */
    public int getLibArticleType() {
        return libArticleType;
    }

    public void setLibArticleType(int libArticleType) {
        this.libArticleType = libArticleType;
    }

    /**
     * The getter drops the get prefix and the setter is named setFirstHead. Bean-style tools that
     * expect getIsFirstHead or setIsFirstHead will not pair them.
     */
    public boolean isFirstHead() {
        return isFirstHead;
    }

    public void setFirstHead(boolean firstHead) {
        isFirstHead = firstHead;
    }

    public String getWordCount() {
        return wordCount;
    }

    public void setWordCount(String wordCount) {
        this.wordCount = wordCount;
    }

    /**
     * The flag defaults to false, so the divider line is shown unless a caller sets it. The flag
     * resets to false after parceling.
     */
    public boolean isNotShowLine() {
        return isNotShowLine;
    }

    public void setNotShowLine(boolean notShowLine) {
        isNotShowLine = notShowLine;
    }

    /**
     * Returns the stored list by reference. It is null until setLeftAuthors is called and again
     * after a parcel round trip.
     */
    public List<SearchResultsEntity> getLeftAuthors() {
        return leftAuthors;
    }

    /**
     * Keeps the caller's list without copying, so the caller and this entity share it afterwards.
     */
    public void setLeftAuthors(List<SearchResultsEntity> leftAuthors) {
        this.leftAuthors = leftAuthors;
    }
}
