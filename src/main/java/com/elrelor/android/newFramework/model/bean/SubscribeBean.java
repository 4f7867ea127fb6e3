/*
 * Holds one subscribed-content entry parsed from JSON, with each annotated field bound by Gson to
 * the key in its @SerializedName. The nested Type enum and the unannotated itemType and subTabType
 * fields carry list-row classification alongside the server data. getPartEntity is the only method
 * with logic, copying the nested SubPartBean into a new PartEntity. Every other method is a plain
 * getter or setter with no checks, so null strings, null lists and zero ints pass through
 * unchanged. Many yes/no values, such as isTop, isSubscribed and isVipOnly, stay as raw strings
 * and are never parsed here.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.PartEntity;

import java.util.List;

/**
 * @Description: 订阅对象
 */
public class SubscribeBean {

    /**
     * An entry holds one of these row kinds in itemType. Five constants are content kinds and
     * three are tip or empty placeholder rows, going by their own comments. This class never
     * derives itemType from its other fields, so it stays null until setItemType assigns it or
     * parsed JSON carries a matching field name.
     */
    public enum Type {

        /**
         * 预售
         */
        TypeAdvanceSale,

        /**
         * 专辑
         */
        TypeAlbum,

        /**
         * 单品
         */
        TypeSingle,

        /**
         * 更新
         */
        TypeUpdate,

        /**
         * 广播
         */
        TypeBroadcast,

        /**
         * 历史提示
         */
        TypeHisTip,

        /**
         * 空主题
         */
        TypeEmpty,

        /**
         * 底部提示
         */
        TypeButtom
    }

    /**
     * The server id of this entry, kept as text; contentId and albumId are separate keys and are
     * never derived from it.
     */
    @SerializedName("id")
    private String id;

    /**
     * 书籍识别码
     */
    @SerializedName("content_id")
    private String contentId;
    /**
     * Nested part data from the "part" object; getPartEntity treats a null bean, or a bean with a
     * null title, as having no part to copy.
     */
    @SerializedName("part")
    private SubPartBean partBean;
    /**
     * The entry's own display title, separate from partBean's title, which is what getPartEntity
     * copies.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle;
    @SerializedName("author")
    private String author;

    /**
     * 未阅读数
     */
    @SerializedName("unread_num")
    private int unReadNum;

    /**
     * 未阅读提示
     */
    @SerializedName("update_text")
    private String updateText;

    /**
     * 是否置顶
     */
    @SerializedName("is_top")
    private String isTop;

    /**
     * The text media type; the int mediaType from "media_type" is a separate field, and neither is
     * computed from the other here.
     */
    @SerializedName("media_type_en")
    private String mediaTypeEn;

    /**
     * Raw "type" text from the server; it is unrelated to the itemType enum, which nothing in this
     * class parses from it.
     */
    @SerializedName("type")
    private String type;
    /**
     * Kept as raw text next to oldVipType; no mapping between the two happens in this class.
     */
    @SerializedName("vip_type")
    private String vipType;

    /**
     * 会员赠送种类
     */
    @SerializedName("old_vip_type")
    private String oldVipType;
    /**
     * The album key, held apart from contentId; both may be present at once.
     */
    @SerializedName("album_id")
    private String albumId;

    /**
     * 书籍封面
     */
    @SerializedName("album_cover1")
    private String albumCover1;
    /**
     * The second and third covers sit beside albumCover1 with no fallback between them, so a
     * missing key reads as null.
     */
    @SerializedName("album_cover2")
    private String albumCover2;
    @SerializedName("album_cover3")
    private String albumCover3;

    /**
     * 多部作品数
     */
    @SerializedName("total")
    private int total;

    /**
     * 是否被订阅
     */
    @SerializedName("is_subscribed")
    private String isSubscribed;

    /**
     * 作品状态
     */
    @SerializedName("status")
    private String status;

    /**
     * 专辑简介
     */
    @SerializedName("album_content")
    private String albumContent;

    /**
     * 文章正文的图片轮播列表
     */
    @SerializedName("content_imgs")
    private List<String> contentImgs;

    /**
     * 空数据显示时的图片
     */
    @SerializedName("empty_image")
    private String emptyImage;

    /**
     * 空数据显示时的黑色图片
     */
    @SerializedName("empty_black_image")
    private String emptyBlackImage;

    /**
     * 更新最新信息
     */
    @SerializedName("article_update_time")
    private String articleUpdateTime;

    /**
     * 文章多部作品时更新数据使用
     */
    @SerializedName("article_list")
    private List<SubPartBean> articleList;

    /**
     * 订阅时间
     */
    @SerializedName("subscription_time")
    private int subscriptionTime;

    /**
     * 听书状态
     */
    @SerializedName("play_status")
    private int playStatus;

    /**
     * 预售标记
     */
    @SerializedName("is_presell")
    private int isPresell;

    /**
     * 预售时间
     */
    @SerializedName("presell_time")
    private String pressellTime;

    /**
     * 最近收听时间
     */
    @SerializedName("last_listened_time")
    private String lastListenTime;

    /**
     * 是否为vip作品
     */
    @SerializedName("is_vip_only")
    private String isVipOnly;

    /**
     * 是否是vip免费
     */
    @SerializedName("is_vip_free")
    private String isVipFree;

    /**
     * vip是否过期
     */
    @SerializedName("is_vip_expired")
    private String isVipExpired;

    /**
     * 是否是限时免费
     */
    @SerializedName("is_limited_free")
    private String isLimitFree;

    /**
     * 限时免费的天数
     */
    @SerializedName("limited_free_days")
    private String limitFreeDay;

    /**
     * 是否是在听
     */
    @SerializedName("is_listen")
    private String isListen;

    /**
     * 列表项类型
     */
    private Type itemType;

    /**
     * 是否已购买
     */
    @SerializedName("is_purchased")
    private int isPurchased;

    /**
     * 限时免费是否过期
     */
    @SerializedName("is_limited_free_expired")
    private String isLimitedFreeExpired;

    /**
     * 是否编辑中
     */
    @SerializedName("is_edit")
    private boolean isEdit = false;

    /**
     * 是否是选中状态
     */
    @SerializedName("is_select")
    private boolean isSelect = false;

    /**
     * 区分列表类型
     */
    @SerializedName("list_type")
    private int listType;

    /**
     * 透传大模块类型
     */
    @SerializedName("data_type")
    private RecentlyBean.Type dataType;

    /**
     * 子大模块类型
     */
    private int subTabType;

    /**
     * 子小模块提示标题
     */
    @SerializedName("item_title")
    private String itemTitle;

    /**
     * 是否登录
     */
    @SerializedName("is_login")
    private boolean isLogin;

    /**
     * 媒体类型
     */
    @SerializedName("media_type")
    private int mediaType;

    /**
     * 小背景图片
     */
    @SerializedName("small_background_img")
    private String smallBackgroundImg;

    /**
     * 图片比例
     */
    @SerializedName("image_scale")
    private String imageScale;

    /**
     * 空书架类型
     */
    @SerializedName("empty_type")
    private int emptyType;

    /**
     * 是会员好友
     */
    @SerializedName("is_friend_vip")
    private String isFriendVip;

    /**
     * Builds a fresh PartEntity on every call, so changes to the result never reach partBean or
     * this bean. Fields are copied only when partBean exists and has a non-null title; otherwise
     * the entity comes back empty, but never null.
     */
    public PartEntity getPartEntity() {
        PartEntity entity = new PartEntity();
        // The title is the gate: a part that has ids but a null title copies nothing at all.
        if (partBean != null && partBean.getTitle() != null) {
            entity.setContentId(partBean.getContentId());
            entity.setCatalogId(partBean.getCatalogId());
            entity.setArticleId(partBean.getArticleId());
            entity.setTitle(partBean.getTitle());
            entity.setShareUrl(partBean.getShareUrl());
            entity.setMediaTypeEn(partBean.getMediaTypeEn());
            entity.setContentMediaTypeEn(partBean.getContentMediaTypeEn());
            entity.setType(partBean.getType());
            entity.setContentUrl(partBean.getContentUrl());
            // These three values are turned into text by appending "", so a listen percent of 45
            // becomes "45" and a sort number of 3 becomes "3".
            entity.setListenPercent(partBean.getListenPercent() + "");
            entity.setIsTrial(partBean.getIsTrial() + "");
            entity.setSortNumber(partBean.getSortNumber() + "");
        }
        // Returned even when nothing was copied, so callers must inspect its fields rather than
        // test for null.
        return entity;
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

    /**
     * Returns the stored list itself, not a copy; it is null when "article_list" was absent and
     * nothing set it.
     */
    public List<SubPartBean> getArticleList() {
        return articleList;
    }

    public String getArticleUpdateTime() {
        return articleUpdateTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Same list reference as stored, or null when "content_imgs" was missing.
     */
    public List<String> getContentImgs() {
        return contentImgs;
    }

    /**
     * Gson fills this by matching "data_type" text against RecentlyBean.Type constants and leaves
     * it null when none match.
     */
    public RecentlyBean.Type getDataType() {
        return dataType;
    }

    public String getEmptyBlackImage() {
        return emptyBlackImage;
    }

    public String getEmptyImage() {
        return emptyImage;
    }

    /**
     * An int, so it reads 0 when "empty_type" was absent.
     */
    public int getEmptyType() {
        return emptyType;
    }

    public String getId() {
        return id;
    }

    public String getImageScale() {
        return imageScale;
    }

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsLimitedFreeExpired() {
        return isLimitedFreeExpired;
    }

    public String getIsListen() {
        return isListen;
    }

    /**
     * Unlike the string flags, this is an int and reads 0 when "is_presell" was absent.
     */
    public int getIsPresell() {
        return isPresell;
    }

    /**
     * An int flag that is 0 when "is_purchased" was missing.
     */
    public int getIsPurchased() {
        return isPurchased;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * Raw text from "is_top", returned unparsed; callers compare the string themselves.
     */
    public String getIsTop() {
        return isTop;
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

    public String getItemTitle() {
        return itemTitle;
    }

    /**
     * Null until setItemType assigns it or parsed JSON supplies a value.
     */
    public Type getItemType() {
        return itemType;
    }

    public String getLastListenTime() {
        return lastListenTime;
    }

    public String getLimitFreeDay() {
        return limitFreeDay;
    }

    public int getListType() {
        return listType;
    }

    public int getMediaType() {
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

    /**
     * An int that is 0 when "play_status" was absent; no status mapping happens here.
     */
    public int getPlayStatus() {
        return playStatus;
    }

    /**
     * Returns the "presell_time" text unparsed.
     */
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

    /**
     * Returned exactly as received; it is 0 when "subscription_time" was absent.
     */
    public int getSubscriptionTime() {
        return subscriptionTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    /**
     * An int that reads 0 when "unread_num" was missing, so zero does not tell an absent key from
     * a real count of zero.
     */
    public int getUnReadNum() {
        return unReadNum;
    }

    public String getUpdateText() {
        return updateText;
    }

    /**
     * updateType is declared at the very end of the class, after the setters; its position has no
     * effect on this getter.
     */
    public String getUpdateType() {
        return updateType;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Starts false through its initializer; Gson keeps that value when "is_edit" is absent,
     * because the class has an implicit no-arg constructor.
     */
    public boolean isEdit() {
        return isEdit;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Defaults to false like isEdit and changes only through JSON or setSelect.
     */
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

    /**
     * Stores the caller's list reference, so later edits to that list show through getArticleList.
     */
    public void setArticleList(List<SubPartBean> articleList) {
        this.articleList = articleList;
    }

    public void setArticleUpdateTime(String articleUpdateTime) {
        this.articleUpdateTime = articleUpdateTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentImgs(List<String> contentImgs) {
        this.contentImgs = contentImgs;
    }

    public void setDataType(RecentlyBean.Type dataType) {
        this.dataType = dataType;
    }

    /**
     * Named setEdit to pair with isEdit() for the isEdit field.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setEmptyBlackImage(String emptyBlackImage) {
        this.emptyBlackImage = emptyBlackImage;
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

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public void setIsLimitedFreeExpired(String isLimitedFreeExpired) {
        this.isLimitedFreeExpired = isLimitedFreeExpired;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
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

    public void setIsTop(String isTop) {
        this.isTop = isTop;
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

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    /**
     * This is the only code path in the class that sets the row kind.
     */
    public void setItemType(Type itemType) {
        this.itemType = itemType;
    }

    public void setLastListenTime(String lastListenTime) {
        this.lastListenTime = lastListenTime;
    }

    public void setLimitFreeDay(String limitFreeDay) {
        this.limitFreeDay = limitFreeDay;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    /**
     * Replacing partBean changes what later getPartEntity calls copy; entities returned earlier
     * keep their old values.
     */
    public void setPartBean(SubPartBean partBean) {
        this.partBean = partBean;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setPressellTime(String pressellTime) {
        this.pressellTime = pressellTime;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSmallBackgroundImg(String smallBackgroundImg) {
        this.smallBackgroundImg = smallBackgroundImg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The only way this value is set, since the field has no JSON key.
     */
    public void setSubTabType(int subTabType) {
        this.subTabType = subTabType;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscriptionTime(int subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    /**
     * Writes the field that is declared below the setters.
     */
    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    /**
     * 更新类型
     */
    @SerializedName("update_type")
    private String updateType;
}
