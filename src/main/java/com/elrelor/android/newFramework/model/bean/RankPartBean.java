/*
 * Wraps a ranking-part response: the outer data key holds a Data object with a title, subtitle,
 * background image and an inner data list of DataBean entries. Each entry is an article or content
 * item with listening progress fields. Getters return the stored references and setters replace
 * them, so reaching an entry goes through getData().getData().get(i), with a null check at each
 * level because any missing key leaves its field null.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankPartBean {
    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Uses the same title, sub_title and bg_img keys as the inner objects of RankContentBean and
     * RankSpeakerBean; only the type of the inner data list differs.
     */
    public static class Data {
        @SerializedName("title")
        private String title;
        @SerializedName("sub_title")
        private String subTitle;
        @SerializedName("bg_img")
        private String bgImg;
        @SerializedName("data")
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getBgImg() {
            return bgImg;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Entries carry both article_id and content_id. Each is its own key, and either may be
         * null when the JSON omits it.
         */
        public static class DataBean {
            @SerializedName("article_id")
            private String articleId;
            @SerializedName("content_id")
            private String contentId;
            @SerializedName("title")
            private String title;
            @SerializedName("author")
            private String author;
            /**
             * content_title and title come from different keys and are stored separately; neither
             * falls back to the other.
             */
            @SerializedName("content_title")
            private String contentTitle;
            @SerializedName("background_img")
            private String backgroundImg;
            /**
             * The content_id, title, author, background_img and media_type_en keys match the
             * mapped keys of RecentListenBean, so the same JSON object can be read into either
             * class for those fields.
             */
            @SerializedName("media_type_en")
            private String mediaTypeEn;
            @SerializedName("type")
            private String type;
            /**
             * listen_percent and listen_time are Strings, so any arithmetic on them needs parsing
             * first, and a missing key gives null rather than zero.
             */
            @SerializedName("listen_percent")
            private String listenPercent;
            @SerializedName("listen_time")
            private String listenTime;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getContentTitle() {
                return contentTitle;
            }

            public void setContentTitle(String contentTitle) {
                this.contentTitle = contentTitle;
            }

            public String getBackgroundImg() {
                return backgroundImg;
            }

            public void setBackgroundImg(String backgroundImg) {
                this.backgroundImg = backgroundImg;
            }

            public String getMediaTypeEn() {
                return mediaTypeEn;
            }

            public void setMediaTypeEn(String mediaTypeEn) {
                this.mediaTypeEn = mediaTypeEn;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getListenPercent() {
                return listenPercent;
            }

            public void setListenPercent(String listenPercent) {
                this.listenPercent = listenPercent;
            }

            public String getListenTime() {
                return listenTime;
            }

            public void setListenTime(String listenTime) {
                this.listenTime = listenTime;
            }
        }
    }
}
