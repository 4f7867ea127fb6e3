/*
 * Holds one recently-played list entry that Gson decodes from JSON. Each @SerializedName key fills
 * the matching field, and the nested "part" object becomes a PartBean. The class extends
 * RecentlyBean and overrides its edit, select, total and data-type accessors to read and write
 * fields inherited from that parent, so list-screen state sits in the same object as the decoded
 * data. getDelDataId gives broadcastId to the parent contract as the identifier. The other members
 * are plain getters and setters with no checks or conversion.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecentlyPlayListBean extends RecentlyBean{

    /**
     * Gson fills this from the "id" key. It is not the value getDelDataId hands out, because that
     * method answers with broadcastId.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("broadcast_id")
    private String broadcastId;

    @SerializedName("broadcast_title")
    private String broadcastTitle;

    @SerializedName("content_title")
    private String contentTitle;

    /**
     * Chapter counts arrive as strings, not ints, so code that does arithmetic with them must
     * parse them first. A missing key leaves null, and a value like "12" only becomes 12 after
     * something like Integer.parseInt.
     */
    @SerializedName("total_chapter")
    private String totalChapter;
    @SerializedName("current_chapter")
    private String currentChapter;

    @SerializedName("background_img")
    private String backgroundImg;

    /**
     * Gson leaves this list null when the key is absent, so callers need a null check before
     * iterating.
     */
    @SerializedName("images")
    private List<String> images;

    /**
     * The flags in this class are strings rather than booleans, so any test on them is a text
     * comparison, and null means the key was missing.
     */
    @SerializedName("is_trial")
    private String isTrial;
    @SerializedName("is_subscribed")
    private String isSubscribed;

    @SerializedName("media_type")
    private String mediaType;

    @SerializedName("link_url")
    private String linkUrl;

    @SerializedName("content_type")
    private String contentType;

    /**
     * This list is filled only from "content_images" and has no link to images. Neither list falls
     * back to the other when empty or null.
     */
    @SerializedName("content_images")
    private List<String> contentImages;
    @SerializedName("article_title")
    private String articleTitle;
    /**
     * Holds the nested object under "part". It is null when that key is missing, so the result of
     * getPart() needs a null check before its fields are read.
     */
    @SerializedName("part")
    private PartBean part;

    public String getId() {
        return id;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getBroadcastTitle() {
        return broadcastTitle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getTotalChapter() {
        return totalChapter;
    }

    public String getCurrentChapter() {
        return currentChapter;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list change this bean's
     * data.
     */
    public List<String> getImages() {
        return images;
    }

    public String getIsTrial() {
        return isTrial;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public List<String> getContentImages() {
        return contentImages;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public PartBean getPart() {
        return part;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setBroadcastTitle(String broadcastTitle) {
        this.broadcastTitle = broadcastTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setTotalChapter(String totalChapter) {
        this.totalChapter = totalChapter;
    }

    public void setCurrentChapter(String currentChapter) {
        this.currentChapter = currentChapter;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    /**
     * Stores the given list reference as is, with no copy, so the caller and this bean share one
     * list.
     */
    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIsTrial(String isTrial) {
        this.isTrial = isTrial;
    }

    public void setIsSubscribed(String isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentImages(List<String> contentImages) {
        this.contentImages = contentImages;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setPart(PartBean part) {
        this.part = part;
    }


    /**
     * Reads the isEdit field declared in RecentlyBean. This class keeps no copy of its own, so
     * setEdit and isEdit always work on the parent's field.
     */
    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns the total field inherited from RecentlyBean. Nothing in this class derives it from
     * the chapter or image data.
     */
    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public RecentlyBean.Type getDataType() {
        return dataType;
    }

    /**
     * Answers with broadcastId, not id, so anything keyed by getDelDataId works on broadcast
     * identifiers. A bean whose JSON lacked "broadcast_id" returns null here.
     */
    @Override
    public String getDelDataId() {
        return broadcastId;
    }


    /**
     * Nothing in this class sets dataType from JSON. It keeps whatever value RecentlyBean gives it
     * until this setter runs.
     */
    @Override
    public void setDataType(RecentlyBean.Type dataType) {
        this.dataType = dataType;
    }



    /**
     * setEdit and setSelect only write the inherited flags. They do not touch the decoded fields
     * or the part object.
     */
    @Override
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Holds per-part playback data nested inside a list entry. Its types are mixed: isPurchased
     * and listenPercent are int, so they read 0 when their key is absent, while the other flags
     * are strings and read null.
     */
    public static class PartBean {

        @SerializedName("media_key_full_url")
        private String mediaKeyFullUrl;
        @SerializedName("article_id")
        private String articleId;
        @SerializedName("catalog_id")
        private String catalogId;
        @SerializedName("content_id")
        private String contentId;
        /**
         * Unlike the string flags around it, this is an int, so callers compare it as a number and
         * cannot tell a missing key from an explicit 0.
         */
        @SerializedName("is_purchased")
        private int isPurchased;
        @SerializedName("media_type_en")
        private String mediaTypeEn;
        @SerializedName("is_vip_free")
        private String isVipFree;
        @SerializedName("is_vip_expired")
        private String isVipExpired;
        @SerializedName("vip_type")
        private String vipType;
        /**
         * As an int, this reads 0 both when the key is absent and when the JSON holds 0.
         */
        @SerializedName("listen_percent")
        private int listenPercent;
        /**
         * listenTime, playerTime and duration are strings, and no unit or format is enforced here,
         * so arithmetic on them must parse them first.
         */
        @SerializedName("listen_time")
        private String listenTime;
        @SerializedName("player_time")
        private String playerTime;
        @SerializedName("is_lock")
        private String isLock;
        @SerializedName("is_finish")
        private String isFinish;
        @SerializedName("is_today")
        private String isToday;
        @SerializedName("duration")
        private String duration;


        public String getMediaKeyFullUrl() {
            return mediaKeyFullUrl;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public String getContentId() {
            return contentId;
        }

        public int getIsPurchased() {
            return isPurchased;
        }

        public String getMediaTypeEn() {
            return mediaTypeEn;
        }

        public String getIsVipFree() {
            return isVipFree;
        }

        public String getIsVipExpired() {
            return isVipExpired;
        }

        public String getVipType() {
            return vipType;
        }

        public int getListenPercent() {
            return listenPercent;
        }

        public String getListenTime() {
            return listenTime;
        }

        public String getPlayerTime() {
            return playerTime;
        }

        public String getIsLock() {
            return isLock;
        }

        public String getIsFinish() {
            return isFinish;
        }

        public String getIsToday() {
            return isToday;
        }

        public String getDuration() {
            return duration;
        }

        public void setMediaKeyFullUrl(String mediaKeyFullUrl) {
            this.mediaKeyFullUrl = mediaKeyFullUrl;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public void setIsPurchased(int isPurchased) {
            this.isPurchased = isPurchased;
        }

        public void setMediaTypeEn(String mediaTypeEn) {
            this.mediaTypeEn = mediaTypeEn;
        }

        public void setIsVipFree(String isVipFree) {
            this.isVipFree = isVipFree;
        }

        public void setIsVipExpired(String isVipExpired) {
            this.isVipExpired = isVipExpired;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public void setListenPercent(int listenPercent) {
            this.listenPercent = listenPercent;
        }

        public void setListenTime(String listenTime) {
            this.listenTime = listenTime;
        }

        public void setPlayerTime(String playerTime) {
            this.playerTime = playerTime;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }

        public void setIsFinish(String isFinish) {
            this.isFinish = isFinish;
        }

        public void setIsToday(String isToday) {
            this.isToday = isToday;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
