/*
 * Mirrors a play detail response decoded by Gson: a status String wraps a DataBean, which holds
 * titles, descriptions, many String flags, image lists, an optional popup and a list of
 * ArticlesBean entries. Most fields are bound to snake_case keys through @SerializedName; those
 * without it, such as currentPartId, firstCanListenId, visibleListenNum and the boolean fields,
 * use their own field names as keys under Gson's default naming. Getters and setters only store
 * and return references, with no copying or checks, so lists returned here are the same objects
 * the bean holds.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;
import com.elrelor.android.entity.BubbleEntity;

import java.util.List;

public class PlayDetailBean {

    /**
     * status is a String; a JSON number here is stored as its text and a missing key leaves it
     * null, so compare it with equals and a null guard.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns null when the response has no data key or it is JSON null, so callers must check
     * before reading nested fields.
     */
    public DataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Nested body of the response; Gson fills it from the data key, and every field defaults to
     * null, 0 or false when its key is absent.
     */
    public static class DataBean {
        private String currentPartId; //当前文章id
        private String firstCanListenId;
        @SerializedName("listen_article_id")
        private String listenArticleId;
        @SerializedName("coupon_tips")
        private String couponTips;
        @SerializedName("bg_img")
        private String bgImg;
        @SerializedName("broadcast_id")
        private String broadcastId;
        @SerializedName("broadcast_title")
        private String broadcastTitle;
        @SerializedName("desc")
        private String desc;
        /**
         * Flags such as is_buy, user_is_vip and is_can_buy are Strings, so a JSON 1 arrives as "1"
         * and a JSON true as "true"; tests must compare the exact text.
         */
        @SerializedName("is_buy")
        private String isBuy;
        @SerializedName("share_free_count")
        private String shareFreeCount;
        @SerializedName("user_is_vip")
        private String userIsVip;
        @SerializedName("share_image")
        private String shareImage;
        /**
         * Decoded with Gson's rules for BubbleEntity; null when the popup key is absent or JSON
         * null.
         */
        @SerializedName("popup")
        private BubbleEntity popup;
        @SerializedName("share_url")
        private String shareUrl;
        @SerializedName("is_can_buy")
        private String isCanBuy;
        @SerializedName("buy_text")
        private String buyText;
        /**
         * total_set is text even though it reads as a count; parse it before arithmetic, and
         * expect NumberFormatException for null or non-numeric values.
         */
        @SerializedName("total_set")
        private String totalSet;
        @SerializedName("is_favorite")
        private String isFavorite;
        @SerializedName("create_type")
        private String createType;
        @SerializedName("can_edit")
        private String canEdit;
        @SerializedName("can_favorite")
        private String canFavorite;
        @SerializedName("can_share")
        private String canShare;
        @SerializedName("mini_program_path")
        private String miniProgramPath;
        private int visibleListenNum;
        /**
         * Null when the key is missing, empty for an empty JSON array; each element becomes an
         * ArticlesBean.
         */
        @SerializedName("articles")
        private List<ArticlesBean> articles;
        /**
         * images and content_images are two independent lists of Strings; either may be null while
         * the other is filled.
         */
        @SerializedName("images")
        private List<String> images;
        @SerializedName("content_images")
        private List<String> contentImages;
        /**
         * Also unannotated, so Gson reads and writes it under the key isCurrentListen; absent from
         * JSON it is false.
         */
        private boolean isCurrentListen;

        /**
         * The getter and setter drop the is prefix, so bean introspection sees a property named
         * currentListen, while Gson still uses the field name isCurrentListen.
         */
        public boolean isCurrentListen() {
            return isCurrentListen;
        }

        public void setCurrentListen(boolean currentListen) {
            isCurrentListen = currentListen;
        }

        public String getCurrentPartId() {
            return currentPartId;
        }

        public void setCurrentPartId(String currentPartId) {
            this.currentPartId = currentPartId;
        }

        public String getFirstCanListenId() {
            return firstCanListenId;
        }

        public void setFirstCanListenId(String firstCanListenId) {
            this.firstCanListenId = firstCanListenId;
        }

        public String getListenArticleId() {
            return listenArticleId;
        }

        public void setListenArticleId(String listenArticleId) {
            this.listenArticleId = listenArticleId;
        }

        public String getCanEdit() {
            return canEdit;
        }

        public void setCanEdit(String canEdit) {
            this.canEdit = canEdit;
        }

        public String getCanFavorite() {
            return canFavorite;
        }

        public void setCanFavorite(String canFavorite) {
            this.canFavorite = canFavorite;
        }

        public String getCanShare() {
            return canShare;
        }

        public void setCanShare(String canShare) {
            this.canShare = canShare;
        }

        public String getMiniProgramPath() {
            return miniProgramPath;
        }

        public void setMiniProgramPath(String miniProgramPath) {
            this.miniProgramPath = miniProgramPath;
        }

        public List<String> getContentImages() {
            return contentImages;
        }

        public void setContentImages(List<String> contentImages) {
            this.contentImages = contentImages;
        }

        public String getCouponTips() {
            return couponTips;
        }

        public void setCouponTips(String couponTips) {
            this.couponTips = couponTips;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public String getBroadcastId() {
            return broadcastId;
        }

        public void setBroadcastId(String broadcastId) {
            this.broadcastId = broadcastId;
        }

        public String getBroadcastTitle() {
            return broadcastTitle;
        }

        public void setBroadcastTitle(String broadcastTitle) {
            this.broadcastTitle = broadcastTitle;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        public String getShareFreeCount() {
            return shareFreeCount;
        }

        public void setShareFreeCount(String shareFreeCount) {
            this.shareFreeCount = shareFreeCount;
        }

        public String getUserIsVip() {
            return userIsVip;
        }

        public void setUserIsVip(String userIsVip) {
            this.userIsVip = userIsVip;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public BubbleEntity getPopup() {
            return popup;
        }

        public void setPopup(BubbleEntity popup) {
            this.popup = popup;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getIsCanBuy() {
            return isCanBuy;
        }

        public void setIsCanBuy(String isCanBuy) {
            this.isCanBuy = isCanBuy;
        }

        public String getBuyText() {
            return buyText;
        }

        public void setBuyText(String buyText) {
            this.buyText = buyText;
        }

        public String getTotalSet() {
            return totalSet;
        }

        public void setTotalSet(String totalSet) {
            this.totalSet = totalSet;
        }

        public String getIsFavorite() {
            return isFavorite;
        }

        public void setIsFavorite(String isFavorite) {
            this.isFavorite = isFavorite;
        }

        public String getCreateType() {
            return createType;
        }

        public void setCreateType(String createType) {
            this.createType = createType;
        }

        public int getVisibleListenNum() {
            return visibleListenNum;
        }

        public void setVisibleListenNum(int visibleListenNum) {
            this.visibleListenNum = visibleListenNum;
        }

        /**
         * Returns the held list itself; adding, removing or reordering through it changes this
         * bean's contents for every other holder.
         */
        public List<ArticlesBean> getArticles() {
            return articles;
        }

        /**
         * Stores the given reference without copying, so later changes to the caller's list show
         * up here too.
         */
        public void setArticles(List<ArticlesBean> articles) {
            this.articles = articles;
        }

        /**
         * Same sharing rule as getArticles: the returned list is the one held by the bean,
         * possibly null.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }


        /**
         * One entry of the articles array; its flags are Strings like those of the outer bean, and
         * two boolean fields sit beside the decoded ones.
         */
        public static class ArticlesBean {

            @SerializedName("is_last_listen")
            private String isLastListen;  //是否最后一个文章 0 不是 1 是

            /**
             * Like isLastListen, is_vip_free is text, so compare it with equals against the exact
             * string the JSON holds.
             */
            @SerializedName("is_vip_free")
            private String isVipFree;
            @SerializedName("article_id")
            private String articleId;
            @SerializedName("content_id")
            private String contentId;
            @SerializedName("catalog_id")
            private String catalogId;
            @SerializedName("author")
            private String author;
            @SerializedName("media_type")
            private String mediaType;
            @SerializedName("type")
            private String type;
            @SerializedName("title")
            private String title;
            /**
             * This status belongs to each entry and is separate from the top-level PlayDetailBean
             * status.
             */
            @SerializedName("status")
            private String status;
            /**
             * is_listen, is_vip_only and is_trial are Strings too; a missing key leaves null, so
             * putting the constant first in an equals call avoids a NullPointerException.
             */
            @SerializedName("is_listen")
            private String isListen;
            @SerializedName("content_title")
            private String contentTitle;
            @SerializedName("media_type_en")
            private String mediaTypeEn;
            @SerializedName("background_img")
            private String backgroundImg;
            /**
             * Typed Object so any JSON shape decodes: a string becomes a String, and with Gson's
             * defaults an object becomes a map, an array a list and a number a Double.
             */
            @SerializedName("sample_media_full_url")
            private Object sampleMediaFullUrl;
            @SerializedName("is_vip_only")
            private String isVipOnly;
            /**
             * Same Object typing as sampleMediaFullUrl; callers must test the runtime type before
             * casting.
             */
            @SerializedName("media_files")
            private Object mediaFiles;
            @SerializedName("comment_count")
            private String commentCount;
            @SerializedName("is_trial")
            private String isTrial;
            @SerializedName("content_media_type_en")
            private String contentMediaTypeEn;
            /**
             * Unannotated booleans, so Gson maps them to keys isEditing and isSelected, reading
             * false when absent and writing them out if this bean is serialized.
             */
            private boolean isEditing;
            private boolean isSelected;

            public String getIsLastListen() {
                return isLastListen;
            }

            public void setIsLastListen(String isLastListen) {
                this.isLastListen = isLastListen;
            }

            /**
             * Bean introspection sees properties named editing and selected, not isEditing and
             * isSelected, while Gson keeps using the field names.
             */
            public boolean isEditing() {
                return isEditing;
            }

            public void setEditing(boolean editing) {
                isEditing = editing;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getIsVipFree() {
                return isVipFree;
            }

            public void setIsVipFree(String isVipFree) {
                this.isVipFree = isVipFree;
            }

            public String getArticleId() {
                return articleId;
            }

            public void setArticleId(String articleId) {
                this.articleId = articleId;
            }

            public String getContentId() {
                return contentId;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public String getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(String catalogId) {
                this.catalogId = catalogId;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getMediaType() {
                return mediaType;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIsListen() {
                return isListen;
            }

            public void setIsListen(String isListen) {
                this.isListen = isListen;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public String getMediaTypeEn() {
                return mediaTypeEn;
            }

            public void setMediaTypeEn(String mediaTypeEn) {
                this.mediaTypeEn = mediaTypeEn;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            /**
             * Returns the raw decoded value; a cast straight to String throws ClassCastException
             * when the JSON held an object or array.
             */
            public Object getSampleMediaFullUrl() {
                return sampleMediaFullUrl;
            }

            public void setSampleMediaFullUrl(Object sampleMediaFullUrl) {
                this.sampleMediaFullUrl = sampleMediaFullUrl;
            }

            public String getIsVipOnly() {
                return isVipOnly;
            }

            public void setIsVipOnly(String isVipOnly) {
                this.isVipOnly = isVipOnly;
            }

            public Object getMediaFiles() {
                return mediaFiles;
            }

            public void setMediaFiles(Object mediaFiles) {
                this.mediaFiles = mediaFiles;
            }

            /**
             * comment_count is text, so a count must be parsed before being added to or compared
             * numerically.
             */
            public String getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public String getIsTrial() {
                return isTrial;
            }

            public void setIsTrial(String isTrial) {
                this.isTrial = isTrial;
            }

            public String getContentMediaTypeEn() {
                return contentMediaTypeEn;
            }

            public void setContentMediaTypeEn(String contentMediaTypeEn) {
                this.contentMediaTypeEn = contentMediaTypeEn;
            }

            /**
             * Prints only articleId, for example ArticlesBean{articleId='42'}, so two entries with
             * the same id print identically even if other fields differ.
             */
            @Override
            public String toString() {
                return "ArticlesBean{" +
                        "articleId='" + articleId + '\'' +
                        '}';
            }
        }


    }


}
