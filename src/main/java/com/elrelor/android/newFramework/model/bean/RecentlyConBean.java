/*
 * Holds one content record that Gson builds from JSON, sharing many keys with FentaLioBean but
 * keeping fewer of them and typing media_type as an int. Its one method with real logic is
 * getPartEntity, which copies the nested SubPartBean into a fresh PartEntity and turns its numeric
 * values into text. Like FentaLioBean, it passes RecentlyBean's dataType, total, edit and
 * selection state through overriding accessors. It also carries an unannotated SubscribeBean.Type
 * item type. Its nested Type enum is a third enum of that name, separate from both
 * RecentlyBean.Type and SubscribeBean.Type.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.PartEntity;

public class RecentlyConBean extends RecentlyBean {

    /**
     * getDelDataId also returns this value, so a record parsed without content_id makes that
     * method return null.
     */
    @SerializedName("content_id")
    private String contentId;//内容id
    @SerializedName("type")
    private String type;//内容类型
    /**
     * media_type is read as int here but as String in FentaLioBean, so the same key must be
     * handled differently depending on which bean holds it.
     */
    @SerializedName("media_type")
    private int mediaType;//内容媒介
    @SerializedName("media_type_en")
    private String mediaTypeEn;//媒介类型英文
    @SerializedName("title")
    private String dataTitle;
    @SerializedName("subtitle")
    private String subTitle;//名家领读
    /**
     * The source for getPartEntity, which treats a part with a null title the same as a missing
     * part.
     */
    @SerializedName("part")
    private SubPartBean partBean;//最新一条数据
    @SerializedName("small_background_img")
    private String smallBackgroundImg;
    @SerializedName("status")
    private String status;

    @SerializedName("author")
    private String author;
    @SerializedName("is_lock")
    private String isLock;
    @SerializedName("is_subscribed")
    private String isSubscribed;//0:未订阅,1,已经订阅
    @SerializedName("old_vip_type")
    private String oldVipType;//旧版vip类型，2年费会员
    @SerializedName("vip_type")
    private String vipType;//新版vip类型，5有声通会员，3尊享会员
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

    @SerializedName("list_type")
    private String listType;//列表类型:new_shop 本期主推,people 名家领读,creation 创作人专场

    @SerializedName("is_limited_free")
    private String isLimitFree;//是否限时免费
    @SerializedName("limited_free_days")
    private String limitFreeDay;//限时免费多久

    private String emptyImage;//空页面图标
    private int emptyType;// 空类型

    private String albumId;//订阅专辑id
    private String albumCover1;
    private String albumCover2;
    private String albumCover3;
    private String albumContent;

    // 预售
    @SerializedName("is_presell")
    private int isPresell;//是否为预售内容(0=否 1=是)
    @SerializedName("is_purchased")
    private int isPurchased;//是否购买(0:未购买 1:已经购买）(免费的也是0）
    @SerializedName("presell_time")
    private String pressellTime;//预售倒计时
    @SerializedName("last_listened_time")
    private int lastListenTime;//最近收听时间

    /**
     * Typed as SubscribeBean.Type, not as the Type enum declared below. Inside this class the bare
     * name Type means that nested enum.
     */
    private SubscribeBean.Type itemType;//item所属类型
    private String imageScale;

    private int playStatus;//当前状态


    /**
     * Gives each item one of five kinds, named by the constants below. It is distinct from
     * RecentlyBean.Type and SubscribeBean.Type, so qualify the name whenever the other enums are
     * meant.
     */
    public enum Type {
        TypeAdvanceSale, //预售
        TypeAlbum, //专辑
        TypeSingle, //单个可多选节点
        TypeEmpty, //订阅经典/文集为空类型
        TypeButtom, //底部提示条
    }


    /**
     * Always returns a new, non-null PartEntity. When partBean or its title is null, the entity
     * comes back with nothing set, so callers cannot detect a missing part with a null check and
     * must inspect its fields. Each call builds a separate copy, so changes to the result never
     * reach partBean.
     */
    public PartEntity getPartEntity() {
        PartEntity bean = new PartEntity();
        // The title acts as the gate: a part that has ids but no title is dropped entirely and
        // yields the empty entity.
        if (partBean != null && partBean.getTitle() != null) {
            bean.setContentId(partBean.getContentId());
            bean.setCatalogId(partBean.getCatalogId());
            bean.setArticleId(partBean.getArticleId());
            bean.setTitle(partBean.getTitle());
            bean.setShareUrl(partBean.getShareUrl());
            bean.setMediaTypeEn(partBean.getMediaTypeEn());
            bean.setContentMediaTypeEn(partBean.getContentMediaTypeEn());
            bean.setType(partBean.getType());
            bean.setContentUrl(partBean.getContentUrl());
            // Appending "" turns each value into its text form for the String setters on
            // PartEntity. For example, a listen percent of 45 becomes "45" and a sort number of 3
            // becomes "3".
            bean.setListenPercent(partBean.getListenPercent()+"");
            bean.setIsTrial(partBean.getIsTrial() +"");
            bean.setSortNumber(partBean.getSortNumber()+"");
        }
        return bean;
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

    public String getAuthor() {
        return author;
    }

    public String getContentId() {
        return contentId;
    }

    public String getDataTitle() {
        return dataTitle;
    }

    /**
     * Written as RecentlyBean.Type because the bare name Type here would resolve to this class's
     * nested enum.
     */
    @Override
    public RecentlyBean.Type getDataType() {
        return dataType;
    }

    /**
     * Answers with contentId here, whereas FentaLioBean answers with articleId, so the key
     * differs by subclass.
     */
    @Override
    public String getDelDataId() {
        return contentId;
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

    public String getIsFriendVip() {
        return isFriendVip;
    }

    public String getIsLimitFree() {
        return isLimitFree;
    }

    public String getIsLock() {
        return isLock;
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

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public SubscribeBean.Type getItemType() {
        return itemType;
    }

    public int getLastListenTime() {
        return lastListenTime;
    }

    public String getLimitFreeDay() {
        return limitFreeDay;
    }

    public String getListType() {
        return listType;
    }

    /**
     * Returns 0 when media_type was missing from the JSON, which matches a real 0 code.
     */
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

    public int getPlayStatus() {
        return playStatus;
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

    public String getSubTitle() {
        return subTitle;
    }

    public int getSubscriptionTime() {
        return subscriptionTime;
    }

    /**
     * Reads the inherited total, which only setTotal changes.
     */
    @Override
    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public String getVipType() {
        return vipType;
    }

    /**
     * Edit and selection flags are stored in RecentlyBean and read false until setEdit or
     * setSelect runs.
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

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDataTitle(String dataTitle) {
        this.dataTitle = dataTitle;
    }

    /**
     * Must keep the RecentlyBean.Type qualifier; changing it to bare Type would make the parameter
     * this class's nested enum, so the method would no longer override the parent's.
     */
    @Override
    public void setDataType(RecentlyBean.Type dataType) {
        this.dataType = dataType;
    }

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

    public void setIsFriendVip(String isFriendVip) {
        this.isFriendVip = isFriendVip;
    }

    public void setIsLimitFree(String isLimitFree) {
        this.isLimitFree = isLimitFree;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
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

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    /**
     * Stores the SubscribeBean.Type value unchanged; nothing in this class sets or reads it apart
     * from this setter and getItemType.
     */
    public void setItemType(SubscribeBean.Type itemType) {
        this.itemType = itemType;
    }

    public void setLastListenTime(int lastListenTime) {
        this.lastListenTime = lastListenTime;
    }

    public void setLimitFreeDay(String limitFreeDay) {
        this.limitFreeDay = limitFreeDay;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Takes an int, so code moving values between this bean and FentaLioBean must convert between
     * text and numbers.
     */
    public void setMediaType(int mediaType) {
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

    public void setPressellTime(String pressellTime) {
        this.pressellTime = pressellTime;
    }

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

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubscriptionTime(int subscriptionTime) {
        this.subscriptionTime = subscriptionTime;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
