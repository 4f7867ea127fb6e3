/*
 * Holds one content record that Gson builds from JSON. Each @SerializedName field takes the JSON
 * key named in its annotation, and Gson's naming policy decides whether any JSON key fills the
 * unannotated fields near the end. Callers can also set those fields through the setters. The
 * class extends RecentlyBean and reads and writes that parent's shared dataType, dateTitle, total,
 * isEdit and isSelect through overriding accessors. This lets code that holds any RecentlyBean
 * switch edit and selection state without knowing the subclass. getDelDataId answers with
 * articleId. Every other member is a plain getter or setter with no checks or conversion.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FentaLioBean extends RecentlyBean {

    @SerializedName("content_type")
    private String contentType;
    /**
     * getDelDataId also returns this value, so a record parsed without article_id makes that
     * method return null.
     */
    @SerializedName("article_id")
    private String articleId;
    @SerializedName("catalog_id")
    private String catalogId;
    @SerializedName("article_title")
    private String articleTitle;
    @SerializedName("author")
    private String author;
    /**
     * Null rather than an empty list when the JSON has no images key, so check before iterating or
     * taking a size.
     */
    @SerializedName("images")
    private List<String> images;// 图片列表
    /**
     * Filled from JSON "title". It is a different field from the inherited dateTitle behind
     * getDateTitle and setDateTitle, despite the near-identical names.
     */
    @SerializedName("title")
    private String dataTitle;
    @SerializedName("subtitle")
    private String subTitle;
    /**
     * Parsed as a nested SubPartBean object, and null when the part key is absent.
     */
    @SerializedName("part")
    private SubPartBean partBean;

    @SerializedName("content_id")
    private String contentId; //获取二级详情key
    @SerializedName("content_title")
    private String contentTitle;// 内容标题
    @SerializedName("content_images")
    private List<String> contentImages;//专辑介绍图片(浏览历史)
    /**
     * Held as text although it names a count, so parse it before any arithmetic and allow for null
     * or non-numeric input.
     */
    @SerializedName("total_chapter")
    private String totalChapter; //一共多少章
    @SerializedName("link_url")
    private String linkUrl; //跳转地址
    @SerializedName("broadcast_id")
    private String broadcastId;
    @SerializedName("broadcast_title")
    private String broadcastTitle;
    @SerializedName("media_key")
    private String mediaKey;//音频key
    @SerializedName("media_key_full_url")
    private String mediaKeyFullUrl;//音频完整url
    @SerializedName("player_time")
    private String playerTime;//播放时长
    @SerializedName("current_chapter")
    private String currentChapter;
    /**
     * Each String flag in this class, such as this one and isPodcast or isFinish below, holds a
     * code like "0" or "1". Compare it with equals, for example "1".equals(isTrial), which also
     * stays false when the field is null, rather than with ==.
     */
    @SerializedName("is_trial")
    private String isTrial;//	试听(0：非试听，1：试听，2：试听结束)
    @SerializedName("is_podcast")
    private String isPodcast;//是否有声书(0：否，1：是)
    @SerializedName("is_finish")
    private String isFinish;//是否完本(0：否，1：是)(经典)


    @SerializedName("type")
    private String type;
    @SerializedName("media_type")
    private String mediaType;
    @SerializedName("media_type_en")
    private String mediaTypeEn;
    @SerializedName("status")
    private String status;

    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("is_subscribed")
    private String isSubscribed;//0:未订阅,1,已经订阅
    @SerializedName("old_vip_type")
    private String oldVipType;//旧版vip类型，2年费会员
    @SerializedName("vip_type")
    private String vipType;//新版vip类型，5有声通会员，3尊享会员
    /**
     * An int field reads 0 both when the key is missing and when the server sends 0, so the two
     * cases look the same. Gson throws a parse exception if the JSON value here is not a whole
     * number.
     */
    @SerializedName("unread_num")
    private int unReadNum;//	未读订阅个数
    @SerializedName("subscription_time")
    private int subscriptionTime;//		订阅时间
    @SerializedName("id")
    private String id;//主键
    @SerializedName("is_friend_vip")
    private String isFriendVip;
    @SerializedName("is_vip_expired")
    private String isVipExpired;
    @SerializedName("is_vip_free")
    private String isVipFree;
    @SerializedName("is_vip_only")
    private String isVipOnly;
    @SerializedName("updated_at")
    private String updatedAt;// 更新时间
    @SerializedName("listen_time")
    private int listenTime;
    @SerializedName("small_background_img")
    private String smallBackgroundImg;// 小图背景
    @SerializedName("background_img")
    private String backgroundImg;// 背景大图

    @SerializedName("list_type")
    private String listType;//列表类型:new_shop 本期主推,people 名家领读,creation 创作人专场

    @SerializedName("is_limited_free")
    private String isLimitFree;//是否限时免费
    @SerializedName("limited_free_days")
    private String limitFreeDay;//限时免费多久
    @SerializedName("is_today")
    private String isToday;//是否是近一天听书(1是0否)

    /**
     * Unlike the String flags above, the presell and purchase flags are ints. Test them with == 1,
     * and note that they default to 0 when absent.
     */
    @SerializedName("is_presell")
    private int isPresell;//是否为预售内容(0=否 1=是)
    @SerializedName("is_purchased")
    private int isPurchased;//是否购买(0:未购买 1:已经购买）(免费的也是0）
    @SerializedName("presell_time")
    private String pressellTime;//预售倒计时
    @SerializedName("last_listened_time")
    private int lastListenTime;//最近收听时间

    private String imageScale;//缩放比

    private String emptyImage;//空页面图标
    private int emptyType;// 空类型
    private int subTabType;
    private int playStatus;//当前状态

    /**
     * Held as an int, so Gson throws if the JSON gives a fractional or non-numeric value for
     * listen_percent.
     */
    @SerializedName("listen_percent")
    private int listenPercent;//收听进度

    /**
     * The album id, covers and content are also unannotated and start null until a setter or
     * Gson's default naming fills them.
     */
    private String albumId;//订阅专辑id
    private String albumCover1;
    private String albumCover2;
    private String albumCover3;
    private String albumContent;

    /**
     * An explicit no-argument constructor that reflection-based parsers such as Gson can call.
     * Every field starts null, 0 or false until parsing or the setters fill it.
     */
    public FentaLioBean() {

    }

    public String getAlbumContent() {
        return albumContent;
    }

    public String getAlbumCover1() {
        return albumCover1;
    }

    public String getAlbumCover2() {
        return albumCover2;
    }

    public String getAlbumCover3() {
        return albumCover3;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getContentId() {
        return contentId;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    /**
     * Reads the dataType field inherited from RecentlyBean. Nothing in this class derives it from
     * contentType, type or mediaType, so it stays null until setDataType is called.
     */
    @Override
    public RecentlyBean.Type getDataType() {
        return dataType;
    }

    /**
     * Not an override. It reads the inherited dateTitle, which is unrelated to dataTitle and the
     * JSON "title" key.
     */
    public String getDateTitle() {
        return dateTitle;
    }

    /**
     * Returns articleId as this record's id, whereas RecentlyConBean uses contentId. Code that
     * matches ids across both bean types must keep the two keys apart.
     */
    @Override
    public String getDelDataId() {
        return articleId;
    }

    public String getEmptyImage() {
        return emptyImage;
    }

    public int getEmptyType() {
        return emptyType;
    }

    public String getId() {
        return id;
    }

    public String getImageScale() {
        return imageScale;
    }

    public List<String> getImages() {
        return images;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsPodcast() {
        return isPodcast;
    }

    public int getIsPresell() {
        return isPresell;
    }

    public int getIsPurchased() {
        return isPurchased;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getIsToday() {
        return isToday;
    }

    public String getIsTrial() {
        return isTrial;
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

    public int getLastListenTime() {
        return lastListenTime;
    }

    public String getLimitFreeDay() {
        return limitFreeDay;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getListType() {
        return listType;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    public int getListenTime() {
        return listenTime;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public String getMediaKeyFullUrl() {
        return mediaKeyFullUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public String getOldVipType() {
        return oldVipType;
    }

    public SubPartBean getPartBean() {
        return partBean;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public String getPlayerTime() {
        return playerTime;
    }

    public String getPressellTime() {
        return pressellTime;
    }

    public String getSmallBackgroundImg() {
        return smallBackgroundImg;
    }

    public String getStatus() {
        return status;
    }

    public int getSubTabType() {
        return subTabType;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubscriptionTime() {
        return subscriptionTime;
    }

    /**
     * Reads the inherited total. Nothing here computes it from images, chapters or unread counts;
     * only setTotal changes it.
     */
    @Override
    public int getTotal() {
        return total;
    }

    public String getTotalChapter() {
        return totalChapter;
    }

    public String getType() {
        return type;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Edit and selection flags live in RecentlyBean and read false until setEdit or setSelect
     * changes them.
     */
    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    public void setAlbumContent(String albumContent) {
        this.albumContent = albumContent;
    }

    public void setAlbumCover1(String albumCover1) {
        this.albumCover1 = albumCover1;
    }

    public void setAlbumCover2(String albumCover2) {
        this.albumCover2 = albumCover2;
    }

    public void setAlbumCover3(String albumCover3) {
        this.albumCover3 = albumCover3;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    /**
     * Writes the inherited field, so code that holds this object as a RecentlyBean sees the same
     * value through getDataType.
     */
    @Override
    public void setDataType(RecentlyBean.Type dataType) {
        this.dataType = dataType;
    }

    public void setDateTitle(String dateTitle) {
        this.dateTitle = dateTitle;
    }

    /**
     * Writes the inherited isEdit flag, which isEdit() reads back.
     */
    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setEmptyImage(String emptyImage) {
        this.emptyImage = emptyImage;
    }

    public void setEmptyType(int emptyType) {
        this.emptyType = emptyType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getImages.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsPodcast(String isPodcast) {
        this.isPodcast = isPodcast;
    }

    public void setIsPresell(int isPresell) {
        this.isPresell = isPresell;
    }

    public void setIsPurchased(int isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setLastListenTime(int lastListenTime) {
        this.lastListenTime = lastListenTime;
    }

    public void setLimitFreeDay(String limitFreeDay) {
        this.limitFreeDay = limitFreeDay;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setMediaKey(String mediaKey) {
        this.mediaKey = mediaKey;
    }

    public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
        this.mediaKeyFullUrl = mediaKeyFullUrl;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public void setPartBean(SubPartBean partBean) {
        this.partBean = partBean;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setPlayerTime(String playerTime) {
        this.playerTime = playerTime;
    }

    public void setPressellTime(String pressellTime) {
        this.pressellTime = pressellTime;
    }

    /**
     * Writes the inherited isSelect flag, which isSelect() reads back.
     */
    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTabType(int subTabType) {
        this.subTabType = subTabType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscriptionTime(int subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }

    /**
     * Overwrites the inherited total with no bounds check, so negative values are kept as given.
     */
    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
