/*
 * Describes one downloaded content item as plain fields: identifiers and names, image and share
 * addresses, several flags held as text, a long part size and two boolean flags. An instance is
 * filled either all at once through the 22-argument constructor or field by field through the
 * no-argument constructor and the setters. Getters return each stored value unchanged. Unlike
 * DownloadTaskBean's getters, they do not turn null into an empty string. The no-argument
 * constructor sets one default, and that default applies only to isExpired.
 */
package com.elrelor.android.newFramework.model.bean;

public class DownloadRecordBean {
    private String commentCount;
    private String contentAuthor;
    private String contentCover;
    private String contentId;
    private String contentImageSmall;
    private String contentName;
    private boolean isEdit;
    /**
     * Flags such as this one are Strings, not booleans. This class never checks their text, so
     * callers decide what each value means and must compare with equals.
     */
    private String isExpired;
    private String isLimitedFree;
    private String isListen;
    private String isPurchased;
    /**
     * isEdit and isSelect are the only boolean fields. Both start false under the no-argument
     * constructor.
     */
    private boolean isSelect;
    private String isVipFree;
    private String isVipOnly;
    private String optionalMediaKeyFullUrl;
    /**
     * Stored as a long here, while DownloadTaskBean keeps partSize as a String, so moving a value
     * between the two needs a parse or a toString.
     */
    private long partSize;
    private String shareDesc;
    private String shareUrl;
    private String smallBgImg;
    private String type;
    private String userId;
    private String watchImage;

    /**
     * Arguments come in a different order from the field declarations, and 19 of the 22 are
     * Strings. A swapped pair of String arguments still compiles and stores values in the wrong
     * fields, so match each argument to its parameter name. Null arguments are stored as null,
     * including for isExpired.
     */
    public DownloadRecordBean(String contentId, String contentName, String contentCover, String contentAuthor, String userId, long partSize, boolean isEdit, boolean isSelect, String smallBgImg, String isExpired, String type, String isPurchased, String isVipFree, String isVipOnly, String shareDesc, String shareUrl, String isListen, String optionalMediaKeyFullUrl, String commentCount, String isLimitedFree, String contentImageSmall, String watchImage) {
        this.contentId = contentId;
        this.contentName = contentName;
        this.contentCover = contentCover;
        this.contentAuthor = contentAuthor;
        this.userId = userId;
        this.partSize = partSize;
        this.isEdit = isEdit;
        this.isSelect = isSelect;
        this.smallBgImg = smallBgImg;
        this.isExpired = isExpired;
        this.type = type;
        this.isPurchased = isPurchased;
        this.isVipFree = isVipFree;
        this.isVipOnly = isVipOnly;
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
        this.isListen = isListen;
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
        this.commentCount = commentCount;
        this.isLimitedFree = isLimitedFree;
        this.contentImageSmall = contentImageSmall;
        this.watchImage = watchImage;
    }

    /**
     * Gives isExpired an empty string, so getIsExpired returns "" rather than null for beans built
     * this way. Every other field keeps its Java default: null for Strings, 0 for partSize and
     * false for both booleans.
     */
    public DownloadRecordBean() {
        this.isExpired = "";
    }

    public String getCommentCount() {
        return this.commentCount;
    }

    public String getContentAuthor() {
        return this.contentAuthor;
    }

    public String getContentCover() {
        return this.contentCover;
    }

    public String getContentId() {
        return this.contentId;
    }

    public String getContentImageSmall() {
        return this.contentImageSmall;
    }

    public String getContentName() {
        return this.contentName;
    }

    public boolean getIsEdit() {
        return this.isEdit;
    }

    /**
     * Can still return null if the 22-argument constructor or setIsExpired received null. Only the
     * no-argument constructor guarantees a non-null starting value.
     */
    public String getIsExpired() {
        return this.isExpired;
    }

    public String getIsLimitedFree() {
        return this.isLimitedFree;
    }

    public String getIsListen() {
        return this.isListen;
    }

    public String getIsPurchased() {
        return this.isPurchased;
    }

    public boolean getIsSelect() {
        return this.isSelect;
    }

    public String getIsVipFree() {
        return this.isVipFree;
    }

    public String getIsVipOnly() {
        return this.isVipOnly;
    }

    /**
     * Returned as stored; no URL format is checked anywhere in this class.
     */
    public String getOptionalMediaKeyFullUrl() {
        return this.optionalMediaKeyFullUrl;
    }

    public long getPartSize() {
        return this.partSize;
    }

    public String getShareDesc() {
        return this.shareDesc;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public String getSmallBgImg() {
        return this.smallBgImg;
    }

    public String getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getWatchImage() {
        return this.watchImage;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentAuthor(String contentAuthor) {
        this.contentAuthor = contentAuthor;
    }

    public void setContentCover(String contentCover) {
        this.contentCover = contentCover;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentImageSmall(String contentImageSmall) {
        this.contentImageSmall = contentImageSmall;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsListen(String isListen) {
        this.isListen = isListen;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSmallBgImg(String smallBgImg) {
        this.smallBgImg = smallBgImg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWatchImage(String watchImage) {
        this.watchImage = watchImage;
    }
}
