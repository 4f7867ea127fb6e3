/*
 * Holds the data for one home-page card, whose layout kind is one of the Type constants. Almost
 * every field is a plain value with a getter and setter, and the setters store the passed
 * reference as is, with no copy and no check. Some getters smooth over unset values: getType
 * returns TypeFooter for a null type, and getTag, getTextColor and getAuthor return "" for null.
 * getPartEntity is the only method that builds something: it maps the card's part and media fields
 * into a new PartEntity.
 */
package com.elrelor.android.newFramework.model.bean;

import com.elrelor.android.entity.MemberTimePrize;
import com.elrelor.android.entity.PartEntity;

import java.util.List;

/**
 * 首页卡片数据实体，卡片类型见 {@link Type}
 */

public class HomePageBean {
    /**
     * Stays null until setType is called. It is read only through getType, which replaces null
     * with TypeFooter.
     */
    private Type type;
    /**
     * Defaults to 0, as do the two title margins below. The setters accept any int, including
     * negatives.
     */
    private int modelBg = 0;
    private int mTitleMarginTop = 0;
    private int mTitleMarginBottom = 0;
    /**
     * These flags default to false and fixedItemSize defaults to 0. Nothing in this class links
     * them to each other or to the item lists.
     */
    private boolean isFixModel;
    private boolean isWrapContent;
    private int fixedItemSize;
    private String modelId;
    private String modelType;
    private String modelName;
    private String modelProvider;
    /**
     * tag and textColor are stored raw and may hold null, but their getters return "" in that
     * case. Code that reads the field directly must still handle null.
     */
    private String tag;
    private String textColor;
    private boolean isOwnFeedModel;
    private boolean isHomeHead;
    /**
     * Defaults to false. Only setLoaded changes it; no other method here reads it.
     */
    private boolean isLoaded;


    /**
     * Both ids start as "" rather than null, so their getters return "" until a setter runs. A
     * setter can still store null here, because it does not check.
     */
    private String modelCardId = "";
    private String cardId = "";

    private String title;
    private String subtitle;

    private String smallBgImg;
    private String more;
    /**
     * Both flags are explicitly false by default. They change only through setShowMore and
     * setShowLine.
     */
    private boolean isShowMore = false;
    private boolean isShowLine = false;

    //金句 书籍
    private List<GoldenWordBean> goldenList;
    /**
     * This list and mBookList both hold BookBean items but are separate fields with separate
     * accessors, so setting one leaves the other unchanged.
     */
    private List<BookBean> bookBeanList;

    private String quoteContent;
    private String quoteColor;
    /**
     * Stored raw, but getAuthor returns "" when this is null.
     */
    private String author;

    //最近更新
    private LastUpdateBean lastUpdate;
    /**
     * Kept apart from the single lastUpdate above. Setting one does not fill or clear the other.
     */
    private List<LastUpdateBean> lastUpdates;

    private List<HomeTopicPhotoBean> mTopicPhotoList;
    private List<ListenerDiscussBean> listenerDiscussBeans;
    private List<LeadReadBean> leadReadBeans;
    private HomeFineChoiceBean homeFineChoiceBean;
    private String videoPoster;
    private String mediaKey;
    private String mediaKeyFullUrl;
    /**
     * getPartEntity treats only the exact string "1" as audio. Any other value, including null,
     * becomes video.
     */
    private String mediaType;
    private String contentUrl;
    private String shareUrl;
    private String fontSize;
    /**
     * This is a String, not a number. getPartEntity appends "" to it, so a null value reaches the
     * PartEntity as the text "null".
     */
    private String sortNumber;

    private List<BroadcastDataBean> broadcastBeans;

    private HomeTodayUpdateBean homeTodayUpdateBean;

    /**
     * Kept as a String, not a boolean. This class neither compares nor parses it.
     */
    private String isPurchased;
    private String commentCount;

    /**
     * Of this group, getPartEntity reads only partTitle and partType. It takes the media type,
     * content URL and share URL from the card-level mediaType, contentUrl and shareUrl fields, not
     * from the part-prefixed ones.
     */
    private String partType;
    private String partTitle;
    private String partMediaSize;
    private String partMediaType;
    private String partContentUrl;
    private String cornerIcon;//角标
    private String partShareUrl;
    /**
     * Starts at -1 rather than 0, so a caller can tell it apart from a value that was actually set
     * to position 0.
     */
    private int doubleViewUpdatePos = -1;

    private String promotionBg;
    private String promotionImg;
    /**
     * Defaults to 0.0 when no scale has been set.
     */
    private double promotionImgScale;
    private String promotionLink;

    private List<VenueBean> mVenueList;
    private List<ClassifyBean> mClassifyBeanList;
    private List<BannerBean> mBannerList;

    private List<SingleArticleBean> mArticleList;
    private List<SingleContentBean> mContentList;
    private List<AlbumBean> mAlbumList;

    private List<FixedAlbumBean> fixedAlbum;

    private List<AuthorBean> mAuthorList;

    private List<ThematicBean> mGroupList;

    private String linkUrl;
    private String id;

    private String contentId;
    private String groupId;
    private String articleId;
    private String catalogId;
    /**
     * Starts as "", unlike the other id fields here, which start as null.
     */
    private String extraId = "";
    /**
     * duration and durationStr are independent. Setting one does not update the other, so a caller
     * that shows both must set both.
     */
    private int duration;
    private String durationStr;

    private String status;

    /**
     * getPartEntity appends "" to this value, so a null isTrial is passed on as the text "null".
     */
    private String isTrial;
    private String isLimitFree;
    private String friendVipPrice;
    private String isFriendVip;

    private List<RankBean> mRankBeanList;
    private List<BookBean> mBookList;
    private List<HomeAlbumBean> mAlbumBeanList;
    private List<RankItemBean> mRankList;
    private List<HomeTodayUpdateBean> mTodayUpdateList;
    /**
     * Each HomeTodayArticleBean in this list carries its own nested article list and content bean.
     * This is apart from the single mTodayContentBean field below.
     */
    private List<HomeTodayArticleBean> mTodayAirticleList;
    private HomeTodayContentBean mTodayContentBean;
    private List<HomeTrailNewBean> mTrailNewList;
    /**
     * Its accessors are named getHomePrizeList and setHomePrizeList, without the m prefix that
     * most other list accessors here keep.
     */
    private List<MemberTimePrize> mHomePrizeList;
    private String digitalLibraryScholarTitle;
    private String digitalLibraryEntryLinkUrl;
    private String digitalLibraryEntryText;
    private List<HomeDigitalLibraryScholarBean> digitalLibraryScholars;
    private List<HomeDigitalLibraryArticleBean> digitalLibraryArticles;

    /**
     * A free-form String that getType never consults. The card kind comes only from the type
     * field.
     */
    private String itemType;

    /**
     * get partEntity
     */
    public PartEntity getPartEntity() {
        PartEntity entity = new PartEntity();
        // The guard tests only partTitle. A bean with a title but no ids still passes it and
        // yields an entity whose ids are null.
        if (this.getPartTitle() != null) {
            entity.setContentId(this.getContentId());
            entity.setCatalogId(this.getCatalogId());
            entity.setArticleId(this.getArticleId());
            entity.setTitle(this.getPartTitle());
            entity.setShareUrl(this.getShareUrl());
            // The same "1" to "audio" rule also fills the content media type on the next line, so
            // both fields always agree. For example, "2" gives "video" for both.
            entity.setMediaTypeEn("1".equals(this.getMediaType()) ? "audio" : "video");
            entity.setContentMediaTypeEn("1".equals(this.getMediaType()) ? "audio" : "video");
            entity.setType(this.getPartType());
            entity.setContentUrl(this.getContentUrl());
            // Always set to "", whatever this bean holds.
            entity.setListenPercent("");
            // Concatenating with "" turns null into the four-letter text "null", not an empty
            // string. A value such as "1" passes through unchanged.
            entity.setIsTrial(this.getIsTrial() + "");
            entity.setSortNumber(this.getSortNumber() + "");
        }
        return entity;
    }

    /**
     * 卡片类型
     */
    public enum Type {
        TypeBanner, TypeVenue, TypeClassify, TypeRank, TypeTodySingle, TypeTodyAlbum,
        TypeAlbum, TypeFooter, TypeGroup, TypeTitle, TypePromotion, TypeSingleAudio,
        TypeSingleVideo, TypeSingleBook, TypeSpeaker, TypeHots, TypeAllContentTab,
        TypeAllContent, TypeFineContentArticle, TypeHomeToday, TypeHomeWomenToday,
        TypeMultiArts, TypeMultiContents, TypeSingleContent, TypeSingleArticle,
        TypeSingleAlbum, TypeSinglePic, TypeSingleTopic, TypeDivider, TypeNewTitle,
        TypeTrailNew, TypeCardBroadcast, TypeCardGold, TypeLastUpdate, TypeFixedAlbum,
        TypeNumTitle, TypeEmpty, TypeTopicRecommend, TypeCardTopicBroadcast, TypeCardLeadRead,
        TypeCardListenerDiscuss, TypeCardMemberPrize, TypeDigitalLibrary
    }

    //return card style
    public Type getType() {
        // A freshly built bean with no type set reports TypeFooter here, never null.
        return type == null ? Type.TypeFooter : type;
    }


    public void setType(Type type) {
        this.type = type;
    }

    public boolean isFixModel() {
        return isFixModel;
    }

    public void setFixModel(boolean fixModel) {
        isFixModel = fixModel;
    }

    public boolean isWrapContent() {
        return isWrapContent;
    }

    public void setWrapContent(boolean wrapContent) {
        isWrapContent = wrapContent;
    }

    public int getFixedItemSize() {
        return fixedItemSize;
    }

    public void setFixedItemSize(int fixedItemSize) {
        this.fixedItemSize = fixedItemSize;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelProvider() {
        return modelProvider;
    }

    public void setModelProvider(String modelProvider) {
        this.modelProvider = modelProvider;
    }

    /**
     * Returns "" for a new bean, but returns null if setModelCardId was given null.
     */
    public String getModelCardId() {
        return modelCardId;
    }

    public void setModelCardId(String modelCardId) {
        this.modelCardId = modelCardId;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * Stores the value as given, so null replaces the "" default.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getTag() {
        // Turns a null tag into "". A tag explicitly set to "" comes back the same way, so the two
        // cases cannot be told apart here.
        return tag == null ? "" : tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTextColor() {
        // Same null-to-"" rule as getTag.
        return textColor == null ? "" : textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public boolean isOwnFeedModel() {
        return isOwnFeedModel;
    }

    public void setOwnFeedModel(boolean ownFeedModel) {
        isOwnFeedModel = ownFeedModel;
    }

    public boolean isHomeHead() {
        return isHomeHead;
    }

    public void setHomeHead(boolean homeHead) {
        isHomeHead = homeHead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    public int getModelBg() {
        return modelBg;
    }

    public void setModelBg(int modelBg) {
        this.modelBg = modelBg;
    }

    public String getSmallBgImg() {
        return smallBgImg;
    }

    public void setSmallBgImg(String smallBgImg) {
        this.smallBgImg = smallBgImg;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public int getmTitleMarginTop() {
        return mTitleMarginTop;
    }

    public void setmTitleMarginTop(int mTitleMarginTop) {
        this.mTitleMarginTop = mTitleMarginTop;
    }

    public int getmTitleMarginBottom() {
        return mTitleMarginBottom;
    }

    public void setmTitleMarginBottom(int mTitleMarginBottom) {
        this.mTitleMarginBottom = mTitleMarginBottom;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /**
     * Returns "" until set, like getCardId and getModelCardId.
     */
    public String getExtraId() {
        return extraId;
    }

    public void setExtraId(String extraId) {
        this.extraId = extraId;
    }

    /**
     * Returns 0 when nothing was set. This class never derives it from durationStr.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public void setDurationStr(String durationStr) {
        this.durationStr = durationStr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsTrial() {
        return isTrial;
    }

    /**
     * The value is stored as given. getPartEntity later turns a null into the text "null".
     */
    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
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

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public List<GoldenWordBean> getGoldenList() {
        return goldenList;
    }

    public void setGoldenList(List<GoldenWordBean> goldenList) {
        this.goldenList = goldenList;
    }

    public List<BookBean> getBookBeanList() {
        return bookBeanList;
    }

    public void setBookBeanList(List<BookBean> bookBeanList) {
        this.bookBeanList = bookBeanList;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public String getQuoteColor() {
        return quoteColor;
    }

    public void setQuoteColor(String quoteColor) {
        this.quoteColor = quoteColor;
    }

    public String getAuthor() {
        // A null author comes back as "", so display code needs no null check. The field itself
        // can still be null.
        return author == null ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<HomeTopicPhotoBean> getmTopicPhotoList() {
        return mTopicPhotoList;
    }

    public void setmTopicPhotoList(List<HomeTopicPhotoBean> mTopicPhotoList) {
        this.mTopicPhotoList = mTopicPhotoList;
    }

    public List<ListenerDiscussBean> getListenerDiscussBeans() {
        return listenerDiscussBeans;
    }

    public void setListenerDiscussBeans(List<ListenerDiscussBean> listenerDiscussBeans) {
        this.listenerDiscussBeans = listenerDiscussBeans;
    }

    public List<LeadReadBean> getLeadReadBeans() {
        return leadReadBeans;
    }

    public void setLeadReadBeans(List<LeadReadBean> leadReadBeans) {
        this.leadReadBeans = leadReadBeans;
    }

    public List<BroadcastDataBean> getBroadcastBeans() {
        return broadcastBeans;
    }

    public void setBroadcastBeans(List<BroadcastDataBean> broadcastBeans) {
        this.broadcastBeans = broadcastBeans;
    }

    public LastUpdateBean getLastUpdate() {
        return lastUpdate;
    }

    /**
     * This setter and setmLastUpdate below write the same field, so the later call wins.
     */
    public void setLastUpdate(LastUpdateBean lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * This is an alias of setLastUpdate under a different name. Both assign the same lastUpdate
     * field.
     */
    public void setmLastUpdate(LastUpdateBean lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public List<LastUpdateBean> getLastUpdates() {
        return lastUpdates;
    }

    public void setLastUpdates(List<LastUpdateBean> lastUpdates) {
        this.lastUpdates = lastUpdates;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public void setVideoPoster(String videoPoster) {
        this.videoPoster = videoPoster;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    /**
     * Read by getPartEntity, where only "1" counts as audio.
     */
    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public HomeFineChoiceBean getHomeFineChoiceBean() {
        return homeFineChoiceBean;
    }

    public void setHomeFineChoiceBean(HomeFineChoiceBean homeFineChoiceBean) {
        this.homeFineChoiceBean = homeFineChoiceBean;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * getPartEntity passes this on as sortNumber + "", so null becomes "null".
     */
    public String getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(String sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getDigitalLibraryScholarTitle() {
        return digitalLibraryScholarTitle;
    }

    public void setDigitalLibraryScholarTitle(String digitalLibraryScholarTitle) {
        this.digitalLibraryScholarTitle = digitalLibraryScholarTitle;
    }

    public String getDigitalLibraryEntryLinkUrl() {
        return digitalLibraryEntryLinkUrl;
    }

    public void setDigitalLibraryEntryLinkUrl(String digitalLibraryEntryLinkUrl) {
        this.digitalLibraryEntryLinkUrl = digitalLibraryEntryLinkUrl;
    }

    public String getDigitalLibraryEntryText() {
        return digitalLibraryEntryText;
    }

    public void setDigitalLibraryEntryText(String digitalLibraryEntryText) {
        this.digitalLibraryEntryText = digitalLibraryEntryText;
    }

    public List<HomeDigitalLibraryScholarBean> getDigitalLibraryScholars() {
        return digitalLibraryScholars;
    }

    public void setDigitalLibraryScholars(List<HomeDigitalLibraryScholarBean> digitalLibraryScholars) {
        this.digitalLibraryScholars = digitalLibraryScholars;
    }

    public List<HomeDigitalLibraryArticleBean> getDigitalLibraryArticles() {
        return digitalLibraryArticles;
    }

    public void setDigitalLibraryArticles(List<HomeDigitalLibraryArticleBean> digitalLibraryArticles) {
        this.digitalLibraryArticles = digitalLibraryArticles;
    }

    public HomeTodayUpdateBean getHomeTodayUpdateBean() {
        return homeTodayUpdateBean;
    }

    public void setHomeTodayUpdateBean(HomeTodayUpdateBean homeTodayUpdateBean) {
        this.homeTodayUpdateBean = homeTodayUpdateBean;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public List<HomeAlbumBean> getmAlbumBeanList() {
        return mAlbumBeanList;
    }

    public void setmAlbumBeanList(List<HomeAlbumBean> mAlbumBeanList) {
        this.mAlbumBeanList = mAlbumBeanList;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    /**
     * getPartEntity checks this value to decide whether to copy anything into the PartEntity at
     * all.
     */
    public String getPartTitle() {
        return partTitle;
    }

    public void setPartTitle(String partTitle) {
        this.partTitle = partTitle;
    }

    public String getPartMediaSize() {
        return partMediaSize;
    }

    public void setPartMediaSize(String partMediaSize) {
        this.partMediaSize = partMediaSize;
    }

    public String getPartMediaType() {
        return partMediaType;
    }

    public void setPartMediaType(String partMediaType) {
        this.partMediaType = partMediaType;
    }

    public String getPartContentUrl() {
        return partContentUrl;
    }

    public void setPartContentUrl(String partContentUrl) {
        this.partContentUrl = partContentUrl;
    }

    public String getPartShareUrl() {
        return partShareUrl;
    }

    public void setPartShareUrl(String partShareUrl) {
        this.partShareUrl = partShareUrl;
    }

    public String getCornerIcon() {
        return cornerIcon;
    }

    public void setCornerIcon(String cornerIcon) {
        this.cornerIcon = cornerIcon;
    }

    /**
     * Returns -1 until setDoubleViewUpdatePos is called.
     */
    public int getDoubleViewUpdatePos() {
        return doubleViewUpdatePos;
    }

    public void setDoubleViewUpdatePos(int doubleViewUpdatePos) {
        this.doubleViewUpdatePos = doubleViewUpdatePos;
    }

    public String getPromotionBg() {
        return promotionBg;
    }

    public void setPromotionBg(String promotionBg) {
        this.promotionBg = promotionBg;
    }

    public String getPromotionImg() {
        return promotionImg;
    }

    public void setPromotionImg(String promotionImg) {
        this.promotionImg = promotionImg;
    }

    public double getPromotionImgScale() {
        return promotionImgScale;
    }

    /**
     * The setter accepts any double with no range check, including 0 and negative values.
     */
    public void setPromotionImgScale(double promotionImgScale) {
        this.promotionImgScale = promotionImgScale;
    }

    public String getPromotionLink() {
        return promotionLink;
    }

    public void setPromotionLink(String promotionLink) {
        this.promotionLink = promotionLink;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public List<VenueBean> getmVenueList() {
        return mVenueList;
    }

    public void setmVenueList(List<VenueBean> mVenueList) {
        this.mVenueList = mVenueList;
    }

    public List<ClassifyBean> getmClassifyBeanList() {
        return mClassifyBeanList;
    }

    public void setmClassifyBeanList(List<ClassifyBean> mClassifyBeanList) {
        this.mClassifyBeanList = mClassifyBeanList;
    }

    public List<BannerBean> getmBannerList() {
        return mBannerList;
    }

    public void setmBannerList(List<BannerBean> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public List<SingleArticleBean> getmArticleList() {
        return mArticleList;
    }

    public void setmArticleList(List<SingleArticleBean> mArticleList) {
        this.mArticleList = mArticleList;
    }

    public List<SingleContentBean> getmContentList() {
        return mContentList;
    }

    public void setmContentList(List<SingleContentBean> mContentList) {
        this.mContentList = mContentList;
    }

    public List<AlbumBean> getmAlbumList() {
        return mAlbumList;
    }

    public void setmAlbumList(List<AlbumBean> mAlbumList) {
        this.mAlbumList = mAlbumList;
    }

    /**
     * Returns null until setFixedAlbum is called. None of the list getters here create an empty
     * list.
     */
    public List<FixedAlbumBean> getFixedAlbum() {
        return fixedAlbum;
    }

    public void setFixedAlbum(List<FixedAlbumBean> fixedAlbum) {
        this.fixedAlbum = fixedAlbum;
    }

    public List<AuthorBean> getmAuthorList() {
        return mAuthorList;
    }

    public void setmAuthorList(List<AuthorBean> mAuthorList) {
        this.mAuthorList = mAuthorList;
    }

    public List<ThematicBean> getmGroupList() {
        return mGroupList;
    }

    public void setmGroupList(List<ThematicBean> mGroupList) {
        this.mGroupList = mGroupList;
    }

    public List<RankBean> getmRankBeanList() {
        return mRankBeanList;
    }

    public void setmRankBeanList(List<RankBean> mRankBeanList) {
        this.mRankBeanList = mRankBeanList;
    }

    public List<BookBean> getmBookList() {
        return mBookList;
    }

    public void setmBookList(List<BookBean> mBookList) {
        this.mBookList = mBookList;
    }

    public List<RankItemBean> getmRankList() {
        return mRankList;
    }

    public void setmRankList(List<RankItemBean> mRankList) {
        this.mRankList = mRankList;
    }

    /**
     * Returns null until set. This list is separate from the single homeTodayUpdateBean field.
     */
    public List<HomeTodayUpdateBean> getmTodayUpdateList() {
        return mTodayUpdateList;
    }

    public void setmTodayUpdateList(List<HomeTodayUpdateBean> mTodayUpdateList) {
        this.mTodayUpdateList = mTodayUpdateList;
    }

    /**
     * Each element is a HomeTodayArticleBean, which holds its own article list and content bean.
     */
    public List<HomeTodayArticleBean> getmTodayAirticleList() {
        return mTodayAirticleList;
    }

    public void setmTodayAirticleList(List<HomeTodayArticleBean> mTodayAirticleList) {
        this.mTodayAirticleList = mTodayAirticleList;
    }

    public HomeTodayContentBean getmTodayContentBean() {
        return mTodayContentBean;
    }

    public void setmTodayContentBean(HomeTodayContentBean mTodayContentBean) {
        this.mTodayContentBean = mTodayContentBean;
    }


    public List<HomeTrailNewBean> getmTrailNewList() {
        return mTrailNewList;
    }

    public void setmTrailNewList(List<HomeTrailNewBean> mTrailNewList) {
        this.mTrailNewList = mTrailNewList;
    }

    public List<MemberTimePrize> getHomePrizeList() {
        return mHomePrizeList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through
     * getHomePrizeList.
     */
    public void setHomePrizeList(List<MemberTimePrize> mHomePrizeList) {
        this.mHomePrizeList = mHomePrizeList;
    }
}
