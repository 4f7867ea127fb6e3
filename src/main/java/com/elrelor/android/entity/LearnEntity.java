/*
 * Holds one section of a learning feed, filled from JSON by Gson through the @SerializedName keys
 * and passed between Android components as a Parcelable. The type string tells which kind of
 * section an instance is, and the TYPE_ constants give the known kinds. Lists and nested objects
 * stay null when their key is absent from the JSON. writeToParcel and the Parcel constructor are a
 * matched pair that write and read every field in one fixed order, and CREATOR unpacks through
 * that constructor.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Gson assigns these fields by reflection, so the setters below do not run while JSON is parsed.
 * Flags and prices such as is_pack or pack_price are kept as the raw strings from the JSON; only
 * content_count is stored as a number.
 */
public class LearnEntity implements Parcelable {

    @SerializedName("recent_study_process")
    private String recentStudyProcess;
    /**
     * Set only from JSON, from a parcel or through setType; nothing in this class derives it from
     * which list is filled or checks the two against each other.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("learning")
    private List<CoursesEntity> learningEntities;
    @SerializedName("recommended")
    private List<RecommendedEntity> recommendedEntities;
    @SerializedName("categories")
    private List<CategoryEntity> categories;
    @SerializedName("lectures")
    private List<LecturesEntity> lecturesEntity;
    /**
     * A single CoursesEntity, the same type as each entry of the learning list, so it is parceled
     * with writeParcelable rather than as a typed list.
     */
    @SerializedName("quote")
    private CoursesEntity quote;
    @SerializedName("authors")
    private List<AuthorEntity> authorEntities;
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("author")
    private String author;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("is_pack")
    private String isPack;
    @SerializedName("is_charge")
    private String isCharge;
    @SerializedName("complete_price")
    private String completePrice;
    @SerializedName("pack_price")
    private String packPrice;
    @SerializedName("pack_price_desc")
    private String packPriceDesc;
    @SerializedName("banner_img")
    private String bannerImg;
    @SerializedName("album_id")
    private String albumId;
    @SerializedName("price_type")
    private String priceType;
    @SerializedName("promotion_price")
    private String promotionPrice;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("group_id")
    private String groupId;
    /**
     * Boxed so that a missing count stays null instead of becoming 0; writeToParcel and the Parcel
     * constructor keep that null.
     */
    @SerializedName("content_count")
    private Integer contentCount;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("today")
    private List<AvailableEntity> todayEntities;
    /**
     * The JSON key is "part", not the value of TYPE_SINGLE, so a payload that uses "single" as a
     * key would leave this list null.
     */
    @SerializedName("part")
    private List<PartEntity> singleEntities;
    /**
     * Filled from the "contents" key, which differs from the TYPE_ALBUM value "album".
     */
    @SerializedName("contents")
    private List<AlbumEntity> albumEntities;
    @SerializedName("group")
    private List<GroupEntity> groupEntities;
    @SerializedName("sales_data")
    private SalesDataEntity salesData;
    /**
     * Reuses SalesDataEntity, the same type as salesData, so both promotion slots share one shape.
     */
    @SerializedName("image_promotion")
    private SalesDataEntity imagePromotionEntity;
    @SerializedName("is_show_more")
    private String isShowMore;

    /**
     * Most of these values equal a JSON key used above; TYPE_SINGLE, TYPE_ALBUM and
     * TYPE_HOME_SALES do not, because those sections arrive under "part", "contents" and
     * "sales_data".
     */
    public static final String TYPE_LEARNING = "learning";//最近学习
    public static final String TYPE_QUOTE = "quote";//引言，热点书籍
    public static final String TYPE_LECTURES = "lectures";//服务专栏
    public static final String TYPE_RECOMMENDED = "recommended";//大咖推荐
    public static final String TYPE_CATEGORIES = "categories";//系列课程
    public static final String TYPE_SINGLE = "single";//单课
    public static final String TYPE_ALBUM = "album";//听书
    public static final String TYPE_GROUP = "group";//推荐连续剧
    public static final String TYPE_AUTHORS = "authors";//专栏作者
    public static final String TYPE_HOME_SALES = "home_sales";//首页促销
    public static final String TYPE_TODAY = "today";// 今天可听
    public static final String TYPE_IMAGE_PROMOTION = "image_promotion";// 图片推广

    /**
     * Has no members and SOURCE retention, so it is dropped at compile time; nothing in this class
     * is annotated with it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LearnDataType {

    }

    /**
     * Parses text with Integer.valueOf, so "12" stores 12, while "" or "12a" throws
     * NumberFormatException and null throws it as well. Passing a literal null needs a cast, since
     * it matches both this and the Integer overload.
     */
    public void setContentCount(String contentCount) {
        this.contentCount = Integer.valueOf(contentCount);
    }

    /**
     * Every write here has a read at the same position in LearnEntity(Parcel); adding, removing or
     * moving a field on one side only shifts all later reads and corrupts the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.recentStudyProcess);
        dest.writeString(this.type);
        // writeTypedList stores a null list as a -1 length, which createTypedArrayList turns back
        // into null, so empty-section nulls survive the round trip.
        dest.writeTypedList(this.learningEntities);
        dest.writeTypedList(this.recommendedEntities);
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.lecturesEntity);
        // writeParcelable records the concrete class name before the data and forwards flags to
        // the nested object; a null quote is written as a null name and read back as null.
        dest.writeParcelable(this.quote, flags);
        dest.writeTypedList(this.authorEntities);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.author);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.isPack);
        dest.writeString(this.isCharge);
        dest.writeString(this.completePrice);
        dest.writeString(this.packPrice);
        dest.writeString(this.packPriceDesc);
        dest.writeString(this.bannerImg);
        dest.writeString(this.albumId);
        dest.writeString(this.priceType);
        dest.writeString(this.promotionPrice);
        dest.writeString(this.updateTime);
        dest.writeString(this.contentId);
        dest.writeString(this.groupId);
        // writeValue tags the value with its type, so a null contentCount round-trips as null,
        // which writeInt could not do.
        dest.writeValue(this.contentCount);
        dest.writeString(this.isPurchased);
        dest.writeTypedList(this.todayEntities);
        dest.writeTypedList(this.singleEntities);
        dest.writeTypedList(this.albumEntities);
        dest.writeTypedList(this.groupEntities);
        dest.writeParcelable(this.salesData, flags);
        dest.writeParcelable(this.imagePromotionEntity, flags);
        dest.writeString(this.isShowMore);
    }

    /**
     * Empty constructor; Gson can build the object with it and then fill fields directly.
     */
    public LearnEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; this constructor is the only
     * place that order is mirrored.
     */
    public LearnEntity(Parcel in) {
        this.recentStudyProcess = in.readString();
        this.type = in.readString();
        // Needs the element type's CREATOR to rebuild each entry; the element type must match the
        // one passed to writeTypedList at the same position.
        this.learningEntities = in.createTypedArrayList(CoursesEntity.CREATOR);
        this.recommendedEntities = in.createTypedArrayList(RecommendedEntity.CREATOR);
        this.categories = in.createTypedArrayList(CategoryEntity.CREATOR);
        this.lecturesEntity = in.createTypedArrayList(LecturesEntity.CREATOR);
        // The class loader is used to resolve the class name that writeParcelable stored, so the
        // concrete CoursesEntity type can be found.
        this.quote = in.readParcelable(CoursesEntity.class.getClassLoader());
        this.authorEntities = in.createTypedArrayList(AuthorEntity.CREATOR);
        this.name = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.author = in.readString();
        this.backgroundColor = in.readString();
        this.smallBackgroundImg = in.readString();
        this.isPack = in.readString();
        this.isCharge = in.readString();
        this.completePrice = in.readString();
        this.packPrice = in.readString();
        this.packPriceDesc = in.readString();
        this.bannerImg = in.readString();
        this.albumId = in.readString();
        this.priceType = in.readString();
        this.promotionPrice = in.readString();
        this.updateTime = in.readString();
        this.contentId = in.readString();
        this.groupId = in.readString();
        // readValue returns Object; the cast holds because writeValue at the same position wrote
        // an Integer or null.
        this.contentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isPurchased = in.readString();
        this.todayEntities = in.createTypedArrayList(AvailableEntity.CREATOR);
        this.singleEntities = in.createTypedArrayList(PartEntity.CREATOR);
        this.albumEntities = in.createTypedArrayList(AlbumEntity.CREATOR);
        this.groupEntities = in.createTypedArrayList(GroupEntity.CREATOR);
        // Both promotion slots use SalesDataEntity. Their order here must match the two
        // writeParcelable calls near the end of writeToParcel.
        this.salesData = in.readParcelable(SalesDataEntity.class.getClassLoader());
        this.imagePromotionEntity = in.readParcelable(SalesDataEntity.class.getClassLoader());
        this.isShowMore = in.readString();
    }

    /**
     * Android looks up this static field by name to unpack a LearnEntity from a Parcel or Bundle;
     * it must stay public, static and final.
     */
    public static final Creator<LearnEntity> CREATOR = new Creator<LearnEntity>() {
        @Override
        public LearnEntity createFromParcel(Parcel source) {
            return new LearnEntity(source);
        }

        @Override
        public LearnEntity[] newArray(int size) {
            return new LearnEntity[size];
        }
    };

    /**
     * Stores the value as given, null included, unlike the String overload, which parses and
     * throws on bad text.
     */
    public void setContentCount(Integer contentCount) {
        this.contentCount = contentCount;
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Returns the stored list itself rather than a copy, so changes made by a caller show up in
     * this entity; the list getters below work the same way.
     */
    public List<AlbumEntity> getAlbumEntities() {
        return albumEntities;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAuthor() {
        return author;
    }

    public List<AuthorEntity> getAuthorEntities() {
        return authorEntities;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public List<CategoryEntity> getCategories() {
        return categories;
    }

    public String getCompletePrice() {
        return completePrice;
    }

    /**
     * May return null when the JSON had no content_count, so unboxing the result straight into an
     * int would throw NullPointerException.
     */
    public Integer getContentCount() {
        return contentCount;
    }

    public String getContentId() {
        return contentId;
    }

    public List<GroupEntity> getGroupEntities() {
        return groupEntities;
    }

    public String getGroupId() {
        return groupId;
    }

    public SalesDataEntity getImagePromotionEntity() {
        return imagePromotionEntity;
    }

    public String getIsCharge() {
        return isCharge;
    }

    public String getIsPack() {
        return isPack;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public List<CoursesEntity> getLearningEntities() {
        return learningEntities;
    }

    public List<LecturesEntity> getLecturesEntity() {
        return lecturesEntity;
    }

    public String getName() {
        return name;
    }

    public String getPackPrice() {
        return packPrice;
    }

    public String getPackPriceDesc() {
        return packPriceDesc;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public CoursesEntity getQuote() {
        return quote;
    }

    public String getRecentStudyProcess() {
        return recentStudyProcess;
    }

    public List<RecommendedEntity> getRecommendedEntities() {
        return recommendedEntities;
    }

    public SalesDataEntity getSalesData() {
        return salesData;
    }

    public List<PartEntity> getSingleEntities() {
        return singleEntities;
    }

    /**
     * Reads the same field as getSmallBackgroundImg; the two getters always agree.
     */
    public String getSmallBackground() {
        return smallBackgroundImg;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List<AvailableEntity> getTodayEntities() {
        return todayEntities;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }


    /**
     * Stores the caller's list reference, so later edits to that list change this entity and what
     * writeToParcel writes.
     */
    public void setAlbumEntities(List<AlbumEntity> albumEntities) {
        this.albumEntities = albumEntities;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns this so calls can be chained; only some setters do, and the void ones cannot sit
     * inside a chain.
     */
    public LearnEntity setAuthorEntities(List<AuthorEntity> authorEntities) {
        this.authorEntities = authorEntities;
        return this;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public LearnEntity setCategories(List<CategoryEntity> categories) {
        this.categories = categories;
        return this;
    }

    public void setCompletePrice(String completePrice) {
        this.completePrice = completePrice;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setGroupEntities(List<GroupEntity> groupEntities) {
        this.groupEntities = groupEntities;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setImagePromotionEntity(SalesDataEntity imagePromotionEntity) {
        this.imagePromotionEntity = imagePromotionEntity;
    }

    public void setIsCharge(String isCharge) {
        this.isCharge = isCharge;
    }

    public void setIsPack(String isPack) {
        this.isPack = isPack;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * Returns the raw is_show_more string; no parsing into a boolean happens here.
     */
    public String getIsShowMore() {
        return isShowMore;
    }

    public LearnEntity setLearningEntities(List<CoursesEntity> learningEntities) {
        this.learningEntities = learningEntities;
        return this;
    }

    public LearnEntity setLecturesEntity(List<LecturesEntity> lecturesEntity) {
        this.lecturesEntity = lecturesEntity;
        return this;
    }

    public LearnEntity setName(String name) {
        this.name = name;
        return this;
    }

    public void setPackPrice(String packPrice) {
        this.packPrice = packPrice;
    }

    public void setPackPriceDesc(String packPriceDesc) {
        this.packPriceDesc = packPriceDesc;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public LearnEntity setQuote(CoursesEntity quote) {
        this.quote = quote;
        return this;
    }

    public LearnEntity setRecentStudyProcess(String recentStudyProcess) {
        this.recentStudyProcess = recentStudyProcess;
        return this;
    }

    public LearnEntity setRecommendedEntities(List<RecommendedEntity> recommendedEntities) {
        this.recommendedEntities = recommendedEntities;
        return this;
    }

    public void setSalesData(SalesDataEntity salesData) {
        this.salesData = salesData;
    }

    public void setSingleEntities(List<PartEntity> singleEntities) {
        this.singleEntities = singleEntities;
    }

    /**
     * Writes the same field as setSmallBackgroundImg, so whichever of the two runs last wins.
     */
    public void setSmallBackground(String smallBackground) {
        this.smallBackgroundImg = smallBackground;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LearnEntity setTodayEntities(List<AvailableEntity> todayEntities) {
        this.todayEntities = todayEntities;
        return this;
    }

    /**
     * Changes only the type string; the lists already held stay as they are.
     */
    public LearnEntity setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Stores the update_time text as received; no date parsing or format check is done.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
