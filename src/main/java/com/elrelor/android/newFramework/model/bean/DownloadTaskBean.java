/*
 * Tracks one downloadable part and the content it belongs to: part, content and catalog identity
 * strings, a link, share and display fields, integer progress counters and a status code drawn
 * from five STATUS_ constants. Status is volatile and starts at STATUS_WAIT (2) under the
 * no-argument constructor, while the 28-argument constructor takes it as its last argument. Twelve
 * String fields (catalogId, catalogTitle, contentAuthor, contentCover, contentId, contentName,
 * link, partDuration, partId, partName, partSize, userId) have getters that turn null into an
 * empty string and setters that store an empty string for null. The remaining fields are stored
 * and returned unchanged.
 */
package com.elrelor.android.newFramework.model.bean;

public class DownloadTaskBean {
    /**
     * Status codes run from 1 to 5. setStatus and the constructor accept any int, so a value
     * outside this set is stored as given and matches none of the constants.
     */
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_FINISH = 5;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_PAUSE = 3;
    public static final int STATUS_WAIT = 2;
    private String catalogId;
    private String catalogTitle;
    private String commentCount;
    private String contentAuthor;
    private String contentCover;
    private String contentId;
    private String contentImageSmall;
    private String contentName;
    private String isLimitedFree;
    private String isPurchased;
    private String isVipFree;
    private String isVipOnly;
    private String link;
    private String optionalMediaKeyFullUrl;
    private String partDuration;
    private String partId;
    private String partName;
    /**
     * Held as a String, unlike the int totalSize and soFarSize. The getter returns "" when the
     * field is unset, so a caller parsing it as a number must handle the empty case.
     */
    private String partSize;
    private String shareDesc;
    private String shareUrl;
    private String smallBgImg;
    /**
     * soFarSize and totalSize are ints, and nothing here keeps soFarSize at or below totalSize.
     * Any progress ratio must guard against totalSize being 0, which is its value for a bean built
     * with the no-argument constructor.
     */
    private int soFarSize;
    private int sortNum;
    /**
     * volatile makes a status written on one thread visible to reads on another. A read followed
     * by setStatus is not atomic, though, so two threads can both see STATUS_WAIT and both move it
     * on. The initializer 2 equals STATUS_WAIT. No other field is volatile.
     */
    private volatile int status = 2;
    private int totalSize;
    private String type;
    private String userId;
    private String watchImage;

    /**
     * Takes 28 arguments in its own order, mostly Strings, so a swapped pair still compiles.
     * Fields are assigned directly, without the setters' null-to-empty step, so nulls passed here
     * are stored. The guarded getters still hide those nulls, but toString prints them as null.
     */
    public DownloadTaskBean(String partId, String partName, String partDuration, String partSize, String link, int sortNum, String contentId, String contentName, String contentCover, String contentAuthor, String catalogId, String catalogTitle, String userId, int totalSize, int soFarSize, String smallBgImg, String type, String isPurchased, String isVipFree, String isVipOnly, String shareDesc, String shareUrl, String optionalMediaKeyFullUrl, String commentCount, String isLimitedFree, String contentImageSmall, String watchImage, int status) {
        this.partId = partId;
        this.partName = partName;
        this.partDuration = partDuration;
        this.partSize = partSize;
        this.link = link;
        this.sortNum = sortNum;
        this.contentId = contentId;
        this.contentName = contentName;
        this.contentCover = contentCover;
        this.contentAuthor = contentAuthor;
        this.catalogId = catalogId;
        this.catalogTitle = catalogTitle;
        this.userId = userId;
        this.totalSize = totalSize;
        this.soFarSize = soFarSize;
        this.smallBgImg = smallBgImg;
        this.type = type;
        this.isPurchased = isPurchased;
        this.isVipFree = isVipFree;
        this.isVipOnly = isVipOnly;
        this.shareDesc = shareDesc;
        this.shareUrl = shareUrl;
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
        this.commentCount = commentCount;
        this.isLimitedFree = isLimitedFree;
        this.contentImageSmall = contentImageSmall;
        this.watchImage = watchImage;
        this.status = status;
    }

    /**
     * Leaves status at 2 (STATUS_WAIT), every String field null and the int counters at 0. The
     * twelve guarded getters still return "" for their null fields.
     */
    public DownloadTaskBean() {
    }

    /**
     * Returns the literal 1, the same value as STATUS_LOADING. Changing the constant would not
     * change what this method returns.
     */
    public static int getStatusLoading() {
        return 1;
    }

    public String getCatalogId() {
        // Example: after new DownloadTaskBean(), getCatalogId() returns "" even though the field
        // is null.
        return this.catalogId == null ? "" : this.catalogId;
    }

    public String getCatalogTitle() {
        return this.catalogTitle == null ? "" : this.catalogTitle;
    }

    /**
     * Returns the raw field, so unlike the guarded getters this one can return null.
     */
    public String getCommentCount() {
        return this.commentCount;
    }

    public String getContentAuthor() {
        return this.contentAuthor == null ? "" : this.contentAuthor;
    }

    public String getContentCover() {
        return this.contentCover == null ? "" : this.contentCover;
    }

    public String getContentId() {
        return this.contentId == null ? "" : this.contentId;
    }

    public String getContentImageSmall() {
        return this.contentImageSmall;
    }

    public String getContentName() {
        return this.contentName == null ? "" : this.contentName;
    }

    public String getIsLimitedFree() {
        return this.isLimitedFree;
    }

    public String getIsPurchased() {
        return this.isPurchased;
    }

    public String getIsVipFree() {
        return this.isVipFree;
    }

    public String getIsVipOnly() {
        return this.isVipOnly;
    }

    public String getLink() {
        return this.link == null ? "" : this.link;
    }

    public String getOptionalMediaKeyFullUrl() {
        return this.optionalMediaKeyFullUrl;
    }

    public String getPartDuration() {
        return this.partDuration == null ? "" : this.partDuration;
    }

    public String getPartId() {
        return this.partId == null ? "" : this.partId;
    }

    public String getPartName() {
        return this.partName == null ? "" : this.partName;
    }

    public String getPartSize() {
        return this.partSize == null ? "" : this.partSize;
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

    public int getSoFarSize() {
        return this.soFarSize;
    }

    public int getSortNum() {
        return this.sortNum;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public String getType() {
        return this.type;
    }

    public String getUserId() {
        return this.userId == null ? "" : this.userId;
    }

    public String getWatchImage() {
        return this.watchImage;
    }

    public void setCatalogId(String catalogId) {
        // Replaces null with an empty string, so the field is never null after this call. An empty
        // string passed in is stored as it is.
        if (catalogId == null) {
            catalogId = "";
        }
        this.catalogId = catalogId;
    }

    public void setCatalogTitle(String catalogTitle) {
        if (catalogTitle == null) {
            catalogTitle = "";
        }
        this.catalogTitle = catalogTitle;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setContentAuthor(String contentAuthor) {
        if (contentAuthor == null) {
            contentAuthor = "";
        }
        this.contentAuthor = contentAuthor;
    }

    public void setContentCover(String contentCover) {
        if (contentCover == null) {
            contentCover = "";
        }
        this.contentCover = contentCover;
    }

    public void setContentId(String contentId) {
        if (contentId == null) {
            contentId = "";
        }
        this.contentId = contentId;
    }

    public void setContentImageSmall(String contentImageSmall) {
        this.contentImageSmall = contentImageSmall;
    }

    public void setContentName(String contentName) {
        if (contentName == null) {
            contentName = "";
        }
        this.contentName = contentName;
    }

    public void setIsLimitedFree(String isLimitedFree) {
        this.isLimitedFree = isLimitedFree;
    }

    public void setIsPurchased(String isPurchased) {
        this.isPurchased = isPurchased;
    }

    public void setIsVipFree(String isVipFree) {
        this.isVipFree = isVipFree;
    }

    public void setIsVipOnly(String isVipOnly) {
        this.isVipOnly = isVipOnly;
    }

    public void setLink(String link) {
        if (link == null) {
            link = "";
        }
        this.link = link;
    }

    public void setOptionalMediaKeyFullUrl(String optionalMediaKeyFullUrl) {
        this.optionalMediaKeyFullUrl = optionalMediaKeyFullUrl;
    }

    public void setPartDuration(String partDuration) {
        if (partDuration == null) {
            partDuration = "";
        }
        this.partDuration = partDuration;
    }

    public void setPartId(String partId) {
        if (partId == null) {
            partId = "";
        }
        this.partId = partId;
    }

    public void setPartName(String partName) {
        if (partName == null) {
            partName = "";
        }
        this.partName = partName;
    }

    public void setPartSize(String partSize) {
        if (partSize == null) {
            partSize = "";
        }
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

    public void setSoFarSize(int soFarSize) {
        this.soFarSize = soFarSize;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * Stores any int without checking it against the STATUS_ constants. The write goes to the
     * volatile field, so other threads see it.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        if (userId == null) {
            userId = "";
        }
        this.userId = userId;
    }

    public void setWatchImage(String watchImage) {
        this.watchImage = watchImage;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a null guarded field prints as, for example, partId='null'
        // rather than as an empty string. isLimitedFree, contentImageSmall and watchImage do not
        // appear in the output.
        return "DownloadTaskBean{partId='" + this.partId + '\'' + ", partName='" + this.partName + '\'' + ", partDuration='" + this.partDuration + '\'' + ", partSize='" + this.partSize + '\'' + ", link='" + this.link + '\'' + ", sortNum=" + this.sortNum + ", contentId='" + this.contentId + '\'' + ", contentName='" + this.contentName + '\'' + ", contentCover='" + this.contentCover + '\'' + ", contentAuthor='" + this.contentAuthor + '\'' + ", catalogId='" + this.catalogId + '\'' + ", catalogTitle='" + this.catalogTitle + '\'' + ", userId='" + this.userId + '\'' + ", totalSize=" + this.totalSize + ", soFarSize=" + this.soFarSize + ", smallBgImg='" + this.smallBgImg + '\'' + ", type='" + this.type + '\'' + ", isPurchased='" + this.isPurchased + '\'' + ", isVipFree='" + this.isVipFree + '\'' + ", isVipOnly='" + this.isVipOnly + '\'' + ", shareDesc='" + this.shareDesc + '\'' + ", shareUrl='" + this.shareUrl + '\'' + ", optionalMediaKeyFullUrl='" + this.optionalMediaKeyFullUrl + '\'' + ", commentCount='" + this.commentCount + '\'' + ", status=" + this.status + '}';
    }
}
