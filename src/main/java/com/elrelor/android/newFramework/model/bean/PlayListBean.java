/*
 * Mirrors a paged list response decoded by Gson: the outer object carries a status and a data
 * object, that object carries the paging fields plus a list of entries, and each entry is a nested
 * DataBean. All getters and setters only store and return fields. Paging numbers arrive as
 * Strings, so callers must parse them before doing arithmetic and must handle null when a key is
 * absent.
 */
package com.elrelor.android.newFramework.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlayListBean {

    @SerializedName("status")
    private String status;
    @SerializedName("data")
    private ListDataBean data;

    public ListDataBean getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(ListDataBean data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Gson fills this from the outer data key, and its own data key holds the entry array, so the
     * JSON nests data inside data.
     */
    public static class ListDataBean {

        /**
         * Counts such as current_page, last_page and total are Strings; a JSON number 3 is stored
         * as "3", and comparing pages needs Integer.parseInt, which throws on null or non-numeric
         * text.
         */
        @SerializedName("current_page")
        private String currentPage;
        @SerializedName("from")
        private String from;
        @SerializedName("last_page")
        private String lastPage;
        /**
         * Typed Object so Gson accepts any JSON value here: null stays null, a string becomes a
         * String, and with default settings an object becomes a map; callers must check the
         * runtime type.
         */
        @SerializedName("next_page_url")
        private Object nextPageUrl;
        @SerializedName("per_page")
        private String perPage;
        @SerializedName("prev_page_url")
        private Object prevPageUrl;
        @SerializedName("to")
        private String to;
        @SerializedName("total")
        private String total;
        /**
         * Null when the key is missing; an empty JSON array gives an empty list, so check both
         * before indexing.
         */
        @SerializedName("data")
        private List<DataBean> data;

        public String getCurrentPage() {
            return currentPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        public String getFrom() {
            return from;
        }

        public String getLastPage() {
            return lastPage;
        }

        public Object getNextPageUrl() {
            return nextPageUrl;
        }

        public String getPerPage() {
            return perPage;
        }

        public Object getPrevPageUrl() {
            return prevPageUrl;
        }

        public String getTo() {
            return to;
        }

        public String getTotal() {
            return total;
        }

        public void setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setLastPage(String lastPage) {
            this.lastPage = lastPage;
        }

        public void setNextPageUrl(Object nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public void setPerPage(String perPage) {
            this.perPage = perPage;
        }

        public void setPrevPageUrl(Object prevPageUrl) {
            this.prevPageUrl = prevPageUrl;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * This DataBean is a separate class from PlayDetailBean.DataBean despite the shared simple
         * name, so imports must name the right outer class.
         */
        public static class DataBean {

            @SerializedName("broadcast_id")
            private String broadcastId;
            @SerializedName("broadcast_title")
            private String broadcastTitle;
            @SerializedName("desc")
            private String desc;
            @SerializedName("image")
            private String image;
            @SerializedName("is_podcast")
            private String isPodcast;
            @SerializedName("images")
            private List<String> images;
            @SerializedName("content_images")
            private List<String> contentImages;
            @SerializedName("total_set")
            private String totalSet;

            public String getBroadcastId() {
                return broadcastId;
            }

            public String getBroadcastTitle() {
                return broadcastTitle;
            }

            public String getDesc() {
                return desc;
            }

            public String getImage() {
                return image;
            }

            public String getIsPodcast() {
                return isPodcast;
            }

            /**
             * Returns the stored list itself, so changes made through it are visible to every
             * holder of this bean.
             */
            public List<String> getImages() {
                return images;
            }

            public List<String> getContentImages() {
                return contentImages;
            }

            public void setContentImages(List<String> contentImages) {
                this.contentImages = contentImages;
            }

            public String getTotalSet() {
                return totalSet;
            }

            public void setTotalSet(String totalSet) {
                this.totalSet = totalSet;
            }

            public void setBroadcastId(String broadcastId) {
                this.broadcastId = broadcastId;
            }

            public void setBroadcastTitle(String broadcastTitle) {
                this.broadcastTitle = broadcastTitle;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setImage(String image) {
                this.image = image;
            }

            /**
             * isPodcast stays a String, so a flag check must compare text with equals, not with
             * ==.
             */
            public void setIsPodcast(String isPodcast) {
                this.isPodcast = isPodcast;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }
    }
}
