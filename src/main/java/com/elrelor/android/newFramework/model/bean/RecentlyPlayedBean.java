/*
 * Holds one recently-played row in plain fields with no JSON annotations. It also carries a Type
 * tag plus edit, select and total values for list display. getPartEntity copies some of the fields
 * into a new PartEntity and turns listenPercent from an int into text on the way. Every other
 * member is a direct getter or setter with no checks.
 */
package com.elrelor.android.newFramework.model.bean;

import com.elrelor.android.entity.PartEntity;

public class RecentlyPlayedBean {

    /**
     * Lists the row kinds a bean can be tagged with through setType. The type field starts as
     * null, so a bean never passed to setType has no kind.
     */
    public enum  Type{
        TypeTopInfo,
        TypeTitle,
        TypeContent,
        TypeButtom
    }


    private String id;
    private String contentId;
    private String title;
    private String contentTitle;
    private String backgroundImg;
    private String author;
    private String articleId;
    private String articleTitle;
    private String mediaTypeEn;
    /**
     * mediaType is an int while mediaTypeEn is a string. They are separate fields, and neither is
     * derived from the other.
     */
    private int mediaType;
    private String isLock;
    private String isToday;
    private String isFinish;
    private String updateAt;
    private String catalogId;
    private String playerTime;
    private String isVipExpired;
    /**
     * listenTime and listenPercent are ints and read 0 until set. isPurchased, by contrast, is a
     * String in this class.
     */
    private int listenTime;
    private String vipType;
    private int listenPercent;
    private String oldVipType;
    private String isSubscribed;
    private String isVipOnly;
    private String isVipFree;
    private String isPurchased;


    /**
     * Stays null until setType is called.
     */
    private RecentlyPlayedBean.Type type;
    /**
     * The edit and select flags start false and total starts at 0, so a freshly built bean is
     * neither in edit mode nor selected.
     */
    private boolean isEdit = false;
    private boolean isSelect = false;
    private int total;


    /**
     * Builds a fresh PartEntity on every call and copies six values into it: the content, catalog
     * and article ids, the title, mediaTypeEn and listenPercent. listenPercent goes through +""
     * string concatenation, so 45 becomes "45" and an unset value becomes "0". Fields such as
     * isLock, playerTime and the VIP flags are not copied. Later edits to the returned entity do
     * not flow back into this bean.
     */
    public PartEntity getPartEntity(){
        PartEntity partEntity = new PartEntity();
        partEntity.setContentId(getContentId());
        partEntity.setCatalogId(getCatalogId());
        partEntity.setArticleId(getArticleId());
        partEntity.setTitle(getTitle());
        partEntity.setMediaTypeEn(getMediaTypeEn());
        partEntity.setListenPercent(getListenPercent()+"");
        return partEntity;
    }


    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getAuthor() {
        return author;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getMediaTypeEn() {
        return mediaTypeEn;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getIsLock() {
        return isLock;
    }

    public String getIsToday() {
        return isToday;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getPlayerTime() {
        return playerTime;
    }

    public String getIsVipExpired() {
        return isVipExpired;
    }

    public int getListenTime() {
        return listenTime;
    }

    public String getVipType() {
        return vipType;
    }

    public int getListenPercent() {
        return listenPercent;
    }

    /**
     * oldVipType is stored apart from vipType, and setting one never changes the other.
     */
    public String getOldVipType() {
        return oldVipType;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getIsVipOnly() {
        return isVipOnly;
    }

    public String getIsVipFree() {
        return isVipFree;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public Type getType() {
        return type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public int getTotal() {
        return total;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setMediaTypeEn(String mediaTypeEn) {
        this.mediaTypeEn = mediaTypeEn;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsToday(String isToday) {
        this.isToday = isToday;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setPlayerTime(String playerTime) {
        this.playerTime = playerTime;
    }

    public void setIsVipExpired(String isVipExpired) {
        this.isVipExpired = isVipExpired;
    }

    public void setListenTime(int listenTime) {
        this.listenTime = listenTime;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public void setListenPercent(int listenPercent) {
        this.listenPercent = listenPercent;
    }

    public void setOldVipType(String oldVipType) {
        this.oldVipType = oldVipType;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    /**
     * This is the only place type is assigned, and no check ties it to the other fields.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
