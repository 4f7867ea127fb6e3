/*
 * Holds one course detail response: Gson fills each annotated field from the JSON key named in its
 * @SerializedName, and the object is then passed between Android components as a Parcelable.
 * Nearly every value, including counts, prices and yes/no flags, is kept as the raw string from
 * the response and is never parsed here; only commentCount is an int and completedPercent a
 * nullable Double. writeToParcel and the Parcel constructor form one pairing that must write and
 * read the same fields in the same order with mirrored calls, and CREATOR routes unparcelling
 * through that constructor. Six getters and setMiniProgramPath replace null with a default, and
 * getTrialArticles creates its list on first use; the remaining getters and setters pass fields
 * through unchanged.
 */
package com.elrelor.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.newFramework.model.bean.AuthorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情参数
 */

public class CourseDetailEntity implements Parcelable{

    /**
     * The key strings in these annotations must match the response exactly, while the Java names
     * can be renamed freely; a key missing from the response leaves its field null, or 0 for the
     * one int field, because no field has an initializer.
     */
    @SerializedName("gift_url")
    private String giftUrl;
    @SerializedName("all_completed_study")
    private String allCompletedStudy;
    @SerializedName("note_count")
    private String noteCount;
    @SerializedName("study_time_total")
    private String studyTimeTotal;
    @SerializedName("reward_coin")
    private String rewardCoin;
    @SerializedName("relate_data")
    private List<CoursesEntity> relateCourse;  //相关的课程列表
    @SerializedName("mark_comment")
    private List<CommentEntity> markComment;   //点评的数据
    @SerializedName("course_tag")
    private List<TagsContentEntity> courseTag;
    /**
     * The key my_sections does not resemble the Java name alreadyGet, so search by the key when
     * tracing this value to the response.
     */
    @SerializedName("my_sections")
    private List<AlreadyGetEntity> alreadyGet;
    @SerializedName("create_ymd")
    private String createYmd;
    @SerializedName("create_ymd_point")
    private String createYmdPoint;        //发布日期
    @SerializedName("content_type_trans")
    private String contentTypeTrans;
    @SerializedName("is_collected")
    private String isCollected;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("mini_program_path")
    private String miniProgramPath;
    @SerializedName("study_time_trans")
    private String studyTimeTrans;
    @SerializedName("author_introduction")
    private String authorIntroduction;    //作者介绍
    @SerializedName("app_recommendation")
    private String appRecommendation;     //推荐语
    @SerializedName("study_time")
    private String studyTime;
    @SerializedName("course_time_total")
    private String courseTimeTotal;       //课程总时长
    @SerializedName("finish_status")
    private String finishStatus;
    @SerializedName("publish_study_time")
    private String publishStudyTime;
    @SerializedName("publish_study_trans")
    private String publishStudyTrans;
    @SerializedName("my_course_id")
    private String myCourseId;
    /**
     * Boxed Double rather than double, so a missing completed_percent stays null instead of
     * becoming 0.0; writeToParcel uses writeValue to keep that null.
     */
    @SerializedName("completed_percent")
    private Double completedPercent;      //我学习的课程百分比
    @SerializedName("completed_study_time")
    private String completedStudyTime;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("part_id")
    private String partId;
    @SerializedName("is_coupon")
    private String isCoupon;
    @SerializedName("buy_btn_img")
    private String buyBtnImg;             //购买按钮背景
    @SerializedName("residue_time_trans")
    private String residueTimeTrans;      //课程还剩多久
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("avatar")
    private String avatar;
    /**
     * Maps the set_count key; the similarly named totalSetCount further down maps total_set, so
     * these are two separate values that must not be swapped.
     */
    @SerializedName("set_count")
    private String totalSet;
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("title")
    private String title;
    @SerializedName("author")
    private String author;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("background_img")
    private String backgroundImg;             //课程海报
    @SerializedName("small_background_img")
    private String smallBackgroundImg;        //课程小海报
    @SerializedName("type")
    private String type;
    /**
     * Keeps the underscore in its Java name, and its accessors getCatalog_type and setCatalog_type
     * follow that spelling.
     */
    @SerializedName("catalog_type")
    private String catalog_type;
    @SerializedName("status")
    private String status;
    @SerializedName("complete_class_price")
    private String completeClassPrice;           //课程价
    @SerializedName("promotion_price")
    private String promotionPrice;               //优惠价
    @SerializedName("promotion_desc")
    private String promotionDesc;                //优惠说明
    @SerializedName("is_promotion")
    private String isPromotion;                  //是否优惠
    @SerializedName("video_poster")
    private String videoPoster;
    @SerializedName("video")
    private String video;
    @SerializedName("author_id")
    private String authorId;
    @SerializedName("relate_content")
    private String relateContent;
    @SerializedName("online_status")
    private String onlineStatus;
    @SerializedName("is_purchased")
    private String isPurchased;
    @SerializedName("article_count")
    private String articleCount;                       //文章总数
    @SerializedName("catalog")
    private List<CatalogEntity> catalog;
    @SerializedName("introduction")
    private String introduction;                       //介绍
    @SerializedName("sponsor_img")
    private String sponsorImg;
    @SerializedName("content_url")
    private String contentUrl;
    @SerializedName("share_desc")
    private String shareDesc;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    /**
     * The Java name drops the is_ prefix of its key is_show_view; the accessors are getShowView
     * and setShowView.
     */
    @SerializedName("is_show_view")
    private String showView;
    @SerializedName("view_image_url")
    private String viewImageUrl;
    @SerializedName("view_url")
    private String viewUrl;
    @SerializedName("friend_vip_price")
    private String friendVipPrice;
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    /**
     * The key is is_limited_free, and the next field's key is limited_free_days; both are kept as
     * strings, so any day count stays unparsed here.
     */
    @SerializedName("is_limited_free")
    private String isLimitFree;
    @SerializedName("limited_free_days")
    private String limitFreeDay;
    /**
     * Nested object rather than a string; it is parcelled with writeParcelable and read back with
     * its own class loader.
     */
    @SerializedName("user_data")
    private ArticalRecordUserDataEntity articalRecordUserDataEntity;  //课程详情记录数据
    @SerializedName("trial_articles")
    private List<TrialArticlesEntity> trialArticles;
    /**
     * The key is range; its accessors are getRangeEntityList and setRangeEntityList.
     */
    @SerializedName("range")
    private List<RangeEntity> rangeEntityList;
    @SerializedName("relate_contents")
    private List<RelateEntity> relateList;   //相关的文章

    /**
     * Element type comes from the newFramework bean package and is parcelled through
     * AuthorBean.CREATOR like the other typed lists.
     */
    @SerializedName("authors")
    private List<AuthorBean> authorList;

    /**
     * The only primitive field: a missing comment_count reads as 0, so a zero here cannot be told
     * apart from an absent value. It is parcelled with writeInt.
     */
    @SerializedName("comment_count")
    private int commentCount;
    @SerializedName("is_subscribed")
    private String isSubscribed;

    //VIP 相关参数
    @SerializedName("vip_type")
    private String vipType;       //会员类型
    @SerializedName("is_vip_free")
    private String isVipFree; //是否支持会员免费

    @SerializedName("is_vip_expired")
    private String isVipExpired;
    @SerializedName("is_vip_only")
    private String isVipOnly;   //是否会员专属内容

    /**
     * Distinct from totalSet, which maps set_count; this one maps total_set.
     */
    @SerializedName("total_set")
    private String totalSetCount;   //课程目录总数

    @SerializedName("video_title")
    private String videoTitle;     //视频标题

    @SerializedName("is_audiobook")
    private String isAudiobook;    //是否是听书

    @SerializedName("status_desc")
    private String statusDesc;

    @SerializedName("share_poster")
    private String sharePoster;  //海报分享的图片

    @SerializedName("is_gift_created")
    private String isGiftCreated;
    @SerializedName("is_salon_act")
    private String isSalonAct;

    /**
     * This key is is_can_subscribed, and the field two declarations below maps is_can_subscribe;
     * each has its own getter and setter and neither is derived from the other.
     */
    @SerializedName("is_can_subscribed")
    private String isCanSubscribed;    //是否能够订阅

    @SerializedName("is_can_subscribe")
    private String isCanSubscribe;

    /**
     * Nested Parcelable object; it stays null when the response has no popup key.
     */
    @SerializedName("popup")
    private BubbleEntity popup;

    @SerializedName("is_show_question")
    private String isShowQuestion;

    @SerializedName("question_tips")
    private String questionTips;

    @SerializedName("is_show_input")
    private String isShowInput;

    @SerializedName("notice")
    private NoticeEntity notice;

    @SerializedName("gift_num")
    private String giftNum;

    @SerializedName("list_sort")
    private String listSort;

    @SerializedName("is_favorite")       //是否显示收藏
    private String isFavorite;

    @SerializedName("main_tab")           //tab 显示的内容
    private String mainTab;

    @SerializedName("watch_image")       //观看课程的封面图
    private String watchImage;

    /**
     * Nested Parcelable object, set through a void setter and parcelled near the end of the
     * stream.
     */
    @SerializedName("content_pop_data")
    private ContentPopData contentPopData;

    @SerializedName("cert_data")
    private CertBean certBean;    //证书数据

    @SerializedName("mindfulness")
    private MindfulnessEntity mindfulnessEntity;

    /**
     * No-argument constructor that Gson can use to create the instance before it fills fields by
     * reflection; every field starts as null, and commentCount starts as 0.
     */
    public CourseDetailEntity() {
    }

    /**
     * Creates and stores an empty list on first call when trial_articles was absent, so callers
     * can iterate without a null check, and anything they add stays in this object. After this
     * call the field is no longer null, so a later writeToParcel sends an empty list instead of
     * null.
     */
    public List<TrialArticlesEntity> getTrialArticles() {
        if (trialArticles == null) {
            trialArticles = new ArrayList<>();
        }
        return trialArticles;
    }


    /**
     * Writes every field in a fixed sequence that the Parcel constructor reads back one for one.
     * That sequence follows declaration order at the start but departs from it near the end:
     * sharePoster comes after isSalonAct, and listSort is the last string. To add a field, append
     * a write here and a matching read at the same position in the constructor; a missing or
     * shifted read makes every later field pick up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.giftUrl);
        dest.writeString(this.allCompletedStudy);
        dest.writeString(this.noteCount);
        dest.writeString(this.studyTimeTotal);
        dest.writeString(this.rewardCoin);
        // writeTypedList records a null list as a length of -1, which createTypedArrayList turns
        // back into null, so a null list and an empty list each round-trip unchanged.
        dest.writeTypedList(this.relateCourse);
        dest.writeTypedList(this.markComment);
        dest.writeTypedList(this.courseTag);
        dest.writeTypedList(this.alreadyGet);
        dest.writeString(this.createYmd);
        dest.writeString(this.createYmdPoint);
        dest.writeString(this.contentTypeTrans);
        dest.writeString(this.isCollected);
        dest.writeString(this.shareUrl);
        dest.writeString(this.miniProgramPath);
        dest.writeString(this.studyTimeTrans);
        dest.writeString(this.authorIntroduction);
        dest.writeString(this.appRecommendation);
        dest.writeString(this.studyTime);
        dest.writeString(this.courseTimeTotal);
        dest.writeString(this.finishStatus);
        dest.writeString(this.publishStudyTime);
        dest.writeString(this.publishStudyTrans);
        dest.writeString(this.myCourseId);
        // writeValue tags the value with its type, so a null completedPercent round-trips as null;
        // writeDouble could not carry null.
        dest.writeValue(this.completedPercent);
        dest.writeString(this.completedStudyTime);
        dest.writeString(this.catalogId);
        dest.writeString(this.partId);
        dest.writeString(this.isCoupon);
        dest.writeString(this.buyBtnImg);
        dest.writeString(this.residueTimeTrans);
        dest.writeString(this.subtitle);
        dest.writeString(this.avatar);
        dest.writeString(this.totalSet);
        dest.writeString(this.contentId);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.updateTime);
        dest.writeString(this.backgroundImg);
        dest.writeString(this.smallBackgroundImg);
        dest.writeString(this.type);
        dest.writeString(this.catalog_type);
        dest.writeString(this.status);
        dest.writeString(this.completeClassPrice);
        dest.writeString(this.promotionPrice);
        dest.writeString(this.promotionDesc);
        dest.writeString(this.isPromotion);
        dest.writeString(this.videoPoster);
        dest.writeString(this.video);
        dest.writeString(this.authorId);
        dest.writeString(this.relateContent);
        dest.writeString(this.onlineStatus);
        dest.writeString(this.isPurchased);
        dest.writeString(this.articleCount);
        dest.writeTypedList(this.catalog);
        dest.writeString(this.introduction);
        dest.writeString(this.sponsorImg);
        dest.writeString(this.contentUrl);
        dest.writeString(this.shareDesc);
        dest.writeString(this.mediaTypeEn);
        dest.writeString(this.showView);
        dest.writeString(this.viewImageUrl);
        dest.writeString(this.viewUrl);
        dest.writeString(this.friendVipPrice);
        dest.writeString(this.isFriendVip);
        dest.writeString(this.isLimitFree);
        dest.writeString(this.limitFreeDay);
        // writeParcelable writes the class name before the object, and writes a null object as a
        // null name, which readParcelable turns back into null; flags are passed on to the nested
        // object's own writeToParcel.
        dest.writeParcelable(this.articalRecordUserDataEntity, flags);
        dest.writeTypedList(this.trialArticles);
        dest.writeTypedList(this.rangeEntityList);
        dest.writeTypedList(this.relateList);
        dest.writeTypedList(this.authorList);
        // commentCount is the one primitive in the stream, so the constructor must read it with
        // readInt at exactly this position.
        dest.writeInt(this.commentCount);
        dest.writeString(this.isSubscribed);
        dest.writeString(this.vipType);
        dest.writeString(this.isVipFree);
        dest.writeString(this.isVipExpired);
        dest.writeString(this.isVipOnly);
        dest.writeString(this.totalSetCount);
        dest.writeString(this.videoTitle);
        dest.writeString(this.isAudiobook);
        dest.writeString(this.statusDesc);
        dest.writeString(this.isGiftCreated);
        dest.writeString(this.isSalonAct);
        // sharePoster is written here, after isSalonAct, even though it is declared before
        // isGiftCreated; the constructor reads it at this same position.
        dest.writeString(this.sharePoster);
        dest.writeParcelable(this.popup, flags);
        dest.writeString(this.isShowQuestion);
        dest.writeString(this.questionTips);
        dest.writeString(this.isShowInput);
        dest.writeParcelable(this.notice, flags);
        dest.writeString(this.giftNum);
        // The order isCanSubscribe, isFavorite, isCanSubscribed differs from declaration order,
        // and the reads in the constructor follow this written order.
        dest.writeString(this.isCanSubscribe);
        dest.writeString(this.isFavorite);
        dest.writeString(this.isCanSubscribed);
        dest.writeString(this.mainTab);
        dest.writeString(this.watchImage);
        // listSort is written after watchImage although it is declared earlier, which makes it the
        // last string in the stream.
        dest.writeString(this.listSort);
        // The three trailing nested objects are read back last, in this same order, each with its
        // own class loader.
        dest.writeParcelable(this.contentPopData,flags);
        dest.writeParcelable(this.certBean,flags);
        dest.writeParcelable(this.mindfulnessEntity,flags);
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading each field with the
     * call that mirrors its write. Reads are purely positional and no field names are stored, so
     * the stream must come from this same class with the same field sequence.
     */
    public CourseDetailEntity(Parcel in) {

        this.giftUrl = in.readString();
        this.allCompletedStudy = in.readString();
        this.noteCount = in.readString();
        this.studyTimeTotal = in.readString();
        this.rewardCoin = in.readString();
        // createTypedArrayList builds each element through that type's CREATOR; a length of -1,
        // written for a null list, yields null.
        this.relateCourse = in.createTypedArrayList(CoursesEntity.CREATOR);
        this.markComment = in.createTypedArrayList(CommentEntity.CREATOR);
        this.courseTag = in.createTypedArrayList(TagsContentEntity.CREATOR);
        this.alreadyGet = in.createTypedArrayList(AlreadyGetEntity.CREATOR);
        this.createYmd = in.readString();
        this.createYmdPoint = in.readString();
        this.contentTypeTrans = in.readString();
        this.isCollected = in.readString();
        this.shareUrl = in.readString();
        this.miniProgramPath = in.readString();
        this.studyTimeTrans = in.readString();
        this.authorIntroduction = in.readString();
        this.appRecommendation = in.readString();
        this.studyTime = in.readString();
        this.courseTimeTotal = in.readString();
        this.finishStatus = in.readString();
        this.publishStudyTime = in.readString();
        this.publishStudyTrans = in.readString();
        this.myCourseId = in.readString();
        // readValue returns Object, which is cast to Double here; a null written by writeValue
        // reads back as null.
        this.completedPercent = (Double) in.readValue(Double.class.getClassLoader());
        this.completedStudyTime = in.readString();
        this.catalogId = in.readString();
        this.partId = in.readString();
        this.isCoupon = in.readString();
        this.buyBtnImg = in.readString();
        this.residueTimeTrans = in.readString();
        this.subtitle = in.readString();
        this.avatar = in.readString();
        this.totalSet = in.readString();
        this.contentId = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.updateTime = in.readString();
        this.backgroundImg = in.readString();
        this.smallBackgroundImg = in.readString();
        this.type = in.readString();
        this.catalog_type = in.readString();
        this.status = in.readString();
        this.completeClassPrice = in.readString();
        this.promotionPrice = in.readString();
        this.promotionDesc = in.readString();
        this.isPromotion = in.readString();
        this.videoPoster = in.readString();
        this.video = in.readString();
        this.authorId = in.readString();
        this.relateContent = in.readString();
        this.onlineStatus = in.readString();
        this.isPurchased = in.readString();
        this.articleCount = in.readString();
        this.catalog = in.createTypedArrayList(CatalogEntity.CREATOR);
        this.introduction = in.readString();
        this.sponsorImg = in.readString();
        this.contentUrl = in.readString();
        this.shareDesc = in.readString();
        this.mediaTypeEn = in.readString();
        this.showView = in.readString();
        this.viewImageUrl = in.readString();
        this.viewUrl = in.readString();
        this.friendVipPrice = in.readString();
        this.isFriendVip = in.readString();
        this.isLimitFree = in.readString();
        this.limitFreeDay = in.readString();
        // readParcelable uses the given class loader to resolve the class name written earlier and
        // find its CREATOR; a null written there comes back as null.
        this.articalRecordUserDataEntity = in.readParcelable(ArticalRecordUserDataEntity.class.getClassLoader());
        this.trialArticles = in.createTypedArrayList(TrialArticlesEntity.CREATOR);
        this.rangeEntityList = in.createTypedArrayList(RangeEntity.CREATOR);
        this.relateList = in.createTypedArrayList(RelateEntity.CREATOR);
        this.authorList = in.createTypedArrayList(AuthorBean.CREATOR);
        // Must stay a readInt at the same position as the writeInt in writeToParcel; reading a
        // string here would shift every later field by one.
        this.commentCount = in.readInt();
        this.isSubscribed = in.readString();
        this.vipType = in.readString();
        this.isVipFree = in.readString();
        this.isVipExpired = in.readString();
        this.isVipOnly = in.readString();
        this.totalSetCount = in.readString();
        this.videoTitle = in.readString();
        this.isAudiobook = in.readString();
        this.statusDesc = in.readString();
        this.isGiftCreated = in.readString();
        this.isSalonAct = in.readString();
        // Read after isSalonAct to match the written order, not the declaration order.
        this.sharePoster = in.readString();
        // The popup object sits between the sharePoster and isShowQuestion strings in both the
        // write and the read sequence.
        this.popup = in.readParcelable(BubbleEntity.class.getClassLoader());
        this.isShowQuestion = in.readString();
        this.questionTips = in.readString();
        this.isShowInput = in.readString();
        this.notice = in.readParcelable(NoticeEntity.class.getClassLoader());
        this.giftNum = in.readString();
        // The mirrored isCanSubscribe, isFavorite, isCanSubscribed order; swapping two of these
        // would silently exchange their values, since all three are strings.
        this.isCanSubscribe = in.readString();
        this.isFavorite = in.readString();
        this.isCanSubscribed = in.readString();
        this.mainTab = in.readString();
        this.watchImage = in.readString();
        // Last string read, matching the write after watchImage; only the three nested objects
        // follow.
        this.listSort = in.readString();
        this.contentPopData = in.readParcelable(ContentPopData.class.getClassLoader());
        this.certBean = in.readParcelable(CertBean.class.getClassLoader());
        // Final read; anything appended to writeToParcel after mindfulnessEntity needs its read
        // after this line.
        this.mindfulnessEntity = in.readParcelable(MindfulnessEntity.class.getClassLoader());
    }

    /**
     * Android finds this static field by name when unparcelling; createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CourseDetailEntity> CREATOR = new Creator<CourseDetailEntity>() {
        @Override
        public CourseDetailEntity createFromParcel(Parcel source) {
            return new CourseDetailEntity(source);
        }

        @Override
        public CourseDetailEntity[] newArray(int size) {
            return new CourseDetailEntity[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters from here on return the stored field as is, null when its key was missing, except
     * the six that substitute a default.
     */
    public String getAllCompletedStudy() {
        return allCompletedStudy;
    }

    /**
     * Unlike getTrialArticles, returns null when my_sections was absent, so callers need their own
     * null check before iterating.
     */
    public List<AlreadyGetEntity> getAlreadyGet() {
        return alreadyGet;
    }

    public String getAppRecommendation() {
        return appRecommendation;
    }

    public ArticalRecordUserDataEntity getArticalRecordUserDataEntity() {
        return articalRecordUserDataEntity;
    }

    public String getArticleCount() {
        return articleCount;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorIntroduction() {
        return authorIntroduction;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<AuthorBean> getAuthorList() {
        return authorList;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBuyBtnImg() {
        return buyBtnImg;
    }

    public List<CatalogEntity> getCatalog() {
        return catalog;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCatalog_type() {
        return catalog_type;
    }

    public CertBean getCertBean() {
        return certBean;
    }

    /**
     * Returns 0 both for a real zero and for a missing comment_count.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public String getCompleteClassPrice() {
        return completeClassPrice;
    }

    /**
     * May return null; unboxing the result into a double without a check would throw
     * NullPointerException.
     */
    public Double getCompletedPercent() {
        return completedPercent;
    }

    public String getCompletedStudyTime() {
        return completedStudyTime;
    }

    /**
     * Returns an empty string instead of null, so callers can compare or concatenate without a
     * check; the field itself keeps null.
     */
    public String getContentId() {
        return contentId == null ? "" : contentId;
    }

    public ContentPopData getContentPopData() {
        return contentPopData;
    }

    public String getContentTypeTrans() {
        return contentTypeTrans;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public List<TagsContentEntity> getCourseTag() {
        return courseTag;
    }

    public String getCourseTimeTotal() {
        return courseTimeTotal;
    }

    public String getCreateYmd() {
        return createYmd;
    }

    public String getCreateYmdPoint() {
        return createYmdPoint;
    }

    public String getFinishStatus() {
        return finishStatus;
    }

    /**
     * Falls back to the literal "0.00" when friend_vip_price was absent, so a missing price shows
     * as zero; the field itself stays null and is parcelled as null.
     */
    public String getFriendVipPrice() {

        return friendVipPrice == null ? "0.00" : friendVipPrice;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIsAudiobook() {
        return isAudiobook;
    }

    public String getIsCanSubscribe() {
        return isCanSubscribe;
    }

    public String getIsCanSubscribed() {
        return isCanSubscribed;
    }

    public String getIsCollected() {
        return isCollected;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public String getIsFavorite() {
        return isFavorite;
    }

    /**
     * Returns an empty string for null, so an equals call on the result cannot throw.
     */
    public String getIsFriendVip() {
        return isFriendVip == null ? "" : isFriendVip;
    }

    public String getIsGiftCreated() {
        return isGiftCreated;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    /**
     * Returns an empty string for null, so a comparison on the result cannot throw; an absent
     * is_purchased and an empty one look the same to callers.
     */
    public String getIsPurchased() {
        return isPurchased == null ? "" : isPurchased;
    }

    public String getIsSalonAct() {
        return isSalonAct;
    }

    public String getIsShowInput() {
        return isShowInput;
    }

    public String getIsShowQuestion() {
        return isShowQuestion;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getLimitFreeDay() {
        return limitFreeDay;
    }

    public String getListSort() {
        return listSort;
    }

    public String getMainTab() {
        return mainTab;
    }

    public List<CommentEntity> getMarkComment() {
        return markComment;
    }

    /**
     * Returns an empty string for null; setMediaTypeEn stores whatever it is given, including
     * null.
     */
    public String getMediaTypeEn() {
        return mediaTypeEn == null ? "" : mediaTypeEn;
    }

    public MindfulnessEntity getMindfulnessEntity() {
        return mindfulnessEntity;
    }

    /**
     * Returns an empty string for null; setMiniProgramPath also stores an empty string for null,
     * so only Gson or the Parcel constructor can leave this field null.
     */
    public String getMiniProgramPath() {
        return miniProgramPath == null ? "" : miniProgramPath;
    }

    public String getMyCourseId() {
        return myCourseId;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public NoticeEntity getNotice() {
        return notice;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getPartId() {
        return partId;
    }

    public BubbleEntity getPopup() {
        return popup;
    }

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getPublishStudyTime() {
        return publishStudyTime;
    }

    public String getPublishStudyTrans() {
        return publishStudyTrans;
    }

    public String getQuestionTips() {
        return questionTips;
    }

    public List<RangeEntity> getRangeEntityList() {
        return rangeEntityList;
    }

    public String getRelateContent() {
        return relateContent;
    }

    public List<CoursesEntity> getRelateCourse() {
        return relateCourse;
    }

    /**
     * Returns null when relate_contents was absent, and the list itself otherwise; unlike
     * getTrialArticles, callers must check for null before iterating.
     */
    public List<RelateEntity> getRelateList() {
        if (relateList == null) {
            return null;
        }
        return relateList;
    }

    public String getResidueTimeTrans() {
        return residueTimeTrans;
    }

    public String getRewardCoin() {
        return rewardCoin;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShowView() {
        return showView;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getSponsorImg() {
        return sponsorImg;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getStudyTimeTotal() {
        return studyTimeTotal;
    }

    public String getStudyTimeTrans() {
        return studyTimeTrans;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the set_count value, not the total_set value held by totalSetCount.
     */
    public String getTotalSet() {
        return totalSet;
    }

    /**
     * Returns the total_set value, separate from getTotalSet.
     */
    public String getTotalSetCount() {
        return totalSetCount;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getViewImageUrl() {
        return viewImageUrl;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getVipType() {
        return vipType;
    }

    public String getWatchImage() {
        return watchImage;
    }


    /**
     * This first group of setters returns this, so calls can be chained, as in
     * entity.setNoteCount(a).setRewardCoin(b); the setters after setIsShowInput return void and
     * end a chain.
     */
    public CourseDetailEntity setNoteCount(String noteCount) {
        this.noteCount = noteCount;
        return this;
    }

    public CourseDetailEntity setStudyTimeTotal(String studyTimeTotal) {
        this.studyTimeTotal = studyTimeTotal;
        return this;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list show up in this
     * object.
     */
    public CourseDetailEntity setRelateCourse(List<CoursesEntity> relateCourse) {
        this.relateCourse = relateCourse;
        return this;
    }

    public CourseDetailEntity setRewardCoin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
        return this;
    }

    public CourseDetailEntity setMarkComment(List<CommentEntity> markComment) {
        this.markComment = markComment;
        return this;
    }

    public CourseDetailEntity setCourseTag(List<TagsContentEntity> courseTag) {
        this.courseTag = courseTag;
        return this;
    }

    public CourseDetailEntity setAllCompletedStudy(String allCompletedStudy) {
        this.allCompletedStudy = allCompletedStudy;
        return this;
    }

    public CourseDetailEntity setAlreadyGet(List<AlreadyGetEntity> alreadyGet) {
        this.alreadyGet = alreadyGet;
        return this;
    }

    public CourseDetailEntity setCatalog(List<CatalogEntity> catalog) {
        this.catalog = catalog;
        return this;
    }

    /**
     * Accepts null, which getCompletedPercent then returns and writeValue parcels as null.
     */
    public CourseDetailEntity setCompletedPercent(Double completedPercent) {
        this.completedPercent = completedPercent;
        return this;
    }

    public CourseDetailEntity setResidueTimeTrans(String residueTimeTrans) {
        this.residueTimeTrans = residueTimeTrans;
        return this;
    }

    public CourseDetailEntity setIsShowQuestion(String isShowQuestion) {
        this.isShowQuestion = isShowQuestion;
        return this;
    }

    public CourseDetailEntity setQuestionTips(String questionTips) {
        this.questionTips = questionTips;
        return this;
    }

    /**
     * Last of the chaining setters; it returns this like the ones above.
     */
    public CourseDetailEntity setIsShowInput(String isShowInput) {
        this.isShowInput = isShowInput;
        return this;
    }

    /**
     * From here on setters return void, so they cannot be chained.
     */
    public void setContentPopData(ContentPopData contentPopData) {
        this.contentPopData = contentPopData;
    }

    public void setCertBean(CertBean certBean) {
        this.certBean = certBean;
    }

    public void setMindfulnessEntity(MindfulnessEntity mindfulnessEntity) {
        this.mindfulnessEntity = mindfulnessEntity;
    }

    public void setStudyTime(String studyTime) {
        this.studyTime = studyTime;
    }

    public void setCompletedStudyTime(String completedStudyTime) {
        this.completedStudyTime = completedStudyTime;
    }

    public void setArticalRecordUserDataEntity(ArticalRecordUserDataEntity articalRecordUserDataEntity) {
        this.articalRecordUserDataEntity = articalRecordUserDataEntity;
    }

    public void setTotalSetCount(String totalSetCount) {
        this.totalSetCount = totalSetCount;
    }

    /**
     * Stores an empty string when given null, which keeps the field consistent with what
     * getMiniProgramPath reports; unlike the other setters it does not store the value as is.
     */
    public void setMiniProgramPath(String str) {
        this.miniProgramPath = str == null ? "" : str;
    }

    public void setIsAudiobook(String isAudiobook) {
        this.isAudiobook = isAudiobook;
    }

    public void setIsGiftCreated(String isGiftCreated) {
        this.isGiftCreated = isGiftCreated;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public void setPopup(BubbleEntity popup) {
        this.popup = popup;
    }

    public void setNotice(NoticeEntity notice) {
        this.notice = notice;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public void setIsSalonAct(String isSalonAct) {
        this.isSalonAct = isSalonAct;
    }

    /**
     * Stores null as given; getFriendVipPrice still reports "0.00" for it.
     */
    public void setFriendVipPrice(String friendVipPrice) {
        this.friendVipPrice = friendVipPrice;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    /**
     * Passing null makes getTrialArticles create a fresh empty list on its next call, and any list
     * passed in is shared rather than copied into a new list.
     */
    public void setTrialArticles(List<TrialArticlesEntity> trialArticles) {
        this.trialArticles = trialArticles;
    }

    /**
     * Takes a primitive, so there is no way to mark the count as absent once it is set.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setIsCollected(String isCollected) {
        this.isCollected = isCollected;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * The parameter name rangeList differs from the field name rangeEntityList, but it is the same
     * value that maps the range key.
     */
    public void setRangeEntityList(List<RangeEntity> rangeList) {
        this.rangeEntityList = rangeList;
    }

    public void setAuthorList(List<AuthorBean> authorList) {
        this.authorList = authorList;
    }

    public void setAuthorIntroduction(String authorIntroduction) {
        this.authorIntroduction = authorIntroduction;
    }

    public void setRelateList(List<RelateEntity> relateList) {
        this.relateList = relateList;
    }

    public void setAppRecommendation(String appRecommendation) {
        this.appRecommendation = appRecommendation;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsCanSubscribe(String isCanSubscribe) {
        this.isCanSubscribe = isCanSubscribe;
    }

    public void setIsFavorite(String isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsCanSubscribed(String isCanSubscribed) {
        this.isCanSubscribed = isCanSubscribed;
    }

    public void setMainTab(String mainTab) {
        this.mainTab = mainTab;
    }

    public void setWatchImage(String watchImage) {
        this.watchImage = watchImage;
    }

    public void setListSort(String listSort) {
        this.listSort = listSort;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public void setLimitFreeDay(String limitFreeDay) {
        this.limitFreeDay = limitFreeDay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFinishStatus(String finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setCourseTimeTotal(String courseTimeTotal) {
        this.courseTimeTotal = courseTimeTotal;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCompleteClassPrice(String completeClassPrice) {
        this.completeClassPrice = completeClassPrice;
    }

    /**
     * Sets the set_count value; the total_set value is changed only through setTotalSetCount.
     */
    public void setTotalSet(String totalSet) {
        this.totalSet = totalSet;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setStudyTimeTrans(String studyTimeTrans) {
        this.studyTimeTrans = studyTimeTrans;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCreateYmdPoint(String createYmdPoint) {
        this.createYmdPoint = createYmdPoint;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public void setViewImageUrl(String viewImageUrl) {
        this.viewImageUrl = viewImageUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public void setShowView(String showView) {
        this.showView = showView;
    }

    public void setPublishStudyTrans(String publishStudyTrans) {
        this.publishStudyTrans = publishStudyTrans;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setArticleCount(String articleCount) {
        this.articleCount = articleCount;
    }

    /**
     * Accepts null, but getContentId then reports an empty string.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreateYmd(String createYmd) {
        this.createYmd = createYmd;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setPublishStudyTime(String publishStudyTime) {
        this.publishStudyTime = publishStudyTime;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBuyBtnImg(String buyBtnImg) {
        this.buyBtnImg = buyBtnImg;
    }

    /**
     * Follows the underscore spelling of the field it sets.
     */
    public void setCatalog_type(String catalog_type) {
        this.catalog_type = catalog_type;
    }

    public void setContentTypeTrans(String contentTypeTrans) {
        this.contentTypeTrans = contentTypeTrans;
    }

    /**
     * Stores null as given; getMediaTypeEn still reports an empty string for it.
     */
    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setMyCourseId(String myCourseId) {
        this.myCourseId = myCourseId;
    }

    public void setRelateContent(String relateContent) {
        this.relateContent = relateContent;
    }

    public void setSponsorImg(String sponsorImg) {
        this.sponsorImg = sponsorImg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    /**
     * Like the other plain setters, this changes only this instance; a copy already rebuilt from a
     * Parcel keeps its old value.
     */
    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }
}
